package com.alimm.tanx.ui.ad.loader;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedExpressAd;

import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.ui.ad.express.reward.ITanxRewardExpressAd;
import com.alimm.tanx.ui.ad.express.splash.ITanxSplashExpressAd;
import com.alimm.tanx.ui.ad.express.table.screen.ITanxTableScreenExpressAd;

import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): an ad loader. */
public interface ITanxAdLoader {
    <T> void biddingResult(List<T> ads, OnBiddingListener<T> listener);

    interface OnBiddingListener<T> {
        void onResult(List<T> ads);
    }

    public interface OnAdLoadListener<T> {
        void onError(TanxError error);
        void onLoaded(List<T> adList);
        void onTimeOut();
    }

    public interface OnRewardAdLoadListener<T> {
        void onError(TanxError tanxError);
        void onLoaded(List<T> list);
        void onRewardVideoCached(T ad);
        void onTimeOut();
    }
    void destroy();
    void loadRewardAd(TanxAdSlot adSlot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener, int timeout);

    void loadSplashAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxSplashExpressAd> listener);

    void loadTableScreenAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxTableScreenExpressAd> listener, int timeout);

    void loadFeedAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxFeedExpressAd> listener);

    void request(TanxAdSlot adSlot, ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd> listener);
}
