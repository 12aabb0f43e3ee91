/*
 * Reads a key with fixed fallbacks when it is missing or JSON null: -1 for int, 0 for long, null
 * for String. getInt also gives -1 for non-numeric values.
 */
package app.device;

import org.json.JSONObject;

public class JsonUtils {

    public static int getInt(JSONObject json, String key) {
        if (json.isNull(key)) {
            return -1;
        }
        return json.optInt(key, -1);
    }

    public static long getLong(JSONObject json, String key) {
        if (json.isNull(key)) {
            return 0;
        }
        return json.optLong(key);
    }

    public static String getString(JSONObject json, String key) {
        if (json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
