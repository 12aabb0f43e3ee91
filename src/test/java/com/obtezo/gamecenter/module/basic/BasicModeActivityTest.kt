/*
 * Checks basic mode's home screen and its way back to full mode under Robolectric at a fixed phone
 * screen size. Before each test the Screens full-mode setup runs, then basic mode is made current.
 * The test opens BasicModeActivity, expects the 热门推荐 text, picks full mode from the switch
 * button's popup menu, and expects the activity to finish, the stored mode to be full mode and
 * SplashActivity to be started again.
 */
package com.obtezo.gamecenter.module.basic

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.settle
import com.evnotix.gamecenter.SplashActivity
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.utils.SelectModeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Basic mode's home: the frame's first page from the stand-in, and its menu back to full mode. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BasicModeActivityTest {

    @Before
    fun install() {
        Screens.fullModeInstall()
        // This call comes after Screens.fullModeInstall, so basic mode is the current mode
        // whatever mode that setup stored.
        SelectModeManager.setCurrentMode(SelectModeConfig.BASIC_MODE)
    }

    @Test
    fun showsFirstPageAndSwitchesBackToFullMode() {
        val basic = open(BasicModeActivity::class.java)
        assertNotNull(findText(basic, "热门推荐"))

        basic.binding.switchModeButton.performClick()
        // The menu is a popup window, not one of the activity's views, so it is reached through
        // the application shadow; the !! fails the test if no popup was shown.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        menu.contentView.findViewById<android.view.View>(R.id.menu_switch_full_mode).performClick()
        settle()
        assertTrue(basic.isFinishing)
        assertEquals(SelectModeConfig.FULL_MODE, SelectModeManager.getCurrentMode())
        // Nothing started gives null here, and then component!! fails the test.
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
    }
}
