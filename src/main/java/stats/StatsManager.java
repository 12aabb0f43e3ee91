package stats;

import android.app.Application;

/**
 * Holds the application the mini-game SDK's play statistics are reported for.
 */
public class StatsManager {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
