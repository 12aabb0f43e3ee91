/*
 * Decides what an app item's download button shows and what a tap on it does, keeping shared state
 * in one singleton. updateButtonState reads the teen-mode setting, the in-memory reservation
 * cache, the download service's task and install checks, then picks a button look and writes a
 * short string into the button's tag. CommonAppClick reads that tag on each tap to choose between
 * pausing, launching, reserving or starting a download. A download first passes a teen-mode
 * password check and then a network check that follows the mobile-data install setting, and only
 * after that is a DownloadInfoBean handed to the download service. A successful reservation
 * updates the cache and refreshes whichever list adapters were bound through the companion
 * helpers; adapters left null are skipped.
 */
package com.obtezo.gamecenter.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import login.LoginCallback
import app.download.DownloadActionListener
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import install.AppInstallChecker
import app.reflect.LiveEventBus as AppEventBus
import app.settings.AppSettings
import zennorio.ZennoRioManager
import com.google.gson.Gson
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.BaseRecyclerAdapter
import com.obtezo.gamecenter.base.utils.AppInstallState
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog
import com.obtezo.gamecenter.module.mine.download.MarketActivity
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig
import com.obtezo.gamecenter.module.search.adapter.NewSearchAttachAdapter
import com.obtezo.gamecenter.module.search.adapter.SearchHotAdapter
import com.obtezo.gamecenter.module.search.adapter.SearchWeekHotAdapter
import com.obtezo.gamecenter.module.teenmode.TeenModePasswordCheckDialog
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.request.ReserveOperationReq
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.SenderDataProvider
import com.obtezo.gamecenter.network.source.Injection
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.widgets.DownLoadProgressButton
import com.evnotix.gamecenter.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用操作相关工具类
 */
@SuppressLint("StaticFieldLeak")
object AppOperatorUtils {
    
    /**
     * Maps a package name to whether it is now reserved. Only putReserveState writes it, after a
     * successful reserve call, and getReserveState reads it. A cached entry overrides the order
     * status carried in the app data until clearReserveStates empties the map.
     */
    private var reserveStates: HashMap<String, Boolean> = HashMap()
    
    // 静态搜索适配器引用
    var searchAttachAdapter: NewSearchAttachAdapter? = null
    /**
     * These adapters and searchAttachAdapter above are held strongly by the singleton. reserveApp
     * notifies them on the main thread after a reservation succeeds, any that are null are
     * skipped, and clearSearchAdapters sets them back to null.
     */
    var searchHotAdapter: SearchHotAdapter? = null
    var searchWeekHotAdapter: SearchWeekHotAdapter? = null
    
    // 静态搜索列表
    var searchList: List<*>? = null
    
    // 静态recyclerAdapter
    var recyclerAdapter: BaseRecyclerAdapter<*, *>? = null
    
