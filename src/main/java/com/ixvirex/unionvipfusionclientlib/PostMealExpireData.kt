/*
 * Reports a meal expiry by running a request block that works on the IO dispatcher: it may refresh
 * meal-expire info, and it asks the bound service about the open id when one is set.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun postMealExpireDataBlock(vipPkg: String, mealExpire: MealExpire) {
    with(instance) {
        request { service, _, _ ->
            scope.launch(Dispatchers.IO) {
                UnionVipHelper.logDebug("postMealExpireData start vipPkg=$vipPkg,vipExpireTime=${mealExpire.vipExpireTime}")
                // The check uses the cached server package and two stored preference keys; when it
                // returns false, no meal-expire info is requested.
                if (UnionVipHelper.shouldRequestMealExpire(mContext, instance.supportCache.vipPackage, "vip_request_mealExpire_time", "vip_server_request_mealExpire_time")) {
                    UnionVipHelper.logDebug(" postMealExpireData requestMealExpireInfo")
                    requestMealExpireInfo(vipPkg)
                }
                if (mealExpire.openId.isNotEmpty()) {
                    service?.requestLocalHuaweiOpenId(vipPkg)
                }
            }
        }
    }
}
