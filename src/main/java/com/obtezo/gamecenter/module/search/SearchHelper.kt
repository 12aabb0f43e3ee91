/*
 * Helps the search screens with four jobs: returning to the home activity when a screen finishes,
 * drawing a random sample of hot apps, keeping a short search history in preferences, and queueing
 * one-key installs of hot apps. The hot-app path runs from pickHotApps through sampleHotApps,
 * which uses pickUniqueRandom for indices, to oneKeyInstallHotApps. That method reads and advances
 * the shared offset, so repeated calls walk the list six apps at a time. The history is stored as
 * a JSON string array parsed and written with Gson.
 */
package com.obtezo.gamecenter.module.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.module.basic.BasicModeActivity
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.network.data.HotSearchInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.obtezo.gamecenter.utils.PreferenceHelper
import com.obtezo.gamecenter.utils.SelectModeManager
import java.lang.reflect.Type
import java.util.Random

class SearchHelper {
    @JvmField
    var offset = 0
    /**
     * The activity always finishes. Beforehand, the full-mode or basic-mode home is started in two
     * cases: launchHome is set and the activity is not the task root, or launchHome is clear and
     * the activity is the task root with no main or basic activity in the stack.
     */
    fun launchHomeAndFinish(launchHome: Boolean, activity: Activity) {
        if (launchHome) {
            if (!activity.isTaskRoot) {
                val intent: Intent =
                    if (SelectModeManager.getCurrentMode() === SelectModeConfig.FULL_MODE) {
                        Intent(activity, MainActivity::class.java)
                    } else {
                        Intent(activity, BasicModeActivity::class.java)
                    }
                // CLEAR_TOP brings an existing instance of the home activity forward and drops the
                // activities above it, instead of stacking a duplicate.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        } else if (activity.isTaskRoot) {
            if (!ActivityStackManager.getInstance().hasMainOrBasicActivity()) {
                val intent: Intent =
                    if (SelectModeManager.getCurrentMode() === SelectModeConfig.FULL_MODE) {
                        Intent(activity, MainActivity::class.java)
                    } else {
                        Intent(activity, BasicModeActivity::class.java)
                    }
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        }
        activity.finish()
    }

    /**
     * Rejection sampling: it draws from 0 until total until the value is not among poses[0 until
     * _pos], then records it at poses[_pos]. It needs total above 0 and _pos below total, so that
     * at least one unused value is left to draw.
     */
    fun pickUniqueRandom(_pos: Int, total: Int, poses: IntArray): Int {
        var pos: Int
        val rand = Random()
        while (true) {
            pos = rand.nextInt(total)
            var repeat = false
            for (i in 0 until _pos) {
                if (pos == poses[i]) {
                    repeat = true
                }
            }
            if (!repeat) {
                break
            }
        }
        poses[_pos] = pos
        return pos
    }

    /**
     * Returns min(size, 16) distinct elements in random order. For 20 inputs it gives 16 of them;
     * for 5 inputs it gives all 5, shuffled; for an empty list it gives an empty list.
     */
    fun sampleHotApps(originalHotApps: List<HotSearchInfoBto>): List<HotSearchInfoBto> {
        val total = originalHotApps.size
        val rst: MutableList<HotSearchInfoBto> = ArrayList()
        val poses = IntArray(total)
        for (i in 0 until total) {
            if (rst.size < 16) {
                val pos: Int = pickUniqueRandom(i, total, poses)
                rst.add(originalHotApps[pos])//最多16个乱序原始热门APP
            }
        }
        return rst
    }

    fun appendSearchHomeScene(sceneInfoList: ArrayList<SceneInfo>): ArrayList<SceneInfo> {
        val searchHomeSceneInfo = SceneInfo()
        searchHomeSceneInfo.scene = "搜索首页"
        searchHomeSceneInfo.sceneId = "-1"
        searchHomeSceneInfo.sceneIndex = -1
        searchHomeSceneInfo.sceneType = "title_2"
        // The extra scene goes on a copy, so the list passed in is left unchanged.
        val xScene = ArrayList(sceneInfoList)
        xScene.add(searchHomeSceneInfo)
        return xScene
    }

    /**
     * Moves the keyword to the front of the stored history and keeps at most 10 entries. Parse or
     * write errors are swallowed, and a null parse result leaves the stored history as it was.
     */
    fun saveSearchHistory(mInputKeyword: String) {
        val searchHistoryDataStr: String = PreferenceHelper.getHistoryPrefs().getString(
            "searchHistoryData", "[]"
        )
        try {
            val typeToken: Type = SearchHistoryTypeToken().type
            val searchHistoryData: ArrayList<String>? =
                Gson().fromJson(searchHistoryDataStr, typeToken)
            if (searchHistoryData == null) return
            // Removing an existing copy first keeps entries unique, so re-searching an old keyword
            // only reorders the list.
            if (searchHistoryData.contains(mInputKeyword)) {
                searchHistoryData.remove(mInputKeyword)
            }
            searchHistoryData.add(0, mInputKeyword)
            // Only one entry is added per call, so the size is at most 11 here. Removing index 10
            // drops the oldest entry, for example when a new keyword goes into a full 10-entry
            // history.
            if (searchHistoryData.size > 10) { //避免添加过多数据
                searchHistoryData.removeAt(10)
            }
            val output: String = Gson().toJson(searchHistoryData)
            PreferenceHelper.getHistoryPrefs()
                .putString("searchHistoryData", output, true)
        } catch (e: Exception) {
        }
    }

    fun pickHotApps(hotAppsList: List<HotSearchInfoBto>?): List<HotSearchInfoBto>? {
        val rst: List<HotSearchInfoBto>? = if (hotAppsList == null) null else sampleHotApps(
            hotAppsList
        )
        return rst
    }

    fun oneKeyInstallHotApps(
        context: Context,
        sceneInfoList: ArrayList<SceneInfo>,
        mCurrentHotAppsList: List<HotSearchInfoBto>,
        onlyDownloadWifi: Int,
        searchListener: SearchDownloadHandler
    ) {
        if (mCurrentHotAppsList.isEmpty()) return
        // nextModule sees the list as it stands, so each scene is added before the next sceneType
        // is computed.
        appendSearchHomeScene(sceneInfoList)
        val sceneInfo = SceneInfo()
        sceneInfo.scene = "热门推荐"
        sceneInfo.sceneId = "-1"
        sceneInfo.sceneIndex = -1
        sceneInfo.sceneType = SourceReportManage.nextModule(sceneInfoList)
        // These scenes are appended to the caller's list itself, so it grows with every call,
        // including calls that return at the offset check.
        sceneInfoList.add(sceneInfo)
        val subsceneInfo = SceneInfo()
        subsceneInfo.scene = "一键安装"
        subsceneInfo.sceneId = "-1"
        subsceneInfo.sceneIndex = -1
        subsceneInfo.sceneType = SourceReportManage.nextModule(sceneInfoList)
        sceneInfoList.add(subsceneInfo)
        AnalyticsManage.reportClickEvent("oneKeyInstall")
        if (mCurrentHotAppsList.size <= offset) return
        var thisCount = 6
        var appList: List<HotSearchInfoBto>
        // Batches are [offset, min(offset + 6, size)). With 14 apps: offset 0 gives 0 to 6, offset
        // 6 gives 6 to 12, offset 12 gives 12 to 14, and offset 18 returns at the size check.
        appList = if (mCurrentHotAppsList.size > thisCount && offset == 0) {
            mCurrentHotAppsList.subList(offset, 6)
        } else {
            if (mCurrentHotAppsList.size > offset + 6) {
                mCurrentHotAppsList.subList(offset, offset + 6)
            } else {
                mCurrentHotAppsList.subList(offset, mCurrentHotAppsList.size)
            }
        }
        if (appList.isEmpty()) return
        val size = appList.size
        var sceneIndex = 0
        for (i in 0 until size) {
            val hot = appList[i]
            // Apps without appInfo are skipped, and so are non-teen apps when teen mode is set. A
            // skipped app still keeps its index i in the scene records of the apps after it.
            if (hot.appInfo == null) continue
            if (SelectModeManager.hasTeenModeSet()) {
                if (!hot.appInfo.isTeenApp) continue
            }
            val appBto = hot.appInfo
            val labels = (if (!TextUtils.isEmpty(appBto.newLabelName)) appBto.newLabelName else "") + ";OneKeyInstall"
            try {
                val newScene = ArrayList<SceneInfo>()
                val sceneInfo1 = SceneInfo()
                sceneInfo1.scene = "APP"
                sceneInfo1.sceneId = "-1"
                // i is the position within the current batch, not within the whole hot list.
                sceneInfo1.sceneIndex = i
                sceneInfo1.sceneType = "app_1"
                newScene.addAll(sceneInfoList)
                newScene.add(sceneInfo1)
                val bean = DownloadInfoBean()
                bean.packageName = appBto.packageName
                bean.appName = appBto.name
                bean.md5 = appBto.md5
                bean.downloadUrl = appBto.downUrl
                bean.versionCode = appBto.versionCode
                bean.appId = appBto.refId
                bean.totalSize = appBto.fileSize.toLong()
                bean.imgUrl = appBto.imgUrl
                bean.setIsOnlyDownloadWifi(onlyDownloadWifi)
                bean.ageLimit = appBto.age
                // The scene chain, ending with this app, is stored as JSON on the bean and
                // reported with the click.
                bean.scene = Gson().toJson(newScene)
                bean.trackData = appBto.trackData
                bean.orderState = if (appBto.isReserved) {
                    1
                } else {
                    0
                }
                // Only a package whose given version is not already installed is queued for
                // download and reported.
                if (!AppStatusUtils.isPackageVersionInstalled(
                        context, appBto.packageName + "",
                        appBto.versionCode
                    )
                ) {
                    sceneIndex = offset + 5
                    searchListener.downloadApkWithoutNotify(bean, sceneIndex)
                    SourceReportManage.reportClickButton(
                        bean.scene,
                        appBto.trackData, bean.orderState, SourceReportManage
                            .getInstallState(context, appBto.packageName)
                    )
                }
            } catch (e: RemoteException) {
            }
        }
        offset += 6
    }

    class SearchHistoryTypeToken : TypeToken<ArrayList<String?>?>()
}
