/*
 * Registering a listener hands its package and VipInfo to initDataFromSp, with needRequest set to
 * true.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.data.VipInfo

internal fun registerListenerTask(listener: Listener, vipInfo: VipInfo) {
    with(instance) {
        initDataFromSp(listener.vipPkg, vipInfo, needRequest = true)
    }
}
