/*
 * Initializes VIP data for vipPkg by requesting server time and loading saved data when a holder
 * exists. It starts a new request only when no service callback is registered.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

/**
 * 初始化vip数据
 *
 * @param vipPkg vip包名
 * @param request 是否请求
 */
fun initVipDataWithRequestBlock(vipPkg: String, request: Boolean) {
    val manager = CommunicationManager
    UnionVipHelper.logInfo("initVipData: mSupportHmsAndVip=${manager.supportCache.isSupported}")
    manager.requestSdkServerTime()
    val vipInfo = manager.vipHolders[vipPkg]
    if (vipInfo != null) {
        manager.initDataFromSp(vipPkg, vipInfo, request)
    }
    if (manager.serviceCallbacks[vipPkg] == null) {
        manager.request(vipPkg)
    }
}
