package com.cmcm.cmgame.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Device and screen facts for the SDK's requests and its game screen.
 */
public class DeviceInfoUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The device id (Android id), or "" when there is none. */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The OS version: the release and the incremental build. */
    public static OsVersion getOsVersion() {
        return new OsVersion(Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
    }

    /** Puts the game screen back to full screen (after an ad closed). */
    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Hides the navigation bar of the game screen again. */
    public static void hideNavigationBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static class OsVersion {
        private final String release;
        private final String incremental;

        public OsVersion(String release, String incremental) {
            this.release = release;
            this.incremental = incremental;
        }

        public String getRelease() {
            return release;
        }

        public String getIncremental() {
            return incremental;
        }
    }
}
