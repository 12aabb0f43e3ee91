/*
 * Loads and shows a full-screen video ad used as an interstitial, reporting each lifecycle event
 * to ListUtils2, AdStats and an optional AdEventListener. isLoading and hasAd gate loadAd, so no
 * new load starts while a request is in flight or an ad is ready. loadAd first takes an ad from
 * the shared AdCache and binds it; otherwise it requests one, puts it in the cache on arrival and
 * binds it. show plays the bound ad and clears hasAd, or reports a miss and starts a load. Closing
 * a shown ad triggers the next load, so the instance refills itself.
 */
package app.ads3;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.utils.AdStats;
import com.cmcm.cmgame.utils.AppEnv;

import cache.AdCache;

import app.ad.AdEventListener;

import app.config.RemoteConfigs;

import app.log3.Log2;

import report.ErrorReport;
import report.ListUtils2;

public class ExpressInterstitialAd2 {
  private static final String TAG = "gamesdk_NewExpressAd";

  public String sceneName;
  public Activity activity;
  public AdSlot adSlot;
  public TTAdNative adNative;
  public TTFullScreenVideoAd fullScreenAd = null;
  // 新模板插屏广告ID
  public String expressAdId = "";
  public String extraInfo = "";
  // 加载广告中
  public boolean isLoading = false;
  // 是否有广告
  public boolean hasAd = false;
  // 是否补量
  public boolean isSupplement = false;
  // 点击小条过
  public boolean isBarClicked = false;
  public AdEventListener callback;

  public ExpressInterstitialAd2(Activity activity) {
    this.activity = activity;
  }

  /**
   * isSupplement only switches the title label; the ad id and extra info come from the last loadAd
   * call.
   */
  public final void reportEvent(byte state) {
    String title = isSupplement ? "全屏视频补量" : "新模板插屏";
    ListUtils2 listUtils2 = new ListUtils2();

    listUtils2.report(
        "key_ad_tt", expressAdId, extraInfo, state, title, extraInfo, "新模板插屏", "穿山甲"
    );
  }

  public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener  fullScreenListener =
      new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
          // Passes the ad now on screen to AdCache.discard, the counterpart of the put in the load
          // callback.
          AdCache.getInstance().discard(fullScreenAd);

          isBarClicked = false;
          Log2.debug(TAG, "NewExpressAd show");

          reportEvent((byte) 1);
          AdStats.report(sceneName, 15, 1);

