/*
 * Keeps an in-memory list and package-keyed map of pending app updates, seeded from
 * AppUpdateManager on a background coroutine and merged with online results that arrive through
 * onUpdatesLoaded. Each merge saves inserts, replacements and deletions through AppUpdateManager
 * and swaps in the new collections. It then recounts the unchecked entries that pass
 * AppInstallChecker.isInstalled and broadcasts them. Package events and auto-update toggles
 * trigger the same recount. The instance is reached through the companion, and refreshLoader asks
 * the loader to fetch again, with results coming back through the listener callback.
 */
package com.obtezo.gamecenter.module.appupdate

import android.content.Context
import com.obtezo.gamecenter.app.MarketApplication
import appupdate.AppUpdateInfo
import appupdate.AppUpdateManager
import app.reflect.LiveEventBus
import handler.MainHandlerHolder
import app.download4.AppUtils
import app.download4.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.update2.UpdateAppInfo
import app.settings.AppSettings
import install.AppInstallChecker

class AppUpdateModule private constructor() : AppUpdateLoader.UpdateListener {
    /**
     * 获取更新的Context
     */
    private val context: Context
    private val loader: AppUpdateLoader
    /**
     * 更新的app数
     */
    private var updateCount = 0
    /**
     * app更新列表
     */
    private var appList: MutableList<UpdateAppInfo>
    /**
     * appMap更新列表
     */
    private var appMap: MutableMap<String, UpdateAppInfo>

    init {
        context = MarketApplication.getRootContext()
        // The loader reports back to this instance through onUpdatesLoaded, so results requested
        // by refreshLoader end up in processAppUpdateList.
        loader = AppUpdateLoader(this)
        appList = ArrayList()
        appMap = LinkedHashMap()
        // This runs asynchronously, so appList and appMap are still empty when the constructor
        // returns and fill in only once the IO coroutine finishes.
        loadUpdateAppListFromCache()
    }

