package install

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.obtezo.gamecenter.base.utils.AppInstallState
import security.SecurityInfo

/**
 * Install state of packages, read from the package manager. A version counts as installed when
 * the installed version code is at least the one asked for.
 */
object AppInstallChecker {

    /** Installed version code, or -1 when the package is not installed. */
    private fun installedVersion(context: Context, packageName: String?): Long {
        if (packageName.isNullOrEmpty()) return -1L
        return try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0))
        } catch (e: PackageManager.NameNotFoundException) {
            -1L
        }
    }

    fun isInstalled(context: Context, packageName: String?): Boolean =
        installedVersion(context, packageName) >= 0

    /** Installed at an older version than versionCode, so an update to it applies. */
    fun isInstalled(context: Context, packageName: String?, versionCode: Long?): Boolean =
        getInstallState(context, packageName, versionCode ?: 0L) == AppInstallState.APP_INSTALLED_CAN_UPDATE

    fun isAppInstalled(context: Context, packageName: String?): Boolean = isInstalled(context, packageName)

    fun isVersionInstalled(context: Context, packageName: String?, versionCode: Long): Boolean {
        val installed = installedVersion(context, packageName)
        return installed >= 0 && installed >= versionCode
    }

    fun getInstallState(context: Context, packageName: String?, versionCode: Long): AppInstallState {
        val installed = installedVersion(context, packageName)
        return when {
            installed < 0 -> AppInstallState.APP_NOT_INSTALLED
            installed < versionCode -> AppInstallState.APP_INSTALLED_CAN_UPDATE
            else -> AppInstallState.APP_INSTALLED_NO_UPDATE
        }
    }

    /** True when versionCode is newer than the installed version, or the package is missing. */
    fun needUpdate(context: Context, packageName: String?, versionCode: Long): Boolean =
        installedVersion(context, packageName) < versionCode

    /** An APK of versionCode can be installed when it is newer than what is installed. */
    fun isInstallable(context: Context, packageName: String?, versionCode: Long): Boolean =
        needUpdate(context, packageName, versionCode)

    fun canInstall(context: Context, packageName: String?, versionCode: Long): Boolean =
        needUpdate(context, packageName, versionCode)

    fun isInstallVerified(context: Context, packageName: String?, versionCode: Long): Boolean =
        needUpdate(context, packageName, versionCode)

    fun isSystemApp(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            val info = context.packageManager.getApplicationInfo(packageName, 0)
            (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Version of an installed package, or null when it is not installed. */
    fun getSecurityInfo(context: Context, packageName: String?): SecurityInfo? {
        val installed = installedVersion(context, packageName)
        return if (installed < 0) null else SecurityInfo(packageName, installed)
    }

    fun getInstalledInfo(context: Context, packageName: String?): SecurityInfo? =
        getSecurityInfo(context, packageName)
}
