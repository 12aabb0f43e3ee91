/*
 * Delivers a receive-VIP state to each pending listener, removes them all, and stores the state in
 * supportCache.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

/**
 * 通知是否可以领取vip
 *
 * @param isReceiveVip 领取vip状态
 */
fun notifyReceiveVipBlock(isReceiveVip: Long) {
    val manager = CommunicationManager
    UnionVipHelper.logInfo("notifyReceiveVip isReceiveVip=  $isReceiveVip")
    // 通知回调
    manager.receiveVipListeners.toMutableList().forEach {
        it(isReceiveVip.toInt())
    }
    // 清空回调
    manager.receiveVipListeners.clear()
    // 保存领取vip状态
    manager.supportCache.receiveVipState.value = isReceiveVip
}
