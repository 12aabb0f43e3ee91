package market.app.main.download.util

import android.content.Context
import com.obtezo.gamecenter.utils.AppUtils

/** Helpers of the other version's download centre: storage, network, install state. */
object MarketUtils {

    object FileManage {
        /** The storage root, "" when it is not mounted. */
        @JvmStatic
        fun getSDPath(): String = AppUtils.StoragePaths.getSDPath()
    }

    /** The network type, -1 without a connection. */
    @JvmStatic
    fun checkAvailable(context: Context): Int = AppUtils.getNetworkType(context)

    /** The package is missing or older than [versionCode], so its downloaded APK still installs. */
    @JvmStatic
    fun needInstall(context: Context, packageName: String?, versionCode: Int): Boolean =
        packageName != null && AppUtils.isAppOutdated(context, packageName, versionCode.toLong())

    @JvmStatic
    fun openApp(context: Context, packageName: String?) {
        if (packageName != null) AppUtils.launchApp(context, packageName)
    }
}
