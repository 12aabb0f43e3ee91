/*
 * Declares the reward-video calls and the interaction listener whose callbacks the app implements.
 */
package com.kwad.sdk.api;

import android.app.Activity;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public interface KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onExtraRewardVerify(int i);
        void onPageDismiss();
        void onRewardStepVerify(int i, int i1);
        void onRewardVerify();
        void onVideoPlayEnd();
        void onVideoPlayError(int what, int info);
        void onVideoPlayStart();
        void onVideoSkipToEnd(long skipTime);
    }
    int getECPM();
    int getInteractionType();
    boolean isAdEnable();
    void setRewardAdInteractionListener(RewardAdInteractionListener p0);
    void showRewardVideoAd(Activity p0, KsVideoPlayConfig p1);
    void setBidEcpm(int p0);
}
