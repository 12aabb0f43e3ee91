/*
 * Keeps the initer class-name cache and the SDK version it was built for in the
 * SP_INITCOMPONENTS_CACHE preferences. isNewVersion compares AppInfo's SDK version name and code
 * with the stored pair and, on a mismatch, holds the new pair in static fields. updateVersion
 * writes those fields, so it records nothing unless a true isNewVersion ran first in the process.
 */
package renranex.game.kit.initer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import app.info.AppInfo;

public class PackageUtils {

    private static String NEW_VERSION_NAME;
    private static int NEW_VERSION_CODE;

    public static Set<String> get(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP_INITCOMPONENTS_CACHE", Context.MODE_PRIVATE);
        // Returns a copy, so callers may change the set without touching the stored one; a missing
        // key gives an empty set.
        return new HashSet<>(sharedPreferences.getStringSet(key, new HashSet<String>()));
    }

    public static boolean isNewVersion(Context context) {
        String versionName = AppInfo.getInstance().sdkVerName;
        int versionCode = AppInfo.getInstance().sdkVerCode;
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP_INITCOMPONENTS_CACHE", Context.MODE_PRIVATE);

        String lastName = sharedPreferences.getString("LAST_VERSION_NAME", null);
        int lastCode = sharedPreferences.getInt("LAST_VERSION_CODE", -1);

        // On a first run nothing is stored, lastName is null and the result is true.
        if (versionName.equals(lastName) && versionCode == lastCode) {
            return false;
        } else {
            NEW_VERSION_NAME = versionName;
            NEW_VERSION_CODE = versionCode;
            return true;
        }
    }

    public static void put(Context context, String key, Set<String> value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP_INITCOMPONENTS_CACHE", Context.MODE_PRIVATE);
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    public static void updateVersion(Context context) {
        // An empty name or a code of 0 counts as unset and writes nothing.
        if (TextUtils.isEmpty(NEW_VERSION_NAME) || NEW_VERSION_CODE == 0) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP_INITCOMPONENTS_CACHE", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("LAST_VERSION_NAME", NEW_VERSION_NAME).putInt("LAST_VERSION_CODE", NEW_VERSION_CODE).apply();
    }
}
