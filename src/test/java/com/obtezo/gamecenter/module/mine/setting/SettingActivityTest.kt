/*
 * Five tests open settings pages after a full-mode install and check what each tap changes: a
 * stored setting, a page started, a dialog shown or a mode applied. Teen mode lives in memory for
 * the process, so the @After hook clears it after every test.
 */
package com.obtezo.gamecenter.module.mine.setting

import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.settle
import com.evnotix.gamecenter.Screens.started
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.common.web.CommonWebViewActivity
import com.obtezo.gamecenter.module.teenmode.TeenModeRebootDialog
import com.obtezo.gamecenter.module.teenmode.TeenModeSettingActivity
import app.settings.AppSettings
import com.obtezo.gamecenter.utils.SelectModeManager
import com.evnotix.gamecenter.SplashActivity
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig
import com.obtezo.gamecenter.module.mine.setting.config.VideoPlayerConfig
import com.obtezo.gamecenter.module.basic.BasicModeActivity
import com.obtezo.gamecenter.widgets.SwitchBasicModeConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings page as the Mine tab opens it: switches kept, policy pages, turning teen mode on, and the choice pages it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingActivityTest {

    @Before
    fun install() {
        Screens.fullModeInstall()
    }

    /** Teen mode is kept in memory for the process: the tests after these start without it. */
    @After
    fun teenModeOff() {
        SelectModeManager.clearTeenMode()
    }

    @Test
    fun switchesAreKeptAndPolicyPagesOpen() {
        val setting = open(SettingActivity::class.java)
        val recommend = setting.binding.zySettingOtherItem.recommendSwitch
        // Comparing against the value read before the click works whatever the switch's starting
        // state is.
        val was = AppSettings.intelligentRecommend
        recommend.performClick()
        assertTrue(AppSettings.intelligentRecommend != was)

        tap(setting.binding.zySettingZyPrivacyItem.zyPrivacyPolicy)
        assertNotNull(started(CommonWebViewActivity::class.java))
    }

    @Test
    fun teenModeSetWithPasswordAndQuestionAsksToRestart() {
        val setting = open(SettingActivity::class.java)
        val teenSwitch = setting.binding.teenModeItem.switchButton
        // The switch is marked pressed before the click, as it would be under a finger, so the
        // click counts as a user's tap.
        teenSwitch.isPressed = true
        teenSwitch.performClick()
        val teen = open(TeenModeSettingActivity::class.java, started(TeenModeSettingActivity::class.java)!!)

        // The password is submitted before the security question, the order the page asks for
        // them.
        teen.findViewById<android.widget.EditText>(com.evnotix.gamecenter.R.id.zy_teen_mode_password_setting_input).setText("135790")
        tap(teen.findViewById(com.evnotix.gamecenter.R.id.zy_teen_mode_password_setting_submit_view))
        teen.findViewById<android.widget.EditText>(com.evnotix.gamecenter.R.id.zy_teen_mode_question_setting_input).setText("北京")
        tap(teen.findViewById(com.evnotix.gamecenter.R.id.zy_teen_mode_question_setting_submit_view))
        // settle lets posted work run, so the page has finished and the dialog has been added
        // before the assertions read them.
        settle()

        assertTrue(SelectModeManager.hasTeenModeSet())
        assertTrue(teen.isFinishing)
        // The restart prompt shows on the settings page, which stays open while the teen-mode page
        // closes.
        assertTrue(setting.supportFragmentManager.fragments.any { it is TeenModeRebootDialog })
        assertFalse(setting.isFinishing)
    }

    @Test
    fun videoAutoplayChoiceIsSavedAndMarked() {
        val video = open(VideoPlayerSettingActivity::class.java)
        // Before any tap the Wi-Fi option is the marked one, so the later assertions show the tap
        // moved the mark.
        assertTrue(video.binding.wifiIcon.isEnabled)
        tap(findText(video, "关闭自动播放")!!)
        assertEquals(VideoPlayerConfig.AUTO_VIDEO_PLAYER_OFF, AppSettings.getVideoPlayerFlag())
        assertTrue(video.binding.offIcon.isEnabled)
        assertFalse(video.binding.wifiIcon.isEnabled)
    }

    @Test
    fun flowInstallChoiceIsSavedAndMarked() {
        val install = open(MobileInstallSettingActivity::class.java)
        tap(findText(install, "开启：使用移动网络时直接下载")!!)
        // loadSettings reloads AppSettings before the read, so the assertion checks the stored
        // choice and not only a value held in memory.
        AppSettings.loadSettings(install)
        assertEquals(FlowInstallConfig.FLOW_INSTALL_ON, AppSettings.flowInstallConfig)
        assertTrue(install.binding.onIcon.isEnabled)
        assertFalse(install.binding.hintIcon.isEnabled)
    }

    @Test
    fun basicModeIsConfirmedAndAppliedAfterRestart() {
        val modes = open(AppModeSettingActivity::class.java)
        tap(modes.findViewById(com.evnotix.gamecenter.R.id.zy_basic_mode_container))
        assertTrue(modes.binding.basicModeIcon.isEnabled && !modes.binding.fullModeIcon.isEnabled)
        // single() fails the test if the confirm dialog is missing or shown more than once.
        val confirm = modes.supportFragmentManager.fragments.filterIsInstance<SwitchBasicModeConfirmDialog>().single()
        tap(confirm.binding.agreeText)
        assertEquals(SelectModeConfig.BASIC_MODE, SelectModeManager.getCurrentMode())

        // Agreeing started a new splash; building it from that intent stands in for the restart,
        // and the splash then routes to the basic-mode screen.
        open(SplashActivity::class.java, started(SplashActivity::class.java)!!)
        assertNotNull(started(BasicModeActivity::class.java))
    }
}
