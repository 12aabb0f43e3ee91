/*
 * Loads native and feed ads for one ad-source item from several SDK loaders (TTAdNative,
 * NativeExpressAD, NativeUnifiedAD, Tanx, KsLoadManager, BaiduNativeManager, AdSdkManager and
 * NativeVideoAd) and turns what each returns into NativeAdsResponse objects. startLoad arms a
 * CountDownTimer and then runs the subclass's loadAds on a background executor. The SDK result
 * callbacks cancel that timer, may run a price check on the first ad, drop ads matching the item's
 * rule words, and end in deliverAds or onLoadFailed. Once the timer fires, the timedOut flag
 * silences later failure paths, and recordLoadResult writes each outcome into the caller's
 * AdFailureInfo.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvezo.polyunion.AdFailureInfo;
import com.fenvezo.polyunion.AdJsonHelper;
import com.fenvezo.polyunion.AdListCallback;
import com.fenvezo.polyunion.AdLoopRequestInfo;
import com.fenvezo.polyunion.AdReporter;
import com.fenvezo.polyunion.AdRequest;
import com.fenvezo.polyunion.AdSdkManager;
import com.fenvezo.polyunion.AdUtils;
import com.fenvezo.polyunion.BackgroundExecutor;
import com.fenvezo.polyunion.DownloadConfirmHolder;
import com.fenvezo.polyunion.GoodsItem;
import com.fenvezo.polyunion.SdkConfig2;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.union.API;
import com.fenvezo.union.NativeVideoAd;
import com.fenvezo.union.VideoLayoutType;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedExpressAd;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply loadAds, deliverAds and onLoadFailed. The static helpers at the end of the
 * class give NativeVideoListener and VideoReadyRunnable, which share this package, access to the
 * private members they need.
 */
public abstract class NativeAdLoader {
    /**
     * Kept after construction so that callbacks can read isShowDownloadConfirmDialog, isNativeAd
     * and the Baidu request parameters when results arrive. The sizes and video flags below are
     * copied out of it once, in the constructor.
     */
    public AdRequestConfig requestConfig;
    /**
     * The ALWAYS default is overwritten by the constructor. NEVER turns autoplay off for TT
     * express ads and NativeVideoAd. The GDT loaders map WIFI, NEVER and any other value to the
     * integer policy their VideoOption takes.
     */
    private AdRequestConfig.VideoAutoPlayPolicy videoAutoPlayPolicy = AdRequestConfig.VideoAutoPlayPolicy.ALWAYS;
    /**
     * A height of 0 makes the GDT express loader ask for WRAP_CONTENT instead of a fixed dp
     * height. TT express passes the value through unchanged.
     */
    private int heightDp = 0;
    //view宽度
    private int widthDp = 0;
    /**
     * Pixel sizes are used only as the TT feed loader's accepted image size. The dp sizes go to
     * express view sizes.
     */
    private int widthPx;
    private int heightPx;
    /**
     * The ad count for loads that are not filtered. It is capped at 10 for TT and GDT and at 5 for
     * KS and EC.
     */
    private int requestAdCount = 1;
    /**
     * Copied into each SDK's sound switch. GDT receives its negation as autoplay-muted, so sound
     * off means muted playback.
     */
    public boolean videoVoiceOn = false;
    /**
     * Selects which of the two values is passed to the Baidu downloadAppConfirmPolicy builder.
     */
    public boolean confirmDownloadWhenNoWifi = true;
    /**
     * Set only by the timer's onFinish. Once true, the failure callbacks, reportLoadFailure and
     * recordLoadResult return without touching AdFailureInfo or calling onLoadFailed, so a late
     * SDK error does not add a second failure after the timeout one. Being atomic makes the flag's
     * writes visible to whichever thread runs the SDK callback.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);
    // 当前广点通模板广告加载器的引用
    public NativeExpressAD expressAd;
    /**
     * Set once in the constructor. The Baidu video download callbacks and the TT video listener
     * read it to report render results, whatever item was passed to the individual load.
     */
    private AdLoopRequestInfo.AdSourceItem channelConfig;
    /**
     * For filtered loads, false forces the request count to 1, and true allows up to the item's
     * slot round within the per-SDK cap.
     */
    public boolean allowMultiAd;
    /**
     * 是否启用广告详情页
     */
    private boolean adDetailPageEnabled = true;

    /**
     * Shared list that successful callbacks replace with a fresh list before filling it and
     * passing it to deliverAds. NativeVideoListener fills it through setResponses and
     * getResponses.
     */
    private List<NativeAdsResponse> responses;
    /**
     * Only one timer is tracked. cancelTimeout stops it and clears this field, so a repeated
     * cancel does nothing.
     */
    private CountDownTimer timeoutTimer;

    /**
     * Copies sizes, counts, and the video and download flags out of config once. Later changes to
     * config's primitive values do not reach this loader, though requestConfig itself stays
     * referenced.
     */
    public NativeAdLoader(AdRequestConfig config, AdLoopRequestInfo.AdSourceItem channelConfig, boolean allowMultiAd) {
        this.allowMultiAd = allowMultiAd;
        this.requestConfig = config;
        this.channelConfig = channelConfig;
        widthPx = config.getWidthPx();
        heightPx = config.getHeightPx();
        heightDp = config.getHeightDp();
        widthDp = config.getWidthDp();
        videoAutoPlayPolicy = config.getVideoAutoPlayPolicy();
        requestAdCount = config.getRequestAdCount();
        videoVoiceOn = config.isVideoVoiceOn();
        confirmDownloadWhenNoWifi = config.confirmDownloadWhenNoWifi();
        adDetailPageEnabled = config.isAdDetailPageEnabled();
    }

    /**
     * Called by startLoad on a BackgroundExecutor task after the timer is armed. It receives the
     * same item, round and failure info.
     */
    public abstract void loadAds(Context context, AdLoopRequestInfo.AdSourceItem sourceItem, int lastSwitchRound, AdFailureInfo failureInfo);

    /**
     * Receives the wrapped ads after recordLoadResult has stored success. round is the item's slot
     * round, and lastSwitchRound is the value passed through from the load call.
     */
    public abstract void deliverAds(Context context, AdFailureInfo failureInfo, List<NativeAdsResponse> responses, int round, AdLoopRequestInfo.AdSourceItem sourceItem, int lastSwitchRound);

    /**
     * Receives the failure text. On timeout, the timer records the failure first and then sets
     * timedOut, so this is called with plain Timeout.
     */
    public abstract void onLoadFailed(AdFailureInfo failureInfo, String message);
    //*************************************  Ad Load Logic  *************************************

