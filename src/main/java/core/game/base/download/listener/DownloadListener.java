/*
 * Callbacks, one per download or install event, which ListenerHandler calls on the main thread
 * with each message's parsed DownloadEventInfo.
 */
package core.game.base.download.listener;

import common.app.core.download.model.DownloadEventInfo;

/** The download events the other version's download service reports to a screen. */
public interface DownloadListener {
    void onApkDownloading(DownloadEventInfo info);

    void onDownloadPaused(DownloadEventInfo info);

    void onNoEnoughSpace(DownloadEventInfo info);

    void onSdcardLost(DownloadEventInfo info);

    /**
     * Each progress message arrives as a new DownloadEventInfo, so downloadedSize and totalSize
     * hold that message's values.
     */
    void onDownloadProgressUpdate(DownloadEventInfo info);

    void onDownloadHttpError(DownloadEventInfo info);

    void onDownloadComplete(DownloadEventInfo info);

    void onInstallSuccess(DownloadEventInfo info);

    void onInstallFailed(DownloadEventInfo info);

    void onInstalling(DownloadEventInfo info);

    void onFileNotFound(DownloadEventInfo info);

    void onFileNotUsable(DownloadEventInfo info);

    void onFileBeDeleted(DownloadEventInfo info);

    void onFileNotMatch(DownloadEventInfo info);
}
