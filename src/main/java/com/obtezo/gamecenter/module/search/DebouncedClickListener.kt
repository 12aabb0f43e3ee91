/*
 * Throttles search clicks: the last accepted time lives in the view's long tag, and accepted
 * clicks go to the activity's search controller.
 */
package com.obtezo.gamecenter.module.search

import android.view.View
import com.obtezo.gamecenter.utils.ext.getLongTag
import com.obtezo.gamecenter.utils.ext.setLongTag
import com.obtezo.gamecenter.widgets.TypefaceTextView

// 防抖动的点击监听器
class DebouncedClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: SearchActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // With interval 500 and stored time 1000, only clicks after 1500 pass.
        if (currentTime - view.getLongTag() > interval) {
            view.setLongTag(currentTime)
            view as TypefaceTextView
            activity.getSearchController().onSearchClicked()
        }
    }
}
