package com.fenvezo.polyunion.listener;

/** The download of a download-type ad's app, as the ad reports it to the app's button. */
public interface FenveZoAppDownloadListener {
    void onIdle();

    void onDownloadPaused();

    void onDownloadFailed();

    void onDownloadFinished();

    void onInstalled();

    void onProgressUpdate(int progress);
}
