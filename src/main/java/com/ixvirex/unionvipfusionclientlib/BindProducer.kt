/*
 * Acts as the producer block of a channel flow: it starts and binds the secure guard service by
 * action, gives the channel to BindServiceConnection, which sends the result and closes it, then
 * suspends in awaitClose until the channel closes. A timer on CommunicationManager.scope closes
 * the channel after three seconds, so a bind that never connects still ends the flow.
 */
package com.ixvirex.unionvipfusionclientlib

import android.content.Context
import android.content.Intent
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BindProducer(val vipPkg: String, val context: Context) : suspend (ProducerScope<ConnectionData?>) -> Unit {

    override suspend fun invoke(
        producerScope: ProducerScope<ConnectionData?>
    ) {
        UnionVipHelper.logDebug("bind111 linkToDeath  bind 2222")
        // 创建 Intent 并设置 Action
        val intent = Intent().apply {
            action = "com.freeme.secureguard.ACTION_ABOUT_ACOUNT_NEW"
            setPackage("com.freeme.secureguard")
        }

        UnionVipHelper.logInfo("bind111 onServiceConnected iii isActive ${producerScope.isActive}, thread=${Thread.currentThread().name}, vipPkg=${vipPkg}")

        // 3 秒后若仍在运行则关闭通道
        CommunicationManager.scope.launch(Dispatchers.Default) {
            // isActive reads the launched coroutine, not producerScope; after 3000 ms close runs
            // even if a connect already closed the channel, where it just returns false.
            if (isActive) {
                delay(3000)
                producerScope.close()
            }
        }

        // 启动服务
        context.startService(intent)

        // 绑定服务
        val isBound =
            context.bindService(intent, BindServiceConnection(producerScope, vipPkg), Context.BIND_AUTO_CREATE)

        UnionVipHelper.logInfo("bind111 bind $isBound")
        producerScope.awaitClose {
            UnionVipHelper.logError("bind111 callbackFlow awaitClose thread:${Thread.currentThread().name}")
        }
    }
}
