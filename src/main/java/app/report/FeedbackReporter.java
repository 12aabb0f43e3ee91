package app.report;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * A tap on one of the game screen's feedback entries (the entry's name, the action, the game and
 * what else the entry tells), sent to the SDK's statistics as one "gamesdk_feedback" event.
 */
public class FeedbackReporter {

    public void report(String entry, int action, String gameName, String extra) {
        ContentValues values = new ContentValues();
        values.put("entry", entry);
        values.put("action", action);
        values.put("game_name", gameName);
        values.put("extra", extra);
        Reporter.report("gamesdk_feedback", values, false);
    }
}
