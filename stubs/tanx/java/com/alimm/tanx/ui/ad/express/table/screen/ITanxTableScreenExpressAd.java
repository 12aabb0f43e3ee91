package com.alimm.tanx.ui.ad.express.table.screen;

import com.alimm.tanx.core.ad.bean.BidInfo;

import android.app.Activity;

import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ITanxTableScreenExpressAd {
    public interface OnTableScreenAdListener {
        void onAdClicked(TanxAdView view, ITanxAd ad);
        void onAdClose();
        void onAdShow(ITanxAd iTanxAd);
        void onError(TanxError error);
    }
    BidInfo getBidInfo();
    TanxBiddingInfo getBiddingInfo();
    void setBiddingResult(TanxBiddingInfo p0);
    void setOnTableScreenAdListener(OnTableScreenAdListener p0);
    void showAd(Activity p0);
}
