/*
 * Binds to RuntimeService while the activity is resumed and forwards download commands to its
 * DownloadService binder interface. On connection it wraps the binder and registers a Messenger
 * around a DownloadHandler as the callback, then calls onDownloadServiceBind. DownloadHandler
 * turns message 1 into onApkDownloading on this activity. onPause clears the callback, unbinds and
 * drops the service reference, so add and pause calls return false until the next bind.
 */
package com.evnotix.gamecenter.base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.obtezo.gamecenter.common.download.service.RuntimeService
import core.service.aidl.download.DownloadService
import com.evnotix.gamecenter.download.CardCallback
import core.game.base.download.listener.DownloadListener
import core.game.base.download.listener.ListenerHandler
import common.app.core.download.model.DownloadEventInfo

abstract class DownLoadActivity : BaseActivity(), CardCallback, DownloadListener {

    /**
     * This is set in onServiceConnected and cleared in onServiceDisconnected and onPause; the
     * command methods check it before calling.
     */
    var mDownloadService: DownloadService? = null
    private var mConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            this@DownLoadActivity.mDownloadService = DownloadService.Stub.asInterface(service)
            // Reading mHandler builds a new DownloadHandler, so this Messenger gets its own
            // handler with this activity as listener.
            val messenger = Messenger(this@DownLoadActivity.mHandler)
            try {
                this@DownLoadActivity.mDownloadService?.setCallback(messenger.binder)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            // This runs even when setCallback threw a RemoteException, once the service reference
            // is set.
            this@DownLoadActivity.onDownloadServiceBind()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the reference is cleared here; the binding itself stays until onPause unbinds.
            this@DownLoadActivity.mDownloadService = null
        }
    }

    /**
     * This is a getter, not a stored field, so each access constructs a fresh handler.
     */
    val mHandler: DownloadHandler
        get() = DownloadHandler(this)

    class DownloadHandler(downloadListener: DownloadListener?) :
        ListenerHandler(downloadListener) {

        override fun handleMessage(msg: Message) {
            // When the listener reference returns null, the message is dropped and super is not
            // called.
            if (this.listenerRef.get() != null) {
                val what = msg.what
                // msg.obj is cast to String for every what value, before the when chooses a
                // branch.
                val b1 = DownloadEventInfo(msg.obj as String)
                when (what) {
                    // 1 表示下载中
                    1 -> {
                        (this.listenerRef.get() as DownloadListener).onApkDownloading(b1)
                        // super still runs after the callback, so ListenerHandler's own handling
                        // also applies to message 1.
                        super.handleMessage(msg)
                    }
                    else -> {
                        super.handleMessage(msg)
                    }
                }
            }
        }
    }

    override fun startDownloadApp(
        pacName: String?, appName: String?, filePath: String?,
        md5: String?, url: String?, topicId: String?,
        type: String?, verCode: Int,
        appId: Int, totalSize: Long, dl_calback: String?,
        adcallBack: List<String?>?, adType: Int, imgUrl: String?,
        isOnlyDownloadWifi: Int, hot: Int, position: Int,
        businessType: Int
    ) {
        // filePath is not forwarded and the Boolean result is discarded; a RemoteException is not
        // caught here and reaches the caller.
        addDownloadApkWithoutNotify(
            pacName, appName, md5, url, topicId, type, verCode, appId, totalSize, dl_calback,
            adcallBack, adType, imgUrl, isOnlyDownloadWifi, hot, position, businessType
        )
    }

    abstract fun onDownloadServiceBind()

    @Throws(RemoteException::class)
    fun addDownloadApkWithoutNotify(
        pkgName: String?, appName: String?, md5: String?, url: String?,
        topicId: String?, flag: String?, verCode: Int, appId: Int, totalSize: Long,
        dl_calback: String?, adCallBack: List<String?>?, adType: Int, imgUrl: String?,
        isOnlyDownloadWifi: Int, hot: Int, position: Int, businessType: Int
    ): Boolean {
        // When unbound this returns false without queuing; a RemoteException from the remote call
        // propagates to the caller.
        if (this.mDownloadService != null) {
            this.mDownloadService?.addDownloadApk(
                pkgName, appName, md5, url, topicId, flag,
                verCode, appId, totalSize, dl_calback, adCallBack, adType, imgUrl,
                isOnlyDownloadWifi, hot, position, businessType
            )
            return true
        }
        return false
    }

    @Throws(RemoteException::class)
    fun pauseDownloadApk(pkgName: String?, verCode: Int): Boolean {
        if (this.mDownloadService != null) {
            this.mDownloadService!!.pauseDownload(pkgName, verCode)
            return true
        }
        return false
    }

    /**
     * This wraps pauseDownloadApk so that a RemoteException yields false instead of escaping.
     */
    override fun downloadPause(pkgName: String?, verCode: Int): Boolean {
        try {
            return pauseDownloadApk(pkgName, verCode)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        return false
    }


    override fun onPause() {
        try {
            if (mDownloadService != null) {
                // The callback is cleared before unbinding so the service holds no Messenger
                // pointing at this activity.
                this.mDownloadService?.setCallback(null)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        unbindService(this.mConnection)
        // Cleared here because Android does not call onServiceDisconnected after a
        // client-initiated unbind.
        mDownloadService = null
        super.onPause()
    }

    override fun onResume() {
        // Binding in onResume and unbinding in onPause limits the connection to the resumed
        // period; BIND_AUTO_CREATE creates the service if it is not running.
        bindService(
            Intent(this, RuntimeService::class.java),
            this.mConnection,
            BIND_AUTO_CREATE
        )
        super.onResume()
    }

    /**
     * This does nothing here; subclasses may override it.
     */
    open fun startIconAnimation(pacName: String?, versionCode: Int, drawable: Drawable?, fromX: Int, fromY: Int){}

}
