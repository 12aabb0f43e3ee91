/*
 * Lists which of its manifest-requested permissions this package currently holds, and never
 * returns null.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

public class PermissionUtils {

    /** The permissions the app asked for in its manifest and holds. */
    public static Set<String> getGrantedPermissions(Context context) {
        Set<String> granted = new HashSet<>();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled; a
            // NameNotFoundException leaves the set empty.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // A manifest with no uses-permission entries gives a null array and so an empty set.
            if (info.requestedPermissions != null) {
                for (int i = 0; i < info.requestedPermissions.length; i++) {
                    // checkCallingOrSelfPermission also counts a grant held by a process calling
                    // in through IPC.
                    if (context.checkCallingOrSelfPermission(info.requestedPermissions[i])
                            == PackageManager.PERMISSION_GRANTED) {
                        granted.add(info.requestedPermissions[i]);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return granted;
    }
}
