/*
 * Throttles the local openid request to once per 600000 ms; abs means a clock set back by more
 * than that also triggers one.
 */
package com.ixvirex.unionvipfusionclientlib

import kotlin.math.abs

internal class OpenidResumeCheck(val vipPkg: String) {
    fun run() {

        val now = System.currentTimeMillis()
        if ( abs(now - CommunicationManager.lastRequestTime) > 600000 ) {// 每10分钟检查一次
            CommunicationManager.lastRequestTime = now

            CommunicationManager.requestLocalHuaweiOpenId(vipPkg)
        }
    }
}
