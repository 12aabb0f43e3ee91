package com.alimm.tanx.core.ad.bean;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): the app's bidding answer for an ad. */
public class TanxBiddingInfo {
    private boolean bidResult;
    private long adPrice;

    public void setBidResult(boolean bidResult) {
        this.bidResult = bidResult;
    }

    public void setAdPrice(long adPrice) {
        this.adPrice = adPrice;
    }
}
