package sdk;

/**
 * Hears the mini-game SDK's game token once it is fetched: the token, or null with the error
 * message.
 */
public interface TokenCallback {
    void onTokenResult(String gameToken, String errMsg);
}
