/*
 * Backs the search screen: each public fetch method builds a request, passes a repository call to
 * the inherited request helper, and that helper delivers the BaseResult into one private
 * MutableLiveData. Each MutableLiveData is exposed to observers only through a getter that returns
 * it typed as LiveData. Associative-word and search-result responses are post-processed by
 * splicing keyword ad apps into the returned list. Only apps that are not installed are spliced,
 * and at most one per ad group. If splicing throws, the unmodified response is published instead.
 */
package com.obtezo.gamecenter.module.search

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.base.extension.StringUtils
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.data.KeyWordInfoBto
import com.obtezo.gamecenter.network.data.KwAppListBto
import com.obtezo.gamecenter.network.data.SearchKwAppListBto
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.request.GetAssociativeWordReq
import com.obtezo.gamecenter.network.request.GetStaticSearchAppReq
import com.obtezo.gamecenter.network.request.RecommendReq
import com.obtezo.gamecenter.network.request.SearchAppReq
import com.obtezo.gamecenter.network.response.GetAssociativeWordResp
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp
import com.obtezo.gamecenter.network.response.GetIntelligentRecommendResp
import com.obtezo.gamecenter.network.response.GetSearchHotRecommendResp
import com.obtezo.gamecenter.network.response.GetStaticSearchAppResp
import com.obtezo.gamecenter.network.response.RecommendResp
import com.obtezo.gamecenter.network.response.SearchAppResp
import com.obtezo.gamecenter.network.source.Injection
import config.AppConfig
import install.AppInstallChecker

class SearchViewModel : BaseViewModel() {
    private val hotRecommend =
        MutableLiveData<BaseResult<GetSearchHotRecommendResp>>()

    private val staticSearchApp = MutableLiveData<BaseResult<GetStaticSearchAppResp>>()
    /**
     * A mutable holder is paired with a LiveData-typed reference to the same object, and the
     * public getter returns that reference so observers cannot post values.
     */
    private val staticSearchAppResult: LiveData<BaseResult<GetStaticSearchAppResp>> =
        staticSearchApp

    private val associativeWord = MutableLiveData<BaseResult<GetAssociativeWordResp>>()
    private val associativeWordResult: LiveData<BaseResult<GetAssociativeWordResp>> =
        associativeWord
    private val intelligentRecommend = MutableLiveData<BaseResult<GetIntelligentRecommendResp>>()
    private val intelligentRecommendResult: LiveData<BaseResult<GetIntelligentRecommendResp>> =
        intelligentRecommend

    private val searchApp = MutableLiveData<BaseResult<SearchAppResp>>()
    private val searchAppResult: LiveData<BaseResult<SearchAppResp>> = searchApp

    private val cmsMarketFrame = MutableLiveData<BaseResult<GetCMSMarketFrameResp>>()

    private val recommendHot = MutableLiveData<BaseResult<RecommendResp>>()
    private val recommendHotResult: LiveData<BaseResult<RecommendResp>> = recommendHot
    private val recommendWeekHot = MutableLiveData<BaseResult<RecommendResp>>()
    private val recommendWeekHotResult: LiveData<BaseResult<RecommendResp>> = recommendWeekHot

    private val recommendResult = MutableLiveData<BaseResult<RecommendResp>>()
    private val recommendResultResult: LiveData<BaseResult<RecommendResp>> = recommendResult

    val staticSearchAppLiveData
        get() : LiveData<BaseResult<GetStaticSearchAppResp>> {
            return staticSearchAppResult
        }

    val associativeWordLiveData
        get() : LiveData<BaseResult<GetAssociativeWordResp>> {
            return associativeWordResult
        }

    val intelligentRecommendLiveData
        get() : LiveData<BaseResult<GetIntelligentRecommendResp>> {
            return intelligentRecommendResult
        }

    val recommendHotLiveData
        get() : LiveData<BaseResult<RecommendResp>> {
            return recommendHotResult
        }

    val recommendResultLiveData
        get() : LiveData<BaseResult<RecommendResp>> {
            return recommendResultResult
        }

    val recommendWeekHotLiveData
        get() : LiveData<BaseResult<RecommendResp>> {
            return recommendWeekHotResult
        }
    val searchAppLiveData
        get() : LiveData<BaseResult<SearchAppResp>> {
            return searchAppResult
        }

