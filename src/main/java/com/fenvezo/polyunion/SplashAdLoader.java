/*
 * Requests one splash ad for a single source item and reports the outcome through
 * AdLifecycleListener.onAdResult. A success carries an AdViewHolder wrapping the shared
 * FrameLayout container; a failure carries a null holder and a reason text. The constructor starts
 * a deadline timer, then initView runs on a background executor, builds the container and
 * dispatches on the item's AdSource to one load method. Most network callbacks cancel the timer,
 * record an AdFailureInfo through addResult, report to AdReporter and forward show, click and
 * dismiss events to the AdViewListener. All these paths share the timedOut flag, the sequence
 * counter and the results list, and release tears down whatever was created.
 */
package com.fenvezo.polyunion;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.SplashClickEyeManager;
import com.fenvezo.polyunion.util.UIUtils;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.SplashClickEyeListener;
import com.fenvezo.union.API;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.AdView;
import com.fenvezo.union.VideoPlayListener;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.ad.express.splash.ITanxSplashExpressAd;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SplashAdLoader {
    /**
     * Only the deadline timer's onFinish sets this to true. Once it is set, addResult stops
     * recording and the failure paths return before reporting. Several success paths still report,
     * passing true as the timeout argument.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * Created by showSkipButton. FailRunnable removes it from the container when the AdView splash
     * reports a failure.
     */
    TextView skipText;
    /**
     * Seconds shown on the skip button. countdownRunnable lowers it and nothing here resets it, so
     * a second showSkipButton on the same loader starts from the remaining value.
     */
    private int countdown = 5;
    private Handler mainHandler;
    /**
     * Set to this in the constructor and handed to each AdViewHolder as its ad entity.
     */
    private SplashAdLoader self;
    AdLoopRequestInfo.AdSourceItem adInfo;
    /**
     * Deadline for the whole request, started in startTimeout. cancelTimer cancels it and sets it
     * to null, so a second cancel does nothing.
     */
    private CountDownTimer countdownTimer;
    /**
     * Guards the CSJSplashAd show callback so the show is reported and forwarded only the first
     * time it fires.
     */
    private boolean adShown;
    private TTAdNative toutiaoNative;
    AdLifecycleListener lifecycleListener;
    private SplashAD gdtSplashAd;
    private AdRequestConfig requestConfig;
    AdViewListener adListener;
    /**
     * Size requested by the caller. loadFenvezo applies it to AdView only when both values are
     * positive, and loadToutiao passes it as the accepted image size.
     */
    private int width = 0, height = 0;
    /**
     * AdFailureInfo entries appended by addResult. This is the caller's list when one was passed,
     * otherwise a list created on the first record.
     */
    private List<AdFailureInfo> results;
    /**
     * Latest download state, written by the CSJSplashAd download listener set up in
     * bindDownloadListener.
     */
    private int downloadStatus = AdConstants.STATUS_NONE;
    /**
     * Created only in loadFenvezo, so getMaterialType and the skip-button decision in ShowRunnable
     * depend on that branch having run.
     */
    AdView adView;
    /**
     * Passed to each onAdResult call and then advanced, so the first result carries 0 and the next
     * carries 1, whether it comes from the timeout or from a network callback.
     */
    int sequence = 0;
    private SplashAd baiduSplashAd;
    private ITanxAdLoader tanxLoader;

    // 跳过按钮的倒计时
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run lowers countdown and shows the new value. Starting from 5, the first run
            // comes one second after showSkipButton and shows 跳过 4; the fifth run shows 跳过 0 and
            // stops rescheduling. Removing before postDelayed keeps at most one copy queued.
            countdown--;
            skipText.setText("跳过 " + countdown);
            if (countdown <= 0) {
                mainHandler.removeCallbacks(this);
            } else {
                mainHandler.removeCallbacks(this);
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    // 继续倒计时
    void postCountdown() {
        // Called from SplashViewListener.onDialogDismissed. The next tick comes one second later
        // and continues from the value that removeCountdown left.
        mainHandler.postDelayed(countdownRunnable, 1000);
    }

    // 暂停倒计时
    void removeCountdown() {
        // Called from SplashViewListener.onDialogShow. countdown keeps its value, so postCountdown
        // resumes from it.
        mainHandler.removeCallbacks(countdownRunnable);
    }

    public List<AdFailureInfo> getResults() {
        return results;
    }

    public AdLoopRequestInfo.AdSourceItem getAdInfo() {
        return adInfo;
    }

    /**
     * Created in initView before any load method runs. Each branch clears it and adds its own ad
     * view, and every success holder wraps it.
     */
    FrameLayout container;

    /**
     * The network callbacks call this before they check timedOut, so once a result arrives the
     * deadline can no longer fire. onFinish may already have run, which is why the flag is still
     * checked afterwards.
     */
    public void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void release(Context mContext) {

        if (mainHandler != null) {
            // Passing null clears every pending runnable and message, which stops the skip
            // countdown and any queued dismissRunnable.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (null != adView) {
            adView.onDestroyAd();
        }
        if (gdtSplashAd != null) {
            gdtSplashAd = null;
        }
        if (toutiaoNative != null) {
            toutiaoNative = null;
        }
        if (baiduSplashAd != null) {
            baiduSplashAd.destroy();
        }
        if (tanxLoader != null) {
            tanxLoader.destroy();
            tanxLoader = null;
        }
        cancelTimer();
        // This runs even when no CSJ ad was loaded. The Context is used only to reach the
        // SplashClickEyeManager instance.
        SplashClickEyeManager.getInstance(mContext).clearCSJSplashStaticData();

    }


    public SplashAdLoader(final Activity activity, AdLifecycleListener lifecycleListener, AdRequestConfig splashParams, AdLoopRequestInfo.AdSourceItem info, List<AdFailureInfo> results, int width, int height, AdViewListener adListener) {
        // When the activity is null or finishing, or info is null, the whole body is skipped. No
        // timer starts, no request is made, no result is reported and mainHandler stays null.
        if (null != activity && !activity.isFinishing() && null != info) {
            this.lifecycleListener = lifecycleListener;
            this.requestConfig = splashParams;
            this.adListener = adListener;
            this.adInfo = info;
            mainHandler = new Handler(Looper.getMainLooper());
            this.results = results;
            this.width = width;
            this.height = height;
            // The request time and the timer both start on the caller's thread before any
            // background work, so the deadline counts from construction rather than from when
            // initView runs.
            this.adInfo.markRequestTime();
            self = this;
            startTimeout(adInfo);
            BackgroundExecutor.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    initView(activity);
                }
            });
        }
    }

    /**
     * Reports success as soon as the AdView is in the container, before the ad has shown or
     * failed, and leaves the deadline timer running. Later events arrive through
     * SplashViewListener; its onAdFailed cancels the timer and makes FailRunnable report a second
     * result with a null holder.
     */
    private void loadFenvezo(Context activity) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        // The channel becomes text by concatenation with an empty string. App id, slot id, cache
        // count and DSP key go into API unchanged.
        API api = new API(adInfo.getChannel() + "", adInfo.getAppId(), adInfo.getSlotId(), adInfo.getCacheCount(), adInfo.getDspKey());
        adView = new AdView(activity, AdSize.SplashAd, adInfo.getOwnerAppId(), adInfo.getOwnerSlotId(), api);
        // The size is set on AdView statically, keyed by slot id, and only when both dimensions
        // are positive. A width or height of 0 leaves the AdView default.
        if (width > 0 && height > 0) {
            //adroi的自定义开屏大小
            AdView.setAdSize(adInfo.getSlotId(), width, height);
        }
        adView.setVideoListener(new VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayPause() {

            }

            @Override
            public void onVideoError() {

            }
        });
        // The listener keeps the Context passed in here, and ShowRunnable later uses that Context
        // to build the skip button.
        adView.setListener(new SplashAdLoader$SplashViewListener(this, activity));
        container.removeAllViews();
        container.addView(adView);
        AdViewHolder adViewHolder = new AdViewHolder();
        adViewHolder.setAdEntity(self);
        adViewHolder.setContainer(container);
        adViewHolder.setTag(adView);
        lifecycleListener.onAdResult(adInfo, adViewHolder, "", timedOut.get(), sequence++);
    }

    /**
     * The listener is built before the request. If the context is null, the method returns without
     * loading or reporting, and the deadline timer later reports a timeout.
     */
    private void loadBaidu(Context activity) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        SplashInteractionListener baiduSplashListener = new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                Log.i("BaiduSDK SplashAd onAdDismissed");
                AdReporter.getInstance().reportAdClose(adInfo, null, null, false);
                adListener.onAdDismissed("");
            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK SplashAd onLpClosed");
            }

            @Override
            public void onAdPresent() {
                Log.i("BaiduSDK SplashAd onAdPresent");
                AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildBaiduSplashJson(baiduSplashAd));
                adListener.onAdShow();
            }


            @Override
            public void onAdClick() {
                Log.i("BaiduSDK SplashAd onAdClick");
                AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildBaiduSplashJson(baiduSplashAd));
                adListener.onAdClick("");
            }


            @Override
            public void onAdFailed(String reason) {
                // A null reason is replaced by fixed text, so the log, report and result strings
                // are never built from null.
                if (reason == null) {
                    reason = "40004BaiduSDK SplashAd onAdFailed";
                }
                Log.i("BaiduSDK SplashAd onAdFailed: " + reason);
                // The failure goes to AdReporter even after a timeout; only addResult and
                // onAdResult are skipped in that case.
                cancelTimer();
                AdReporter.getInstance().reportAdFailure(adInfo, reason);
                if (timedOut.get()) {
                    return;
                }
                addResult(adInfo, "BaiduSDK SplashAd onAdFailed: " + reason);
                lifecycleListener.onAdResult(adInfo, null, reason, timedOut.get(), sequence++);
            }

            @Override
            public void onADLoaded() {
                Log.i("BaiduSDK SplashAd onADLoaded");
                cancelTimer();
                // Bidding is handled here only when display mode is 2, group type is 1 and an ECPM
                // level exists. The level is parsed as a number and divided by 100, so "1500"
                // gives 15.0. With a limit of 12.0 the ad is marked filtered and falls through to
                // success; with a limit of 20.0 biddingFail is sent and a no-ad result is
                // reported. A non-numeric level makes Float.parseFloat throw
                // NumberFormatException.
                if (adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1
                        && !TextUtils.isEmpty(baiduSplashAd.getECPMLevel())) {//需要自行处理竞价结果
                    adInfo.setPrice(Float.parseFloat(baiduSplashAd.getECPMLevel()) / 100f);
                    if (Float.parseFloat(baiduSplashAd.getECPMLevel()) / 100f > adInfo.getPriceLimit()) {
                        adInfo.setFiltered(true);
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("ecpm", adInfo.getPriceLimit());
                        hashMap.put("adn", 1);
                        baiduSplashAd.biddingFail("203", hashMap);
                        String reason = "Bidding failure :竞价价格小于最低价";
                        AdReporter.getInstance().reportAdSuccess(adInfo, reason, AdJsonHelper.buildBaiduSplashJson(baiduSplashAd));
                        if (timedOut.get()) {
                            return;
                        }
                        addResult(adInfo, reason);
                        if (lifecycleListener != null) {
                            lifecycleListener.onAdResult(adInfo, null, "onNoAD: " + reason, timedOut.get(), sequence++);
                        }
                        return;
                    }
                } else {
                    // Every other case, including non-bidding modes and an empty level, calls
                    // biddingSuccess with the raw level string.
                    baiduSplashAd.biddingSuccess(baiduSplashAd.getECPMLevel());
                }
                addResult(adInfo, "success");
                AdReporter.getInstance().reportAdSuccess(adInfo, "", AdJsonHelper.buildBaiduSplashJson(baiduSplashAd));
                // Success is recorded and reported before this check, but the holder and
                // onAdResult depend on container being set.
                if (container != null) {
                    AdViewHolder adViewHolder = new AdViewHolder();
                    adViewHolder.setAdEntity(self);
                    adViewHolder.setContainer(container);
                    adViewHolder.setTag(baiduSplashAd);
                    lifecycleListener.onAdResult(adInfo, adViewHolder, "", timedOut.get(), sequence++);
                }
            }

            @Override
            public void onAdCacheFailed() {
                Log.i("BaiduSDK SplashAd onAdCacheFailed");
            }

            @Override
            public void onAdCacheSuccess() {
                Log.i("BaiduSDK SplashAd onAdCacheSuccess");
            }

        };
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Extras are passed as strings. use_dialog_frame mirrors the download-confirm setting of
        // requestConfig.
        builder.addExtra("timeout", "4200");
        builder.addExtra("displayDownloadInfo", "true");
        if (requestConfig.isShowDownloadConfirmDialog()) {
            builder.addExtra("use_dialog_frame", "true");
        } else {
            builder.addExtra("use_dialog_frame", "false");
        }
        if (activity == null) {
            return;
        }
        baiduSplashAd = new SplashAd(activity, adInfo.getSlotId(), builder.build(), baiduSplashListener);
        baiduSplashAd.load();
    }

    private void loadKuaishou(final Context activity) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        KsLoadManager mKsLoadManager = KsAdSDK.getLoadManager();
        if (null != mKsLoadManager) {
            // Long.parseLong throws for a non-numeric slot id. The exception propagates into the
            // catch in initView, so no result is reported and the deadline timer ends the request.
            KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getSlotId())).build();
            // A non-empty token is passed as the bid response for this request.
            if (!TextUtils.isEmpty(adInfo.getToken())) {
                scene.setBidResponse(adInfo.getToken());
            }
            mKsLoadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.i("KS SplashAd onError");
                    cancelTimer();
                    AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + code + msg);
                    if (timedOut.get()) {
                        return;
                    }
                    addResult(adInfo, "onError: " + code + msg);
                    lifecycleListener.onAdResult(adInfo, null, "onError: " + code + msg, timedOut.get(), sequence++);
                }

                @Override
                public void onSplashScreenAdLoad(final KsSplashScreenAd ksSplashScreenAd) {
                    cancelTimer();
                    // The timer is already cancelled at this point, so when activity is null
                    // neither a result nor a timeout follows.
                    if (activity == null) {
                        return;
                    }
                    if (null == ksSplashScreenAd) {
                        AdReporter.getInstance().reportAdFailure(adInfo, "onSplashScreenAdLoad: null");
                        if (timedOut.get()) {
                            return;
                        }
                        addResult(adInfo, "onSplashScreenAdLoad: null");
                        lifecycleListener.onAdResult(adInfo, null, "40004 onSplashScreenAdLoad: null", timedOut.get(), sequence++);
                        return;
                    }
                    // In bidding mode the ECPM is divided by 100, so 1500 gives 15.0. Above the
                    // price limit the ad is marked filtered and setBidEcpm receives the price
                    // times 100, here 1500. Otherwise a no-ad result is reported with the
                    // bidding-failure reason.
                    if (adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1) {//需要自行处理竞价结果
                        adInfo.setPrice(ksSplashScreenAd.getECPM() / 100f);
                        if (ksSplashScreenAd.getECPM() / 100f > adInfo.getPriceLimit()) {
                            ksSplashScreenAd.setBidEcpm((int) (adInfo.getPrice() * 100));
                            adInfo.setFiltered(true);
                        } else {
                            String reason = "Bidding failure :竞价价格小于最低价";
                            AdReporter.getInstance().reportAdSuccess(adInfo, reason, AdJsonHelper.buildKsSplashJson(ksSplashScreenAd));
                            if (timedOut.get()) {
                                return;
                            }
                            addResult(adInfo, reason);
                            if (lifecycleListener != null) {
                                lifecycleListener.onAdResult(adInfo, null, "onNoAD: " + reason, timedOut.get(), sequence++);
                            }
                            return;
                        }
                    }

                    Log.i("KS SplashAd onSplashScreenAdLoad");
                    addResult(adInfo, "success");
                    // The success path does not return on timeout. In that case addResult records
                    // nothing, AdReporter gets "Timeout" as its reason and onAdResult still fires
                    // with true.
                    AdReporter.getInstance().reportAdSuccess(adInfo, timedOut.get() ? "Timeout" : "", AdJsonHelper.buildKsSplashJson(ksSplashScreenAd));
                    // These interaction callbacks call adListener directly on the SDK's callback
                    // thread. A show error is forwarded as onAdFailed with the code and the extra
                    // text.
                    final View view = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdShowError(int i, String s) {
                            Log.i("KS SplashAd: onAdShowError");
                            adListener.onAdFailed("code: " + i + " extra: " + s);
                        }

                        @Override
                        public void onAdShowEnd() {
                            Log.i("KS SplashAd: onAdShowEnd");
                            adListener.onAdDismissed("");
                        }

                        @Override
                        public void onAdShowStart() {
                            Log.i("KS SplashAd: onAdShowStart");
                            AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildKsSplashJson(ksSplashScreenAd));
                            adListener.onAdShow();
                        }

                        @Override
                        public void onAdClicked() {
                            Log.i("KS SplashAd: onAdClicked");
                            AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildKsSplashJson(ksSplashScreenAd));
                            adListener.onAdClick("");
                        }

                        @Override
                        public void onSkippedAd() {
                            Log.i("kuaishou SplashAd: onSkippedAd");
                            AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildKsSplashJson(ksSplashScreenAd), null, false);
                            adListener.onAdDismissed("callback:onSkippedAd");
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            Log.i("kuaishou onDownloadTipsDialogShow");
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            Log.i("kuaishou onDownloadTipsDialogDismiss");
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                            Log.i("kuaishou onDownloadTipsDialogCancel");
                        }
                    });
                    container.removeAllViews();
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    container.addView(view);
                    AdViewHolder adViewHolder = new AdViewHolder();
                    adViewHolder.setAdEntity(self);
                    adViewHolder.setContainer(container);
                    adViewHolder.setTag(view);
                    // The container fades in from transparent to opaque over 200 ms, started
                    // before the result is delivered.
                    ObjectAnimator.ofFloat(container, "alpha", 0.0f, 1.0f).setDuration(200).start();
                    lifecycleListener.onAdResult(adInfo, adViewHolder, "", timedOut.get(), sequence++);
                }

                @Override
                public void onRequestResult(int i) {

                }
            });
        } else {
            // Without a load manager the request fails at once. reportAdFailure names Timeout if
            // the deadline has already passed, and onAdResult is called without the usual timeout
            // check.
            cancelTimer();
            AdReporter.getInstance().reportAdFailure(adInfo, timedOut.get() ? "Timeout" : "KsAdSDK.getAdManager() == null");
            addResult(adInfo, " KsAdSDK.getAdManager() == null");
            lifecycleListener.onAdResult(adInfo, null, "40007 KsAdSDK.getAdManager() == null", timedOut.get(), sequence++);
        }
    }

    private void loadToutiao(Context activity) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        Log.i("start request tt splash ad ");
        toutiaoNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Click-eye support is switched off before loading. setupClickEye later registers the
        // listener and the splash info for the rendered ad.
        SplashClickEyeManager.getInstance(activity).setSupportSplashClickEye(false);
        // The express view size comes from requestConfig in dp, and only one ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getSlotId()) //广告代码位 ID
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(requestConfig.getWidthDp(), requestConfig.getHeightDp()) //模板view大小, 需要开发者自己传入，单位dp
                .setSupportDeepLink(true) // 是否支持 DeepLink
                .setAdCount(1)
                .setUserID("")
                .setMediaExtra("")
                .build();
        //请求广告
        toutiaoNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            // The result is delivered on render success, not on load success, which does nothing
            // here.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                cancelTimer();
                if (null == csjSplashAd) {
                    AdReporter.getInstance().reportAdFailure(adInfo, "onSplashAdLoad: ttSplashAd null");
                    if (timedOut.get()) {
                        return;
                    }
                    addResult(adInfo, "onSplashAdLoad: ttSplashAd null");
                    lifecycleListener.onAdResult(adInfo, null, "40004onSplashAdLoad: ttSplashAd null", timedOut.get(), sequence++);
                    return;
                }
                Log.i("TT SplashAd onSplashAdLoad");
                addResult(adInfo, "success");
                AdReporter.getInstance().reportAdSuccess(adInfo, "", AdJsonHelper.buildCsjSplashJson(csjSplashAd));
                View splashView = csjSplashAd.getSplashView();
                // Click-eye setup needs an Activity, so it is skipped when a plain Context was
                // passed.
                if (activity instanceof Activity) {
                    setupClickEye(((Activity) activity), csjSplashAd, splashView);
                }
                if (container != null) {
                    container.removeAllViews();
                    container.addView(splashView);
                    AdViewHolder adViewHolder = new AdViewHolder();
                    adViewHolder.setAdEntity(self);
                    adViewHolder.setContainer(container);
                    // The holder's tag is the TTAdNative instance, not the CSJSplashAd.
                    adViewHolder.setTag(toutiaoNative);
                    lifecycleListener.onAdResult(adInfo, adViewHolder, "", timedOut.get(), sequence++);
                }
                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd p0) {
                        Log.i("TT SplashAd onAdShow");
                        if (!adShown) {
                            adShown = true;
                            AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildCsjSplashJson(p0));
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd p0) {
                        Log.i("TT SplashAd onAdClicked");
                        AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildCsjSplashJson(p0));
                        adListener.onAdClick("");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd p0, int p1) {
                        Log.i("TT SplashAd onAdSkip");
                        AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildCsjSplashJson(p0), null, false);
                        adListener.onAdDismissed("");
                    }
                });

                // Like the interaction listener above, this is attached after onAdResult has
                // already been called.
                bindDownloadListener(csjSplashAd);
            }


            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load and render failures are handled the same way: cancel the timer, report to
                // AdReporter, then record and report only if the deadline has not passed.
                Log.i("TT SplashAd onError: " + csjAdError.getCode() + csjAdError.getMsg());
                cancelTimer();
                AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + csjAdError.getCode() + csjAdError.getMsg());
                if (timedOut.get()) {
                    return;
                }
                addResult(adInfo, "TT SplashAd onError: " + csjAdError.getCode() + csjAdError.getMsg());
                lifecycleListener.onAdResult(adInfo, null, "onError: " + csjAdError.getCode() + csjAdError.getMsg(), timedOut.get(), sequence++);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.i("TT SplashAd onError: " + csjAdError.getCode() + csjAdError.getMsg());
                cancelTimer();
                AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + csjAdError.getCode() + csjAdError.getMsg());
                if (timedOut.get()) {
                    return;
                }
                addResult(adInfo, "TT SplashAd onError: " + csjAdError.getCode() + csjAdError.getMsg());
                lifecycleListener.onAdResult(adInfo, null, "onError: " + csjAdError.getCode() + csjAdError.getMsg(), timedOut.get(), sequence++);
            }
        }, requestConfig == null ? 3600 : requestConfig.getToutiaoSplashTimeoutMillis());
    }

    private void loadGdt(Context activity) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        // The local name adListener hides the field, so the callbacks reach the loader's
        // AdViewListener through SplashAdLoader.this.
        SplashADListener adListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.i("gdt splashad onAdDismissed");
                AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildGdtSplashJson(gdtSplashAd), null, false);
                // Dismissal is forwarded 30 ms after the close is reported, on a Handler bound to
                // the looper of the calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashAdLoader.this.adListener.onAdDismissed("");
                    }
                }, 30);
            }

            @Override
            public void onNoAD(AdError adError) {
                cancelTimer();
                // In display mode 2 a loss notification with reason 2 goes out before the timeout
                // check, so it is sent even after a timeout.
                if (adInfo.getDisplayMode() == 2) {
                    notifyBidResult(false, 2);
                }
                AdReporter.getInstance().reportAdFailure(adInfo, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                addResult(adInfo, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                lifecycleListener.onAdResult(adInfo, null, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg(), timedOut.get(), sequence++);
            }

            @Override
            public void onADPresent() {
                Log.i("gdt splashad onADPresent");
            }

            @Override
            public void onADExposure() {
                AdReporter.getInstance().reportAdShow(adInfo, (JSONObject) null);
                SplashAdLoader.this.adListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                AdReporter.getInstance().reportAdClick(adInfo, (JSONObject) null);
                SplashAdLoader.this.adListener.onAdClick("");
            }

            @Override
            public void onADLoaded(long l) {
                cancelTimer();
                // Bidding mode divides getECPM by 100, so 1500 gives 15.0. Above the price limit
                // the ad is marked filtered; otherwise a loss notification is sent and a no-ad
                // result is reported.
                if (adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1) {//需要自行处理竞价结果
                    adInfo.setPrice(gdtSplashAd.getECPM() / 100f);
                    if (gdtSplashAd.getECPM() / 100f > adInfo.getPriceLimit()) {
                        adInfo.setFiltered(true);
                    } else {
                        notifyBidResult(false, 2);
                        String reason = "Bidding failure :竞价价格小于最低价";
                        AdReporter.getInstance().reportAdSuccess(adInfo, reason, AdJsonHelper.buildGdtSplashJson(gdtSplashAd));
                        if (timedOut.get()) {
                            return;
                        }
                        addResult(adInfo, reason);
                        if (lifecycleListener != null) {
                            lifecycleListener.onAdResult(adInfo, null, "onNoAD: " + reason, timedOut.get(), sequence++);
                        }
                        return;
                    }
                } else {
                    // Outside bidding mode the bid ECPM is the item's current price times 100,
                    // truncated, so 12.5 becomes 1250.
                    gdtSplashAd.setBidECPM((int) (adInfo.getPrice() * 100));
                }
                addResult(adInfo, "success");
                AdReporter.getInstance().reportAdSuccess(adInfo, timedOut.get() ? "Timeout" : "", AdJsonHelper.buildGdtSplashJson(gdtSplashAd));
                AdViewHolder adViewHolder = new AdViewHolder();
                adViewHolder.setAdEntity(self);
                adViewHolder.setContainer(container);
                adViewHolder.setTag(gdtSplashAd);
                if ((gdtSplashAd != null)) {
                    Log.i("GDT SplashAd ecpm: " + gdtSplashAd.getECPMLevel());
                    // The download-confirm listener is attached only when requestConfig asks for a
                    // confirm dialog.
                    if (gdtSplashAd != null && requestConfig.isShowDownloadConfirmDialog()) {
                        gdtSplashAd.setDownloadConfirmListener(DownloadConfirmHolder.downloadConfirmListener);
                    }
                }
                lifecycleListener.onAdResult(adInfo, adViewHolder, "", timedOut.get(), sequence++);
            }

            @Override
            public void onADTick(long l) {

            }
        };
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfo.getToken())) {
            // The SDK timeout is the lifecycle listener's timeout cast to int. A non-empty token
            // selects the constructor that takes it.
            gdtSplashAd = new SplashAD(activity, adInfo.getSlotId(), adListener, (int) lifecycleListener.getTimeout());
        } else {
            gdtSplashAd = new SplashAD(activity, adInfo.getSlotId(), adListener, (int) lifecycleListener.getTimeout(), adInfo.getToken());
        }
        // fetchAdOnly loads without showing. The SplashAD is handed on as the holder's tag in
        // onADLoaded.
        gdtSplashAd.fetchAdOnly();
    }

    private void startTimeout(final AdLoopRequestInfo.AdSourceItem info) {
        if (info == null) {
            return;
        }
        // The deadline is the owner's weight in seconds, or its price when group type is 1, and 0
        // falls back to 2000 ms. A weight of 1.5 gives 1500 ms and a price of 3 gives 3000 ms; the
        // long cast drops fractions of a millisecond.
        double weight = info.getOwner().getWeight();
        //开启竞价的情况下
        if (info.getGroupType() == 1) {
            weight = info.getOwner().getPrice();
        }

        countdownTimer = new CountDownTimer(weight == 0 ? 2000 : (long) (weight * 1000), 100) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // The entry is recorded before the flag is set because addResult ignores
                // everything once timedOut is true. Swapping these two lines would drop the
                // Timeout entry.
                addResult(info, "Timeout");
                timedOut.set(true);
                // The timeout result carries a null holder and true as the timeout argument.
                lifecycleListener.onAdResult(info, null, "40000onError: Timeout", timedOut.get(), sequence++);
            }
        }.start();
    }

    // 记录本次广告源请求的结果
    void addResult(AdLoopRequestInfo.AdSourceItem info, String message) {
        // Nothing is recorded after the timeout. Status is 1 only when message is exactly
        // "success", so every other text, including bidding failures, counts as 0. The item's slot
        // id is kept as extra info.
        if (!timedOut.get()) {
            AdFailureInfo failureInfo = new AdFailureInfo(info.getOwnerAppId(), info.getOwnerSlotId(), message,
                    info.getAdSource().getName(), info.getLoopType(), info.getStrategySort(), info.getPrice());
            failureInfo.setStatus(message.equals("success") ? 1 : 0);
            failureInfo.setExtraInfo(info.getSlotId());
            // If the caller passed null, the list is created here, and getResults then returns
            // this new list rather than anything the caller holds.
            if (results == null) {
                results = new ArrayList<>();
            }
            results.add(failureInfo);
        }
    }

    /**
     * Called by ShowRunnable for AdView splashes whose material type is not 3. Each call makes a
     * new TextView in the container's top-right corner, 16 dp from the top and right edges,
     * showing the current countdown. It also schedules the first tick one second later.
     */
    void showSkipButton(Context context) {
        if (context == null) {
            return;
        }
        skipText = new TextView(context);
        skipText.setGravity(Gravity.CENTER);
        skipText.setText("跳过 " + countdown);
        skipText.setTextColor(Color.WHITE);
        skipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        skipText.setGravity(Gravity.CENTER);
        skipText.setPadding(UIUtils.dp2px(context, 12), UIUtils.dp2px(context, 6),
                UIUtils.dp2px(context, 12), UIUtils.dp2px(context, 6));
        AdUtils.setRoundedBackground(context, skipText);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.setMargins(0, UIUtils.dp2px(context, 16), UIUtils.dp2px(context, 16), 0);
        skipText.setLayoutParams(params);
        if (skipText.getParent() != null) {
            ((ViewGroup) skipText.getParent()).removeView(skipText);
        }
        // Without a container the button is built but never attached, while the countdown still
        // runs.
        if (container != null) {
            container.addView(skipText);
        }

        // 启动倒计时
        mainHandler.postDelayed(countdownRunnable, 1000);
        // A tap posts dismissRunnable, which also clears the pending countdown, and reports the
        // close to AdReporter.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.post(dismissRunnable);
                AdReporter.getInstance().reportAdClose(adInfo, null, null, false);
            }
        });

    }

    public Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            // Pending main-thread work is cleared before the dismissal is forwarded, so no further
            // countdown ticks run. Any exception from the listener is logged and not rethrown.
            try {
                mainHandler.removeCallbacksAndMessages(null);
                adListener.onAdDismissed("");
            } catch (Exception e) {
                Log.e(e);
            }

        }
    };

    /**
     * 创建开屏容器并按广告源发起请求
     *
     * @param activity
     */
    private void initView(final Activity activity) {
        try {
            // This runs on the background executor. If the activity is gone, nothing is requested
            // and the deadline timer reports a timeout.
            if (activity == null || activity.isFinishing()) {
                Log.i("initView: 传入activity为空");
                return;
            }
            // The container uses the application context and a new id from AdUtils.nextRequestId.
            // It must exist before any load method runs, because each of them adds views to it.
            container = new FrameLayout(activity.getApplicationContext());
            container.setId(AdUtils.nextRequestId());
            AdSource adSource = adInfo.getAdSource();
            switch (adSource) {
                case GDT:
                    loadGdt(activity);
                    break;
                case TOUTIAO:
                    loadToutiao(activity);
                    break;
                case KUAISHOU:
                    loadKuaishou(activity);
                    break;
                case BAIDU:
                    loadBaidu(activity);
                    break;
                case FENVEZO:
                    loadFenvezo(activity);
                    break;
                case TANX:
                    loadTanx(activity);
                    break;
                // An unsupported source cancels the deadline and reports a failure with a fixed
                // code, unless the timer has already fired.
                default:
                    cancelTimer();
                    if (timedOut.get()) {
                        return;
                    }
                    lifecycleListener.onAdResult(adInfo, null, "40006 不可用的dsp广告位", timedOut.get(), sequence++);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This only acts when a SplashAD exists, so calls for other sources do nothing. Prices are
     * sent as whole hundredths, so 12.5 becomes 1250; a loss also passes the reason code and the
     * fixed text "WinAdnID".
     */
    public void notifyBidResult(boolean isWin, int reason) {
        if (gdtSplashAd != null && adInfo != null) {
            if (!isWin) {
                gdtSplashAd.sendLossNotification((int) (adInfo.getPrice() * 100), reason, "WinAdnID");
            }else {
                gdtSplashAd.sendWinNotification((int) (adInfo.getPrice() * 100));
            }
        }
    }


    /**
     * Does nothing for a missing ad or view or a finishing activity. Otherwise the listener gets
     * the container and requestConfig's home-page flag, and the manager gets the ad, its view and
     * the activity's decor view.
     */
    private void setupClickEye(Activity activity, CSJSplashAd ad, View splashView) {
        if (ad == null || splashView == null || activity == null || activity.isFinishing()) {
            return;
        }
        ad.setSplashClickEyeListener(new SplashClickEyeListener(activity, ad, container, requestConfig.ismOpenPageIsHomePage()));
        SplashClickEyeManager.getInstance(activity).setSplashInfo(ad, splashView, activity.getWindow().getDecorView(), activity);
    }

    /**
     * Shared by the Tanx failure paths. It does not cancel the timer itself; onLoaded has already
     * done that before either caller reaches it. After a timeout it records and reports nothing.
     */
    private void reportError(String code) {
        if (timedOut.get()) {
            return;
        }
        addResult(adInfo, code);
        lifecycleListener.onAdResult(adInfo, null, code, timedOut.get(), sequence++);
    }

    /**
     * Puts one loaded ad into the container and reports success, even after a timeout, when
     * addResult records nothing. Finish and close both dismiss the splash; the close carries the
     * same "callback:onSkippedAd" marker that the skip callback in loadKuaishou uses. A shake
     * counts as a click.
     */
    private void bindTanxAd(ITanxSplashExpressAd ad) {
        //联盟开屏广告交互监听
        ad.setOnSplashAdListener(new ITanxSplashExpressAd.OnSplashAdListener() {

            @Override
            public void onAdShow() {
                Log.i("iTanxSplashExpressAd onAdShow");
                AdReporter.getInstance().reportAdShow(adInfo, AdJsonHelper.buildTanxSplashJson(ad));
                adListener.onAdShow();
            }

            @Override
            public void onAdFinish() {
                Log.i("iTanxSplashExpressAd onAdDismissed11");
                AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildTanxSplashJson(ad), null, false);
                adListener.onAdDismissed("");
            }

            @Override
            public void onAdClosed() {
                Log.i("iTanxSplashExpressAd onAdDismissed");
                AdReporter.getInstance().reportAdClose(adInfo, AdJsonHelper.buildTanxSplashJson(ad), null, false);
                adListener.onAdDismissed("callback:onSkippedAd");
            }

            @Override
            public void onAdClicked() {
                Log.i("iTanxSplashExpressAd onAdClicked");
                AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildTanxSplashJson(ad));
                adListener.onAdClick("");
            }

            @Override
            public void onAdShake() {
                Log.i("iTanxSplashExpressAd onAdShake");
                AdReporter.getInstance().reportAdClick(adInfo, AdJsonHelper.buildTanxSplashJson(ad));
                adListener.onAdClick("");
            }

            @Override
            public void onAdRender(ITanxSplashExpressAd splashAd) {
            }

            @Override
            public void onShowError(TanxError error) {
                adListener.onAdFailed("code: " + error.toString());
            }
        });
        container.removeAllViews();
        container.addView(ad.getAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addResult(adInfo, "success");
        AdReporter.getInstance().reportAdSuccess(adInfo, timedOut.get() ? "Timeout" : "", AdJsonHelper.buildTanxSplashJson(ad));
        AdViewHolder adViewHolder = new AdViewHolder();
        adViewHolder.setAdEntity(self);
        adViewHolder.setContainer(container);
        adViewHolder.setTag(ad);
        lifecycleListener.onAdResult(adInfo, adViewHolder, "", timedOut.get(), sequence++);
    }

    private void bindDownloadListener(CSJSplashAd ad) {
        // Only ads whose interaction type is 4 get a listener. Each callback stores its matching
        // status constant in downloadStatus, writing only when the value changes.
        if (null != ad && ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (downloadStatus != AdConstants.STATUS_DOWNLOADING) {
                        downloadStatus = AdConstants.STATUS_DOWNLOADING;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (downloadStatus != AdConstants.STATUS_PAUSED) {
                        downloadStatus = AdConstants.STATUS_PAUSED;
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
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

    private void loadTanx(Activity activity) {
        AdReporter.getInstance().reportSourceRequest(adInfo);
        // One ad is requested for the item's slot id.
        TanxAdSlot adSlot = new TanxAdSlot.Builder().adCount(1)
                .pid(adInfo.getSlotId())
                .build();
        tanxLoader = TanxSdk.getSDKManager().createAdLoader(activity);
        tanxLoader.loadSplashAd(adSlot, new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {

            /**
             * 开屏广告加载失败
             * @param error
             */
            @Override
            public void onError(TanxError error) {
                Log.i("iTanxSplashExpressAd SplashAd onError");
                cancelTimer();
                AdReporter.getInstance().reportAdFailure(adInfo, "onError: " + error.toString());
                if (timedOut.get()) {
                    return;
                }
                addResult(adInfo, "onError: " + error.toString());
                lifecycleListener.onAdResult(adInfo, null, "onError: " + error.toString(), timedOut.get(), sequence++);
            }

            /**
             * 开屏广告加载成功回调
             * @param ads
             */
            @Override
            public void onLoaded(List<ITanxSplashExpressAd> ads) {
                cancelTimer();
                // A null or empty list, or a missing container or activity, is treated as no ad.
                if (ads == null || ads.size() == 0 || container == null || activity == null) {
                    AdReporter.getInstance().reportAdFailure(adInfo, "40004 onSplashScreenAdLoad: null");
                    reportError("40004 onSplashScreenAdLoad: null");
                    return;
                }


                // Only the first ad of the list is used.
                final ITanxSplashExpressAd ad = ads.get(0);
                // In bidding mode the bid price is divided by 100, so 1500 gives 15.0. Above the
                // price limit the ad is marked as won and filtered, and biddingResult hands the
                // list back to handleLoaded. Otherwise a no-ad result is reported.
                if (adInfo.getDisplayMode() == 2 && adInfo.getGroupType() == 1) {//需要自行处理竞价结果
                    adInfo.setPrice(ad.getBidInfo().getBidPrice() / 100f);
                    TanxBiddingInfo bidInfo = new TanxBiddingInfo();
                    if (ad.getBidInfo().getBidPrice() / 100f > adInfo.getPriceLimit()) {
                        bidInfo.setBidResult(true);
                        adInfo.setFiltered(true);
                        ad.setBiddingResult(bidInfo);
                        tanxLoader.biddingResult(ads, resultList -> handleLoaded(resultList));

                    } else {
                        AdReporter.getInstance().reportAdSuccess(adInfo, "Bidding failure :竞价价格小于最低价", AdJsonHelper.buildTanxSplashJson(ad));
                        reportError("onNoAD: " + "Bidding failure :竞价价格小于最低价");
                    }
                } else {
                    bindTanxAd(ad);
                }


            }

            // 处理竞价结果返回后的广告
            private void handleLoaded(List<ITanxSplashExpressAd> ads) {

                // An empty list after bidding is reported as the same bidding failure.
                if (ads == null || ads.size() == 0 || container == null) {
                    AdReporter.getInstance().reportAdSuccess(adInfo, "Bidding failure :竞价价格小于最低价", null);
                    reportError("onNoAD: " + "Bidding failure :竞价价格小于最低价");
                    return;
                }
                ITanxSplashExpressAd adShow = ads.get(0);

                bindTanxAd(adShow);

            }

            @Override
            public void onTimeOut() {
                // The SDK's own timeout is only logged; the request's deadline comes from
                // startTimeout.
                Log.i("iTanxSplashExpressAd SplashAd onTimeOut");
            }
        });

    }

    /**
     * Passes material types 1, 2 and 3 through unchanged. It returns -1 for any other value or
     * when no AdView exists, which is the case for every source except the one loaded by
     * loadFenvezo.
     */
    public int getMaterialType() {
        if (adView != null) {
            int splashAdMaterialType = adView.getSplashAdMaterialType();
            switch (splashAdMaterialType) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;

            }
        }
        return -1;
    }
}
