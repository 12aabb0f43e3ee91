/*
 * Download helpers: one fills a task's empty extra with the default save path and sends that path
 * to the download service, the other reports whether external storage is mounted and logs the
 * answer.
 */
package app.download4;

import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;

import config.AppConfig;
import app.download3.DownloadTask;
import downloader.ipc.DownloadIpcService;

public class DownloadHelper
{
    /**
     * Gives the task the default save path when it has none and passes that path to the service.
     */
    public static void markTaskError(final DownloadTask task, final DownloadIpcService downloadService) {
        // Tasks in state 3, with state2 of 2, or with a non-empty extra are left untouched.
        if(task.getState() != 3 && task.getState2()!= 2){
            if (!TextUtils.isEmpty((CharSequence)task.getExtra())) {
                return;
            }
            else {
                task.setExtra(AppConfig.defaultSavePath);
                if (downloadService != null) {
                    try {
                        // A RemoteException is swallowed; a null service skips the call, but the
                        // extra stays set.
                        downloadService.cancelByUrl(AppConfig.defaultSavePath);
                    }
                    catch (RemoteException ex) {
                    }
                }
            }
        }
    }
    
    public static boolean isSdcardMounted() {
        final boolean sdcardMounted = Environment.getExternalStorageState().equals("mounted");
        AppUtils.logInfo("sdcardUtil", "isSdcardAvailable", Boolean.toString(sdcardMounted));
        return sdcardMounted;
    }

}
