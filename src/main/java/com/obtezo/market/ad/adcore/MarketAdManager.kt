/*
 * Single entry point for ads: initSdk records the active platform once, and each create or show
 * method forwards to AdFacade only while that platform is Fenvezo. Until then, every creator
 * reports "SDK not initialized!" to its listener synchronously and returns null. Callers must
 * therefore handle both a null result and the failure callback, and initSdk has to run before any
 * ad request.
 */
package com.obtezo.market.ad.adcore

import adlistener.BannerAdListener
import adlistener.InterstitialAdListener
import adlistener.RewardVideoAdListener
import adlistener.SplashAdListener
import app.ads5.AdFacade
import app.ads.AdClosable
import app.ads.AdController
import app.ads.AdDisposable
import app.ads.BannerAd
import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import com.fenvezo.polyunion.newedition.contract.InitSDKListener
import com.fenvezo.union.OaidProvider

object MarketAdManager {

    enum class AdPlatform {
        Fenvezo,
        GroMore
    }

    @JvmField
    var currentPlatform: AdPlatform? = null

    /**
     * Synchronized so that concurrent first calls initialize only once. Later calls return at once
     * even with different arguments, and their listener is never invoked.
     */
    @Synchronized
    fun initSdk(
        context: Context,
        appId: String,
        appName: String,
        enablePersonalizedAds: Boolean,
        isAppDebug: Boolean,
        oaidProvider: OaidProvider<String>,
        initSDKListener: InitSDKListener
    ) {
        if (currentPlatform != null) {
            return
        }
        // Set before AdFacade.init, so the creators start delegating from here on. This object
        // never assigns GroMore, so that value only reaches the failure branches if set from
        // outside.
        currentPlatform = AdPlatform.Fenvezo
        AdFacade.init(context, appId, appName, enablePersonalizedAds, isAppDebug, oaidProvider, initSDKListener)
    }

    /**
     * 创建激励视频广告
     *
     * @param activity   广告展示的 Activity
     * @param slotId     广告位 Id
     * @param adListener 广告回调监听
     * @return 可控制的广告实例，SDK 未初始化时返回 null
     */
    fun loadRewardVideoAd(
        activity: Activity,
        slotId: String,
        adListener: InterstitialAdListener
    ): AdController? {
        // Any value other than Fenvezo, null or GroMore, takes the failure branch. The listener is
        // called on the current thread before null is returned.
        return when (currentPlatform) {
            AdPlatform.Fenvezo -> {
                AdFacade.createSplashAd(activity, slotId, adListener)
            }

            else -> {
                adListener.onAdLoadFail("SDK not initialized!")
                null
            }
        }
    }

    /**
     * 创建信息流广告横幅
     *
     * @param attachContext 信息流广告横幅所属 context
     * @param adUnitId      广告位Id
     * @param adWidth       期望广告的宽
     * @param adHeight      期望广告的高
     * @param adListener    广告回调监听
     * @return 可控制的广告实例
     */
    fun loadBannerAd(
        attachContext: Context,
        adUnitId: String,
        adWidth: Int,
        adHeight: Int,
        adListener: BannerAdListener
    ): BannerAd? {
        return when (currentPlatform) {
            AdPlatform.Fenvezo -> {
                AdFacade.createFeedAd(attachContext, adUnitId, adWidth, adHeight, adListener)
            }

            else -> {
                adListener.onAdFailed("SDK not initialized!")
                null
            }
        }
    }

    /**
     * 创建插屏广告
     *
     * @param activity   宿主 activity
     * @param slotId     插屏广告位 Id
     * @param adListener 广告回调监听
     * @return 插屏广告可控制的实例
     */
    fun loadInterstitialAd(activity: Activity, slotId: String, adListener: RewardVideoAdListener): AdDisposable? {
        return when (currentPlatform) {
            AdPlatform.Fenvezo -> {
                AdFacade.createRewardVideoAd(activity, slotId, adListener)
            }

            else -> {
                adListener.onAdFailed("SDK not initialized!")
                null
            }
        }
    }

    /**
     * 创建并展示广告
     *
     * @param activity    方便传 context
     * @param slotId      广告位 Id
     * @param adContainer 广告展示容器
     * @param listener    广告回调监听
     * @return 广告可控制实例
     */
    fun showSplashAd(
        activity: Activity,
        slotId: String,
        adContainer: RelativeLayout,
        listener: SplashAdListener
    ): AdClosable? {
        return when (currentPlatform) {
            AdPlatform.Fenvezo -> {
                AdFacade.createBannerAd(activity, slotId, adContainer, listener)
            }

            else -> {
                listener.onAdLoadFail("SDK not initialized!")
                null
            }
        }
    }

    /**
     * 设置是否启用个性化广告
     *
     * @param enable true 开启个性化广告，false 关闭个性化广告
     */
    fun setPersonalizedAds(enable: Boolean) {
        // Before initialization the flag is dropped, not remembered, so it only takes effect after
        // initSdk. initSdk itself passes its own enablePersonalizedAds value.
        when (currentPlatform) {
            AdPlatform.Fenvezo -> {
                AdFacade.setPersonalAdsEnabled(enable)
            }

            else -> {
            }
        }
    }
}
