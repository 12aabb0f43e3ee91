package com.kit.app.common.util.ext

import android.content.Context
import com.evnotix.gamecenter.ZYApp

/** Saves a value in the search screen's preferences ("share_search_date"), where it reads history. */
fun putPreference(key: String, value: String?) {
    ZYApp.appContext.getSharedPreferences("share_search_date", Context.MODE_PRIVATE)
        .edit().putString(key, value).apply()
}
