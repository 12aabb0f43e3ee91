package launcher;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an intent when the first choice failed; if it can't be started either, nothing happens.
 */
public final class FallbackLauncher {

    private FallbackLauncher() {
    }

    public static void launch(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
