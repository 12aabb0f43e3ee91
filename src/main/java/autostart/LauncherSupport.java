/*
 * Reports the home launcher's version code, using -1 to mean the launcher can't pin shortcuts and
 * 0 when the version can't be read.
 */
package autostart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * Whether the home launcher takes pinned shortcuts, and its version.
 */
public final class LauncherSupport {

    private LauncherSupport() {
    }

    /** Version code of the home launcher, or -1 when it can't pin shortcuts. */
    public static long getLauncherVersion(Context context) {
        // Checked first, so -1 stays apart from 0, which means supported but version unknown.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return -1;
        }
        try {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
            // No home activity resolved, for example while no default launcher is chosen, also
            // gives 0.
            if (info == null || info.activityInfo == null) {
                return 0;
            }
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(info.activityInfo.packageName, 0));
        } catch (Exception e) {
            return 0;
        }
    }
}
