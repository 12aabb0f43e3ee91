/*
 * Gathers the installed packages, asks the repository which of them have updates, and passes the
 * result to an UpdateListener as UpdateAppInfo entries. requestUpdateAppList is the entry point.
 * It checks and sets checkingNow, then starts a coroutine on the IO dispatcher that runs
 * queryInstalledApps, calls the repository, and hands the reply to handleUpdateResponse. After
 * that it schedules the next request through a SelfUpdateManager, which is built on the main
 * thread the first time it is needed. The listener is called from the IO coroutine, not the main
 * thread.
 */
package com.obtezo.gamecenter.module.appupdate

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.module.appupdate.data.InstalledApp
import com.obtezo.gamecenter.module.updateself.SelfUpdateManager
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.request.UpdateAppsReq
import com.obtezo.gamecenter.network.response.UpdateAppsResp
import com.obtezo.gamecenter.network.source.Injection
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.update2.UpdateAppInfo
import download.UpdateCheckUtil
import app.download4.AppUtils

class AppUpdateLoader(private val listener: UpdateListener) {
    
    private val context: Context = MarketApplication.getRootContext()
    /**
     * The coroutine thread writes this flag and the synchronized caller reads it, so volatile lets
     * the next caller see the reset.
     */
    @Volatile
    private var checkingNow = false
    /**
     * This is created once and then reused for every later request by the same loader.
     */
    private var updateManager: SelfUpdateManager? = null
    
    companion object {
        private const val TAG_REQUEST = "home_auto_update_req"
    }
    
    interface UpdateListener {
        fun onUpdatesLoaded(hasUpdates: Boolean, updates: MutableList<UpdateAppInfo>)
    }
    
