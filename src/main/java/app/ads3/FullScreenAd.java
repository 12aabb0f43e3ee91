/*
 * Wraps one full-screen video ad slot: loadAd fetches an ad, first from the shared
 * FullScreenAdCache and otherwise from the ad SDK, and attachAd binds it to adListener. The
 * loading and hasAd flags gate canLoad, so no new load starts while a request is in flight or an
 * ad is held. showAd plays the held ad and clears hasAd, and onAdClose then calls loadAd again
 * with the stored codeId, pageName and sourceTag. Each lifecycle event is reported through
 * reportAction and forwarded to the caller's AdEventListener, and release drops the held
 * references.
 */
package app.ads3;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.utils.SdkGlobals;

import app.ad.AdEventListener;
import app.log3.Log2;

import cache.FullScreenAdCache;
import report.AdActionReport;
import report.ErrorReport;

/**
 * 穿山甲 全屏 封装
 */

public class FullScreenAd {

    /**
     * The ad last attached; showAd does not null it after playing, so it stays set until another
     * attachAd or release replaces it.
     */
    public TTFullScreenVideoAd fullScreenAd = null;

    public TTAdNative adNative;

    public AdSlot slot;

    public Activity activity;

    public String codeId = "";

    public String pageName = "";

    public String sourceTag;

    /**
     * True only while an SDK load request is in flight; both onError and onFullScreenVideoAdLoad
     * clear it.
     */
    public boolean loading = false;

    /**
     * Set by attachAd and cleared when showAd plays the ad or a load fails; while true, canLoad
     * rejects new loads.
     */
    public boolean hasAd = false;

    public boolean supplement = false; // 是否补量

    /**
     * Reset in onAdShow, so action 5 is reported only for the first bar click of each display
     * while action 2 is reported for every click.
     */
    public boolean barClicked = false;

    public AdEventListener callback;

