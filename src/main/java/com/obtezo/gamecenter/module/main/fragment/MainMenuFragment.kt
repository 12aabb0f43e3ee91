/*
 * Builds a tabbed pager from the sub-menus of a page configuration passed in the arguments, with
 * one child page per sub-menu. initParam must run before initView, because initView hands the menu
 * list it reads to setPageInfoSubMenu. That method picks each page's fragment type from the
 * sub-menu's fields, gives each page its own copy of the scene list, and wires a title strip to
 * the ViewPager. The selected tab is stored per parent path in the activity-scoped MainViewModel
 * and restored when the pager is rebuilt. Child pages report scroll state through
 * SearchStateCallback, which slides the search bar out or in, and filter, reserve and refresh
 * calls are forwarded to the child pages.
 */
package com.obtezo.gamecenter.module.main.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ads2.AdSdkInitializer
import app.download.DownloadActionListener
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.fragment.BaseVBFragment
import com.obtezo.gamecenter.databinding.ZyFragmentMainMenuBinding
import com.obtezo.gamecenter.module.game.CMGameFragment
import com.obtezo.gamecenter.module.main.MainViewModel
import com.obtezo.gamecenter.module.main.adapter.CommonFragmentPagerAdapter
import com.obtezo.gamecenter.module.main.classification.ClassificationFragment
import com.obtezo.gamecenter.module.mine.reserve.ReserveState
import com.obtezo.gamecenter.module.search.SearchActivity
import com.obtezo.gamecenter.module.search.SearchStateCallback
import com.obtezo.gamecenter.network.data.PageInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.network.response.GetCMSMarketFrameResp
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.utils.CacheUtils
import com.obtezo.gamecenter.utils.StatusBarUtils
import com.obtezo.gamecenter.utils.StatusBarUtils as StatusBarUtils2
import com.obtezo.gamecenter.widgets.MainFrameTransitionPagerTitleView
import com.evnotix.gamecenter.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class MainMenuFragment : BaseVBFragment<ZyFragmentMainMenuBinding>(), SearchStateCallback {

    companion object {
        /**
         * Packs the arguments under the same three keys that initParam reads back, so a key
         * changed here must also be changed there.
         */
        fun newInstance(
            rootConfigBto: PageInfoBto?,
            parentPath: String?,
            sceneInfoList: ArrayList<SceneInfo>
        ): MainMenuFragment {
            val args = Bundle()
            val fragment = MainMenuFragment()
            args.putSerializable("top_page_info", rootConfigBto)
            args.putString("parent_path", parentPath)
            args.putSerializable("key_scene", sceneInfoList)
            fragment.arguments = args
            return fragment
        }
    }

    private var pageInfo: PageInfoBto? = null
    private var topMenuList: MutableList<PageInfoBto.SubMenuDTO>? = null
    /**
     * Pages in pager order; index i matches index i of the sub-menu list that setPageInfoSubMenu
     * leaves behind, which is also the source of the tab titles.
     */
    private var fragments: MutableList<Fragment>? = ArrayList()
    private var downloadCallback: DownloadActionListener? = null
    /**
     * Kept in step with the pager by tab clicks and onPageSelected; notifyDataSetChanged and
     * onDestroy use it to find the visible page.
     */
    private var currentIndex = 0
    /**
     * isAnimating blocks a second slide while one runs; isMenuVisible changes only when a slide
     * ends.
     */
    private var isAnimating = false
    private var isMenuVisible = true
    private var parentPath: String? = null

    /**
     * Base scene path shared by all pages; setPageInfoSubMenu copies it and appends one entry per
     * tab, so this list itself is not changed.
     */
    private var sceneInfos = ArrayList<SceneInfo>()

    private lateinit var mMainViewModel: MainViewModel

    override fun initParam() {
        super.initParam()
        val arguments = arguments
        if (arguments != null) {
            parentPath = arguments.getString("parent_path")
            // A missing key reads as null, so pageInfo and topMenuList stay null when no config
            // was passed.
            pageInfo = arguments.getSerializable("top_page_info") as PageInfoBto?
            val sceneInfoList: ArrayList<SceneInfo>? =
                arguments.getSerializable("key_scene") as ArrayList<SceneInfo>?
            if (sceneInfoList != null) {
                // The list is copied into the existing list rather than kept, so later changes to
                // the caller's list do not reach this fragment.
                sceneInfos.addAll(sceneInfoList)
            } else {
                sceneInfos = ArrayList()
            }
            pageInfo?.let {
                topMenuList = it.subMenu
            }

            topMenuList?.let {
                if (it.isNotEmpty()) {
                    // Reports the first tab as position 1, matching the position + 1 numbering
                    // that onPageSelected uses for later tab changes.
                    AnalyticsManage.reportClickTabButton(
                        1,
                        parentPath,
                        parentPath,
                        it.get(0).pageName
                    )
                }

            }
        }
    }

    override fun initView() {
        activity?.let {
            // Scoped to the activity, so countMap outlives this fragment's view and is shared with
            // any other fragment of that activity.
            mMainViewModel = ViewModelProvider(it).get(MainViewModel::class.java)
        }
        // Any Throwable thrown while the pages are built is swallowed, so a failure leaves the
        // pager partly set up instead of ending the app.
        try {
            binding.zySearchBtn.debounceClick {
                startActivity(Intent(context, SearchActivity::class.java))
            }

            if (StatusBarUtils.isNightMode()) {
                binding.rightShade.setImageResource(R.mipmap.ic_menu_right_black)
            } else {
                binding.rightShade.setImageResource(R.mipmap.ic_menu_right_shade)
            }

            binding.menuContainer.run {
                // Adds the status bar height to the existing top padding so the menu starts below
                // the status bar; each call adds it again.
                setPadding(
                    paddingLeft,
                    paddingTop + StatusBarUtils2.getStatusBarHeight(context),
                    paddingRight,
                    paddingBottom
                )
            }

            setPageInfoSubMenu(topMenuList)
        } catch (_: Throwable) {

        }

    }

    /**
     * Only the page at currentIndex receives the filter; other pages get it when this method is
     * called while they are shown.
     */
    fun notifyDataSetChanged(filtrate: String?) {
        try {
            if (fragments?.isEmpty() == true) {
                return
            }
            when (val fragment = fragments?.get(currentIndex)) {
                is MainCommonFragment -> {
                    fragment.notifyDataSetChanged(filtrate)
                }

                is MainSingleFragment -> {
                    fragment.notifyDataSetChanged(filtrate)
                }

                is ClassificationFragment -> {
                    fragment.notifyDataSetChanged(filtrate)
                }
            }
        } catch (_: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called outside the try, so an exception here escapes onDestroy.
        binding.commonTitle.release()
        try {
            if(fragments?.size!! >= 0){
                // Only the visible page is released, and only if it is a MainSingleFragment; the
                // list is then emptied so the forwarding methods return early.
                when (val fragment = fragments!!.get(currentIndex)) {
                    is MainSingleFragment -> {
                        fragment.releasePages()
                    }
                }
                fragments!!.clear()
            }
        } catch (_: Exception) {

        }
    }


    override fun onDestroyView() {
        // Removes the listener that setPageInfoSubMenu added before the view is torn down.
        binding.viewPager.clearOnPageChangeListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posted so that it runs after layout, when the widths are known; with a bar right edge of
        // 1080 and a search width of 120, the search layout starts at 1200, fully past the bar's
        // right edge.
        binding.menuTopBar.post(Runnable {
            if (isMenuVisible) {
                val rightLayoutP = binding.menuTopBar.right
                val rightLayoutW = binding.searchLayout.width
                binding.searchLayout.translationX = (rightLayoutP + rightLayoutW).toFloat()
                binding.searchLayout.visibility = View.VISIBLE
            }
        })
    }

    override fun onStateChanged(isShow: Boolean) {
        // Acts only when the requested state differs from the current one, so repeated reports
        // with the same value do nothing.
        if (isShow && !isMenuVisible) {
            showMenu()
        } else if (!isShow && isMenuVisible) {
            hideMenu()
        }
    }

    fun hideMenu() {
        // A request made during a slide is dropped, not queued, and isMenuVisible still holds the
        // old state until onAnimationEnd.
        if (isAnimating) return

        isAnimating = true
        val viewP = binding.searchBarContainer.measuredHeight
        val rightLayoutW = binding.searchLayout.width
        val rightLayoutP = binding.menuTopBar.right
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(200)
        animator.interpolator = LinearInterpolator()
        // Progress runs from 0 to 1; with a bar height of 150, right edge 1080 and search width
        // 120, progress 0.5 gives translationY -75, top padding 75 and translationX 1020, ending
        // at -150, 0 and 960.
        animator.addUpdateListener { animation: ValueAnimator ->
            val process = animation.animatedValue as Float
            binding.searchBarContainer.translationY = -viewP * process
            binding.viewPager.setPadding(
                binding.viewPager.getPaddingLeft(),
                (viewP * (1 - process)).toInt(),
                binding.viewPager.getPaddingRight(),
                binding.viewPager.getPaddingBottom()
            )

            binding.searchLayout.translationX = rightLayoutP - rightLayoutW * process
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                isMenuVisible = false
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    fun setDownloadCallBackInterface(downloadCallback: DownloadActionListener?) {
        this.downloadCallback = downloadCallback
    }

    fun showMenu() {
        if (isAnimating) return

        isAnimating = true
        val viewP = binding.searchBarContainer.measuredHeight
        val rightLayoutW = binding.searchLayout.width
        val rightLayoutP = binding.menuTopBar.right
        // Runs the same formulas from 1 back to 0, so the bar drops back in, the pager padding
        // returns to the bar height, and the search layout returns to the bar's right edge.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 200
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val progress: Float = animation.animatedValue as Float
            binding.searchBarContainer.translationY = -viewP * progress
            binding.viewPager.setPadding(
                binding.viewPager.paddingLeft,
                (viewP * (1 - progress)).toInt(),
                binding.viewPager.paddingRight,
                binding.viewPager.paddingBottom
            )
            binding.searchLayout.translationX = rightLayoutP - rightLayoutW * progress

        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                isMenuVisible = true
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Unlike notifyDataSetChanged, this reaches every page, so pages that are not shown also
     * update their reserve buttons.
     */
    fun updateReserveButtons(reserveBtnUpdate: ReserveState) {
        try {
            if (fragments?.isEmpty() == true) {
                return
            }

            fragments?.forEach { fragment ->
                when (fragment) {
                    is MainCommonFragment -> {
                        fragment.updateReserveBtn(reserveBtnUpdate)
                    }

                    is MainSingleFragment -> {
                        fragment.updateReserveBtn(reserveBtnUpdate)
                    }
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Refreshes every page; ClassificationFragment and CMGameFragment pages are skipped.
     */
    fun refreshCommonFragments() {
        try {
            if (fragments?.isEmpty() == true) {
                return
            }

            fragments?.forEach { fragment ->
                when (fragment) {
                    is MainCommonFragment -> {
                        fragment.refreshContent()
                    }

                    is MainSingleFragment -> {
                        fragment.refreshPages()
                    }
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Appends pages to fragments and adds a page-change listener, so it is meant to run once per
     * view; initView calls it with topMenuList.
     */
    fun setPageInfoSubMenu(subMenuDTOList: MutableList<PageInfoBto.SubMenuDTO>?) {
        if (subMenuDTOList.isNullOrEmpty()) {
            // With no sub-menus the page itself becomes the only page, so pageInfo must be
            // non-null here, and the pageName goes where the other pages get their path.
            val fragment = MainCommonFragment.newInstance(
                pageInfo!!.pageId,
                0, pageInfo!!.pageName, sceneInfos
            )
            fragment.setDownloadCallBackInterface(downloadCallback)
            fragments?.add(fragment)
        } else {
            var i = 0
            // A while loop is used so that i can be moved back after a sub-menu is removed from
            // the list.
            while (i <= subMenuDTOList.size - 1) {
                val subMenu: PageInfoBto.SubMenuDTO = subMenuDTOList[i]
                // Copied for each tab, so each page's list ends in its own title_2 entry, for
                // example the base scenes plus one entry for tab 2.
                val clone = ArrayList(sceneInfos)
                val sceneInfoItem = SceneInfo()
                sceneInfoItem.scene = subMenu.pageName
                sceneInfoItem.sceneId = "" + subMenu.pageId
                sceneInfoItem.sceneIndex = i
                sceneInfoItem.sceneType = "title_2"
                clone.add(sceneInfoItem)
                // For a parent path of "home" and a page named "Hot", this gives "home__Hot"; a
                // null parentPath is written as the text "null".
                val newPath = parentPath + "__" + subMenu.pageName

                // The checks run in order: a non-empty tabMenu comes first, then page type 1, then
                // page type 4, and anything else becomes a MainCommonFragment.
                if (subMenu.tabMenu != null && subMenu.tabMenu.isNotEmpty()) {
                    val fragment = MainSingleFragment.create(subMenu.tabMenu, newPath, clone)
                    fragment.setDownloadCallBackInterface(downloadCallback)
                    fragment.setSearchListener(this)
                    fragments?.add(fragment)
                } else if (subMenu.pageType == 1) {
                    val fragment = ClassificationFragment.newInstance(
                        -2,
                        clone
                    )
                    fragment.setDownloadCallBackInterface(downloadCallback)
                    fragments?.add(fragment)
                } else if (subMenu.pageType == 4) {
                    // Removing the entry from subMenuDTOList keeps the titles, the tab count and
                    // the pages aligned; it also shortens topMenuList, since that is the same
                    // list.
                    if (AdSdkInitializer.isEnabled()) {
                        fragments?.add(CMGameFragment())
                    } else {
                        // Unavailable page: drop it from the menu and look at the same index again
                        subMenuDTOList.removeAt(i)
                        i--
                    }
                } else {
                    val fragment = MainCommonFragment.newInstance(
                        subMenu.pageId,
                        subMenu.isInstall,
                        newPath, clone
                    )
                    fragment.setDownloadCallBackInterface(downloadCallback)
                    fragment.setSearchListener(this)
                    fragments?.add(fragment)
                }
                i++
            }
        }

        binding.searchBarContainer.visibility = View.VISIBLE
        // The hard cast throws if the cache does not hold a GetCMSMarketFrameResp; initView's
        // catch then stops the setup before any adapter is set.
        val baseInfo = CacheUtils.loadCache("marketframe")
        val resp = baseInfo as GetCMSMarketFrameResp
        binding.commonTitle.setHotSearchList(resp.hotSearchList)
        binding.commonTitle.setHotSearchWord(resp.hotSearchName)
        val adapter = CommonFragmentPagerAdapter(childFragmentManager, fragments)
        adapter.removeFragments(binding.viewPager)
        binding.viewPager.adapter = adapter
        // A title strip is shown only when there is more than one page; the single-page fallback
        // always takes the else branch, so subMenuDTOList is non-null here.
        if (fragments!!.size > 1) {
            val titles = ArrayList<String>(subMenuDTOList!!.size)
            for (i in subMenuDTOList.indices) {
                titles.add(subMenuDTOList[i].pageName)
            }
            val activity = activity
            val commonNavigator = CommonNavigator(activity)
            // Tells the navigator where to scroll the selected title, at a quarter of the strip's
            // width.
            commonNavigator.scrollPivotX = 0.25f
            commonNavigator.leftPadding = UIUtil.dip2px(activity ?: context, 16.0)
            commonNavigator.rightPadding = UIUtil.dip2px(activity, 16.0)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return subMenuDTOList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val view = MainFrameTransitionPagerTitleView(context)
                    view.setText(subMenuDTOList[index].pageName)
                    view.setTextSize(20f)
                    view.setBackgroundResource(R.drawable.shape_radius_pressed)
                    view.setNormalColor(resources.getColor(R.color.zy_common_color_99000000))
                    view.setSelectedColor(resources.getColor(R.color.zy_common_color_e6000000))
                    // Sets currentIndex right away; onPageSelected sets it again when the pager
                    // changes page.
                    view.debounceClick {
                        currentIndex = index
                        binding.viewPager.setCurrentItem(index)
                    }
                    return view
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // Returning null means no indicator is drawn under the titles; only the title
                    // colors mark the selected tab.
                    return null
                }
            }

            binding.indicator.setNavigator(commonNavigator)
        } else {
            binding.menuTopBar.visibility = View.GONE
        }
        // Passes every pager event to the MagicIndicator so the title colors follow swipes as well
        // as taps.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Saves the selected position under this parentPath in the shared map, for example
                // {"home": 2}; postValue publishes it later, on the main thread.
                if (parentPath != null) {
                    var countMap: HashMap<String, Int> =
                        if (mMainViewModel.countMap.value == null) {
                            hashMapOf()
                        } else {
                            mMainViewModel.countMap.value!!
                        }
                    parentPath?.let {
                        countMap[it] = position
                        (mMainViewModel.countMap as MutableLiveData<HashMap<String, Int>>).postValue(countMap)
                    }
                }
                currentIndex = position
                binding.indicator.onPageSelected(position)
                // Reported positions start at 1, so page index 0 is reported as tab 1.
                AnalyticsManage.reportClickTabButton(
                    position + 1, parentPath, parentPath,
                    subMenuDTOList!![position].pageName
                )
            }
        })
        // Restores the tab saved for this parentPath; if the saved position differs from the
        // current one, the pager fires onPageSelected, which updates currentIndex and reports the
        // tab again.
        if (parentPath != null) {
            val countMap: HashMap<String, Int>? = mMainViewModel.countMap.value
            countMap?.let {
                parentPath?.let {
                    val position = countMap[it]
                    position?.let {
                        binding.viewPager.setCurrentItem(it)
                    }
                }
            }
        }
    }
}
