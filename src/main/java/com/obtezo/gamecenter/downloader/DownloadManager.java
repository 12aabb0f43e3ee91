/*
 * Runs downloads in the download process. addTask wraps each request in a DownloadTask2 and keeps
 * it in an insertion-ordered table keyed by task id. scheduleNext starts waiting tasks while the
 * running count stays under maxTaskCount. Tasks report through the listener methods: some only
 * forward the model to the app process through publish, while others go through finish, which
 * drops the task, publishes and schedules again. The table, allPaused and maxTaskCount are read
 * and written under the instance lock, while start and pause calls run outside it. init comes
 * before the first addTask, since each new task is given the store and dispatcher held at that
 * moment.
 */
package com.obtezo.gamecenter.downloader;

import android.content.Context;
import android.os.RemoteException;

import com.obtezo.gamecenter.downloader.model.DownloadRequest;
import com.obtezo.gamecenter.downloader.model.DownloadTransferModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.download6.DownloadTask;
import app.download6.DownloadTask2;
import app.download6.TaskDispatcher;
import downloader.ipc.DownloadCallback;

/**
 * 下载进程的任务调度：每个请求一个分段下载任务，同时最多运行 maxTaskCount 个，其余等待；
 * 状态变化转给应用进程登记的回调。任务到了暂停、取消、完成、失败等终态就从表中移出。
 */
public class DownloadManager implements DownloadTask.DownloadTransferListener {

    /** Supplies the callback the app process registered. */
    public interface CallbackProvider {
        DownloadCallback getCallback();
    }

    public static volatile DownloadManager instance;

    public final Context context;
    public CallbackProvider provider;
    public app.download7.DownloadManager store;
    public TaskDispatcher dispatcher;
    public int maxTaskCount = 2;
    /** Set by pauseAllTasks (the network is gone): no waiting task starts until the next addTask. */
    public boolean allPaused;

    /** Tasks by task id, in the order they were added. */
    public final LinkedHashMap<Integer, DownloadTask2> tasks = new LinkedHashMap<>();

    public DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton does not hold on to
                    // whichever activity or service first asked for it.
                    instance = new DownloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void init(CallbackProvider provider, app.download7.DownloadManager store, TaskDispatcher dispatcher) {
        this.provider = provider;
        this.store = store;
        this.dispatcher = dispatcher;
    }

    /** A task already waiting or running keeps going; otherwise a new one picks up its saved ranges. */
    public void addTask(DownloadRequest request) {
        // A task in states 101 to 105 is waiting or running and is left alone; an absent task, or
        // one in any other state, is replaced by a fresh DownloadTask2 under the same id.
        DownloadTask2 known = getTask(request.getTaskId());
        if (known != null && known.getStatus() >= 101 && known.getStatus() <= 105) {
            return;
        }
        DownloadTask2 task = new DownloadTask2(context, request, store, dispatcher, this, null);
        synchronized (this) {
            tasks.put(request.getTaskId(), task);
            // A new request clears the pause set by pauseAllTasks, so scheduling resumes for every
            // waiting task, not only this one.
            allPaused = false;
        }
        scheduleNext();
    }

    public synchronized void setMaxTaskCount(int count) {
        // Zero or negative counts are ignored; a new limit starts nothing by itself and takes
        // effect on the next scheduleNext.
        if (count > 0) {
            maxTaskCount = count;
        }
    }

    public void pauseTask(int taskId) {
        DownloadTask2 task = getTask(taskId);
        if (task != null) {
            task.pause();
        }
    }

    public void pauseAllTasks() {
        synchronized (this) {
            allPaused = true;
        }
        // allPaused is set before pausing, so no scheduleNext in between can start a waiting task;
        // the loop walks a copy, so the table may change meanwhile.
        for (DownloadTask2 task : snapshot()) {
            task.pause();
        }
    }

    public void stopTask(int taskId) {
        DownloadTask2 task = getTask(taskId);
        if (task != null) {
            task.cancel();
        }
    }

