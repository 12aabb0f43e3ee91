package com.obtezo.gamecenter.module.onekey

import app.download3.DownloadServiceLauncher
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.started
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.common.download.service.DownloadServices
import com.obtezo.gamecenter.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The one-key install page the home shell opens on a first start: installing queues the chosen apps and says so. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OneKeyActivityTest {

    @Before
    fun install() {
        Screens.fullModeInstall()
    }

    @Test
    fun installQueuesTheChosenAppsAndSaysSo() {
        val services = DownloadServices().begin()
        try {
            open(MainActivity::class.java)
            val oneKey = open(OneKeyActivity::class.java, started(OneKeyActivity::class.java)!!)
            val chosen = oneKey.getSelectedApps()
            assertTrue(chosen.isNotEmpty())
            tap(oneKey.findViewById(R.id.zy_one_key_install))
            assertEquals("已将所选应用加入下载队列", ShadowToast.getTextOfLatestToast())
            assertTrue(services.await({
                chosen.all { DownloadServiceLauncher.getDownloadTask(services.context, it.packageName, it.versionCode) != null }
            }, 20))
        } finally {
            services.stop()
        }
    }
}
