/*
 * Application subclass that sets up process-wide state in any process whose name lacks "remote".
 * There it registers lifecycle callbacks, loads settings, installs the crash handler, registers
 * six broadcast receivers and initialises the mode-dependent data providers. The inner lifecycle
 * listener updates static counters of started, resumed and paused activities. When the started
 * count drops to zero while a main or basic activity is on the stack in full mode, onHomePressed
 * runs background work such as self-update checks, settings reset and reservation downloads.
 * Market frame data lives in a static field that loads lazily from the disk cache or is replaced
 * by setMarketFrameResp.
 */
package com.obtezo.gamecenter.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import config.AppConfig;
import app.config.StatisticsAgent;
import app.download3.DownloadServiceLauncher;
import network.NetworkUtils;
import app.layout.ViewLayoutConfig;
import app.reflect.LiveEventBus;
import app.settings.AppSettings;
import app.settings.MarketFrameCache;
import app.update.UpdateChecker;
import zennorio.ZennoRioManager;

import com.obtezo.gamecenter.account.AssociateMemberManager;
import com.obtezo.gamecenter.common.download.receiver.DownloadReceiver;
import com.obtezo.gamecenter.common.download.receiver.SecurityReceiver;
import com.obtezo.gamecenter.config.SelectModeConfig;
import com.obtezo.gamecenter.module.appupdate.AppUpdateModule;
import com.obtezo.gamecenter.module.mine.reserve.ReserveDownloadLogic;
import com.obtezo.gamecenter.module.mine.reserve.ReserveRemindHelper;
import com.obtezo.gamecenter.module.updateself.SelfUpdateHelper;
import com.obtezo.gamecenter.module.updateself.SelfUpdateManager;
import com.obtezo.gamecenter.module.updateself.UpdateSelfReceiver;
import com.obtezo.gamecenter.module.updateself.SelfUpdateUtil;
import com.obtezo.gamecenter.network.SenderDataProvider;
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp;
import com.obtezo.gamecenter.receiver.MarketReceiver;
import com.obtezo.gamecenter.receiver.PackageOperateReceiver;
import com.obtezo.gamecenter.receiver.WiFiBroadCastReceiver;
import com.obtezo.gamecenter.utils.ActivityStackManager;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.CacheUtils;
import com.obtezo.gamecenter.utils.CrashHandler;
import com.obtezo.gamecenter.utils.DisplayUtils;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.SelectModeManager;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import java.lang.ref.WeakReference;

public class MarketApplication extends Application {
    public static String mChannelID = "";//渠道标识
    public static String mCpID = "";//组织标识
    /**
     * Set in attachBaseContext, so getInstance returns null until the framework attaches the base
     * context.
     */
    public static MarketApplication instance;
    public static boolean isFirstInSplash = true;
    /**
     * Set by onHomePressed and cleared by the next onActivityResumed, so it is true only between
     * going to background and the next resume.
     */
    public static boolean isHomePressed = false;
    /**
     * Cleared only when onCreate runs in a process whose name contains "remote"; onHomePressed
     * returns at once while it is false.
     */
    public boolean statusBarHeightUnused = true;
    /**
     * Filled at the end of onCreate from DisplayUtils; stays 0 in a remote process, where onCreate
     * returns early.
     */
    public int statusBarHeight;

    /**
     * Shared by the whole process; getFrameData fills it lazily and setMarketFrameResp replaces
     * it.
     */
    public static MarketFrameCache frameData = null;
    public Handler mainHandler = null;
    public ActivityLifecycleListener activityCallbacks;
    public DownloadReceiver downloadReceiver;//下载的receiver
    public SelfUpdateManager selfUpdateManager;
    public MarketReceiver marketReceiver;//监听网络变化
    public SecurityReceiver securityReceiver;//安全检测 监听网络
    public UpdateSelfReceiver updateSelfReceiver;//更新自己的receiver
    public WiFiBroadCastReceiver wifiReceiver;//监听wifi变化
    public PackageOperateReceiver packageReceiver;//安装卸载操作广播

    /**
     * Cumulative totals that only grow; onActivityStopped compares them to tell whether another
     * activity resumed after the last pause.
     */
    public static int resumedCount = 0;
    public static int pausedCount = 0;
    /**
     * Number of activities started and not yet stopped; zero means none is in the started state.
     */
    public static int activeActivityCount = 0;
    /**
     * True from the moment the last activity stops under the full-mode conditions until the next
     * activity starts.
     */
    public boolean exitedToBackground;

    public static int getActiveActivityCount() {
        return activeActivityCount;
    }

