/*
 * Activity that lists download entries from DownloadCenterViewModel in a RecyclerView and acts as
 * the DownloadListManagement callback target for download events. The view model's downloadList
 * LiveData drives the adapter, and onResume reloads it each time the screen returns. The
 * single-delete and delete-all dialogs first ask mDownloadService to cancel the downloads, then
 * tell the view model to drop the entries. Download-service events are forwarded to view-model
 * methods, and a toast is added for the error cases.
 */
package com.evnotix.gamecenter.ui.download

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.SimpleItemAnimator
import lib.kit.app.common.ext.helper.setupBack as setBackButtonDrawable
import lib.kit.app.common.ext.helper.setTitleText as setCenterTitle
import lib.kit.core.common.ext.util.setEmptyView
import com.download.core.listener.manage.DownloadListManagement
import common.app.core.download.model.DownloadEventInfo
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.DownLoadActivity
import com.evnotix.gamecenter.base.listener.EmptyViewProvider
import com.evnotix.gamecenter.databinding.ActivityDownloadCenterBinding
import com.evnotix.gamecenter.ui.download.bean.DownloadCenterBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadCenterActivity : DownLoadActivity(), DownloadListManagement {

    private lateinit var downloadCenterAdapter: DownloadCenterAdapter

    private var actionBar: ActionBar? = null

    override fun onDownloadServiceBind() {

    }

    private val viewModel: DownloadCenterViewModel by viewModels()

    private val binding by binding<ActivityDownloadCenterBinding>(R.layout.activity_download_center)

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "INVISIBLE_SETTER")
    override fun initView() {
        // The action-bar menu text view is looked up in the custom view by a fixed resource id,
        // and tapping it opens the delete-all dialog.
        supportActionBar?.let { bar ->
            bar.setBackButtonDrawable(this)
            bar.setCenterTitle(resources.getString(R.string.action_bar_download_center))
            // Menu text in the action bar's custom view that opens the delete-all dialog
            val menuTitle = resources.getString(R.string.menu_delete_all_download_item)
            val menuView = bar.customView?.findViewById<TextView>(2131231717)
            menuView?.text = menuTitle
            menuView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            menuView?.visibility = View.VISIBLE
            menuView?.setOnClickListener {
                downloadDeleteAll()
            }
        }
        actionBar = supportActionBar
        actionBar?.show()

        downloadCenterAdapter = DownloadCenterAdapter(this, this)
        downloadCenterAdapter.isUseEmpty = true
        downloadCenterAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = downloadCenterAdapter.getItem(position)
        }
        binding.recyclerView.adapter = downloadCenterAdapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Every emission replaces the adapter's data with the new list and enables the menu only
        // when the list is non-empty. It shows the empty view when needed and then redraws all
        // rows. For example, an empty list disables the menu and shows DOWNLOAD_LIST_EMPTY.
        viewModel.downloadList.observe(this) {
            downloadCenterAdapter.data = it as MutableList<DownloadCenterBean>
            val isEmpty = it.isEmpty()
            actionBar?.let { bar ->
                val menuView = bar.customView?.findViewById<TextView>(2131231717)
                menuView?.isEnabled = !isEmpty
            }
            if (isEmpty) {
                downloadCenterAdapter.setEmptyView(EmptyViewProvider.EMPTY.DOWNLOAD_LIST_EMPTY)
            }
            downloadCenterAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
    }

    /**
     * Reloads on every resume, so changes made while another screen was in front appear here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadDownloadList()
    }

    /**
     * Returns false only when the service call throws. A null mDownloadService skips the call and
     * still returns true.
     */
    override fun cancelDownload(
        name: String?,
        pkgName: String?,
        type: Int,
        apkPath: String?,
        verCode: Int
    ): Boolean {
        try {
            mDownloadService?.cancelDownload(pkgName, verCode)
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    /**
     * The dialog is shown and true is returned at once, whatever the user chooses. onSizeClick is
     * null, so a sizeView press only dismisses.
     */
    override fun showDeleteSingleDialog(downloadInfo: DownloadEventInfo?, delFile: Boolean): Boolean {
        DeleteSingleDownloadItemDialog.create(downloadInfo, onDeleteListener = {
            if (downloadInfo == null) return@create
            try {
                // The third argument is 1 when delFile is true and 2 otherwise. Because both calls
                // share one try, an exception from cancelDownload skips removeAppAndGetName and is
                // dropped.
                val downloadService = mDownloadService
                downloadService?.cancelDownload(
                    downloadInfo.pkgName,
                    downloadInfo.verCode,
                    if (delFile) 1 else 2
                )
                viewModel.removeAppAndGetName(downloadInfo.pkgName, downloadInfo.verCode)
            } catch (e: Throwable) {

            }
        }, onSizeClick = null).show(supportFragmentManager, "DeleteSingleDownloadApp")

        return true
    }

    fun downloadDeleteAll() {
        // The lambda passed as the first argument of create holds the whole delete-all work.
        DeleteAllDownloadItemDialog.create({
            // Runs on GlobalScope with the IO dispatcher, so the loop is not tied to the
            // activity's lifecycle. Each cancel sits in its own try, so one failing entry does not
            // stop the rest. clearAll runs after the loop finishes.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    for (bean in downloadCenterAdapter.data) {
                        try {
                            val downloadService = mDownloadService
                            downloadService?.cancelDownload(
                                bean.downloadEventInfo.pkgName,
                                bean.downloadEventInfo.verCode,
                                if (true) 1 else 2
                            )
                        } catch (e: Throwable) {
                        }
                    }
                    viewModel.clearAll()
                }
            }

        }, null).show(supportFragmentManager, "DeleteAllDownloadApp")
    }

    //region downloadInfo related
    override fun downloadPause(pkgName: String?, verCode: Int): Boolean {
        // Pauses through the base class, then marks the entry paused in the view model. The method
        // always returns false.
        pauseDownloadApk(pkgName, verCode)
        viewModel.markPaused(pkgName, verCode)
        return false
    }

    /**
     * The http-error, lost-sdcard and low-space callbacks each show a short toast and then pass
     * the event to applyDownloadEvent.
     */
    override fun onDownloadHttpError(downloadInfo: DownloadEventInfo?) {
        Toast.makeText(this, resources.getString(R.string.apk_download_error), Toast.LENGTH_SHORT).show()
        viewModel.applyDownloadEvent(downloadInfo)
    }

    override fun onSdcardLost(downloadInfo: DownloadEventInfo?) {
        Toast.makeText(this, resources.getString(R.string.sdcard_lost), Toast.LENGTH_SHORT).show()
        viewModel.applyDownloadEvent(downloadInfo)
    }

    override fun onNoEnoughSpace(downloadInfo: DownloadEventInfo?) {
        Toast.makeText(this, resources.getString(R.string.space_not_enough), Toast.LENGTH_SHORT).show()
        viewModel.applyDownloadEvent(downloadInfo)
    }

    override fun onFileBeDeleted(downloadInfo: DownloadEventInfo?) {

    }

    override fun onFileNotFound(downloadInfo: DownloadEventInfo?) {
        viewModel.onResume()
    }

    override fun onFileNotUsable(downloadInfo: DownloadEventInfo?) {
        viewModel.applyDownloadEvent(downloadInfo)
    }

    override fun onFileNotMatch(downloadInfo: DownloadEventInfo?) {

    }

    override fun onInstalling(downloadInfo: DownloadEventInfo?) {
        viewModel.onDestroy()
    }

    /**
     * A successful install removes the entry through removeDownloadEvent.
     */
    override fun onInstallSuccess(downloadInfo: DownloadEventInfo?) {
        viewModel.removeDownloadEvent(downloadInfo)
    }

    override fun onInstallFailed(downloadInfo: DownloadEventInfo?) {
        viewModel.onPause()
    }

    /**
     * Paused events go to updateDownloadEvent, while downloading, progress and the error events go
     * to applyDownloadEvent.
     */
    override fun onDownloadPaused(downloadInfo: DownloadEventInfo?) {
        viewModel.updateDownloadEvent(downloadInfo)
    }

    override fun onApkDownloading(downloadInfo: DownloadEventInfo?) {
        viewModel.applyDownloadEvent(downloadInfo)
    }

    /**
     * A finished download only marks the entry's file as existing through markFileExists.
     */
    override fun onDownloadComplete(downloadInfo: DownloadEventInfo?) {
        viewModel.markFileExists(downloadInfo)
    }

    override fun onDownloadProgressUpdate(downloadInfo: DownloadEventInfo?) {
        viewModel.applyDownloadEvent(downloadInfo)
    }
    //endregion
}
