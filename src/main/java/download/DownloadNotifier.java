package download;

import android.app.Service;
import android.content.Context;

import com.obtezo.gamecenter.downloader.DownloadManager;

/**
 * Passes the limits the app process sets for the download service on to the download engine.
 */
public class DownloadNotifier {

    public final Context context;

    public DownloadNotifier(Service service) {
        this.context = service.getApplicationContext();
    }

    /** The number of downloads that may run at once; the connection count is not used. */
    public void onProgress(int maxTasks, int maxConnections) {
        DownloadManager.getInstance(context).setMaxTaskCount(maxTasks);
    }
}
