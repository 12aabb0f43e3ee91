package com.evnotix.gamecenter.base.resp

/**
 * Both fields are non-null strings: a logo and a name.
 */
data class AppInfo(
    val appLogo: String,
    val appName: String
)
