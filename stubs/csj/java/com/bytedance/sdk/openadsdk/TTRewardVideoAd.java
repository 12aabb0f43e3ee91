/*
 * Declares the reward-video calls the app makes and the listener whose callbacks it implements.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import android.os.Bundle;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClose();
        void onAdShow();
        void onAdVideoBarClick();
        void onRewardArrived(boolean b, int i, Bundle bundle);
        void onRewardVerify(boolean b, int i, String s, int i1, String s1);
        void onSkippedVideo();
        void onVideoComplete();
        void onVideoError();
    }
    long getExpirationTimestamp();
    int getInteractionType();
    int getRewardVideoAdType();
    void setDownloadListener(TTAppDownloadListener p0);
    void setRewardAdInteractionListener(RewardAdInteractionListener p0);
    void setShowDownLoadBar(boolean p0);
    void showRewardVideoAd(Activity p0);
}
