package core.game.base.download.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import common.app.core.download.model.DownloadEventInfo;

import java.lang.ref.WeakReference;

/**
 * Receives the download service's messages (what = event, obj = the event's JSON) on the main
 * thread and hands each to the listener, held weakly. Codes: 2 downloading, 3 paused, 5 no space,
 * 6 sdcard lost, 7 progress, 8 http error, 9 complete, 10 installed, 11 install failed,
 * 12 installing, 13 file not found, 14 file not usable, 15 file deleted, 16 file not matching.
 */
public class ListenerHandler extends Handler {

    public final WeakReference<DownloadListener> listenerRef;

    public ListenerHandler(DownloadListener listener) {
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadListener listener = listenerRef.get();
        if (listener == null || !(msg.obj instanceof String)) {
            return;
        }
        DownloadEventInfo info = new DownloadEventInfo((String) msg.obj);
        switch (msg.what) {
            case 2: listener.onApkDownloading(info); break;
            case 3: listener.onDownloadPaused(info); break;
            case 5: listener.onNoEnoughSpace(info); break;
            case 6: listener.onSdcardLost(info); break;
            case 7: listener.onDownloadProgressUpdate(info); break;
            case 8: listener.onDownloadHttpError(info); break;
            case 9: listener.onDownloadComplete(info); break;
            case 10: listener.onInstallSuccess(info); break;
            case 11: listener.onInstallFailed(info); break;
            case 12: listener.onInstalling(info); break;
            case 13: listener.onFileNotFound(info); break;
            case 14: listener.onFileNotUsable(info); break;
            case 15: listener.onFileBeDeleted(info); break;
            case 16: listener.onFileNotMatch(info); break;
            default: super.handleMessage(msg); break;
        }
    }
}