    /**
     * An empty BaseReq is sent, and the outcome is delivered to hotRecommend.
     */
    fun getSearchHotRecommend() {
        request(
            block = {
                Injection.provideRepository().getSearchHotRecommend(BaseReq())
            },
            result = hotRecommend
        )
    }

    fun getStaticSearchApp() {
        // The static search list needs the market frame's marketId, so if no frame is loaded no
        // request is made and staticSearchApp emits nothing, not even an error.
        val frameResponse = MarketApplication.getFrameData().getMarketFrame()
        if (null != frameResponse) {
            val getStaticSearchAppReq = GetStaticSearchAppReq()
            getStaticSearchAppReq.marketId = frameResponse.marketId
            request(
                block = {
                    Injection.provideRepository().getStaticSearchApp(getStaticSearchAppReq);
                },
                result = staticSearchApp
            )
        }

    }

    /**
     * 获取联想热词，并且把广告插入到联想热词中
     */
    fun getAssociativeWordReq(keyWord: String) {
        // The request object is filled before the block runs, pairing the typed keyword with the
        // configured channel id.
        val associativeWordReq = GetAssociativeWordReq()
        associativeWordReq.chId = AppConfig.channelId
        associativeWordReq.keyWords = keyWord
        request(
            block = {
                val res = Injection.provideRepository().getAssociativeWordReq(associativeWordReq)
                return@request try {
                    // Splicing mutates res in place and returns the same object, so the catch
                    // branch may publish a response that already holds some ads if a later
                    // insertion threw.
                    insertAdsIntoAssociativeWords(res)
                } catch (e: Throwable) {
                    res
                }
            },
            result = associativeWord
        )


    }

    fun getIntelligentRecommend(firstPackName: String, firstLabel: String, site: Int) {
        request(
            block = {
                Injection.provideRepository().getIntelligentRecommend(firstPackName, firstLabel, site)
            },
            result = intelligentRecommend
        )
    }

    /**
     * getRecommendHot, getRecommendResult and getRecommendWeekHot build identical requests and
     * differ only in the target LiveData, so several scenes can load at once without overwriting
     * each other's results.
     */
    fun getRecommendHot(scenesType: Int, label: String) {
        val req = RecommendReq()
        req.scenesType = scenesType
        req.label = label
        request(
            block = {
                Injection.provideRepository().getRecommend(req)
            },
            result = recommendHot
        )
    }

    fun getRecommendResult(scenesType: Int, label: String) {
        val req = RecommendReq()
        req.scenesType = scenesType
        req.label = label

        request(
            block = {
                Injection.provideRepository().getRecommend(req)
            },
            result = recommendResult
        )
    }

    fun getRecommendWeekHot(scenesType: Int, label: String) {
        val req = RecommendReq()
        req.scenesType = scenesType
        req.label = label

        request(
            block = {
                Injection.provideRepository().getRecommend(req)
            },
            result = recommendWeekHot
        )
    }

    /**
     * 把关键词广告，插入到关键列表里
     */
    private fun insertAdsIntoAssociativeWords(res: GetAssociativeWordResp): GetAssociativeWordResp {
        // Each ad group carries a list of candidate apps, a 1-based site and an optional tag
        // color.
        val kwAppListBtos: List<SearchKwAppListBto>? = res.kwAppList

        if (null == kwAppListBtos || kwAppListBtos.isEmpty()) {
            return res
        }

        // When assWords is null, a new list is attached to res before inserting, so the ads reach
        // observers through the returned response.
        val assWords = if (res.assWords != null) {
            res.assWords!!
        } else {
            val placeHolder = ArrayList<KeyWordInfoBto>()
            res.setAssWords(placeHolder)
            placeHolder
        }

        // Groups are handled in order, and each insertion grows the list, so a later group's site
        // counts positions in the list that already includes earlier ads.
        for (i in 0 until kwAppListBtos.size) {
            val appListBto = kwAppListBtos[i].appList
            if (null == appListBto || appListBto.isEmpty()) {
                continue
            }
            // Installed apps are skipped, so the first uninstalled app in the group is the one
            // shown; if every app is installed the group adds nothing.
            for (bto in appListBto) {
                //如果不存在则展示
                if (AppInstallChecker.isAppInstalled(MarketApplication.getRootContext(), bto.packageName)) {
                    continue
                }
                // Marks the chosen app as a keyword ad so later consumers can tell it apart from
                // organic results.
                bto.sourceType = 100101
                bto.searchKeyWordAdType = 1
                val tagColor = kwAppListBtos[i].adTagColor
                if (tagColor != null) {
                    if (!StringUtils.isEmptyOrBlank(tagColor)) {
                        // A null, blank or unparseable color leaves searchKeyWordTagColor as it
                        // was; parse exceptions and errors are both swallowed so one bad color
                        // does not drop the ad.
                        try {
                            bto.searchKeyWordTagColor =
                                Color.parseColor(tagColor)
                        } catch (e: Exception) {

                        } catch (e: Error) {

                        }

                    }
                }
                // Associative-word entries are KeyWordInfoBto, so the ad app is wrapped before
                // insertion.
                val keyWordInfoBto = KeyWordInfoBto()
                keyWordInfoBto.appInfoBto = bto

                // A missing site becomes Integer.MAX_VALUE, which always takes the append branch
                // below.
                var site = kwAppListBtos[i].site
                if (null == site) {
                    site = Integer.MAX_VALUE
                }

                // With 5 words, site 3 inserts at index 2 and becomes the third entry, site 5
                // lands at index 4, site 6 or more appends at index 5, and site 0 goes to the
                // front. A negative site makes add throw, and that failure surfaces in the
                // caller's catch.
                if (site > assWords.size) {
                    assWords.add(keyWordInfoBto)
                } else if (site == 0) {
                    assWords.add(0, keyWordInfoBto)
                } else {
                    assWords.add(site - 1, keyWordInfoBto)
                }
                // Stops after the first insertion, so each group contributes at most one ad.
                break
            }
        }

        return res
    }

