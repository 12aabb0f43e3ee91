/*
 * Shows a paged list of app search results and switches between a loading panel, an empty panel
 * and the result list. startNewSearch asks the view model for 16 apps from the current offset, and
 * the search LiveData observer passes the reply to onSearchResult. For a first page with more than
 * one app, onSearchResult asks for recommendations and renders once that call returns or fails.
 * Later pages are appended instead, and scrolling near the end requests the next page. The seen
 * package names, the paging counters and the canLoadMore and noMoreData flags are shared by these
 * callbacks and decide which replies get rendered.
 */
package com.obtezo.gamecenter.module.search

import app.download.DownloadActionListener
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.search.adapter.NewSearchRecyclerAdapter
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.RecommendResp
import com.obtezo.gamecenter.network.response.SearchAppResp
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.obtezo.gamecenter.utils.ListUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import app.assembly.BasePageView
import exposure.ItemExposureHelper
import exposure.ItemExposureTracker

/**
 * The scene list from the constructor is copied into sceneInfos in init, and both places that
 * create an adapter pass sceneInfos and downloadActionListener to it.
 */
class SearchResultView(
    context: FragmentActivity,
    val downloadActionListener: DownloadActionListener?,
    viewModel: SearchViewModel,
    list: java.util.ArrayList<SceneInfo>?
) :
    BasePageView(context) {

    private var viewModel: SearchViewModel
    /**
     * Holds the latest search reply and is stored even when the activity is finishing. The
     * recommendation callbacks render from it and updateReserveStatus edits its apps, so it only
     * ever reflects the most recent page.
     */
    private var lastResp: SearchAppResp? = null

    /**
     * Read from the first app of a first page and sent with the recommendation request; an empty
     * value is stored when that app has none.
     */
    private var labelName: String? = null
    /**
     * Together with stateLoading (1) and stateEmpty (2), these are the codes showState accepts;
     * any other value, such as the -1 used in renderResults, changes no visibility.
     */
    private var stateResult: Int = 0
    /**
     * Start index for each request. After paging it equals pageIndex * 16, and a value of 0 marks
     * a first page, which is rendered rather than appended.
     */
    private var offset = 0
    private var pageIndex = 0
    private var rootLayout: LinearLayout? = null
    private val logTag = "SearchResultView : "
    private var keyword: String? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: NewSearchRecyclerAdapter? = null
    private var loadingLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private val stateLoading = 1
    private val stateEmpty = 2
    /**
     * Gate shared by paging and rendering. A scroll request needs it to be true and clears it,
     * while renderResults and appendResults drop any reply that arrives while it is true and set
     * it back to true after handling one.
     */
    private var canLoadMore: Boolean = true
    private var lastVisiblePosition: Int = 0
    var searchType = 0
    /**
     * Set when a page yields fewer than 16 new apps or none at all. It stops scroll paging and
     * keeps the footer hidden until resumeLoading clears it.
     */
    private var noMoreData = false
    private var refreshHelper: ItemExposureTracker? = null
    /**
     * Package names already shown for the current search. startNewSearch clears it, collectNewApps
     * fills it, and filterUniqueApps and onRecommendResult read it to skip duplicates.
     */
    private val seenPackages = mutableListOf<String>()
    private var listener: SearchResultListener? = null


    init {
        this.viewModel = viewModel
        list?.let {
            sceneInfos.addAll(it)
        }
    }

    companion object {
        const val SEARCH_TYPE_KEY = 1
        const val SEARCH_TYPE_LABEL = 2
    }

    interface SearchResultListener {
        fun onSearchError()
        fun onSearchEmpty()
        fun onResultShown()
    }


    /**
     * searchType must be set before this runs, because only a keyword search gets the empty panel.
     * The LiveData observers are attached here, so replies are only handled once the view exists.
     */
    override fun createView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.zy_search_result_view, null)
        rootLayout = view as LinearLayout
        recyclerView = rootLayout?.findViewById(R.id.zy_search_app_result_list)
        layoutManager = LinearLayoutManager(activity)
        layoutManager?.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager

        loadingLayout = rootLayout!!.findViewById(R.id.zy_search_result_loading)

        initRefreshHelper()

        if (searchType == SEARCH_TYPE_KEY) {
            addEmptyView()
        }

        observeViewModel()

        return rootLayout!!
    }

    private fun initRefreshHelper() {
        refreshHelper = ItemExposureTracker(recyclerView)
        ItemExposureHelper(refreshHelper!!)
    }

    fun setSearchResultListener(searchResultListener: SearchResultListener) {
        this.listener = searchResultListener
    }

    /**
     * Clears the seen packages so earlier results do not filter out the new ones. Offset and
     * pageIndex are left as they are, so resetPaging must be called first to fetch from the top.
     */
    fun startNewSearch(keyword: String?) {
        val time = System.currentTimeMillis()
        this.keyword = keyword
        seenPackages.clear()
        showState(stateLoading)
        requestSearch(keyword)
    }

    /**
     * The text argument is ignored; this only redraws the rows already in the adapter.
     */
    override fun refreshData(text: String?) {
        adapter?.let { adapter2 ->
            adapter2.notifyDataSetChanged()
        }
    }

    /**
     * In each handleResult call, the four lambdas go to the start, API error, other failure and
     * success handlers in that order. The recommendation observer is skipped when
     * recommendResultLiveData is null.
     */
    private fun observeViewModel() {
        viewModel.recommendResultLiveData?.observe(activity, BaseObserver.handleResult({
            onRecommendStart()
        }, { e2 ->
            onRecommendApiError(e2)
        }, { e2 ->
            onRecommendError(e2)
        }, { resp ->
            onRecommendResult(resp)
        })
        )

        viewModel.searchAppLiveData.observe(activity, BaseObserver.handleResult({
            onSearchStart()
        }, { e2 ->
            onSearchApiError(e2)
        }, { e2 ->
            onSearchFailure(e2)
        }, { resp ->
            onSearchResult(resp)
        })
        )
    }

    private fun onSearchStart() {
    }

    /**
     * API errors and other failures both end in the same onSearchError callback.
     */
    private fun onSearchApiError(e2: ApiException) {
        val logTag = "搜索结果"
        val errorCode = e2.errCode
        val errorMsg = e2.errMsg
        logTag + ">>>>>errorCode=" + errorCode + "，" + "errorMsg=" + errorMsg
        listener?.onSearchError()
    }

    private fun onSearchFailure(e2: Throwable) {
        val logTag = "搜索结果"
        val message = e2.message
        logTag + ">>>>>Exception=" + message
        listener?.onSearchError()

    }

    private fun onSearchResult(resp: SearchAppResp?) {
        lastResp = resp
        // lastResp has already been replaced even when this returns early.
        if (activity == null || activity.isFinishing) {
            logTag + "requestSearchKeyListData after get resp, mContext == null || mContext.isFinishing"
            return
        }
        if (resp != null && resp.errorCode == 0) {
            // Only an empty first page shows the empty panel. An empty later page goes to
            // appendResults, which marks the end of the data.
            if (resp.appList.size == 0 && offset == 0) {
                showState(stateEmpty)
                listener?.onSearchEmpty()
                logTag + "requestSearchKeyListData, resp.appList is empty"
                return
            }
            // A first page with two or more apps waits for the recommendation reply before
            // rendering. A single app is rendered at once, without a recommendation block.
            if (offset == 0) {
                val keyword = if (TextUtils.isEmpty(resp.appList[0].packageName)) "" else resp.appList[0].packageName
                labelName = if (TextUtils.isEmpty(resp.appList[0].newLabelName)) "" else resp.appList[0].newLabelName
                if (resp.appList.size > 1) {
                    requestRecommend()
                } else {
                    renderResults(resp, null)
                }
            } else {
                appendResults(resp)
            }
        } else {
            logTag + "requestSearchKeyListData, resp.errorCode == " + resp?.errorCode
            listener?.onSearchError()
        }
    }


    private fun onRecommendStart() {

    }

    /**
     * Every recommendation failure falls back to rendering lastResp without the block, so the
     * search results still appear.
     */
    private fun onRecommendApiError(e2: ApiException) {
        val logTag = "智能推荐101138（搜索-搜索结果）>>>>>"
        val errorCode = e2.errCode
        val errorMsg = e2.errMsg
        logTag + "errorCode=" + errorCode + "，" + "errorMsg=" + errorMsg
        renderResults(lastResp, null)
    }

    private fun onRecommendError(e2: Throwable) {
        val logTag = "智能推荐101138（搜索-搜索结果）>>>>>"
        val message = e2.message
        logTag + "Exception=" + message
        renderResults(lastResp, null)
    }

    private fun onRecommendResult(resp: RecommendResp?) {
        val logTag = "智能推荐101138（搜索-搜索结果）>>>>"
        try {
            if (activity.isFinishing || activity.isDestroyed || resp == null || ListUtils.isNullOrEmpty(resp.list)) {
                renderResults(lastResp, null)
                return
            }
            // Drop recommendations already present in the search results
            val filteredList = mutableListOf<AppInfoBto>()
            // A recommendation is kept only if its package is neither in seenPackages nor matched
            // by a non-empty package in lastResp. For example, search packages [a, b] and
            // recommendations [b, c] leave [c].
            for (i in resp.list.indices) {
                if (!seenPackages.contains(resp.list[i].packageName) &&
                    lastResp?.appList?.any { !TextUtils.isEmpty(it?.packageName) && it?.packageName == resp.list[i].packageName } != true
                ) {
                    filteredList.add(resp.list[i])
                }
            }
            // The filtered list replaces resp.list in place, so fillRecommendAssembly sees only
            // the kept entries. An empty filtered list is still passed on.
            resp.list = filteredList
            renderResults(lastResp, resp)
        } catch (e2: Exception) {
            logTag + "成功，异常=" + e2.message
            renderResults(lastResp, null)
        }
    }

    /**
     * Builds the empty panel only once; its refresh button leads to retrySearch through
     * onRetryClick.
     */
    private fun addEmptyView() {
        if (emptyLayout == null) {
            emptyLayout = View.inflate(activity, R.layout.zy_network_unglivable_view, null) as LinearLayout
            val imageTxt = emptyLayout?.findViewById(R.id.zy_no_network_tv) as TextView?
            imageTxt?.let { imageTxt2 ->
                imageTxt2.setText(R.string.zy_search_no_data)
            }
            emptyLayout?.findViewById<TextView>(R.id.zy_common_refresh_btn)?.setOnClickListener { view ->
                onRetryClick(view)
            }
            val params =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            rootLayout?.addView(emptyLayout, params)
        }
    }

    /**
     * Exactly one of the three panels is made visible for a known code, and unknown codes do
     * nothing.
     */
    fun showState(i: Int) {
        if (i == stateResult) {
            loadingLayout?.setVisibility(View.GONE)
            recyclerView?.setVisibility(View.VISIBLE)
            emptyLayout?.setVisibility(View.GONE)
        } else if (i == stateLoading) {
            loadingLayout?.setVisibility(View.VISIBLE)
            recyclerView?.setVisibility(View.GONE)
            emptyLayout?.setVisibility(View.GONE)
        } else if (i == stateEmpty) {
            loadingLayout?.setVisibility(View.GONE)
            recyclerView?.setVisibility(View.GONE)
            emptyLayout?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Each call registers one more listener. It is called when renderResults creates the first
     * adapter and on every resumeLoading.
     */
    private fun addScrollListener() {
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(it: RecyclerView, dx: Int, dy: Int) {
                loadMoreOnScroll(it, dx, dy)
            }

            override fun onScrollStateChanged(it: RecyclerView, newState: Int) {
            }
        })
    }

    private fun onRetryClick(view: View?) {
        retrySearch()
    }

    fun enableLoadMore() {
        canLoadMore = true
    }

    /**
     * Does not clear seenPackages or noMoreData.
     */
    fun resetPaging() {
        pageIndex = 0
        offset = 0
    }

    /**
     * Re-enables canLoadMore before handing over to the base class.
     */
    override fun clearActivity() {
        adapter?.clearReferences()
        enableLoadMore()
        super.clearActivity()
    }

    /**
     * Rewrites the reply's assemblyInfoBto in place with the recommended apps, clearing its
     * description and images. The title falls back to the zy_recommend_to_you string when the
     * recommendation has none.
     */
    private fun fillRecommendAssembly(resp: SearchAppResp, recommend: RecommendResp) {
        val assemblyInfoBto = resp.assemblyInfoBto
        assemblyInfoBto.appList = recommend.list
        val string = if (TextUtils.isEmpty(recommend.title)) activity.resources.getString(R.string.zy_recommend_to_you) else recommend.title
        assemblyInfoBto.assName = string
        assemblyInfoBto.desc = ""
        assemblyInfoBto.imgList = null
        adapter?.bindAssembly(assemblyInfoBto)
    }

    fun renderResults(resp: SearchAppResp?, responseResp: RecommendResp?) {
        var dataList: MutableList<AppInfoBto> = ArrayList()
        var state = -1
        // For label searches the state stays -1, so an error or empty reply leaves the panels
        // unchanged.
        if (searchType == SEARCH_TYPE_KEY) {
            state = stateEmpty
        }
        if (resp == null || resp.errorCode != 0) {
            showState(state)
        } else {
            // Rendering only proceeds after resumeLoading or a scroll request has set canLoadMore
            // to false. Otherwise the reply is dropped and the flag stays true.
            if (canLoadMore) {
                return
            }
            // Keeps only packages not seen before, plus every entry with an empty package name.
            dataList = collectNewApps(resp)
            if (dataList.isNotEmpty()) {
                showState(stateResult)
                // Creating the first adapter also installs the scroll listener.
                if (adapter == null) {
                    addScrollListener()
                    adapter = NewSearchRecyclerAdapter(activity, downloadActionListener, sceneInfos)
                }
                recyclerView?.setAdapter(adapter)
                responseResp?.let {
                    fillRecommendAssembly(resp, it)
                }

                // In basic mode the first entry of source type 700001 is dropped
                if (SelectModeManager.getCurrentMode() == SelectModeConfig.BASIC_MODE && dataList.size > 0) {
                    // Only the first matching entry is removed, and this happens after
                    // collectNewApps has already recorded its package.
                    var assembly: AppInfoBto? = null
                    for (appInfoBto in dataList) {
                        if (appInfoBto != null && appInfoBto.sourceType == 700001L) {
                            assembly = appInfoBto
                            break
                        }
                    }
                    if (assembly != null) {
                        dataList.remove(assembly)
                    }
                }

                adapter?.let { adapter1 ->
                    adapter1.setKeyword(keyword)
                    adapter1.setData(dataList)
                    // A page smaller than the request size of 16 is treated as the last one. For
                    // example, 10 new apps hide the footer and stop scroll paging.
                    if (dataList.size < 16) {
                        noMoreData = true
                        adapter?.setFooterHidden(true)
                    }
                    adapter1.notifyDataSetChanged()
                }
            } else {
                if (searchType == SEARCH_TYPE_KEY) {
                    state = stateEmpty
                }
                showState(state)
                noMoreData = true
                adapter?.let { adapter2 ->
                    adapter2.setFooterHidden(true)
                    adapter2.setKeyword(keyword)
                    adapter2.notifyDataSetChanged()
                }
            }
            canLoadMore = true
        }
        // onResultShown fires only for a first page that produced at least one item.
        if (offset == 0 && dataList.size > 0) {
            listener?.onResultShown()
        }
    }

    /**
     * Handles pages after the first. A call with offset 0 is ignored, because first pages go
     * through renderResults.
     */
    private fun appendResults(resp: SearchAppResp?) {
        if (offset == 0) {
            return
        }
        var dataList: MutableList<AppInfoBto> = ArrayList()
        if (resp != null && resp.errorCode == 0) {
            val appList = resp.appList
            // Unlike renderResults, this removes the matching entry from resp.appList itself, so
            // lastResp loses it as well.
            if (SelectModeManager.getCurrentMode() == SelectModeConfig.BASIC_MODE && appList.size > 0) {
                var assembly: AppInfoBto? = null
                val iterator = appList.iterator()
                while (true) {
                    if (!iterator.hasNext()) break
                    val appInfoBto = iterator.next()
                    if (appInfoBto.sourceType == 700001L) {
                        assembly = appInfoBto
                        break
                    }
                }
                if (assembly != null) {
                    appList.remove(assembly)
                }
            }
            if (canLoadMore) {
                return
            }
            // filterUniqueApps does not add these packages to seenPackages, so a later page can
            // bring them again.
            dataList = filterUniqueApps(appList)
            if (dataList.isNotEmpty()) {
                if (adapter == null) {
                    adapter = NewSearchRecyclerAdapter(this.activity, downloadActionListener, sceneInfos)
                    recyclerView?.setAdapter(adapter)
                }
                adapter?.let { adapter2 ->
                    adapter2.setKeyword(keyword)
                    adapter2.appendData(dataList)
                    adapter2.notifyDataSetChanged()
                }
            } else {
                noMoreData = true
                adapter?.let { adapter3 ->
                    adapter3.setFooterHidden(true)
                    adapter3.setKeyword(keyword)
                    adapter3.notifyDataSetChanged()
                }
            }
        }
        canLoadMore = true
        if (offset == 0 && dataList.size > 0) {
            recyclerView?.scrollToPosition(0)
            listener?.onResultShown()
        }
    }

    /**
     * Packages [a, "", a, b] give [a, "", b] and add a and b to seenPackages; entries with an
     * empty package name are never deduplicated.
     */
    private fun collectNewApps(resp: SearchAppResp?): MutableList<AppInfoBto> {
        val dataList: MutableList<AppInfoBto> = ArrayList()
        for (i in resp!!.appList.indices) {
            if (!TextUtils.isEmpty(resp.appList[i].packageName)) {
                if (seenPackages.contains(resp.appList[i].packageName)) {
                    continue
                }
                seenPackages.add(resp.appList[i].packageName)
            }
            dataList.add(resp.appList[i])
        }
        return dataList
    }

    /**
     * Matches apps by name against reserveState.text and copies reserveState.count into their
     * order status. Only apps in the latest page are searched, and the list is redrawn once per
     * match.
     */
    fun updateReserveStatus(reserveState: ReserveState?) {
        if (reserveState != null && lastResp != null && lastResp!!.appList != null) {
            for (j in lastResp!!.appList.indices) {
                val app = lastResp!!.appList[j]
                if (app != null && !TextUtils.isEmpty(app.name) && app.name == reserveState.text) {
                    app.orderInfo.status = reserveState.count
                    adapter?.let { adapter2 ->
                        adapter2.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Drops entries with an empty package name, which collectNewApps would keep, as well as any
     * package already seen.
     */
    private fun filterUniqueApps(list: List<AppInfoBto>): MutableList<AppInfoBto> {
        val dataList: MutableList<AppInfoBto> = ArrayList()
        for (i in list.indices) {
            if (!TextUtils.isEmpty(list[i]?.packageName)) {
                if (!seenPackages.contains(list[i]?.packageName)) {
                    dataList.add(list[i])
                }
            }
        }
        if (dataList.isNullOrEmpty()) {
            logTag + "updateScrollResultList, dataList is empty"
        }
        return dataList
    }

    /**
     * The is_recommend setting defaults to true. When it is off, the cached reply is rendered at
     * once without a recommendation block.
     */
    private fun requestRecommend() {
        if (AppPreferences.getLocalSettingPrefs().getBoolean("is_recommend", true)) {
            viewModel.getRecommendResult(1, labelName ?: "")
        } else {
            renderResults(lastResp, null)
        }
    }

    /**
     * Clears canLoadMore, which renderResults and appendResults need before they will show a
     * reply. It also brings the footer back if the end had been reached.
     */
    fun resumeLoading() {
        addScrollListener()
        if (noMoreData) {
            noMoreData = false
            adapter?.let { adapter2 ->
                adapter2.setFooterHidden(false)
                adapter2.notifyDataSetChanged()
            }
        }
        canLoadMore = false
    }

    /**
     * Does nothing for a finishing activity or a null keyword. The keyword is saved under "word"
     * before the request, and the last argument is 1 for label searches and 0 otherwise.
     */
    fun requestSearch(keyword: String?) {
        if (activity == null || activity.isFinishing) {
            logTag + "requestSearchKeyListData, mContext == null || mContext.isFinishing"
            return
        }
        keyword ?: return
        AppPreferences.getLocalSettingPrefs().putString("word", keyword)
        viewModel.requestSearchResult(
            keyword,
            offset,
            16,
            if (searchType == SEARCH_TYPE_LABEL) 1 else 0
        )
    }

    /**
     * Only reacts to the result list, and only while it is visible, a keyword is set, paging is
     * allowed and the end has not been reached.
     */
    fun loadMoreOnScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.id == R.id.zy_search_app_result_list) {
            this.lastVisiblePosition = this.layoutManager!!.findLastVisibleItemPosition()
            // Keeps the position within the item range so the threshold check below uses a valid
            // index.
            if (this.lastVisiblePosition >= this.layoutManager!!.getItemCount()) {
                this.lastVisiblePosition = this.layoutManager!!.getItemCount() - 1
            }
            if (recyclerView.getVisibility() == View.VISIBLE) {
                // Loads more when the last visible row is within five of the end. For example,
                // with 20 items a last visible row of 14 gives 14 + 5 >= 19, so pageIndex becomes
                // 1 and offset becomes 16.
                if (this.lastVisiblePosition + 5 >= this.layoutManager!!.getItemCount() - 1 && this.canLoadMore && !TextUtils.isEmpty(
                        this.keyword
                    ) && !this.noMoreData
                ) {
                    logTag + "onScrolling down to refresh data"
                    this.pageIndex++
                    this.offset = this.pageIndex * 16
                    this.canLoadMore = false
                    requestSearch(this.keyword)
                }
            }
        }
    }

    /**
     * Any network type other than -1 triggers a new request for the current keyword and offset;
     * otherwise a no-network toast is shown.
     */
    fun retrySearch() {
        if (AppStatusUtils.getNetworkType(activity) != -1) {
            showState(stateLoading)
            requestSearch(keyword)
            return
        }
        ToastUtils.showToastResId(R.string.zy_no_network_error)
    }

}
