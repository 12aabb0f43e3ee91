/*
 * Runs the search page as three views that replace each other: hot words, hot apps and history;
 * associative words while typing; and a SearchResultView after a search. Text edits drive the
 * switch through KeywordWatcher, which returns to hot words on empty input and otherwise asks
 * SearchViewModel for associative words that showAttach later displays. Every search goes through
 * SearchController, which saves history, hides the keyboard and restarts the result view.
 * showingResult links these paths: search sets it and each edit clears it, so a late associative
 * response cannot cover the results. Download events refresh the result view and both adapters.
 */
package com.obtezo.gamecenter.module.search

import android.os.RemoteException
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadActionListener
import app.download3.DownloadTask
import com.evnotix.gamecenter.R
import com.google.gson.Gson
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.activity.BaseDownloadVBActivity
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.common.download.service.DownloadInfoBean
import com.obtezo.gamecenter.databinding.ZySearchMainLayoutBinding
import com.obtezo.gamecenter.module.search.adapter.NewSearchAttachAdapter
import com.obtezo.gamecenter.module.search.adapter.SearchHotAdapter
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.data.HotSearchInfoBto
import com.obtezo.gamecenter.network.data.KeyWordInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GetAssociativeWordResp
import com.obtezo.gamecenter.utils.AppUtils
import com.obtezo.gamecenter.utils.KeyboardUtils
import com.obtezo.gamecenter.utils.PreferenceHelper
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 搜索页：热词、热门应用与搜索历史（初始），输入时的联想词，提交后的搜索结果（SearchResultView）。
 * 关键词可由 "external_keyword" 带入，带入即搜索。
 */
