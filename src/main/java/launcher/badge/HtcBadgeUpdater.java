/*
 * Updates the badge through two broadcasts carrying the same count: one keyed by the launcher
 * component, one keyed by the package only.
 */
package launcher.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The HTC launcher: a notification count for the launcher component, and one for the shortcut.
 */
public class HtcBadgeUpdater extends BadgeUpdater {

    public HtcBadgeUpdater(Context context) {
        super(context);
    }

    @Override
    public void updateBadgeCount(int count) {
        // The component is sent in its short flattened text, with the class relative to the
        // package when it lies inside it.
        ComponentName component = new ComponentName(getAppPackage(), getLauncherActivityName());
        Intent notification = new Intent("com.htc.launcher.action.SET_NOTIFICATION")
                .putExtra("com.htc.launcher.extra.COMPONENT", component.flattenToShortString())
                .putExtra("com.htc.launcher.extra.COUNT", count);
        context.sendBroadcast(notification);
        // The second broadcast names only the package, for the shortcut form of the icon.
        Intent shortcut = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
                .putExtra("packagename", getAppPackage())
                .putExtra("count", count);
        context.sendBroadcast(shortcut);
    }
}
