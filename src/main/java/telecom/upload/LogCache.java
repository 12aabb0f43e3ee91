package telecom.upload;

import android.content.Context;

/**
 * Keeps the one pending (encrypted) log queue that LogUploader could not send.
 */
public class LogCache {
    private static final String PREFS = "ct_account_log_cache";
    private static final String KEY = "pending_logs";

    public static void write(Context context, String text) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, text).apply();
    }

    public static String read(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
