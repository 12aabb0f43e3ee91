/*
 * Sends the login data to the secure guard service that CommunicationManager.request supplies. It
 * does nothing when that service is null.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

/**
 * 登录hms
 *
 * @param data 登录数据
 */
fun loginBlock(data: String) {
    val manager = CommunicationManager
    manager.request { iSecureGuardService, _, _ ->
        UnionVipHelper.logDebug("login =  $iSecureGuardService, $data")
        iSecureGuardService?.login(data)
    }
}
