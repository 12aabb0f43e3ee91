/*
 * Shows one menu page as a list of cards in a RecyclerView with pull-to-refresh and load-more, and
 * renders the pages that MenuPageViewModel publishes on pageData. Refresh asks for the first page
 * with lastId 0 and an empty yyb. Load-more sends the lastId and yyb saved from the last
 * successful response, so consecutive pages are chained through that shared state. While the user
 * scrolls, the fragment tracks the last visible position, and when scrolling stops it reports each
 * newly revealed range of cards once for exposure analytics. Download events delivered through the
 * helper repaint the matching card, and initData's first request depends on the menuId and pageId
 * that onCreate reads from the arguments set by newInstance.
 */
package com.evnotix.gamecenter.ui.mainframe

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evnotix.gamecenter.MainActivity
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.BaseDownLoadFragment
import com.evnotix.gamecenter.base.listener.EmptyViewProvider
import com.evnotix.gamecenter.base.resp.CardPageBean
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.buriedpoint.yyb.YybAnalyticsManage
import com.evnotix.gamecenter.databinding.FragmentComponentListBinding
import com.evnotix.gamecenter.ui.appdetail.GameDetailActivity
import com.evnotix.gamecenter.ui.mainframe.adapter.CardAdapter
import com.evnotix.gamecenter.ui.mainframe.vm.MenuPageViewModel
import common.app.core.download.model.DownloadEventInfo
import core.game.base.download.listener.ListenerHandler as DownloadCallbackHelper
import core.game.base.download.listener.DownloadListener as DownloadEventListener
import lib.app.core.net.RequestHub
import lib.app.core.analytics.model.AnalyticsEvent
import lib.app.core.analytics.model.YybExposureInfo
import lib.kit.core.common.ext.util.isValidText as isDlCallback
import lib.kit.core.common.ext.util.setEmptyView as setEmptyViewStatus
import com.obtezo.gamecenter.utils.ext.showToast
/**
 * Listens for its own download events: downloadHelper wraps this fragment and is returned from
 * getCallbackStub.
 */
class ComponentListFragment : BaseDownLoadFragment(), DownloadEventListener {
    /**
     * Both ids fall back to -1 when the arguments lack them.
     */
    private var menuId: Int = 0
    private var pageId: Int = 0
    /**
     * Paging cursor taken from the latest response, or 0 if the response has none; load-more sends
     * it back.
     */
    private var lastId: Int = 0
    /**
     * Overwritten only when a response's yyb passes isDlCallback, so an empty or invalid value
     * keeps the previous one.
     */
    private var yyb = ""
    private var adapter: CardAdapter? = null
    private var activity: MainActivity? = null

    /**
     * exposeStart is the first adapter index not yet reported; exposeEnd is the last index
     * reported, with 0 meaning nothing has been reported. For example, a stop with last visible 5
     * reports 0..5 and leaves start 6 and end 5, then a stop at 9 reports 6..9.
     */
    private var exposeStart = 0
    private var exposeEnd = 0
    /**
     * Refreshed on every onScrolled call and read when scrolling goes idle.
     */
    private var lastVisiblePosition = 0

    private val binding: FragmentComponentListBinding by binding()
    private val viewModel by viewModels<MenuPageViewModel>()

    private val downloadHelper = DownloadCallbackHelper(this)

    override fun getLayoutId() = R.layout.fragment_component_list

    override fun getCallbackStub() = downloadHelper

    override fun initView() {
        // The cast to SimpleItemAnimator that follows turns off change animations, so
        // notifyItemChanged from download progress redraws a card in place instead of cross-fading
        // it.
        adapter = CardAdapter(this)
        binding.componentList.adapter = adapter

        (binding.componentList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Continues from the cursor and yyb of the previous page.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMainFirstPage(menuId, pageId, lastId, yyb = yyb)
        }

        // Restarts paging from the beginning; the stored yyb field itself is not cleared here.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadMainFirstPage(menuId, pageId, 0, yyb = "")
        }

