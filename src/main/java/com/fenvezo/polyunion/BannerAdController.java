/*
 * Drives one banner request from start to finish. The constructor records the request time, starts
 * a countdown timer and builds the source's SDK object on a background thread; after that, SDK
 * callbacks and the timer race to report to the loader. All these paths share the timedOut flag
 * and the requestSeq counter. The flag stops later failure paths from calling the loader, and the
 * counter tags each loader call. Views are held per source (adView, gdtBannerView, baiduAdView,
 * and contentView for TOUTIAO), and removeBanner, refresh, setRefreshInterval and destroy act on
 * whichever one exists.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.util.UIUtils;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.union.API;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.AdView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Runs one banner request against a single ad source (TOUTIAO, FENVEZO, GDT or BAIDU) and reports
 * every outcome through loader.onBannerFailed. A non-null controller argument with an empty
 * message marks the ready case.
 */
public class BannerAdController {

    /**
     * Keeps the latest download phase of a download-type express ad in downloadState, starting at
     * STATE_IDLE. Each callback writes the state only when it differs.
     */
    public static class AppDownloadListener implements TTAppDownloadListener {

        private int downloadState;

        public AppDownloadListener() {
            downloadState = AdConstants.STATE_IDLE;
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (downloadState != AdConstants.STATE_ACTIVE) {
                downloadState = AdConstants.STATE_ACTIVE;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (downloadState != AdConstants.STATE_PAUSED) {
                downloadState = AdConstants.STATE_PAUSED;
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (downloadState != AdConstants.STATE_FAILED) {
                downloadState = AdConstants.STATE_FAILED;
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (downloadState != AdConstants.STATE_FINISHED) {
                downloadState = AdConstants.STATE_FINISHED;
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (downloadState != AdConstants.STATE_INSTALLED) {
                downloadState = AdConstants.STATE_INSTALLED;
            }
        }

        // Only download-type ads (interaction type 4) get a listener
        public static AppDownloadListener create(TTNativeExpressAd ad) {
            if (ad != null && ad.getInteractionType() == 4) {
                return new AppDownloadListener();
            }
            return null;
        }
    }

    private AdRequestConfig requestConfig;
    /**
     * Read only in loadFenvezo, where one fixed value selects AdSize.Banner.
     */
    private int adMode = -1;
    private AdSlot adSlot;
    public UnifiedBannerView gdtBannerView;
    public AdView adView;
    private TTNativeExpressAd expressAd;
    private AdLoopRequestInfo.AdSourceItem adConfig;
    CacheAdViewListener eventListener;
    /**
     * refreshInterval is in seconds: GDT takes it as is, and TT gets it multiplied by 1000. The
     * default of 30 stays only when the constructor returns early.
     */
    private int expressWidth, expressHeight, refreshInterval = 30;
    /**
     * Set once by the timer's onFinish. Callbacks read it to stop calling the loader after a
     * timeout, and each loader call passes its current value.
     */
    public AtomicBoolean timedOut;
    BannerAdManager loader;
    /**
     * Result entries for this request; see addResult for how the list is shared with the caller.
     */
    private List<AdFailureInfo> results;
    /**
     * View handed over as ready content. For TOUTIAO it is the rendered express view; for other
     * sources it is what getDisplayedView returned right after loading began.
     */
    View contentView;
    private ImageView closeButton;
    /**
     * When true, removeBanner takes the banner down through the WindowManager instead of through
     * its parent view.
     */
    private boolean floating;
    private com.baidu.mobads.sdk.api.AdView baiduAdView;
    private CountDownTimer timeoutTimer;
    /**
     * Post-incremented on every loader call, so the first call carries 0 and the next 1, whichever
     * path makes it.
     */
    private int requestSeq = 0;

    public List<AdFailureInfo> getResults() {
        return results;
    }

    /**
     * Lets the listener classes share the controller's counter; returns the current value, then
     * increments it.
     */
    int nextRequestSeq() {
        return requestSeq++;
    }

    /**
     * Creates timedOut first, so the flag is never null. On a null context or item it then
     * returns, leaving the other fields at their defaults with no timer and no request.
     */
    public BannerAdController(Context context, CacheAdViewListener listener,
                              BannerAdManager loader, AdRequestConfig requestConfig, AdLoopRequestInfo.AdSourceItem item,
                              List<AdFailureInfo> list, boolean floating, int adMode, int expressWidth, int expressHeight, int refreshInterval) {
        timedOut = new AtomicBoolean(false);
        if (context == null || item == null) {
            return;
        }
        eventListener = listener;
        adConfig = item;
        this.floating = floating;
        this.adMode = adMode;
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        this.loader = loader;
        this.refreshInterval = refreshInterval;
        this.results = list;
        this.requestConfig = requestConfig;
        // The timer starts on the constructor's thread, so the timeout also covers the background
        // dispatch below.
        adConfig.markRequestTime();
        startTimeout(adConfig);
        // SDK objects are built off the caller's thread. An exception is only printed, which
        // leaves the timer as the sole route to the loader.
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (adConfig.getAdSource()) {
                        case TOUTIAO:
                            loadTouTiao(context);
                            break;
                        case FENVEZO:
                            loadFenvezo(context);
                            break;
                        case GDT:
                            loadGdt(context);
                            break;
                        case BAIDU:
                            loadBaidu(context);
                            break;
                        default:
                            // An unknown source cancels the timer and fails at once, unless the
                            // timer has already fired.
                            cancelTimeout();
                            if (timedOut.get()) {
                                return;
                            }
                            loader.onBannerFailed(adConfig, null, "40006不可用的dsp广告位", timedOut.get(), requestSeq++);
                    }
                    // TOUTIAO is skipped because its view exists only once onRenderSuccess sets
                    // contentView, and getDisplayedView has no branch for it. For GDT, this call
                    // also starts the request through loadAD.
                    if (!adConfig.getAdSource().name().equals("TOUTIAO")) {
                        contentView = getDisplayedView();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    public AdLoopRequestInfo.AdSourceItem getAdConfig() {
        return adConfig;
    }

    /**
     * Repeat calls are harmless: the timer is dropped after cancelling, so later calls from other
     * callbacks do nothing.
     */
    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Removes the loader's container, not this controller's own view. Floating banners leave
     * through removeFromWindow and others through their parent; the container is emptied either
     * way. Does nothing when the loader has no container.
     */
    public void removeBanner() {
        try {
            if (loader.getAdView() != null) {
                if (floating) {
                    removeFromWindow(loader.getAdView());
                } else if (loader.getAdView().getParent() != null) {
                    ((ViewGroup) loader.getAdView().getParent()).removeView(loader.getAdView());
                }
                loader.getAdView().removeAllViews();
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Cancels the timer and sends the ready call (non-null controller, empty message) only when
     * the loader has a container. Without one, the timer is still cancelled, so no timeout is
     * reported either.
     */
    void onViewReady(View contentView) {
        cancelTimeout();
        if (loader.getAdView() != null) {
            loader.onBannerFailed(adConfig, this, "", timedOut.get(), requestSeq++);
        }
    }

    /**
     * Returns quietly for a null view or context. Exceptions from the window or view calls are
     * logged, not thrown.
     */
    private void removeFromWindow(ViewGroup adView) {
        if (adView == null || adView.getContext() == null) {
            return;
        }
        try {
            View decorView = null;
            ViewParent parentView = adView;
            // Climbs until the next parent has no parent of its own. Example: for container →
            // frame → root, where root's parent has no parent, decorView ends as root, the view
            // removed from the window.
            while (parentView != null && parentView.getParent() != null) {
                decorView = (View) parentView;
                parentView = parentView.getParent();
            }
            // A view with no parent leaves decorView null, so nothing is removed from the window
            // and the parent check below also does nothing.
            if (decorView != null) {
                WindowManager wm = (WindowManager) adView.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(decorView);
            }
            // Removing the window root leaves the view inside its former ancestors, so it is also
            // taken out of its direct parent.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    private void loadTouTiao(Context ctx) {
        AdReporter.getInstance().reportSourceRequest(adConfig);
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(ctx);
        // Built once per controller. refresh calls this method again and reuses the same slot, so
        // later size changes do not reach it.
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adConfig.getSlotId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();
        }
        TTAdNative.NativeExpressAdListener adListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TT ExpressBanner onError: " + code + message);
                // The timer is cancelled and the failure reported before the timedOut check, so
                // both happen even after a timeout.
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adConfig, "onError: " + code + message);
                if (timedOut.get()) {
                    return;
                }
                addResultFor(adConfig, message);
                loader.onBannerFailed(adConfig, null, "TT ExpressBanner onError: " + code + message, timedOut.get(), requestSeq++);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With a null ctx this returns after cancelling the timer, and this request never
                // calls the loader.
                cancelTimeout();
                if (ctx == null) {
                    return;
                }
                // A null or empty list is a failure. It is always reported, but recorded and
                // passed to the loader only before a timeout.
                if (ads == null || ads.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(adConfig, "onNativeExpressAdLoad: ads null");
                    if (timedOut.get()) {
                        return;
                    }
                    addResultFor(adConfig, "onNativeExpressAdLoad: ads null");
                    loader.onBannerFailed(adConfig, null, "40010 TT onNativeExpressAdLoad: ads null", timedOut.get(), requestSeq++);
                    return;
                }
                // Only the first ad is kept; the slot asks for one ad.
                expressAd = ads.get(0);
                if (expressAd == null) {
                    if (timedOut.get()) {
                        AdReporter.getInstance().reportAdSuccess(adConfig, "Timeout", AdJsonHelper.buildTtExpressJson(expressAd));
                        return;
                    }
                    addResultFor(adConfig, "onNativeExpressAdLoad: ads null");
                    AdReporter.getInstance().reportAdFailure(adConfig, "onNativeExpressAdLoad: ads null");
                    loader.onBannerFailed(adConfig, null, "40010 TT onNativeExpressAdLoad: ads null", timedOut.get(), requestSeq++);
                    return;
                }
                Log.i("TT ExpressBanner onNativeExpressAdLoad");
                // Load success is recorded here, while the ready call to the loader waits for
                // onRenderSuccess.
                addResultFor(adConfig, "success");
                AdReporter.getInstance().reportAdSuccess(adConfig, "", AdJsonHelper.buildTtExpressJson(expressAd));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i("TT ExpressBanner onAdClicked");
                        AdReporter.getInstance().reportAdClick(adConfig, AdJsonHelper.buildTtExpressJson(expressAd));
                        eventListener.onAdClick("");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Removes this controller's close button from the container, if it is
                        // attached there, before reporting the show.
                        if (closeButton != null && closeButton.getParent() == loader.getAdView()) {
                            loader.getAdView().removeView(closeButton);
                        }
                        Log.i("TT ExpressBanner onAdShow");
                        AdReporter.getInstance().reportAdShow(adConfig, AdJsonHelper.buildTtExpressJson(expressAd));
                        eventListener.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.i("TT ExpressBanner onRenderFail: " + code + msg);
                        cancelTimeout();
                        // Render failures after a timeout are dropped entirely, including the
                        // render report below.
                        if (timedOut.get() || adConfig == null) {
                            return;
                        }
                        AdReporter.getInstance().reportRenderResult(adConfig, adConfig.isFiltered(), false);
                        addResultFor(adConfig, "TT ExpressBanner onRenderFail: " + code + msg);
                        loader.onBannerFailed(adConfig, null, "TT ExpressBanner onRenderFail: " + code + msg, timedOut.get(), requestSeq++);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.i("TT ExpressBanner onRenderSuccess");
                        cancelTimeout();
                        if (adConfig == null) {
                            return;
                        }
                        // Unlike the failure callbacks, there is no timedOut check. A render that
                        // finishes after the timeout still sends the ready call, with timedOut
                        // true. contentView is set only when a container exists.
                        if (loader.getAdView() != null) {
                            contentView = view;
                            loader.onBannerFailed(adConfig, BannerAdController.this, "", timedOut.get(), requestSeq++);
                        }
                        AdReporter.getInstance().reportRenderResult(adConfig, adConfig.isFiltered(), true);
                    }
                });
                if (expressAd != null) {
                    // The dislike callback needs an Activity. With any other context only an error
                    // is logged and no dislike callback is bound.
                    if (ctx instanceof Activity) {
                        bindDislike(expressAd, (Activity) ctx);
                    } else {
                        Log.e("Banner广告需要传入Activity类型参数");
                    }
                }
                AppDownloadListener downloadListener = AppDownloadListener.create(expressAd);
                if (downloadListener != null) {
                    expressAd.setDownloadListener(downloadListener);
                }
                // Converts seconds to milliseconds, so 30 becomes 30000. Zero or a negative value
                // skips the call.
                if (refreshInterval > 0) {
                    expressAd.setSlideIntervalTime(refreshInterval * 1000);
                }
                // Rendering starts last, so the interaction listener is already in place for
                // onRenderSuccess and onRenderFail.
                expressAd.render();
            }
        };
        adNativeLoader.loadBannerExpressAd(adSlot, adListener);
    }

    /**
     * Returns the first view present, in the order FENVEZO, GDT, Baidu, then contentView. Unlike
     * getDisplayedView it has no side effects, and it covers TOUTIAO through contentView.
     */
    public View getAdView() {
        if (adView != null) {
            return adView;
        }
        if (gdtBannerView != null) {
            return gdtBannerView;
        }
        if (baiduAdView != null) {
            return baiduAdView;
        }
        if (contentView != null) {
            return contentView;
        }
        return null;
    }

    /**
     * Drops results once timedOut is set; startTimeout relies on calling this before it sets the
     * flag.
     */
    void addResultFor(AdLoopRequestInfo.AdSourceItem config, String msg) {
        if (!timedOut.get()) {
            addResult(config, msg);
        }
    }

    /**
     * Status is 1 only for the exact text "success", so "Timeout" or any error gives 0. The list
     * from the constructor is appended to in place. A new list is created only when that one was
     * null, and then only getResults exposes it.
     */
    private void addResult(AdLoopRequestInfo.AdSourceItem config, String msg) {
        AdFailureInfo adFailureInfo = new AdFailureInfo(
                config.getOwnerAppId(),
                config.getOwnerSlotId(),
                msg,
                config.getAdSource().getName(),
                config.getLoopType(),
                config.getStrategySort(),
                config.getPrice()
        );
        adFailureInfo.setStatus(msg.equals("success") ? 1 : 0);
        adFailureInfo.setExtraInfo(config.getSlotId());
        if (results == null) {
            results = new ArrayList<>();
        }
        results.add(adFailureInfo);
    }

    /**
     * Same order as getAdView but without contentView. For GDT it calls loadAD each time, so every
     * call issues a new request.
     */
    public View getDisplayedView() {
        if (adView != null) {
            return adView;
        }
        if (gdtBannerView != null) {
            gdtBannerView.loadAD();
            return gdtBannerView;
        }
        if (baiduAdView != null) {
            return baiduAdView;
        }
        return null;
    }

    /**
     * Acts only on GDT. The price is multiplied by 100 and truncated, so 1.239 becomes 123.
     */
    public void notifyBidResult(boolean success, int reason) {
        if (gdtBannerView != null && adConfig != null) {
            if (!success) {
                gdtBannerView.sendLossNotification((int) (adConfig.getPrice() * 100), reason, "WinAdnID");
            } else {
                gdtBannerView.sendWinNotification((int) (adConfig.getPrice() * 100));
            }
        }
    }

    /**
     * Picking a dislike reason removes the banner, reports the close with that reason and passes
     * it to the app listener. Cancel and show do nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, Activity context) {
        ad.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                removeBanner();
                AdReporter.getInstance().reportAdClose(adConfig, AdJsonHelper.buildTtExpressJson(expressAd), value, false);
                eventListener.onAdDismissed(value);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Creates the button only when none exists or the previous one was detached, so repeated show
     * events do not stack buttons. Needs loader.getAdView() to be non-null, because the button's
     * context and parent come from it; ctx is used only for dp conversion.
     */
    public void addCloseButton(Context ctx) {
        if (ctx == null) {
            return;
        }
        if (closeButton == null || closeButton.getParent() == null) {
            closeButton = new ImageView(loader.getAdView().getContext());
            closeButton.setClickable(true);
            closeButton.setFocusable(false);
            closeButton.setImageResource(R.drawable.fenvezo_poly_banner_close);

            // A 16dp square pinned top right, with 6dp top and right margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    UIUtils.dp2px(ctx, 16), UIUtils.dp2px(ctx, 16));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, UIUtils.dp2px(ctx, 6), UIUtils.dp2px(ctx, 6), 0);
            loader.getAdView().addView(closeButton, params);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exceptions from removing or reporting are logged instead of propagating out
                    // of the click handler.
                    try {
                        removeBanner();
                        AdReporter.getInstance().reportAdClose(adConfig, (JSONObject) null, null, false);
                        eventListener.onAdDismissed("");
                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });
        }
    }

    /**
     * Applies to whichever SDK object exists: GDT takes seconds, TT milliseconds (15 becomes
     * 15000). FENVEZO and Baidu views are not updated. The refreshInterval field is not changed,
     * because the parameter shadows it.
     */
    public void setRefreshInterval(int refreshInterval) {
        if (gdtBannerView != null) {
            gdtBannerView.setRefresh(refreshInterval);
        }
        if (expressAd != null) {
            expressAd.setSlideIntervalTime(refreshInterval * 1000);
        }
    }

    /**
     * Builds the GDT view without requesting. loadAD runs later through getDisplayedView in the
     * constructor's background task.
     */
    private void loadGdt(Context ctx) {
        // A non-Activity context fails at once, with no source request report. This path writes
        // its result through addResult directly, after its own timedOut check.
        if (!(ctx instanceof Activity)) {
            AdReporter.getInstance().reportAdFailure(adConfig, "GDT BannerAd 需要传入activity类型context ");
            if (timedOut.get()) {
                return;
            }
            addResult(adConfig, " GDT BannerAd 需要传入activity类型context");
            loader.onBannerFailed(adConfig, null, "40008 GDT BannerAd 需要传入activity类型context", timedOut.get(), requestSeq++);
            return;
        }
        AdReporter.getInstance().reportSourceRequest(adConfig);
        UnifiedBannerADListener gdtListener = new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i("UnifiedBannerView onNoAD");
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(adConfig, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                addResultFor(adConfig, "UnifiedBannerView onNoAD");
                // In display mode 2, no-fill sends a loss notification with reason 2.
                if (adConfig.getDisplayMode() == 2) {
                    notifyBidResult(false, 2);
                }
                loader.onBannerFailed(adConfig, null, "GDT banner onNoAD: " + error.getErrorCode() + error.getErrorMsg(), timedOut.get(), requestSeq++);
            }

            @Override
            public void onADReceive() {
                cancelTimeout();
                // In display mode 2 with group type 1, the eCPM is divided by 100 and compared
                // with priceLimit (350 gives 3.5). Above the limit it becomes the price and the
                // item is marked filtered. Otherwise the bid is treated as lost and the request
                // fails. In every other case the bid eCPM is set from the configured price times
                // 100.
                if (adConfig.getDisplayMode() == 2 && gdtBannerView != null && adConfig.getGroupType() == 1) {
                    if (gdtBannerView.getECPM() / 100.0f > adConfig.getPriceLimit()) {
                        adConfig.setPrice(gdtBannerView.getECPM() / 100.0f);
                        adConfig.setFiltered(true);
                    } else {
                        if (adConfig.getDisplayMode() == 2) {
                            notifyBidResult(false, 2);
                        }
                        AdReporter.getInstance().reportAdSuccess(adConfig, "Bidding failure :竞价价格小于最低价", null);
                        if (timedOut.get()) {
                            return;
                        }
                        addResultFor(adConfig, "Bidding failure :竞价价格小于最低价");
                        Log.i("UnifiedBannerView Bidding failure :竞价价格小于最低价");
                        if (loader != null) {
                            loader.onBannerFailed(adConfig, null, "Gdt ScreenVideo onNoAD: Bidding failure :竞价价格小于最低价", timedOut.get(), requestSeq++);
                        }
                        return;
                    }
                } else {
                    if (gdtBannerView != null) {
                        gdtBannerView.setBidECPM((int) (adConfig.getPrice() * 100));
                    }
                }
                Log.i("UnifiedBannerView onADReceive");
                addResultFor(adConfig, "success");
                AdReporter.getInstance().reportAdSuccess(adConfig, "", AdJsonHelper.buildGdtBannerJson(gdtBannerView));
                // The download confirm listener is set only when the request config asks for a
                // confirm dialog.
                if (gdtBannerView != null && requestConfig.isShowDownloadConfirmDialog()) {
                    gdtBannerView.setDownloadConfirmListener(DownloadConfirmHolder.downloadConfirmListener);
                }
                // The success path has no timedOut check before the ready call; only the
                // bid-failure branch above checks.
                onViewReady(contentView);
            }

            @Override
            public void onADExposure() {
                Log.i("UnifiedBannerView onADExposure");
                if (closeButton != null && closeButton.getParent() == loader.getAdView()) {
                    loader.getAdView().removeView(closeButton);
                }
                AdReporter.getInstance().reportAdShow(adConfig, AdJsonHelper.buildGdtBannerJson(gdtBannerView));
                eventListener.onAdShow();
                // In display mode 2, the win notification is sent on exposure, not when the ad is
                // received.
                if (adConfig.getDisplayMode() == 2) {
                    notifyBidResult(true, 2);
                }
            }

            @Override
            public void onADClosed() {
                Log.i("UnifiedBannerView onADClosed");
                removeBanner();
                AdReporter.getInstance().reportAdClose(adConfig, (JSONObject) null, null, false);
                eventListener.onAdDismissed("");
            }

            @Override
            public void onADClicked() {
                Log.i("UnifiedBannerView onADClicked");
                AdReporter.getInstance().reportAdClick(adConfig, (JSONObject) null);
                eventListener.onAdClick("");
            }

            @Override
            public void onADLeftApplication() {
                Log.i("UnifiedBannerView onADLeftApplication");
            }
        };
        // A non-empty token selects the constructor that takes it; otherwise the plain slot
        // constructor is used.
        if (!TextUtils.isEmpty(adConfig.getToken())) {
            gdtBannerView = new UnifiedBannerView((Activity) ctx, adConfig.getSlotId(), gdtListener, null, adConfig.getToken());
        } else {
            gdtBannerView = new UnifiedBannerView((Activity) ctx, adConfig.getSlotId(), gdtListener);
        }
        gdtBannerView.setRefresh(refreshInterval);
    }

