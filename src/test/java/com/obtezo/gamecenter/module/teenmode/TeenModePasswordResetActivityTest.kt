/*
 * Checks that the stored security answer resets the teen-mode password on two resets in a row.
 * Each pass opens a new reset screen, enters the answer and a new password, taps submit, and then
 * expects the success toast and the screen to be finishing. The teen-mode settings live in
 * SelectModeManager rather than in the activity, so they are saved once before the loop and
 * cleared in the finally block.
 */
package com.obtezo.gamecenter.module.teenmode

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.settle
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.utils.Base64StringUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Forgotten teen-mode password: the security answer resets it, and the same answer resets it again later. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TeenModePasswordResetActivityTest {

    @Test
    fun theSameAnswerResetsThePasswordTwice() {
        Screens.fullModeInstall()
        // Teen mode as its setting page saves it: question and answer encoded, the password as given.
        SelectModeManager.saveTeenMode(Base64StringUtils.encodeBase64("我的小学叫什么"), Base64StringUtils.encodeBase64("实验小学"), "111111")
        try {
            // The second pass shows that the answer still matches after the first reset replaced
            // the password. The new password doubles as the assertion message, so a failure names
            // the pass it happened on.
            for (newPassword in listOf("222222", "333333")) {
                val reset = open(TeenModePasswordResetActivity::class.java)
                reset.binding.answerInput.setText("实验小学")
                reset.binding.newPasswordInput.setText(newPassword)
                tap(reset.binding.ttSubmit)
                settle()
                assertEquals(reset.getString(R.string.zy_teen_mode_reset_password_success_toast), ShadowToast.getTextOfLatestToast())
                assertTrue(newPassword, reset.isFinishing)
            }
        } finally {
            // Runs even when an assertion fails, so the teen mode saved here is not left behind
            // for other tests.
            SelectModeManager.clearTeenMode()
        }
    }
}
