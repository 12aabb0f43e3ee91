/*
 * Turns a package name into a download action. When there is no local download task, it asks the
 * app detail endpoint for the version and download fields on a GlobalScope IO coroutine, then
 * resumes, pauses or queues a task through DownloadServiceLauncher. startDownloadFrom and
 * fetchPushAutoDownloadPkg both go through fetchAppInfo, whose success callback computes a button
 * state with getInstallButtonState and hands it to dispatchDownLoadEvent, which reports and adds a
 * task only for state 0. openOrDownload sets a per-package flag map, and processEventInfo ignores
 * a package's progress events while its flag is true.
 */
package com.obtezo.gamecenter.utils

import android.content.Context
import android.text.TextUtils
import config.AppConfig
import com.google.gson.Gson
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GetApkDetailResp
import com.obtezo.gamecenter.network.source.Injection
import com.obtezo.gamecenter.report.SourceReportManage
import download.UpdateCheckUtil
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import app.download5.DownloadManager
import install.AppInstallChecker
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 请求详情接口获取下载地址后下载应用
 */
object ExternalDownloadUtils {

    /**
     * Pads to two digits, so 5 formats as "05".
     */
    val timeFormat: DecimalFormat = DecimalFormat("00")

    /**
     * Keyed by package name. A true value makes processEventInfo return early for that package
     * until setDownloadFlag stores false.
     */
    private var downloadFlags: HashMap<String, Boolean> = HashMap()

    /**
     * A null package name is ignored, so null never becomes a key.
     */
    fun setDownloadFlag(packageName: String?, flag: Boolean) {
        if (null != packageName) {
            downloadFlags.put(packageName, flag)
        }
    }

    /**
     * The Long is divided by a Float, so the result is a Float. For example, offset 150000 and
     * speed 1.0 give 150 s, which formats as "02:30". Speed 0 gives Infinity and returns " > 1h".
     * Offset 0 with speed 0 gives NaN, which fails both checks; toInt turns it into 0, so the
     * result is "00:00". A negative offset returns "00:00".
     */
    fun formatDuration(offset: Long, speed: Float): String {
        var needTime = offset / (speed * 1000)
        if (needTime < 1) {
            return "00:00"
        } else if (needTime > 3600) {
            return " > 1h"
        }
        // The minute count is not wrapped into hours, because anything above 3600 s has already
        // returned. The largest result is therefore 3600 s, shown as "60:00".
        val minuteNum = needTime.toInt() / 60
        val secondNum = needTime.toInt() % 60
        return timeFormat.format(minuteNum) + ":" + timeFormat.format(secondNum)
    }

    /**
     * 拼接下载 时长
     */
    fun formatEventDuration(eventInfo: DownloadTask?): String {
        return eventInfo?.let {
            // A null task skips formatDuration and yields "00:00".
            formatDuration(it.offset - it.length, it.speed)
        } ?: "00:00"
    }

    /**
     * 恢复下载，本地没有下载任务时先请求应用详情获取版本号
     */
    fun openOrDownload(context: Context, packageName: String?) {
        // The flag is set before the task lookup, so processEventInfo ignores this package's
        // progress events from here on.
        setDownloadFlag(packageName, true)
        // An existing task supplies its own versionCode. Otherwise the version comes from the
        // detail response.
        val task = DownloadManager.getInstance().getTask(packageName)
        if (task != null) {
            DownloadServiceLauncher.resumeDownload(context, packageName, task.versionCode)
        } else {
            // fetchAppInfo invokes this callback on an IO dispatcher thread, so resumeDownload
            // runs off the caller's thread.
            fetchAppInfo(packageName, object : DetailCallback {
                override fun onSuccess(resp: GetApkDetailResp) {
                    // A response without detail info ends silently. onFailure is empty, so a
                    // failed lookup leaves no trace.
                    val detailInfo = resp.getAppDetailInfo() ?: return
                    DownloadServiceLauncher.resumeDownload(context, packageName, detailInfo.verCode)
                }

                override fun onFailure(resp: GetApkDetailResp) {}
            })
        }
    }

