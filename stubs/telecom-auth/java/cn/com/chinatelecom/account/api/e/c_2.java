/*
 * Stand-in for China Telecom's auth SDK settings store: int values in the SDK's own preferences.
 */
package cn.com.chinatelecom.account.api.e;

import android.content.Context;

public class c_2 {
    private static final String PREFS = "ct_account_api_sdk";

    public static void a(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int b(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
