/*
 * Callback with start, integer percent progress, error message and finish hooks.
 */
package app.callback2;

public interface StatusCallback {

    void onStart2();

    void onProgress(int percent);

    void onError(String message);

    void onFinish();

}
