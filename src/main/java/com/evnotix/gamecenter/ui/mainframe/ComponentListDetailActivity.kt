/*
 * Shows one component's cards in a paged list, opens the game detail page when an app card is
 * tapped, reports exposure of cards the user has scrolled past, and redraws rows as download
 * events arrive. initView reads the assId and title extras, then sets up the adapter, the
 * load-more handler and the scroll listener. initData observes the view model's detail result and
 * requests the first page. Each successful page is appended and saves lastId and yyb for the next
 * load-more request. lastVisiblePosition, reportedUpTo and exposureStart together split the list
 * into disjoint exposure batches, so each position is reported at most once.
 */
package com.evnotix.gamecenter.ui.mainframe

import android.content.Intent
import android.content.pm.PackageInfo
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.DownLoadActivity
import com.evnotix.gamecenter.base.listener.ApiException
import com.evnotix.gamecenter.base.listener.EmptyViewProvider
import com.evnotix.gamecenter.base.resp.CardPageBean
import com.evnotix.gamecenter.base.resp.ItemCardPageBean
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.buriedpoint.yyb.YybAnalyticsManage
import com.evnotix.gamecenter.databinding.FragmentComponentListBinding
import com.evnotix.gamecenter.ui.appdetail.GameDetailActivity
import com.evnotix.gamecenter.ui.mainframe.adapter.CardAdapter
import com.evnotix.gamecenter.ui.mainframe.vm.ComponentListDetailViewModel
import lib.kit.core.common.ext.util.isValidText
import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import lib.kit.core.common.ext.util.setEmptyView as showEmptyView
import com.obtezo.gamecenter.utils.ext.showToast
import lib.app.core.net.RequestHub
import lib.app.core.net.callback.ApiErrorCallback
import lib.app.core.net.callback.FailureCallback
import lib.app.core.net.callback.LoadingCallback
import lib.app.core.net.callback.SuccessCallback
import lib.app.core.analytics.model.AnalyticsEvent
import lib.app.core.analytics.model.YybExposureInfo
import core.game.base.download.listener.DownloadListener
import common.app.core.download.model.DownloadEventInfo

class ComponentListDetailActivity : DownLoadActivity(), DownloadListener {
    /**
     * Component id from the launching intent, 0 when the extra is missing; it is sent with every
     * list request.
     */
    private var assId: Int = 0
    /**
     * Paging cursor from the last successful response, passed on load-more; it falls back to 0
     * when a success carries no data.
     */
    private var lastId: Int = 0
    private var adapter: CardAdapter? = null
    private var titleName: String? = ""
    /**
     * Token echoed back on load-more; it is only replaced when a response carries valid text, so a
     * blank value keeps the previous one.
     */
    private var yyb: String? = ""

    // 用于记录每次刷新后的可见项信息
    private var lastVisiblePosition: Int = 0
    /**
     * Highest position already reported; it only grows, so scrolling back up never reports a card
     * twice.
     */
    private var reportedUpTo: Int = 0
    /**
     * First position not yet reported, where the next batch starts; after each report it sits one
     * past reportedUpTo.
     */
    private var exposureStart: Int = 0

    private val binding by binding<FragmentComponentListBinding>(R.layout.fragment_component_list)
    private val viewModel by viewModels<ComponentListDetailViewModel>()

