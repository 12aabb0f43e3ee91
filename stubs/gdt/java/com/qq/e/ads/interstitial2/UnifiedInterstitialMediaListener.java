package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface UnifiedInterstitialMediaListener {
    void onVideoComplete();
    void onVideoError(AdError error);
    void onVideoInit();
    void onVideoLoading();
    void onVideoPageClose();
    void onVideoPageOpen();
    void onVideoPause();
    void onVideoReady(long duration);
    void onVideoStart();
}
