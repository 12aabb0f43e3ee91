/*
 * Turns game center activity into analytics reports and sends them to the server through
 * ApiRepository. Public report methods each wrap one AnalyticsEvent in a list and hand it to
 * reportBuriedPoint with a fixed source name; events about an app's download or install go through
 * reportActive instead. reportBuriedPoint builds the JSON body with buildPayload on an IO
 * coroutine and posts it without waiting. Creating the singleton also registers a broadcast
 * receiver that turns download-fail and install-fail broadcasts into reports, so listening starts
 * the first time instance is read.
 */
package com.evnotix.gamecenter.buriedpoint

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.buriedpoint.yyb.YybAnalyticsManage

import shared.kit.base.common.prefs.util.SharePreferenceUtils
import com.evnotix.gamecenter.data.repository.ApiRepository
import lib.app.core.analytics.model.AnalyticsEvent
import common.app.core.download.model.DownloadEventInfo
import app.shared.core.download.store.DownloadInfoStore
import lib.app.core.module.manage.event.AuthEvent
import common.app.device.util.TerminalInfoFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.regex.Pattern

import kotlin.LazyThreadSafetyMode

/**
 * Singleton holding no report state of its own; each report builds a fresh event list, so calls
 * from any thread do not share data here.
 */
class AnalyticsManage private constructor() {
    /**
     * Action of the install-result broadcast; its extras carry the package name, version, result
     * and error text read in onReceive.
     */
    private val installDateAction = "com.security.install.action.SECURITY_INSTALL_DATE"
    /**
     * Action of the download-fail broadcast; its extras carry the URL, IP and error text of the
     * failed download.
     */
    private val downloadFailAction = "com.evnotix.gamecenter.action.download_fail"

    companion object {
        /**
         * Built once, under a lock, on first access; that first access also runs init and
         * registers the receiver on the application context.
         */
        val instance: AnalyticsManage by lazy(LazyThreadSafetyMode.SYNCHRONIZED, { AnalyticsManage() })
    }

