/*
 * isReady always gives false and show is empty, where the SDK reports a loaded ad and plays it.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): reward video; loading answers "no ad" through the listener's onAdFailed, on the main thread. */
public class RewardVideoAd {
    private static final int NO_FILL = 102000;
    private static final String NO_FILL_MSG = "no ad";
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String message);
        void onAdLoaded();
        void onAdShow();
        void onAdSkip(float percent);
        void onRewardVerify(boolean rewardVerify);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
        void playCompletion();
    }
    public void biddingFail(String p0, HashMap<String,Object> p1) {}
    public String getECPMLevel() { return null; }
    public boolean isReady() { return false; }
    public void load() {
        noFill(() -> listener.onAdFailed(NO_FILL_MSG));
    }
    public void show() {}

    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
    public void biddingSuccess(String p0) {}
}
