package com.cmcm.cmgame.utils;

/**
 * Preference calls of the account and verify code; same store as CacheUtils.
 */
public class PreferenceUtils {

    public static void putBoolean(String key, boolean value) {
        CacheUtils.putBoolean(key, value);
    }

    public static void putLong(String key, long value) {
        CacheUtils.putLong(key, value);
    }

    public static long getLong(String key, long def) {
        return CacheUtils.getLong(key, def);
    }

    public static void putString(String key, String value) {
        CacheUtils.putString(key, value);
    }
}
