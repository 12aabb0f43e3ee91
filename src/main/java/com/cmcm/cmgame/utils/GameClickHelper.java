package com.cmcm.cmgame.utils;

import android.os.SystemClock;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

/**
 * A tap on a game: opens the game, and tells taps that come too fast after the last one.
 */
public class GameClickHelper {

    public static final long FAST_CLICK_MS = 500;

    private static long lastClickTime;

    /** True when called again within FAST_CLICK_MS; each call counts as the last tap. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime > 0 && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /** Opens the game's page; the entry (may be null) tells where it was tapped. */
    public static void handleClick(GameInfo gameInfo, ReportManager.ReportEntry entry) {
        if (gameInfo == null) {
            return;
        }
        if (entry != null) {
            ReportManager.getInstance().reportGameItemClick(gameInfo.getGameId(), "",
                    gameInfo.getTypeTagList(), entry.source, entry.theme, entry.styleVer, entry.x, entry.y);
        }
        H5GameOpener.open(gameInfo, null);
    }
}
