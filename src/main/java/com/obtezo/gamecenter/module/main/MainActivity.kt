/*
 * Runs the store's main screen. It asks the view model for the page frame, builds one fragment per
 * page plus a bottom tab navigator, and swaps pages by hiding and showing fragments in one
 * container. After each usable frame it requests the configuration, which drives agreement and
 * privacy prompts, SDK switches and self-update checks. Event-bus observers refresh pages, reload
 * the frame or update the update badge, and download callbacks are passed to the fragment at
 * clickIndex. initView creates mainViewModel and initIntent sets the shared selfUpdateManager, so
 * both must run before initData, initListener and the observers that use them.
 */
package com.obtezo.gamecenter.module.main

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.gson.Gson
import com.obtezo.gamecenter.account.AssociateMemberManager
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.base.activity.BaseVBActivity
import com.obtezo.gamecenter.common.PageAssemblyActivity
import com.obtezo.gamecenter.common.dialog.AccountToAssociatePromptDialog
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ZyActivityMainBinding
import com.obtezo.gamecenter.dialog.AgreementPrivacyChangeDialog
import com.obtezo.gamecenter.dialog.TimeMismatchDialog
import com.obtezo.gamecenter.module.fenvezo.AdManager
import com.fenvezo.polyunion.newedition.contract.InitSDKListener
import com.gyf.immersionbar.ImmersionBar
import app.indicator.IndicatorAnimator
import com.obtezo.gamecenter.module.appupdate.AppUpdateModule
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity
import com.obtezo.gamecenter.module.main.community.CommunityFragment
import com.obtezo.gamecenter.module.main.fragment.MainMenuFragment
import com.obtezo.gamecenter.module.mine.MarketManageFragment
import com.obtezo.gamecenter.module.mine.reserve.ReserveDownloadLogic
import com.obtezo.gamecenter.module.mine.reserve.ReserveRemindHelper
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig
import com.obtezo.gamecenter.module.updateself.SelfUpdateHelper
import com.obtezo.gamecenter.module.updateself.SelfUpdateManager
import com.obtezo.gamecenter.module.updateself.SelfUpdateUtil
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp
import com.obtezo.gamecenter.network.response.GeneralizeCommonResp
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppOperatorUtils
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.CacheUtils
import com.obtezo.gamecenter.utils.DensityUtils
import com.obtezo.gamecenter.utils.ExternalDownloadUtils
import com.obtezo.gamecenter.utils.PreferenceHelper
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.StatusBarUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.obtezo.gamecenter.utils.TypefaceManager
import com.obtezo.gamecenter.widgets.ExitUninstallTipDialog
import com.evnotix.gamecenter.R

import app.download.DownloadActionListener
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import app.image.ImageLoader as ImageLoadHelper
import app.settings.AppSettings
import app.update.UpdateChecker
import app.update2.UpdateAppInfo
import app.reflect.LiveEventBus as AppEventBus
import app.ads2.AdSdkInitializer
import zennorio.ZennoRioManager
import onekeyinstall.OneKeyInstallManager
import app.download5.DownloadManager as DownloadTaskManager
import handler.MainHandlerHolder
import observable.DownloadObservable
import app.download4.AppUtils as TimeFormatUtils
import network.NetworkUtils
import constants.AnalyticsEvent
import config.AppConfig
import app.policy.PolicyLinks as WebViewLauncher
import callback.AgreementCallback
import callback.TimeMismatchCallback

import me.jessyan.autosize.AutoSizeConfig

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import java.util.ArrayList
import java.util.HashMap
import java.util.Observable

/**
 * Acts as the download callback target for its MainMenuFragment pages and registers itself with
 * DownloadObservable in initListener.
 */
class MainActivity : BaseDownloadVBActivity<ZyActivityMainBinding>(), DownloadActionListener {
    /**
     * Each index matches a tab in the page frame; the list is cleared and refilled on every
     * successful frame load, so indexes from an older frame may no longer exist.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Public flag; only the first usable frame handled while it is true is written to the
     * "marketframe" cache, and handling that frame sets it to false.
     */
    var firstMarketFrameCache: Boolean = true
    /**
     * Starts at -1, so the first back press in handleBackExit falls outside the two-second window
     * and only shows the toast.
     */
    private var lastBackPressTime: Long = -1

    private var agreementPrivacyDialog: AgreementPrivacyChangeDialog? = null
    private var oneKeyInstallManager: OneKeyInstallManager? = null
    /**
     * Set only when the floating icon image loads; switchFragment shows the floating container
     * only while this is true and isCloseSuspension is false.
     */
    var isRequestImageSuccess = false
    /**
     * Once the user closes the floating icon, this stays true for the activity's lifetime and
     * keeps the icon hidden on tab switches.
     */
    var isCloseSuspension = false

    private var emptyRefreshButton: TextView? = null

    override fun isDarkMode(): Boolean = false

    override fun supportLoadAndRetry(): Boolean {
        return true
    }

    override fun getTopBarStyle(): BaseTitleVBActivity.TitleStyle = BaseTitleVBActivity.TitleStyle.TITLE_STYLE_NONE

    override fun getStatusBarStyle(): BaseVBActivity.StatusBarStyle = BaseVBActivity.StatusBarStyle.STATUS_BAR_FLOAT

