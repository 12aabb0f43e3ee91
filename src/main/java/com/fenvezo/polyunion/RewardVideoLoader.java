/*
 * Loads one rewarded video ad from the SDK named by the slot's ad source (Kuaishou, Toutiao,
 * Fenvezo, GDT, Baidu or Tanx), racing each request against a countdown timer, and later checks,
 * shows and releases the loaded ad. The caller constructs the loader and calls load2, which starts
 * the timer and then runs the source's load method on a background thread. Each outcome, whether a
 * loaded ad wrapped in a bid entry, a bidding loss, an error or the timeout, goes to
 * loadCallback.onAdEvent with the timed-out flag and an increasing sequence number. The SDK
 * callbacks, the timer and the caller share timedOut, loadSeq, the per-source ad fields and the
 * caller's resultList. Playback events from the shown ad are forwarded to the RewardVideoListener,
 * which setListener may replace after loading.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.union.API;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.AdView;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.ad.express.reward.ITanxRewardExpressAd;
import com.alimm.tanx.ui.ad.loader.ITanxAdLoader;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RewardVideoLoader {
    /**
     * Holds the context passed to the SDK loaders. show overwrites it with the activity's
     * application context.
     */
    private Context context;
    /**
     * Receives playback events (show, click, reward, complete, close, play failure) after an ad is
     * shown. Load results go to loadCallback instead.
     */
    private RewardVideoListener listener;
    /**
     * Gets every load outcome through onAdEvent(entry, price, message, timedOut, seq). A null
     * entry means failure, loss or timeout, and the message carries the reason.
     */
    private AdLoadListener loadCallback;
    /**
     * Describes the ad source: which SDK to use, its ids and token, and its bidding settings. The
     * bidding branches overwrite its price with the price the SDK returns and mark it filtered on
     * a win.
     */
    private AdLoopRequestInfo.AdSourceItem slot;
    /**
     * Reset to false when a Baidu load starts and set to true only after the video download
     * succeeds and passes any bidding check. isAdAvailable needs it for Baidu ads.
     */
    public boolean baiduVideoCached;
    /**
     * Set by startTimeout and set back to null by cancelTimer, so a repeated cancel does nothing.
     */
    private CountDownTimer timeoutTimer;
    /**
     * The caller's list. recordResult appends one entry per recorded outcome, and getResults hands
     * the same list back.
     */
    private List<AdFailureInfo> resultList;

    /**
     * Each load path sets only its own source's field. isAdAvailable, show and destroy test the
     * fields in a fixed order and act on the first non-null one.
     */
    private RewardVideoAD gdtRewardVideo;
    private TTRewardVideoAd toutiaoRewardVideo;
    private AdView fenvezoAdView;
    private KsRewardVideoAd kuaishouRewardVideo;
    private RewardVideoAd baiduRewardVideo;
    private ITanxRewardExpressAd tanxRewardAd;
    /**
     * Kept after loadRewardAd so the bidding result can be sent back through it and destroy can
     * release it.
     */
    private ITanxAdLoader tanxLoader;
    /**
     * Increases after every onAdEvent call, so events carry 0, 1, 2 and so on. For example, a
     * timeout reported as 0 followed by a late success gives that success 1.
     */
    private int loadSeq = 0;
    /**
     * Set only by the timer's onFinish. Failure paths check it so they stay silent after a
     * timeout. It is atomic because SDK threads, the timer and the main thread all read it.
     */
    public AtomicBoolean timedOut = new AtomicBoolean(false);
    /**
     * Supplies voice, image size and download-dialog settings. loadGdt null-checks it for the
     * voice flag; loadToutiao and onADLoad read it directly.
     */
    private AdRequestConfig requestConfig;

    /**
     * Only stores its arguments. Nothing loads until load2 is called.
     */
    public RewardVideoLoader(Context context, RewardVideoListener listener, AdLoadListener loadCallback, AdRequestConfig requestConfig, AdLoopRequestInfo.AdSourceItem slot, List<AdFailureInfo> resultList) {
        this.listener = listener;
        this.context = context;
        this.loadCallback = loadCallback;
        this.requestConfig = requestConfig;
        this.slot = slot;
        this.resultList = resultList;
    }

    /**
     * Runs on the background thread started by load2. Any exception from an SDK call is printed
     * and swallowed. No callback follows from it, so the timer's onFinish is then the only report
     * for that request.
     */
    private void loadByPlatform() {
        try {
            switch (slot.getAdSource()) {
                case KUAISHOU:
                    loadKuaishou();
                    break;
                case TOUTIAO:
                    loadToutiao();
                    break;
                case FENVEZO:
                    loadFenvezo();
                    break;
                case GDT:
                    loadGdt();
                    break;
                case BAIDU:
                    loadBaidu();
                    break;
                case TANX:
                    loadTanx();
                    break;
                default:
                    // Unknown sources fail at once. The timer is cancelled first so it cannot also
                    // report a timeout for this request.
                    cancelTimer();
                    if (timedOut.get()) return;
                    loadCallback.onAdEvent(null, 0.0f, "40006 不可用的dsp广告位", timedOut.get(), loadSeq++);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFenvezo() {
        // Every load method reports the source request before it builds its SDK request.
        AdReporter.getInstance().reportSourceRequest(slot);
        // Concatenating with an empty string turns the channel into the String the API constructor
        // takes.
        API api = new API(slot.getChannel() + "", slot.getAppId(), slot.getSlotId(), slot.getCacheCount(), slot.getDspKey());
        // The AdView keeps the owner app and slot ids, while the API object carries the source's
        // own ids. Its events come back through the listener set below.
        fenvezoAdView = new AdView(context, AdSize.VideoAd, slot.getOwnerAppId(), slot.getOwnerSlotId(), api);
        // Screen direction 1 maps to Fenvezo orientation 0 and anything else maps to 1.
        fenvezoAdView.setRewardVideoOrientation(SdkConfig2.getRewardVideoScreenDirection() == 1 ? 0 : 1);
        fenvezoAdView.setRewardVideoListener(new com.fenvezo.union.RewardVideoListener() {
            @Override
            public void onAdReady() {
                // The timer is cancelled on the SDK callback thread. Fenvezo events are then posted
                // to the main thread, while the other sources call back directly.
                cancelTimer();
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // The bid entry points back at this loader, so whoever wins the selection
                        // can later call isAdAvailable and show on it.
                        PriceSlot.BidEntry bidResponse = new PriceSlot.BidEntry();
                        bidResponse.setAdSource(slot.getAdSource());
                        bidResponse.setBidToken(slot.getSlotId());
                        bidResponse.setBidResponse(RewardVideoLoader.this);
                        // getBidResponse returns this same loader, so this is a check on its own
                        // fenvezoAdView field.
                        if (bidResponse.getBidResponse().fenvezoAdView != null) {
                            bidResponse.setAdItem(slot);
                            recordResult(slot, "success");
                            // This success path has no timedOut guard. A late Fenvezo ad is still
                            // reported, with the flag set to true.
                            loadCallback.onAdEvent(bidResponse, slot.getPrice(), "", timedOut.get(), loadSeq++);
                        } else {
                            loadCallback.onAdEvent(null, 0.0f, "null", timedOut.get(), loadSeq++);
                        }
                    }
                });
            }

            // Fenvezo reports no separate reward event here, so play completion gives both
            // video-complete and reward, in that order.
            @Override
            public void onPlayCompleted() {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoComplete();
                        listener.onAdReward();
                    }
                });
            }

            @Override
            public void onAdClick(String clickUrl) {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick(clickUrl);
                    }
                });
            }

            // The timed-out check runs on the SDK thread before posting. A failure that arrives
            // after the timeout never reaches the main thread. This path adds no entry to
            // resultList.
            @Override
            public void onAdFailed(String message) {
                cancelTimer();
                if (timedOut.get()) return;
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        loadCallback.onAdEvent(null, 0.0f, message, timedOut.get(), loadSeq++);
                    }
                });
            }

            @Override
            public void onAdDismiss() {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose();
                    }
                });
            }

            @Override
            public void onAdShow() {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow();
                    }
                });
            }

            @Override
            public void onDialogDismissed() {

            }

            @Override
            public void onDialogShow() {

            }

            // Skip is treated as a close. The close report is sent on the calling thread, while
            // the listener call is posted to the main thread.
            @Override
            public void onAdSkip() {
                ThreadHelper.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClose();
                    }
                });
                AdReporter.getInstance().reportAdClose(slot, null, null, false);
            }
        });

    }


    private void loadBaidu() {
        AdReporter.getInstance().reportSourceRequest(slot);
        // Cleared before the new load so isAdAvailable stays false until this load's video
        // download succeeds.
        baiduVideoCached = false;
        RewardVideoAd.RewardVideoAdListener adListener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadFailed() {
                // Download failure is a load failure. The failure report always goes out, but the
                // callback and the result entry are skipped after a timeout.
                Log.i("BaiduSDK RewardAd onVideoDownloadFailed");
                cancelTimer();
                AdReporter.getInstance().reportAdFailure(slot, "onVideoDownloadFailed");
                if (timedOut.get()) return;
                recordResult(slot, "BaiduSDK RewardAd onVideoDownloadFailed");
                loadCallback.onAdEvent(null, 0.0f, "onVideoDownloadFailed", timedOut.get(), loadSeq++);
            }

            // The listener calls are null-checked in every Baidu callback, so a listener cleared
            // through setListener is skipped here.
            @Override
            public void playCompletion() {
                Log.i("BaiduSDK RewardAd playCompletion");
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onAdReward();
                }
            }

            @Override
            public void onAdShow() {
                Log.i("BaiduSDK RewardAd onAdShow");
                AdReporter.getInstance().reportAdShow(slot, (JSONObject) null);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                Log.i("BaiduSDK RewardAd onAdClick");
                AdReporter.getInstance().reportAdClick(slot, (JSONObject) null);
                if (listener != null) {
                    listener.onAdClick("");
                }
            }

            @Override
            public void onAdClose(float playScale) {
                Log.i("BaiduSDK RewardAd onAdClose: " + playScale);
                AdReporter.getInstance().reportAdClose(slot, null, null, false);
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdFailed(String message) {
                // A null message still produces a readable reason, and the same string is logged,
                // reported, recorded and passed on.
                String msgInfo = message == null ? "onAdFailed null" : "onAdFailed: " + message;
                Log.i("BaiduSDK RewardAd onAdFailed: " + msgInfo);
                cancelTimer();
                AdReporter.getInstance().reportAdFailure(slot, msgInfo);
                if (timedOut.get()) return;
                recordResult(slot, msgInfo);
                loadCallback.onAdEvent(null, 0.0f, msgInfo, timedOut.get(), loadSeq++);
            }

            // Baidu is the one source here that decides success on video download rather than on
            // ad load, so isAdAvailable waits for this point.
            @Override
            public void onVideoDownloadSuccess() {
                Log.i("BaiduSDK RewardAd onVideoDownloadSuccess");
                cancelTimer();
                // In bidding mode (display mode 2, group type 1) the SDK's ECPM level string is
                // parsed and divided by 100 to get the price. For example, "1250" gives 12.5. A
                // level that is null or not a number makes parseFloat throw here, outside
                // loadByPlatform's try.
                if (slot.getDisplayMode() == 2 && slot.getGroupType() == 1 && baiduRewardVideo != null) {
                    slot.setPrice(Float.parseFloat(baiduRewardVideo.getECPMLevel()) / 100f);
                    // The bid loses when the price is below either the slot's ctr rate or its
                    // price limit. For example, price 12.5 with ctr rate 15 and limit 10 loses on
                    // the ctr rate alone and gets the plain "Bidding failure" message.
                    if (Float.parseFloat(baiduRewardVideo.getECPMLevel()) / 100f < slot.getCtrRate() || Float.parseFloat(baiduRewardVideo.getECPMLevel()) / 100f < slot.getPriceLimit()) {
                        String message = Float.parseFloat(baiduRewardVideo.getECPMLevel()) / 100f < slot.getPriceLimit() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                        HashMap<String, Object> mapr = new HashMap<>();
                        mapr.put("ecpm", slot.getCtrRate());
                        mapr.put("adn", 1);
                        // Tells the SDK the bid lost, passing the slot's ctr rate as the ecpm in
                        // the map.
                        baiduRewardVideo.biddingFail("203", mapr);
                        // A lost bid is still reported through reportAdSuccess, with the loss
                        // message as its reason.
                        AdReporter.getInstance().reportAdSuccess(slot, message, null);
                        if (timedOut.get()) return;
                        recordResult(slot, message);
                        loadCallback.onAdEvent(null, 0, message, timedOut.get(), loadSeq++);
                        return;
                    } else {
                        // On a win the slot is marked filtered and the SDK is told the winning
                        // level string.
                        slot.setFiltered(true);
                        baiduRewardVideo.biddingSuccess(baiduRewardVideo.getECPMLevel());
                        Log.i("GDT RewardVideoAd onADLoad For successful");
                    }
                }
                // Set before the callback, so a caller that checks isAdAvailable right after the
                // event sees the ad as ready.
                baiduVideoCached = true;
                recordResult(slot, "success");
                AdReporter.getInstance().reportAdSuccess(slot, "", null);
                PriceSlot.BidEntry bidResponse = new PriceSlot.BidEntry();
                bidResponse.setAdSource(slot.getAdSource());
                bidResponse.setBidToken(slot.getSlotId());
                bidResponse.setBidResponse(RewardVideoLoader.this);
                if (bidResponse.getBidResponse().baiduRewardVideo != null) {
                    bidResponse.setAdItem(slot);
                    // This branch has no timed-out guard. An ad that downloads after the timeout
                    // is still handed over, with the flag true. recordResult skips its entry in
                    // that case.
                    loadCallback.onAdEvent(bidResponse, slot.getPrice(), "", timedOut.get(), loadSeq++);
                } else {
                    if (timedOut.get()) return;
                    loadCallback.onAdEvent(null, 0.0f, "null", timedOut.get(), loadSeq++);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                Log.i("BaiduSDK RewardVideoAd onRewardVerify: " + rewardVerify);
            }

            @Override
            public void onAdLoaded() {
                Log.i("BaiduSDK RewardVideoAd onAdLoaded: ");
            }

            @Override
            public void onAdSkip(float percent) {
                Log.i("BaiduSDK RewardVideoAd onSkippedAd: " + percent);
                AdReporter.getInstance().reportAdClose(slot, null, null, false);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        };

        // The field is assigned before load() is called, so the listener's reads of
        // baiduRewardVideo during loading see this instance.
        baiduRewardVideo = new RewardVideoAd(context, slot.getSlotId(), adListener,
                true);
        baiduRewardVideo.load();
    }

    private void loadGdt() {
        AdReporter.getInstance().reportSourceRequest(slot);
        RewardVideoADListener gdtListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.i("GDT RewardVideoAd onADLoad");
                cancelTimer();
                // The download confirm listener is attached only when the request config asks for
                // a confirm dialog.
                if (gdtRewardVideo != null && requestConfig.isShowDownloadConfirmDialog()) {
                    gdtRewardVideo.setDownloadConfirmListener(DownloadConfirmHolder.downloadConfirmListener);
                }
                // GDT returns an integer ECPM, and dividing by 100f gives the price. For example,
                // 850 gives 8.5. The win and loss rules match the other sources: the price must
                // reach both the ctr rate and the price limit.
                if (slot.getDisplayMode() == 2 && slot.getGroupType() == 1 && gdtRewardVideo != null) {
                    slot.setPrice(gdtRewardVideo.getECPM() / 100f);
                    if (gdtRewardVideo.getECPM() / 100f < slot.getCtrRate() || gdtRewardVideo.getECPM() / 100f < slot.getPriceLimit()) {
                        String message = gdtRewardVideo.getECPM() / 100f < slot.getPriceLimit() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                        // The SDK is told of the loss before reporting, and this happens even when
                        // the request has already timed out.
                        gdtRewardVideo.sendLossNotification((int) slot.getPrice(), 1, "WinAdnID");
                        AdReporter.getInstance().reportAdSuccess(slot, message, AdJsonHelper.buildGdtRewardJson(gdtRewardVideo));
                        if (timedOut.get()) return;
                        recordResult(slot, message);
                        loadCallback.onAdEvent(null, 0, message, timedOut.get(), loadSeq++);
                        return;
                    } else {
                        slot.setFiltered(true);
                        // On a win the SDK gets the raw ECPM it returned, not the divided price.
                        gdtRewardVideo.sendWinNotification(gdtRewardVideo.getECPM());
                        Log.i("GDT RewardVideoAd onADLoad For successful");
                    }
                }
                // Sets the GDT bid from the slot price, which is the bid price in bidding mode and
                // the configured price otherwise.
                if (gdtRewardVideo != null) {
                    setGdtBid(gdtRewardVideo, slot.getPrice());
                }
                AdReporter.getInstance().reportAdSuccess(slot, "", AdJsonHelper.buildGdtRewardJson(gdtRewardVideo));
                PriceSlot.BidEntry bidResponse = new PriceSlot.BidEntry();
                bidResponse.setAdSource(slot.getAdSource());
                bidResponse.setBidToken(slot.getSlotId());
                bidResponse.setBidResponse(RewardVideoLoader.this);
                // Recorded before the callback. This success branch passes a late ad on as well,
                // with the flag true.
                recordResult(slot, "success");
                if (gdtRewardVideo != null) {
                    bidResponse.setAdItem(slot);
                    loadCallback.onAdEvent(bidResponse, slot.getPrice(), "", timedOut.get(), loadSeq++);
                } else {
                    if (timedOut.get()) return;
                    loadCallback.onAdEvent(null, 0.0f, "null", timedOut.get(), loadSeq++);
                }

            }

            @Override
            public void onVideoCached() {
                Log.i("GDT RewardVideoAd onVideoCached");
            }

            // Only logs. The show report and listener.onAdShow come from onADExpose.
            @Override
            public void onADShow() {
                Log.i("GDT RewardVideoAd onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i("GDT RewardVideoAd onADExpose");
                AdReporter.getInstance().reportAdShow(slot, AdJsonHelper.buildGdtRewardJson(gdtRewardVideo));
                listener.onAdShow();
            }

            // The reward event is separate from video completion. Either can arrive without the
            // other.
            @Override
            public void onReward(Map<String, Object> map) {
                Log.i("GDT RewardVideoAd onReward");
                listener.onAdReward();
            }

            @Override
            public void onADClick() {
                Log.i("GDT RewardVideoAd onADClick");
                AdReporter.getInstance().reportAdClick(slot, AdJsonHelper.buildGdtRewardJson(gdtRewardVideo));
                listener.onAdClick("");
            }

            @Override
            public void onVideoComplete() {
                Log.i("GDT RewardVideoAd onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                Log.i("GDT RewardVideoAd onADClose");
                AdReporter.getInstance().reportAdClose(slot, AdJsonHelper.buildGdtRewardJson(gdtRewardVideo), null, false);
                listener.onAdClose();
            }

            // In display mode 2 the SDK is told of a loss with reason code 2. The failure report
            // is always sent, and the timed-out check then suppresses the log, result entry and
            // callback.
            @Override
            public void onError(AdError adError) {
                cancelTimer();
                if (slot.getDisplayMode() == 2 && gdtRewardVideo != null) {
                    gdtRewardVideo.sendLossNotification((int) slot.getPrice(), 2, "WinAdnID");
                }
                AdReporter.getInstance().reportAdFailure(slot, "onError: " + adError.getErrorCode() + adError.getErrorMsg());
                if (timedOut.get()) return;
                Log.i("GDT RewardVideoAd onError" + adError.getErrorCode());
                recordResult(slot, "GDT RewardVideoAd onError" + adError.getErrorCode());
                loadCallback.onAdEvent(null, 0, "onError: " + adError.getErrorCode() + adError.getErrorMsg(), timedOut.get(), loadSeq++);
            }
        };
        // A non-empty token selects the constructor that takes it. The voice flag is false when
        // requestConfig is null.
        if (!TextUtils.isEmpty(slot.getToken())) {
            gdtRewardVideo = new RewardVideoAD(context, slot.getSlotId(), gdtListener, requestConfig != null && requestConfig.isVideoVoiceOn(), slot.getToken());
        } else {
            gdtRewardVideo = new RewardVideoAD(context, slot.getSlotId(), gdtListener, requestConfig != null && requestConfig.isVideoVoiceOn());
        }
        // gdtRewardVideo is assigned before loadAD, so onADLoad and onError can use the field.
        gdtRewardVideo.loadAD();
    }

    private void loadKuaishou() {
        AdReporter.getInstance().reportSourceRequest(slot);
        // A null load manager skips the request and fails at once.
        KsLoadManager adManager = KsAdSDK.getLoadManager();
        if (adManager != null) {

            // The slot id must be numeric. Otherwise parseLong throws, loadByPlatform's catch
            // swallows the exception, and only the timer reports.
            KsScene scene = new KsScene.Builder(Long.parseLong(slot.getSlotId())).build();
            // When a token is present it is sent as the bid response for this scene.
            if (!TextUtils.isEmpty(slot.getToken())) {
                scene.setBidResponse(slot.getToken());
            }
            adManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int what, String message) {
                    Log.i("KsRewardVideo onVideoPlayError: " + what + "---"
                            + message);

                    cancelTimer();
                    AdReporter.getInstance().reportAdFailure(slot, "onError: " + what + message);
                    if (timedOut.get()) return;
                    recordResult(slot, "onError: " + what + message);
                    loadCallback.onAdEvent(null, 0, "onError: " + what + message, timedOut.get(), loadSeq++);
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    cancelTimer();
                    // Only the first ad in the list is used. A null or empty list is a load
                    // failure.
                    if (list != null && list.size() != 0) {
                        kuaishouRewardVideo = list.get(0);
                        if (slot.getDisplayMode() == 2 && slot.getGroupType() == 1 && kuaishouRewardVideo != null) {
                            // Kuaishou's integer ECPM divided by 100f gives the price. For
                            // example, 1500 gives 15.0. The win and loss rules match GDT and
                            // Baidu.
                            slot.setPrice(kuaishouRewardVideo.getECPM() / 100f);
                            if (kuaishouRewardVideo.getECPM() / 100f < slot.getCtrRate() || kuaishouRewardVideo.getECPM() / 100f < slot.getPriceLimit()) {
                                String message = kuaishouRewardVideo.getECPM() / 100f < slot.getPriceLimit() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                                AdReporter.getInstance().reportAdSuccess(slot, message, AdJsonHelper.buildKsRewardJson(kuaishouRewardVideo));
                                if (timedOut.get()) return;
                                recordResult(slot, message);
                                loadCallback.onAdEvent(null, 0, message, timedOut.get(), loadSeq++);
                                return;
                            } else {
                                // On a win the SDK receives its own raw ECPM as the bid and the
                                // slot is marked filtered.
                                kuaishouRewardVideo.setBidEcpm(kuaishouRewardVideo.getECPM());
                                slot.setFiltered(true);
                            }
                        }
                        if (kuaishouRewardVideo != null) {
                            // The interaction listener is attached before the ad is handed over,
                            // so events during show reach the current listener.
                            kuaishouRewardVideo.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    Log.i("KsRewardVideo onAdClicked: ");
                                    if (listener != null) {
                                        listener.onAdClick("");
                                    }
                                    AdReporter.getInstance().reportAdClick(slot, AdJsonHelper.buildKsRewardJson(kuaishouRewardVideo));
                                }

                                @Override
                                public void onRewardVerify() {
                                    Log.i("KsRewardVideo onRewardVerify");
                                    if (listener != null) {
                                        listener.onAdReward();
                                    }
                                }

                                @Override
                                public void onPageDismiss() {
                                    if (listener != null) {
                                        listener.onAdClose();
                                    }
                                    AdReporter.getInstance().reportAdClose(slot, AdJsonHelper.buildKsRewardJson(kuaishouRewardVideo), null, false);
                                }

                                // Play errors after showing are reported through
                                // listener.onAdFailed, not through loadCallback.
                                @Override
                                public void onVideoPlayError(int what, int info) {
                                    Log.i("KsRewardVideo onVideoPlayError: " + what + "---"
                                            + info);
                                    if (listener != null) {
                                        listener.onAdFailed("KsRewardVideo onVideoPlayError: " + what + "---"
                                                + info);
                                    }
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    Log.i("KsRewardVideo onVideoPlayEnd");
                                    if (listener != null) {
                                        listener.onVideoComplete();
                                    }
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    Log.i("KsRewardVideo onVideoPlayStart");
                                }

                                // Skipping to the end counts as video completion. The reward comes
                                // only from onRewardVerify.
                                @Override
                                public void onVideoSkipToEnd(long skipTime) {
                                    Log.i("KsRewardVideo onVideoSkipToEnd");
                                    if (listener != null) {
                                        listener.onVideoComplete();
                                    }
                                }

                                @Override
                                public void onRewardStepVerify(int i, int i1) {

                                }

                                @Override
                                public void onExtraRewardVerify(int i) {

                                }
                            });

                            // Unlike the other sources, the success report here is sent after the
                            // callback.
                            recordResult(slot, "success");
                            PriceSlot.BidEntry bidResponse = new PriceSlot.BidEntry();
                            bidResponse.setAdSource(slot.getAdSource());
                            bidResponse.setBidToken(slot.getSlotId());
                            bidResponse.setBidResponse(RewardVideoLoader.this);
                            if (bidResponse.getBidResponse().kuaishouRewardVideo != null) {
                                bidResponse.setAdItem(slot);
                                loadCallback.onAdEvent(bidResponse, slot.getPrice(), "", timedOut.get(), loadSeq++);
                            } else {
                                if (timedOut.get()) return;
                                loadCallback.onAdEvent(null, 0.0f, "null", timedOut.get(), loadSeq++);
                            }
                            AdReporter.getInstance().reportAdSuccess(slot, "", AdJsonHelper.buildKsRewardJson(kuaishouRewardVideo));
                        } else {

                            // Reached when the list is non-empty but its first element is null.
                            AdReporter.getInstance().reportAdFailure(slot, "onRewardVideoAdLoad mKsRewardVideo null");
                            if (timedOut.get()) return;
                            recordResult(slot, "onRewardVideoAdLoad mKsRewardVideo null");
                            loadCallback.onAdEvent(null, 0, "40010 onRewardVideoAdLoad mKsRewardVideo null", timedOut.get(), loadSeq++);
                        }

                    } else {

                        AdReporter.getInstance().reportAdFailure(slot, "onRewardVideoAdLoad adList null");
                        if (timedOut.get()) return;
                        recordResult(slot, "onRewardVideoAdLoad adList null");
                        loadCallback.onAdEvent(null, 0, "40010 onRewardVideoAdLoad adList null", timedOut.get(), loadSeq++);
                    }
                }

                @Override
                public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

                }
            });
        } else {
            // The failure is sent at once, with the timer cancelled first so no timeout follows.
            cancelTimer();
            if (timedOut.get()) return;
            loadCallback.onAdEvent(null, 0.0f, "40007 KsAdSDK.getAdManager() == null", timedOut.get(), loadSeq++);
        }
    }

    private void loadToutiao() {
        AdReporter.getInstance().reportSourceRequest(slot);
        TTAdNative tAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // Requests one ad with deep links allowed and an image size from the request config.
        // Orientation is 1 when the screen direction setting is 1 and 2 otherwise, which differs
        // from the Fenvezo mapping.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(slot.getSlotId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(requestConfig.getWidthPx(), requestConfig.getHeightPx())
                .setUserID("")
                .setOrientation(SdkConfig2.getRewardVideoScreenDirection() == 1 ? 1 : 2)
                .setMediaExtra("");
        // Style 1 also sets a 500 by 500 express view size.
        if (slot.getStyle() == 1) {
            builder = builder.setExpressViewAcceptedSize(500, 500);
        }
        AdSlot adSlot = builder.build();
        tAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                Log.i("TT RewardVideo onError: " + i + s);
                cancelTimer();
                AdReporter.getInstance().reportAdFailure(slot, "onError: " + i + s);
                if (timedOut.get()) return;
                recordResult(slot, "TT RewardVideo onError: " + i + s);
                loadCallback.onAdEvent(null, 0, "onError: " + i + s, timedOut.get(), loadSeq++);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                Log.i("TT RewardVideo onRewardVideoAdLoad");
                cancelTimer();
                // A null ad counts as a load failure, with the same timed-out guard as onError.
                if (rewardVideoAd == null) {
                    AdReporter.getInstance().reportAdFailure(slot, "onRewardVideoAdLoad ad null");
                    if (timedOut.get()) return;
                    recordResult(slot, "onRewardVideoAdLoad ad null");
                    loadCallback.onAdEvent(null, 0, "40010 onRewardVideoAdLoad ad null", timedOut.get(), loadSeq++);
                    return;
                }
                // The result and the success report come before the listeners are attached and
                // before the callback.
                recordResult(slot, "success");
                AdReporter.getInstance().reportAdSuccess(slot, "", AdJsonHelper.buildTtRewardJson(rewardVideoAd));
                // Stored before the bid entry is built, so the check on toutiaoRewardVideo below
                // sees this ad.
                toutiaoRewardVideo = rewardVideoAd;
                rewardVideoAd.setShowDownLoadBar(true);
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i("TT RewardVideo onAdShow");
                        AdReporter.getInstance().reportAdShow(slot, AdJsonHelper.buildTtRewardJson(rewardVideoAd));
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("TT RewardVideo onAdVideoBarClick");
                        AdReporter.getInstance().reportAdClick(slot, AdJsonHelper.buildTtRewardJson(rewardVideoAd));
                        listener.onAdClick("");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("TT RewardVideo onAdClose");
                        AdReporter.getInstance().reportAdClose(slot, AdJsonHelper.buildTtRewardJson(rewardVideoAd), null, false);
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("TT RewardVideo onVideoComplete");
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("TT RewardVideo onVideoError");
                        listener.onAdFailed("TT RewardVideo onVideoError");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i("TTRewardVideo Ad onSkippedVideo");
                    }

                    // The reward goes to the listener only when the SDK reports it as valid.
                    // onRewardVerify below only logs.
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                        Log.i("TT RewardVideo onRewardVerify: " + b + ","
                        );
                        if (b) {
                            listener.onAdReward();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        Log.i("TT RewardVideo onRewardVerify: " + b + "," + i + "," + s);
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });

                PriceSlot.BidEntry bidResponse = new PriceSlot.BidEntry();
                bidResponse.setAdSource(slot.getAdSource());
                bidResponse.setBidToken(slot.getSlotId());
                bidResponse.setBidResponse(RewardVideoLoader.this);
                if (bidResponse.getBidResponse().toutiaoRewardVideo != null) {
                    bidResponse.setAdItem(slot);
                    loadCallback.onAdEvent(bidResponse, slot.getPrice(), "", timedOut.get(), loadSeq++);
                } else {
                    if (timedOut.get()) return;
                    loadCallback.onAdEvent(null, 0.0f, "null", timedOut.get(), loadSeq++);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.i("TT RewardVideo onRewardVideoCached");
            }
        });
    }

    private void loadTanx() {
        AdReporter.getInstance().reportSourceRequest(slot);
        TanxAdSlot tanxAdSlot = new TanxAdSlot.Builder()
                .pid(slot.getSlotId())
                .build();
        tanxLoader = TanxSdk.getSDKManager().createAdLoader(context);
        // The third argument, 3000, goes to the Tanx loader itself. The loader's own timer in
        // startTimeout still decides when this request times out.
        tanxLoader.loadRewardAd(
                tanxAdSlot,
                new ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd>() {
                    @Override
                    public void onTimeOut() {
                        Log.i("iTanxRewardVideoExpressAd RewardVideoAd onTimeOut");
                    }

                    @Override
                    public void onError(TanxError tanxError) {
                        cancelTimer();
                        AdReporter.getInstance().reportAdFailure(slot, "onError: " + tanxError.getMessage());
                        if (timedOut.get()) return;
                        Log.i("iTanxRewardVideoExpressAd RewardVideoAd onError" + tanxError.getMessage());
                        recordResult(slot, "iTanxRewardVideoExpressAd RewardVideoAd onError" + tanxError.getMessage());
                        loadCallback.onAdEvent(null, 0, "onError: " + tanxError.getMessage(), timedOut.get(), loadSeq++);
                    }

                    @Override
                    public void onLoaded(List<ITanxRewardExpressAd> list) {
                        Log.i("iTanxAdLoader RewardVideoAd onADLoad");
                        cancelTimer();
                        if (list != null && list.size() != 0) {
                            tanxRewardAd = list.get(0);
                            if (slot.getDisplayMode() == 2 && slot.getGroupType() == 1 && tanxRewardAd != null) {
                                // The bid price divided by 100 gives the slot price. For example,
                                // 1500 gives 15.0. The loss check and message follow the other
                                // sources, and notifyFailure applies the timed-out guard.
                                slot.setPrice((float) tanxRewardAd.getBidInfo().getBidPrice() / 100);
                                if (((float) tanxRewardAd.getBidInfo().getBidPrice() / 100 < slot.getCtrRate()) || (float) tanxRewardAd.getBidInfo().getBidPrice() / 100 < slot.getPriceLimit()) {
                                    String message = (float) tanxRewardAd.getBidInfo().getBidPrice() / 100 < slot.getPriceLimit() ? "Bidding failure :竞价价格小于最低价" : "Bidding failure";
                                    AdReporter.getInstance().reportAdSuccess(slot, message, AdJsonHelper.buildTanxRewardJson(tanxRewardAd));
                                    notifyFailure(0, message);
                                    return;
                                } else {
                                    Log.i("iTanxRewardVideoExpressAd RewardVideoAd onADLoad For successful");
                                    // Every ad in the list gets a bidding result, and only ads
                                    // priced at or above the limit are marked as won. The list
                                    // then goes back to the loader.
                                    for (ITanxRewardExpressAd ad : list) {
                                        TanxBiddingInfo biddingInfo = ad.getBiddingInfo();
                                        if ((float) ad.getBidInfo().getBidPrice() / 100 >= slot.getPriceLimit()) {
                                            biddingInfo.setBidResult(true);
                                        }
                                        ad.setBiddingResult(biddingInfo);
                                    }
                                    // The ad is handled once the loader reports the bidding result
                                    tanxLoader.biddingResult(list, biddingList -> handleLoaded(biddingList));
                                }
                            } else {
                                // Outside bidding mode the first ad is handled directly, with no
                                // bidding round trip.
                                handleTanxAd(tanxRewardAd);
                            }
                        } else {
                            notifyFailure(0, "adList null");
                        }
                    }

                    // Called with the list the loader returns after bidding. Its first entry
                    // replaces tanxRewardAd and the slot is marked filtered. An empty result is
                    // reported as a bidding loss.
                    private void handleLoaded(List list) {
                        if (list != null && list.size() != 0) {
                            slot.setFiltered(true);
                            tanxRewardAd = (ITanxRewardExpressAd) list.get(0);
                            handleTanxAd(tanxRewardAd);
                        } else {
                            AdReporter.getInstance().reportAdSuccess(slot, "Bidding failure", AdJsonHelper.buildTanxRewardJson(tanxRewardAd));
                            notifyFailure(0, "adList null");
                        }
                    }

                    @Override
                    public void onRewardVideoCached(ITanxRewardExpressAd ad) {
                        Log.i("iTanxRewardVideoExpressAd RewardVideoAd onRewardVideoCached");
                    }
                }, 3000
        );
    }

    /**
     * The first non-null ad field decides, in the order GDT, Fenvezo, Toutiao, Kuaishou, Baidu,
     * Tanx. show and destroy use the same order.
     */
    public boolean isAdAvailable() {
        if (gdtRewardVideo != null) {
            if (!gdtRewardVideo.hasShown()) {
                // This log runs on every unshown GDT ad. The answer comes from isValid.
                Log.e("GDT RewardVideo is expire");
                return gdtRewardVideo.isValid();
            } else {
                Log.e("RewardVideo has Shown!");
                return false;
            }
        }

        if (fenvezoAdView != null) {
            return fenvezoAdView.isVideoAdOk();
        }

        if (toutiaoRewardVideo != null) {
            // A Toutiao ad is available until its expiration timestamp, compared against the
            // current time in milliseconds.
            return System.currentTimeMillis() <= toutiaoRewardVideo.getExpirationTimestamp();
        }
        if (kuaishouRewardVideo != null) {

            return kuaishouRewardVideo.isAdEnable();
        }
        if (baiduRewardVideo != null) {
            // A Baidu ad needs both the download-success flag and the SDK's own ready check.
            return baiduVideoCached && baiduRewardVideo.isReady();
        }
        if (tanxRewardAd != null) {
            // A Tanx ad counts as available as soon as it is set, with no expiry or ready check.
            return true;
        }
        return false;
    }

    public void load2() {
        // A null slot returns without starting a timer, so loadCallback never hears about this
        // call.
        if (slot == null) {
            return;
        }
        // The timer starts before the background load. CountDownTimer posts through a Handler on
        // the constructing thread, so the calling thread needs a Looper, such as the main thread.
        slot.markRequestTime();
        startTimeout(slot);
        BackgroundExecutor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                loadByPlatform();
            }

        });
    }


    /**
     * Only the first non-null field in the usual order is released. Fenvezo is destroyed through its
     * view, and the other ads are just dropped. The Tanx loader is destroyed only when no ad field
     * is set.
     */
    public void destroy() {
        if (gdtRewardVideo != null) {
            gdtRewardVideo = null;
        } else if (fenvezoAdView != null) {
            // The Fenvezo view is destroyed but the field keeps it, so isAdAvailable and show
            // still find it afterwards.
            fenvezoAdView.onDestroyAd();
        } else if (toutiaoRewardVideo != null) {
            toutiaoRewardVideo = null;
        } else if (kuaishouRewardVideo != null) {
            kuaishouRewardVideo = null;
        } else if (baiduRewardVideo != null) {
            baiduRewardVideo = null;
        } else if (tanxRewardAd != null) {
            tanxRewardAd = null;
        } else if (tanxLoader != null) {
            tanxLoader.destroy();
            tanxRewardAd = null;
        }

        // Cancelling here stops a pending timer from reporting a timeout after destroy.
        cancelTimer();
    }

    /**
     * Called from SDK callback threads, the main thread and destroy. A null timer makes it a
     * no-op.
     */
    public void cancelTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private void setGdtBid(RewardVideoAD ad, float price) {
        if (ad != null) {
            // Converts the price back to the SDK's integer units, truncating. For example, 8.5
            // becomes 850 and 8.505 becomes 850.
            ad.setBidECPM((int) (price * 100));
        }
    }

    public AdLoopRequestInfo.AdSourceItem getSlot() {
        return slot;
    }

    private void startTimeout(final AdLoopRequestInfo.AdSourceItem item) {
        if (item == null) {
            return;
        }
        // The timeout in seconds comes from the owner's weight, or from the owner's price when
        // group type is 1.
        double timeoutDuration = item.getOwner().getWeight();
        if (item.getGroupType() == 1) {
            timeoutDuration = item.getOwner().getPrice();
        }
        // Fall back to 2 seconds when no timeout is configured
        long finalTimeout = timeoutDuration == 0 ? 2000L : (long) (timeoutDuration * 1000);
        // Ticks every 100 ms, but onTick does nothing. Only onFinish matters.
        CountDownTimer timer = new CountDownTimer(finalTimeout, 100) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // The result is recorded before the flag is set, because recordResult returns
                // early once timedOut is true. Swapping the two lines would drop the Timeout
                // entry.
                recordResult(item, "Timeout");
                timedOut.set(true);
                if (loadCallback != null) {
                    // The timeout event always carries a true flag. Any later success branch
                    // without a guard sends a second event with a higher sequence number.
                    loadCallback.onAdEvent(null, 0, "40000Timeout", timedOut.get(), loadSeq++);
                }
            }
        };
        timer.start();
        timeoutTimer = timer;
    }

    /**
     * Replaces the listener for all later events. The GDT, Toutiao, Tanx and Fenvezo callbacks call
     * it without a null check, while the Baidu and Kuaishou callbacks skip a null listener.
     */
    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by the Tanx failure and loss paths. After a timeout it does nothing, and otherwise it
     * records the message and sends a failed event with the given cost as the price.
     */
    private void notifyFailure(float cost, String message) {
        if (timedOut.get()) return;
        Log.i("iTanxTableScreenExpressAd onNoAD" + message);
        recordResult(slot, message);
        loadCallback.onAdEvent(null, cost, message, timedOut.get(), loadSeq++);
    }

    private void handleTanxAd(ITanxRewardExpressAd rewardAd) {

        // A null ad is reported as a failure through the same guarded path.
        if (rewardAd == null) {
            AdReporter.getInstance().reportAdFailure(slot, "onError: ad null");
            notifyFailure(0, "onError: ad null");
            return;
        }
        // The show, click, close, completion and reward events go to the current listener without
        // null checks. Video and SDK errors after showing only log.
        rewardAd.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {
            @Override
            public void onVideoComplete() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onAdShow(ITanxRewardVideoAd iTanxRewardVideoAd) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onAdShow");
                AdReporter.getInstance().reportAdShow(slot, AdJsonHelper.buildTanxRewardJson(rewardAd));
                listener.onAdShow();
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd iTanxRewardVideoAd) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onADClick");
                AdReporter.getInstance().reportAdClick(slot, AdJsonHelper.buildTanxRewardJson(rewardAd));
                listener.onAdClick("");
            }

            @Override
            public void onAdClose() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onADClose");
                AdReporter.getInstance().reportAdClose(slot, AdJsonHelper.buildTanxRewardJson(rewardAd), null, false);
                listener.onAdClose();
            }

            @Override
            public void onSkippedVideo() {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onSkippedVideo");
            }

            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onVideoError");
            }

            @Override
            public void onError(TanxError tanxError) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onError");
            }

            // The reward is forwarded on every call, whatever the flag argument says.
            @Override
            public void onRewardArrived(boolean b, int i, Map<String, Object> map) {
                Log.i("iTanxRewardVideoExpressAd RewardVideoAd onReward");
                listener.onAdReward();
            }
        });

        // There is no timed-out guard here, so a Tanx ad that arrives late is still passed on with
        // the flag true. The result entry is skipped in that case.
        AdReporter.getInstance().reportAdSuccess(slot, "", AdJsonHelper.buildTanxRewardJson(rewardAd));
        PriceSlot.BidEntry bidResponse = new PriceSlot.BidEntry();
        bidResponse.setAdSource(slot.getAdSource());
        bidResponse.setBidToken(slot.getSlotId());
        bidResponse.setBidResponse(RewardVideoLoader.this);
        recordResult(slot, "success");
        bidResponse.setAdItem(slot);
        loadCallback.onAdEvent(bidResponse, slot.getPrice(), "", timedOut.get(), loadSeq++);
    }

    private void recordResult(AdLoopRequestInfo.AdSourceItem item, String status) {
        // Nothing is recorded after a timeout, so the Timeout entry is the last one for that
        // request.
        if (timedOut.get()) return;
        // The status string doubles as the message. For example, "success" gives status 1 and any
        // other text, such as "Timeout", gives status 0. The source's own slot id goes in the
        // extra info.
        AdFailureInfo failureInfo = new AdFailureInfo(item.getOwnerAppId(), item.getOwnerSlotId(),
                status, item.getAdSource().getName(), item.getLoopType(),
                item.getStrategySort(),
                item.getPrice());
        failureInfo.setStatus(status.equals("success") ? 1 : 0);
        failureInfo.setExtraInfo(item.getSlotId());
        resultList.add(failureInfo);
    }

    /**
     * Returns the caller's list itself, holding this loader's entries alongside anything else
     * added to it.
     */
    public List<AdFailureInfo> getResults() {
        return resultList;
    }

    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        // The context is replaced by the application context. The activity itself is passed only
        // to the SDK show calls that take one.
        context = activity.getApplicationContext();
        try {
            // A missing, expired, already shown or not yet downloaded ad is only logged, and no
            // listener event follows.
            if (!isAdAvailable()) {
                Log.e("RewardVideo is not OK!");
                return;
            }
            if (gdtRewardVideo != null) {
                gdtRewardVideo.showAD();
            } else if (fenvezoAdView != null) {
                fenvezoAdView.showVideoAd();
            } else if (toutiaoRewardVideo != null) {
                toutiaoRewardVideo.showRewardVideoAd(activity);
            } else if (kuaishouRewardVideo != null) {
                // The landscape config is used unless the screen direction setting is 1, in which
                // case null is passed.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(true).build();
                kuaishouRewardVideo.showRewardVideoAd(activity, SdkConfig2.getRewardVideoScreenDirection() == 1 ? null : config);
                if (slot != null) {
                    // The Kuaishou interaction listener has no show event, so the show report and
                    // listener.onAdShow are sent here at show time.
                    AdReporter.getInstance().reportAdShow(slot, AdJsonHelper.buildKsRewardJson(kuaishouRewardVideo));
                }
                listener.onAdShow();
            } else if (baiduRewardVideo != null) {
                baiduRewardVideo.show();
            } else if (tanxRewardAd != null) {
                tanxRewardAd.showAd(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
