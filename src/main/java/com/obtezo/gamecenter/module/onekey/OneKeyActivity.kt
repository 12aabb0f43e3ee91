/*
 * Shows the apps from a serialized response in a list, offers one button to download or install
 * them all and one to skip, then closes. The response is read from the launch intent in initView,
 * and initData needs it, since it is a lateinit value. initData keeps only apps that are
 * preselected and not yet installed at that version, labels the button with their count, and
 * builds the adapter. The adapter then owns the selection: the button reads it, checks the total
 * size against the non-Wi-Fi rule, and hands it to OneKeyInstallManager. oneKeyDownload queues
 * each app and reports its source only when no task exists yet.
 */
package com.obtezo.gamecenter.module.onekey

import android.annotation.SuppressLint
import android.os.RemoteException
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.onekey.IOneKeyDownloadService
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.base.activity.BaseVBActivity
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.databinding.ZyLayoutActivityOnekeyInstallBinding
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog
import com.obtezo.gamecenter.module.onekey.adapter.OneKeyAdapter
import com.obtezo.gamecenter.module.onekey.data.AppInfoOneKeyBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GetOneKeyAppInfoResp
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppOperatorUtils
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import onekeyinstall.OneKeyInstallManager
import app.reflect.LiveEventBus as MessageBus
import util.DarkModeChecker
import format.NumberFormatter
import statusbar.StatusBarHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.Observable

/**
 * 一键安装
 */
