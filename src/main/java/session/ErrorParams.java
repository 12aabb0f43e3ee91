package session;

import org.json.JSONException;
import org.json.JSONObject;

import errors.ErrorCodes;

/**
 * The data of an error event: its code and message as the event's extra fields.
 */
public class ErrorParams {

    public static JSONObject of(int code, String message) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("code", code);
            extra.put("msg", message == null ? "" : message);
        } catch (JSONException ignored) {
        }
        return extra;
    }

    public static JSONObject fromCodes(ErrorCodes error) {
        return error == null ? of(0, "") : of(error.code, error.message);
    }
}
