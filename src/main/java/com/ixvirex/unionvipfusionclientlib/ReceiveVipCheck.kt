package com.ixvirex.unionvipfusionclientlib

import vipservice.ISecureGuardService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun receiveVipCheck(service: ISecureGuardService?, vipPackage: String, callback: ((Int) -> Unit)?) {
    //领取权益
    service?.requestVip(vipPackage)
    // The callback runs on the main thread, even when service is null.
    withContext(Dispatchers.Main) {
        notifyVipReceive(callback)
    }
}
