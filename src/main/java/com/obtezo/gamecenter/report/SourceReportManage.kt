/*
 * Builds resource-slot analytics events and posts them to the server. Each report* method fills
 * one AppSourceInfo with an event name, a scene string, trackData, an isUpdate install code and,
 * for most events, an "other" JSON holding the reserved flag. It wraps that entry in a one-item
 * list and hands it to sendReport, which attaches terminal info and posts the request from a
 * GlobalScope coroutine on Dispatchers.IO. nextModule and nextTitle work out the next scene-type
 * label from an existing scene list. reportReservedAppInstall sends a separate request keyed only
 * by resId, with its own exception handler.
 */
package com.obtezo.gamecenter.report

import android.content.Context
import app.download4.AppUtils
import com.google.gson.Gson
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.module.onekey.data.AppInfoOneKeyBto
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.request.AppSourceInfo
import com.obtezo.gamecenter.network.request.OtherInfo
import com.obtezo.gamecenter.network.request.ReservedAppInstallReq
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.request.SourceReportReq
import com.obtezo.gamecenter.network.source.Injection
import com.obtezo.gamecenter.utils.SelectModeManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 资源位上报管理
 */

object SourceReportManage {

    /** The object itself, as some callers reach it. */
    val instance: SourceReportManage
        get() = this

    /**
     * This is a substring test, not an equality test, so a sceneType of "title_12" also matches
     * "title_1".
     */
    fun sceneTypeContains(sceneInfo: SceneInfo, sceneType: String): Boolean {
        return sceneInfo.sceneType.contains(sceneType)
    }

    /**
     * Holds the simple class name plus " : ", giving "SourceReportManage : ".
     */
    private val TAG = SourceReportManage::class.simpleName + " : "

    /**
     * Read once, when the object is first accessed, and never refreshed after that.
     */
    private val currentModeSave = SelectModeManager.getCurrentMode()

    fun applyModeConfig(modeConfig: SelectModeConfig) {
    }