class SearchActivity : BaseDownloadVBActivity<ZySearchMainLayoutBinding>(), DownloadActionListener,
    SearchDownloadHandler {

    private lateinit var viewModel: SearchViewModel
    /**
     * Created on first use; it picks hot apps, saves history, runs the one-key install and leaves
     * the page.
     */
    private val searchHelper by lazy(SearchManagerFactory)
    private val searchController = SearchController()
    /**
     * One scene list shared by the result view and both adapters, which receive it at
     * construction.
     */
    private val sceneInfos = ArrayList<SceneInfo>()
    private var resultView: SearchResultView? = null
    private var attachAdapter: NewSearchAttachAdapter? = null
    private var hotAppsAdapter: SearchHotAdapter? = null
    private var hotApps: List<HotSearchInfoBto> = emptyList()
    private var searchHint: String? = null
    /**
     * True from a search until the next edit or return to hot words; showAttach drops responses
     * while it is set.
     */
    private var showingResult = false

    override fun getTopBarStyle(): BaseTitleVBActivity.TitleStyle = BaseTitleVBActivity.TitleStyle.TITLE_STYLE_NONE

    fun getSearchController(): SearchController = searchController

    override fun initView() {
        super.initView()
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        val frame = MarketApplication.getFrameData().getMarketFrame()
        // A hot-search name from the frame becomes both the hint and the word searched when the
        // box is submitted empty.
        searchHint = frame?.hotSearchName
        if (!TextUtils.isEmpty(searchHint)) {
            binding.searchEt.hint = searchHint
        }
        binding.searchBtn.setOnClickListener(DebouncedClickListener(binding.searchBtn, 500L, this))
        binding.searchBackIv.setOnClickListener { onBackPressed() }
        binding.searchClearBtn.setOnClickListener { binding.searchEt.setText("") }
        // The keyboard's search action or an Enter key submits and consumes the event; other
        // actions get the default handling.
        binding.searchEt.setOnEditorActionListener { _: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                searchController.onSearchClicked()
                true
            } else {
                false
            }
        }
        binding.searchEt.addTextChangedListener(KeywordWatcher())

        // Only the layout manager is set here; the adapter is attached on the first non-empty
        // associative response.
        binding.searchAttachRoot.rootLayout.findViewById<RecyclerView>(R.id.zy_search_attach_list).layoutManager =
            LinearLayoutManager(this)
        initHotWords(frame?.hotSearchList ?: emptyList())
        initHistory()

        // The loading layout is hidden whether the search fails, comes back empty or shows
        // results.
        resultView = SearchResultView(this, this, viewModel, sceneInfos).also { view ->
            view.searchType = SearchResultView.SEARCH_TYPE_KEY
            binding.searchAppList.addView(view.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setSearchResultListener(object : SearchResultView.SearchResultListener {
                override fun onSearchError() {
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onSearchEmpty() {
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onResultShown() {
                    binding.loadingLayout.visibility = View.GONE
                }
            })
        }
        showHotWords()
    }

    override fun initListener() {
        super.initListener()
        // Only successful responses are handled; loading and failures leave the current view
        // unchanged.
        viewModel.associativeWordLiveData.observe(this, BaseObserver.handleResult(
            { },
            { },
            { },
            { resp -> showAttach(resp) }
        ))
    }

    override fun initData() {
        val keyword = intent.getStringExtra("external_keyword")
        if (!TextUtils.isEmpty(keyword)) {
            // Setting the text runs KeywordWatcher first, which clears showingResult and requests
            // associative words; search then sets the flag again, so that response is dropped when
            // it arrives.
            binding.searchEt.setText(keyword)
            binding.searchEt.setSelection(keyword!!.length)
            searchController.search(keyword)
        }
    }

    private fun initHotWords(hotSearchList: List<HotSearchInfoBto>) {
        val hotwords = binding.hotwordsLayout
        // Words with empty text are dropped and the section hides when none remain; a tag click
        // searches the word at the same position in this filtered list.
        val words = hotSearchList.filter { !TextUtils.isEmpty(it.text) }
        hotwords.zyHotwordsRl.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        hotwords.zyHotwordsGridview.setAdapter(object : TagAdapter<HotSearchInfoBto>(words) {
            override fun getView(parent: FlowLayout, position: Int, item: HotSearchInfoBto): View {
                val view = LayoutInflater.from(this@SearchActivity).inflate(R.layout.zy_search_hotword_item, parent, false)
                view.findViewById<TextView>(R.id.zy_hotword_tv).text = item.text
                return view
            }
        })
        hotwords.zyHotwordsGridview.setOnTagClickListener { _, position, _ ->
            searchController.searchWord(words[position].text)
            true
        }

        // Only entries carrying app info are hot apps; the change button picks again from this
        // full list.
        val allHotApps = hotSearchList.filter { it.appInfo != null }
        hotwords.zyHotappsGridview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        hotAppsAdapter = SearchHotAdapter(this, this, sceneInfos, 1, SearchHotAdapter.HotItemClickListener { _, _, isHotWord, item, scenes ->
            if (isHotWord) {
                searchController.searchWord(item.text)
            } else {
                HotSearchActions.openHotSearchApp(this, item, item.appInfo?.trackData, scenes)
            }
        })
        hotwords.zyHotappsGridview.adapter = hotAppsAdapter
        hotwords.zyHotTitle.visibility = if (allHotApps.isEmpty()) View.GONE else View.VISIBLE
        hotwords.zyHotwordsChange.setOnClickListener { pickHotApps(allHotApps) }
        hotwords.onekeyInstall.setOnClickListener {
            // The install runs on the hot apps currently shown, with a copy of the scene list, and
            // the adapter is redrawn so rows show their new state.
            searchHelper.oneKeyInstallHotApps(this, ArrayList(sceneInfos), hotApps, 0, this)
            hotAppsAdapter?.notifyDataSetChanged()
        }
        hotwords.llWeekHot.visibility = View.GONE
        pickHotApps(allHotApps)
    }

    private fun pickHotApps(allHotApps: List<HotSearchInfoBto>) {
        // A null pick becomes an empty list, and the helper's offset is reset to 0 each time.
        hotApps = searchHelper.pickHotApps(allHotApps) ?: emptyList()
        searchHelper.offset = 0
        hotAppsAdapter?.setData(hotApps)
        hotAppsAdapter?.notifyDataSetChanged()
    }

    private fun initHistory() {
        val hotwords = binding.hotwordsLayout
        // History is stored as a JSON string array; a missing key reads as an empty array, and a
        // null or unparsable value gives an empty list.
        val history: ArrayList<String> = try {
            Gson().fromJson<ArrayList<String>>(
                PreferenceHelper.getHistoryPrefs().getString("searchHistoryData", "[]"),
                StringListTypeToken().type
            ) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
        hotwords.historyLinear.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        hotwords.searchTflHistoryWord.setAdapter(object : TagAdapter<String>(history) {
            override fun getView(parent: FlowLayout, position: Int, word: String): View {
                val view = LayoutInflater.from(this@SearchActivity).inflate(R.layout.item_search_history, parent, false)
                (view as TextView).text = word
                return view
            }
        })
        hotwords.searchTflHistoryWord.setOnTagClickListener { _, position, _ ->
            searchController.searchWord(history[position])
            true
        }
        hotwords.clearHistory.setOnClickListener {
            PreferenceHelper.getHistoryPrefs().remove("searchHistoryData")
            // Rebuilding after removal yields an empty list, which hides the history section.
            initHistory()
        }
    }

    private fun showHotWords() {
        showingResult = false
        binding.searchScv.visibility = View.VISIBLE
        binding.searchAttachRoot.root.visibility = View.GONE
        binding.searchAppList.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.searchClearBtn.visibility = View.GONE
    }

    private fun showAttach(resp: GetAssociativeWordResp?) {
        val keyword = binding.searchEt.text.toString().trim()
        // 结果已显示或输入已清空时，迟到的联想词不再显示
        if (showingResult || keyword.isEmpty() || resp == null) return
        // The words are copied, so the adapter's list is separate from the response; with no words
        // the current view stays.
        val items: MutableList<KeyWordInfoBto> = ArrayList(resp.assWords ?: emptyList())
        if (items.isEmpty()) return
        var adapter = attachAdapter
        // The adapter is built and attached once; later responses update it in place.
        if (adapter == null) {
            adapter = NewSearchAttachAdapter(this, sceneInfos, items, this,
                NewSearchAttachAdapter.OnAppItemClickListener { appInfo, position, type, scenes ->
                    onAttachItemClick(appInfo, position, type, scenes)
                })
            attachAdapter = adapter
            binding.searchAttachRoot.rootLayout.findViewById<RecyclerView>(R.id.zy_search_attach_list).adapter = adapter
        }
        adapter.setAssociativeWordResp(resp)
        // A header is shown when the first word carries a search word.
        adapter.setHasHeader(!TextUtils.isEmpty(items[0].searchWord))
        adapter.updateItems(items, keyword)
        adapter.notifyDataSetChanged()
        binding.searchScv.visibility = View.GONE
        binding.searchAppList.visibility = View.GONE
        binding.searchAttachRoot.root.visibility = View.VISIBLE
    }

    /**
     * type 1 是应用行；type 0 是词行，应用为空时按该行的词搜索。
     */
    private fun onAttachItemClick(appInfo: AppInfoBto?, position: Int, type: Int, scenes: ArrayList<SceneInfo>) {
        if (appInfo != null) {
            AppUtils.openAppDetail(this, appInfo, scenes)
            return
        }
        val item = attachAdapter?.items?.getOrNull(position) ?: return
        // The row's key is preferred, with its search word used when the key is empty; an
        // out-of-range position does nothing.
        val word = if (!TextUtils.isEmpty(item.key)) item.key else item.searchWord
        if (type == 0 && !TextUtils.isEmpty(word)) {
            searchController.searchWord(word)
        }
    }

    override fun onBackPressed() {
        // From the associative or result view, back clears the box and KeywordWatcher then shows
        // hot words; only from hot words does back leave the page.
        if (binding.searchScv.visibility != View.VISIBLE) {
            binding.searchEt.setText("")
            return
        }
        searchHelper.launchHomeAndFinish(false, this)
    }

    override fun onResume() {
        super.onResume()
        // Rows are refreshed on return so download and install changes made while the page was
        // hidden appear.
        resultView?.refreshData(null)
        hotAppsAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // The result view drops its activity before the activity is torn down.
        resultView?.clearActivity()
        super.onDestroy()
    }

    /**
     * 搜索按钮、键盘搜索键、热词与历史都经由这里发起搜索。
     */
    inner class SearchController {
        fun onSearchClicked() {
            // Example: an empty box with hint "abc" gets "abc" written in and searched; with no
            // hint, nothing happens.
            var keyword = binding.searchEt.text.toString().trim()
            // 空输入时按提示词搜索
            if (keyword.isEmpty() && !TextUtils.isEmpty(searchHint)) {
                keyword = searchHint!!
                binding.searchEt.setText(keyword)
                binding.searchEt.setSelection(keyword.length)
            }
            if (keyword.isEmpty()) return
            search(keyword)
        }

        fun searchWord(word: String?) {
            // A null or empty word is ignored; otherwise it is shown in the box with the cursor at
            // its end before searching.
            if (TextUtils.isEmpty(word)) return
            binding.searchEt.setText(word)
            binding.searchEt.setSelection(word!!.length)
            search(word)
        }

        fun search(keyword: String) {
            // Set first, so associative words already requested for this text are not shown over
            // the results.
            showingResult = true
            KeyboardUtils.hideSoftInput(binding.searchEt)
            searchHelper.saveSearchHistory(keyword)
            binding.searchScv.visibility = View.GONE
            binding.searchAttachRoot.root.visibility = View.GONE
            binding.searchAppList.visibility = View.VISIBLE
            resultView?.let {
                // Paging is reset and loading resumed before the new keyword is sent, so results
                // do not continue an earlier search's paging.
                it.resetPaging()
                it.resumeLoading()
                it.startNewSearch(keyword)
            }
        }
    }

    private inner class KeywordWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val keyword = s.toString().trim()
            if (keyword.isEmpty()) {
                // Empty input reloads history, so searches saved since the page opened appear,
                // then shows hot words.
                initHistory()
                showHotWords()
                return
            }
            binding.searchClearBtn.visibility = View.VISIBLE
            // 结果页里再输入时回到联想
            showingResult = false
            viewModel.getAssociativeWordReq(keyword)
        }
    }

    override fun startDownloadApp(info: DownloadInfoBean) {
        try {
            // A RemoteException from adding the download is dropped.
            addDownloadApk(info)
        } catch (e: RemoteException) {
        }
    }

    override fun downloadPause(packageName: String, versionCode: Long): Boolean {
        try {
            // Returns false when the pause call fails.
            return pauseDownloadApk(packageName, versionCode)
        } catch (e: RemoteException) {
        }
        return false
    }

    override fun downloadApkWithoutNotify(downloadInfoBean: DownloadInfoBean, style: Int) {
        addDownloadApk(downloadInfoBean)
    }

    private fun refreshRows(packageName: String?) {
        // The result view refreshes by package, while the associative and hot-app adapters are
        // redrawn whole.
        resultView?.refreshData(packageName)
        attachAdapter?.notifyDataSetChanged()
        hotAppsAdapter?.notifyDataSetChanged()
    }

    override fun onDownloadServiceBind() {}

    override fun onApkDownloading(task: DownloadTask?) {}

    override fun onDownloadProgressUpdate(task: DownloadTask?) = refreshRows(task?.packageName)

    override fun onDownloadPaused(paramDownloadTask: DownloadTask?) = refreshRows(paramDownloadTask?.packageName)

    override fun onDownloadComplete(task: DownloadTask?) = refreshRows(task?.packageName)

    override fun onDownloadHttpError(task: DownloadTask?) = refreshRows(task?.packageName)

    override fun onInstalling(task: DownloadTask?) = refreshRows(task?.packageName)

    override fun onInstallSuccess(task: DownloadTask?) = refreshRows(task?.packageName)

    override fun onInstallFailed(task: DownloadTask?) {}

    override fun onFileNotFound(task: DownloadTask?) = refreshRows(task?.packageName)

    override fun onSdcardLost(task: DownloadTask?) = refreshRows(task?.packageName)

    override fun onNoEnoughSpace(task: DownloadTask?) = refreshRows(task?.packageName)
}
