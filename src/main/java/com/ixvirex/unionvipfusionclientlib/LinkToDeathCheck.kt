/*
 * Performs one retry step after the binder dies: it waits the delay at the current retry index in
 * seconds, bumps the shared retryCount, then asks CommunicationManager to request the package
 * again.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class LinkToDeathCheck(val vipPkg: String) {
    suspend fun run() {
        UnionVipHelper.logInfo("checkForLinkToDeath: linkToDeath screenOn= ${CommunicationManager.screenUnlocked} ")

        // Gives up once retryCount reaches retryDelays.size, e.g. 3 of 3, which keeps the index
        // below in range.
        if (!CommunicationManager.isHmsAndVipSupported() || !CommunicationManager.screenUnlocked || CommunicationManager.retryCount >= CommunicationManager.retryDelays.size) {
            return
        }

        UnionVipHelper.logInfo("checkForLinkToDeath: linkToDeath ${CommunicationManager.retryDelays[CommunicationManager.retryCount]} ")
        val delayDuration = CommunicationManager.retryDelays[CommunicationManager.retryCount].toDuration(DurationUnit.SECONDS)
        delay(delayDuration)

        ++CommunicationManager.retryCount
        UnionVipHelper.logDebug("checkForLinkToDeath: linkToDeath request ")
        CommunicationManager.request(vipPkg)
    }
}
