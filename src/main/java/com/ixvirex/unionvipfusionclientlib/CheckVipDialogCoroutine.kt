/*
 * Runs the VIP dialog check only when HMS and VIP are supported and more than one day has passed
 * since the stored dialog-close time. In that case it reads the privacy flag and runs
 * VipDialogAction on the main dispatcher.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.ProviderUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * 查询是否需要显示开通vip弹窗-协程
 *
 * @param action 结果回调
 */
suspend fun checkVipDialogBlock(action: (Boolean) -> Unit) {
    val manager = CommunicationManager
    if (!manager.isHmsAndVipSupported()) {
        return
    }
    val startMills = System.currentTimeMillis()
    var lastTime = ProviderUtil.getCloseVipAdDialogTime(manager.mContext)
    // A missing close time becomes -1, so the interval is slightly more than the current epoch
    // milliseconds and the first check passes the one-day test.
    if (lastTime == null) {
        lastTime = -1L
    }
    val interval = startMills - lastTime
    UnionVipHelper.logDebug(
        "checkVipDialog lastTime = " + lastTime + " Millis, " + abs(
            interval
        ) + ", 86400000"
    )
    //第一次或者距离上次关闭广告页1天才进行处理
    if (abs(interval) > 86400000L) {
        val isAgreePrivacy = ProviderUtil.isAgreePrivacy(manager.mContext)
        UnionVipHelper.logDebug("checkVipDialog isAgreePrivacy = $isAgreePrivacy")
        // 切换到主线程处理
        withContext(Dispatchers.Main) {
            VipDialogAction(startMills, action, isAgreePrivacy).run()
        }
    }
}
