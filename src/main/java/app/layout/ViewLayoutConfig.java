package app.layout;

/**
 * Layouts of the shared loading, error and no-network views, set by the application at start.
 */
public final class ViewLayoutConfig {

    public static int networkErrorLayout;
    public static int progressBarLayout;
    public static int errorLayout;

    private ViewLayoutConfig() {
    }
}
