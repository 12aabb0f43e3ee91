/*
 * Builds the main screen's bottom navigation from a server-supplied menu and switches between one
 * fragment per tab. The view model's main-frame result, or the cached copy when the request fails
 * or returns no menu, goes through populateMenu. That method fills the fragments list and the
 * navigation menu in step, so an item's order is also its fragment's index. Tab selection hides
 * and shows those fragments and reports the tab to analytics. On each resume a self-update check
 * runs, and a hint or forced update opens a single update dialog.
 */
package com.evnotix.gamecenter

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evnotix.gamecenter.base.BaseActivity
import com.evnotix.gamecenter.base.resp.MainFrameBean
import com.evnotix.gamecenter.base.resp.MainMenuBean
import com.evnotix.gamecenter.base.resp.SelfUpdateBean
import com.evnotix.gamecenter.buriedpoint.AnalyticsManage
import com.evnotix.gamecenter.config.HomePressManager
import com.evnotix.gamecenter.databinding.ActivityMainBinding
import com.evnotix.gamecenter.selfupdate.SelfUpdateDialog
import com.evnotix.gamecenter.selfupdate.SelfUpdateManager
import com.evnotix.gamecenter.ui.mainframe.MainMenuFragmentMulti
import com.evnotix.gamecenter.ui.mainframe.MainMenuFragmentSingle
import com.evnotix.gamecenter.ui.mainframe.vm.MainFrameViewModel
import com.evnotix.gamecenter.ui.manage.ManageFragment
import shared.kit.base.common.prefs.util.SharePreferenceUtils
import shared.main.app.MainActivityPostRunnable
import shared.main.app.MenuItemLongClickListener
import com.app.core.data.mainframe.search.MainFrameCache
import lib.app.core.net.RequestHub
import com.obtezo.gamecenter.utils.ToastUtils
import shared.main.app.util.time.TimeUtils

