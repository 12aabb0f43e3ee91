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
import org.junit.Assert.assertNotNull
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
 * The server config's ad switch (fenvezoSdk): AdManager reads the stored switch once a process, so
 * a first start (nothing stored: off) starts no ad SDK and asks the ad server nothing, even in full
 * mode with no teen mode and no VIP, and its home screen stores the market stand-in's switch (on)
 * for the next start, which starts the ad SDK. Each test runs in a sandbox of its own (the
 * instrumented packages set it apart from the other tests' sandbox), as each start is a process.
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

    /** Full mode chosen earlier, no teen mode, no VIP: the splash of a start, which goes on to the home screen. */
    private fun startSplash(): Intent {
        MarketServer.ensureRunning()
        System.setProperty("polyunion.server", "http://127.0.0.1:${adServer.address.port}")
        val app = RuntimeEnvironment.getApplication()
        PhoneEnvironment.prepare(app)
        CommunicationManager.supportCache.isSupported = false
        SelectModeManager.setCurrentMode(SelectModeConfig.FULL_MODE)
        AppPreferences.getAppConfigPrefs().putLong("last_splash_permission_time", System.currentTimeMillis())
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        settle()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        return home
    }

    @Test
    fun firstStartStartsNoAdSdkAndStoresTheSwitches() {
        val home = startSplash()
        // The home screen stores the market stand-in's switches (fenvezoSdk 1, zennoRioSdkInit 1) for the next start.
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        settle()
        assertEquals(1, AppPreferences.getLocalSettingPrefs().getInt("fenvezoSdkInit", -1))
        assertEquals(1, AppPreferences.getLocalSettingPrefs().getInt("zennoRioSdkInit", -1))
        assertNull(MarketAdManager.currentPlatform)
        assertTrue(synchronized(askedPaths) { askedPaths.toList() }.isEmpty())
    }

    @Test
    @Config(instrumentedPackages = ["com.obtezo.gamecenter.module.fenvezo", "com.obtezo.market.ad.adcore"])
    fun nextStartWithTheStoredSwitchStartsTheAdSdk() {
        // What the first start's home screen stored.
        AppPreferences.getLocalSettingPrefs().putInt("fenvezoSdkInit", 1)
        startSplash()
        assertNotNull(MarketAdManager.currentPlatform)
        assertTrue(synchronized(askedPaths) { askedPaths.toList() }.isNotEmpty())
    }
}
