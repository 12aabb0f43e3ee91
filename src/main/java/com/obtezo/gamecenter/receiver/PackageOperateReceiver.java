/*
 * Keeps download and update state in line with package installs and removals. An added package is
 * forwarded to the download service only in the main process, whose name equals the package name,
 * so the app's other processes skip it. A removed package is passed to the update module and, when
 * isPackageInstalled no longer finds it, to ExternalDownloadUtils.openOrDownload.
 */
package com.obtezo.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obtezo.gamecenter.module.appupdate.AppUpdateModule;
import com.obtezo.gamecenter.utils.ExternalDownloadUtils;
import com.obtezo.gamecenter.utils.AppUtils;

import app.download3.DownloadServiceLauncher;

import java.util.List;

public class PackageOperateReceiver extends BroadcastReceiver {

    /**
     * Linear scan over the full installed-package list. Entries with a null or empty name are
     * skipped, and a null packageName matches nothing, so it returns false.
     */
    public final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageList = packageManager.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageList) {
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.packageName)) {
                if (TextUtils.equals(packageName, packageInfo.packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                if (TextUtils.equals(AppUtils.getCurrentProcessName(context), context.getPackageName())) {

                    // The package name is the scheme-specific part of the package: data URI, e.g.
                    // package:com.example.app gives com.example.app.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    new StringBuilder().append("PackageOperateReceiver : ACTION_PACKAGE_ADDED: ")
                            .append(packageName).append("install success");

                    DownloadServiceLauncher.notifyPackageChanged(context, packageName);
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // Unlike the added branch, removal is handled in every process that receives the
                // broadcast.
                String packageName = intent.getData().getSchemeSpecificPart();
                AppUpdateModule.Companion.getInstance().onPackageUpdated(packageName);

                if (!isPackageInstalled(context, packageName)) {
                    ExternalDownloadUtils.INSTANCE.openOrDownload(context, packageName);
                }
            }
        }
    }
}
