/*
 * Wraps an ad SDK behind the app's own listener and wrapper types. initSdk configures the SDK with
 * an OAID read through a provider callback, then applies the user's privacy choice to two more SDK
 * singletons through updatePrivacyConfig. Each load method builds an AdRequestConfig for its
 * format, creates the SDK view, and attaches a private listener class that turns SDK callbacks
 * into calls on the app's listener. The adapter keeps no state of its own between calls.
 */
package ads.fenvezo

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout

import adapter.FenvezoAdWrapper
import adapter.AdViewWrapper
import adapter.InterstitialAdWrapper
import adapter.NativeAdWrapper
import adapter.NativeAdsResponseWrapper

import app.ads.AdClosable
import app.ads.AdController
import app.ads.AdDisposable
import app.ads.BannerAd

import app.screen.ScreenMetrics

import adlistener.BannerAdListener
import adlistener.InterstitialAdListener
import adlistener.RewardVideoAdListener
import adlistener.SplashAdListener

import com.fenvezo.polyunion.listener.AdViewListener
import com.fenvezo.polyunion.listener.NativeAdsListener
import com.fenvezo.polyunion.listener.RewardVideoListener
import com.fenvezo.polyunion.newedition.contract.InitSDKListener
import com.fenvezo.polyunion.view.AdRequestConfig
import com.fenvezo.polyunion.view.AdView
import com.fenvezo.polyunion.view.InitSDKConfig
import com.fenvezo.polyunion.view.NativeAd
import com.fenvezo.polyunion.view.NativeAdsResponse
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting

import org.json.JSONArray
import org.json.JSONObject

import com.fenvezo.union.OaidProvider as OaidProvider2

/**
 * Adapts the Fenvezo ad SDK to the app's own listener and wrapper types; every loader returns a
 * wrapper right away, and results arrive later through the listener.
 */
object FenvezoAdapter {
    fun initSdk(
        context: Context,
        fenvezoAppId: String,
        appName: String,
        agreePrivacy: Boolean,
        debug: Boolean,
        oaidProvider: OaidProvider2<String>,
        initSDKListener: InitSDKListener
    ) {
        // runCatching swallows any exception from initialization or the privacy update, so the
        // caller never sees a failure thrown here; if initSDK throws, updatePrivacyConfig is
        // skipped as well.
        runCatching {
            AdView.initSDK(context, InitSDKConfig.Builder().AppId(fenvezoAppId)
                .TTAppName(appName)
                .RewardVideoScreenDirection(1)
                .TTAdLoadingPageTheme(0)
                .TTAllowDownloadNetworkTypes(4)
                .setOaidProvider {
                   // The lambda hands the provider's value to the SDK whenever the SDK calls it,
                   // rather than a value captured once at init time.
                   fetchOaid(oaidProvider)
                }.debug(debug).build(), initSDKListener)
            // Reached only when initSDK returned without throwing; the method is public, so it can
            // also be called on its own when consent changes.
            updatePrivacyConfig(agreePrivacy)
        }
    }

    private fun fetchOaid(oaidProvider: OaidProvider2<String>) : String {
        return oaidProvider.invoke()
    }

