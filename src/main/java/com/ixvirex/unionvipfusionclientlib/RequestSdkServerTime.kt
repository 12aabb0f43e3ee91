/*
 * Refreshes the cached server time at most once per three minutes.
 */
package com.ixvirex.unionvipfusionclientlib

import android.text.format.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * 至少间隔3分钟才从服务器获取一次时间
 */
suspend fun requestSdkServerTimeBlock() {
    val curTime = System.currentTimeMillis()
    // Negative lastConnectTime means never fetched; abs also refetches after large backward clock
    // jumps.
    if (CommunicationManager.lastConnectTime < 0 || abs(curTime - CommunicationManager.lastConnectTime) > DateUtils.MINUTE_IN_MILLIS * 3) {
        CommunicationManager.lastConnectTime = curTime
        withContext(Dispatchers.IO) {
            updateSdkServerTime()
        }
    }
}
