/*
 * Shows the market frame's first usable page in a container, or an empty or retry view when
 * loading fails. initData calls loadMarketFrame, which checks the network before asking
 * MainViewModel. The observer then passes the response to showFirstPage, which stores the frame
 * globally and puts a MainCommonFragment into the container. That fragment reports download clicks
 * back through startDownloadApp and downloadPause, and each download event refreshes its adapter
 * for the affected package. The menu's action leaves this mode by saving full mode and relaunching
 * the app.
 */
package com.obtezo.gamecenter.module.basic

import android.content.Intent
import android.os.RemoteException
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.download.DownloadActionListener
import app.download3.DownloadTask
import com.evnotix.gamecenter.R
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ActivityBasicModeMainBinding
import com.obtezo.gamecenter.module.main.MainViewModel
import com.obtezo.gamecenter.module.main.fragment.MainCommonFragment
import com.obtezo.gamecenter.module.search.SearchActivity
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.DensityUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ToastUtils
import ui.popup.FullModeMenuPopup

/**
 * 基础模式首页：只提供浏览、下载与安装。市场框架的第一页（非社区页）显示在容器里，
 * 工具栏有搜索和菜单，菜单里可切换回完整模式（重新从启动页进入）。
 */
class BasicModeActivity : BaseDownloadVBActivity<ActivityBasicModeMainBinding>(), DownloadActionListener {

    private lateinit var mainViewModel: MainViewModel
    private var pageFragment: MainCommonFragment? = null
    private var menuPopup: FullModeMenuPopup? = null
    private var lastBackPressTime: Long = -1

    override fun getTopBarStyle(): BaseTitleVBActivity.TitleStyle = BaseTitleVBActivity.TitleStyle.TITLE_STYLE_NONE

    override fun supportLoadAndRetry(): Boolean = true

    override fun initView() {
        super.initView()
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        binding.searchButton.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        binding.switchModeButton.setOnClickListener { showMenu(it) }
    }

    override fun initListener() {
        super.initListener()
        // Only the last handler receives a response; the second and third both fall back to the
        // empty view, whose click retries the load.
        mainViewModel.marketFrameLiveData.observe(this, BaseObserver.handleResult(
            { },
            { showEmptyView() },
            { showEmptyView() },
            { resp -> showFirstPage(resp) }
        ))
    }

    override fun initData() {
        loadMarketFrame()
    }

    private fun loadMarketFrame() {
        // With no network the request is not sent; the retry view and a toast appear, and clicking
        // the retry view calls this method again.
        if (AppUtils.getNetworkType(this) == -1) {
            showRetryView()
            ToastUtils.showShortToast(getString(R.string.zy_no_network_error))
            return
        }
        showLoadingView()
        mainViewModel.loadMarketFrame()
    }

    private fun showFirstPage(resp: GetCMSMarketFrameResp?) {
        // Takes the first page whose type is not 9; a null response, a null list or a list of only
        // such pages leads to the empty view and leaves the stored frame unchanged.
        val page = resp?.pageList?.firstOrNull { it.pageType != 9 }
        if (page == null) {
            showEmptyView()
            return
        }
        MarketApplication.setMarketFrameResp(resp)
        showContentView()
        val sceneInfo = SceneInfo()
        sceneInfo.scene = page.pageName
        sceneInfo.sceneId = page.pageId.toString()
        sceneInfo.sceneIndex = 0
        sceneInfo.sceneType = "title_1"
        // 有子菜单的页（如首页）和完整模式一样显示其第一个子页
        val pageId = page.subMenu?.firstOrNull()?.pageId ?: page.pageId
        val fragment = MainCommonFragment.newInstance(pageId, 0, page.pageName, arrayListOf(sceneInfo))
        // Registering this activity lets the fragment's download buttons reach startDownloadApp
        // and downloadPause below.
        fragment.setDownloadCallBackInterface(this)
        // commitNow applies the replace before pageFragment is set, and allowing state loss keeps
        // a response that arrives after the state was saved from throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.zy_basic_fl_container, fragment)
            .commitNowAllowingStateLoss()
        pageFragment = fragment
    }

