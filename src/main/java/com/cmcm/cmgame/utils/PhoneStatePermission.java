package com.cmcm.cmgame.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a permission the games use (phone state) is still to be asked for.
 */
public class PhoneStatePermission {

    public static boolean needsRequest() {
        Context context = AppEnv.getContext();
        if (context == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED;
    }
}
