/*
 * Service callback that picks which expiry request to send. It stamps the request time, reads the
 * cached login info for vip, and, when that has no open ID and service.support(2) is true, sends a
 * device expiry request only if vipPackage's holder lacks a real value; otherwise it sends the
 * account expiry request.
 */
package com.ixvirex.unionvipfusionclientlib

import aidl.ISecureGuardService
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.ixvirex.unionvipfusionclientlib.data.VipInfo
import com.ixvirex.unionvipfusionclientlib.util.PrefsUtil
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

class MealExpireInfoCallback(private val vipPackage: String) : (ISecureGuardService?, String, String?) -> Unit {
    override fun invoke(service: ISecureGuardService?, vip: String, sourcePackage: String?) {
        UnionVipHelper.logDebug("requestMealExpireInfo=  $service, $vipPackage")
        val time = System.currentTimeMillis()
        PrefsUtil.putLong(CommunicationManager.mContext, "vip_request_mealExpire_time", time)
        val loginInfo = CommunicationManager.getLoginInfo(vip)
        UnionVipHelper.logInfo("requestMealExpireInfo loginInfo=  $loginInfo")
        val openID = loginInfo?.openID
        // A null service fails the support check and reaches the else branch, where the
        // null-checked call sends nothing.
        if (openID.isNullOrEmpty() && service?.support(2) == true) {
            val holder: VipInfo? = CommunicationManager.vipHolders[vipPackage]
            val expire = holder?.mealExpireLiveData?.value
            UnionVipHelper.logInfo("requestMealExpireInfo vip=  $expire")
            // an all-default MealExpire means no expiry data has arrived yet
            if ((expire == null || expire == MealExpire()) && service != null) {
                service.requestDeviceMealExpireInfo(vip)
            }
        } else {
            service?.requestMealExpireInfo(vip)
        }
    }
}
