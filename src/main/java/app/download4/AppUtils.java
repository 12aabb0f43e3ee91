/*
 * Static helpers for the download code: launcher badge updates, the download-screen intent,
 * readable durations, install and signature checks, and logging through LogUtils2. The methods
 * share no state and work only from their arguments.
 */
package app.download4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obtezo.gamecenter.utils.LogUtils2;
import com.evnotix.gamecenter.R;

import java.io.File;
import java.io.IOException;

import app.sign.SignUtil;
import launcher.badge.BadgeUpdater;

public class AppUtils
{


    /**
     * Any exception from creating or updating the badge is caught, so a launcher without badge
     * support never fails the caller; a null updater is skipped.
     */
    public static void updateBadge(final Context context, final int badgeCount) {
        try {
            final BadgeUpdater create = BadgeUpdater.create(context);
            if (create != null) {
                create.updateBadgeCount(badgeCount);
            }
        }
        catch (Exception ex) {
            new StringBuilder().append("Util : displayNumOnLauncher addBadge exception : ").append(ex.getMessage());
        }
    }
    
    public static Intent createDownloadIntent() {
        return new Intent("com.obtezo.gamecenter.downloadActivity");
    }

    /**
     * Truncates milliseconds to whole seconds, then picks units: 45000 gives "45秒", 90000 gives
     * "1分30秒", and 3725000 gives 3725 s, so 3725/3600 = 1, 125/60 = 2, 125%60 = 5, giving
     * "1小时2分5秒".
     */
    public static String formatDuration(final long n) {
        try {
            final int n2 = (int)(n / 1000L);
            if (n2 < 60) {
                return n2 + "秒";
            }
            if (n2 >= 60 && n2 < 3600) {
                return n2 / 60 + "分" + n2 % 60 + "秒";
            }
            return n2 / 3600 + "小时" + n2 % 3600 / 60 + "分" + n2 % 3600 % 60 + "秒";
        }
        catch (Exception ex) {
            return "";
        }
    }
    
    public static boolean isSystemOrInstaller(final Context context) {
        final int flags = context.getApplicationInfo().flags;
        // True if the app has FLAG_SYSTEM (0x1) or FLAG_UPDATED_SYSTEM_APP (0x80), or holds
        // INSTALL_PACKAGES (0 is PERMISSION_GRANTED).
        return (flags & 0x1) != 0x0 || (flags & 0x80) != 0x0 || context.checkCallingOrSelfPermission("android.permission.INSTALL_PACKAGES") == 0;
    }
    
    public static boolean isSignatureSame(final Context context, final File file, final String s) {
        String b = "";
        try {
            b = SignUtil.getApkSignature(context, file.getCanonicalPath());
        }
        catch (IOException ex) {}
        final String a = SignUtil.getAppSignature(context, s);
        logInfo("Util : ", "isApkSignSame", "fileSign:" + b + "  appSign:" + a);
        // An empty installed-app signature counts as a match; otherwise both must be equal, so an
        // unresolvable file path, which leaves b empty, fails.
        return TextUtils.isEmpty((CharSequence)a) || a.equals(b);
    }
    
    public static boolean isPackageInstalled(final Context context, final String s) {
        boolean b2;
        try {
            b2 = (context.getApplicationContext().getPackageManager().getPackageInfo(s, 0) != null);
        }
        catch (PackageManager.NameNotFoundException ex) {
            b2 = false;
        }
        return b2;
    }
    
    public static void logInfo(final String s, final String s2, final String s3) {
        LogUtils2.printLog(s, s2, s3);
    }

    public static int getSingleLineItemLayout() {
        return R.layout.zy_home_single_line_item;
    }
    
}