    override fun initView() {
        super.initView()
        // A position passed by whoever started the activity; onCreate assigns the saved-state
        // value after super.onCreate returns.
        lastFragmentPosition = intent.getIntExtra("lastFragmentPosition", 0)
        AppOperatorUtils.clearReserveStates()
        // Status bar text and navigation icons turn dark only outside night mode, and the
        // navigation bar is black at night and white otherwise.
        ImmersionBar.with(this)
            .statusBarDarkFont(!StatusBarUtils.isNightMode())
            .navigationBarColor(if (StatusBarUtils.isNightMode()) com.alimm.tanx.ui.R.color.black else com.alimm.tanx.ui.R.color.white)
            .navigationBarDarkIcon(!StatusBarUtils.isNightMode())
            .init()
        // Must come before checkVersionUpgrade and any call that reads mainViewModel, because the
        // field is lateinit.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        checkVersionUpgrade()
        oneKeyInstallManager = OneKeyInstallManager()

        // Stored as a decimal string of epoch milliseconds; onDestroy parses it back with toLong
        // to measure how long the market stayed open.
        PreferenceHelper.getLocalSettingPrefs().putString(
            "start_market_time",
            System.currentTimeMillis().toString()
        )
        emptyRefreshButton = findViewById(R.id.empty_refresh_btn)
        emptyRefreshButton?.setOnClickListener {
            loadMarketFrameInfo()
        }
        // The next four values record the current ui mode, language, font scale and density so
        // they can be read later from the config-change preferences.
        val uiMode =
            getApplication().getResources().getConfiguration().uiMode
        val language =
            getApplication().getResources().getConfiguration().locale.language
        val fontScale =
            getApplication().getResources().getConfiguration().fontScale
        val densityDpi =
            getApplication().getResources().getConfiguration().densityDpi
        PreferenceHelper.getConfigChangePrefs().putInt("sp_config_ui_mode", uiMode)
        PreferenceHelper.getConfigChangePrefs().putString("sp_config_language", language)
        PreferenceHelper.getConfigChangePrefs().putFloat("sp_config_font_scale", fontScale)
        PreferenceHelper.getConfigChangePrefs().putInt("sp_config_density_dpi", densityDpi)
        initAutoSize()

        // Old-account users on a supported build see the association prompt one second later,
        // posted on the main handler so it runs after initView returns.
        if (AssociateMemberManager.isSupported() && ZMGameAccount.isLoginOldAccount()) {
            MainHandlerHolder.getMainHandler().postDelayed({
                showAccountAssociatePrompt()
            }, 1000L)
        }
    }

    override fun initData() {
        // Records the launch timestamp before the frame request starts.
        AppConfig.lastLaunchTime = System.currentTimeMillis()
        loadMarketFrameInfo()
    }

    override fun initIntent(): Boolean {
        // Opened from a notification, the app detail page for the intent's packageName extra is
        // launched on top of this screen.
        if (intent.getBooleanExtra("isFromNotification", false)) {
            openNotificationDetail()
        }
        PreferenceHelper.getLocalSettingPrefs().putString("versioname", "29")
        // Assigns the companion-level manager that onQueryConfigSuccess, onResume, onDestroy and
        // selfUpdateMobileObserver all use.
        selfUpdateManager = SelfUpdateManager()
        // Paused downloads are resumed only in full mode, and only on Wi-Fi or when installing
        // over mobile data is switched on.
        if (SelectModeConfig.FULL_MODE == SelectModeManager.getCurrentMode()
            && (AppUtils.isWifiNetwork(this) || AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON)
        ) {
            DownloadServiceLauncher.resumeAllTasks(this)
        }
        return super.initIntent()
    }

    /**
     * Back asks for confirmation through the uninstall-tip dialog when it has entries; confirming
     * exits the whole application, and cancelling does nothing.
     */
    override fun onBackPressed() {
        try {
            val tips = ExitUninstallTipDialog.findUninstallable(applicationContext)
            if (tips.isNotEmpty()) {
                val dlg = ExitUninstallTipDialog()
                dlg.setListener(object : ExitUninstallTipDialog.OnExitTipListener {
                    override fun onConfirm() {
                        MarketApplication.getInstance().applicationExit()
                        finish()
                    }

                    override fun onCancel() {
                    }

                    override fun onDismiss() {
                    }
                })
                dlg.showByTag(this)
                return
            }
            handleBackExit()
        } catch (e: Throwable) {
            handleBackExit()
        }
    }

    /**
     * Requires two presses within two seconds of elapsed realtime. Example: a press at 10,000 ms
     * shows the toast, one at 11,500 ms (1,500 apart) exits, but one at 12,500 ms (2,500 apart)
     * shows the toast again and restarts the window.
     */
    private fun handleBackExit() {
        val nowElapsedRealtime = SystemClock.elapsedRealtime()
        if (nowElapsedRealtime - lastBackPressTime > 2 * 1000) {
            ToastUtils.showShortToast(getString(R.string.zy_exit_press_again))
            lastBackPressTime = nowElapsedRealtime
        } else {
            MarketApplication.getInstance().applicationExit()
            finish()
        }
    }

    private fun initAutoSize() {
        AutoSizeConfig.getInstance().setOnAdaptListener(AutoSizeAdaptListener())
    }

    /**
     * Any configuration change, such as night mode or locale, reloads the frame so pages are
     * rebuilt with fresh resources; failures are ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            loadMarketFrameInfo() //加载页面数据
        } catch (e: Exception) {
        }
    }

    /**
     * Ignored until a frame has loaded, so badges never appear over the empty or retry view.
     * Example: 5 shows "5" in the one-digit view, 42 shows "42" in the two-digit view, and 150
     * shows "99+"; zero or a null list hides both.
     */
    private fun updateBadgeCount(updateAppInfoList: List<UpdateAppInfo>?) {
        if (!marketFrameLoaded) {
            return
        }
        val count = updateAppInfoList?.size ?: 0
        if (count > 0) {
            // Counts above 9 write only to the two-digit view, so the one-digit view may keep an
            // old number while it is hidden.
            if (count > 99) {
                binding.updateCountTwo.text = "99+"
            } else if (count > 9) {
                binding.updateCountTwo.text = count.toString()
            } else {
                binding.updateCountOne.text = count.toString()
            }
            if (count > 9) {
                binding.updateCountOne.visibility = View.GONE
                binding.updateCountTwo.visibility = View.VISIBLE
            } else {
                binding.updateCountOne.visibility = View.VISIBLE
                binding.updateCountTwo.visibility = View.GONE
            }
        } else {
            binding.updateCountOne.visibility = View.GONE
            binding.updateCountTwo.visibility = View.GONE
        }
    }

