/*
 * Per-slot pool of cached interstitial loaders grouped by bid price, with a separately stored
 * highest price that callers keep in step with the map's keys.
 */
package com.fenvezo.polyunion;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SlotCache {
    private float maxPrice=0;
    /**
     * Starts null; InterstitialCacheLoader.onAdCached creates it when none exists.
     */
    private ConcurrentHashMap<Float, List<InterstitialAdLoader>> adsByPrice;

    /**
     * Stored as a primitive float but exposed as Float; CacheHelper uses the value as a map key
     * and compares it with equals.
     */
    public Float getMaxPrice() {
        return maxPrice;
    }

    public ConcurrentHashMap<Float, List<InterstitialAdLoader>> getAdsByPrice() {
        return adsByPrice;
    }

    public void setMaxPrice(Float maxPrice) {
       this.maxPrice = maxPrice;
    }

    public void setAdsByPrice(ConcurrentHashMap<Float, List<InterstitialAdLoader>> adsByPrice) {
        this.adsByPrice = adsByPrice;
    }
}