class OneKeyActivity : BaseDownloadVBActivity<ZyLayoutActivityOnekeyInstallBinding>(), View.OnClickListener,
    IOneKeyDownloadService {
    /**
     * Starts with the single title scene added by init and is handed to the adapter.
     */
    val sceneInfoList = ArrayList<SceneInfo>()
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var resp: GetOneKeyAppInfoResp
    var adapter: OneKeyAdapter? = null
    /**
     * Created in initListener; while it is null the total size falls back to 0 and every
     * startInstall call is skipped.
     */
    var oneKeyDownloader: OneKeyInstallManager? = null

    /**
     * Initializers run in declaration order, so sceneInfoList already exists here; moving this
     * block above that field would make add fail on null.
     */
    init {
        addTitleScene()
    }

    // 收到一键安装标记后重新初始化界面
    val installFlagObserver = Observer<Int> { initView() }

    @SuppressLint("SetTextI18n")
    override fun checkData(appInfo: List<AppInfoOneKeyBto>) {
        // With no apps the button invites the user to the home page instead of showing a count.
        if (appInfo.isEmpty()) {
            binding.oneKeyInstall.text = getString(R.string.zy_enter_home_page)
        } else {
            // Only the wording changes per OS: with 3 apps the button reads "全部安装(3)" or
            // "全部下载(3)".
            if (AppUtils.isFreemeOs()) {
                binding.oneKeyInstall.text = "全部安装(" + appInfo.size + ")"
            } else {
                binding.oneKeyInstall.text = "全部下载(" + appInfo.size + ")"
            }
        }
    }

    /**
     * Returns an empty list while no adapter exists, for example when initData finished early.
     */
    fun getSelectedApps(): List<AppInfoOneKeyBto> =
        adapter?.getSelectedApps() ?: emptyList()

    fun addTitleScene() {
        val sceneInfo = SceneInfo().apply {
            scene = "一键安装"
            sceneId = "-1"
            sceneIndex = -1
            sceneType = "title_1"
        }
        sceneInfoList.add(sceneInfo)
    }

    /**
     * Can return null for the same reason; startInstall receives it as is.
     */
    fun getSceneInfoListMap(): HashMap<AppInfoOneKeyBto, ArrayList<SceneInfo>>? =
        adapter?.getSelectedSceneMap()

    override fun getStatusBarStyle(): BaseVBActivity.StatusBarStyle = BaseVBActivity.StatusBarStyle.STATUS_BAR_FLOAT

    override fun getTopBarStyle(): BaseTitleVBActivity.TitleStyle = BaseTitleVBActivity.TitleStyle.TITLE_STYLE_NONE

    override fun initData() {
        // appInfoList comes from a Java-style response and may be null, so both null and empty
        // close the screen before any adapter is built.
        if (null == resp.appInfoList || resp.appInfoList.isEmpty()) {
            finish()
        } else {
            // 埋点一键安装页面曝光
            AnalyticsManage.reportPageExpose("OneKeyInstallPage")
            AppPreferences.getLocalSettingPrefs()
                .putString(
                    "sp_one_key_install",
                    "一键安装曝光"
                )
            val appInfoList: MutableList<AppInfoOneKeyBto> = ArrayList()
            // i counts every module, including skipped ones, so moduleIndex always matches the
            // position in resp.appInfoList: apps of the third module get 2 even if the second had
            // no list.
            for (i in resp.appInfoList.indices) {
                val info = resp.appInfoList[i]
                // 模块数据为空
                if (null == info.appList) {
                    continue
                }
                for (j in info.appList.indices) {
                    val appInfo = info.appList[j]
                    appInfo.moduleIndex = i
                    appInfo.moduleTitleName = info.title
                    val isInstallApp = AppUtils.isPackageVersionInstalled(
                        this@OneKeyActivity,
                        appInfo.packageName,
                        appInfo.versionCode
                    )
                    appInfo.title = info.title
                    // An app is preselected only when the server marked it with 1 and this exact
                    // versionCode is not installed; a lower installed version still counts as not
                    // installed.
                    if (appInfo.isSelect == 1 && !isInstallApp) {
                        appInfoList.add(appInfo)
                    }
                }
            }
            checkData(appInfoList)

            binding.oneKeyRecyclerView.layoutManager = LinearLayoutManager(this)
            // Receives both the full module list and the filtered preselection; the activity is
            // passed as the first argument and again as the last.
            adapter =
                OneKeyAdapter(
                    this,
                    resp.appInfoList,
                    appInfoList,
                    sceneInfoList,
                    this
                )
            binding.oneKeyRecyclerView.adapter = adapter
        }
    }

    override fun initListener() {
        super.initListener()
        oneKeyDownloader = OneKeyInstallManager()
        // Observes through this activity's lifecycle; the observer only calls initView again,
        // which rereads the intent and rebinds clicks but does not rebuild the list.
        MessageBus.observe(this, "SP_ONE_KEY_INSTALL", false, installFlagObserver)
    }

    override fun initView() {
        super.initView()
        // A missing extra makes this non-null cast throw, so the activity must be started with
        // ONE_KEY_APP_DATA set.
        resp = intent.getSerializableExtra(ONE_KEY_APP_DATA) as GetOneKeyAppInfoResp
        binding.oneKeySkip.setOnClickListener(this)
        binding.oneKeyInstall.setOnClickListener(this)
        // The last argument is true only when the system is not in dark mode.
        StatusBarHelper.instance.setStatusBar(this, true, !DarkModeChecker.instance.isDarkMode(this))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.zy_one_key_install -> {
                AnalyticsManage.reportClickEvent("oneKeyAllInstall")
                // Nothing selected means nothing to download, so the screen just closes.
                if (getSelectedApps().isEmpty()) {
                    finish()
                    return
                }
                // The same total is shown in the dialog text and used by the non-Wi-Fi check.
                val totalSize = oneKeyDownloader?.calculateTotalSize(getSelectedApps()) ?: 0L
                val tipStr = getString(
                    R.string.zy_one_key_package_dialog_tip,
                    NumberFormatter.instance.formatSize(totalSize)
                )
                // A true result means the download may start at once; otherwise the dialog decides
                // later through one of the callbacks below.
                val downloadNow = AppOperatorUtils.checkNonWifiDownload(
                    this,
                    tipStr,
                    totalSize,
                    object : NonWifiDownloadDialog.ChoiceCallback {
                    override fun onEnable() {
                        ToastUtils.showShortToast(getString(R.string.one_key_inatall_text))
                        // The dialog's enable choice passes 0, the same value as the immediate
                        // path below.
                        oneKeyDownloader?.startInstall(
                            getSelectedApps(), getSceneInfoListMap(), 0, this@OneKeyActivity
                        )
                        finish()
                    }

                    override fun onDisable() {
                        ToastUtils.showShortToast(getString(R.string.one_key_inatall_text))
                        // The dialog's disable choice passes 1; every path shows the same toast
                        // and closes afterwards.
                        oneKeyDownloader?.startInstall(
                            getSelectedApps(), getSceneInfoListMap(), 1, this@OneKeyActivity
                        )
                        finish()
                    }
                })
                if (downloadNow) {
                    ToastUtils.showShortToast(getString(R.string.one_key_inatall_text))
                    // The selection is read from the adapter again at this moment, not reused from
                    // the size calculation.
                    oneKeyDownloader?.startInstall(getSelectedApps(), getSceneInfoListMap(), 0, this)
                    finish()
                }
            }
            R.id.zy_one_key_skip -> {
                AnalyticsManage.reportClickEvent("oneKeySkip")
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 记录一键安装页面销毁
        AppPreferences.getLocalSettingPrefs()
            .putString(
                "sp_one_key_install_Destroy",
                "一键安装"
            )
        MessageBus.clear()
        // Runs after super.onDestroy, so the adapter is refreshed during teardown.
        adapter?.refreshHolder()
    }

    override fun onEmptyViewCreated(emptyView: View) {
        super.onEmptyViewCreated(emptyView)
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
    }

    companion object {
        /**
         * Intent extra key read in initView; its value must be a GetOneKeyAppInfoResp.
         */
        const val ONE_KEY_APP_DATA = "appData"
    }

    override fun update(observable: Observable?, any: Any?) {
    }

    override fun onDownloadServiceBind() {
    }

    override fun onApkDownloading(downloadTask: DownloadTask?) {
    }

    override fun onDownloadProgressUpdate(downloadTask: DownloadTask?) {
    }

    override fun onDownloadPaused(downloadTask: DownloadTask?) {
    }

    override fun onFileNotFound(downloadTask: DownloadTask?) {
    }

    override fun onDownloadComplete(downloadTask: DownloadTask?) {
    }

    override fun onInstalling(downloadTask: DownloadTask?) {
    }

    override fun onInstallFailed(downloadTask: DownloadTask?) {
    }

    override fun onInstallSuccess(downloadTask: DownloadTask?) {
    }

    override fun onSdcardLost(downloadTask: DownloadTask?) {
    }

    override fun onNoEnoughSpace(downloadTask: DownloadTask?) {
    }

    override fun onDownloadHttpError(downloadTask: DownloadTask?) {
    }

    /**
     * Declared for callers through IOneKeyDownloadService, which may expect RemoteException.
     */
    @Throws(RemoteException::class)
    override fun oneKeyDownload(downloadInfoBean: DownloadInfoBean, scene: String) {
        // 尚无下载任务时上报来源
        val task = DownloadServiceLauncher.getDownloadTask(
            this@OneKeyActivity, downloadInfoBean.packageName, downloadInfoBean.versionCode
        )
        // The source click is reported only for a package and version with no existing task, so
        // adding an app that is already queued does not report it twice.
        if (null == task) {
            SourceReportManage.reportClickButton(
                scene, downloadInfoBean.trackData, downloadInfoBean.orderState,
                SourceReportManage.getInstallState(
                    this@OneKeyActivity, downloadInfoBean.packageName
                )
            )
        }
        // Runs in both cases, so an existing task is passed to addDownloadApk again.
        addDownloadApk(downloadInfoBean)
    }
}
