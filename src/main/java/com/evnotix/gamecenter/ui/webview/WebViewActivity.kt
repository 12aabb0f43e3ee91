/*
 * Shows a web page, taken from the intent's webUrl and webTitle extras, in a WebView with a
 * progress bar. The static start() builds that intent. initView() reads the extras, sets up the
 * action bar, enables JavaScript and exposes the activity to pages as obtezo_market. It then loads
 * either the URL itself or a bundled asset page for image links. The two clients share the
 * progress bar: pageClient resets it when a page starts, and chromeClient animates it and fades it
 * out once loading first reaches 100.
 */
package com.evnotix.gamecenter.ui.webview

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseActivity
import com.evnotix.gamecenter.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity() {
    internal val binding by binding<ActivityWebviewBinding>(R.layout.activity_webview)

    private var webUrl: String? = null
    private var webTitle: String? = null
    /**
     * Set the first time progress reaches 100 and never cleared in the code here, so later
     * reports, including 100, take the plain animated path.
     */
    private var progressFinished = false

    /**
     * The bar's value just before each animation, used as the animation's starting point.
     */
    private var lastProgress = 0

    /**
     * Pages in the view reach this through the obtezo_market object; it returns the URL passed in
     * the intent.
     */
    @JavascriptInterface
    fun getImgUrl(): String? {
        return webUrl
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun initView() {
        // Both extras may be missing; the webUrl!! below needs a value and throws without one, and
        // start() always supplies both.
        webUrl = intent.getStringExtra("webUrl")
        webTitle = intent.getStringExtra("webTitle")
        val bar = supportActionBar
        if (bar != null) {
            ButtonStateHelper.initActionBar(bar, this)
            ButtonStateHelper.setTitle(bar, webTitle)
        }
        binding.apply {
            zyWebView.settings.javaScriptEnabled = true
            zyWebView.webViewClient = pageClient
            zyWebView.webChromeClient = chromeClient
            zyWebView.addJavascriptInterface(this@WebViewActivity, "obtezo_market")
            with(webUrl!!) {
                // Anything other than http or https, case-insensitive, loads nothing and leaves
                // the view blank.
                if (!isWebScheme(this)) return@with
                // image links are shown through the bundled asset page
                if (this.contains(".jpg") or this.contains(".png") or
                    this.contains(".JPG") or this.contains(".PNG")
                ) {
                    // The page loaded here can read the original URL back through getImgUrl().
                    zyWebView.loadUrl("file:///android_asset/loadImgUrl.html")
                } else {
                    zyWebView.loadUrl(this)
                }
            }
        }
    }

    override fun initData() {
    }

    private fun isWebScheme(url: String): Boolean {
        // A relative or scheme-less string parses to a null scheme and fails both tests.
        val scheme = Uri.parse(url).scheme
        return "http".equals(scheme, ignoreCase = true) || "https".equals(scheme, ignoreCase = true)
    }

    private val pageClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Restores full opacity, since the fade at the end of the last load leaves the bar at
            // alpha 0.
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.alpha = 1f
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // Returning true with nothing else means the view does not follow links or redirects a
            // page asks for; only the first URL is loaded.
            return true
        }
    }

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Reading the bar's current value lets the animation continue from where an earlier,
            // possibly unfinished, animation left off.
            lastProgress = binding.progressBar.progress
            if (newProgress < 100 || progressFinished) {
                ObjectAnimator.ofInt(binding.progressBar, "progress", lastProgress, newProgress).apply {
                    duration = 300L
                    interpolator = DecelerateInterpolator()
                }.also { it.start() }
            } else {
                // First completion: jump straight to 100 and fade the bar out over 1.5 s instead
                // of animating the value.
                progressFinished = true
                binding.progressBar.progress = newProgress
                val progress = binding.progressBar.progress
                ObjectAnimator.ofFloat(binding.progressBar, "alpha", 1f, 0f).apply {
                    duration = 1500L
                    interpolator = DecelerateInterpolator()
                    addUpdateListener(ProgressUpdateListener(this@WebViewActivity, progress))
                    addListener(ProgressAnimatorListener(this@WebViewActivity))
                }.also { it.start() }
            }
        }
    }

    companion object {

        fun start(context: Context, webUrl: String, webTitle: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webTitle", webTitle)
            intent.putExtra("webUrl", webUrl)
            context.startActivity(intent)
        }
    }
}
