/*
 * Runs the dialog callback with the privacy flag, and on success stores now as the dialog close
 * time on Dispatchers.Default.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.ProviderUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipDialogAction(val now: Long, val action: (Boolean) -> Unit, val isAgreePrivacy: Boolean) {
    suspend fun run(): Result<Unit> {
        UnionVipHelper.logDebug("checkVipDialog use time = ${System.currentTimeMillis() - now} Millis")

        // An exception from action comes back as a failed Result, and then no time is saved.
        val result = runCatching {
            action(isAgreePrivacy)
        }

        result.onSuccess {
            withContext(Dispatchers.Default) { ProviderUtil.setCloseVipAdDialogTime(CommunicationManager.mContext, now) }
        }
        return result
    }
}