    /**
     * Builds the FENVEZO view with its API settings; the channel is turned into a string by
     * concatenation. FenvezoBannerListener routes this view's callbacks back to the controller.
     */
    private void loadFenvezo(@NonNull Context ctx) {
        AdReporter.getInstance().reportSourceRequest(adConfig);
        API api = new API(adConfig.getChannel() + "", adConfig.getAppId(), adConfig.getSlotId(), adConfig.getCacheCount(), adConfig.getDspKey());
        // AdSize.Banner only when adMode equals 20151018; any other mode, including the default
        // -1, uses NativeBanner.
        adView = new AdView(ctx, adMode == 20151018 ? AdSize.Banner : AdSize.NativeBanner, adConfig.getOwnerAppId(), adConfig.getOwnerSlotId(), api);
        adView.setBannerInterval(refreshInterval);
        adView.setListener(new FenvezoBannerListener(this, ctx));
    }

    /**
     * Unlike the other sources, the Baidu view goes into the loader's container right away, and
     * only when a container exists.
     */
    private void loadBaidu(final Context ctx) {
        AdReporter.getInstance().reportSourceRequest(adConfig);
        baiduAdView = new com.baidu.mobads.sdk.api.AdView(ctx, adConfig.getSlotId());
        baiduAdView.setListener(new BaiduBannerListener(this, ctx));
        if (loader.getAdView() != null) {
            loader.attachBannerView(baiduAdView);
        }
    }

