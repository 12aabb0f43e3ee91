/*
 * Service callback that moves the receive-VIP flow off the caller's thread: it logs, then launches
 * receiveVipCheck on the IO dispatcher in CommunicationManager's scope.
 */
package com.ixvirex.unionvipfusionclientlib

import aidl.ISecureGuardService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

internal class RequestIsReceiveVipCallback(private val vipPackage: String, private val callback: ((Int) -> Unit)?) : (ISecureGuardService?, String, String?) -> Unit {
    override fun invoke(service: ISecureGuardService?, vip: String, sourcePackage: String?) {
        UnionVipHelper.logInfo("requestIsReceiveVip =  $service")
        // invoke returns before the receive request is sent.
        CommunicationManager.scope.launch(Dispatchers.IO) {
            receiveVipCheck(service, vipPackage, callback)
        }
    }
}
