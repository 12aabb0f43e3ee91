/*
 * Routes the cloud-phone engine's logger interface onto a Logger2 callback. Verbose, debug and
 * info messages are dropped, warnings go to printInfo, and both error forms go to printDebug, with
 * the tag and any Throwable discarded.
 */
package app.telribex.play;

import app.log.Logger2;

import com.volcengine.androidcloud.common.log.AcLog;

public class PhoneLogAdapter implements AcLog.ILogger {
    /**
     * Set once by the constructor and used by the warn and error handlers, so it must be non-null
     * before the engine logs a warning or error.
     */
    public Logger2 callback;

    public PhoneLogAdapter(Logger2 c) {
        callback = c;
    }

    @Override
    public void onVerbose(String tag, String log) {

    }

    @Override
    public void onDebug(String tag, String log) {

    }

    @Override
    public void onInfo(String tag, String log) {

    }

    @Override
    public void onWarn(String tag, String log) {
        callback.printInfo(log);
    }

    @Override
    public void onError(String tag, String log) {
        callback.printDebug(log);
    }

    @Override
    public void onError(String tag, String log, Throwable tr) {
        callback.printDebug(log);
    }
}
