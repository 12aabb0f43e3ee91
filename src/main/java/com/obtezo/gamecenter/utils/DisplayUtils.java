package com.obtezo.gamecenter.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * DensityUtils plus the int dp forms, the status bar height and the device screen width.
 */
public class DisplayUtils extends DensityUtils {

    public static int dp(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.INSTANCE.getStatusBarHeight(context);
    }
}