    init {
        // Listens for download-fail and install-result broadcasts
        val receiver = object : BroadcastReceiver() {
            // Download-fail broadcasts skip the outer if and fall through to the report below;
            // install broadcasts are handled inside it and return. Any exception is swallowed, so
            // a bad broadcast only drops its report.
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    if (!TextUtils.equals(intent.action, downloadFailAction)) {
                        if (TextUtils.equals(intent.action, installDateAction)) {
                            try {
                                val packageName = intent.getStringExtra("package_name")
                                val installResult = intent.getStringExtra("install_result")
                                val installType = intent.getStringExtra("installType")
                                var packageInfo = intent.getStringExtra("package_error_info")
                                // Defaults to -1 when the extra is absent, which selects the
                                // package-only lookup below.
                                val inttemp = intent.getIntExtra("package_version", -1)
                                if (!TextUtils.isEmpty(packageName)) {
                                    // A positive version narrows the lookup to that exact build;
                                    // otherwise the store is searched by package name alone.
                                    val downloadEventInfo = if (inttemp > 0) {
                                        DownloadInfoStore.getInstance().find(packageName, inttemp)
                                    } else {
                                        DownloadInfoStore.getInstance().find(packageName)
                                    }
                                    // Only a result of exactly "fail" is reported; any other
                                    // result updates nothing and sends nothing.
                                    if (TextUtils.equals(installResult, "fail")) {
                                        // Marks the stored download record as failed and stamps
                                        // its completion time before the report is built. If the
                                        // lookup yields nothing usable, the exception lands in the
                                        // catch below and no report is sent.
                                        downloadEventInfo.status = 5
                                        downloadEventInfo.completeTime = System.currentTimeMillis()
                                        val activeList = java.util.ArrayList<AnalyticsEvent>()
                                        val activeEvent = AnalyticsEvent()
                                        activeEvent.appName = downloadEventInfo.appName
                                        activeEvent.packageName = downloadEventInfo.packageName
                                        // Taken from the broadcast, not from the stored record, so
                                        // a broadcast without a version reports "-1".
                                        activeEvent.versionCode = inttemp.toString()
                                        activeEvent.downloadUrl = downloadEventInfo.getDownloadUrl()
                                        if (!TextUtils.isEmpty(packageInfo)) {
                                            try {
                                                if (!TextUtils.isEmpty(packageInfo)) {
                                                    // Trimming drops spaces and control characters at
                                                    // both ends; each tab, CR or LF inside becomes one
                                                    // space, and the text is cut to 1024 characters.
                                                    // Example: "  disk full\r\n retry " becomes "disk
                                                    // full   retry".
                                                    packageInfo = packageInfo!!.trim { it <= ' ' }
                                                    val m = Pattern.compile("\t|\r|\n").matcher(packageInfo)
                                                    packageInfo = m.replaceAll(" ")
                                                    if (packageInfo!!.length > 1024) {
                                                        packageInfo = packageInfo!!.substring(0, 1024)
                                                    }
                                                }
                                            } catch (e: Exception) {
                                            }
                                            // Set only when the broadcast carried error text; if
                                            // cleaning throws, whatever was cleaned so far is
                                            // still used.
                                            activeEvent.installErrMsg = packageInfo
                                        }
                                        activeEvent.installType = installType
                                        activeEvent.from = "install_fail"
                                        activeList.add(activeEvent)
                                        // Sent under the source "gamecenter_gameapp_operation"
                                        // along with the other download and install events.
                                        reportActive(activeList)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        return
                    }

                    // A download failure carries no app name or package, only the URL, IP and
                    // error text taken straight from the broadcast.
                    val activeList = java.util.ArrayList<AnalyticsEvent>()
                    val activeEvent = AnalyticsEvent()
                    activeEvent.downloadUrl = intent.getStringExtra("download_url")
                    activeEvent.downloadIp = intent.getStringExtra("download_ip")
                    activeEvent.downloadErrMsg = intent.getStringExtra("download_errMsg")
                    activeEvent.from = "download_fail"
                    activeList.add(activeEvent)
                    reportActive(activeList)
                } catch (e: Exception) {
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(downloadFailAction)
        intentFilter.addAction(installDateAction)
        // The install result comes from the security app, which installs packages: only a sender that holds INSTALL_PACKAGES reaches this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, a receiver registered at runtime must state whether other apps may
            // reach it; RECEIVER_EXPORTED lets the external sender's broadcasts arrive, still
            // limited by the permission.
            ZYApp.instance.registerReceiver(receiver, intentFilter, "android.permission.INSTALL_PACKAGES", null, Context.RECEIVER_EXPORTED)
        } else {
            ZYApp.instance.registerReceiver(receiver, intentFilter, "android.permission.INSTALL_PACKAGES", null)
        }
    }

    /**
     * Reports a search term and where it was entered; sending is asynchronous, so this returns
     * before the network call.
     */
    fun reportSearchWord(word: String, from: String) {
        try {
            val activeList = java.util.ArrayList<AnalyticsEvent>()
            val activeEvent = AnalyticsEvent()
            activeEvent.word = word
            activeEvent.from = from
            activeList.add(activeEvent)
            reportBuriedPoint(activeList, "gamecenter_serach_word")
        } catch (e: Exception) {
        }
    }

    @Throws(JSONException::class)
    private fun buildPayload(params: ArrayList<AnalyticsEvent>, extra: String): String {
        var eEvent: JSONObject
        val paramList = JSONArray()
        for (i in params.indices) {
            eEvent = JSONObject()
            if (!TextUtils.isEmpty(params[i].from)) {
                eEvent.put("from", params[i].from)
            }
            if (!TextUtils.isEmpty(params[i].word)) {
                eEvent.put("word", params[i].word)
            }
            if (!TextUtils.isEmpty(params[i].appStaytime)) {
                eEvent.put("appStaytime", params[i].appStaytime)
            }
            if (!TextUtils.isEmpty(params[i].phone)) {
                eEvent.put("phone", params[i].phone)
            }
            if (!TextUtils.isEmpty(params[i].token)) {
                eEvent.put("token", params[i].token)
            }
            if (!TextUtils.isEmpty(params[i].downloadUrl)) {
                eEvent.put("download_url", params[i].downloadUrl)
            }
            if (!TextUtils.isEmpty(params[i].downloadIp)) {
                eEvent.put("download_ip", params[i].downloadIp)
            }
            if (!TextUtils.isEmpty(params[i].downloadErrMsg)) {
                eEvent.put("download_errMsg", params[i].downloadErrMsg)
            }
            if (!TextUtils.isEmpty(params[i].appName)) {
                eEvent.put("appName", params[i].appName)
            }
            if (!TextUtils.isEmpty(params[i].packageName)) {
                eEvent.put("packageName", params[i].packageName)
            }
            if (!TextUtils.isEmpty(params[i].versionCode)) {
                eEvent.put("versionCode", params[i].versionCode)
            }
            if (!TextUtils.isEmpty(params[i].installed)) {
                eEvent.put("installed", params[i].installed)
            }
            if (!TextUtils.isEmpty(params[i].isUpdateApp)) {
                eEvent.put("isUpdateApp", params[i].isUpdateApp)
            }
            if (!TextUtils.isEmpty(params[i].installErrMsg)) {
                eEvent.put("install_errMsg", params[i].installErrMsg)
            }
            if (!TextUtils.isEmpty(params[i].installType)) {
                eEvent.put("installType", params[i].installType)
            }
            if (!TextUtils.isEmpty(params[i].resType)) {
                eEvent.put("resType", params[i].resType)
            }
            paramList.put(eEvent)
        }

        eEvent = JSONObject()
        eEvent.put("active", paramList)
        // Device details are collected anew for every report. A JSONException stops filling at
        // that key, and the fields already written are still sent under "base".
        val t = TerminalInfoFactory.create()
        var jsonObject = JSONObject()
        try {
            jsonObject.put("hMan", t.hMan)
            jsonObject.put("hType", t.hType)
            jsonObject.put("osVer", t.osVer)
            jsonObject.put("apiVer", t.apiVer)
            jsonObject.put("sWidth", t.sWidth)
            jsonObject.put("sHeight", t.sHeight)
            jsonObject.put("ram", t.ram)
            jsonObject.put("rom", t.rom)
            jsonObject.put("imsi", t.imsi)
            jsonObject.put("imei", t.imei)
            jsonObject.put("androidId", t.androidId)
            jsonObject.put("deviceId", t.deviceId)
            jsonObject.put("netType", t.netType)
            jsonObject.put("channel", t.channel)
            jsonObject.put("vCode", t.vCode)
            jsonObject.put("vName", t.vName)
            jsonObject.put("cpu", t.cpu)
            jsonObject.put("lbs", t.lbs)
            jsonObject.put("mac", t.mac)
            jsonObject.put("iccId", t.iccId)
            jsonObject.put("lat", t.lat)
            jsonObject.put("lon", t.lon)
            jsonObject.put("density", t.density)
            jsonObject.put("densityDpi", t.densityDpi)
            jsonObject.put("ua", t.ua)
            jsonObject.put("serialNo", t.serialNo)
            jsonObject.put("customerNo", t.customerNo)
            jsonObject.put("channelNo", t.channelNo)
            jsonObject.put("projectNo", t.projectNo)
            jsonObject.put("chipId", t.chipId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        eEvent.put("base", jsonObject)

        eEvent.put("source", extra)

        eEvent.put("extra", "")

        return eEvent.toString()
    }

    /**
     * Launches on GlobalScope and runs on the IO dispatcher, so callers never block or see
     * failures. A failed or rejected send is dropped without retry.
     */
    private fun reportBuriedPoint(activeList: ArrayList<AnalyticsEvent>, reportSource: String) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    Log.e("ls_report", reportSource)
                    val payload = buildPayload(activeList, reportSource)
                    val resp = ApiRepository.sendReport(payload)
                    if (resp.isSuccess) {
                        Log.e("ls_report", "接口请求成功")
                        // Only a successful stay-time report clears the saved quit time, by
                        // writing null to "quit_market_time"; if sending fails, the stored value
                        // is kept.
                        if (reportSource == "gamecenter_app_staytime") {
                            SharePreferenceUtils.putString("quit_market_time", null)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Posts AuthEvent.Changed before reporting, even when the report path later throws. Records
     * with resType 3 go to the Yyb copy report; all others are reported here as
     * "install_complete".
     */
    fun reportInstallComplete(eventInfo: DownloadEventInfo) {
        try {
            EventBus.getDefault().post(AuthEvent.Changed())
            if (eventInfo.resType != 3) {
                reportEvent("install_complete", eventInfo)
            } else {
                YybAnalyticsManage.instance.reportBuriedEventCopy(eventInfo)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Puts the phone number and token into the event; buildPayload leaves out either one when
     * empty.
     */
    fun reportAccountLogin(from: String, phone: String, token: String) {
        try {
            val activeList = java.util.ArrayList<AnalyticsEvent>()
            val activeEvent = AnalyticsEvent()
            activeEvent.phone = phone
            activeEvent.token = token
            activeEvent.from = from
            activeList.add(activeEvent)
            reportBuriedPoint(activeList, "gamecenter_account_login")
        } catch (e: Exception) {
        }
    }

    /**
     * Sent under "gamecenter_app_staytime", the only source whose success clears the stored quit
     * time.
     */
    fun reportAppStaytime(appStaytime: String, from: String) {
        try {
            val activeList = java.util.ArrayList<AnalyticsEvent>()
            val activeEvent = AnalyticsEvent()
            activeEvent.appStaytime = appStaytime
            activeEvent.from = from
            activeList.add(activeEvent)
            reportBuriedPoint(activeList, "gamecenter_app_staytime")
        } catch (e: Exception) {
        }
    }

    fun reportClickTab(from: String) {
        try {
            val activeList = java.util.ArrayList<AnalyticsEvent>()
            val activeEvent = AnalyticsEvent()
            activeEvent.from = from
            activeList.add(activeEvent)
            reportBuriedPoint(activeList, "gamecenter_click_tab")
        } catch (e: Exception) {
        }
    }

    /**
     * resType 3 goes to YybAnalyticsManage; every other type is reported here as
     * "download_complete".
     */
    fun reportDownloadComplete(eventInfo: DownloadEventInfo) {
        try {
            if (eventInfo.resType != 3) {
                reportEvent("download_complete", eventInfo)
            } else {
                YybAnalyticsManage.instance.reportBuriedEvent(eventInfo)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same split by resType as the other download reports, tagged "click_download" on the local
     * path.
     */
    fun reportClickDownload(eventInfo: DownloadEventInfo) {
        try {
            if (eventInfo.resType != 3) {
                reportEvent("click_download", eventInfo)
            } else {
                YybAnalyticsManage.instance.reportClickEvent(eventInfo)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies app name, package, version and URL from the download record. It then compares the
     * record's version with the installed package to fill isUpdateApp as "yes" or "no".
     */
    private fun reportEvent(from: String, downloadEventInfo: DownloadEventInfo) {
        try {
            val activeList = java.util.ArrayList<AnalyticsEvent>()
            val activeEvent = AnalyticsEvent()
            activeEvent.appName = downloadEventInfo.appName
            activeEvent.packageName = downloadEventInfo.packageName
            activeEvent.versionCode = downloadEventInfo.versionCode.toString()
            activeEvent.downloadUrl = downloadEventInfo.getDownloadUrl()
            var isUpdate = false
            val pkgName = downloadEventInfo.packageName
            val newVersionCode = downloadEventInfo.versionCode
            try {
                // getPackageInfo throws when the package is not installed, and the catch then
                // reports "no".
                val info = ZYApp.instance.getPackageManager().getPackageInfo(pkgName, 16384)
                if (info == null || newVersionCode <= info.versionCode) {
                    isUpdate = true
                }
            } catch (e: Throwable) {
                isUpdate = false
            }

            activeEvent.isUpdateApp = if (isUpdate) "yes" else "no"
            // The numeric resType is sent as text, for example 3 becomes "3".
            activeEvent.resType = downloadEventInfo.resType.toString()
            activeEvent.from = from
            activeList.add(activeEvent)
            reportActive(activeList)
        } catch (e: Exception) {
        }
    }

    /**
     * An empty list sends nothing. Otherwise every event in the list goes out in one request under
     * "gamecenter_gameapp_operation".
     */
    fun reportActive(activeList: ArrayList<AnalyticsEvent>) {
        if (activeList.size == 0) {
            return
        }

        reportBuriedPoint(activeList, "gamecenter_gameapp_operation")
    }
}
