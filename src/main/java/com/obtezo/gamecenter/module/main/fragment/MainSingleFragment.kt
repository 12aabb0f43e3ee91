/*
 * Turns a list of tab menus passed in the arguments into a swipeable tab page. On first visibility
 * it creates one child fragment per menu and feeds them to a ViewPager. Page type 4 gets a
 * CMGameFragment when AdSdkInitializer.isEnabled(), and is otherwise dropped from tabMenus. Every
 * other type gets a MainCommonFragment. A CommonNavigator draws the titles and underline, and
 * pager callbacks keep it in step. Selection lives in currentPosition and each menu's isSelect
 * flag. The public refresh methods forward to the MainCommonFragment children in pageFragments.
 */
package com.obtezo.gamecenter.module.main.fragment

import app.ads2.AdSdkInitializer
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.fragment.BaseVBFragment
import com.obtezo.gamecenter.databinding.ZyFragmentMainSingleBinding
import com.obtezo.gamecenter.module.game.CMGameFragment
import com.obtezo.gamecenter.module.main.adapter.CommonFragmentPagerAdapter
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.search.SearchStateCallback
import com.obtezo.gamecenter.network.data.PageInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.widgets.MyLinePagerIndicator
import com.obtezo.gamecenter.widgets.TabPageTitleView
import com.evnotix.gamecenter.R
import app.download.DownloadActionListener
import java.io.Serializable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.obtezo.gamecenter.utils.DensityUtils as DpUtils

class MainSingleFragment : BaseVBFragment<ZyFragmentMainSingleBinding>() {

    /**
     * Read from arguments and trimmed in onVisibleFirst, so that it stays index-aligned with
     * pageFragments; title views look up names by the pager index.
     */
    private var tabMenus: MutableList<PageInfoBto.SubMenuDTO.TabMenuDTO>? = null
    private var downloadCallBack: DownloadActionListener? = null
    private var searchListener: SearchStateCallback? = null
    /**
     * Index into pageFragments that notifyDataSetChanged uses to pick the child to refresh.
     */
    private var currentPosition = 0
    private var parentPath: String? = null
    /**
     * Set to null by releasePages; the refresh methods then return early through isNullOrEmpty.
     */
    private var pageFragments: ArrayList<Fragment>? = ArrayList()
    private val scenes = ArrayList<SceneInfo>() //用来传上层页面的场景信息

    override fun initParam() {
        super.initParam()
        arguments?.run {
            // These keys must match the ones create writes into the Bundle.
            tabMenus = getSerializable("main_tab_list") as MutableList<PageInfoBto.SubMenuDTO.TabMenuDTO>?
            parentPath = getString("parent_path")
            val mainScenes = getSerializable("key_scene") as ArrayList<SceneInfo>?
            if (mainScenes?.isNotEmpty() == true) {
                // Only a non-empty list is copied; each tab later appends its own scene to a
                // separate copy.
                scenes.addAll(mainScenes)
            }
        }
    }