    public void startLoad(Context context, AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo failureInfo, int lastSwitchRound) {
        // With no context, or a null or blank slot id, this returns before the timer is armed and
        // before either callback runs. The caller gets no result at all for such an item.
        if (context == null || sourceItem.getSlotId() == null || "".equals(sourceItem.getSlotId().trim())) {
            return;
        }
        // The request time is marked before the timer starts and before the background task is
        // queued.
        sourceItem.markRequestTime();
        // The timer is created on the calling thread, before loadAds moves to the executor, so the
        // timeout counts from here rather than from when the background task starts.
        startTimeout(sourceItem, failureInfo);
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                loadAds(context, sourceItem, lastSwitchRound, failureInfo);
            }
        });
    }

    /**
     * Wraps each non-null Tanx feed ad and delivers the list, even if every create call returned
     * null and the list is empty. A null or empty input goes through reportLoadFailure, which
     * stays silent after a timeout.
     */
    private void handleTanxFeedAds(Context context, AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, List<ITanxFeedAd> adsList, int lastRound) {
        if (adsList != null && adsList.size() != 0) {
            responses = new ArrayList<>();
            for (ITanxFeedAd ad : adsList) {
                if (ad == null) {
                    continue;
                }
                NativeAdsResponse response = NativeAdsResponse.create(context, ad, sourceItem, requestConfig);
                if (response != null) {
                    // The same listener mode value is used by handleTanxExpressAds and the GDT
                    // express path. The GDT self-render path uses the other value.
                    response.setGDTDownloadConfirmDialogDismissListener(1);
                    responses.add(response);
                }
            }
            recordLoadResult(adFailureInfo, sourceItem, "success");
            deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
        } else {
            AdReporter.getInstance().reportAdFailure(sourceItem, "dspInfo null");
            reportLoadFailure(sourceItem, adFailureInfo, "dspInfo null");
        }
    }

    /**
     * Requests TT express ads sized by widthDp and heightDp, with a fixed 640x320 accepted image
     * size. Autoplay stays on unless the policy is NEVER, so WIFI also counts as autoplay here.
     */
    public void loadTtNativeExpressAd(final Context context, final AdLoopRequestInfo.AdSourceItem sourceItem, final AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        Log.i("TT NativeExpressAd setExpressViewAcceptedSize width: " + widthDp + "--height: " + heightDp);
        // This local shadows the field of the same name, so the field is read through
        // this.requestAdCount.
        int requestAdCount = 1;
        // A filtered load asks for min(slot round, 10), or 1 unless allowMultiAd. Otherwise it
        // asks for min(requestAdCount, 10). Example: slot round 14 gives 10 with allowMultiAd and
        // 1 without it, while an unfiltered request count of 3 stays 3.
        if (isFiltered) {
            requestAdCount = Math.min(sourceItem.getSlotRound(), 10);
            requestAdCount = allowMultiAd ? requestAdCount : 1;
        } else {
            requestAdCount = Math.min(this.requestAdCount, 10);
        }
        ttAdNative.loadNativeExpressAd(new AdSlot.Builder()
                        .setCodeId(sourceItem.getSlotId())
                        .setSupportDeepLink(true)
                        .setIsAutoPlay(videoAutoPlayPolicy != AdRequestConfig.VideoAutoPlayPolicy.NEVER)
                        .setAdCount(requestAdCount)
                        .setExpressViewAcceptedSize(widthDp, heightDp)
                        .setImageAcceptedSize(640, 320)
                        .build(),
                new TTAdNative.NativeExpressAdListener() {
                    // The failure always goes to AdReporter. The AdFailureInfo update and
                    // onLoadFailed are skipped once the timer has already fired.
                    @Override
                    public void onError(int code, String message) {
                        cancelTimeout();
                        Log.i("TT " + "NativeExpressAd onError: " + code + message);
                        AdReporter.getInstance().reportAdFailure(sourceItem, "onError: " + code + message);
                        if (timedOut.get()) {
                            return;
                        }
                        recordLoadResult(adFailureInfo, sourceItem, "onError: " + code + message);
                        onLoadFailed(adFailureInfo, "onError: " + code + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                        cancelTimeout();
                        // A null or empty list is handled like onError, with its own message.
                        if (adList == null || adList.size() == 0) {
                            AdReporter.getInstance().reportAdFailure(sourceItem, "onNativeExpressAdLoad: ads null");
                            if (timedOut.get()) {
                                return;
                            }
                            recordLoadResult(adFailureInfo, sourceItem, "onNativeExpressAdLoad: ads null");
                            onLoadFailed(adFailureInfo, "onNativeExpressAdLoad: ads null");
                            return;
                        }
                        Log.i("TT " + "NativeExpressAd onNativeExpressAdLoad");
                        responses = new ArrayList<>();
                        for (int i = 0; i < adList.size(); i++) {
                            final TTNativeExpressAd ttAd = adList.get(i);
                            if (ttAd != null) {
                                // Only video and vertical-video ads are marked as interruptible.
                                // Other image modes are left unchanged.
                                if (ttAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO
                                        || ttAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                                    ttAd.setCanInterruptVideoPlay(true);
                                }
                                // create may return null, and such ads are left out rather than
                                // delivered.
                                NativeAdsResponse response = NativeAdsResponse.create(context, ttAd, sourceItem);
                                if (response != null) {
                                    responses.add(response);
                                }
                            }
                        }
                        recordLoadResult(adFailureInfo, sourceItem, "success");
                        deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
                    }
                });
    }

    /**
     * Requests self-render TT feed ads with the pixel image size. It drops ads whose title or
     * description match the item's rule words, attaches video listeners to the remaining video
     * ads, and delivers them.
     */
    public void loadTtFeedAd(final Context context, final AdLoopRequestInfo.AdSourceItem sourceItem, final AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Count rule as in the express loader: capped at 10, and 1 for a filtered load unless
        // allowMultiAd.
        int requestAdCount;
        if (isFiltered) {
            requestAdCount = Math.min(sourceItem.getSlotRound(), 10);
            requestAdCount = allowMultiAd ? requestAdCount : 1;
        } else {
            requestAdCount = Math.min(this.requestAdCount, 10);
        }
        ttAdNative.loadFeedAd(new AdSlot.Builder()
                        .setCodeId(sourceItem.getSlotId())
                        .setImageAcceptedSize(widthPx, heightPx)
                        .setSupportDeepLink(true)
                        .setAdCount(requestAdCount)
                        .setUserID("")
                        .setOrientation(1)
                        .setMediaExtra("")
                        .build(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        cancelTimeout();
                        Log.i("ttAdNative onError: code--" + code + "--message--" + message);
                        AdReporter.getInstance().reportAdFailure(sourceItem, "onError: " + code + message);
                        if (timedOut.get()) {
                            return;
                        }
                        recordLoadResult(adFailureInfo, sourceItem, "onError: " + code + message);
                        onLoadFailed(adFailureInfo, "onError: " + code + message);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> adList) {
                        cancelTimeout();
                        Log.i("ttAdNative onFeedAdLoad: ");
                        if (adList == null || adList.isEmpty()) {
                            AdReporter.getInstance().reportAdFailure(sourceItem, "onFeedAdLoad: ads null");
                            if (timedOut.get()) {
                                return;
                            }
                            recordLoadResult(adFailureInfo, sourceItem, "onFeedAdLoad: ads null");
                            onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null");
                            return;
                        }
                        ArrayList<TTFeedAd> listResult = new ArrayList<>();
                        // Matching ads are reported through reportAdSuccess with the code string
                        // 200013 and their JSON, and then dropped. Non-matching ads keep their
                        // original order.
                        for (int i = 0; i < adList.size(); i++) {
                            String title = adList.get(i).getTitle();
                            String desc = adList.get(i).getDescription();
                            if (AdUtils.matchesAnyWord(title, desc, sourceItem.getRuleId())) {
                                AdReporter.getInstance().reportAdSuccess(sourceItem, "200013", AdJsonHelper.buildTtNativeJson(adList.get(i)));
                            } else {
                                listResult.add(adList.get(i));
                            }
                        }
                        // When every ad matched a rule word, the load fails with the same text as
                        // an empty list.
                        if (listResult.isEmpty()) {
                            AdReporter.getInstance().reportAdFailure(sourceItem, "onADLoaded: list null");
                            recordLoadResult(adFailureInfo, sourceItem, "onFeedAdLoad: ads null");
                            onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null");
                            return;
                        }
                        responses = new ArrayList<>();
                        for (TTFeedAd ttFeedAd : listResult) {
                            if (ttFeedAd == null) {
                                continue;
                            }
                            // The listener is attached before wrapping, so the video load result
                            // is reported against the loader's channelConfig.
                            setupVideoListener(context, ttFeedAd);
                            NativeAdsResponse response = NativeAdsResponse.create(context, ttFeedAd, sourceItem);
                            if (response != null) {
                                // 下载类广告需要 Activity
                                if (ttFeedAd.getInteractionType() == 4 && context instanceof Activity) {
                                    ttFeedAd.setActivityForDownloadApp((Activity) context);
                                }
                                responses.add(response);
                            }
                        }
                        recordLoadResult(adFailureInfo, sourceItem, "success");
                        deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
                    }
                });
    }

    /**
     * Loads GDT express views. The listener prices the first view for bidding, filters and
     * deduplicates the list, and wraps each view. It then forwards render, click, exposure and
     * close events to the wrapped response.
     */
    public void loadGdtExpressAd(
            final Context context,
            final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo,
            boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        // A local list, so this path delivers adResponses and leaves the shared responses field
        // untouched.
        final List<NativeAdsResponse> adResponses = new ArrayList<>();
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        // A one-element array, because the anonymous listener needs a holder it can reassign. The
        // render, click, exposure and close callbacks forward to whatever response it currently
        // holds.
        final NativeAdsResponse[] gdtAdsResponse = new NativeAdsResponse[1];
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                cancelTimeout();
                Log.i("GDT NativeExpressAD onNoAD");
                AdReporter.getInstance().reportAdFailure(sourceItem, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(adFailureInfo, sourceItem, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                onLoadFailed(adFailureInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViewList) {
                cancelTimeout();
                if (nativeExpressADViewList == null || nativeExpressADViewList.size() == 0) {
                    Log.i("GDT onADLoaded: list null");
                    AdReporter.getInstance().reportAdFailure(sourceItem, "GDT onADLoaded: list null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordLoadResult(adFailureInfo, sourceItem, "GDT onADLoaded: list null");
                    onLoadFailed(adFailureInfo, "GDT onADLoaded: list null");
                    return;
                }
                //此处开始竞价
                NativeExpressADView gdtRestlt=nativeExpressADViewList.get(0);
                // With group type 1 and an owner strategy above 1, the group becomes 3 and the
                // price becomes the first view's ECPM divided by 100, so ECPM 250 gives 2.5. The
                // group is then no longer 1, so the bidding block below is skipped for that item.
                if (gdtRestlt!=null&&sourceItem.getOwner()!=null){
                    if (sourceItem.getGroupType()==1&&sourceItem.getOwner().getStrategy()>1){
                        sourceItem.setGroupType(3);
                        sourceItem.setPrice(gdtRestlt.getECPM()/100f);
                    }
                }
                // Bidding runs only in display mode 2 while the group is still 1. ECPM/100 must
                // reach both the CTR rate and the price limit. Example: ECPM 250 against CTR rate
                // 3.0 fails with the plain message. ECPM 150 against price limit 2.0 fails with
                // the below-minimum message. A price equal to both passes.
                if (sourceItem.getDisplayMode() == 2&&sourceItem.getGroupType()==1&&gdtRestlt!=null) {
                    sourceItem.setPrice(gdtRestlt.getECPM()/100f);
                    if ((gdtRestlt.getECPM()/100f) < sourceItem.getCtrRate()||(gdtRestlt.getECPM()/100f)<sourceItem.getPriceLimit()) {
                        String errMsg="Bidding failure";
                        if ((gdtRestlt.getECPM()/100f) < sourceItem.getPriceLimit()){
                            errMsg="Bidding failure :竞价价格小于最低价";
                        }
                        // 竞价失败：上报竞败
                        Log.i("GDT onADLoaded: " + errMsg);
                        // The loss notice carries the item's price truncated to an int, so 2.5 is
                        // sent as 2. The ad is then logged through reportAdSuccess with the
                        // failure text rather than through reportAdFailure.
                        gdtRestlt.sendLossNotification((int) sourceItem.getPrice(), 1, "WinAdnID");
                        AdReporter.getInstance().reportAdSuccess(sourceItem, errMsg, AdJsonHelper.buildGdtExpressJson(gdtRestlt));
                        recordLoadResult(adFailureInfo, sourceItem, errMsg);
                        onLoadFailed(adFailureInfo, errMsg);
                        return;
                    } else {
                        // A winning first view marks the item as filtered and sends the win notice
                        // with its raw ECPM.
                        sourceItem.setFiltered(true);
                        // 竞价成功：上报竞胜
                        gdtRestlt.sendWinNotification(gdtRestlt.getECPM());
                    }
                }
                // The first view's bid ECPM is set to its own ECPM here. The loop below then sets
                // each view's bid ECPM from the item's price.
                if (gdtRestlt!=null){
                    gdtRestlt.setBidECPM(gdtRestlt.getECPM());
                }
                ArrayList<NativeExpressADView> listRestlt = new ArrayList<>();
                // Title and description come from each view's bound data. Matching views are
                // reported with code 200013 and dropped. setBidEcpm still runs for every view,
                // kept or dropped.
                for (int i = 0; i < nativeExpressADViewList.size(); i++) {
                    String title = nativeExpressADViewList.get(i).getBoundData().getTitle();
                    String desc = nativeExpressADViewList.get(i).getBoundData().getDesc();
                    if (AdUtils.matchesAnyWord(title, desc, sourceItem.getRuleId())) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "200013", AdJsonHelper.buildGdtExpressJson(nativeExpressADViewList.get(i)));
                    } else {
                        listRestlt.add(nativeExpressADViewList.get(i));
                    }
                    setBidEcpm(nativeExpressADViewList.get(i), sourceItem.getPrice());
                }
                // Duplicates are removed only among views that passed the rule filter. The empty
                // check that follows therefore reflects the rule filter.
                removeDuplicateExpressViews(listRestlt);
                if (listRestlt.isEmpty()) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "onADLoaded: list null");
                    recordLoadResult(adFailureInfo, sourceItem, "onADLoaded: list null");
                    onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null");
                    return;
                }
                Log.i("GDT NativeExpressAD onADLoaded");
                for (NativeExpressADView expressADView : listRestlt) {
                    if (expressADView == null) {
                        continue;
                    }
                    // The shared download confirm listener is attached only when the config asks
                    // for the dialog.
                    if (requestConfig.isShowDownloadConfirmDialog()) {
                        expressADView.setDownloadConfirmListener(DownloadConfirmHolder.downloadConfirmListener);
                    }
                    AdData data = expressADView.getBoundData();
                    if (data != null) {
                        Log.i("GDT " + "ExpressNativeAd ecpm: " + data.getECPMLevel());
                    }
                    // Each created response is also stored in the holder, which the view event
                    // callbacks read.
                    gdtAdsResponse[0] = NativeAdsResponse.create(context, requestConfig, expressADView,sourceItem);
                    if (gdtAdsResponse[0] == null)
                        continue;
                    gdtAdsResponse[0].setGDTDownloadConfirmDialogDismissListener(1);
                    adResponses.add(gdtAdsResponse[0]);
                }
                // Success is recorded and the local list is delivered, even if every create call
                // returned null.
                recordLoadResult(adFailureInfo, sourceItem, "success");
                deliverAds(context, adFailureInfo, adResponses, sourceItem.getSlotRound(), sourceItem, lastRound);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                gdtAdsResponse[0].onRenderFail(adView);
                // In display mode 2, a render failure also sends a loss notice with the item's
                // truncated price.
                if (sourceItem.getDisplayMode() == 2) {
                    adView.sendLossNotification((int) sourceItem.getPrice(), 2, "WinAdnID");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                gdtAdsResponse[0].onRenderSuccess(adView);
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                gdtAdsResponse[0].onADClicked(adView);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.i("GDT NativeExpressAD onADLeftApplication");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                gdtAdsResponse[0].onADExposure(adView);
                // An exposure both forwards the event and sends a win notice with the view's ECPM.
                adView.sendWinNotification(adView.getECPM());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                gdtAdsResponse[0].onADClosed(adView);
            }
        };

        // A non-empty token selects the constructor that also takes the token. In both branches a
        // height of 0 becomes WRAP_CONTENT, and the loader object is kept in expressAd.
        if (TextUtils.isEmpty(sourceItem.getToken())) {
            expressAd = new NativeExpressAD(context, new ADSize(widthDp, heightDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : heightDp), sourceItem.getSlotId(), listener);
        } else {
            expressAd = new NativeExpressAD(context, new ADSize(widthDp, heightDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : heightDp), sourceItem.getSlotId(), listener, sourceItem.getToken());
        }
        // 自动播放策略：0 WIFI，1 总是，2 从不
        int policy;
        switch (videoAutoPlayPolicy) {
            case WIFI:
                policy = 0;
                break;
            case NEVER:
                policy = 2;
                break;
            default:
                policy = 1;
                break;
        }
        // Muted autoplay is the negation of videoVoiceOn.
        expressAd.setVideoOption(
                new VideoOption.Builder().setAutoPlayPolicy(policy)
                        .setAutoPlayMuted(!videoVoiceOn)
                        .build());
        // Same count rule as the TT loaders: at most 10, and 1 for a filtered load unless
        // allowMultiAd.
        int requestAdCount = 1;
        if (isFiltered) {
            requestAdCount = Math.min(sourceItem.getSlotRound(), 10);
            requestAdCount = allowMultiAd ? requestAdCount : 1;
        } else {
            requestAdCount = Math.min(this.requestAdCount, 10);
        }
        // Starts the request. Results arrive on the listener built above.
        expressAd.loadAD(requestAdCount);
    }

    /**
     * Loads GDT self-render ads. It runs the same group switch, bidding, rule-filter and dedup
     * steps as the express loader, builds a VideoOption, and passes the list to
     * handleGdtNativeAds.
     */
    public void loadGdtNativeUnifiedAd(final Context context, final AdLoopRequestInfo.AdSourceItem sourceItem, final AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                Log.i("GDT NativeSelfRenderAD onADLoaded");
                cancelTimeout();
                if (adList == null || adList.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "onADLoaded: list null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordLoadResult(adFailureInfo, sourceItem, "onADLoaded: list null");
                    onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null");
                    return;
                }
                NativeUnifiedADData gdtResult = adList.get(0);
                // The same group switch as the express path: group 1 with owner strategy above 1
                // becomes group 3, priced from the first ad.
                if (gdtResult != null && sourceItem.getOwner() != null) {
                    if (sourceItem.getGroupType() == 1 && sourceItem.getOwner().getStrategy() > 1) {
                        sourceItem.setGroupType(3);
                        sourceItem.setPrice(gdtResult.getECPM() / 100f);
                    }
                }
                // Same bidding rule as the express path. The first ad loses when its ECPM/100 is
                // below the CTR rate or the price limit, and it then gets a loss notice and fails
                // the load.
                if (sourceItem.getDisplayMode() == 2 && sourceItem.getGroupType() == 1 && gdtResult != null) {
                    sourceItem.setPrice((float) (gdtResult.getECPM() / 100));
                    if ((gdtResult.getECPM() / 100f) < sourceItem.getCtrRate() || (gdtResult.getECPM() / 100f) < sourceItem.getPriceLimit()) {
                        String errMsg = "Bidding failure";
                        if ((gdtResult.getECPM() / 100f) < sourceItem.getPriceLimit()) {
                            errMsg = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("GDT NativeSelfRenderAD onADLoaded" + errMsg);
                        gdtResult.sendLossNotification((int) sourceItem.getPrice(), 1, "WinAdnID");
                        AdReporter.getInstance().reportAdSuccess(sourceItem, errMsg, AdJsonHelper.buildUnifiedNativeJson(gdtResult));
                        recordLoadResult(adFailureInfo, sourceItem, errMsg);
                        onLoadFailed(adFailureInfo, errMsg);
                        return;
                    }
                    sourceItem.setFiltered(true);
                    gdtResult.sendWinNotification(gdtResult.getECPM());
                }
                if (gdtResult != null) {
                    gdtResult.setBidECPM(gdtResult.getECPM());
                }
                ArrayList<NativeUnifiedADData> listResult = new ArrayList<>();
                // Rule-word filtering on title and description. Every ad, kept or not, gets its
                // bid ECPM from the item's price.
                for (int i = 0; i < adList.size(); i++) {
                    String title = adList.get(i).getTitle();
                    String desc = adList.get(i).getDesc();
                    if (AdUtils.matchesAnyWord(title, desc, sourceItem.getRuleId())) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "200013", AdJsonHelper.buildUnifiedNativeJson(adList.get(i)));
                    } else {
                        listResult.add(adList.get(i));
                    }
                    setBidEcpm(adList.get(i), sourceItem.getPrice());
                }
                // 插屏不支持视频类型
                if (!requestConfig.isNativeAd() && !listResult.isEmpty() && listResult.get(0).getAdPatternType() == 2) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "onFeedAdLoad: ads null，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    recordLoadResult(adFailureInfo, sourceItem, "onFeedAdLoad: ads null，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null，NativeInterstialAd does not support NATIVE_AD_MEDIA_TYPE_VIDEO type");
                    return;
                }
                // Deduplicates before the empty check. removeDuplicateGdtAds leaves lists longer
                // than 10 unchanged.
                removeDuplicateGdtAds(listResult);
                if (listResult.isEmpty()) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "onADLoaded: list null");
                    recordLoadResult(adFailureInfo, sourceItem, "onFeedAdLoad: ads null");
                    onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null");
                    return;
                }
                // 自动播放策略：0 WIFI，1 总是，2 从不
                int policy;
                switch (videoAutoPlayPolicy) {
                    case NEVER:
                        policy = 2;
                        break;
                    case WIFI:
                        policy = 0;
                        break;
                    default:
                        policy = 1;
                        break;
                }
                // The progress bar and user control are off. The detail page follows the config's
                // setting.
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(!videoVoiceOn)
                        .setAutoPlayPolicy(policy)
                        .setNeedProgressBar(false)
                        .setEnableUserControl(false)
                        .setEnableDetailPage(adDetailPageEnabled)
                        .build();
                // handleGdtNativeAds wraps and delivers the ads, or fails if none could be
                // wrapped.
                handleGdtNativeAds(context, listResult, sourceItem, adFailureInfo, option, lastRound);
            }

            @Override
            public void onNoAD(AdError error) {
                cancelTimeout();
                Log.i("GDT SelfRender onNoAD");
                AdReporter.getInstance().reportAdFailure(sourceItem, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(adFailureInfo, sourceItem, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
                onLoadFailed(adFailureInfo, "onNoAD: " + error.getErrorCode() + error.getErrorMsg());
            }
        };
        // The token, when present, selects the constructor that also takes it.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(sourceItem.getToken())
                ? new NativeUnifiedAD(context, sourceItem.getSlotId(), listener)
                : new NativeUnifiedAD(context, sourceItem.getSlotId(), listener, sourceItem.getToken());
        int requestAdCount;
        if (isFiltered) {
            requestAdCount = Math.min(sourceItem.getSlotRound(), 10);
            requestAdCount = allowMultiAd ? requestAdCount : 1;
        } else {
            requestAdCount = Math.min(this.requestAdCount, 10);
        }
        nativeUnifiedAD.loadData(requestAdCount);
    }

    /**
     * Requests Tanx feed ads for the item's slot id. In display mode 2 with group type 1, each
     * ad's bidding info is set before the list goes through the loader's biddingResult step.
     */
    public void loadTanxFeedAd(final Context context, final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, boolean isFiltered, int lastRound) {
        AdReporter.getInstance().reportSourceRequest(sourceItem);

        final ITanxAdLoader iTanxFeedExpressAd = TanxSdk.getSDKManager().createAdLoader(context);
        iTanxFeedExpressAd.request(new TanxAdSlot.Builder()
                .adCount(lastRound)
                .pid(sourceItem.getSlotId())
                .build(), new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
            @Override
            public void onSuccess(List<ITanxFeedAd> adList) {
                // The timer is cancelled first, so a result that arrives in time cannot also fire
                // the timeout.
                cancelTimeout();
                if (adList != null && adList.size() != 0) {
                    ITanxAd tanxResult=adList.get(0);
                    // Same group switch as the other sources. The price is the first ad's bid
                    // price divided by 100.
                    if (tanxResult!=null&&sourceItem.getOwner()!=null){
                        if (sourceItem.getGroupType()==1&&sourceItem.getOwner().getStrategy()>1){
                            sourceItem.setGroupType(3);
                            sourceItem.setPrice(((float) (tanxResult.getBidInfo().getBidPrice()/100f)));
                        }
                    }
                    // Each ad whose bid price divided by 100 is strictly above the CTR rate is
                    // marked as won, with its raw bid price. Example: bid 300 against CTR rate 2.5
                    // gives 3.0 and is marked. Bid 250 gives exactly 2.5 and is not. The item's
                    // price is set from each ad in turn.
                    if (sourceItem.getDisplayMode() == 2&&sourceItem.getGroupType()==1) {
                        for (ITanxFeedAd tanxAdResult : adList){
                            TanxBiddingInfo tanxBiddingInfo = tanxAdResult.getBiddingInfo();
                            if ((tanxAdResult.getBidInfo().getBidPrice()/100f) > sourceItem.getCtrRate()) {
                                tanxBiddingInfo.setBidResult(true);
                                tanxBiddingInfo.setAdPrice(tanxAdResult.getBidInfo().getBidPrice());
                            }
                            sourceItem.setPrice(tanxAdResult.getBidInfo().getBidPrice()/100f);
                            tanxAdResult.setBiddingResult(tanxBiddingInfo);
                        }
                        // The SDK hands back the bidding outcome through this callback. Only the
                        // first returned ad is compared with the price limit, strictly, so a price
                        // equal to the limit fails. An empty outcome fails as a plain bidding
                        // failure.
                        iTanxFeedExpressAd.biddingResult(adList, biddingResult -> {
                            //竞价结果回调
                            Log.i("ITanxAdLoader NativeExpressAD onADLoaded");
                            if (biddingResult != null && biddingResult.size() != 0) {
                                ITanxFeedAd biddingAd = biddingResult.get(0);
                                if ((biddingAd.getBidInfo().getBidPrice()/100f) > sourceItem.getPriceLimit()) {
                                    sourceItem.setFiltered(true);
                                    handleTanxFeedAds(context, sourceItem, adFailureInfo, biddingResult, lastRound);
                                } else {
                                    Log.i("iTanxFeedExpressAd NativeSelfRenderAD onADLoaded" + "Bidding failure :竞价价格小于最低价");
                                    AdReporter.getInstance().reportAdSuccess(sourceItem, "Bidding failure :竞价价格小于最低价", AdJsonHelper.buildTanxFeedJson(biddingAd));
                                    reportLoadFailure(sourceItem, adFailureInfo, "Bidding failure :竞价价格小于最低价");
                                }
                            } else {
                                AdReporter.getInstance().reportAdSuccess(sourceItem, "Bidding failure", null);
                                reportLoadFailure(sourceItem, adFailureInfo, "Bidding failure");
                            }
                        });
                    } else {
                        // Outside bidding mode, the whole list is handled directly.
                        handleTanxFeedAds(context, sourceItem, adFailureInfo, adList, lastRound);
                    }
                } else {
                    // The empty case goes through reportLoadFailure, so it is silent after a
                    // timeout.
                    AdReporter.getInstance().reportAdFailure(sourceItem, "TanxNativeAd FeedAd onNativeLoad null");
                    reportLoadFailure(sourceItem, adFailureInfo, "TanxNativeAd Null or empty ad list");
                }
            }

            @Override
            public void onError(TanxError error) {
                Log.i("ITanxAdLoader NativeAD onNoAD");
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(sourceItem, "onNoAD: " + error.getMessage());
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(adFailureInfo, sourceItem, "onNoAD: " + error.getMessage());
                onLoadFailed(adFailureInfo, "onNoAD: " + error.getMessage());
            }

            // Empty. Timeouts come from this loader's own CountDownTimer.
            @Override
            public void onTimeOut() {

            }
        });
    }

    /**
     * Loads KS feed ads. The slot id must be a decimal number, because Long.parseLong throws on
     * anything else. Counts are capped at 5 for this SDK.
     */
    public void loadKsFeedAd(final Context context, final AdLoopRequestInfo.AdSourceItem sourceItem, final AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A missing load manager fails the load at once, and no request is sent.
        if (loadManager == null) {
            recordLoadResult(adFailureInfo, sourceItem, "getLoadManager fail");
            onLoadFailed(adFailureInfo, "getLoadManager fail");
            return;
        }
        int requestAdCount;
        // Filtered: min(slot round, 5), or 1 unless allowMultiAd. Unfiltered: min(requestAdCount,
        // 5). Example: slot round 8 with allowMultiAd gives 5.
        if (isFiltered) {
            requestAdCount = Math.min(sourceItem.getSlotRound(), 5);
            requestAdCount = allowMultiAd ? requestAdCount : 1;
        } else {
            requestAdCount = Math.min(this.requestAdCount, 5);
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(sourceItem.getSlotId())).adNum(requestAdCount).build();
        // A non-empty token is set on the scene as its bid response.
        if (!TextUtils.isEmpty(sourceItem.getToken())) {
            scene.setBidResponse(sourceItem.getToken());
        }
        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(sourceItem, "onError: " + code + msg);
                if (timedOut.get()) {
                    return;
                }
                Log.i("KS NativeExpressAd onError");
                recordLoadResult(adFailureInfo, sourceItem, "onError: " + code + msg);
                onLoadFailed(adFailureInfo, "onError: " + code + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                cancelTimeout();
                if (adList == null || adList.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "onFeedAdLoad adList null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordLoadResult(adFailureInfo, sourceItem, "onFeedAdLoad adList null");
                    onLoadFailed(adFailureInfo, "onFeedAdLoad adList null");
                    return;
                }
                KsFeedAd ksResult = adList.get(0);
                // Same group switch as the other sources, priced from the first ad's ECPM divided
                // by 100.
                if (ksResult != null && sourceItem.getOwner() != null) {
                    if (sourceItem.getGroupType() == 1 && sourceItem.getOwner().getStrategy() > 1) {
                        sourceItem.setGroupType(3);
                        sourceItem.setPrice(ksResult.getECPM() / 100f);
                    }
                }
                // Same bidding thresholds as GDT, but a losing KS ad gets no loss notice. It is
                // only reported and recorded, and then the load fails.
                if (sourceItem.getDisplayMode() == 2 && sourceItem.getGroupType() == 1 && ksResult != null) {
                    sourceItem.setPrice(ksResult.getECPM() / 100f);
                    if ((ksResult.getECPM() / 100f) < sourceItem.getCtrRate() || (ksResult.getECPM() / 100f) < sourceItem.getPriceLimit()) {
                        String errMsg = "Bidding failure";
                        if ((ksResult.getECPM() / 100) < sourceItem.getPriceLimit()) {
                            errMsg = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("KS NativeExpressAd onADLoaded: " + errMsg);
                        AdReporter.getInstance().reportAdSuccess(sourceItem, errMsg, AdJsonHelper.buildKsFeedJson(ksResult));
                        recordLoadResult(adFailureInfo, sourceItem, errMsg);
                        onLoadFailed(adFailureInfo, errMsg);
                        return;
                    }
                    ksResult.setBidEcpm(ksResult.getECPM() / 100);
                    sourceItem.setFiltered(true);
                }
                Log.i("KS NativeExpressAd onADLoaded");
                responses = new ArrayList<>();
                // Sound is set on each ad before wrapping. No rule-word filter is applied to KS
                // feed ads.
                for (KsFeedAd ksFeedAd : adList) {
                    ksFeedAd.setVideoSoundEnable(videoVoiceOn);
                    NativeAdsResponse response = NativeAdsResponse.create(context, ksFeedAd, sourceItem);
                    if (response != null) {
                        responses.add(response);
                    }
                }
                recordLoadResult(adFailureInfo, sourceItem, "success");
                deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
            }
        });
    }

    /**
     * Self-render KS ads. It uses the same count, token, group and bidding steps as loadKsFeedAd,
     * then applies a rule-word filter using the app name as the title.
     */
    public void loadKsNativeAd(final Context context, final AdLoopRequestInfo.AdSourceItem sourceItem, final AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        int requestAdCount;
        if (isFiltered) {
            requestAdCount = Math.min(sourceItem.getSlotRound(), 5);
            requestAdCount = allowMultiAd ? requestAdCount : 1;
        } else {
            requestAdCount = Math.min(this.requestAdCount, 5);
        }
        if (loadManager == null) {
            recordLoadResult(adFailureInfo, sourceItem, "getLoadManager fail");
            onLoadFailed(adFailureInfo, "getLoadManager fail");
            return;
        }
        // The slot id must parse as a long here as well.
        KsScene scene = new KsScene.Builder(Long.parseLong(sourceItem.getSlotId())).adNum(requestAdCount).build();
        if (!TextUtils.isEmpty(sourceItem.getToken())) {
            scene.setBidResponse(sourceItem.getToken());
        }
        loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(sourceItem, "onError: " + code + msg);
                if (timedOut.get()) {
                    return;
                }
                Log.i("KS NativeExpressAd onError");
                recordLoadResult(adFailureInfo, sourceItem, "onError: " + code + msg);
                onLoadFailed(adFailureInfo, "onError: " + code + msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                cancelTimeout();
                if (adList == null || adList.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "onNativeAdLoad adList null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordLoadResult(adFailureInfo, sourceItem, "onNativeAdLoad adList null");
                    onLoadFailed(adFailureInfo, "onNativeAdLoad adList null");
                    return;
                }
                Log.i("KS NativeAd onADLoaded");
                KsNativeAd ksResult = adList.get(0);
                if (ksResult != null && sourceItem.getOwner() != null) {
                    if (sourceItem.getGroupType() == 1 && sourceItem.getOwner().getStrategy() > 1) {
                        sourceItem.setGroupType(3);
                        sourceItem.setPrice(ksResult.getECPM() / 100f);
                    }
                }
                if (sourceItem.getDisplayMode() == 2 && sourceItem.getGroupType() == 1 && ksResult != null) {
                    sourceItem.setPrice(ksResult.getECPM() / 100f);
                    if ((ksResult.getECPM() / 100f) < sourceItem.getCtrRate() || (ksResult.getECPM() / 100f) < sourceItem.getPriceLimit()) {
                        String errMsg = "Bidding failure";
                        if ((ksResult.getECPM() / 100f) < sourceItem.getPriceLimit()) {
                            errMsg = "Bidding failure :竞价价格小于最低价";
                        }
                        Log.i("KS NativeAd onADLoaded" + errMsg);
                        AdReporter.getInstance().reportAdSuccess(sourceItem, errMsg, AdJsonHelper.buildKsNativeJson(ksResult));
                        recordLoadResult(adFailureInfo, sourceItem, errMsg);
                        onLoadFailed(adFailureInfo, errMsg);
                        return;
                    }
                    ksResult.setBidEcpm(ksResult.getECPM() / 100);
                    sourceItem.setFiltered(true);
                }
                ArrayList<KsNativeAd> listResult = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    String title = adList.get(i).getAppName();
                    String desc = adList.get(i).getAdDescription();
                    if (AdUtils.matchesAnyWord(title, desc, sourceItem.getRuleId())) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "200013", AdJsonHelper.buildKsNativeJson(adList.get(i)));
                    } else {
                        listResult.add(adList.get(i));
                    }
                }
                if (listResult.isEmpty()) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "onNativeAdLoad adList null");
                    recordLoadResult(adFailureInfo, sourceItem, "onNativeAdLoad adList null");
                    onLoadFailed(adFailureInfo, "onNativeAdLoad adList null");
                    return;
                }
                responses = new ArrayList<>();
                for (int i = 0; i < listResult.size(); i++) {
                    // Each ad gets its own play config, with sound from videoVoiceOn and
                    // dataFlowAutoStart turned off.
                    KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(videoVoiceOn)
                            .dataFlowAutoStart(false)
                            .build();
                    NativeAdsResponse response = NativeAdsResponse.create(context, listResult.get(i), config, sourceItem);
                    if (response != null) {
                        responses.add(response);
                    }
                }
                // Success is recorded even if every create call returned null and the delivered
                // list is empty.
                recordLoadResult(adFailureInfo, sourceItem, "success");
                deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
            }
        });
    }

    /**
     * Reports each winning response to AdReporter as a success with an empty message and the JSON
     * of the SDK object it wraps. isExpressAd picks the express or self-render builder. EC and
     * FENVEZO have a single form, and sources without a case are skipped.
     */
    public void reportWinResults(Context context, List<NativeAdsResponse> winResponses) {
        if (context == null) {
            return;
        }
        for (NativeAdsResponse response : winResponses) {
            AdLoopRequestInfo.AdSourceItem sourceItem = response.getCurrentChannel();
            if (sourceItem == null) {
                return;
            }
            Log.i("广告成功后进行上报" + response.getAdSource());
            switch (response.getAdSource()) {
                case KUAISHOU:
                    if (response.isExpressAd()) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildKsFeedJson(response.getmKsResponse()));
                    } else {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildKsNativeJson(response.getmKsSelfRenderResponse()));
                    }
                    break;
                case TOUTIAO:
                    if (response.isExpressAd()) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildTtExpressJson(response.getmTTExpressResponse()));
                    } else {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildTtNativeJson(response.getmTTResponse()));
                    }
                    break;
                case GDT:
                    if (response.isExpressAd()) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildGdtExpressJson(response.getmGdtResponse()));
                    } else {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildUnifiedNativeJson(response.getGDTSelfRenderAdResponse()));
                    }
                    break;
                case EC:
                    AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildEcNativeJson(response.getmEcNativeResponse()));
                    break;
                case FENVEZO:
                    AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildFenvezoVideoJson(response.getFenveZoResponse()));
                    break;
                case BAIDU:
                    if (response.isExpressAd()) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildBaiduExpressJson(response.getmBaiduExpressResponse()));
                    } else {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildBaiduNativeJson(response.getmBaiduResponse()));
                    }
                    break;
                case TANX:
                    if (response.isExpressAd()) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildTanxFeedExpressJson(response.getTanxExpressADView()));
                    } else {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "", AdJsonHelper.buildTanxFeedJson(response.getiTanxFeedAd()));
                    }
                    break;
            }
        }
    }

    /**
     * Timeout seconds come from the owner's weight, or from its price for group type 1, and 0
     * means the 2000 ms default. Example: weight 3 gives 3000 ms, and group type 1 with owner
     * price 1.5 gives 1500 ms. Nothing is armed when the item or the failure info is null.
     */
    public void startTimeout(AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo) {
        if (sourceItem != null && adFailureInfo != null) {
            double timeOut = sourceItem.getOwner().getWeight();
            if (sourceItem.getGroupType() == 1) {
                timeOut = sourceItem.getOwner().getPrice();
            }
            if (timeOut == 0) {
                timeOut = 2 * 1000;
            } else {
                timeOut = timeOut * 1000;
            }
            // The 100 ms tick interval has no effect because onTick is empty. Only onFinish
            // matters.
            timeoutTimer = new CountDownTimer((long) timeOut, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // recordLoadResult runs before timedOut is set, because it returns early once
                    // the flag is true. Swapping these two steps would leave the timeout
                    // unrecorded.
                    cancelTimeout();
                    recordLoadResult(adFailureInfo, sourceItem, "onError: Timeout");
                    timedOut.set(true);
                    onLoadFailed(adFailureInfo, "Timeout");
                }
            };
            timeoutTimer.start();
        }
    }

    /**
     * Callbacks call this first so the timer cannot fire after a result. Clearing the field turns
     * later calls into no-ops.
     */
    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Express variant of loadTanxFeedAd. It uses the same group switch and bidding marks, also
     * requires a non-null first ad for bidding, and wraps the results through
     * handleTanxExpressAds.
     */
    public void loadTanxExpressAd(final Context context,
                                  final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, int lastRound) {
        AdReporter.getInstance().reportSourceRequest(sourceItem);

        final ITanxAdLoader iTanxFeedExpressAd = TanxSdk.getSDKManager().createAdLoader(context);
        iTanxFeedExpressAd.loadFeedAd(new TanxAdSlot.Builder()
                .adCount(lastRound)
                .pid(sourceItem.getSlotId())
                .build(), new ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd>() {

            // Unlike most error callbacks, the timedOut check here lives inside reportLoadFailure.
            // The AdReporter failure is sent either way.
            @Override
            public void onError(TanxError error) {
                cancelTimeout();
                Log.i("ITanxFeedExpressAd NativeAD onNoAD");
                AdReporter.getInstance().reportAdFailure(sourceItem, "onNoAD: " + error.getMessage());
                reportLoadFailure(sourceItem, adFailureInfo, "onNoAD: " + error.getMessage());
            }

            @Override
            public void onLoaded(final List<ITanxFeedExpressAd> adList) {
                cancelTimeout();
                if (adList != null && adList.size() != 0) {
                    final ITanxFeedExpressAd tanxResult=adList.get(0);
                    if (tanxResult!=null&&sourceItem.getOwner()!=null){
                        if (sourceItem.getGroupType()==1&&sourceItem.getOwner().getStrategy()>1){
                            sourceItem.setGroupType(3);
                            sourceItem.setPrice(((float) (tanxResult.getBidInfo().getBidPrice()/100f)));
                        }
                    }
                    if (sourceItem.getDisplayMode() == 2&&sourceItem.getGroupType()==1&&tanxResult!=null) {
                        for (ITanxFeedExpressAd tanxAdResult : adList){
                            TanxBiddingInfo tanxBiddingInfo = tanxAdResult.getBiddingInfo();
                            if ((tanxAdResult.getBidInfo().getBidPrice()/100f) > sourceItem.getCtrRate()) {
                                tanxBiddingInfo.setBidResult(true);
                                tanxBiddingInfo.setAdPrice(tanxAdResult.getBidInfo().getBidPrice());
                            }
                            sourceItem.setPrice(tanxAdResult.getBidInfo().getBidPrice()/100f);
                            tanxAdResult.setBiddingResult(tanxBiddingInfo);
                        }
                        iTanxFeedExpressAd.biddingResult(adList, biddingResult -> {
                            //竞价结果回调
                            Log.i("ITanxAdLoader NativeExpressAD onADLoaded");
                            if (biddingResult != null && biddingResult.size() != 0) {
                                // The first ad of the bidding outcome must be strictly above the
                                // price limit before the list is handled.
                                if ((biddingResult.get(0).getBidInfo().getBidPrice()/100f) > sourceItem.getPriceLimit()) {
                                    sourceItem.setFiltered(true);
                                    handleTanxExpressAds(context, sourceItem, adFailureInfo, biddingResult, lastRound);
                                } else {
                                    Log.i("iTanxFeedExpressAd NativeSelfRenderAD onADLoaded" + "Bidding failure :竞价价格小于最低价");
                                    AdReporter.getInstance().reportAdSuccess(sourceItem, "Bidding failure :竞价价格小于最低价", AdJsonHelper.buildTanxFeedExpressJson(tanxResult));
                                    reportLoadFailure(sourceItem, adFailureInfo, "Bidding failure :竞价价格小于最低价");
                                }
                            } else {
                                AdReporter.getInstance().reportAdSuccess(sourceItem, "Bidding failure", null);
                                reportLoadFailure(sourceItem, adFailureInfo, "Bidding failure");
                            }
                        });
                    } else {
                        handleTanxExpressAds(context, sourceItem, adFailureInfo, adList, lastRound);
                    }
                } else {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "TanxExpressAd FeedAd onNativeLoad null");
                    reportLoadFailure(sourceItem, adFailureInfo, "TanxExpressAd Null or empty ad list");
                }
            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    /**
     * Wraps each non-null Tanx express ad and delivers the list, even when it ends up empty. A
     * null or empty input goes through reportLoadFailure.
     */
    private void handleTanxExpressAds(Context context, AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, List<ITanxFeedExpressAd> adsList, int lastRound) {
        if (adsList != null && adsList.size() != 0) {
            responses = new ArrayList<>();
            for (ITanxFeedExpressAd ad : adsList) {
                if (ad == null) {
                    continue;
                }
                NativeAdsResponse response = NativeAdsResponse.create(context, ad, sourceItem, requestConfig);
                if (response != null) {
                    response.setGDTDownloadConfirmDialogDismissListener(1);
                    responses.add(response);
                }
            }
            recordLoadResult(adFailureInfo, sourceItem, "success");
            deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
        } else {
            AdReporter.getInstance().reportAdFailure(sourceItem, "dspInfo null");
            reportLoadFailure(sourceItem, adFailureInfo, "dspInfo null");
        }
    }

    /**
     * Shared failure exit for the Tanx paths. After a timeout it does nothing. Otherwise it
     * records the message and calls onLoadFailed.
     */
    private void reportLoadFailure(AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, String errMsg) {
        if (timedOut.get()) {
            return;
        }
        recordLoadResult(adFailureInfo, sourceItem, errMsg);
        onLoadFailed(adFailureInfo, errMsg);
    }

    /**
     * Builds a NativeVideoAd from the item's channel (turned into a string), app id, slot id,
     * cache count and DSP key, together with the owner ids. Autoplay is on unless the policy is
     * NEVER, and the voice flag is applied. Results go to NativeVideoListener, which receives
     * lastRound as its position.
     */
    public void loadFenvezoNativeVideoAd(final Context context, final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        API api = new API(sourceItem.getChannel() + "", sourceItem.getAppId(), sourceItem.getSlotId(), sourceItem.getCacheCount(), sourceItem.getDspKey());
        NativeVideoAd nativeVideoAd = new NativeVideoAd(context, VideoLayoutType.Normal, sourceItem.getOwnerAppId(), sourceItem.getOwnerSlotId(), api);
        nativeVideoAd.setAutoPlay(videoAutoPlayPolicy != AdRequestConfig.VideoAutoPlayPolicy.NEVER);
        nativeVideoAd.setVoiceOn(videoVoiceOn);
        nativeVideoAd.setListener(new NativeVideoListener(this, adFailureInfo, sourceItem, context, lastRound));
    }

    /**
     * Replaces responses and wraps each non-null ad with the given VideoOption, attaching the
     * shared download confirm listener when configured. Unlike the Tanx handlers, an empty result
     * fails instead of delivering an empty list. A null adsList ends in that failure too.
     */
    private void handleGdtNativeAds(final Context context, final List<NativeUnifiedADData> adsList, final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, final VideoOption option, int lastRound) {
        if (context == null) {
            return;
        }
        responses = new ArrayList<>();
        if (adsList != null) {
            for (NativeUnifiedADData ad : adsList) {
                if (ad == null) {
                    continue;
                }
                if (requestConfig.isShowDownloadConfirmDialog()) {
                    ad.setDownloadConfirmListener(DownloadConfirmHolder.downloadConfirmListener);
                }
                Log.i("GDT NativeSelfRenderAd ECPM: " + ad.getECPMLevel());
                NativeAdsResponse response = NativeAdsResponse.create(context, requestConfig, ad, option,sourceItem);
                if (response != null) {
                    response.setGDTDownloadConfirmDialogDismissListener(0);
                    responses.add(response);
                }
            }
        }
        if (responses.isEmpty()) {
            recordLoadResult(adFailureInfo, sourceItem, "onFeedAdLoad: ads null");
            onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null");
            return;
        }
        recordLoadResult(adFailureInfo, sourceItem, "success");
        deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
    }

    /**
     * 去除重复广告
     */
    private void removeDuplicateGdtAds(List<NativeUnifiedADData> listRestlt) {
        // Removes later items that equalsAdData an earlier one, keeping the first of each group.
        // Null and empty lists, and lists longer than 10, are returned unchanged.
        if (listRestlt == null) {
            return;
        }
        int size = listRestlt.size();
        if (size <= 0 || size > 10) {
            return;
        }

        for (int i = 0; i < size; i++) {
            NativeUnifiedADData adData = listRestlt.get(i);
            for (int j = i + 1; j < size; j++) {
                NativeUnifiedADData tempData = listRestlt.get(j);
                if (adData.equalsAdData(tempData)) {
                    // After removing index j, both j and size are decremented. The element that
                    // slid into j is then checked next, and the bound stays in range. Example: in
                    // [A, B, A2] with A2 equal to A, i=0 and j=2 remove A2, and size drops to 2.
                    listRestlt.remove(j);
                    j--;
                    size--;
                }
            }
        }
    }

    /**
     * Turns a price back into an int ECPM by multiplying by 100 and truncating, so 2.5 gives 250
     * and 2.555 gives 255. A null view is ignored.
     */
    private void setBidEcpm(NativeExpressADView expressADView, float bidPrice) {
        if (expressADView != null) {
            expressADView.setBidECPM((int) (bidPrice * 100));
        }
    }


    /**
     * Same conversion without a null check, so the ad must not be null.
     */
    private void setBidEcpm(NativeUnifiedADData nativeUnifiedADData, float bidPrice) {
        nativeUnifiedADData.setBidECPM((int) (bidPrice * 100));
    }

    /**
     * 去除重复广告
     */
    private void removeDuplicateExpressViews(List<NativeExpressADView> listRestlt) {
        // Same pairwise removal as removeDuplicateGdtAds, comparing the views' bound data. A view
        // without bound data is never removed and never used as the reference.
        if (listRestlt == null) {
            return;
        }
        int size = listRestlt.size();
        if (size <= 0 || size > 10) {
            return;
        }

        for (int i = 0; i < size; i++) {
            NativeExpressADView view = listRestlt.get(i);
            com.qq.e.comm.pi.AdData adData = view.getBoundData();
            if (adData == null)
                continue;
            for (int j = i + 1; j < size; j++) {
                NativeExpressADView tempView = listRestlt.get(j);
                com.qq.e.comm.pi.AdData tempData = tempView.getBoundData();
                if (tempData == null)
                    continue;

                if (adData.equalsAdData(tempData)) {
                    listRestlt.remove(j);
                    j--;
                    size--;
                }
            }
        }
    }

    /**
     * Loads Baidu feed ads through the application context. It uses the config's own
     * RequestParameters when present, otherwise it builds one from confirmDownloadWhenNoWifi.
     */
    public void loadBaiduFeedAd(final Context context,
                                final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context.getApplicationContext(), sourceItem.getSlotId());
        RequestParameters requestParameters = requestConfig.getBaiduNativeRequestParameters();
        if (requestParameters == null) {
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(confirmDownloadWhenNoWifi ? 1 : 3)
                    .build();
        }
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String msg) {
                cancelTimeout();
                String errMsg = "onNativeFail:" + code + "," + msg;
                Log.i("BaiduSDK FeedAd onNativeFail: " + errMsg);
                AdReporter.getInstance().reportAdFailure(sourceItem, errMsg);
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(adFailureInfo, sourceItem, errMsg);
                onLoadFailed(adFailureInfo, "onNativeFail:" + code + "," + msg);
            }

            @Override
            public void onNativeLoad(final List<NativeResponse> nrAdList) {
                cancelTimeout();
                if (nrAdList == null || nrAdList.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "BaiduSDK FeedAd onNativeLoad null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordLoadResult(adFailureInfo, sourceItem, "Null or empty ad list");
                    onLoadFailed(adFailureInfo, "Null or empty ad list");
                    return;
                }
                    // The ECPM level arrives as a string and is parsed with Float.parseFloat,
                    // which throws on null or non-numeric text. The price is that value divided by
                    // 100, so 250 gives 2.5.
                    final NativeResponse baiduAdResult=nrAdList.get(0);
                    if (baiduAdResult!=null&&sourceItem.getOwner()!=null){
                        if (sourceItem.getGroupType()==1&&sourceItem.getOwner().getStrategy()>1){
                            sourceItem.setGroupType(3);
                            sourceItem.setPrice(Float.parseFloat(baiduAdResult.getECPMLevel())/100f);
                        }
                    }
                    // Same thresholds as the other sources. A loss calls biddingFail with code 203
                    // and a map holding the CTR rate as ecpm and 1 as adn. A win marks the item as
                    // filtered and calls biddingSuccess with the original ECPM string.
                    if (sourceItem.getDisplayMode() == 2&&sourceItem.getGroupType()==1&&baiduAdResult!=null) {
                        sourceItem.setPrice(Float.parseFloat(baiduAdResult.getECPMLevel())/100f);
                        if ((Float.parseFloat(baiduAdResult.getECPMLevel())/100f) < sourceItem.getCtrRate()||(Float.parseFloat(baiduAdResult.getECPMLevel())/100f)<sourceItem.getPriceLimit()) {
                            String errMsg="Bidding failure";
                            if ((Float.parseFloat(baiduAdResult.getECPMLevel())/100f)<sourceItem.getPriceLimit()){
                                errMsg="Bidding failure :竞价价格小于最低价";
                            }
                            // 竞价失败：上报竞败
                            Log.i("baiDuChannel NativeSelfRenderAD onADLoaded"+errMsg);
                            HashMap<String,Object> loseParam=new HashMap<>();
                            loseParam.put("ecpm",sourceItem.getCtrRate());
                            loseParam.put("adn",1);
                            baiduAdResult.biddingFail("203",loseParam);
                            AdReporter.getInstance().reportAdSuccess(sourceItem, errMsg, AdJsonHelper.buildBaiduNativeJson(baiduAdResult));
                            recordLoadResult(adFailureInfo, sourceItem, errMsg);
                            onLoadFailed(adFailureInfo, errMsg);
                            return;
                        } else {
                            sourceItem.setFiltered(true);
                            baiduAdResult.biddingSuccess(baiduAdResult.getECPMLevel());
                        }
                    }

                // Rule-word filtering on title and description. An empty result fails without a
                // separate AdReporter failure report.
                ArrayList<NativeResponse> listRestlt = new ArrayList<>();
                for (int i = 0; i < nrAdList.size(); i++) {
                    String title = nrAdList.get(i).getTitle();
                    String desc = nrAdList.get(i).getDesc();
                    if (AdUtils.matchesAnyWord(title, desc, sourceItem.getRuleId())) {
                        AdReporter.getInstance().reportAdSuccess(sourceItem, "200013", AdJsonHelper.buildBaiduNativeJson(nrAdList.get(i)));
                    } else {
                        listRestlt.add(nrAdList.get(i));
                    }
                }
                if (listRestlt.isEmpty()) {
                    recordLoadResult(adFailureInfo, sourceItem, "onFeedAdLoad: ads null");
                    onLoadFailed(adFailureInfo, "onFeedAdLoad: ads null");
                    return;
                }
                Log.i( "BaiduSDK FeedAd onNativeLoad");
                responses = new ArrayList<>();
                for (NativeResponse ad : listRestlt) {
                    if (ad == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.create(context, ad, sourceItem, requestConfig);
                    if (response != null)
                        responses.add(response);
                }
                recordLoadResult(adFailureInfo, sourceItem, "success");
                deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
            }

            @Override
            public void onNoAd(int code, String msg) {
                cancelTimeout();
                String errMsg = "onLoadFail:" + code + "," + msg;
                Log.i( "BaiduSDK FeedAd onLoadFail: " + errMsg);
                AdReporter.getInstance().reportAdFailure(sourceItem, errMsg);
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(adFailureInfo, sourceItem, "Null or empty ad list");
                onLoadFailed(adFailureInfo, "onLoadFail:" + code + "," + msg);
            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK FeedAd onLpClosed");
            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.i("BaiduSDK FeedAd onVideoDownloadSuccess");
                // Video download results are reported against the loader's channelConfig from the
                // constructor, not against the item passed to this load.
                if (getChannelConfig(NativeAdLoader.this) != null) {
                    AdReporter.getInstance().reportRenderResult(getChannelConfig(NativeAdLoader.this), getChannelConfig(NativeAdLoader.this).isFiltered(), true);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i("BaiduSDK FeedAd onVideoDownloadFailed");
                 if (getChannelConfig(NativeAdLoader.this) != null) {
                    AdReporter.getInstance().reportRenderResult(getChannelConfig(NativeAdLoader.this), getChannelConfig(NativeAdLoader.this).isFiltered(), false);
                }
            }
        });
    }

    /**
     * Baidu express variant. It passes the given context, always builds its own request
     * parameters, and applies no rule-word filter. The same group and bidding steps run on the
     * first ad.
     */
    public void loadBaiduExpressAd(final Context context,
                                   final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo baseFailureInfo, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, sourceItem.getSlotId());
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(confirmDownloadWhenNoWifi ? 1 : 3)
                .build();
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int code, String msg) {
                cancelTimeout();
                Log.i("BaiduExpressSDK onNoAd reason:" + msg);
                String errMsg = "BaiduExpressSDK FeedAd onNoAd---code--" + code + "--msg--" + msg;
                AdReporter.getInstance().reportAdFailure(sourceItem, errMsg);
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(baseFailureInfo, sourceItem, errMsg);
                onLoadFailed(baseFailureInfo, errMsg);
            }

            @Override
            public void onNativeFail(int code, String msg) {
                cancelTimeout();
                Log.w("onLoadFail reason:" + msg + "errorCode:" + code);
                String errMsg = "BaiduExpressSDK FeedAd onNoAd---code--" + code + "--msg--" + msg;
                AdReporter.getInstance().reportAdFailure(sourceItem, errMsg);
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(baseFailureInfo, sourceItem, errMsg);
                onLoadFailed(baseFailureInfo, errMsg);
            }

            @Override
            public void onLpClosed() {
                Log.i("onLpClosed.");
            }

            @Override
            public void onNativeLoad(final List<ExpressResponse> nrAdList) {
                cancelTimeout();
                Log.i("BaiduExpressSDK onNativeLoad:" + (nrAdList!=null?nrAdList.size():null));
                if (nrAdList == null || nrAdList.size() == 0) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "BaiduExpressSDK FeedAd onNativeLoad null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordLoadResult(baseFailureInfo, sourceItem, "Null or empty ad list");
                    onLoadFailed(baseFailureInfo, "Null or empty ad list");
                    return;
                }
                final ExpressResponse baiduAdResult=nrAdList.get(0);
                if (baiduAdResult!=null&&sourceItem.getOwner()!=null){
                        if (sourceItem.getGroupType()==1&&sourceItem.getOwner().getStrategy()>1){
                            sourceItem.setGroupType(3);
                            sourceItem.setPrice(Float.parseFloat(baiduAdResult.getECPMLevel())/100f);
                        }
                    }
                if (sourceItem.getDisplayMode() == 2&&sourceItem.getGroupType()==1&&baiduAdResult!=null) {
                    sourceItem.setPrice(Float.parseFloat(baiduAdResult.getECPMLevel())/100f);
                    if ((Float.parseFloat(baiduAdResult.getECPMLevel())/100f) < sourceItem.getCtrRate()||(Float.parseFloat(baiduAdResult.getECPMLevel())/100f)<sourceItem.getPriceLimit()) {
                        String errMsg="Bidding failure";
                        if ((Float.parseFloat(baiduAdResult.getECPMLevel())/100f)<sourceItem.getPriceLimit()){
                            errMsg="Bidding failure :竞价价格小于最低价";
                        }
                        // 竞价失败：上报竞败
                        Log.i("baiDu "+"onADLoaded: "+errMsg);
                        HashMap<String,Object> loseParam=new HashMap<>();
                        loseParam.put("ecpm",sourceItem.getCtrRate());
                        loseParam.put("adn",1);
                        baiduAdResult.biddingFail("203",loseParam);
                        AdReporter.getInstance().reportAdSuccess(sourceItem, errMsg, AdJsonHelper.buildBaiduExpressJson(baiduAdResult));
                        recordLoadResult(baseFailureInfo, sourceItem, errMsg);
                        onLoadFailed(baseFailureInfo, errMsg);
                        return;
                    } else {
                        // 竞价成功：上报竞胜
                        sourceItem.setFiltered(true);
                        baiduAdResult.biddingSuccess(baiduAdResult.getECPMLevel());
                    }
                }

                Log.i("BaiduExpressSDK FeedAd onNativeLoad");
                responses = new ArrayList<>();
                // Every non-null express response is wrapped and delivered. The list may be empty
                // if every create call returned null.
                for (ExpressResponse ad : nrAdList) {
                    if (ad == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.create(context, ad, sourceItem, requestConfig);
                    if (response != null)
                        responses.add(response);
                }
                recordLoadResult(baseFailureInfo, sourceItem, "success");
                deliverAds(context, baseFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

    /**
     * Loads EC goods. The request carries the owner slot id, the item's DSP key as search id, and
     * the value from SdkConfig2.getStoredValue as device id.
     */
    public void loadEcFeedAd(final Context context,
                             final AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, boolean isFiltered, final int lastRound) {
        if (context == null) {
            return;
        }
        AdReporter.getInstance().reportSourceRequest(sourceItem);
        // The page size starts at min(requestAdCount, 5). A filtered load switches to min(slot
        // round, 5), or 1.
        int pageSize = Math.min(requestAdCount, 5);
        if (isFiltered) {
            pageSize = Math.min(sourceItem.getSlotRound(), 5);
            pageSize = allowMultiAd ? pageSize : 1;//true为不限制请求素材数，false为限制
        }
        AdSdkManager.loadAd(context, new AdRequest.Builder(sourceItem.getOwnerSlotId())
                .setPageSize(pageSize)
                .setSearchId(sourceItem.getDspKey())
                .setDeviceId(SdkConfig2.getStoredValue())
                .build(), new AdListCallback() {
            @Override
            public void onError(int errorCode, String errMsg) {
                cancelTimeout();
                AdReporter.getInstance().reportAdFailure(sourceItem, "onADLoaded: list null,errorCode:"+errorCode+"errMsg:"+errMsg);
                if (timedOut.get()) {
                    return;
                }
                recordLoadResult(adFailureInfo, sourceItem, errMsg);
                // errMsg may be null, in which case onLoadFailed receives a fixed text instead.
                onLoadFailed(adFailureInfo, errMsg == null ? "Null or empty ad list" : errMsg);
            }

            @Override
            public void onSuccess(@Nullable List<GoodsItem> nrAdList) {
                cancelTimeout();
                if (nrAdList == null || nrAdList.isEmpty()) {
                    AdReporter.getInstance().reportAdFailure(sourceItem, "EcSDK FeedAd onNativeLoad null");
                    if (timedOut.get()) {
                        return;
                    }
                    recordLoadResult(adFailureInfo, sourceItem, "EcSDK FeedAd onNativeLoad null");
                    onLoadFailed(adFailureInfo, "Null or empty ad list");
                    return;
                }
                // No rule-word filter or bidding step applies to EC goods.
                responses = new ArrayList<>();
                for (int i = 0; i < nrAdList.size(); i++) {
                    GoodsItem ad = nrAdList.get(i);
                    NativeAdsResponse response = NativeAdsResponse.create(context, ad, sourceItem);
                    if (response != null) {
                        responses.add(response);
                    }
                }
                recordLoadResult(adFailureInfo, sourceItem, "success");
                deliverAds(context, adFailureInfo, responses, sourceItem.getSlotRound(), sourceItem, lastRound);
            }
        });
    }

    /**
     * Only video and vertical-video ads get a listener. Its two load callbacks report a render
     * result for the loader's channelConfig, and the playback callbacks do nothing.
     */
    private void setupVideoListener(Context context, TTFeedAd ttFeedAd) {
        if (context == null || ttFeedAd == null) {
            return;
        }
        if (ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO
                || ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    Log.i("TTSDK TTSelfRenderAdVideoListener onVideoLoad");
                    //加载成功
                    if (getChannelConfig(NativeAdLoader.this) != null) {
                        AdReporter.getInstance().reportRenderResult(getChannelConfig(NativeAdLoader.this), getChannelConfig(NativeAdLoader.this).isFiltered(), true);
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    Log.i("TTSDK TTSelfRenderAdVideoListener onVideoError");
                    //加载失败
                    if (getChannelConfig(NativeAdLoader.this) != null) {
                        AdReporter.getInstance().reportRenderResult(getChannelConfig(NativeAdLoader.this), getChannelConfig(NativeAdLoader.this).isFiltered(), true);
                    }
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    //开始播放
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    //暂停播放
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    //继续播放
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    //播放进度更新
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    //播放完成
                }
            });
        }
    }

    /**
     * The static helpers from here on expose private members to NativeVideoListener and
     * VideoReadyRunnable. setResponses replaces the list and returns the new one.
     */
    public static List setResponses(NativeAdLoader nativeAdLoader,List list) {
        nativeAdLoader.responses = list;
        return nativeAdLoader.responses;
    }

    public static AdRequestConfig.VideoAutoPlayPolicy getVideoAutoPlayPolicy(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.videoAutoPlayPolicy;
    }

    public static List getResponses(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.responses;
    }

    /**
     * Writes the item's owner ids, SDK name, loop type, strategy sort, price and slot id into
     * adFailureInfo. Status is 1 only for the exact text success, otherwise 0. It does nothing
     * without failure info or once the timer has fired, which is why the timer records before
     * setting timedOut.
     */
    private void recordLoadResult(AdFailureInfo adFailureInfo, AdLoopRequestInfo.AdSourceItem sourceItem, String errMsg) {
        if (adFailureInfo == null || timedOut.get()) {
            return;
        }
        adFailureInfo.setAdId(sourceItem.getOwnerAppId());
        adFailureInfo.setAdSlotId(sourceItem.getOwnerSlotId());
        adFailureInfo.setErrorMessage(errMsg);
        adFailureInfo.setSdkName(sourceItem.getAdSource().getName());
        adFailureInfo.setDspId(sourceItem.getLoopType());
        adFailureInfo.setAdType(sourceItem.getStrategySort());
        adFailureInfo.setPrice(sourceItem.getPrice());
        adFailureInfo.setStatus(errMsg.equals("success") ? 1 : 0);
        adFailureInfo.setExtraInfo(sourceItem.getSlotId());
    }

    public static void reportLoadFailure(NativeAdLoader nativeAdLoader, AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, String errMsg) {
        nativeAdLoader.reportLoadFailure(sourceItem, adFailureInfo, errMsg);
    }

    /**
     * Returns the item given to the constructor, which can differ from the item of a particular
     * load.
     */
    public static AdLoopRequestInfo.AdSourceItem getChannelConfig(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.channelConfig;
    }

    public static void removeDuplicateGdtAds(NativeAdLoader nativeAdLoader, List listRestlt) {
        nativeAdLoader.removeDuplicateGdtAds(listRestlt);
    }

    public static void handleGdtNativeAds(NativeAdLoader nativeAdLoader, Context context, List adsList, AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, VideoOption option, int lastRound) {
        nativeAdLoader.handleGdtNativeAds(context, adsList, sourceItem, adFailureInfo, option, lastRound);
    }

    public static void removeDuplicateExpressViews(NativeAdLoader nativeAdLoader, List listRestlt) {
        nativeAdLoader.removeDuplicateExpressViews(listRestlt);
    }

    public static void setupVideoListener(NativeAdLoader nativeAdLoader, Context context, TTFeedAd ttFeedAd) {
        nativeAdLoader.setupVideoListener(context, ttFeedAd);
    }

    public static void setBidEcpm(NativeAdLoader nativeAdLoader, NativeExpressADView nativeExpressADView, float price) {
        nativeAdLoader.setBidEcpm(nativeExpressADView, price);
    }

    public static void setBidEcpm(NativeAdLoader nativeAdLoader, NativeUnifiedADData nativeUnifiedADData, float price) {
        nativeAdLoader.setBidEcpm(nativeUnifiedADData, price);
    }

    public static boolean isAdDetailPageEnabled(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.adDetailPageEnabled;
    }

    public static void handleTanxExpressAds(NativeAdLoader nativeAdLoader, Context context, AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, List adsList, int lastRound) {
        nativeAdLoader.handleTanxExpressAds(context, sourceItem, adFailureInfo, adsList, lastRound);
    }

    public static void recordLoadResult(NativeAdLoader nativeAdLoader, AdFailureInfo adFailureInfo, AdLoopRequestInfo.AdSourceItem sourceItem, String errMsg) {
        nativeAdLoader.recordLoadResult(adFailureInfo, sourceItem, errMsg);
    }

    public static void handleTanxFeedAds(NativeAdLoader nativeAdLoader, Context context, AdLoopRequestInfo.AdSourceItem sourceItem, AdFailureInfo adFailureInfo, List adsList, int lastRound) {
        nativeAdLoader.handleTanxFeedAds(context, sourceItem, adFailureInfo, adsList, lastRound);
    }

}
