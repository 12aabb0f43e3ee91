package com.alimm.tanx.ui.ad.express.reward;

import com.alimm.tanx.core.ad.bean.BidInfo;

import android.app.Activity;

import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

import java.util.Map;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface ITanxRewardExpressAd {
    public interface OnRewardAdListener {
        void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd iTanxRewardVideoAd);
        void onAdClose();
        void onAdShow(ITanxRewardVideoAd iTanxRewardVideoAd);
        void onError(TanxError tanxError);
        void onRewardArrived(boolean b, int i, Map<String, Object> map);
        void onSkippedVideo();
        void onVideoComplete();
        void onVideoError(TanxPlayerError tanxPlayerError);
    }
    BidInfo getBidInfo();
    TanxBiddingInfo getBiddingInfo();
    void setBiddingResult(TanxBiddingInfo p0);
    void setOnRewardAdListener(OnRewardAdListener p0);
    void showAd(Activity p0);
}
