/*
 * Runs the download engine as an Android bound service. onCreate builds a ThreadDispatcher, gets
 * both DownloadManager instances through getInstance, wires them together, and registers this
 * service with the outer one as its CallbackProvider. Clients bind to get a ServiceBinder, whose
 * methods mostly wrap their work in a Runnable posted to that dispatcher instead of running it on
 * the calling binder thread. A client callback is held in the callback field, which getCallback
 * returns, and in the callbacks list, and a DeathWatcher clears it when the client process dies.
 * onDestroy unlinks that watcher, shuts the dispatcher down and kills the list.
 */
package com.obtezo.gamecenter.downloader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.obtezo.gamecenter.downloader.model.DownloadRequest;

import app.download6.ThreadDispatcher;
import com.obtezo.gamecenter.downloader.DownloadManager;
import download.DownloadNotifier;
import app.download5.StoragePaths;
import downloader.ipc.DownloadCallback;
import downloader.ipc.DownloadIpcService;
import app.download8.DownloadTaskIdStore;

public class DownloaderService extends Service implements DownloadManager.CallbackProvider
{

    public ThreadDispatcher handler;
    public app.download7.DownloadManager taskManager;
    public DownloadNotifier notifier;

    public DownloadManager downloadManager;
    public final RemoteCallbackList<DownloadCallback> callbacks = new RemoteCallbackList<>();

    /**
     * Exposed through getCallback, the CallbackProvider method; set by registerCallback and
     * cleared on unregister, client death or destroy.
     */
    public DownloadCallback callback = null;
    public IBinder.DeathRecipient deathRecipient;

    @Override
    public DownloadCallback getCallback() {
        return callback;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        handler = new ThreadDispatcher();

        taskManager = app.download7.DownloadManager.getInstance(getApplicationContext());

        downloadManager = DownloadManager.getInstance(getApplicationContext());

        notifier = new DownloadNotifier(this);

        // Must come after handler and taskManager are created, since both are passed in here along
        // with this service as the CallbackProvider.
        downloadManager.init(this, taskManager, handler);

        taskManager.setExecutor(handler);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            // getStringExtra returns null when the extra is absent, so a start intent without
            // download_path clears basePath; a null intent leaves it unchanged.
            StoragePaths.basePath = intent.getStringExtra("download_path");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (null != callback)
        {
            try
            {
                // Errors from unlinking are swallowed so teardown goes on to the shutdown and kill
                // below.
                callback.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            catch (Throwable e)
            {

            }
            callback = null;
        }

        handler.shutdown();
        callbacks.kill();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind gets a new ServiceBinder, and all of them share this service's fields.
        return new ServiceBinder();
    }

    public class ServiceBinder extends DownloadIpcService.DownloadIpcStub
    {

        @Override
        public void addTask(final DownloadRequest downloadRequest) throws RemoteException
        {
            // Posting hands the work to the dispatcher, so the client call returns without waiting
            // for addTask to run.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    downloadManager.addTask(downloadRequest);
                }
            });
        }

        @Override
        public void resume(final int count) throws RemoteException
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    downloadManager.setMaxTaskCount(count);
                }
            });

        }

        @Override
        public void pause(final int taskId)
                throws RemoteException
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    downloadManager.pauseTask(taskId);
                }
            });
        }

        @Override
        public void pauseAll(
        ) throws RemoteException
        {
            // Unlike most task methods here, this runs directly on the calling thread;
            // unregisterCallback also calls it, so tasks are paused before the callback is
            // detached.
            downloadManager.pauseAllTasks();
        }

        @Override
        public void cancel(final int taskId) throws RemoteException
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    downloadManager.stopTask(taskId);
                }
            });
        }

        @Override
        public void pauseUrls(final String[] urls) throws RemoteException
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Null or empty arrays are ignored.
                    if (urls != null && urls.length > 0) {
                        DownloadTaskIdStore.log(urls);
                    }
                }
            });
        }

        @Override
        public int getStatus(int i) throws RemoteException {
            // Answered synchronously, because the client needs the return value.
            return downloadManager.getTaskStatus(i);
        }

        @Override
        public void setLimit(final int taskId, final int limit) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifier.onProgress(taskId,limit);
                }
            });

        }

        @Override
        public void updatePriority(final int taskId, final int priority) throws RemoteException
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    downloadManager.cancelTask(taskId, priority);
                }
            });
        }

        @Override
        public void cancelByUrl(String url) throws RemoteException
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    StoragePaths.basePath = url;
                }
            });
        }

        @Override
        public int registerCallback(
                IBinder cb) throws RemoteException
        {
            // A null binder is rejected with -1; a successful registration returns 1.
            if (cb != null)
            {
                // Overwrites any earlier client held in the field, while that earlier client stays
                // in callbacks until it is unregistered or dies.
                callback = DownloadCallback.DownloadCallbackStub.asInterface(cb);

                if (deathRecipient == null)
                {
                    // A single DeathWatcher is created lazily and reused for every callback linked
                    // later.
                    deathRecipient = new DeathWatcher();
                }
                // linkToDeath throws RemoteException if the client is already dead, and that
                // exception propagates before the callback is added to callbacks.
                callback.asBinder().linkToDeath(deathRecipient, 0);

                callbacks.register(callback);

                return 1;
            }
            return -1;
        }

        @Override
        public int unregisterCallback(
                IBinder cb) throws RemoteException
        {
            if (cb != null)
            {
                pauseAll();

                DownloadCallback callback = DownloadCallback.DownloadCallbackStub.asInterface(cb);

                // Unlinks the watcher from the callback held in the field, not from the binder
                // passed in; the passed binder is removed from callbacks below.
                DownloaderService.this.callback.asBinder().unlinkToDeath(deathRecipient, 0);
                DownloaderService.this.callback = null;

                callbacks.unregister(callback);

                return 1;
            }
            return -1;
        }
    }

    // Drops the client callback once the client's process has died.
    public class DeathWatcher implements IBinder.DeathRecipient
    {

        @Override
        public void binderDied()
        {
            // Only the callback currently held in the field is removed here; RemoteCallbackList
            // also drops dead callbacks from its list by itself.
            if (callback != null)
            {
                callbacks.unregister(callback);
                callback = null;
            }
        }
    }

}
