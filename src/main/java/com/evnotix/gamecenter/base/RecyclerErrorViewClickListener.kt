/*
 * Error view click listener for data binding adapters that keeps only the given listener and
 * forwards each click to it.
 */
package com.evnotix.gamecenter.base

import android.view.View

import androidx.databinding.ViewDataBinding

class RecyclerErrorViewClickListener<T, BD : ViewDataBinding>(
    view: View,
    adapter: BaseRecyclerAdapter<T, BD>,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onClick(v)
    }
}
