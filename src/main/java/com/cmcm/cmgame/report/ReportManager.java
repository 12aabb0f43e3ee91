package com.cmcm.cmgame.report;

import android.util.Log;

import java.util.List;

/**
 * Reports taps on games of the game list (where: list, theme, style version, position).
 */
public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /** Where a game was tapped: the list, its theme, the style version and the position. */
    public static class ReportEntry {
        public final String source;
        public final String theme;
        public final String styleVer;
        public final int x;
        public final int y;

        public ReportEntry(String source, String theme, String styleVer, int x, int y) {
            this.source = source;
            this.theme = theme;
            this.styleVer = styleVer;
            this.x = x;
            this.y = y;
        }
    }

    public void reportGameItemClick(String gameId, String extra, List<String> tags, String source,
                                    String theme, String styleVer, int x, int y) {
        Log.d("gamesdk_report", "game click " + gameId + " " + source + " " + theme + " " + styleVer
                + " (" + x + "," + y + ") " + tags + " " + extra);
    }
}
