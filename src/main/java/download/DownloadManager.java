/*
 * A singleton that queues InstallJobs keyed by the APK's canonical path. pendingKeys keeps the
 * order and activeTasks maps each key to its job. QueueListener feeds these to a DownloadWorker
 * thread, which takes the head job and discards it after running. enqueue accepts work only for a
 * system or installer app on the whitelist. It either hands the job straight to the shared
 * executor or starts a fresh worker.
 */
package download;

import android.content.Context;

import app.download3.DownloadTask;
import app.download4.AppUtils;
import com.obtezo.gamecenter.utils.AppStatusUtils;
import threading.ExecutorHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    public final QueueListener listener = new QueueListener();

    public final ConcurrentHashMap<String, InstallJob> activeTasks = new ConcurrentHashMap<>();
    public final ArrayList<String> pendingKeys = new ArrayList<>();
    public DownloadWorker worker;

    public static DownloadManager instance;

    /**
     * The check is repeated under the class lock, so two threads that both pass the first null
     * check do not both construct an instance.
     */
    public static DownloadManager getInstance() {
        if (null == instance) {
            synchronized (DownloadManager.class) {
                if (null == instance) instance = new DownloadManager();
            }
        }
        return instance;
    }

    public static ArrayList getPendingKeys(DownloadManager manager) {
        return manager.pendingKeys;
    }

    public static ConcurrentHashMap getActiveTasks(DownloadManager manager) {
        return manager.activeTasks;
    }


    public class QueueListener implements DownloadWorker.TaskProvider {
        public QueueListener() {
        }

        @Override
        public void onWorkerFinished(DownloadWorker worker) {
        }

        /**
         * Looks at the head key without removing it and drops head keys whose job has already left
         * activeTasks. The returned job's key stays at index 0 until discardTask removes it.
         */
        @Override
        public DownloadJob nextTask() {
            InstallJob task = null;
            synchronized (pendingKeys) {
                while (getPendingKeys(DownloadManager.this).size() > 0) {
                    String key = (String) getPendingKeys(DownloadManager.this).get(0);
                    task = (InstallJob) getActiveTasks(DownloadManager.this).get(key);
                    if (null != task) {
                        break;
                    } else {
                        getPendingKeys(DownloadManager.this).remove(0);
                    }
                }
            }
            return task;
        }

        /**
         * Removes the head key whatever job is passed, so it must follow the nextTask call that
         * returned that head. On an empty list, remove(0) throws IndexOutOfBoundsException.
         */
        @Override
        public void discardTask(DownloadJob job) {
            String key;
            synchronized (pendingKeys) {
                key = (String) getPendingKeys(DownloadManager.this).remove(0);
            }
            getActiveTasks(DownloadManager.this).remove(key);
        }
    }

    /**
     * Runs the job's doWork on the calling thread, bypassing execute, so the job's state field is
     * never updated. The job is then dropped from the map.
     */
    private void removeTask(String key) {
        InstallJob job = activeTasks.get(key);
        if (job != null) job.doWork();
        activeTasks.remove(key);
    }


    public int enqueue(
            Context context, DownloadTask downloadTask, InstallJob.InstallCallback callback) {
        boolean systemOrInstaller = AppUtils.isSystemOrInstaller(context);
        boolean whiteListed = AppStatusUtils.isInSecureGuardWhiteList(context);
        if (!systemOrInstaller || !whiteListed) return 0;

        // If the canonical path fails, the key stays "". Every task whose path fails then shares
        // that key, and each put replaces the previous job.
        String key = "";
        try {
            key = downloadTask.getApkFile().getCanonicalPath().trim();
        } catch (IOException e) {
            // 路径获取失败时使用空键
        }
        synchronized (pendingKeys) {
            pendingKeys.add(key);
        }
        // A key already present gets its job replaced, while pendingKeys now holds that key twice.
        activeTasks.put(key, new InstallJob(context, downloadTask, callback));

        final String task = key;
        // isWorking is also true for a worker that was created but not yet started. In that case
        // the first matching key is taken out of the queue and the job runs on the executor
        // instead of the worker.
        if (worker != null && worker.isWorking()) {
            synchronized (pendingKeys) {
                pendingKeys.remove(key);
            }
            ExecutorHolder.executor.execute(() -> removeTask(task));
        } else {
            // Stopping the old worker cancels its current job and reports to the listener before
            // the replacement worker starts.
            if (worker != null) worker.requestStop();
            worker = new DownloadWorker(listener);
            worker.start();
        }

        return 1;
    }
}
