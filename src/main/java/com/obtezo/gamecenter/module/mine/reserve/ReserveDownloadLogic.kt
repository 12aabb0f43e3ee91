/*
 * Fetches the user's reserved and wish-listed game packages from the server and acts on them in
 * the background. After the account, mode and teen-mode checks pass, it requests the package lists
 * on the IO dispatcher. On Wi-Fi, every package that is not installed, when flow install is
 * allowed, gets a download started with scene data serialized as JSON. Off Wi-Fi, with isPop set
 * and the tip interval elapsed, it strips installed reservations and shows the reservation dialog.
 * Any exception from the request or the follow-up work is caught and dropped.
 */
package com.obtezo.gamecenter.module.mine.reserve

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import install.AppInstallChecker
import com.google.gson.Gson
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.source.Injection
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.obtezo.gamecenter.utils.ExternalDownloadUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils

class ReserveDownloadLogic (context: Context){

    @JvmField
    var appContext: Context? = context

    /**
     * 加载预约待下载列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadReserveDownload(isPop: Boolean) {
        // Nothing is fetched unless the user is logged in, full mode is active and no teen mode is
        // set.
        if (!ZMGameAccount.isLoggedIn() || !SelectModeManager.isFullMode() || SelectModeManager.hasTeenModeSet()) {
            return
        }

        // With a null context the call does nothing; Wi-Fi state is read once on the calling
        // thread before the coroutine starts.
        appContext?.let { context ->
            val isWiFi = NetworkUtils.isWifiAvailable(context)
            // GlobalScope ties the work to no lifecycle, so it keeps running after the caller is
            // gone.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    val autoDownload = true
                        try {
                            val response = Injection.provideRepository()
                                .getPushAutoDownloadPkg(
                                    BaseReq()
                                )
                            // A non-zero error code drops the response without any further action.
                            if (response.errorCode == 0) {
                                if (!response.orderPkgList.isNullOrEmpty() || !response.wishPkgList.isNullOrEmpty()) {
                                    "ReserveDownloadLogic getReserveDownloadResp -> ${
                                        Gson().toJson(response)
                                    }${autoDownload && isWiFi}"
                                    // Because autoDownload is fixed to true, Wi-Fi alone picks the
                                    // branch: downloads on Wi-Fi, the reminder dialog otherwise.
                                    if (autoDownload && isWiFi) {
                                        // 预约下载
                                        val downloadList = mutableListOf<String>()
                                        // Reservations are queued before wish-list entries, and
                                        // duplicates are not removed.
                                        response.orderPkgList?.let { downloadList.addAll(it) }
                                        response.wishPkgList?.let { downloadList.addAll(it) }
                                        downloadList.forEach { packageName ->
                                            val installed = AppInstallChecker.isInstalled(context, packageName)
                                            // Each package is checked on its own, so
                                            // already-installed packages are skipped while the
                                            // rest still download.
                                            if (!installed && AppStatusUtils.isFlowInstallAllowed(context)) {
                                                // The package name is stored as both key and value
                                                // in the download-setting preferences.
                                                AppPreferences.getDownloadSettingPrefs().putString(packageName, packageName)
                                                val list = arrayListOf<SceneInfo>()
                                                val scene = SceneInfo()
                                                // A package that appears in both lists is labeled
                                                // with the reservation scene.
                                                if (response.orderPkgList?.contains(packageName) == true) {
                                                    scene.scene = "首页预约"
                                                } else {
                                                    scene.scene = "首页心愿单"
                                                }
                                                scene.sceneId = "-1"
                                                scene.sceneIndex = -1
                                                // sceneType is derived while the list is still
                                                // empty, and the scene is added only afterwards.
                                                scene.sceneType = SourceReportManage.nextModule(list)
                                                list.add(scene)
                                                // The JSON passed here is an array holding one
                                                // SceneInfo, with "push" as the source.
                                                ExternalDownloadUtils.startDownloadFrom(
                                                    context,
                                                    packageName,
                                                    Gson().toJson(list),
                                                    "push",
                                                    0
                                                )
                                            }
                                        }
                                    } else {
                                        // 预约弹窗
                                        if (ReserveRemindHelper.isTipIntervalElapsed() && isPop && SelectModeManager.isFullMode()) {
                                            val orderPkgList = response.orderPkgList
                                            // 移除已安装的应用
                                            if (!orderPkgList.isNullOrEmpty()) {
                                                // The cast makes this remove entries from the
                                                // response's own list in place, not from a copy.
                                                val iterator = (orderPkgList as MutableList<String>).iterator()
                                                while (iterator.hasNext()) {
                                                    val next = iterator.next()
                                                    val installed =
                                                        AppInstallChecker.isInstalled(context, next)
                                                    if (installed) {
                                                        iterator.remove()
                                                    }
                                                }
                                                // Tip time is recorded only when the dialog is
                                                // actually shown. For example, [a, b] with a
                                                // installed leaves [b], so the dialog shows; if both
                                                // are installed, the list is empty and the interval
                                                // is not reset.
                                                if (orderPkgList.isNotEmpty()) {
                                                    ReserveRemindHelper.recordTipTime()
                                                    // The context must be a FragmentActivity; otherwise
                                                    // the cast throws and the catch above swallows it.
                                                    ReserveDownloadDialog().showByTag(context as FragmentActivity)
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            "ReserveDownloadLogic getReserveDownloadResp exception,${e.message}"
                        }

                }
            }
        }

    }


}
