/*
 * Chooses and drives a launcher-specific way to show a count on the app icon. create resolves
 * which package handles the Home intent and returns the subclass matched to that package string,
 * or DefaultBadgeUpdater for any other; the caller then calls updateBadgeCount, whose
 * implementations can use getAppPackage and getLauncherActivityName to name the icon to badge.
 */
package launcher.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public abstract class BadgeUpdater {
    public Context context;

    public BadgeUpdater(Context context) {
        this.context = context;
    }

    /**
     * Picks the badge updater matching the current home launcher.
     */
    public static BadgeUpdater create(Context context) {
        // A null context yields null rather than an updater, so callers must check the result.
        if (context == null) {
            return null;
        }
        String launcher = getLauncherPackage(context);
        if ("com.freeme.launcher".equals(launcher)) {
            return new FreemeBadgeUpdater(context);
        } else if ("com.sonyericsson.home".equals(launcher)) {
            return new SonyEricssonBadgeUpdater(context);
        } else if ("com.sec.android.app.launcher".equals(launcher)) {
            return new SamsungBadgeUpdater(context);
        } else if ("com.miui.home".equals(launcher)) {
            return new MiuiBadgeUpdater(context);
        } else if ("com.lge.launcher2".equals(launcher)) {
            return new LgeBadgeUpdater(context);
        } else if ("com.htc.launcher".equals(launcher)) {
            return new HtcBadgeUpdater(context);
        }
        return new DefaultBadgeUpdater(context);
    }

    public static String getLauncherPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolves the activity that handles the Home intent; its package is the launcher string
        // compared in create.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.activityInfo.packageName;
    }

    public String getAppPackage() {
        return context.getPackageName();
    }

    public String getLauncherActivityName() {
        // Fixed fallback class name, used when the package manager returns no launch intent for
        // this app.
        String activityName = "com.evnotix.gamecenter.SplashActivity";
        Intent launcherActivityIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcherActivityIntent != null) {
            // Otherwise the class of the app's own launch activity is returned.
            activityName = launcherActivityIntent.getComponent().getClassName();
        }
        return activityName;
    }

    public abstract void updateBadgeCount(int count);
}
