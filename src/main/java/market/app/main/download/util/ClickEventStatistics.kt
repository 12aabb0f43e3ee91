package market.app.main.download.util

import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import common.app.core.download.model.DownloadEventInfo
import lib.app.core.analytics.model.AnalyticsEvent

/** Reports a tap on "install" in the other version's download centre ("click_install"). */
class ClickEventStatistics private constructor() {
    companion object {
        private val statistics = ClickEventStatistics()

        @JvmStatic
        fun getInstance(): ClickEventStatistics = statistics
    }

    fun reportInstallClick(info: DownloadEventInfo) {
        AnalyticsManage.instance.reportActive(arrayListOf(AnalyticsEvent().apply {
            appName = info.appName
            packageName = info.packageName
            versionCode = info.versionCode.toString()
            downloadUrl = info.downloadUrl
            resType = info.resType.toString()
            from = "click_install"
        }))
    }
}
