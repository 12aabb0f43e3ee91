package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface SplashADListener {
    void onADClicked();
    void onADDismissed();
    void onADExposure();
    void onADLoaded(long l);
    void onADPresent();
    void onADTick(long l);
    void onNoAD(AdError adError);
}
