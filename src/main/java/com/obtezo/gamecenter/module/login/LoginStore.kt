/*
 * Keeps the logged-in user's token, avatar and phone in the private zm_setting preferences and
 * caches them as a LoginResp held by one process-wide instance. saveLoginResp writes the three
 * values and the cache. getLoginResp returns the cache or, on first use, rebuilds a LoginResp from
 * the stored values. A stored phone is what marks a user as logged in.
 */
package com.obtezo.gamecenter.module.login

import android.content.Context
import android.content.SharedPreferences
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.network.response.DataBean
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.network.response.UserInfoBean
import com.obtezo.gamecenter.utils.ext.isNotEmptyAndNotBlank

class LoginStore private constructor(){

    private val prefs :SharedPreferences
        = MarketApplication.getRootContext().getSharedPreferences("zm_setting", Context.MODE_PRIVATE)

    private var loginResp:LoginResp? = null

    companion object{
        @Volatile
        private var store: LoginStore? = null

        // Double-checked locking singleton
        val instance: LoginStore
            get() {
                if (store == null) {
                    synchronized(LoginStore::class) {
                        if (store == null) {
                            store = LoginStore()
                        }
                    }
                }
                return store!!
            }
    }

    init {
        // The setting values are read but not kept
        prefs.getBoolean("auto_delete",true)
        prefs.getBoolean("auto_update",false)
        prefs.getBoolean("update_notify",true)
        prefs.getBoolean("procedure_ad",false)
    }

    fun getLoginResp(): LoginResp? {
        if (loginResp == null){
            val token = prefs.getString("token","") ?: ""
            val avatar = prefs.getString("avatar","")?:""
            val phone= prefs.getString("phone","")?:""
            // Without a non-blank phone, no login is restored and null is returned, even when a
            // token is stored; the next call reads the preferences again.
            if (phone.isNotEmptyAndNotBlank){
                loginResp = LoginResp()
                loginResp!!.data = DataBean()
                loginResp!!.data!!.token = token
                loginResp!!.data!!.userInfo = UserInfoBean()
                loginResp!!.data!!.userInfo!!.avatar = avatar
                loginResp!!.data!!.userInfo!!.phone = phone
            }
        }
        return loginResp
    }

    fun saveLoginResp(loginResp: LoginResp?){
        // A null argument is ignored, which leaves both the preferences and the cache unchanged.
        if (loginResp != null){
            prefs.edit().apply {
                putString("token", loginResp.data?.token)
                putString("avatar", loginResp.data?.userInfo?.avatar)
                putString("phone", loginResp.data?.userInfo?.phone)
            }.apply()
            this.loginResp = loginResp
        }
    }


}
