/*
 * Passes the support check and the shared supportCache to observeSupport, whose lambda asks
 * whether the VIP for vipPkg can be received.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.data.observeSupport

/**
 * 是否可以领取vip
 *
 * @param vipPkg vip包名
 * @param callback 回调
 */
suspend fun isReceiveVipCoroutine(vipPkg: String, callback: (Int) -> Unit) {
    val manager = CommunicationManager
    manager.supportHmsAndVip().observeSupport(manager.supportCache, {
        manager.requestIsReceiveVip(vipPkg, callback)
    })
}
