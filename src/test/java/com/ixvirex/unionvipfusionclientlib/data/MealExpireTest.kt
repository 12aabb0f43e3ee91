package com.ixvirex.unionvipfusionclientlib.data

import android.app.Application
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The VIP states of a meal-expire record, judged against the later of the held server time and the record's own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MealExpireTest {
    private val now = 1_700_000_000_000L
    private val day = 86_400_000L

    @Before
    fun withoutSecurityApp() {
        // No server time is fetched while the security app is not supported.
        CommunicationManager.supportCache.isSupported = false
    }

    @After
    fun resetServerTime() {
        CommunicationManager.supportCache.expireTime = -1
    }

    private fun record(mealType: Int = 2, tryoutTime: Long = -1, vipExpireTime: Long, serverNowTime: Long = now, vipType: Int = 1) =
        MealExpire(openId = "open-id", mealType = mealType, tryoutTime = tryoutTime, vipExpireTime = vipExpireTime,
            serverNowTime = serverNowTime, isReceiveVip = 1, vipType = vipType)

    @Test
    fun lifelongTrialNormalAndExpired() {
        assertEquals(VipType.lifelong, record(mealType = 1, vipExpireTime = now - day).vipType())
        assertEquals(VipType.tryOut, record(tryoutTime = now + day, vipExpireTime = now + day).vipType())
        assertEquals(VipType.normal, record(tryoutTime = now + day, vipExpireTime = now + 30 * day).vipType())
        assertEquals(VipType.expiration, record(vipExpireTime = now - day).vipType())
        assertEquals(VipType.expiration, record(vipExpireTime = now).vipType())
    }

    @Test
    fun expiryIsJudgedAgainstTheLaterOfHeldAndRecordServerTime() {
        // The record's own server time lags: the held server time has passed the expiry.
        CommunicationManager.supportCache.expireTime = now + 2 * day
        assertEquals(VipType.expiration, record(vipExpireTime = now + day).vipType())
        assertEquals(VipType.expiration, record(tryoutTime = now + day, vipExpireTime = now + day).vipTypeNotCheckLogin())
        // The held server time lags: the record's server time decides.
        CommunicationManager.supportCache.expireTime = now - 2 * day
        assertEquals(VipType.expiration, record(vipExpireTime = now - day).vipType())
        assertEquals(VipType.normal, record(vipExpireTime = now + day).vipType())
    }

    @Test
    fun loginAndClaimComeBeforeTheMeal() {
        assertEquals(VipType.unlogin, record(mealType = 1, vipExpireTime = now + day).copy(openId = "").vipType())
        assertEquals(VipType.newType, record(vipExpireTime = now + day).copy(isReceiveVip = 0).vipType())
        // Without the login check an empty record is no VIP, and only vipType 1 counts as expired.
        assertEquals(VipType.NotHaveVip, MealExpire().vipTypeNotCheckLogin())
        assertEquals(VipType.NotHaveVip, record(vipExpireTime = now - day, vipType = -1).vipTypeNotCheckLogin())
        assertEquals(VipType.expiration, record(vipExpireTime = now - day).vipTypeNotCheckLogin())
    }
}