    /**
     * If reading one package throws, the error is swallowed and only that package is dropped, so
     * one bad entry does not cancel the whole request.
     */
    private fun queryInstalledApps(): MutableList<InstalledApp> {
        val installedApps = mutableListOf<InstalledApp>()
        val packageManager = MarketApplication.getRootContext().packageManager
        val packageInfoList = packageManager.getInstalledPackages(0)
        
        // 配置中需要检查更新的系统应用（包名，逗号分隔）
        val pkgNameList = AppConfig.configSystemApp
        // A value such as "a.b,c.d" gives the set {a.b, c.d}. Entries are not trimmed, so "a.b,
        // c.d" would store " c.d" with a leading space.
        val pkgSet: Set<String>? = if (!TextUtils.isEmpty(pkgNameList)) {
            val pkgArray = pkgNameList.split(",").toTypedArray()
            if (pkgArray.isNotEmpty()) pkgArray.toHashSet() else null
        } else {
            null
        }
        
        for (i in packageInfoList.indices) {
            try {
                // A package is kept when its FLAG_SYSTEM bit is clear or its name is in pkgSet.
                // When pkgSet is null, only non-system packages are kept.
                val packageInfo = packageInfoList[i]
                // 只检查非系统应用或在配置列表中的系统应用
                if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM ||
                    pkgSet?.contains(packageInfo.packageName) == true) {
                    
                    val installedApp = InstalledApp().apply {
                        packageName = packageInfo.packageName
                        // From API 28, longVersionCode also carries the major version in its high
                        // bits. Older releases only have the int versionCode, which is widened to
                        // Long here.
                        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            packageInfo.longVersionCode
                        } else {
                            @Suppress("DEPRECATION")
                            packageInfo.versionCode.toLong()
                        }
                    }
                    val appName = packageInfo.applicationInfo.loadLabel(packageManager)
                    "获取更新应用101134>>>>>（本地）名称=$appName，包名=${installedApp.packageName}，版本号=${installedApp.versionCode}"
                    installedApps.add(installedApp)
                }
            } catch (t: Throwable) {
                // 忽略单个应用获取失败
            }
        }
        
        return installedApps
    }
    
    /**
     * Only errorCode 0 with a non-empty appList produces entries. A null body, any other error
     * code, or a null or empty list all end in onUpdatesLoaded(false, empty list).
     */
    private fun handleUpdateResponse(body: UpdateAppsResp?, listener: UpdateListener) {
        if (body != null && body.errorCode == 0) {
            if (!body.appList.isNullOrEmpty()) {
                val appUpdates = mutableListOf<UpdateAppInfo>()
                
                // The check is recorded only when the server returned at least one app.
                UpdateCheckUtil.recordUpdateCheck(context)
                for (i in body.appList!!.indices) {
                    body.appList!![i].let {
                        "获取更新应用101134>>>>>包名=${it.packageName}，版本号=${it.versionCode}"
                        
                        // Each entry carries a two-item scene list serialized to JSON, with the
                        // title scene first and the app scene second.
                        val titleInfo = SceneInfo().apply {
                            scene = "更新管理"
                            sceneId = "-1"
                            sceneIndex = -1
                            sceneType = "title_1"
                        }
                        val sceneInfo = SceneInfo().apply {
                            scene = "APP"
                            sceneId = "-1"
                            // The index is the app's position in the response, so the third app
                            // gets sceneIndex 2.
                            sceneIndex = i
                            sceneType = "app_1"
                        }
                        
                        val sceneList = mutableListOf<SceneInfo>().apply {
                            add(titleInfo)
                            add(sceneInfo)
                        }
                        
                        appUpdates.add(UpdateAppInfo(it, Gson().toJson(sceneList)))
                    }
                }
                
                // appUpdates always has one entry per returned app at this point, so hasUpdates is
                // true.
                listener.onUpdatesLoaded(appUpdates.isNotEmpty(), appUpdates)
                return
            }
        }
        // 无返回或错误
        listener.onUpdatesLoaded(false, mutableListOf())
    }
    
    /**
     * Synchronizing makes the check-and-set of checkingNow atomic across callers. A second call
     * during a running request only logs a message and never reaches the listener.
     */
    @Synchronized
    fun requestUpdateAppList() {
        // 同一时刻仅允许一次请求
        if (checkingNow) {
            AppUtils.logInfo("AppUpdateManager : ", "uac", "check now")
            return
        }
        checkingNow = true
        
        // Because it runs in GlobalScope, the coroutine is not tied to any lifecycle and keeps
        // running after the caller goes away.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val updateAppsReq = UpdateAppsReq()
                    updateAppsReq.appList = queryInstalledApps()
                    val repository = Injection.provideRepository()
                    val response = repository.getUpdateApps(updateAppsReq)
                    if (response.errorCode == 0) {
                        "获取更新应用101134>>>>>成功，下发数量=${response.appList?.size}"
                    }
                    handleUpdateResponse(response, listener)
                        
                        // SelfUpdateManager 在主线程创建
                        if (null == updateManager) {
                            // SelfUpdateManager is constructed on the main thread, but
                            // scheduleNextRequest is called afterwards back on the IO context.
                            withContext(Dispatchers.Main) {
                                updateManager = SelfUpdateManager()
                            }
                        }
                        // Scheduling runs for every answered request, whatever the errorCode; the
                        // listener is always called and the flag is then reset.
                        updateManager!!.scheduleNextRequest(TAG_REQUEST, AppConfig.autoUpdateConfig)
                    // The flag is cleared only after both the listener and the scheduling call
                    // have returned.
                    checkingNow = false
                } catch (t: Throwable) {
                    AppUtils.logInfo("AppUpdateManager : ", "uac", "获取更新应用101134>>>>>异常=${t.message}")
                    // The flag is reset before scheduling is retried, so later requests are not
                    // blocked even if the retry throws as well.
                    checkingNow = false
                    try {
                        if (null == updateManager) {
                            withContext(Dispatchers.Main) {
                                updateManager = SelfUpdateManager()
                            }
                        }
                        updateManager!!.scheduleNextRequest(TAG_REQUEST, AppConfig.autoUpdateConfig)
                        // On the failure path the listener gets an empty result only if scheduling
                        // succeeds. If scheduling throws, the error is just logged and the
                        // listener is not called.
                        listener.onUpdatesLoaded(false, mutableListOf())
                    } catch (e: Throwable) {
                        AppUtils.logInfo("AppUpdateManager : ", "uac", "schedule failed=${e.message}")
                    }
                }
            }
        }
    }
}
