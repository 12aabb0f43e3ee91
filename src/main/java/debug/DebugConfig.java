package debug;

/**
 * Debug switches; logging stays off unless enabled.
 */
public final class DebugConfig {

    public static boolean enabled = false;

    private DebugConfig() {
    }
}
