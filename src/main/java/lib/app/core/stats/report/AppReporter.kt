package lib.app.core.stats.report

import com.evnotix.gamecenter.base.resp.App
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import lib.app.core.analytics.model.AnalyticsEvent

/** Reports the games that have an update waiting, one "update_list" event each. */
object AppReporter {
    fun report(list: List<App>?) {
        val events = ArrayList<AnalyticsEvent>()
        list?.forEach { app ->
            events.add(AnalyticsEvent().apply {
                appName = app.apkName
                packageName = app.packageName
                versionCode = app.versionCode.toString()
                downloadUrl = app.downloadUrl
                resType = app.resType.toString()
                isUpdateApp = "yes"
                from = "update_list"
            })
        }
        AnalyticsManage.instance.reportActive(events)
    }
}
