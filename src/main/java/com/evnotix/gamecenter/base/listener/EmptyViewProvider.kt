/*
 * Contract for showing a placeholder when a list is empty or fails to load. Each EMPTY constant
 * pairs an image with a description text.
 */
package com.evnotix.gamecenter.base.listener

import android.view.View
import com.evnotix.gamecenter.R

/**
 * 缺省页-视图接口
 */
interface EmptyViewProvider {

    //emptyType:错误类型 clickListener:占位图点击监听
    fun checkEmptyView(emptyType: EMPTY, clickListener: View.OnClickListener?)

    /**
     * Takes no EMPTY value, so nothing here chooses the image or the text.
     */
    fun checkErrorView(clickListener: View.OnClickListener?)

    /**
     * Both values are resource IDs from the app's R class, not the drawable or string itself.
     */
    enum class EMPTY(val imageResId: Int, val descResId: Int) {
        DOWNLOAD_LIST_EMPTY(R.drawable.ic_pic_empty, R.string.download_empty_info),
        COMPONENT_LIST_EMPTY(R.drawable.ic_pic_empty, R.string.component_list_empty_info),
        COMPONENT_LIST_ERROR(R.drawable.ic_pic_empty, R.string.component_list_error_info),
        MYGAME_LIST_EMPTY(R.drawable.ic_pic_empty_game, R.string.mygame_list_empty_info),
        GAMEUPDATE_LIST_EMPTY(R.drawable.ic_pic_empty_game, R.string.game_update_list_empty_info)
    }
}
