/*
 * Receives NativeVideoAd results for one load and feeds them back into its NativeAdLoader. An
 * empty result or an error is recorded and sent to onLoadFailed. Ready ads are wrapped into the
 * loader's responses list and then delivered by a VideoReadyRunnable posted through
 * ThreadHelper.postToMain. It reaches the loader's private state only through NativeAdLoader's
 * static helpers.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;

import com.fenvezo.polyunion.AdFailureInfo;
import com.fenvezo.polyunion.AdLoopRequestInfo;
import com.fenvezo.polyunion.ThreadHelper;
import com.fenvezo.union.NativeVideoAdListener;
import com.fenvezo.union.NativeVideoResponse;

import java.util.ArrayList;

class NativeVideoListener implements NativeVideoAdListener {
    public final Context context;
    public final AdFailureInfo adFailureInfo;
    public final AdLoopRequestInfo.AdSourceItem sourceItem;
    public final NativeAdLoader loader;
    /**
     * Passed to deliverAds as lastSwitchRound. It is the lastRound given to the load.
     */
    public final int position;

    public NativeVideoListener(NativeAdLoader loader, AdFailureInfo adFailureInfo, AdLoopRequestInfo.AdSourceItem sourceItem, Context context, int position) {
        this.loader = loader;
        this.adFailureInfo = adFailureInfo;
        this.sourceItem = sourceItem;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onAdReady(ArrayList<NativeVideoResponse> responses) {
        loader.cancelTimeout();
        if (responses == null || responses.size() == 0) {
            if (loader.timedOut.get()) {
                return;
            }
            NativeAdLoader.recordLoadResult(loader, adFailureInfo, sourceItem, "onError: Null or empty ad list");
            loader.onLoadFailed(adFailureInfo, "onError: Null or empty ad list");
            return;
        }
        // The list is filled here on the callback thread, and delivery happens later in the posted
        // runnable.
        NativeAdLoader.setResponses(loader, new ArrayList());
        for (int i = 0; i < responses.size(); i++) {
            NativeVideoResponse videoResponse = responses.get(i);
            NativeAdsResponse response = NativeAdsResponse.create(context, videoResponse, sourceItem);
            if (response != null) {
                NativeAdLoader.getResponses(loader).add(response);
            }
        }
        ThreadHelper.postToMain(new VideoReadyRunnable(this));
    }

    @Override
    public void onAdFailed(String message) {
        loader.cancelTimeout();
        // A cached item still reports this failure even after the timer has fired.
        if (loader.timedOut.get() && !sourceItem.isCached()) {
            return;
        }
        NativeAdLoader.recordLoadResult(loader, adFailureInfo, sourceItem, "onError: " + message);
        loader.onLoadFailed(adFailureInfo, "onError: " + message);
    }
}
