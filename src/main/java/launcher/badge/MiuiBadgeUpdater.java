/*
 * Broadcasts an application message update that carries the badge text for a fixed component
 * string, capping counts above 99.
 */
package launcher.badge;

import android.content.Context;
import android.content.Intent;

public class MiuiBadgeUpdater extends BadgeUpdater {
    public MiuiBadgeUpdater(Context context) {
        super(context);
    }

    @Override
    public void updateBadgeCount(int count) {
        Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        // The component is a fixed package/activity string, not derived from getAppPackage or
        // getLauncherActivityName.
        localIntent.putExtra("android.intent.extra.update_application_component_name", "com.obtezo.market" + "/" + ".Splash");
        // A count of zero or below sends an empty text, which clears a badge already
        // shown.
        if (count > 0) {
            // For example 150 is sent as "99+" and 7 as "7".
            if (count > 99) {
                localIntent.putExtra("android.intent.extra.update_application_message_text", "" + 99 + "+");
            } else {
                localIntent.putExtra("android.intent.extra.update_application_message_text", "" + count);
            }
        } else {
            localIntent.putExtra("android.intent.extra.update_application_message_text", "");
        }
        context.sendBroadcast(localIntent);
    }
}
