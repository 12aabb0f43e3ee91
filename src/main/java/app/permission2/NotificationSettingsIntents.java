/*
 * Builds, without starting it, an intent for the system notification settings of this app, which
 * it names by package through EXTRA_APP_PACKAGE.
 */
package app.permission2;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The notification settings page of this app.
 */
public final class NotificationSettingsIntents {

    private NotificationSettingsIntents() {
    }

    public static Intent getNotificationSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }
}
