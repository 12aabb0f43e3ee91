/*
 * Callback set for the download and install of one APK, with each method receiving the affected
 * DownloadTask; DownloadHandler invokes them from message codes on its handler's thread.
 */
package download.listener;

import app.download3.DownloadTask;

public interface DownloadListener2 {
    /**
     * 当发现没有足够的空间用来下载apk时
     */
    void onNoEnoughSpace(DownloadTask task);

    /**
     * 当检测到sdcard丢失时
     */
    void onSdcardLost(DownloadTask task);

    /**
     * 当apk的下载进度发生变化时调用
     */
    void onDownloadProgressUpdate(DownloadTask task);

    /**
     * 当检测到http错误时
     */
    void onDownloadHttpError(DownloadTask task);

    /**
     * 当apk下载完成时调用
     */
    void onDownloadComplete(DownloadTask task);

    /**
     * 下载暂停
     */
    void onDownloadPaused(DownloadTask task);

    /**
     * 安装apk成功
     */
    void onInstallSuccess(DownloadTask task);

    /**
     * 安装apk失败
     */
    void onInstallFailed(DownloadTask task);

    /**
     * 当apk正在安装时调用
     */
    void onInstalling(DownloadTask task);

    /**
     * 通告apk正在下载中
     */
    void onApkDownloading(DownloadTask task);

    /**
     * DownloadHandler calls this for code 13, and codes 14, 15 and 16 map in order to the three
     * methods below.
     */
    void onFileNotFound(DownloadTask task);

    void onFileNotUsable(DownloadTask task);

    void onFileBeDeleted(DownloadTask task);

    void onFileNotMatch(DownloadTask task);
}
