/*
 * Click listener that calls the adapter's click with the item at the bound position, and ignores
 * clicks that come within intervalMillis of the last accepted one on the same view.
 */
package com.evnotix.gamecenter.base

import android.view.View

import lib.kit.base.common.view.ext.lastClickTime

class MultiItemDebouncedClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val adapter: BaseMultiItemRecyclerAdapter<*, *>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowClickTime = System.currentTimeMillis()
        // The comparison is strict. With 500 ms and an accepted click at 1000, a click at 1300 is
        // ignored, one at 1500 is also ignored, and one at 1600 fires.
        if (nowClickTime - targetView.lastClickTime > intervalMillis) {
            targetView.lastClickTime = nowClickTime
            (adapter.click)(adapter.getItem(position), position)
        }
    }
}
