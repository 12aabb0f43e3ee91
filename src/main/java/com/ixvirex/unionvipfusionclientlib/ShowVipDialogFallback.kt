/*
 * Asks CommunicationManager for its service and, when allowed, runs the dialog callback on the
 * main thread. If the service exists and support(3) holds, needShowVipDialog decides whether the
 * callback runs at all. The consent flag is read before the coroutine starts. The current time is
 * stored on IO only after the callback returns without throwing. A null service, or one failing
 * support(3), hands the callback to checkVipDialog instead.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.ProviderUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 显示Vip弹窗
 */
internal fun showVipDialogFallback(vipPkg: String, action: (Boolean) -> Unit) =
    CommunicationManager.request(
        callback = { service, _, _ ->
            UnionVipHelper.logInfo("showVipDialog =  $service, ")
            if (service != null) {
                if (service.support(3)) {
                    val shouldShow = service.needShowVipDialog(vipPkg)
                    if (shouldShow) {
                        // Read once here, so the action receives a fixed value rather than reading
                        // the flag itself.
                        val isAgreePrivacy = ProviderUtil.isAgreePrivacy(CommunicationManager.mContext)
                        CommunicationManager.scope.launch(Dispatchers.Main) {
                            // If action throws, runCatching swallows the exception and no close
                            // time is recorded.
                            runCatching {
                                action(isAgreePrivacy)
                            }.onSuccess {
                                // 回调成功后记录本次弹窗时间
                                withContext(Dispatchers.IO) {
                                    ProviderUtil.setCloseVipAdDialogTime(
                                        CommunicationManager.mContext,
                                        System.currentTimeMillis()
                                    )
                                }
                            }
                        }
                    }
                } else {
                    CommunicationManager.checkVipDialog(action)
                }
            } else {
                CommunicationManager.checkVipDialog(action)
            }
        }
    )
