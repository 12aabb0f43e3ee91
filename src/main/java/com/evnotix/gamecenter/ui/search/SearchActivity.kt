/*
 * Runs an app search screen that shows one list in three modes. Empty input shows a home list of
 * history, hot and label words from initSearch. Typed text triggers a pre-search, or a full search
 * when the hint was filled in, and the editor action runs a full search from offset 0. The three
 * LiveData observers write into the shared SearchAdapter and pass load-more paging through the
 * start, listSize and pSize fields. Scrolling reports each newly seen range of rows for exposure
 * through the three report-position fields, and download callbacks redraw single rows.
 */
@file:Suppress("INVISIBLE_SETTER")

package com.evnotix.gamecenter.ui.search

import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import common.app.core.download.model.DownloadEventInfo
import lib.app.core.net.RequestHub
import lib.app.core.analytics.model.AnalyticsEvent
import lib.app.core.analytics.model.YybExposureInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import lib.kit.core.ui.binding.adapter.ButtonStateHelper
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.DownLoadActivity
import com.evnotix.gamecenter.base.resp.SearchAppBean
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.buriedpoint.yyb.YybAnalyticsManage
import com.evnotix.gamecenter.databinding.ActivitySearchBinding
import com.evnotix.gamecenter.ui.appdetail.GameDetailActivity
import com.evnotix.gamecenter.ui.search.adapter.SearchAdapter
import kotlinx.coroutines.launch
import lib.kit.base.common.view.ext.lastClickTime
import com.obtezo.gamecenter.utils.ext.showToast

/**
 * The activity registers itself as the input's text watcher, the editor-action listener and the
 * adapter's item-click listener, so those callbacks below run on this one instance.
 */