    public FullScreenAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * With activity null, later showAd calls always return false; a later loadAd would recreate
     * adNative and rebuild the slot because both are null.
     */
    public void release() {
        this.activity = null;
        this.slot = null;
        this.adNative = null;
        if(null != fullScreenAd) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenAd = null;
        }
    }

    public final void reportAction(byte action) {
        // supplement, stored by the last showAd, picks the ad source label; pageName fills two
        // argument positions of the report.
        String adSource = supplement ? "全屏视频补量" : "游戏内全屏视频";
        new AdActionReport().report("key_ad_tt", codeId, pageName, action, adSource, pageName, "全屏视频", "穿山甲");
    }

    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener adListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

        @Override public void onAdShow() {
            // Removing the shown ad from the shared cache keeps a later loadAd peek from handing
            // the same ad out again.
            FullScreenAdCache.getInstance().remove(fullScreenAd);
            barClicked = false;
            Log2.debug("gamesdk_FullScreen", "FullVideoAd show");
            reportAction((byte) 1);
            com.cmcm.cmgame.utils.GameAdUtils.reportAdStep(sourceTag, 4, 1);
            if (null != callback) {
                callback.onAdShow();
            }
        }

        @Override public void onAdVideoBarClick() {
            Log2.debug("gamesdk_FullScreen", "FullVideoAd bar click");
            if (!barClicked) {
                reportAction((byte) 5);
            }
            barClicked = true;
            reportAction((byte) 2);
            com.cmcm.cmgame.utils.GameAdUtils.reportAdStep(sourceTag, 4, 2);
            if (null != callback) {
                callback.onAdClick();
            }
        }

        @Override public void onAdClose() {
            Log2.debug("gamesdk_FullScreen", "FullVideoAd close");
            reportAction((byte) 20);
            com.cmcm.cmgame.utils.GameAdUtils.reportAdStep(sourceTag, 4, 3);
            if (null != callback) {
                callback.onAdClose();
            }
            // Starts the next load right after closing; canLoad passes here because showAd already
            // cleared hasAd when it played the ad.
            loadAd(codeId, pageName, sourceTag);
        }

        @Override public void onVideoComplete() {
            Log2.debug("gamesdk_FullScreen", "FullVideoAd complete");
            reportAction((byte) 22);
            if (null != callback) {
                callback.onVideoComplete();
            }
        }

        @Override public void onSkippedVideo() {
            Log2.debug("gamesdk_FullScreen", "FullVideoAd skipped");
            reportAction((byte) 25);
            com.cmcm.cmgame.utils.GameAdUtils.reportAdStep(sourceTag, 4, 4);
            if(null != callback) {
                callback.onSkippedVideo();
            }
        }
    };

    public final void attachAd(TTFullScreenVideoAd ad) {
        hasAd = true;
        fullScreenAd = ad;
        fullScreenAd.setFullScreenVideoAdInteractionListener(adListener);
    }

    /**
     * Precondition: codeId is non-null, since isEmpty is called on it; an empty codeId, including
     * the initial "" default reached through showAd, ends the call without loading.
     */
    public void loadAd(String codeId, String pageName, String sourceTag) {
        if (!canLoad()) {
            Log2.debug("gamesdk_FullScreen", "loadAd not need to load Ad and mLoading: " + loading + " mHasAd: " + hasAd);
            return;
        }
        if (codeId.isEmpty()) {
            return;
        }
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(SdkGlobals.getContext());
            } catch (Exception e) {
                ErrorReport.report("createAdNative-全屏视频补量", 0, e.getMessage());
            }
            if (adNative == null) {
                return;
            }
        }
        // Compared before this.codeId is overwritten below, so a changed codeId rebuilds the slot
        // while the same codeId reuses the existing one.
        if (slot == null || !this.codeId.equals(codeId)) {
            slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setOrientation(1).setExpressViewAcceptedSize(500, 500).build();
        }
        Log2.debug("gamesdk_FullScreen", "loadAd mFullScreenAdID: " + codeId);
        this.codeId = codeId;
        this.pageName = pageName;
        this.sourceTag = sourceTag;
        // A cached ad is attached without any SDK request, and loading never becomes true on this
        // path.
        TTFullScreenVideoAd ad = FullScreenAdCache.getInstance().peek();
        if (null != ad) {
            Log2.debug("gamesdk_FullScreen", "loadFullScreenAd peek return");
            attachAd(ad);
            return;
        }

        // Set before the asynchronous call so a second loadAd during the request is rejected by
        // canLoad.
        loading = true;
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log2.verbose("gamesdk_FullScreen", "loadAd onError mFullScreenAdID: " + FullScreenAd.this.codeId + " code: " + code + " message: " + message);
                reportAction((byte) 21);
                ErrorReport.report("onError-" + (supplement ? "全屏视频补量" : "游戏内全屏视频"),  code,  message);
                loading = false;
                hasAd = false;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log2.debug("gamesdk_FullScreen", "FullVideoAd video cached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log2.debug("gamesdk_FullScreen", "FullVideoAd video cached");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log2.debug("gamesdk_FullScreen", "FullVideoAd loaded");
                loading = false;
                if (null == ttFullScreenVideoAd) {
                    hasAd = false;
                    return;
                }
                // Stored in the shared cache before attaching so other instances can peek it;
                // onAdShow removes it once displayed.
                FullScreenAdCache.getInstance().put(ttFullScreenVideoAd);
                attachAd(ttFullScreenVideoAd);
            }
        });
    }

    /**
     * Returns true only when an ad is held and an activity is still set; otherwise it reports
     * action 4 and requests a new ad with the last stored ids, and the caller must call showAd
     * again later.
     */
    public boolean showAd(boolean supplement, AdEventListener adListener) {
        callback = adListener;
        if(null != adListener) {
            adListener.setAdPlatform("穿山甲");
        }

        this.supplement = supplement;
        if (null != fullScreenAd && null != activity) {
            fullScreenAd.showFullScreenVideoAd(activity);
            // Clearing hasAd here is what lets the reload in onAdClose pass canLoad.
            hasAd = false;
            return true;
        }
        reportAction((byte) 4);
        loadAd(codeId, pageName, sourceTag);
        return false;
    }

    public final boolean canLoad() {
        return !loading && !hasAd;
    }
}
