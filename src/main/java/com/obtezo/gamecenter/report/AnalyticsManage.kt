/*
 * Turns app events into Active records and sends each one as a BuriedPointReq on a background
 * coroutine, under a source string chosen per event kind. The report methods each build a fresh
 * one-element list and set only the fields for their event. They hand the list to reportToServer,
 * which adds terminal info from the root context and passes the request to the repository from
 * Injection. On first access the object also reads the current select mode and registers a
 * broadcast receiver for silent-install results, which turns failures into install-fail reports.
 * Reports are fire-and-forget: callers get no result, and exceptions are swallowed.
 */
package com.obtezo.gamecenter.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.google.gson.Gson
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.request.Active
import com.obtezo.gamecenter.network.request.BuriedPointReq
import com.obtezo.gamecenter.network.source.Injection
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.AppPreferences

import app.download3.DownloadTask
import app.download5.DownloadManager

import java.lang.reflect.Field

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 数据上报处理类
 */
object AnalyticsManage {

    /**
     * Assigned once by initReceiver during init, so the registered receiver stays referenced from
     * this object.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Runs on first use of AnalyticsManage, so the root context from MarketApplication must
     * already be available by then, because initReceiver registers with it.
     */
    init {
        // 初始化run mode配置
        SelectModeManager.getCurrentMode()

        // 初始化接收器
        initReceiver()
    }

