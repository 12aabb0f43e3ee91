/*
 * Carries a group's items and style type, plus mutable report positions that start at 0 and -1.
 */
package com.evnotix.gamecenter.base.resp

data class AssInfo(
    val assId: Int,
    val assName: String,
    val adId: String,
    val list: List<ListBean>,
    val styleType: Int,
    var firstReportPosition: Int = 0,
    var lastReportPosition: Int = -1,

    var mLastVisibleItemPosition: Int = -1
)
