/*
 * Holds one search response: result lists, keyword suggestion cards and word lists, each nullable
 * and null by default.
 */
package com.evnotix.gamecenter.base.resp

data class SearchBean(
    // 搜索列表
    val searchList: List<SearchAppBean>? = null,

    // 词联想
    val keywordApps: List<AppCardInfo>? = null,

    // 合并appLst
    val appLst: List<SearchAppBean>? = null,

    // 默认热词
    val hotWord: List<String>? = null,

    // 轮询词
    val scrollWord: List<String>? = null,

    val labelWord:List<String>? = null,
)
