package app.config;

import android.content.Context;

/**
 * Entry of the usage statistics: keeps the application context and the ids the statistics are
 * sent under.
 */
public final class StatisticsAgent {

    private static Context context;
    private static String cpId;
    private static String channelId;

    private StatisticsAgent() {
    }

    public static void init(Context appContext, String cp, String channel) {
        context = appContext.getApplicationContext();
        cpId = cp;
        channelId = channel;
    }
}
