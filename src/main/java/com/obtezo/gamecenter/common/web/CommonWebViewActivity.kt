/*
 * Shows a web page whose URL and title come from intent extras, swapping a loading, retry or
 * content state around the WebView. initIntent reads the URL, then initView either shows the retry
 * view when offline or starts loading. A main-frame error sets a flag and shows the retry view.
 * Progress reaching 100 shows the content only while that flag is clear. A retry tap rechecks the
 * network, clears the flag and reloads. Back first walks the WebView history, and the page's
 * JavaScript can read the URL through the "game_center" interface.
 */
package com.obtezo.gamecenter.common.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.webview.WebViewCallback
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ZyLayoutActivityCommonWebviewBinding
import network.NetworkUtils
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R

/**
 * 加载网页的通用页面
 * 统一了标准的加载状态显示和加载失败提示
 */
class CommonWebViewActivity : BaseTitleVBActivity<ZyLayoutActivityCommonWebviewBinding>(),
    WebViewCallback {
    /**
     * Filled by initIntent; initView and retryLoad dereference it with !!, relying on initIntent
     * having rejected a null or blank value.
     */
    private var url: String? = null
    /**
     * Set only by main-frame errors and cleared only in retryLoad, so a finished but failed load
     * keeps its retry view.
     */
    private var mainFrameLoadFailed = false

    override fun supportLoadAndRetry(): Boolean {
        return true
    }

    override fun initIntent(): Boolean {
        url = intent.getStringExtra(KEY_COMMON_WEB_URL)
        // False for null, "" and whitespace-only values such as "  ".
        return !url.isNullOrEmpty() && url?.isNotBlank() == true
    }

    override fun getActivityTitle(): String {
        return intent?.getStringExtra(KEY_COMMON_WEB_TITLE) ?: ""
    }

    override fun initView() {
        super.initView()
        showBackNavBtn(false, -1)
        showCloseNavBtn(true, -1)
        initWebView(binding.zyWebView)
        binding.zyWebView.addJavascriptInterface(this, "game_center")
        // A network type of -1 is treated as offline: the retry view is shown and nothing is
        // loaded.
        if (NetworkUtils.getNetworkType(applicationContext) == -1) {
            showRetryView()
        } else {
            showLoadingView()
            binding.zyWebView.clearView()
            binding.zyWebView.loadUrl(url!!)
        }
    }

    /**
     * Callable from page script as game_center.getImgUrl(); returns the same URL the activity
     * loaded from its intent extra.
     */
    @JavascriptInterface
    fun getImgUrl(): String? {
        return url
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean? =
        super.shouldOverrideUrlLoading(view, url)

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Errors on sub-resources such as images or scripts are ignored; only a failed main
        // document switches to the retry view.
        if (request?.isForMainFrame == true) {
            mainFrameLoadFailed = true
            showRetryView()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean? {
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onProgressChanged(view: WebView?, i: Int) {
        super.onProgressChanged(view, i)
        // Progress can still reach 100 after a main-frame error, so the flag stops content from
        // covering the retry view; the switch is posted to the UI thread.
        if (i >= 100 && !mainFrameLoadFailed) {
            runOnUiThread { showLoadedContent() }
        }
    }

    private fun showLoadedContent() {
        showContentView()
        binding.zyWebView.requestFocus()
    }

    override fun onBackPressed() {
        // Only when webViewGoBack reports false does the activity itself handle back and close.
        if (!webViewGoBack(binding.zyWebView)) {
            super.onBackPressed()
        }
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        // The whole retry view is the tap target.
        retryView.setOnClickListener { retryLoad() }
    }

    private fun retryLoad() {
        // While offline a retry only shows a toast and leaves the retry view in place.
        if (NetworkUtils.getNetworkType(applicationContext) == -1) {
            ToastUtils.showShortToast(resources.getString(R.string.zy_no_network_error))
        } else {
            // Cleared before reloading so that a successful new load can reach showLoadedContent.
            mainFrameLoadFailed = false
            showLoadingView()
            binding.zyWebView.clearView()
            binding.zyWebView.loadUrl(url!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the WebView after the base class has finished its own teardown.
        destroyWebView(binding.zyWebView)
    }

    companion object {

        fun start(
            context: Context,
            title: String,
            webUrl: String,
        ) {
            // Any failure while building or starting the intent is swallowed, so callers get no
            // signal that nothing opened.
            kotlin.runCatching {
                val intent = Intent(context, CommonWebViewActivity::class.java)
                intent.putExtra(KEY_COMMON_WEB_TITLE, title)
                intent.putExtra(KEY_COMMON_WEB_URL, webUrl)
                // A non-Activity context such as the application has no task to join, so the
                // activity needs a new one.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

        const val KEY_COMMON_WEB_TITLE = "common_web_title"
        const val KEY_COMMON_WEB_URL = "common_web_url"
    }
}
