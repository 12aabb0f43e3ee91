/*
 * Error view click listener that keeps only the given listener and forwards every click to it.
 */
package com.evnotix.gamecenter.base

import android.view.View

class MultiItemErrorViewClickListener(
    view: View,
    adapter: BaseMultiItemRecyclerAdapter<*, *>,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onClick(v)
    }
}
