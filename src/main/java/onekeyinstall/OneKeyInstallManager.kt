/*
 * Runs the one-key install flow. showIfNeeded fetches recommended apps once per instance through
 * OneKeyViewModel and opens OneKeyActivity with the response when it has apps. On that page,
 * calculateTotalSize adds up the sizes of the chosen apps, and startInstall turns each chosen app
 * into a DownloadInfoBean with its scene list as JSON and hands it to the remote download service.
 */
package onekeyinstall

import android.content.Intent
import android.os.RemoteException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.onekey.IOneKeyDownloadService
import com.google.gson.Gson
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.module.onekey.OneKeyActivity
import com.obtezo.gamecenter.module.onekey.data.AppInfoOneKeyBto
import com.obtezo.gamecenter.module.onekey.model.OneKeyViewModel
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GetOneKeyAppInfoResp

/**
 * 一键安装：首页启动时拉取装机推荐（101145），有内容就打开一键安装页；在该页里统计所选应用的大小，
 * 并为每个所选应用发起下载。
 */
class OneKeyInstallManager {
    /**
     * Set before the request is made, so a failed or empty response still blocks any repeat
     * request from this instance.
     */
    private var requested = false

    /**
     * 每个实例只请求一次；应答里有模块时打开 OneKeyActivity。
     */
    fun showIfNeeded(activity: FragmentActivity, owner: LifecycleOwner) {
        if (requested) return
        requested = true
        val viewModel = ViewModelProvider(activity)[OneKeyViewModel::class.java]
        // The first three handlers do nothing; the fourth passes the response to openOneKeyPage.
        // Observing with owner stops delivery once owner is destroyed.
        viewModel.result.observe(owner, BaseObserver.handleResult(
            { },
            { },
            { },
            { resp -> openOneKeyPage(activity, resp) }
        ))
        viewModel.getOneKeyAppInfo()
    }

    private fun openOneKeyPage(activity: FragmentActivity, resp: GetOneKeyAppInfoResp?) {
        // A null response, a non-zero errorCode or an empty app list opens nothing.
        if (resp == null || resp.errorCode != 0 || resp.appInfoList.isNullOrEmpty()) return
        // The response may arrive after the activity is closing; in that case no page is started.
        if (activity.isFinishing || activity.isDestroyed) return
        val intent = Intent(activity, OneKeyActivity::class.java)
        intent.putExtra(OneKeyActivity.ONE_KEY_APP_DATA, resp)
        activity.startActivity(intent)
    }

    fun calculateTotalSize(apps: List<AppInfoOneKeyBto>): Long {
        var total = 0L
        for (app in apps) {
            // For example, sizes 1000 and 2500 give 3500; an empty list gives 0.
            total += app.fileSize
        }
        return total
    }

    /**
     * onlyWifi 为 1 时只在 Wi-Fi 下下载。每个应用带上它在列表里的来源场景。
     */
    fun startInstall(
        apps: List<AppInfoOneKeyBto>,
        sceneMap: HashMap<AppInfoOneKeyBto, ArrayList<SceneInfo>>?,
        onlyWifi: Int,
        listener: IOneKeyDownloadService
    ) {
        for (app in apps) {
            val bean = DownloadInfoBean()
            bean.packageName = app.packageName
            bean.appName = app.apkName
            bean.md5 = app.md5
            bean.downloadUrl = app.downUrl
            bean.versionCode = app.versionCode
            bean.appId = app.apkId
            bean.totalSize = app.fileSize
            bean.imgUrl = app.iconUrl
            bean.setIsOnlyDownloadWifi(onlyWifi)
            bean.trackData = app.trackData
            // Looked up by the app object as a HashMap key. With no map, or no entry for the app,
            // the scene is "[]".
            bean.scene = Gson().toJson(sceneMap?.get(app) ?: ArrayList<SceneInfo>())
            try {
                // A failed remote call is skipped, and the loop goes on with the next app.
                listener.oneKeyDownload(bean, bean.scene)
            } catch (e: RemoteException) {
            }
        }
    }
}
