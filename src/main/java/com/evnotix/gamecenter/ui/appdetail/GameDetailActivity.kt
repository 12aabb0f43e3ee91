/*
 * Shows the detail page of one app and drives its download button. initView reads the package
 * name, resource type and callback string from the launching intent, and loadAppDetail sends them
 * to the view model; the companion's showAppDetail or showLoadFailure then renders the response.
 * refreshDownloadButton derives the button state from install status and the stored download task,
 * and onClick then changes it, as do the CardCallback download and install events. Most of those
 * events only touch the button when their package name and version code match the loaded
 * detailInfo. initView must have run before initData, because the request reads the fields
 * initView fills, and the activity stays registered on DownloadObservable from initView until
 * onDestroy.
 */
package com.evnotix.gamecenter.ui.appdetail

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import android.util.Log
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.DownLoadActivity
import com.evnotix.gamecenter.base.req.AppDetailReq
import com.evnotix.gamecenter.base.resp.AppDetailBean
import com.evnotix.gamecenter.base.resp.DetailInfo
import com.evnotix.gamecenter.base.resp.Permission
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.buriedpoint.yyb.YybAnalyticsManage
import com.evnotix.gamecenter.databinding.ActivityAppDetailBinding
import com.evnotix.gamecenter.ui.adroiad.FenvezoManage
import com.evnotix.gamecenter.ui.adroiad.FenvezoScrollAdapter
import com.evnotix.gamecenter.ui.appdetail.adapter.AppDetailTagAdapter
import com.evnotix.gamecenter.ui.mainframe.adapter.DetailScreenShotAdapter
import com.evnotix.gamecenter.ui.setting.FeedbackActivity
import com.evnotix.gamecenter.ui.webview.WebViewActivity
import kotlin.jvm.internal.Ref
import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import com.obtezo.gamecenter.utils.ext.showToast as showShortToast
import lib.app.core.analytics.model.AnalyticsEvent as AppReportInfo
import lib.app.core.analytics.model.YybExposureInfo as YybReportInfo
import lib.main.app.detail.listener.DetailAdLoadListener
import lib.main.app.detail.listener.ScreenShotClickListener
import com.evnotix.gamecenter.download.CardCallback
import common.app.core.download.model.DownloadEventInfo
import lib.main.app.download.util.DownloadUtils
import install.AppInstallChecker
import observable.DownloadObservable
import lib.app.core.net.RequestHub
import lib.game.core.config.AdConfig
import common.app.device.util.TerminalInfoFactory
import com.obtezo.gamecenter.utils.ToastUtils
import java.util.Observable
import java.util.Observer

/**
 * Implements Observer only so it can register on DownloadObservable; its update method has an
 * empty body, so button changes come from the CardCallback methods and from refreshDownloadButton.
 */
