package common.app.device.util

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.resp.TerminalInfo
import com.obtezo.gamecenter.utils.AppUtils

/**
 * Builds the other version's terminal info (the tInfo of its requests) from this device: maker,
 * model, OS and API level, screen, network type, the app's version and the Android id.
 */
object TerminalInfoFactory {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun create(): TerminalInfo {
        val info = TerminalInfo()
        info.hMan = Build.MANUFACTURER
        info.hType = Build.MODEL
        info.osVer = Build.VERSION.RELEASE
        info.apiVer = Build.VERSION.SDK_INT
        info.cpu = Build.HARDWARE
        try {
            val context = ZYApp.appContext
            val metrics = context.resources.displayMetrics
            info.sWidth = metrics.widthPixels.toShort()
            info.sHeight = metrics.heightPixels.toShort()
            info.density = metrics.density
            info.densityDpi = metrics.densityDpi
            info.netType = AppUtils.getNetworkType(context)
            info.androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            info.vCode = pi.versionCode
            info.vName = pi.versionName
        } catch (e: Exception) {
        }
        return info
    }
}
