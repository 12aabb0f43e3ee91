package lib.main.app.download.util

import android.content.Context
import com.evnotix.gamecenter.util.FileSizeUtil
import com.obtezo.gamecenter.utils.AppUtils

/** Download helpers of the other version's detail screen: installed state, sizes, storage, network. */
object DownloadUtils {

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean =
        packageName != null && AppUtils.isPackageInstalled(context, packageName)

    @JvmStatic
    fun formatFileSize(size: Long, short: Boolean): String = FileSizeUtil.formatSize(size, short)

    /** The storage root downloads go under, "" when it is not mounted. */
    @JvmStatic
    fun getDownloadDir(): String = AppUtils.StoragePaths.getSDPath()

    /** -1 without a connection. */
    @JvmStatic
    fun getNetworkType(context: Context): Int = AppUtils.getNetworkType(context)

    @JvmStatic
    fun openApp(context: Context, packageName: String?) {
        if (packageName != null) AppUtils.launchApp(context, packageName)
    }
}
