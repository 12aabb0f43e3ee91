/*
 * Queries support with argument 0, always posts the result to supportCache, and returns it.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.data.postSupportHmsAndVipValue

suspend fun supportHmsAndVipSync(): Boolean {
    val newSupported = CommunicationManager.supportHmsAndVip(0)
    postSupportHmsAndVipValue(newSupported, CommunicationManager.supportCache)
    return newSupported
}
