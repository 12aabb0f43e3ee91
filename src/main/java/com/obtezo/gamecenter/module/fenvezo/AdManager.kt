/*
 * Wraps the MarketAdManager ad SDK in a singleton that keeps one live handle per ad format:
 * splash, interstitial, reward video and native. Most entry points first check a preference flag
 * and return early unless it equals 1, while the common interstitial, common reward video, native
 * and destroy calls skip that check. Loads are launched in GlobalScope on the main dispatcher, and
 * most of them destroy the previous handle before storing the new one. Calling initFenvezoSdk
 * before any load or show lets the SDK set itself up.
 */
package com.obtezo.gamecenter.module.fenvezo

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import adapter.AdViewWrapper
import app.ads.AdClosable
import app.ads.AdController
import app.ads.AdDisposable
import app.ads.BannerAd
import adlistener.BannerAdListener
import adlistener.InterstitialAdListener
import adlistener.RewardVideoAdListener
import adlistener.SplashAdListener
import config.AppConfig
import app.settings.AppSettings
import com.fenvezo.polyunion.newedition.contract.InitSDKListener
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.obtezo.gamecenter.utils.DisplayUtils
import com.obtezo.market.ad.adcore.MarketAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdManager {
    /**
     * Read once, when the object is first used, so a later setSdkInitFlag call does not change it
     * within the same process; only the value 1 counts as enabled.
     */
    val sdkInitSwitch = AppPreferences.getLocalSettingPrefs().getInt("fenvezoSdkInit", 0)
    /** 开屏 */
    private var splashAd: AdClosable? = null
    /** 插屏 */
    private var interstitialAd: AdController? = null
    /** 激励视频 */
    private var rewardVideoAd: AdDisposable? = null
    /** 原生 */
    private var nativeAd: BannerAd? = null

    @JvmField
    var sdkInitializing = false

    fun showInterstitialAd(activity: Activity) {
        if (!isSdkInitEnabled()) return
        // Shows only a handle that exists and reports ready; otherwise nothing happens and no load
        // is started.
        if (interstitialAd?.isReady == true) interstitialAd?.showAd(activity)
    }

    fun applyPersonalizedAdsSetting(allowPersonalizedAds: Boolean) {
        if (!isSdkInitEnabled()) return
        // SDK exceptions are logged and swallowed, so changing this setting cannot crash the
        // caller.
        try {
            MarketAdManager.setPersonalizedAds(allowPersonalizedAds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isSdkInitEnabled(): Boolean = sdkInitSwitch == 1

    fun loadInterstitialAd(activity: Activity, adId: String, marketInterstitialAdListener: InterstitialAdListener) {
        if (!isSdkInitEnabled()) return
        // Destroying and replacing on the main thread keeps a single interstitial handle, with the
        // older one released first.
        GlobalScope.launch(Dispatchers.Main) {
            interstitialAd?.destroy()
            interstitialAd = MarketAdManager.loadRewardVideoAd(activity, adId, marketInterstitialAdListener)
        }
    }

    /**
     * Not gated by isSdkInitEnabled, and it shows the ad by itself once loading finishes.
     */
    fun loadCommonInterstitialAd(activity: Activity, adId: String) {
        GlobalScope.launch(Dispatchers.Main) {
            interstitialAd?.destroy()
            interstitialAd = MarketAdManager.loadRewardVideoAd(activity, adId, object : InterstitialAdListener {
                override fun onAdLoadFail(msg: String?) {}

                override fun onAdLoaded() {
                    // Reads the field when the callback fires, so if a newer load has replaced it
                    // meanwhile, the newer handle is the one checked and shown.
                    if (interstitialAd?.isReady == true) {
                        interstitialAd?.showAd(activity)
                    }
                }

                override fun onAdShow() {}

                override fun onAdClick() {}
                override fun onAdClose(msg: String?) {}
            })
        }
    }

    fun loadCommonRewardVideoAd(activity: Activity, adId: String) {
        GlobalScope.launch(Dispatchers.Main) {
            rewardVideoAd?.destroy()  // 动态，避免泄露
            rewardVideoAd = MarketAdManager.loadInterstitialAd(activity, adId, object : RewardVideoAdListener {
                override fun onAdFailed(msg: String?) {

                }

                override fun onAdReady() {

                }

                override fun onVideoCached() {
                    // Shows the ad only if the stored handle is an AdViewWrapper whose adView
                    // reports the reward video as ready; any other handle type is never shown.
                    val adView = (rewardVideoAd as? AdViewWrapper)?.adView
                    if (adView?.isRewardVideoOk == true) {
                        adView.showRewardVideoAd(activity)
                    }
                }

                override fun onAdShow() {

                }

                override fun onVideoComplete() {

                }

                override fun onAdReward() {

                }

                override fun onAdClick() {

                }

                override fun onAdClose() {

                }
            })
        }
    }

    fun loadNativeAd(context: Context?, adId: String, listener: NativeAdListener?) {
        GlobalScope.launch(Dispatchers.Main) {
            // The context must be non-null, or the !! throws inside the coroutine; the ad width is
            // the screen width and the height is passed as 0.
            nativeAd = MarketAdManager.loadBannerAd(context!!, adId, DisplayUtils.getScreenWidth(), 0, object : BannerAdListener {
                override fun onAdFailed(msg: String?) {
                    listener?.onAdFailed(msg)
                }

                override fun onAdLoaded(adList: MutableList<Any>) {
                    listener?.onAdLoaded(adList)
                }
            })
        }
    }

    @JvmStatic
    private var splashAdList: MutableList<AdClosable> = mutableListOf()

    fun showSplashAd(context: Activity, adId: String, adContainer: RelativeLayout, adListener: SplashAdListener, coroutineScope: CoroutineScope?) {
        if (!isSdkInitEnabled()) return
        // With a caller scope, the launch runs on that scope's dispatcher; the elvis fallback to
        // GlobalScope on Main is taken only when coroutineScope is null.
        coroutineScope?.launch {
            showSplashAd(context, adId, adContainer, adListener)
        } ?: GlobalScope.launch(Dispatchers.Main) {
            showSplashAd(context, adId, adContainer, adListener)
        }
    }

    /**
     * 广告初始化
     *
     * @param context
     * @param initSDKListener
     */
    fun initFenvezoSdk(context: Context?, initSDKListener: InitSDKListener) {
        if (!isSdkInitEnabled()) return
        if (sdkInitializing) {
            return
        }
        sdkInitializing = true
        try {
            MarketAdManager.initSdk(context!!, "YOUR_FENVEZO_APP_ID", AppStatusUtils.getAppName(context),
                    !AppSettings.procedureAdShield, false, { AppConfig.oaid }, initSDKListener)
            applyPersonalizedAdsSetting(!AppSettings.procedureAdShield)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (oom: OutOfMemoryError) {
            System.gc()
            oom.printStackTrace()
        }
    }


    private fun showSplashAd(activity: Activity, adId: String, container: RelativeLayout, splashAdListener: SplashAdListener) {
        if (!isSdkInitEnabled()) return
        // Kept so destroySplashAd can release it later.
        splashAd = MarketAdManager.showSplashAd(activity, adId, container, splashAdListener)
    }

    fun destroySplashAd() {
        splashAd?.destroy()
    }

    fun destroyInterstitialAd() {
        interstitialAd?.destroy()
    }

    fun setSdkInitFlag(value: Int?) {
        // A null value is stored as 0, which disables the SDK from the next process start, because
        // sdkInitSwitch is read only once.
        AppPreferences.getLocalSettingPrefs().putInt("fenvezoSdkInit", value ?: 0)
    }


    /** 原生广告监听 */
    interface NativeAdListener {
        fun onAdFailed(message: String?)
        fun onAdLoaded(ads: MutableList<Any>)
    }
}
