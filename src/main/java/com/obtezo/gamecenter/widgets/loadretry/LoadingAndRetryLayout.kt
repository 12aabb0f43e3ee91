/*
 * FrameLayout holding four optional view slots (content, loading, retry and empty) that callers
 * set and read. It adds no children itself, and a null context throws at construction.
 */
package com.obtezo.gamecenter.widgets.loadretry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class LoadingAndRetryLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context!!, attrs, defStyleAttr) {

    var contentView: View? = null
    var loadingView: View? = null
    var retryView: View? = null
    var emptyView: View? = null

    init {
        LayoutInflater.from(context)
    }
}
