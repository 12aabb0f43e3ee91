/*
 * Reports whether a package is installed by asking PackageManager for its ApplicationInfo.
 */
package com.fenvezo.polyunion;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class PackageChecker {
    
    //检查应用是否安装
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            // A missing package throws NameNotFoundException, and the catch turns it into false; a
            // null context also ends in false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info != null && packageName.equals(info.packageName)) {
                isInstalled = true;
            }
        } catch (Throwable e) {
        }
        
        return isInstalled;
    }
}
