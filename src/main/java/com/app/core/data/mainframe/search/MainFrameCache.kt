package com.app.core.data.mainframe.search

import android.content.Context
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.resp.MainFrameBean
import com.google.gson.Gson

/**
 * The last main frame (menus and search words) the other version's main screen got, kept in the
 * "main_frame_cache" preferences, so the menus still show when the request fails.
 */
class MainFrameCache private constructor() {

    companion object {
        private val cache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MainFrameCache() }

        @JvmStatic
        fun getInstance(): MainFrameCache = cache
    }

    private val prefs = ZYApp.appContext.getSharedPreferences("main_frame_cache", Context.MODE_PRIVATE)

    /** The stored frame, or an empty one when none was stored. */
    val cachedMainFrame: MainFrameBean
        get() = prefs.getString("main_frame", null)
            ?.let { runCatching { Gson().fromJson(it, MainFrameBean::class.java) }.getOrNull() }
            ?: MainFrameBean()

    fun store(frame: MainFrameBean) {
        prefs.edit().putString("main_frame", Gson().toJson(frame)).apply()
    }

    /** The first scroll word of the stored frame, shown as the search box's hint. */
    val searchHint: String?
        get() = cachedMainFrame.scrollWord.firstOrNull()
}
