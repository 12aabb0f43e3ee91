package shared.kit.base.common.prefs.util

import android.content.Context
import com.evnotix.gamecenter.ZYApp

/** The other version's "local_setting" preferences, where the main screen keeps its stay time. */
object SharePreferenceUtils {

    private val prefs get() = ZYApp.appContext.getSharedPreferences("local_setting", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** The stay time saved when the main screen closed ("quit_market_time"), not yet reported. */
    @JvmStatic
    fun getMarketStayTime(): String? = prefs.getString("quit_market_time", null)
}
