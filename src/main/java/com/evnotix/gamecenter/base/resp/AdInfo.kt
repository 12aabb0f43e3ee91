/*
 * Ad ID, title and style type. The transient nativeAdList is left out of Java and Gson
 * serialization.
 */
package com.evnotix.gamecenter.base.resp

import com.fenvezo.polyunion.view.NativeAdsResponse

data class AdInfo(
    //广告ID
    val adId: String,
    //广告标题
    val adTitle: String,
    //样式类型
    val styleType: Int,
    @Transient
    var nativeAdList: ArrayList<NativeAdsResponse>? = null,
)
