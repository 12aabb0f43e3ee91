/*
 * A job that installs a downloaded APK silently unless the device already has the same or a newer
 * version of that package. The callback fires only in that skip case. When the APK's package name
 * matches this app, a tip toast is posted to the main thread before the install starts.
 */
package download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RequiresApi;

import app.download3.DownloadTask;
import com.obtezo.gamecenter.utils.AppPackageInstaller;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;
import handler.MainHandlerHolder;

import java.io.File;
import java.io.IOException;

public class InstallJob extends DownloadJob {

    public interface InstallCallback {
        void onFinished();
    }

    public final Context context;
    public final File apkFile;
    /**
     * Starts as the task's name and is overwritten with the archive's package name once
     * isSameOrNewerInstalled reads the APK.
     */
    public String packageName = null;

    public final InstallCallback downloadCallback;

    public DownloadTask task;


    public InstallJob(Context context, DownloadTask task, InstallCallback callback) {
        this.context = context;
        this.task = task;
        this.apkFile = task.getApkFile();
        this.downloadCallback = callback;
        packageName = task.getName();
    }


    private void showInstallTip() {
        ToastUtils.showShortToast(context.getString(R.string.install_new_version_tips,
                context.getString(com.qq.e.R.string.app_name)));
    }

    @Override
    @RequiresApi(api = 21)
    public void doWork() {
        // Return early so that nothing already installed at this version or newer is reinstalled.
        if (isSameOrNewerInstalled()) {
            downloadCallback.onFinished();
            return;
        }

        if (context.getPackageName().equals(task.getName())) {
            MainHandlerHolder.getHandler().post(this::showInstallTip);
        }
        AppPackageInstaller.Companion.getInstance()
                .startSilentInstall(task);
    }

    /**
     * If the archive cannot be parsed, this returns false, so doWork proceeds with the install.
     * installedVersion stays 0 when the package is not installed. For example, archive 12 against
     * installed 10 gives false and installs, while archive 12 against installed 12 gives true and
     * skips.
     */
    public boolean isSameOrNewerInstalled() {
        PackageManager pm = context.getPackageManager();
        String archivePath = null;
        try {
            archivePath = apkFile.getCanonicalPath();
        } catch (IOException e) {}

        // archivePath is null here if getCanonicalPath threw.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(archivePath, 0);
        if (null == archiveInfo) return false;

        int installedVersion = 0;
        try {
            packageName = archiveInfo.packageName;
            installedVersion = pm.getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
        }

        int requiredVersion = archiveInfo.versionCode;
        return requiredVersion <= installedVersion;
    }
}
