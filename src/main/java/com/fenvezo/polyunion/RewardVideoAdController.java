/*
 * Runs one rewarded-video load round and forwards the resulting ad events to the caller's
 * listener. loadAd calls requestAd, which picks a mode from AdCacheManager and asks the bid-cache
 * helper for sources; the answer comes back through onDspInfosBack or onDspFail. Candidate loaders
 * start a whole group at a time and report through onAdEvent on the main thread, which collects
 * playable bids in slotCache. When a group is done, showCachedAd picks the bid at ecpm, or
 * onLoadError tries the next group or the cached ad. reportAdResult closes the round by setting
 * finished, which later events check.
 */
package com.fenvezo.polyunion;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RewardVideoAdController implements RewardVideoListener, DspCallback, AdLoadListener {
    private Context context;
    public boolean destroyed = false;

    private RewardVideoLoader currentAd;
    private BidCacheHelper adManager;

    public AdLoopRequestInfo.AdSourceItem currentItem;
    /**
     * Set when a mode-3 response brings new sources to bid against the cached ad, and cleared at
     * each DSP answer; onAdShow passes its negation to reportCacheUsage.
     */
    private boolean bidding = false;
    /**
     * Set from the last group's first item when its group type is 1, from the first DSP item in
     * mode 3, or from a display-mode-2 winner. Zero means no floor; reportAdResult and sendBid
     * count a floor win only when it is nonzero and equals ecpm.
     */
    private float floorPrice = 0;
    /**
     * True once reportAdResult has reported this round. It makes later reports return early and
     * makes onAdEvent drop late callbacks until loadAd or a retry clears it.
     */
    private boolean finished = false;

    /**
     * Counts finished candidates of the current list; onAdEvent raises it on status 0 or on
     * timeout, and the round is decided when it reaches candidates.size().
     */
    private int candidateIndex = 0;
    /**
     * groupCount counts the groups still to try and groupIndex points at the current one in
     * itemGroups; onLoadError moves both together.
     */
    private int groupCount = 0;
    private int groupIndex = 0;

    // 1: normal request, 3: a cached ad is still available
    private int loadMode = 1;
    private float ecpm;
    public List<AdLoopRequestInfo.AdSourceItem> candidates = new ArrayList<>();
    private List<List<AdLoopRequestInfo.AdSourceItem>> itemGroups;
    /**
     * Bids from this round keyed by slot id, filled by addToCache in onAdEvent and cleared at each
     * DSP answer and on destroy.
     */
    private ConcurrentHashMap<String, PriceSlot> slotCache = new ConcurrentHashMap<>();

    private AdRequestConfig requestConfig;
    private RewardVideoListener listener;
    private List<AdFailureInfo> trackers = new ArrayList<>();
    private AdCreative dspErrorInfo;
    private AdLoopRequestInfo adResponse;
    /**
     * Slot read back from AdCacheManager in requestAd, or a new empty PriceSlot when none was
     * found; its top price bucket is the fallback ad when the live round gives no winner.
     */
    private PriceSlot cacheEntry;
    private DspRequester loader;

    /**
     * Stores the application context, so keeping the controller does not hold on to the passed
     * activity.
     */
    public RewardVideoAdController(Context context, RewardVideoListener listener) {
        this.listener = listener;
        this.context = context.getApplicationContext();
        setLoadMode(1);
        if (adManager == null) {
            adManager = new BidCacheHelper();
        }
    }

    /**
     * Returns the helper's checkTimeout result for the current loader and item; every caller
     * treats true as the 40001 timeout failure and false as leave to go on.
     */
    private boolean isReady() {
        return adManager != null && adManager.checkTimeout(loader, currentItem, trackers);
    }

    /**
     * Starts every candidate of the current list at once rather than one after another, so after
     * the loop currentItem is the last candidate. Results arrive later through onAdEvent, which
     * counts them against candidates.size().
     */
    private void loadCandidates() {
        try {
            if (candidates != null && candidates.size() != 0 && !isReady()) {
                currentItem = candidates.get(candidateIndex);
                for (int i = 0; i < candidates.size(); i++) {
                    currentItem = candidates.get(i);
                    initAndLoad(currentItem);
                }
            } else {
                failWithMessage("40001 Timeout or empty request data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoadMode(int mode) {
        this.loadMode = mode;
    }

    /**
     * Clearing trackers and finished lets the new round report again, since reportAdResult only
     * runs while finished is false.
     */
    public void loadAd(AdView adView, @NonNull AdRequestConfig config) {
        this.requestConfig = config;
        if (trackers == null) {
            trackers = new ArrayList<>();
        }
        trackers.clear();
        finished = false;
        requestAd();
    }

    /**
     * With no slot id, no cached slots or caching off, asks the helper in mode 1 at once. With a
     * cached slot whose top bucket holds an entry, keeps that ad as currentAd and asks in mode 3
     * so new sources can bid against it. An unplayable cached ad is reported as a timeout and the
     * whole check runs again.
     */
    public void requestAd() {
        try {
            if (loader == null) {
                loader = new DspRequester();
            }
            String slotId = AdCacheManager.getInstance().adCacheKeys.get(requestConfig.getSceneId());
            requestConfig.setSlotId(slotId);
            if (TextUtils.isEmpty(slotId) || AdCacheManager.getInstance().slotCaches == null || AdCacheManager.getInstance().slotCaches.size() == 0 || !requestConfig.isCache()) {
                if (adManager != null) {
                    adManager.requestFromCache(context, loader, requestConfig, slotId, 1, this);
                }
                return;
            }
            PriceSlot cachedSlot = AdCacheManager.getInstance().slotCaches.get(requestConfig.getSlotId());
            if (cachedSlot == null) {
                loadMode = 1;
            } else {
                PriceSlot.BidEntry cachedEntry = null;
                if (cachedSlot.getPriceBuckets() != null) {
                    if (adManager != null) {
                        // Expired bids are dropped before the top price is read, so the first
                        // entry of the top bucket is the ad to replay.
                        adManager.cleanExpiredBids(cachedSlot);
                    }
                    if (cachedSlot.getPriceBuckets() != null && cachedSlot.getPriceBuckets().size() > 0) {
                        List<PriceSlot.BidEntry> entries = cachedSlot.getPriceBuckets().get(cachedSlot.getTopPrice());
                        if (entries != null && entries.size() > 0) {
                            cachedEntry = entries.get(0);
                        }
                    }
                }

                if (cachedEntry != null) {
                    cacheEntry = cachedSlot;
                    ecpm = cachedSlot.getTopPrice();
                    currentAd = cachedEntry.getBidResponse();
                    currentAd.setListener(this);
                    if (currentAd.getSlot() != null) {
                        currentAd.getSlot().setOwnerSceneId(requestConfig.getSceneId());
                    }
                    // isAdAvailable now checks the cached ad just placed in currentAd; a stale one
                    // is counted through reportCacheUsage(true) before requestAd runs again.
                    if (!isAdAvailable()) {
                        AdReporter.getInstance().reportTimeout(cachedEntry.getAdItem(), 1, System.currentTimeMillis());
                        reportCacheUsage(true);
                        finished = false;
                        requestAd();
                        return;
                    } else {
                        loadMode = 3;
                    }
                } else {
                    if (adManager != null) {
                        adManager.requestFromCache(context, loader, requestConfig, slotId, 1, this);
                    }
                    return;
                }
            }
            // Reached with loadMode 1 when the slot was not cached, or 3 when the cached ad is
            // playable.
            if (adManager != null) {
                adManager.requestFromCache(context, loader, requestConfig, slotId, loadMode, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by each candidate loader, and with a null entry by a failed SDK init. The work is
     * posted to the main thread, so the counting and caching below run there one event at a time.
     */
    @Override
    public synchronized void onAdEvent(final PriceSlot.BidEntry bidEntry, final float bidPrice, final String msg, boolean isBid, final int status) {
        if (finished) return;
        BackgroundExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (candidates == null || loader.isTimedOut()) {
                    candidateIndex++;
                    return;
                }
                // Only status 0 counts a candidate as done; other statuses can still raise ecpm
                // and fill the cache without ending the round. Example: with three candidates, the
                // third status-0 event lifts candidateIndex to 3 and the round is decided.
                if (status == 0) {
                    candidateIndex++;
                }
                try {
                    // ecpm keeps the highest playable bid seen this round.
                    if (ecpm < bidPrice && bidEntry != null && bidEntry.getBidResponse().isAdAvailable()) {
                        ecpm = bidPrice;
                    }
                    if (bidEntry != null && bidEntry.getBidResponse().isAdAvailable() && adManager != null) {
                        adManager.addToCache(slotCache, cacheEntry, bidEntry, requestConfig.getSlotId(), bidPrice);
                    }
                    // Once all have answered, a timeout fails, an empty slot cache goes to
                    // onLoadError for the next group or the cached fallback, and otherwise the
                    // best bid is shown.
                    if (candidateIndex >= candidates.size()) {
                        boolean isReadyState = isReady();
                        if (isReadyState) {
                            failWithMessage("40001 Timeout or empty request data");
                            return;
                        }
                        // The local name shadows the field, hence the qualified access to the map.
                        PriceSlot slotCache = RewardVideoAdController.this.slotCache.get(requestConfig.getSlotId());
                        if (slotCache == null || slotCache.getPriceBuckets() == null || slotCache.getPriceBuckets().size() <= 0) {
                            onLoadError(msg);
                        } else {
                            showCachedAd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Answer to requestFromCache. All per-round bid state is reset before dispatching, so values
     * from an earlier round do not carry over; mode 1 walks the grouped sources and mode 3 bids
     * new sources against the cached ad.
     */
    @Override
    public void onDspInfosBack(AdLoopRequestInfo adResponse, long timeout, String errCode, AdCreative dspErrorInfo) {
        try {
            this.dspErrorInfo = dspErrorInfo;
            this.adResponse = adResponse;
            floorPrice = 0;
            candidateIndex = 0;
            ecpm = 0;
            bidding = false;
            slotCache.clear();
            // Caching is switched off before the response is stored; since requestAd sends any
            // config whose isCache() is false straight to mode 1, the 900011 retry below skips the
            // cached slot.
            requestConfig.setCache(false);
            AdCacheManager.getInstance().cacheAd(adResponse, requestConfig);
            if (!TextUtils.isEmpty(errCode) && errCode.equals("900011")) {
                reportAdResult();
                loadMode = 1;
                finished = false;
                requestAd();
                return;
            }
            // Mode 1 has no cached slot, so an empty PriceSlot gives addToCache and the fallback
            // checks something to read.
            if (cacheEntry == null) {
                cacheEntry = new PriceSlot();
            }
            if (loadMode == 1) {
                handleDspInfos(adResponse);
            } else if (loadMode == 3) {
                handleDspInfo(adResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the first entry of getGroups(), a list of groups tried in order. The first group
     * loads now; with loop count 2 the DSP list joins it so both bid together. Without groups the
     * DSP list alone is loaded, and with neither the load fails and a lost bid is sent.
     */
    private void handleDspInfos(AdLoopRequestInfo adResponse) {
        if (adResponse.getGroups() != null && adResponse.getGroups().size() > 0) {
            itemGroups = adResponse.getGroups().get(0);
            groupCount = adResponse.getGroups().get(0).size();
            groupIndex = 0;
            int lastIndex = itemGroups.size() - 1;
            if (itemGroups.get(lastIndex).get(0).getGroupType() == 1) {
                floorPrice = itemGroups.get(lastIndex).get(0).getPrice();
            }
            // candidates is the group's own list, so the addAll below also changes
            // itemGroups.get(0).
            candidates = itemGroups.get(groupIndex);
            if (adResponse.getLoopCount() == 2 && adResponse.getDspList() != null && adResponse.getDspList().size() > 0) {
                candidates.addAll(adResponse.getDspList());
            }
            loadCandidates();
        } else if (adResponse.getLoopCount() == 2 && adResponse.getDspList() != null && adResponse.getDspList().size() > 0) {
            candidates.addAll(adResponse.getDspList());
            loadCandidates();
        } else {
            onAdFailed("返回数据为空");
            if (adManager != null) {
                adManager.sendBid(adResponse, false, currentItem);
            }
        }
    }

    /**
     * Mode 3: a cached ad already sits in currentAd and cacheEntry. New DSP items load to bid
     * against it, with the first item's ctrRate set to the higher of the cached top price and its
     * own; example: cached 6.0 and item 4.5 give 6.0. If the list brings nothing usable, the
     * cached ad is announced ready without a new load.
     */
    private void handleDspInfo(AdLoopRequestInfo adResponse) {
        if (candidates == null) {
            candidates = new ArrayList<>();
        }
        candidates.clear();
        if (adResponse.getLoopCount() == 2 && adResponse.getDspList() != null && adResponse.getDspList().size() > 0) {
            bidding = true;
            currentItem = adResponse.getDspList().get(0);
            currentItem.setCtrRate(cacheEntry.getTopPrice() > currentItem.getPrice() ? cacheEntry.getTopPrice() : currentItem.getPrice());
            candidates.addAll(adResponse.getDspList());
            loadCandidates();
        } else {
            // Without loop count 2, the first DSP item must carry "0" in both error codes before
            // it may bid; its price then becomes floorPrice.
            if (adResponse.getDspList() != null && adResponse.getDspList().size() > 0
                    && adResponse.getDspList().get(0) != null && adResponse.getDspList().get(0).getErrCode().equals("0") && adResponse.getDspList().get(0).getFenvezoErrCode().equals("0")) {
                // 执行竞价策略
                bidding = true;
                currentItem = adResponse.getDspList().get(0);
                floorPrice = currentItem.getPrice();
                currentItem.setCtrRate(cacheEntry.getTopPrice() > currentItem.getPrice() ? cacheEntry.getTopPrice() : currentItem.getPrice());
                candidates.addAll(adResponse.getDspList());
                loadCandidates();
            } else {
                if (currentAd == null || listener == null) {
                    return;
                }
                if (adManager != null) {
                    // With candidates null, any late onAdEvent only bumps the counter and returns.
                    candidates = null;
                    adManager.sendBid(adResponse, false, currentItem);
                    reportAdResult();
                    listener.onVideoCached();
                    onAdReady();
                }
            }
        }
    }

    /**
     * Each call replaces currentAd with a new loader, so while a group loads currentAd is the last
     * one started; showCachedAd later swaps in the winner.
     */
    public void loadCandidate(AdLoopRequestInfo.AdSourceItem item) {
        currentAd = new RewardVideoLoader(context, this, this, requestConfig, item, trackers);
        currentAd.load2();
    }

    /**
     * Sources whose SDK is not initialized are set up first and loaded in the success callback,
     * which can arrive after other candidates have started.
     */
    private void initAndLoad(AdLoopRequestInfo.AdSourceItem item) {
        if (item.getAdSource().isInitialized()) {
            loadCandidate(item);
        } else {
            AdSdkInitializer.getInstance().initSource(context, item, new InitCallback() {
                @Override
                public void success(AdLoopRequestInfo.AdSourceItem pItem) {
                    loadCandidate(pItem);
                }

                // On init failure nothing is loaded for this item; it is counted as an empty result.
                @Override
                public void fail(int nCode, String message) {
                    onAdEvent(null, 0, message, false, 0);
                }
            });
        }
    }

    /**
     * True only when the config's ad size is exactly 20151021 and currentAd reports a playable ad;
     * any other size, no ad, or an exception gives false.
     */
    public boolean isAdAvailable() {
        boolean ret = false;
        try {
            if (requestConfig.getAdSize() != 20151021) {
                ret = false;
            } else if (currentAd != null && currentAd.isAdAvailable()) {
                ret = true;
            }
        } catch (Throwable throwable) {
        }
        return ret;
    }

    /**
     * Reports the show before handing the activity to the loader; a missing or unplayable ad
     * reaches the listener as a failure.
     */
    public void showAd(Activity activity) {
        if (isAdAvailable() && currentAd != null) {
            AdReporter.getInstance().reportFenvezoShow(currentAd.getSlot(), null);
            currentAd.show(activity);
        } else if (listener != null) {
            listener.onAdFailed("激励视频广告已过期");
        }
    }

    /**
     * With listener set to null, the guarded forwarders below stop passing events on.
     */
    public void destroy() {
        if (loader != null) {
            loader.cancelTimer();
        }
        if (null != currentAd) {
            currentAd.destroy();
            currentAd = null;
        }
        if (slotCache != null) {
            slotCache.clear();
        }
        listener = null;
        destroyed = true;
    }

    /**
     * Forwards readiness first, then reports the bid outcome with the current item, cached slot,
     * mode and floor.
     */
    @Override
    public void onAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }

        if (adManager != null) {
            adManager.reportBid(currentItem, cacheEntry, requestConfig.getSceneId(), loadMode, floorPrice);
        }
    }


    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
        // Passes true when no bidding round ran, so the shown ad counts as cache use.
        reportCacheUsage(!bidding);
    }

    @Override
    public void onAdClick(String code) {
        if (listener != null) {
            listener.onAdClick(code);
        }
    }

    /**
     * With caching on, a background RewardVideoCache refills the cache using a request timeout of
     * at least 10000; example: 3000 is raised to 10000 and 15000 stays.
     */
    @Override
    public void onAdFailed(String msg) {
        currentAd = null;
        if (listener != null) {
            listener.onAdFailed(msg);
        }
        if (requestConfig.isCache() && context != null) {
            if (requestConfig.getRequestTimeout() < 10000) {
                requestConfig.setRequestTimeout(10000);
            }
            RewardVideoCache helper = new RewardVideoCache(context);
            helper.setAdType(4);
            helper.startCache(requestConfig, null);
        }
    }

    @Override
    public void onAdReward() {
        if (listener != null) {
            listener.onAdReward();
        }
    }

    /**
     * Starts the same background refill as onAdFailed once the ad is closed.
     */
    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
        if (requestConfig.isCache() && context != null) {
            if (requestConfig.getRequestTimeout() < 10000) {
                requestConfig.setRequestTimeout(10000);
            }
            RewardVideoCache helper = new RewardVideoCache(context);
            helper.setAdType(4);
            helper.startCache(requestConfig, null);
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    /**
     * Code 40000 still tries the bids gathered so far through showCachedAd. Other codes announce
     * currentAd as ready when it is set and cacheEntry has buckets; otherwise the load fails, and
     * mode 3 skips reportAdResult.
     */
    @Override
    public void onDspFail(int nCode, String error, AdCreative dspErrorInfo) {
        this.dspErrorInfo = dspErrorInfo;
        if (nCode == 40000) {
            showCachedAd();
        } else {
            if (currentAd != null && listener != null && cacheEntry != null && cacheEntry.getPriceBuckets() != null) {
                reportAdResult();
                listener.onVideoCached();
                listener.onAdReady();
                List<PriceSlot.BidEntry> entries = cacheEntry.getPriceBuckets().get(cacheEntry.getTopPrice());
                if (entries != null && entries.size() > 0) {
                    AdReporter.getInstance().reportEnterScene(entries.get(0).getAdItem());
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
                currentAd = null;
                if (loadMode != 3) {
                    reportAdResult();
                }
            }
        }
    }

    /**
     * Picks the winner from this round's slotCache: the first entry of the bucket at ecpm becomes
     * currentAd and currentItem, and a display-mode-2 winner sets floorPrice to its own price.
     */
    private void showCachedAd() {
        if (currentItem == null || slotCache.size() == 0 || listener == null) {
            failWithMessage("null or AdTimeout");
            return;
        }
        PriceSlot cacheEntry1 = slotCache.get(requestConfig.getSlotId());
        if (cacheEntry1 == null || cacheEntry1.getPriceBuckets() == null || cacheEntry1.getPriceBuckets().size() <= 0) {
            failWithMessage("null or AdTimeout");
            return;
        }
        // The lookup uses ecpm, the highest playable bidPrice seen this round, which is the same value that
        // onAdEvent passed to addToCache. The float key must match exactly, or no winner is picked
        // here.
        List<PriceSlot.BidEntry> entries = cacheEntry1.getPriceBuckets().get(ecpm);
        if (entries != null && entries.size() > 0) {
            currentAd = entries.get(0).getBidResponse();
            currentItem = entries.get(0).getAdItem();
            currentAd.setListener(this);
            if (entries.get(0).getAdItem().getDisplayMode() == 2) {
                floorPrice = currentItem.getPrice();
            }
        }
        // When the only bid is one group-type-1 entry and another group remains, that group is
        // tried if its first candidate is priced higher. Example: winner 5.0, next group starting
        // at 8.0: candidates becomes that group with candidateIndex at its size, so onLoadError
        // treats the list as finished, advances groupIndex to it and loads it.
        if (cacheEntry1.getPriceBuckets().size() == 1) {
            entries = cacheEntry1.getPriceBuckets().get(ecpm);
            if (entries != null && entries.size() == 1
                    && itemGroups != null
                    && entries.get(0).getAdItem().getGroupType() == 1 && groupCount > 0 && groupIndex < itemGroups.size() - 1) {
                candidates = itemGroups.get(groupIndex + 1);
                if (candidates != null && candidates.size() > 0
                        && entries.get(0).getAdItem().getPrice() < candidates.get(0).getPrice()) {
                    candidateIndex = candidates.size();
                    onLoadError("onError: Bidding failure");
                    return;
                }
            }
        }
        if (adManager != null && currentItem != null) {
            // The bid counts as a floor win only when floorPrice is nonzero, equals ecpm and the
            // item's group type is 1.
            adManager.sendBid(adResponse, floorPrice != 0 && floorPrice == ecpm && currentItem.getGroupType() == 1, currentItem);
        }
        reportAdResult();
        listener.onVideoCached();
        onAdReady();
    }

    @Override
    public void onVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    /**
     * Cancels the loader's timer if there is one, then reports the round's trackers once; it
     * returns early without dspErrorInfo or after a report. Loader results replace the trackers
     * when there are any.
     */
    public void reportAdResult() {
        try {
            if (loader != null) {
                loader.cancelTimer();
            }
            if (dspErrorInfo == null || trackers == null || finished) {
                return;
            }
            finished = true;
            if (currentAd != null && currentAd.getResults() != null && currentAd.getResults().size() > 0) {
                trackers = currentAd.getResults();
            }
            // Mode 1 gives 1; mode 3 gives 3 for a floor win by a group-type-1 item, else 2; other
            // modes give 0 without a floor and 1 with one. Example: mode 3, floorPrice 4.5, ecpm
            // 4.5, group type 1 gives 3.
            int displayMode = floorPrice == 0 ? 0 : 1;
            switch (loadMode) {
                case 1:
                    displayMode = 1;
                    break;
                case 3:
                    displayMode = (floorPrice != 0 && floorPrice == ecpm && currentItem.getGroupType() == 1) ? 3 : 2;
                    break;
            }
            AdReporter.getInstance().reportAdResponse(dspErrorInfo, trackers, displayMode);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void reportCacheUsage(boolean isSuccess) {
        if (adManager != null) {
            adManager.updateCacheUsage(cacheEntry, requestConfig.getSlotId(), isSuccess);
        }
    }

    /**
     * If candidates are still unfinished, the outer check is skipped and the load fails at once.
     * Otherwise mode 3 falls back to the cached ad from requestAd, while mode 1 moves to the next
     * group and, when groups run out, serves the top bid of cacheEntry if there is one, else fails
     * and sends a lost bid.
     */
    public void onLoadError(String error) {
        try {
            if (candidateIndex >= candidates.size()) {
                if (loadMode == 3 && cacheEntry != null && listener != null
                        && cacheEntry.getPriceBuckets() != null) {
                    List<PriceSlot.BidEntry> entries = cacheEntry.getPriceBuckets().get(cacheEntry.getTopPrice());
                    if (entries != null && entries.size() > 0) {
                        currentItem = entries.get(0).getAdItem();
                        // A cached display-mode-2 item clears bidding, so onAdShow later counts
                        // the show as cache use.
                        if (currentItem.getDisplayMode() == 2) {
                            bidding = false;
                        }
                        reportAdResult();
                        currentAd = entries.get(0).getBidResponse();
                        currentAd.setListener(this);
                        listener.onVideoCached();
                        if (adManager != null) {
                            adManager.sendBid(adResponse, false, currentItem);
                        }
                        onAdReady();
                        return;
                    }
                    failWithMessage(error);
                    if (adManager != null) {
                        adManager.sendBid(adResponse, false, currentItem);
                    }
                    return;
                }
                // The next group loads only while groupCount and groupIndex both say one is left;
                // candidateIndex restarts at 0 for it.
                if (itemGroups != null && candidateIndex >= candidates.size()) {
                    groupIndex++;
                    groupCount--;
                    if (groupCount > 0 && groupIndex < itemGroups.size()) {
                        currentItem = null;
                        candidateIndex = 0;
                        candidates = itemGroups.get(groupIndex);
                        loadCandidates();
                        return;
                    }
                    if (currentAd != null && listener != null && slotCache != null
                            && cacheEntry != null && cacheEntry.getPriceBuckets() != null
                            && cacheEntry.getPriceBuckets().size() > 0) {
                        List<PriceSlot.BidEntry> entries = cacheEntry.getPriceBuckets().get(cacheEntry.getTopPrice());
                        if (entries != null && entries.size() > 0) {
                            reportAdResult();
                            currentAd = entries.get(0).getBidResponse();
                            currentAd.setListener(this);
                            currentItem = currentAd.getSlot();
                            if (adManager != null
                                    && currentItem != null
                                    && adResponse != null
                                    && adResponse.getDspList() != null
                                    && floorPrice > 0 && adResponse.getDspList().size() > 0) {
                                // Example: floorPrice 3.0, top price 3.0 and a group-type-1 item
                                // send a win; any other price sends a loss.
                                adManager.sendBid(adResponse, floorPrice == cacheEntry.getTopPrice()
                                        && currentItem.getGroupType() == 1, currentItem);
                            }
                            listener.onVideoCached();
                            onAdReady();
                            return;
                        }
                    }
                }

            }
            failWithMessage(error);
            if (adManager != null) {
                adManager.sendBid(adResponse, false, currentItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared failure path: drops currentAd, reports the round if not yet reported, reports the
     * scene entry for currentItem and tells the listener.
     */
    public void failWithMessage(String msg) {
        currentAd = null;
        reportAdResult();
        AdReporter.getInstance().reportEnterScene(currentItem);
        listener.onAdFailed(msg);
    }
}
