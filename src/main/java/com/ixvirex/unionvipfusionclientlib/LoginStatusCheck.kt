/*
 * Requests the service through CommunicationManager and calls checkLoginStatus on it, doing
 * nothing when the service is null.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

class LoginStatusCheck {
    fun run() {
        CommunicationManager.request(callback = { interfaceService, _, _ ->
            UnionVipHelper.logDebug("checkLoginStatus =  $interfaceService, ")
            interfaceService?.checkLoginStatus()
        })
    }
}
