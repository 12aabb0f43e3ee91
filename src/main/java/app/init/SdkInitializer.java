package app.init;

import app.log3.Log2;

/**
 * The mini-game SDK's one-time setup after its config is set; later calls do nothing.
 */
public class SdkInitializer {

    private static boolean setUp;

    public static synchronized void setup() {
        if (setUp) {
            return;
        }
        setUp = true;
        Log2.info("gamesdk_init", "sdk setup");
    }
}
