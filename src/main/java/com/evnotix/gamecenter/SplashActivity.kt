/*
 * Drives the launch screen: it picks the app mode, prepares the SDKs and either shows a splash ad
 * or moves on to the main or basic screen. initView reads the stored mode. A known mode goes
 * through applyMode, which checks the network first. No mode shows a welcome view whose buttons
 * choose one. Full mode asks for two permissions at most every 48 hours, then waits for a
 * membership result or a 5 second timeout, then tries the SDK splash ad. The splashResult observer
 * can also show the app's own ad image with a countdown. Every path ends in navigateNext, which
 * holds navigation while paused and replays it in onResume.
 */
package com.evnotix.gamecenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenvezo.polyunion.newedition.contract.InitSDKListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.google.gson.Gson
import com.obtezo.gamecenter.account.AssociateMemberManager
import com.obtezo.gamecenter.account.MealExpireListener
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.activity.BaseVBActivity
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ZySplashLayoutBinding
import com.obtezo.gamecenter.databinding.ZyViewStartUpAdBinding
import com.obtezo.gamecenter.databinding.ZyViewStartUpWelcomeBinding
import com.obtezo.gamecenter.module.fenvezo.AdManager
import com.obtezo.gamecenter.module.basic.BasicModeActivity
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.module.mine.setting.FeedbackManager
import com.obtezo.gamecenter.module.splash.SplashViewModel
import com.obtezo.gamecenter.module.updateself.SelfUpdateManager
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.ConfigurationInfoResp
import com.obtezo.gamecenter.network.response.SplashResp
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import adlistener.SplashAdListener
import app.analytics.AnalyticsManager
import config.AppConfig
import handler.MainHandlerHolder
import manager.NotifyManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.permission2.PermissionChecker
import app.permission2.PermissionListener
import permissionui.PermissionRationale
import app.policy.PolicyLinks
import app.ads2.AdSdkInitializer
import install.AppInstallChecker
import util.DarkModeChecker
import statusbar.StatusBarHelper
import kotlin.math.abs

/**
 * Receives the SDK splash ad callbacks through SplashAdListener. Load failure and close both
 * continue to navigateNext.
 */
class SplashActivity : BaseVBActivity<ZySplashLayoutBinding>(), SplashAdListener {

    val LOG_TAG = "${SplashActivity::class.java.simpleName} : "
    /**
     * Set in both onPause and onStop and cleared in onResume. While it is true, navigateNext only
     * records pendingNavigation instead of starting an activity.
     */
    private var paused = false
    /**
     * Set when navigateNext is called while paused. onResume then posts navigateNext again after
     * 100 ms.
     */
    private var pendingNavigation = false
    /**
     * True once the user picks a mode during this launch, through the consent button or the
     * mode-select result. tryShowAd then skips the SDK ad.
     */
    private var modeSelected = false
    private lateinit var mViewModel: SplashViewModel
    private lateinit var mSelfUpdateManager: SelfUpdateManager

