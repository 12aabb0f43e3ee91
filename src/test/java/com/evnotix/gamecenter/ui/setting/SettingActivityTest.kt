package com.evnotix.gamecenter.ui.setting

import android.os.Looper
import com.evnotix.gamecenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The other version's settings screen: its main page sits in the fragment container, a row opens its page above it
 * with the page's title as tag, and Back returns to the main page before it leaves.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun rowOpensItsPageAndBackReturns() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        assertTrue(fm.findFragmentById(R.id.fragment) is SettingMainFragment)

        (fm.findFragmentById(R.id.fragment) as SettingMainFragment).binding.firstRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val about = fm.findFragmentById(R.id.nav_host_fragment) as AboutFragment
        assertEquals(activity.getString(R.string.about_us), about.tag)
        assertEquals("1.1.2_2", about.binding.appVersionName.text.toString())

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fm.backStackEntryCount)
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
