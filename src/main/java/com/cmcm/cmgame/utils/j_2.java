package com.cmcm.cmgame.utils;

/**
 * String get and put on the SDK's store (CacheUtils).
 */
public class j_2 {

    public static String d(String key, String def) {
        return CacheUtils.getString(key, def);
    }

    public static void h(String key, String value) {
        CacheUtils.putString(key, value);
    }
}
