/*
 * A page of cards, where @Transient makes Gson skip firstPage but keep yyb and lastId.
 */
package com.evnotix.gamecenter.base.resp

import com.google.gson.annotations.Expose

data class ItemCardPageBean(
    val page: List<CardPageBean>,
    @Expose
    var yyb: String = "",
    @Expose
    var lastId: Int = 0,
    @Transient
    var firstPage: Boolean = false,
)
