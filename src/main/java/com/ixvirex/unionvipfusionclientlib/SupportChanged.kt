/*
 * Rechecks HMS and VIP support and posts the result to supportCache only when it differs from
 * isHmsAndVipSupported(). When vipSupported is false and support is now true, it sets vipSupported
 * and runs initVip for each vipHolders key.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.data.postSupportHmsAndVipValue
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

suspend fun supportChangedBlock() {
    val newSupport = CommunicationManager.supportHmsAndVip()
    UnionVipHelper.logInfo("action newSupport=$newSupport, supportHmsAndVip=${CommunicationManager.isHmsAndVipSupported()}")
    if (newSupport != CommunicationManager.isHmsAndVipSupported()) {
        postSupportHmsAndVipValue(newSupport, CommunicationManager.supportCache, supportAction = { })
    }
    if (!CommunicationManager.vipSupported && newSupport) {
        CommunicationManager.vipSupported = true
        CommunicationManager.vipHolders.forEach {
            CommunicationManager.initVip(it.key)
        }
    }
}
