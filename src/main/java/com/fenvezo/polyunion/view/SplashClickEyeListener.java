package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.fenvezo.polyunion.util.SplashClickEyeManager;

/**
 * Follows a CSJ splash that may continue as a small window: when the small window is closed the
 * stored splash is cleared and its container emptied.
 */
public class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
    private final Activity activity;
    private final CSJSplashAd splashAd;
    private final ViewGroup container;
    private final boolean openPageIsHomePage;

    public SplashClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, boolean openPageIsHomePage) {
        this.activity = activity;
        this.splashAd = splashAd;
        this.container = container;
        this.openPageIsHomePage = openPageIsHomePage;
    }

    @Override
    public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
        SplashClickEyeManager.getInstance(activity).setSupportSplashClickEye(openPageIsHomePage);
    }

    @Override
    public void onSplashClickEyeClick() {
    }

    @Override
    public void onSplashClickEyeClose() {
        SplashClickEyeManager.getInstance(activity).clearCSJSplashStaticData();
        if (container != null) {
            container.removeAllViews();
        }
    }
}
