package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface UnifiedInterstitialADListener {
    void onADClicked();
    void onADClosed();
    void onADExposure();
    void onADLeftApplication();
    void onADOpened();
    void onADReceive();
    void onNoAD(AdError error);
    void onRenderFail();
    void onRenderSuccess();
    void onVideoCached();
}
