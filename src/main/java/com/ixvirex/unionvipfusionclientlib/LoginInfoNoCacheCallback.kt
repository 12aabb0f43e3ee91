/*
 * Service callback that stamps the login-request time in preferences, then asks the service for
 * vip's login info.
 */
package com.ixvirex.unionvipfusionclientlib

import aidl.ISecureGuardService
import com.ixvirex.unionvipfusionclientlib.util.PrefsUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

class LoginInfoNoCacheCallback(private val vipPackage: String) : (ISecureGuardService?, String, String?) -> Unit {
    override fun invoke(service: ISecureGuardService?, vip: String, sourcePackage: String?) {
        UnionVipHelper.logInfo("requestLoginInfo =  $service, $vipPackage")
        val time = System.currentTimeMillis()
        // The time is stored even when service is null, so it marks an attempt rather than a sent
        // request.
        PrefsUtil.putLong(CommunicationManager.mContext, "vip_request_Login_time", time)
        service?.requestLoginInfo(vip)
    }
}
