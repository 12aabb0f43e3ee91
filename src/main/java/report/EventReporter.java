package report;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * What the user did in the quit-game dialogs (operation: shown, game tapped, quit, cancel; the
 * dialog's action and source), sent to the SDK's statistics as one "gamesdk_quit" event.
 */
public class EventReporter {

    private final ContentValues values = new ContentValues();

    public EventReporter setOperation(byte operation) {
        values.put("operation", operation);
        return this;
    }

    public EventReporter setAction(byte action) {
        values.put("action", action);
        return this;
    }

    public EventReporter setPosition(int position) {
        values.put("position", position);
        return this;
    }

    public EventReporter setGameName(String gameName) {
        values.put("game_name", gameName);
        return this;
    }

    public EventReporter setSource(byte source) {
        values.put("source", source);
        return this;
    }

    public void send() {
        Reporter.report("gamesdk_quit", values, false);
    }

    public void report(byte operation, byte action, String gameName, byte source) {
        setOperation(operation).setAction(action).setGameName(gameName).setSource(source).send();
    }
}
