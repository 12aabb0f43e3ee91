/*
 * Runs a bound download service whose binder lets a client register a callback and then start,
 * pause, cancel and configure downloads handled by a DownloadManager. onCreate wires the manager
 * and database to one WorkerScheduler, and most binder calls post their work to that scheduler's
 * handler so task state changes happen on its thread; getStatus, registerCallback,
 * unregisterCallback and pauseAll's flag check run on the calling binder thread instead. The
 * manager reports back through getRemoteCallback and onActiveCountChanged, which puts the service
 * in the foreground while downloads are active and takes it out when the count returns to zero.
 */
package com.market.downloader.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.market.downloader.DownloadException;
import com.market.downloader.model.DownloadRequest;
import com.market.downloader.model.DownloadTransferModel;

import lib.downloader.core.DownloadManager;
import lib.downloader.core.DownloadNotifier;
import lib.downloader.core.DownloadSettings;
import lib.downloader.core.PathConfig;
import lib.downloader.core.PauseAllTask;
import lib.downloader.core.db.DownloadDatabase;
import lib.downloader.core.ipc.IDownloadCallback;
import lib.downloader.core.ipc.IDownloadService;
import lib.downloader.core.task.CancelCleanupTask;
import lib.downloader.core.task.DownloadTask;
import lib.downloader.core.task.DownloadTaskImpl;
import lib.downloader.core.task.PartDownloader;
import lib.downloader.core.task.Scheduler;
import lib.downloader.core.task.SingleDownloader;
import lib.downloader.core.task.WorkerScheduler;
import lib.downloader.core.util.HostConfig;

import java.io.File;
import java.util.List;

public class DownloaderService extends Service implements DownloadManager.Callback {
    /**
     * Clears the registered callback when the client process dies, so the manager's next
     * getRemoteCallback returns null and startDownload fails with code 908 rather than calling a
     * dead binder.
     */
    public class BinderDeathRecipient implements IBinder.DeathRecipient {
        public BinderDeathRecipient() {
        }

        @Override
        public void binderDied() {
            DownloaderService.this.callbacks.unregister(DownloaderService.this.remoteCallback);
            DownloaderService.this.remoteCallback = null;
        }
    }

    public class DownloadBinder extends IDownloadService.Stub {
        @Override
        public void setMaxConcurrent(final int count) throws RemoteException {
            DownloaderService.this.workers.handler.post(new Runnable() {
                public void run() {
                    DownloadManager manager = DownloaderService.this.downloadManager;
                    // Only accepted while nothing is running
                    if (manager.runningCount == 0 && count <= 3 && count >= 0) {
                        // Values outside 0 to 3, such as 5, are dropped silently, and the caller
                        // gets no error in either case.
                        manager.maxConcurrent = count;
                    }
                }
            });
        }

        @Override
        public void updateHostConfig(final String[] strArr) throws RemoteException {
            DownloaderService.this.workers.handler.post(new Runnable() {
                public void run() {
                    // A null or empty array leaves the current host configuration unchanged.
                    if (strArr != null && strArr.length > 0) {
                        HostConfig.update(strArr);
                    }
                }
            });
        }

        @Override
        public int getStatus(int id) throws RemoteException {
            // Answered directly on the binder thread, so a status can be read before earlier
            // posted calls such as startDownload have run.
            return DownloaderService.this.downloadManager.queryStatus(id);
        }

        @Override
        public int registerCallback(IBinder iBinder) throws RemoteException {
            // Returns -1 for a null binder and 1 on success; a second registration replaces
            // remoteCallback while the earlier callback stays in the callbacks list.
            if (iBinder == null) {
                return -1;
            }
            DownloaderService.this.remoteCallback = IDownloadCallback.Stub.asInterface(iBinder);
            // One recipient is created on the first registration and reused for every later one.
            if (DownloaderService.this.deathRecipient == null) {
                DownloaderService.this.deathRecipient = new BinderDeathRecipient();
            }
            // linkToDeath throws RemoteException if the client has already died, which propagates
            // before the callback is added to callbacks.
            DownloaderService.this.remoteCallback.asBinder().linkToDeath(DownloaderService.this.deathRecipient, 0);
            DownloaderService.this.callbacks.register(DownloaderService.this.remoteCallback);
            return 1;
        }

        @Override
        public int unregisterCallback(IBinder iBinder) throws RemoteException {
            if (iBinder == null) {
                return -1;
            }
            // Every download is paused before the callback is dropped, so unregistering also stops
            // the work in progress.
            pauseAll();
            IDownloadCallback callback = IDownloadCallback.Stub.asInterface(iBinder);
            // Unlinks from the stored remoteCallback rather than the binder passed in; they match
            // when a client unregisters what it registered.
            DownloaderService.this.remoteCallback.asBinder().unlinkToDeath(DownloaderService.this.deathRecipient, 0);
            DownloaderService.this.remoteCallback = null;
            DownloaderService.this.callbacks.unregister(callback);
            return 1;
        }

