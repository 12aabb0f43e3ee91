package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public class RewardVideoAd {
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
    public void load() {}
    public void show() {}
}
