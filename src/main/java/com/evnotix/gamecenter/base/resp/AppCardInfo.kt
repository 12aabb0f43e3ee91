/*
 * Holds one app card's listing, download and ad data; every field is read-only except appIndex,
 * which can be set after construction.
 */
package com.evnotix.gamecenter.base.resp

data class AppCardInfo(
    val apkId: Int,
    val apkName: String?,
    val banner: String,
    val brief: String,
    val company: String,
    val companyType: Int,
    val description: String,
    val downloadNum: Long,
    val downloadUrl: String,
    val fileMd5: String,
    val fileSize: Long,
    val hot: Int,
    val icon: String,
    val isBusiness: Int,
    val labelName: String,
    val packageName: String,
    val resType: Int,
    val styleType: Int?,
    val stars: Float? = 5f,
    val versionCode: Int,
    val versionName: String,
    val yybDlCallback: String,
    val adId: String,
    val adTitle: String,
    @Transient var appIndex: Int = 0 // 初始化为 0
)
