/*
 * Loads one interstitial ad from the ad source named by an AdSourceItem and later shows it. The
 * constructor starts a countdown and then runs loadByDsp on a background thread, which hands off
 * to one per-source loader. Each loader's SDK listener cancels the countdown, records the outcome
 * with reportResult and hands it to AdResultCallback, passing this loader on success and null on
 * failure. The shared timedOut flag settles the race between the countdown and the SDK: once it is
 * set, later SDK results return before reaching the callback. After a success, showAd or
 * showInterstitial shows whichever SDK ad object is held, show, click and close events flow to
 * AdViewListener and AdReporter, and destroy drops the listeners and the countdown.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.UIUtils;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.union.API;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.AdView;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.ad.express.table.screen.ITanxTableScreenExpressAd;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 插屏广告加载类，支持gdt,toutiao,kuaishou,baidu,tanx,fenvezo
 */
public class InterstitialAdLoader {
    /**
     * Receives show, click, dismiss and show-failure events after loading. It is set by the
     * constructor or setListener and cleared by destroy, so every use below checks it for null
     * first.
     */
    private AdViewListener listener;
    /**
     * Receives the load outcome as (ad info, loader or null, message, timed-out flag, count).
     * destroy sets it to null, so SDK results that arrive after destroy reach no caller.
     */
    private AdResultCallback callback;
    private AdRequestConfig requestConfig;
    /**
     * Holds the slot, style, source and bidding limits for this request. Loaders also write into
     * it: setPrice stores the bid price in currency units (ECPM divided by 100), and
     * setFiltered(true) marks a bid that beat both limits.
     */
    private AdLoopRequestInfo.AdSourceItem adInfo;
    /**
     * Started once by startTimeout and set to null by cancelTimeout. A null value means the
     * countdown was never started or has already been cancelled.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Set by destroy. In this class only loadBaiduInterstitial reads it, and it skips the load
     * when the flag is set.
     */
    private boolean destroyed = false;
    /**
     * Set to true by a loader only after the success callback path passes the timedOut check.
     * showAd and showInterstitial clear it, so isReady turns false as soon as a show is attempted.
     */
    private boolean ready = false;
    private TTNativeExpressAd ttExpressAd;
    private TTFullScreenVideoAd ttFullScreenAd;
    private ExpressInterstitialAd expressAd;
    /**
     * Requested ad width, with expressHeight as the height. TOUTIAO AdSlots receive the values
     * directly, while FENVEZO converts them from dp to px and uses them only when both are
     * positive.
     */
    private int expressWidth;
    private int expressHeight;
    private KsInterstitialAd ksAd;
    private UnifiedInterstitialAD gdtAd;
    /**
     * The reference that success callbacks hand to the caller as the loaded ad. The TOUTIAO
     * render-failure and Baidu cache-failure handlers set it to null.
     */
    private InterstitialAdLoader self;
    /**
     * The list passed in by the caller, so appended AdFailureInfo entries are visible to it.
     * reportResult creates a private list when null was passed.
     */
    private List<AdFailureInfo> records;
    private AdView adView;
    /**
     * Passed to the callback and then incremented. The first onAdResult call receives 0, and a
     * second call, such as a failure after a reported timeout path, would receive 1.
     */
    private int requestCount = 0;
    /**
     * Set to true only by the countdown's onFinish. It is public and atomic because SDK callbacks
     * on other threads read it to decide whether their result still counts.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);
    private ITanxTableScreenExpressAd tanxAd;
    /**
     * The last download state that a TOUTIAO download listener reported. It starts at STATUS_IDLE.
     */
    private int downloadStatus = AdConstants.STATUS_IDLE;

