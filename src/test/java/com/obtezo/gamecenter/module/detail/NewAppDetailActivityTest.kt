/*
 * Tests NewAppDetailActivity under Robolectric at a fixed phone screen size, each test starting
 * from the Screens full-mode setup. Every test opens the page through openDetail, which puts the
 * package name in the intent and lets the test add extras. Screens.tap presses views.
 * Screens.started returns the intent that started a given activity, and open then shows that
 * activity so its text can be checked. The tests cover the header text, the screenshots, the
 * permissions, age and about pages, reserving while signed out, recovery after having no network,
 * and a deep link to a package the market lacks.
 */
package com.obtezo.gamecenter.module.detail

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.findText
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.started
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.Screens.tap
import com.obtezo.gamecenter.account.LoginDialog
import com.obtezo.gamecenter.account.ZMGameAccount
import com.obtezo.gamecenter.common.gallery.ImageDetailFragment
import com.obtezo.gamecenter.module.detail.feedback.OneKeyFeedbackActivity
import com.obtezo.gamecenter.module.mine.reserve.MyReserveActivity
import com.obtezo.gamecenter.module.search.TagSuggestionsActivity
import com.obtezo.gamecenter.widgets.loadretry.LoadingAndRetryLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** An app's detail page, opened by package name as cards, search and notifications open it, with its screenshots. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewAppDetailActivityTest {

    @Before
    fun install() {
        Screens.fullModeInstall()
    }

    @Test
    fun detailShowsTheAppFromTheStandIn() {
        val detail = openDetail("com.example.gc.blocks")
        assertNotNull(findText(detail, "方块消消乐"))
        assertNotNull(findText(detail, "示例互动"))

        // The catalog gives this app three screenshots; a tapped one opens full screen.
        val shots = detail.supportFragmentManager.fragments.filterIsInstance<AppDetailFragment>().single().screenshotList
        // The screenshot list belongs to the page's AppDetailFragment; single() fails if the page
        // holds none or more than one.
        assertEquals(3, shots.adapter!!.itemCount)
        tap(shots.getChildAt(0))
        // A tapped screenshot adds an ImageDetailFragment to the activity's own fragments and
        // starts no activity, so the check looks there.
        assertTrue(detail.supportFragmentManager.fragments.any { it is ImageDetailFragment })
    }

    @Test
    fun permissionsPageExplainsTheAppsPermissions() {
        val detail = openDetail("com.example.gc.racer")
        tap(detail.findViewById(R.id.zy_app_detail_permission_detail))
        // started(...)!! fails unless the tap started PermissionDetailActivity; its intent is then
        // opened so the permission texts can be found.
        val permissions = open(PermissionDetailActivity::class.java, started(PermissionDetailActivity::class.java)!!)
        assertNotNull(findText(permissions, "设备信息"))
        assertNotNull(findText(permissions, "来电时暂停游戏"))
    }

    /** The header's age label opens the age-grading page, which explains the label. */
    @Test
    fun ageLabelOpensItsExplanation() {
        val detail = openDetail("com.example.gc.blocks")
        tap(findText(detail, "3+")!!)
        val page = open(AgeGradingActivity::class.java, started(AgeGradingActivity::class.java)!!)
        assertNotNull(findText(page, "适合已满相应年龄的用户"))
    }

    @Test
    fun aboutPageReportRowOpensTheReportForm() {
        val detail = openDetail("com.example.gc.blocks")
        tap(detail.findViewById(R.id.rl_about_app))
        val about = open(AppDescActivity::class.java, started(AppDescActivity::class.java)!!)
        tap(findText(about, "应用举报")!!)
        val report = started(OneKeyFeedbackActivity::class.java)!!
        // The -1 default makes a missing "type" extra fail the check, just as a wrong value would.
        assertEquals(1, report.getIntExtra("type", -1))
        assertEquals("方块消消乐", report.getStringExtra("appName"))
    }

    @Test
    fun reservingWhileSignedOutReservesOnceAfterSigningIn() {
        val detail = openDetail("com.example.gc.legend") { it.putExtra(NewAppDetailActivity.EXTRA_KEY_REF_ID, 1005) }
        // While signed out, the download button of this app shows a LoginDialog, which the next
        // steps fill in and submit.
        tap(detail.binding.zyAppDetailDownloadBtn)
        val login = detail.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().single()
        login.binding.etMobile.setText("13800001005")
        tap(login.binding.btnSendCode)
        login.binding.etVerCode.setText("246810")
        tap(login.binding.vRegisterCheck)
        tap(login.binding.btnLogin)

        // There is no second tap after signing in: the reservation must come from the first tap,
        // shown by the toast and by the app listed in MyReserveActivity.
        assertTrue(ZMGameAccount.isLoggedIn())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("预约成功"))
        assertNotNull(findText(open(MyReserveActivity::class.java), "仙剑奇缘"))
    }

    /** Opened without a network, the page shows its retry view; tapped once the network is back, it loads the app. */
    @Test
    fun withoutANetworkTheRetryViewLoadsTheAppOnceItIsBack() {
        // The connection state is changed on the shadow of the active NetworkInfo, and the same
        // shadow object later brings the network back.
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetworkInfo)
        network.setConnectionStatus(NetworkInfo.State.DISCONNECTED)
        val detail = openDetail("com.example.gc.blocks")
        assertEquals(detail.getString(R.string.zy_no_network_error), ShadowToast.getTextOfLatestToast())
        // Offline, the page shows only the no-network toast and none of the app's text.
        assertNull(findText(detail, "示例互动"))

        network.setConnectionStatus(NetworkInfo.State.CONNECTED)
        // The retry view belongs to the LoadingAndRetryLayout that wraps mContentView; the cast
        // fails if that parent is of another type.
        tap((detail.mContentView.parent as LoadingAndRetryLayout).retryView!!)
        assertNotNull(findText(detail, "示例互动"))
    }

    /** Opened by another app's link for a package the market doesn't have, the page hands over to the tag suggestions. */
    @Test
    fun deepLinkToAnUnknownPackageOpensTagSuggestions() {
        val detail = openDetail("com.example.unknown") { it.putExtra(NewAppDetailActivity.EXTRA_KEY_IS_DEEPLINK_OPEN, true) }
        // With the deep-link flag set and a package the market lacks, the page starts
        // TagSuggestionsActivity with the package name as LABEL_NAME and finishes itself.
        val tags = started(TagSuggestionsActivity::class.java)!!
        assertEquals("com.example.unknown", tags.getStringExtra(TagSuggestionsActivity.LABEL_NAME))
        assertTrue(detail.isFinishing)
    }

    /** Opens the detail page by package name, as cards, search and notifications open it, with any further extras. */
    private fun openDetail(packageName: String, extras: (Intent) -> Unit = {}): NewAppDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewAppDetailActivity::class.java)
            .putExtra(NewAppDetailActivity.EXTRA_KEY_PACKAGE_NAME, packageName)
        // Extras are added after the package name, so an extra with the same key replaces it.
        extras(intent)
        return open(NewAppDetailActivity::class.java, intent)
    }
}
