/*
 * Callback contract a business component implements: it names its vipPkg and receives meal-expiry,
 * login and free-trial-giving events.
 */
package com.ixvirex.unionvipfusionclientlib

import com.ixvirex.unionvipfusionclientlib.data.LoginInfo
import com.ixvirex.unionvipfusionclientlib.data.MealExpire

/**
 * 业务方监听：只收到与自己 vipPkg 相同的通知
 */
interface Listener {
    val vipPkg: String

    fun onMealExpire(mealExpire: MealExpire)

    fun onLoginInfo(loginInfo: LoginInfo)

    fun notifyGivingTryOutInfo(giving: Boolean)
}
