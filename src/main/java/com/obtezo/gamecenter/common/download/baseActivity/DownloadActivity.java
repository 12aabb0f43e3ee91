/*
 * Base activity that keeps a connection to RuntimeService while in the foreground and relays
 * download events to subclass callbacks. onResume binds through the application context. On
 * connect, the activity receives the IDownloadService, registers a Messenger over its
 * DownloadHandler so the service can post messages, and then calls onServiceBound. onPause clears
 * the messenger, unbinds and drops the service, so addDownloadApk and pauseDownloadApk only act
 * between connect and pause and return false at other times.
 */
package com.obtezo.gamecenter.common.download.baseActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.download3.DownloadTask;

import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;
import com.obtezo.gamecenter.common.download.service.IDownloadService;
import com.obtezo.gamecenter.common.download.service.RuntimeService;

import download.listener.DownloadListener2;

import java.util.Observable;
import java.util.Observer;

public abstract class DownloadActivity extends Activity implements DownloadListener2, Observer {

    public final static String TAG = "downBaseActivity";
    /**
     * Null before the first connect, after onPause and after a disconnect; addDownloadApk,
     * pauseDownloadApk and onPause check for null before using it.
     */
    public IDownloadService downloadService;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName classname, IBinder service) {

            // Acts only when the bound component is RuntimeService, matched by its fully qualified
            // class name.
            if (classname.getClassName().equals("com.obtezo.gamecenter.common.download.service.RuntimeService")) {
                downloadService = IDownloadService.Stub.asInterface(service);
                // The Messenger wraps this activity's handler, so messages the service sends
                // arrive in DownloadHandler.handleMessage.
                Messenger messenger = new Messenger(getHandler(DownloadActivity.this));
                try {
                    downloadService.setClientMessenger(messenger.getBinder());
                } catch (android.os.RemoteException e) {
                }
                // Runs even if registering the messenger threw, so a subclass can be bound without
                // receiving any messages.
                onServiceBound();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only clears the reference; the binding itself stays registered until onPause unbinds
            // it.
            downloadService = null;
        }
    };

    /**
     * Created with this activity as its listener and set to null in onDestroy, after which
     * getHandler returns null.
     */
    public DownloadHandler handler = new DownloadHandler(this);

    public static DownloadHandler getHandler(DownloadActivity activity) {
        return activity.handler;
    }

    @Override
    public abstract void onApkDownloading(DownloadTask dinfo);

    @Override
    public abstract void onDownloadComplete(DownloadTask dinfo);

    @Override
    public abstract void onDownloadHttpError(DownloadTask dinfo);

    @Override
    public abstract void onDownloadPaused(DownloadTask dinfo);

    @Override
    public abstract void onDownloadProgressUpdate(DownloadTask downloadTaskInfo);

    @Override
    public void onFileNotMatch(DownloadTask downloadTask) {

    }

    @Override
    public void onFileBeDeleted(DownloadTask downloadTask) {

    }

    @Override
    public abstract void onFileNotFound(DownloadTask dinfo);

    @Override
    public void onFileNotUsable(DownloadTask downloadTask) {

    }

    @Override
    public abstract void onInstallFailed(DownloadTask dinfo);

    @Override
    public abstract void onInstallSuccess(DownloadTask dinfo);

    @Override
    public abstract void onInstalling(DownloadTask dinfo);

    @Override
    public abstract void onNoEnoughSpace(DownloadTask dinfo);

    @Override
    public abstract void onSdcardLost(DownloadTask downloadTask);

    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * Returns true once the request is handed to the service and false when not connected; a
     * failing remote call surfaces as RemoteException.
     */
    public boolean addDownloadApk(DownloadInfoBean downloadInfoBean) throws RemoteException {
        boolean ret = false;
        if (downloadService != null) {
            downloadService.addDownload(downloadInfoBean);
            ret = true;
        }
        return ret;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops queued messages before clearing the reference, so none are delivered to a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (downloadService != null) {
                // Unregisters the messenger before unbinding so the service stops posting to this
                // activity.
                downloadService.setClientMessenger(null);
            }
        } catch (RemoteException e) {
        }

        // Pairs with the bind in onResume, which also goes through the application context.
        getApplicationContext().unbindService(serviceConnection);
        downloadService = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Binding here and unbinding in onPause limits the connection to the visible period;
        // BIND_AUTO_CREATE starts the service if it is not running.
        getApplicationContext().bindService(new Intent(this, RuntimeService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        super.onResume();
    }

    /**
     * Forwards the url and app id to the service's deleteDownload, and returns false without a
     * connection.
     */
    public boolean pauseDownloadApk(String url, int app_id) throws RemoteException {
        boolean ret = false;
        if (downloadService != null) {
            downloadService.deleteDownload(url, app_id);
            ret = true;
        }
        return ret;
    }

    public abstract void onServiceBound();

    public static class DownloadHandler extends download.listener.DownloadHandler {

        public DownloadHandler(DownloadListener2 listener) {
            super(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops when the listener held by the base handler is no longer available.
            if (listenerRef.get() == null) {
                return;
            }
            int what = msg.what;
            DownloadTask info = (DownloadTask) msg.obj;
            // Only code 1 is handled here; every message, including code 1, then goes on to the
            // base handler's handleMessage.
            switch (what) {
                case 1:
                    listenerRef.get().onApkDownloading(info);
                    break;
            }

            super.handleMessage(msg);
        }

    }
}