    /**
     * A null context or adInfo returns at once. In that case no countdown starts, no load runs and
     * the callback is never called, so callers must not wait for a result.
     */
    public InterstitialAdLoader(Context context, final AdResultCallback adResultCallback, AdViewListener adListener, AdRequestConfig config, AdLoopRequestInfo.AdSourceItem adInfo, List<AdFailureInfo> failureInfos, int expressWidth, int expressHeight) {
        if (context == null) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        this.callback = adResultCallback;
        this.requestConfig = config;
        this.adInfo = adInfo;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        this.records = failureInfos;
        this.listener = adListener;

        // The countdown starts before the background task is submitted, so the deadline also
        // covers the time spent handing the load to another thread.
        startTimeout(adInfo);

        // The SDK request is started off the calling thread. Results come back on whatever thread
        // each SDK uses, which is why the FENVEZO listener reposts to the main thread.
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                // Exceptions thrown while the load is dispatched are caught inside loadByDsp, so
                // this task does not fail with an uncaught exception from the dispatch step.
                loadByDsp(context);
            }
        });
        this.self = this;
    }

    /**
     * Requires an Activity context. A previously held gdtAd is closed and destroyed first, so this
     * loader keeps at most one instance. The method builds the listener, creates the ad with or
     * without a bidding token and then loads it according to adInfo's style.
     */
    private void loadGdtInterstitial(Context context) {
        if (gdtAd != null) {
            gdtAd.close();
            gdtAd.destroy();
        }
        if (!(context instanceof Activity)) {
            cancelTimeout();
            // The AdReporter failure is sent before the timedOut check, so it is recorded even
            // when the countdown has already fired. Only reportResult and the callback are skipped
            // then.
            AdReporter.getInstance().reportAdFailure(adInfo, "GDT BannerAd 需要传入activity类型context");
            if (timedOut.get()) return;
            Log.i("GDT BannerAd 需要传入activity类型context");
            reportResult(adInfo, "GDT BannerAd 需要传入activity类型context");
            if (callback != null) {
                callback.onAdResult(adInfo, null, "GDT BannerAd 需要传入activity类型context ", timedOut.get(), requestCount++);
            }
            return;
        }
        UnifiedInterstitialADListener gdtListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                cancelTimeout();
                if (adInfo != null && gdtAd != null) {
                    setGdtMediaListener(gdtAd);
                    Log.i("UnifiedInterstitialAD onADReceive");
                    // The download confirmation listener is attached only when the request config
                    // asks for a confirm dialog.
                    if (requestConfig.isShowDownloadConfirmDialog()) {
                        gdtAd.setDownloadConfirmListener(DownloadConfirmHolder.downloadConfirmListener);
                    }
                    // A bid ad wins only when its price is above both the ctr rate and the floor.
                    // Example: ECPM 1500 gives price 15.0, and with ctrRate 12 and priceLimit 10
                    // it is marked filtered and goes on to the success path below. ECPM 800 gives
                    // 8.0, which is below the floor of 10, so it loses.
                    boolean isBidAd = adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1;
                    if (isBidAd) {
                        adInfo.setPrice((float) gdtAd.getECPM() / 100);
                        if (gdtAd.getECPM() / 100f > adInfo.getCtrRate() && gdtAd.getECPM() / 100f > adInfo.getPriceLimit()) {
                            adInfo.setFiltered(true);
                        } else {
                            // On a loss, the SDK receives the stored price times 100 as the bid
                            // ECPM (8.0 gives 800). A loss notification is sent, AdReporter
                            // records it as a success with the reason, and the callback receives
                            // null instead of this loader.
                            gdtAd.setBidECPM((int) (adInfo.getPrice() * 100));
                            String reason = "Bidding failure";
                            // The floor-price reason is used only when the price is below
                            // priceLimit. A price that clears the floor but not the ctr rate keeps
                            // the plain "Bidding failure" text.
                            if (gdtAd.getECPM() / 100f < adInfo.getPriceLimit()) {
                                reason = "Bidding failure :竞价价格小于最低价";
                            }
                            sendNotification(false, 2);
                            AdReporter.getInstance().reportAdSuccess(adInfo, reason, AdJsonHelper.buildGdtInterstitialJson(gdtAd));
                            if (timedOut.get()) return;
                            reportResult(adInfo, reason);
                            Log.i("UnifiedInterstitialAD onNoAD" + reason);
                            if (callback != null) {
                                callback.onAdResult(adInfo, null, "Gdt ScreenVideo onNoAD: " + reason, timedOut.get(), requestCount++);
                            }
                            return;
                        }
                    }
                    // This success path is reached for non-bid ads and for bids that won above.
                    // The order is report, timedOut check, record the result, set ready and then
                    // call back.
                    AdReporter.getInstance().reportAdSuccess(adInfo, "", AdJsonHelper.buildGdtInterstitialJson(gdtAd));
                    if (timedOut.get()) return;
                    reportResult(adInfo, "success");
                    ready = true;
                    if (callback != null) {
                        callback.onAdResult(adInfo, self, "success", timedOut.get(), requestCount++);
                    }
                    return;
                }
                // This path is reached only when adInfo or gdtAd is null. The callback then
                // receives null ad info as well as a null loader.
                AdReporter.getInstance().reportAdSuccess(adInfo, "dspInfo null", AdJsonHelper.buildGdtInterstitialJson(gdtAd));
                if (timedOut.get()) return;
                reportResult(adInfo, "dspInfo null");
                if (callback != null) {
                    callback.onAdResult(null, null, "dspInfo null", timedOut.get(), requestCount++);
                }
            }

            @Override
            public void onVideoCached() {
                Log.i("UnifiedInterstitialAD onVideoCached");
            }

            @Override
            public void onNoAD(AdError error) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                if (timedOut.get()) return;
                reportResult(adInfo, "UnifiedInterstitialAD onNoAD" + error.getErrorMsg());
                Log.i("UnifiedInterstitialAD onNoAD" + error.getErrorMsg());
                // The loss notification is sent only for display mode 2. sendNotification does
                // nothing when gdtAd or adInfo is null.
                if (adInfo.getDisplayMode() == 2) {
                    sendNotification(false, 2);
                }
                if (callback != null) {
                    callback.onAdResult(adInfo, null, "Gdt ScreenVideo onNoAD: " + error.getErrorCode() + error.getErrorMsg(), timedOut.get(), requestCount++);
                }
            }

            @Override
            public void onADOpened() {
                Log.i("UnifiedInterstitialAD onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i("UnifiedInterstitialAD onADExposure");
                AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildGdtInterstitialJson(gdtAd));
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                Log.i("UnifiedInterstitialAD onADClicked");
                AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildGdtInterstitialJson(gdtAd));
                // The ad is closed on the main thread 2000 ms after a click. gdtAd is checked
                // again when the task runs because it is read at that moment, not captured.
                ThreadHelper.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gdtAd != null) {
                            gdtAd.close();
                        }
                    }
                }, 2 * 1000);
                if (listener != null) {
                    listener.onAdClick("");
                }
            }

            @Override
            public void onADLeftApplication() {
                Log.i("UnifiedInterstitialAD onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i("UnifiedInterstitialAD onADClosed");
                AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildGdtInterstitialJson(gdtAd), null, false);
                if (listener != null) {
                    listener.onAdDismissed("");
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure cancels the countdown and reports only the render result and a
                // possible loss notice. It does not call AdResultCallback, so an earlier success
                // stays with the caller.
                cancelTimeout();
                if (timedOut.get()) return;
                Log.i("UnifiedInterstitialAD onRenderFail");
                if (adInfo != null) {
                    AdReporter.getInstance().reportRenderResult(adInfo, adInfo.isFiltered(), false);
                    if (adInfo.getDisplayMode() == 2) {
                        sendNotification(false, 2);
                    }
                }
            }

            @Override
            public void onRenderSuccess() {
                Log.i("UnifiedInterstitialAD onAdRenderSuccess");
                if (adInfo != null) {
                    AdReporter.getInstance().reportRenderResult(adInfo, adInfo.isFiltered(), true);
                }
            }
        };

        // A non-empty token selects the constructor overload that also takes the token, with null
        // for the argument between.
        if (!TextUtils.isEmpty(adInfo.getToken())) {
            gdtAd = new UnifiedInterstitialAD((Activity) context, adInfo.getSlotId(),
                    gdtListener, null, adInfo.getToken());
        } else {
            gdtAd = new UnifiedInterstitialAD((Activity) context, adInfo.getSlotId(),
                    gdtListener);
        }
        // Video creatives are set to autoplay muted before loading starts.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(true).build();
        gdtAd.setVideoOption(option);

        // Style 4 calls loadAD and style 5 calls loadFullScreenAD, and only these two send a
        // source request report. Any other style fails at once with code 40011 and never asks the
        // SDK for an ad.
        if (adInfo.getStyle() == 4) {
            gdtAd.loadAD();
            AdReporter.getInstance().reportSourceRequest(adInfo);
        } else if (adInfo.getStyle() == 5) {
            gdtAd.loadFullScreenAD();
            AdReporter.getInstance().reportSourceRequest(adInfo);
        } else {
            cancelTimeout();
            if (timedOut.get()) return;
            reportResult(adInfo, "Gdt ad style returned error");
            if (callback != null) {
                callback.onAdResult(adInfo, null, "40011 Gdt ad style returned error", timedOut.get(), requestCount++);
            }
        }
    }

    /**
     * Unlike the full-screen path, the express path needs no Activity. The slot asks for one ad at
     * expressWidth by expressHeight with a 640 by 320 image size, and the result arrives in
     * onNativeExpressAdLoad or onError.
     */
    private void loadTtExpressAd(Context context) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadInteractionExpressAd(new AdSlot.Builder()
                        .setCodeId(adInfo.getSlotId())
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressWidth, expressHeight)
                        .setImageAcceptedSize(640, 320)
                        .build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        cancelTimeout();
                        // A null list, an empty list and a null first element are all treated as
                        // no ad with code 40010. Only the first ad of a longer list is used.
                        if (ads == null || ads.size() == 0) {
                            AdReporter.getInstance().reportAdFailure(adInfo, "onNativeExpressAdLoad: ads null");
                            if (timedOut.get()) return;
                            reportResult(adInfo, "onNativeExpressAdLoad: ads null");
                            if (callback != null) {
                                callback.onAdResult(adInfo, null, "40010 onNativeExpressAdLoad: ads null", timedOut.get(), requestCount++);
                            }
                            return;
                        }
                        ttExpressAd = ads.get(0);
                        if (ttExpressAd == null) {
                            AdReporter.getInstance().reportAdFailure(adInfo, "onNativeExpressAdLoad: ads null");
                            if (timedOut.get()) return;
                            reportResult(adInfo, "onNativeExpressAdLoad: ads null");
                            if (callback != null) {
                                callback.onAdResult(adInfo, null, "40010 onNativeExpressAdLoad: ads null", timedOut.get(), requestCount++);
                            }
                            return;
                        }
                        // The download and video listeners are attached before success is
                        // reported. The interaction listener is set and render() is called only
                        // after the callback, so render results arrive after the caller already
                        // holds this loader.
                        setTtExpressDownloadListener(ttExpressAd);
                        bindTtVideoListener(ttExpressAd);
                        Log.i("TT InterstialAd onAdReady");
                        // This runs before the timedOut check, but reportResult returns early on
                        // its own once the countdown has fired, so no late success is recorded.
                        reportResult(adInfo, "success");
                        AdReporter.getInstance().reportAdSuccess(adInfo, "", AdJsonHelper.buildTtExpressJson(ttExpressAd));
                        if (timedOut.get()) return;
                        ready = true;
                        if (callback != null) {
                            callback.onAdResult(adInfo, self, "", timedOut.get(), requestCount++);
                        }
                        ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildTtExpressJson(ttExpressAd));
                                if (listener != null) {
                                    listener.onAdClick("");
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildTtExpressJson(ttExpressAd));
                                if (listener != null) {
                                    listener.onAdShow();
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                reportResult(adInfo, "TT ExpressInterstialAd onRenderFail" + code + msg);
                                // Clearing self here does not affect the reference the caller
                                // already received in the success callback.
                                self = null;
                                if (adInfo != null) {
                                    AdReporter.getInstance().reportRenderResult(adInfo, adInfo.isFiltered(), false);
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                if (adInfo != null) {
                                    AdReporter.getInstance().reportRenderResult(adInfo, adInfo.isFiltered(), true);
                                }
                            }

                            @Override
                            public void onAdDismiss() {
                                AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildTtExpressJson(ttExpressAd), null, false);
                                if (listener != null) {
                                    listener.onAdDismissed("");
                                }
                            }
                        });
                        ttExpressAd.render();
                    }

                    @Override
                    public void onError(int code, String message) {
                        cancelTimeout();
                        AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + code + message);
                        if (timedOut.get()) return;
                        reportResult(adInfo, "onError: " + code + message);
                        if (callback != null) {
                            callback.onAdResult(adInfo, null, "TT onError: " + code + message, timedOut.get(), requestCount++);
                        }
                    }
                });
    }

    /**
     * Used for TOUTIAO styles 4 and 5, whose Activity check happens in loadByDsp. The slot sets
     * orientation 1 along with the express size.
     */
    private void loadTtFullScreenAd(Context context) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadFullScreenVideoAd(
                new AdSlot.Builder()
                        .setCodeId(adInfo.getSlotId())
                        .setExpressViewAcceptedSize(expressWidth, expressHeight)
                        .setSupportDeepLink(true)
                        .setOrientation(1)
                        .build(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        cancelTimeout();
                        AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + code + message);
                        if (timedOut.get()) return;
                        Log.i("TT new InterstialAd onError" + code + message);
                        reportResult(adInfo, "TT new InterstialAd onError" + code + message);
                        if (callback != null) {
                            callback.onAdResult(adInfo, null, "TT new InterstialAd onError: " + code + message, timedOut.get(), requestCount++);
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        Log.i("TT new InterstialAd onFullScreenVideoAdLoad");
                        cancelTimeout();
                        if (ad == null) {
                            AdReporter.getInstance().reportAdFailure(adInfo, "onFullScreenVideoAdLoad mTtInterstialAd null");
                            if (timedOut.get()) return;
                            reportResult(adInfo, "onFullScreenVideoAdLoad mTtInterstialAd null");
                            if (callback != null) {
                                callback.onAdResult(adInfo, null, "40010 onFullScreenVideoAdLoad mTtInterstialAd null", timedOut.get(), requestCount++);
                            }
                            return;
                        }
                        reportResult(adInfo, "success");
                        AdReporter.getInstance().reportAdSuccess(adInfo, "", AdJsonHelper.buildTtFullScreenJson(ad));
                        if (timedOut.get()) return;
                        // The ad is stored and its listeners are bound only when the countdown has
                        // not fired. A late ad is reported to AdReporter but is not kept for
                        // showing.
                        ttFullScreenAd = ad;
                        bindFullScreenAdListener(ttFullScreenAd);
                        setFullScreenDownloadListener(ttFullScreenAd);
                        ready = true;
                        if (callback != null) {
                            callback.onAdResult(adInfo, self, "", timedOut.get(), requestCount++);
                        }
                    }

                    // Both cached overloads only log. Readiness is decided in
                    // onFullScreenVideoAdLoad, not when the video is cached.
                    @Override
                    public void onFullScreenVideoCached() {
                        Log.i("TT new InterstialAd onFullScreenVideoCached废弃方法");
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        Log.i("TT new InterstialAd onFullScreenVideoCached");
                    }
                });
    }

    /**
     * Safe to call repeatedly because the timer is set to null after cancelling. Once it is
     * cancelled, onFinish does not run, so timedOut stays false for this request.
     */
    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Returns at once after destroy. A non-Activity context fails with code 40008. The confirm
     * dialog setting is copied to the SDK as its dialog frame flag before the load starts.
     */
    private void loadBaiduInterstitial(Context context) {
        if (destroyed) return;
        if (!(context instanceof Activity)) {
            Log.e("百度插屏广告必须传入Activity上下文");
            cancelTimeout();
            if (timedOut.get()) return;
            reportResult(adInfo, "百度插屏广告必须传入Activity上下文");
            if (callback != null) {
                callback.onAdResult(adInfo, null, "40008 百度插屏广告必须传入Activity上下文",
                        timedOut.get(), requestCount++);
            }
            return;
        }
        AdReporter.getInstance().reportSourceRequest(adInfo);
        expressAd = new ExpressInterstitialAd(context, adInfo.getSlotId());
        expressAd.setDialogFrame(requestConfig.isShowDownloadConfirmDialog());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdFailed(int i, String s) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + s);
                if (timedOut.get()) return;
                Log.i("BD InterstialAd onAdFailed");
                reportResult(adInfo, "BD InterstialAd onAdFailed");
                if (callback != null) {
                    callback.onAdResult(adInfo, null, "BD InterstialAd onError: " + i + s, timedOut.get(), requestCount++);
                }
            }

            @Override
            public void onADLoaded() {
                Log.i("BD InterstialAd onAdReady");
                cancelTimeout();
                // The ECPM level string is parsed as a float and divided by 100, so "1500" gives
                // 15.0. A win needs that value above both ctrRate and priceLimit, and then
                // biddingSuccess receives the original string.
                boolean isBidAd = adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1;
                if (isBidAd) {
                    adInfo.setPrice(Float.parseFloat(expressAd.getECPMLevel()) / 100);
                    if (Float.parseFloat(expressAd.getECPMLevel()) / 100f > adInfo.getCtrRate() && Float.parseFloat(expressAd.getECPMLevel()) / 100f > adInfo.getPriceLimit()) {
                        adInfo.setFiltered(true);
                        expressAd.biddingSuccess(expressAd.getECPMLevel());
                    } else {
                        // On a loss, biddingFail receives the code "203" and a map holding ctrRate
                        // under "ecpm" and 1 under "adn". The callback then receives null instead
                        // of this loader.
                        HashMap<String, Object> bidFail = new HashMap<>();
                        bidFail.put("ecpm", adInfo.getCtrRate());
                        bidFail.put("adn", 1);
                        expressAd.biddingFail("203", bidFail);
                        String reason = "Bidding failure";
                        if (Float.parseFloat(expressAd.getECPMLevel()) / 100f < adInfo.getPriceLimit()) {
                            reason = "Bidding failure :竞价价格小于最低价";
                        }
                        sendNotification(false, 2);
                        AdReporter.getInstance().reportAdSuccess(adInfo, reason, AdJsonHelper.buildBaiduInterstitialJson(expressAd));
                        if (timedOut.get()) return;
                        reportResult(adInfo, reason);
                        Log.i("mBaiduInterAd onNoAD" + reason);
                        if (callback != null) {
                            callback.onAdResult(adInfo, null, "Gdt ScreenVideo onNoAD: " + reason, timedOut.get(), requestCount++);
                        }
                        return;
                    }
                }
                reportResult(adInfo, "success");
                // AdReporter receives null instead of a JSON description for the Baidu success.
                AdReporter.getInstance().reportAdSuccess(adInfo, "", null);
                if (timedOut.get()) return;
                ready = true;
                if (callback != null) {
                    callback.onAdResult(adInfo, self, "", timedOut.get(), requestCount++);
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                Log.i("BD InterstialAd onNoAd");
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + s);
                if (timedOut.get()) return;
                reportResult(adInfo, "BD InterstialAd onNoAd");
                if (callback != null) {
                    callback.onAdResult(adInfo, null, "BD InterstialAd onError: " + i + s, timedOut.get(), requestCount++);
                }
            }

            @Override
            public void onADExposed() {
                Log.i("BD InterstialAd onAdPresent");
                AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildBaiduInterstitialJson(expressAd));
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                // Cache success and failure are reported as render results. A cache failure also
                // clears self.
                if (adInfo != null) {
                    AdReporter.getInstance().reportRenderResult(adInfo, adInfo.isFiltered(), true);
                }
                Log.i("BD InterstialAd onAdCacheSuccess");
            }

            @Override
            public void onAdCacheFailed() {
                if (adInfo != null) {
                    AdReporter.getInstance().reportRenderResult(adInfo, adInfo.isFiltered(), false);
                }
                self = null;
                Log.i("BD InterstialAd onAdCacheFailed");
            }

            @Override
            public void onAdClose() {
                Log.i("BD InterstialAd onAdDismissed");
                AdReporter.getInstance().reportAdClose(adInfo, null, null, false);
                if (listener != null) {
                    listener.onAdDismissed("");
                }
            }

            @Override
            public void onADExposureFailed() {
                Log.i("BD InterstialAd onADExposureFailed");
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onAdClick() {
                Log.i("BD InterstialAd onAdClick");
                AdReporter.getInstance().reportAdClick(adInfo, (JSONObject) null);
                if (listener != null) {
                    listener.onAdClick("");
                }
            }
        });
        expressAd.load();
    }

    /**
     * Builds the API descriptor from the channel (as a string), app id, slot id, cache count and
     * DSP key, then creates an AdView with the owner app and slot ids. No explicit load call
     * appears here; results arrive through the listener below.
     */
    private void loadFenvezoInterstitial(final Context context) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        API api = new API(adInfo.getChannel() + "", adInfo.getAppId(), adInfo.getSlotId(), adInfo.getCacheCount(), adInfo.getDspKey());
        adView = new AdView(context, AdSize.InterstitialAd, adInfo.getOwnerAppId(), adInfo.getOwnerSlotId(), api);

        // The FENVEZO size is set only when both sizes are positive. It is registered statically per
        // slot id, with dp converted to px.
        if (expressWidth > 0 && expressHeight > 0 && context != null) {
            AdView.setAdSize(adInfo.getSlotId(), UIUtils.dp2px(context, expressWidth), UIUtils.dp2px(context, expressHeight));
        }
        adView.setListener(new com.fenvezo.union.AdViewListener() {
            @Override
            public void onAdReady() {
                Log.i("Fenvezo InterstialAd onAdReady");
                cancelTimeout();
                // ready and the callback run inside the posted task, so isReady returns true only
                // after the main thread has run it.
                if (timedOut.get()) return;
                // FENVEZO callbacks are moved to the main thread before they reach ready, the
                // callback or the listener.
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        ready = true;
                        if (callback != null) {
                            callback.onAdResult(adInfo, self, "", timedOut.get(), requestCount++);
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
            }

            @Override
            public void onAdClick(final String jsonStr) {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClick(jsonStr);
                        }
                    }
                });
            }

            // Unlike the other FENVEZO events, a failure is not posted to the main thread. The
            // callback runs on whichever thread the SDK used.
            @Override
            public void onAdFailed(String message) {
                cancelTimeout();
                if (timedOut.get()) return;
                reportResult(adInfo, message);
                if (callback != null) {
                    callback.onAdResult(adInfo, null, "Fenvezo Interstial " + message, timedOut.get(), requestCount++);
                }
            }

            @Override
            public void onAdSwitch() {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdSwitch();
                        }
                    }
                });
            }

            @Override
            public void onAdDismissed() {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdDismissed("");
                        }
                    }
                });
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onDialogShow() {

            }

            @Override
            public void onPlayCompleted() {

            }

            @Override
            public void onDialogDismissed() {

            }
        });
    }

    /**
     * The value 3000 passed to the SDK is its own load limit, separate from this class's
     * countdown. onTimeOut is empty, so the countdown is what ends a stalled Tanx request here.
     */
    private void loadTanxInterstitial(Context context) {
        AdReporter.getInstance().reportSourceRequest(adInfo);

        ITanxAdLoader mAdLoader = TanxSdk.getSDKManager().createAdLoader(context);
        TanxAdSlot adTanxSlot = new TanxAdSlot.Builder()
                .pid(adInfo.getSlotId())
                .build();

        mAdLoader.loadTableScreenAd(adTanxSlot, new ITanxAdLoader.OnAdLoadListener<ITanxTableScreenExpressAd>() {
            @Override
            public void onTimeOut() {

            }

            @Override
            public void onLoaded(List<ITanxTableScreenExpressAd> list) {
                cancelTimeout();
                // No ads leads to reportNoAd, whose callback receives null ad info.
                if (list == null || list.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(adInfo, "dspInfo null");
                    reportNoAd("dspInfo null");
                    return;
                }
                tanxAd = list.get(0);
                boolean isBidAd = adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1;
                if (isBidAd) {
                    // Each ad is marked a bid winner when its price is above ctrRate (bid price
                    // 1500 becomes 15.0). setPrice runs for every ad, so adInfo keeps the price of
                    // the last ad in the list.
                    for (ITanxTableScreenExpressAd ad : list) {
                        TanxBiddingInfo tanxBiddingInfo = ad.getBiddingInfo();
                        if ((float) ad.getBidInfo().getBidPrice() / 100 > adInfo.getCtrRate()) {
                            tanxBiddingInfo.setBidResult(true);
                        }
                        adInfo.setPrice((float) ad.getBidInfo().getBidPrice() / 100);
                        ad.setBiddingResult(tanxBiddingInfo);
                    }
                    // the winning ad is checked against the floor price once the bidding result comes back
                    mAdLoader.biddingResult(list, resultList -> {
                        // An empty result list is reported to AdReporter as a success with the
                        // floor-price reason, while the caller receives a no-ad result.
                        if (resultList == null || resultList.size() == 0) {
                            AdReporter.getInstance().reportAdSuccess(adInfo, "Bidding failure :竞价价格小于最低价", AdJsonHelper.buildTanxTableScreenJson(tanxAd));
                            reportNoAd("Bidding failure :竞价价格小于最低价");
                            return;
                        }
                        tanxAd = resultList.get(0);
                        // The first returned ad must also beat priceLimit. For example 15.0
                        // against a floor of 10 is marked filtered and bound, while 8.0 goes to
                        // the floor-price failure.
                        if ((float) tanxAd.getBidInfo().getBidPrice() / 100 > adInfo.getPriceLimit()) {
                            adInfo.setFiltered(true);
                            bindTanxListener(tanxAd);
                        } else {
                            sendNotification(false, 2);
                            AdReporter.getInstance().reportAdSuccess(adInfo, "Bidding failure :竞价价格小于最低价", AdJsonHelper.buildTanxTableScreenJson(tanxAd));
                            reportNoAd("Bidding failure :竞价价格小于最低价");
                        }
                    });
                } else {
                    bindTanxListener(tanxAd);
                }
            }

            @Override
            public void onError(TanxError error) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adInfo, "onNoAD: " + error.getMessage());
                if (timedOut.get()) return;
                reportResult(adInfo, "iTanxTableScreenExpressAd onNoAD" + error.getMessage());
                Log.i("iTanxTableScreenExpressAd onNoAD" + error.getMessage());
                if (adInfo.getDisplayMode() == 2) {
                    sendNotification(false, 2);
                }
                if (callback != null) {
                    callback.onAdResult(adInfo, null, "Gdt ScreenVideo onNoAD: " + error.getMessage(), timedOut.get(), requestCount++);
                }
            }
        }, 3000);
    }

    /**
     * Fails with code 40010 when the SDK returns no load manager, and with code 40009 when the
     * slot id is not a long. For example, "abc" makes Long.parseLong throw, which is caught below.
     */
    private void loadKsInterstitial() {
        AdReporter.getInstance().reportSourceRequest(adInfo);

        KsLoadManager mKsAdManager = KsAdSDK.getLoadManager();
        if (mKsAdManager == null) {
            cancelTimeout();
            if (timedOut.get()) return;
            reportResult(adInfo, "KsAdSDK.getAdManager() == null");
            if (callback != null) {
                callback.onAdResult(adInfo, null, "40010KsAdSDK.getAdManager() == null", timedOut.get(), requestCount++);
            }
            return;
        }
        long slotIdL = 0L;
        try {
            slotIdL = Long.parseLong(adInfo.getSlotId());
        } catch (Exception e) {
            cancelTimeout();
            if (timedOut.get()) return;
            reportResult(adInfo, " KsAdSDK onError: " + e.toString());
            if (callback != null) {
                callback.onAdResult(adInfo, null, "40009 KsAdSDK onError: " + e.toString(), timedOut.get(), requestCount++);
            }
            return;
        }
        KsScene kScene = new KsScene.Builder(slotIdL).build();
        // A non-empty token is passed to the scene as its bid response before the load.
        if (!TextUtils.isEmpty(adInfo.getToken())) {
            kScene.setBidResponse(adInfo.getToken());
        }
        mKsAdManager.loadInterstitialAd(kScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int i) {
                Log.i("KS interstialAd onRequestResult" + i);
            }

            @Override
            public void onError(int code, String msg) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + code + msg);
                if (timedOut.get()) return;
                Log.i("KS interstialAd onError: " + code + "-" + msg);
                reportResult(adInfo, "KS interstialAd onError: " + code + "-" + msg);
                if (callback != null) {
                    callback.onAdResult(adInfo, null, "Ks Interstial onError: " + code + msg, timedOut.get(), requestCount++);
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                cancelTimeout();
                if (list == null || list.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(adInfo, "KS interstialAd list null or empty");
                    if (timedOut.get()) return;
                    reportResult(adInfo, "KS interstialAd list null or empty");
                    if (callback != null) {
                        callback.onAdResult(adInfo, null, "40010 KS interstialAd list null or empty", timedOut.get(), requestCount++);
                    }
                    return;
                }
                ksAd = list.get(0);
                if (ksAd == null) {
                    AdReporter.getInstance().reportAdFailure(adInfo, "KS interstialAd return null");
                    if (timedOut.get()) return;
                    reportResult(adInfo, "KS interstialAd return null");
                    if (callback != null) {
                        callback.onAdResult(adInfo, null, "40010KS interstialAd return null", timedOut.get(), requestCount++);
                    }
                    return;
                }

                // Same win rule as the other sources, with the floor checked first. For example,
                // ECPM 1500 gives 15.0. A win also sends the SDK the price times 100 as the bid
                // ECPM, and no loss notification is sent in this path.
                boolean isBidAd = adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1;
                if (isBidAd) {
                    adInfo.setPrice((float) ksAd.getECPM() / 100);
                    if (ksAd.getECPM() / 100f > adInfo.getPriceLimit() && ksAd.getECPM() / 100f > adInfo.getCtrRate()) {
                        adInfo.setFiltered(true);
                        ksAd.setBidEcpm((int) (adInfo.getPrice() * 100));
                    } else {
                        String reason = "Bidding failure";
                        if (ksAd.getECPM() / 100f < adInfo.getPriceLimit()) {
                            reason = "Bidding failure :竞价价格小于最低价";
                        }
                        AdReporter.getInstance().reportAdSuccess(adInfo, reason, AdJsonHelper.buildKsInterstitialJson(ksAd));
                        if (timedOut.get()) return;
                        reportResult(adInfo, reason);
                        Log.i("KS interstialAd onNoAD" + reason);
                        if (callback != null) {
                            callback.onAdResult(adInfo, null, "KS interstialAd onNoAD: " + reason, timedOut.get(), requestCount++);
                        }
                        return;
                    }
                }
                reportResult(adInfo, "success");
                AdReporter.getInstance().reportAdSuccess(adInfo, "", AdJsonHelper.buildKsInterstitialJson(ksAd));
                if (timedOut.get()) return;
                // The interaction listener is attached after success is reported and before ready
                // is set. A late ad returns above and gets no listener.
                ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.i("KS interstialAd onAdClicked");
                        AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildKsInterstitialJson(ksAd));
                        if (listener != null) {
                            listener.onAdClick("");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        Log.i("KS interstitialAD onPageDismiss");
                        AdReporter.getInstance().reportAdClose(adInfo, null, null, false);
                        if (listener != null) {
                            listener.onAdDismissed("");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        if (listener != null) {
                            // A playback error is sent to the show listener, not to
                            // AdResultCallback, because loading has already succeeded by then.
                            listener.onAdFailed("KS interstialAd onVideoPlayError: " + code + "---" + extra);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {

                    }

                    @Override
                    public void onVideoPlayStart() {

                    }

                    @Override
                    public void onSkippedAd() {
                        Log.i("KS interstialAd onSkippedAd");
                    }

                    @Override
                    public void onAdShow() {
                        Log.i("KS interstialAd onAdPresent");
                        AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildKsInterstitialJson(ksAd));
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i("KS interstitialAD onAdClosed");
                    }
                });
                ready = true;
                if (callback != null) {
                    callback.onAdResult(adInfo, self, "", timedOut.get(), requestCount++);
                }
            }
        });
    }

    /**
     * Clears ready and stamps the request time, then chooses a loader by source. The try covers
     * only the synchronous dispatch. Exceptions thrown later inside SDK listener callbacks are not
     * caught here.
     */
    private void loadByDsp(Context context) {
        try {
            ready = false;
            adInfo.markRequestTime();
            switch (adInfo.getAdSource()) {
                case FENVEZO:
                    loadFenvezoInterstitial(context);
                    break;
                case GDT:
                    if (!(context instanceof Activity)) {
                        cancelTimeout();
                        if (timedOut.get()) return;
                        reportResult(adInfo, "GDT InsertAd 需要传入activity类型context参数");
                        if (callback != null) {
                            callback.onAdResult(adInfo, null, "40008 GDT InsertAd 需要传入activity类型context参数", timedOut.get(), requestCount++);
                        }
                        return;
                    }
                    loadGdtInterstitial(context);
                    break;
                case KUAISHOU:
                    loadKsInterstitial();
                    break;
                case TOUTIAO:
                    // TOUTIAO styles 4 and 5 use the full-screen video path and need an Activity,
                    // failing with code 40008 otherwise. Every other style uses the express path.
                    if (adInfo.getStyle() == 4 || adInfo.getStyle() == 5) {
                        if (!(context instanceof Activity)) {
                            cancelTimeout();
                            if (timedOut.get()) return;
                            reportResult(adInfo, " Toutiao new InsertAd 需要传入activity类型context参数");
                            if (callback != null) {
                                callback.onAdResult(adInfo, null, "40008 Toutiao new InsertAd 需要传入activity类型context参数", timedOut.get(), requestCount++);
                            }
                            return;
                        }
                        loadTtFullScreenAd(context);
                    } else {
                        loadTtExpressAd(context);
                    }
                    break;
                case BAIDU:
                    loadBaiduInterstitial(context);
                    break;
                case TANX:
                    loadTanxInterstitial(context);
                    break;
                default:
                    // An unsupported source gets code 40006. No reportResult entry is written for
                    // it.
                    cancelTimeout();
                    if (timedOut.get()) return;
                    if (callback != null) {
                        callback.onAdResult(adInfo, null, "40006 不可用的dsp广告位", timedOut.get(), requestCount++);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends show, bar-click and close events of a TOUTIAO full-screen ad to AdReporter and the
     * listener. Video completion and skip are only logged.
     */
    private void bindFullScreenAdListener(final TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("TT new InterstialAd onAdShow");
                AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildTtFullScreenJson(ad));
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("TT new InterstialAd onAdVideoBarClick");
                AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildTtFullScreenJson(ad));
                if (listener != null) {
                    listener.onAdClick("");
                }
            }

            @Override
            public void onAdClose() {
                Log.i("TT new InterstialAd onAdDismissed");
                AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildTtFullScreenJson(ad), null, false);
                if (listener != null) {
                    listener.onAdDismissed("");
                }
            }

            @Override
            public void onVideoComplete() {
                Log.i("TT new InterstialAd onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TT new InterstialAd onSkippedVideo");
            }
        });
    }

    /**
     * Shows the first ad found, in the order FENVEZO, GDT, express, Kuaishou, Baidu, Tanx. It
     * reports a failure only when none is held.
     */
    public void showAd(Activity activity) {
        // ready is cleared before the attempt, so isReady returns false afterwards even if nothing
        // could be shown.
        ready = false;
        if (adView != null) {
            adView.showInterstialAdByPopup(109);
        } else if (gdtAd != null) {
            gdtAd.show(activity);
        } else if (ttExpressAd != null) {
            ttExpressAd.showInteractionExpressAd(activity);
        } else if (ksAd != null) {
            ksAd.showInterstitialAd(activity, null);
        } else if (expressAd != null) {
            expressAd.show(activity);
        } else if (tanxAd != null) {
            tanxAd.showAd(activity);
        } else {
            if (listener != null) {
                listener.onAdFailed("展示失败");
            }
        }
    }

    /**
     * Only the first non-null ad in this order is released. TOUTIAO express and FENVEZO views are
     * destroyed through their SDK, GDT is closed and destroyed, and the others are only set to
     * null. The listeners and the countdown are then cleared, so no further callbacks reach the
     * caller.
     */
    public void destroy() {
        destroyed = true;
        if (adView != null) {
            adView.onDestroyAd();
        } else if (ttExpressAd != null) {
            ttExpressAd.destroy();
        } else if (gdtAd != null) {
            gdtAd.close();
            gdtAd.destroy();
        } else if (ttFullScreenAd != null) {
            ttFullScreenAd = null;
        } else if (ksAd != null) {
            ksAd = null;
        } else if (expressAd != null) {
            expressAd = null;
        } else if (tanxAd != null) {
            tanxAd = null;
        }
        listener = null;
        callback = null;
        cancelTimeout();
    }

    /**
     * Logs the flag each time it is read.
     */
    public boolean isReady() {
        Log.i("isInterstialAdOk: " + ready);
        return ready;
    }

    /**
     * Each call appends one AdFailureInfo to records, carrying the owner ids, message, source
     * name, loop type, strategy sort and current price, with the slot id as extra info. Nothing is
     * recorded once the countdown has fired, except through startTimeout's own call, which runs
     * before the flag is set.
     */
    private void reportResult(AdLoopRequestInfo.AdSourceItem info, String msg) {
        if (timedOut.get()) return;
        AdFailureInfo fail = new AdFailureInfo(info.getOwnerAppId(), info.getOwnerSlotId(),
                msg, info.getAdSource().getName(),
                info.getLoopType(), info.getStrategySort(), info.getPrice());
        // Status is 1 only for the exact message "success". Every other message, including
        // "Timeout", gets 0.
        fail.setStatus(msg.equals("success") ? 1 : 0);
        fail.setExtraInfo(info.getSlotId());
        if (records == null) {
            records = new ArrayList<>();
        }
        records.add(fail);
    }


    public AdLoopRequestInfo.AdSourceItem getAdInfo() {
        return adInfo;
    }

    /**
     * Price is sent in cents after truncation, so 8.05 becomes 805. A loss also sends the given
     * reason code and the literal "WinAdnID". The method does nothing when gdtAd or adInfo is
     * null.
     */
    public void sendNotification(boolean isWin, int reason) {
        if (gdtAd == null || adInfo == null) return;
        if (!isWin) {
            gdtAd.sendLossNotification((int) (adInfo.getPrice() * 100), reason, "WinAdnID");
        } else {
            gdtAd.sendWinNotification((int) (adInfo.getPrice() * 100));
        }
    }

    /**
     * Used by the Tanx paths. The callback receives null ad info and a null loader, and nothing
     * happens once the countdown has fired.
     */
    private void reportNoAd(String msg) {
        if (timedOut.get()) return;
        reportResult(adInfo, msg);
        Log.i("iTanxTableScreenExpressAd onNoAD" + msg);
        if (callback != null) {
            callback.onAdResult(null, null, msg, timedOut.get(), requestCount++);
        }
    }

    /**
     * A null ad is reported as "dspInfo null". Otherwise show, click, close and error listeners
     * are attached before success is reported, then ready is set and the callback receives this
     * loader.
     */
    private void bindTanxListener(final ITanxTableScreenExpressAd tanx) {
        if (tanx == null) {
            AdReporter.getInstance().reportAdFailure(adInfo, "dspInfo null");
            reportNoAd("dspInfo null");
            return;
        }
        tanx.setOnTableScreenAdListener(new ITanxTableScreenExpressAd.OnTableScreenAdListener() {
            @Override
            public void onAdShow(ITanxAd iTanxAd) {
                Log.i("iTanxTableScreenExpressAd onADExposure");
                AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildTanxTableScreenJson(tanx));
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked(TanxAdView view, ITanxAd ad) {
                Log.i("iTanxTableScreenExpressAd onADClicked");
                AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildTanxTableScreenJson(tanx));
                if (listener != null) {
                    listener.onAdClick("");
                }
            }

            @Override
            public void onAdClose() {
                Log.i("iTanxTableScreenExpressAd onADClosed");
                AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildTanxTableScreenJson(tanx), null, false);
                if (listener != null) {
                    listener.onAdDismissed("");
                }
            }

            // An error after loading cancels the countdown and, unless it has already fired,
            // records the failure and sends another result to the callback with a null loader.
            @Override
            public void onError(TanxError error) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adInfo, "onNoAD: " + error.getMessage());
                if (timedOut.get()) return;
                reportResult(adInfo, "iTanxTableScreenExpressAd onNoAD" + error.getMessage());
                Log.i("iTanxTableScreenExpressAd onNoAD" + error.getMessage());
                if (adInfo.getDisplayMode() == 2) {
                    sendNotification(false, 2);
                }
                if (callback != null) {
                    callback.onAdResult(adInfo, null, "Gdt ScreenVideo onNoAD: " + error.getMessage(), timedOut.get(), requestCount++);
                }
            }
        });
        AdReporter.getInstance().reportAdSuccess(adInfo, "", AdJsonHelper.buildTanxTableScreenJson(tanx));
        if (timedOut.get()) return;
        reportResult(adInfo, "success");
        ready = true;
        if (callback != null) {
            callback.onAdResult(adInfo, self, "success", timedOut.get(), requestCount++);
        }
    }

    /**
     * Every media callback is empty. The method only registers a listener on the GDT ad before it
     * is reported ready.
     */
    private void setGdtMediaListener(UnifiedInterstitialAD ad) {
        ad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long duration) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError(AdError error) {

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }
        });
    }

    private void setTtExpressDownloadListener(TTNativeExpressAd ad) {
        if (ad != null) {
            // only download-type ads report download progress
            if (ad.getInteractionType() != 4) {
                return;
            }
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    // The comparison skips writing a status that is already current. Every
                    // download callback only updates downloadStatus.
                    if (downloadStatus != AdConstants.STATUS_ACTIVE) {
                        downloadStatus = AdConstants.STATUS_ACTIVE;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    if (downloadStatus != AdConstants.STATUS_PAUSED) {
                        downloadStatus = AdConstants.STATUS_PAUSED;
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    if (downloadStatus != AdConstants.STATUS_FAILED) {
                        downloadStatus = AdConstants.STATUS_FAILED;
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (downloadStatus != AdConstants.STATUS_FINISHED) {
                        downloadStatus = AdConstants.STATUS_FINISHED;
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (downloadStatus != AdConstants.STATUS_INSTALLED) {
                        downloadStatus = AdConstants.STATUS_INSTALLED;
                    }
                }
            });
        }
    }

    private void setFullScreenDownloadListener(final TTFullScreenVideoAd ad) {
        // Unlike the express path, this listener is attached without checking the ad's interaction
        // type, and each event is also logged.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i("TT new InterstialAd onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                Log.i("TT new InterstialAd onDownloadActive");
                if (downloadStatus != AdConstants.STATUS_ACTIVE) {
                    downloadStatus = AdConstants.STATUS_ACTIVE;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                Log.i("TT new InterstialAd onDownloadPaused");
                if (downloadStatus != AdConstants.STATUS_PAUSED) {
                    downloadStatus = AdConstants.STATUS_PAUSED;
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                Log.i("TT new InterstialAd onDownloadFailed");
                if (downloadStatus != AdConstants.STATUS_FAILED) {
                    downloadStatus = AdConstants.STATUS_FAILED;
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i("TT new InterstialAd onDownloadFinished");
                if (downloadStatus != AdConstants.STATUS_FINISHED) {
                    downloadStatus = AdConstants.STATUS_FINISHED;
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i("TT new InterstialAd onInstalled");
                if (downloadStatus != AdConstants.STATUS_INSTALLED) {
                    downloadStatus = AdConstants.STATUS_INSTALLED;
                }
            }
        });
    }

    /**
     * Replaces the event listener. It can be called after destroy, which had set the listener to
     * null.
     */
    public void setListener(AdViewListener adListener) {
        this.listener = adListener;
    }

    /**
     * The owner's weight gives the timeout in seconds, or the owner's price for group type 1. For
     * example, weight 1.5 gives 1500 ms, and 0 falls back to 2000 ms.
     */
    private void startTimeout(final AdLoopRequestInfo.AdSourceItem info) {
        if (info == null) return;
        double price = info.getOwner().getWeight();
        if (info.getGroupType() == 1) {
            price = info.getOwner().getPrice();
        }
        // value is in seconds; 0 falls back to 2 seconds
        long timeout = price == 0 ? 2000 : (long) (price * 1000);
        // Ticks every 100 ms but ignores them, so only onFinish matters.
        timeoutTimer = new CountDownTimer(timeout, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The Timeout entry is recorded before timedOut is set, because reportResult
                // returns early once the flag is true. Setting the flag first would drop this
                // record.
                reportResult(info, "Timeout");
                timedOut.set(true);
                if (callback != null) {
                    callback.onAdResult(info, null, "40000Timeout", timedOut.get(), requestCount++);
                }
            }
        };
        timeoutTimer.start();
    }

    /**
     * Attaches an empty video listener only for image modes 5 and 15. Other modes return without a
     * listener.
     */
    private void bindTtVideoListener(TTNativeExpressAd ad) {
        if (ad != null) {
            // only video image modes get a video listener
            if (ad.getImageMode() != 5
                    && ad.getImageMode() != 15) {
                return;
            }
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(int code, int message) {

                }

                @Override
                public void onVideoAdStartPlay() {

                }

                @Override
                public void onVideoAdPaused() {

                }

                @Override
                public void onVideoAdContinuePlay() {

                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoAdComplete() {

                }

                @Override
                public void onClickRetry() {

                }
            });
        }
    }

    /**
     * Returns without changes for a null or finishing Activity. Unlike showAd, this method can
     * show a TOUTIAO full-screen ad and GDT style 5, and it calls a different FENVEZO show method.
     */
    public void showInterstitial(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        ready = false;
        if (adView != null) {
            adView.showInterstialAd(108);
        } else if (gdtAd != null && gdtAd.isValid()) {
            if (adInfo.getStyle() == 4) {
                gdtAd.show(activity);
            } else if (adInfo.getStyle() == 5) {
                gdtAd.showFullScreenAD(activity);
            }
        } else if (ttFullScreenAd != null) {
            ttFullScreenAd.showFullScreenVideoAd(activity);
        } else if (ttExpressAd != null) {
            ttExpressAd.showInteractionExpressAd(activity);
        } else if (ksAd != null) {
            // Sound is enabled, and landscape mode is requested only when the Activity's requested
            // orientation is landscape.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true)
                    .showLandscape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    .build();
            ksAd.showInterstitialAd(activity, playConfig);
        } else if (expressAd != null) {
            expressAd.show(activity);
        } else if (tanxAd != null) {
            tanxAd.showAd(activity);
        } else {
            if (listener != null) {
                listener.onAdFailed("展示失败");
            }
        }
    }
}
