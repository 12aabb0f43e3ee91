/*
 * Looper-bound handler that turns integer command codes into DownloadDispatcher calls. The codes
 * are 2 start, 3 pause, 4 cancel with arg1, 5 resume waiting, 6 pause all and 9 pause without
 * network. Code 8 instead passes a package name to DownloadManager. These are the same codes
 * DownloadServiceLauncher sends.
 */
package app.download3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.download4.AppUtils;
import app.download5.DownloadManager;
import com.obtezo.gamecenter.common.download.service.DownloadDispatcher;

public class UserEventHandler extends Handler {

    public final DownloadDispatcher service;

    public UserEventHandler(Looper looper, DownloadDispatcher service) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        Object obj = msg.obj;
        // obj is used as the task only when it is a DownloadTask; otherwise null is passed on, as
        // for code 8, whose obj is a String.
        final DownloadTask task = (obj != null && obj instanceof DownloadTask) ? (DownloadTask) obj : null;
        AppUtils.logInfo("UserEventHandler", "handleMessage", "receive msg what=" + what);
        switch (what) {
            case 2:
                service.startTask(task);
                break;
            case 3:
                service.pauseTask(task);
                break;
            case 4:
                service.cancelTask(task, msg.arg1);
                break;
            case 6:
                service.pauseAll();
                break;
            case 5:
                service.resumeWaitingTasks();
                break;
            case 9:
                service.pauseTasksWithoutNetwork();
                break;
            case 8:
                // Code 8 expects a String or null in obj; any other type throws ClassCastException
                // here.
                String pkgName = (String) msg.obj;
                DownloadManager.getInstance().notifyPackageChanged(pkgName);
                break;
            default:
                break;
        }
    }

}
