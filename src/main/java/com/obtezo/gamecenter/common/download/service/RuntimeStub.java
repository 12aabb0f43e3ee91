/*
 * Implements the download service's binder by turning each request into a Message for the
 * user-event handler, so the work runs on that handler's thread. Tasks are found in, or added to,
 * the DownloadManager singleton by package name and version code. The Message carries the task as
 * obj and an extra value in arg1. A request whose task cannot be found is dropped without error.
 */
package com.obtezo.gamecenter.common.download.service;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import app.download3.DownloadMessenger;
import app.download3.DownloadTask;
import app.download3.UserEventHandler;
import app.download5.DownloadManager;
import com.obtezo.gamecenter.utils.AppUtils;

/**
 * RuntimeService 的 Binder：界面的请求转成用户事件（码同 DownloadServiceLauncher）交给用户事件线程。
 */
public class RuntimeStub extends IDownloadService.Stub {

    public final UserEventHandler handler;

    public RuntimeStub(UserEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void setClientMessenger(IBinder messenger) {
        // A null binder clears the stored messenger; otherwise the binder is wrapped so events can
        // be sent back through it.
        DownloadMessenger.getInstance().setMessenger(messenger == null ? null : new Messenger(messenger));
    }

    @Override
    public void addDownload(DownloadInfoBean bean) {
        if (bean == null) return;
        DownloadTask task = new DownloadTask(bean.getPackageName(), bean.getAppName(), bean.getMd5(), bean.getDownloadUrl(),
                bean.isOnlyDownloadWifi(), AppUtils.isPackageInstalled(bean.getPackageName()), bean.getVersionCode(),
                bean.getAppId(), bean.getTotalSize(), bean.getTrackData(), bean.getAdType(), bean.getImgUrl(),
                bean.getAgeLimit(), bean.getScene(), bean.getOrderState(), bean.getSelfUpdateType(), bean.getSelfUpdateWay());
        // The task handed on is whatever addOrGetTask returns, not necessarily the object built
        // above.
        send(2, DownloadManager.getInstance().addOrGetTask(task), 0);
    }

    @Override
    public void deleteDownload(String packageName, long versionCode) {
        send(3, DownloadManager.getInstance().getTask(packageName, versionCode), 0);
    }

    @Override
    public void setWifiOnlyDownload(String packageName, long versionCode, int onlyWifi) {
        DownloadTask task = DownloadManager.getInstance().getTask(packageName, versionCode);
        if (task != null) {
            task.setOnlyWifi(onlyWifi == 1);
        }
        // Code 2 is sent whether or not the flag changed; with no task found, send drops it.
        send(2, task, 0);
    }

    @Override
    public void pauseDownload(String packageName, long versionCode, int deleteMode) {
        // deleteMode rides in arg1, where the other requests put 0.
        send(4, DownloadManager.getInstance().getTask(packageName, versionCode), deleteMode);
    }

    private void send(int what, DownloadTask task, int arg1) {
        if (task == null) return;
        Message message = handler.obtainMessage(what, task);
        message.arg1 = arg1;
        handler.sendMessage(message);
    }
}
