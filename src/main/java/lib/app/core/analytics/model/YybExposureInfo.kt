package lib.app.core.analytics.model

/** An app from the third-party store (resType 3) shown or clicked, with the callback it came with. */
class YybExposureInfo {
    var packageName: String? = null
    var versionCode: Int = 0
    var yybDlCallback: String? = null
}
