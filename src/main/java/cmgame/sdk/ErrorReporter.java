package cmgame.sdk;

/**
 * Set by the host app to hear of the SDK's request errors; each message is a small JSON text
 * with errMsg and errCode.
 */
public interface ErrorReporter {
    void onError(String message);

    void onResult(String message);
}
