package com.ixvirex.unionvipfusionclientlib

import android.app.Application
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import secureguard.OldInfoProvider
import secureguard.SecureGuardService

/** The VIP library against the security app: it binds over AIDL, registers its listener and hears no VIP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunicationManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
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
        CommunicationManager.init(app)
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
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun bindsTheSecurityAppAndHearsNoVip() {
        val pkg = app.packageName
        CommunicationManager.registerVip(pkg)
        CommunicationManager.initVip(pkg)
        val mealExpire = CommunicationManager.getMealExpireLiveData(pkg)!!
        waitFor { mealExpire.value != null }

        assertTrue(CommunicationManager.isHmsAndVipSupported())
        assertTrue(securityApp.calls.contains("registerCallBack $pkg"))
        assertTrue(securityApp.calls.contains("requestMealExpireInfo $pkg"))
        assertFalse(UnionVipHelper.isVipNotCheckLogin(mealExpire.value!!))
        assertFalse(CommunicationManager.isLoggedIn(pkg))

        // A lifelong record that the security app did not encrypt is read as no record at all.
        securityApp.setMealExpire("{\"openId\":\"open-id\",\"mealType\":1}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", mealExpire.value!!.openId)
        assertFalse(UnionVipHelper.isVipNotCheckLogin(mealExpire.value!!))
    }
}
