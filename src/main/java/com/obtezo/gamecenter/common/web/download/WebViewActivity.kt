/*
 * Hosts a web page in a WebView and, when the page URL carries a trackData query value, fetches
 * that app's details to show a bottom bar with icon, name, permission and privacy links and a
 * download button. initIntent reads the URL, title and caller's scene list, initView sets up the
 * WebView and subscribes to reservation refresh events, and initData loads the page and requests
 * the details. A successful response fills appDetail and calls bindBottomBar, which wires the bar
 * and asks updateDownloadButton to pick the button's look from the download task, install state,
 * teen mode and reservation status. Download service callbacks repaint the button only for a task
 * whose package name and version code match appDetail. Button clicks lead to starting, pausing or
 * opening the app, or to reservation handling, and the scene lists feed the source reports.
 */
package com.obtezo.gamecenter.common.web.download

import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.image.ImageLoader
import app.policy.PolicyLinks
import app.reflect.LiveEventBus
import app.settings.AppSettings
import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask
import app.webview.WebViewCallback
import install.AppInstallChecker
import login.LoginCallback
import observable.DownloadObservable
import com.google.gson.Gson
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.base.extension.StringUtils
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ZyLayoutActivityDownloadWebviewBinding
import com.obtezo.gamecenter.databinding.ZyLayoutViewDownloadWebpageAppBarBottomBinding
import com.obtezo.gamecenter.dialog.NonWifiDownloadDialog
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity
import com.obtezo.gamecenter.module.detail.PermissionDetailActivity
import com.obtezo.gamecenter.module.mine.download.DownloadQueueManager
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig
import com.obtezo.gamecenter.module.teenmode.TeenModePasswordCheckDialog
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.data.AppDetailInfoBto
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.listener.SuccessListener
import com.obtezo.gamecenter.network.request.GetApkDetailReq
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GetApkDetailResp
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import network.NetworkUtils
import java.net.URLDecoder

/**
 * WebViewCallback supplies the error and progress hooks overridden below; addDownloadApk,
 * pauseDownloadApk, the loading, retry and content views and the web view setup and teardown are
 * inherited.
 */
class WebViewActivity : BaseDownloadVBActivity<ZyLayoutActivityDownloadWebviewBinding>(), WebViewCallback {

    /**
     * Required: initIntent returns false when this is blank, and initData and the retry click load
     * it with a non-null assertion.
     */
    private var url: String? = null
    private var title: String? = null
    /**
     * Taken from the page URL's trackData query parameter; when it is blank no view model is
     * created and no app detail is ever requested.
     */
    private var trackData: String? = null
    /**
     * Created in initData only when trackData is present, so every viewModel?. call further down
     * does nothing when it is absent.
     */
    private var viewModel: DownloadWebViewModel? = null
    /**
     * Stays null until the first successful detail response, and the bottom bar and download
     * methods do nothing while it is null.
     */
    private var appDetail: AppDetailInfoBto? = null
    /**
     * Cached by updateDownloadButton and read by the click handlers; it may be set to null there
     * even though the download service still holds the task.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Null until the bar's stub is inflated, and set back to null when the user closes the bar, so
     * later updates skip the bar through safe calls.
     */
    private var bottomBarBinding: ZyLayoutViewDownloadWebpageAppBarBottomBinding? = null
    /**
     * Set at the end of initData; onDestroy reports the time since then as the page's exposure
     * duration.
     */
    private var startTime: Long = 0
    /**
     * Stops onProgressChanged from replacing the retry view with content after the main page has
     * failed; cleared only by the retry click.
     */
    private var mainFrameFailed = false
    private val downloadHelper = DownloadQueueManager()
    /**
     * Scene list handed in by the caller through KEY_INVOKE_SCENE; buildSceneList copies it and
     * appends this page's own scene.
     */
    private val invokeScenes = ArrayList<SceneInfo>()
    private val reportScenes = ArrayList<SceneInfo>()
    /**
     * Any REFRESH_MY_RESERVATION event re-requests the app detail, so the bar and button reflect
     * the new reservation status.
     */
    private val resultObserver = Observer<ReserveState> { refreshDetail(this, it) }

