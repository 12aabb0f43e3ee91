package report;

import android.content.ContentValues;

import java.util.List;

import reporting.Reporter;

/**
 * A user action in the mini-game SDK's screens (card shown or tapped, game launched, shortcut
 * asked, video played): the action code and what it concerned, sent to the SDK's statistics
 * (reporting.Reporter) as one "gamesdk_action" event.
 */
public class ActionReporter {

    private final ContentValues values = new ContentValues();

    public ActionReporter setAction(int action) {
        values.put("action", action);
        return this;
    }

    public ActionReporter withEventId(int action) {
        return setAction(action);
    }

    public ActionReporter setGameId(String gameId) {
        values.put("game_id", gameId);
        return this;
    }

    public ActionReporter withGameName(String gameName) {
        values.put("game_name", gameName);
        return this;
    }

    public ActionReporter setTabId(String tabId) {
        values.put("tab", tabId);
        return this;
    }

    public ActionReporter setTemplateId(String templateId) {
        values.put("template_id", templateId);
        return this;
    }

    public ActionReporter setSource(String source) {
        values.put("source", source);
        return this;
    }

    public void report() {
        Reporter.report("gamesdk_action", values, false);
    }

    /** A card's action: its label and card id. */
    public void report(int action, String gameName, String label, String cardId) {
        setAction(action).withGameName(gameName);
        values.put("label", label);
        values.put("card_id", cardId);
        report();
    }

    /** A game of a ranking list tapped. */
    public void reportClick(String gameName, String tabId, String templateId) {
        setAction(2).withGameName(gameName).setTabId(tabId).setTemplateId(templateId).report();
    }

    /** A game launched from the list: where it was tapped (column, row), its tags and theme. */
    public void reportLaunch(int action, String gameName, int x, int y, String tags, String theme,
                             int styleVer, int page, String label) {
        setAction(action).withGameName(gameName);
        values.put("x", x);
        values.put("y", y);
        values.put("tags", tags);
        values.put("theme", theme);
        values.put("style_ver", styleVer);
        values.put("page", page);
        values.put("label", label);
        report();
    }

    /** The tags joined with commas; "" for none. */
    public static String joinTags(List<String> tags) {
        StringBuilder joined = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(tag);
            }
        }
        return joined.toString();
    }
}
