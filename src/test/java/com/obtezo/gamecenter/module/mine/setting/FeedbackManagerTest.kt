/*
 * One test checks that the Mine tab's help row opens the feedback page. It starts the app as a
 * launch would, first the splash, then the home screen built from the intent the splash recorded.
 * It then taps the tab by its label and taps the row.
 */
package com.obtezo.gamecenter.module.mine.setting

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.started
import com.evnotix.gamecenter.Screens.tap
import com.evnotix.gamecenter.SplashActivity
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.utils.AppPreferences
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Mine → help and service opens the feedback SDK's page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedbackManagerTest {

    @Test
    fun helpRowOpensTheFeedbackPage() {
        Screens.fullModeInstall()
        AppPreferences.getAppConfigPrefs().putLong("last_splash_permission_time", System.currentTimeMillis())
        // A full-mode start: the splash sets the feedback SDK up, then the home screen.
        open(SplashActivity::class.java)
        // Robolectric records started activities instead of launching them, so the home screen is
        // built from the splash's intent; the !! fails the test if the splash started none.
        val main = open(MainActivity::class.java, started(MainActivity::class.java)!!)
        tap(findText(main.binding.magicIndicator, "我的")!!)
        tap(main.findViewById(R.id.rl_feedback))

        // started looks up the recorded intent for the feedback page; null means the row started
        // nothing of that class.
        assertNotNull(started(FeedbackActivity::class.java))
    }
}