class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private val viewModel: MainFrameViewModel by viewModels()
    private val binding: ActivityMainBinding by binding(R.layout.activity_main)

    /**
     * Holds one fragment per tab in the same order as the navigation items, with the manage
     * fragment always last.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Index in fragments of the tab now shown, which is hidden on the next selection.
     */
    private var currentIndex = 0

    /**
     * Assigned in populateMenu, which also removes invalid entries from it, and used to look up
     * tab names for analytics.
     */
    private var menuList: MutableList<MainMenuBean>? = null

    /**
     * The first four icons go to menu tabs by position, and the fifth always goes to the manage
     * tab.
     */
    private val menuIcons = intArrayOf(
        R.drawable.bottom_recommend_selector,
        R.drawable.bottom_discover_selector,
        R.drawable.bottom_manage_selector,
        R.drawable.bottom_person_center_selector,
        R.drawable.bottom_manage_manage_selector
    )

    override fun initData() {
        // Any failure or an empty menu falls back to the cached main frame
        viewModel.mainFrame.observe(this, RequestHub.requestObserver(
            onLoading = { showLoading() },
            onApiError = { populateMenu(MainFrameCache.getInstance().cachedMainFrame) },
            onError = { populateMenu(MainFrameCache.getInstance().cachedMainFrame) },
            onSuccess = { data ->
                if (data == null || data.menu.isNullOrEmpty()) populateMenu(MainFrameCache.getInstance().cachedMainFrame) else {
                    populateMenu(data)
                    // Only a response with a non-empty menu is cached, so the fallback never
                    // replaces a usable cached frame with an empty one.
                    MainFrameCache.getInstance().store(data)
                }
            },
        ))
        // Shows the dialog only when the result asks for a hint or a forced update; any other
        // result is ignored.
        viewModel.selfUpdateState.observe(this, RequestHub.requestObserver(
            onApiError = {},
            onSuccess = { data ->
                if (data != null && (data.isHintSelfUpdate || data.isForceSelfUpdate)) {
                    showSelfUpdateDialog(data)
                }
            },
        ))
        // Both observers are registered before the request is sent.
        viewModel.requestMainFrameInfo()

        // Reports any stored stay time under the "destroy" label, and a failure here is swallowed
        // so the screen still starts.
        try {
            if (!TextUtils.isEmpty(SharePreferenceUtils.getMarketStayTime())) {
                AnalyticsManage.getInstance().reportAppStaytime(
                    SharePreferenceUtils.getMarketStayTime(),
                    "destroy"
                )
            }
        } catch (_: Exception) {
        }
    }

    override fun initView() {
        supportActionBar?.hide()
    }

    /**
     * Runs the whole setup at once: tabs, listener, first fragment, first analytics report and the
     * self-update start.
     */
    private fun populateMenu(data: MainFrameBean) {
        fragments.clear()
        menuList = data.menu
        val currentMenus = menuList!!.iterator()
        var menuIndex = 0
        // At most four menu tabs; the manage tab is always appended last
        while (currentMenus.hasNext()) {
            val menu = currentMenus.next()
            if (!menu.isValid) {
                // Invalid entries are removed from menuList itself, so later index lookups into it
                // skip them too.
                currentMenus.remove()
                continue
            }
            if (menu.hasSubPage()) {
                fragments.add(MainMenuFragmentMulti.newInstance(menu))
            } else {
                fragments.add(MainMenuFragmentSingle.newInstance(menu))
            }
            // The item id and order are both set to menuIndex, so item.order in
            // onNavigationItemSelected is the fragment's position.
            binding.bottomNavigationView.menu.add(0, menuIndex, menuIndex, menu.menuName)
            binding.bottomNavigationView.menu.findItem(menuIndex).setIcon(menuIcons[menuIndex])
            if (++menuIndex >= 4) break
        }
        fragments.add(ManageFragment())
        // The manage tab takes the next index, for example 3 when three valid menus were added.
        binding.bottomNavigationView.menu.add(0, menuIndex, menuIndex, R.string.manage)
        binding.bottomNavigationView.menu.findItem(menuIndex).setIcon(menuIcons[4])
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this)
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.post(MainActivityPostRunnable(this))
        // Only the first fragment is added now; the others are added on their first selection.
        supportFragmentManager.beginTransaction().add(R.id.mainContainer, fragments[0]).commit()
        reportMenuSelection(0)
        SelfUpdateManager.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomePressManager.getInstance().updateAppConfigIfNecessary(true)
    }

    private var lastBackPressTime: Long = 0

    override fun onBackPressed() {
        // Exiting needs two presses within 2000 ms, for example presses at 0 and 1500 ms finish
        // the activity, while presses at 0 and 2500 ms show the toast twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(this, getString(R.string.pressedToExit))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so showSelfUpdateDialog has to guard against a second dialog.
        viewModel.checkSelfUpdate()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val index = item.order
        // For an already added fragment, its pause and resume callbacks are called directly around
        // the hide and show, because hiding alone does not call them.
        if (fragments[index].isAdded) {
            fragments[currentIndex].onPause()
            fragments[index].onResume()
            supportFragmentManager.beginTransaction()
                .hide(fragments[currentIndex])
                .show(fragments[index])
                .commitNow()
        } else {
            fragments[currentIndex].onPause()
            supportFragmentManager.beginTransaction()
                .hide(fragments[currentIndex])
                .add(R.id.mainContainer, fragments[index])
                .commitNow()
        }
        currentIndex = index
        // Posted so the listeners attach after the navigation view has laid out its item views.
        binding.bottomNavigationView.post { bindLongClickListeners(this) }
        reportMenuSelection(item.itemId)
        return true
    }

    private fun reportMenuSelection(menuIndex: Int) {
        try {
            // An index equal to the menu list size is the manage tab, so a fixed label is reported
            // for it. Otherwise the matching menu name is reported.
            if (menuIndex == menuList!!.size) {
                AnalyticsManage.getInstance().reportClickTab("我的")
            } else {
                val currentMenu = menuList
                if (currentMenu != null) {
                    currentMenu[menuIndex]?.let {
                        AnalyticsManage.getInstance().reportClickTab(it.menuName)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Looks up each item's view by its item id and attaches a long-click listener tied to that
     * item.
     */
    private fun bindLongClickListeners(activity: MainActivity) {
        val bottomNavigationMenuView: Menu = activity.binding.bottomNavigationView.menu
        for (i in 0 until bottomNavigationMenuView.size()) {
            val menuItem = bottomNavigationMenuView.getItem(i)
            activity.binding.bottomNavigationView.findViewById<BottomNavigationItemView>(menuItem.itemId)
                .setOnLongClickListener(MenuItemLongClickListener(menuItem, activity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // The stay time is the time since the stored start time. With no start time stored,
            // the !! throws, the catch swallows it, and nothing is saved or reported.
            val sharedPreferences = ZYApp.instance
                .getSharedPreferences("local_setting", MODE_PRIVATE)
            val mktStartTime = sharedPreferences.getString("start_market_time", null)
            SharePreferenceUtils.putString(
                "quit_market_time", TimeUtils.formatDuration(
                    currentTimeMillis - mktStartTime!!.toLong()
                )
            )
            if (!TextUtils.isEmpty(SharePreferenceUtils.getMarketStayTime())) {
                AnalyticsManage.getInstance().reportAppStaytime(
                    SharePreferenceUtils.getMarketStayTime(),
                    "back_quit"
                )
            }
        } catch (_: Exception) {
        }
    }

    private fun showSelfUpdateDialog(state: SelfUpdateBean) {
        val fragmentManager = supportFragmentManager
        // The tag check keeps repeated resumes from stacking a second update dialog on one already
        // shown.
        if (fragmentManager != null && fragmentManager.findFragmentByTag("SelfUpdateDialog") == null) {
            val dialog = SelfUpdateDialog()
            val arg = Bundle()
            arg.putParcelable("self_update_bean", state)
            dialog.arguments = arg
            dialog.show(supportFragmentManager, "SelfUpdateDialog")
        }
    }
}
