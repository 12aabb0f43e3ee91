/*
 * Binds download-center rows to item_app_download views and turns taps into download actions.
 * convert gives each row its bean, a popup menu on the more icon whose delete entry calls
 * deleteDownload, and, when a DownloadCallback was supplied, a DownloadClickListener on the
 * download button. That listener drops rapid repeat taps and then branches on the event status to
 * continue, pause, open, install or re-download. Both callbacks are held through WeakReference, so
 * once the owner is collected, calls through them do nothing.
 */
package com.evnotix.gamecenter.ui.download

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.BaseMultiItemRecyclerAdapter
import com.evnotix.gamecenter.databinding.ItemAppDownloadBinding
import com.evnotix.gamecenter.download.service.AppAccessibilityService
import com.evnotix.gamecenter.ui.download.bean.DownloadCenterBean
import com.evnotix.gamecenter.download.CardCallback
import market.app.main.download.util.ClickEventStatistics
import market.app.main.download.util.MarketUtils
import com.download.core.listener.manage.DownloadListManagement as DownloadCallback
import market.sdk.userdown.core.event.api.UserDownSDK
import java.lang.ref.WeakReference

class DownloadCenterAdapter: BaseMultiItemRecyclerAdapter<DownloadCenterBean, BaseDataBindingHolder<ViewDataBinding>>() {

    private var mCallBack: WeakReference<CardCallback>? = null

    /**
     * Only this callback is read in the shown code; it stays null when the no-argument constructor
     * is used, and then neither the delete entry nor the download button does anything.
     */
    private var mCallBack2: WeakReference<DownloadCallback>? = null

    constructor(callBack: CardCallback, callBack2: DownloadCallback) : this() {
        mCallBack = WeakReference(callBack)
        mCallBack2 = WeakReference(callBack2)
    }

    init {
        // Rows whose item type is 510 inflate this layout; convert binds only when the resulting
        // binding is an ItemAppDownloadBinding.
        addItemType(510, R.layout.item_app_download)
    }

    private fun popAppFromDownloadListMenu(
        bean: DownloadCenterBean,
        v: View
    ) {
        val popupMenu = PopupMenu(
            context,
            v
        )
        popupMenu.gravity = Gravity.END
        popupMenu.menuInflater.inflate(
            R.menu.download_applist_menu,
            popupMenu.menu
        )
        // The listener returns true for every item, so any tap counts as handled, but only
        // menu_del acts: it asks the callback to delete the row's download, passing true.
        popupMenu.setOnMenuItemClickListener { item ->
            if (item?.itemId == R.id.menu_del) {
                mCallBack2?.get()?.deleteDownload(
                    bean.downloadEventInfo,
                    true
                )
            }
            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: DownloadCenterBean) {
        val dataBinding = holder.dataBinding
        if (dataBinding is ItemAppDownloadBinding) {
            val itemBinding = dataBinding
            itemBinding.setItem(item)
            // A new listener is set on every bind, so recycled views never keep the menu of a
            // previous row.
            itemBinding.ivMore.setOnClickListener {
                popAppFromDownloadListMenu(
                    item,
                    it
                )
            }
            // A fresh DownloadClickListener is created per bind, so its debounce timer starts
            // again whenever the row is rebound.
            mCallBack2?.let {
                itemBinding.btnDownload.setOnClickListener(
                    DownloadClickListener(
                        item,
                        it
                    )
                )
            }
            // Applies the bound item now instead of on the next frame, so the row shows the new
            // data before it is drawn.
            itemBinding.executePendingBindings()
        }
    }

    /**
     * Handles taps on the download button for one bean, choosing the action from its download
     * status.
     */
    class DownloadClickListener(
        private val bean: DownloadCenterBean?,
        private val callback: WeakReference<DownloadCallback>
    ) : View.OnClickListener {

        /**
         * Starts at 0, so the first tap always passes the debounce check.
         */
        private var lastClickTime: Long = 0
        private var context: Context = ZYApp.getContext()

        override fun onClick(v: View) {
            val time = System.currentTimeMillis()
            // ignore repeated clicks within 0.7 seconds
            val t = (time - lastClickTime) / 1000f
            // For example, taps at 10000 ms and 10500 ms give 0.5, so the second is ignored;
            // lastClickTime is not updated for an ignored tap, so a tap at 10800 ms gives 0.8 and
            // goes through.
            if (t < 0.7) {
                return
            }
            lastClickTime = time
            // Besides stopping on a missing bean or event, this return lets the status-4 branch
            // use bean without a null check.
            val eventInfo = bean?.downloadEventInfo ?: return
            when (eventInfo.status) {
                // Status 2: before resuming, requires a non-empty SD path and a checkAvailable
                // result other than -1, showing a toast and stopping at whichever check fails
                // first.
                2 -> {
                    val name = eventInfo.appName
                    val pkgName = eventInfo.pkgName
                    val id = eventInfo.id
                    val source = eventInfo.channel
                    if (MarketUtils.FileManage.getSDPath().isEmpty()) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.access_path_content_desc_install_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (MarketUtils.checkAvailable(context) == -1) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.access_install_phone_set_access_continue_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // The numeric id is sent as a string.
                    callback.get()?.downloadContinue(
                        name,
                        pkgName,
                        eventInfo.adType,
                        "$id",
                        source
                    )
                }
                // 下载中
                1,
                0 -> {
                    val pkgName = eventInfo.pkgName
                    val verCode = eventInfo.verCode
                    callback.get()?.downloadPause(pkgName, verCode)
                }
                // Status 4: the checks run in order, so a row marked installing ignores the tap
                // and one marked installed opens the app before any storage or file check is made.
                4 -> {
                    val pkgName = eventInfo.pkgName
                    val source = eventInfo.channel
                    val sdPath = MarketUtils.FileManage.getSDPath()
                    if (bean.displayInstalling) return
                    if (bean.displayInstalled) {
                        MarketUtils.openApp(context, pkgName)
                        return
                    }
                    if (sdPath.isEmpty()) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.access_path_content_desc_install_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    val filePath = eventInfo.apkFile.absolutePath
                    if (filePath.isEmpty()) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.download_app_apk_not_found),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val apkFile = eventInfo.apkFile
                    // When the APK is present the tap is reported, the accessibility service's
                    // installing flag is cleared and the SDK installs it; when the file is gone
                    // the download is continued again with the same arguments as in status 2.
                    if (apkFile.exists()) {
                        ClickEventStatistics.getInstance().reportInstallClick(eventInfo)
                        AppAccessibilityService.installing = false
                        UserDownSDK.installApk(context, eventInfo)
                    } else {
                        callback.get()?.downloadContinue(
                            eventInfo.appName,
                            pkgName,
                            eventInfo.adType,
                            "${eventInfo.id}",
                            source
                        )
                    }
                }
            }
        }
    }
}