    private lateinit var mainViewModel: MainViewModel


    /**
     * The index into fragmentList of the page on screen; switchFragment hides this entry before
     * showing the target and then stores the new index.
     */
    private var lastFragmentPosition = 0
    private fun observeMarketFrame() {
        // BaseObserver.handleResult splits each emission into four callbacks: loading, API error,
        // other exception and success.
        mainViewModel.marketFrameLiveData.observe(this, BaseObserver.handleResult(
            { this.onMarketFrameLoading() },
            { apiException ->
                this.onMarketFrameError(
                    apiException
                )
            },
            { exception ->
                this.onMarketFrameException(
                    exception
                )
            },
            { resp ->
                this.onMarketFrameSuccess(
                    resp
                )
            }
        ))
    }

    /**
     * With no network (type -1) the retry view and a toast appear and no request is made;
     * otherwise the loading view shows and the result comes back through observeMarketFrame.
     */
    private fun loadMarketFrameInfo() {
        if (AppUtils.getNetworkType(this) == -1) {
            showRetryView()
            ToastUtils.showShortToast(
                resources.getString(R.string.zy_no_network_error)
            )
            return
        }
        showLoadingView()
        mainViewModel.loadMarketFrame()
    }

    /**
     * Set to true only in handleMarketFrame, and no code here resets it, so after the first usable
     * frame badge updates and content display stay enabled.
     */
    private var marketFrameLoaded=false

    private fun onMarketFrameLoading() {
        //Nothing
    }

    private fun onMarketFrameError(apiException: ApiException) {
        AnalyticsManage.reportGetFrameInfoFail(
            AnalyticsEvent.MARKET_FRAME,
            apiException.errMsg
        )
        showEmptyView()
    }

    /**
     * Besides the empty view, an exception whose text contains SSLHandshakeException gets a
     * TimeMismatchDialog whose confirm action closes this activity.
     */
    private fun onMarketFrameException(exception: Throwable) {
        AnalyticsManage.reportGetFrameInfoFail(
            AnalyticsEvent.MARKET_FRAME,
            exception.message
        )
        showEmptyView()
        if (exception.toString().indexOf("SSLHandshakeException") != -1) {
            val dialog = TimeMismatchDialog()
            dialog.setData(this, object : TimeMismatchCallback {
                override fun show() {
                }

                override fun onConfirm() {
                    this@MainActivity.finish()
                }
            })
        }
    }

    /**
     * Any exception while building pages or saving package names is reported as a frame failure
     * instead of reaching the observer.
     */
    private fun onMarketFrameSuccess(resp: GetCMSMarketFrameResp?) {
        try {
            handleMarketFrame(resp)
            saveInstalledAppNames()
        } catch (e: Exception) {
            AnalyticsManage.reportGetFrameInfoFail(
                AnalyticsEvent.MARKET_FRAME,
                e.message
            )
        }
    }

    /**
     * A null response or an empty page list returns without setting marketFrameLoaded; if no frame
     * has loaded before, saveInstalledAppNames then shows the empty view.
     */
    private fun handleMarketFrame(resp: GetCMSMarketFrameResp?) {
        if (resp == null) return
        if (resp.pageList.isNullOrEmpty()) {
            return
        }
        // The frame is published to the application before pages are built, and the configuration
        // request follows only after pages exist.
        MarketApplication.setMarketFrameResp(resp)
        marketFrameLoaded = true
        if (firstMarketFrameCache) {
            // 缓存数据
            CacheUtils.saveCache(resp, "marketframe")
            firstMarketFrameCache = false
        }
        initPages(resp)
        queryConfiguration()
    }

