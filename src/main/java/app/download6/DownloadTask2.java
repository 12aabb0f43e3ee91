/*
 * Runs one download from request to finished file. The constructor reports the first status.
 * start() either reuses a length already held by the store or runs a ConnectTask on the pool to
 * learn the length and range support. Either way it then posts startDownload to the dispatch
 * thread, which splits the file into RangeDownloadTask segments and runs each on the pool.
 * Segments report back through the DownloadCallback methods. The volatile status and terminated
 * fields are shared by caller, dispatch and segment threads, and terminated makes later stop or
 * finish paths return early.
 */
package app.download6;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.download5.DirectoryObserver;
import app.download7.DownloadManager;
import app.download8.StorageSpaceChecker;

import com.obtezo.gamecenter.downloader.DownloadException;
import com.obtezo.gamecenter.downloader.model.DownloadRequest;
import com.obtezo.gamecenter.downloader.model.DownloadTransferModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.downloadinfo.DownloadRequest2;

//在下载过程中，将一个文件分成三段，去下载。
public class DownloadTask2 implements DownloadTask, DownloadCallback {

    /**
     * Numeric state tested by cancel, pause, resume and resolveFilePath. It is written from
     * caller, dispatch and segment threads, which is why it is volatile.
     */
    public volatile  int   status;
    public final int taskId;
    public final String packageName;
    /**
     * Gets its length and range flag from start or the connect callback, and collects finished
     * bytes through addFinished from stored records and progress calls.
     */
    public final DownloadRequest2 fileInfo;

    /**
     * Set only when start has to probe the length. It stays null when the stored length is reused,
     * so cancel, pause and resume set terminated instead of calling it.
     */
    public ConnectTask worker;
    public ConnectCallback connectCallback;
    public final Context context;
    public final DownloadManager store;
    public final TaskDispatcher dispatcher;
    public final DownloadTransferListener observer;
    public final DownloadTransferModel transferModel;
    public final boolean checkRedirect;

    //如果downtask暂停了，那么就停止具体的一次http请求
    public volatile boolean terminated = false;
    /**
     * Null until createSegments runs on the dispatch thread. The 105 branches of cancel, pause and
     * resume return early if it is null or empty.
     */
    public List<BaseDownloadTask> segments;

    // 计算下载速度 <<<<<<<<
    public long lastTime = 0;
    /**
     * Finished total at the last progress report. Zero means no report has been made yet.
     */
    public long lastBytes = 0;
    /**
     * Each new sample is averaged with this value. For example, 40 and then a sample of 60 gives
     * 50.
     */
    public float speed = 0;
    /**
     * Used only for the first speed sample, before lastBytes is set.
     */
    public final Random random = new Random();


    public DownloadTask2(Context context,
                         @NonNull DownloadRequest downloadRequest,
                         DownloadManager store,
                         TaskDispatcher dispatcher,
                         DownloadTransferListener observer ,
                         DirectoryObserver directoryObserver ) {

        this.context = context;
        this.taskId = downloadRequest.getTaskId();
        //在wifi下载
        boolean downloadInWifi = downloadRequest.getDownloadInWifi() == 1;
        this.packageName = downloadRequest.getPackageName();
        this.checkRedirect = downloadRequest.getCheckRedirect();
        this.fileInfo = new DownloadRequest2(downloadRequest.getUrl(), downloadRequest.getName() ,
                downloadRequest.getDir(), downloadRequest.getFileSize());

        this.store = store;
        this.dispatcher = dispatcher;
        this.observer = observer;
        // The field starts at 101 while the model reports 102. cancel, pause and resume handle 101
        // and 102 the same way.
        this.status = 101;

        // <<<<<<<< 发送一个开始等待下载的状态
        this.transferModel = new DownloadTransferModel(taskId,  101);
        // The model is built with 101 but changed to 102 before the first observer call, so
        // onStarted sees 102.
        this.transferModel.setStatus( 102);
        observer.onStarted(this.transferModel);
    }

