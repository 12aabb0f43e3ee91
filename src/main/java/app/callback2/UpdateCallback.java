/*
 * Callback receiving a found DownloadTask with silence and wifi flags, or a failure code and
 * message.
 */
package app.callback2;

import app.download3.DownloadTask;

public interface UpdateCallback {

    void onUpdateFound(DownloadTask downloadTask, boolean silence, boolean wifi);

    void onFailure(int code, String msg);
}
