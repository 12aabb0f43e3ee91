/*
 * Wraps an aggregated ad SDK: a lazily created singleton initialises the SDK, loads splash and
 * native feed ads, and inflates data-binding layouts that show a native ad response as a single
 * item, a card or a banner page. Responses that loadNativeAds hands to NativeAdListener are the
 * input to showSingleAd, showCardAd and showBannerAd. Those methods use getAdType to pick a text,
 * video or express template layout, and setAdTagIcon to badge it with the ad source logo. Each
 * show method registers a container with the response so the SDK receives clicks.
 * DownloadStateListener maps the SDK's download callbacks onto a progress button.
 */
package com.evnotix.gamecenter.ui.adroiad

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import cn.bingoogolapple.bgabanner.BGABanner

import com.fenvezo.polyunion.bean.AdSource
import com.fenvezo.polyunion.listener.FenveZoAppDownloadListener
import com.fenvezo.polyunion.listener.AdViewListener
import com.fenvezo.polyunion.listener.NativeAdsListener
import com.fenvezo.polyunion.view.AdRequestConfig
import com.fenvezo.polyunion.view.AdView
import com.fenvezo.polyunion.view.InitSDKConfig
import android.util.Log
import com.fenvezo.polyunion.view.NativeAd
import com.fenvezo.polyunion.view.NativeAdsResponse
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.databinding.BannerTextAdBinding
import com.evnotix.gamecenter.databinding.BannerVideoAdBinding
import com.evnotix.gamecenter.databinding.CommonTemplateAdBinding
import com.evnotix.gamecenter.databinding.ItemCardAdTextBinding
import com.evnotix.gamecenter.databinding.ItemCardAdVideoBinding
import com.evnotix.gamecenter.databinding.ItemSingleAdBinding
import com.evnotix.gamecenter.widget.DownLoadProgressButton

import app.splash.callback.SplashAdCallback

import java.util.ArrayList

