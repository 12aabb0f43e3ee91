package lib.app.core.module.user

import android.content.Context
import android.content.SharedPreferences
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.resp.LoginBean
import com.evnotix.gamecenter.base.resp.UserInfo

/**
 * The other version's signed-in user and its setting switches, kept in the "user_session"
 * preferences: token and phone of the login, auto-delete of installed packages, auto update and
 * the new-version notice.
 */
class UserSession private constructor() {

    companion object {
        private val session by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserSession() }

        @JvmStatic
        fun getInstance(): UserSession = session
    }

    val prefs: SharedPreferences =
        ZYApp.appContext.getSharedPreferences("user_session", Context.MODE_PRIVATE)

    var cachedUser: LoginBean? = null

    var autoDelete: Boolean = prefs.getBoolean("auto_delete", true)
    var cacheLimit: Boolean = prefs.getBoolean("auto_update", false)
    var updateNotify: Boolean = prefs.getBoolean("update_notify", true)

    /** The saved login, or null when nobody is signed in. */
    fun getUser(): LoginBean? {
        cachedUser?.let { return it }
        val token = prefs.getString("token", null) ?: return null
        cachedUser = LoginBean(token, UserInfo(prefs.getString("phone", null)))
        return cachedUser
    }

    fun saveUser(bean: LoginBean) {
        cachedUser = bean
        prefs.edit()
            .putString("token", bean.token)
            .putString("phone", bean.userInfo?.phone)
            .apply()
    }

    val isLogin: Boolean
        get() = !getUser()?.token.isNullOrEmpty()
}
