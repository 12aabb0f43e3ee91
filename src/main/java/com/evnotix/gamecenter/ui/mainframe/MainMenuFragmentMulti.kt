/*
 * Builds a main-menu screen with one swipeable tab per valid page of the menu passed in through
 * the arguments, plus a search button. Pages that have sub-pages get a MenuPageFragmentMulti and
 * the rest get a ComponentListFragment. The menu is read in onCreate and used in initView, so
 * initView does nothing if no menu arrived. Invalid pages are removed from the page list as the
 * fragments are built, so list index, fragment index and tab index all match. The view pager and
 * the tab strip are kept in step through a page-change listener.
 */
package com.evnotix.gamecenter.ui.mainframe

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.core.data.mainframe.search.MainFrameCache
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.base.resp.MainMenuBean
import com.evnotix.gamecenter.base.resp.MenuPageBean
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.databinding.FragmentMainMenuMultiBinding
import com.evnotix.gamecenter.ui.mainframe.adapter.VPAdapter
import com.evnotix.gamecenter.ui.search.SearchActivity
import com.evnotix.gamecenter.widget.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 主菜单多页面
 */
class MainMenuFragmentMulti : BaseFragment() {

    companion object {
        /**
         * The menu is stored in the arguments bundle rather than a field, so it is still there
         * when the system recreates the fragment and onCreate reads it again.
         */
        fun newInstance(mainMenuBean: MainMenuBean): MainMenuFragmentMulti {
            return MainMenuFragmentMulti().apply {
                val bundle = Bundle()
                bundle.putParcelable("main_menu", mainMenuBean)
                arguments = bundle
            }
        }
    }

    /**
     * Null until onCreate has read it from the arguments.
     */
    var menuBean: MainMenuBean? = null

    override fun getLayoutId() = R.layout.fragment_main_menu_multi

    private val binding by binding<FragmentMainMenuMultiBinding>()

    /**
     * Holds one fragment per valid page, in the same order as the filtered page list.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuBean = arguments?.getParcelable("main_menu")
    }

    override fun initView() {
        // With no menu in the arguments, no tabs, pager or search click are set up.
        val mainMenu = menuBean ?: return
        val pageList = mainMenu.pageList
        // 如果是多次级页面，创建多次级页面
        val it: MutableIterator<MenuPageBean> = pageList.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (item.isValid()) {
                if (item.hasSubPage()) {
                    fragments.add(MenuPageFragmentMulti.newInstance(mainMenu, item))
                } else {
                    fragments.add(ComponentListFragment.newInstance(mainMenu.menuId, item.pageId))
                }
            } else {
                // Removing the invalid page from pageList itself, rather than only skipping it,
                // keeps pageList[index] pointing at the page shown at tab index, which the title
                // view and the tab report below depend on.
                it.remove()
            }
        }
        // Raising the limit to the page count keeps every tab's fragment alive instead of
        // releasing the ones far from the current tab.
        binding.viewPage.offscreenPageLimit = fragments.size
        binding.viewPage.adapter = VPAdapter(childFragmentManager, fragments)

        // 创建标签页导航器
        val navigator = CommonNavigator(requireContext())
        navigator.scrollPivotX = 0.65f
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The tab count comes from the fragment list, so it always matches the pager's
                // page count.
                return fragments.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In this mode the line is drawn at the fixed lineWidth below, not stretched to
                // the width of the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#FFFF5930"))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = pageList[index].pageName
                simplePagerTitleView.textSize = 19.0f
                simplePagerTitleView.normalColor = Color.parseColor("#757C89")
                simplePagerTitleView.selectedColor = Color.parseColor("#121019")
                // Selecting the page here also fires onPageSelected below, so a tapped tab is
                // reported in the same way as a swiped one.
                simplePagerTitleView.setOnClickListener { binding.viewPage.currentItem = index }
                return simplePagerTitleView
            }

        }
        val magicIndicator = binding.magicIndicator
        magicIndicator.navigator = navigator
        binding.viewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Scroll progress is passed straight to the indicator so the line and the title
                // scaling follow the finger.
                binding.magicIndicator.a(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Any exception from the page lookup or the report is discarded, so the indicator
                // call after it still runs.
                try {
                    AnalyticsManage.get().reportClickTab(pageList[position].pageName)
                } catch (e: Exception) {
                }
                binding.magicIndicator.b(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.a(state)
            }
        })

        // 搜索
        binding.imageView.setOnClickListener {
            // The search hint is added as an extra only when the cache holds one, so
            // SearchActivity receives no search_hint extra otherwise.
            val searchIntent = Intent(context, SearchActivity::class.java)
            if (MainFrameCache.get().searchHint != null) {
                searchIntent.putExtra("search_hint", MainFrameCache.get().searchHint)
            }
            startActivity(searchIntent)
        }
    }


}
