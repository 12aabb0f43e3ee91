package com.alimm.tanx.ui.ad.express.feed;

import com.alimm.tanx.core.ad.bean.BidInfo;

import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ITanxFeedExpressAd {
    android.view.View getAdView();
    BidInfo getBidInfo();
    TanxBiddingInfo getBiddingInfo();
    void setBiddingResult(TanxBiddingInfo p0);
}
