/*
 * Runs the app's self-update flow and the configuration query that tunes it. requestSelfUpdate
 * fetches update info on the IO dispatcher, but only when no request is in flight, full mode is
 * on, no agreement or privacy update is pending, and the entry's time limit has passed.
 * dealSelfUpdateData keeps the response in fields and prefs, then handleUpdateType shows a force
 * dialog (policy 1) or a hint dialog or silent download (policy 2). Downloads start through
 * onFailure, which posts message 0 to a main-looper handler that calls
 * SelfUpdateHelper.addUpdateTask. release() clears context and handler, and later calls depend on
 * them being set.
 */
package com.obtezo.gamecenter.module.updateself

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.callback2.SelfUpdateCallback
import app.callback2.UpdateCallback
import app.download3.DownloadTask
import app.update.UpdateChecker
import com.google.gson.Gson
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.module.updateself.view.HintUpdateDialog
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp
import com.obtezo.gamecenter.network.response.SelfUpdateResp
import com.obtezo.gamecenter.network.source.Injection
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.obtezo.gamecenter.utils.PreferenceHelper
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download5.DownloadManager
import config.AppConfig
import install.AppInstallChecker

/**
 * Implements UpdateCallback so the hint dialog can call back into onFailure and onUpdateFound;
 * callers share one instance through getInstance.
 */
class SelfUpdateManager : UpdateCallback {
    private val tag: String =
        SelfUpdateManager::class.java.simpleName + " : "

    /**
     * Set to null by release(); the !! uses in handleMessage and showLatestVersionTip depend on it
     * being set.
     */
    private var context: Context? = MarketApplication.getRootContext()

    /**
     * True only while the self-update request is in flight; each outcome of the coroutine clears
     * it, so repeated calls during a request are dropped.
     */
    private var updating = false
    /**
     * When false, showLatestVersionTip does nothing, so every "already latest" path stays silent.
     */
    var showLatestTip = false
    /**
     * Any nonzero value makes showUpdateTip return before either prompt.
     */
    var updateType = 0

    /**
     * Entry name kept for the later steps: recordRequestTime keys the time limit by it, and
     * showUpdateTip and showSelfTipDialog choose behaviour by it.
     */
    var from: String? = null
    var title: String? = null
    var content: String? = null
    /**
     * ver and md5 also name the apk that checkDownloadedApk looks for, and with downloadUrl and
     * totalSize they are what the handler passes to addUpdateTask.
     */
    var ver: Long = 0
    var verName: String? = null
    var downloadUrl: String? = null
    var md5: String? = null
    var totalSize: Long = 0
    /**
     * Stays -1 until the first successful response; afterwards 1 means force, 2 means hint, and 3
     * means no prompt.
     */
    var policy = -1

    /**
     * Holds the thread from the most recent startUninstallCheck call; each call replaces it.
     */
    private var thread: Thread? = null

    /**
     * Set only in onFailure and never reset here, so each instance posts the download message at
     * most once.
     */
    private var messageSent = false

    /**
     * Set to null by release, after which onFailure posts nothing and showUpdateTip returns early.
     */
    var handler: Handler? = null

    private var hintDialog: HintUpdateDialog? = null
    /**
     * Created on the first force prompt and never reset to null here, so later force prompts reuse
     * the existing check and do not build a second dialog.
     */
    private var forceUpdateManager: ForceUpdateManager? = null

