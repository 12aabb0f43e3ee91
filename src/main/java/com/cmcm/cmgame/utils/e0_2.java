package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;

import cmgame.sdk.ImageLoader;

/**
 * The SDK's global state under its short names, as CmGameSdk.init and the request builders call
 * it; the values live in AppEnv.
 */
public class e0_2 {

    public static final String SDK_VERSION = "1.0.0";

    public static void q(String appId) {
        AppEnv.appId = appId;
    }

    public static String z() {
        return AppEnv.appId;
    }

    public static void F(String host) {
        AppEnv.baseUrl = host;
    }

    public static void p(Context context) {
        AppEnv.context = context;
    }

    public static Context E() {
        return AppEnv.context;
    }

    public static void o(Application application) {
        AppEnv.application = application;
    }

    public static Application J() {
        return AppEnv.application;
    }

    public static void H(boolean testEnv) {
        AppEnv.testEnv = testEnv;
    }

    public static void B(boolean mute) {
        AppEnv.mute = mute;
    }

    public static void e(boolean quitGameConfirmFlag) {
        AppEnv.quitGameConfirmFlag = quitGameConfirmFlag;
    }

    public static void g(boolean quitGameConfirmRecommend) {
        AppEnv.quitGameConfirmRecommend = quitGameConfirmRecommend;
    }

    public static void K(String tip) {
        AppEnv.quitGameConfirmTip = tip;
    }

    public static void r(ImageLoader imageLoader) {
        AppEnv.imageLoader = imageLoader;
    }

    public static void k(boolean screenOn) {
        AppEnv.screenOn = screenOn;
    }

    public static void L(boolean h5Pay) {
        AppEnv.h5Pay = h5Pay;
    }

    public static void X(boolean showLogin) {
        AppEnv.showLogin = showLogin;
    }

    public static void h(boolean showVip) {
        AppEnv.showVip = showVip;
    }

    public static void D(boolean showLogo) {
        AppEnv.showLogo = showLogo;
    }

    public static void N(boolean showGameMenu) {
        AppEnv.showGameMenu = showGameMenu;
    }

    public static void t(boolean firstPackageSwitch) {
        AppEnv.firstPackageSwitch = firstPackageSwitch;
    }

    public static void c(boolean showSearch) {
        AppEnv.showSearch = showSearch;
    }

    public static void d0(boolean showRewardChallenge) {
        AppEnv.showRewardChallenge = showRewardChallenge;
    }

    /** The user's id. */
    public static long U() {
        return AppEnv.getUid();
    }

    /** This install's id: the device id joined with the app id. */
    public static String W() {
        return AppEnv.getDeviceId() + AppEnv.appId;
    }

    /** The SDK's version. */
    public static String b() {
        return SDK_VERSION;
    }
}