    /** Cancels the task; its files are removed by the app process, as deleteMode says. */
    public void cancelTask(int taskId, int deleteMode) {
        stopTask(taskId);
    }

    /** -1 when the task is not here. */
    public int getTaskStatus(int taskId) {
        DownloadTask2 task = getTask(taskId);
        return task == null ? -1 : task.getStatus();
    }

    public synchronized DownloadTask2 getTask(int taskId) {
        return tasks.get(taskId);
    }

    private synchronized ArrayList<DownloadTask2> snapshot() {
        return new ArrayList<>(tasks.values());
    }

    /** Starts waiting tasks (101, 102) while fewer than maxTaskCount run (103 to 105). */
    public void scheduleNext() {
        ArrayList<DownloadTask2> toStart = new ArrayList<>();
        synchronized (this) {
            if (allPaused) {
                return;
            }
            int running = 0;
            // Example: limit 2, one task at 104 and three at 101 gives running 1, so the second
            // pass starts only the first waiting task in insertion order and then stops.
            for (DownloadTask2 task : tasks.values()) {
                int status = task.getStatus();
                if (status >= 103 && status <= 105) {
                    running++;
                }
            }
            for (DownloadTask2 task : tasks.values()) {
                if (running >= maxTaskCount) {
                    break;
                }
                if (task.getStatus() == 101 || task.getStatus() == 102) {
                    // Marking the task 103 inside the lock makes any other scheduleNext count it
                    // as running before start has run, so concurrent callers cannot exceed the
                    // limit.
                    task.setStatus2(103);
                    toStart.add(task);
                    running++;
                }
            }
        }
        for (DownloadTask2 task : toStart) {
            task.start();
        }
    }

    public final void publish(DownloadTransferModel model) {
        // The callback is fetched on every report, so a newly registered one is used; with none
        // the model is dropped, and a RemoteException is swallowed rather than thrown back into
        // the task.
        DownloadCallback callback = provider == null ? null : provider.getCallback();
        if (callback != null) {
            try {
                callback.onTransferUpdate(model);
            } catch (RemoteException ignored) {
            }
        }
    }

    /** A task that reached a final state leaves the table, and the next waiting one starts. */
    public final void finish(DownloadTransferModel model) {
        synchronized (this) {
            DownloadTask2 task = tasks.get(model.getTaskId());
            // The identity check removes the entry only if it still belongs to the sender; after
            // addTask replaced a task under the same id, a late report from the old one leaves the
            // new task in place.
            if (task != null && task.transferModel == model) {
                tasks.remove(model.getTaskId());
            }
        }
        publish(model);
        scheduleNext();
    }

    // DownloadTask2 reports through these; the names do not follow the statuses they carry.

    @Override
    public void onAdded(DownloadTransferModel model) {
        finish(model);
    }

    @Override
    public void onWaiting(DownloadTransferModel model) {
        publish(model);
    }

    @Override
    public void onStarted(DownloadTransferModel model) {
        publish(model);
    }

    @Override
    public void onProgressChanged(DownloadTransferModel model) {
        finish(model);
    }

    @Override
    public void onPaused(DownloadTransferModel model) {
        publish(model);
    }

    @Override
    public void onCancelled(DownloadTransferModel model) {
        // Status 108: the finished temp file becomes the apk.
        DownloadTask2 task = getTask(model.getTaskId());
        if (task != null) {
            File temp = new File(task.getFilePath() + ".apk.tmp");
            File apk = new File(task.getFilePath() + ".apk");
            // The old apk is deleted first so the rename has no existing file at its target.
            apk.delete();
            temp.renameTo(apk);
        }
        // finish runs last because it removes the task that the lookup above needs for its file
        // path.
        finish(model);
    }

    @Override
    public void onCompleted(DownloadTransferModel model) {
        finish(model);
    }

    @Override
    public void onFailed(DownloadTransferModel model) {
        finish(model);
    }

    @Override
    public void onInstalled(DownloadTransferModel model) {
        publish(model);
    }
}