    /**
     * Installed on the coroutine launched by sendReport, so an exception thrown there, such as one
     * from the repository call, comes here instead of going to the default uncaught-exception
     * path.
     */
    private class ReportExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            "${getTag()} reportToServer Exception: $exception"
        }
    }

    /**
     * Plays the same role as ReportExceptionHandler, but for the coroutine in
     * reportReservedAppInstall.
     */
    private class ReservedExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            "${getTag()} reportReservedAppInstall Exception: $exception"
        }
    }

    /**
     * Declared nullable, but it returns TAG, which is always a non-null string.
     */
    fun getTag(): String? {
        return TAG
    }


    /**
     * Scans from the last entry back to the first and returns at the first match. Within one
     * entry, "module_2" is checked before "module_1". For example, [module_1, module_2, module_3]
     * gives "module_3": index 2 matches neither check, and index 1 contains "module_2". A null
     * list, an empty list or a list with no match gives "module_1".
     */
    fun nextModule(list: ArrayList<SceneInfo>?): String {
        list?.let {
            for (i in it.size - 1 downTo 0) {
                if (sceneTypeContains(list[i], "module_2")) {
                    return "module_3"
                }
                if (sceneTypeContains(list[i], "module_1")) {
                    return "module_2"
                }
            }
        }
        return "module_1"
    }

    // 已安装返回1，否则返回2
    fun getInstallState(context: Context, packageName: String?): Int {
        return if (AppUtils.isPackageInstalled(context, packageName)) {
            1
        } else {
            2
        }
    }


    /**
     * Works the same way as nextModule, with three levels. For example, [title_1, title_2] gives
     * "title_3", because index 1 contains "title_2". Entries containing "title_4" match no check
     * and are skipped, and no match gives "title_1".
     */
    fun nextTitle(list: ArrayList<SceneInfo>?): String {
        list?.let {
            for (i in it.size - 1 downTo 0) {
                if (sceneTypeContains(list[i], "title_3")) {
                    return "title_4"
                }
                if (sceneTypeContains(list[i], "title_2")) {
                    return "title_3"
                }
                if (sceneTypeContains(list[i], "title_1")) {
                    return "title_2"
                }
            }
        }
        return "title_1"
    }

    /**
     * 暴光上报
     */
    fun reportShow(sceneInfoList: ArrayList<SceneInfo>, appInfoBto: AppInfoBto?, effective: Boolean) {
        // A null appInfoBto sends nothing. The scene list is serialized once, and that string is
        // used both as the scene field and as the scene passed to sendReport.
        appInfoBto?.let {
            val sceneInfo = Gson().toJson(sceneInfoList)
            val list: MutableList<AppSourceInfo> = ArrayList()
            val appSourceInfo = AppSourceInfo()
            appSourceInfo.event = "show"
            appSourceInfo.scene = sceneInfo
            appSourceInfo.trackData = appInfoBto.trackData
            // Encodes the Boolean as the string "1" or "0", as are the reserved flags below.
            appSourceInfo.effective = if (effective) "1" else "0"
            // Queries the package manager through the application context when the report is made,
            // so the value reflects the install state at that moment.
            appSourceInfo.isUpdate = getInstallState(MarketApplication.getRootContext(), it.packageName)
            val otherInfo = OtherInfo()
            otherInfo.reserved = if (appInfoBto.isReserved) "1" else "0"
            appSourceInfo.other = Gson().toJson(otherInfo)
            list.add(appSourceInfo)
            sendReport(list, "show", sceneInfo)
        }
    }


    /**
     * 暴光上报
     */
    fun reportOneKeyShow(
        sceneInfoList: ArrayList<SceneInfo>,
        appInfoBto: AppInfoOneKeyBto?,
        effective: Boolean
    ) {
        // Builds the same entry as reportShow, but for the one-key item type.
        appInfoBto?.let {
            val sceneInfo = Gson().toJson(sceneInfoList)
            val list: MutableList<AppSourceInfo> = ArrayList()
            val appSourceInfo = AppSourceInfo()
            appSourceInfo.event = "show"
            appSourceInfo.scene = sceneInfo
            appSourceInfo.trackData = appInfoBto.trackData
            appSourceInfo.effective = if (effective) "1" else "0"
            appSourceInfo.isUpdate = getInstallState(MarketApplication.getRootContext(), it.packageName)
            val otherInfo = OtherInfo()
            // This item type has no reserved flag, so the field is always sent as "0".
            otherInfo.reserved = "0"
            appSourceInfo.other = Gson().toJson(otherInfo)
            list.add(appSourceInfo)
            sendReport(list, "show", sceneInfo)
        }
    }


    /**
     * 暴光上报
     */
    fun reportShowEvent(
        sceneInfoList: ArrayList<SceneInfo>,
        trackData: String?,
        effective: Boolean,  //是否有效  app上架
        reserved: Boolean,
        update: Int,
    ) {
        // Unlike reportShow, this method takes trackData and the install code from the caller and
        // needs no app object.
        val sceneInfo = Gson().toJson(sceneInfoList)
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "show"
        // Serializes the list a second time, producing the same JSON as sceneInfo.
        appSourceInfo.scene = Gson().toJson(sceneInfoList)
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update
        appSourceInfo.effective = if (effective) "1" else "0"
        val otherInfo = OtherInfo()
        otherInfo.reserved = if (reserved) "1" else "0"
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "show", sceneInfo)
    }

    /**
     * 用户点击资源上报
     */
    fun reportClick(
        sceneInfoList: ArrayList<SceneInfo>,
        appInfoBto: AppInfoBto?,
    ) {
        // Does not set effective, unlike the show reports. isUpdate is still queried live.
        appInfoBto?.let {
            val sceneInfo = Gson().toJson(sceneInfoList)
            val list: MutableList<AppSourceInfo> = ArrayList()
            val appSourceInfo = AppSourceInfo()
            appSourceInfo.event = "click"
            appSourceInfo.scene = sceneInfo
            appSourceInfo.trackData = appInfoBto.trackData
            appSourceInfo.isUpdate = getInstallState(MarketApplication.getRootContext(), it.packageName)

            val otherInfo = OtherInfo()
            otherInfo.reserved = if (appInfoBto.isReserved) "1" else "0"
            appSourceInfo.other = Gson().toJson(otherInfo)
            list.add(appSourceInfo)
            sendReport(list, "click", sceneInfo)
        }
    }

    /**
     * 用户点击资源上报
     */
    fun reportClickEvent(
        sceneInfoList: ArrayList<SceneInfo>,
        trackData: String?,
        reserved: Boolean = false,
        update: Int = 2,
    ) {
        // With the defaults, this reports reserved "0" and the not-installed code 2.
        val sceneInfo = Gson().toJson(sceneInfoList)
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "click"
        appSourceInfo.scene = sceneInfo
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update

        val otherInfo = OtherInfo()
        otherInfo.reserved = if (reserved) "1" else "0"
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "click", sceneInfo)
    }


    /**
     * 用户点击按钮上报点击安装
     */
    fun reportClickButton(scene: String?, trackData: String?, reserved: Int?, update: Int) {
        // Here scene is already a string and goes into the request unchanged. When reserved is
        // null, OtherInfo.reserved is left unset before serialization.
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "clickButton"
        appSourceInfo.scene = scene
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update

        val otherInfo = OtherInfo()
        reserved?.let {
            // The Int is written as its decimal text, so 1 becomes "1".
            otherInfo.reserved = "$it"
        }
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "clickButton", scene)
    }

    /**
     * 用户点击按钮上报开始下载
     */
    fun reportDownloadStart(scene: String?, trackData: String?, reserved: Int?, update: Int) {
        // Builds the same entry as reportClickButton, but with a different event name, as do the
        // next three install and download reports.
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "downloadStart"
        appSourceInfo.scene = scene
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update

        val otherInfo = OtherInfo()
        reserved?.let {
            otherInfo.reserved = "$it"
        }
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "downloadStart", scene)
    }

    /**
     * 用户点击按钮上报下载完成
     */
    fun reportDownloadFinish(scene: String?, trackData: String?, reserved: Int?, update: Int) {
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "downloadFinish"
        appSourceInfo.scene = scene
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update

        val otherInfo = OtherInfo()
        reserved?.let { otherInfo.reserved = "$it" }
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "downloadFinish", scene)
    }

    /**
     * 用户点击按钮上报下载失败
     */
    fun reportDownloadFail(
        scene: String?,
        trackData: String?,
        reserved: Int?,
        update: Int,
        errorInfo: String,
    ) {
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "downloadFail"
        appSourceInfo.scene = scene
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update

        val otherInfo = OtherInfo()
        reserved?.let {
            otherInfo.reserved = "$it"
        }
        // errorInfo is added to OtherInfo only for this event.
        otherInfo.errorInfo = errorInfo
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "downloadFail", scene)
    }

    /**
     * 用户点击按钮上报开始安装
     */
    fun reportInstallStart(scene: String?, trackData: String?, reserved: Int?, update: Int) {
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "installStart"
        appSourceInfo.scene = scene
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update

        val otherInfo = OtherInfo()
        reserved?.let {
            otherInfo.reserved = "$it"
        }
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "installStart", scene)
    }

    /**
     * 用户点击按钮上报安装结束
     */
    fun reportInstallFinish(scene: String?, trackData: String?, reserved: Int?, update: Int) {
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "installFinish"
        appSourceInfo.scene = scene
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update

        val otherInfo = OtherInfo()
        reserved?.let { otherInfo.reserved = "$it" }
        appSourceInfo.other = Gson().toJson(otherInfo)
        list.add(appSourceInfo)
        sendReport(list, "installFinish", scene)
    }

    /**
     * 用户预约成功上报
     */
    fun reportReserveSuccess(scene: String?, trackData: String?, update: Int) {
        // No OtherInfo is built for this event, so the other field is not set.
        val list: MutableList<AppSourceInfo> = ArrayList()
        val appSourceInfo = AppSourceInfo()
        appSourceInfo.event = "reserveSuccess"
        appSourceInfo.scene = scene
        appSourceInfo.trackData = trackData
        appSourceInfo.isUpdate = update
        list.add(appSourceInfo)
        sendReport(list, "reserveSuccess", scene)
    }

    /**
     * 预约下载的soft安装成功后上报
     * 安装成功后，上报resId即可
     */
    fun reportReservedAppInstall(resId: Int?) {
        // Fire-and-forget: the method returns at once. Unlike sendReport, the terminal info is
        // generated inside the IO coroutine.
        GlobalScope.launch(Dispatchers.IO + ReservedExceptionHandler()) {
            val request = ReservedAppInstallReq()
            request.resId = resId
            request.terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
            val baseBto = Injection.provideRepository().reservedAppInstallReport(request)
            // An errorCode of 0 counts as success. Any other code goes to the failure branch along
            // with the server's errorMessage.
            if (baseBto.errorCode == 0) {
                "${this@SourceReportManage.getTag()} reportReservedAppInstall success resId = $resId"
            } else {
                "${this@SourceReportManage.getTag()} reportReservedAppInstall fail resId = $resId，errorCode = ${baseBto.errorCode} message = ${baseBto.errorMessage}"
            }
        }
    }


    fun sendReport(
        appSourceInfoList: List<AppSourceInfo>?,
        event: String?,
        scene: String?,
    ) {
        // The request, including terminal info, is fully built on the calling thread before
        // launch, so the coroutine only makes the network call.
        val sourceReportReq = SourceReportReq()
        sourceReportReq.businesses = appSourceInfoList
        val terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
        sourceReportReq.terminalInfo = terminalInfo
        // GlobalScope ties the request to no screen lifecycle, so it continues after the caller
        // goes away. ReportExceptionHandler handles exceptions thrown inside it.
        GlobalScope.launch(Dispatchers.IO + ReportExceptionHandler()) {
            val baseBto = Injection.provideRepository().sourceReport(sourceReportReq)
            var eventStr = ""
            event?.let {
                // The checks run in order and mostly use contains, while "click" and "clickButton"
                // need exact matches. The else branch covers "installFinish" and any other event
                // name, so an unknown "foo" also gets the install-finished label. A null event
                // leaves eventStr empty.
                eventStr = when {
                    it.contains("show") -> {
                        "曝光"
                    }
                    it == "click" -> {
                        "点击进详情"
                    }
                    it == "clickButton" -> {
                        "点击安装按钮"
                    }
                    it.contains("reserveSuccess") -> {
                        "预约成功"
                    }
                    it.contains("downloadStart") -> {
                        "开始下载"
                    }
                    it.contains("downloadFinish") -> {
                        "下载完成"
                    }
                    it.contains("downloadFail") -> {
                        "下载失败"
                    }
                    it.contains("installStart") -> {
                        "开始安装"
                    }
                    else -> {
                        "安装完成"
                    }
                }
            }
            // errorCode 0 is success. Each entry in the list then gets its own line built, so a
            // null list produces none.
            if (baseBto.errorCode == 0) {
                appSourceInfoList?.forEach {
                    "${getTag()}资源$eventStr onDataSuccess -> scene = $scene trackData = ${it.trackData} isUpdate = ${it.isUpdate} 设备信息 ${Gson().toJson(sourceReportReq.terminalInfo)} ${Gson().toJson(sourceReportReq.businesses)}"
                }
            } else {
                appSourceInfoList?.forEach {
                    "${getTag()}资源$eventStr onDataFail -> scene = $scene trackData = ${it.trackData} errorCode = ${baseBto.errorCode} message = ${baseBto.errorMessage}"
                }
            }
        }
    }
}
