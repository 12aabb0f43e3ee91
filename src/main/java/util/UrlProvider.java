package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small persisted values of the report layer (such as the last service-active report time).
 */
public class UrlProvider {

    private static SharedPreferences preferences;

    public static void setContext(Context context) {
        if (context != null) {
            preferences = context.getSharedPreferences("report_settings", Context.MODE_PRIVATE);
        }
    }

    /**
     * -1 before setContext; 0 for a key never written.
     */
    public static long getLong(String key) {
        return preferences == null ? -1 : preferences.getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }
}
