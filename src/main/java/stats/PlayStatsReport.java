package stats;

import android.content.ContentValues;

import reporting.Reporter;

/**
 * How long a mini-game was played (game id and name, seconds), sent to the SDK's statistics as
 * one "gamesdk_playstat" event.
 */
public class PlayStatsReport {

    private final ContentValues values = new ContentValues();

    public PlayStatsReport setAction(String action) {
        values.put("action", action);
        return this;
    }

    public PlayStatsReport setGameId(String gameId) {
        values.put("game_id", gameId);
        return this;
    }

    public PlayStatsReport setGameName(String gameName) {
        values.put("game_name", gameName);
        return this;
    }

    public PlayStatsReport setPlayTime(int seconds) {
        values.put("play_time", seconds);
        return this;
    }

    public void report() {
        Reporter.report("gamesdk_playstat", values, false);
    }
}