        adapter?.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            val item = (adapter as CardAdapter).data[position] as CardPageBean
            // Styles 201 to 204 ignore taps, and of the rest only styles 0 and 1 that carry an app
            // open the detail screen.
            if (item.styleType != 202 && item.styleType != 203 && item.styleType != 201 && item.styleType != 204) {
                if ((item.styleType == 1 || item.styleType == 0) && item.app != null) {
                    // A failed report is swallowed so navigation to the detail screen still
                    // happens.
                    try {
                        val yybExposureInfo = YybExposureInfo().apply {
                            yybDlCallback = item.app!!.yybDlCallback
                            packageName = item.app!!.packageName
                            versionCode = item.app!!.versionCode
                        }
                        YybAnalyticsManage.instance.reportYybApp(yybExposureInfo)
                    } catch (_: Exception) {

                    }
                    val i = Intent(context, GameDetailActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("packageName", item.app!!.packageName)
                        putExtra("resType", item.app!!.resType)
                        putExtra("yybDlCallBack", item.app!!.yybDlCallback)
                    }
                    startActivity(i)
                }
            }
        })


        binding.componentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Called for every state change, but exposeVisibleItems only reports on state 0,
                // the idle state.
                exposeVisibleItems(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layout = recyclerView.layoutManager as LinearLayoutManager?
                if (layout != null)
                    lastVisiblePosition = layout.findLastVisibleItemPosition()
                // Covers the first layout: once something is visible but nothing has been
                // reported, the range is reported as if scrolling had stopped, without waiting for
                // a gesture.
                if (lastVisiblePosition != 0 && exposeEnd == 0) {
                    exposeVisibleItems(0)
                }
            }
        })
    }

    override fun initData() {
        activity?.showLoading()
        // First request, using the view model's defaults for the arguments not passed.
        viewModel.loadMainFirstPage(menuId, pageId)
        // One observer serves initial, refresh and load-more results. Both error branches stop
        // both indicators and install a retry that reloads from the first page.
        viewModel.pageData.observe(this, RequestHub.createObserver(
            onApiError = {
                binding.refreshLayout.finishLoadMore(false)
                binding.refreshLayout.finishRefresh(false)
                activity?.dismissLoading()
                adapter?.checkErrorView { viewModel.loadMainFirstPage(menuId, pageId) }
            },
            onError = {
                binding.refreshLayout.finishLoadMore(false)
                binding.refreshLayout.finishRefresh(false)
                adapter?.checkErrorView { viewModel.loadMainFirstPage(menuId, pageId) }
                activity?.dismissLoading()
            },
            onSuccess = {
                activity?.dismissLoading()
                if (it?.yyb?.isDlCallback() == true) {
                    yyb = it!!.yyb!!
                }
                lastId = it?.lastId ?: 0
                it?.page?.let { list ->
                    if (list.size <= 0) {
                        // An empty page disables further load-more; if it was also a first page,
                        // the old cards are removed and exposure starts over.
                        binding.refreshLayout.setNoMoreData(true)
                        if (it!!.firstPage) {
                            adapter?.data?.clear()
                            exposeStart = 0
                            exposeEnd = 0
                            binding.refreshLayout.finishRefresh()
                        }
                    } else {
                        // A first page replaces the list and resets the exposure range so its
                        // cards are counted again from index 0; later pages are appended.
                        if (it!!.firstPage) {
                            adapter?.data?.clear()
                            exposeStart = 0
                            exposeEnd = 0
                            binding.refreshLayout.finishRefresh()
                        }
                        adapter?.data?.addAll(list)
                        binding.refreshLayout.finishLoadMore()
                    }
                    adapter?.setEmptyViewStatus(EmptyViewProvider.EMPTY.COMPONENT_LIST_EMPTY)
                    // A full redraw is needed because the list may have been both cleared and
                    // extended.
                    adapter?.notifyDataSetChanged()
                }
            }
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        // This cast throws if the host activity is not a MainActivity.
        activity = getActivity() as MainActivity
        menuId = arg?.getInt(MENU_ID, -1) ?: -1
        pageId = arg?.getInt(PAGE_ID, -1) ?: -1
    }

    override fun onResume() {
        super.onResume()
        // Repaints every card on return so state changes that happened meanwhile show up.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Progress, completion, installing and install success repaint the card; the remaining
     * callbacks do nothing, and a lack of space only shows a toast.
     */
    override fun onDownloadProgressUpdate(eventInfo: DownloadEventInfo) {
        refreshItemStatus(eventInfo)
    }

    override fun onNoEnoughSpace(eventInfo: DownloadEventInfo?) {
        showToast("存储空间不足,请清理手机空间!")
    }

    override fun onDownloadComplete(eventInfo: DownloadEventInfo) {
        refreshItemStatus(eventInfo)
    }

    override fun onInstalling(eventInfo: DownloadEventInfo) {
        refreshItemStatus(eventInfo)
    }

    override fun onInstallFailed(eventInfo: DownloadEventInfo?) {

    }

    override fun onInstallSuccess(eventInfo: DownloadEventInfo) {
        refreshItemStatus(eventInfo)
    }

    override fun onFileNotFound(eventInfo: DownloadEventInfo?) {

    }

    override fun onFileNotUsable(eventInfo: DownloadEventInfo?) {

    }

    override fun onFileBeDeleted(eventInfo: DownloadEventInfo?) {

    }

    override fun onFileNotMatch(eventInfo: DownloadEventInfo?) {

    }

    override fun onDownloadPaused(eventInfo: DownloadEventInfo?) {

    }

    override fun onDownloadHttpError(eventInfo: DownloadEventInfo?) {

    }

    override fun onApkDownloading(eventInfo: DownloadEventInfo?) {

    }

    override fun onSdcardLost(eventInfo: DownloadEventInfo?) {

    }

    /**
     * Cards of style 0 or 1 that carry an app are split by resType: type 3 goes into the
     * YybExposureInfo list and every other type becomes an AnalyticsEvent marked with from
     * "exposure". All other cards are skipped.
     */
    private fun reportExposure(data: List<CardPageBean>) {
        val yybExposureList: MutableList<YybExposureInfo> = ArrayList()
        val activeList: ArrayList<AnalyticsEvent> = ArrayList()
        data.forEach {
            if ((it.styleType == 0 || it.styleType == 1) && it.app != null) {
                if (it.app!!.resType == 3) {
                    val yybExposureInfo = YybExposureInfo().apply {
                        packageName = it.app?.packageName
                        versionCode = it.app!!.versionCode
                        yybDlCallback = it.app!!.yybDlCallback
                    }
                    yybExposureList.add(yybExposureInfo)
                    Log.e("ls_exposure", "应用宝曝光: ${it.app!!.apkName}")
                } else {
                    val bean = AnalyticsEvent().apply {
                        appName = it.app!!.apkName
                        packageName = it.app!!.packageName
                        versionCode = it.app!!.versionCode.toString()
                        downloadUrl = it.app!!.downloadUrl
                        val packageName = it.app!!.packageName
                        val versionCode: Int = it.app!!.versionCode
                        var isInstalledOrUpgrade = false
                        try {
                            // isUpdateApp is "yes" when the lookup returns null or the installed
                            // versionCode is at least the card's. For example, card 12 and
                            // installed 12 gives "yes", while card 13 and installed 12 gives "no".
                            // A lookup that throws, such as for a package that is not installed,
                            // also leaves "no".
                            val packageInfo = ZYApp.instance.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS)
                            if (packageInfo == null) {
                                isInstalledOrUpgrade = true
                            } else if (versionCode <= packageInfo.versionCode) {
                                isInstalledOrUpgrade = true
                            }
                        } catch (e: Throwable) {
                        }
                        isUpdateApp = if (isInstalledOrUpgrade) "yes" else "no"
                        resType = it.app!!.resType.toString()
                        from = "exposure"
                    }
                    activeList.add(bean)
                    Log.e("ls_exposure", "自营曝光: ${it.app!!.apkName}")
                }
            }
        }
        // Both lists are sent even when one of them is empty.
        YybAnalyticsManage.instance.reportYybAppList(yybExposureList)
        AnalyticsManage.instance.reportActive(activeList)
    }

    private fun exposeVisibleItems(newState: Int) {
        try {
            adapter?.also { ada ->
                if (ada.data.size == 0) return
                if (newState == 0) {
                    val data = ada.data as List<CardPageBean>
                    val lastPosition = lastVisiblePosition
                    // Reports only when the last visible position has moved past what was already
                    // reported. subList excludes its end index, hence the +1. For example, start 6
                    // and last visible 9 give cards 6, 7, 8 and 9.
                    if (lastPosition != 0 && exposeEnd < lastPosition) {
                        exposeEnd = lastPosition
                        val subList = data.subList(exposeStart, exposeEnd + 1)
                        // Moves the start past the reported range so the same cards are never
                        // reported twice within one list.
                        exposeStart = exposeEnd + 1
                        reportExposure(subList)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun refreshItemStatus(eventInfo: DownloadEventInfo) {
        try {
            // The event carries an adapter position. The card is repainted only if that position
            // still holds the same package; any failed lookup is swallowed.
            val item = this.adapter?.getItem(eventInfo.position) as CardPageBean?
            if (item?.app?.packageName.equals(eventInfo.packageName)) {
                this.adapter?.notifyItemChanged(eventInfo.position)
            }
        }catch (e:Exception){
        }
    }

    companion object {
        private const val MENU_ID = "menu_id"
        private const val PAGE_ID = "page_id"

        /**
         * The ids travel in the arguments Bundle, so onCreate can read them back when the fragment
         * is recreated.
         */
        fun newInstance(menuId: Int, pageId: Int): ComponentListFragment {
            return ComponentListFragment().apply {
                arguments = Bundle().apply {
                    putInt(MENU_ID, menuId)
                    putInt(PAGE_ID, pageId)
                }
            }
        }
    }
}
