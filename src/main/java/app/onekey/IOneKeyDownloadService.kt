/*
 * checkData receives the current selection. oneKeyDownload carries one app's download info and a
 * scene label, and may throw RemoteException.
 */
package app.onekey

import android.os.RemoteException
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.module.onekey.data.AppInfoOneKeyBto

/**
 * 一键安装页与其列表之间的回调：勾选变化后检查所选应用，逐个应用发起下载。
 */
interface IOneKeyDownloadService {
    fun checkData(appInfo: List<AppInfoOneKeyBto>)

    @Throws(RemoteException::class)
    fun oneKeyDownload(downloadInfoBean: DownloadInfoBean, scene: String)
}