    /**
     * Returns the value after incrementing, unlike decrementActiveActivityCount, which returns the
     * value before.
     */
    public static int incrementActiveActivityCount() {
        return activeActivityCount += 1;
    }

    // 返回递减前的值
    public static int decrementActiveActivityCount() {
        return activeActivityCount--;
    }

    public static boolean isExitedToBackground(MarketApplication application) {
        return application.exitedToBackground;
    }

    public static boolean setExitedToBackground(MarketApplication application, boolean exitedToBackground) {
        return application.exitedToBackground = exitedToBackground;
    }

    public static int getResumedCount() {
        return resumedCount;
    }

    // 返回递增前的值
    public static int incrementResumedCount() {
        return resumedCount++;
    }

    public static MarketFrameCache getFrameData() {
        // First access reads the object cached under "marketframe", casts it to the response type
        // and wraps it; later calls return the same wrapper until setMarketFrameResp swaps it.
        if (null == frameData) {
            GetCMSMarketFrameResp mf = (GetCMSMarketFrameResp) CacheUtils.loadCache("marketframe");

            frameData = new MarketFrameCache(mf);
        }
        return frameData;
    }

    public static MarketApplication getInstance() {
        return instance;
    }

    public static Context getRootContext() {
        try {
            // Before attachBaseContext sets instance, this call throws NullPointerException, which
            // the catch turns into a null result.
            return instance.getApplicationContext();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getPausedCount() {
        return pausedCount;
    }

    /**
     * Returns the new count; the caller in this file ignores the result.
     */
    public static int incrementPausedCount() {
        return pausedCount += 1;
    }

    public static void initSdcardPath() {
        AppConfig.sdCardPath = AppUtils.StoragePaths.getAppFilesDirPath();
    }

    public static void setMarketFrameResp(GetCMSMarketFrameResp mf) {
        // Replaces the shared cache and then saves the response's URL list; mf must not be null,
        // since getUrlList is called on it.
        frameData = new MarketFrameCache(mf);
        AppUtils.saveDownloadUrls(mf.getUrlList());
    }

    public void applicationExit() {
        // Called from onHomePressed on every background transition, resetting AppSettings.
        AppSettings.reset();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Assigned here rather than in onCreate, so getInstance is already valid when onCreate
        // starts.
        MarketApplication.instance = MarketApplication.this;
        MultiDex.install(this);
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public final void initAutoPushTime() {
        // Copies the stored time of the last auto-push package fetch into the static AppConfig
        // field at startup.
        long newTime = PreferenceHelper.getSpUtilsPrefs().getLong("sp_last_getautopush_pkg_time");
        AppConfig.lastAutoPushPkgTime = newTime;
    }

    public final void registerDownloadReceiver() {
        // Listens for the app's own download, install and open-app actions; the instance is kept
        // in a field so onTerminate can unregister it.
        downloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obtezo.gamecenter.common.download.fileNotFoundInServer");
        filter.addAction("com.obtezo.gamecenter.openapp");
        filter.addAction("com.obtezo.gamecenter.downloader.completed");
        filter.addAction("com.obtezo.gamecenter.cancel.download");
        filter.addAction("com.obtezo.gamecenter.action.downloader_analytics");
        filter.addAction("com.obtezo.gamecenter.install.action.PACKAGE_INSTALLER_COMPLETE");
        registerReceiver(downloadReceiver, filter);
    }

    public final void initLayoutResources() {
        ViewLayoutConfig.networkErrorLayout = R.layout.zy_network_unglivable_view;
        ViewLayoutConfig.progressBarLayout = R.layout.zy_progress_bar_intern;
        ViewLayoutConfig.errorLayout = R.layout.zy_network_unglivable_view;
    }

    public final void registerMarketReceiver() {
        // MarketReceiver, SecurityReceiver and UpdateSelfReceiver each register for
        // CONNECTIVITY_CHANGE, so every connectivity broadcast reaches all three.
        marketReceiver = new MarketReceiver();
        IntentFilter marketFilter = new IntentFilter();
        marketFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(marketReceiver, marketFilter);
    }

    public final void registerPackageReceiver() {
        packageReceiver = new PackageOperateReceiver();
        IntentFilter packageFilter = new IntentFilter();
        // Package added and removed broadcasts carry a package: data URI, so the filter matches
        // them only with this data scheme set.
        packageFilter.addDataScheme("package");
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        registerReceiver(packageReceiver, packageFilter);
    }

    public final void registerSecurityReceiver() {
        securityReceiver = new SecurityReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(securityReceiver, netFilter);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait configurations are checked; a change that arrives in landscape posts no
        // event.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        if (hasConfigChanged(newConfig)) {
            // 配置发生了变化，发送通知
            LiveEventBus.INSTANCE.post("SYSTEM_CONFIG_CHANGE", "");
        }
    }

    @TargetApi(14)
    @Override
    public void onCreate() {
        super.onCreate();
        String processName = AppUtils.getCurrentProcessName(this);
        new StringBuilder().append("MarketApplication : remote process = ").append(processName);
        // In a process whose name contains "remote", all setup below is skipped and the flag read
        // by onHomePressed is cleared.
        if (!TextUtils.isEmpty(processName) && processName.contains("remote")) {
            statusBarHeightUnused = false;
            return;
        }


        // The lifecycle listener drives the activity counters and the background detection in
        // onActivityStopped, which is the only caller of onHomePressed in this file.
        if (Build.VERSION.SDK_INT >= 14) {
            activityCallbacks = new ActivityLifecycleListener();
            registerActivityLifecycleCallbacks(activityCallbacks);
        }
        mainHandler = new Handler();
        //初始化associate member
        AssociateMemberManager.INSTANCE.init(this);

        StatisticsAgent.init(getApplicationContext(), "cp", "td");

        // Settings are loaded before the receivers are registered and before the mode is read
        // below.
        AppSettings.loadSettings(getApplicationContext());
        //设置默认异常处理器
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        //获取自动推送最后的提示时间
        initAutoPushTime();
        registerDownloadReceiver();//下载的receiver
        registerMarketReceiver();//是否移动网络
        registerSecurityReceiver();//检测网络
        registerUpdateSelfReceiver();//更新自己
        registerWifiReceiver();//监听wifi
        registerPackageReceiver();//安装卸载

        initLayoutResources();

        SelectModeManager selectModeManager = SelectModeManager.INSTANCE;
        // initMode must run before getCurrentMode and isFullMode are queried; the full-mode and
        // basic-mode checks below are separate ifs, each calling its own SenderDataProvider
        // initialiser.
        selectModeManager.initMode();
        SelectModeConfig currentMode = selectModeManager.getCurrentMode();
        if (selectModeManager.isFullMode()) {
            SenderDataProvider.initFullModeItialize();
        }
        if (currentMode == SelectModeConfig.BASIC_MODE) {
            SenderDataProvider.initBasicModeItialize();
        }
        AppConfig.networkType = NetworkUtils.getNetworkType(this);
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        AppUpdateModule.Companion.init();
        ZennoRioManager.INSTANCE.init2(this);
    }


    //应用退到后台（点击Home键）时的处理
    public void onHomePressed(Activity activity) {
        // Returns at once in a remote process, where onCreate cleared the flag.
        if (!statusBarHeightUnused) {
            return;
        }
        isHomePressed = true;
        // Created on the first background transition and reused afterwards.
        if (null == selfUpdateManager) {
            selfUpdateManager = new SelfUpdateManager();
        }
        // Each check is gated by shouldCheckUpdate with its own key and runs only in full mode.
        if (selfUpdateManager.shouldCheckUpdate("home_auto_update_req") &&
                SelectModeManager.INSTANCE.isFullMode()) {
            DownloadServiceLauncher.checkUpdateSelf(this);
        }
        if (selfUpdateManager.shouldCheckUpdate("home_splash_configuration_req") &&
                SelectModeManager.INSTANCE.isFullMode()) {
            selfUpdateManager.queryConfiguration();
        }
        // Auto-install runs only when the wifi auto-update preference is on (default true), at
        // least 300000 ms (five minutes) have passed since the last attempt, the is_update_market
        // flag is set and the app is in full mode.
        if (PreferenceHelper.getSelfUpdatingPrefs().getBoolean("selfUpdateWifiAuto", true) &&
                SelfUpdateUtil.isIntervalElapsed("selfUpdateInstall", 300000L) &&
                PreferenceHelper.getLocalSettingPrefs().getBoolean("is_update_market") &&
                SelectModeManager.INSTANCE.isFullMode()) {
            AppConfig.autoInstallEnabled = false;
            // The time is saved before the update starts, so another background transition within
            // five minutes skips this block.
            SelfUpdateUtil.saveCurrentTime("selfUpdateInstall");
            SelfUpdateHelper.autoUpdateIfNeeded();
        }
        UpdateChecker.getInstance().requestImmediateCheck();//调用获取配置
        // getInstance() returns this same object once attachBaseContext has run.
        getInstance().applicationExit();
        if (SelectModeManager.INSTANCE.isFullMode()) {
            if (!SelectModeManager.INSTANCE.hasTeenModeSet()) {
                //判断时间间隔
                if (ReserveRemindHelper.INSTANCE.isPullIntervalElapsed()) {
                    // Pull time is recorded before the load call, so the interval restarts
                    // whatever the load does.
                    ReserveRemindHelper.INSTANCE.recordPullTime();
                    new ReserveDownloadLogic(this).loadReserveDownload(false);
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters the download, market, security, update-self and wifi receivers registered in
        // onCreate.
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(marketReceiver);
        unregisterReceiver(securityReceiver);
        unregisterReceiver(updateSelfReceiver);
        unregisterReceiver(wifiReceiver);
    }

    public final void registerUpdateSelfReceiver() {
        updateSelfReceiver = new UpdateSelfReceiver();
        IntentFilter updateSelfFilter = new IntentFilter();
        updateSelfFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(updateSelfReceiver, updateSelfFilter);
    }

    public final void registerWifiReceiver() {
        wifiReceiver = new WiFiBroadCastReceiver();
        IntentFilter wFilter = new IntentFilter();
        wFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(wifiReceiver, wFilter);
    }

    /**
     * Compares the language, font scale and density stored in the config-change preferences with
     * newConfig, and only reads them. With no stored language it reports no change, and any
     * exception also gives false. Example: stored "en", 1.0 and 480 against a new config of "en",
     * 1.15 and 480 differs in font scale, so it returns true.
     */
    public final boolean hasConfigChanged(Configuration newConfig) {
        try {
            String preLanguage = PreferenceHelper.getConfigChangePrefs().getString(
                    "sp_config_language", "");
            float preFontSize = PreferenceHelper.getConfigChangePrefs().getFloat(
                    "sp_config_font_scale", -7f);
            // The density is stored as an int and widened to float for the comparison with
            // densityDpi.
            float preDpi = PreferenceHelper.getConfigChangePrefs().getInt(
                    "sp_config_density_dpi", -1);
            String curLanguage = newConfig.locale.getLanguage();
            float curFontSize;
            float curDpi;
            if (!TextUtils.isEmpty(preLanguage)) {
                if (preLanguage.equals(curLanguage) && preFontSize == (curFontSize=newConfig.fontScale) && preDpi == (curDpi=newConfig.densityDpi)) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            // 读取失败时视为未变化
        }
        return false;
    }

    /**
     * Registered in onCreate; keeps the activity stack and the static counters in step with the
     * framework's lifecycle events.
     */
    public class ActivityLifecycleListener implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            new StringBuilder().append("Application : ").append(activity.getLocalClassName())
                    .append(" onActivityCreated");
            // Activities are held through weak references, so the stack does not keep finished
            // activities from being collected.
            ActivityStackManager.getInstance().addActivity(new WeakReference<Activity>(activity));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            new StringBuilder().append("Application : ").append(activity.getLocalClassName())
                    .append(" onActivityDestroyed");
            // A new WeakReference wrapper is passed here, not the one added in onActivityCreated.
            ActivityStackManager.getInstance().removeActivity(new WeakReference<Activity>(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            incrementPausedCount();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            incrementResumedCount();
            // Any resume after going to background clears the home flag.
            if (isHomePressed) {
                isHomePressed = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            incrementActiveActivityCount();
            // Starting any activity ends the background state.
            if (isExitedToBackground(MarketApplication.this)) {
                setExitedToBackground(MarketApplication.this, false);
            }
        }
        @Override
        public void onActivityStopped(Activity activity) {
            // Pause always precedes stop, so equal totals mean no other activity resumed
            // meanwhile. Example: A resumed (r=1), A paused (p=1), B resumed (r=2), A stopped: 1 <
            // 2, so the toast is kept; if A stops with nothing resumed after it, p equals r and
            // the toast is cancelled.
            if (getPausedCount() >= getResumedCount()) {
                ToastUtils.cancelToast();
            }
            decrementActiveActivityCount();
            // Background work runs only when the last started activity stops, a main or basic
            // activity is still on the stack and the app is in full mode. Example: one activity
            // open, it stops, the count goes from 1 to 0 and onHomePressed runs.
            if (getActiveActivityCount() == 0
                    && ActivityStackManager.getInstance().hasMainOrBasicActivity()
                    && SelectModeManager.INSTANCE.isFullMode()
            ) {
                setExitedToBackground(MarketApplication.this, true);
                onHomePressed(activity);
            }
        }

    }
}