    /**
     * The last page always becomes MarketManageFragment whatever its type, type 9 becomes
     * CommunityFragment, and every other page gets a MainMenuFragment. Example: page types [1, 9,
     * 2, 5] give MainMenu, Community, MainMenu, MarketManage.
     */
    private fun initPages(resp: GetCMSMarketFrameResp) {
        try {
            showContentView()
            if (!fragmentList.isNullOrEmpty()) {
                fragmentList.clear()
            }
            for (i in resp.pageList.indices) {
                val bto = resp.pageList[i]
                if (i == resp.pageList.size - 1) {
                    fragmentList.add(MarketManageFragment.create())
                } else if (bto.pageType != 9) {
                    // Each menu page carries one scene entry built from its name, id and tab
                    // index, tagged "title_1", for reporting.
                    val sceneInfoList = ArrayList<SceneInfo>()
                    val sceneInfo = SceneInfo()
                    sceneInfo.scene = bto.pageName
                    sceneInfo.sceneId = bto.pageId.toString()
                    sceneInfo.sceneIndex = i
                    sceneInfo.sceneType = "title_1"
                    sceneInfoList.add(sceneInfo)
                    val fragment = MainMenuFragment.newInstance(
                        resp.pageList[i],
                        resp.pageList[i].pageName, sceneInfoList
                    )
                    fragment.setDownloadCallBackInterface(this)
                    fragmentList.add(fragment)
                } else {
                    fragmentList.add(CommunityFragment())
                }
            }
            // The message badge container gets one tab's width. Example: a 1080 px wide screen
            // with 4 pages gives 270 px.
            if (resp.pageList.size > 0) {
                binding.flMessageCount.layoutParams.width =
                    DensityUtils.getScreenWidth(this) / resp.pageList.size
            }
            if (resp.pageList != null && resp.pageList.isNotEmpty()) {
                val pageTypeName = resp.pageList[0].pageName
                reportSplash(pageTypeName)
            }
            // The navigator stretches tabs to fill the width (adjust mode). The saved position is
            // selected without animation, and switchFragment is then forced to clear the old
            // fragments.
            val mIndicatorAnimator = IndicatorAnimator()
            val commonNavigator = CommonNavigator(this)

            commonNavigator.setAdjustMode(true)
            commonNavigator.setAdapter(TabNavigatorAdapter(resp, this, mIndicatorAnimator))
            binding.magicIndicator.setNavigator(commonNavigator)
            mIndicatorAnimator.addIndicator(binding.magicIndicator)
            mIndicatorAnimator.selectItemAnimated(lastFragmentPosition, false)
            switchFragment(lastFragmentPosition, true)
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the remote selected or unselected icon for the tab and passes the matching local
     * drawable as the last argument. Only indexes 0 to 3 have local drawables; higher indexes pass
     * 0.
     */
    fun updateTabState(
        resp: GetCMSMarketFrameResp,
        iconView: ImageView,
        titleView: TextView,
        index: Int,
        selected: Boolean
    ) {
        val iconMap: MutableMap<Int, Int> = HashMap()
        iconMap[0] = if (selected) R.drawable.ic_bhomeon else R.drawable.ic_bhome
        iconMap[1] = if (selected) R.drawable.ic_classificationon else R.drawable.ic_classification
        iconMap[2] = if (selected) R.drawable.ic_rankingon else R.drawable.ic_ranking
        iconMap[3] = if (selected) R.drawable.ic_bmineon else R.drawable.ic_bmine
        val imageLoadHelper = ImageLoadHelper.getInstance()
        val bto = resp.pageList[index]
        val iconUrl = if (selected) bto.siconUrl else bto.iconUrl
        imageLoadHelper.loadImage(this, iconView, iconUrl, 0, 0, 0, iconMap[index] ?: 0)
        titleView.setTextColor(
            resources.getColor(
                if (selected) R.color.zy_common_color_theme else R.color.zy_common_color_99000000
            )
        )
    }

    /**
     * True once the configuration request has finished in any way; onResume asks for a self update
     * only after that.
     */
    private var configLoaded: Boolean = false

    /**
     * Works only on a response with errorCode 0. It saves the response as JSON, notifies
     * UpdateChecker, copies osAppUpdate and starts a self-update check, then compares agreement
     * and privacy timestamps.
     */
    private fun handleConfigAgreement(resp: ConfigurationInfoResp?)   {
        try {
            if (resp != null && resp.errorCode == 0) {
                PreferenceHelper.getLocalSettingPrefs().putString("market_config_info", Gson().toJson(resp))
                UpdateChecker.getInstance().onConfigUpdated(resp)
                AppConfig.osAppUpdate = resp.osAppUpdate

                DownloadServiceLauncher.checkUpdateSelf(MarketApplication.getRootContext())
                //用户协议
                val currentAgreementTime = resp.getAgreementTime()
                var nativeAgreementTime =
                    PreferenceHelper.getLocalSettingPrefs()
                        .getString("agreement_time", null)
                // An update flag is raised only when both the stored and the new time are
                // non-empty and differ, and only in full mode. Example: stored "A" and new "B" set
                // the flag, while a first run (stored null) just stores the new time.
                if (!TextUtils.isEmpty(currentAgreementTime)
                    && !TextUtils.isEmpty(nativeAgreementTime)
                    && !TextUtils.equals(
                        nativeAgreementTime, currentAgreementTime
                    )
                ) {
                    if (SelectModeManager.isFullMode()) {
                        PreferenceHelper.getLocalSettingPrefs().putBoolean(
                            "is_agreement_update", true, true
                        )
                    }
                }
                // The new time is stored even when no flag was raised, so the next launch compares
                // against this value.
                PreferenceHelper.getLocalSettingPrefs()
                    .putString("agreement_time", currentAgreementTime, true)

                //隐私协议
                val currentPrivacyTime = resp.getPrivacyTime()
                // The same local variable now holds the stored privacy time.
                nativeAgreementTime =
                    PreferenceHelper.getLocalSettingPrefs()
                        .getString("privacy_time", null)
                if (!TextUtils.isEmpty(currentPrivacyTime)
                    && !TextUtils.isEmpty(nativeAgreementTime)
                    && !TextUtils.equals(
                        nativeAgreementTime, currentPrivacyTime
                    )
                ) {
                    if (SelectModeManager.isFullMode()) {
                        PreferenceHelper.getLocalSettingPrefs().putBoolean(
                            "is_privacy_update", true, true
                    )
                    }
                }
                PreferenceHelper.getLocalSettingPrefs().putString("privacy_time", resp.privacyTime, true)
                // Called after both flags are decided, so the dialog sees the latest state.
                showAgreementOrInstallPrompt()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies server switches into AppConfig and the SDK managers on a response with errorCode 0.
     * The ad SDK is started only when ads are open, the app is in full mode and no teen mode is
     * set.
     */
    private fun applyConfigSwitches(resp: ConfigurationInfoResp?) {
        try {
            if (resp != null && resp.errorCode == 0) {
                AppConfig.backMarket = resp.backMarket
                AppConfig.wifiConnect = resp.wifiConnect
                AppConfig.wakeUp = resp.wakeUp
                AppConfig.homeZero = resp.homeZero
                AppConfig.homeConf = resp.homeConf
                ZennoRioManager.saveInitFlag(resp.zennoRioSdkInit)
                AdSdkInitializer.setEnabled(resp.baoquSdkInit)
                AdManager.setSdkInitFlag(resp.fenvezoSdk)
                if (resp.isOpenAd) {
                    if (SelectModeManager.isFullMode() && !SelectModeManager.hasTeenModeSet()) {
                        AdManager.initFenvezoSdk(this, object : InitSDKListener {
                            override fun initializeSucceed() {
                            }

                            override fun initializeFail() {
                            }
                        })
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Even after an API error the config counts as loaded, and UpdateChecker is asked to check
     * immediately instead of waiting for config data.
     */
    private fun onQueryConfigError(apiException: ApiException) {
        configLoaded = true
        UpdateChecker.getInstance().requestImmediateCheck()
    }

    private fun onQueryConfigException(e: Throwable?) {
        configLoaded = true
    }

    /**
     * The agreement step runs before the switches. The OAID certificate URL is copied (null when
     * resp is null) before the certificate check, and configLoaded is set last, after the
     * self-update request.
     */
    private fun onQueryConfigSuccess(resp: ConfigurationInfoResp?) {
        handleConfigAgreement(resp)
        applyConfigSwitches(resp)
        AppConfig.oaidCertUrl = resp?.oaidZmCertUrl
        SenderDataProvider.checkAndUpdateOAIDCertPem()
        selfUpdateManager.requestSelfUpdate(this@MainActivity, "splash.resume", null)
        configLoaded = true
    }

    private fun onConfigLoading() {
    }

    private fun queryConfiguration() {
        mainViewModel.loadConfiguration()
    }

    private fun observeConfig() {
        mainViewModel.configurationLiveData.observe(
            this,
            BaseObserver.handleResult(
                { this.onConfigLoading() },
                { apiException ->
                    this.onQueryConfigError(
                        apiException
                    )
                },
                { exception ->
                    this.onQueryConfigException(
                        exception
                    )
                },
                { resp ->
                    this.onQueryConfigSuccess(
                        resp
                    )
                })
        )
    }

    /**
     * The download observer, event listeners and the three LiveData observers are registered
     * before any network-dependent work. With no network, the method returns before the push
     * auto-download and reserve downloads.
     */
    override fun initListener() {
        super.initListener()
        binding.suspensionClose.setOnClickListener { view: View ->
            this.onCloseSuspensionClick(
                view
            )
        }
        DownloadObservable.getInstance().addObserver(this)
        registerEventListeners()
        observeMarketFrame()
        observeConfig()
        observeSuspension()

        if (AppUtils.getNetworkType(this) == -1) return
        // Push auto-download and reserve downloads are fetched only for logged-in users in full
        // mode without teen mode.
        if (SelectModeManager.isFullMode() && !SelectModeManager.hasTeenModeSet() && ZMGameAccount.isLoggedIn()) {
            ExternalDownloadUtils.fetchPushAutoDownloadPkg(this)
            ReserveDownloadLogic(this).loadReserveDownload(true)
        }
    }

    override fun onDownloadServiceBind() {
    }

    /**
     * Queues the download, then refreshes the fragment at clickIndex for that package;
     * RemoteException is swallowed.
     */
    override fun startDownloadApp(downloadInfoBean: DownloadInfoBean) {
        try {
            addDownloadApk(downloadInfoBean)
            notifyDataSetChanged(downloadInfoBean.packageName)
        } catch (e: RemoteException) {
        }
    }

    /**
     * Reports false when the pause call throws RemoteException.
     */
    override fun downloadPause(pkgName: String, downloadId: Long): Boolean {
        try {
            return pauseDownloadApk(pkgName, downloadId)
        } catch (e: RemoteException) {
        }
        return false
    }

    override fun customEmptyLayoutId(): Int {
        return R.layout.main_page_empty_view
    }

    /**
     * If either update flag is set, the agreement dialog is shown first and the one-key install
     * prompt waits for "agree". Otherwise the prompt is offered directly. Both paths require
     * sp_one_key_install to be empty. The flags are not cleared here.
     */
    private fun showAgreementOrInstallPrompt() {
        if (PreferenceHelper.getLocalSettingPrefs().getBoolean("is_agreement_update")
            || PreferenceHelper.getLocalSettingPrefs().getBoolean("is_privacy_update")
        ) {
            // The dialog and its callback are created once per activity and reused on later config
            // loads.
            if (agreementPrivacyDialog == null) {
                agreementPrivacyDialog = AgreementPrivacyChangeDialog()
                agreementPrivacyDialog?.setCallback(object : AgreementCallback {
                    override fun onAgree() {
                        if (TextUtils.isEmpty(
                                PreferenceHelper.getLocalSettingPrefs().getString("sp_one_key_install")
                            )
                        ) {
                            if (oneKeyInstallManager != null)
                                oneKeyInstallManager?.showIfNeeded(this@MainActivity, this@MainActivity)
                        }
                    }
                })
            }
            agreementPrivacyDialog?.showByTag(this)
        } else {
            if (TextUtils.isEmpty(
                    PreferenceHelper.getLocalSettingPrefs().getString("sp_one_key_install")
                )
            ) {
                if (oneKeyInstallManager != null)
                    oneKeyInstallManager?.showIfNeeded(this@MainActivity, this@MainActivity)
            }
        }
    }

    private fun onSuspensionLoading() {
        // Nothing
    }

    private fun onSuspensionError(apiException: ApiException?) {
    }

    private fun onSuspensionException(e: Throwable?) {
    }

    /**
     * Only the first data item is used, and only when errorCode is 0 and the list is non-empty.
     */
    private fun onSuspensionSuccess(resp: GeneralizeCommonResp?) {
        if (resp != null && resp.errorCode == 0 && resp.data != null && resp.data.size != 0) {
            val dataBean = resp.data[0]
            getSuspensionData(resp.data[0])
        }
    }

    private fun observeSuspension() {
        mainViewModel.generalizeLiveData.observe(
            this,
            BaseObserver.handleResult(
                { this.onSuspensionLoading() },
                { apiException ->
                    this.onSuspensionError(
                        apiException
                    )
                },
                { exception ->
                    this.onSuspensionException(
                        exception
                    )
                },
                { resp ->
                    this.onSuspensionSuccess(
                        resp
                    )
                })
        )
    }

    /**
     * The container becomes visible only after a non-null image arrives. The click listener is
     * attached right away, so it already holds this dataBean when the image appears.
     */
    fun getSuspensionData(dataBean: GeneralizeCommonResp.DataBean) {
        ImageLoadHelper.getInstance().loadRounded<Any, String>(this, binding.suspensionIcon, dataBean.img, 0,0,0,
            object : ImageLoadHelper.LoadCallback<BitmapDrawable> {
                override fun onSuccess(bitmapDrawable: BitmapDrawable?, view: View?) {
                    if (bitmapDrawable != null) {
                        isRequestImageSuccess = true
                        binding.suspensionIcon.setImageDrawable(bitmapDrawable)
                        binding.suspensionContainer.visibility = View.VISIBLE
                    }
                }

                override fun onError(v: View?, errorDrawable: Drawable?) {
                }
            })
        binding.suspensionContainer.setOnClickListener { view: View ->
            this.onSuspensionClick(
                dataBean, view
            )
        }
    }

    /**
     * Clicks use a fixed home-page scene with id "-1" and index -1. resType 1 reports the click
     * and opens a web view, 3 opens an assembled page by pageId, 4 opens the app detail, and other
     * types do nothing.
     */
    private fun onSuspensionClick(dataBean: GeneralizeCommonResp.DataBean, view: View) {
        try {
            val sceneInfoList = ArrayList<SceneInfo>()
            val sceneInfo = SceneInfo()
            sceneInfo.scene = "首页"
            sceneInfo.sceneId = "-1"
            sceneInfo.sceneIndex = -1
            sceneInfo.sceneType = "title_1"
            sceneInfoList.add(sceneInfo)
            if (dataBean.resType == 1) {
                SourceReportManage.reportClickEvent(sceneInfoList, "")
                WebViewLauncher.openSceneWebView(this, dataBean.title, dataBean.url, sceneInfoList)
            } else if (dataBean.resType == 3) {
                PageAssemblyActivity.start(
                    this,
                    dataBean.title,
                    dataBean.pageId.toString(),
                    sceneInfoList
                )
            } else if (dataBean.resType == 4) {
                NewAppDetailActivity.launch(this, dataBean.packageName)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the icon and stops its animation; the flag keeps switchFragment from showing it again.
     */
    private fun onCloseSuspensionClick(view: View) {
        isCloseSuspension = true
        binding.suspensionContainer.visibility = View.GONE
        binding.suspensionContainer.clearAnimation()
    }

    /**
     * The observeForever registrations are not tied to this lifecycle and are released by
     * AppEventBus.clear in onDestroy. Associate login, reservation and update-change observers
     * follow the activity lifecycle.
     */
    private fun registerEventListeners() {
        AppEventBus.observeForever("mobile_download_tip", false, mobileDownloadTipObserver)
        AppEventBus.observeForever("reserve_download_tip", false, reserveDownloadTipObserver)
        AppEventBus.observeForever(
            "self_update_mobile_state",
            false,
            selfUpdateMobileObserver
        )
        AppEventBus.observeForever("LOGIN_SUCCESS", false, loginSuccessObserver)
        AppEventBus.observe(this, "ASSOCIATE_LOGIN_SUCCESS", false, associateLoginObserver)
        AppEventBus.observeForever("LOGOUT_SUCCESS", false, logoutObserver)
        AppEventBus.observeForever("REFRESH_MAIN_DATA", false, refreshMainDataObserver)
        AppEventBus.observe(this, "REFRESH_MY_RESERVATION", true, reserveObserver)
        AppEventBus.observe(this, "APP_UPDATE_CHANGE", true, appUpdateChangeObserver)
    }

    private val mobileDownloadTipObserver = Observer { value: Int ->
        showMobileDownloadTip(value)
    }
    /**
     * Reserve downloads are pulled only in full mode without teen mode and only after the pull
     * interval has passed; the pull time is recorded before loading starts.
     */
    private val reserveDownloadTipObserver = Observer { value: Int ->
        if (SelectModeManager.isFullMode() && !SelectModeManager.hasTeenModeSet() && ReserveRemindHelper.isPullIntervalElapsed()) {
            ReserveRemindHelper.recordPullTime()
            ReserveDownloadLogic(this).loadReserveDownload(true)
        }
    }
    /**
     * A mobile-network state event for the self update closes any open update dialogs.
     */
    private val selfUpdateMobileObserver = Observer { value: Int ->
        selfUpdateManager.dismissUpdateDialogs()
    }
    /**
     * Login, association and logout all go through refreshData, which waits until the activity is
     * resumed.
     */
    private val loginSuccessObserver = Observer { value: LoginResp? ->
        refreshData()
    }
    private val associateLoginObserver = Observer { value: String? ->
        refreshData()
    }
    private val logoutObserver = Observer { value: String ->
        refreshData()
    }
    /**
     * Reloads the whole frame, which rebuilds every page.
     */
    private val refreshMainDataObserver = Observer { value: String ->
        loadMarketFrameInfo()
    }
    private val appUpdateChangeObserver = Observer { list: List<UpdateAppInfo>? ->
        updateBadgeCount(list)
    }
    /**
     * Pushes the new reservation state to every MainMenuFragment, skipping community and
     * management pages.
     */
    private val reserveObserver = Observer { obj: ReserveState ->
        try {
            if (fragmentList.isEmpty()) {
                return@Observer
            }
            for (fragment in fragmentList) {
                if (fragment is MainMenuFragment) {
                    fragment.updateReserveButtons(obj)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Downloads are stopped first in every case. The tip activity, which receives the count of
     * interrupted downloads, opens only when the flow-install setting is HINT.
     */
    private fun showMobileDownloadTip(downloadingNumber: Int) {
        DownloadServiceLauncher.stopTasks(this)

        if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
            val intent = Intent(this, MobileDownloadTipActivity::class.java)
            intent.putExtra("DOWNLOADING_NUMBER", downloadingNumber)
            startActivity(intent)
        }
    }

    /**
     * The packageName extra may be absent, in which case null is passed to launch.
     */
    private fun openNotificationDetail() { // 打开通知，展示对应应用详情
        val packageName = intent.getStringExtra("packageName")
        NewAppDetailActivity.launch(this, packageName)
    }

    /**
     * Besides saving names, this switches between the empty and content views and starts the async
     * update count that feeds the badge.
     */
    private fun saveInstalledAppNames() {
        if (!marketFrameLoaded) {
            showEmptyView()
            return
        }
        showContentView()
        AppUpdateModule.peekInstance().asyncComputeUpdateAppNumAndBroadcast()
        try {
            // Builds a semicolon-separated list with each name prepended. Example: "a.b" then
            // "c.d" give "c.d;a.b;". A name is skipped when it already appears as a substring of
            // the accumulated text.
            var installedNames = ""
            val pkgInfos: List<PackageInfo> = AppUtils.getInstalledPackageInfos()
            for (i in pkgInfos.indices) {
                val packageName = pkgInfos[i].packageName
                if (!installedNames.contains(packageName)) {
                    installedNames = "$packageName;$installedNames"
                }
            }
            PreferenceHelper.getMyPrefs().putString(
                "installed_apk_name", installedNames
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Only the base class reacts to download observable changes; this override adds nothing.
     */
    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)
        if (o is DownloadObservable) {
        }
    }

    /**
     * Most download callbacks refresh the fragment at clickIndex for that package.
     * onApkDownloading and onInstallFailed do nothing here.
     */
    override fun onDownloadComplete(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onInstallSuccess(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onInstalling(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onApkDownloading(eventInfo: DownloadTask?) {
    }

    override fun onDownloadPaused(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onDownloadProgressUpdate(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onInstallFailed(eventInfo: DownloadTask?) {
    }

    override fun onDownloadHttpError(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onFileNotFound(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onSdcardLost(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    override fun onNoEnoughSpace(eventInfo: DownloadTask?) {
        notifyDataSetChanged(eventInfo?.packageName)
    }

    /**
     * Unlike the other callbacks, this one and onFileNotMatch run the base handler first and
     * require a non-null task, throwing NullPointerException otherwise.
     */
    override fun onFileNotUsable(eventInfo: DownloadTask?) {
        super.onFileNotUsable(eventInfo)
        notifyDataSetChanged(eventInfo!!.packageName)
    }

    override fun onFileNotMatch(eventInfo: DownloadTask?) {
        super.onFileNotMatch(eventInfo)
        notifyDataSetChanged(eventInfo!!.packageName)
    }

    /**
     * Without selectPage, a repeat tap on the current tab does nothing. With selectPage, for
     * example after a frame reload, every attached fragment is removed first, except a showing
     * association dialog and the image loader's request-manager fragment.
     */
    fun switchFragment(position: Int, selectPage: Boolean) {
        if (!selectPage && lastFragmentPosition == position) return

        // 移除已添加的 Fragment，保留正在显示的关联账号弹窗和 Glide 的 Fragment
        if (selectPage) {
            val trans = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach { frgs ->
                if (frgs is AccountToAssociatePromptDialog && frgs.isShowing()) {
                    return@forEach
                }
                if (frgs is SupportRequestManagerFragment) {
                    return@forEach
                }
                trans.remove(frgs)
            }
            // Committed immediately so the hide, show or add transaction below works on the
            // cleaned fragment manager.
            trans.commitNowAllowingStateLoss()
        }

        val tran = supportFragmentManager.beginTransaction()

        // 隐藏当前页
        val cur = fragmentList[lastFragmentPosition]
        if (cur.isAdded) tran.hide(cur)

        // 显示/添加目标页
        val target = fragmentList[position]
        if (target.isAdded) tran.show(target)
        else tran.add(R.id.zy_fl_container, target)

        // commitNow applies the change synchronously, and allowing state loss lets switches happen
        // after onSaveInstanceState.
        tran.commitNowAllowingStateLoss()

        // 更新悬浮图标的显示状态
        binding.suspensionContainer.visibility =
            if (position == 0 && isRequestImageSuccess && !isCloseSuspension) View.VISIBLE else View.GONE
        lastFragmentPosition = position
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the visible tab so onCreate can restore it after recreation.
        outState.putInt("lastFragmentPosition", lastFragmentPosition)

        super.onSaveInstanceState(outState)
    }

    /**
     * The saved position overrides the intent value set in initView when the activity is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            lastFragmentPosition =
                savedInstanceState.getInt("lastFragmentPosition", 0)
        }
        AssociateMemberManager.observeLoginInfo(this)
    }

    override fun onResume() {
        super.onResume()
        // A non-empty show marker is consumed by clearing it, and the event listeners are
        // registered again.
        val oneKeyInstallShow =
            PreferenceHelper.getLocalSettingPrefs().getString("sp_one_key_install_show")
        if (!TextUtils.isEmpty(oneKeyInstallShow)) {
            PreferenceHelper.getLocalSettingPrefs()
                .putString("sp_one_key_install_show", "")
            registerEventListeners()
        }
        // A null package refreshes the current page's download states.
        notifyDataSetChanged(null)
        // Before config loads, the self-update request is left to onQueryConfigSuccess.
        if (configLoaded) {
            selfUpdateManager.requestSelfUpdate(this, "splash.resume", null)
        }
    }

    override fun onEmptyViewCreated(emptyView: View) {
        super.onEmptyViewCreated(emptyView)
        emptyView.setOnClickListener { view: View? ->
            this.onEmptyViewClick(
                view
            )
        }
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        retryView.setOnClickListener { view: View? ->
            onRetryViewClick(
                view
            )
        }
    }

    /**
     * The empty and retry views both reload the frame, which checks the network again.
     */
    private fun onEmptyViewClick(view: View?) {
        loadMarketFrameInfo()
    }

    private fun onRetryViewClick(view: View?) {
        loadMarketFrameInfo()
    }

    /**
     * LiveData observers are removed and the shared self-update manager is released before
     * super.onDestroy. The download observer and event bus are cleared afterwards.
     */
    override fun onDestroy() {
        mainViewModel.marketFrameLiveData.removeObservers(this)
        mainViewModel.configurationLiveData.removeObservers(this)
        mainViewModel.generalizeLiveData.removeObservers(this)
        selfUpdateManager.release()
        TypefaceManager.resetTypefaces()
        mainViewModel.countMap.postValue(HashMap())
        super.onDestroy()
        DownloadObservable.getInstance().deleteObserver(this)
        AppEventBus.clear()
        // 统计打开时长
        if (SelectModeManager.isFullMode()) {
            val quitMarketTime = System.currentTimeMillis()
            val startMarketTime =
                PreferenceHelper.getLocalSettingPrefs().getString("start_market_time")
            PreferenceHelper.getLocalSettingPrefs().putString(
                "quit_market_time", TimeFormatUtils.formatDuration(
                    quitMarketTime - startMarketTime.toLong()
                )
            )
        }

        // 更新安装
        if (PreferenceHelper.getSelfUpdatingPrefs().getBoolean("selfUpdateWifiAuto", true) && SelfUpdateUtil.isIntervalElapsed(
                "selfUpdateInstall",
                300000L
            ) && PreferenceHelper.getLocalSettingPrefs()
                .getBoolean("is_update_market") && SelectModeManager.isFullMode()
        ) {
            AppConfig.marketUpdatePending = false
            SelfUpdateUtil.saveCurrentTime("selfUpdateInstall")
            SelfUpdateHelper.autoUpdateIfNeeded()
        }
        // Image caches are dropped last, after all views and listeners are torn down.
        ImageLoadHelper.getInstance().clearInstance()
        Glide.get(this).clearMemory()
    }

    /**
     * Compares the stored version code with the running one. Example: stored 0 just stores the
     * current code. Stored 28 with current 29 marks the app's own download task as retrying,
     * reports a finished self-update with the saved type and way, then stores 29. Equal codes or a
     * lower current code change nothing.
     */
    private fun checkVersionUpgrade() {
        val lastVersion = PreferenceHelper.getMyPrefs().getInt("last_vcode")
        val currentVersion = NetworkUtils.getVersionCode(this, packageName)

        if (lastVersion <= 0 || (lastVersion in 1 until currentVersion)) {
            if (lastVersion in 1 until currentVersion) {
                val task = DownloadTaskManager.getInstance().getTask(packageName)
                task?.markRetrying()
                val type = PreferenceHelper.getMyPrefs().getString("sp_self_update_type")
                val way= PreferenceHelper.getMyPrefs().getString("sp_self_update_way")
                AnalyticsManage.reportSelfUpdateInstallFinish(type,way)
            }
            PreferenceHelper.getMyPrefs().putInt(
                "last_vcode", currentVersion
            )
        }
    }

    /**
     * Reports the first page name with clickIndex + 1, so index 0 is reported as 1.
     */
    private fun reportSplash(pageType: String) {
        AnalyticsManage.reportClickMenuButton(clickIndex + 1, "Splash", "Splash", pageType)
    }

    /**
     * Public and separate from lastFragmentPosition; notifyDataSetChanged and reportSplash use
     * this index, and it is only read in this file.
     */
    var clickIndex = 0

    /**
     * launchWhenResumed postpones the refresh until the activity is resumed, so login events that
     * arrive in the background run on return.
     */
    private fun refreshData() {
        try {
            lifecycleScope.launchWhenResumed {
                if (fragmentList.isEmpty()) {
                    return@launchWhenResumed
                }
                for (fragment in fragmentList) {
                    if (fragment is MainMenuFragment) {
                        fragment.refreshCommonFragments()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only the fragment at clickIndex is refreshed; an index outside the list throws inside the
     * try and is ignored.
     */
    fun notifyDataSetChanged(pkgName: String?) {
        try {
            if (fragmentList.isEmpty()) {
                return
            }
            val fragment = fragmentList[clickIndex]
            if (fragment is MainMenuFragment) {
                fragment.notifyDataSetChanged(pkgName)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the old login state before the prompt. The tag lets switchFragment find the dialog
     * and keep it while it is showing.
     */
    private fun showAccountAssociatePrompt() {
        ZMGameAccount.clearLoginState()
        val dialog = AccountToAssociatePromptDialog()
        dialog.showByTag(this, "AccountToAssociatePromptDialog")
    }

    companion object {
        /**
         * One manager shared by all instances. Each initIntent replaces it, and any user before
         * the first assignment would throw because it is lateinit.
         */
        lateinit var selfUpdateManager: SelfUpdateManager
    }
}