        @Override
        public void startDownload(final DownloadRequest downloadRequest) throws RemoteException {
            DownloaderService.this.workers.handler.post(new Runnable() {
                public void run() {
                    DownloadManager manager = DownloaderService.this.downloadManager;
                    boolean wifiConnected = false;
                    // Clearing paused lets a later pauseAll post its PauseAllTask again, since
                    // pauseAll does nothing while the flag is set.
                    manager.paused = false;
                    try {
                        // With no registered client the task is never queued and code 908 goes to
                        // the manager's error path.
                        if (manager.callback.getRemoteCallback() == null) {
                            throw new DownloadException(908, "remotecallback is null");
                        }
                        // A request whose id already has a task is not queued twice; the manager
                        // only tries to schedule the next queued task.
                        if (manager.tasks.get(downloadRequest.getId()) != null) {
                            manager.scheduleNext();
                            return;
                        }
                        // The save directory must already exist and is not created here; a missing
                        // one gives code 907.
                        if (!new File(downloadRequest.getSaveDir()).exists()) {
                            throw new DownloadException(907, "file dir inexistence");
                        }
                        // Pick the path config whose prefix the save dir contains
                        PathConfig pathConfig = null;
                        // Prefix 0 is tested first, so a dir containing both prefixes gets
                        // pathConfigs[0]; contains matches anywhere in the path, and with no match
                        // the task gets a null config.
                        if (!TextUtils.isEmpty(manager.pathPrefixes[0]) && !TextUtils.isEmpty(downloadRequest.getSaveDir())
                                && downloadRequest.getSaveDir().contains(manager.pathPrefixes[0])) {
                            pathConfig = manager.pathConfigs[0];
                        } else if (!TextUtils.isEmpty(manager.pathPrefixes[1]) && !TextUtils.isEmpty(downloadRequest.getSaveDir())
                                && downloadRequest.getSaveDir().contains(manager.pathPrefixes[1])) {
                            pathConfig = manager.pathConfigs[1];
                        }
                        DownloadTaskImpl task = new DownloadTaskImpl(manager.context, downloadRequest, manager.database,
                                manager.scheduler, manager, pathConfig);
                        // The task is registered and queued before the network check, so in mode 1
                        // without Wi-Fi it stays queued in state 102 and this call does not start
                        // it.
                        manager.tasks.put(downloadRequest.getId(), task);
                        manager.queue.offer(task);
                        // State 102 is the case cancelDownload handles by marking the task
                        // canceled and deleting its record.
                        task.state = 102;
                        // Network mode 1 only starts on a Wi-Fi connection
                        if (downloadRequest.getNetworkMode() == 1) {
                            // A null active network, meaning no connection, leaves wifiConnected
                            // false.
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) manager.context
                                    .getSystemService("connectivity")).getActiveNetworkInfo();
                            // Any exception from these checks is swallowed, which counts the
                            // network as not Wi-Fi.
                            try {
                                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                                        && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                    wifiConnected = true;
                                }
                            } catch (Exception ignored) {
                            }
                            if (!wifiConnected) {
                                return;
                            }
                        }
                        // Reached for every network mode other than 1, and for mode 1 on Wi-Fi.
                        manager.scheduleNext();
                    } catch (DownloadException e) {
                        // startDownload returns before this work runs, so failures reach the
                        // caller only through the manager's onError.
                        e.printStackTrace();
                        manager.onError(e);
                    }
                }
            });
        }

        @Override
        public void setDownloadPath(final String str) throws RemoteException {
            DownloaderService.this.workers.handler.post(new Runnable() {
                public void run() {
                    // The same static setting is overwritten by onStartCommand with the
                    // download_path extra each time the service is started with an intent.
                    DownloadSettings.downloadPath = str;
                }
            });
        }

        @Override
        public void pauseDownload(final int id) throws RemoteException {
            DownloaderService.this.workers.handler.post(new Runnable() {
                public void run() {
                    DownloaderService.this.downloadManager.pause(id);
                }
            });
        }

        @Override
        public void pauseAll() throws RemoteException {
            // The flag is checked on the calling thread, so repeated calls post only one
            // PauseAllTask until startDownload clears paused.
            DownloadManager manager = DownloaderService.this.downloadManager;
            if (!manager.paused) {
                manager.paused = true;
                // After onCreate this is the same WorkerScheduler the other calls post to, so the
                // pause runs on that handler in order with them.
                Scheduler scheduler = manager.scheduler;
                ((WorkerScheduler) scheduler).handler.post(new PauseAllTask(manager));
            }
        }

        @Override
        public void cancelDownload(final int id, int flag) throws RemoteException {
            DownloaderService.this.workers.handler.post(new Runnable() {
                public void run() {
                    DownloadManager manager = DownloaderService.this.downloadManager;
                    DownloadTask task = manager.tasks.get(id);
                    // With no live task only the stored record for the id is deleted.
                    if (task == null) {
                        manager.database.delete(id);
                        return;
                    }
                    // When the task is still in the queue it is dropped from tasks and the new
                    // active count is reported; otherwise it stays in tasks here.
                    if (manager.queue.remove(task)) {
                        manager.tasks.remove(id);
                        manager.notifyActiveCount(manager.tasks.size());
                    }
                    DownloadTaskImpl taskImpl = (DownloadTaskImpl) task;
                    int state = taskImpl.state;
                    // For a task still in state 102 from startDownload, the manager is told state
                    // 107 directly before the record is deleted.
                    if (state == 102) {
                        taskImpl.transferModel.setState(107);
                        taskImpl.canceled = true;
                        DownloadTask.Listener listener = taskImpl.listener;
                        DownloadTransferModel transferModel = taskImpl.transferModel;
                        ((DownloadManager) listener).onTaskStateChanged(transferModel);
                        taskImpl.database.delete(taskImpl.id);
                    } else if (state == 103) {
                        // With a single downloader only that downloader is set to 107; without one
                        // the task itself is marked canceled, and the record is deleted either
                        // way.
                        SingleDownloader singleDownloader = taskImpl.singleDownloader;
                        if (singleDownloader != null) {
                            singleDownloader.state = 107;
                        } else {
                            taskImpl.canceled = true;
                        }
                        taskImpl.database.delete(taskImpl.id);
                    } else if (state == 105) {
                        // Only parts in state 105 or 101 are set to 107; parts in other states
                        // keep theirs.
                        List<PartDownloader> parts = taskImpl.parts;
                        if (parts == null || parts.isEmpty()) {
                            // Returns before the final assignment, so taskImpl.state stays 105.
                            return;
                        }
                        for (PartDownloader part : taskImpl.parts) {
                            if (part.state != 105 && part.state != 101) {
                                continue;
                            }
                            part.state = 107;
                        }
                        // Cleanup is posted 2000 ms later on the worker scheduler instead of
                        // running now.
                        Scheduler scheduler = taskImpl.scheduler;
                        ((WorkerScheduler) scheduler).postDelayed(new CancelCleanupTask(taskImpl), 2000L);
                    }
                    // Any other path, including states other than 102, 103 and 105, ends with the
                    // task in state 107.
                    taskImpl.state = 107;
                }
            });
        }

        @Override
        public void updateNotification(final int i2, final int i3) {
            DownloaderService.this.workers.handler.post(new Runnable() {
                public void run() {
                    DownloaderService.this.progressNotifier.update(i2, i3);
                }
            });
        }
    }

    /**
     * Keeps onActiveCountChanged from calling startForeground or stopForeground more than once per
     * transition.
     */
    public boolean foregroundStarted = false;
    public DownloadNotifier progressNotifier;
    public IBinder.DeathRecipient deathRecipient;
    public DownloadManager downloadManager;
    public DownloadDatabase database;
    public RemoteCallbackList<IDownloadCallback> callbacks = new RemoteCallbackList<>();
    /**
     * Latest registered callback, read by the manager through getRemoteCallback; null before
     * registration and after client death, unregistering or destroy.
     */
    public IDownloadCallback remoteCallback = null;
    /**
     * Owns the handler thread and executor that onCreate shares with the manager and database and
     * onDestroy shuts down.
     */
    public WorkerScheduler workers;

    @Override
    public void onActiveCountChanged(int activeCount) {
        // Example: a count going 0 to 2 builds a notification and enters the foreground with id
        // 92, 2 to 1 builds one without calling startForeground again, and 1 to 0 stops the
        // foreground and removes the notification.
        if (activeCount == 0 && this.foregroundStarted) {
            stopForeground(true);
            this.foregroundStarted = false;
            return;
        }
        Notification notification = this.progressNotifier.buildNotification(activeCount, true);
        if (!this.foregroundStarted && activeCount > 0) {
            startForeground(92, notification);
            this.foregroundStarted = true;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Every binder instance works on the same service fields, so it makes no difference which
        // instance a client holds.
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.workers = new WorkerScheduler();
        this.database = DownloadDatabase.getInstance(getApplicationContext());
        this.downloadManager = DownloadManager.getInstance(getApplicationContext());
        this.progressNotifier = new DownloadNotifier(this);
        DownloadManager manager = this.downloadManager;
        DownloadDatabase downloadDatabase = this.database;
        WorkerScheduler scheduler = this.workers;
        // These links let the manager reach this service and post to the same scheduler as the
        // binder, so they must be set before any binder call reaches the manager.
        manager.database = downloadDatabase;
        manager.callback = this;
        manager.scheduler = scheduler;
        downloadDatabase.scheduler = scheduler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IDownloadCallback callback = this.remoteCallback;
        if (callback != null) {
            try {
                // Failure here is ignored so the rest of the shutdown still runs.
                callback.asBinder().unlinkToDeath(this.deathRecipient, 0);
            } catch (Throwable ignored) {
            }
            this.remoteCallback = null;
        }
        WorkerScheduler scheduler = this.workers;
        // After this, work posted to the scheduler by late binder calls is not run.
        scheduler.executor.shutdown();
        scheduler.handlerThread.quit();
        this.callbacks.kill();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Each start with an intent replaces the path, with null when the extra is absent.
            DownloadSettings.downloadPath = intent.getStringExtra("download_path");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IDownloadCallback getRemoteCallback() {
        // The manager reads this through its callback field, as in startDownload's check that
        // raises code 908 when it is null.
        return this.remoteCallback;
    }
}
