package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public interface ExpressInterstitialListener {
    void onADExposed();
    void onADExposureFailed();
    void onADLoaded();
    void onAdCacheFailed();
    void onAdCacheSuccess();
    void onAdClick();
    void onAdClose();
    void onAdFailed(int i, String s);
    void onLpClosed();
    void onNoAd(int i, String s);
    void onVideoDownloadFailed();
    void onVideoDownloadSuccess();
}
