package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface UnifiedBannerADListener {
    void onADClicked();
    void onADClosed();
    void onADExposure();
    void onADLeftApplication();
    void onADReceive();
    void onNoAD(AdError error);
}
