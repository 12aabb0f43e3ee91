package com.evnotix.gamecenter.download.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evnotix.gamecenter.ZYApp
import com.obtezo.gamecenter.utils.AppUtils

/**
 * Installed-app helpers of the other version's update and "my games" lists: what is installed and
 * at which version, open or uninstall an app, and whether the app's accessibility installer is on.
 */
object AccessibilityUtil {

    @JvmStatic
    fun isInstalled(context: Context, packageName: String?): Boolean =
        packageName != null && AppUtils.isPackageInstalled(context, packageName)

    @JvmStatic
    fun openApp(context: Context, packageName: String?) {
        if (packageName != null) AppUtils.launchApp(context, packageName)
    }

    /** Asks the system to uninstall the package. */
    @JvmStatic
    fun uninstallApp(packageName: String?) {
        if (packageName == null) return
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ZYApp.appContext.startActivity(intent)
    }

    /** 1 when an accessibility service of this app is enabled, -1 when none is. */
    @JvmStatic
    fun checkAccessibility(context: Context): Int {
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return -1
        return if (enabled.contains(context.packageName + "/")) 1 else -1
    }

    /** The installed version name and label of the package, or null when it is not installed. */
    @JvmStatic
    fun getAppInfoPair(context: Context, packageName: String?): Pair<String?, String>? {
        if (packageName == null) return null
        return try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(packageName, 0)
            Pair(info.versionName, info.applicationInfo?.loadLabel(pm)?.toString() ?: packageName)
        } catch (e: Exception) {
            null
        }
    }
}
