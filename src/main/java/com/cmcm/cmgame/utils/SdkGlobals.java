/*
 * Each setter writes its argument straight into a static field of AppEnv and each getter reads one
 * back, with no checks, so the last call wins and a getter reflects only setters already run. Only
 * some fields have a getter here; the rest are read through AppEnv. getUid and the device-id part
 * of getInstallId go through AppEnv's accessors rather than its fields.
 */
package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;

import cmgame.sdk.ImageLoader;

/**
 * The SDK's global state as CmGameSdk.init and the request builders set and read it; the values
 * live in AppEnv.
 */
public class SdkGlobals {

    /**
     * The only version text here; getSdkVersion returns this constant.
     */
    public static final String SDK_VERSION = "1.0.0";

    public static void setAppId(String appId) {
        AppEnv.appId = appId;
    }

    public static String getAppId() {
        return AppEnv.appId;
    }

    /**
     * The host text is kept as given, with nothing added or checked.
     */
    public static void setBaseUrl(String host) {
        AppEnv.baseUrl = host;
    }

    /**
     * The reference is stored as passed; callers decide whether it is an activity or the
     * application context.
     */
    public static void setContext(Context context) {
        AppEnv.context = context;
    }

    public static Context getContext() {
        return AppEnv.context;
    }

    public static void setApplication(Application application) {
        AppEnv.application = application;
    }

    public static Application getApplication() {
        return AppEnv.application;
    }

    public static void setTestEnv(boolean testEnv) {
        AppEnv.testEnv = testEnv;
    }

    public static void setMute(boolean mute) {
        AppEnv.mute = mute;
    }

    public static void setQuitGameConfirmFlag(boolean quitGameConfirmFlag) {
        AppEnv.quitGameConfirmFlag = quitGameConfirmFlag;
    }

    public static void setQuitGameConfirmRecommend(boolean quitGameConfirmRecommend) {
        AppEnv.quitGameConfirmRecommend = quitGameConfirmRecommend;
    }

    public static void setQuitGameConfirmTip(String tip) {
        AppEnv.quitGameConfirmTip = tip;
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        AppEnv.imageLoader = imageLoader;
    }

    public static void setScreenOn(boolean screenOn) {
        AppEnv.screenOn = screenOn;
    }

    public static void setH5Pay(boolean h5Pay) {
        AppEnv.h5Pay = h5Pay;
    }

    public static void setShowLogin(boolean showLogin) {
        AppEnv.showLogin = showLogin;
    }

    /**
     * Under this one-letter name the VIP flag is set; it has no getter here.
     */
    public static void h(boolean showVip) {
        AppEnv.showVip = showVip;
    }

    public static void setShowLogo(boolean showLogo) {
        AppEnv.showLogo = showLogo;
    }

    public static void setShowGameMenu(boolean showGameMenu) {
        AppEnv.showGameMenu = showGameMenu;
    }

    public static void setFirstPackageSwitch(boolean firstPackageSwitch) {
        AppEnv.firstPackageSwitch = firstPackageSwitch;
    }

    public static void setShowSearch(boolean showSearch) {
        AppEnv.showSearch = showSearch;
    }

    public static void setShowRewardChallenge(boolean showRewardChallenge) {
        AppEnv.showRewardChallenge = showRewardChallenge;
    }

    /** The user's id. */
    public static long getUid() {
        return AppEnv.getUid();
    }

    /** This install's id: the device id joined with the app id. */
    public static String getInstallId() {
        // The two parts are joined with no separator: device id "abc" and app id "g1" give
        // "abcg1", and a null app id is appended as "null".
        return AppEnv.getDeviceId() + AppEnv.appId;
    }

    /** The SDK's version. */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
