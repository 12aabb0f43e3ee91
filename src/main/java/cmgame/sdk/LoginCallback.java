/*
 * Callback that receives a login result, as a success flag and an error message.
 */
package cmgame.sdk;

public interface LoginCallback {
    void onResult(Boolean isSuccess, String errorMsg);
}
