package report;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * A failed ad request of the mini-game SDK (where it failed, the code and message), sent to the
 * SDK's statistics as one "gamesdk_ad_error" event.
 */
public class ErrorReport {

    public static void report(String where, int code, String message) {
        ContentValues values = new ContentValues();
        values.put("where", where);
        values.put("code", code);
        values.put("msg", message);
        Reporter.report("gamesdk_ad_error", values, false);
    }
}