    /**
     * 把热词广告，插入到app列表里
     */
    private fun insertAdsIntoSearchApps(res: SearchAppResp): SearchAppResp {
        // Mirrors the associative-word splice, but ads go straight into the AppInfoBto result list
        // without a wrapper.
        val kwAppListBtos: List<KwAppListBto>? = res.kwAppList

        if (null == kwAppListBtos || kwAppListBtos.isEmpty()) {
            return res
        }

        // A new list is attached to res when appList is null, so the inserted ads are returned
        // with the response.
        val appList = if (res.appList != null) {
            res.appList!!
        } else {
            val placeHolder = ArrayList<AppInfoBto>()
            res.appList = placeHolder
            placeHolder
        }

        for (i in 0 until kwAppListBtos.size) {
            val appListBto = kwAppListBtos[i].appList
            if (null == appListBto || appListBto.isEmpty()) {
                continue
            }
            // The context is looked up once per group and reused for every install check in that
            // group.
            val context = MarketApplication.getRootContext()
            for (bto in appListBto) {

                //如果不存在则展示
                if (AppInstallChecker.isAppInstalled(context, bto.packageName)) {
                    continue
                }
                // The same ad markers are set as in the associative-word splice.
                bto.sourceType = 100101
                bto.searchKeyWordAdType = 1
                val tagColor = kwAppListBtos[i].adTagColor
                if (tagColor != null) {
                    if (!StringUtils.isEmptyOrBlank(tagColor)) {
                        try {
                            bto.searchKeyWordTagColor =
                                Color.parseColor(tagColor)
                        } catch (e: Exception) {

                        } catch (e: Error) {

                        }

                    }
                }
                // A null site defaults to Int.MAX_VALUE and therefore appends. Positions are
                // 1-based: with 10 apps, site 4 inserts at index 3, and site 0 inserts at index 0.
                val site = kwAppListBtos[i].site ?: Int.MAX_VALUE
                if (site > appList.size) {
                    appList.add(bto)
                } else if (site == 0) {
                    appList.add(0, bto)
                } else {
                    appList.add(site - 1, bto)
                }
                // Only the first uninstalled app per group is inserted.
                break
            }
        }

        return res
    }


    /**
     * start and pageSize are passed through unchanged. Ads are spliced into each returned page on
     * its own, so site positions are relative to that page's list.
     */
    fun requestSearchResult(keyWord: String, start: Int, pageSize: Int, isFlag: Int) {
        val req = SearchAppReq()
        req.keyword = keyWord
        req.start = start
        req.pageSize = pageSize
        req.isFlag = isFlag
        request(
            block = {
                val res = Injection.provideRepository().requestSearchKeyListData(req)
                return@request try {
                    // A failure while splicing ads still delivers the server's results, possibly
                    // with some ads already inserted.
                    insertAdsIntoSearchApps(res)
                } catch (e: Throwable) {
                    res
                }
            },
            result = searchApp
        )
    }
}
