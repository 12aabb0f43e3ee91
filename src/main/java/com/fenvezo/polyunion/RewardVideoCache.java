/*
 * Fills the price cache for one reward-video slot by loading sources in waterfall order.
 * startCache resolves the slot id for the config's scene and asks DspRequester for the source
 * plan, which comes back in onDspInfosBack. The groups are then walked round by round, with every
 * source in a round loaded together and each reply counted down from pendingCount in onAdEvent. A
 * successful bid is stored in the shared AdCacheManager slot map, bucketed by price. advanceGroup
 * then drops the current group, filters the rest by price and continues, until finish reports the
 * cache size and the responses once.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.AdLoopRequestInfo.AdSourceItem;
import com.fenvezo.polyunion.PriceSlot.BidEntry;
import com.fenvezo.polyunion.listener.InitCallback;
import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.newedition.contract.CacheListener;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardVideoCache implements DspCallback, AdLoadListener, RewardVideoListener {
    private DspRequester loader;
    private RewardVideoLoader dspRequest;
    private AdRequestConfig requestConfig;
    private CacheListener cacheListener;
    private AdCreative dspListener;
    private List<List<List<AdSourceItem>>> adGroups;
    private Context context;
    /**
     * Replies still awaited for the current round; set to the round size in requestAllAds and
     * decremented once per reply.
     */
    private int pendingCount;
    /**
     * Walks the rounds of adGroups.get(0), and is replaced whenever the head group is removed.
     */
    private Iterator<List<AdSourceItem>> iterator;
    private int cacheSize;
    /**
     * Set at the end of the first advanceGroup call that gets past the pending check; the next
     * such call finishes.
     */
    private boolean exhausted = false;
    /**
     * A fresh PriceSlot per plan, put into the shared map only when the slot has no entry there
     * yet.
     */
    private PriceSlot cacheBucket;
    /**
     * The default 2 caches bids; 1 and 3 skip caching, and 4 also drops the whole plan when the
     * slot is not cacheable.
     */
    private int adType = 2;
    /**
     * Set in finish and not cleared anywhere in this class, so each instance notifies and reports
     * only once.
     */
    private boolean finished = false;
    /**
     * Passed to every RewardVideoLoader, and reported by finish unless the latest loader has its
     * own non-empty results.
     */
    private List<AdFailureInfo> cachedAds = new ArrayList<>();

    /**
     * With a null context the field stays null; requestAllAds then finishes at once and startDsp
     * does nothing.
     */
    public RewardVideoCache(Context context) {
        if (context == null) {
            return;
        }
        this.context = (AdReporter.getAppContext() != null) ? AdReporter.getAppContext() : context.getApplicationContext();
    }


    /**
     * Starts the next round of the head group; when that group has no rounds left it is removed
     * and the next group is tried recursively, finishing when none remain. Moving on here applies
     * no price filter, unlike advanceGroup.
     */
    private void requestNext() {
        try {
            if (adGroups == null || adGroups.isEmpty()) {
                finish();
                return;
            }
            if (iterator == null) {
                iterator = adGroups.get(0).iterator();
            }
            if (iterator.hasNext()) {
                requestAllAds(iterator.next());
            } else if (adGroups.size() > 0) {
                adGroups.remove(0);
                if (adGroups.size() > 0) {
                    iterator = adGroups.get(0).iterator();
                    requestNext();
                } else {
                    finish();//广告缓存未能填满
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestAllAds(List<AdSourceItem> adSourceItems) {
        if (adSourceItems == null || adSourceItems.size() == 0 || context == null) {
            finish();
            return;
        }

        // pendingCount is set before any load starts, so replies that arrive during the loop still
        // count against this round.
        pendingCount = adSourceItems.size();
        Log.i("RewardVideoCacheAd requestAllAd: size " + pendingCount);
        for (int i = 0; i < adSourceItems.size(); i++) {
            loadAd(adSourceItems.get(i));
        }
    }

    public void finish() {
        // Cancels the request timer and passes cacheSize, which is 0 when nothing was cached, to
        // the listener; the response report is sent only once a creative has been received.
        if (finished) {
            return;
        }
        finished = true;
        if (loader != null) {
            loader.cancelTimer();
        }
        if (cacheListener != null) {
            cacheListener.CacheSucceed(cacheSize);
        }
        //结束日志上传
        if (dspListener != null && cachedAds != null) {
            // Results from the most recent loader replace the accumulated list for the report.
            if (dspRequest != null && dspRequest.getResults() != null && dspRequest.getResults().size() > 0) {
                cachedAds = dspRequest.getResults();
            }
            AdReporter.getInstance().reportAdResponse(dspListener, cachedAds, 4);
        }
    }

    @Override
    public void onDspFail(int errorCode, String message, AdCreative creative) {
        this.dspListener = creative;
        // Error code 40000 leaves caching open; any other code ends it.
        if (errorCode != 40000) {
            finish();
        }
    }

    @Override
    public void onDspInfosBack(AdLoopRequestInfo result, long timeCost, String dspName, AdCreative creative) {
        try {
            this.dspListener = creative;
            // Counters are reset for the new plan, and the plan is handed to AdCacheManager before
            // loading starts.
            pendingCount = 0;
            cacheSize = 0;
            AdCacheManager.getInstance().cacheAd(result, requestConfig);
            cacheBucket = new PriceSlot();
            cacheBucket.setSlotId(requestConfig.getSlotId());
            // This is the plan's own list, not a copy, so the removals made below also change the
            // result's groups.
            this.adGroups = result.getGroups();
            if (!AdUtils.isSlotCacheable(result.getSlotId()) && adType == 4) {
                this.adGroups.clear();
                creative.setImageUrl("无法缓存广告");
            }
            if (adGroups != null && adGroups.size() > 0) {
                this.iterator = adGroups.get(0).iterator();
                requestNext();
            } else {
                // With no groups, caching ends at once; finish sends the response report.
                finish();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * A source that is not initialized is initialized first. On init failure the item is counted
     * as an empty reply.
     */
    private void loadAd(AdSourceItem adSourceItem) {
        if (adSourceItem.getAdSource().isInitialized()) {
            startDsp(adSourceItem);
        } else {
            AdSdkInitializer.getInstance().initSource(context, adSourceItem, new InitCallback() {
                @Override
                public void success(AdSourceItem adSourceItem) {
                    startDsp(adSourceItem);
                }

                @Override
                public void fail(int code, String message) {
                    onAdEvent(null, 0, message, false, code);
                }
            });
        }
    }


    public void advanceGroup() {
        try {
            // Waits until every reply of the current round has arrived.
            if (pendingCount > 0) {
                return;
            }
            if (exhausted) {
                finish();
            } else {
                // Drops the group just served, then filters the remaining groups against the
                // cached top price; an empty filtered group ends caching.
                if (adGroups != null && adGroups.size() > 0) {
                    adGroups.remove(0);
                    if (adGroups.size() > 0) {
                        filterByPrice(adGroups);
                        Log.e("InterstialCacheAd 迭代器回归起点:-----" + " " + adGroups.get(0).size());
                        if (adGroups.get(0).size() > 0) {
                            iterator = adGroups.get(0).iterator();
                            requestNext();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
            // Reached on every path past the pending check, so the next qualifying call finishes.
            exhausted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDsp(AdSourceItem adSourceItem) {
        if (context == null) {
            return;
        }
        if (dspRequest != null) {
            dspRequest = null;
        }
        // The item is marked cached before loading; dspRequest then refers only to the latest
        // load, and finish reads results from it.
        adSourceItem.setCached(true);
        dspRequest = new RewardVideoLoader(context, this, this, requestConfig, adSourceItem, cachedAds);
        dspRequest.load2();
    }

    @Override
    public void onAdEvent(BidEntry bidEntry, float price, String message, boolean isFilter, int reqCode) {
        // With no iterator no plan is being walked, so the reply only adjusts the count.
        if (iterator == null) {
            pendingCount--;
            return;
        }

        int remaining = --pendingCount;

        // An empty reply moves on only when it is the round's last. It calls requestNext unless a
        // bid was cached, the first advance has already happened and the head group has no rounds
        // left; in that case it finishes.
        if (bidEntry == null) {
            if (remaining <= 0) {
                if (cacheSize == 0) {
                    requestNext();
                } else {
                    if (exhausted && !iterator.hasNext()) {
                        finish();
                    } else {
                        requestNext();
                    }
                }
            }
        } else {
            // A bid goes straight to caching even while other replies of the round are pending;
            // advanceGroup then waits for them.
            cacheBidAd(bidEntry, price);
        }
    }

    private void cacheBidAd(BidEntry bidEntry, float price) {
        try {
            if (bidEntry == null) {
                advanceGroup();
                return;
            }
            if (!bidEntry.getBidResponse().isAdAvailable()) {
                advanceGroup();
                return;
            }
            // Without the shared map the method returns without advancing or finishing.
            if (AdCacheManager.getInstance().slotCaches == null) {
                return;
            }
            // Types 1 and 3 return here without caching, after calling advanceGroup.
            if (adType == 1 || adType == 3) {
                advanceGroup();
                return;
            }
            // The shared map is keyed by the config's slot id, which startCache set.
            PriceSlot slot = AdCacheManager.getInstance().slotCaches.get(requestConfig.getSlotId());
            if (slot == null) {
                slot = cacheBucket;
                AdCacheManager.getInstance().slotCaches.put(requestConfig.getSlotId(), slot);
            }
            //更新最高价
            if (slot.getTopPrice() < price) {
                slot.setTopPrice(price);
            }
            //更新adPriceBucket
            if (slot.getPriceBuckets() == null) {
                slot.setPriceBuckets(new ConcurrentHashMap<Float, List<BidEntry>>());
            }
            // Bids at the same price share one list; two bids at 3.5 give key 3.5 -> [a, b], while
            // topPrice keeps the highest price seen.
            List<BidEntry> bidEntryList = slot.getPriceBuckets().get(price);
            if (bidEntryList != null) {
                bidEntryList.add(bidEntry);
            } else {
                bidEntryList = new ArrayList<>();
                bidEntryList.add(bidEntry);
                slot.getPriceBuckets().put(price, bidEntryList);
            }
            Log.i("RewardVideoCacheAd cacheSize: " + cacheSize);
            // cacheSize counts the cached bids and is the value finish reports.
            cacheSize++;
            advanceGroup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置广告类型，类型为1或3时不写入缓存
     *
     * @param adType 广告类型
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * 开始填充缓存
     *
     * @param config requestConfig
     */
    public void startCache(AdRequestConfig config, CacheListener listener) {
        this.requestConfig = config;
        this.cacheListener = listener;
        if (cachedAds == null) {
            cachedAds = new ArrayList<>();
        }
        cachedAds.clear();
        //在初始化缓存广告时修改了config的IdForAdSolt
        if (loader == null) {
            loader = new DspRequester();
        }
        String slotId = AdCacheManager.getInstance().adCacheKeys.get(config.getSceneId());
        config.setSlotId(slotId);
        // History and cache-count lookups use the resolved slot id, and this instance is passed to
        // the loader as the callback.
        JSONArray adHistory = AdCacheManager.getInstance().getCacheDetails(slotId);
        JSONObject cacheHistory = AdCacheManager.getInstance().getCacheNum(slotId);
        loader.request(context, config, adType, adHistory, cacheHistory, this);
    }


    /**
     * 根据最高出价和第一轮首个渠道出价过滤队列 adGroups
     *
     * @param adGroups 待过滤队列
     */
    public void filterByPrice(List<List<List<AdSourceItem>>> adGroups) {
        // Keeps groups whose first item is missing or priced above the cached top price. From
        // those it takes every item priced above the top price, each as its own one-item round,
        // and replaces all groups with that single group. With top 5, a group led by 4 is dropped,
        // and a group of 8, 3 and 6 yields rounds [8] and [6]. With no cached slot nothing is
        // kept.
        List<List<AdSourceItem>> result = new ArrayList<>();
        PriceSlot priceSlot = AdCacheManager.getInstance().slotCaches.get(requestConfig.getSlotId());
        for (int i = 0; i < adGroups.size(); i++) {
            if (adGroups.get(i) == null || adGroups.get(i).size() <= 0 || adGroups.get(i).get(0) == null || adGroups.get(i).get(0).size() <= 0 || adGroups.get(i).get(0).get(0) == null ||
                    priceSlot == null || !(priceSlot.getTopPrice() >= adGroups.get(i).get(0).get(0).getPrice())) {
                for (int j = 0; j < adGroups.get(i).size(); j++) {
                    for (int k = 0; k < adGroups.get(i).get(j).size(); k++) {
                        if (priceSlot != null && priceSlot.getTopPrice() < adGroups.get(i).get(j).get(k).getPrice()) {
                            List<AdSourceItem> resultUnit = new ArrayList<>();
                            resultUnit.add(adGroups.get(i).get(j).get(k));
                            result.add(resultUnit);
                        }
                    }
                }
            }
        }
        adGroups.clear();
        adGroups.add(result);
    }

    /**
     * These playback callbacks do nothing here; cache filling is driven by onDspInfosBack,
     * onDspFail and onAdEvent.
     */
    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick(String ext) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdFailed(String msg) {

    }

    @Override
    public void onAdReward() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoCached() {

    }
}
