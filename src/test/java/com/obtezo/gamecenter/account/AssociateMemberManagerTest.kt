package com.obtezo.gamecenter.account

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.data.LoginInfo
import com.ixvirex.unionvipfusionclientlib.data.MealExpire
import com.obtezo.gamecenter.module.mine.MarketManageFragment
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.source.Injection
import kotlinx.coroutines.runBlocking
import marketserver.MarketServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import secureguard.OldInfoProvider
import secureguard.SecureGuardService

/**
 * The associate VIP with the security app present: the app binds to it, and the Mine screen shows the VIP icon
 * only for a VIP record that has not run out; the security app alone makes no one VIP. A login the security app
 * reports is synced to the market (104107), and the market calls then carry its token.
 */
@RunWith(RobolectricTestRunner::class)
class AssociateMemberManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val securityApp = SecureGuardService()

    @Before
    fun installSecurityApp() {
        for (name in listOf("com.freeme.secureguard", "com.huawei.hwid")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        Robolectric.setupContentProvider(OldInfoProvider::class.java, OldInfoProvider.AUTHORITY)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.freeme.secureguard", "SecureGuardService"), securityApp)
        forgetCachedAnswers()
    }

    @After
    fun forgetSecurityApp() {
        with(CommunicationManager) {
            vipService = null
            serviceCallbacks.clear()
            pendingRequests.clear()
            vipHolders.clear()
            supportCache.isSupported = false
            vipSupported = false
            lastCheckTime = -1
        }
        forgetCachedAnswers()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startMarket() {
            MarketServer.ensureRunning()
        }
    }

    /** AssociateMemberManager keeps its answers for the process; each test is a new start. */
    private fun forgetCachedAnswers() {
        for (field in listOf("cachedSupported", "cachedAssociateVip", "cachedVipState", "mealExpireInfo", "loginInfo", "token")) {
            AssociateMemberManager::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun settle(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun onlyAVipRecordShowsTheMineVipIcon() {
        // As the start does when the security app is supported.
        assertTrue(AssociateMemberManager.isSupported())
        AssociateMemberManager.logout(app)
        AssociateMemberManager.observeLoginInfo(app)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = MarketManageFragment.create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        settle { securityApp.calls.contains("requestMealExpireInfo ${app.packageName}") }
        settle { CommunicationManager.getMealExpireLiveData(app.packageName)?.value != null }

        assertFalse(AssociateMemberManager.isAssociateVip())
        assertFalse(ZMGameAccount.isLoggedIn())
        assertNull(mine.binding.textViewTitle.compoundDrawables[2])

        // A lifelong record that the security app did not encrypt is read as no record at all.
        securityApp.setMealExpire("{\"openId\":\"open-id\",\"mealType\":1}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", CommunicationManager.getMealExpireLiveData(app.packageName)!!.value!!.openId)
        assertFalse(AssociateMemberManager.isAssociateVip())

        val now = System.currentTimeMillis()
        CommunicationManager.notifyMealExpire(app.packageName, MealExpire(openId = "open-id", mealType = 1,
            vipExpireTime = now + 86_400_000L, serverNowTime = now, isReceiveVip = 1, vipType = 1))
        settle { mine.binding.textViewTitle.compoundDrawables[2] != null }
        assertTrue(AssociateMemberManager.isAssociateVip())

        // The meal runs out: the icon goes again.
        CommunicationManager.notifyMealExpire(app.packageName, MealExpire(openId = "open-id", mealType = 2,
            vipExpireTime = now - 1, serverNowTime = now, isReceiveVip = 1, vipType = 1))
        settle { mine.binding.textViewTitle.compoundDrawables[2] == null }
        assertFalse(AssociateMemberManager.isAssociateVip())
    }

    @Test
    fun aSecurityAppLoginIsSyncedToTheMarketAndItsTokenCarried() = runBlocking {
        assertTrue(AssociateMemberManager.isSupported())
        AssociateMemberManager.logout(app)
        AssociateMemberManager.observeLoginInfo(app)
        settle { securityApp.calls.contains("registerCallBack ${app.packageName}") }
        assertEquals(401, Injection.provideRepository().getMyReserve(BaseReq()).errorCode)

        // The security app reports a signed-in user (104107 then gives a market token).
        CommunicationManager.notifyLoginInfoBean(app.packageName, LoginInfo(displayName = "会员", openID = "union-open-id"))
        settle { AssociateMemberManager.getToken() != null }
        assertTrue(ZMGameAccount.isLoggedIn())
        assertEquals(0, Injection.provideRepository().getMyReserve(BaseReq()).errorCode)
    }

    @Test
    fun tappingTheMineTitleSignsInThroughTheSecurityApp() {
        // As the start does when the security app is supported; its user has a member account.
        assertTrue(AssociateMemberManager.isSupported())
        AssociateMemberManager.logout(app)
        AssociateMemberManager.observeLoginInfo(app)
        securityApp.setAccount("{\"displayName\":\"会员小明\",\"openID\":\"union-open-id\"}")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = MarketManageFragment.create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        mine.binding.textViewTitle.performClick()
        settle { mine.binding.textViewTitle.text.toString() == "会员小明" }
        assertTrue(securityApp.calls.contains("login ${app.packageName}"))
        assertTrue(ZMGameAccount.isLoggedIn())
    }
}
