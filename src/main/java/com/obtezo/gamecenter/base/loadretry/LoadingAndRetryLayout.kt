/*
 * Hosts up to four child views (content, empty, loading and retry) stacked in one FrameLayout, and
 * shows exactly one of them at a time. Each setter removes the view it last added before adding
 * the new one, so repeated calls replace a child rather than stack a second one. The show methods
 * can be called from any thread: off the main thread they post the switch to this view's message
 * queue. A show call made before its view has been set does nothing.
 */
package com.obtezo.gamecenter.base.loadretry

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * 加载布局控制类.
 *
 * 主要用于控制加载布局的显示、隐藏
 */
class LoadingAndRetryLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    FrameLayout(context!!, attrs, defStyleAttr) {
    /**
     * Each of the four fields tracks the child that its setter last added, so the next setter call
     * knows which view to remove.
     */
    var contentView: View? = null
        private set
    var emptyView: View? = null
        private set
    var loadingView: View? = null
        private set
    var retryView: View? = null
        private set
    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    private val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()


    /**
     * 设置内容布局.
     */
    fun setContentView(view: View): View {
        // Drops the previous content child so that only one content view is ever inside this
        // layout.
        removeView(contentView)
        addView(view)
        contentView = view
        return view
    }

    /**
     * 设置空布局.
     */
    fun inflateEmptyView(layoutId: Int): View {
        // Passing attachToRoot false keeps this layout's layout params on the inflated view but
        // leaves adding it to setEmptyView, so it is not added twice.
        val emptyView = layoutInflater.inflate(layoutId, this, false)
        return setEmptyView(emptyView)
    }

    fun setEmptyView(view: View): View {
        removeView(this.emptyView)
        addView(view)
        this.emptyView = view
        // A clickable overlay consumes touches, so taps on the empty view do not reach views
        // stacked beneath it in this FrameLayout.
        this.emptyView!!.isClickable = true
        return view
    }

    /**
     * 设置加载中布局.
     */
    fun inflateLoadingView(layoutId: Int): View {
        val loadingView = layoutInflater.inflate(layoutId, this, false)
        return setLoadingView(loadingView)
    }

    fun setLoadingView(view: View): View {
        removeView(this.loadingView)
        addView(view)
        this.loadingView = view
        this.loadingView!!.isClickable = true
        return view
    }

    /**
     * 设置重试布局.
     */
    fun inflateRetryView(layoutId: Int): View {
        val retryView = layoutInflater.inflate(layoutId, this, false)
        return setRetryView(retryView)
    }

    fun setRetryView(view: View): View {
        removeView(this.retryView)
        addView(view)
        this.retryView = view
        this.retryView!!.isClickable = true
        return view
    }


    /**
     * The posted lambda reads contentView when it runs, not when it is posted, so it picks up a
     * view set in between.
     */
    fun showContent() {
        if (isMainThread) {
            showView(contentView)
        } else {
            this.post { showView(contentView) }
        }
    }

    fun showEmpty() {
        if (isMainThread) {
            showView(emptyView)
        } else {
            this.post { showView(emptyView) }
        }
    }

    fun showLoading() {
        if (isMainThread) {
            showView(loadingView)
        } else {
            this.post { showView(loadingView) }
        }
    }

    fun showRetry() {
        if (isMainThread) {
            showView(retryView)
        } else {
            this.post { showView(retryView) }
        }
    }

    /**
     * Matches the argument against the fields in the order loading, retry, content, empty. If one
     * view was set into two slots, the first match wins. For example, a view set as both loading
     * and empty is always treated as loading. A null argument, or a view that matches no field,
     * changes nothing.
     */
    private fun showView(view: View?) {
        if (view == null) {
            return
        }
        if (view == loadingView) {
            loadingView?.visibility = View.VISIBLE
            retryView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            contentView?.visibility = View.GONE
        } else if (view == retryView) {
            retryView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            contentView?.visibility = View.GONE
        } else if (view == contentView) {
            contentView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            retryView?.visibility = View.GONE
        } else if (view == emptyView) {
            emptyView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
            contentView?.visibility = View.GONE
            retryView?.visibility = View.GONE
        }
    }

    companion object {
        private val TAG: String = LoadingAndRetryLayout::class.java.simpleName
    }
}
