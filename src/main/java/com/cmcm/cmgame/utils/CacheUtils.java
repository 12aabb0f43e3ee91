/*
 * Wraps one private SharedPreferences file with typed get and put pairs. Each call looks the file
 * up again through AppEnv's context. Before that context is set, every get returns its default and
 * every put is silently dropped. Writes use apply, which updates the in-memory values at once and
 * saves them to disk in the background.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store (one preferences file). PreferenceUtils and StringCache read and write
 * the same file, so a value put under one name is read under the others.
 */
public class CacheUtils {

    public static final String PREFS_NAME = "cmgamesdk_sp";

    /**
     * Returns null while AppEnv holds no context, and every caller in this class checks for that.
     */
    private static SharedPreferences prefs() {
        Context context = AppEnv.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply reports no failure, but a read right after it already sees the new value.
            sp.edit().putString(key, value).apply();
        }
    }

    public static long getLong(String key, long def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static int getInt(String key, int def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        SharedPreferences sp = prefs();
        return sp == null ? def : sp.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /** The online count last shown for a game, or def when none was saved. */
    public static int getOnlineNum(String gameId, int def) {
        // The key joins the prefix and the id, so game "12" is stored under online_num_12, and a
        // null id gives online_num_null.
        return getInt("online_num_" + gameId, def);
    }

    public static void saveOnlineNum(String gameId, int num) {
        putInt("online_num_" + gameId, num);
    }
}
