/*
 * Menu entries and scrolling words for the main frame, each defaulting to an empty list.
 */
package com.evnotix.gamecenter.base.resp

data class MainFrameBean(
    var menu: ArrayList<MainMenuBean> = arrayListOf(),
    var scrollWord: List<String> = arrayListOf()
)
