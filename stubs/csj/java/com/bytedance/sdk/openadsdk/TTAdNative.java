/*
 * Each load posts the error without any request, where the SDK fetches ads from its servers; the
 * slot is never read and loadSplashAd ignores its timeout.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): the ad loader. Every load answers
 * "no ad" (code NO_FILL) through the listener's error callback, on the main thread.
 */
public class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError csjAdError);
        void onSplashLoadSuccess();
        void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError);
        void onSplashRenderSuccess(CSJSplashAd csjSplashAd);
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int i, String s);
        void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd rewardVideoAd);
    }
    private static final int NO_FILL = 20001;
    private static final String NO_FILL_MSG = "no ad";

    TTAdNative() {
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        noFill(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        noFill(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MSG)));
    }

    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
