/*
 * The slot and the timeout argument are ignored, so no listener ever gets onTimeOut; the SDK's
 * loader requests ads for the slot's pid and gives up once the timeout passes.
 */
package com.alimm.tanx.ui.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.ad.express.feed.ITanxFeedExpressAd;
import com.alimm.tanx.ui.ad.express.reward.ITanxRewardExpressAd;
import com.alimm.tanx.ui.ad.express.splash.ITanxSplashExpressAd;
import com.alimm.tanx.ui.ad.express.table.screen.ITanxTableScreenExpressAd;

import java.util.List;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): every load answers "no ad" through the listener's onError, on the main thread. */
public class TanxAdLoader implements ITanxAdLoader {

    @Override
    public void loadSplashAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxSplashExpressAd> listener) {
        noFill(() -> listener.onError(TanxError.noFill()));
    }

    @Override
    public void loadTableScreenAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxTableScreenExpressAd> listener, int timeout) {
        noFill(() -> listener.onError(TanxError.noFill()));
    }

    @Override
    public void loadRewardAd(TanxAdSlot adSlot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener, int timeout) {
        noFill(() -> listener.onError(TanxError.noFill()));
    }

    @Override
    public void loadFeedAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxFeedExpressAd> listener) {
        noFill(() -> listener.onError(TanxError.noFill()));
    }

    @Override
    public void request(TanxAdSlot adSlot, ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd> listener) {
        noFill(() -> listener.onError(TanxError.noFill()));
    }

    /** With no ads there is nothing to bid on: the same (empty) list comes back. */
    @Override
    public <T> void biddingResult(List<T> ads, OnBiddingListener<T> listener) {
        listener.onResult(ads);
    }

    @Override
    public void destroy() {
    }

    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
