package com.obtezo.gamecenter.module.mine.setting

import android.widget.EditText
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

/** Mine → help and service: the feedback SDK's page (its stand-in), where feedback is written, sent and kept. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedbackManagerTest {

    @Test
    fun helpRowOpensTheFeedbackPageWhichKeepsWhatIsSent() {
        Screens.fullModeInstall()
        AppPreferences.getAppConfigPrefs().putLong("last_splash_permission_time", System.currentTimeMillis())
        // A full-mode start: the splash sets the feedback SDK up, then the home screen.
        open(SplashActivity::class.java)
        val main = open(MainActivity::class.java, started(MainActivity::class.java)!!)
        tap(findText(main.binding.magicIndicator, "我的")!!)
        tap(main.findViewById(R.id.rl_feedback))

        val page = open(FeedbackActivity::class.java, started(FeedbackActivity::class.java)!!)
        page.findViewById<EditText>(R.id.ali_feedback_content).setText("下载到一半会暂停")
        tap(page.findViewById(R.id.ali_feedback_send))
        assertNotNull(findText(page, "下载到一半会暂停"))
        // Opened again, the page still lists it.
        assertNotNull(findText(open(FeedbackActivity::class.java), "下载到一半会暂停"))
    }
}
