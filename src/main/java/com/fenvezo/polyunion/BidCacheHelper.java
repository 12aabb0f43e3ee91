package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.view.AdRequestConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reward-video helpers of RewardVideoAdController: the strategy request sent with the cached
 * videos, the price-bucketed cache of loaded videos, and the bidding reports.
 */
public class BidCacheHelper {

    /** True once the strategy request has timed out; the current channel gets a failure record. */
    public boolean checkTimeout(DspRequester loader, AdLoopRequestInfo.AdSourceItem currentItem, List<AdFailureInfo> trackers) {
        if (loader == null || !loader.isTimedOut()) {
            return false;
        }
        if (currentItem != null && trackers != null) {
            trackers.add(new AdFailureInfo(SdkConfig2.getAppId(), currentItem.getSlotId(), "合并接口调用超时", "FenveZoSDK",
                    currentItem.getLoopType(), currentItem.getStrategySort(), currentItem.getPrice()));
        }
        return true;
    }

    /** Asks the strategy server, telling it which videos of the slot are cached already. */
    public void requestFromCache(Context context, DspRequester loader, AdRequestConfig config, String slotId, int requestType, DspCallback callback) {
        loader.request(context, config, requestType,
                AdCacheManager.getInstance().getCacheDetails(slotId),
                AdCacheManager.getInstance().getCacheNum(slotId), callback);
    }

    /** Drops cached videos that can no longer be shown, and empty prices; topPrice follows. */
    public void cleanExpiredBids(PriceSlot slot) {
        if (slot == null || slot.getPriceBuckets() == null) {
            return;
        }
        for (Float price : new ArrayList<>(slot.getPriceBuckets().keySet())) {
            List<PriceSlot.BidEntry> entries = slot.getPriceBuckets().get(price);
            if (entries != null) {
                Iterator<PriceSlot.BidEntry> it = entries.iterator();
                while (it.hasNext()) {
                    PriceSlot.BidEntry entry = it.next();
                    if (entry == null || entry.getBidResponse() == null || !entry.getBidResponse().isAdAvailable()) {
                        it.remove();
                    }
                }
            }
            if (entries == null || entries.isEmpty()) {
                slot.getPriceBuckets().remove(price);
            }
        }
        updateTopPrice(slot);
    }

    public void addToCache(ConcurrentHashMap<String, PriceSlot> slotCache, PriceSlot slot, PriceSlot.BidEntry entry, String slotId, float price) {
        if (entry == null || slotId == null) {
            return;
        }
        if (slot == null) {
            slot = new PriceSlot();
        }
        if (slot.getPriceBuckets() == null) {
            slot.setPriceBuckets(new ConcurrentHashMap<Float, List<PriceSlot.BidEntry>>());
        }
        List<PriceSlot.BidEntry> entries = slot.getPriceBuckets().get(price);
        if (entries == null) {
            entries = new ArrayList<>();
            slot.getPriceBuckets().put(price, entries);
        }
        entries.add(entry);
        if (slot.getTopPrice() < price) {
            slot.setTopPrice(price);
        }
        slotCache.put(slotId, slot);
    }

    /** A shown cached video is used up, and so is one found unplayable: the top entry goes. */
    public void updateCacheUsage(PriceSlot slot, String slotId, boolean isSuccess) {
        if (slot == null || slot.getPriceBuckets() == null) {
            return;
        }
        List<PriceSlot.BidEntry> entries = slot.getPriceBuckets().get(slot.getTopPrice());
        if (entries != null && !entries.isEmpty()) {
            entries.remove(0);
        }
        if (entries == null || entries.isEmpty()) {
            slot.getPriceBuckets().remove(slot.getTopPrice());
        }
        updateTopPrice(slot);
        if (slot.getPriceBuckets().isEmpty() && slotId != null) {
            AdCacheManager.getInstance().slotCaches.remove(slotId);
        }
    }

    public void sendBid(AdLoopRequestInfo response, boolean win, AdLoopRequestInfo.AdSourceItem item) {
        new AdDispatcher().reportBidResult(response, item, win);
    }

    /**
     * Reports the bid of the channel that got ready: in mode 3 (a cached video competes) it wins
     * only when its price reaches the cached top price.
     */
    public void reportBid(AdLoopRequestInfo.AdSourceItem item, PriceSlot cached, String sceneId, int loadMode, float floorPrice) {
        if (item == null) {
            return;
        }
        boolean win = loadMode != 3 || cached == null || item.getPrice() >= cached.getTopPrice();
        AdReporter.getInstance().reportBidding(item, win, item.getErrCode(), item.getFenvezoErrCode());
    }

    private static void updateTopPrice(PriceSlot slot) {
        float top = 0;
        for (Float price : slot.getPriceBuckets().keySet()) {
            if (price > top) {
                top = price;
            }
        }
        slot.setTopPrice(top);
    }
}
