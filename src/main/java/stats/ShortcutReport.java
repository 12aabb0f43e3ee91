package stats;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * What the user did in the create-shortcut dialog (shown, create, settings) for a game, sent to
 * the SDK's statistics as one "gamesdk_shortcut" event.
 */
public class ShortcutReport {

    private final ContentValues values = new ContentValues();

    public ShortcutReport setGameName(String gameName) {
        values.put("game_name", gameName);
        return this;
    }

    public ShortcutReport setAction(int action) {
        values.put("action", action);
        return this;
    }

    public void report() {
        Reporter.report("gamesdk_shortcut", values, false);
    }
}