    /**
     * The duration comes from the owner's weight, or its price for group type 1, read as seconds.
     * For example, 1.5 gives 1500 ms, and 0 falls back to 2000 ms. The 100 ms tick does nothing.
     */
    private void startTimeout(final AdLoopRequestInfo.AdSourceItem item) {
        if (item == null) {
            return;
        }
        double timeout = item.getOwner().getWeight();
        if (item.getGroupType() == 1) {
            timeout = item.getOwner().getPrice();
        }
        timeoutTimer = new CountDownTimer(
                timeout == 0 ? 2000L : ((long) (timeout * 1000)),
                100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The result is added before the flag is set, because addResultFor ignores calls
                // once timedOut is true.
                addResultFor(item, "Timeout");
                timedOut.set(true);
                if (loader != null) {
                    // The timeout reaches the loader like any failure and takes the next sequence
                    // number.
                    loader.onBannerFailed(adConfig, null, "40000Timeout", timedOut.get(), requestSeq++);
                }
            }
        }.start();
    }

    /**
     * Reloads by source in the order FENVEZO, GDT, TT; the TT case sends a new request with the
     * stored slot. There is no Baidu branch, so a Baidu controller is not refreshed here.
     */
    public void refresh(Context context) {
        if (adView != null) {
            adView.refreshBannerNow();
        } else if (gdtBannerView != null) {
            gdtBannerView.loadAD();
        } else if (expressAd != null) {
            loadTouTiao(context);
        }
    }

    /**
     * Releases every SDK object that exists and cancels the timer, so no timeout fires after
     * destruction.
     */
    public void destroy() {
        if (adView != null) {
            adView.onDestroyAd();
        }
        if (gdtBannerView != null) {
            gdtBannerView.destroy();
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (baiduAdView != null) {
            baiduAdView.destroy();
        }
        cancelTimeout();
    }

}
