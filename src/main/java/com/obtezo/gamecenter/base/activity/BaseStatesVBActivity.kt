/*
 * Adds an optional placeholder layer to an activity, so subclasses can switch between content,
 * loading, retry and empty views. initView attaches a LoadAndRetryManager to mContentView when
 * supportLoadAndRetry allows it. Otherwise the manager stays null and every show call does
 * nothing.
 */
package com.obtezo.gamecenter.base.activity

import android.view.View

import androidx.viewbinding.ViewBinding

import ui.placeholder.LoadAndRetryManager
import ui.placeholder.PlaceholderViewProvider

/**
 *
 * @Description:    可根据轮子封装的状态层添加loading，error，empty页面
 *
 */
abstract class BaseStatesVBActivity<VB : ViewBinding> : BaseVBActivity<VB>(), PlaceholderViewProvider {
    private var mLoadAndRetryManager: LoadAndRetryManager? = null

    /**
     * 是否支持重试和占位布局
     */
    open fun supportLoadAndRetry() = true

    /**
     * 显示内容页面
     */
    fun showContentView() {
        mLoadAndRetryManager?.showContent()
    }

    /**
     * 显示错误页面
     */
    fun showRetryView() {
        mLoadAndRetryManager?.showRetry()
    }

    /**
     * 显示空页面
     */
    fun showEmptyView() {
        mLoadAndRetryManager?.showEmpty()
    }

    /**
     * 显示加载中页面
     */
    fun showLoadingView() {
        mLoadAndRetryManager?.showLoading()
    }

    override fun initView() {
        super.initView()
        // The manager is created only after the parent initView has run.
        if (supportLoadAndRetry()) {
            mLoadAndRetryManager = LoadAndRetryManager()
            mLoadAndRetryManager?.attach(mContentView, this@BaseStatesVBActivity)
        }
    }

    /**
     * The custom layout and view hooks return 0 or null here, and the created-view callbacks are
     * empty. Subclasses override them to supply their own placeholder views.
     */
    override fun customLoadingLayoutId(): Int = 0

    override fun customLoadingView(): View? = null

    override fun customRetryLayoutId(): Int = 0

    override fun customRetryView(): View? = null

    override fun customEmptyLayoutId(): Int = 0

    override fun customEmptyView(): View? = null

    override fun onLoadingViewCreated(loadingView: View) {

    }

    override fun onRetryViewCreated(retryView: View) {

    }

    override fun onEmptyViewCreated(emptyView: View) {

    }
}
