/*
 * Builds a two-screen back stack for a clicked app-info item and starts both screens together. The
 * bottom screen is a home screen chosen by the current mode. The top screen depends on clickType:
 * 1 opens the detail screen, but only when trackData is non-empty, and a click report is sent
 * first. 2 opens a page-assembly screen and 3 opens a web view. Any other value, or type 1 without
 * trackData, starts nothing.
 */
package com.evnotix.gamecenter

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.obtezo.gamecenter.common.PageAssemblyActivity
import com.obtezo.gamecenter.common.web.download.WebViewActivity
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.module.basic.BasicModeActivity
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.SelectModeManager
import java.util.ArrayList

object AppInfoNavigator {

    fun openAppInfo(activity: FragmentActivity,appInfo: AppInfoBto,sceneInfoList: ArrayList<SceneInfo>) {
        val activitys = arrayOfNulls<Intent>(2)
        // Identity check against FULL_MODE; any other mode falls back to the basic-mode home
        // screen.
        val intent = if (SelectModeManager.getCurrentMode() === SelectModeConfig.FULL_MODE) {
            Intent(activity, MainActivity::class.java)
        } else {
            Intent(activity, BasicModeActivity::class.java)
        }

        // CLEAR_TOP reuses a home instance already in the task and closes the activities above it,
        // so repeated clicks don't pile up home screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activitys[0] = intent
        activitys[1] = null
        if (appInfo.clickType == 1 && !TextUtils.isEmpty(appInfo.trackData)) {
            SourceReportManage.reportClick(sceneInfoList, appInfo)
            val intent1 = Intent(activity, NewAppDetailActivity::class.java)
            intent1.putExtra("refId", appInfo.refId)
            intent1.putExtra("trackData", appInfo.trackData)
            intent1.putExtra("packageName", appInfo.packageName)
            intent1.putExtra(
                "key_scene",
                sceneInfoList
            )
            activitys[1] = intent1
        } else if (appInfo.clickType == 2) {
            val intent1 = Intent(activity, PageAssemblyActivity::class.java)
            intent1.putExtra("titleName", activity.getString(R.string.zy_topic_detail_title))
            // The page screen receives refId as a string, while the detail screen above receives
            // it in its original type.
            intent1.putExtra("pageId", appInfo.refId.toString())
            intent1.putExtra(
                "key_scene",
                sceneInfoList
            )
            activitys[1] = intent1
        } else if (appInfo.clickType == 3) {
            val intent1 = Intent(activity, WebViewActivity::class.java)
            intent1.putExtra("web_url", appInfo.h5Url)
            intent1.putExtra("web_title", appInfo.name)
            intent1.putExtra(
                "invoke_scene",
                sceneInfoList
            )
            activitys[1] = intent1
        }
        // Slot 0 is always filled, so checking slot 1 is enough before the cast to non-null
        // intents. startActivities puts slot 1 on top with home behind it for Back.
        if (activitys[1] != null) {
            activity.startActivities(activitys as Array<out Intent>)
        }
    }
}
