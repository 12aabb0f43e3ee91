/*
 * Callback that receives a bid entry, its price, a request id and error status.
 */
package com.fenvezo.polyunion;

public interface AdLoadListener {
    public abstract void onAdEvent(PriceSlot.BidEntry entry,float price, String requestId, boolean isNetWorkError, int error);
}
