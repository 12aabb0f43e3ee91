/*
 * Receives the bind callbacks for one producer channel. On connect it wraps the binder, stores it
 * as CommunicationManager.vipService, sends one ConnectionData and closes the channel. On
 * disconnect it clears the shared service and callbacks, sends null and closes. A death link on
 * the binder hands retries to CommunicationManager.checkForLinkToDeath.
 */
package com.ixvirex.unionvipfusionclientlib

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import aidl.ISecureGuardService
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.channels.ProducerScope

class BindServiceConnection(
    private val channel: ProducerScope<ConnectionData?>,
    val vipPkg: String
) : ServiceConnection {

    companion object {
        /**
             * 处理 Binder 死亡。
             */
        private fun handleBinderDeath(service: IBinder, vipPkg: String) {
            UnionVipHelper.logInfo("bind111 linkToDeath isBinderAlive=${service.isBinderAlive}")
            // 当服务死亡时，处理重试逻辑
            CommunicationManager.checkForLinkToDeath(vipPkg)
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val mVipService = ISecureGuardService.Stub.asInterface(service)
        val iService = ServiceWrapper(mVipService)
        UnionVipHelper.logDebug("bind111 onServiceConnected iService = $iService, isBinderAlive=${service.isBinderAlive}")
        // A binder already dead sends nothing, so the producer's three-second timer is what ends
        // the flow.
        if (service.isBinderAlive) {
            CommunicationManager.vipService = iService
            channel.trySend(ConnectionData(this, iService))
            channel.close()

            service.linkToDeath({
                handleBinderDeath(service, vipPkg)
            }, 0)
            UnionVipHelper.logDebug("bind111 onServiceConnected close")
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        UnionVipHelper.logDebug("bind111 onServiceDisconnected name = $name")

        CommunicationManager.vipService = null
        CommunicationManager.serviceCallbacks.clear()
        // trySend never suspends; if a connect or the timer already closed the channel, the null
        // is dropped.
        channel.trySend(null)
        UnionVipHelper.logInfo("bind111 onServiceDisconnected close")

        CommunicationManager.vipService = null
        channel.close()
    }
}
