package sdk;

/**
 * Told the game token once GameTokenManager has one, or null and why not.
 */
public interface TokenCallback {
    void onTokenResult(String gameToken, String errMsg);
}
