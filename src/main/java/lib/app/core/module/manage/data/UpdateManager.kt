package lib.app.core.module.manage.data

import com.evnotix.gamecenter.ZYApp
import com.evnotix.gamecenter.base.resp.App
import com.evnotix.gamecenter.base.resp.GameUpdateBean
import com.evnotix.gamecenter.download.util.AccessibilityUtil
import install.AppInstallChecker

/**
 * The other version's game updates: the apps the backend offers newer versions of (set from its
 * answer), the list the update screen shows, and the apps of a one-key update still to download.
 */
object UpdateManager {
    private var bean: GameUpdateBean? = null
    private var appList: MutableList<App>? = null
    private var downloadList: List<App>? = null

    fun setBean(updateBean: GameUpdateBean?) {
        bean = updateBean
        appList = getList()
    }

    /** The offered updates whose app is installed at an older version. */
    fun getList(): ArrayList<App>? = bean?.appList?.filterTo(ArrayList()) {
        isUpdatable(it.packageName ?: "", it.versionCode)
    }

    fun saveAppList(list: List<App>) {
        appList = list.toMutableList()
    }

    fun getAppList(): MutableList<App>? = appList ?: getList()

    /** Keeps the apps of the list that still need their update. */
    fun saveDownloadList(list: List<App>) {
        downloadList = list.filter { isUpdatable(it.packageName ?: "", it.versionCode) }
    }

    fun getDownloadList(): List<App>? = downloadList

    /** The package is installed at a version older than [versionCode]. */
    fun isUpdatable(packageName: String, versionCode: Int): Boolean {
        val context = ZYApp.appContext
        return AccessibilityUtil.isInstalled(context, packageName) &&
                !AppInstallChecker.isVersionInstalled(context, packageName, versionCode.toLong())
    }
}
