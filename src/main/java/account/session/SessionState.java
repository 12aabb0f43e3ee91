package account.session;

import java.util.UUID;

/**
 * The play session of the game being launched: each launch starts a new one.
 */
public class SessionState {

    private static String sessionId = UUID.randomUUID().toString();

    public static synchronized void reset() {
        sessionId = UUID.randomUUID().toString();
    }
}
