package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the ad loader. Every load answers "no ad"
 * (code NO_FILL) through the listener's onError, on the main thread.
 */
public class KsLoadManager {
    private static final int NO_FILL = 40003;
    private static final String NO_FILL_MSG = "no ad";

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onInterstitialAdLoad(List<KsInterstitialAd> list);
        void onRequestResult(int i);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int what, String message);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
        void onRewardVideoResult(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int i);
        void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd);
    }
    /** The stand-in has no bidding token to offer. */
    public String getBidRequestToken(KsScene scene) {
        return "";
    }

    /**
     * Each load ignores its scene, so position id, ad count and bid response change nothing. The
     * real loader requests ads for the scene, but here the listener only ever gets onError.
     */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }


    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
