package com.evnotix.gamecenter.ui.manage.update

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.SimpleItemAnimator

import lib.kit.core.common.ext.util.setEmptyView as emptyState
import lib.kit.app.common.ext.helper.setupBack as initActionBar
import lib.kit.app.common.ext.helper.setTitleText as setTitilText
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.DownLoadActivity
import com.evnotix.gamecenter.base.listener.EmptyViewProvider
import com.evnotix.gamecenter.base.resp.App
import com.evnotix.gamecenter.base.resp.AppInfo
import com.evnotix.gamecenter.databinding.ActivityGameUpdateBinding
import com.evnotix.gamecenter.download.CardCallback
import common.app.core.download.model.DownloadEventInfo
import com.evnotix.gamecenter.download.util.AccessibilityUtil
import com.evnotix.gamecenter.ui.manage.adapter.GameUpdateAdapter
import com.evnotix.gamecenter.util.FileSizeUtil
import com.evnotix.gamecenter.util.UIHelper
import lib.app.core.module.manage.data.UpdateManager

/**
 * Shows the games that have updates and a one-key update button. Download events redraw single
 * rows, and install success reloads the whole list.
 */
class GameUpdateActivity : DownLoadActivity(), View.OnClickListener, CardCallback {
    private val binding by binding<ActivityGameUpdateBinding>(R.layout.activity_game_update)

    private val adapter by lazy { GameUpdateAdapter() }

    var updateList: ArrayList<App>? = null

    private var updateAll = false