    /**
     * 更新下载进度
     */
    fun processEventInfo(eventInfo: DownloadTask, isUpdateFloatView: Boolean) {
        try {
            // Together the two checks amount to the flag being exactly true. An absent key or a
            // false value falls through.
            if (downloadFlags.get(eventInfo.packageName) != null &&
                downloadFlags.get(eventInfo.packageName) == true
            ) {
                return
            }
            // Stores false for the package, so it now has an entry in the map.
            setDownloadFlag(eventInfo.packageName, false)
            val progress = AppUtils.getDownloadProgress(eventInfo)
            eventInfo.notifyChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * 暂停下载，本地没有下载任务时先请求应用详情获取版本号
     */
    fun installOrDownload(context: Context, packageName: String?) {
        val task = DownloadManager.getInstance().getTask(packageName)
        if (task != null) {
            // Only tasks whose state2 is 1 are paused. A task in any other state is left
            // unchanged.
            if (task.state2 == 1) {
                DownloadServiceLauncher.pauseTask(context, packageName, task.versionCode)
            }
        } else {
            // With no local task, the pause is sent with the version code from the detail
            // response, whatever state the download service holds.
            fetchAppInfo(packageName, object : DetailCallback {
                override fun onSuccess(resp: GetApkDetailResp) {
                    val detailInfo = resp.getAppDetailInfo() ?: return
                    DownloadServiceLauncher.pauseTask(context, packageName, detailInfo.verCode)
                }

                override fun onFailure(resp: GetApkDetailResp) {}
            })
        }
    }

    /**
     * 请求详情接口获取app信息
     */
    private fun fetchAppInfo(packageName: String?, listener: DetailCallback?) {
        // The coroutine is not tied to any lifecycle. Error code 0 calls onSuccess and any other
        // code calls onFailure. An exception is swallowed, so neither callback runs.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val request = GetApkDetailReq()
                    request.setPackageName(packageName)
                    val getApkDetailResp = Injection.provideRepository().getPackageAppDetail(request)
                    if (getApkDetailResp.getErrorCode() == 0) {
                        listener?.onSuccess(getApkDetailResp)
                    } else {
                        listener?.onFailure(getApkDetailResp)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * state 为 0 时上报并开始下载
     */
    private fun dispatchDownLoadEvent(
        context: Context,
        packageName: String?,
        resp: GetApkDetailResp?,
        tag: String?,
        isTips: Int,
        state: Int
    ) {
        // Each guard returns silently, in this order: null response, missing detail info, empty
        // package name, empty files directory, or network type -1.
        try {
            if (resp == null) {
                return
            }
            val infoBean = resp.getAppDetailInfo()
            if (infoBean == null || TextUtils.isEmpty(infoBean.getpName())) {
                return
            }
            val sdPath = AppUtils.StoragePaths.getAppFilesDirPath()
            if (TextUtils.isEmpty(infoBean.getpName())) {
                return
            }
            // 下载路径为空或者没有网络时不下载
            if (TextUtils.isEmpty(sdPath)) {
                return
            } else if (AppUtils.getNetworkType(context) == -1) {
                return
            }
            // getInstallButtonState returns 0 when there is no task, or when the task's state2
            // matches none of its cases. Only that state leads to the start report and then
            // addTask. The report encodes whether order info is present as 1 or 0.
            if (state == 0) {
                SourceReportManage.reportDownloadStart(
                    packageName,
                    infoBean.getTrackData(),
                    if (null == infoBean.getOrderInfo()) 0 else 1,
                    SourceReportManage.getInstallState(MarketApplication.getInstance(), infoBean.getApkName())
                )

                startDownload(
                    context,
                    infoBean.downUrl,
                    infoBean.getpName(),
                    infoBean.apkName,
                    infoBean.md5,
                    infoBean.verCode,
                    infoBean.apkId,
                    infoBean.iconUrl,
                    isTips,
                    infoBean.getFileSize(),
                    infoBean.getTrackData(),
                    infoBean.getAdType()
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 交给下载服务开始下载
     */
    private fun startDownload(
        context: Context,
        url: String,
        label: String,
        title: String,
        md5: String,
        version: Long,
        identifier: Int,
        icon: String,
        type: Int,
        fileSize: Long,
        trackData: String,
        adType: Int
    ) {

        // Arguments are forwarded in the same order. The type slot carries the isTips value from
        // dispatchDownLoadEvent.
        DownloadServiceLauncher.addTask(
            context,
            url,
            label,
            title,
            md5,
            version,
            identifier,
            icon,
            type,
            fileSize,
            trackData,
            adType
        )
    }

    /**
     * 获取预约和心愿单中需要自动下载的包，未安装且允许时逐个下载
     */
    fun fetchPushAutoDownloadPkg(context: Context) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val getPushAutoPkgReq = BaseReq()
                    val getPushAutoPkgResp = Injection.provideRepository()
                        .getPushAutoDownloadPkg(getPushAutoPkgReq)
                    // wishTip is stored before the error code is checked, so a failed response can
                    // still update it.
                    if (getPushAutoPkgResp.getWishTip() != null) {
                        AppConfig.wishTip = getPushAutoPkgResp.getWishTip()!!
                    }
                    if (getPushAutoPkgResp.errorCode == 0) {
                        // Returns only when both the order list and the wish list are null or
                        // empty. If either has entries, processing continues.
                        if (getPushAutoPkgResp.getOrderPkgList() == null || getPushAutoPkgResp.getOrderPkgList()
                                .isEmpty()
                        ) {
                            if (getPushAutoPkgResp.getWishPkgList() == null || getPushAutoPkgResp.getWishPkgList()
                                    .isEmpty()
                            ) {
                                return@withContext
                            }
                        }
                        // Order packages come first, then wish packages. Duplicates are kept, so a
                        // package in both lists is dispatched twice.
                        val pushPkgList: MutableList<String> = ArrayList()
                        if (getPushAutoPkgResp.getOrderPkgList() != null) {
                            pushPkgList.addAll(getPushAutoPkgResp.getOrderPkgList()!!)
                        }
                        if (getPushAutoPkgResp.getWishPkgList() != null) {
                            pushPkgList.addAll(getPushAutoPkgResp.getWishPkgList()!!)
                        }
                        for (packageName in pushPkgList) {
                            if (!AppInstallChecker.isInstalled(context, packageName)) {
                                // isFlowInstallAllowed is checked again for every uninstalled
                                // package rather than once for the batch.
                                if (AppUtils.isFlowInstallAllowed(context)) {
                                    val sceneList: ArrayList<SceneInfo> = ArrayList()
                                    val sceneInfo = SceneInfo()
                                    // A package in the order list gets the order scene label.
                                    // Every other package gets the wish-list label.
                                    if (getPushAutoPkgResp.getOrderPkgList() != null && getPushAutoPkgResp.getOrderPkgList()
                                            .contains(packageName)
                                    ) {
                                        sceneInfo.scene = "首页预约"
                                    } else {
                                        sceneInfo.scene = "首页心愿单"
                                    }
                                    sceneInfo.sceneId = "-1"
                                    sceneInfo.sceneIndex = -1
                                    // nextModule receives the list while it is still empty,
                                    // because sceneInfo is added on the next line.
                                    sceneInfo.sceneType = SourceReportManage.nextModule(sceneList)
                                    sceneList.add(sceneInfo)
                                    // The tag is the JSON of a one-element scene list. The source
                                    // is "push" and the type is 0.
                                    startDownloadFrom(
                                        context,
                                        packageName,
                                        Gson().toJson(sceneList),
                                        "push",
                                        0
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 请求应用详情后按安装状态分发下载事件
     */
    fun startDownloadFrom(
        context: Context,
        packageName: String?,
        tag: String?,
        from: String,
        type: Int
    ) {
        // A null or empty package name returns without a request.
        if (TextUtils.isEmpty(packageName)) return
        fetchAppInfo(packageName, object : DetailCallback {
            override fun onSuccess(resp: GetApkDetailResp) {
                // The button state is computed inside the callback on the IO thread, from the same
                // response that is then dispatched.
                dispatchDownLoadEvent(
                    context, tag, resp, "ExternalDownload_${from}", type, getInstallButtonState(
                        context, resp
                    )
                )
            }

            override fun onFailure(resp: GetApkDetailResp) {}
        })
    }

    fun isInstallPending(task: DownloadTask?): Boolean {
        // A null task gives false, because a null installStatus never equals 6.
        return task?.installStatus == 6 && UpdateCheckUtil.isBgInstallEnabled()
    }

    /**
     * 根据安装情况和下载任务状态得到按钮状态，信息无效时返回 -1，没有下载任务时返回 0
     */
    private fun getInstallButtonState(context: Context, resp: GetApkDetailResp?): Int {
        // Checks run in priority order. A pending background install gives 6. An APK file present
        // while the app is not installed, or this exact version installed, gives 5. Otherwise
        // state2 maps 2 to 4, 1 to 2, 0 to 1 and 4 to 5, and anything else gives 0. For example,
        // an uninstalled app with no APK file and state2 1 gives 2.
        if (resp == null) return -1
        try {
            val infoBean = resp.getAppDetailInfo() ?: return -1
            val localVersion = infoBean.verCode
            val packageInstallState = AppUtils.isPackageInstalled(infoBean.getpName())
            val packageVerInstallState = AppInstallChecker.isVersionInstalled(context, infoBean.getpName(), infoBean.verCode)
            // The empty-name check runs after the two install lookups, which have already used the
            // name.
            if (TextUtils.isEmpty(infoBean.getpName()))
                return -1
            // 如果有下载任务
            val task = DownloadManager.getInstance().getTask(infoBean.getpName())
            val install = task?.let {
                if (isInstallPending(task)) {
                    6
                } else if (!packageInstallState && task.apkFile.exists()) {
                    5
                } else if (packageInstallState && packageVerInstallState) {
                    5
                } else {
                    if (it.state2 == 2) {
                        4
                    } else if (it.state2 == 1) {
                        2
                    } else if (it.state2 == 0) {
                        1
                    } else if (it.state2 == 4) {
                        5
                    } else {
                        0
                    }
                }
            } ?: 0
            // A package with no download task gives 0.
            return install
        } catch (e: Exception) {
            // Any exception gives -1, which dispatchDownLoadEvent treats as "do not start".
            return -1
        }
    }

    /**
     * Both callbacks are invoked on the IO dispatcher thread used by fetchAppInfo, never both for
     * one request.
     */
    interface DetailCallback {
        fun onSuccess(resp: GetApkDetailResp)
        fun onFailure(resp: GetApkDetailResp)
    }
}
