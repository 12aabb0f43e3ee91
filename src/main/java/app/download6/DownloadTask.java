/*
 * Controls a single download: start, pause, resume and cancel, plus its status, file path and
 * progress. The nested DownloadTransferListener receives each step of a transfer's lifecycle as
 * the transfer's model, from being added and waiting, through progress, pause, cancel, completion
 * or failure, to installation.
 */
package app.download6;

import com.obtezo.gamecenter.downloader.model.DownloadTransferModel;

public interface DownloadTask {

    void start();

    void pause();

    void resume();

    void cancel();

    int getStatus();

    void setStatus2(int status);

    String getFilePath();

    int getProgress();

    public interface DownloadTransferListener {
        void onAdded(DownloadTransferModel model);// 任务添加
        void onWaiting(DownloadTransferModel model); // 任务等待中
        void onStarted(DownloadTransferModel model); // 任务开始
        void  onProgressChanged(DownloadTransferModel model);// 进度变更
        void onPaused(DownloadTransferModel model); // 暂停
        void onCancelled(DownloadTransferModel model);// 任务取消
        void onCompleted(DownloadTransferModel model); // 任务完成
        void onFailed(DownloadTransferModel model); // 任务失败
        void onInstalled(DownloadTransferModel model); // 任务安装
    }

}
