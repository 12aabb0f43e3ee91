/*
 * Base fragment that inflates getLayoutId in onCreateView, calls the onViewInflated hook, and
 * defers initView and initData to the first onResume. dataLoaded is never reset, so both run once
 * per fragment instance even when the view is recreated.
 */
package com.evnotix.gamecenter.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import lib.kit.base.common.view.ext.lazyInit

abstract class BaseFragment : Fragment() {
    private var dataLoaded = false
    private lateinit var rootView: View

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()

    open fun onViewInflated() {
    }

    /**
     * Binds the already inflated root view when first read. It throws IllegalStateException if no
     * view exists yet or if bind returns null.
     */
    fun <T : ViewDataBinding> binding(): Lazy<T> = lazyInit {
        DataBindingUtil.bind<T>(requireView()) ?: throw IllegalStateException("Fragment $this binding is fail or this was called before onCreateView().")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        onViewInflated()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initView()
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
