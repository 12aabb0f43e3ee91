package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClose();
        void onAdShow();
        void onAdVideoBarClick();
        void onSkippedVideo();
        void onVideoComplete();
    }
    int getInteractionType();
    void setDownloadListener(TTAppDownloadListener p0);
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener p0);
    void showFullScreenVideoAd(Activity p0);
}
