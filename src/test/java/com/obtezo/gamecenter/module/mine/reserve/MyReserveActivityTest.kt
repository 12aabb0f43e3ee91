package com.obtezo.gamecenter.module.mine.reserve

import android.content.Intent
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.common.download.service.DownloadServices
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity
import com.obtezo.gamecenter.module.main.MainActivity
import config.AppConfig
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Reserving an upcoming game on its detail page while signed in, then finding it under My reservations. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyReserveActivityTest {

    @Before
    fun install() {
        Screens.fullModeInstall()
        Screens.signIn()
    }

    @Test
    fun reservedGameIsListed() {
        // As a list item opens it: the package and the catalog id the reservation is made for.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewAppDetailActivity::class.java)
            .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, "com.example.gc.legend")
            .putExtra(NewAppDetailActivity.EXTRA_KEY_REF_ID, 1005)
        val detail = open(NewAppDetailActivity::class.java, intent)
        tap(detail.binding.zyAppDetailDownloadBtn)

        val reserves = open(MyReserveActivity::class.java)
        assertNotNull(findText(reserves, "仙剑奇缘"))
    }

    /** A game this user reserved before it came out (the catalog's reservations): on Wi-Fi the home screen downloads it. */
    @Test
    fun reservedGameThatCameOutIsDownloaded() {
        val services = DownloadServices().begin()
        try {
            Screens.signIn("13800002468")
            open(MainActivity::class.java)
            assertTrue(services.await({ File(AppConfig.downloadPath, "com.example.gc.farm_21.apk").exists() }, 20))
        } finally {
            services.stop()
        }
    }
}
