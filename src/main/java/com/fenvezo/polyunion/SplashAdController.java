/*
 * Runs a splash ad auction for one slot. load asks a DspRequester for channel groups;
 * onDspInfosBack takes the first waterfall and requestChannels starts every channel of the current
 * group back to back. Each answer comes through onAdResult, which counts it in channelIndex, and
 * handleChannelAd stores rendered ads by price; once a group has fully answered, it either tries a
 * higher-priced group, holding a lone ad in pendingAds, or showSplashAd displays the ad at
 * maxPrice. reportAndFinish reports the outcome once, guarded by finished, and notifyFailed ends a
 * failed attempt.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.AdLoopRequestInfo.AdSourceItem;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;
import com.baidu.mobads.sdk.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdController implements AdLifecycleListener, DspCallback {
    private Activity activity;
    private String appId;
    private String slotId = "";
    private Long startTimeMillis = null;
    /**
     * Public switch; once false, the next requestChannels call aborts with a failure.
     * advanceOrFail clears it when the waterfall is exhausted and load sets it again.
     */
    public AtomicBoolean requestEnabled = new AtomicBoolean(true);
    /**
     * Set by destroy; within this class it is only read into the abort record's reason text.
     */
    public boolean destroyed = false;
    private AdViewListener listener;
    private AdRequestConfig requestConfig;
    /**
     * Number of waterfall groups not yet left; advanceOrFail decrements it as it leaves each
     * group.
     */
    private int groupCount = 0;
    private int groupIndex = 0;
    public List<AdSourceItem> channelList;
    /**
     * Ads that finished rendering, keyed by price, so a second ad at the same price replaces the
     * first. Nulled after an ad is shown and recreated by load.
     */
    private ConcurrentHashMap<Float, AdViewHolder> renderedAds = new ConcurrentHashMap<Float, AdViewHolder>();
    /**
     * Ads held back while a higher-priced group is tried, merged back by mergePendingAds.
     */
    private ConcurrentHashMap<Float, AdViewHolder> pendingAds = new ConcurrentHashMap<Float, AdViewHolder>();
    /**
     * Count of answers for the current group; the group is complete once it reaches
     * channelList.size().
     */
    private int channelIndex = 0;
    /**
     * Highest price among rendered ads, which picks the ad to show.
     */
    private float maxPrice;
    public List<AdFailureInfo> requestRecords;
    private AdCreative dspRequest;
    private List<List<AdSourceItem>> waterfall;
    public FrameLayout adFrame;
    private ViewGroup splashContainer;
    public AdSourceItem currentChannel;
    public SplashAdLoader currentRenderer;
    /**
     * Taken from the last group when it has groupType 1 and raised by qualifying bids; showing an
     * ad at exactly this price is reported as a bidding win.
     */
    private float highestFloor = 0;
    /**
     * Also the overall deadline: isTimedOut stops further handling and cancelTimer ends it.
     */
    private DspRequester timeoutTimer;
    private AdLoopRequestInfo dspResponse;
    /**
     * Makes reportAndFinish run its body once per load and makes onAdResult ignore answers that
     * arrive afterwards.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public SplashAdController(Activity activity, AdViewListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Ends the attempt when requestEnabled has been cleared, logging a STOP_REQUESTAD record for
     * the current channel before reporting and notifying failure; returning true tells the caller
     * to stop.
     */
    private boolean abortIfInterrupted() {
        if (!requestEnabled.get()) {
            if (requestRecords == null) {
                requestRecords = new ArrayList<>();
            }
            if (currentChannel != null) {
                AdFailureInfo adFailureInfo = new AdFailureInfo(appId, slotId, "STOP_REQUESTAD,isAdDestroyed: " + destroyed, "FenveZoSDK", currentChannel.getLoopType(), currentChannel.getStrategySort(), currentChannel.getPrice());
                requestRecords.add(adFailureInfo);
            }
            reportAndFinish();
            notifyFailed("请求被中断");
            return true;
        }
        return false;
    }

    /**
     * Same ending as abortIfInterrupted, triggered by the DspRequester deadline instead of the
     * flag.
     */
    private boolean checkTimeout() {
        if (timeoutTimer != null && timeoutTimer.isTimedOut()) {
            if (requestRecords == null) {
                requestRecords = new ArrayList<>();
            }
            if (currentChannel != null) {
                AdFailureInfo adFailureInfo = new AdFailureInfo(appId, slotId, "合并接口调用超时", "FenveZoSDK", currentChannel.getLoopType(), currentChannel.getStrategySort(), currentChannel.getPrice());
                requestRecords.add(adFailureInfo);
            }
            reportAndFinish();
            notifyFailed("请求超时");
            return true;
        }
        return false;
    }

    /**
     * Starts a channel directly when its SDK is initialized, otherwise initializes it first; an
     * initialization failure reaches onAdResult as a non-rendered answer with index 0, so it still
     * counts toward completing the group.
     */
    private void loadChannel(AdSourceItem channel) {
        if (activity == null) {
            notifyFailed("Context empty");
            return;
        }
        if (channel.getAdSource().isInitialized()) {
            startChannelLoad(channel);
        } else {
            AdSdkInitializer.getInstance().initSource(activity, channel, new InitCallback() {
                @Override
                public void success(AdSourceItem adSourceItem) {
                    startChannelLoad(adSourceItem);
                }

                @Override
                public void fail(int errCode, String errMsg) {
                    onAdResult(channel, null, errMsg, false, 0);
                }
            });
        }
    }

    private void requestChannels() {
        try {
            if (channelList == null || channelList.size() == 0) {
                reportAndFinish();
                notifyFailed("40001 dsp返回数据为空");
                return;
            }
            if (checkTimeout()) {
                return;
            }
            if (abortIfInterrupted()) {
                return;
            }
            // The loop does not wait for answers, so currentChannel ends on the group's last
            // channel; startTimeMillis is stamped only on the first load of the attempt.
            for (int j = 0; j < channelList.size(); j++) {
                currentChannel = channelList.get(j);
                if (startTimeMillis == null) {
                    startTimeMillis = System.currentTimeMillis();
                }
                loadChannel(currentChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays the rendered ad at maxPrice inside splashContainer. A missing timer, ads, container
     * or winner, a passed deadline or a null holder tag each end as a failure with a bidding loss.
     * On success the winner's loader becomes currentRenderer, each rendered loader hears whether
     * it won, and the holder's container fills splashContainer.
     */
    private void showSplashAd() {
        if (timeoutTimer == null || renderedAds.size() == 0 || splashContainer == null) {
            reportAndFinish();
            reportResult(false, currentChannel);
            notifyFailed("Request data is null");
            return;
        }
        AdViewHolder holder = renderedAds.get(maxPrice);
        if (holder == null || timeoutTimer.isTimedOut()) {
            reportAndFinish();
            reportResult(false, currentChannel);
            notifyFailed("Request data is null");
            return;
        }
        Object materialType = holder.getTag();
        if (materialType == null) {
            reportAndFinish();
            reportResult(false, currentChannel);
            notifyFailed("Request data is null");
            return;
        }
        if (splashContainer != null) {
            this.onAdReady();
            splashContainer.removeAllViews();
            currentRenderer = holder.getAdEntity();
            notifyRendererVisibility(renderedAds);
            if (currentRenderer != null) {
                currentChannel = currentRenderer.getAdInfo();
                AdReporter.getInstance().reportFenvezoShow(currentRenderer.getAdInfo(), null);
            }
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            splashContainer.addView(holder.getContainer(), frameParams);
            // The holder tag carries the ad SDK's own splash object; only SplashAD and SplashAd
            // get a show call, any other tag gets the container alone.
            if (materialType instanceof SplashAD) {
                ((SplashAD) materialType).showAd(holder.getContainer());
            } else if (materialType instanceof SplashAd) {
                ((SplashAd) materialType).show(holder.getContainer());
            }
        }
        // Reported as a win only when the shown price reached highestFloor; both maps are then
        // dropped, and load recreates them for the next attempt.
        reportResult(maxPrice == highestFloor, currentChannel);
        reportAndFinish();
        if (renderedAds != null) {
            renderedAds.clear();
        }
        if (pendingAds != null) {
            pendingAds.clear();
        }
        pendingAds = null;
        renderedAds = null;
    }

    /**
     * Material type of the displayed ad, or -1 before showSplashAd has set a renderer.
     */
    public int getCurrentAdType() {
        if (currentRenderer != null) {
            return currentRenderer.getMaterialType();
        } else {
            return -1;
        }
    }

    /**
     * Creates the frame on the application context with a fresh view id from
     * AdUtils.nextRequestId.
     */
    public void createAdFrame() {
        if (activity == null) {
            notifyFailed("Context empty");
            return;
        }
        adFrame = new FrameLayout(activity.getApplicationContext());
        adFrame.setId(AdUtils.nextRequestId());
    }

    @Override
    public synchronized void onAdResult(AdSourceItem channel, AdViewHolder holder, String reason, boolean render, int channelIndex) {
        if (finished.get()) return;
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (timeoutTimer == null || channelList == null) {
                    SplashAdController.this.channelIndex++;
                    return;
                }
                if (channelIndex == 0) {
                    SplashAdController.this.channelIndex++;
                }
                // A failed answer matters only when it is the last of the group: with something
                // rendered the group is settled, otherwise the waterfall moves on or fails.
                if (holder == null) {
                    if (SplashAdController.this.channelIndex >= channelList.size()) {
                        if (renderedAds.size() > 0) {
                            handleChannelAd(channel, null);
                        } else {
                            advanceOrFail(reason);
                        }
                    }
                    return;
                }
                handleChannelAd(channel, holder);
            }
        });
    }

    /**
     * Records one answer: a rendered ad enters renderedAds and may raise maxPrice, and with
     * displayMode 2 and groupType 1 an ad priced above its limit raises highestFloor and waits in
     * pendingAds. When the group is complete, loopCount 2 may send it to the next group first;
     * otherwise the ad is shown.
     */
    public void handleChannelAd(AdSourceItem channel, AdViewHolder holder) {
        try {
            if (timeoutTimer.isTimedOut()) return;
            if (channel != null) {
                if (holder != null) {
                    renderedAds.put(channel.getPrice(), holder);
                    if (maxPrice < channel.getPrice()) {
                        maxPrice = channel.getPrice();
                    }
                }
                if (channel.getDisplayMode() == 2 && channel.getGroupType() == 1) {
                    if (channel.getPrice() > channel.getPriceLimit()) {
                        highestFloor = channel.getPrice();
                        if (holder != null)
                            pendingAds.put(channel.getPrice(), holder);
                    }
                }
                if (channelIndex >= channelList.size()) {
                    if (dspResponse.getLoopCount() == 2) {
                        // 合并可展示的竞胜广告
                        mergePendingAds(channel);
                        AdViewHolder adViewHolder = renderedAds.get(maxPrice);
                        SplashAdLoader adEntity = null;
                        AdSourceItem adSourceItem = null;
                        int grouptype = 0;
                        if (adViewHolder != null)
                            adEntity = adViewHolder.getAdEntity();
                        if (adEntity != null)
                            adSourceItem = adEntity.getAdInfo();
                        if (adSourceItem != null)
                            grouptype = adSourceItem.getGroupType();
                        // A lone groupType 1 winner is held back when the next group opens at a
                        // higher price. Example: a single ad at 5 and a next group starting at 8
                        // stash that ad in pendingAds under highestFloor and request the group at
                        // 8.
                        if (renderedAds.size() == 1
                                && grouptype == 1) {
                            if (groupCount > 0
                                    && waterfall != null
                                    && groupIndex < waterfall.size() - 1) {
                                List<AdSourceItem> nextList = waterfall.get(groupIndex + 1);
                                if (nextList != null
                                        && nextList.size() > 0
                                        && adEntity != null
                                        && adSourceItem.getPrice() < nextList.get(0).getPrice()) {
                                    channelList = nextList;
                                    // 暂存当前广告，先请求下一组
                                    pendingAds.put(highestFloor, adViewHolder);
                                    // Marking the group complete makes advanceOrFail step
                                    // groupIndex onto nextList and call requestChannels.
                                    channelIndex = channelList.size();
                                    renderedAds.clear();
                                    advanceOrFail("Request data is null");
                                    return;
                                }
                            }
                        }
                    }
                    showSplashAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 最高底价高于该渠道的价格上限时，把待展示的广告并入已渲染的广告
    private void mergePendingAds(AdSourceItem adSourceItem) {
        if (pendingAds != null
                && pendingAds.size() > 0
                && highestFloor > adSourceItem.getPriceLimit()) {
            for (float key : pendingAds.keySet()) {
                AdViewHolder value = pendingAds.get(key);
                if (value != null) {
                    renderedAds.put(key, value);
                    if (maxPrice < key) maxPrice = key;
                    if (highestFloor < key) highestFloor = key;
                }
            }
            pendingAds.clear();
        }
    }

    /**
     * Tells each rendered loader whether it won, a win being a price key equal to maxPrice; keys
     * are unique, so at most one loader wins.
     */
    private void notifyRendererVisibility(ConcurrentHashMap<Float, AdViewHolder> adsMap) {
        for (float price : adsMap.keySet()) {
            AdViewHolder holder = adsMap.get(price);
            if (holder != null) {
                SplashAdLoader entity = holder.getAdEntity();
                if (entity != null) {
                    entity.notifyBidResult(maxPrice == price, 1);
                }
            }
        }
    }

    /**
     * Called when a group failed or was set aside. Once the current group has fully answered it
     * moves to the next waterfall group, else shows a held ad from pendingAds, else fails and
     * clears requestEnabled. While answers are still outstanding it does nothing.
     */
    public void advanceOrFail(String message) {
        try {
            // With no channels or waterfall there is nothing to advance to, so the attempt fails
            // at once.
            if (channelList == null || channelList.size() == 0 || waterfall == null) {
                requestEnabled.set(false);
                reportAndFinish();
                notifyFailed(message);
                return;
            }
            if (channelIndex >= channelList.size()) {
                groupIndex++;
                groupCount--;
                if (groupCount > 0 && groupIndex < waterfall.size()) {
                    channelIndex = 0;
                    channelList = waterfall.get(groupIndex);
                    requestChannels();
                    return;
                }
                if (pendingAds != null && pendingAds.size() > 0) { // 待展示的广告
                    handleChannelAd(currentChannel, null);
                    return;
                }

                requestEnabled.set(false);
                reportAndFinish();
                notifyFailed(message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. The listener is cleared afterwards, so no later callback
     * of any kind reaches the app.
     */
    public void notifyFailed(String message) {
        // Posted, so the caller carries on before the app hears the failure; the enter-scene
        // report goes out first.
        ThreadHelper.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    AdReporter.getInstance().reportEnterScene(currentChannel);
                    if (listener != null) {
                        listener.onAdFailed(message);
                    }
                    listener = null;
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }

    /**
     * Starts the auction from the DSP response: resets the records and per-attempt state, takes
     * getGroups().get(0) as the waterfall, and with loopCount 2 appends the DSP bidders to the
     * first channel group so they compete in it. With no groups it reports failure and, when the
     * first DSP bid has a positive price, a bidding loss for it.
     */
    @Override
    public void onDspInfosBack(AdLoopRequestInfo bannerRequest, long responseTime, String channelType, AdCreative dspEntity) {
        try {
            if (requestRecords == null) {
                requestRecords = new ArrayList<>();
            }
            requestRecords.clear();
            dspRequest = dspEntity;
            dspResponse = bannerRequest;
            if (bannerRequest.getGroups() == null || bannerRequest.getGroups().size() <= 0) {
                onAdFailed("返回数据为空");
                if (bannerRequest.getDspList() != null && bannerRequest.getDspList().size() > 0) {
                    if (bannerRequest.getDspList().get(0).getPrice() > 0) {
                        AdReporter.getInstance().reportBidding(bannerRequest.getDspList().get(0)
                                , false
                                , bannerRequest.getDspList().get(0).getErrCode()
                                , bannerRequest.getDspList().get(0).getFenvezoErrCode());
                    }
                }
                return;
            }
            waterfall = bannerRequest.getGroups().get(0);
            groupCount = bannerRequest.getGroups().get(0).size();
            groupIndex = 0;
            renderedAds.clear();
            maxPrice = 0;
            channelIndex = 0;
            channelList = waterfall.get(groupIndex);
            if (bannerRequest.getLoopCount() == 2) {
                if (bannerRequest.getDspList() != null && bannerRequest.getDspList().size() > 0) {
                    channelList.addAll(bannerRequest.getDspList());
                }
            }
            if (waterfall.get(waterfall.size() - 1).get(0).getGroupType() == 1) {
                highestFloor = waterfall.get(waterfall.size() - 1).get(0).getPrice();
            }
            requestChannels();
        } catch (Throwable throwable) {
            onAdFailed("错误:" + throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Error code 40000 still tries to show whatever has rendered, failing with a notice if nothing
     * has; other codes go to the listener on the calling thread, without clearing it, and the
     * attempt is finished.
     */
    @Override
    public void onDspFail(int errorCode, String adoriError, AdCreative dspEntity) {
        dspRequest = dspEntity;
        if (errorCode == 40000) {
            showSplashAd();
        } else {
            if (listener != null) {
                listener.onAdFailed(adoriError);
            }
            reportAndFinish();
        }
    }

    /**
     * Begins one attempt: stores the configuration, resets flags and maps, clears the container
     * and creates the ad frame when a container exists, then asks the DspRequester, created once
     * and reused, for the waterfall, which arrives through onDspInfosBack or onDspFail.
     */
    public void load(AdView adView, @NonNull AdRequestConfig adRequestConfig) {
        this.requestConfig = adRequestConfig;
        appId = SdkConfig2.getAppId();
        slotId = requestConfig.getSlotId();
        splashContainer = requestConfig.getSplashContainer();
        requestEnabled.set(true);
        finished.set(false);
        if (renderedAds == null) {
            renderedAds = new ConcurrentHashMap<Float, AdViewHolder>();
        }
        if (pendingAds == null) {
            pendingAds = new ConcurrentHashMap<Float, AdViewHolder>();
        }
        renderedAds.clear();
        if (waterfall != null) {
            waterfall.clear();
        }
        if (requestConfig.getSplashContainer() != null) {
            splashContainer.removeAllViews();
            createAdFrame();
        }
        if (timeoutTimer == null) {
            timeoutTimer = new DspRequester();
        }
        timeoutTimer.request(activity, adRequestConfig, this);
    }

    /**
     * Reports the attempt's records once; later calls return at once because finished is already
     * set. The timer is cancelled even when there is nothing to report, and the displayed loader's
     * own results replace requestRecords when present.
     */
    public void reportAndFinish() {
        try {
            if (finished.get()) {
                return;
            }
            finished.set(true);
            if (timeoutTimer != null) {
                timeoutTimer.cancelTimer();
            }
            if (dspRequest == null || requestRecords == null) {
                return;
            }
            if (currentRenderer != null && currentRenderer.getResults() != null && currentRenderer.getResults().size() > 0) {
                requestRecords = currentRenderer.getResults();
            }
            AdReporter.getInstance().reportAdResponse(dspRequest, requestRecords, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Releases the shown ad and drops the activity, after which loadChannel, startChannelLoad and
     * createAdFrame fail with Context empty; requestEnabled is left as it is.
     */
    public void destroy() {
        if (timeoutTimer != null) {
            timeoutTimer.cancelTimer();
        }
        if (currentRenderer != null) {
            currentRenderer.release(activity);
        }
        if (renderedAds != null) {
            renderedAds.clear();
        }
        if (pendingAds != null) {
            pendingAds.clear();
        }
        activity = null;
        destroyed = true;
    }

    @Override
    public void onAdClick(String message) {
        if (listener != null) {
            listener.onAdClick(message);
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdSwitch() {
        if (listener != null) {
            listener.onAdSwitch();
        }
    }

    @Override
    public void onAdDismissed(String message) {
        if (listener != null) {
            listener.onAdDismissed(message);
        }
    }

    /**
     * showSplashAd calls this before attaching the ad view, so the app hears ready before the ad
     * is on screen.
     */
    @Override
    public void onAdReady() {
        if (channelIndex >= channelList.size()) {
            if (listener != null) {
                listener.onAdReady();
            }
        }
    }

    /**
     * Unlike notifyFailed, passes the failure on the calling thread and keeps the listener.
     */
    @Override
    public void onAdFailed(String message) {
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /**
     * Sends the enter-scene report, then one bidding result: with DSP bidders, the shown channel
     * if it won, otherwise the first bidder as a loss. Without bidders, a copy of the first
     * channel with slot, channel and price cleared and displayMode set to the loop count is
     * reported as a loss.
     */
    private void reportResult(boolean win, AdSourceItem channel) {
        AdReporter.getInstance().reportEnterScene(currentChannel);
        if (dspResponse == null) return;
        if (dspResponse.getDspList() != null && dspResponse.getDspList().size() > 0) {
            AdSourceItem item = channel;
            if (item == null || !win) {
                item = dspResponse.getDspList().get(0);
            }
            AdReporter.getInstance().reportBidding(item
                    , win
                    , item.getErrCode()
                    , item.getFenvezoErrCode());
        } else if (channelList != null && channelList.size() > 0) {
            AdSourceItem sourceItem = new AdLoopRequestInfo().copyItem(channelList.get(0));
            if (sourceItem != null) {
                sourceItem.setSlotId("");
                sourceItem.setChannel(0);
                sourceItem.setPrice(0f);
                sourceItem.setDisplayMode(dspResponse.getLoopCount());
                AdReporter.getInstance().reportBidding(sourceItem,
                        false,
                        "0",
                        "0");
            }
        }
    }

    /**
     * The loader object is not kept; it is given this controller in both listener positions and
     * the shared requestRecords list. A finishing activity fails the attempt instead.
     */
    public void startChannelLoad(AdSourceItem channel) {
        if (activity == null || activity.isFinishing()) {
            notifyFailed("Context empty");
            return;
        }
        new SplashAdLoader(activity,
                this,
                requestConfig,
                channel,
                requestRecords,
                requestConfig.getWidthPx(), requestConfig.getHeightPx(), this);
    }

    @Override
    public long getTimeout() {
        return requestConfig.getGdtSplashTimeoutMillis() >= 3000L && requestConfig.getGdtSplashTimeoutMillis() <= 5000L ? requestConfig.getGdtSplashTimeoutMillis() : 3000L;
    }
}
