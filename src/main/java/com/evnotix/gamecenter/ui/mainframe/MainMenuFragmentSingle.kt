/*
 * Shows a main menu that has only one page, hosting a single ComponentListFragment for the first
 * valid page of the menu, plus a search bar that opens SearchActivity. The menu comes in through
 * the arguments, is read in onCreate and is used in initView.
 */
package com.evnotix.gamecenter.ui.mainframe

import android.content.Intent
import android.os.Bundle
import com.app.core.data.mainframe.search.MainFrameCache
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.base.resp.MainMenuBean
import com.evnotix.gamecenter.databinding.FragmentMainMenuSingleBinding
import com.evnotix.gamecenter.ui.search.SearchActivity

/**
 * 主菜单单页面
 */
class MainMenuFragmentSingle : BaseFragment() {

    companion object {
        fun newInstance(mainMenuBean: MainMenuBean): MainMenuFragmentSingle {
            return MainMenuFragmentSingle().apply {
                arguments = Bundle().apply {
                    putParcelable("main_menu", mainMenuBean)
                }
            }
        }
    }

    /**
     * Null until onCreate has read it from the arguments.
     */
    var menuBean: MainMenuBean? = null

    override fun getLayoutId() = R.layout.fragment_main_menu_single

    private val binding by binding<FragmentMainMenuSingleBinding>()


    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuBean = arguments?.getParcelable("main_menu")
    }

    override fun initView() {
        // Without a menu, neither the child fragment nor the search click is set up.
        val mainMenu = menuBean ?: return
        val pageList = mainMenu.pageList
        val it = pageList.iterator()
        while (it.hasNext()) {
            val item = it.next()
            // Invalid pages are removed from the list in place, so pageList[0] below is the first
            // valid page.
            if (!item.isValid()) {
                it.remove()
            }
        }
        val fragment = if (pageList.isEmpty()) {
            // When no page is valid, the component list is still shown, with page id 0.
            ComponentListFragment.newInstance(mainMenu.menuId, 0)
        } else {
            val pageBean = pageList[0]
            // 创建单次级页面
            ComponentListFragment.newInstance(mainMenu.menuId, pageBean.pageId)
        }
        // After recreation, the fragment manager restores the child it already holds, so a new one
        // is added only when the container is empty; otherwise two would be stacked.
        if (childFragmentManager.findFragmentById(R.id.frameLayout) == null) {
            childFragmentManager.beginTransaction().add(R.id.frameLayout, fragment).commit()
        }
        binding.contentLayout.setOnClickListener {
            val searchIntent = Intent(context, SearchActivity::class.java)
            if (MainFrameCache.get().searchHint != null) {
                searchIntent.putExtra("search_hint", MainFrameCache.get().searchHint)
            }
            startActivity(searchIntent)
        }
    }
}
