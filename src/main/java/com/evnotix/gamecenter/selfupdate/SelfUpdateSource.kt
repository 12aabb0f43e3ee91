/*
 * Lists self-update trigger events, each with a dotted string tag.
 */
package com.evnotix.gamecenter.selfupdate

enum class SelfUpdateSource(
    val source: String
) {
    FROM_SPLASH_CLOSE("splash.close"),
    FROM_MAIN_RESUME("main.resume"),
    FROM_WIFI_CHANGE("wifi.change"),
    FROM_SCREEN_ON("screen.on")
}
