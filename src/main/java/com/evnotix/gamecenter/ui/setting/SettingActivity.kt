/*
 * Hosts the settings pages in one fragment container. It sets up the action bar, shows
 * SettingMainFragment as the first page tagged with the setting title, and keeps the title equal
 * to the tag of the fragment on top. Back pops the fragment back stack first and leaves the
 * activity only when that stack is empty.
 */
package com.evnotix.gamecenter.ui.setting

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseActivity
import com.evnotix.gamecenter.databinding.ActivitySettingBinding
import lib.kit.core.ui.binding.adapter.ButtonStateHelper

class SettingActivity : BaseActivity() {

    private val bindingLazy = binding<ActivitySettingBinding>(R.layout.activity_setting)

    override fun initData() {
    }

    override fun initView() {
        supportActionBar?.let {
            ButtonStateHelper.initActionBar(it,this)
            ButtonStateHelper.setTitle(it,resources.getString(R.string.setting))
        }
        supportActionBar?.show()

        // Reading value forces the binding to be created before the transaction below, which needs
        // the R.id.fragment container.
        bindingLazy.value
        // Keep the action bar title in sync with the tag of the fragment currently shown
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
            // Fragments without a tag are skipped, so the previous title stays.
            if (fragment?.tag is String)
                supportActionBar?.let {
                    ButtonStateHelper.setTitle(it,fragment?.tag)
                }
        }
        // Because of replace without addToBackStack, the main page is never a back stack entry, so
        // popping every entry returns to it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment, SettingMainFragment(), resources.getString(R.string.setting))
            .commit()
    }

    override fun onBackPressed() {
        var canBack = false
        // Example: with one sub-page pushed the count is 1, so back pops it and stays here, while
        // at 0 the default back runs.
        if (supportFragmentManager.backStackEntryCount > 0) {
            canBack = true
            supportFragmentManager.popBackStack()
        }
        if (!canBack) {
            super.onBackPressed()
        }
    }

}
