package com.fenvezo.polyunion.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * Keeps the CSJ splash that may shrink into a small window ("click eye") after the splash ends,
 * together with its view and the window it came from, until it is closed.
 */
public class SplashClickEyeManager {
    private static SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    private WeakReference<View> splashView;
    private WeakReference<View> decorView;
    private WeakReference<Activity> activity;
    private boolean supportSplashClickEye;

    private SplashClickEyeManager() {
    }

    public static synchronized SplashClickEyeManager getInstance(Context context) {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setSplashInfo(CSJSplashAd ad, View splashView, View decorView, Activity activity) {
        this.splashAd = ad;
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
        this.activity = new WeakReference<>(activity);
    }

    public void setSupportSplashClickEye(boolean support) {
        this.supportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public CSJSplashAd getSplashAd() {
        return splashAd;
    }

    public void clearCSJSplashStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
        activity = null;
    }
}
