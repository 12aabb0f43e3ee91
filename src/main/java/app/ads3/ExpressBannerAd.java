/*
 * Loads one template banner from the ad SDK, renders it off-screen and shows the rendered view in
 * a caller-supplied container. loadBanner builds or reuses the AdSlot and requests an ad. The load
 * callback binds the shared interaction listener and a dislike callback through bindLoadedAds,
 * then calls render; a successful render stores adView. showAdInContainer shows the stored view
 * and immediately starts loading the next one, or marks the banner as waiting so the next
 * successful render shows itself. setContainer must be called first, since every show path returns
 * false without a container.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.utils.AdStats;

import java.util.List;

import app.config.RemoteConfigs;

import app.log3.Log2;

import report.ErrorReport;
import report.AdActionReport;

public class ExpressBannerAd {
  private static final String TAG = "gamesdk_ExpressBanner";

  public AdSlot adSlot;
  public Activity activity;
  public TTAdNative adNative;
  public ViewGroup container;
  // banner的渲染状态
  // 1: 已渲染 2: 等待渲染 3: 未激活
  public int renderState = 3;
  public View adView;
  public String sceneId;
  public String sceneName;
  public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
  public String codeId; //广告id

  public ExpressBannerAd(Activity act) {
    activity = act;
  }

  /**
   * Resetting to inactive also keeps a render that finishes later from appearing, because
   * onRenderSuccess shows the view only while the state is waiting.
   */
  public void hideBanner() {
    if (container != null) {
      container.setVisibility(View.GONE);
      renderState = 3;
    }
  }

  /**
   * The state byte is passed through as the event code; sceneId fills two fields and the rest are
   * fixed banner labels.
   */
  public final void reportEvent(byte state) {
    AdActionReport listUtils = new AdActionReport();
    listUtils.report(
        sceneId, codeId, "", state, "模板banner", sceneId, "模板banner", "穿山甲"
    );
  }

  public void setContainer(ViewGroup lay) {
    container = lay;
  }

  public void loadBanner(String codeId, String sceneId, String sceneName) {
    if (TextUtils.isEmpty(codeId)) {
      Log2.debug(TAG, "loadBannerAd codeId is empty");
      return;
    }

    Log2.debug(TAG, "loadBannerAd ADId:" + codeId);

    RemoteConfigs.getTtExpressBannerConfig();
    // On the first call adSlot is null, so the short circuit keeps this.codeId, still null, from
    // being read; after that the slot is rebuilt only when a different code id arrives.
    if (adSlot == null || !this.codeId.equals(codeId)) {
      adSlot = new AdSlot.Builder()
          .setCodeId(codeId)
          .setExpressViewAcceptedSize(320, 0)
          .setImageAcceptedSize(640, 320)
          .setSupportDeepLink(true)
          .setAdCount(1)
          .build();
    }

    this.codeId = codeId;
    this.sceneId = sceneId;
    this.sceneName = sceneName;

    // The native loader is created once and kept; if creation throws or yields null, the failure
    // is reported and this load is dropped.
    if (adNative == null) {
      try {
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
      } catch (Exception e) {
        ErrorReport.report("createAdNative-模板banner", 0, e.getMessage());
      }
      if (adNative == null) {
        return;
      }
    }

    adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int i, String s) {
        Log2.debug(TAG, "loadExpressBannerAd  onError - " + "code: " + i + " message: " + s);
        reportEvent((byte) 21);
        ErrorReport.report("onError-模板banner", i, s);
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Listeners are bound before render so that render results reach interactionListener; only
        // the first ad is rendered and then taken out of the list.
        if (list.isEmpty()) {
          return;
        }
        Log2.debug(TAG, "load success express : " + list.size());
        bindLoadedAds(list);
        list.get(0).render();
        list.remove(0);
      }
    });
  }

  public final void bindLoadedAds(List<TTNativeExpressAd> ads) {
    if (ads == null || ads.isEmpty()) {
      return;
    }

    if (interactionListener == null) {
      createInteractionListener();
    }

    TTAdDislike.DislikeInteractionCallback callback = new TTAdDislike.DislikeInteractionCallback() {
      @Override
      public void onSelected(int position, String value, boolean enforce) {
        Log2.debug(TAG, "express dislike:" + value + ", enforce: " + enforce);
        container.removeAllViews();
      }

      @Override
      public void onCancel() {

      }

      @Override
      public void onShow() {

      }
    };

    if (ads.size() > 0) {
      ads.get(0).setExpressInteractionListener(interactionListener);
      ads.get(0).setDislikeCallback(activity, callback);
    }
  }

  /**
   * Unlike showAdInContainer, a missing container here returns false without resetting
   * renderState.
   */
  public boolean showIfReady() {
    if (container == null) {
      return false;
    }
    return showAdInContainer();
  }

  public void release() {
    activity = null;
    interactionListener = null;
    adNative = null;
  }

  public final boolean showAdInContainer() {
    if (container == null) {
      renderState = 3;
      return false;
    }
    // 必须要重新激活
    if (adView == null) {
      renderState = 2; // 渲染成功后再显示
      reloadAd();
      return false;
    }

    try {
      renderState = 1;

      // Clearing first detaches the previous banner, including this same adView when it is shown
      // again, since Android's addView throws for a child that already has a parent.
      container.removeAllViews();

      container.addView(adView);
      container.setVisibility(View.VISIBLE);

      // 重新激活
      reloadAd();
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  public final void createInteractionListener() {
    interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int i) {
        reportEvent((byte) 2);
        AdStats.report(sceneName, 7, 2);
      }

      @Override
      public void onAdShow(View view, int i) {
        reportEvent((byte) 1);
        AdStats.report(sceneName, 7, 1);
      }

      @Override
      public void onRenderFail(View view, String s, int i) {
        reportEvent((byte) 40);
        Log2.debug(TAG, "express onRenderFail:" + i + ":" + s);
      }

      @Override
      public void onRenderSuccess(View view, float v, float v1) {
        adView = view;
        // A render that follows a completed show only refreshes adView.
        if (renderState == 2) {
          showAdInContainer();
        }
      }
    };
  }

  /**
   * Reuses the last ids; before any loadBanner call with a non-empty id, codeId is null, which
   * TextUtils.isEmpty treats as empty, so nothing loads.
   */
  public final void reloadAd() {
    loadBanner(codeId, sceneId, sceneName);
  }
}
