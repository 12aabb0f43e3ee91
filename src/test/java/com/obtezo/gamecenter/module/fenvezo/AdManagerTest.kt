package com.obtezo.gamecenter.module.fenvezo

import android.content.Intent
import android.os.Looper
import com.evnotix.gamecenter.PhoneEnvironment
import com.evnotix.gamecenter.SplashActivity
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.market.ad.adcore.MarketAdManager
import com.sun.net.httpserver.HttpServer
import marketserver.MarketServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The server config's ad switch (fenvezoSdk): a start with it off starts no ad SDK and asks the ad
 * server nothing, even in full mode with no teen mode and no VIP, and the home screen stores it.
 * AdManager reads the switch once a process, so this class runs in a sandbox of its own (the
 * instrumented package sets it apart from the other tests' sandbox).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.obtezo.gamecenter.module.fenvezo"])
class AdManagerTest {

    private val askedPaths = mutableListOf<String>()
    private val adServer: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            synchronized(askedPaths) { askedPaths.add(exchange.requestURI.path) }
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stopAdServer() {
        adServer.stop(0)
    }

    private fun settle() {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun configSwitchedOffStartsNoAdSdk() {
        MarketServer.ensureRunning()
        System.setProperty("polyunion.server", "http://127.0.0.1:${adServer.address.port}")
        val app = RuntimeEnvironment.getApplication()
        PhoneEnvironment.prepare(app)
        CommunicationManager.supportCache.isSupported = false
        SelectModeManager.setCurrentMode(SelectModeConfig.FULL_MODE)
        AppPreferences.getAppConfigPrefs().putLong("last_splash_permission_time", System.currentTimeMillis())

        // Full mode, no teen mode, no VIP, and the switch off: the splash goes on to the home screen.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        settle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The home screen stores the market stand-in's switch (fenvezoSdk 0).
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        settle()
        assertEquals(0, AppPreferences.getLocalSettingPrefs().getInt("fenvezoSdkInit", -1))
        assertNull(MarketAdManager.currentPlatform)
        assertTrue(synchronized(askedPaths) { askedPaths.toList() }.isEmpty())
    }
}
