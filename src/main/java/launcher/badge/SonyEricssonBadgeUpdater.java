/*
 * Sends one broadcast naming the launcher activity and package, with the count as text and a flag
 * that tells the home screen whether to show it at all.
 */
package launcher.badge;

import android.content.Context;
import android.content.Intent;

/**
 * The Sony Ericsson home: shows the message count while it is above zero.
 */
public class SonyEricssonBadgeUpdater extends BadgeUpdater {

    public SonyEricssonBadgeUpdater(Context context) {
        super(context);
    }

    @Override
    public void updateBadgeCount(int count) {
        // SHOW_MESSAGE is false for a count of 0 or less, so such a count hides the badge instead
        // of drawing "0"; the count itself goes as a string.
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                .putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherActivityName())
                .putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0)
                .putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count))
                .putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", getAppPackage());
        context.sendBroadcast(intent);
    }
}
