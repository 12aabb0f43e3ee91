/*
 * Wraps one download task for a list row and turns its fields into display text. Whether the apk
 * file exists and whether the app is installed are cached in flags that change only when refresh
 * and refreshFallback run. isInstalled and isInstallPending query on each call. Sizes and speed
 * are formatted with the application's root context.
 */
package com.obtezo.gamecenter.module.mine.download;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import app.download3.DownloadTask;
import com.obtezo.gamecenter.app.MarketApplication;
import com.obtezo.gamecenter.utils.AppUtils;
import com.obtezo.gamecenter.utils.ExternalDownloadUtils;

/**
 * 下载管理列表的一行：一个下载任务，以及它的安装包和安装情况。
 */
public class DownloadListItem {

    private DownloadTask task;
    private boolean downloading;
    private boolean queued;
    /** 安装包在 */
    private boolean available;
    /** 没有安装包时，应用已装上 */
    private boolean fallbackAvailable;

    public DownloadListItem(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    public void refresh() {
        // Checks the task's apk file on disk now; isAvailable returns this result until the next
        // call.
        available = task.getApkFile().exists();
    }

    public boolean isAvailable() {
        return available;
    }

    public void refreshFallback() {
        fallbackAvailable = isInstalled();
    }

    public boolean isFallbackAvailable() {
        return fallbackAvailable;
    }

    public boolean isInstalled() {
        return AppUtils.isPackageVersionInstalled(context(), task.getPackageName(), task.getVersionCode());
    }

    public boolean isInstallPending() {
        return ExternalDownloadUtils.INSTANCE.isInstallPending(task);
    }

    public String getAppName() {
        return task.getAppName();
    }

    public String getTitle() {
        // An empty or null app name falls back to the package name.
        return TextUtils.isEmpty(task.getAppName()) ? task.getPackageName() : task.getAppName();
    }

    public String getTotalSize() {
        return Formatter.formatFileSize(context(), task.getFileSize());
    }

    public String getDownloadedSize() {
        return Formatter.formatFileSize(context(), task.getLength());
    }

    /** 速度以每毫秒字节数记录 */
    public String getSpeed() {
        // The per-millisecond rate is scaled to per second and cut to whole bytes, so 2.5 becomes
        // 2500 before formatting.
        return Formatter.formatFileSize(context(), (long) (task.getSpeed() * 1000)) + "/s";
    }

    private static Context context() {
        return MarketApplication.getRootContext();
    }
}
