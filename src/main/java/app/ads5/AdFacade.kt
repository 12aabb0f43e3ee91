/*
 * Groups SDK setup, creation of four ad formats and the personalization switch in one stateless
 * object. Each call passes its arguments unchanged to FenvezoAdapter and returns that adapter's
 * result. Any required order between init and the create methods is set by FenvezoAdapter, not
 * here.
 */
package app.ads5

import ads.fenvezo.FenvezoAdapter
import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import app.ads.AdClosable
import app.ads.AdController
import app.ads.AdDisposable
import app.ads.BannerAd
import adlistener.BannerAdListener
import adlistener.InterstitialAdListener
import adlistener.RewardVideoAdListener
import adlistener.SplashAdListener
import com.fenvezo.union.OaidProvider as OaidProvider2
import com.fenvezo.polyunion.newedition.contract.InitSDKListener

/**
 * Single entry point for ads: every method forwards straight to FenvezoAdapter, so callers only deal
 * with the app.ads types and InitSDKListener.
 */
object AdFacade {

    fun init(
        context: Context,
        fenvezoAppId: String,
        appName: String,
        isDebug: Boolean,
        ask: Boolean,
        oaidProvider: OaidProvider2<String>,
        initSDKListener: InitSDKListener
    ) {
        // Arguments pass through in declared order, with nothing checked or defaulted at this
        // layer.
        FenvezoAdapter.initSdk(context, fenvezoAppId, appName, isDebug, ask, oaidProvider, initSDKListener)
    }

    fun createSplashAd(
        activity: Activity,
        slotId: String,
        adListener: InterstitialAdListener
    ): AdController {
        // The splash slot is loaded through the interstitial call, so the listener gets
        // interstitial callbacks.
        return FenvezoAdapter.loadInterstitialAd(activity, slotId, adListener)

    }

    fun createFeedAd(
        context: Context,
        slotId: String,
        width: Int,
        height: Int,
        adListener: BannerAdListener
    ): BannerAd{
        // Width and height go through as given, with no sizing or validation here.
        return FenvezoAdapter.loadNativeAd(context, slotId, width, height, adListener)

    }

    fun createRewardVideoAd(
        activity: Activity,
        slotId: String,
        adListener: RewardVideoAdListener
    ): AdDisposable{
        return FenvezoAdapter.loadRewardVideoAd(activity, slotId, adListener)

    }

    fun createBannerAd(
        activity: Activity,
        slotId: String,
        adContainer: RelativeLayout,
        adListener: SplashAdListener
    ): AdClosable{
        // The banner request uses loadSplashAd, with the given RelativeLayout as the container and
        // splash-style callbacks.
        return FenvezoAdapter.loadSplashAd(activity, slotId, adContainer, adListener)
    }

    fun setPersonalAdsEnabled(enabled: Boolean) {
        // The boolean goes unchanged to the adapter's privacy configuration.
        FenvezoAdapter.updatePrivacyConfig(enabled);

    }
}
