/*
 * Extends TTNativeAd and re-declares four of its methods with identical signatures.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onProgressUpdate(long current, long duration);
        void onVideoAdComplete(TTFeedAd ad);
        void onVideoAdContinuePlay(TTFeedAd ad);
        void onVideoAdPaused(TTFeedAd ad);
        void onVideoAdStartPlay(TTFeedAd ad);
        void onVideoError(int errorCode, int extraCode);
        void onVideoLoad(TTFeedAd ad);
    }
    String getDescription();
    int getImageMode();
    int getInteractionType();
    String getTitle();
    void setActivityForDownloadApp(Activity p0);
    void setVideoAdListener(VideoAdListener p0);
}
