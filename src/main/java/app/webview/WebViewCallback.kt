/*
 * Defines WebView event hooks whose defaults all delegate to WebViewCallbackDefaults, so an
 * implementer overrides only the events it needs. initWebView must run before pages load, because
 * it applies the settings and installs the clients that send progress, errors and URL decisions
 * back to this callback. A null from either shouldOverrideUrlLoading means no decision, and the
 * stock WebViewClient behaviour then applies. destroyWebView ends the lifecycle, and the view must
 * not be used after it.
 */
package app.webview

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView 回调接口
 */
interface WebViewCallback {

    /**
     * 页面加载进度变化回调
     * @param webView  WebView 实例
     * @param progress 加载进度 0-100
     */
    fun onProgressChanged(webView: WebView?, progress: Int) {}

    /**
     * 页面加载错误回调
     * @param webView WebView 实例
     */
    fun onReceivedError(
        webView: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {

    }

    /**
     * 页面加载错误回调（API 23+）
     * @param webView WebView 实例
     */
    @TargetApi(23)
    fun onReceivedError(
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {

    }

    /**
     * 处理 URL 加载
     * @return true 表示已处理，false 表示交给系统处理
     */
    fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean? {
        // Returns null only when url is null, and the installed client then falls back to stock
        // handling.
        return WebViewCallbackDefaults.handleUrlString(this, webView, url)
    }

    /**
     * 处理 URL 加载
     * @return true 表示已处理，false 表示交给系统处理
     */
    fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean? {
        return WebViewCallbackDefaults.handleRequestUrl(this, webView, request)
    }

    /**
     * 设置 WebView 并把它的回调交给本接口
     */
    fun initWebView(webView: WebView) {
        WebViewCallbackDefaults.configureWebView(this, webView)
    }

    /**
     * 能后退时后退并返回 true
     */
    fun webViewGoBack(webView: WebView): Boolean {
        return WebViewCallbackDefaults.goBackIfPossible(this, webView)
    }

    fun destroyWebView(webView: WebView) {
        WebViewCallbackDefaults.destroyWebView(this, webView)
    }

    // ==================== 默认实现 ====================

    object WebViewCallbackDefaults {

        /**
         * Turning off content debugging here affects every WebView in the process, not just this
         * one.
         */
        fun configureWebView(callback: WebViewCallback, webView: WebView) {
            // 禁用远程调试
            WebView.setWebContentsDebuggingEnabled(false)

            webView.settings.apply {
                // File access is off in all three forms and mixed content is never allowed, while
                // JavaScript and DOM storage stay on.
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportZoom(true)
                setBuiltInZoomControls(true)
                // A wide viewport with overview mode fits the page to the screen width, and zoom
                // gestures work while the on-screen zoom buttons stay hidden.
                useWideViewPort = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                setDisplayZoomControls(false)
                pluginState = WebSettings.PluginState.ON_DEMAND
                setSupportMultipleWindows(false)
            }

            // Calls super first, then forwards each progress value from 0 to 100 to the callback.
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    callback.onProgressChanged(view, newProgress)
                }
            }

            webView.webViewClient = object : WebViewClient() {
                @TargetApi(Build.VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    callback.onReceivedError(view, request, error)
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // API 23+ 使用新的错误处理方法
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
                    callback.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val result = callback.shouldOverrideUrlLoading(view, url)
                    // A non-null answer from the callback wins, and null defers to WebViewClient's
                    // default decision.
                    return result ?: super.shouldOverrideUrlLoading(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val result = callback.shouldOverrideUrlLoading(view, request)
                    return result ?: super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        fun handleRequestUrl(callback: WebViewCallback, view: WebView?, request: WebResourceRequest?): Boolean? {
            request ?: return null
            val url = request.url
            // A scheme other than http or https, including a null scheme, is reported as handled
            // without loading, so such links do nothing.
            if ("http" != url.scheme && "https" != url.scheme) return true
            // Web links load into this same view and are still reported as handled, which keeps
            // navigation inside this WebView.
            view?.loadUrl(request.url.toString())
            return true
        }
        
        fun handleUrlString(callback: WebViewCallback, view: WebView?, url: String?): Boolean? {
            url ?: return null
            val uri = Uri.parse(url)
            if ("http" != uri.scheme && "https" != uri.scheme) return true
            view?.loadUrl(url)
            return true
        }

        fun goBackIfPossible(callback: WebViewCallback, webView: WebView): Boolean {
            // Returns false when there is no history, so a caller handling the back key can let
            // the screen close.
            return if (webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                false
            }
        }

        fun destroyWebView(callback: WebViewCallback, webView: WebView) {
            // Loading stops and child views are removed before destroy, and the chrome client is
            // cleared so no more progress events reach the callback.
            webView.stopLoading()
            webView.removeAllViews()
            webView.webChromeClient = null
            webView.destroy()
        }
    }
}
