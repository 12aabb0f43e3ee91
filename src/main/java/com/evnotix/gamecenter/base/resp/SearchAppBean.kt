/*
 * Holds one search response item with optional history, word lists and app, ass or ad payloads,
 * where styleType picks its row type in a multi-type list.
 */
package com.evnotix.gamecenter.base.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 搜索接口返回 app 数据对象
 */
data class SearchAppBean (
    val history: String? = null,
    val hotWord: List<String>? = null,
    val scrollWord: List<String>? = null,
    val labelWord: List<String>? = null,
    val app:AppCardInfo? = null,
    val ass:AssInfo? = null,
    val ad: AdInfo?=null,
    val styleType: Int = 0,
):MultiItemEntity{
    /**
     * The row type is whatever styleType the response set, or 0 by default.
     */
    override val itemType:Int
        get() = styleType
}
