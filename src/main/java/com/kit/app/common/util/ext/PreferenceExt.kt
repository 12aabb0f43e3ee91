package com.kit.app.common.util.ext

import android.content.Context
import com.evnotix.gamecenter.ZYApp

/** Stores a search value ("historyWorld": the search history) where the search page reads it. */
fun putPreference(key: String, value: String?) {
    ZYApp.appContext.getSharedPreferences("share_search_date", Context.MODE_PRIVATE)
        .edit().putString(key, value).apply()
}
