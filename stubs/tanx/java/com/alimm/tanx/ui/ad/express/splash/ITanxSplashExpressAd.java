package com.alimm.tanx.ui.ad.express.splash;

import com.alimm.tanx.core.ad.bean.BidInfo;

import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

import com.alimm.tanx.core.request.TanxError;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ITanxSplashExpressAd {
    public interface OnSplashAdListener {
        void onAdClicked();
        void onAdClosed();
        void onAdFinish();
        void onAdRender(ITanxSplashExpressAd splashAd);
        void onAdShake();
        void onAdShow();
        void onShowError(TanxError error);
    }
    android.view.View getAdView();
    BidInfo getBidInfo();
    void setBiddingResult(TanxBiddingInfo p0);
    void setOnSplashAdListener(OnSplashAdListener p0);
}
