package com.ixvirex.unionvipfusionclientlib

import aidl.ISecureGuardService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun receiveVipCheck(service: ISecureGuardService?, vipPackage: String, callback: ((Int) -> Unit)?) {
    //领取权益
    service?.requestReceiveVip(vipPackage)
    // The callback is registered on the main thread, even when service is null; notifyReceiveVip runs it.
    withContext(Dispatchers.Main) {
        callback?.let { requestIsReceiveVipTask(it) }
    }
}
