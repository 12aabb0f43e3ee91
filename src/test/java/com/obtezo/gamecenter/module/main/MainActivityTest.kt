/*
 * Walks the home shell as a user would. It uses the Screens helpers to install in full mode, open
 * activities, tap views, find text and pick up the intent of a started activity. Each test opens
 * MainActivity against the market server's data and follows one path: tabs, module links, the
 * banner's zone page, the agreement-change dialog, a notification's extras, the Back key, or the
 * exit prompt after a download. modules finds the module list on screen so tests can reach its
 * banner. The download test also begins its own DownloadServices and stops it in finally.
 */
package com.obtezo.gamecenter.module.main

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.started
import com.evnotix.gamecenter.Screens.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import app.policy.PolicyLinks
import com.obtezo.gamecenter.common.web.CommonWebViewActivity
import com.obtezo.gamecenter.common.PageAssemblyActivity
import com.obtezo.gamecenter.common.web.download.WebViewActivity
import com.obtezo.gamecenter.module.main.adapter.CommAssAdapter
import com.obtezo.gamecenter.module.main.classification.ClassificationActivity
import com.obtezo.gamecenter.common.download.service.DownloadServices
import com.obtezo.gamecenter.widgets.ExitUninstallTipDialog
import config.AppConfig
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.obtezo.gamecenter.common.AssemblyListActivity
import com.obtezo.gamecenter.module.detail.NewAppDetailActivity
import com.obtezo.gamecenter.dialog.AgreementPrivacyChangeDialog
import com.obtezo.gamecenter.module.main.classification.ClassificationMoreActivity
import com.obtezo.gamecenter.module.mine.MarketManageFragment
import com.obtezo.gamecenter.module.mine.setting.SettingActivity
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The home shell as the user meets it: tabs and modules from the market stand-in, what the tabs lead to, a zone page, a notification's app, and Back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {

    @Before
    fun install() {
        // Runs before each test, so every path starts from a full-mode install.
        Screens.fullModeInstall()
    }

    private fun home(): MainActivity = open(MainActivity::class.java)

    /**
     * Tabs are looked up inside the magic indicator only, so text matching a tab elsewhere on the
     * page is never tapped instead.
     */
    private fun tab(main: MainActivity, name: String) = tap(findText(main.binding.magicIndicator, name)!!)

    @Test
    fun homeShowsFrameTabsAndModulesWithApps() {
        val main = home()
        assertNotNull(findText(main.binding.magicIndicator, "排行"))
        assertNotNull(findText(main, "热门推荐"))
        assertNotNull(findText(main, "方块消消乐"))
        // "More" on a module opens its full list.
        tap(findText(main, "更多")!!)
        // The list activity is built from the intent the home page started, so it gets exactly the
        // extras the module sent.
        val list = open(AssemblyListActivity::class.java, started(AssemblyListActivity::class.java)!!)
        assertNotNull(findText(list, "坦克大作战"))
    }

    @Test
    fun classificationTabListsCategoriesAndOpensOne() {
        val main = home()
        tab(main, "分类")
        assertNotNull(findText(main, "休闲益智"))
        // The subcategory 消除 is looked for only after settling, since the top categories can show
        // before it.
        Screens.settle()
        assertNotNull(findText(main, "消除"))
        tap(findText(main, "查看更多")!!)
        val more = open(ClassificationMoreActivity::class.java, started(ClassificationMoreActivity::class.java)!!)
        assertNotNull(findText(more, "方块消消乐"))
    }

    @Test
    fun mineTabIsLastAndOpensSettings() {
        val main = home()
        tab(main, "我的")
        assertTrue(main.supportFragmentManager.fragments.any { it is MarketManageFragment && it.isVisible })
        tap(main.findViewById(R.id.rl_setting))
        assertNotNull(started(SettingActivity::class.java))
    }

    @Test
    fun backAsksOnceThenExits() {
        val main = home()
        // The first Back only shows the press-again toast and leaves the activity running; the
        // second Back finishes it.
        main.onBackPressed()
        assertEquals(main.getString(R.string.zy_exit_press_again), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun changedAgreementAsksAgain() {
        // A stored agreement time older than the server's date makes the home page show
        // AgreementPrivacyChangeDialog.
        AppPreferences.getLocalSettingPrefs().putString("agreement_time", "2024-01-01")
        val main = home()
        assertTrue(main.supportFragmentManager.fragments.any { it is AgreementPrivacyChangeDialog })
    }

    @Test
    fun changedAgreementAndPolicyAreOneSentenceLinkingEach() {
        AppPreferences.getLocalSettingPrefs().putString("agreement_time", "2024-01-01")
        AppPreferences.getLocalSettingPrefs().putString("privacy_time", "2024-01-01")
        val main = home()
        // single() fails if the dialog is missing or shown more than once.
        val content = main.supportFragmentManager.fragments.filterIsInstance<AgreementPrivacyChangeDialog>().single().binding.zyTvContent
        val text = content.text as Spanned
        // The stand-in dates both documents 2025-01-01.
        assertEquals("我们于2025-01-01更新了用户协议与隐私政策，请点击《用户协议》和《隐私政策》查看更新的内容。", text.toString())
        // Sorting the spans by start puts the privacy-policy link second. Tapping it must start
        // CommonWebViewActivity with PolicyLinks' privacy URL.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        links[1].onClick(content)
        assertEquals(PolicyLinks.getPrivacyUrl(), started(CommonWebViewActivity::class.java)!!.getStringExtra(CommonWebViewActivity.KEY_COMMON_WEB_URL))
    }

    @Test
    fun notificationOpensTheAppsDetail() {
        // With isFromNotification and a packageName, the home page goes straight on to that app's
        // detail page.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("isFromNotification", true).putExtra("packageName", "com.example.gc.chess")
        open(MainActivity::class.java, intent)
        val detail = started(NewAppDetailActivity::class.java)!!
        assertEquals("com.example.gc.chess", detail.getStringExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME))
    }

    /** The module list of the home page on screen. */
    private fun modules(view: View): CommAssAdapter? {
        // Hidden subtrees are skipped, so the adapter found belongs to what is on screen. The
        // search is depth-first and stops at the first RecyclerView whose adapter is a
        // CommAssAdapter.
        if (!view.isShown) return null
        if (view is RecyclerView && view.adapter is CommAssAdapter) return view.adapter as CommAssAdapter
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                modules(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @Test
    fun bannerOpensItsZonePage() {
        val main = home()
        // The banner's third image leads to a zone page.
        tap(modules(main.window.decorView)!!.bannerHolder.imageViews[2])
        val zone = open(PageAssemblyActivity::class.java, started(PageAssemblyActivity::class.java)!!)
        assertNotNull(findText(zone, "暑期精选"))
        assertNotNull(findText(zone, "田园小镇"))
    }

    @Test
    fun zonePagePassesOnThePathThatLedToIt() {
        val main = home()
        tap(modules(main.window.decorView)!!.bannerHolder.imageViews[2])
        val intent = started(PageAssemblyActivity::class.java)!!
        // key_scene holds a list of SceneInfo; only their scene names are compared.
        val path = (intent.getSerializableExtra("key_scene") as ArrayList<*>).map { (it as SceneInfo).scene }
        val zone = open(PageAssemblyActivity::class.java, intent)
        // An app on the zone page opens its detail with the banner's path, then the zone's own entry.
        tap((findText(zone, "田园小镇")!!.parent as View).findViewById(R.id.zy_discover_app_img))
        val detail = (started(NewAppDetailActivity::class.java)!!.getSerializableExtra("key_scene") as ArrayList<*>).map { (it as SceneInfo).scene }
        // The detail's path must be the zone page's path followed by 专区. take(path.size + 1)
        // ignores any entries added after those.
        assertEquals(path + "专区", detail.take(path.size + 1))
    }

    @Test
    fun bannerStaysOnItsPageWhileTheHomeIsPausedAndTurnsAgainOnResume() {
        // A controller is kept so the test can pause and resume this same instance.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.settle()
        val pager = modules(home.get().window.decorView)!!.bannerHolder.banner.viewPager
        home.pause()
        // The page is read after pausing. The 11 s of looper time then covers two turns in which
        // no change is allowed.
        val page = pager.currentItem
        // Two of the banner's 5-second turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(page, pager.currentItem)
        home.resume()
        Screens.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // After resume, another 11 s must move the pager forward. A greater-than check, not an
        // exact count, leaves room for what settle already advanced.
        assertTrue(pager.currentItem > page)
    }

    @Test
    fun specialModuleOpensTheCategories() {
        val main = home()
        tap(findText(main, "新游")!!)
        tap(findText(main, "全部分类")!!)
        val categories = open(ClassificationActivity::class.java, started(ClassificationActivity::class.java)!!)
        assertNotNull(findText(categories, "休闲益智"))
    }

    @Test
    fun specialModuleOpensTheH5DownloadPage() {
        val main = home()
        tap(findText(main, "新游")!!)
        tap(findText(main, "新赛季")!!)
        // The H5 page of an app, with the app's bar from its detail.
        val page = open(WebViewActivity::class.java, started(WebViewActivity::class.java)!!)
        assertNotNull(findText(page, "极速狂飙"))
    }

    @Test
    fun backWithADownloadedAppNotInstalledOffersToInstallIt() {
        // These services are begun for this test only; finally stops them even when an assertion
        // fails.
        val services = DownloadServices().begin()
        try {
            val intent = Intent(services.context, NewAppDetailActivity::class.java)
                .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, "com.example.gc.blocks")
            val button = open(NewAppDetailActivity::class.java, intent).binding.zyAppDetailDownloadBtn
            // The click waits until the button has reached state 0 after loading.
            assertTrue(services.await({ button.getDownLoadState() == 0 }, 10))
            button.performClick()
            val apk = File(AppConfig.downloadPath, "com.example.gc.blocks_12.apk")
            assertTrue(services.await({ apk.exists() }, 20))
            // The user left the system installer without installing; the APK stays in the downloads.

            // 退出 quits the app.
            val main = home()
            // The prompt's left button finishes the home page.
            tap(backPrompt(main).binding.leftButton)
            assertTrue(main.isFinishing)

            // 安装 hands the APK to the system installer.
            val again = home()
            val prompt = backPrompt(again)
            // Drains every activity started so far, so the first one read after tapping the right
            // button is the installer's intent.
            while (shadowOf(services.context).nextStartedActivity != null) {
            }
            tap(prompt.binding.rightButton)
            val installer = shadowOf(services.context).nextStartedActivity!!
            assertEquals(Intent.ACTION_VIEW, installer.action)
            // The installer's Uri must end with the downloaded APK's file name.
            assertEquals(apk.name, installer.data!!.lastPathSegment)
            assertFalse(again.isFinishing)
        } finally {
            services.stop()
        }
    }

    /** Back on the home shell opens the exit tip, which tells of downloaded apps not installed. */
    private fun backPrompt(main: MainActivity): ExitUninstallTipDialog {
        main.onBackPressed()
        // Settling lets the dialog be added before the fragments are searched. The not-installed
        // tip shows that the downloaded APK was found.
        Screens.settle()
        val prompt = main.supportFragmentManager.fragments.filterIsInstance<ExitUninstallTipDialog>().single()
        assertEquals(main.getString(R.string.zy_market_exit_not_install_tip), prompt.binding.tipText.text.toString())
        return prompt
    }
}
