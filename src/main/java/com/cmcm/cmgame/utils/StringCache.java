package com.cmcm.cmgame.utils;

/**
 * String get and put on the SDK's store (CacheUtils).
 */
public class StringCache {

    public static String getString(String key, String def) {
        return CacheUtils.getString(key, def);
    }

    public static void putString(String key, String value) {
        CacheUtils.putString(key, value);
    }
}
