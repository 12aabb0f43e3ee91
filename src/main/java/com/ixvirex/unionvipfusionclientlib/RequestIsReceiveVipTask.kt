/*
 * Adds the callback to the shared instance's receiveVipListeners; nothing is invoked here.
 */
package com.ixvirex.unionvipfusionclientlib

internal fun requestIsReceiveVipTask(callback: (Int) -> Unit) {
    with(instance) {
        receiveVipListeners.add(callback)
    }
}