    /**
     * 通知的回调
     */
    override fun onUpdatesLoaded(isOnline: Boolean, appList: MutableList<UpdateAppInfo>) {
        // Offline results are dropped and the cached list stays untouched; any failure while
        // merging is only printed.
        if (!isOnline) {
            return
        }
        try {
            processAppUpdateList(appList)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 异步计算更新数量并广播
     */
    fun asyncComputeUpdateAppNumAndBroadcast() {
        // Works on a copy of appList, so the filtering below never changes the shared list.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val filterUpdateList: MutableList<UpdateAppInfo> = ArrayList()
                    filterUpdateList.addAll(appList)
                    val iterator = filterUpdateList.iterator()

                    // 设置更新数量和通知更新
                    var filterCount = 0
                    while (iterator.hasNext()) {
                        val updateAppInfo = iterator.next()
                        // An entry is kept only when it is not checked and the install check
                        // passes; for example, three entries where one is checked and one fails
                        // the check give filterCount 1 and a one-item broadcast.
                        if (!updateAppInfo.isChecked && AppInstallChecker.isInstalled(context, updateAppInfo.pkgName, updateAppInfo.versionCode)) {
                            ++filterCount
                        } else {
                            iterator.remove()
                        }
                    }
                    updateCount = filterCount
                    broadcastUpdateList(filterUpdateList)
                } catch (ingore: Throwable) {
                }
            }
        }
    }

    /**
     * 获取已检查的更新APP列表
     */
    fun getUpdatableApps(): List<UpdateAppInfo> {
        val appList: MutableList<UpdateAppInfo> = ArrayList()
        appList.addAll(this.appList)
        val iterator = appList.iterator()
        while (iterator.hasNext()) {
            val updateAppInfo = iterator.next()
            // This is the opposite selection to the unchecked filter: only checked entries that
            // pass the install check survive, and they are returned as a fresh list.
            if (updateAppInfo.isChecked && AppInstallChecker.isInstalled(context, updateAppInfo.pkgName, updateAppInfo.versionCode)) {
                continue
            }
            iterator.remove()
        }
        return appList
    }

    /**
     * 过滤已安装的更新APP列表
     */
    fun filterInstalledUpdateApps(): List<UpdateAppInfo> {
        val filterUpdateList: MutableList<UpdateAppInfo> = ArrayList()
        filterUpdateList.addAll(appList)
        val iterator = filterUpdateList.iterator()

        // 设置更新数量和通知更新
        var updateCount = 0
        while (iterator.hasNext()) {
            val updateAppInfo = iterator.next()
            if (!updateAppInfo.isChecked && AppInstallChecker.isInstalled(context, updateAppInfo.pkgName, updateAppInfo.versionCode)) {
                ++updateCount
            } else {
                iterator.remove()
            }
        }
        // Broadcasts only when the count differs from the last stored one, so repeated calls with
        // the same result send no event, badge or notification; the filtered list is returned
        // either way.
        if (updateCount != this.updateCount) {
            this.updateCount = updateCount
            broadcastUpdateList(filterUpdateList)
        }
        return filterUpdateList
    }

    /**
     * 从缓存加载APP列表
     */
    fun loadUpdateAppListFromCache() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val appInfoList = AppUpdateManager.all

                // 组装
                val updateAppList: MutableList<UpdateAppInfo> = ArrayList()
                val updateAppMap: MutableMap<String, UpdateAppInfo> = LinkedHashMap()
                // A null or empty cache result still replaces appList and appMap with empty
                // collections.
                if (appInfoList != null && !appInfoList.isEmpty()) {
                    for (appUpdateInfo in appInfoList) {
                        val updateAppInfo = UpdateAppInfo(appUpdateInfo)
                        updateAppList.add(updateAppInfo)
                        // If two cached rows share a package name, the list keeps both while the
                        // map keeps only the last one.
                        updateAppMap[updateAppInfo.pkgName] = updateAppInfo
                    }
                }
                // Both references are swapped only after the new collections are fully built.
                appList = updateAppList
                appMap = updateAppMap
            }
        }
    }

    /**
     * 广播更新列表
     */
    fun broadcastUpdateList(updateAppList: List<UpdateAppInfo>) {
        // 发送特定更新列表变化广播
        LiveEventBus.post("APP_UPDATE_CHANGE", updateAppList)
        // 设置更新
        AppUtils.updateBadge(MarketApplication.getRootContext(), updateAppList.size)
        // 符合条件则发送更新通知栏
        if (AppSettings.notifyEnabled && !updateAppList.isEmpty()) {
            // 延迟2s处理
            MainHandlerHolder.getHandler().postDelayed({ NotificationHelper.showUpdateNotification(updateAppList) }, 2000)
        }
    }

    /**
     * 包安装回调
     */
    fun onPackageInstalled(packageName: String) {
        // Packages absent from appMap are ignored, and only unchecked entries trigger a recount,
        // since checked ones never enter the broadcast list.
        val updateAppInfo = appMap[packageName]
        if (updateAppInfo == null) {
            return
        }

        // 如果非选中则更新结果
        if (!updateAppInfo.isChecked) {
            asyncComputeUpdateAppNumAndBroadcast()
        }
    }

    /**
     * 包移除回调
     */
    fun onPackageUpdated(packageName: String) {
        // Same rule as onPackageInstalled: unknown or checked packages cause no recount.
        val updateAppInfo = appMap[packageName]
        if (updateAppInfo == null) {
            return
        }

        // 如果非选中则更新结果
        if (!updateAppInfo.isChecked) {
            asyncComputeUpdateAppNumAndBroadcast()
        }
    }

    /**
     * 处理更新列表
     */
    @Throws(InterruptedException::class)
    fun processAppUpdateList(updateAppList: List<UpdateAppInfo>?) {
        // runBlocking holds the calling thread until the merge and the swap are done; the recount
        // is launched on GlobalScope and is not awaited.
        runBlocking {
            // 如果为空则处理清理逻辑
            if (updateAppList.isNullOrEmpty()) {
                // A null or empty list clears the stored rows through AppUpdateManager and empties
                // the in-memory collections in place.
                AppUpdateManager.clear()
                appList.clear()
                appMap.clear()
            } else {
                // copy一份默认为需要删除的列表
                val removedAppList: MutableList<UpdateAppInfo> = ArrayList()
                // Every old entry starts as a deletion candidate and is struck off when the new
                // list names its package, so whatever remains after the loop was not reported
                // online.
                removedAppList.addAll(appList)

                // copy一份新的list
                val newAppList: MutableList<UpdateAppInfo> = ArrayList()
                newAppList.addAll(appList)

                // copy一份新的map
                val newAppMap = appMap.toMutableMap()

                // 处理新更新列表
                for (newUpdateAppInfo in updateAppList) {
                    val packageName = newUpdateAppInfo.pkgName
                    val newVersionCode = newUpdateAppInfo.versionCode
                    // This lookup uses the previous appMap, not the map being built.
                    val oldUpdateAppInfo = appMap[packageName]
                    if (oldUpdateAppInfo != null) {
                        // 移除默认删除的App
                        removedAppList.remove(oldUpdateAppInfo)

                        // 如果新的版本大于当前，则替换
                        val index = newAppList.indexOf(oldUpdateAppInfo)
                        // An entry is replaced only when it is found in the list and the online
                        // version code is strictly higher. For example, old [A v1, B v2] merged
                        // with new [A v3, C v1] gives [A v3, C v1]: A is swapped, C is inserted
                        // and B is deleted. A new A v1 would instead keep the old entry and its
                        // stored row.
                        if (index >= 0 && newVersionCode > oldUpdateAppInfo.versionCode) {
                            // Carries the old checked value over, so a flag set by
                            // setAutoUpdateEnabled survives a version bump.
                            newUpdateAppInfo.checked = oldUpdateAppInfo.checked
                            newAppList[index] = newUpdateAppInfo
                            newAppMap[newUpdateAppInfo.pkgName] = newUpdateAppInfo
                            AppUpdateManager.replace(AppUpdateInfo.fromEventInfo(newUpdateAppInfo))
                        }
                    } else {
                        // 新插入列表和表
                        newAppList.add(newUpdateAppInfo)
                        newAppMap[newUpdateAppInfo.pkgName] = newUpdateAppInfo
                        AppUpdateManager.insert(AppUpdateInfo.fromEventInfo(newUpdateAppInfo))
                    }
                }

                // 删除不用的
                for (removeAppInfo in removedAppList) {
                    newAppList.remove(removeAppInfo)
                    newAppMap.remove(removeAppInfo.pkgName)
                    AppUpdateManager.delete(AppUpdateInfo.fromEventInfo(removeAppInfo))
                }
                // Readers holding the old references keep seeing the previous collections until
                // this swap.
                appList = newAppList
                appMap = newAppMap
            }

            // 计算
            asyncComputeUpdateAppNumAndBroadcast()
        }
    }

    /**
     * 刷新更新信息
     */
    fun refreshLoader() {
        loader.requestUpdateAppList()
    }

    /**
     * 设置自动更新
     * @param packageName 包名
     * @param isAutoUpdate 标识
     */
    fun setAutoUpdateEnabled(packageName: String, isAutoUpdate: Boolean) {
        val updateAppInfo = appMap[packageName]
        // 如果为空则直接退出
        if (updateAppInfo == null) {
            return
        }
        // checked is written only when it differs from the requested state, but in every case that
        // reaches this point the entry is saved through replace and a recount runs.
        if ((isAutoUpdate) && !updateAppInfo.isChecked) {
            updateAppInfo.checked = 1
        } else if (!(isAutoUpdate) && (updateAppInfo.isChecked)) {
            updateAppInfo.checked = 0
        }
        val oldAppInfo = AppUpdateInfo.fromEventInfo(updateAppInfo)
        AppUpdateManager.replace(oldAppInfo)

        // 广播
        asyncComputeUpdateAppNumAndBroadcast()
    }

    companion object {
        /**
         * The instance is created lazily under getInstance's class lock; init and peekInstance
         * both go through getInstance, so either one creates the instance if it does not exist
         * yet.
         */
        private var instance: AppUpdateModule? = null

        @Synchronized
        fun getInstance(): AppUpdateModule {
            if (instance == null) {
                instance = AppUpdateModule()
            }
            return instance!!
        }

        /** 应用启动时建立实例（读入缓存的更新列表） */
        fun init() {
            getInstance()
        }

        fun peekInstance(): AppUpdateModule {
            return getInstance()
        }
    }
}
