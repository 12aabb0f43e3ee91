/*
 * Reports whether a permission is granted through checkCallingOrSelfPermission, which checks the
 * calling process during an incoming IPC call and otherwise checks this app.
 */
package com.obtezo.gamecenter.utils;

import android.content.pm.PackageManager;

import com.obtezo.gamecenter.app.MarketApplication;

public class PermissionUtils {
    public static boolean hasPermission(String permission) {
        return MarketApplication.getRootContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