    private fun showMenu(anchor: View) {
        // The popup is built on first use and reused; its action dismisses it before leaving the
        // mode.
        if (menuPopup == null) {
            menuPopup = FullModeMenuPopup(this, DensityUtils.dp2px(this, 12f), Gravity.TOP or Gravity.START) {
                menuPopup?.dismiss()
                switchToFullMode()
            }
        }
        menuPopup?.show(anchor)
    }

    /**
     * 与设置页切到基础模式相反：上报模块先切到完整模式，再保存模式、初始化终端信息，最后从启动页重新进入。
     */
    private fun switchToFullMode() {
        val mode = SelectModeConfig.FULL_MODE
        AnalyticsManage.applySelectModeConfig(mode)
        SourceReportManage.applyModeConfig(mode)
        SelectModeManager.setCurrentMode(mode)
        SenderDataProvider.initFullModeItialize()
        // The app is relaunched with zero delay, and this activity finishes so it is not left
        // under the new start.
        AppUtils.launchAppDelayed(this, false, 0L)
        finish()
    }

    override fun onBackPressed() {
        val now = SystemClock.elapsedRealtime()
        // A second press within 2000 ms exits: a press at 10000 shows the toast and records 10000,
        // a press at 11500 is 1500 later and exits, while one at 12500 would toast again.
        if (now - lastBackPressTime > 2 * 1000) {
            ToastUtils.showShortToast(getString(R.string.zy_exit_press_again))
            lastBackPressTime = now
        } else {
            MarketApplication.getInstance().applicationExit()
            finish()
        }
    }

    override fun onEmptyViewCreated(emptyView: View) {
        super.onEmptyViewCreated(emptyView)
        emptyView.setOnClickListener { loadMarketFrame() }
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        retryView.setOnClickListener { loadMarketFrame() }
    }

    override fun startDownloadApp(info: DownloadInfoBean) {
        try {
            // If adding the download throws a RemoteException, the page is not refreshed and the
            // error is dropped.
            addDownloadApk(info)
            refreshPage(info.packageName)
        } catch (e: RemoteException) {
        }
    }

    override fun downloadPause(packageName: String, versionCode: Long): Boolean {
        try {
            // Returns false when the pause call to the download service fails.
            return pauseDownloadApk(packageName, versionCode)
        } catch (e: RemoteException) {
        }
        return false
    }

    private fun refreshPage(packageName: String?) {
        // Does nothing until showFirstPage has created a fragment; the package name, possibly
        // null, goes to the adapter's filterData.
        pageFragment?.adapter?.filterData(packageName)
    }

    override fun onDownloadServiceBind() {}

    override fun onApkDownloading(task: DownloadTask?) {}

    /**
     * Progress, pause, completion, errors and install success refresh the page; onInstallFailed
     * and onApkDownloading leave it as it is.
     */
    override fun onDownloadProgressUpdate(task: DownloadTask?) = refreshPage(task?.packageName)

    override fun onDownloadPaused(paramDownloadTask: DownloadTask?) = refreshPage(paramDownloadTask?.packageName)

    override fun onDownloadComplete(task: DownloadTask?) = refreshPage(task?.packageName)

    override fun onDownloadHttpError(task: DownloadTask?) = refreshPage(task?.packageName)

    override fun onInstalling(task: DownloadTask?) = refreshPage(task?.packageName)

    override fun onInstallSuccess(task: DownloadTask?) = refreshPage(task?.packageName)

    override fun onInstallFailed(task: DownloadTask?) {}

    override fun onFileNotFound(task: DownloadTask?) = refreshPage(task?.packageName)

    override fun onSdcardLost(task: DownloadTask?) = refreshPage(task?.packageName)

    override fun onNoEnoughSpace(task: DownloadTask?) = refreshPage(task?.packageName)
}