    override fun initData() {
        super.initData()
        // Both the view model and its detail subscription exist only when the URL carries
        // trackData.
        if (!StringUtils.isEmptyOrBlank(trackData)) {
            // The new model is stored in the field before observing, so fetchAppDetail, which runs
            // later in this method, can use it.
            DownloadWebViewModel().also { m -> viewModel = m }
                .also { m ->
                    m.getDetail()?.observe(
                        this,
                        BaseObserver.handleResult(
                            null,
                            // 获取应用详情失败时不做处理
                            { _: ApiException -> },
                            { _: Throwable -> },
                            SuccessListener<GetApkDetailResp> { response ->
                                response?.let { resp ->
                                    resp.getAppDetailInfo()?.let { info ->
                                        appDetail = info
                                        // Each successful response replaces appDetail and rebinds
                                        // the whole bar, including its click listeners and the
                                        // exposure report.
                                        bindBottomBar()
                                    }
                                }
                            }
                        )
                    )
                }
        }

        // A network type of -1 is handled as having no connection, as in the retry click: the
        // retry view is shown and nothing is loaded or requested.
        if (NetworkUtils.getNetworkType(applicationContext) == -1) {
            showRetryView()
        } else {
            showLoadingView()
            // The page load and the detail request run in parallel; the bar appears whenever the
            // detail response arrives.
            binding.zyDownloadWebView.loadUrl(url!!)
            fetchAppDetail()
        }

        // Timing starts here, after the load has been started or the retry view shown.
        startTime = System.currentTimeMillis()
        AnalyticsManage.reportPageExpose("DownloadWebView")
    }

    override fun supportLoadAndRetry() = false

    /**
     * Reads the launch extras before the base class check; a null intent leaves url null, so this
     * returns false.
     */
    override fun initIntent(): Boolean {
        intent?.let { i ->
            title = i.getStringExtra(KEY_WEB_TITLE)
            url = i.getStringExtra(KEY_WEB_URL)
            // Uri.getQueryParameter returns the value already decoded, and the result is passed
            // once more through URLDecoder with UTF-8 before being stored.
            url?.let { rawUrl ->
                Uri.parse(rawUrl).getQueryParameter("trackData")?.let { encoded ->
                    trackData = URLDecoder.decode(encoded, "UTF-8")
                }
            }
            // The extra is cast to ArrayList<SceneInfo> without a check, matching what launch puts
            // there.
            i.getSerializableExtra(KEY_INVOKE_SCENE)?.let { sceneData ->
                invokeScenes.addAll(sceneData as ArrayList<SceneInfo>)
            }
            // Adds this page's scene to reportScenes once per initIntent call.
            addReportScene()
        }
        // Launch fails when the base check fails or the URL is missing or blank.
        return super.initIntent() && !StringUtils.isEmptyOrBlank(url)
    }

    override fun initView() {
        super.initView()
        // Only the close button is shown in the title bar; going back through page history is
        // handled by onBackPressed.
        showBackNavBtn(false, -1)
        showCloseNavBtn(true, -1)
        setActivityTitle(title ?: "")
        initWebView(binding.zyDownloadWebView)
        // The subscription is tied to this activity's lifecycle; the third argument is passed as
        // true to the event bus.
        LiveEventBus.observe(this, "REFRESH_MY_RESERVATION", true, resultObserver)
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        // Tapping the retry view repeats the initData path: toast when still offline, otherwise
        // reload the page and re-request details.
        retryView.setOnClickListener {
            if (NetworkUtils.getNetworkType(applicationContext) == -1) {
                ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
                return@setOnClickListener
            }

            showLoadingView()
            // Must be cleared before reloading, or onProgressChanged would keep the retry view up
            // after a successful load.
            mainFrameFailed = false
            binding.zyDownloadWebView.loadUrl(url!!)
            // Does nothing when details were already loaded or trackData is blank.
            fetchAppDetail()
        }
    }

    override fun onBackPressed() {
        // Steps back through the WebView history first and closes the activity only when there is
        // no earlier page.
        if (binding.zyDownloadWebView.canGoBack()) {
            binding.zyDownloadWebView.goBack()
        } else {
            finish()
        }
    }