    override fun initView() {

    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // Marks tab 0 selected and reports a click on tab 1. This runs before the loop, so it uses
        // the unfiltered menu list.
        this.onTabSelected(0)
        var i = 0
        // A manual index is used because entries can be removed while looping. After removeAt(i),
        // the i-- and then i++ re-examine the same index, now holding the next menu. Example with
        // the SDK disabled and menus [A, G(type 4), B]: at i=1 G is removed, i goes to 0 and then
        // to 1, so B is handled, and the size check now sees 2.
        while (i <= tabMenus!!.size - 1) {
            val menusMee = tabMenus!![i]
            // Example: parentPath "home" and pageName "Hot" give "home__Hot"; a null parentPath
            // becomes the text "null__Hot".
            val path = parentPath + "__" + menusMee.pageName
            val scene = SceneInfo().apply {
                scene = menusMee.pageName
                sceneId = "${menusMee.pageId}"
                // Because removals happen before later entries are reached, this index counts only
                // the tabs that were kept.
                sceneIndex = i
                sceneType = "title_3"
            }
            //再加场景信息
            val scenesCopy = ArrayList(scenes)
            scenesCopy.add(scene)
            if (menusMee.pageType == 4) {
                if (AdSdkInitializer.isEnabled()) {
                    pageFragments!!.add(CMGameFragment())
                } else {
                    tabMenus!!.removeAt(i)
                    i--
                }
            } else {
                MainCommonFragment.newInstance(menusMee.pageId, menusMee.isInstall, path, scenesCopy).apply {
                    // Listeners are passed only when a child is created, so
                    // setDownloadCallBackInterface and setSearchListener must be called before
                    // first visibility to reach the children.
                    setDownloadCallBackInterface(downloadCallBack)
                    setSearchListener(searchListener)
                    pageFragments!!.add(this)
                }
            }
            i++
        }
        val adapter = CommonFragmentPagerAdapter(childFragmentManager, pageFragments)
        adapter.removeFragments(binding.pager)
        binding.pager.adapter = adapter
        val commonNavigator = CommonNavigator(context)
        // Uses the activity when one is attached, otherwise the fragment's own context.
        val commNavCtx: Context? = activity ?: context
        commonNavigator.leftPadding = DpUtils.dp2px(commNavCtx, 16.0f)
        commonNavigator.rightPadding = DpUtils.dp2px(commNavCtx, 16.0f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Filled from the first context the navigator passes in, by whichever of getTitleView
            // or getIndicator runs first.
            var resources: Resources? = null
            override fun getCount(): Int {
                // The count comes from pageFragments while titles read tabMenus, so both lists
                // must have the same length.
                return if (pageFragments.isNullOrEmpty()) 0 else pageFragments!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                if (resources == null) {
                    resources = context.resources
                }
                val titleView = TabPageTitleView(context)
                // Branches are checked in order, so with a single tab index 0 takes the first
                // branch and is left-aligned. The last-tab branch and the middle-tab branch set
                // the same gravity and padding.
                when (index) {
                    0 -> {
                        titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        titleView.setPadding(
                            DpUtils.dp2px(context, 8.0f), DpUtils.dp2px(context, 9.0f),
                            DpUtils.dp2px(context, 8.0f), DpUtils.dp2px(context, 8.0f)
                        )
                    }
                    tabMenus!!.size - 1 -> {
                        titleView.gravity = Gravity.CENTER
                        titleView.setPadding(
                            DpUtils.dp2px(context, 8.0f), DpUtils.dp2px(context, 9.0f), DpUtils.dp2px(context, 8.0f), DpUtils.dp2px(context, 8.0f)
                        )
                    }
                    else -> {
                        titleView.gravity = Gravity.CENTER
                        titleView.setPadding(
                            DpUtils.dp2px(context, 8.0f), DpUtils.dp2px(context, 9.0f), DpUtils.dp2px(context, 8.0f), DpUtils.dp2px(context, 8.0f)
                        )
                    }
                }
                titleView.text = tabMenus!![index].pageName
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources!!.getDimension(R.dimen.zy_common_text_16))
                titleView.setNormalColor(resources!!.getColor(R.color.zy_common_color_99000000))
                titleView.setSelectedColor(resources!!.getColor(R.color.zy_common_color_theme))
                // A tap moves the pager and reports analytics through onTabSelected. A swipe only
                // reaches onPageSelected, which updates the selection without reporting.
                titleView.debounceClick {
                    binding.pager.currentItem = index
                    this@MainSingleFragment.onTabSelected(index)
                }
                return titleView
            }

            // Caches resources here as well when getTitleView has not run first.
            override fun getIndicator(context: Context): IPagerIndicator {
                if (resources == null) {
                    resources = context.resources
                }
                val indicator = MyLinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.mode = 1
                indicator.lineHeight = DpUtils.dp2px(context, 2.0f)
                indicator.yOffset = DpUtils.dp2px(context, 7.0f)
                indicator.roundRadius = 4f
                // 颜色取自标题视图缓存的资源
                indicator.setColors(resources!!.getColor(R.color.zy_common_color_theme))
                return indicator
            }

        }
        binding.indicator.setNavigator(commonNavigator)
        binding.pager.currentItem = 0
        // Forwards every pager callback to the indicator so the underline tracks swipes.
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                binding.indicator.onPageScrolled(i, v, i1)
            }

            override fun onPageSelected(i: Int) {
                binding.indicator.onPageSelected(i)
                currentPosition = i
                // Marks the selection the same way onTabSelected does, but sends no analytics
                // event.
                tabMenus?.forEachIndexed { index, menu -> menu.isSelect = if (index == i) 1 else 0 }
            }

            override fun onPageScrollStateChanged(i: Int) {
                binding.indicator.onPageScrollStateChanged(i)
            }
        })
    }

    /**
     * 切换tab时记录位置变量
     */
    private fun onTabSelected(position: Int) {
        // Sets isSelect to 1 for the chosen tab and 0 for all others, then reports the position as
        // 1-based, with parentPath passed in two slots.
        currentPosition = position
        for (i in tabMenus!!.indices) {
            if (i == position) {
                tabMenus!![i].isSelect = 1
            } else {
                tabMenus!![i].isSelect = 0
            }
        }

        // 上报tab按钮点击事件
        AnalyticsManage.reportClickTabButton(
            position + 1, parentPath, parentPath, tabMenus!![position].pageName
        )
    }

    /**
     * 通知数据发生改变
     */
    fun notifyDataSetChanged(sceneId: String?) {
        // Any exception, such as currentPosition falling past the end of the list, is caught and
        // the call does nothing.
        try {
            if (pageFragments.isNullOrEmpty()) {
                return
            }
            //当前页面在正常显示时走刷新逻辑
            if (!isVisible) {
                return
            }
            // Only the child on screen is refreshed, unlike updateReserveBtn and refreshPages,
            // which loop over every child.
            val childFragment = pageFragments!![currentPosition]
            if (childFragment is MainCommonFragment) {
                childFragment.notifyDataSetChanged(sceneId)
            }
        } catch (_: Exception) {
        }
    }

    fun releasePages() {
        if (pageFragments != null) {
            pageFragments!!.clear()
            // After this, notifyDataSetChanged, updateReserveBtn and refreshPages all return at
            // their isNullOrEmpty check.
            pageFragments = null
        }
    }

    override fun onDestroyView() {
        // Removes the listener added in onVisibleFirst so pager callbacks stop reaching the
        // indicator once the view is gone.
        binding.pager.clearOnPageChangeListeners()
        super.onDestroyView()
    }

    companion object {
        fun create(
            menus: List<PageInfoBto.SubMenuDTO.TabMenuDTO>?,
            path: String?,
            sceneList: ArrayList<SceneInfo>?,
        ): MainSingleFragment {
            // Writes the three argument keys that initParam reads back.
            return MainSingleFragment().apply {
                val arguments = Bundle()
                arguments.putSerializable("main_tab_list", menus as Serializable?)
                arguments.putString("parent_path", path)
                arguments.putSerializable("key_scene", sceneList)
                this.arguments = arguments
            }
        }
    }

    /**
     * 更新预约按钮状态
     */
    fun updateReserveBtn(reserveBtnUpdate: ReserveState) {
        try {
            if (pageFragments.isNullOrEmpty()) {
                return
            }
            //当前页面在正常显示时走刷新逻辑
            if (!isVisible) {
                return
            }
            // Every MainCommonFragment child is updated, not only the one on screen; other
            // fragment types are skipped.
            for (fragment in pageFragments!!) {
                if (fragment is MainCommonFragment) {
                    fragment.updateReserveBtn(reserveBtnUpdate)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 用于刷新页面
     */
    fun refreshPages() {
        // Unlike the other two forwarding methods, this one has no visibility check, so it runs
        // even while the fragment is hidden.
        try {
            if (pageFragments.isNullOrEmpty()) {
                return
            }
            for (playWithMeFragment in pageFragments!!) {
                if (playWithMeFragment is MainCommonFragment) {
                    playWithMeFragment.refreshContent()
                }
            }
        } catch (_: Exception) {

        }
    }

    fun setSearchListener(listener: SearchStateCallback?) {
        // Stored here and handed to children only when onVisibleFirst creates them.
        this.searchListener = listener
    }

    fun setDownloadCallBackInterface(callBack: DownloadActionListener?) {
        downloadCallBack = callBack
    }

}
