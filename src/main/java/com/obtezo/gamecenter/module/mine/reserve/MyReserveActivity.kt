/*
 * Shows the signed-in user's reserved apps in a list and keeps each row in step with download and
 * install progress. MyReserveViewModel loads the list; initData observes the result and switches
 * between loading, retry, empty and content views, updating the title with the item count.
 * Download callbacks from the base activity all funnel into updateDataView, which redraws only the
 * rows whose package matches. A message-bus event triggers a reload, and the retry view reloads
 * directly or after login.
 */
package com.obtezo.gamecenter.module.mine.reserve

import android.annotation.SuppressLint
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.download.DownloadActionListener
import app.download3.DownloadTask
import app.reflect.LiveEventBus as MessageBus
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ZyMyReserveActivityBinding
import com.obtezo.gamecenter.module.basic.BasicModeActivity
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.module.search.SearchActivity
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.ListUtils
import com.obtezo.gamecenter.utils.PreferenceHelper
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import login.LoginCallback
import exposure.ItemExposureHelper
import exposure.ItemExposureTracker

/**
 * initView must run before initData, because viewModel is lateinit and is only assigned in
 * initView.
 */
class MyReserveActivity : BaseDownloadVBActivity<ZyMyReserveActivityBinding>(),
    DownloadActionListener {
    private lateinit var viewModel: MyReserveViewModel
    private var adapter: MyReservationAdapter? = null
    private val sceneList = arrayListOf<SceneInfo>()
    private var touchHelper: ItemExposureTracker? = null

    /**
     * Builds the single scene entry passed to the adapter, so every row shares the same scene
     * context.
     */
    init {
        val sceneInfo = SceneInfo()
        sceneInfo.scene = "我的预约"
        sceneInfo.sceneId = "-1"
        sceneInfo.sceneIndex = -1
        sceneInfo.sceneType = "title_1"
        sceneList.add(sceneInfo)
    }

    override fun getActivityTitle(): String = getString(R.string.zy_my_reservation)

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        viewModel.result.observe(this, BaseObserver.handleResult({ showLoadingView() }, { e: ApiException ->
            "我的预约101181>>>>>errorCode=" + e.errCode + "，errorMsg=" + e.errMsg
            showRetryView()

            // Error code 2000 is handled by logging out and showing the login dialog, and a
            // successful login reloads the list.
            if (e.errCode == 2000) {
                ToastUtils.showShortToast(getString(R.string.login_fail))
                ZMGameAccount.logout()
                ZMGameAccount.showLoginDialog(this, object : LoginCallback {

                    override fun success() {
                        viewModel.loadMyReserve()
                    }
                })
            }
        }, { throwable: Throwable ->
            "我的预约101181>>>>>Exception=" + throwable.message
            showRetryView()
        }, {
                try {
                    if (it != null) {
                        // A null or empty appInfos list shows the empty layout and a title without
                        // a count.
                        if (ListUtils.isNullOrEmpty(it.appInfos)) {
                            setActivityTitle(getString(R.string.zy_my_reservation))
                            this.showEmptyView()
                        } else {
                            // The count is appended in full-width brackets, so three items give
                            // the title text followed by "（3）".
                            setActivityTitle(getString(R.string.zy_my_reservation) + "（" + it.appInfos.size + "）")
                            adapter?.setData(it.appInfos)
                            adapter?.notifyDataSetChanged()
                            this.showContentView()
                        }
                    }
                } catch (e: Exception) {
                    "我的预约101181>>>>>异常=" + e.message
                }
            }))
        // Observation is set up first so that the result of this first load is handled.
        viewModel.loadMyReserve()
    }

    override fun initView() {
        super.initView()
        showIconMenu(R.drawable.ic_black_search)

        viewModel = ViewModelProvider(this)[MyReserveViewModel::class.java]
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.reserveList.layoutManager = manager

        adapter = MyReservationAdapter(this, this, sceneList)
        binding.reserveList.adapter = adapter

        touchHelper = ItemExposureTracker(binding.reserveList)
        ItemExposureHelper(touchHelper)

        // Any event posted under this key runs resultObserver, which reloads the reservation list.
        MessageBus.observe(
            this,
            "REFRESH_MY_RESERVATION",
            true,
            resultObserver
        )
        // With change animations off, the frequent notifyItemChanged calls from progress updates
        // redraw rows without a cross-fade.
        val anim = binding.reserveList.itemAnimator
        if (null != anim) {
            (anim as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * This is a property initializer, so it exists at construction and is ready before initView
     * registers it; it reads viewModel only when an event arrives.
     */
    private val resultObserver = Observer<ReserveState> { viewModel.loadMyReserve() }

    override fun onIconMenuClick(view: View) {
        super.onIconMenuClick(view)
        startActivity(Intent(this, SearchActivity::class.java))
    }

    override fun supportLoadAndRetry(): Boolean = true

    override fun customEmptyLayoutId(): Int = R.layout.zy_recervation_empty_layout

    override fun customRetryLayoutId(): Int = R.layout.zy_network_unglivable_view

    /**
     * Retrying while signed out asks for login first, because loading the list needs an account.
     */
    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        retryView.setOnClickListener(View.OnClickListener { v: View? ->
            if (ZMGameAccount.isLoggedIn()) {
                viewModel.loadMyReserve()
            } else {
                ZMGameAccount.showLoginDialog(this, object : LoginCallback {

                    override fun success() {
                        viewModel.loadMyReserve()
                    }
                })
            }
        })
    }

    /**
     * When no main or basic-mode activity is on the stack, one is started first so leaving does
     * not close the app; FULL_MODE chooses MainActivity and any other mode chooses
     * BasicModeActivity.
     */
    override fun onBackPressed() {
        if (!ActivityStackManager.getInstance().hasMainOrBasicActivity()) {
            val intent: Intent =
                if (SelectModeManager.getCurrentMode() == SelectModeConfig.FULL_MODE) {
                    Intent(this, MainActivity::class.java)
                } else {
                    Intent(this, BasicModeActivity::class.java)
                }
            startActivity(intent)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Redraws all rows on return, so download or install changes made while the screen was
        // hidden become visible.
        adapter?.notifyDataSetChanged()
    }

    override fun onDownloadServiceBind() {

    }

    /**
     * A RemoteException from the download service is reported as false, meaning the pause did not
     * succeed.
     */
    override fun downloadPause(packageName: String?, downloadId: Long): Boolean {
        return try {
            pauseDownloadApk(packageName, downloadId)
        } catch (e: RemoteException) {
            false
        }
    }

    /**
     * After the download is queued, the matching row is redrawn to show its new state; a
     * RemoteException is swallowed and the row is left as it was.
     */
    override fun startDownloadApp(bean: DownloadInfoBean?) {
        try {
            addDownloadApk(bean)
            updateDataView(bean!!.packageName)
        } catch (e: RemoteException) {

        }
    }

    override fun onApkDownloading(task: DownloadTask?) {

    }

    override fun onDownloadPaused(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    override fun onInstallSuccess(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    override fun onInstallFailed(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    override fun onFileNotFound(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    override fun onDownloadComplete(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    override fun onDownloadProgressUpdate(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    override fun onNoEnoughSpace(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    override fun onDownloadHttpError(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    /**
     * Records the package name under its own name as key in the download settings preferences
     * before the row is refreshed.
     */
    override fun onInstalling(task: DownloadTask?) {
        task?.packageName?.let {
            PreferenceHelper.getDownloadSettingPrefs().putString(it, it)
        }
        updateDataView(task?.packageName)
    }

    override fun onSdcardLost(task: DownloadTask?) {
        updateDataView(task?.packageName)
    }

    /**
     * A null or empty package name redraws the whole list; otherwise every row with that package
     * is redrawn. For example, with rows [a, b, a] and "a", rows 0 and 2 are notified. Nothing
     * happens before the adapter exists or when its list is empty.
     */
    fun updateDataView(pkgName: String?) {
        if (adapter == null) {
            return
        }
        if (TextUtils.isEmpty(pkgName)) {
            adapter?.notifyDataSetChanged()
        } else {
            val infoList = adapter?.appInfoList
            if (infoList == null || infoList.size == 0) return
            var i = 0
            while (i < infoList.size) {
                if (TextUtils.equals(infoList[i].packageName, pkgName)) {
                    adapter?.notifyItemChanged(i)
                }
                i++
            }
        }
    }
}
