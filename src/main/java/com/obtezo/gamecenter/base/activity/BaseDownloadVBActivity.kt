/*
 * Binds an activity to RuntimeService while it is resumed and offers helpers that forward download
 * requests to the bound IDownloadService. On connection the service is given a Messenger built on
 * mHandler. onDownloadServiceBind then tells the subclass the service is ready. onPause clears the
 * messenger, unbinds and drops the reference, so the service is usable only between that callback
 * and the next pause. The download and install callbacks are left to subclasses.
 */
package com.obtezo.gamecenter.base.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException

import androidx.viewbinding.ViewBinding

import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.common.download.service.IDownloadService
import com.obtezo.gamecenter.common.download.service.RuntimeService
import com.obtezo.gamecenter.utils.ExternalDownloadUtils

import app.download3.DownloadServiceLauncher
import app.download3.DownloadTask

import download.listener.DownloadHandler
import download.listener.DownloadListener2

import java.util.Observable
import java.util.Observer

/**
 *
 * @Description:     包含RuntimeService和IDownloadService的activity的基类
 *
 */
abstract class BaseDownloadVBActivity<VB : ViewBinding> : BaseTitleVBActivity<VB>(), DownloadListener2, Observer {
    /**
     * Handler built over this activity. It backs the Messenger given to the service, and onDestroy
     * empties it and drops it.
     */
    private var mHandler: DownloadHandler? = DownloadHandler(this)

    var mDownloadService: IDownloadService? = null

    var mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Only a connection to RuntimeService is accepted, and connections to any other
            // component are ignored.
            if (name.className == RuntimeService::class.java.name) {
                mDownloadService = IDownloadService.Stub.asInterface(service)
                val messenger = Messenger(mHandler)
                try {
                    // A RemoteException here is swallowed, so onDownloadServiceBind still runs
                    // even if the messenger was not registered.
                    mDownloadService?.setClientMessenger(messenger.binder)
                } catch (e: RemoteException) {
                }
                onDownloadServiceBind()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // After a disconnect, every helper below returns false until the service connects
            // again.
            mDownloadService = null
        }
    }

    override fun update(observable: Observable?, o: Any?) {}

    abstract override fun onNoEnoughSpace(task: DownloadTask?)

    abstract override fun onFileNotFound(task: DownloadTask?)

    override fun onFileBeDeleted(task: DownloadTask?) {}

    override fun onFileNotMatch(task: DownloadTask?) {}

    override fun onFileNotUsable(task: DownloadTask?) {}

    abstract override fun onSdcardLost(task: DownloadTask?)

    abstract override fun onDownloadHttpError(task: DownloadTask?)

    abstract override fun onDownloadComplete(task: DownloadTask?)

    abstract override fun onDownloadPaused(paramDownloadTask: DownloadTask?)

    abstract override fun onDownloadProgressUpdate(task: DownloadTask?)

    abstract override fun onInstalling(task: DownloadTask?)

    abstract override fun onInstallSuccess(task: DownloadTask?)

    abstract override fun onInstallFailed(task: DownloadTask?)

    abstract override fun onApkDownloading(task: DownloadTask?)

    abstract fun onDownloadServiceBind()

    override fun onResume() {
        // Binding through the application context pairs with the unbind in onPause, which uses the
        // same context and connection.
        applicationContext.bindService(Intent(this, RuntimeService::class.java), mConnection, BIND_AUTO_CREATE)
        super.onResume()
    }

    override fun onPause() {
        try {
            // The messenger is cleared while the service reference is still set, before unbinding
            // drops it.
            mDownloadService?.setClientMessenger(null)
        } catch (ignored: RemoteException) {
        }
        applicationContext.unbindService(mConnection)
        mDownloadService = null
        super.onPause()
    }

    override fun onDestroy() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        super.onDestroy()
    }

    @Throws(RemoteException::class)
    fun addDownloadApk(bean: DownloadInfoBean?): Boolean {
        // Returns true once the request has been passed to the bound service, and false when none
        // is bound. A RemoteException from the call reaches the caller.
        mDownloadService?.let {
            it.addDownload(bean)
            return true
        }
        return false
    }

    @Throws(RemoteException::class)
    open fun startDownloadApk(key: String?, id: Long, type: Int): Boolean {
        mDownloadService?.let {
            it.setWifiOnlyDownload(key, id, type)
            return true
        }
        return false
    }

    @Throws(RemoteException::class)
    open fun cancelDownloadApk(key: String?, id: Long, type: Int): Boolean {
        try {
            // The task lookup and event report are best-effort: any exception is swallowed, so the
            // service call below still runs.
            val task = DownloadServiceLauncher.getDownloadTask(this, key, id)
            ExternalDownloadUtils.processEventInfo(task, true)
        } catch (e: Exception) {
        }
        mDownloadService?.let {
            it.pauseDownload(key, id, type)
            return true
        }
        return false
    }

    @Throws(RemoteException::class)
    fun pauseDownloadApk(key: String?, id: Long): Boolean {
        mDownloadService?.let {
            it.deleteDownload(key, id)
            return true
        }
        return false
    }

    companion object{
        const val TAG: String = "DownloadTabBaseActivity"
    }
}
