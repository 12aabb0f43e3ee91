/*
 * Gates a cloud-game SDK behind a flag read once from local settings. init2 starts the SDK only
 * when the flag is 1. The two launch methods open the game activity only when the flag is set and
 * full mode is active. startZennoRio converts app details first, while startGame passes its app
 * info through.
 */
package zennorio

import android.app.Activity
import android.app.Application
import com.obtezo.gamecenter.module.cloud.CustomGameActivity
import com.obtezo.gamecenter.network.data.AppDetailInfoBto
import com.obtezo.gamecenter.network.data.AppInfoBto
import com.obtezo.gamecenter.network.request.SceneInfo
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.SelectModeManager
import renranex.game.kit.GameBoxManager

object ZennoRioManager {
    // 游戏sdk初始化, 是否开关, 1--游戏能初始化，0--游戏不能初始化
    @JvmField
    val initFlag: Int

    fun init2(application: Application) {
        // When disabled this does nothing; otherwise debug mode is turned off before initializing,
        // and the result goes to logResult.
        if (isEnabled()) {
            GameBoxManager.setDebug(false)
            GameBoxManager.getInstance().init(
                application,
                "YOUR_GAMEBOX_APP_KEY"
            ) { code, message -> logResult(code, message) }
        }
    }

    @JvmStatic
    fun logResult(code: Int, retMsg: String?) {
        when (code) {
            1101 -> {
                val initFailDesc = "CloudGame云游戏初始化 = $retMsg"
            }

            1102 -> {
                val initSuccDesc = "CloudGame云游戏初始化 = $retMsg"
            }
        }
    }

    fun isEnabled(): Boolean {
        // Only exactly 1 enables; 0 or any other saved value disables.
        return initFlag == 1
    }

    /**
     * Runs once, on first access to the object, so a value saved later is not seen until the
     * object loads again; a missing key counts as enabled.
     */
    init {
        // 只取一次缓存
        initFlag = AppPreferences.getLocalSettingPrefs().getInt("zennoRioSdkInit", 1)
    }

    fun startZennoRio(
        activity: Activity,
        appDetailInfoBto: AppDetailInfoBto,
        scene: ArrayList<SceneInfo>,
    ) {
        // Both checks must pass, otherwise the launch is silently dropped.
        if (isEnabled() && SelectModeManager.isFullMode()) {
            // Copies the detail fields into a fresh AppInfoBto, the type the activity launcher
            // takes; refId is always -1 on this path.
            val bto = AppInfoBto()
            bto.packageName = appDetailInfoBto.getpName()
            bto.name = appDetailInfoBto.apkName
            bto.md5 = appDetailInfoBto.md5
            bto.downUrl = appDetailInfoBto.downUrl
            bto.versionCode = appDetailInfoBto.verCode
            bto.refId = -1
            bto.fileSize = appDetailInfoBto.fileSize
            bto.imgUrl = appDetailInfoBto.iconUrl
            bto.adType = appDetailInfoBto.adType
            bto.trackData = appDetailInfoBto.trackData
            bto.age = appDetailInfoBto.ageLimit
            CustomGameActivity.start(activity, bto, scene)
        }
    }

    fun startGame(
        activity: Activity,
        appInfoBto: AppInfoBto,
        scene: ArrayList<SceneInfo>,
    ) {
        if (isEnabled() && SelectModeManager.isFullMode()) {
            CustomGameActivity.start(activity, appInfoBto, scene)
        }
    }

    /**
     * 存储初始化开关
     */
    fun saveInitFlag(integer: Int?) {
        // A null argument is stored as 1, which enables the SDK.
        AppPreferences.getLocalSettingPrefs().putInt3("zennoRioSdkInit", integer ?: 1)
    }
}
