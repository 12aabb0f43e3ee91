package lib.app.core.analytics.model

/**
 * One entry of the other version's operation report (AnalyticsManage): what happened (from), and
 * the app, download or search it concerns. Empty fields are left out of the report.
 */
class AnalyticsEvent {
    var from: String? = null
    var word: String? = null
    var appStaytime: String? = null
    var phone: String? = null
    var token: String? = null
    var downloadUrl: String? = null
    var downloadIp: String? = null
    var downloadErrMsg: String? = null
    var appName: String? = null
    var packageName: String? = null
    var versionCode: String? = null
    var isUpdateApp: String? = null
    var installErrMsg: String? = null
    var installType: String? = null
    var resType: String? = null
}
