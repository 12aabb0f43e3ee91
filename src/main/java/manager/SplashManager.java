package manager;

/**
 * Limits of the download service: downloads running at once, and connections per download.
 */
public class SplashManager {

    private static final SplashManager INSTANCE = new SplashManager();

    private final int maxTasks = 2;
    private final int maxConnections = 3;

    public static SplashManager getInstance() {
        return INSTANCE;
    }

    public int getMaxTasks() {
        return maxTasks;
    }

    public int getMaxConnections() {
        return maxConnections;
    }
}