    override fun onDownloadServiceBind() = Unit

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base onDestroy; the binding is still read here to tear down the WebView.
        destroyWebView(binding.zyDownloadWebView)
        val duration = System.currentTimeMillis() - startTime
        AnalyticsManage.reportPageExposeWithTime("DownloadWebView", duration)
    }

    /**
     * 请求应用详情
     */
    fun fetchAppDetail() {
        // Skips the request when details are already loaded, so retries do not repeat it; the
        // response arrives through the observer set up in initData.
        if (appDetail == null && !StringUtils.isEmptyOrBlank(trackData)) {
            viewModel?.apply {
                val request = GetApkDetailReq()
                request.setTrackData(trackData)
                requestAppDetail(request)
            }
        }
    }

    /**
     * 显示底部应用信息
     */
    fun bindBottomBar() {
        // With no details, the bar is left as is, but the close listener and the exposure call
        // below still run against any existing binding.
        appDetail?.let { detail ->
            if (bottomBarBinding == null) {
                // The stub has no parent once it has been inflated, so after the user closes the
                // bar this returns from bindBottomBar and the bar is not shown again.
                if (binding.appDetailBar.parent == null) return
                bottomBarBinding = ZyLayoutViewDownloadWebpageAppBarBottomBinding.bind(binding.appDetailBar.inflate())
            }
            val bottomBar = bottomBarBinding!!
            ImageLoader.getInstance().loadAppIcon(
                this@WebViewActivity,
                bottomBar.appIcon,
                detail.getIconUrl(),
                R.drawable.shape_placeholder_app_icon
            )
            bottomBar.appName.text = detail.getApkName()
            bottomBar.appDesc.text = detail.getBrief()
            val hintPermission = getString(R.string.zy_string_permission)
            val hintPrivacy = getString(R.string.zy_string_privacy_statement)
            // The text is permission label, " | ", then privacy label, each with its own clickable
            // span; e.g. a 4-character permission label spans 0..4, the separator brings the
            // length to 7, and the privacy span starts at 7.
            val spannableStringBuilder = SpannableStringBuilder(hintPermission)
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    showPermissions()
                }

                // Draws the link in the description color with no underline or shadow, so it does
                // not look like a default link.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.zy_app_h5_download_dec_color)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, 0, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(" | ")
            val start = spannableStringBuilder.length
            spannableStringBuilder.append(hintPrivacy)
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    showPrivacyPolicy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.zy_app_h5_download_dec_color)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, start, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A transparent highlight hides the tap highlight that LinkMovementMethod would
            // otherwise draw over the pressed span.
            bottomBar.appPrivacy.highlightColor = resources.getColor(com.alimm.tanx.ui.R.color.transparent)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            bottomBar.appPrivacy.movementMethod = LinkMovementMethod.getInstance()
            bottomBar.appPrivacy.text = SpannableString.valueOf(spannableStringBuilder)
        }

        bottomBarBinding?.apply {
            // Tapping the app info area reports a click with this page's scene and opens the
            // native detail page.
            appInfoLayout.debounceClick {
                appDetail?.let { detail ->
                    //如果有Scenelist传递上来，那么传递上来的list不应该包含自己
                    val scene = SceneInfo().apply {
                        scene = "应用详情网页"
                        sceneId = "-1"
                        sceneIndex = -1
                        sceneType = SourceReportManage.nextTitle(invokeScenes)
                    }
                    // The copy is taken before the add, so the detail page gets the caller's
                    // scenes without this page's scene, while the click report below includes it;
                    // the added scene stays in invokeScenes.
                    val newInvokeScenes = ArrayList(invokeScenes)
                    invokeScenes.add(scene)
                    SourceReportManage.reportClickEvent(
                        invokeScenes, detail.getTrackData(), detail.isReserved(), SourceReportManage.getInstallState(this@WebViewActivity, detail.getpName())
                    )
                    AppUtils.startAppDetail(this@WebViewActivity, detail.getApkId(), detail.getTrackData(), detail.getpName(), newInvokeScenes)
                }
            }
        }

        // The download button is set up only once details exist, since both the state logic and
        // the click handler read appDetail.
        if (appDetail != null) {
            updateDownloadButton()
            bottomBarBinding?.appDownload?.debounceClick{handleDownloadButtonClick()}
        }

        bottomBarBinding?.appClose?.debounceClick {
            // Removes the inflated bar from the root layout; download callbacks after this find a
            // null binding and change nothing.
            binding.root.removeView(bottomBarBinding!!.root)
            bottomBarBinding = null
        }

        // Runs on every bind, so each detail refresh after a reservation event reports another
        // exposure.
        reportDetailExposure()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super<WebViewCallback>.onReceivedError(view, request, error)
        // Only a failure of the main document switches to the retry view; errors in images,
        // scripts or frames are ignored.
        if (request != null && request.isForMainFrame) {
            mainFrameFailed = true
            showRetryView()
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super<WebViewCallback>.onReceivedError(view, errorCode, description, failingUrl)
        // This overload carries no request, so every error reported through it counts as a main
        // page failure.
        mainFrameFailed = true
        showRetryView()
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
        super<WebViewCallback>.onProgressChanged(view, progress)
        // Shows the page only when loading reaches 100% and the main document has not failed;
        // posted to the UI thread because the view switch must run there.
        if (progress >= 100 && !mainFrameFailed) {
            runOnUiThread {
                showContentView()
                binding.zyDownloadWebView.requestFocus()
            }
        }
    }

    override fun onApkDownloading(downloadTask: DownloadTask?) {

    }

    override fun onDownloadPaused(downloadTask: DownloadTask?) {
        // All download callbacks below compare the task's name and version code with appDetail, so
        // progress of other apps' downloads leaves this button unchanged.
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showPaused(AppUtils.getDownloadProgress(task))
                    // Posting null through DownloadObservable tells its observers that download
                    // state changed; the post is made on the UI thread.
                    runOnUiThread { DownloadObservable.getInstance().postValue(null) }
                }
            }
        }
    }

    override fun onDownloadComplete(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showInstalling()
                }
            }
        }
    }

    override fun onDownloadProgressUpdate(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showProgress(AppUtils.getDownloadProgress(task))
                }
            }
        }
    }

    override fun onInstalling(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showInstallNow()
                    // Clicks are disabled during installation and enabled again by
                    // onInstallSuccess.
                    bottomBarBinding?.appDownload?.isClickable = false
                }
            }
        }
    }

    override fun onInstallFailed(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    // A failed install drops the task from the queue, and the button falls back to
                    // the installed or file-size label.
                    downloadHelper.removeQueued(task)
                    val installed = AppUtils.isPackageInstalled(detail.getpName())
                    val sizeText = AppUtils.formatFileSize(detail.getFileSize(), false)
                    bottomBarBinding?.appDownload?.updateLabel(installed, sizeText, detail.getProType(), false)
                }
            }
        }
    }

    override fun onInstallSuccess(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showOpen()
                    bottomBarBinding?.appDownload?.isClickable = true
                }
            }
        }
    }

    override fun onNoEnoughSpace(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                ToastUtils.showToastResId(R.string.zy_cardException)
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showPaused(AppUtils.getDownloadProgress(task))
                }
            }
        }
    }

    override fun onDownloadHttpError(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                ToastUtils.showToastResId(R.string.zy_no_network_error)
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showPaused(AppUtils.getDownloadProgress(task))
                }
            }
        }
    }

    override fun onSdcardLost(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                ToastUtils.showToastResId(R.string.zy_no_sd_card)
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    bottomBarBinding?.appDownload?.showPaused(AppUtils.getDownloadProgress(task))
                }
            }
        }
    }

    //文件不存在的时候也要只能清掉缓存
    override fun onFileNotFound(downloadTask: DownloadTask?) {
        appDetail?.let { detail ->
            downloadTask?.let { task ->
                if (detail.getpName() == task.name && detail.getVerCode() == task.versionCode) {
                    // Same reset as onInstallFailed: remove the queued task and show the plain
                    // label again.
                    downloadHelper.removeQueued(task)
                    val installed = AppUtils.isPackageInstalled(detail.getpName())
                    val sizeText = AppUtils.formatFileSize(detail.getFileSize(), false)
                    bottomBarBinding?.appDownload?.updateLabel(installed, sizeText, detail.getProType(), false)
                }
            }
        }
    }

    /**
     * 更新下载按钮状态
     */
    fun updateDownloadButton() {
        // Checks run in a fixed order and the first match sets the button, so teen mode and
        // reservation status override any download progress.
        appDetail?.let { detail ->
            val installed = AppInstallChecker.isVersionInstalled(this, detail.getpName(), detail.getVerCode())
            downloadTask = DownloadServiceLauncher.getDownloadTask(this, detail.getpName(), detail.getVerCode())
            // With no task, any installed version counts; with a task, only a task state of 7
            // counts.
            var shoInstalled = if (downloadTask == null) {
                AppUtils.isPackageInstalled(detail.getpName())
            } else {
                downloadTask!!.state == 7
            }
            //版本已下载，但是文件不存在，则清掉缓存
            if (downloadTask != null && !shoInstalled && !downloadTask!!.apkFile.exists() &&
                downloadTask?.state2 != 2 && downloadTask?.state2 != 0 && downloadTask?.state2 != 1) {
                downloadTask = null
            }
            // 判断是否开启了青少年模式并且App不在青少年白名单中。
            if (SelectModeManager.hasTeenModeSet() && !detail.isTeenModeApp()) {
                bottomBarBinding?.appDownload?.applyInstallState(
                    AppInstallChecker.getInstallState(this, detail.getpName(), detail.getVerCode()),
                    detail.getProType()
                )
                return
            }
            // An order status of 1 on a product type 7 app shows the reserve button, or Open when
            // an installer for the package is found.
            val reserved = detail.getProType() == 7 &&
                    detail.getOrderInfo()?.getStatus() == 1
            if (reserved) {
                if (!AppUtils.hasInstaller(detail.getpName(), this)) {
                    bottomBarBinding?.appDownload?.showReserve()
                } else {
                    bottomBarBinding?.appDownload?.showOpen()
                }
                return
            }
            // An order status of 2 shows the reserved button, again replaced by Open when an
            // installer is found.
            val reserved2 = detail.getProType() == 7 &&
                    detail.getOrderInfo()?.getStatus() == 2
            if (reserved2) {
                if (!AppUtils.hasInstaller(detail.getpName(), this)) {
                    bottomBarBinding?.appDownload?.showReserved()
                } else {
                    bottomBarBinding?.appDownload?.showOpen()
                }
                return
            }
            // Without a package name nothing below can be matched, so the button keeps its current
            // look.
            if (TextUtils.isEmpty(detail.getpName())) {
                return
            }
            if (AppUtils.isInstallPending(downloadTask)) {
                bottomBarBinding?.appDownload?.showInstallNow()
                return
            }
            // A downloaded APK that is not yet installed shows the installing state.
            if (!shoInstalled && downloadTask != null && downloadTask!!.apkFile.exists()) {
                bottomBarBinding?.appDownload?.showInstalling()
                return
            }
            // Example: no task, version 5 installed while details name version 6: shoInstalled is
            // true but installed is false, so this branch is skipped; in basic mode the button
            // shows Open, otherwise updateLabel(true, …).
            if (shoInstalled && installed) {
                bottomBarBinding?.appDownload?.showOpen()
            } else if (downloadTask == null) {
                var versionCodeApp = false
                val mode = SelectModeManager.getCurrentMode()
                // Basic mode shows Open for any installed version instead of offering the newer
                // one.
                if (shoInstalled && mode == SelectModeConfig.BASIC_MODE) {
                    versionCodeApp = true
                    bottomBarBinding?.appDownload?.showOpen()
                }

                if (!versionCodeApp) {
                    shoInstalled = AppUtils.isPackageInstalled(detail.getpName())
                    bottomBarBinding?.appDownload?.updateLabel(shoInstalled, null, detail.getProType(), false)
                }
            } else {
                // Maps the task's state2 to the button: 2 paused, 1 progress, 0 waiting, 4
                // installing, any other value the plain label.
                when (downloadTask!!.state2) {
                    2 -> {
                        bottomBarBinding?.appDownload?.showPaused(AppUtils.getDownloadProgress(downloadTask))
                    }

                    1 -> {
                        bottomBarBinding?.appDownload?.showProgress(AppUtils.getDownloadProgress(downloadTask))
                    }

                    0 -> {
                        bottomBarBinding?.appDownload?.showWaiting(AppUtils.getDownloadProgress(downloadTask))
                    }

                    4 -> {
                        bottomBarBinding?.appDownload?.showInstalling()
                    }

                    else -> {
                        bottomBarBinding?.appDownload?.updateLabel(shoInstalled, null, detail.getProType(), false)
                    }
                }
            }
        }
    }

    /**
     * 处理下载按钮点击事件
     */
    fun handleDownloadButtonClick() {
        // The button's own state chooses the action, not the cached task, except in the fallback
        // branch.
        appDetail?.let { detail ->
            if (AppUtils.getNetworkType(this) == -1) {
                ToastUtils.showToastResId(R.string.zy_no_network_error)
                // These early returns, and the reservation branch, skip the DownloadObservable
                // post at the end.
                return
            }
            val buttonState = bottomBarBinding?.appDownload?.getDownLoadState()
            // Button states 8 and 9 are handled as reservation buttons.
            if (buttonState == 8 || buttonState == 9) {
                handleReservation()
                return
            }

            when (buttonState) {
                4, 12, 0, 5 -> {
                    if (SelectModeManager.hasTeenModeSet()) {
                        //青少年模式下，按钮处于状态0时需先校验密码
                        if (bottomBarBinding?.appDownload?.getDownLoadState() == 0){
                            val checkDialog = TeenModePasswordCheckDialog.newInstance(true)
                            checkDialog.setResultListener(object : TeenModePasswordCheckDialog.ResultListener{
                                override fun checkSuccess() {
                                    startDownloadFlow()
                                }

                                override fun checkCancel() {
                                    //do nothing
                                }

                                override fun checkFail(message: String) {
                                    //do nothing
                                }

                                override fun forgetPassword() {
                                    //do nothing
                                }

                            })
                            // The dialog is tagged with NewAppDetailActivity's class name.
                            checkDialog.showByTag(this, NewAppDetailActivity::class.java.name)
                        }else{
                            startDownloadFlow()
                        }
                    } else {
                        startDownloadFlow()
                    }
                }

                2, 1 -> {
                    try {
                        // States 2 and 1 pause the download for this package and version; a failed
                        // service call is ignored, leaving the button unchanged.
                        pauseDownloadApk(detail.getpName(), detail.getVerCode())
                    } catch (e: RemoteException) {
                        // 忽略异常
                    }
                }

                // State 7 launches the installed app by package name.
                7 -> AppUtils.launchApp(this, detail.getpName())

                else -> {
                    // 兜底
                    if (downloadTask?.state2 == 2) {
                        bottomBarBinding?.appDownload?.showWaiting(AppUtils.getDownloadProgress(downloadTask))
                        downloadTask?.setDownloadState(0)
                    } else if (downloadTask?.state2 == 0) {
                        // 如果任务处于正在下载中,则暂停任务
                        bottomBarBinding?.appDownload?.showPaused(AppUtils.getDownloadProgress(downloadTask))
                        downloadTask?.setDownloadState(2)
                    }
                }
            }
            // Notifies DownloadObservable observers after every handled click.
            DownloadObservable.getInstance().postValue(null)
        }
    }

    fun startDownloadFlow() {
        appDetail?.let { detail ->
            if (AppUtils.getNetworkType(this) == -1) {
                ToastUtils.showShortToast(getString(R.string.zy_no_network_error))
                return
            }
            // Off Wi-Fi, the flow follows the user's mobile data setting; on Wi-Fi, the download
            // starts at once.
            val onWify = AppUtils.refreshWifiState()
            if (!onWify) {
                // The hint setting asks through a dialog showing the file size: enable continues
                // now, disable queues the download.
                if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_HINT) {
                    val info = NonWifiDownloadDialog.createWithTitle(detail.getFileSize())
                    info.setCallback(object : NonWifiDownloadDialog.ChoiceCallback {
                        override fun onEnable() {
                            onContinueDownload()
                        }

                        override fun onDisable() {
                            onDownloadDownload()
                        }
                    })
                    info.showByTag(this, "NonWifiDownloadDialog")
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_OFF) {
                    onDownloadDownload()
                } else if (AppSettings.flowInstallConfig == FlowInstallConfig.FLOW_INSTALL_ON) {
                    onContinueDownload()
                }
            } else {
                // A task that is waiting or paused is set back to waiting before the download is
                // submitted again.
                if (downloadTask != null &&
                    (downloadTask?.state2 == 0 || downloadTask?.state2 == 2)
                ) {
                    bottomBarBinding?.appDownload?.showWaiting(AppUtils.getDownloadProgress(downloadTask))
                    downloadTask?.setDownloadState(0)
                }
                val info = buildDownloadInfo(detail, 0)
                // Without a download URL nothing is submitted and a not-supported toast is shown.
                if (TextUtils.isEmpty(info.getDownloadUrl())) {
                    ToastUtils.showShortToast(getString(R.string.app_not_support_download))
                } else {
                    startDownloadApp(info)
                }
            }
        }
    }

    fun onContinueDownload() {
        appDetail?.let { detail ->
            startDownloadApp(buildDownloadInfo(detail, 0))
            bottomBarBinding?.appDownload?.showProgress(-1)
        }
    }

    fun onDownloadDownload() {
        appDetail?.let { detail ->
            startDownloadApp(buildDownloadInfo(detail, 1))
            bottomBarBinding?.appDownload?.showWaiting(-1)
        }
    }

    /**
     * 开始下载apk
     */
    fun startDownloadApp(info: DownloadInfoBean) {
        try {
            // Reports a download click only when no task exists yet for this package and version,
            // so resuming an existing task is not reported again.
            if (DownloadServiceLauncher.getDownloadTask(this, info.getPackageName(), info.getVersionCode()) == null) {
                val listJson = Gson().toJson(buildSceneList())
                SourceReportManage.reportClickButton(
                    listJson,
                    info.getTrackData(),
                    info.getOrderState(),
                    SourceReportManage.getInstallState(this, info.getPackageName())
                )
            }
            // Submits the task and then recomputes the button from the service's updated task; a
            // RemoteException skips the refresh.
            addDownloadApk(info)
            updateDownloadButton()
        } catch (e: RemoteException) {
            // 下载服务调用失败时忽略
        }
    }

    /**
     * 用户点击预约、预约过或者取消预约
     */
    fun handleReservation() {
        appDetail?.let { detail ->
            if (!ZMGameAccount.isLoggedIn() && detail.getOrderInfo()?.getStatus() == 1) {
                ZMGameAccount.showLoginDialog(this, object : LoginCallback {
                    override fun success() {
                        viewModel?.reserve(detail.getApkId())
                    }
                })
                return
            }
            if ((detail.getOrderInfo()?.getStatus() == 1) || (detail.getOrderInfo()?.getStatus() == 2)) {
                // The same reserve call is used for both cases: status 2 on a type 7 app first
                // asks for confirmation, status 1 reserves directly, and any other status does
                // nothing.
                if (detail.getProType() == 7 && detail.getOrderInfo()?.getStatus() == 2) {
                    CommonPromptDialog.Builder()
                        .setContent(getString(R.string.zy_cancel_reserve_tip))
                        .setLeftBtnText(getString(R.string.zy_cancel))
                        .setRightBtnText(getString(R.string.zy_sure))
                        .setListener(object : CommonPromptDialog.ButtonCallback {
                            override fun onRightClick() {
                                super.onRightClick()
                                viewModel?.reserve(detail.getApkId())
                            }
                        })
                        .build()
                        .showByTag(this)
                } else {
                    viewModel?.reserve(detail.getApkId())
                }
            }
        }
    }

    fun addReportScene() {
        val scene = SceneInfo().apply {
            scene = "应用详情网页"
            sceneId = "-1"
            sceneIndex = -1
            // nextTitle is computed from the list before this scene is added.
            sceneType = SourceReportManage.nextTitle(reportScenes)
        }
        reportScenes.add(scene)
    }

    /**
     * Returns a new list of the caller's scenes plus this page's scene; invokeScenes itself is not
     * modified.
     */
    fun buildSceneList(): ArrayList<SceneInfo> {
        val scene = SceneInfo().apply {
            scene = "应用详情网页"
            sceneId = "-1"
            sceneIndex = -1
            sceneType = SourceReportManage.nextTitle(invokeScenes)
        }
        val newScenes = ArrayList(invokeScenes)
        newScenes.add(scene)
        return newScenes
    }

    /**
     * Reports that the app's details were shown, with the scene list, trackData, reservation flag
     * and install state.
     */
    fun reportDetailExposure() {
        appDetail?.let { detail ->
            val scenes = buildSceneList()
            val installState = SourceReportManage.getInstallState(this, detail.getpName())
            SourceReportManage.reportShowEvent(
                scenes,
                detail.getTrackData(),
                true,
                detail.isReserved(),
                installState
            )
        }
    }

    /**
     * wifiType goes straight to setIsOnlyDownloadWifi: 0 from the Wi-Fi and continue paths, 1 when
     * mobile data downloads are declined or turned off.
     */
    fun buildDownloadInfo(detail: AppDetailInfoBto, wifiType: Int): DownloadInfoBean {
        return DownloadInfoBean().apply {
            setPackageName(detail.getpName())
            setAppName(detail.getApkName())
            setMd5(detail.getMd5())
            setDownloadUrl(detail.getDownUrl())
            setVersionCode(detail.getVerCode())
            setAppId(detail.getApkId())
            setTotalSize(detail.getFileSize())
            setImgUrl(detail.getIconUrl())
            setIsOnlyDownloadWifi(wifiType)
            setAdType(detail.getAdType())
            setTrackData(detail.getTrackData())
            setAgeLimit(detail.getAgeLimit())
            val gson = Gson()
            setScene(gson.toJson(buildSceneList()))
            // The order state is 1 for a reserved app, otherwise 0, as also read by the click
            // report in startDownloadApp.
            setOrderState(if (detail.isReserved()) 1 else 0)
        }
    }

    /**
     * Unlike fetchAppDetail, this requests even when details are already loaded, so the response
     * rebinds the bar with fresh reservation data; the event value is not read.
     */
    private fun refreshDetail(activity: WebViewActivity, state: ReserveState) {
        activity.viewModel?.apply {
            val request = GetApkDetailReq()
            request.setTrackData(activity.trackData)
            requestAppDetail(request)
        }
    }

    fun showPrivacyPolicy() {
        // A blank agreement shows a toast; otherwise the agreement URL, known to be non-blank
        // here, opens with the privacy title.
        appDetail?.let { detail ->
            if (StringUtils.isEmptyOrBlank(detail.getPrivacyAgreement())) {
                ToastUtils.showShortToast(resources.getString(R.string.zy_policy_unavailable))
            } else {
                val title = getString(R.string.zy_privacy_statement)
                val url = detail.getPrivacyAgreement()
                PolicyLinks.openWebPage(this, title, url!!)
            }
        }
    }

    fun showPermissions() {
        // Missing details count as an empty list, so the toast is shown.
        val list = appDetail?.getPermissions()
        if (list.isNullOrEmpty()) {
            ToastUtils.showShortToast(resources.getString(R.string.zy_app_permission_unavailable))
        } else {
            PermissionDetailActivity.start(this, appDetail)
        }
    }


    companion object {
         const val KEY_WEB_URL = "web_url"
         const val KEY_WEB_TITLE = "web_title"
         const val KEY_INVOKE_SCENE = "invoke_scene"

        /**
         * Passes the URL, title and scene list as extras; any exception from startActivity is
         * caught.
         */
        fun launch(activity: FragmentActivity, title: String, url: String, sceneList: ArrayList<SceneInfo>): Boolean {
            try {
                val intent = Intent(activity, WebViewActivity::class.java).apply {
                    putExtra(KEY_WEB_URL, url)
                    putExtra(KEY_WEB_TITLE, title)
                    putExtra(KEY_INVOKE_SCENE, sceneList)
                }
                activity.startActivity(intent)
            } catch (_: Throwable) {
            }
            return false
        }
    }
}
