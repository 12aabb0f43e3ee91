/*
 * Sends the badge count as a broadcast addressed to one package, carrying the count with this
 * app's package and launch activity names so the receiver can match the icon.
 */
package launcher.badge;

import android.content.Context;
import android.content.Intent;

public class FreemeBadgeUpdater extends BadgeUpdater {
    public Context context2;

    public FreemeBadgeUpdater(Context context) {
        super(context);
        context2 = context;
    }

    @Override
    public void updateBadgeCount(int count) {
        Intent intent = new Intent("com.freeme.intent.action.BADGE_COUNT_UPDATE")
                .setPackage("com.freeme.provider.badge")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", getAppPackage())
                .putExtra("badge_count_class_name", getLauncherActivityName());
        context2.sendBroadcast(intent);
    }
}
