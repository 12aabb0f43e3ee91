package com.evnotix.gamecenter.base.resp

/**
 * 游戏更新列表的一项: an installed app that has an update, with the new version's file and notes;
 * isUnfold is the row's notes expanded state.
 */
data class App(
    var apkId: Int = 0,
    var apkName: String? = "",
    var packageName: String? = "",
    var versionCode: Int = 0,
    var versionName: String? = "",
    var icon: String? = "",
    var downloadUrl: String? = "",
    var fileMd5: String? = "",
    var fileSize: Long = 0,
    var resType: Int = 0,
    var hot: Int = 0,
    var isBusiness: Int = 0,
    var verUptDes: String? = "",
    var isUnfold: Boolean = false,
    var appId: Int = 0,
    var appName: String? = "",
    var summary: String? = "",
    var featuresImage: String? = "",
    var developer: String? = "",
    var version: String? = "",
    var content: String? = "",
    var updateInfo: String? = "",
)
