/*
 * Wraps an explicit broadcast intent, with optional extras, in a one-shot PendingIntent and
 * returns its IntentSender, so a system callback reaches the given receiver class.
 */
package shortcut.pin;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BroadcastSenderFactory {

    public static IntentSender createSender(
            @NonNull Context context,
            @NonNull String action,
            Class<?> clazz,
            @Nullable Bundle extras) {
        Intent intent = new Intent(action);
        // Setting the component makes the broadcast explicit, so only clazz in this app receives
        // it.
        intent.setComponent(new ComponentName(context, clazz));
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means calls with an equal intent share one
        // PendingIntent and replace its extras. FLAG_ONE_SHOT lets it be sent once.
        PendingIntent t = PendingIntent.getBroadcast(context,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        return t.getIntentSender();
    }

}
