/*
 * Shows the signed-in user's wish list in a RecyclerView and lets them open an item's detail page,
 * add wishes, or switch into a batch-delete mode with per-item checkboxes and select-all. initView
 * builds the view model, popup menu, adapter and click handlers, and initData starts the first
 * load and observes two LiveData streams, one for loading the list and one for deleting from it.
 * Their loading, error and success callbacks toggle the frameWishLayout overlay and the loading
 * and empty layouts. The batchMode flag decides whether an item tap toggles selection or opens
 * details, and whether back exits the mode or leaves the page. Download-service callbacks all
 * redraw only the rows whose app package matches, and a successful delete exits batch mode,
 * empties the adapter and refetches the list.
 */
package com.obtezo.gamecenter.module.mine.wishlist

import android.content.Intent
import android.os.RemoteException
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ActivityWishListBinding
import com.obtezo.gamecenter.module.basic.BasicModeActivity
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.BaseInfo
import com.obtezo.gamecenter.network.response.WishListBean
import com.obtezo.gamecenter.network.response.WishListResp
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.DebouncedClickListener
import com.obtezo.gamecenter.utils.DensityUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ToastUtils
import com.obtezo.gamecenter.widgets.CustomDecoration
import com.evnotix.gamecenter.R
import app.download3.DownloadTask
import exposure.ItemExposureHelper
import exposure.ItemExposureTracker
import app.download.DownloadActionListener
import login.LoginCallback

/**
 * 我的->心愿列表页面
 */
class WishListActivity : BaseDownloadVBActivity<ActivityWishListBinding>(), DownloadActionListener, View.OnClickListener {

    private val tag: String = "WishListActivity : "
    private var viewModel: WishListViewModel? = null
    /**
     * Created on first access, which happens in initView after construction, so scenes (declared
     * further down) is already filled. Both leading arguments are this activity, since the lambda
     * has no receiver of its own.
     */
    private val adapter by lazy {
        WishListAdapter(this@WishListActivity, this, scenes)
    }
    /**
     * Assigned at the end of initView; the ItemExposureHelper built from it is not kept in a
     * field.
     */
    private lateinit var touchHelper: ItemExposureTracker
    /**
     * True only while the batch-delete bars are shown; item taps and the back button branch on it.
     */
    private var batchMode = false
    private var popupMenu: WishDelMenuPopup? = null

    /**
     * 场景信息，传给列表适配器和详情页
     */
    private val scenes = ArrayList<SceneInfo>().apply {
        add(SceneInfo().apply {
            scene = "心愿单"
            sceneId = "-1"
            sceneIndex = -1
            sceneType = "title_1"
        })
    }

    override fun getActivityTitle(): String {
        return resources.getString(R.string.wish_list)
    }

    override fun onDownloadServiceBind() {}

