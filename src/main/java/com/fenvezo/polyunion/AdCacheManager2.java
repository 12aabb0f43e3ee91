/*
 * Process-wide registry of cached interstitial loaders keyed by slot id, plus a map from scene
 * token to slot id. registerSlotAds fills the token map when a slot's request info arrives. Later
 * requests look up a scene's slot and summarize its cache as a per-ad price list and a total
 * count, which are sent with the next request. The summaries and registration are synchronized on
 * the instance, but both maps are public and other classes also read and write them directly.
 */
package com.fenvezo.polyunion;

import android.text.TextUtils;

import com.fenvezo.polyunion.view.AdRequestConfig;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCacheManager2 {

    /**
     * Slot id to that slot's price-keyed cache. InterstitialCacheLoader.onAdCached puts an entry
     * here when it creates a slot's price map.
     */
    public ConcurrentHashMap<String, SlotCache> slotCacheMap;
    /**
     * Scene token from the request info to slot id. A token seen again is remapped to the newer
     * slot id.
     */
    public ConcurrentHashMap<String, String> sceneSlotMap;
    private static AdCacheManager2 instance;

    public AdCacheManager2() {
        sceneSlotMap = new ConcurrentHashMap<>();
        slotCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Lazily creates the shared instance with double-checked locking on the class. The constructor
     * is public, so any separately constructed instance has its own, unshared maps.
     */
    public static AdCacheManager2 getInstance() {

        if (instance == null) {
            synchronized (AdCacheManager2.class) {
                if (instance == null) {
                    instance = new AdCacheManager2();
                }
            }
        }

        return instance;
    }

    /**
     * Sums list sizes across every price bucket, so buckets 5.0→[a,b] and 3.0→[c] give
     * {"cacheNum":3}. An empty slot id, an unknown slot or an empty registry returns an empty
     * object, and so does any exception, because the count is only put at the end.
     */
    public synchronized JSONObject getCacheCount(String slotId) {
        JSONObject priceList = new JSONObject();
        try {
            if (slotCacheMap == null || slotCacheMap.isEmpty() || TextUtils.isEmpty(slotId)) {
                return priceList;
            }
            SlotCache slotCache = slotCacheMap.get(slotId);

            if (slotCache == null || slotCache.getAdsByPrice() == null) {
                return priceList;
            }

            int cacheNum = 0;
            for (float price : slotCache.getAdsByPrice().keySet()) {

                List<InterstitialAdLoader> list = slotCache.getAdsByPrice().get(price);
                if (list != null && list.size() > 0) {
                    cacheNum += list.size();
                }
            }
            priceList.put("cacheNum", cacheNum);
        } catch (Throwable e) {

        }
        return priceList;

    }

    /**
     * Emits one {"price","sourceId"} entry per cached loader, so a bucket holding two loaders
     * yields two entries with the same price. sourceId is left out when the loader has no ad info
     * or source. Entry order follows the hash map's key iteration, not price order. A failure
     * inside one bucket skips only the rest of that bucket.
     */
    public synchronized JSONArray getCachePrices(String slotId) {
        JSONArray priceList = new JSONArray();
        try {
            if (slotCacheMap == null || slotCacheMap.isEmpty() || TextUtils.isEmpty(slotId)) {
                return priceList;
            }
            SlotCache slotCache = slotCacheMap.get(slotId);

            if (slotCache == null || slotCache.getAdsByPrice() == null) {
                return priceList;
            }

            for (float price : slotCache.getAdsByPrice().keySet()) {
                try {
                    List<InterstitialAdLoader> list = slotCache.getAdsByPrice().get(price);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject json = new JSONObject();
                            json.put("price", price);
                            if (list.get(i).getAdInfo() != null && list.get(i).getAdInfo().getAdSource() != null) {
                                json.put("sourceId", list.get(i).getAdInfo().getAdSource().getCode());
                            }
                            priceList.put(json);
                        }
                    }
                } catch (Throwable e) {

                }

            }

        } catch (Throwable e) {
        }
        return priceList;
    }

    /**
     * Maps every token of the request info to its slot id. setCache gets the slot's cacheability
     * flag on each pass; with no tokens it is never called and the config keeps its previous flag.
     */
    public synchronized void registerSlotAds(AdLoopRequestInfo adLoopRequestInfo, AdRequestConfig adRequestConfig) {

        for (int i = 0; i < adLoopRequestInfo.getTokens().size(); i++) {
            sceneSlotMap.put(adLoopRequestInfo.getTokens().get(i), adLoopRequestInfo.getSlotId());
            adRequestConfig.setCache(AdUtils.isSlotCacheable(adLoopRequestInfo.getSlotId()));
        }
    }


}
