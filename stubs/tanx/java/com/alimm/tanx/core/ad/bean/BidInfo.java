package com.alimm.tanx.core.ad.bean;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): the bid that came with an ad. */
public class BidInfo {
    private long bidPrice;
    private String advLogo;
    private CreativeItem creativeItem;

    public long getBidPrice() {
        return bidPrice;
    }

    public String getAdvLogo() {
        return advLogo;
    }

    public CreativeItem getCreativeItem() {
        return creativeItem;
    }
}
