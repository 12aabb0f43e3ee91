/*
 * The same debounce as the multi-item version, for data binding adapters: a click calls the
 * adapter's click with the item at the bound position only when more than intervalMillis has
 * passed since the view's last accepted click.
 */
package com.evnotix.gamecenter.base

import android.view.View

import androidx.databinding.ViewDataBinding

import lib.kit.base.common.view.ext.lastClickTime

class RecyclerDebouncedClickListener<T, BD : ViewDataBinding>(
    private val targetView: View,
    private val intervalMillis: Long,
    private val adapter: BaseRecyclerAdapter<T, BD>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowClickTime = System.currentTimeMillis()
        // Example: with 500 ms and an accepted click at 1000, a click at 1300 is ignored and one
        // at 1600 fires.
        if (nowClickTime - targetView.lastClickTime > intervalMillis) {
            targetView.lastClickTime = nowClickTime
            (adapter.click)(adapter.getItem(position), position)
        }
    }
}