    init {
        handler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            // arg1 carries the code and obj the trigger way given to onFailure; the "2" passed on
            // matches the value onFailure reports to analytics.
            override fun handleMessage(msg: Message) {
                val type = msg.arg1
                val selfUpdateWay = msg.obj.toString()
                if (msg.what == 0) {
                    SelfUpdateHelper.addUpdateTask(
                        context!!.applicationContext,
                        downloadUrl,
                        md5,
                        ver,
                        totalSize,
                        type,
                        "2",
                        selfUpdateWay
                    )
                }
            }
        }
    }

    companion object {
        private var instance: SelfUpdateManager? = null

        @JvmStatic
        fun getInstance(context: Context): SelfUpdateManager {
            if (instance == null) instance = SelfUpdateManager()
            return instance!!
        }
    }

    /**
     * 开始自更新流程
     * @param mActivity
     * @param from 区分从哪起请求自更新，后面根据不同时机限制更新频率
     * @param listener
     */
    fun requestSelfUpdate(mActivity: FragmentActivity, from: String?, listener: SelfUpdateCallback?) {
        //如果正在更新弹窗或者已经请求了自更新，直接返回
        if (updating) return

        //如果是精简模式，直接返回
        if (!SelectModeManager.isFullMode()) return

        //如果法律条款或隐私条款有更新时，直接返回，不走自更新
        if (PreferenceHelper.getLocalSettingPrefs()
                .getBoolean("is_agreement_update") ||
            PreferenceHelper.getLocalSettingPrefs()
                .getBoolean("is_privacy_update")
        ) {
            return
        }

        //如果没到请求自更新的时机，直接返回
        if (!shouldCheckUpdate(from)) return

        //更新标志位
        updating = true
        //记录请求自更新入口
        this.from = from
        //上报自更新接口请求
        AnalyticsManage.reportApiRequest("selfUpdate")
        "$tag selfUpdateRequest from : $from"
        //开始请求自更新
        GlobalScope.launch(Dispatchers.Main) {
            // A thrown exception also reports -2 to the listener, but unlike an error code it
            // shows no latest-version toast.
            try {
                // Only the repository call runs on IO; the rest resumes on Main so dialogs and
                // toasts can be shown.
                val selfUpdateResp =
                    withContext(Dispatchers.IO) { Injection.provideRepository().selfUpdateReq(BaseReq()) }
                if (selfUpdateResp.errorCode == 0) {
                    //自更新接口请求成功，上报后台
                    AnalyticsManage.reportApiRequestSuccess("selfUpdateSuccess")
                    // Cleared before dealSelfUpdateData, so the flag covers only the network round
                    // trip and not the prompts.
                    updating = false
                    "$tag selfUpdateRequest success mType = ${selfUpdateResp.policy}"
                    dealSelfUpdateData(mActivity, selfUpdateResp, listener)
                } else {
                    "$tag selfUpdateRequest from : $from callBack errorCode : ${selfUpdateResp.errorCode}"
                    updating = false
                    listener?.selfUpdate(-2)
                    showLatestVersionTip()
                }
            } catch (throwable: Exception) {
                updating = false
                listener?.selfUpdate(-2)
            }
        }
    }

    /**
     * 更新当前自更新状态标识
     * @param updating
     */
    fun setUpdating(updating: Boolean) {
        this.updating = updating
    }


    /**
     * 处理自更新接口请求成功的数据
     * @param mActivity
     * @param selfUpdateResp
     * @param listener
     */
    fun dealSelfUpdateData(
        mActivity: FragmentActivity, selfUpdateResp: SelfUpdateResp?, listener: SelfUpdateCallback?
    ) {
        // Only past this check is recordRequestTime reached, so a null or failed response leaves
        // the entry's time limit unchanged and the next call from it may retry at once.
        if (selfUpdateResp == null || selfUpdateResp.errorCode != 0) {
            //没有更新信息，做后续的处理
            "$tag dealSelfUpdateData selfUpdateResp == null"
            listener?.selfUpdate(-2)
            showLatestVersionTip()
            return
        }

        //更新自更新请求的时间限制
        recordRequestTime(from)

        //更新时会用到的数据，先保存在内存里
        policy = selfUpdateResp.policy
        title = selfUpdateResp.title
        content = selfUpdateResp.content
        ver = selfUpdateResp.ver
        verName = selfUpdateResp.verName
        downloadUrl = selfUpdateResp.fileUrl
        md5 = selfUpdateResp.md5
        totalSize = selfUpdateResp.totalSize

        //如果md5为空，或者下载地址为空，或者policy为3，则不给更新提示
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(downloadUrl) || policy == 3) {
            if (TextUtils.isEmpty(md5)) {
                "$tag dealSelfUpdateData mMd5 == null"
            } else {
                "$tag dealSelfUpdateData mDownloadUrl == null mType: $policy"
            }
            //做后续的处理
            listener?.selfUpdate(policy)
            // The listener still receives the policy, so a caller can tell policy 3 apart from the
            // -2 failure code.
            showLatestVersionTip()
            return
        } else {
            // Persisted before any prompt because showSelfTipDialog, startUninstallCheck and
            // onUpdateFound read it back through getPendingUpdateInfo.
            SelfUpdatePrefs.saveUpdateInfo(
                MarketApplication.getRootContext(),
                title,
                content,
                ver,
                verName,
                policy,
                downloadUrl,
                md5,
                totalSize
            )

            //回调自更新的类型，一些后续处理需要
            listener?.selfUpdate(policy)

            //版本检查通过后，做更新提示
            val pkgName = selfUpdateResp.getpName()
            // A prompt follows only when AppInstallChecker.needUpdate reports true for the
            // response's package and ver; otherwise nothing more happens, not even the
            // latest-version toast.
            val isHigher =
                AppInstallChecker.needUpdate(MarketApplication.getRootContext(), pkgName,  selfUpdateResp.ver)
            if (isHigher) {
                handleUpdateType(mActivity)
            }
        }
    }

    /**
     * 根据自更新类型决定是否做更新提示
     * @param mActivity
     */
    private fun handleUpdateType(mActivity: FragmentActivity) {
        "$tag doDiffThingWithGetData mType = $policy"
        
        // Policy 3 never reaches here, so any value other than 1 or 2 (such as 0) ends in the
        // latest-version toast.
        when (policy) {
            1 -> {
                //强制更新，做强提示
                showUpdateTip(mActivity, 1)
            }

            2 -> {
                //非强制，做弱提示
                showUpdateTip(mActivity, 2)
            }

            else -> showLatestVersionTip()
        }
    }

    /**
     * 配置接口请求后处理数据，并依据config中的时间间隔配置再下一次请求定时任务
     * @param configurationInfoUpdateResp
     */
    fun saveConfiguration(configurationInfoUpdateResp: ConfigurationInfoResp?) {
        // Any exception is dropped, and the prefs write, the update-checker notice and osAppUpdate
        // are skipped together.
        try {
            if (configurationInfoUpdateResp == null || configurationInfoUpdateResp.errorCode != 0) return
            PreferenceHelper.getLocalSettingPrefs()
                .putString(
                    "market_config_info",
                    Gson().toJson(configurationInfoUpdateResp)
                )
            // In queryConfiguration this runs before applyConfiguration, so the homeConf used for
            // scheduling below is the value already in AppConfig, not the one in this response.
            UpdateChecker.getInstance().onConfigUpdated(configurationInfoUpdateResp)
            AppConfig.osAppUpdate = configurationInfoUpdateResp.osAppUpdate
            //下一次获取配置的时间
            scheduleNextRequest(
                "home_splash_configuration_req",
                AppConfig.homeConf
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 从配置接口返回值中取值给配置字段赋值
     * @param configurationInfoUpdateResp
     */
    fun applyConfiguration(configurationInfoUpdateResp: ConfigurationInfoResp?) {
        try {
            if (configurationInfoUpdateResp == null || configurationInfoUpdateResp.errorCode != 0) return
            //请求间隔
            AppConfig.backMarket = configurationInfoUpdateResp.backMarket
            AppConfig.wifiConnect = configurationInfoUpdateResp.wifiConnect
            AppConfig.wakeUp = configurationInfoUpdateResp.wakeUp
            AppConfig.homeZero = configurationInfoUpdateResp.homeZero
            AppConfig.homeConf = configurationInfoUpdateResp.homeConf
        } catch (e: Exception) {
        }
    }

    /**
     * 根据sp里保存的policy值判断此次是否允许请求自更新
     * @param from
     */
    fun shouldCheckUpdate(from: String?): Boolean {
        //根据sp里保存的policy（更新类型）的值，来判断是否允许此次自更新请求
        val policy = PreferenceHelper.getSelfUpdatePrefs()
            .getInt("policy", 2)
        // A saved policy of 1 skips the time limit entirely; with nothing saved the default 2
        // falls through to the time check.
        if (policy == 1) {
            return true
        }
        //取sp保存的限制自更新接口请求的时间值，通过和当前时间对比决定是否真正允许调用自更新
        val limit = AppStatusUtils.getTimeMillis(MarketApplication.getRootContext(), from)
        // Strictly greater: with a stored limit of 1,000,000 ms, a call at 1,000,000 is refused
        // and one at 1,000,001 is allowed.
        return System.currentTimeMillis() > limit
    }

    /**
     * 显示最新版本提示
     */
    fun showLatestVersionTip() {
        if (showLatestTip) {
            // Needs context, so this must not run after release when showLatestTip is true.
            ToastUtils.showShortToast(context!!.getString(R.string.zy_already_latest_version))
        }
    }

    /**
     * 配置接口请求及处理返回值
     */
    fun queryConfiguration() {
        // Launched without a dispatcher and then moved to IO; any Throwable is dropped and nothing
        // here retries the query.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val source = Injection.provideRepository()
                    val reqData = BaseReq()
                    val resp: ConfigurationInfoResp =
                        source.queryConfiguration(reqData)
                    // saveConfiguration and applyConfiguration check errorCode again themselves,
                    // so direct calls are filtered in the same way.
                    if (resp.errorCode == 0) {
                        saveConfiguration(resp)
                        //限制自更新请求的时间
                        applyConfiguration(resp)
                        //OAID的证书地址，每次配置接口请求后更新
                        AppConfig.oaidCertUrl = resp.oaidZmCertUrl
                         // Runs after the new certificate address has been stored in AppConfig.
                         SenderDataProvider.checkAndUpdateOAIDCertPem()
                     }
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * 控制强提示，弱提示的显示
     * @param mActivity
     * @param type
     */
    private fun showUpdateTip(mActivity: FragmentActivity, type: Int) {
        //updateType不为0时不给提示
        if (updateType != 0) return
        if (TextUtils.isEmpty(downloadUrl)) {
            "$tag showUpdateTip updateType==2 || mDownloadUrl ==null"
            showLatestVersionTip()
            return
        }
        //只有这几个入口才给更新提示
        if (TextUtils.equals(from, "splash.resume") ||
            TextUtils.equals(from, "setting.in") ||
            TextUtils.equals(from, "setting.user")
        ) {
            // Entries other than the three above get neither a prompt nor a toast, and a released
            // manager (context or handler null) shows nothing.
            if (context == null || handler == null) return
            showSelfTipDialog(mActivity, type)
        }
    }

    /**
     * 强提示（type为1）：强制更新弹窗
     * 弱提示（type为2）：wifi下自动下载，或者显示更新提示弹窗
     * @param mActivity
     * @param type
     */
    @SuppressLint("SuspiciousIndentation")
    private fun showSelfTipDialog(mActivity: FragmentActivity, type: Int) {
        // Reads the info saved in dealSelfUpdateData; any exception, including missing saved info,
        // ends the prompt quietly.
        try {
            val updateInfo: SelfUpdateInfo = SelfUpdatePrefs.getPendingUpdateInfo()
            when (type) {
                1 -> if (context != null) {
                    if (forceUpdateManager == null) {
                        // The force dialog is shown only when the manager is first created here.
                        forceUpdateManager =
                            ForceUpdateManager(mActivity, updateInfo!!).also { it.showForceUpdateDialog() }
                    }
                }

                2 -> {
                    //自动更新
                    //wifi下自动更新开启，连着wifi，没有下载好的自更新包，并且不是手动去设置自更新，直接开始下载
                    val autoUpdate: Boolean =
                        PreferenceHelper.getSelfUpdatingPrefs()
                            .getBoolean("selfUpdateWifiAuto", true)
                    if (autoUpdate && SelfUpdateUtil.isWifiConnected(context)
                        && !updateInfo!!.isSelfUpdateDownloaded && from != "setting.user"
                    ) {
                        // Starts the download without a dialog; code 0 and way "0" reach
                        // addUpdateTask through the handler.
                        onFailure(0, "0")
                    } else {
                        //显示自更新弱提示
                        if (SelfUpdateUtil.isPopIntervalElapsed() || from == "setting.user") {
                            // The dialog gets this manager as its listener, so the user's choice
                            // comes back through the UpdateCallback methods.
                            hintDialog =
                                HintUpdateDialog.newInstance(updateInfo)
                            hintDialog?.setListener(this)
                            hintDialog?.showByTag(mActivity)
                        }
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            "$tag showSelfTipDialog Exception : ${e.message}"
        }
    }

    /**
     * 在子线程里查找已下载的自更新包，有则交给onUpdateFound处理
     */
    fun startUninstallCheck() {
        thread = object : Thread() {
            override fun run() {
                super.run()
                synchronized(this) {
                    // Cleared before the lookup, so it ends up false even when no downloaded
                    // package is found.
                    AppConfig.uninstallCheckPending = false
                    val updateInfo: SelfUpdateInfo? = SelfUpdatePrefs.getPendingUpdateInfo()
                    val downloadedTasks =
                        SelfUpdateUtil.getDownloadedTasks(context, updateInfo?.mMd5)
                    if (downloadedTasks.isNotEmpty()) {
                        // Only the first match is used; it is passed as silent with no
                        // auto-install.
                        onUpdateFound(downloadedTasks[0], true, false)
                    }
                }
            }
        }
        thread!!.start()
    }

    /**
     * 隐藏更新提示弹窗
     */
    fun dismissUpdateDialogs() {
        // The null checks let this run whether or not either prompt was ever shown.
        if (forceUpdateManager != null) forceUpdateManager!!.hideDialogProgress()
        if (hintDialog != null) {
            hintDialog!!.updateNetworkHint()
        }
    }

    /**
     * 开始下载自更新包，只会执行一次
     * @param code
     * @param selfUpdateWay 触发方式
     */
    override fun onFailure(code: Int, selfUpdateWay: String) {
        // Only the first call with a live handler does anything; later calls are ignored even with
        // a different code or way.
        if (handler != null && !messageSent) {
            messageSent = true
            // Runs before posting, so a missing local package only adds a toast and the download
            // message is still sent.
            checkDownloadedApk()
            val msg = Message.obtain()
            msg.what = 0
            msg.arg1 = code
            msg.obj = selfUpdateWay
            // handleMessage runs later on the main looper, so addUpdateTask happens after this
            // method returns.
            handler?.sendMessage(msg)
            AnalyticsManage.reportSelfUpdateStartDownload("2", selfUpdateWay)
        }
    }

    /**
     * 检查本地包存在不存在，不存在提示重新下载
     */
    private fun checkDownloadedApk() {
        // With md5 "abc" and ver 120 this checks downloadDir/UpdateSelf/Update_abc_120.apk.
        val fileName = "Update_" + md5 + "_" + ver
        val fileDir = File(AppConfig.downloadDir + File.separator + "UpdateSelf")
        val file = File(fileDir, "$fileName.apk")
        if (!file.exists()) {
            ToastUtils.showShortToast(context?.resources?.getString(R.string.zy_setting_download_update_apk_hint))
        }
    }


    override fun onUpdateFound(task: DownloadTask?, silent: Boolean, autoInstall: Boolean) {
        if (task == null) return
        try {
            val apkFile = task.getFile()
            if (apkFile != null && apkFile.exists()) {
                // The task is removed from DownloadManager before installing, and the install uses
                // the saved update info rather than the task itself.
                DownloadManager.getInstance().removeTask(task)
                val updateInfo = SelfUpdatePrefs.getPendingUpdateInfo()
                if (updateInfo != null) {
                    // Cleared only when both the apk file and the saved info exist, right before
                    // installApk.
                    AppConfig.selfUpdatePending = false
                    SelfUpdateUtil.installApk(updateInfo, silent, autoInstall)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 关闭弹窗，清理消息并释放引用
     */
    fun release() {
        // Pending message 0 is removed before context is cleared, so a queued download cannot
        // reach handleMessage with a null context.
        try {
            hintDialog?.dismiss()
            if (handler != null) {
                if (handler!!.hasMessages(0)) {
                    handler!!.removeMessages(0)
                }
                handler = null
            }
            forceUpdateManager?.release()
            context = null
            hintDialog = null
        } catch (e: Exception) {
        }
    }

    /**
     * 记录下次允许从该入口请求自更新的时间
     *
     * @param from
     */
    private fun recordRequestTime(from: String?) {
        // An empty or null entry records nothing.
        if (TextUtils.isEmpty(from)) return
        // Entries not named below store the current time, so shouldCheckUpdate allows them again
        // as soon as the clock moves on; with backMarket 600, splash.resume stores now plus
        // 600,000 ms.
        var reqTime = System.currentTimeMillis()
        if ("splash.resume" == from) {
            reqTime += (AppConfig.backMarket * 1000).toLong()
        } else if ("wifi.change" == from) {
            reqTime += (AppConfig.wifiConnect * 1000).toLong()
        } else if ("screen_on".contains(from!!)) {
            reqTime += (AppConfig.wakeUp * 1000).toLong()
        }
        AppStatusUtils.saveTimeMillis(MarketApplication.getRootContext(), from, reqTime)
    }

    /**
     * 配置接口请求过程中的（下一次请求时间点）
     * @param key 不同请求不同的Key_Value值，区分不同的定时任务使用
     * @param time 间隔时间，home_auto_update_req和home_splash_configuration_req为秒，其余为分钟
     */
    fun scheduleNextRequest(key: String, time: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // For home_splash_configuration_req with time 300 this gives now plus 300,000 ms; for
        // another key, time 5 gives 5 × 60 × 1000, also 300,000 ms.
        var nextRequestTime = currentTimeMillis + (if (TextUtils.equals(
                "home_auto_update_req",
                key
            ) ||
            TextUtils.equals(
                "home_splash_configuration_req",
                key
            )
        ) {
            time
        } else {
            time * 60
        }) * 1000
        AppStatusUtils.saveTimeMillis(MarketApplication.getRootContext(), key, nextRequestTime)
    }

    fun setIgnored(ignored: Boolean) {}
}
