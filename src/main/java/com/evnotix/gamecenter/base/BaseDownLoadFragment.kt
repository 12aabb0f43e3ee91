/*
 * Base fragment that talks to the download service over AIDL while the fragment is resumed.
 * onResume binds RuntimeService. On connection, the binder becomes a DownloadService proxy, and a
 * Messenger built from getCallbackStub is registered as the service's callback. onPause clears
 * that callback, unbinds and drops the proxy. Download and pause requests from CardCallback go
 * through dispatchDownload and dispatchPause, which reach the service only while the proxy is set.
 */
package com.evnotix.gamecenter.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException

import com.obtezo.gamecenter.common.download.service.RuntimeService

import com.evnotix.gamecenter.download.CardCallback
import core.game.base.download.listener.ListenerHandler as CallbackStub
import core.service.aidl.download.DownloadService
abstract class BaseDownLoadFragment : BaseFragment(), CardCallback {

    /**
     * This is non-null only from onServiceConnected until the next onPause or service disconnect.
     */
    var downloadService: DownloadService? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            downloadService = DownloadService.Stub.asInterface(service)
            // Each connection wraps the subclass's stub in a new Messenger; its binder is what the
            // service uses to call back into this fragment.
            val messenger = Messenger(getCallbackStub())
            try {
                downloadService?.setCallback(messenger.binder)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        // This runs when the service's process goes away; the binding stays until onPause unbinds
        // it.
        override fun onServiceDisconnected(name: ComponentName) {
            downloadService = null
        }

    }

    override fun startDownloadApp(
        pacName: String?,
        appName: String?,
        filePath: String?,
        md5: String?,
        url: String?,
        topicId: String?,
        type: String?,
        verCode: Int,
        appId: Int,
        totalSize: Long,
        dl_calback: String?,
        adcallBack: List<String>?,
        adType: Int,
        imgUrl: String?,
        isOnlyDownloadWifi: Int,
        hot: Int,
        position: Int,
        businessType: Int
    ) {

        // The request goes straight to dispatchDownload; if the service has not connected yet, it
        // is dropped without notice.
        dispatchDownload(
            pacName,
            appName,
            md5,
            url,
            topicId,
            type,
            verCode,
            appId,
            totalSize,
            dl_calback,
            adcallBack,
            adType,
            imgUrl,
            isOnlyDownloadWifi,
            hot,
            position,
            businessType
        )
    }

    /**
     * Returns false both when the service is not connected and when the remote call throws
     * RemoteException.
     */
    override fun downloadPause(pkgName: String?, verCode: Int): Boolean {
        try {
            return dispatchPause(pkgName, verCode)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        return false
    }

    abstract fun getCallbackStub(): CallbackStub

    override fun onPause() {
        try {
            if (downloadService != null) {
                // The callback is cleared before unbinding so the service stops holding this
                // fragment's messenger.
                downloadService?.setCallback(null)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // Each onPause unbinds what the matching onResume bound.
        context?.unbindService(serviceConnection)
        downloadService = null
        super.onPause()
    }

    override fun onResume() {
        // BIND_AUTO_CREATE starts the service if needed. The connection arrives asynchronously, so
        // calls made right after resume can still find downloadService null.
        context?.bindService(
            Intent(context, RuntimeService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        super.onResume()
    }

    /**
     * 转发到APP下载服务的暂停接口
     *
     * @return 服务已启动且调用成功，返回`true`；否则，返回`false`。
     */
    @Throws(RemoteException::class)
    fun dispatchPause(apkId: String?, originId: Int): Boolean {
        var result = false
        // true means the pause call was sent, not that the download actually paused.
        if (downloadService != null) {
            downloadService!!.pauseDownload(apkId, originId)
            result = true
        }
        return result
    }

    /**
     * 转发到APP下载服务的下载接口
     *
     * @return 服务已启动且调用成功，返回`true`；否则，返回`false`。
     */
    @Throws(RemoteException::class)
    fun dispatchDownload(
        pacName: String?,
        appName: String?,
        md5: String?,
        url: String?,
        topicId: String?,
        type: String?,
        verCode: Int,
        appId: Int,
        totalSize: Long,
        dl_calback: String?,
        adcallBack: List<String>?,
        adType: Int,
        imgUrl: String?,
        isOnlyDownloadWifi: Int,
        hot: Int,
        position: Int,
        businessType: Int
    ): Boolean {
        var result = false
        // As in dispatchPause, true only says the request was handed to the service.
        if (downloadService != null) {
            downloadService?.addDownloadApk(
                pacName,
                appName,
                md5,
                url,
                topicId,
                type,
                verCode,
                appId,
                totalSize,
                dl_calback,
                adcallBack,
                adType,
                imgUrl,
                isOnlyDownloadWifi,
                hot,
                position,
                businessType
            )
            result = true
        }
        return result
    }
}
