package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public interface SplashInteractionListener {
    void onADLoaded();
    void onAdCacheFailed();
    void onAdCacheSuccess();
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(String reason);
    void onAdPresent();
    void onLpClosed();
}
