/*
 * Receives a download's outcome and progress; onProgress gets the bytes written since the previous
 * report.
 */
package app.download6;

import com.obtezo.gamecenter.downloader.DownloadException;

public interface DownloadCallback {


    void onError(DownloadException e);

    void onFinished();

    void onPaused();

    void onCancelled();

    void onProgress(long diff);
}
