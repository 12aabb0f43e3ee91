/*
 * Holds one slot's loaded reward videos, grouped into a list per price. BidCacheHelper fills the
 * buckets, removes entries whose video is no longer available or has been used, drops buckets that
 * end up empty, and then recomputes topPrice as the highest key left.
 */
package com.fenvezo.polyunion;

import com.fenvezo.polyunion.bean.AdSource;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-slot cache of loaded reward videos grouped by price. topPrice is kept by callers and is not
 * derived from the map.
 */
public class PriceSlot {
    private String slotId;
    /**
     * Zero means nothing is cached. BidCacheHelper.updateTopPrice sets it to the highest key left,
     * or 0 when the map is empty, and addToCache raises it only for a higher price.
     */
    private float topPrice = 0;
    /**
     * Null until set, so BidCacheHelper checks it before each use. A bucket is found by exact
     * float key, so a price that differs in any bit opens a separate bucket.
     */
    private ConcurrentHashMap<Float, List<BidEntry>> priceBuckets;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public float getTopPrice() {
        return topPrice;
    }

    public void setTopPrice(float topPrice) {
        this.topPrice = topPrice;
    }

    public ConcurrentHashMap<Float, List<BidEntry>> getPriceBuckets() {
        return priceBuckets;
    }

    public void setPriceBuckets(ConcurrentHashMap<Float, List<BidEntry>> priceBuckets) {
        this.priceBuckets = priceBuckets;
    }

    /** One loaded reward video: its network, the slot it came from and the loader holding it. */
    public static class BidEntry {
        private AdSource adSource;
        private String bidToken;
        /**
         * BidCacheHelper.cleanExpiredBids removes an entry whose loader is null or no longer
         * reports the ad available.
         */
        private RewardVideoLoader bidResponse;
        private AdLoopRequestInfo.AdSourceItem adItem;

        public AdSource getAdSource() {
            return adSource;
        }

        public void setAdSource(AdSource adSource) {
            this.adSource = adSource;
        }

        public String getBidToken() {
            return bidToken;
        }

        public void setBidToken(String bidToken) {
            this.bidToken = bidToken;
        }

        public RewardVideoLoader getBidResponse() {
            return bidResponse;
        }

        public void setBidResponse(RewardVideoLoader bidResponse) {
            this.bidResponse = bidResponse;
        }

        public AdLoopRequestInfo.AdSourceItem getAdItem() {
            return adItem;
        }

        public void setAdItem(AdLoopRequestInfo.AdSourceItem adItem) {
            this.adItem = adItem;
        }
    }
}
