/*
 * Keeps the app-wide login session in one object: the cached LoginResp, loaded from LoginStore
 * when the object first initializes, and a private zm_setting preferences file. token,
 * isLoginOldAccount and isLoggedIn read that cached response, while clearLoginState and logout
 * empty it and drop the stored token, avatar and phone keys. isLoggedIn and showLoginDialog defer
 * to AssociateMemberManager whenever it reports support.
 */
package com.obtezo.gamecenter.account

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.reflect.LiveEventBus as MessageBus
import login.LoginCallback
import com.google.gson.Gson
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.module.login.LoginStore
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.utils.AppOperatorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.AuthSdk

object ZMGameAccount {

    var loginResp: LoginResp? = LoginStore.instance.getLoginResp()
    private var prefs = MarketApplication.getRootContext().getSharedPreferences("zm_setting", Context.MODE_PRIVATE);


    /**
     * Unlike logout, this only empties the in-memory response and the three keys; it posts no
     * event and leaves AssociateMemberManager and reserve states untouched.
     */
    fun clearLoginState() {
        loginResp = null

        prefs.edit().apply {
            remove("token")
            remove("avatar")
            remove("phone")
            apply()
        }
    }

    /**
     * Empty string when no response is cached or it lacks data or a token.
     */
    val token: String get() = loginResp?.data?.token ?: ""


    fun initShanYanSdk() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val appContext = MarketApplication.getRootContext()
                AuthSdk.getInstance().init(appContext, "YOUR_APP_ID") { code, result -> }
                AuthSdk.getInstance().requestAuth { c, info -> }
            }
        }
    }

    private var lastLoginPopupTime: Long = 0
    private var lastActivityName: String = ""

    fun isLoginOldAccount(): Boolean {
        "isLoginOldAccount loginResp = ${Gson().toJson(loginResp)}"

        loginResp?.let {
            val token = it.data?.token
            var phone = it.data?.userInfo?.phone
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(phone)) {
                return true;
            }
        }
        return false
    }

    /**
     * Counts as logged in only when both token and phone are non-empty; a token without a phone
     * returns false.
     */
    fun isLoggedIn(): Boolean {
        if (AssociateMemberManager.isSupported()) {
            return AssociateMemberManager.isLoggedIn()
        }
        val token = loginResp?.data?.token
        val phone = loginResp?.data?.userInfo?.phone
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(phone)
    }

    /**
     * 登出：
     * - 清除本地缓存的登录凭证
     * - 发送登出事件
     */
    fun logout() {
        // Resets run before the event is posted, so listeners of LOGOUT_SUCCESS already see a
        // cleared session.
        AppOperatorUtils.clearReserveStates()
        AssociateMemberManager.reset();
        loginResp = null
        // 清除内存和持久化缓存
        prefs.edit().apply {
            remove("token")
            remove("avatar")
            remove("phone")
            apply()
        }
        // 通知全局组件：登出成功
        MessageBus.post("LOGOUT_SUCCESS", "")
    }


    /**
     * 显示登录弹窗
     *
     * @param activity 当前 FragmentActivity 上下文
     * @param listener 登录回调
     */
    fun showLoginDialog(activity: FragmentActivity?, listener: LoginCallback?) {
        activity?.let {
            if (AssociateMemberManager.isSupported()) {
                AssociateMemberManager.login(activity, listener)
            } else {
                val currentTime = System.currentTimeMillis()
                val isSameActivity = lastActivityName == activity!!::class.java.name
                // 同一页面 1 秒内不重复弹出
                if (isSameActivity && (currentTime - lastLoginPopupTime < 1000)) {
                    return
                }
                // Time and activity are recorded only when a dialog is actually shown.
                lastLoginPopupTime = currentTime
                lastActivityName = activity!!::class.java.name
                LoginDialog().also { dialog ->
                    dialog.callback = listener
                    dialog.show(it.supportFragmentManager, it::class.java.simpleName)
                }
            }
        }
    }
}