    /**
     * Bound on first use from a ViewStub, because a ViewStub can only be inflated once.
     */
    private var adBinding: ZyViewStartUpAdBinding? = null
    private var welcomeBinding: ZyViewStartUpWelcomeBinding? = null
    /**
     * Seconds left on the own-ad skip button. resetCountdown sets it to 5 and each tick of
     * updateCountdown lowers it by one.
     */
    private var countdownSeconds = 5
    /**
     * Set by the meal-expire callback when it handles the result first. It also stops the 5 second
     * timeout from applying the config a second time.
     */
    private var memberResultHandled = false
    /**
     * Set when the 5 second timeout fires first, so a late meal-expire callback does nothing.
     */
    private var memberTimedOut = false
    /**
     * Main-thread handler that runs only the countdown ticks. It is cleared in resetCountdown and
     * onDestroy.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    // ==================== Lifecycle ====================

    override fun initView() {
        super.initView()
        MarketApplication.initSdcardPath()
        mViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        mSelfUpdateManager = SelfUpdateManager()
        // Records when the splash started, in epoch milliseconds.
        AppConfig.splashStartTime = System.currentTimeMillis()
        // Runs before mode dispatch, but only when full mode is already stored and no teen mode is
        // set. On a first launch the ad SDK is not started here.
        initAdSdk()

        // Integer.parseInt needs this stored string to be a decimal integer. For example "28"
        // takes the early branch below, and "30" falls through to the cold-boot check.
        val versionName = AppPreferences.getLocalSettingPrefs().getString("versioname")
        // Stored version below 29: flag the update and skip the cold boot check
        if (!TextUtils.isEmpty(versionName)) {
            if (29 > Integer.parseInt(versionName)) {
                AppPreferences.getLocalSettingPrefs().putBoolean("is_update_market", true)
                dispatchSelectedMode()
                return
            }
        }

        // Both branches set is_update_market to true. Only the else branch also sets is_cold_boot,
        // and only when a cached configuration parses to a non-null object. Gson returns null for
        // an empty string.
        if (TextUtils.isEmpty(versionName)) {
            AppPreferences.getLocalSettingPrefs().putBoolean("is_update_market", true)
        } else {
            AppPreferences.getLocalSettingPrefs().putBoolean("is_update_market", true)
            if (Gson().fromJson(AppPreferences.getLocalSettingPrefs().getString("market_config_info"), ConfigurationInfoResp::class.java) != null) {
                if (!AppPreferences.getLocalSettingPrefs().getBoolean("is_cold_boot")) {
                    AppPreferences.getLocalSettingPrefs().putBoolean("is_cold_boot", true)
                }
            }
        }
        dispatchSelectedMode()
    }

    override fun initListener() {
        super.initListener()
        // Copies the stored SDK init flag into AppConfig, using 1 when no value is stored.
        AppConfig.zennoRioSdkInit = AppPreferences.getLocalSettingPrefs().getInt("zennoRioSdkInit", 1)
        // The first handler does nothing. The second and third go straight to navigateNext. The
        // fourth gets the splash response and decides whether the app's own ad is shown.
        mViewModel.splashResult.observe(this, BaseObserver.handleResult(
                { },
                { _ ->
                    navigateNext()
                },
                { _ ->
                    navigateNext()
                },
                { resp ->
                    try {
                        if (resp != null) {
                            // An empty app list, a non-zero error code or isShow false each skip
                            // the own ad.
                            if (resp.appList.isEmpty() || resp.errorCode != 0 || !resp.isShow) {
                                navigateNext()
                            } else {
                                showAdFromResponse(resp)
                            }
                        } else {
                            navigateNext()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        navigateNext()
                    }
                }
        ))
    }

    override fun getStatusBarStyle(): BaseVBActivity.StatusBarStyle {
        return BaseVBActivity.StatusBarStyle.STATUS_BAR_FLOAT
    }

    override fun initStatusNavigationBar() {
        StatusBarHelper.prepare(this)
        StatusBarHelper.setStatusNavigationBar(this, true, true,
                R.color.transparent, false,
                true, R.color.zy_common_color_theme, false)
    }

    override fun initTheme() {
        // Applies the splash theme and locks the screen to portrait.
        setTheme(R.style.zy_style_splash_activity)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 开启基础模式
     */
    private fun openBasicMode() {
        // 清除终端模式的状态
        SenderDataProvider.removeTerminalInfoPref(false)
        // Stops the notification manager before basic mode starts.
        NotifyManager.getInstance().stop()
        // 初始化基础模式相关内容
        SenderDataProvider.initBasicModeItialize()
        // Opens the basic-mode screen and closes the splash. overridePendingTransition(0, 0) turns
        // off the transition animation.
        startActivity(Intent(this@SplashActivity, BasicModeActivity::class.java))
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * A stored full or basic mode goes through applyMode, which checks the network. Any other
     * value means no mode has been chosen yet, so the welcome view is shown.
     */
    private fun dispatchSelectedMode() {
        when (SelectModeManager.getCurrentMode()) {
            SelectModeConfig.FULL_MODE -> applyMode(SelectModeConfig.FULL_MODE)
            SelectModeConfig.BASIC_MODE -> applyMode(SelectModeConfig.BASIC_MODE)
            else -> showWelcomeView()
        }
    }

    /**
     * Starts the full-mode services, then either runs the permission chain or goes straight to the
     * membership check. Both routes end in checkMembershipAndLoad.
     */
    private fun initFullMode() {
        SenderDataProvider.initFullModeItialize()
        AnalyticsManager.getInstance().initAnalytics(this)
        FeedbackManager.getInstance().init()
        ZMGameAccount.initShanYanSdk()
        AdSdkInitializer.initAdSdk(application)
        val currentTime = System.currentTimeMillis()
        val lastRequestTime = AppPreferences.getAppConfigPrefs().getLong("last_splash_permission_time", 0)
        // Permissions are requested again at most every 48 hours
        if (lastRequestTime == 0L || abs(currentTime - lastRequestTime) >= 172800000L) {
            // The timestamp is saved before the prompt, so a denial does not bring the prompt back
            // on the next launch within 48 hours. 172800000 ms is 48 × 3600 × 1000. abs() also
            // triggers the prompt when the clock has moved back by 48 hours or more.
            AppPreferences.getAppConfigPrefs().putLong("last_splash_permission_time", currentTime)
            requestPhonePermission()
        } else {
            checkMembershipAndLoad()
        }
    }

    private fun applyMode(mode: SelectModeConfig) {
        // A network type of -1 stops the flow at an error dialog. Its retry button calls
        // dispatchSelectedMode again, which checks the network once more.
        if (AppUtils.getNetworkType(applicationContext) == -1) {
            showNetworkErrorDialog()
            return
        }
        if (mode == SelectModeConfig.FULL_MODE) {
            initFullMode()
        } else {
            openBasicMode()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the mode-select screen started from the welcome view's cancel button. A missing
        // or unknown app_mode makes from() return null, and then nothing happens.
        if (requestCode == REQUEST_CODE_APP_MODE_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            val selectedMode = SelectModeConfig.from(data.getIntExtra("app_mode", -1))
            if (selectedMode != null) {
                // Marks the mode as picked in this launch, so tryShowAd will not show the SDK ad.
                modeSelected = true
                applyMode(selectedMode)
            }
        }
    }

    private fun initAdSdk() {
        if (SelectModeManager.isFullMode() && !SelectModeManager.hasTeenModeSet()) {
            // The AdInitListener callbacks are empty, so the result of initialisation is not
            // tracked here.
            AdManager.initFenvezoSdk(applicationContext, AdInitListener())
        }
    }

    override fun onAdLoaded() {
        // Switches to sticky immersive mode, hiding the status and navigation bars, before the SDK
        // ad container is shown.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        binding.adContainer.visibility = View.VISIBLE
    }

    override fun onAdShow() {
    }

    fun onAdShowFail() {
        // A failed SDK ad display continues like a load failure or a close.
        navigateNext()
    }

    override fun onAdLoadFail(error: String?) {
        navigateNext()
    }

    override fun onAdClose() {
        navigateNext()
    }

    override fun onAdClick() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown tick so updateCountdown cannot run after destruction. Then
        // the SDK splash ad is released.
        uiHandler.removeCallbacksAndMessages(null)
        AdManager.destroySplashAd()
    }

    override fun onPause() {
        super.onPause()
        // Covers the user leaving while the ad or dialog runs. Navigation is held until onResume.
        paused = true
    }

    override fun onStop() {
        super.onStop()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Runs on every resume, not only the first one.
        AppUtils.runFirstSplashTask()
        if (pendingNavigation) {
            // Replays a navigation that was held while paused. It is posted through the shared
            // main handler 100 ms after resume.
            MainHandlerHolder.getHandler().postDelayed({ navigateNext() }, 100L)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls see it.
        setIntent(intent)
    }

    /**
     * Common exit used by skip, countdown end, ad callbacks and error paths. Full mode opens
     * MainActivity, basic mode opens the basic screen, and any other mode does nothing.
     */
    private fun navigateNext() {
        if (paused) {
            pendingNavigation = true
            return
        }
        when (SelectModeManager.getCurrentMode()) {
            SelectModeConfig.FULL_MODE -> {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finishSplash()
            }
            SelectModeConfig.BASIC_MODE -> openBasicMode()
            else -> Unit
        }
    }

    /**
     * Outside full mode, finishing waits 100 ms on the main handler. In full mode the splash
     * finishes at once. Both call the base class finish.
     */
    fun finishSplash() {
        if (!SelectModeManager.isFullMode()) {
            val delay = 100L
            val mainHandler = MainHandlerHolder.getHandler()
            mainHandler.postDelayed({ super.finish() }, delay)
        } else {
            super.finish()
        }
    }

    // ==================== Ad handling ====================

    private fun showAdFromResponse(resp: SplashResp) {
        // Records the server interval, clamped to at least 0, under the key "splash_advertising".
        // tryShowAd asks shouldCheckUpdate with the same key.
        mSelfUpdateManager.scheduleNextRequest("splash_advertising", if (resp.interval < 0) 0 else resp.interval)
        // Copy taken before filtering, so originalIndex keeps the position in the server's order
        // for reporting.
        val originalAppList = ArrayList<AppInfoBto>()
        originalAppList.addAll(resp.appList)
        // When isMindInstalled is 1, apps that are not installed are preferred.
        if (resp.isMindInstalled == 1) {
            val noInstallApps = ArrayList<AppInfoBto>()
            for (j in resp.appList.indices) {
                if (!AppInstallChecker.isInstalled(this, resp.appList[j].packageName)) {
                    noInstallApps.add(resp.appList[j])
                }
            }
            // The list is replaced only when some apps are installed and some are not. For
            // example, with 3 apps and 1 installed the list becomes the 2 others. When all or none
            // are installed the list stays unchanged.
            if (noInstallApps.isNotEmpty() && noInstallApps.size < resp.appList.size) {
                resp.appList.clear()
                resp.appList.addAll(noInstallApps)
            }
        }
        if (resp.appList.isEmpty()) {
            navigateNext()
            return
        }
        // Show the ad after the one shown last time, wrapping around to the first
        var splashIndex = SelectModeManager.getSplashAdIndex()
        // Example with 3 apps: a stored -1 gives 0, 0 gives 1, 1 gives 2, and 2 wraps to 0. A
        // stored value left over from a longer list, such as 5, also resets to 0.
        if (splashIndex < 0 || splashIndex >= resp.appList.size - 1) {
            splashIndex = 0
        } else {
            splashIndex++
        }
        val appInfo = resp.appList[splashIndex]
        // Both lists hold the same element objects, so indexOf finds the chosen app's position in
        // the unfiltered order.
        loadAdImage(appInfo, originalAppList.indexOf(appInfo), splashIndex)
    }

    private fun loadAdImage(appInfo: AppInfoBto, originalIndex: Int, displayIndex: Int) {
        // Loads the image at appInfo.webUrl into a custom target. Success goes to onAdImageReady
        // and failure goes to navigateNext.
        Glide.with(this).load(appInfo.webUrl).apply(RequestOptions()).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onAdImageReady(resource, appInfo, originalIndex, displayIndex)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                onAdImageFailed()
            }

            // Empty because the drawable is handed straight to the ImageView and nothing is held
            // here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun onAdImageReady(drawable: Drawable, appInfo: AppInfoBto, originalIndex: Int, displayIndex: Int) {
        // The image can arrive after the activity is finishing, so views are not touched then and
        // no exposure is reported.
        if (isFinishing || isDestroyed) return
        showOwnAdView(drawable, appInfo, originalIndex, displayIndex)
        reportSplashExposure(appInfo, originalIndex)
    }

    private fun onAdImageFailed() {
        navigateNext()
    }

    private fun reportSplashExposure(appInfo: AppInfoBto?, originalIndex: Int) {
        // Nothing is reported when trackData is empty. Otherwise two scenes are reported: the
        // splash title scene with index -1, and the app scene with its original list index.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.trackData)) {
            val splashScene = SceneInfo().apply {
                scene = "启动页开屏"
                sceneId = "-1"
                sceneIndex = -1
                sceneType = "title_1"
            }
            val appScene = SceneInfo().apply {
                scene = "APP"
                sceneId = "-1"
                sceneIndex = originalIndex
                sceneType = "app_1"
            }
            val scenes = ArrayList<SceneInfo>()
            scenes.add(splashScene)
            scenes.add(appScene)
            SourceReportManage.reportShow(scenes, appInfo, true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showOwnAdView(drawable: Drawable, appInfo: AppInfoBto, originalIndex: Int, displayIndex: Int) {
        if (adBinding == null) {
            adBinding = ZyViewStartUpAdBinding.bind(binding.ownAdStub.inflate())
        }
        // Uses the same immersive flags as onAdLoaded, so the own ad covers the full screen.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        adBinding?.apply {
            splashAdImage.setImageDrawable(drawable)
            // Starting text. resetCountdown below writes the same value again from
            // countdownSeconds.
            zyCountdownSkip.text = "${getString(R.string.zy_necessary_skip)} ${5}"
            // Skip leaves at once. The countdown chain stays queued until onDestroy removes it.
            zyCountdownSkip.debounceClick { navigateNext() }
            rlSkipDetail.debounceClick {
                try {
                    // Opens the app's detail only for click types 1 to 3 or a non-empty webUrl. It
                    // passes the same two scenes that the exposure report uses.
                    if (appInfo.clickType == 1 || appInfo.clickType == 2 || appInfo.clickType == 3 || !TextUtils.isEmpty(appInfo.webUrl)) {
                        val splashScene = SceneInfo().apply {
                            scene = "启动页开屏"
                            sceneId = "-1"
                            sceneIndex = -1
                            sceneType = "title_1"
                        }
                        val appScene = SceneInfo().apply {
                            scene = "APP"
                            sceneId = "-1"
                            sceneIndex = originalIndex
                            sceneType = "app_1"
                        }
                        val scenes = ArrayList<SceneInfo>()
                        scenes.add(splashScene)
                        scenes.add(appScene)
                        AppInfoNavigator.openAppInfo(this@SplashActivity, appInfo, scenes)
                    }
                } catch (_: Throwable) {
                }
                // Runs even if opening the detail threw. It closes the splash without calling
                // navigateNext, so MainActivity is not started from this click.
                finishSplash()
            }
            // Starts the 5 second countdown.
            resetCountdown()
            // Saves displayIndex so the next launch rotates on from this ad.
            SelectModeManager.setSplashAdIndex(displayIndex)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetCountdown() {
        if (isFinishing || isDestroyed || adBinding == null) return
        countdownSeconds = 5
        // Removes any earlier tick, so two countdown chains never run at once.
        uiHandler.removeCallbacksAndMessages(null)
        adBinding?.zyCountdownSkip?.text = "${getString(R.string.zy_necessary_skip)} $countdownSeconds"
        uiHandler.postDelayed({ updateCountdown() }, 1000L)
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        countdownSeconds--
        if (countdownSeconds <= 0) {
            navigateNext()
            return
        }
        adBinding?.zyCountdownSkip?.text = "${getString(R.string.zy_necessary_skip)} $countdownSeconds"
        uiHandler.postDelayed({ updateCountdown() }, 1000L)
    }

    // ==================== Permission flow ====================

    private fun requestPhonePermission() {
        // Runtime permission prompts exist from API 23. Below that level the chain goes straight
        // to the membership check.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionChecker.with(this)
                    .permission("android.permission.READ_PHONE_STATE")
                    .interceptor(PermissionRationale())
                    .request(object : PermissionListener {
                        // Denial and grant both continue to the installed-apps request. The order
                        // is phone state, then installed apps, then membership.
                        override fun onDenied(permissionList: MutableList<String>, noFull: Boolean) {
                            super.onDenied(permissionList, noFull)
                            requestInstalledAppsPermission()
                        }

                        override fun onGranted(grantedList: MutableList<String>, fullyGranted: Boolean) {
                            requestInstalledAppsPermission()
                        }
                    })
        } else {
            checkMembershipAndLoad()
        }
    }

    private fun requestInstalledAppsPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Requests the installed-app list permission the same way. Either outcome moves on to
            // the membership check.
            PermissionChecker.with(this)
                    .permission("com.android.permission.GET_INSTALLED_APPS")
                    .interceptor(PermissionRationale())
                    .request(object : PermissionListener {
                        override fun onDenied(permissionList: MutableList<String>, noFull: Boolean) {
                            super.onDenied(permissionList, noFull)
                            checkMembershipAndLoad()
                        }

                        override fun onGranted(grantedList: MutableList<String>, fullyGranted: Boolean) {
                            checkMembershipAndLoad()
                        }
                    })
        } else {
            checkMembershipAndLoad()
        }
    }

    private fun checkMembershipAndLoad() {
        // Cached configuration, which may be null. applyConfig ignores null.
        val resp = Gson().fromJson(AppPreferences.getLocalSettingPrefs().getString("market_config_info"), ConfigurationInfoResp::class.java)
        val supportHmsAndVip = AssociateMemberManager.isSupported()
        StringBuilder().append(LOG_TAG).append(" supportHmsAndVip = ").append(supportHmsAndVip)
        // When associate membership is supported, the config and ad step wait for the meal-expire
        // callback or the 5 second timeout, whichever comes first. Otherwise they run at once.
        if (supportHmsAndVip) {
            AssociateMemberManager.logout(this)
            AssociateMemberManager.observeLoginInfo(this)
            // The timer starts before the expire observer is registered, so it counts even if the
            // callback never fires.
            startMemberTimeout(resp)
            AssociateMemberManager.observeMealExpire(this, this, object : MealExpireListener {
                override fun onMealExpire(expire: MealExpire) {
                    // The callback checks both flags, so it does nothing after the timeout or
                    // after an earlier callback.
                    if (!memberResultHandled && !memberTimedOut) {
                        memberResultHandled = true
                        applyConfig(resp)
                        tryShowAd()
                    }
                }
            })
        } else {
            applyConfig(resp)
            tryShowAd()
        }
    }

    private fun startMemberTimeout(resp: ConfigurationInfoResp?) {
        // lifecycleScope cancels this wait when the activity is destroyed.
        lifecycleScope.launch {
            delay(5000L)
            if (!isFinishing && !memberResultHandled) {
                // Set before applying, so a meal-expire callback that arrives later is ignored.
                memberTimedOut = true
                applyConfig(resp)
                tryShowAd()
            }
        }
    }

    private fun tryShowAd() {
        val hasTeen = SelectModeManager.hasTeenModeSet()
        val shouldCheck = mSelfUpdateManager.shouldCheckUpdate("splash_advertising")
        // The SDK ad is only tried when all of these hold: no mode was picked in this launch, full
        // mode, no teen mode, and shouldCheckUpdate allows the "splash_advertising" key. Failing
        // any of them navigates at once.
        if (!(!modeSelected && SelectModeManager.isFullMode() && !hasTeen && shouldCheck)) {
            navigateNext()
        } else if (AssociateMemberManager.isAssociateVip()) {
            navigateNext()
        } else {
            val adManager = AdManager
            if (adManager.isSdkInitEnabled()) {
                // Passes this activity as the listener, so the ad's load, fail and close callbacks
                // reach the overrides above.
                adManager.showSplashAd(this, "SPLASH_AD_SLOT_ID", binding.adContainer, this, lifecycleScope)
            } else {
                navigateNext()
            }
        }
    }

    private fun applyConfig(resp: ConfigurationInfoResp?) {
        // A null configuration changes nothing. Otherwise the cert check runs first, then the
        // monitor thresholds and cert URL are copied into AppConfig.
        resp?.apply {
            SenderDataProvider.checkAndUpdateOAIDCertPem()
            AppConfig.checkTime = monitorTime
            AppConfig.cpuPercent = monitorCpu
            AppConfig.elecPercent = monitorElectric
            AppConfig.oaidCertUrl = oaidZmCertUrl
        }
    }

    // ==================== Network error dialog ====================

    private fun showNetworkErrorDialog() {
        // No dialog is shown while the activity is finishing.
        if (isFinishing) return
        val dialog = CommonPromptDialog.Builder()
                .setTitle(getString(R.string.zy_dialog_network_error_title))
                .setContent(getString(R.string.zy_launch_invalid_network_errors))
                .setLeftBtnText(getString(R.string.zy_cancel))
                .setRightBtnText(getString(R.string.zy_dialog_network_retry))
                .setCancelable(false)
                .setCancelTouchOutside(false)
                .setListener(object : CommonPromptDialog.ButtonCallback {
                    override fun onDismiss3() {
                        super.onDismiss3()
                    }

                    override fun onLeftClick() {
                        super.onLeftClick()
                        // Cancel closes the splash without opening any other screen.
                        finishSplash()
                    }

                    override fun onRightClick() {
                        super.onRightClick()
                        // Retry runs the mode dispatch again, including the network check.
                        dispatchSelectedMode()
                    }

                    override fun onSingleClick() {
                        super.onSingleClick()
                    }
                })
                .build()
        dialog.showByTag(this)
    }

    // ==================== Welcome view ====================

    private fun showWelcomeView() {
        // Both values are true only outside dark mode. They pick light bars and dark status text
        // on a white background.
        val isLightTheme = !DarkModeChecker.isDarkMode(MarketApplication.getRootContext())
        val isDarkTextColor = !DarkModeChecker.isDarkMode(MarketApplication.getRootContext())
        StatusBarHelper.setStatusNavigationBar(this, true, true,
                R.color.zy_common_color_white, isDarkTextColor,
                true, R.color.zy_common_color_white, isLightTheme)
        val localAttributes = window.attributes
        // Clears the fullscreen and no-limits flags, so the welcome view sits below a visible
        // status bar.
        localAttributes.flags = localAttributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.attributes = localAttributes
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        if (welcomeBinding == null) {
            welcomeBinding = ZyViewStartUpWelcomeBinding.bind(binding.welcomeStub.inflate())
        }
        welcomeBinding?.apply {
            // Saves the Wi-Fi auto-update choice on each change. The assignment below only calls
            // this listener when it changes the state, and then it writes back the same stored
            // value.
            autoUpdateCheckBox.setOnCheckedChangeListener { _, isChecked ->
                AppPreferences.getSelfUpdatingPrefs().putBoolean("selfUpdateWifiAuto", isChecked)
            }
            // Defaults to true when no choice is stored.
            val isSaveAutoUpdateSwitch = AppPreferences.getSelfUpdatingPrefs().getBoolean("selfUpdateWifiAuto", true)
            autoUpdateCheckBox.isChecked = isSaveAutoUpdateSwitch

            btnCancel.debounceClick {
                // Opens the mode-select screen. The result comes back to onActivityResult under
                // REQUEST_CODE_APP_MODE_SELECT.
                val intent = Intent(this@SplashActivity, SplashSelectAppModeActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_APP_MODE_SELECT)
            }
            btnConsent.debounceClick {
                // Consent stores full mode and applies it. Setting modeSelected means no SDK ad is
                // shown in this launch.
                modeSelected = true
                SelectModeManager.setCurrentMode(SelectModeConfig.FULL_MODE)
                applyMode(SelectModeConfig.FULL_MODE)
            }
            titleText.text = getString(R.string.zy_app_welcome_title, getString(R.string.app_name))
            contentText.highlightColor = resources.getColor(R.color.zy_common_color_99000000)
            // Needed for the ClickableSpans in the text to receive taps.
            contentText.movementMethod = LinkMovementMethod.getInstance()
            contentText.text = buildWelcomeText()
        }
    }

    private fun buildWelcomeText(): SpannableString {
        var fullText = getString(R.string.zy_app_welcome_content)
        val appName = getString(R.string.app_name)
        // Puts the app name in place of the [app_name] placeholder before the link ranges are
        // searched.
        fullText = fullText.replace("[app_name]", appName)
        val spannableString = SpannableString(fullText)

        val userAgreementText = getString(R.string.zy_user_agreement)
        var index = 0
        // Marks every occurrence, not only the first. indexOf's result is stored in index through
        // also, and index then moves past the match. If the agreement text appears at 10 and at
        // 40, both ranges become links.
        while (fullText.indexOf(userAgreementText, index).also { index = it } != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyLinks.openUserAgreement(this@SplashActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Draws the link in the theme colour with no underline and no shadow.
                    ds.color = resources.getColor(R.color.zy_common_color_theme)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, index, index + userAgreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            index += userAgreementText.length
        }

        val privacyText = getString(R.string.zy_privacy_statement)
        var idx = 0
        // Same search for the privacy text, with its own cursor. Each match opens the privacy
        // statement.
        while (fullText.indexOf(privacyText, idx).also { idx = it } != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyLinks.openPrivacyStatement(this@SplashActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.zy_common_color_theme)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, idx, idx + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            idx += privacyText.length
        }
        return spannableString
    }

    // ==================== AdInitListener ====================

    class AdInitListener : InitSDKListener {
        override fun initializeSucceed() {}

        override fun initializeFail() {}
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the mode-select result.
         */
        const val REQUEST_CODE_APP_MODE_SELECT = 1001
    }
}
