/*
 * Requests the service from CommunicationManager and decides whether to run the caller's dialog
 * callback. The callback runs only when the service exists, support(3) holds and needShowVipDialog
 * returns true. It runs on Main with the consent flag read beforehand. A successful run then
 * records the current time on IO. A null service, or one failing support(3), passes the same
 * callback to checkVipDialog.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.ProviderUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun launchShowVipDialog(vipPkg: String, action: (Boolean) -> Unit) =
    CommunicationManager.request(
        callback = { service, _, _ ->
            UnionVipHelper.logInfo("showVipDialog =  $service, ")
            if (service != null) {
                if (service.support(3)) {
                    val shouldShow = service.needShowVipDialog(vipPkg)
                    UnionVipHelper.logInfo("showVipDialog shouldShow=  $shouldShow, ")
                    if (shouldShow) {
                        val isAgreePrivacy = ProviderUtil.isAgreePrivacy(CommunicationManager.mContext)
                        // Dispatchers.Main makes action run on the main thread, whichever thread
                        // calls the request callback.
                        CommunicationManager.scope.launch(Dispatchers.Main) {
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
