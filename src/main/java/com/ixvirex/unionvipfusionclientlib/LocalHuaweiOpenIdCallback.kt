/*
 * Builds a service callback that logs, then asks the bound service for vipPackage's local Huawei
 * open ID.
 */
package com.ixvirex.unionvipfusionclientlib

import aidl.ISecureGuardService
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

internal fun LocalHuaweiOpenIdCallback(vipPackage: String): (ISecureGuardService?, String, String?) -> Unit {
    return { service, _, _ ->
        UnionVipHelper.logInfo("requestLocalHuaweiOpenId =  $service, $vipPackage")
        service?.requestLocalHuaweiOpenId(vipPackage)
    }
}
