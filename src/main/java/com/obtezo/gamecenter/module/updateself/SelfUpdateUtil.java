/*
 * Collects the helpers the self-update flow needs: storage checks and the update directory,
 * network state, package lookups, filtering of finished download tasks, installation of the update
 * apk, and time-interval gating backed by the default preferences. Update files live in
 * "UpdateSelf" under the app files path, where SelfUpdateInfo places its temporary and final apks.
 * installApk expects the apk at its final path and chooses between the silent installer and an
 * ACTION_VIEW install screen.
 */
package com.obtezo.gamecenter.module.updateself;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.report.AnalyticsManage;
import com.obtezo.gamecenter.utils.AppPackageInstaller;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.ToastUtils;
import com.evnotix.gamecenter.R;

import config.AppConfig;
import device.SystemInstallUtils;
import app.download3.DownloadServiceLauncher;
import app.download3.DownloadTask;
import handler.MainHandlerHolder;
import install.AppInstallChecker;
import security.SecurityInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelfUpdateUtil {

    /**
     * Returns 0 when external storage is not mounted or no storage path is known, 2 when free
     * space is below miniSize, and 1 otherwise.
     */
    public static int checkSdcardSpace(long miniSize) {
        logUpdate("UpdateUtil ", "checkSdcardIsAvailable()", "miniSize = " + miniSize);
        Context context = MarketApplication.getRootContext();
        if (!isSdcardAvailable2(context)) {
            return 0;
        }
        String path = getStoragePath();
        if (path == null) {
            return 0;
        }
        StatFs statFs = new StatFs(path);
        long size = statFs.getBlockSize();
        long nCount = statFs.getAvailableBlocks();
        // Free bytes are available blocks times block size: 1000 blocks of 4096 bytes give
        // 4096000, so a miniSize of 5000000 returns 2.
        long availSize = nCount * size;
        if (availSize < miniSize) {
            logUpdate("UpdateUtil ", "checkSdcardIsAvailable()", "need memory = " + miniSize);
            return 2;
        }
        return 1;
    }

    // 返回已连接网络的类型，无连接时为-1
    public static int getActiveNetworkType(Context ctx) {
        int activeType = -1;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] nets = cm.getAllNetworkInfo();
            if (nets != null) {
                // Each connected and available network overwrites the result, so when several
                // qualify the last one in the array wins.
                for (NetworkInfo info : nets) {
                    if (info.isConnected() && info.isAvailable()) {
                        activeType = info.getType();
                    }
                }
            }
        }
        return activeType;
    }

    public static File getUpdateFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        // Gives <storage path>/UpdateSelf/<fileName>.
        sb.append(getUpdateDir()).append(File.separator).append(fileName);
        return new File(sb.toString());
    }

    public static String getUpdateDir() {
        return getStoragePath() + "/UpdateSelf";
    }

    public static PackageInfo getPackageInfo2(Context context, String packageName) {
        PackageInfo info = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Null when the package is not installed; getPendingUpdateInfo treats that as no pending
        // update.
        return info;
    }

    public static String getStoragePath() {
        return AppUtils.StoragePaths.getAppFilesDirPath();
    }

    public static List<DownloadTask> getDownloadedTasks(Context context, String md5) {
        ArrayList<DownloadTask> results = new ArrayList<>();
        ArrayList<DownloadTask> list = DownloadServiceLauncher.getDownloadList(context);
        if (list == null || list.size() == 0) {
            return results;
        }
        for (DownloadTask dt : list) {
            // Keeps only tasks in state 4 (the same value as SelfUpdateInfo.STATE_COMPLETE) whose
            // install is verified, whose md5 equals the given one and whose file still exists. An
            // empty or null download list gives an empty result.
            if (dt.getState2() == 4
                    && AppInstallChecker.INSTANCE.isInstallVerified(context, dt.getPackageName(), dt.getVersionCode())
                    && dt.getMd5().equals(md5)) {
                File f = dt.getFile();
                if (f == null || !f.exists()) {
                    continue;
                }
                results.add(dt);
            }
        }
        return results;
    }

    /**
     * Checks the system installer and the secure guard (version 300035 or later)
     * to know whether system silent install is supported.
     */
    public static boolean isSelfUpdateSupported() {
        Context context = MarketApplication.getRootContext();
        boolean isSystemInstaller = SystemInstallUtils.isSystemInstaller(context);
        boolean isSecureGuardInstalled = AppUtils.isSecureGuardInstalled(context);
        boolean isSecureGuardVersionOk = false;
        SecurityInfo securityInfo = AppInstallChecker.INSTANCE.getSecurityInfo(context, "com.freeme.secureguard");
        if (securityInfo != null && securityInfo.getVersion() >= 300035) {
            isSecureGuardVersionOk = true;
        }

        // All three must hold; installApk repeats the same checks before choosing the silent path.
        return isSystemInstaller && isSecureGuardInstalled && isSecureGuardVersionOk;
    }

    /**
     * Installs the downloaded update apk, silently when supported, otherwise through the system installer.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void installApk(SelfUpdateInfo updateInfo, boolean autoInstall, boolean isFromManualDownloadInstall) {
        // A null record or a failed canInstall check returns before any flag is set or any report
        // is sent.
        if (updateInfo == null) {
            return;
        }
        Context context = MarketApplication.getRootContext();
        boolean hasAuth = AppInstallChecker.INSTANCE.canInstall(context, context.getPackageName(), updateInfo.mVersionCode);
        if (!hasAuth) {
            return;
        }
        // Set before either install path is tried, and not reset in this method.
        AppConfig.selfUpdateInstalling = true;
        File apkFile = updateInfo.getDownloadedApkFile();
        AnalyticsManage.INSTANCE.reportSelfUpdateStartInstall("2", "0");
        //true=静默安装，false=弹窗安装
        if (autoInstall) {
            //检测是否支持silent install
            boolean systemInstall = SystemInstallUtils.isSystemInstaller(context);
            boolean isSecureGuard = AppUtils.isSecureGuardInstalled(context);
            boolean isSecureGuardVersionOK = false;
            SecurityInfo securityInfo = AppInstallChecker.INSTANCE.getSecurityInfo(context, "com.freeme.secureguard");
            if (securityInfo != null && securityInfo.getVersion() >= 300035) {
                isSecureGuardVersionOK = true;
            }

            // Silent install needs the same three conditions as isSelfUpdateSupported. The tip
            // toast is posted through the main handler, and the method then returns so no install
            // screen follows.
            if (systemInstall && isSecureGuard && isSecureGuardVersionOK) {
                if (!AppConfig.installTipShown) {
                    MainHandlerHolder.getHandler().post(
                            () -> SelfUpdateUtil.showInstallTips(context));
                }
                AppPackageInstaller.Companion.getInstance().doSilentInstall(AppUtils.getAppName(context),
                        context.getPackageName(), updateInfo.getTotalSize(), apkFile);
                return;
            }
        }

        //非静默安装或手动下载安装时，弹窗安装
        if (!autoInstall || isFromManualDownloadInstall) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("installType", "visible");
                // Above API 23 the apk is shared through a FileProvider content URI with authority
                // "<package>.provider" and a read grant; older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT > 23) {
                    String authority = MarketApplication.getRootContext().getPackageName() + ".provider";
                    //告诉Android 操作内容的URI
                    Uri uri = FileProvider.getUriForFile(MarketApplication.getRootContext(), authority, apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    //grant安全卫士权限
                    AppUtils.grantSecureGuardPermission(MarketApplication.getRootContext(), uri);
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            } catch (Exception e) {
                // Failures from the URI lookup or from startActivity are caught, so a failed
                // install screen does not crash the caller.
                logUpdate("UpdateUtil ", "installApkFile()", "popup install crash = " + e.getMessage());
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return getActiveNetworkType(context) != -1;
    }

    public static boolean isWifiConnected(Context ctx) {
        int type = getActiveNetworkType(ctx);
        return (type == ConnectivityManager.TYPE_WIFI || type == 7);
    }

    public static boolean isSdcardAvailable2(Context context) {
        boolean res = false;
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only or removed storage gives false.
        res = (status.equals(Environment.MEDIA_MOUNTED));
        logUpdate("UpdateUtil ", "isSdcardAvailable()", res + "");
        return res;
    }

    public static boolean isIntervalElapsed(String key, long interval) {
        long time = PreferenceHelper.getDefaultPrefs().getLong(key, -1);
        // A key that was never saved reads as -1 and counts as elapsed. Math.abs treats a clock
        // set backwards like forward time: saved 10000, now 4000 and interval 5000 give a gap of
        // 6000 and return true.
        if (time == -1) {
            return true;
        }
        return (Math.abs(System.currentTimeMillis() - time) >= interval);
    }

    public static boolean isPopIntervalElapsed() {
        long interval = 48 * 60 * 60 * 1000;// 48小时 两天
        Context context = MarketApplication.getRootContext();
        // Same rule as isIntervalElapsed, but applied to the time saved by
        // SelfUpdatePrefs.saveLastPopInstallTime.
        long time = SelfUpdatePrefs.getLastPopInstallTime(context);
        if (time == -1) {
            return true;
        }
        return (Math.abs(System.currentTimeMillis() - time) >= interval);
    }

    public static void showInstallTips(Context context) {
        // The message is formatted with the app name string.
        ToastUtils.showShortToast(context.getString(R.string.install_new_version_tips, context.getString(com.qq.e.R.string.app_name)));
    }

    public static void logUpdate(String tag, String methodName, String info) {
        // 日志输出已关闭
    }

    public static void saveCurrentTime(String timeKey) {
        // Stores the wall-clock time that isIntervalElapsed later compares against for the same
        // key.
        PreferenceHelper.getDefaultPrefs().putLong(timeKey, System.currentTimeMillis(), true);
    }
}