    // 职责 1：构建穿山甲所需的个性化广告 JSON
    fun buildAdsTypeJson(value: String): String {
        // Wraps the value in a one-element JSON array, so "1" yields
        // [{"name":"personal_ads_type","value":"1"}]; on any exception the stack trace is printed
        // and an empty string is returned instead.
        return try {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("name", "personal_ads_type")
            jsonObject.put("value", value)
            jsonArray.put(jsonObject)
            jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // 职责 2：执行穿山甲 SDK 配置并同步广点通隐私状态
    fun updatePrivacyConfig(agree: Boolean) {
        // Consent becomes the string flag carried in the JSON: true gives "1", false gives "0".
        val adsTypeValue = if (agree) "1" else "0"
        val ttAdConfig = TTAdConfig.Builder()
            .data(buildAdsTypeJson(adsTypeValue))
            .build()

        // The updated config carries only the data JSON built above.
        TTAdSdk.updateAdConfig(ttAdConfig)
        // The same boolean goes to GlobalSetting, so both SDKs receive one consent decision from a
        // single call.
        GlobalSetting.setAgreePrivacyStrategy(agree)
    }

    fun loadSplashAd(
        activity: Activity,
        slotId: String,
        adContainer: RelativeLayout,
        adListener: SplashAdListener,
    ): AdClosable {
        // The splash request is sized to the full screen in pixels; first is the width and second
        // the height.
        val adSize = ScreenMetrics.getScreenSizePx(activity)
        val width = adSize.first
        val height = adSize.second

        // The overall request timeout of 50000 ms is much longer than the 3600 ms splash timeouts
        // set separately for two ad networks; the container is passed so the splash renders into
        // it.
        val adRequest = AdRequestConfig.Builder()
            .AdSize(20151019)
            .sceneId(slotId)
            .requestTimeOutMillis(50000)
            .gdtSplashTimeoutMillis(3600)
            .toutiaoSplashTimeoutMillis(3600)
            .widthPX(width)
            .heightPX(height)
            .splashContainer(adContainer)
            .showDownloadConfirmDialog(true)
            .build()

        val adView = AdView(activity, adRequest)
        logMessage("loadSplashAd AdRequest slotId = $slotId")

        // The listener is attached before the wrapper is returned.
        adView.setListener(SplashListener(adListener))
        // The wrapper holds the AdView so the caller can close the ad later.
        return FenvezoAdWrapper(adView)
    }

    fun loadInterstitialAd(
        activity: Activity,
        slotId: String,
        adListener: InterstitialAdListener,
    ): AdController {
        // Width comes from the screen in dp while height is fixed at 300 dp; the pixel size is a
        // fixed 1280x720 whatever the screen.
        val screenSize = ScreenMetrics.getScreenSizeDp(activity)
        val adRequest = AdRequestConfig.Builder()
            .AdSize(20151020)
            .sceneId(slotId)
            .isCache(true)
            .widthDp(screenSize.first)
            .heightDp(300)
            .widthPX(1280)
            .heightPX(720)
            .showDownloadConfirmDialog(true)
            .build()

        val adView = AdView(activity, adRequest)
        logMessage("loadInterstitialAd AdRequest slotId = $slotId")

        // Unlike the splash mapping, this listener passes the dismissed ad id through to
        // onAdClose.
        adView.setListener(InterstitialListener(adListener))
        return InterstitialAdWrapper(adView)
    }

    fun loadRewardVideoAd(
        activity: Activity,
        slotId: String,
        adListener: RewardVideoAdListener,
    ): AdDisposable {
        // The reward request uses a fixed 1080x1920 pixel size and no dp size; unlike the other
        // loaders it logs nothing.
        val adRequest = AdRequestConfig.Builder()
            .AdSize(20151021)
            .sceneId(slotId)
            .widthPX(1080)
            .heightPX(1920)
            .isCache(true)
            .showDownloadConfirmDialog(true)
            .build()

        val adView = AdView(activity, adRequest)
        // Reward callbacks are registered through setRewardVideoListener, not setListener, because
        // RewardListener implements RewardVideoListener rather than AdViewListener.
        adView.setRewardVideoListener(RewardListener(adListener))

        return AdViewWrapper(adView)
    }

    fun loadNativeAd(
        context: Context,
        slotId: String,
        width: Int,
        height: Int,
        adListener: BannerAdListener,
    ): BannerAd {
        val screenSize = ScreenMetrics.getScreenSizeDp(context)
        // Width in dp follows the screen, dp height is 0, and the pixel size comes from the
        // caller; the request times out after 5000 ms, video starts muted and duplicate ads are
        // removed.
        val adRequest = AdRequestConfig.Builder()
            .sceneId(slotId)
            .isCache(true)
            .widthDp(screenSize.first)
            .heightDp(0)
            .widthPX(width)
            .heightPX(height)
            .isVideoVoiceOn(false)
            .requestTimeOutMillis(5000)
            .showDownloadConfirmDialog(true)
            .isAdNeedRemoveDuplicates(true)
            .build()

        // Native ads use NativeAd rather than AdView and return a BannerAd wrapper.
        val adView = NativeAd(context, adRequest)
        adView.setListener(NativeListener(adListener))
        return NativeAdWrapper(adView)
    }

    fun logMessage(message: String) {
        // Only builds the log line; nothing is printed.
        ">> $message"
    }

    /**
     * Maps AdViewListener callbacks one to one onto SplashAdListener; the ad ids from dismiss and
     * click are dropped and onAdSwitch does nothing.
     */
    private class SplashListener(
        private val listener: SplashAdListener,
    ) : AdViewListener {

        override fun onAdReady() {
            logMessage("loadSplashAd onAdReady")
            listener.onAdLoaded()
        }

        override fun onAdDismissed(adId: String) {
            logMessage("loadSplashAd onAdDismissed")
            listener.onAdClose()
        }

        override fun onAdFailed(error: String) {
            logMessage("loadSplashAd onAdFailed error = $error")
            listener.onAdLoadFail(error)
        }

        override fun onAdShow() {
            logMessage("loadSplashAd onAdShow")
            listener.onAdShow()
        }

        override fun onAdClick(adId: String) {
            logMessage("loadSplashAd onAdClick")
            listener.onAdClick()
        }

        override fun onAdSwitch() {
        }
    }

    /**
     * Same mapping as SplashListener but for InterstitialAdListener, except that the dismissed ad
     * id is forwarded.
     */
    private class InterstitialListener(
        private val listener: InterstitialAdListener,
    ) : AdViewListener {

        override fun onAdReady() {
            logMessage("loadInterstitialAd onAdReady")
            listener.onAdLoaded()
        }

        override fun onAdDismissed(adId: String) {
            logMessage("loadInterstitialAd onAdDismissed")
            listener.onAdClose(adId)
        }

        override fun onAdFailed(error: String) {
            logMessage("loadInterstitialAd onAdFailed error = $error")
            listener.onAdLoadFail(error)
        }

        override fun onAdShow() {
            logMessage("loadInterstitialAd onAdShow")
            listener.onAdShow()
        }

        override fun onAdClick(adId: String) {
            logMessage("loadInterstitialAd onAdClick")
            listener.onAdClick()
        }

        override fun onAdSwitch() {
        }
    }

    /**
     * Forwards each RewardVideoListener callback to the method of the same name on
     * RewardVideoAdListener, logging first; only the click's ad id is dropped.
     */
    private class RewardListener(
        private val listener: RewardVideoAdListener,
    ) : RewardVideoListener {

        override fun onVideoComplete() {
            logMessage("RewardVideo onVideoComplete")
            listener.onVideoComplete()
        }

        override fun onVideoCached() {
            logMessage("RewardVideo onVideoCached")
            listener.onVideoCached()
        }

        override fun onAdShow() {
            logMessage("RewardVideo onAdShow")
            listener.onAdShow()
        }

        override fun onAdReady() {
            logMessage("RewardVideo onAdReady")
            listener.onAdReady()
        }

        override fun onAdFailed(error: String) {
            logMessage("RewardVideo onAdFailed: $error")
            listener.onAdFailed(error)
        }

        override fun onAdReward() {
            logMessage("RewardVideo onAdReward")
            listener.onAdReward()
        }

        override fun onAdClose() {
            logMessage("RewardVideo onAdClose")
            listener.onAdClose()
        }

        override fun onAdClick(adId: String) {
            logMessage("RewardVideo onAdClick")
            listener.onAdClick()
        }
    }

    private class NativeListener(
        private val listener: BannerAdListener,
    ) : NativeAdsListener {

        override fun onAdReady(ads: MutableList<NativeAdsResponse>) {
            // The list is typed Any because it is handed to BannerAdListener, which receives
            // wrappers rather than SDK responses.
            val adList = ArrayList<Any>()
            for (ad in ads) {
                adList.add(NativeAdsResponseWrapper(ad))
            }
            // A successful callback with no ads is reported as a failure, so onAdLoaded only ever
            // gets a non-empty list; for example an empty ads list produces onAdFailed("No ad
            // response!").
            if (adList.isEmpty()) {
                listener.onAdFailed("No ad response!")
            } else {
                listener.onAdLoaded(adList)
            }
        }

        override fun onAdFailed(error: String) {
            // The SDK's error string is passed on unchanged.
            listener.onAdFailed(error)
        }
    }
}