    override fun initView() {
        super.initView()

        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(this@WishListActivity).get(WishListViewModel::class.java)
        // The activity itself is passed as deleteListener; onClick's menu_delete_wish branch
        // dismisses this popup and then enters batch mode.
        popupMenu = WishDelMenuPopup(
            context = this@WishListActivity,
            xOffset = DensityUtils.dpToPx(this@WishListActivity, 24f),
            gravity = Gravity.START or Gravity.TOP,
            deleteListener = this@WishListActivity
        )

        binding.apply {
            wishListRecyclerView.layoutManager = LinearLayoutManager(this@WishListActivity)
            (wishListRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            wishListRecyclerView.adapter = adapter
            wishListRecyclerView.addItemDecoration(CustomDecoration(
                this@WishListActivity,
                resources.getDimensionPixelSize(R.dimen.zy_common_padding_24),
                resources.getDimensionPixelSize(R.dimen.zy_common_padding_24)
            ))
        }
        binding.btnAddWish.setOnClickListener(this)
        // Delete uses DebouncedClickListener rather than onClick. A logged-out user must log in
        // first, and the confirm dialog then opens only from the login success callback.
        binding.btnWishDelete.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (ZMGameAccount.isLoggedIn()) {
                    showDeleteConfirmDialog()
                } else {
                    ZMGameAccount.showLoginDialog(this@WishListActivity, object : LoginCallback {
                        override fun success() {
                            showDeleteConfirmDialog()
                        }
                    })
                }
            }
        })
        binding.btnAllSelected.setOnClickListener(this)
        binding.frameWishLayout.setOnClickListener(this)
        binding.loadingLayout.refreshBtn.setOnClickListener(this)

        // In batch mode a tap flips both bean.isSelect and the checkbox. The checked-change
        // listener is cleared first so that setting isChecked here cannot trigger whatever
        // listener the adapter attached. Outside batch mode the tap opens the details page with
        // the shared scenes list.
        adapter.itemClick = { holder, bean ->
            if (batchMode) {
                holder.checkBox.let { checkView ->
                    checkView.setOnCheckedChangeListener(null)
                    if (!bean.isSelect) {
                        checkView.isChecked = true
                        bean.isSelect = true
                    } else {
                        checkView.isChecked = false
                        bean.isSelect = false
                    }
                }
                updateSelectionButtons()
            } else {
                WishListDetailsActivity.start(
                    this@WishListActivity,
                    bean,
                    scenes
                )
            }
        }
        touchHelper = ItemExposureTracker(binding.wishListRecyclerView)
        ItemExposureHelper(touchHelper)
    }

    override fun initData() {
        // The request is issued before the observers attach; LiveData hands an observer its latest
        // value when it becomes active, so an early result is still delivered.
        viewModel?.getWishList()

        // Loading shows the frameWishLayout overlay, errors switch to the loading/refresh layout,
        // and success fills the list or shows the empty view.
        viewModel?.wishListResultData?.observe(this, BaseObserver.handleResult(
            loading = { showWishListLoading(this@WishListActivity) },
            apiError = { onWishListApiError(this@WishListActivity, it) },
            otherError = { onWishListError(this@WishListActivity, it) },
            success = { onWishListLoaded(this@WishListActivity, it) }
        ))

        // The delete stream reuses the same overlay; every outcome hides it again.
        viewModel?.deleteResultData?.observe(this, BaseObserver.handleResult(
            loading = { showDeleteLoading(this@WishListActivity) },
            apiError = { onDeleteWishListApiError(this@WishListActivity, it) },
            otherError = { onDeleteWishListError(this@WishListActivity, it) },
            success = { onDeleteWishListResult(this@WishListActivity, it) }
        ))
    }

    /**
     * 更新按钮状态
     */
    private fun updateSelectionButtons() {
        // The two checks are independent. For example, with 3 items and 1 selected, select-all
        // offers "check all" and delete is enabled. With an empty list, the first check is false,
        // so the "cancel all" text shows, and delete is disabled.
        if (adapter.wishList.any { !it.isSelect }) {
            binding.btnAllSelected.text = resources.getString(R.string.zy_install_checkall)
            setDrawableOnTop(binding.btnAllSelected, R.drawable.ic_all_unselected)
            binding.btnAllSelected.setTextColor(resources.getColor(R.color.zy_common_color_99000000))
        } else {
            binding.btnAllSelected.text = resources.getString(R.string.cancel_all_select)
            setDrawableOnTop(binding.btnAllSelected, R.drawable.ic_all_selected)
            binding.btnAllSelected.setTextColor(resources.getColor(R.color.zy_common_color_e6000000))
        }
        if (adapter.wishList.any { it.isSelect }) {
            setDrawableOnTop(binding.btnWishDelete, R.drawable.ic_wish_del)
            binding.btnWishDelete.setTextColor(resources.getColor(R.color.zy_common_color_e6000000))
            binding.btnWishDelete.isEnabled = true
        } else {
            setDrawableOnTop(binding.btnWishDelete, R.drawable.ic_wish_no_del)
            binding.btnWishDelete.setTextColor(resources.getColor(R.color.zy_common_color_99000000))
            binding.btnWishDelete.isEnabled = false
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
     * minimum size first; a missing resource gives null and clears the top drawable.
     */
    private fun setDrawableOnTop(view: TextView, resId: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, resId, null)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * In batch mode back only leaves the mode. Otherwise, if neither MainActivity nor
     * BasicModeActivity is in the stack, the home activity matching the current select mode is
     * started before finish(), so a home screen remains.
     */
    override fun onBackNavBtnClick() {
        if (batchMode) {
            batchMode = false
            exitBatchMode()
        } else {
            val activityStackManager = ActivityStackManager.getInstance()
            if (!activityStackManager.hasMainOrBasicActivity()) {
                val currentMode = SelectModeManager.getCurrentMode()
                if (currentMode == SelectModeConfig.FULL_MODE) {
                    startActivity(Intent(this@WishListActivity, MainActivity::class.java))
                } else {
                    startActivity(Intent(this@WishListActivity, BasicModeActivity::class.java))
                }
            }
            finish()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_add_wish -> {
                if (ZMGameAccount.isLoggedIn()) {
                    // Request code 110 is not checked in onActivityResult; any RESULT_OK return
                    // reloads the list.
                    startActivityForResult(Intent(this@WishListActivity, AddWishListActivity::class.java), 110)
                } else {
                    ZMGameAccount.showLoginDialog(this@WishListActivity, object : LoginCallback {
                        override fun success() {
                            startActivityForResult(Intent(this@WishListActivity, AddWishListActivity::class.java), 110)
                        }
                    })
                }
            }

            R.id.btn_all_selected -> {
                // The adapter flips every item's selection, then the button texts, icons and
                // delete state are recomputed from the result.
                adapter.toggleAllSelect()
                updateSelectionButtons()
            }

            R.id.menu_delete_wish -> {
                popupMenu?.dismiss()
                enterBatchMode()
            }

            R.id.zy_common_refresh_btn -> {
                if (ZMGameAccount.isLoggedIn()) {
                    // The error layout is hidden before refetching; a logged-out user refetches
                    // only after a successful login.
                    binding.loadingLayout.root.visibility = View.GONE
                    viewModel?.getWishList()
                } else {
                    ZMGameAccount.showLoginDialog(this@WishListActivity, object : LoginCallback {
                        override fun success() {
                            binding.loadingLayout.root.visibility = View.GONE
                            viewModel?.getWishList()
                        }
                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child activity returning RESULT_OK triggers a full reload, whatever its request
        // code.
        if (resultCode == RESULT_OK) {
            viewModel?.getWishList()
        }
    }

    //------------下载相关-------------

    override fun onApkDownloading(task: DownloadTask?) {
        // Every download and install callback below does the same thing: redraw the rows whose app
        // matches the task's package.
        refreshItemForDownloadTask(task)
    }

    override fun onInstallFailed(task: DownloadTask?) {
        tag + "onInstallFailed"
        refreshItemForDownloadTask(task)
    }

    override fun onInstalling(task: DownloadTask?) {
        refreshItemForDownloadTask(task)
    }

    override fun onInstallSuccess(task: DownloadTask?) {
        refreshItemForDownloadTask(task)
    }

    override fun onDownloadComplete(task: DownloadTask?) {
        refreshItemForDownloadTask(task)
    }

    override fun onDownloadProgressUpdate(task: DownloadTask?) {
        refreshItemForDownloadTask(task)
    }

    override fun onNoEnoughSpace(task: DownloadTask?) {
        tag + "onNoEnoughSpace"
        refreshItemForDownloadTask(task)
    }

    override fun onDownloadPaused(task: DownloadTask?) {
        refreshItemForDownloadTask(task)
    }

    override fun onDownloadHttpError(task: DownloadTask?) {
        tag + "onDownloadHttpError"
        refreshItemForDownloadTask(task)
    }

    override fun onFileNotFound(task: DownloadTask?) {
        tag + "onFileNotFound"
        refreshItemForDownloadTask(task)
    }

    override fun onSdcardLost(task: DownloadTask?) {
        tag + "onSdcardLost"
        refreshItemForDownloadTask(task)
    }

    override fun startDownloadApp(bean: DownloadInfoBean) {
        // The download is registered with the service first, then matching rows are redrawn so
        // they pick up the new state.
        addDownloadApk(bean)
        refreshItemForDownloadInfo(bean)
    }

    /**
     * A RemoteException from the download service is reported as a failed pause (false) instead of
     * propagating.
     */
    override fun downloadPause(packageName: String, uid: Long): Boolean {
        return try {
            pauseDownloadApk(packageName, uid)
        } catch (e: RemoteException) {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Passing null forces a full redraw, picking up download states that changed while the
        // page was not visible.
        refreshItemForDownloadTask(null)
    }

    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        popupMenu?.show(view)
    }

    /**
     * 只刷新下载相关item
     */
    fun refreshItemForDownloadInfo(bean: DownloadInfoBean?) {
        // Null input redraws everything. Otherwise each row whose appInfo.packageName equals the
        // bean's is redrawn, rows without appInfo are skipped, and duplicates of one package are
        // all refreshed.
        bean?.let {
            adapter.wishList.forEachIndexed { index, item ->
                item.appInfo?.let {
                    if (it.packageName == bean.packageName) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        } ?: run {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 只刷新下载相关item
     */
    fun refreshItemForDownloadTask(newTask: DownloadTask?) {
        // Same matching as refreshItemForDownloadInfo, keyed on the task's package name.
        newTask?.let { _ ->
            adapter.wishList.forEachIndexed { index, item ->
                item.appInfo?.let {
                    if (it.packageName == newTask.packageName) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        } ?: run {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 删除选中
     */
    fun deleteWishList() {
        // A selected item with a null wishId is sent as 0. No request is made when nothing is
        // selected.
        val deleteWishIdList = mutableListOf<Int>()
        adapter.wishList.forEach {
            if (it.isSelect) {
                deleteWishIdList.add(it.wishId ?: 0)
            }
        }
        if (deleteWishIdList.size > 0) {
            viewModel?.deleteWishList(deleteWishIdList)
        }
    }

    /**
     * 重置选中状态
     */
    fun resetSelection() {
        // Leaves edit mode, clears every selection and redraws the list, so the buttons return to
        // their unselected look.
        adapter.setEditMode(false)
        adapter.wishList.forEach {
            it.isSelect = false
        }
        adapter.notifyDataSetChanged()
        updateSelectionButtons()
    }

    /**
     * 进入批量删除模式
     */
    fun enterBatchMode() {
        // Switches the chrome to batch delete: the menu is hidden, back becomes a close icon, the
        // title changes, and the bottom add bar is swapped for the batch-delete bar.
        batchMode = true
        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()
        hideIconMenu()
        showBackNavBtn(true, R.drawable.ic_close_back)
        setActivityTitle(resources.getString(R.string.batch_delete))
        binding.bottomLayout.visibility = View.GONE
        binding.batchDelLayout.visibility = View.VISIBLE
    }

    /**
     * 退出批量删除模式
     */
    fun exitBatchMode() {
        // Reverses enterBatchMode and also clears all selections through resetSelection.
        batchMode = false
        resetSelection()
        showBackNavBtn(true, R.drawable.ic_black_back)
        setActivityTitle(resources.getString(R.string.wish_list))
        showIconMenu(R.drawable.icon_comment_more)
        binding.bottomLayout.visibility = View.VISIBLE
        binding.batchDelLayout.visibility = View.GONE
    }

    /**
     * True shows the loading/refresh layout and hides the menu icon; false hides it and shows the
     * menu. Both branches hide the frameWishLayout overlay that the loading callbacks show.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.frameWishLayout.visibility = View.GONE
            binding.loadingLayout.root.visibility = View.VISIBLE
            showIconMenu(false, R.drawable.icon_comment_more)
        } else {
            binding.frameWishLayout.visibility = View.GONE
            binding.loadingLayout.root.visibility = View.GONE
            showIconMenu(true, R.drawable.icon_comment_more)
        }
    }

    /**
     * Only the right button acts. It deletes whatever is selected at the moment it is tapped.
     */
    fun showDeleteConfirmDialog() {
        CommonPromptDialog.Builder().apply {
            setContent(resources.getString(R.string.dialog_delete_wish_tips))
            setLeftBtnText(resources.getString(R.string.zy_cancel))
            setRightBtnText(resources.getString(R.string.zy_download_item_delete))
            setListener(object : CommonPromptDialog.ButtonCallback {
                override fun onRightClick() {
                    deleteWishList()
                }
            })
        }.build().showByTag(this)
    }

    private fun showWishListLoading(activity: WishListActivity) {
        activity.binding.frameWishLayout.visibility = View.VISIBLE
    }

    private fun onWishListApiError(activity: WishListActivity, error: ApiException) {
        StringBuilder().append(activity.tag).append("wishListResp api error, errorCode = ")
            .append(error.errCode).append(" errorMsg = ").append(error.errMsg)

        // The loading layout with its refresh button replaces the list. Error code 2000
        // additionally shows a toast, logs out and reopens login, and a successful login reloads
        // the list.
        activity.setLoadingState(true)

        if (error.errCode == 2000) {
            ToastUtils.showShortToast(activity.resources.getString(R.string.login_fail))

            ZMGameAccount.logout()
            ZMGameAccount.showLoginDialog(
                activity,
                object : LoginCallback {
                    override fun success() {
                        activity.viewModel?.getWishList()
                    }
                }
            )
        }
    }

    private fun onWishListError(activity: WishListActivity, error: Throwable) {
        StringBuilder().append(activity.tag).append("wishListResp error, errorMsg = ")
            .append(error.message)
        activity.setLoadingState(true)
    }

    /**
     * Adapter data is replaced only for a non-empty list. An empty list shows the empty view and
     * hides the menu. A null response or list only hides the layouts.
     */
    private fun onWishListLoaded(activity: WishListActivity, resp: WishListResp?) {
        activity.setLoadingState(false)

        resp?.wishList?.let { appList ->
            if (appList.size > 0) {
                activity.binding.noWishListBinding.root.visibility = View.GONE
                activity.adapter.setData(appList)
            } else {
                activity.binding.noWishListBinding.root.visibility = View.VISIBLE
                activity.showIconMenu(false, R.drawable.icon_comment_more)
            }
        }
    }

    private fun showDeleteLoading(activity: WishListActivity) {
        activity.binding.frameWishLayout.visibility = View.VISIBLE
    }

    private fun onDeleteWishListApiError(activity: WishListActivity, error: ApiException) {
        StringBuilder().append(activity.tag).append("deleteWishListResp api error, errorCode = ")
            .append(error.errCode).append(" errorMsg = ").append(error.errMsg)
        // With code 2000 the user is logged out and asked to log in again, then deleteWishList
        // retries. Batch mode has not been exited, so the same selection is resent. Other codes
        // only show a failure toast.
        activity.binding.frameWishLayout.visibility = View.GONE
        if (error.errCode == 2000) {
            ToastUtils.showShortToast(
                activity.resources.getString(R.string.login_fail)
            )
            ZMGameAccount.logout()
            ZMGameAccount.showLoginDialog(
                activity,
                object : LoginCallback {
                    override fun success() {
                        activity.deleteWishList()
                    }
                }
            )
        } else {
            ToastUtils.showShortToast(activity.resources.getString(R.string.delete_fail))
        }
    }

    private fun onDeleteWishListError(activity: WishListActivity, error: Throwable) {
        StringBuilder().append(activity.tag).append("deleteWishListResp error, errorMsg = ")
            .append(error.message)
        activity.binding.frameWishLayout.visibility = View.GONE
        ToastUtils.showShortToast(activity.resources.getString(R.string.delete_fail))
    }

    private fun onDeleteWishListResult(activity: WishListActivity, resp: BaseInfo?) {
        activity.binding.frameWishLayout.visibility = View.GONE
        // Only errorCode 0 counts as success; a null response falls to the else branch without a
        // toast. Batch mode is exited first, which clears selections. The adapter is then emptied,
        // so an empty refetch result cannot leave deleted rows on screen, and the list is
        // reloaded.
        if (resp?.errorCode == 0) {
            ToastUtils.showShortToast(activity.resources.getString(R.string.delete_success))
            activity.exitBatchMode()
            activity.adapter.setData(ArrayList())
            activity.viewModel?.getWishList()
        } else {
            StringBuilder().append(activity.tag).append("deleteWishListResp error, resp.errorCode == ")
                .append(resp?.errorCode)
        }
    }
}
