/*
 * Click listener for the multi-item adapter's empty view: it keeps only the given listener and
 * passes each click straight to it.
 */
package com.evnotix.gamecenter.base

import android.view.View

import com.evnotix.gamecenter.base.listener.EmptyViewProvider

class MultiItemEmptyViewClickListener(
    view: View,
    adapter: BaseMultiItemRecyclerAdapter<*, *>,
    empty: EmptyViewProvider.EMPTY,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onClick(v)
    }
}
