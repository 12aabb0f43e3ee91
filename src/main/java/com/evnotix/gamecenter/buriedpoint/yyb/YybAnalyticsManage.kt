/*
 * Turns exposures, clicks and download events into report requests. Each public method picks a
 * report type and a list of YybExposureInfo, and report serializes the list and sends it through
 * ApiRepository.sendYybReport in a background coroutine, so callers neither wait nor see errors.
 */
package com.evnotix.gamecenter.buriedpoint.yyb

import com.evnotix.gamecenter.base.req.GetYybReportReq
import com.evnotix.gamecenter.data.repository.ApiRepository
import com.google.gson.Gson
import common.app.core.download.model.DownloadEventInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.app.core.analytics.model.YybExposureInfo

/**
 * Reports the third-party store's apps (resType 3): exposures, clicks, downloads and installs, each
 * as a GetYybReportReq whose data is the JSON list of the apps concerned.
 */
class YybAnalyticsManage private constructor() {

    companion object {
        @JvmStatic
        val instance: YybAnalyticsManage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { YybAnalyticsManage() }
    }

    private val gson = Gson()

    fun reportYybAppList(list: List<YybExposureInfo>) {
        // An empty list sends nothing.
        if (list.isEmpty()) return
        report("exposure", list)
    }

    fun reportYybApp(info: YybExposureInfo) = report("click", listOf(info))

    fun reportClickEvent(eventInfo: DownloadEventInfo) = report("download_start", listOf(of(eventInfo)))

    fun reportBuriedEvent(eventInfo: DownloadEventInfo) = report("download_complete", listOf(of(eventInfo)))

    fun reportBuriedEventCopy(eventInfo: DownloadEventInfo) = report("install_complete", listOf(of(eventInfo)))

    /**
     * Only packageName and versionCode come from the download event; every other field keeps its
     * default.
     */
    private fun of(eventInfo: DownloadEventInfo) = YybExposureInfo().apply {
        packageName = eventInfo.packageName
        versionCode = eventInfo.versionCode
    }

    private fun report(reportType: String, list: List<YybExposureInfo>) {
        val req = GetYybReportReq()
        req.reportType = reportType
        req.from = "gamecenter"
        // The list is serialized here on the caller's thread, so later changes to it do not reach
        // the request.
        req.data = gson.toJson(list)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Any Exception from the send is caught and dropped, and nothing retries it.
                ApiRepository.sendYybReport(req)
            } catch (e: Exception) {
            }
        }
    }
}