    override fun initView() {
        assId = intent.getIntExtra("assId", 0)
        titleName = intent.getStringExtra("titleName")
        supportActionBar?.show()
        supportActionBar?.let {
            ButtonStateHelper.initActionBar(it, this)
            ButtonStateHelper.setTitle(it, titleName)
        }
        adapter = CardAdapter(this)
        binding.componentList.adapter = adapter
        //局部刷新优化动画
        (binding.componentList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Load-more continues from the saved cursor and token.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadComponentList(assId, lastId, yyb = yyb ?: "")
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val cardPage = (adapter as CardAdapter).data[position] as CardPageBean
            if (cardPage.styleType == 202
                || cardPage.styleType == 203
                || cardPage.styleType == 201
                || cardPage.styleType == 204
            ) return@setOnItemClickListener
            // Only style 0 or 1 cards that carry an app open the detail page; taps on any other
            // style do nothing.
            if ((cardPage.styleType == 1 || cardPage.styleType == 0) && cardPage.app != null) {
                //跳转详情页
                try {
                    // The click report runs in its own try, so a reporting error never stops the
                    // navigation below.
                    val yybInfo = YybExposureInfo()
                    yybInfo.yybDlCallback = cardPage.app!!.yybDlCallback
                    yybInfo.packageName = cardPage.app.packageName
                    yybInfo.versionCode = cardPage.app.versionCode
                    YybAnalyticsManage.instance.reportYybApp(yybInfo)
                } catch (_: Exception) {
                }
                val intent = Intent(this@ComponentListDetailActivity, GameDetailActivity::class.java)
                // If a GameDetailActivity is already in the task, CLEAR_TOP closes the activities
                // above it instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("packageName", cardPage.app!!.packageName)
                intent.putExtra("resType", cardPage.app.resType)
                intent.putExtra("yybDlCallBack", cardPage.app.yybDlCallback)
                startActivity(intent)
            }
        }
        binding.componentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is reported when scrolling settles; reportShowYYB ignores every state
                // except idle.
                reportShowYYB(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //程序自动上报
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (null != mLayoutManager) {
                    // Updated on every scroll, so the idle handler knows how far down the user has
                    // seen.
                    lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition()
                }
                // Covers the first screen: once anything past position 0 is visible and nothing
                // has been reported, report at once, passing 0, which equals SCROLL_STATE_IDLE.
                if (0 != lastVisiblePosition) {
                    if (0 == reportedUpTo) {
                        reportShowYYB(0)
                    }
                }
            }
        })
    }

    /**
     * Reports the cards from exposureStart through lastVisiblePosition. Example: the first idle
     * with last visible 5 reports 0..5 and sets exposureStart to 6; a later idle at 9 reports
     * 6..9; an idle at 7 after that reports nothing. Nothing is reported while the last visible
     * position is 0, and any exception (such as a bad subList range) is swallowed.
     */
    private fun reportShowYYB(newState: Int) {
        try {
            if (adapter != null && adapter!!.data.size != 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                val currents = adapter!!.data
                if (0 != lastVisiblePosition && reportedUpTo < lastVisiblePosition) {
                    reportedUpTo = lastVisiblePosition
                    // subList's end is exclusive, so +1 includes the last visible card.
                    val currents2 = currents.subList(exposureStart, reportedUpTo + 1)
                    exposureStart = lastVisiblePosition + 1
                    exposureReport(currents2)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Splits the batch into two lists: yyb exposure entries and analytics events for the other app
     * cards. Each list is sent to its own manager. Cards without an app, or with a style other
     * than 0 or 1, are skipped.
     */
    private fun exposureReport(currents: List<CardPageBean>) {
        val yybs = ArrayList<YybExposureInfo>()
        val events = ArrayList<AnalyticsEvent>()
        for (task in currents) {
            if ((task.styleType == 0 || task.styleType == 1) && task.app != null) {
                // resType 3 goes into the yyb list; every other resType becomes an AnalyticsEvent.
                if (task.app!!.resType == 3) {
                    //应用宝
                    val yybInfo = YybExposureInfo()
                    yybInfo.packageName = task.app?.packageName
                    yybInfo.versionCode = task.app!!.versionCode
                    yybInfo.yybDlCallback = task.app.yybDlCallback
                    yybs.add(yybInfo)
                    Log.e("ls_exposure", "应用宝曝光: " + task.app.apkName)
                } else {
                    //自营
                    val event = AnalyticsEvent()
                    event.appName = task.app.apkName
                    event.packageName = task.app.packageName
                    event.versionCode = task.app.versionCode.toString()
                    event.downloadUrl = task.app.downloadUrl
                    val packageName = task.app.packageName
                    val versionCode = task.app.versionCode
                    // installed when the local version is at least the listed one
                    var installed = false
                    try {
                        val packageInfo: PackageInfo? =
                            ZYApp.instance.packageManager.getPackageInfo(packageName, 16384)
                        // Example: listed version 120 with 118 installed gives "no", and 120
                        // installed gives "yes". A package that is not installed makes
                        // getPackageInfo throw, so installed stays false.
                        if (packageInfo == null || versionCode <= packageInfo.versionCode) {
                            installed = true
                        }
                    } catch (e: Throwable) {
                    }
                    event.isUpdateApp = if (installed) "yes" else "no"
                    event.resType = task.app.resType.toString()
                    event.from = "exposure"
                    events.add(event)
                    Log.e("ls_exposure", "自营曝光: " + task.app.apkName)
                }
            }
        }
        //上报曝光
        YybAnalyticsManage.instance.reportYybAppList(yybs)
        // Both lists are sent on every call, even when empty.
        AnalyticsManage.instance.reportActive(events)
    }

    override fun initData() {
        // Page results arrive here; the four callbacks cover loading, API error, failure and
        // success.
        viewModel.detail.observe(this, RequestHub.createObserver(
            object : LoadingCallback {
                override fun onLoading() {
                    showLoading()
                }
            },
            object : ApiErrorCallback {
                override fun onError(e: ApiException?) {
                    // An API error stops further load-more but keeps the current list and shows no
                    // empty view.
                    binding.refreshLayout.setNoMoreData(true)
                    dismissLoading()
                }
            },
            object : FailureCallback {
                override fun onError(e: Exception?) {
                    // A failure shows the error empty view and also stops load-more.
                    adapter?.showEmptyView(EmptyViewProvider.EMPTY.COMPONENT_LIST_ERROR)
                    binding.refreshLayout.setNoMoreData(true)
                    dismissLoading()
                }
            },
            object : SuccessCallback<ItemCardPageBean> {
                override fun onSuccess(data: ItemCardPageBean?) {
                    dismissLoading()
                    if (data != null) {
                        val yybText = data.yyb
                        if (yybText != null && yybText.isValidText()) {
                            yyb = data.yyb
                        }
                    }
                    // The cursor is updated even when the page is empty.
                    lastId = data?.lastId ?: 0
                    val cardApps: List<CardPageBean>? = data?.page
                    if (cardApps != null) {
                        if (cardApps.isNotEmpty()) {
                            // Pages are only appended; nothing here clears the list.
                            adapter?.data?.addAll(cardApps)
                            binding.refreshLayout.finishLoadMore()
                        } else {
                            // An empty page marks the end of the list; finishLoadMore is not
                            // called on this path.
                            binding.refreshLayout.setNoMoreData(true)
                        }
                        adapter?.showEmptyView(EmptyViewProvider.EMPTY.COMPONENT_LIST_EMPTY)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        ))
        // The first request passes only assId; later pages come through the load-more handler.
        viewModel.loadComponentList(assId)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on return, so the cards show any state that changed while the screen
        // was away.
        adapter?.notifyDataSetChanged()
    }

    override fun onSdcardLost(info: DownloadEventInfo?) {
    }

    override fun onFileBeDeleted(info: DownloadEventInfo?) {
    }

    override fun onFileNotMatch(info: DownloadEventInfo?) {
    }

    override fun onNoEnoughSpace(info: DownloadEventInfo?) {
        // Out of space is the only download event that gives the user visible feedback.
        showToast("存储空间不足,请清理手机空间!")
    }

    override fun onDownloadProgressUpdate(info: DownloadEventInfo) {
        // Progress, completion, installing and install success all redraw just the affected row.
        refreshItemStatus(info)
    }

    override fun onDownloadComplete(info: DownloadEventInfo) {
        refreshItemStatus(info)
    }

    override fun onDownloadHttpError(info: DownloadEventInfo?) {
    }

    override fun onDownloadPaused(info: DownloadEventInfo?) {
    }

    override fun onFileNotFound(info: DownloadEventInfo?) {
    }

    override fun onApkDownloading(info: DownloadEventInfo?) {
    }

    override fun onInstalling(info: DownloadEventInfo) {
        refreshItemStatus(info)
    }

    override fun onInstallFailed(info: DownloadEventInfo?) {
    }

    override fun onInstallSuccess(info: DownloadEventInfo) {
        refreshItemStatus(info)
    }

    override fun onFileNotUsable(info: DownloadEventInfo?) {
    }

    /**
     * Uses info.position as the adapter index. An out-of-range index throws, and the catch
     * swallows it.
     */
    private fun refreshItemStatus(info: DownloadEventInfo) {
        try {
            val pack = (adapter?.getItem(info.position) as CardPageBean?)?.app?.packageName
            // Notifies only when the card at that index still has the event's package, so a
            // shifted list does not redraw the wrong row.
            if (pack.equals(info.packageName)) {
                adapter?.notifyItemChanged(info.position)
            }
        } catch (e: Exception) {
        }
    }

    override fun onDownloadServiceBind() {
    }
}
