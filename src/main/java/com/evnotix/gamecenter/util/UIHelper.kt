package com.evnotix.gamecenter.util

import android.content.Context
import android.content.Intent
import com.evnotix.gamecenter.base.resp.AppInfo
import com.evnotix.gamecenter.ui.appdetail.GameDetailActivity

/** Screen openers of the other version. */
object UIHelper {
    /** Opens the app's detail page by its package name and resource type. */
    @JvmStatic
    fun startToDetail(context: Context, app: AppInfo) {
        val intent = Intent(context, GameDetailActivity::class.java)
        intent.putExtra("packageName", app.packageName)
        intent.putExtra("resType", app.resType)
        context.startActivity(intent)
    }
}
