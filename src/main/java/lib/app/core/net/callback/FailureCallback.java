package lib.app.core.net.callback;

/** Told when a request failed before the backend answered (network, parsing). */
public interface FailureCallback {
    void onError(Exception e);
}
