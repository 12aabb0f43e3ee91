package report;

import org.json.JSONException;
import org.json.JSONObject;

import errors.ErrorCodes;

/**
 * The data of a playing event: the error state's code and message, or the idle timeout and its
 * message.
 */
public class EventMessages {

    public static JSONObject forState(ErrorCodes error) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("code", error == null ? 0 : error.code);
            extra.put("msg", error == null || error.message == null ? "" : error.message);
        } catch (JSONException ignored) {
        }
        return extra;
    }

    public static JSONObject forTimeout(int timeout, String message) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("timeout", timeout);
            extra.put("msg", message == null ? "" : message);
        } catch (JSONException ignored) {
        }
        return extra;
    }
}
