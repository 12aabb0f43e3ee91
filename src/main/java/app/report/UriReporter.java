package app.report;

import android.content.ContentValues;
import android.net.Uri;

import reporting.Reporter;

/**
 * Reports each link the mini-game SDK opens, as the "gamesdk_uri" event with the link.
 */
public class UriReporter {

    private static final UriReporter INSTANCE = new UriReporter();

    public static UriReporter getInstance() {
        return INSTANCE;
    }

    public void report(Uri uri) {
        if (uri == null) {
            return;
        }
        ContentValues data = new ContentValues();
        data.put("uri", uri.toString());
        Reporter.report("gamesdk_uri", data, false);
    }
}
