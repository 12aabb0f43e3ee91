/*
 * Fragment base that inflates its ViewBinding by reflection and tracks whether the fragment is
 * really visible to the user. The root view is inflated once and reused afterwards; onCreate calls
 * initParam and onViewCreated calls initView. Resume, pause, hidden changes and visibility hints
 * all route into the determine methods, which flip mIsFragmentVisible, fire the visibility
 * callbacks and pass the change down to child BaseVBFragments.
 */
package com.obtezo.gamecenter.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import visibility.FragmentVisibilityCallbacks

/**
 * Fragment 基类
 *
 * 为所有 Fragment 提供通用功能，包括生命周期管理、可见性控制、初始化操作、绑定和视图等。
 *
 * @param VB Fragment 对应的 ViewBinding 类型，必须继承自 ViewBinding
 */
abstract class BaseVBFragment<VB : ViewBinding> : Fragment(), FragmentVisibilityCallbacks {
    /**
     * 当前 Fragment 的 ViewBinding 实例
     */
    lateinit var binding: VB
    /**
     * True between an onVisible and the next onInvisible, so neither callback fires twice in a
     * row.
     */
    private var mIsFragmentVisible: Boolean = false
    /**
     * Kept across view recreation so the binding is inflated only once per fragment instance.
     */
    private var mRootView: View? = null
    private var TAG = "BaseVBFragment"
    private var mIsFragmentVisibleFirst = true


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TAG = this.javaClass.simpleName
        initView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
    }

    /**
     * 初始化 ViewBinding 并设置到 binding 字段中
     */
    private fun initViewBinding(): View {
        // Takes the first type argument of the immediate generic superclass, so the subclass must
        // name a concrete binding class there, as in BaseVBFragment<HomeBinding>; that class's
        // static inflate(LayoutInflater) is then invoked.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            val method = type.getDeclaredMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            binding = method.invoke(null, layoutInflater) as VB
        } catch (e: Throwable) {
        }
        return binding.root
    }

    /**
     * 初始化 UI 组件
     */
    open fun initView() {}

    /**
     * 初始化参数
     */
    open fun initParam() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On recreation the cached root is first detached from its old parent, since a view can
        // have only one parent.
        if (mRootView == null) {
            mRootView = initViewBinding()
        } else {
            (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        }
        return mRootView!!
    }

    open fun isVisibleToUser(): Boolean = mIsFragmentVisible

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }

    private fun determineChildFragmentVisible() {
        for (fragment in childFragmentManager.fragments) {
            (fragment as? BaseVBFragment<*>)?.determineFragmentVisible()
        }
    }

    private fun determineChildFragmentInvisible() {
        for (fragment in childFragmentManager.fragments) {
            (fragment as? BaseVBFragment<*>)?.determineFragmentInvisible()
        }
    }


    /**
     * Returns early while a BaseVBFragment parent is not visible, so such a child never becomes
     * visible before its parent.
     */
    private fun determineFragmentVisible() {
        val parentFragment = parentFragment
        if (parentFragment != null) {
            if (parentFragment is BaseVBFragment<*>) {
                if (!parentFragment.isVisibleToUser()) {
                    return
                }
            }
        }
        // Resumed, not hidden, user visible hint set, and not already marked visible must all
        // hold.
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            onVisible()
            // Picks onVisibleFirst for the first visible transition only and onVisibleExceptFirst
            // after that.
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                onVisibleFirst()
            } else {
                onVisibleExceptFirst()
            }
            // Children are checked after this fragment is marked visible, so their parent check
            // passes.
            determineChildFragmentVisible()
        }
    }

    private fun determineFragmentInvisible() {
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            onInvisible()
            determineChildFragmentInvisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }

    /**
     * Resuming alone is not enough; the hint, hidden state and parent visibility are still
     * checked.
     */
    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
    }

    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
    }

}
