/*
 * Holds one installed app's package name, label, icon and size for the uninstall list, and orders
 * entries by size from smallest to largest.
 */
package com.obtezo.gamecenter.module.mine.uninstall

import android.graphics.drawable.Drawable

class UninstallAppInfo : Comparable<UninstallAppInfo> {

    /*应用包名*/
    var packageName = ""

    /*应用名称*/
    var label = ""

    /*应用图标*/
    var icon: Drawable? = null

    var size: Long = 0

    override fun compareTo(other: UninstallAppInfo): Int {
        return when {
            size > other.size -> 1
            size < other.size -> -1
            else -> 0
        }
    }

}
