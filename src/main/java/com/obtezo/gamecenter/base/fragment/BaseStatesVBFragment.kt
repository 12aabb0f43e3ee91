/*
 * Fragment base that, when states are enabled, wraps the binding root in a LoadAndRetryManager
 * with itself as the placeholder provider. Each custom view hook returns null, each layout id hook
 * returns 0, and the view-created callbacks do nothing, so subclasses override only the
 * placeholders they need.
 */
package com.obtezo.gamecenter.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ui.placeholder.LoadAndRetryManager
import ui.placeholder.PlaceholderViewProvider

abstract class BaseStatesVBFragment<VB : ViewBinding> : BaseVBFragment<VB>(), PlaceholderViewProvider {

    private var stateHelper: LoadAndRetryManager? = null

    open fun isStatesEnabled(): Boolean = true

    override fun customLoadingView(): View? {
        return null
    }

    override fun customLoadingLayoutId(): Int {
        return 0
    }

    override fun customEmptyView(): View? {
        return null
    }

    override fun customEmptyLayoutId(): Int = 0

    override fun onEmptyViewCreated(emptyView: View) {

    }

    override fun customRetryView(): View? {
        return null
    }

    override fun customRetryLayoutId(): Int {
        return 0

    }

    override fun onLoadingViewCreated(loadingView: View) {
    }

    override fun onRetryViewCreated(retryView: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Checked on each view creation; returning false gives the bare binding root with no
        // wrapper.
        if (isStatesEnabled()) {
            val view = super.onCreateView(inflater, container, savedInstanceState)
            // The manager is kept in stateHelper and gets this fragment as its provider.
            return LoadAndRetryManager().also { stateHelper = it }.wrap(view, this)
        } else {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

}