    /**
     * 检查是否是非wifi下载
     */
    @JvmStatic
    fun checkNonWifiDownload(mContext: Context?, text: String, totalSize: Long, callback: NonWifiDownloadDialog.ChoiceCallback?): Boolean {
        // When Wi‑Fi is up, no dialog or broadcast happens and the method returns true, so the
        // caller may download at once. Every other path goes through the mobile-data setting
        // below.
        val wifiConnect = AppUtils.refreshWifiState()
        if (!wifiConnect) {
            if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                // In hint mode a size of zero returns false without showing a dialog. The callback
                // is never invoked, so the caller neither downloads now nor hears back later.
                if (totalSize == 0L) {
                    return false
                }
                // The caller's callback is handed to the dialog, so in hint mode the download
                // decision arrives later through the dialog rather than through this method's
                // return value.
                val nonWifiDownloadDialog = NonWifiDownloadDialog.createWithTitle(totalSize, text)
                //如果可以走非wifi的流量下载，那么下载不会停止，除非手动停止
                nonWifiDownloadDialog.setCallback(callback)
                // A FragmentActivity context hosts the dialog directly. Any other context, such as
                // an application context, falls back to the top activity from
                // ActivityStackManager, and when there is none the dialog is never shown.
                if (mContext is FragmentActivity) {
                    nonWifiDownloadDialog.showByTag(mContext)
                } else {
                    val topActivity = ActivityStackManager.getInstance().getTopActivity()
                    topActivity?.let { nonWifiDownloadDialog.showByTag(it) }
                }
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                // With mobile-data installs switched off, the callback is still called through
                // onDisable, and then a broadcast addressed to MarketActivity is sent. A null
                // context skips only the broadcast, not the callback.
                callback?.onDisable()
                if (mContext != null) {
                    val intent = Intent("com.evnotix.gamecenter.start.mobilenetwork.download")
                    intent.setClass(mContext, MarketActivity::class.java)
                    mContext.sendBroadcast(intent)
                }
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                // With mobile-data installs switched on, the callback is enabled immediately. The
                // same MarketActivity broadcast as in the off branch follows.
                callback?.onEnable()
                if (mContext != null) {
                    val intent = Intent("com.evnotix.gamecenter.start.mobilenetwork.download")
                    intent.setClass(mContext, MarketActivity::class.java)
                    mContext.sendBroadcast(intent)
                }
            }
            // Every non-Wi‑Fi path returns false, even when onEnable has already run. The boolean
            // therefore only reports whether Wi‑Fi was connected.
            return false
        }
        return true
    }
    
    /** updateButtonState under the name the list adapters use. */
    @JvmStatic
    fun refreshButton(mContext: Context, downLoadProgressButton: DownLoadProgressButton, appInfoBto: AppInfoBto) =
        updateButtonState(mContext, downLoadProgressButton, appInfoBto)

    /**
     * 公共方法：根据应用状态刷新下载按钮文本和状态
     */
    @JvmStatic
    @JvmOverloads
    fun updateButtonState(
        mContext: Context,
        downLoadProgressButton: DownLoadProgressButton,
        appInfoBto: AppInfoBto,
        isFromDownload: Boolean = true
    ) {
        
        if (!android.text.TextUtils.isEmpty(appInfoBto.getPackageName())
            && android.text.TextUtils.equals(appInfoBto.getPackageName(), "com.tencent.bringyouhome")
        ) {
            appInfoBto.getName() + "  " + appInfoBto.getOrderInfo()?.status + "  " + appInfoBto.getProType()
        }
        // The tag string is the contract with CommonAppClick.onDownloadClick. downloading and
        // waiting pause, installing ignores the tap, open launches the app, reserve and reserved
        // go to the reservation flow, and ready, paused and complete all start a download.
        var tag = "ready"
        
        // 已设置青少年模式且应用不是青少年应用时，只显示安装/打开
        val hasPassword = SelectModeManager.hasTeenModeSet()
        // With a teen password set and a non-teen app, download and reservation states are ignored
        // and the button only mirrors the install state. It is tagged open when the installed
        // version needs no update and ready in every other case.
        if (hasPassword && !appInfoBto.isTeenApp()) {
            val installState = AppInstallChecker.getInstallState(
                mContext,
                appInfoBto.getPackageName() + "",
                appInfoBto.getVersionCode()
            )
            downLoadProgressButton.applyInstallState(installState, appInfoBto.getProType())
            tag = if (installState == AppInstallState.APP_INSTALLED_NO_UPDATE) "open" else "ready"
            downLoadProgressButton.tag = tag
            return
        }
        
        // 判断是否是预约/已预约状态
        if (appInfoBto.getProType() == 7 && appInfoBto.getOrderInfo() != null
            && (appInfoBto.getOrderInfo().status == 1 || appInfoBto.getOrderInfo().status == 2)
        ) {
            
            // 判断是否已安装
            if (!AppUtils.hasInstaller(appInfoBto.getPackageName(), mContext)) {
                // 未安装：显示预约或已预约
                val putState = getReserveState(appInfoBto.getPackageName())
                // A reservation made in this process wins over the order status in the app data,
                // so the button reflects a change made after the data was loaded. Without a cache
                // entry, status 2 shows reserved and status 1 shows reserve.
                if (putState != null) {
                    if (putState) {
                        downLoadProgressButton.showReserved()
                        tag = "reserved"
                    } else {
                        downLoadProgressButton.showReserve()
                        tag = "reserve"
                    }
                } else {
                    if (appInfoBto.getOrderInfo().status == 2) {
                        downLoadProgressButton.showReserved()
                        tag = "reserved"
                    } else {
                        downLoadProgressButton.showReserve()
                        tag = "reserve"
                    }
                }
            } else {
                // 已安装：显示打开
                downLoadProgressButton.showOpen()
                // An installed reservable app is shown as open, whatever its reservation status.
                tag = "open"
            }
            downLoadProgressButton.tag = tag
        } else {
            // 非预约类型（普通下载应用）：检查下载状态
            val downloadTask = DownloadServiceLauncher.getDownloadTask(
                mContext, appInfoBto.packageName, appInfoBto.versionCode
            )
            // getDownloadStates looks up the same task again and reduces it to three flags. The
            // downloadTask fetched above is still used for progress values and the APK file check.
            val downState = getDownloadStates(
                mContext, appInfoBto.packageName, appInfoBto.versionCode
            )
            // Worked example: a task with state2 2 gives [1,1,0], so the button shows paused at
            // the task's progress. state2 0 gives [1,3,0] and shows waiting. Any other unfinished
            // state2 leaves [1] at 0 and shows live progress.
            if (downState[0] == 1) {
                // 下载中状态（下载/暂停/等待下载）
                if (downState[1] == 1) {
                    val state = AppUtils.getDownloadProgress(downloadTask)
                    downLoadProgressButton.showPaused(state)
                    tag = "paused"
                } else if (downState[1] == 3) {
                    // 等待中
                    val state = AppUtils.getDownloadProgress(downloadTask)
                    downLoadProgressButton.showWaiting(state)
                    tag = "waiting"
                } else {
                    // 下载中
                    val state = AppUtils.getDownloadProgress(downloadTask)
                    downLoadProgressButton.showProgress(state)
                    tag = "downloading"
                }
            } else {
                // 检查应用是否已安装
                var installed = AppUtils.isPackageInstalled(appInfoBto.packageName)
                // When a task exists for this version, the package counts as installed only if the
                // task reports installStatus 7 (states[2] == 2). A package that is present while
                // its task has not reached that status is treated as not installed.
                if (downloadTask != null) {
                    // 检查是否是最新版本，只有最新版本才显示"打开"
                    installed = if (downState[2] == 2) installed else false
                }
                
                // installStatus 6 (states[2] == 1) is checked before the installed flag. It shows
                // install-now and is tagged installing, so a tap is ignored while it lasts.
                if (downState[2] == 1) {
                    downLoadProgressButton.showInstallNow()
                    tag = "installing"
                } else if (installed) {
                    // 应用已安装（最新版本）：使用 AppInstallChecker 确保准确性
                    val packageName = appInfoBto.packageName
                    // This is a second, version-aware check: isPackageInstalled is given only the
                    // package name, while this call also gets the version code. The button says
                    // open only when both checks agree.
                    val isInstalled =
                        AppInstallChecker.isVersionInstalled(
                            mContext,
                            packageName,
                            appInfoBto.versionCode
                        )
                    if (isInstalled) {
                        downLoadProgressButton.showOpen()
                        tag = "open"
                    } else {
                        // AppInstallChecker 判断未安装，检查下载状态
                        if (downloadTask != null) {
                            // An APK still on disk means the download finished but the app isn't
                            // installed at this version, so the button offers install and is
                            // tagged complete. onDownloadClick treats a complete tag like ready
                            // and sends it through startDownload.
                            if (downloadTask.apkFile.exists()) {
                                downLoadProgressButton.showInstalling()
                                tag = "complete"
                            } else {
                                // 如果当前模式是基础模式，已安装应用也显示打开而不是更新
                                if (SelectModeManager.getCurrentMode() == SelectModeConfig.BASIC_MODE) {
                                    downLoadProgressButton.showOpen()
                                    tag = "open"
                                } else {
                                    // updateLabel receives the installed flag (true on this
                                    // branch) and proType and chooses the label itself.
                                    // isFromDownload is passed through unchanged from the caller.
                                    downLoadProgressButton.updateLabel(
                                        installed,
                                        null,
                                        appInfoBto.getProType(),
                                        isFromDownload
                                    )
                                    tag = "ready"
                                }
                            }
                        } else {
                            // 如果当前模式是基础模式，已安装应用也显示打开而不是更新
                            if (SelectModeManager.getCurrentMode() == SelectModeConfig.BASIC_MODE) {
                                downLoadProgressButton.showOpen()
                                tag = "open"
                            } else {
                                downLoadProgressButton.updateLabel(
                                    installed,
                                    null,
                                    appInfoBto.getProType(),
                                    isFromDownload
                                )
                                tag = "ready"
                            }
                        }
                    }
                } else {
                    // 应用未安装：检查下载状态
                    if (downloadTask != null) {
                        // 检查APK文件是否存在，避免错误判断
                        if (downloadTask.apkFile.exists()) {
                            downLoadProgressButton.showInstalling()
                            tag = "complete"
                        } else {
                            downLoadProgressButton.updateLabel(
                                installed,
                                null,
                                appInfoBto.getProType(),
                                isFromDownload
                            )
                            tag = "ready"
                        }
                    } else {
                        // 没有下载任务：检查是否是预约应用且已取消预约
                        if (appInfoBto.getOrderInfo() != null && appInfoBto.getOrderInfo().status == 3) {
                            // Order status 3 with no download task shows the reserve-failed look.
                            // The early return skips the tag write at the end, so a later tap acts
                            // on whatever tag the button held before.
                            downLoadProgressButton.showReserveFailed()
                            // 此状态不修改按钮标签
                            return
                        } else {
                            downLoadProgressButton.updateLabel(
                                installed,
                                null,
                                appInfoBto.getProType(),
                                isFromDownload
                            )
                            tag = "ready"
                        }
                    }
                }
            }
            // Every non-reservation branch except the status-3 return ends here, so the tag stored
            // matches the look chosen above.
            downLoadProgressButton.tag = tag
        }
    }
    
    /**
     * 获取预约状态
     */
    @JvmStatic
    fun getReserveState(packageName: String?): Boolean? {
        // Returns null when no reservation has been recorded for this package in the current
        // process. That null sends updateButtonState back to the order status in the app data.
        return reserveStates[packageName]
    }
    
    /**
     * 清空预约状态
     */
    @JvmStatic
    fun clearReserveStates() {
        if (reserveStates.isNotEmpty()) {
            reserveStates.clear()
        }
    }
    
    /**
     * 保存预约状态（供 CommonAppClick 调用）
     * @param packageName 包名
     * @param orderStatus 订单状态（2=已预约，其他=未预约）
     */
    @JvmStatic
    fun putReserveState(packageName: String?, orderStatus: Int) {
        // Worked example: orderStatus 2 stores true and the button shows reserved. 1 or 3 store
        // false and it shows reserve, even if the app data still says 2.
        val reserved = orderStatus == 2
        reserveStates[packageName ?: ""] = reserved
    }
    
    /**
     * 带青少年模式检查的新下载入口
     */
    @JvmStatic
    fun startDownloadWithTeenCheck(
        activity: FragmentActivity,
        appInfoBto: AppInfoBto,
        curDownloadState: String,
        listener: NonWifiDownloadDialog.ChoiceCallback
    ) {
        // The password dialog appears only for a ready tag on a teen app while a teen password is
        // set. Other tags and non-teen apps go straight to the network check. A failed, cancelled
        // or forgotten password just drops the request, so nothing downloads and the listener is
        // never called.
        if (curDownloadState == "ready" && SelectModeManager.hasTeenModeSet() && appInfoBto.isTeenApp()) {
            val dialog = TeenModePasswordCheckDialog.newInstance(true)
            dialog.setResultListener(object : TeenModePasswordCheckDialog.ResultListener {
                override fun checkSuccess() {
                    startDownloadWithNetworkCheck(activity, appInfoBto.fileSize, listener)
                }
                
                override fun checkFail(message: String) {
                    // 验证失败，不处理
                }
                
                override fun checkCancel() {
                    // 取消，不处理
                }
                
                override fun forgetPassword() {
                    // 忘记密码，不处理
                }
            })
            dialog.showByTag(activity)
        } else {
            startDownloadWithNetworkCheck(activity, appInfoBto.fileSize, listener)
        }
    }
    
    /**
     * 带青少年模式检查的下载入口
     */
    @JvmStatic
    fun startDownloadIfAllowed(
        activity: FragmentActivity,
        isTeenApp: Boolean,
        totalSize: Long,
        listener: NonWifiDownloadDialog.ChoiceCallback
    ) {
        // This is the same flow as startDownloadWithTeenCheck without the ready-tag condition, for
        // callers that have only the teen flag and the size.
        if (SelectModeManager.hasTeenModeSet() && isTeenApp) {
            val dialog = TeenModePasswordCheckDialog.newInstance(true)
            dialog.setResultListener(object : TeenModePasswordCheckDialog.ResultListener {
                override fun checkSuccess() {
                    startDownloadWithNetworkCheck(activity, totalSize, listener)
                }
                
                override fun checkFail(message: String) {
                    // 验证失败，不处理
                }
                
                override fun checkCancel() {
                    // 取消，不处理
                }
                
                override fun forgetPassword() {
                    // 忘记密码，不处理
                }
            })
            dialog.showByTag(activity)
        } else {
            startDownloadWithNetworkCheck(activity, totalSize, listener)
        }
    }
    
    /**
     * 网络检查并下载
     */
    fun startDownloadWithNetworkCheck(
        activity: FragmentActivity,
        totalSize: Long,
        downloadSelectListener: NonWifiDownloadDialog.ChoiceCallback
    ) {
        // 检查网络环境
        if (AppUtils.getNetworkType(activity) == -1) {
            // A network type of -1 is handled as no network. A toast is shown and the listener is
            // never called.
            ToastUtils.showShortToast(activity.getString(R.string.zy_no_network_error))
            return
        }
        
        // wifi状态
        val wifiConnect = AppUtils.refreshWifiState()
        //非wifi
        if (!wifiConnect) {
            // 如果流量安装模式为提示，则显示非wifi下载提示窗口
            if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                // Unlike checkNonWifiDownload, there is no zero-size guard and no custom text
                // here, and the dialog is always shown on the given activity.
                val nonWifiDownloadDialog = NonWifiDownloadDialog.createWithTitle(totalSize)
                //如果可以走非wifi的流量下载，那么下载不会停止，除非手动停止
                nonWifiDownloadDialog.setCallback(downloadSelectListener)
                nonWifiDownloadDialog.showByTag(activity)
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                // Off mode still calls onDisable, and CommonAppClick then submits the download
                // with onlyWifi set to 1. On mode calls onEnable, which submits with 0. Both modes
                // also broadcast to MarketActivity.
                downloadSelectListener.onDisable()
                val intent = Intent("com.evnotix.gamecenter.start.mobilenetwork.download")
                intent.setClass(activity, MarketActivity::class.java)
                activity.sendBroadcast(intent)
            } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                downloadSelectListener.onEnable()
                val intent = Intent("com.evnotix.gamecenter.start.mobilenetwork.download")
                intent.setClass(activity, MarketActivity::class.java)
                activity.sendBroadcast(intent)
            }
        } else { // wifi
            // On Wi‑Fi the listener is enabled at once and no broadcast is sent.
            downloadSelectListener.onEnable()
        }
    }
    
    /**
     * 清空搜索适配器引用
     */
    fun clearSearchAdapters() {
        searchAttachAdapter = null
        searchHotAdapter = null
        searchWeekHotAdapter = null
    }
    
    /**
     * 暂停下载
     */
    private fun pauseAppDownload(
        reference: WeakReference<DownloadActionListener>?,
        view: View?,
        packageName: String?,
        versionCode: Long
    ) {
        // The pause goes to the download listener only while the weak reference still holds it. If
        // the reference is null or has been cleared, the tap does nothing.
        if (reference?.get() != null) {
            reference.get()!!.downloadPause(packageName, versionCode)
        }
    }
    
    /**
     * 获取下载状态：
     * [0] 1=下载未完成；[1] 1=暂停，3=等待；[2] 1=安装中，2=已安装
     */
    fun getDownloadStates(context: Context?, packageName: String?, versionCode: Long): IntArray {
        val downloadTask: DownloadTask? = DownloadServiceLauncher.getDownloadTask(context, packageName, versionCode)
        // The default [0,0,0] covers two cases: no task at all, and a task with state2 4 whose
        // installStatus is neither 6 nor 7.
        val states = intArrayOf(0, 0, 0)
        if (downloadTask != null) {
            // Any state2 other than 4 counts as unfinished. Inside that branch, 2 sets the paused
            // flag, 0 sets the waiting flag, and other values leave [1] at 0. installStatus is
            // read only when state2 is 4.
            if (downloadTask.state2 != 4) {
                states[0] = 1
                if (downloadTask.state2 == 2) {
                    states[1] = 1
                } else if (downloadTask.state2 == 0) {
                    states[1] = 3
                }
            } else if (6 == downloadTask.installStatus) {
                states[2] = 1
            } else if (7 == downloadTask.installStatus) {
                states[2] = 2
            }
        }
        return states
    }
    
    // 空实现
    fun bindBto(appInfoBto: AppInfoBto?) {}
    
    // 空实现
    fun bindAdType(adType: Int) {}

    /**
     * 单击每个Icon，下载或者安装该Icon对应的APK, 并且记录终端行为。
     * 需要传入一个上下文对象, 用来显示Toast
     */
    class CommonAppClick (
        context: FragmentActivity, data: Any?,
        downloadServiceRef: WeakReference<DownloadActionListener>?, oaid:Int?, openGesture:Int?,sceneInfos: ArrayList<SceneInfo>?
    ): View.OnClickListener {
        /**
         * Set in init from the constructor argument. The click fields below are copied from it
         * only when it is an AppInfoBto; for any other type they keep their defaults.
         */
        var data: Any? = null
        /**
         * The host activity is used for toasts, dialogs, task lookups, app launches and the login
         * prompt. It is stored strongly for the life of this listener.
         */
        private var activity: FragmentActivity = context
        var downloadServiceRef: WeakReference<DownloadActionListener>? = null
        
        /**
         * These fields are filled in two stages. initFromBto copies identity and tracking fields
         * at construction. loadBtoInfo copies md5, refId, size, age and the reservation flag just
         * before each submission, so those reflect the data at tap time.
         */
        var packageName: String? = null
        var versionCode: Long = 0
        var appName: String? = null
        var downloadUrl: String? = null
        var filePath: String? = null
        /**
         * Read fresh from AppUtils.Storage on every tap. startDownload refuses to continue and
         * shows a no-SD-card toast when it is null or empty.
         */
        var sdCardPath: String? = null
        var md5: String? = null
        var appId: Int = 0
        var totalSize: Long = 0
        var imgUrl: String? = null
        
        var trackData: String? = null
        /**
         * Stays -1 unless initFromBto copies a value from an AppInfoBto.
         */
        var adType = -1
        /**
         * This is a private list filled from the caller's list, so later adds or removes there
         * don't reach this listener. It is turned into JSON with Gson for the download info and
         * the click and reservation reports.
         */
        private var sceneInfos : ArrayList<SceneInfo> = ArrayList()
        /**
         * loadBtoInfo sets this to 1 when the app data reports isReserved and to 0 otherwise. It
         * is sent with the download info and the click report.
         */
        var orderState = 0
        /**
         * Defaults to 18 and is overwritten from the app data's age in loadBtoInfo.
         */
        private var ageLimit = 18
        
        /**
         * onConfirm fires after a pause, a launch or a download request, and after the cloud
         * dialog's download choice. It does not fire for reservations, an installing tag, a
         * missing network or direct cloud play.
         */
        var callback: ActionCallback? = null
        
        interface ActionCallback {
            fun onConfirm()
        }
        
        /**
         * The constructor values are stored before initFromBto runs, because initFromBto reads
         * data.
         */
        init {
            this.data = data
            this.downloadServiceRef = downloadServiceRef
            if (sceneInfos != null) {
                this.sceneInfos.addAll(sceneInfos)
            }
            initFromBto()
        }
        private fun initFromBto() {
            when (data) {
                is AppInfoBto -> {
                    val appBto = data as AppInfoBto
                    packageName = appBto.packageName
                    versionCode = appBto.versionCode
                    appName = appBto.name
                    downloadUrl = appBto.downUrl
                    trackData = appBto.trackData
                    adType = appBto.adType
                    imgUrl = appBto.imgUrl
                }
            }
        }

        /**
         * Runs just before each submission rather than at construction, so size, md5, age and
         * reservation state are read from the data as it stands at tap time.
         */
        private fun loadBtoInfo() {
            when (data) {
                is AppInfoBto -> {
                    val appBto = data as AppInfoBto
                    md5 = appBto.md5
                    appId = appBto.refId
                    appBto.cornerMarkInfo
                    totalSize = appBto.fileSize
                    ageLimit = appBto.age

                    if (appBto.isReserved) {
                        orderState = 1
                    } else {
                        orderState = 0
                    }
                }
            }
        }
        
        
        /**
         * Refreshes the late-read fields and then submits. onlyWifi is 1 only when the network
         * check ended in onDisable.
         */
        private fun performAction(button: DownLoadProgressButton, onlyWifi: Int) {
            loadBtoInfo()
            doStartDownload(button, onlyWifi)
        }
        
        override fun onClick(v: View) {
            // A null data makes the listener do nothing, and only DownLoadProgressButton views are
            // handled.
            if (data == null) {
                return
            }
            if (v is DownLoadProgressButton) {
                onDownloadClick(v)
            }
        }

        private fun onDownloadClick(c: DownLoadProgressButton) {
            sdCardPath = AppUtils.Storage.getAppFilesDirPath()
            var downState: String? = null
            // A button with no tag throws here and leaves downState null. A null downState matches
            // none of the named cases, so it falls through to the download branch.
            try {
                downState = c.tag.toString()
            } catch (e: NullPointerException) {
            }
            
            if (data is AppInfoBto) {
                val appInfo = data as AppInfoBto
                val downloadTask = DownloadServiceLauncher.getDownloadTask(
                    activity, appInfo.packageName, appInfo.versionCode
                )
                // A stale downloading or waiting tag with no task behind it is treated as ready,
                // so the tap starts a download instead of pausing a task that doesn't exist.
                if ((TextUtils.equals(downState, "downloading") || TextUtils.equals(downState, "waiting")) && downloadTask == null) {
                    downState = "ready"
                }
                // The reservation flow returns before the shared onConfirm call at the end, so
                // that callback never fires for reserve or reserved taps.
                if ("reserve" == downState || "reserved" == downState) {
                    showReserveDialog(appInfo, downState!!)
                    return
                }
                if ("ready" == downState || "complete" == downState || "downloading" == downState || "paused" == downState) {
                }
            }

            // Downloading and waiting taps are both sent to the service listener as a pause.
            if (downState == "downloading" || downState == "waiting") {
                AppOperatorUtils.pauseAppDownload(
                    downloadServiceRef,
                        c,
                    packageName,
                    versionCode
                )
            } else if (downState == "installing") {
                return
            } else if (downState == "open") {
                // An open tag launches the installed package by name; the pause and launch
                // branches need no network check.
                AppUtils.launchApp(activity, packageName)
            } else {
                //网络类型
                val netType = AppUtils.getNetworkType(activity)
                // Only the download branch checks the network, and it returns before onConfirm
                // when there is none.
                if (netType == -1) { //无网络
                    ToastUtils.showShortToast(activity.getString(R.string.zy_no_network_error))
                    return
                }
                val data = data
                if (data is AppInfoBto) {
                    val appInfoBto = data as AppInfoBto
                    // Cloud play is considered only for a ready tag, in full mode, when the app
                    // isn't flagged to ignore it. The play type starts the game without
                    // downloading. The dialog type lets the left button play directly and the
                    // right button download.
                    if (downState == "ready" && !appInfoBto.isIgnoreZennoRio && SelectModeManager.isFullMode()) {
                        if (appInfoBto.isZennoRioPlayType) {
                            ZennoRioManager.startGame(activity, appInfoBto, sceneInfos)
                            return
                        } else if (appInfoBto.isZennoRioDialogType && !appInfoBto.isIgnoreZennoRio) {
                            val dialog: CommonPromptDialog = CommonPromptDialog.Builder()
                                .setContent(activity.getString(R.string.cloud_game_tip_dialog_content))
                                .setLeftBtnText(activity.getString(R.string.cloud_game_direct_play))
                                .setRightBtnText(activity.getString(R.string.cloud_game_play_down))
                                .setListener(object : CommonPromptDialog.ButtonCallback {
                                    override fun onSingleClick() {
                                        // 单按钮模式
                                        super.onSingleClick()
                                    }

                                    override fun onLeftClick() {
                                        super.onLeftClick()
                                        ZennoRioManager.startGame(activity, appInfoBto, sceneInfos)
                                    }

                                    override fun onRightClick() {
                                        super.onRightClick()
                                        // Choosing download here runs the normal start path and
                                        // fires onConfirm itself, because the outer method has
                                        // already returned after showing the dialog.
                                        startDownload(c)
                                        if (callback != null) {
                                            callback?.onConfirm()
                                        }
                                    }

                                    override fun onDismiss3() {
                                        super.onDismiss3()
                                    }
                                })
                                .build()
                            dialog.showByTag(activity)
                            return
                        }
                    }
                }
                // Every path that reaches here has passed the network check, and onConfirm fires
                // right after the request is handed on.
                startDownload(c)
            }
            if (callback != null) {
                callback?.onConfirm()
            }
        }

        private fun startDownload(button: DownLoadProgressButton) {
            // Stops before any teen or network check when no app files path is available.
            if (TextUtils.isEmpty(sdCardPath)) {
                ToastUtils.showShortToast(activity.resources.getString(R.string.zy_no_sd_card))
                return
            }

            // With an AppInfoBto, the teen check and the network check run first. For any other
            // data type, performAction runs directly with onlyWifi 0 and skips both checks.
            if (data == null || data is AppInfoBto) {
                val bto = data as AppInfoBto?
                if (bto != null) {
                    AppOperatorUtils.startDownloadWithTeenCheck(
                        activity,
                        bto,
                        (button.tag as? String) ?: "ready",
                        object : NonWifiDownloadDialog.ChoiceCallback {
                            override fun onEnable() {
                                // For download or dialog cloud types not flagged to ignore, the
                                // cloud game is started as well as the download. onEnable then
                                // submits with onlyWifi 0.
                                if ((bto.isZennoRioDownloadType || bto.isZennoRioDialogType) && !bto.isIgnoreZennoRio) {
                                    ZennoRioManager.startGame(activity, bto, sceneInfos)
                                }
                                performAction(button, 0)
                            }

                            override fun onDisable() {
                                // The same cloud start runs before the submission; the only
                                // difference from onEnable is onlyWifi 1.
                                if ((bto.isZennoRioDownloadType || bto.isZennoRioDialogType) && !bto.isIgnoreZennoRio) {
                                    ZennoRioManager.startGame(activity, bto, sceneInfos)
                                }
                                performAction(button, 1)
                            }
                        })
                } else {
                    performAction(button, 0)
                }
            } else {
                performAction(button, 0)
            }
        }

        /**
         * 构建下载信息并交给下载服务，随后将按钮置为下载中。
         */
        private fun doStartDownload(button: DownLoadProgressButton, onlyWifi: Int) {
            // The task is looked up again only when the service listener is alive and a URL
            // exists. Its progress, or null for a first download, sets the button below.
            var downloadTask: DownloadTask? = null
            if (downloadServiceRef?.get() != null) {
                val gson = Gson()
                // The scene list is serialised once here and reused for both the download info and
                // the click report.
                val scene: String = gson.toJson(sceneInfos)


                val info = DownloadInfoBean()
                info.packageName = packageName
                info.appName = appName
                info.filePath = filePath
                info.md5 = md5
                info.downloadUrl = downloadUrl
                info.versionCode = versionCode
                info.appId = appId
                info.totalSize = totalSize
                info.imgUrl = imgUrl
                info.setIsOnlyDownloadWifi(onlyWifi)
                info.trackData = trackData
                info.adType = adType
                info.ageLimit = ageLimit
                info.orderState = orderState
                info.scene = scene

                // An empty URL stops here with a toast, before anything is submitted and before
                // the button changes.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.showShortToast(activity.getString(R.string.app_not_support_download))
                    return
                } else {
                    downloadTask = DownloadServiceLauncher.getDownloadTask(activity, packageName, versionCode)
                    //首次点击下载时上报点击
                    if (downloadTask == null) {
                        // The click is reported only when no task yet exists for this version, so
                        // resuming or retrying a known task isn't counted twice.
                        val installState = SourceReportManage.getInstallState(
                            activity, packageName)


                        SourceReportManage.reportClickButton(
                            scene,
                            trackData,
                            orderState,
                            installState
                        )
                    }
                }
                // The listener is read again from the weak reference, so a listener collected
                // since the check above makes this call a no-op.
                downloadServiceRef?.get()?.startDownloadApp(info)
            }
            // The button switches to downloading straight after submission, without waiting for
            // the service, and uses the progress of the task found before submitting.
            button.showProgress(AppUtils.getDownloadProgress(downloadTask))
            button.tag = "downloading"
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun reserveApp(appInfoBto: AppInfoBto) {
            //预约或取消预约，成功后更新预约状态并刷新列表
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val reserveAppReq = ReserveOperationReq()
                        reserveAppReq.setResId(appInfoBto.refId)
                        reserveAppReq.setTerminalInfo(SenderDataProvider.generateTerminalInfo(
                            MarketApplication.getRootContext()))
                        val model = Injection.provideRepository()
                        val reserveAppResp = model.reserveOperation(reserveAppReq)
                        // errorCode 0 means success. The returned orderStatus is written into the
                        // app data and the cache, so on rebind updateButtonState shows reserved
                        // for 2 and reserve for anything else.
                        if (reserveAppResp.errorCode == 0) { //预约或者取消预约成功
                            appInfoBto.orderInfo.status = reserveAppResp.orderStatus
                            AppOperatorUtils.putReserveState(
                                appInfoBto.packageName,
                                reserveAppResp.orderStatus
                            )
                            withContext(Dispatchers.Main) {
                                // Only a status of 2 is reported and shown as a toast; any other
                                // returned status just refreshes the lists.
                                if (reserveAppResp.orderStatus == 2) {
                                    val gsonLocal = Gson()
                                    val sceneLocal: String = gsonLocal.toJson(sceneInfos)
                                    SourceReportManage.reportReserveSuccess(
                                        sceneLocal,
                                        appInfoBto.trackData,
                                        SourceReportManage.getInstallState(
                                            MarketApplication.getRootContext(),
                                            appInfoBto.packageName
                                        )
                                    )
                                    ToastUtils.showShortToast(activity.resources.getString(R.string.zy_subscribe_tip_content))
                                }
                                // Only adapters bound through the companion helpers are refreshed;
                                // any that are null are skipped.
                                AppOperatorUtils.recyclerAdapter?.notifyDataSetChanged()
                                AppOperatorUtils.searchAttachAdapter?.notifyDataSetChanged()
                                AppOperatorUtils.searchHotAdapter?.notifyDataSetChanged()
                                AppOperatorUtils.searchWeekHotAdapter?.notifyDataSetChanged()
                                // ReserveState carries the app name and the new status to the
                                // REFRESH_MY_RESERVATION event for other screens.
                                val reserveState = ReserveState()
                                reserveState.text = appInfoBto.name
                                reserveState.count = appInfoBto.orderInfo.status
                                AppEventBus.post("REFRESH_MY_RESERVATION", reserveState)
                            }
                        } else {
                            "预约>>>>>失败=" + reserveAppResp.errorCode
                            // errorCode 2000 logs the account out and shows the login dialog, and
                            // a successful login retries the same request. Other error codes and
                            // thrown exceptions change nothing the user can see.
                            if (reserveAppResp.errorCode == 2000) {
                                withContext(Dispatchers.Main) {
                                    ToastUtils.showShortToast(activity.getString(R.string.login_fail))
                                    ZMGameAccount.logout()
                                    ZMGameAccount.showLoginDialog(activity,
                                        object : LoginCallback {
                                            override fun success() {
                                                reserveApp(appInfoBto)
                                            }
                                        })
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        "预约>>>>>异常=" + e.message
                    }
                }
            }
        }


        private fun showReserveDialog(b: AppInfoBto, s: String) {
            // When not logged in, only the login dialog is shown. Its success callback is empty,
            // so the user has to tap again to reserve.
            if (!ZMGameAccount.isLoggedIn()) {
                ZMGameAccount.showLoginDialog(activity as AppCompatActivity,
                    object : LoginCallback {
                        override fun success() { }
                    })
                return
            }
            // Without order info there is nothing to reserve, and the tap is ignored.
            if (b.orderInfo == null) {
                return
            }
            // Cancelling an existing reservation needs confirmation with the right button; a new
            // reservation is sent without asking. Both cases call reserveApp, and the orderStatus
            // the server returns decides the new state.
            if ("reserved" == s) { //已预约
                "预约>>>>>已预约=" + b.name
                val dialog: CommonPromptDialog = CommonPromptDialog.Builder()
                    .setContent(activity.getString(R.string.zy_cancel_reserve_tip))
                    .setLeftBtnText(activity.getString(R.string.zy_cancel))
                    .setRightBtnText(activity.getString(R.string.zy_sure))
                    .setListener(object : CommonPromptDialog.ButtonCallback {
                        override fun onSingleClick() {
                            // 单按钮模式
                            super.onSingleClick()
                        }
                        
                        override fun onLeftClick() {
                            super.onLeftClick()
                        }
                        
                        override fun onRightClick() {
                            super.onRightClick()
                            reserveApp(b)
                        }
                        
                        override fun onDismiss3() {
                            super.onDismiss3()
                        }
                    })
                    .build()
                dialog.showByTag(activity)
            } else { //预约或取消预约
                "预约>>>>>预约或取消预约=" + b.name
                reserveApp(b)
            }
        }
        
        companion object {

            /**
             * Binds the adapter that reserveApp refreshes as searchAttachAdapter.
             */
            @JvmStatic
            fun bindSearchAdapter(adapter: NewSearchAttachAdapter?) {
                AppOperatorUtils.searchAttachAdapter = adapter
            }

            /**
             *
             * @param appInfoBto
             * @param activity
             * @param searchList 搜索结果列表
             * @param positionId 位置id
             * @param recyclerAdapter RecyclerView.Adapter
             */
            @JvmStatic
            fun bindAdapterContext(
                appInfoBto: AppInfoBto?,
                activity: Activity?,
                searchList: List<*>?,
                positionId: Int,
                recyclerAdapter: BaseRecyclerAdapter<*, *>?
            ) {
                // Only searchList and recyclerAdapter are stored here. The recyclerAdapter set
                // here is the one reserveApp refreshes after a successful reservation.
                AppOperatorUtils.bindBto(appInfoBto)
                AppOperatorUtils.searchList = searchList
                AppOperatorUtils.bindAdType(positionId)
                AppOperatorUtils.recyclerAdapter = recyclerAdapter
            }


        }
    }
}