class GameDetailActivity : DownLoadActivity(), View.OnClickListener, CardCallback,
    Observer {
    /**
     * Holds the appDetail live data that loadAppDetail observes and that getAppDetailInfo fills.
     */
    private val viewModelLazy : GameDetailViewModel by viewModels()

    /**
     * Inflated from activity_app_detail on first access; the companion functions reach the views
     * through the public binding getter.
     */
    private val bindingDelegate : Lazy<ActivityAppDetailBinding> = binding(R.layout.activity_app_detail)
    val binding get() = bindingDelegate.value

    /**
     * Each adapter is created on first use; showAppDetail attaches the screenshot and tag adapters
     * to their lists only when the matching detail field is non-empty.
     */
    private val screenShotAdapterLazy by lazy { DetailScreenShotAdapter() }
    private val screenShotAdapter get() = screenShotAdapterLazy
    private val fenvezoScrollAdapterLazy by lazy { FenvezoScrollAdapter() }
    val fenvezoScrollAdapter get() = fenvezoScrollAdapterLazy
    private val tagAdapterLazy by lazy { AppDetailTagAdapter() }
    private val tagAdapter get() = tagAdapterLazy

    /**
     * Overwritten in initView by getStringExtra, which yields null when the extra is absent, so
     * the empty-string start value does not survive.
     */
    var appPackageName : String? = ""
    /**
     * initView replaces this with the intent value, defaulting to 0 rather than 1 when the extra
     * is missing.
     */
    var resType : Int? = 1
    /**
     * Sent in the detail request only for resType 3. It is also passed to startDownloadApp and to
     * the resType 3 exposure report.
     */
    var yybCallback : String? = ""
    /**
     * Stays null until a successful response reaches showAppDetail; clicks, refreshDownloadButton
     * and the download callbacks all check it before acting.
     */
    var detailInfo : DetailInfo? = null
    /**
     * Recomputed by each refreshDownloadButton call, which may set it back to null. onClick reads
     * and changes its downloadState directly.
     */
    var downloadTask : DownloadEventInfo? = null

    /**
     * Returns whatever pauseDownloadApk returns, or false when the remote call fails with a
     * RemoteException.
     */
    override fun downloadPause(pkgName : String?, verCode : Int) : Boolean {
        return try {
            pauseDownloadApk(pkgName, verCode)
        } catch (e : RemoteException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Observes first and then sends the request. Each call, including the empty view's retry,
     * registers one more observer on the same live data before sending a new request.
     */
    private fun loadAppDetail() {
        // The first lambda shows the loading state, the next two both switch to the failure view,
        // and the last renders the data through showAppDetail.
        viewModelLazy.appDetail.observe(
            this, RequestHub.createObserver(
                {
                    showLoading()
                }, {
                    showLoadFailure(this)
                }, {
                    showLoadFailure(this)
                }, { data ->
                    showAppDetail(this, data)
                }
            )
        )
        // Terminal info is collected fresh for every request.
        val req = AppDetailReq()
        req.terminalInfo = TerminalInfoFactory.create()
        req.packageName = appPackageName
        req.resType = resType
        // The yyb callback goes out only for resource type 3; other types send the request without
        // setting that field.
        if (req.resType == 3) {
            req.yyb = yybCallback
        }
        viewModelLazy.getAppDetailInfo(req)
    }

    /**
     * Starts the detail load, then asks for ten native ads when AdConfig enables detail ads. The
     * listener gets two empty list holders plus the recommendation list, title and tag views to
     * fill.
     */
    override fun initData() {
        loadAppDetail()

        //添加广告位
        binding.apply {
            //横向推荐广告位
            Log.e("ls_fenvezo", "详情页adroi横向广告开始请求" + AdConfig.detailAdEnabled)
            if (AdConfig.detailAdEnabled) {
                // Each list is wrapped in a Ref.ObjectRef, so the listener receives a holder whose
                // element it can read or reassign.
                val adOtherList = Ref.ObjectRef<ArrayList<Any>>()
                adOtherList.element = ArrayList()
                val adYlhList = Ref.ObjectRef<ArrayList<Any>>()
                adYlhList.element = ArrayList()
                FenvezoManage.instance.loadNativeAds(this@GameDetailActivity,
                    "YOUR_FENVEZO_SLOT_ID", 10,
                    DetailAdLoadListener(this@GameDetailActivity, adYlhList, adOtherList, rvAdRecommend, tvAdTitle, ivAdTag))
            }
        }
    }

    override fun initView() {

        // The action bar is shown and given the detail title before any content loads.
        supportActionBar?.show()
        supportActionBar?.let {
            ButtonStateHelper.initActionBar(it, this)
            ButtonStateHelper.setTitle(it, resources.getString(R.string.app_detail_title))
        }

        appPackageName = intent.getStringExtra("packageName")
        // getIntExtra falls back to 0 here, so a launch without resType requests type 0.
        resType = intent.getIntExtra("resType", 0)
        yybCallback = intent.getStringExtra("yybDlCallBack")

        binding.apply {
            etAppdescTitle.setOnClickListener(this@GameDetailActivity)
            ivAppPrivacy.setOnClickListener(this@GameDetailActivity)
            ivAppLogPrivacy.setOnClickListener(this@GameDetailActivity)
            ivAppOfflineFeedback.setOnClickListener(this@GameDetailActivity)
            downLoadProgressButton.setOnClickListener(this@GameDetailActivity)

            // A tap on the failure view hides it and repeats the whole load, including registering
            // another observer.
            emptyView.setOnClickListener {
                emptyView.visibility = View.GONE
                loadAppDetail()
            }
        }

        //添加观察者
        DownloadObservable.getInstance().addObserver(this)
        //截屏点击事件
        screenShotAdapter.setOnItemClickListener(ScreenShotClickListener(this))
    }

    /**
     * Does nothing while detailInfo is null. Otherwise it shows the button and checks three
     * things: whether the app is installed, whether this exact version is installed, and whether a
     * task exists for this package and version. It then picks the first matching case: pending
     * background install (state 5), downloaded apk not yet installed (3), same version installed
     * (4), no task (0, with update or download text plus file size), or else the state that maps
     * from the task's downloadState.
     */
    private fun refreshDownloadButton() {
        detailInfo?.let { it ->
            binding.downLoadProgressButton.visibility = View.VISIBLE
            val versionCode = it.versionCode
            val installed = DownloadUtils.isAppInstalled(this, it.packageName)
            val installedSameVersion = AppInstallChecker.isVersionInstalled(this,
                it.packageName, versionCode.toLong())
            downloadTask = ButtonStateHelper.getDownloadInfo(this, it.packageName, versionCode)
            if (downloadTask != null && !installed) {
                // A task is dropped when the app is not installed, its apk file is gone and its
                // downloadState is not 0, 1 or 2. For example, a task in state 4 whose file was
                // deleted becomes null, and the button falls to state 0 with the download text.
                if (!downloadTask!!.getApkFile().exists() && downloadTask!!.downloadState != 2 && downloadTask!!.downloadState != 0 && downloadTask!!.downloadState != 1) {
                    downloadTask = null
                }
            }
            // This return comes after the button was made visible and the task looked up, so an
            // empty package name leaves a visible button in whatever state it already had.
            if (TextUtils.isEmpty(it.packageName)) return
            // Counts as a background install only when the task's taskStatus is 6 and the
            // bgInstallFlag preference is set; a missing preference counts as true.
            val isBgInstall = downloadTask?.let { task ->
                task.taskStatus == 6
                        && getSharedPreferences("DownloadSettingSp",
                    Context.MODE_PRIVATE).getBoolean("bgInstallFlag", true)
            } ?: kotlin.run { false }
            if (isBgInstall) {
                binding.downLoadProgressButton.setState(5)
                binding.downLoadProgressButton.setProgress(100f)
            } else if (!installed && (downloadTask != null && downloadTask!!.getApkFile().exists())) {
                binding.downLoadProgressButton.setState(3)
                binding.downLoadProgressButton.setProgress(100f)
            } else if (installed && installedSameVersion) {
                binding.downLoadProgressButton.setState(4)
                binding.downLoadProgressButton.setProgress(100f)
            } else if (downloadTask == null) {
                binding.downLoadProgressButton.setState(0)
                if (installed) {
                    binding.downLoadProgressButton.setButtonText(String.format(getString(R.string.zy_detail_update_text),
                        DownloadUtils.formatFileSize(it.fileSize, false)))
                } else {
                    binding.downLoadProgressButton.setButtonText(String.format(getString(R.string.zy_detail_download_text),
                        DownloadUtils.formatFileSize(it.fileSize, false)))
                }
                binding.downLoadProgressButton.setProgress(0f)
            } else {
                // Maps the task's downloadState to a button state: 0 shows 6, 1 shows 1, 2 shows 2
                // and 4 shows 3. For state 1 with 30 MB of 100 MB done, progressOf gives 30, so
                // the bar sits at 30 and the text reads "30%".
                when (downloadTask!!.downloadState) {
                    0 -> {
                        binding.downLoadProgressButton.setState(6)
                        binding.downLoadProgressButton.setProgress(progressOf(downloadTask).toFloat())
                    }
                    1 -> {
                        binding.downLoadProgressButton.setState(1)
                        binding.downLoadProgressButton.setProgress(progressOf(downloadTask).toFloat())
                        binding.downLoadProgressButton.setButtonText(progressOf(downloadTask).toString()+"%")
                    }
                    2 -> {
                        binding.downLoadProgressButton.setState(2)
                        binding.downLoadProgressButton.setProgress(progressOf(downloadTask).toFloat())
                    }
                    4 -> {
                        binding.downLoadProgressButton.setState(3)
                        binding.downLoadProgressButton.setProgress(100f)
                    }
                    else -> {
                        binding.downLoadProgressButton.setState(0)
                        binding.downLoadProgressButton.setButtonText(String.format(getString(R.string.zy_detail_download_text),
                            DownloadUtils.formatFileSize(it.fileSize, false)))
                        binding.downLoadProgressButton.setProgress(0f)
                    }
                }
            }
        }
    }

    override fun onClick(view : View) {
        when (view.id) {
            // When resType is 3 or the package name is non-empty, the click first checks the
            // download directory and the network, and stops with a toast if either fails. It then
            // acts on the button's current state: 0, 2 or 3 starts a download, 1 or 6 pauses, and
            // 4 opens the app. Any other state toggles the stored task between 2 and 0. Every path
            // that gets past the checks then notifies DownloadObservable.
            R.id.down_load_progress_button -> {
                detailInfo?.let {
                    val downloadDir = DownloadUtils.getDownloadDir()
                    if (resType == 3 || !TextUtils.isEmpty(it.packageName)) {
                        if (TextUtils.isEmpty(downloadDir)) {
                            showShortToast(resources.getString(R.string.zy_sdcard_error))
                            return
                        }
                        if (DownloadUtils.getNetworkType(this) == -1) {
                            showShortToast(resources.getString(R.string.zy_network_error))
                            return
                        }
                    }
                    if (binding.downLoadProgressButton.downLoadState == 2
                        || binding.downLoadProgressButton.downLoadState == 0
                        || binding.downLoadProgressButton.downLoadState == 3
                    ) {
                        if (binding.downLoadProgressButton.downLoadState == 3
                            || binding.downLoadProgressButton.downLoadState == 0
                            || binding.downLoadProgressButton.downLoadState == 2
                        ) {
                        }
                        // When a task is already waiting or paused, the button shows 6 with "等待"
                        // and the task is set to 0 before the download request goes out.
                        if (downloadTask != null && (downloadTask!!.downloadState == 0 || downloadTask!!.downloadState == 2)) {
                            binding.downLoadProgressButton.setState(6)
                            binding.downLoadProgressButton.setButtonText("等待")
                            downloadTask!!.downloadState = 0
                        }
                        Log.e("ls_splash", it.apkName + "开始下载")
                        // Arguments follow startDownloadApp's parameter order. Topic, type, ad
                        // callbacks and file path are passed as null, and the wifi-only flag and
                        // position as 0.
                        startDownloadApp(it.packageName,
                            it.apkName,
                            null,
                            it.fileMd5,
                            it.downloadUrl,
                            null,
                            null,
                            it.versionCode,
                            it.apkId,
                            it.fileSize,
                            yybCallback,
                            null,
                            it.resType,
                            it.icon,
                            0,
                            it.hot,
                            0,
                            it.isBusiness)
                    } else if (binding.downLoadProgressButton.downLoadState == 1
                        || binding.downLoadProgressButton.downLoadState == 6
                    ) {
                        try {
                            // Pauses by package name and version code; a RemoteException is only
                            // printed, and the button waits for the onDownloadPaused callback.
                            pauseDownloadApk(it.packageName, it.versionCode)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    } else if (binding.downLoadProgressButton.downLoadState == 4) {
                        DownloadUtils.openApp(this, it.packageName)
                    } else if (downloadTask!!.downloadState == 2) {
                        binding.downLoadProgressButton.setState(6)
                        binding.downLoadProgressButton.setButtonText("等待")
                        downloadTask!!.downloadState = 0
                    } else if (downloadTask!!.downloadState == 0) {
                        binding.downLoadProgressButton.setButtonText("继续")
                        binding.downLoadProgressButton.setState(2)
                        downloadTask!!.downloadState = 2
                    }
                    // Runs after any branch above, so other registered observers re-read download
                    // state even when only the local task object changed.
                    DownloadObservable.getInstance().notifyChange(null)
                }
            }
            R.id.et_appdesc_title -> {
                // Each tap flips the description between two lines and 200 lines.
                if (binding.etAppdescTitle.maxLines > 2) {
                    binding.etAppdescTitle.maxLines = 2
                } else {
                    binding.etAppdescTitle.maxLines = 200
                }
            }
            R.id.iv_app_privacy -> {

                //添加权限说明
                if (detailInfo == null || detailInfo?.permission == null || detailInfo?.permission?.isEmpty() == true) {
                    showShortToast("该应用尚未提供权限说明")
                    return
                }
                detailInfo?.apply {
                    if (permission != null) {
                        val intent = Intent(this@GameDetailActivity, PermissionsDetailActivity::class.java)
                        intent.putParcelableArrayListExtra("PERMISSIONS_LIST",
                            permission as ArrayList<Permission>)
                        startActivity(intent)
                    }
                }
            }
            R.id.iv_app_log_privacy -> {
                //添加隐私协议
                if (TextUtils.isEmpty(detailInfo?.privacyAgreement)) {
                    showShortToast("该应用尚未提供隐私政策")
                    return
                }

                detailInfo?.apply {
                    if (privacyAgreement != null) {
                        WebViewActivity.start(this@GameDetailActivity,
                            privacyAgreement!!,
                            resources.getString(R.string.privacy_policy))
                    }
                }
            }
            R.id.iv_app_offline_feedback -> {
                //添加下架反馈
                if (detailInfo == null) {
                    showShortToast("详情页面数据为空")
                    return
                }
                val intent = Intent(this, FeedbackActivity::class.java)
                detailInfo?.apply {
                    intent.putExtra("APP_DETAIL_BEAN", this)
                    startActivity(intent)
                }
            }
            else -> {
            }
        }
    }

    override fun onApkDownloading(task : DownloadEventInfo?) {
        // The event callbacks compare version codes by their string form, so the two sides match
        // by printed value even if their numeric types differ. A task for another package or
        // version leaves the button unchanged.
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(1)
        }
    }

    override fun onDownloadComplete(task : DownloadEventInfo?) {
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(3)
            binding.downLoadProgressButton.setProgress(100f)
        }
    }

    override fun onDownloadHttpError(task : DownloadEventInfo?) {
        // The network toast appears for any task. Only a task that matches this page sets the
        // button to 2.
        ToastUtils.showShortToast(resources.getString(R.string.zy_network_error))
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(2)
        }
    }

    override fun onDownloadPaused(task : DownloadEventInfo?) {
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(2)
            binding.downLoadProgressButton.setButtonText("继续")
            // Posts a notifyChange to DownloadObservable after the button changes to the paused
            // state.
            runOnUiThread(ResetDownloadObserverTask)
        }
    }

    override fun onDownloadProgressUpdate(task : DownloadEventInfo?) {
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            // Shows the same percentage as the bar; for example, 75 MB of 100 MB gives 75 and
            // "75%".
            binding.downLoadProgressButton.setProgress(progressOf(task).toFloat())
            binding.downLoadProgressButton.setState(1)
            binding.downLoadProgressButton.setButtonText(progressOf(task).toString()+"%")
        }
    }

    /**
     * Deleted-file events leave the button as it is.
     */
    override fun onFileBeDeleted(task : DownloadEventInfo?) {

    }

    override fun onFileNotFound(task : DownloadEventInfo?) {
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            // A missing file returns the button to state 0; the text is left as it was.
            binding.downLoadProgressButton.setState(0)
        }
    }

    override fun onFileNotMatch(task : DownloadEventInfo?) {
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            // On a mismatched file the button shows "继续" in state 2 with the bar reset to 0.
            binding.downLoadProgressButton.setButtonText("继续")
            binding.downLoadProgressButton.setState(2)
            binding.downLoadProgressButton.setProgress(0f)
        }
    }

    /**
     * Unusable-file events leave the button as it is.
     */
    override fun onFileNotUsable(task : DownloadEventInfo?) {

    }

    override fun onInstallFailed(task : DownloadEventInfo?) {
        // Has no package filter: any failed install makes the button clickable again and derives
        // its state from scratch.
        binding.downLoadProgressButton.isClickable = true
        refreshDownloadButton()
    }

    /**
     * Only a matching task sets state 4, but the click is restored for any task, which undoes the
     * lock set in onInstalling.
     */
    override fun onInstallSuccess(task : DownloadEventInfo?) {
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(4)
        }
        binding.downLoadProgressButton.isClickable = true
    }

    override fun onInstalling(task : DownloadEventInfo?) {
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(5)
            // The button stays unclickable until onInstallSuccess or onInstallFailed restores it.
            binding.downLoadProgressButton.isClickable = false
        }
    }

    override fun onNoEnoughSpace(task : DownloadEventInfo?) {
        // The disk-space toast appears for any task; a matching task shows the button as state 2.
        ToastUtils.showShortToast(resources.getString(R.string.zy_detail_disk_not_enough))
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(2)
        }
    }

    override fun onSdcardLost(task : DownloadEventInfo?) {
        // Shows the storage error for any task; a matching task shows the button as state 2.
        ToastUtils.showShortToast(resources.getString(R.string.zy_sdcard_error))
        detailInfo?.takeIf {
            task!!.packageName == it.packageName && task.versionCode.toString() == it.versionCode.toString()
        }?.let {
            binding.downLoadProgressButton.setState(2)
        }
    }

    /**
     * Binding the download service needs no button update here.
     */
    override fun onDownloadServiceBind() {

    }

    override fun onResume() {
        super.onResume()
        // Derives the button again on every resume, so an install or uninstall done elsewhere
        // shows up when the page returns.
        refreshDownloadButton()
    }

    /**
     * Forwards every argument except filePath to addDownloadApkWithoutNotify and then derives the
     * button from the newly stored task. If a RemoteException occurs, the refresh is skipped and
     * the button keeps its previous state.
     */
    override fun startDownloadApp(
        pacName : String?,
        appName : String?,
        filePath : String?,
        md5 : String?,
        url : String?,
        topicId : String?,
        type : String?,
        verCode : Int,
        appId : Int,
        totalSize : Long,
        dl_calback : String?,
        adcallBack : List<String?>?,
        adType : Int,
        imgUrl : String?,
        isOnlyDownloadWifi : Int,
        hot : Int,
        position : Int,
        businessType : Int,
    ) {
        try {
            addDownloadApkWithoutNotify(pacName,
                appName,
                md5,
                url,
                topicId,
                type,
                verCode,
                appId,
                totalSize,
                dl_calback,
                adcallBack,
                adType,
                imgUrl,
                isOnlyDownloadWifi,
                hot,
                position,
                businessType)
            refreshDownloadButton()
        } catch (e : RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the patch size as the total for patch updates and the full file size otherwise, and
     * caps the result at 100. For example, 45 MB of a 150 MB patch gives 0.3 and returns 30. With
     * a total of 0, a nonzero download gives Infinity, which converts to Int.MAX_VALUE and caps to
     * 100, and 0 of 0 gives NaN, which converts to 0.
     */
    fun progressOf(task : DownloadEventInfo?) : Int  {
        if (task == null) return 0
        val total : Long = if (task.isPatchUpdate()) task.patchSize else task.fileSize
        val floatTask = task.getDownloadedSize().toFloat() / total.toFloat() * 1.0f
        val i = (floatTask * 100).toInt()
        if (i >= 100) return 100
        return i
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in initView, so the shared observable stops holding this
        // activity.
        DownloadObservable.getInstance().deleteObserver(this)
    }

    /**
     * Observable notifications need no work here.
     */
    override fun update(observable : Observable?, data : Any?) {

    }

    /**
     * A single shared Runnable that only calls notifyChange(null) on DownloadObservable;
     * onDownloadPaused posts it to the UI thread.
     */
    object ResetDownloadObserverTask : Runnable {
        override fun run() {
            DownloadObservable.getInstance().notifyChange(null)
        }
    }

    /**
     * Icon animation requests get no response on this page.
     */
    override fun startIconAnimation(
        pacName : String?,
        versionCode : Int,
        drawable : Drawable?,
        fromX : Int,
        fromY : Int,
    ) {

    }

    /**
     * These helpers take the activity as an explicit argument, so the observer lambdas in
     * loadAppDetail can call them with this.
     */
    companion object {

        // the adapters' data setter is internal to the adapter library
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
        fun showAppDetail(context : GameDetailActivity, bean : AppDetailBean?) {
            // The detail view is shown, the empty view hidden and loading dismissed even when bean
            // is null, so a null success result leaves an empty detail layout.
            context.binding.appDetailView.visibility = View.VISIBLE
            context.binding.emptyView.visibility = View.GONE
            context.dismissLoading()
            bean?.let {
                context.binding.detailBean = it
                // detailInfo must be set before refreshDownloadButton, since the refresh returns
                // at once while detailInfo is null.
                context.detailInfo = it.detailInfo
                context.refreshDownloadButton()
                if (!TextUtils.isEmpty(it.detailInfo?.imgUrls)) {
                    val rvBannerImage = context.binding.rvBannerImage
                    rvBannerImage.adapter = context.screenShotAdapter
                    // The image field is split on commas, so "a.png,b.png" becomes two screenshot
                    // items; the tag names below are split the same way.
                    val split = mutableListOf(*it.detailInfo?.imgUrls?.split(",")
                        ?.toTypedArray() ?: emptyArray())
                    context.screenShotAdapter.data = split
                    context.screenShotAdapter.notifyDataSetChanged()
                }
                if (!TextUtils.isEmpty(it.detailInfo?.labelName)) {
                    val tvAppTagTitle = context.binding.tvAppTagTitle
                    val rvAppTag = context.binding.rvAppTag
                    tvAppTagTitle.visibility = View.VISIBLE
                    rvAppTag.adapter = context.tagAdapter
                    val split = mutableListOf(*it.detailInfo?.labelName?.split(",")?.toTypedArray() ?: emptyArray())
                    context.tagAdapter.data = split
                    context.tagAdapter.notifyDataSetChanged()
                }
                if (!TextUtils.isEmpty(it.detailInfo?.verUptDes)) {
                    val logTitle = context.binding.updateLogTitle
                    val logContent = context.binding.updateLogContent
                    // The update-log title and content become visible only when verUptDes is
                    // non-empty; otherwise they keep their layout visibility.
                    logTitle.visibility = View.VISIBLE
                    logContent.visibility = View.VISIBLE
                }
            }
            try {
                // Sends one exposure report: resType 3 goes to the yyb report with the callback
                // string, and any other type goes to the active report. A null bean or detail
                // makes the !! throw, and the outer catch swallows it, so no report is sent.
                if (bean?.detailInfo!!.resType == 3) {
                    val list = mutableListOf<YybReportInfo>()
                    val info = YybReportInfo()
                    info.packageName = bean!!.detailInfo!!.packageName
                    info.versionCode = bean!!.detailInfo!!.versionCode
                    info.yybDlCallback = context.yybCallback
                    list.add(info)
                    YybAnalyticsManage.instance.reportYybAppList(list)
                } else {
                    val list = arrayListOf<AppReportInfo>()
                    val info = AppReportInfo()
                    info.appName = bean!!.detailInfo!!.apkName
                    info.packageName = bean!!.detailInfo!!.packageName
                    info.versionCode = bean!!.detailInfo!!.versionCode.toString()
                    info.downloadUrl = bean!!.detailInfo!!.downloadUrl
                    val packageName = bean!!.detailInfo!!.packageName
                    val versionCode = bean!!.detailInfo!!.versionCode
                    // "yes" only when the installed version is at least the offered one
                    var latestInstalled = false
                    try {
                        // getPackageInfo throws when the package is not installed; the empty catch
                        // then leaves latestInstalled false, so the report says "no".
                        val packageInfo = ZYApp.instance.packageManager.getPackageInfo(packageName, 16384)
                        if (packageInfo == null || versionCode <= packageInfo.versionCode) {
                            latestInstalled = true
                        }
                    } catch (e : Throwable) {
                    }
                    info.installed = if (latestInstalled) "yes" else "no"
                    info.resType = bean!!.detailInfo!!.resType.toString()
                    info.from = "exposure"
                    list.add(info)
                    AnalyticsManage.instance.reportActive(list)
                }
            } catch (e : Exception) {
            }
        }

        /**
         * Hides the detail view and shows the empty view, whose click listener from initView
         * retries the load.
         */
        fun showLoadFailure(context : GameDetailActivity) {
            context.dismissLoading()
            context.binding.emptyView.visibility = View.VISIBLE
            context.binding.appDetailView.visibility = View.GONE
        }
    }
}
