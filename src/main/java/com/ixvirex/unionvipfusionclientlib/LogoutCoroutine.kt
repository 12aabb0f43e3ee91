/*
 * Logs out through the secure guard service when its support(4) check passes, and otherwise opens
 * the HWID settings. Nothing happens if the service is null.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

/**
 * 登出hms
 *
 * @param data 登出数据
 */
fun logoutBlock(data: String) {
    val manager = CommunicationManager
    manager.request { iSecureGuardService, _, _ ->
        if (iSecureGuardService != null) {
            if (iSecureGuardService.support(4)) {
                iSecureGuardService.logout(data)
            } else {
                UnionVipHelper.openHwidSettings(manager.mContext)
            }
        }

    }
}
