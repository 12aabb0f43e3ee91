/*
 * Waits for the secure guard service, then launches IO work that may refetch login info and asks
 * for the receive-VIP status.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.data.LoginInfo
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 上传登录信息
 *
 * @param vipPkg vip包名
 * @param loginInfo 登录信息
 */
fun postLoginInfoDataBlock(vipPkg: String, loginInfo: LoginInfo) {
    val manager = CommunicationManager
    manager.request { iSecureGuardService, _, _ ->
        manager.scope.launch(Dispatchers.IO) {
            // Uses supportCache.vipPackage rather than vipPkg, together with the two stored time
            // keys, to decide whether a cache-free login info fetch is due.
            if (UnionVipHelper.shouldRequestMealExpire(
                    manager.mContext, manager.supportCache.vipPackage,
                    "vip_request_Login_time", "vip_server_request_Login_time"
                )
            ) {
                manager.requestLoginInfoNoCache(vipPkg)
            }
            // 登录成功手动请求下会员id是否开通
            if (loginInfo.openID.isNotEmpty()) {
                // Skipped when openID is empty or the service is null.
                iSecureGuardService?.requestReceiveVip(vipPkg)
            }
        }
    }
}
