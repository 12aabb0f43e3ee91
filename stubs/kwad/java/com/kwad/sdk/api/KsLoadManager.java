package com.kwad.sdk.api;

import java.util.List;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public class KsLoadManager {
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
    public String getBidRequestToken(KsScene p0) { return null; }
    public void loadConfigFeedAd(KsScene p0, FeedAdListener p1) {}
    public void loadInterstitialAd(KsScene p0, InterstitialAdListener p1) {}
    public void loadNativeAd(KsScene p0, NativeAdListener p1) {}
    public void loadRewardVideoAd(KsScene p0, RewardVideoAdListener p1) {}
    public void loadSplashScreenAd(KsScene p0, SplashScreenAdListener p1) {}
}
