package com.obtezo.gamecenter.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp / px conversion and screen size; dp2px(float) is DpUtils', on the application's metrics.
 */
public class DensityUtils extends DpUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dpVal) {
        return dp2px(context, dpVal);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width, in dp when inDp, else in px. */
    public static int getScreenWidth(Context context, boolean inDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return inDp ? (int) (dm.widthPixels / dm.density + 0.5f) : dm.widthPixels;
    }

    /** Screen height, in dp when inDp, else in px. */
    public static int getScreenHeight(Context context, boolean inDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return inDp ? (int) (dm.heightPixels / dm.density + 0.5f) : dm.heightPixels;
    }
}
