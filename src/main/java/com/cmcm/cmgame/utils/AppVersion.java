package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The host app's version code; loadVersionCode() reads it once the account is set up.
 */
public class AppVersion {

    private static int versionCode = -1;

    public static int getVersionCode(Context context) {
        if (versionCode >= 0 || context == null) {
            return Math.max(versionCode, 0);
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            versionCode = 0;
        }
        return versionCode;
    }

    /** Reads and keeps the version code of the host app (AppEnv's context). */
    public static void loadVersionCode() {
        getVersionCode(AppEnv.getContext());
    }
}