    @SuppressLint("SetTextI18n")
    private fun refreshUpdateButton() {
        try {
            // The cast expects adapter.data to be an ArrayList. Any exception in this block is
            // swallowed and leaves the button as it was.
            val apps: ArrayList<App> = adapter.data as ArrayList<App>
            UpdateManager.saveDownloadList(apps)
            val list = UpdateManager.getDownloadList()
            // A null or empty download list hides the button entirely.
            if (list != null && list.size>0) {
                var total = 0L
                var downLoading = 0
                for (i in list.indices) {
                    total += list[i].fileSize
                    // The label sums every entry's size, but the button is enabled only while at
                    // least one entry is still updatable. Sizes 10 MB, 20 MB and 5 MB show 35 MB
                    // even if only one entry can still update.
                    if (list[i].packageName?.let { UpdateManager.isUpdatable(it, list[i].versionCode) }!!){
                        downLoading++
                    }
                }
                Log.e("ls_update",downLoading.toString())
                binding.titleText.run {
                    visibility = View.VISIBLE
                    isEnabled = downLoading != 0
                    text = "一键更新(${FileSizeUtil.formatSize(total, false)})"
                }
            } else {
                binding.titleText.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    @Suppress("INVISIBLE_SETTER")
    private fun refreshList() {
        // If updateList is set, it replaces the stored app list before the adapter reads it back.
        updateList?.let { unList ->
            UpdateManager.saveAppList(unList)
        }
        adapter.data = UpdateManager.getAppList()!!
        adapter.emptyState(EmptyViewProvider.EMPTY.GAMEUPDATE_LIST_EMPTY)
        adapter.notifyDataSetChanged()
        refreshUpdateButton()
    }

    private fun startUpdateAll() {
        val type = AccessibilityUtil.checkAccessibility(this)
        // A result of -1 only shows a tip. The downloads below are still queued.
        if (type == -1) {
            Toast.makeText(this, R.string.accessibility_setting_tip, Toast.LENGTH_SHORT)
                .show()
        }
        if (binding.titleText != null) {
            if (binding.titleText.visibility == View.VISIBLE) {
                // The button stays disabled until refreshUpdateButton enables it again, so a
                // second tap cannot queue the same list twice.
                binding.titleText.isEnabled = false
            }
        }
        val apps: ArrayList<App> = adapter.data as ArrayList<App>
        UpdateManager.saveDownloadList(apps)
        val list = UpdateManager.getDownloadList()!!
        for (i in list.indices) {
            val item = list[i]
            Log.e("ls_update", item.apkName + "开始下载")
            // i is passed as the position. refreshItem treats an event's position as an adapter
            // index and checks the package name first, so a mismatch only skips the redraw.
            startDownloadApp(
                item.packageName,
                item.apkName,
                null,
                item.fileMd5,
                item.downloadUrl,
                null, null,
                item.versionCode,
                item.apkId,
                item.fileSize,
                null,
                null,
                item.resType,
                item.icon,
                1,
                item.hot,
                i,
                item.isBusiness
            )
            adapter.notifyDataSetChanged()
        }
    }

    override fun downloadPause(pkgName: String?, verCode: Int): Boolean {
        try {
            // A RemoteException makes this report false, meaning not paused.
            return pauseDownloadApk(pkgName, verCode)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        return false
    }

    override fun initData() {
        adapter.setDownloadCallBack(this, AdapterCallback(this))
    }

    override fun initView() {
        // The update_all extra defers the one-key update until the download service binds.
        updateAll = intent.getBooleanExtra("update_all", false)
        supportActionBar?.show()
        supportActionBar?.run {
            initActionBar(this@GameUpdateActivity)
            setTitilText(resources.getString(R.string.update_title))
        }
        binding.updateList.adapter = adapter
        (binding.updateList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.titleText.run {
            setOnClickListener(this@GameUpdateActivity)
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position]?.run {
                val app = AppInfo(
                    appId,
                    packageName,
                    hot,
                    apkId,
                    summary,
                    featuresImage,
                    developer,
                    resType,
                )
                app.appName = appName
                app.icon = icon
                app.version = version
                app.versionCode = versionCode
                app.sizeBytesTotal = fileSize
                app.downloadUrl = downloadUrl
                app.fileMd5 = fileMd5
                app.intro = content
                app.updateInfo = updateInfo
                // The detail screen reports its downloads back through this activity.
                app.cardCallback = this@GameUpdateActivity
                app.refPath = "更新页面开始下载"
                UIHelper.startToDetail(this@GameUpdateActivity, app)

            }
        }
    }

    override fun onClick(v: View?) {
        startUpdateAll()
    }

    override fun onDownloadComplete(info: DownloadEventInfo?) {
        refreshItem(info)
        refreshUpdateButton()
    }

    override fun onDownloadHttpError(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onDownloadPaused(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onDownloadProgressUpdate(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onDownloadServiceBind() {
        // The flag is cleared after the first bind, so a later rebind does not queue everything
        // again.
        if (updateAll) {
            startUpdateAll()
        }
        updateAll = false
    }

    override fun onFileNotFound(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onFileNotMatch(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onFileNotUsable(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onInstallFailed(info: DownloadEventInfo?) {
    }

    override fun onInstallSuccess(info: DownloadEventInfo?) {
        Log.e("ls_install",info!!.appName+"在游戏更新页面安装成功")
        refreshList()
    }

    override fun onInstalling(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This only takes effect on the next onDownloadServiceBind, not immediately.
        updateAll = intent.getBooleanExtra("update_all", false)
    }

    override fun onNoEnoughSpace(info: DownloadEventInfo?) {
        refreshItem(info)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list and the button on every return, so installs made elsewhere are
        // reflected.
        refreshList()
    }

    override fun onSdcardLost(info: DownloadEventInfo?) {
        refreshItem(info)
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
        try {
            // If this throws a RemoteException, the trace is printed and the app is not queued.
            addDownloadApkWithoutNotify(
                pacName, appName, md5, url, topicId, type, verCode, appId, totalSize, dl_calback,
                adcallBack, adType, imgUrl, isOnlyDownloadWifi, hot, position, businessType
            )
        } catch (e: RemoteException) {
            e!!.printStackTrace()
        }
    }

    override fun startIconAnimation(
        pacName: String?,
        versionCode: Int,
        drawable: Drawable?,
        fromX: Int,
        fromY: Int
    ) {
    }


    override fun onApkDownloading(info: DownloadEventInfo?) {}

    override fun onFileBeDeleted(info: DownloadEventInfo?) {}

    private fun refreshItem(info: DownloadEventInfo?) {
        // Null events are ignored. An out-of-range position throws inside getItem and is
        // swallowed.
        info ?: return
        try {
            val data = adapter.getItem(info.position)
            // The package check keeps a stale position from redrawing a row that now holds another
            // app.
            if (data?.packageName.equals(info.packageName)) {
                adapter.notifyItemChanged(info.position)
            }
        } catch (e: Exception) {
        }
    }

    class AdapterCallback(private val activity: GameUpdateActivity) :
        GameUpdateAdapter.DownloadButtonListener

}
