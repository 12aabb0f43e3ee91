/*
 * Empty view click listener for data binding adapters; it keeps only the given listener and passes
 * every click to it unchanged.
 */
package com.evnotix.gamecenter.base

import android.view.View

import androidx.databinding.ViewDataBinding

import com.evnotix.gamecenter.base.listener.EmptyViewProvider

class RecyclerEmptyViewClickListener<T, BD : ViewDataBinding>(
    view: View,
    adapter: BaseRecyclerAdapter<T, BD>,
    empty: EmptyViewProvider.EMPTY,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onClick(v)
    }
}
