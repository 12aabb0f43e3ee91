/*
 * Drives SplashActivity from the launcher intent under Robolectric and checks which screen it
 * starts next. Before each test, the process-wide preferences, mode, teen mode and cached VIP
 * answer are cleared. A local HTTP server also starts; it logs every path and answers 500, and its
 * address goes into the polyunion.server property. launch() resolves and builds the splash,
 * settle() lets the main looper and other threads run, and nextScreen() pops the next started
 * intent. A logged path containing "strategy" shows that the splash ad was requested.
 */
package com.evnotix.gamecenter

import android.content.Intent
import android.os.Looper
import android.view.View
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.obtezo.gamecenter.account.AssociateMemberManager
import com.obtezo.gamecenter.app.MarketApplication
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.common.web.CommonWebViewActivity
import com.obtezo.gamecenter.module.basic.BasicModeActivity
import com.obtezo.gamecenter.module.main.MainActivity
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.SelectModeManager
import com.sun.net.httpserver.HttpServer
import marketserver.MarketServer
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The start, from the launcher: the first run's welcome and consent lead to the home screen with the market
 * stand-in's pages; a chosen full mode goes through the splash ad (no fill) to the home screen, and teen mode or
 * an associate-VIP user skip the splash ad.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startMarket() {
            MarketServer.ensureRunning()
        }
    }

    /** The ad aggregator's strategy server on this machine; it records the paths asked and plans no ad. */
    private lateinit var adServer: HttpServer
    /**
     * Written on the server's handler threads and read on the test thread, so every access
     * synchronizes on the list itself.
     */
    private val askedPaths = mutableListOf<String>()

    @Before
    fun startAdServer() {
        // Preferences and modes are cached for the process; each test starts as a fresh install.
        AppPreferences.instances.clear()
        SelectModeManager.resetMode()
        SelectModeManager.clearTeenMode()
        PhoneEnvironment.prepare(RuntimeEnvironment.getApplication())
        CommunicationManager.supportCache.isSupported = false
        // The VIP answer is cached for the process; each test starts with none.
        AssociateMemberManager::class.java.getDeclaredField("cachedAssociateVip").apply { isAccessible = true }.set(null, null)
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default; the
        // real port is read back when the property is set.
        adServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request, whatever its path, is logged and answered 500 with no body (length -1),
        // so no strategy or ad ever comes back and the splash has to move on by itself.
        adServer.createContext("/") { exchange ->
            synchronized(askedPaths) { askedPaths.add(exchange.requestURI.path) }
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        adServer.start()
        // Set before launch() so the ad request of every test reaches this server.
        System.setProperty("polyunion.server", "http://127.0.0.1:${adServer.address.port}")
    }

    @After
    fun stopAdServer() {
        // stop(0) closes at once, without waiting for open exchanges.
        adServer.stop(0)
    }

    /**
     * Resolving the launcher entry and asserting it is SplashActivity makes a manifest change fail
     * here first; setup() then runs create, start and resume with that same intent.
     */
    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(intent, 0)!!
        assertEquals(SplashActivity::class.java.name, launcher.activityInfo.name)
        intent.setClassName(app, launcher.activityInfo.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * 80 rounds of 100 ms looper time plus 20 ms real sleep: about 8 s of virtual time for delayed
     * posts, and about 1.6 s of wall time for work on other threads to post back.
     */
    private fun settle() {
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Pops the head of the started-activity queue, so each call sees the next start, and null once
     * none is left.
     */
    private fun nextScreen(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Full mode chosen on an earlier run, permissions asked less than 48 h ago, ads switched on by the config. */
    private fun chosenFullMode() {
        SelectModeManager.setCurrentMode(SelectModeConfig.FULL_MODE)
        // Stored as now, so the 48 h window is still open and the splash does not ask for
        // permissions again.
        AppPreferences.getAppConfigPrefs().putLong("last_splash_permission_time", System.currentTimeMillis())
        AppPreferences.getLocalSettingPrefs().putInt("fenvezoSdkInit", 1)
    }

    /**
     * Any path containing "strategy" counts, whatever comes before or after it.
     */
    private fun splashAdAsked() = synchronized(askedPaths) { askedPaths.any { it.contains("strategy") } }

    @Test
    fun firstRunWelcomeThenConsentOpensHomeWithStandInPages() {
        // The user allows the two permissions full mode asks for.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions("android.permission.READ_PHONE_STATE", "com.android.permission.GET_INSTALLED_APPS")
        val splash = launch()
        settle()
        val consent = splash.findViewById<View>(R.id.btn_consent)
        // isShown needs the button and all its ancestors visible, so this also checks that the
        // welcome page is on screen.
        assertTrue(consent.isShown)
        consent.performClick()
        settle()

        val next = nextScreen()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(SelectModeConfig.FULL_MODE, SelectModeManager.getCurrentMode())
        // MainActivity is built from the exact intent the splash started, so it gets the same
        // extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        // The four tab names come from the frame data loaded from the market server during
        // settle().
        assertEquals(listOf("首页", "分类", "排行", "我的"),
            MarketApplication.getFrameData().getMarketFrame().pageList.map { it.pageName })
        // The indicator adapter's count must match those four pages, which shows the tabs were
        // built from that data.
        assertEquals(4, (main.binding.magicIndicator.navigator as CommonNavigator).adapter.count)
    }

    @Test
    fun splashAdWithoutFillEndsInHome() {
        chosenFullMode()
        launch()
        settle()
        // The server's 500 means no ad fills, yet the splash still goes on to MainActivity.
        assertTrue(splashAdAsked())
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun teenModeSkipsSplashAd() {
        chosenFullMode()
        SelectModeManager.saveTeenMode("cXVlc3Rpb24=", "YW5zd2Vy", "pwd")
        launch()
        settle()
        assertFalse(splashAdAsked())
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun associateVipSkipsSplashAd() {
        chosenFullMode()
        val now = System.currentTimeMillis()
        // A lifelong meal (mealType 1) expiring 86 400 000 ms (one day) from now must be accepted;
        // the answer is then held for the process, since only startAdServer clears it, so the
        // splash reads it.
        assertTrue(AssociateMemberManager.checkAssociateVip(MealExpire(openId = "open-id", mealType = 1,
            vipExpireTime = now + 86_400_000L, serverNowTime = now, isReceiveVip = 1, vipType = 1)))
        launch()
        settle()
        assertFalse(splashAdAsked())
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    /** Wi-Fi and mobile data both connected (as Robolectric starts) or both down. */
    private fun network(connected: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detail = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        for (type in listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            // One ShadowNetworkInfo per type, with subtype 0 and available set to true.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state))
        }
        // Disconnecting the types alone would leave an active network, so that is cleared too; on
        // reconnect the active info is left as it was.
        if (!connected) shadowOf(manager).setActiveNetworkInfo(null)
    }

    /**
     * Same first-run start as the first test: grants the two full-mode permissions and stops on
     * the welcome page.
     */
    private fun welcome(): SplashActivity {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions("android.permission.READ_PHONE_STATE", "com.android.permission.GET_INSTALLED_APPS")
        val splash = launch()
        settle()
        return splash
    }

    @Test
    fun noNetworkOnConsentAsksToRetry() {
        val splash = welcome()
        network(false)
        splash.findViewById<View>(R.id.btn_consent).performClick()
        settle()
        // single() fails if there is no prompt dialog, or more than one.
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<CommonPromptDialog>().single()
        assertEquals(null, nextScreen())

        network(true)
        // The right button retries now that the network is back.
        dialog.binding.dialogRightBtn.performClick()
        settle()
        assertEquals(MainActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    @Test
    fun welcomeAgreementLinkOpensThePolicyPage() {
        val splash = welcome()
        val content = splash.findViewById<TextView>(R.id.zy_app_welcome_content)
        // The first clickable span in the welcome text is taken as the agreement link; calling
        // onClick directly needs no touch coordinates.
        val link = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.first()
        link.onClick(content)
        val page = nextScreen()!!
        assertEquals(CommonWebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(CommonWebViewActivity::class.java, page).setup().get()
        // lastLoadedUrl is the URL of the shadow WebView's last load; the URL itself is the
        // assertion message.
        val url = shadowOf(web.binding.zyWebView).lastLoadedUrl
        assertTrue(url, url.contains("policy"))
    }

    @Test
    fun basicModeChosenOnWelcomeOpensBasicHome() {
        val splash = welcome()
        // Cancel on the welcome page starts the mode chooser for a result.
        splash.findViewById<View>(R.id.btn_cancel).performClick()
        settle()
        val choose = shadowOf(splash).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SplashSelectAppModeActivity::class.java, choose.intent).setup().get()
        select.findViewById<View>(R.id.zy_basic_mode_btn).performClick()
        // Robolectric does not carry results between these activities by itself, so the chooser's
        // code and data are handed to the splash here.
        shadowOf(splash).receiveResult(choose.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        settle()
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals(SelectModeConfig.BASIC_MODE, SelectModeManager.getCurrentMode())
        assertEquals(BasicModeActivity::class.java.name, nextScreen()!!.component!!.className)
    }
}
