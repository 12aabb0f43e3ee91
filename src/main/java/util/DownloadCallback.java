/*
 * Reads and writes string values in the private preference file "kp_kit_base", which prefs opens
 * afresh on each call.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string values of the cloud-play kit, kept in its own preference file.
 */
public final class DownloadCallback {

    private static final String PREFS = "kp_kit_base";

    private DownloadCallback() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }
}
