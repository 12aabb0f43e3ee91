package report;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * A failed request of the mini-game SDK's services (type, error code, message, the request and
 * the response), sent to the SDK's statistics as one "gamesdk_error" event; ad errors go through
 * ErrorReport.
 */
public class ErrorReporter {

    public void report(int type, int code, String message, String request, String response) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("code", code);
        values.put("msg", message);
        values.put("request", request);
        values.put("response", response);
        Reporter.report("gamesdk_error", values, false);
    }

    public static void reportError(String where, int code, String message) {
        ErrorReport.report(where, code, message);
    }
}
