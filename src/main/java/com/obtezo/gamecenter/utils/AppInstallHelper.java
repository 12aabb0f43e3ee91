/*
 * Checks free space and hands downloaded APKs to an installer. installApp first calls
 * hasEnoughSpace on the app files directory; on a shortage it shows a toast, builds reporting
 * parameters and returns 2. Otherwise it looks up a specific security package. When that package's
 * version code meets the threshold, the task goes to the download queue's enqueue, and a result of
 * 0 there also launches the system installer; without it, startSystemInstall runs directly.
 * startSystemInstall builds an ACTION_VIEW intent for the APK and marks the task failed if
 * launching throws.
 */
package com.obtezo.gamecenter.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.report.AnalyticsManage;
import com.evnotix.gamecenter.R;

import install.AppInstallChecker;
import security.SecurityInfo;
import app.download5.DownloadManager;
import app.download3.DownloadTask;
import download.InstallJob;
import app.download8.StorageSpaceChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppInstallHelper {

    /**
     * Unmounted storage gives false. Example: 104,857,600 bytes available minus 20,971,520 leaves
     * 83,886,080, so a file of exactly that size fails because the comparison is strict.
     */
    public static boolean hasEnoughSpace(long fileSize, String filePath) {
        if (!StorageSpaceChecker.isExternalStorageMounted()) return false;
        long availableSpace = getAvailableSpace(filePath);
        // keep 20 MB free in addition to the file itself
        availableSpace -= 20971520L;
        return availableSpace > fileSize;
    }

    /**
     * Fills p_name, app_name, app_id (only for a positive id), silent_install as 1 or 0, and
     * reason. The reason is other cleaned by SafeStringUtils.truncate to at most 1024 characters,
     * or unknown when other is null or empty.
     */
    public static void buildInstallParams(DownloadTask task, boolean silentInstall, String other) {
        Map<String, String> params = new HashMap<String, String>();
        String packageName = task.getPackageName();
        params.put("p_name", packageName);
        String appName = task.getAppName();
        params.put("app_name", appName);
        int appId = task.getAppId();
        if (appId > 0) params.put("app_id", "" + appId);

        if (silentInstall) params.put("silent_install", "1");
        else params.put("silent_install", "0");

        if (!TextUtils.isEmpty(other)) {
            String reason = SafeStringUtils.truncate(other, 1024);
            params.put("reason", reason);
        } else {
            params.put("reason", "unknown");
        }
    }

    /**
     * Returns -1 when external storage is not mounted; otherwise block size times available blocks
     * for the file system that holds packagePath.
     */
    public static long getAvailableSpace(String packagePath) {
        long reSize = -1;
        if (StorageSpaceChecker.isExternalStorageMounted()) {
            StatFs statFs = new StatFs(packagePath);
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            reSize = blockSize * availableBlocks;
        }
        return reSize;
    }

    public static void showNoSpaceDialog() {
        Context mContext = MarketApplication.getRootContext();
        ToastUtils.showShortToast(mContext.getString(R.string.zy_install_no_space_dialog_content));
    }

    /**
     * Returns with no effect when the file is missing or not a regular file; the task is marked
     * failed only when building or starting the intent throws.
     */
    public static void startSystemInstall(Context context, DownloadTask task) {
        try {
            File file = task.getFile();

            if (file == null || !file.exists() || !file.isFile()) {
                return;
            }

            // Installing this app's own package first reports a self-update install start.
            if (context.getPackageName().equals(task.getPackageName())) {
                AnalyticsManage.INSTANCE.reportSelfUpdateStartInstall("2", "1");
            }

            new StringBuilder().append("AppInstaller : startCommomInstall ..packageName = ").append(task.getPackageName())
                    .append(" appName = ").append(task.getAppName());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("installType","visible");

            // From Android 7.0 on, file URIs may not be passed to other apps. The APK is therefore
            // shared as a content URI, with temporary read permission, from the provider whose
            // authority is the package name plus .provider.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri cUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(cUri, "application/vnd.android.package-archive");
                AppUtils.grantSecureGuardPermission(MarketApplication.getRootContext(), cUri);
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            context.startActivity(intent);
        } catch (Exception e) {
            DownloadManager.getInstance().markInstallFailed(task);

            new StringBuilder().append("AppInstaller : startCommomInstall: Exception ").append(e.getMessage())
                    .append("packageName = ").append(task.getPackageName()).append(" appName = ").append(task.getAppName());
        }
    }

    /**
     * Returns 2 for insufficient space; otherwise the install queue's result, or 0 when only the
     * system installer is launched.
     */
    public static int installApp(Context context, DownloadTask task, File apkFile, InstallJob.InstallCallback callback) {
        boolean enough = AppInstallHelper.hasEnoughSpace(apkFile.length(), AppUtils.StoragePaths.getAppFilesDirPath());

        if (!enough) {
            AppInstallHelper.showNoSpaceDialog();

            // This is the raw free-space figure, without the reserve that hasEnoughSpace
            // subtracts; the reason then reads e.g. Insufficient space: 50000000 / 30000000.
            long availSpace = AppInstallHelper.getAvailableSpace(AppUtils.StoragePaths.getAppFilesDirPath());
            buildInstallParams(task, true, "Insufficient space: " + task.getTotalSize() + " / " + availSpace);

            return 2;
        } else {
            SecurityInfo securityInfo = AppInstallChecker.INSTANCE.getInstalledInfo(context, "com.freeme.secureguard");

            // A missing package gives null and so the system-installer path.
            boolean supportsSilentInstall = securityInfo != null && securityInfo.getVersionCode() >= 300035L ? true : false;

            if (supportsSilentInstall) {
                int installResult = download.DownloadManager.getInstance().enqueue(context, task, callback);

                // Only a queue result of 0 also opens the system installer; any other result is
                // returned without it.
                if (installResult == 0) {
                    startSystemInstall(context, task);
                }

                return installResult;
            } else {
                startSystemInstall(context, task);

                return 0;
            }
        }
    }
}