class FenvezoManage {
    companion object {
        /**
         * Created on first access under a lock, so every caller shares one manager; showBannerAd
         * reaches the helpers through this same instance.
         */
        val instance: FenvezoManage by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FenvezoManage()
        }
    }

    /**
     * Any Exception during configuration or init is printed and swallowed. An OutOfMemoryError
     * requests a garbage collection before it is printed, so a failed init never propagates to the
     * caller.
     */
    fun initSdk(context: Context) {
        try {
            val initConfig = InitSDKConfig.Builder()
                .AppId("YOUR_FENVEZO_APP_ID")
                .TTAppName("DemoApp_android")
                .RewardVideoScreenDirection(1)//穿山甲
                .TTAdLoadingPageTheme(0) //穿山甲
                .TTAllowDownloadNetworkTypes(4)//穿山甲
                .debug(false)
                .build()
            AdView.initSDK(context, initConfig, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
        }
    }


    /**
     * 单独创建原生广告 （卡片流广告）
     */
    fun showSingleAd(context: Context, flAdLayout: FrameLayout, nativeAdsResponse: NativeAdsResponse) {
        // Inflated with no parent and attachToParent false, so the root only joins the hierarchy
        // when it is added to flAdLayout below.
        val binding =
            DataBindingUtil.inflate<ItemSingleAdBinding>(
                LayoutInflater.from(context),
                R.layout.item_single_ad,
                null,
                false
            )
        binding.setAdResponse(nativeAdsResponse)
        // Only interaction type 2 gets a DownloadStateListener, which then drives
        // binding.downloadButton from the SDK's download callbacks; other types leave the button
        // as the layout defines it.
        if (nativeAdsResponse.interactionType == 2) {
            nativeAdsResponse.setAppDownloadListener(
                DownloadStateListener(nativeAdsResponse, binding.downloadButton)
            )
        }
        val ivAdTag = binding.ivAdTag
        setAdTagIcon(ivAdTag, true, nativeAdsResponse)
        // Clearing first keeps at most one ad view in the frame when the method is called again
        // for the same layout.
        flAdLayout.removeAllViews()
        flAdLayout.addView(binding.root)
        // Only the ad container is registered, so clicks elsewhere on the inflated root are not
        // reported to the SDK.
        nativeAdsResponse.registerNativeClickableView(binding.adContainer)
    }

    /**
     * Every callback body is empty, so render, click, close and error events from this response
     * are received and dropped.
     */
    fun bindNativeActionListener(nativeAdsResponse: NativeAdsResponse) {
        nativeAdsResponse.setNativeActionListener(object : NativeAdsResponse.NativeActionListener {
            override fun onAdShow() {
            }

            override fun onExpressRenderSuccess(
                expressAdView: View?,
                expressAdWidth: Float,
                expressAdHeight: Float
            ) {
            }

            override fun onExpressRenderTimeout() {
            }

            override fun onExpressRenderFail(msg: String) {
            }

            override fun onAdClick(msg: String) {
            }

            override fun onDislikeDialogShow() {
            }

            override fun onDownloadConfirmDialogDismissed() {
            }

            override fun onAdClose(msg: String) {
            }

            override fun onError(msg: String) {
            }

        })
    }

    /**
     * 展示多布局banner 广告
     */
    fun showBannerAd(
        context: Context,
        bannerLayout: BGABanner,
        index: Int,
        views: ArrayList<View>,
        nativeAdsResponse: NativeAdsResponse
    ) {
        // The result is 1 for text or image, 2 for video and 3 for express; anything other than 1
        // or 2 goes to the template branch below.
        val type = instance.getAdType(nativeAdsResponse)
        Log.e("ls_fenvezo", "banner广告下发: $type")
        // The page at index is replaced rather than appended when the list holds more than one
        // view. With one view or none nothing is removed, so the insert grows the list: size 1
        // with index 0 ends as two views with the new one first.
        if (views.size > 1) {
            views.removeAt(index)
        }
        if (type == 1) { //纯文字广告
            val binding =
                DataBindingUtil.inflate<BannerTextAdBinding>(
                    LayoutInflater.from(context),
                    R.layout.banner_text_ad,
                    null,
                    false
                )
            views.add(index, binding.root)
            binding.setAdResponse(nativeAdsResponse)
            val ivAdTag = binding.iconView
            instance.setAdTagIcon(ivAdTag, true, nativeAdsResponse)
            nativeAdsResponse.registerNativeClickableView(binding.adContainer)
        } else if (type == 2) { //视频广告
            val binding =
                DataBindingUtil.inflate<BannerVideoAdBinding>(
                    LayoutInflater.from(context),
                    R.layout.banner_video_ad,
                    null,
                    false
                )

            views.add(index, binding.root)
            binding.setAdResponse(nativeAdsResponse)
            val ivAdTag = binding.imageView
            instance.setAdTagIcon(ivAdTag, true, nativeAdsResponse)
            if (binding.rootLayout != null) {
                val view = nativeAdsResponse.videoView
                // A view that has a parent cannot be added to another parent; Android throws
                // IllegalStateException. The video view is therefore detached first when it
                // already has a parent.
                if (view != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    // The video is added at wrap-content size, so its own measurement sets its
                    // size rather than the bounds of rootLayout.
                    val layoutParams: ViewGroup.LayoutParams?
                    layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    binding.rootLayout.addView(
                        nativeAdsResponse.videoView,
                        layoutParams
                    )
                }
            }
            nativeAdsResponse.registerNativeClickableView(binding.adContainer)
        } else { //模板广告
            val binding =
                DataBindingUtil.inflate<CommonTemplateAdBinding>(
                    LayoutInflater.from(context), R.layout.common_template_ad, null, false
                )
            views.add(index, binding.root)
            nativeAdsResponse.setTTDefaultDislikeDialog(null)
            val view = nativeAdsResponse.getExpressAdView(null)
            if (view != null) {
                // An express view still held by an earlier parent has that whole parent emptied,
                // siblings included, so it can be added to adFrame without the single-parent
                // exception.
                if (view.parent != null) {
                    val parent = view.parent as ViewGroup
                    parent.removeAllViews()
                }
                binding.adFrame.removeAllViews()
                binding.adFrame.addView(view)
            }
            // The express view itself, not adFrame, is registered for clicks; when no view was
            // returned the cast yields null.
            nativeAdsResponse.registerNativeClickableView(view as ViewGroup?)
        }
        // A single view is handed to the banner at once. With more views setData is deferred by
        // 2000 ms on a Handler bound to the calling thread's looper, and it then uses whatever the
        // list holds at that moment.
        if (views.size == 1) {
            bannerLayout.setData(views)
        } else {
            Handler().postDelayed({ bannerLayout.setData(views) }, 2000)
        }
    }


    fun showCardAd(context: Context, flAdLayout: FrameLayout, nativeAdsResponse: NativeAdsResponse) {
        // getAdType may be called twice, and express ads (type 3) match neither branch, so the
        // frame is left untouched for them. Exceptions are swallowed, so a failure partway can
        // leave the frame either unchanged or already cleared.
        try {
            if (getAdType(nativeAdsResponse) == 1) {
                val binding =
                    DataBindingUtil.inflate<ItemCardAdTextBinding>(
                        LayoutInflater.from(context), R.layout.item_card_ad_text, null, false
                    )
                //纯文字广告
                binding!!.setAdsResponse(nativeAdsResponse)
                val iconView = binding.iconView
                setAdTagIcon(iconView, true, nativeAdsResponse)
                flAdLayout.removeAllViews()
                flAdLayout.addView(binding.root)
                nativeAdsResponse.registerNativeClickableView(binding.adContainer)
            } else if (getAdType(nativeAdsResponse) == 2) {
                //视频广告
                val binding =
                    DataBindingUtil.inflate<ItemCardAdVideoBinding>(
                        LayoutInflater.from(context), R.layout.item_card_ad_video, null, false
                    )
                binding!!.setAdsResponse(nativeAdsResponse)
                val ivLogo = binding.ivAdTag
                setAdTagIcon(ivLogo, true, nativeAdsResponse)
                if (binding.videoLayout != null) {
                    val view = nativeAdsResponse.videoView
                    // The video view is detached from any earlier parent for the same reason as in
                    // showBannerAd, then added at wrap-content size.
                    if (view != null) {
                        (view.parent as? ViewGroup)?.removeView(view)
                        val layoutParams: ViewGroup.LayoutParams?
                        layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        binding.videoLayout.addView(
                            nativeAdsResponse.videoView,
                            layoutParams
                        )
                    }
                }
                // The old frame content is only removed after the new card is fully bound, so it
                // stays visible while inflation and binding run.
                flAdLayout.removeAllViews()
                flAdLayout.addView(binding.root)
                nativeAdsResponse.registerNativeClickableView(binding.adContainer)
            }
        } catch (e: Exception) {

        }

    }

    fun loadSplashAd(
        context: Context,
        fenvezo_id: String,
        container: RelativeLayout,
        listener: SplashListener
    ) {
        // Request, Google-platform splash and the other splash source each time out after 3500 ms.
        // The target size is 1080 by 1920 pixels, and the SDK renders the ad into container.
        val adRequestConfig = AdRequestConfig.Builder()
            .AdSize(20151019)
            .slotId(fenvezo_id) //广告位ID
            .requestTimeOutMillis(3500) //请求超时时间
            .gdtSplashTimeoutMillis(3500) //gdt开屏超时时间
            .toutiaoSplashTimeoutMillis(3500) //tt开屏超时时间
            .widthPX(1080) //像素
            .heightPX(1920) //像素
            .splashContainer(container) //开屏容器
            .build()
        // context must be an Activity, or this cast throws ClassCastException.
        val adView = AdView(context as Activity, adRequestConfig)
        adView.setListener(object : AdViewListener {
            override fun onAdShow() {
                listener as SplashAdCallback
                listener.activity.binding.ivCenterLogo.visibility = View.GONE
                listener.activity.binding.zyCopyrightText.visibility = View.GONE
                android.util.Log.e("ls_fenvezo", "adroi开屏广告曝光")
            }

            // Click, dismiss and failure messages are forwarded unchanged to the splash callback.
            override fun onAdClick(s: String) {
                listener as SplashAdCallback
                listener.onAdClick(s)
            }

            override fun onAdDismissed(s: String) {
                listener as SplashAdCallback
                listener.onAdDismissed(s)
            }

            override fun onAdFailed(s: String) {
                listener as SplashAdCallback
                listener.onAdFailed(s)
            }

            override fun onAdReady() {
                listener as SplashAdCallback
                listener.activity.binding.ivCenterLogo.visibility = View.GONE
                listener.activity.binding.zyCopyrightText.visibility = View.GONE
            }

            override fun onAdSwitch() {
            }
        })
    }

    /**
     * 加载信息流原生广告
     */
    fun loadNativeAds(
        context: Context,
        adId: String,
        count: Int,
        listener: NativeAdListener
    ) {
        // Width in dp is the screen width in pixels divided by density, truncated: 1080 px at
        // density 3.0 gives 360 dp. Height 0 is passed with it, the pixel size is fixed at 1280 by
        // 720, and video starts muted.
        val adRequestConfig = AdRequestConfig.Builder()
            .slotId(adId)
            .widthDp((context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()) //广告视图宽 单位：dp
            .heightDp(0)
            .widthPX(1280) //像素
            .heightPX(720) //像素
            .isVideoVoiceOn(false)
            .requestCount(count) //广告数量
            .requestTimeOutMillis(5000) //请求超时时间
            .tryOtherSources(true)
            .build()
        val nativeAd = NativeAd(context, adRequestConfig)
        nativeAd.setListener(object : NativeAdsListener {
            override fun onAdReady(nativeAdsResponses: List<NativeAdsResponse>) {
                // An empty list returns without calling either listener method, so the caller gets
                // neither onAdReady nor onAdFailed. Otherwise the responses are copied into a
                // java.util.ArrayList for NativeAdListener.
                if (nativeAdsResponses.isEmpty()) return
                listener.onAdReady(ArrayList(nativeAdsResponses))
            }

            override fun onAdFailed(msg: String) {
                listener.onAdFailed(msg)
            }
        })
    }

    /**
     * 当广告为下载类型时设置下载进度
     */
    class DownloadStateListener(adResponse: NativeAdsResponse, button: DownLoadProgressButton?) :
        FenveZoAppDownloadListener {
        /**
         * Set once from the constructor argument in init; when it is null, every state update does
         * nothing.
         */
        private var progressButton: DownLoadProgressButton? = null
        override fun onIdle() {
            updateDownloadState("ready")
        }

        override fun onDownloadPaused() {
            updateDownloadState("paused")
        }

        /**
         * A failure maps to the same state as a pause, so the button offers to start the download
         * again.
         */
        override fun onDownloadFailed() {
            updateDownloadState("paused")
        }

        override fun onDownloadFinished() {
            updateDownloadState("complete")
        }

        override fun onInstalled() {
            updateDownloadState("open")
        }

        /**
         * Progress is passed as its decimal string; updateDownloadState treats any string that is
         * not a known keyword as a percentage.
         */
        override fun onProgressUpdate(progress: Int) {
            updateDownloadState(progress.toString())
        }

        /**
         * Known keywords set the progress, tag and a text from string resources. Any other
         * non-empty string is parsed as an integer percentage: "45" sets progress 45f, text "45%"
         * and tag "downloading". A non-numeric string throws NumberFormatException, which is
         * caught after the button is already visible and enabled. A null or empty state hides the
         * button with INVISIBLE, which keeps its layout space.
         */
        private fun updateDownloadState(state: String?) {
            if (!TextUtils.isEmpty(state)) {
                if (progressButton != null) {
                    progressButton!!.visibility = View.VISIBLE
                    val context = ZYApp.appContext
                    try {
                        progressButton!!.isEnabled = true
                        if (TextUtils.equals(state, "ready")) {
                            progressButton!!.progress = 0f
                            progressButton!!.tag = "ready"
                            progressButton!!.setButtonText(context.getString(R.string.string_install))
                        } else if (TextUtils.equals(state, "paused")) {
                            // Progress is not reset here, so a paused or failed download keeps the
                            // bar where it stopped.
                            progressButton!!.tag = "paused"
                            progressButton!!.setButtonText(context.getString(R.string.download_start))
                        } else if (TextUtils.equals(state, "complete")) {
                            progressButton!!.progress = 100f
                            progressButton!!.tag = "complete"
                            progressButton!!.setButtonText(context.getString(R.string.string_install))
                        } else if (TextUtils.equals(state, "complete")) {
                            progressButton!!.progress = 100f
                            progressButton!!.tag = "complete"
                            progressButton!!.setButtonText(context.getString(R.string.string_install))
                        } else if (TextUtils.equals(state, "installing")) {
                            progressButton!!.progress = 100f
                            progressButton!!.tag = "installing"
                            progressButton!!.setButtonText(context.getString(R.string.string_installing))
                        } else if (TextUtils.equals(state, "open")) {
                            progressButton!!.progress = 100f
                            progressButton!!.tag = "open"
                            progressButton!!.setButtonText(context.getString(R.string.download_open))
                        } else {
                            progressButton!!.progress = state!!.toInt().toFloat()
                            progressButton!!.setButtonText("${state.toInt()}%")
                            if (state.toInt() == 0) {
                                progressButton!!.setButtonText("${state.toInt()}%")
                            }
                            progressButton!!.tag = "downloading"
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            } else {
                if (progressButton != null) {
                    progressButton!!.visibility = View.INVISIBLE
                }
            }

        }

        init {
            progressButton = button
        }
    }

    /**
     * 获取广告类型
     * textImg = 1,即纯文本广告、纯图片、图文结合等广告形式
     * video = 2,视频单广告
     * express = 3,express:模板渲染广告
     */
    fun getAdType(nativeAdsResponse: NativeAdsResponse): Int {
        // The express check runs first, so an express response is type 3 whatever its pattern
        // type. Pattern types other than 1 and 2 fall back to 1; pattern 5, for example, gives 1.
        if (nativeAdsResponse.isExpressAd) return 3
        return when (nativeAdsResponse.adPatternType) {
            1 -> 1
            2 -> 2
            else -> 1
        }
    }

    /**
     * The tag is always made visible, but only the three listed sources set an image; any other
     * source keeps whatever drawable the view already had. blackMode picks the black or white
     * logo, and every call in this class passes true.
     */
    fun setAdTagIcon(ivAdTag: ImageView, blackMode: Boolean, nativeAdsResponse: NativeAdsResponse) {
        ivAdTag.visibility = View.VISIBLE
        if (nativeAdsResponse.adSource === AdSource.KUAISHOU) { //广告源：快手
            ivAdTag.setImageResource(if (blackMode) R.drawable.logo_ad_by_kuaishou_black else R.drawable.logo_ad_by_kuaishou_white)
        } else if (nativeAdsResponse.adSource === AdSource.GDT) { //广告源：ＧＤＴ
            ivAdTag.setImageResource(if (blackMode) R.drawable.logo_ad_by_gdt_black else R.drawable.logo_ad_by_gdt_white)
        } else if (nativeAdsResponse.adSource === AdSource.TOUTIAO) { //广告源：头条
            ivAdTag.setImageResource(if (blackMode) R.drawable.logo_ad_by_toutiao_black else R.drawable.logo_ad_by_toutiao_white)
        }
    }

    /**
     * Receives loadNativeAds results; onAdReady is only called with a non-empty list.
     */
    interface NativeAdListener {
        fun onAdReady(nativeAdsResponse: ArrayList<NativeAdsResponse>)
        fun onAdFailed(error: String)
    }

    /**
     * Declares no members; loadSplashAd casts it to SplashAdCallback before each use.
     */
    interface SplashListener {

    }

}
