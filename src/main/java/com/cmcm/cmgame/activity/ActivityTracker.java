package com.cmcm.cmgame.activity;

/**
 * Times the opening of a game from the list: when the tap was, and whether its first package had
 * already loaded when the game opened.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private long loadStartTime;
    private boolean loadFinished;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }
}
