/*
 * Holds the search screen's state and turns repository calls into three LiveData streams: the
 * initial page, suggestions and full results. Each stream is written only inside this class and
 * exposed read-only. The class also keeps a short search history in preferences. It merges keyword
 * apps that are not installed into the result list.
 */
package com.evnotix.gamecenter.ui.search

import android.content.pm.PackageManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.kit.app.common.util.ext.putPreference
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.BaseViewModel
import com.evnotix.gamecenter.base.resp.SearchAppBean
import com.evnotix.gamecenter.base.resp.SearchBean
import common.app.core.data.Resource
import com.evnotix.gamecenter.data.repository.ApiRepository
class SearchViewModel : BaseViewModel() {
    var keyword = MutableLiveData<String>()
    var loading = MutableLiveData(false)

    private val notInstalledApps = mutableListOf<SearchAppBean>()

    private val initResult = MutableLiveData<Resource<SearchBean>>()
    val initResultLive: LiveData<Resource<SearchBean>> = initResult

    private val preSearchResult = MutableLiveData<Resource<SearchBean>>()
    val preSearchResultLive: LiveData<Resource<SearchBean>> = preSearchResult

    private val searchResult = MutableLiveData<Resource<SearchBean>>()
    val searchResultLive: LiveData<Resource<SearchBean>> = searchResult


    fun search(keyword: String, start: Int, pSize: Int) = requestLiveData(
        { ApiRepository.fetchSearch(keyword, start, pSize) },
        searchResult,
        true
    )

    fun preSearch(keyword: String) = requestLiveData(
        { ApiRepository.fetchPreSearch(keyword) },
        preSearchResult,
        true
    )


    /**
     * The newest entry goes first, and once three are stored the last one is dropped, e.g. [b,c,d]
     * plus a gives [a,b,c]. toSet removes repeats while keeping first-occurrence order, so [a,a,b]
     * is saved as "a,b".
     */
    fun saveHistory(string: String) {
        val historyList = ZYApp.instants.getHistoryList()
        if (historyList.size < 3) {
            historyList.add(0, string)
        } else {
            historyList.removeAt(historyList.size - 1)
            historyList.add(0, string)
        }
        putPreference("historyWorld", historyList.toSet().joinToString(","))
    }

    /**
     * Appends one row per result. After the second result is added, keyword apps that are not
     * installed are inserted at list index 1, so results r0,r1 with k1 become [r0,k1,r1]. With
     * fewer than two results no keyword apps are added.
     */
    fun buildSearchList(list: MutableList<SearchAppBean>, resp: SearchBean?): List<SearchAppBean> {
        resp?.searchList?.forEachIndexed { index, app ->
            list.add(SearchAppBean(app = app?.app))
            if (index == 1) {
                //添加未安装的应用列表，必须在第二个位置，保证在第一个应用下面
                notInstalledApps.clear()
                resp.keywordApps?.forEach {
                    val packageName = it?.packageName
                    val installed = if (packageName != null) {
                        try {
                            // getApplicationInfo throws NameNotFoundException for a missing
                            // package, so reaching the comparison means the app is installed; a
                            // null package name counts as not installed.
                            ZYApp.instants.getContext().packageManager.getApplicationInfo(packageName, 0) != null
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                    } else {
                        false
                    }
                    if (!installed) {
                        notInstalledApps.add(SearchAppBean(app = it))
                    }
                }
                list.addAll(index, notInstalledApps)
            }
        }
        return list
    }

    //初始化搜索
    fun initSearch()= requestLiveData(
        { ApiRepository.fetchInitSearch() },
        initResult,
        true
    )

}
