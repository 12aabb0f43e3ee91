package com.fenvezo.union;

import com.baidu.mobads.sdk.api.SplashAd;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public enum AdSize {
    Banner, NativeBanner, SplashAd, InterstitialAd, VideoAd
}
