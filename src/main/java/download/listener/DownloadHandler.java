/*
 * Turns download-state messages into listener callbacks on the thread that owns this Handler. Each
 * Message carries a DownloadTask in obj and an event code in what. handleMessage maps codes 2, 3
 * and 5 through 16 to one DownloadListener2 method each, and any other code goes to the base
 * Handler. The listener is held only weakly, so once it has been collected, messages are dropped
 * without any call.
 */
package download.listener;

import android.os.Handler;
import android.os.Message;

import app.download3.DownloadTask;

import java.lang.ref.WeakReference;

//下载情况监听
public class DownloadHandler extends Handler {

    /**
     * Weak so that queued messages do not keep the listener reachable.
     */
    public final WeakReference<DownloadListener2> listenerRef;

    public DownloadHandler(DownloadListener2 listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        if (listenerRef.get() == null)
            return;

        final int what = msg.what;

        DownloadTask task = (DownloadTask) msg.obj;

        // Example: a message with what 9 and a task in obj calls onDownloadComplete with that
        // task, while what 4 falls to the default branch.
        switch (what) {
            case 2:
                listenerRef.get().onApkDownloading(task);
                break;
            case 3:
                listenerRef.get().onDownloadPaused(task);
                break;
            case 5:
                listenerRef.get().onNoEnoughSpace(task);
                break;
            case 6:
                listenerRef.get().onSdcardLost(task);
                break;
            case 7:
                listenerRef.get().onDownloadProgressUpdate(task);
                break;
            case 8:
                listenerRef.get().onDownloadHttpError(task);
                break;
            case 9:
                listenerRef.get().onDownloadComplete(task);
                break;
            case 10:
                listenerRef.get().onInstallSuccess(task);
                break;
            case 11:
                listenerRef.get().onInstallFailed(task);
                break;
            case 12:
                listenerRef.get().onInstalling(task);
                break;
            case 13:
                listenerRef.get().onFileNotFound(task);
                break;
            case 14:
                listenerRef.get().onFileNotUsable(task);
                break;
            case 15:
                listenerRef.get().onFileBeDeleted(task);
                break;
            case 16:
                listenerRef.get().onFileNotMatch(task);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
