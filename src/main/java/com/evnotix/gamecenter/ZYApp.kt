package com.evnotix.gamecenter

import android.app.Application
import android.content.Context
import com.obtezo.gamecenter.app.MarketApplication

/**
 * The other version's Application. It is not registered in the manifest: MarketApplication runs
 * the app, so the accessors below answer the running application for that version's screens.
 */
class ZYApp : Application() {

    companion object {
        @JvmStatic
        val instance: Application
            get() = MarketApplication.getInstance()

        @JvmStatic
        val appContext: Context
            get() = instance.applicationContext

        /** The callers' other name for these accessors. */
        val instants: Companion
            get() = this

        @JvmStatic
        fun getContext(): Context = appContext

        fun getHistoryList(): MutableList<String> = history

        /** Search history, newest first, as saved under "historyWorld" in "share_search_date". */
        @JvmField
        var history: MutableList<String> = ArrayList()
    }
}
