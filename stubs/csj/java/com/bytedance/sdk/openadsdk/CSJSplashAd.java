package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd p0);
        void onSplashAdClose(CSJSplashAd p0, int p1);
        void onSplashAdShow(CSJSplashAd p0);
    }
    interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    int getInteractionType();
    android.view.View getSplashView();
    void setDownloadListener(TTAppDownloadListener p0);
    void setSplashAdListener(SplashAdListener p0);
    void setSplashClickEyeListener(SplashClickEyeListener p0);
}
