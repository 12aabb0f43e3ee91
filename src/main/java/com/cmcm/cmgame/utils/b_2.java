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
public class b_2 {

    /** The screen width in pixels. */
    public static int A(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The device id (Android id), or "" when there is none. */
    public static String j(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String s() {
        return Build.BRAND;
    }

    public static String t() {
        return Build.MODEL;
    }

    public static int v() {
        return Build.VERSION.SDK_INT;
    }

    /** The OS version: a() the release, b() the incremental build. */
    public static a_2 u() {
        return new a_2(Build.VERSION.RELEASE, Build.VERSION.INCREMENTAL);
    }

    /** Puts the game screen back to full screen (after an ad closed). */
    public static void g(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Hides the navigation bar of the game screen again. */
    public static void h(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static class a_2 {
        private final String release;
        private final String incremental;

        public a_2(String release, String incremental) {
            this.release = release;
            this.incremental = incremental;
        }

        public String a() {
            return release;
        }

        public String b() {
            return incremental;
        }
    }
}
