package com.fenvezo.polyunion;

import android.text.TextUtils;

import com.fenvezo.polyunion.view.AdRequestConfig;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide holder of the cached reward videos per slot and of the scene-token to slot-id map;
 * the reward-video counterpart of AdCacheManager2.
 */
public class AdCacheManager {

    public ConcurrentHashMap<String, PriceSlot> slotCaches = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, String> adCacheKeys = new ConcurrentHashMap<>();
    private static AdCacheManager instance;

    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /** {"cacheNum": n} with the number of cached videos of the slot; {} for an unknown slot. */
    public synchronized JSONObject getCacheNum(String slotId) {
        JSONObject result = new JSONObject();
        try {
            PriceSlot slot = TextUtils.isEmpty(slotId) ? null : slotCaches.get(slotId);
            if (slot == null || slot.getPriceBuckets() == null) {
                return result;
            }
            int count = 0;
            for (List<PriceSlot.BidEntry> entries : slot.getPriceBuckets().values()) {
                count += entries == null ? 0 : entries.size();
            }
            result.put("cacheNum", count);
        } catch (Throwable ignored) {
        }
        return result;
    }

    /** One entry per cached video: its price and, when known, its network's code. */
    public synchronized JSONArray getCacheDetails(String slotId) {
        JSONArray result = new JSONArray();
        try {
            PriceSlot slot = TextUtils.isEmpty(slotId) ? null : slotCaches.get(slotId);
            if (slot == null || slot.getPriceBuckets() == null) {
                return result;
            }
            for (Float price : slot.getPriceBuckets().keySet()) {
                List<PriceSlot.BidEntry> entries = slot.getPriceBuckets().get(price);
                if (entries == null) {
                    continue;
                }
                for (PriceSlot.BidEntry entry : entries) {
                    JSONObject json = new JSONObject();
                    json.put("price", price);
                    if (entry.getAdSource() != null) {
                        json.put("sourceId", entry.getAdSource().getCode());
                    }
                    result.put(json);
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /** Every token of the plan maps to the plan's slot id, and the config's cache flag follows the slot. */
    public synchronized void cacheAd(AdLoopRequestInfo adLoopRequestInfo, AdRequestConfig adRequestConfig) {
        for (String token : adLoopRequestInfo.getTokens()) {
            adCacheKeys.put(token, adLoopRequestInfo.getSlotId());
            adRequestConfig.setCache(AdUtils.isSlotCacheable(adLoopRequestInfo.getSlotId()));
        }
    }
}
