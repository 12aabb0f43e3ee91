/*
 * Works on a slot's price-keyed cache of interstitial loaders. It removes the top-priced ad after
 * use and recomputes the pool's highest price, drops ads past their lifetime, starts a request
 * carrying the current cache summary, and reports bid results. The helper holds no state;
 * everything goes through SlotCache objects and the shared AdCacheManager2 maps. consumeCachedAd
 * looks up the bucket by maxPrice, so it relies on maxPrice being an existing key of the price
 * map.
 */
package com.fenvezo.polyunion;

import android.content.Context;

import com.fenvezo.polyunion.view.AdRequestConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheHelper {

    /**
     * Removes the first loader in the highest-price bucket and drops that bucket once it is empty.
     * It then rescans the slot's cache in AdCacheManager2 and sets maxPrice to the largest
     * remaining key, or 0 when none remain. For example, {5.0:[a], 3.0:[b,c]} becomes {3.0:[b,c]}
     * with maxPrice 3.0. Does nothing unless shouldConsumed is true and a cache is given.
     */
    public void consumeCachedAd(SlotCache slotCache, String slotId, boolean shouldConsumed) { // 刷新缓存池

        if (!shouldConsumed || slotCache == null) return;

        try {
            List<InterstitialAdLoader> priceAds = slotCache.getAdsByPrice().get(slotCache.getMaxPrice()); // 找到最高价格的广告

            if (priceAds != null && priceAds.size() > 0) {
                priceAds.remove(0); // 移除使用过的广告
                if (priceAds.size() == 0) { // 如果当前价格广告移除完了，从map中移除
                    slotCache.getAdsByPrice().remove(slotCache.getMaxPrice());
                }
            }

            SlotCache cache = AdCacheManager2.getInstance().slotCacheMap.get(slotId); // 刷新缓存池中的最高价
            if (cache != null) {
                cache.setMaxPrice(0f);
                if (cache.getAdsByPrice() != null) {
                    for (float price : cache.getAdsByPrice().keySet()) {
                        if (price > cache.getMaxPrice()) {
                            cache.setMaxPrice(price);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清理缓存池中过期的广告
    public void cleanExpiredAds(SlotCache slotCache) {
        try {
            if (slotCache.getAdsByPrice() == null) {
                return;
            }

            // Walks a sorted copy of the keys, so buckets can be removed from the live map during
            // the loop. maxPrice is raised to any larger key and reset to 0 when its bucket
            // empties. The result relies on higher prices being visited first: with {5:[expired],
            // 3:[fresh]} and maxPrice 5, the 5 bucket is removed and maxPrice reset to 0, then the
            // 3 bucket raises it to 3.
            Set<Float> prices = new TreeSet<Float>(new FloatDescComparator()); // 缓存价格列表
            prices.addAll(slotCache.getAdsByPrice().keySet());

            for (Float currPrice : prices) {
                if (slotCache.getMaxPrice() < currPrice) {
                    slotCache.setMaxPrice(currPrice);
                }
                List<InterstitialAdLoader> list = slotCache.getAdsByPrice().get(currPrice); // 某个价格的缓存列表
                if (list != null) {
                    Iterator<InterstitialAdLoader> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        InterstitialAdLoader load = iterator.next();
                        AdLoopRequestInfo.AdSourceItem adSourceItem = load.getAdInfo();
                        long now = System.currentTimeMillis();
                        // Treats priority as a lifetime in seconds: an ad requested 31 000 ms ago
                        // with priority 30 is past 30 000 ms, so it gets a timeout report and is
                        // removed.
                        if (now - adSourceItem.getRequestTime() > adSourceItem.getPriority() * 1000L) {
                            AdReporter.getInstance().reportTimeout(adSourceItem, 0, now);
                            iterator.remove();
                        }
                    }
                    if (list.size() == 0) { // 此价格下广告已经耗尽
                        slotCache.getAdsByPrice().remove(currPrice);
                        if (slotCache.getMaxPrice().equals(currPrice)) {
                            slotCache.setMaxPrice(0f);
                        }
                    }
                } else {
                    slotCache.getAdsByPrice().remove(currPrice);
                    if (slotCache.getMaxPrice().equals(currPrice)) {
                        slotCache.setMaxPrice(0f);
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //缓存请求
    public void startCacheRequest(Context context, DspRequester loader, AdRequestConfig adRequestConfig, String slotId, int cacheType, DspCallback dspCallback) {
        // Reads the slot's cache summary first, so the requester gets the current per-ad prices
        // and count together with the config. InterstitialCacheLoader.startRequest repeats the
        // same steps.
        JSONArray cashPrices = AdCacheManager2.getInstance().getCachePrices(slotId);
        JSONObject cacheInfo = AdCacheManager2.getInstance().getCacheCount(slotId);
        loader.request(context, adRequestConfig, cacheType, cashPrices, cacheInfo, dspCallback);
    }

    /**
     * @param dspCreativeInfo
     * @param isSuccess
     * @param sourceInfo      缓存时上报
     */
    public void reportCacheResult(AdLoopRequestInfo dspCreativeInfo, boolean isSuccess, AdLoopRequestInfo.AdSourceItem sourceInfo) {

        // With an empty dsp list, reports a failed bid using a copy of sourceInfo with slot,
        // channel and price cleared and the loop count stored as display mode; nothing is sent if
        // sourceInfo is null. Otherwise a missing source or a failed result makes the first dsp
        // entry the one reported, with its own error codes.
        if (dspCreativeInfo != null) {
            if (dspCreativeInfo.getDspList() == null || dspCreativeInfo.getDspList().size() <= 0) {
                if (sourceInfo != null) {
                    AdLoopRequestInfo.AdSourceItem sourceItem = new AdLoopRequestInfo().copyItem(sourceInfo);
                    if (sourceItem != null) {
                        sourceItem.setSlotId("");
                        sourceItem.setChannel(0);
                        sourceItem.setPrice(0f);
                        sourceItem.setDisplayMode(dspCreativeInfo.getLoopCount());
                        AdReporter.getInstance().reportBidding(sourceItem, false, "0", "0");
                    }
                }
            } else {
                if (sourceInfo == null || !isSuccess) {
                    sourceInfo = dspCreativeInfo.getDspList().get(0);
                }
                AdReporter.getInstance().reportBidding(sourceInfo, isSuccess, sourceInfo.getErrCode(), sourceInfo.getFenvezoErrCode());
            }

        }
    }

}
