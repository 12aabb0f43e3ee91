package com.cmcm.cmgame.utils;

import android.text.TextUtils;

/**
 * Reads one switch or number of the SDK's remote config (per game id, or "" for the whole SDK)
 * from the SDK's store; gives the default when no value was stored.
 */
public class ConfigReader {

    public static String keyOf(String section, String key) {
        return "cfg_" + (section == null ? "" : section) + "_" + key;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(String section, String key, T def, Class<T> type) {
        String text = CacheUtils.getString(keyOf(section, key), null);
        if (TextUtils.isEmpty(text)) {
            return def;
        }
        try {
            if (type == boolean.class || type == Boolean.class) {
                return (T) Boolean.valueOf(text);
            }
            if (type == int.class || type == Integer.class) {
                return (T) Integer.valueOf(text);
            }
            if (type == long.class || type == Long.class) {
                return (T) Long.valueOf(text);
            }
            if (type == String.class) {
                return (T) text;
            }
        } catch (NumberFormatException e) {
            return def;
        }
        return def;
    }

    /** A number of a section of the config; the SDK keeps one config, so the group finds nothing more. */
    public static long getLong(int group, String section, String key, long def) {
        return getValue(section, key, def, Long.class);
    }

    /** A text of a section of the config; the SDK keeps one config, so the group finds nothing more. */
    public static String getString(int group, String section, String key, String def) {
        return getValue(section, key, def, String.class);
    }
}
