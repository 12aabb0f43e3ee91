package util;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Session ids and JSON conversion for the report layer.
 */
public class ScreenUtils {

    public static String generateSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Each top-level key becomes a string value; invalid JSON gives an empty set.
     */
    public static ContentValues jsonToContentValues(String json) {
        ContentValues values = new ContentValues();
        if (json == null) {
            return values;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Logger2.error("jsonToContentValues: " + e.getMessage());
        }
        return values;
    }
}
