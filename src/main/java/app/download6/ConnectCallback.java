/*
 * Callbacks through which a connect step asks whether to disable redirects and reports start,
 * pause, cancel, errors and content length.
 */
package app.download6;

import com.obtezo.gamecenter.downloader.DownloadException;

public interface ConnectCallback {

    boolean isRedirectDisabled();
    void onError(DownloadException e);

    void onStart();

    void onPaused();

    void onCancelled();

    void onContentLength(long contentLength, boolean needMkFile);
}