class SearchActivity : DownLoadActivity(), TextWatcher, TextView.OnEditorActionListener,
    OnItemClickListener {

    private val binding: ActivitySearchBinding by binding(R.layout.activity_search)
    private val viewModel: SearchViewModel by viewModels()
    private var searchAdapter: SearchAdapter? = null
    /**
     * Home-list rows: one styleType 211 row per history word, then one 212 row for hot words and
     * one 213 row for label words.
     */
    private val searchList = ArrayList<SearchAppBean>()
    /**
     * Passed to buildSearchList to build the pre-search list, and cleared before each use.
     */
    private val preSearchList = ArrayList<SearchAppBean>()
    /**
     * Passed to buildSearchList when the first page of a full search arrives.
     */
    private val sList = ArrayList<SearchAppBean>()
    private var searchHintText: String? = null
    /**
     * Offset of the page being requested. It is reset to 0 by onEditorAction and advanced by
     * listSize in LoadMoreListener, and observers treat 0 as a first page.
     */
    private var start = 0
    private var pSize = 10
    /**
     * Size of the latest search response's searchList, or 0 when the response or list is null.
     */
    private var listSize = 0
    /**
     * Exposure window: firstReportPosition is the first row index not yet reported,
     * lastReportPosition the last reported index, and mLastVisibleItemPosition the last visible
     * index seen while scrolling.
     */
    private var firstReportPosition = 0
    private var mLastVisibleItemPosition = 0
    private var lastReportPosition = 0

    override fun initData() {
        // Puts the keyword into the input with the cursor at the end. The setText also fires
        // afterTextChanged, which starts a new search for it.
        viewModel.keyword.observe(this) {
            binding.searchInput.setText(it)
            binding.searchInput.setSelection(it.length)
            searchAdapter?.data?.clear()
        }
        viewModel.initSearch()
        viewModel.initResultLive.observe(this, RequestHub.createObserver(onLoading = {
            showLoading()
        }, onApiError = {
            dismissLoading()
        }, onError = {
            dismissLoading()
        }, onSuccess = {
            searchList.clear()
            dismissLoading()
            val sp = ZYApp.appContext.getSharedPreferences("share_search_date", 0)
            val historyWorld = sp.getString("historyWorld", "") as String
            if (historyWorld.isNotEmpty()) {
                val allHistory = historyWorld.split(",")
                ZYApp.history = allHistory.toMutableList()
                allHistory.forEach { his ->
                    searchList.add(SearchAppBean(historyWord = his, styleType = 211))
                }
            }
            searchList.add(SearchAppBean(hotWords = it?.hotWord, styleType = 212))
            searchList.add(SearchAppBean(labelWords = it?.labelWord, styleType = 213))
            searchAdapter?.data = searchList
            searchAdapter?.notifyDataSetChanged()
            binding.refreshLayout.finishLoadMore(true)
            binding.refreshLayout.setEnableLoadMore(false)
        }))
        // This observer has no loading or error handlers, so a pre-search shows no spinner and a
        // failure leaves the list as it was.
        viewModel.preSearchResultLive.observe(this, RequestHub.createObserver(onSuccess = {
            preSearchList.clear()
            binding.setShowClear(false)
            lifecycleScope.launch {
                val list = viewModel.buildSearchList(preSearchList, it)
                searchAdapter?.data = list
                searchAdapter?.notifyDataSetChanged()
                binding.refreshLayout.finishLoadMore(true)
                binding.refreshLayout.setEnableLoadMore(false)
                // Reports the search word only after the adapter holds the new list, because
                // searchWord returns early on empty data.
                searchWord(fromType = "preSearch")
            }
        }))
        viewModel.searchResultLive.observe(this, RequestHub.createObserver(onLoading = {
            if (start == 0) showLoading()
        }, onApiError = {
            dismissLoading()
        }, onError = {
            dismissLoading()
        }, onSuccess = {
            dismissLoading()
            lifecycleScope.launch {
                listSize = it?.searchList?.size ?: 0
                // For a first page an empty result shows the clear state and a non-empty one
                // replaces the adapter data. For later pages an empty result marks no more data
                // and a non-empty one appends the raw rows.
                if (start == 0) {
                    if (listSize == 0) {
                        binding.setShowClear(true)
                    } else {
                        binding.setShowClear(false)
                        val list = viewModel.buildSearchList(sList, it)
                        searchAdapter?.data = list
                    }
                } else {
                    if (listSize == 0) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        searchAdapter?.data?.addAll(it?.searchList ?: ArrayList())
                        binding.refreshLayout.finishLoadMore()
                    }
                }
                searchAdapter?.notifyDataSetChanged()
                // The search word is reported only for first pages, not for each loaded page.
                if (start == 0) searchWord(fromType = "search")
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }))
    }

    override fun initView() {
        supportActionBar?.hide()
        searchAdapter = SearchAdapter(viewModel, this)
        binding.resultList.adapter = searchAdapter
        (binding.resultList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.searchInput.addTextChangedListener(this)
        binding.searchInput.setOnEditorActionListener(this)
        binding.cancelView.setOnClickListener(DebounceClickListener(binding.cancelView, 500, this))
        binding.clearButton.setOnClickListener(ClearTextListener(binding))
        searchAdapter?.setOnItemClickListener(this)
        binding.refreshLayout.setOnLoadMoreListener(LoadMoreListener(binding, this))
        // The optional "search_hint" extra becomes the input's hint and, in onEditorAction, the
        // keyword used when the input is empty.
        searchHintText = intent.getStringExtra("search_hint")
        searchHintText?.let {
            if (ButtonStateHelper.isNotEmpty(it)) {
                binding.searchInput.hint = it
            }
        }
        binding.resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // reportShowYYB acts only when the new state is SCROLL_STATE_IDLE.
                reportShowYYB(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    mLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                }
                // RecyclerView also calls onScrolled after layout, so this reports the first
                // visible rows once without waiting for the user to scroll and stop.
                if (mLastVisibleItemPosition != 0 && lastReportPosition == 0) {
                    reportShowYYB(RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        })
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Each text change posts its own runnable 500 ms later. s is the live Editable, so every
        // runnable reads the text as it is when it runs, not when it was posted.
        binding.searchInput.postDelayed({
            val keyword = s.toString().trim()
            binding.setKeyword(keyword)
            // Empty text returns to the home list through initSearch.
            if (keyword.isEmpty()) {
                binding.setShowClear(false)
                searchAdapter?.data?.clear()
                viewModel.initSearch()
            } else {
                searchAdapter?.data?.clear()
                // loading is true only when onEditorAction filled the hint into an empty input.
                // That setText lands here, so the flag turns this pass into a full search instead
                // of a pre-search and is then cleared.
                if (viewModel.loading.value == true) {
                    viewModel.loading.value = false
                    viewModel.search(keyword, 0, 10)
                } else {
                    viewModel.preSearch(keyword)
                }
            }
        }, 500)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any editor action is handled, whatever its actionId, and always runs a full search from
        // offset 0.
        preSearchList.clear()
        showLoading()
        var keyword = binding.searchInput.text.toString().trim()
        // With an empty input and a hint, the hint becomes the keyword. With no hint the empty
        // keyword is saved and searched as it is.
        if (keyword.isEmpty()) {
            searchHintText?.run {
                viewModel.loading.value = true
                binding.searchInput.setText(this)
                binding.searchInput.setSelection(this.length)
                keyword = this
            }
        }
        viewModel.saveHistory(keyword)
        searchAdapter?.data?.clear()
        // Resetting start makes the searchResultLive observer treat the response as a first page.
        start = 0
        viewModel.search(keyword, 0, 10)
        val imm = ZYApp.appContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
        // Returning true marks the action as consumed.
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only styleType 0 rows carry app data. History, hot-word and label rows are ignored here.
        val item = (adapter as SearchAdapter).data[position]
        //仅限点击App数据时才记录跳转
        if (item.styleType != 0) {
            return
        }
        // The click report is wrapped so that a row with a null app only skips the report, and the
        // detail screen still opens below.
        try {
            val info = YybExposureInfo()
            info.yybDlCallback = item.app?.yybDlCallback
            info.packageName = item.app!!.packageName
            info.versionCode = item.app!!.versionCode
            YybAnalyticsManage.instance.reportYybApp(info)
        } catch (e: Exception) {
        }
        val intent = Intent(this, GameDetailActivity::class.java)
        intent.putExtra("packageName", item.app?.packageName)
        intent.putExtra("resType", item.app?.resType)
        intent.putExtra("yybDlCallBack", item.app?.yybDlCallback)
        startActivity(intent)
    }

    class ClearTextListener(private val binding: ActivitySearchBinding) : View.OnClickListener {
        override fun onClick(view: View) {
            // Clearing the text fires afterTextChanged with an empty string, which reloads the
            // home list.
            binding.searchInput.text.clear()
        }
    }

    class DebounceClickListener(
        private val view: View,
        private val delay: Long,
        private val activity: SearchActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val time = System.currentTimeMillis()
            // A click is accepted only if more than delay ms have passed since the view's last
            // accepted click. With delay 500, clicks at 1000 and 1400 accept only the first, and
            // the accepted click finishes the activity.
            if (time - this.view.lastClickTime > delay) {
                this.view.lastClickTime = time
                (this.view as TextView).run {
                    activity.finish()
                }
            }
        }
    }

    class LoadMoreListener(
        private val binding: ActivitySearchBinding,
        private val activity: SearchActivity
    ) : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // Advances the offset by the size of the last page. Starting at 0, pages of 10 and 10
            // give requests at offsets 10 and then 20.
            activity.start += activity.listSize
            val keyword = binding.searchInput.text.trim().toString()
            activity.viewModel.search(keyword, activity.start, activity.pSize)
        }
    }

    override fun onInstalling(eventInfo: DownloadEventInfo?) {

    }

    override fun onFileNotUsable(eventInfo: DownloadEventInfo?) {

    }

    override fun onInstallSuccess(eventInfo: DownloadEventInfo?) {

    }

    override fun onInstallFailed(eventInfo: DownloadEventInfo?) {

    }

    override fun onApkDownloading(eventInfo: DownloadEventInfo?) {

    }

    override fun onFileNotMatch(eventInfo: DownloadEventInfo?) {

    }

    override fun onFileNotFound(eventInfo: DownloadEventInfo?) {
    }

    override fun onFileBeDeleted(eventInfo: DownloadEventInfo?) {

    }

    override fun onNoEnoughSpace(eventInfo: DownloadEventInfo?) {
        // This is the only download callback here that reacts, by showing a low-storage toast.
        showToast("存储空间不足,请清理手机空间!")
    }

    override fun onDownloadHttpError(eventInfo: DownloadEventInfo?) {

    }

    override fun onDownloadProgressUpdate(eventInfo: DownloadEventInfo) {
        try {
            // Redraws the row only when the item at the event's position has the event's package,
            // so a list that has since changed does not redraw an unrelated row. Any exception is
            // swallowed.
            val item = searchAdapter?.getItem(eventInfo.position)
            if (item?.app?.packageName.equals(eventInfo.packageName)) {
                searchAdapter?.notifyItemChanged(eventInfo.position)
            }
        } catch (e: Exception) {
        }
    }

    override fun onDownloadServiceBind() {

    }

    override fun onSdcardLost(eventInfo: DownloadEventInfo?) {

    }

    override fun onDownloadPaused(eventInfo: DownloadEventInfo?) {

    }

    override fun onDownloadComplete(eventInfo: DownloadEventInfo) {
        try {
            val item = searchAdapter?.getItem(eventInfo.position)
            if (item?.app?.packageName.equals(eventInfo.packageName)){
                searchAdapter?.notifyItemChanged(eventInfo.position)
            }
        }catch (e:Exception){}
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row when the screen returns to the foreground, so install and download
        // states are drawn again.
        searchAdapter?.notifyDataSetChanged()
    }

    private fun reportShowYYB(newState: Int) {
        try {
            val list = searchAdapter?.data
            if (list != null) {
                if (list.size == 0) {
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reports only when the visible range reaches past the last reported row. With
                    // first 0 and last visible 5, rows 0 to 5 are reported and first becomes 6. A
                    // later last visible of 9 reports rows 6 to 9, and scrolling back up reports
                    // nothing.
                    if (mLastVisibleItemPosition != 0 && lastReportPosition < mLastVisibleItemPosition) {
                        lastReportPosition = mLastVisibleItemPosition
                        val sList = list.subList(firstReportPosition, lastReportPosition + 1)
                        firstReportPosition = mLastVisibleItemPosition + 1
                        exposureReport(sList)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Called by searchWord when a new list is shown, so its rows are reported from index 0 again.
     */
    private fun clearReportFlag() {
        firstReportPosition = 0
        mLastVisibleItemPosition = 0
        lastReportPosition = 0
    }

    /**
     * 曝光上报：应用宝应用与其他应用分别上报
     */
    private fun exposureReport(subList: List<SearchAppBean>) {
        // Rows with resType 3 go to the YybExposureInfo list and every other row goes to the
        // AnalyticsEvent list.
        val yybReportInfo = ArrayList<YybExposureInfo>()
        val adReportInfo = ArrayList<AnalyticsEvent>()
        for (index in subList.indices) {
            val app = subList[index]
            //腾讯数据上报
            if (app.app?.resType == 3) {
                val yybInfo = YybExposureInfo()
                yybInfo.packageName = app.app!!.packageName
                yybInfo.versionCode = app.app!!.versionCode
                yybInfo.yybDlCallback = app.app!!.yybDlCallback
                yybReportInfo.add(yybInfo)
            } else {
                //私有数据上报
                val adEvent = AnalyticsEvent()
                adEvent.appName = app.app!!.apkName
                adEvent.packageName = app.app!!.packageName
                adEvent.versionCode = app.app!!.versionCode.toString()
                adEvent.downloadUrl = app.app!!.downloadUrl
                val packageName = app.app!!.packageName
                val versionCode = app.app!!.versionCode
                // hasInstalled becomes true only if the package is found and its installed
                // versionCode is at least the listed one. A missing package throws, and that is
                // caught with hasInstalled left false.
                var hasInstalled = false

                try {
                    val packageInfo = ZYApp.instance.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_CONFIGURATIONS
                    )

                    if (packageInfo == null || versionCode <= packageInfo.versionCode) {
                        hasInstalled = true
                    }
                } catch (t: Throwable) {
                }
                // isUpdateApp follows hasInstalled directly, so it is "yes" when the installed
                // version is not older than the listed one.
                adEvent.isUpdateApp = if (hasInstalled) "yes" else "no"
                adEvent.resType = app.app!!.resType.toString()
                adEvent.from = "exposure"
                adReportInfo.add(adEvent)
            }
        }
        // Both reporters are called on every pass, even when their lists are empty.
        YybAnalyticsManage.instance.reportYybAppList(yybReportInfo)
        AnalyticsManage.instance.reportActive(adReportInfo)
    }

    internal fun searchWord(fromType: String) {
        // The adapter must already exist, because this line throws before the try if searchAdapter
        // is null.
        val data = searchAdapter?.data!!
        if (data.size == 0) return
        try {
            clearReportFlag()
            AnalyticsManage.instance.reportSearchWord(binding.searchInput.text.toString(), fromType)
            // A list with fewer than 3 rows is reported all at once here, without waiting for the
            // scroll-based reporting.
            if (searchAdapter?.data?.size!! < 3) {
                exposureReport(searchAdapter?.data!!)
            }
        } catch (e: Exception) {
        }
    }
}