    @Override
    public void start() {

        //设置状态为等待
        status = 103;
        transferModel.setStatus( 103);
        observer.onWaiting(transferModel);

        // A positive stored length equal to the requested length skips the network probe. For
        // example, request 5000 and store 5000 reuses the length, while store 0 or 4000 probes.
        long totalLength = store.getTotalLength(taskId);
        //如果数据库中记录的长度跟文件长度一致，那么不再请求文件长度。
        if (totalLength > 0 && fileInfo.getLength() == totalLength) {
            fileInfo.setLength(totalLength);
            // Range support is assumed here without asking the server.
            fileInfo.setRangeSupported(true);
            status = 104;
            transferModel.setLength(totalLength);
            transferModel.setStatus( 104);
            observer.onInstalled(transferModel);

            // Posted rather than called inline, so startDownload runs on the dispatch thread in
            // both branches.
            dispatcher.post(new Runnable() {
                @Override
                public void run() {
                    startDownload();
                }
            });
        } else {
            // 请求文件长度
            connectCallback = new ConnectCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onContentLength(long contentLength, boolean rangeSupported) {
                    // Called from the pool thread. Length and range flag must be set before the
                    // post, because startDownload reads both.
                    fileInfo.setRangeSupported(rangeSupported);
                    fileInfo.setLength(contentLength);
                    status = 104;
                    transferModel.setLength(contentLength);
                    transferModel.setStatus( 104);
                    observer.onInstalled(transferModel);
                    dispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            startDownload();
                        }
                    });
                }

                @Override
                public boolean isRedirectDisabled() {
                    return checkRedirect;
                }

                @Override
                public void onError(DownloadException e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("onConnectFailed DownloadException，errorMsg = ").append(e.getErrorMessage());

                    // handleError reports only codes 902, 903, 909 and 934. Any other probe error
                    // changes nothing here.
                    handleError(e);
                }

                @Override
                public void onCancelled() {
                    dispatcher.postToLooper(new Runnable() {
                        @Override
                        public void run() {
                            terminated = true;
                            status = 107;
                            transferModel.setStatus( 107);
                            observer.onFailed(transferModel);
                        }
                    });
                }

                @Override
                public void onPaused() {
                    dispatcher.postToLooper(new Runnable() {
                        @Override
                        public void run() {
                            terminated = true;
                            status = 106;
                            transferModel.setStatus( 106);
                            observer.onProgressChanged(transferModel);
                        }
                    });
                }
            };
            // The callback above is bound to this worker. Its onCancelled and onPaused report
            // through the dispatch thread.
            worker = new ConnectTask(context, packageName, fileInfo, connectCallback);
            //请求文件的部分信息
            dispatcher.runOnPool(worker);
        }
    }

    /**
     * Re-sends 106 or 107 if the task was stopped while length was being found. It returns true
     * for any other status too, but then notifies nothing.
     */
    public final boolean notifyIfTerminated() {
        if (terminated) {
            if (status == 106) {
                transferModel.setStatus( 106);
                observer.onProgressChanged(transferModel);
            } else if (status == 107) {
                transferModel.setStatus( 107);
                observer.onFailed(transferModel);
            }
            return true;
        }
        return false;
    }

    public final boolean checkDiskSpace() {
        // 下载路径是否有足够空间
        int checkResult = StorageSpaceChecker.checkSpace(fileInfo.getLength() + 20 * 1024 * 1024L, fileInfo.getDir());
        if ( checkResult == 2) {
            this.transferModel.setStatus( 109);
            this.transferModel.setErrorCode( 940);
            this.observer.onAdded(transferModel);
            return false;
        } else if(checkResult == 0){
            this.transferModel.setStatus( 109);
            this.transferModel.setErrorCode( 941);
            this.observer.onAdded(transferModel);
            return false;
        }

        return true;
    }

    /**
     * Only the four listed codes set status 109 and notify through onAdded.
     */
    public final void handleError(DownloadException e) {
        int errorCode = e.getErrorCode();
        if (errorCode == 902
                || errorCode == 903
                || errorCode == 909
                || errorCode == 934) {

            status = 109;
            transferModel.setStatus( 109);
            transferModel.setErrorCode(e.getErrorCode());
            if (e.getErrorCode() == 909 &&
                    !TextUtils.isEmpty(fileInfo.getName())) {
                // Example: name "game_123_v2" gives id "123", and downInfo becomes
                // message@url@123. A name with no underscore gets no downInfo.
                String[] arrays = fileInfo.getName().split("_");
                if (arrays.length > 1) {
                    String id = arrays[1];
                    transferModel.setDownInfo(e.getErrorMessage() + "@" +
                            fileInfo.getUrl() + "@" + id);
                }
            }
            observer.onAdded(transferModel);
        }
    }

    /**
     * Reuses stored segment records unless there are none or the file at the resolved path is
     * missing. In that case the records are deleted and the file is split anew.
     */
    public final void createSegments(long fileSize) {

        segments = new ArrayList<>();
        List<app.download7.DownloadTask> tasks = store.getTasks(this.taskId);
        String filePath = resolveFilePath();
        boolean existFilePath = new File(filePath).exists();

        if (tasks.isEmpty() || !existFilePath) {
            store.deleteTasks(this.taskId);
            tasks.clear();

            int pieces = 3;
            // Example with fileSize 1000: perPart 333 gives ranges 0–343, 333–676 and 666–1000.
            // The first two ends run 10 bytes past the next start, and the last one ends at
            // fileSize.
            long perPart = fileSize / pieces;

            for (int i = 0; i < pieces; i++) {
                long start = perPart * i;
                long end = (i == pieces - 1) ? fileSize : (start + perPart + 10);
                tasks.add(new app.download7.DownloadTask(i, taskId, fileInfo.getUrl(), start, end,
                        0, fileSize));
            }
        }

        for (app.download7.DownloadTask currentTask : tasks) {
            // taskName gets the resolved path, which is the .apk.tmp name while status is 105.
            // filePath gets the directory.
            currentTask.setTaskName(filePath);
            currentTask.setFilePath(fileInfo.getDir());
            // 处理文件总长度与end不一样的问题
            if (currentTask.getEnd() + 3L >= fileSize) {
                currentTask.setPaused(true);
            }
            // Stored progress is added before complete pieces are skipped, so totals include bytes
            // already on disk.
            this.fileInfo.addFinished(currentTask.getFinished());
            transferModel.addFinished(currentTask.getFinished());
            // A piece counts as done once finished reaches end minus start, and no segment is
            // created for it.
            if (currentTask.getFinished() >= currentTask.getEnd() - currentTask.getStart()) {
                continue;
            }

            RangeDownloadTask segment = new RangeDownloadTask(context, packageName, currentTask, this,
                    store);
            segments.add(segment);
        }
    }

    /**
     * status changes at once. Invalidation runs later on the dispatch thread and touches only
     * segments still in state 105.
     */
    public void failSegments(final int errorCode){
        //设置自己，还有分段的状态。
        status = 109;
        dispatcher.post(new Runnable() {
            @Override
            public void run() {
                for (BaseDownloadTask segment : segments) {
                    if (segment.getState() == 105)
                        segment.invalidate(errorCode);
                }
            }
        });

    }

    /**
     * Visits every segment and returns true for an empty list.
     */
    public final boolean allSegmentsInState(int state) {
        boolean result = true;
        for (BaseDownloadTask c : segments) {
            result &= c.getState() == state;
        }
        return result;
    }

    /**
     * Status 105 appends ".apk.tmp" and 108 keeps the plain path. Any other status goes to
     * handleError with code 930, which reports nothing, and the plain path is returned.
     */
    public final String resolveFilePath() {
        String filePath = fileInfo.getFilePath();
        try {
            switch (status) {
                case 105:
                    //如果是下载中，那么就是临时文件。否则就是下载文件。
                    filePath += ".apk.tmp";
                    break;
                case 108:
                    break;
                default:
                    throw new DownloadException(930, "listenFileState error state");
            }
        } catch (DownloadException e) {
            handleError(e);
        }
        return filePath;
    }

    public final void startDownload() {
        // 检查是否进入暂停或者取消状态
        if (notifyIfTerminated()) return;
        // Must be set before createSegments, or resolveFilePath would not add the .apk.tmp suffix.
        status = 105;

        // On low space the status stays 105 and terminated stays false.
        if (!checkDiskSpace()) return;

        // Without range support the task ends at 109 with no error code set.
        if (!fileInfo.isRangeSupported()) {
            //不支持分段下载。也就是没走端点续传协议
            status = 109;
            terminated = true;
            transferModel.setStatus( 109);
            observer.onAdded(transferModel);
            return;
        }

        //分段下载
        createSegments(this.fileInfo.getLength());

        //设置状态
        transferModel.setStatus( 105);

        // 初始化下载速度计算
        lastTime = SystemClock.uptimeMillis();
        // The pool has no queue and no thread cap, so each segment gets its own thread.
        for (final BaseDownloadTask c : segments) {
            dispatcher.execute(c);
        }
    }

    @Override
    public int getProgress() {
        return taskId;
    }

    /**
     * The status changes even on a repeated call. The record removal and the report happen only on
     * the first call.
     */
    @Override
    public synchronized void onCancelled() {
        status = 107;

        if (terminated) return;
        terminated = true;
        store.removeTask(taskId);
        transferModel.setStatus( 107);
        observer.onFailed(transferModel);
    }

    /**
     * Segments still running are invalidated with 933, while the observer gets the original code.
     * Only 934 also removes the stored record.
     */
    @Override
    public synchronized void onError(DownloadException error) {
        this.status = 109;
        if (terminated) return;
        terminated = true;

        failSegments( 933);
        if (error.getErrorCode() == 934) {
            store.removeTask(taskId);
        }

        transferModel.setStatus( 109);
        transferModel.setErrorCode(error.getErrorCode());
        observer.onAdded(transferModel);
    }

    /**
     * Status 101 and 102 report 107 at once and delete records. Status 103 cancels the probe,
     * whose callback reports. Status 105 cancels live segments and posts a 2000 ms fallback report
     * in case none has reported. The early return for no segments leaves the status unchanged.
     */
    @Override
    public void cancel() {
        switch (status) {
            case 101:
            case 102:
                transferModel.setStatus( 107);
                terminated = true;
                observer.onFailed(transferModel);
                store.deleteTasks(taskId);
                break;
            case 103:
                if (worker != null) {
                    worker.cancel();
                } else
                    terminated = true;
                store.deleteTasks(taskId);
                break;
            case  105:
                if (segments == null || segments.isEmpty()) return;
                for (BaseDownloadTask composite : segments) {
                    if (composite.getState() == 105 ||
                            composite.getState() == 101)
                        composite.cancel();
                }
                dispatcher.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (terminated) return;
                        terminated = true;
                        transferModel.setStatus( 107);
                        observer.onFailed(transferModel);
                        store.removeTask(taskId);
                    }
                }, 2000);
                break;
        }
        status = 107;
    }


    /**
     * The status is always updated. Only the first stop reports 106, with the current finished
     * total.
     */
    @Override
    public synchronized void onPaused() {
        status = 106;

        if (terminated)
            return;
        terminated = true;
        this.transferModel.setStatus( 106);
        this.transferModel.setFinished(fileInfo.getFinished());
        this.observer.onProgressChanged(transferModel);
    }

    /**
     * Status 101 and 102 report 201 at once. Status 103 marks the probe finished. Status 105 marks
     * every segment finished and posts a 2000 ms fallback 201 report. The status becomes 201
     * unless there are no segments.
     */
    @Override
    public void resume() {

        if (terminated) return;

        switch (status) {
            case 101:
            case 102:
                // 如果还处于连接状态，直接设置终止，更新状态
                transferModel.setStatus(201);
                terminated = true;
                observer.onCompleted(transferModel);
                break;
            case 103:
                if (worker != null) {
                    worker.markFinished();
                } else {
                    terminated = true;
                }
                break;
            case 105:
                if (segments == null || segments.isEmpty()) return;
                for (BaseDownloadTask composite : segments) {
                    composite.markFinished();
                }

                dispatcher.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (terminated) return;
                        terminated = true;
                        transferModel.setStatus(201);
                        transferModel.setFinished(fileInfo.getFinished());
                        observer.onCompleted(transferModel);
                    }
                }, 2000);
                break;
        }

        status = 201;
    }

    /**
     * Called as each segment finishes, but acts only once every segment is in 108. It then removes
     * the stored record and reports 108 through onCancelled.
     */
    @Override
    public synchronized void onFinished() {

        if (allSegmentsInState(108)) {
            status = 108;
            resolveFilePath();
            store.removeTask(taskId);

            transferModel.setStatus( 108);
            observer.onCancelled(transferModel);
            terminated = true;
        }
    }

    @Override
    public void setStatus2(int status){
        this.status = status;
    }

    @Override
    public String getFilePath() {
        return fileInfo.getFilePath();
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * finished is a delta from one segment. It is always added, but a report is made only after
     * 900 ms since the last one.
     */
    @Override
    public synchronized void onProgress(long finished) {
        if (terminated) {
            //已经停止了，直接回家吧
            return;
        }

        // 更新本地数据
        this.fileInfo.addFinished(finished);
        final long now = SystemClock.uptimeMillis();
        if (now - lastTime < 900) {
            return;
        }
        // 开始更新进度
        dispatcher.runNow(new Runnable() {
            @Override
            public void run() {
                long finished = fileInfo.getFinished();
                transferModel.setFinished(fileInfo.getFinished());
                // The speed is in bytes per millisecond. Example: going from 1,000,000 to
                // 1,900,000 bytes over 900 ms gives 1000. The first sample is random, below 100.
                float lastSpeed = (lastBytes == 0? random.nextFloat() * 100 : (fileInfo.getFinished() - lastBytes) * 1.0f / (now - lastTime));
                speed = (speed + lastSpeed) / 2;
                transferModel.setSpeed(speed);
                lastTime = now;
                lastBytes = finished;
                // Progress reports go out through onPaused.
                observer.onPaused(transferModel);
            }
        });
    }

    /**
     * Status 101 and 102 report 106 at once. Status 103 pauses the probe. Status 105 pauses all
     * segments and posts a 2000 ms fallback report. The status becomes 106 unless there are no
     * segments.
     */
    @Override
    public void pause() {
        if (terminated) return;
        // 各种状态处理
        switch (status) {
            case 101:
            case 102:
                this.transferModel.setStatus( 106);
                terminated = true;
                observer.onProgressChanged(transferModel);
                break;
            case 103:
                if (worker != null) {
                    worker.pause();
                } else
                    terminated = true;
                break;
            case 105:
                if (segments == null || segments.isEmpty()) return;
                for (BaseDownloadTask composite : segments) {
                    composite.pause();
                }
                dispatcher.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (terminated) return;
                        terminated = true;
                        transferModel.setStatus( 106);
                        transferModel.setFinished(fileInfo.getFinished());
                        observer.onProgressChanged(transferModel);
                    }
                }, 2000);
                break;
        }
        status = 106;
    }
}
