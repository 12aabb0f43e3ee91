package com.obtezo.gamecenter.account

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.obtezo.gamecenter.common.dialog.CommonPromptDialog
import com.obtezo.gamecenter.module.login.LoginStore
import com.obtezo.gamecenter.module.mine.MarketManageFragment
import com.obtezo.gamecenter.module.mine.reserve.MyReserveActivity
import com.obtezo.gamecenter.module.mine.setting.SettingActivity
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.request.BaseReq
import com.obtezo.gamecenter.network.response.DataBean
import com.obtezo.gamecenter.network.response.LoginResp
import com.obtezo.gamecenter.network.response.UserInfoBean
import com.obtezo.gamecenter.network.source.Injection
import kotlinx.coroutines.runBlocking
import marketserver.MarketServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The phone account against the market stand-in: reservations and the wish list ask for a login first; SMS-code
 * login (104101, 104102) through LoginViewModel; log-out (104105) and account deletion (104104) in the settings.
 */
@RunWith(RobolectricTestRunner::class)
class ZMGameAccountTest {

    companion object {
        const val PHONE = "13800001234"

        @BeforeClass
        @JvmStatic
        fun startMarket() {
            MarketServer.ensureRunning()
        }
    }

    @Before
    fun loggedOut() {
        // No security app answers here: an earlier test's VIP-library state is dropped.
        CommunicationManager.supportCache.isSupported = false
        ZMGameAccount.logout()
    }

    private fun settle(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Sends the code and logs in with it through the login screen's view model; returns its last result. */
    private fun loginBySms(code: String): BaseResult<LoginResp> {
        val model = LoginViewModel()
        model.sendVerificationCode(PHONE)
        settle { model.sendCodeResult.value != null }
        assertTrue(model.sendCodeResult.value is BaseResult.Success)
        model.loginVerificationCode(PHONE, code)
        settle { model.loginCodeResult.value != null }
        return model.loginCodeResult.value!!
    }

    /** Logged in by SMS, the account kept as the login dialog keeps it on success. */
    private fun loggedInBySms(): String {
        val resp = (loginBySms("246810") as BaseResult.Success).data
        ZMGameAccount.loginResp = resp
        LoginStore.instance.saveLoginResp(resp)
        assertTrue(ZMGameAccount.isLoggedIn())
        return ZMGameAccount.token
    }

    private fun account(token: String) = LoginResp().apply {
        data = DataBean().apply {
            this.token = token
            userInfo = UserInfoBean().apply { phone = PHONE }
        }
    }

    /** Whether the market still takes this token for the user's own reservations (101041). */
    private fun marketTakes(token: String): Boolean = runBlocking {
        val saved = ZMGameAccount.loginResp
        ZMGameAccount.loginResp = account(token)
        try {
            Injection.provideRepository().getMyReserve(BaseReq()).errorCode == 0
        } finally {
            ZMGameAccount.loginResp = saved
        }
    }

    private fun confirmInSettings(row: (SettingActivity) -> android.view.View): SettingActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        row(settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = settings.supportFragmentManager.findFragmentByTag(CommonPromptDialog::class.java.name) as CommonPromptDialog
        shadowOf(Looper.getMainLooper()).idle()
        prompt.binding.dialogRightBtn.performClick()
        return settings
    }

    // With ZMGameAccount instrumented this test has a sandbox of its own, so no other test's dialog counts, and the
    // account reads Robolectric's clock, not the wall clock: its one-second window passes only as the test moves
    // that clock, however long building a dialog takes.
    @Test
    @Config(instrumentedPackages = ["com.obtezo.gamecenter.account.ZMGameAccount"])
    fun reservationsAndWishListAskForLoginFirst() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val asked = mutableListOf<LoginDialog>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is LoginDialog) asked.add(f)
            }
        }, false)
        val mine = MarketManageFragment.create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        mine.binding.zyMineBody.zyMineService.mineRlReserve.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, asked.size)
        // The same screen shows the login dialog at most once a second.
        mine.binding.zyMineBody.zyMineService.mineRlWishList.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, asked.size)
        // The row takes a tap again 800 ms of real time after its last one; the dialog's second is on the test clock.
        Thread.sleep(1000)
        SystemClock.sleep(1000)
        mine.binding.zyMineBody.zyMineService.mineRlWishList.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, asked.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun smsLoginThenLogoutEndsTheTokenOnTheMarket() {
        val wrong = loginBySms("000000")
        assertEquals("验证码错误", ((wrong as BaseResult.Error).throwable as ApiException).errMsg)

        val token = loggedInBySms()
        assertTrue(marketTakes(token))

        val settings = confirmInSettings { it.binding.tvLogout }
        settle { settings.isFinishing }
        assertFalse(ZMGameAccount.isLoggedIn())
        assertEquals("", ZMGameAccount.token)
        assertFalse(marketTakes(token))
    }

    @Test
    fun deletingTheAccountEndsItAndARefusalKeepsIt() {
        val token = loggedInBySms()
        val settings = confirmInSettings { it.binding.tvSignOut }
        settle { settings.isFinishing }
        assertFalse(ZMGameAccount.isLoggedIn())
        assertFalse(marketTakes(token))

        // The market no longer knows this token: the refusal is shown and the local login stays.
        ZMGameAccount.loginResp = account(token)
        val refused = confirmInSettings { it.binding.tvSignOut }
        settle { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertFalse(refused.isFinishing)
        assertTrue(ZMGameAccount.isLoggedIn())
    }

    @Test
    fun oneKeyLoginUnavailableLeavesTheSmsLoginWhichOpensTheReservations() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = MarketManageFragment.create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        mine.binding.zyMineBody.zyMineService.mineRlReserve.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().single()

        dialog.binding.tvOneKey.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("一键登录不可用，请使用验证码登录", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        dialog.binding.etMobile.setText(PHONE)
        dialog.binding.btnSendCode.performClick()
        settle { !dialog.binding.btnSendCode.isEnabled }
        dialog.binding.etVerCode.setText("246810")
        dialog.binding.vRegisterCheck.performClick()
        dialog.binding.btnLogin.performClick()
        settle { ZMGameAccount.isLoggedIn() && !dialog.isAdded }
        assertEquals(PHONE, ZMGameAccount.loginResp!!.data!!.userInfo!!.phone)
        assertEquals(MyReserveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
