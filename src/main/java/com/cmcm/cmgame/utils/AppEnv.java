package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.cmcm.cmgame.membership.MembershipService;

import cmgame.sdk.ErrorReporter;
import cmgame.sdk.ImageLoader;
import cmgame.sdk.StringCallback;
import cmgame.sdk.TextCallback;

/**
 * The mini-game SDK's global state, set once by CmGameSdk.init (through SdkGlobals) and read all over
 * the SDK: the app id, the game server's base URL, the contexts and the host app's switches and
 * callbacks.
 */
public class AppEnv {

    static Context context;
    static Application application;
    static String appId = "";
    static String baseUrl = "";
    static boolean testEnv;
    static boolean mute;
    static boolean quitGameConfirmFlag;
    static boolean quitGameConfirmRecommend;
    static String quitGameConfirmTip;
    static ImageLoader imageLoader;
    static boolean screenOn;
    static boolean h5Pay;
    static boolean showLogin;
    static boolean showVip;
    static boolean showLogo;
    static boolean showGameMenu;
    static boolean firstPackageSwitch;
    static boolean showSearch;
    static boolean showRewardChallenge;
    static boolean playTimeReportEnabled = true;
    static boolean type2GameAllowed;

    static ErrorReporter errorReporter;
    static StringCallback stringCallback;
    static TextCallback textCallback;
    static MembershipService membershipService;

    static boolean vip;
    static boolean firstPurchase;
    static int membershipLevel;
    static long membershipExpireTime;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    /** The logged-in user's id, as the session stored it; 0 before any login. */
    public static long getUid() {
        return CacheUtils.getLong("key_user_id_cache", 0L);
    }

    public static String getDeviceId() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public static StringCallback getStringCallback() {
        return stringCallback;
    }

    public static TextCallback getTextCallback() {
        return textCallback;
    }

    public static MembershipService getMembershipService() {
        return membershipService;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static boolean isLoginEnabled() {
        return showLogin;
    }

    public static boolean isPhoneLoginEnabled() {
        return showLogin;
    }

    public static boolean isMembershipEnabled() {
        return showVip;
    }

    public static boolean isShareEnabled() {
        return showGameMenu;
    }

    /** Whether the game screen shows its more menu (the SDK config's showGameMenu). */
    public static boolean isShowGameMenu() {
        return showGameMenu;
    }

    /** Whether leaving a game asks first (the SDK config's quitGameConfirmFlag). */
    public static boolean isQuitGameConfirmFlag() {
        return quitGameConfirmFlag;
    }

    /** Whether that question recommends games (the SDK config's quitGameConfirmRecommend). */
    public static boolean isQuitGameConfirmRecommend() {
        return quitGameConfirmRecommend;
    }

    public static boolean isPlayTimeReportEnabled() {
        return playTimeReportEnabled;
    }

    public static boolean isType2GameAllowed() {
        return type2GameAllowed;
    }

    public static boolean isFirstPackageSwitch() {
        return firstPackageSwitch;
    }

    public static void updateMemberInfo(boolean isVip, boolean isFirstPurchase, int level, long expireTime) {
        vip = isVip;
        firstPurchase = isFirstPurchase;
        membershipLevel = level;
        membershipExpireTime = expireTime;
    }

}
