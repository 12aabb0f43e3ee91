/*
 * Reads and writes string and long values in one private SharedPreferences file named
 * prefsFileName. The file is always opened through the application context, so an Activity context
 * passed in is not held. Writes use apply(), which saves to disk in the background, while a read
 * in the same process right after still sees the new value.
 */
package com.ixvirex.unionvipfusionclientlib.util

import android.content.Context
import android.content.SharedPreferences

object PrefsUtil {
    const val prefsFileName = "com.ixvirex.unionvipfusionclientlib"
    val serverUrlKey = "vip_Server_yurl"

    fun getPrefs(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(
            prefsFileName,
            Context.MODE_PRIVATE
        )
    }

    fun putString(context: Context, key: String?, value: String?) {
        getPrefs(context).edit().apply {
            putString(key, value)
            apply()
        }
    }

    fun putLong(context: Context, key: String?, time: Long) {
        getPrefs(context).edit().apply {
            putLong(key, time)
            apply()
        }
    }

    /**
     * Returns -1 for a missing key unless the caller passes another default.
     */
    fun getLong2(context: Context, key: String?, defaultValue: Long = -1L): Long {
        val prefs = getPrefs(context)
        return prefs.getLong(key, defaultValue)
    }

    fun getString2(context: Context, key: String?, defaultValue: String? = ""): String? {
        val prefs = getPrefs(context)
        return prefs.getString(key, defaultValue)
    }
}
