/*
 * Shows one menu page as a row of sub-page labels above a view pager, with one
 * ComponentListFragment per valid sub-page. Invalid sub-pages are removed from the page's own
 * list, so the labels, the pager pages and the tab reports all use the same indices. Tapping a
 * label selects it, jumps the pager and reports the tab. The first sub-page is selected and
 * reported when the view is built.
 */
package com.evnotix.gamecenter.ui.mainframe

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.base.resp.MainMenuBean
import com.evnotix.gamecenter.base.resp.MenuPageBean
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.databinding.FragmentMenuPageMultiBinding
import com.evnotix.gamecenter.ui.mainframe.adapter.HorizontalLabelAdapter
import com.evnotix.gamecenter.ui.mainframe.adapter.VPAdapter

/**
 * 多次级菜单页面
 */
class MenuPageFragmentMulti : BaseFragment() {

    companion object {
        fun newInstance(mainMenu: MainMenuBean, menuPage: MenuPageBean): MenuPageFragmentMulti {
            return MenuPageFragmentMulti().apply {
                val bundle = Bundle()
                bundle.putParcelable("main_menu", mainMenu)
                bundle.putParcelable("menu_page", menuPage)
                arguments = bundle
            }
        }
    }

    var menuBean: MainMenuBean? = null

    var menuPage: MenuPageBean? = null

    override fun getLayoutId() = R.layout.fragment_menu_page_multi

    private val binding by binding<FragmentMenuPageMultiBinding>()

    private val labelAdapter by lazy { HorizontalLabelAdapter() }

    private val fragments = mutableListOf<Fragment>()

    /**
     * Records the last tapped label.
     */
    private var selectedPosition = 0

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuBean = arguments?.getParcelable("main_menu")
        menuPage = arguments?.getParcelable("menu_page")
    }

    // 适配器 data 的 setter 在库内为 internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    override fun initView() {
        binding.recyclerView.adapter = labelAdapter
        // 给 viewPage 添加 fragment
        val subPageList = menuPage?.subPage ?: arrayListOf()
        // Cleared first so that building the view again does not append a second set of pages.
        fragments.clear()
        val it = subPageList.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (!item.isValid()) {
                it.remove()
            } else {
                // Falls back to menu id -1 when no menu came in the arguments.
                fragments.add(ComponentListFragment.newInstance(menuBean?.menuId ?: -1, item.pageId))
            }
        }
        binding.viewPager.adapter = VPAdapter(childFragmentManager, fragments)
        binding.viewPager.offscreenPageLimit = 4
        labelAdapter.setOnItemClickListener { adapter, _, position ->
            labelAdapter.setSelect(position)
            // Passing false jumps straight to the page without the swipe animation.
            binding.viewPager.setCurrentItem(position, false)
            trackSubPage(position)
            selectedPosition = position
        }
        // Reports the first sub-page as opened by default; with no sub-pages, the lookup throws
        // and the exception is discarded.
        trackSubPage(0)
        // 将子页签数据填入
        labelAdapter.data = menuPage?.subPage?.let { ArrayList(it) } ?: arrayListOf()
        binding.viewPager.currentItem = 0
        labelAdapter.setSelect(0)
    }

    private fun trackSubPage(newPosition: Int) {
        try {
            // An out-of-range position makes get throw, and the catch below discards it, so
            // tracking never interrupts tab selection.
            menuPage?.subPage?.get(newPosition)?.let { subPageBean ->
                AnalyticsManage.instance.reportClickTab(subPageBean.pageName)
            }
        } catch (e: Exception) {
        }
    }
}