          if (callback != null) {
            callback.onAdShow();
          }
        }

        @Override
        public void onAdVideoBarClick() {
          Log2.debug(TAG, "NewExpressAd bar click");

          // Code 5 is sent only for the first bar click of a showing, and code 2 for every click,
          // so two clicks report 5, 2, 2.
          if (!isBarClicked) {
            reportEvent((byte) 5);
          }

          isBarClicked = true;

          reportEvent((byte) 2);

          AdStats.report(sceneName, 15, 2);
          if (callback != null) {
            callback.onAdClick();
          }
        }

        @Override
        public void onAdClose() {
          Log2.debug(TAG, "NewExpressAd close");
          reportEvent((byte) 20);

          AdStats.report(sceneName, 15, 3);

          if (callback != null) {
            callback.onAdClose();
          }

          // show has already cleared hasAd, so this reload proceeds unless a request is still in
          // flight.
          loadAd(expressAdId, extraInfo, sceneName);
        }

        @Override
        public void onVideoComplete() {
          Log2.debug(TAG, "NewExpressAd complete");
          reportEvent((byte) 22);
          if (callback != null) {
            callback.onVideoComplete();
          }
        }

        @Override
        public void onSkippedVideo() {
          Log2.debug(TAG, "NewExpressAd skipped");
          reportEvent((byte) 25);

          AdStats.report(sceneName, 15, 4);
          if (callback != null) {
            callback.onSkippedVideo();
          }
        }
      };

  /**
   * Marking hasAd here blocks further loads through canLoadAd until show clears it.
   */
  public final void bindFullScreenAd(TTFullScreenVideoAd ad) {
    hasAd = true;
    fullScreenAd = ad;
    ad.setFullScreenVideoAdInteractionListener(fullScreenListener);
  }

  public void release() {
    activity = null;
    adSlot = null;
    adNative = null;
    if (fullScreenAd != null) {
      // Detaching the listener stops a held ad from calling back into this instance after release.
      fullScreenAd.setFullScreenVideoAdInteractionListener(null);
      fullScreenAd = null;
    }
  }

  public void loadAd(String adId, String extra, String sceneName) {
    if (!canLoadAd()) {
      Log2.debug(
          TAG, "loadAd not need to load Ad and mLoading: " + isLoading + " mHasAd: " + hasAd
      );
      return;
    }

    if (adId.isEmpty()) {
      return;
    }

    if (adNative == null) {
      try {
        adNative = TTAdSdk.getAdManager().createAdNative(AppEnv.getContext());
      } catch (Exception e) {
        ErrorReport.report("createAdNative-新模板插屏", 0, e.getMessage());
      }
      if (adNative == null) {
        return;
      }
    }

    RemoteConfigs.getTtNewExpressInteractionConfig();
    // expressAdId starts as an empty string, so equals works on the first call; the slot is
    // rebuilt only when the ad id changes.
    if (adSlot == null || !expressAdId.equals(adId)) {
      adSlot = new AdSlot.Builder()
          .setCodeId(adId)
          .setSupportDeepLink(true)
          /*全屏宽高比 9:16*/
          .setImageAcceptedSize(1080, 1920)
          /*设置横竖屏*/
          .setOrientation(1)
          /*拉取模板广告需要设置期望个性化模板广告的大小*/
          .setExpressViewAcceptedSize(320.0F, 320.0F)
          .build();
    }

    Log2.debug(TAG, "loadAd mNewExpressAdID: " + adId);

    expressAdId = adId;
    extraInfo = extra;
    this.sceneName = sceneName;

    // 尝试获取广告缓存
    TTFullScreenVideoAd ad = AdCache.getInstance().peek();
    // A cached ad is bound without a network request, and isLoading stays false.
    if (ad != null) {
      // 有后备
      Log2.debug(TAG, "loadNewExpressAd peek return");
      bindFullScreenAd(ad);
      return;
    }
    //拉取广告, 广告加载结果回调
    isLoading = true;
    // isLoading is set before the request, so further loadAd calls return early until a callback
    // clears it.
    adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
      @Override
      public void onError(int i, String s) {
        Log2.verbose(
            TAG,
            ("loadAd onError mNewExpressAdID: ") + expressAdId
                + " code: " + i + " message: " + s
        );
        reportEvent((byte) 21);
        ErrorReport.report(
            "onError-" + (isSupplement ? "全屏视频补量" : "游戏内全屏视频"), i, s
        );
        // Clearing both flags lets the next loadAd, from show or from a close, retry.
        isLoading = false;
        hasAd = false;
      }

      @Override
      public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        Log2.debug(TAG, "NewExpressAd loaded");
        isLoading = false;
        // A null result still ends loading but leaves no ad, so the next loadAd requests again.
        if (ttFullScreenVideoAd == null) {
          hasAd = false;
          return;
        }
        // 保存到缓存
        AdCache.getInstance().put(ttFullScreenVideoAd);
        bindFullScreenAd(ttFullScreenVideoAd);
      }

      @Override
      public void onFullScreenVideoCached() {
        Log2.debug(TAG, "NewExpressAd video cached");
      }

      @Override
      public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        Log2.debug(TAG, "NewExpressAd video cached");
      }
    });
  }

  public final boolean canLoadAd() {
    return !isLoading && !hasAd;
  }

  public boolean show(AdEventListener listener) {
    callback = listener;

    if (listener != null) {
      listener.setAdPlatform("穿山甲");
    }

    // Both a bound ad and a live activity are needed; after release the activity is null, so show
    // only reports and tries to load.
    if (fullScreenAd != null && activity != null) {
      fullScreenAd.showFullScreenVideoAd(activity);
      // fullScreenAd is kept after showing; only hasAd is cleared, which allows the next load.
      hasAd = false;

      return true;
    }

    // Code 4 marks a show request with nothing ready; the load that follows serves a later call,
    // since this one returns false.
    reportEvent((byte) 4);
    loadAd(expressAdId, extraInfo, sceneName);

    return false;
  }
}
