/*
 * Sends the common badge broadcast, which carries the count and the values of getAppPackage and
 * getLauncherActivityName, so a launcher can put the number on this app's icon.
 */
package launcher.badge;

import android.content.Context;
import android.content.Intent;

/**
 * The badge broadcast most launchers understand.
 */
public class DefaultBadgeUpdater extends BadgeUpdater {

    public DefaultBadgeUpdater(Context context) {
        super(context);
    }

    @Override
    public void updateBadgeCount(int count) {
        // The receiving launcher picks the icon by package plus activity class, so both names go
        // with the count.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", getAppPackage())
                .putExtra("badge_count_class_name", getLauncherActivityName());
        context.sendBroadcast(intent);
    }
}
