/*
 * Models an app for list and detail screens: the primary constructor takes the logo and name, and
 * a secondary one fills the id and metadata fields, leaving the rest to be set directly.
 */
package com.evnotix.gamecenter.base.resp

import com.evnotix.gamecenter.download.CardCallback

data class AppInfo(
    val appLogo: String,
    var appName: String?
) {
    /**
     * Properties declared in the body are left out of the generated equals, hashCode, toString and
     * copy, which use only appLogo and appName.
     */
    var appId: Int = 0
    var packageName: String? = null
    var hot: Int = 0
    var apkId: Int = 0
    var summary: String? = null
    var featuresImage: String? = null
    var developer: String? = null
    var resType: Int = 0
    var icon: String? = null
    var version: String? = null
    var versionCode: Int = 0
    var sizeBytesTotal: Long = 0
    var downloadUrl: String? = null
    var fileMd5: String? = null
    var intro: String? = null
    var updateInfo: String? = null

    /** The screen that downloads the app for the detail page it opens. */
    var cardCallback: CardCallback? = null

    /** Where the detail page was opened from. */
    var refPath: String? = null

    /**
     * Passes an empty appLogo and a null appName; fields not assigned here keep their defaults,
     * such as versionCode 0 and downloadUrl null.
     */
    constructor(
        appId: Int, packageName: String?, hot: Int, apkId: Int, summary: String?,
        featuresImage: String?, developer: String?, resType: Int
    ) : this("", null) {
        this.appId = appId
        this.packageName = packageName
        this.hot = hot
        this.apkId = apkId
        this.summary = summary
        this.featuresImage = featuresImage
        this.developer = developer
        this.resType = resType
    }
}
