/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): what a play session
 * reports to the app.
 */
package com.volcengine.cloudphone.apiservice.outinterface;

public interface IPlayerListener {
    /**
     * The remote screen shows; roundId names the session.
     */
    void onPlaySuccess(String roundId, int videoWidth, int videoHeight);

    /**
     * The session has ended (stopped by the app or by the remote side).
     */
    void onExit(int reason, String message);

    void onError(int code, String message);
}
