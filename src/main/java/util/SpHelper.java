package util;

import android.content.Context;

/**
 * Flags of the cloud-play kit, in the same preference file as its string values.
 */
public final class SpHelper {

    private SpHelper() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("kp_kit_base", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("kp_kit_base", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
