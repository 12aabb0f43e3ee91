package install

import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import com.obtezo.gamecenter.base.utils.AppInstallState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The install state a download button shows, read from the package manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppInstallCheckerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun installGameAtVersion5() {
        val info = PackageInfo()
        info.packageName = "com.example.game"
        info.longVersionCode = 5
        shadowOf(context.packageManager).installPackage(info)
    }

    @Test
    fun stateFollowsTheInstalledVersion() {
        assertEquals(AppInstallState.APP_NOT_INSTALLED,
            AppInstallChecker.getInstallState(context, "com.example.other", 1))
        assertEquals(AppInstallState.APP_INSTALLED_CAN_UPDATE,
            AppInstallChecker.getInstallState(context, "com.example.game", 6))
        assertEquals(AppInstallState.APP_INSTALLED_NO_UPDATE,
            AppInstallChecker.getInstallState(context, "com.example.game", 5))
        assertEquals(AppInstallState.APP_INSTALLED_NO_UPDATE,
            AppInstallChecker.getInstallState(context, "com.example.game", 4))
    }

    @Test
    fun versionAndUpdateChecksAgreeWithTheState() {
        assertTrue(AppInstallChecker.isVersionInstalled(context, "com.example.game", 5))
        assertFalse(AppInstallChecker.isVersionInstalled(context, "com.example.game", 6))
        assertTrue(AppInstallChecker.needUpdate(context, "com.example.game", 6))
        assertFalse(AppInstallChecker.needUpdate(context, "com.example.game", 5))
        assertTrue(AppInstallChecker.needUpdate(context, "com.example.other", 1))
        // an update entry counts only while the installed version is older
        assertTrue(AppInstallChecker.isInstalled(context, "com.example.game", 6L))
        assertFalse(AppInstallChecker.isInstalled(context, "com.example.game", 5L))
        assertFalse(AppInstallChecker.isInstalled(context, null))
        assertNull(AppInstallChecker.getSecurityInfo(context, "com.example.other"))
        assertEquals(5L, AppInstallChecker.getSecurityInfo(context, "com.example.game")!!.versionCode)
    }
}