    /**
     * 上报点击事件
     * @param clickEventName 事件名称
     */
    fun reportClickEvent(clickEventName: String) {
        // Exceptions while building the event are caught here, so a reporting failure never
        // reaches the caller; most report methods below repeat this pattern.
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.clickEventName = clickEventName
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_click_event")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报点击事件
     * @param clickEventName 事件名称
     * @param params 按字段名写入Active的参数
     */
    fun reportClickEventWithParams(clickEventName: String, params: HashMap<String, Any?>) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.clickEventName = clickEventName

            // Keys are applied after clickEventName, so a key naming that same declared field
            // replaces it. The per-key try means an unknown key or a mistyped value is skipped
            // without stopping the rest. For example, with {"from": "home", "nope": 1}, from is
            // set if Active declares such a field, and nope is dropped.
            for (key in params.keys) {
                try {
                    // getDeclaredField does not search superclasses, so fields that Active
                    // inherits cannot be set this way.
                    val field: Field = Active::class.java.getDeclaredField(key)
                    // Needed so that private fields of Active can be written.
                    field.setAccessible(true)
                    // Field.set throws IllegalArgumentException for an incompatible type,
                    // including null for a primitive field; the catch below swallows it.
                    field[cur] = params[key]
                } catch (_: Exception) {
                }
            }

            activeList.add(cur)
            reportToServer(activeList, "gamecenter_click_event")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报接口请求事件
     * @param apiRequestEventName 事件名称
     */
    fun reportApiRequest(apiRequestEventName: String) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.apiRequestEventName = apiRequestEventName
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_api_request")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报接口请求成功事件
     * @param apiRequestSuccessEventName 事件名称
     */
    fun reportApiRequestSuccess(apiRequestSuccessEventName: String) {
        // Sets a different Active field and source from reportApiRequest, so request and success
        // arrive as distinct events.
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.apiRequestSuccessEventName = apiRequestSuccessEventName
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_api_request_success")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报安装失败事件
     * @param install_fail_event 事件名称
     * @param install_fail_error 事件错误
     */
    fun reportInstallFail(
        install_fail_event: String? = null,
        install_fail_error: String? = null,
        install_fail_pkg: String? = null,
        install_fail_ad_type: Int? = null,
    ) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.installFailEvent = install_fail_event
            cur.installFailError = install_fail_error
            cur.installFailPkg = install_fail_pkg
            cur.installFailAdType = install_fail_ad_type
            // The timestamp is taken when the method is called, before the background send, so it
            // marks the event rather than the upload.
            cur.installFailEventTime = System.currentTimeMillis()
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_install_fail")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报自更新开始下载
     * @param selfUpdateType 自更新类型
     * @param selfUpdateWay 自更新方式
     */
    fun reportSelfUpdateStartDownload(selfUpdateType: String?, selfUpdateWay: String?) {
        // Type and way are saved to preferences before reporting, and only when non-null, so a
        // null argument keeps the previously stored value.
        selfUpdateType?.let {
            AppPreferences.getMyPrefs().putString("sp_self_update_type", it)
        }
        selfUpdateWay?.let {
            AppPreferences.getMyPrefs().putString("sp_self_update_way", it)
        }
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            // Only the type goes into this event; the way is kept only in preferences.
            cur.selfUpdateType = selfUpdateType
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_self_update_start_download")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报自更新下载完成
     * @param selfUpdateType 自更新类型
     */
    fun reportSelfUpdateDownloadFinish(selfUpdateType: String?) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.selfUpdateType = selfUpdateType
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_self_update_download_finish")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报自更新安装完成
     * @param selfUpdateType 自更新类型
     */
    fun reportSelfUpdateInstallFinish(selfUpdateType: String?, selfUpdateWay: String?) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.selfUpdateType = selfUpdateType
            cur.selfUpdateWay = selfUpdateWay
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_self_update_install_finish")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报自更新开始安装
     * @param selfUpdateWay 自更新方式
     */
    fun reportSelfUpdateStartInstall(selfUpdateType: String?, selfUpdateWay: String?) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.selfUpdateType = selfUpdateType
            cur.selfUpdateWay = selfUpdateWay
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_self_update_start_install")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报搜索后操作,点击搜索 安装
     * @param from 点击的按钮
     * @param word 搜索的关键字
     * @param type 展示方式
     * @param apkId 安装反馈 点击安装的apk id，可传空
     * @param apkName 安装反馈 点击安装的apk 名字，可传空
     * @param apkV 安装反馈 点击安装的apk 版本名，可传空
     * @param pName 安装反馈 点击安装的apk包名，可传空
     */
    fun reportSearch(
        from: String? = null,
        word: String? = null,
        type: String? = null,
        apkId: String? = null,
        apkName: String? = null,
        apkV: String? = null,
        pName: String? = null,
        adType: String? = null,
        updateType: String? = null
    ) {
        // Every argument defaults to null, so callers name only the fields that matter for their
        // action.
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.apkName = apkName
            cur.apkV = apkV
            cur.apkId = apkId
            cur.pName = pName
            cur.type = type
            cur.word = word
            cur.adType = adType
            cur.updateType = updateType
            cur.from = from
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_search_report")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报游戏的下载失败
     * @param event 事件
     * @param dUrl 下载链接
     * @param eMsg 失败信息
     * @param pName 包名
     */
    fun reportDownloadFail(event: String?, dUrl: String?, eMsg: String?, pName: String?) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            // This event fills the snake_case fields event_id, d_url, e_msg and p_name instead of
            // the camelCase ones that other reports use.
            cur.event_id = event
            cur.d_url = dUrl
            cur.e_msg = eMsg
            cur.p_name = pName
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_download_fail")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报账号登录
     * @param from 来源
     * @param phone 手机号
     * @param token token
     */
    fun reportAccountLogin(from: String, phone: String, token: String) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.phone = phone
            cur.token = token
            cur.from = from
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_account_login")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报获取框架信息失败
     * @param host 域名
     * @param msg 返回信息
     */
    fun reportGetFrameInfoFail(host: String?, msg: String?) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.host = host
            cur.msg = msg
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_get_frame_info_fail")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报导航数据
     * @param index 对应菜单的index
     * @param from 来源
     */
    fun reportClickMenuButton(index: Int, from: String?, fromPage: String?, title_name: String?) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            // Same fields as reportClickTabButton; only the source string tells menu clicks and
            // tab clicks apart.
            cur.index = index
            cur.from = from
            cur.fromPage = fromPage
            cur.title_name = title_name
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_click_menu_btn")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报导航数据
     * @param index 对应标签的index
     * @param from 来源
     */
    fun reportClickTabButton(index: Int, from: String?, fromPage: String?, title_name: String?) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.index = index
            cur.from = from
            cur.fromPage = fromPage
            cur.title_name = title_name
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_click_tab_btn")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报埋点数据
     * @param source 上报来源
     * @param aList 数据列表
     */
    private fun reportToServer(aList: ArrayList<Active>, source: String) {
        // Each call launches its own coroutine and returns at once, so no order between separate
        // reports is kept. GlobalScope ties the send to no screen's lifetime.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A null request means building failed; the report is then dropped without a
                    // send.
                    val request = createBuriedPointReq(aList, source) ?: return@withContext
                    val repository = Injection.provideRepository()

                    // Any Throwable from the repository call is caught, so a failed send is lost;
                    // nothing here retries it.
                    repository.reportBuriedPoint(request)
                } catch (t: Throwable) {
                    "reportToServerException: $t"
                }
            }
        }
    }

    /**
     * Assembles the request from three parts: the source names the event kind, the terminal info
     * comes from SenderDataProvider for the root context, and the Active list is attached. Any
     * exception, including one from Gson serialization, returns null.
     */
    private fun createBuriedPointReq(aList: ArrayList<Active>, source: String): BuriedPointReq? {
        return try {
            val req = BuriedPointReq()
            req.setSource(source)
            req.setTerminalInfo(
                SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
            )
            req.setActive(aList)
            val reqStr = Gson().toJson(req)
            "AnalyticsManage : source = $source reqStr = $reqStr"
            req
        } catch (e: Exception) {
            "AnalyticsManage : getReq source = $source Exception = ${e.message}"
            null
        }
    }


    private fun initReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // Only the silent-install action is handled; within it, any install_result other
                // than "fail" is ignored.
                when (action) {
                    // 静默安装结果回调
                    "com.security.install.action.SECURITY_INSTALL_DATE" -> {
                            val installResult: String? = intent.getStringExtra("install_result")
                            "AnalyticsManage : onReceive $action ..installResult = $installResult"
                            if ("fail" == installResult) {
                                val packageName: String? = intent.getStringExtra("package_name")
                                "AnalyticsManage : onReceive $action ..packageName = $packageName"
                                // Without a package name the task cannot be looked up, so the
                                // failure is reported with an empty package and ad type -1.
                                if (null == packageName) {
                                    AnalyticsManage.reportInstallFailWithAdType(install_fail_event = "install_result", error = "AppInstaller startCommomInstall: packageName == null", pkg = "")
                                    return
                                }

                                // The download task is looked up by package, both to get its ad
                                // type and to tell DownloadManager about the failure.
                                val eventInfo: DownloadTask? = DownloadManager.getInstance().findByPackageName(packageName)
                                "AnalyticsManage : onReceive $action ..eventInfo == null? ${eventInfo == null}"
                                // If no task matches, the failure is reported with a null package,
                                // unlike the empty one above, and with ad type -1.
                                if (null == eventInfo) {
                                    AnalyticsManage.reportInstallFailWithAdType(install_fail_event = "install_result", error = "AppInstaller startCommomInstall: eventInfo == null", pkg = null)
                                    return
                                }
                                val errorInfo: String? = intent.getStringExtra("package_error_info")
                                "AnalyticsManage : onReceive $action ..errorInfo = $errorInfo"
                                // DownloadManager is notified before the report is queued; the
                                // report carries the sender's error text and the task's ad type.
                                DownloadManager.getInstance().onInstallFailed(eventInfo)
                                AnalyticsManage.reportInstallFailWithAdType(install_fail_event = "install_result", error = "AppInstaller startCommomInstall: $errorInfo", pkg = packageName, adType = eventInfo.getAdType())
                            }
                        }
                }
            }
        }
        // The filter covers only the single action that onReceive handles.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.security.install.action.SECURITY_INSTALL_DATE")
        val context: Context = MarketApplication.getRootContext()
        // Sent by the security app, which installs packages: only a sender that holds INSTALL_PACKAGES reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_EXPORTED lets broadcasts from other apps arrive; the flag exists only from
            // API 33, hence the version check.
            context.registerReceiver(receiver, intentFilter, "android.permission.INSTALL_PACKAGES", null, Context.RECEIVER_EXPORTED)
        } else {
            // Older platforms take no export flag; the permission argument still applies.
            context.registerReceiver(receiver, intentFilter, "android.permission.INSTALL_PACKAGES", null)
        }

    }


    /**
     * Wrapper over reportInstallFail that sends only the event name, with no error, no package and
     * ad type -1.
     */
    fun reportInstallEvent(install_fail_event: String?) {
        reportInstallFail(
            install_fail_event,
            null,
            null,
            -1
        )
    }

    /**
     * Like reportInstallEvent, but also records the package.
     */
    fun reportInstallEventWithPkg(install_fail_event: String?, install_fail_pkg: String?) {
        reportInstallFail(
            install_fail_event,
            null,
            install_fail_pkg,
            -1
        )
    }

    /**
     * Fills in event, error and package, with the ad type fixed at -1.
     */
    fun reportInstallFailNoAdType(install_fail_event: String?, install_fail_error: String?, install_fail_pkg: String?) {
        reportInstallFail(
            install_fail_event,
            install_fail_error,
            install_fail_pkg,
            -1
        )
    }

    fun reportInstallFailWithAdType(
        install_fail_event: String?,
        error: String?,
        pkg: String?,
        adType: Int? = -1,
    ) {
        // A null adType becomes -1, so reportInstallFailWithAdType("x", "err", "pkg", null) sends
        // the same ad type as leaving the argument out.
        reportInstallFail(install_fail_event, error, pkg, adType ?: -1)
    }

    /**
     * 上报页面曝光
     * @param pageName 页面名称
     */
    fun reportPageExpose(pageName: String) {
        // All three page-expose methods report under the same source; they differ only in which
        // Active fields they fill.
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.pageName = pageName
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_page_expose")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报页面曝光
     * @param pageName 页面名称
     */
    fun reportPageExposeWithTime(pageName: String, exposureTime: Long) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.pageName = pageName
            // exposureTime is passed through as given; this method does not measure it.
            cur.exposureTime = exposureTime
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_page_expose")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * 上报页面曝光
     * @param pageName 页面名称
     * @param params 按字段名写入Active的参数
     */
    fun reportPageExposeWithParams(pageName: String, params: HashMap<String, Any?>) {
        try {
            val activeList = ArrayList<Active>()
            val cur = Active()
            cur.pageName = pageName

            // Applied after pageName, so a key naming that same declared field overrides it;
            // unknown or mistyped keys are skipped one by one, as in reportClickEventWithParams.
            for (key in params.keys) {
                try {
                    val field: Field = Active::class.java.getDeclaredField(key)
                    field.setAccessible(true)
                    field[cur] = params[key]
                } catch (_: Exception) {
                }
            }
            activeList.add(cur)
            reportToServer(activeList, "gamecenter_page_expose")
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    fun applySelectModeConfig(config: SelectModeConfig?) {
    }
}
