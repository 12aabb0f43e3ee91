/*
 * Reads an on/off setting from local preferences. When it equals 1, starts GDTAdSdk and then the
 * game SDK, passing an AppConfig that holds ad slot ids and ad probabilities. setEnabled writes
 * the same key that initFlag reads.
 */
package app.ads2

import android.app.Application
import com.qq.e.comm.managers.GDTAdSdk
import com.obtezo.gamecenter.utils.PreferenceHelper
import cmgame.sdk.CmGameSdk as GameSdk
import app.config.AppConfig
import app.config.ProbabilityConfig
import account.session.ServiceHost

object AdSdkInitializer {

    /**
     * Read once, when the object is first used, with 1 as the default, so a later setEnabled call
     * does not change isEnabled during the same run.
     */
    private val initFlag = PreferenceHelper.getLocalSettingPrefs().getInt("baoQuGameSdkInit", 1)
    fun initAdSdk(context: Application)  {
        if(!isEnabled()) return
        val appConfig = AppConfig()
        appConfig.setAppId("YOUR_GAME_APP_ID")
        appConfig.setAppHost(ServiceHost.URL)
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID")
        // 配置广点通的id
        val gdtInfo = AppConfig.GdtInfo()

        gdtInfo.appId = "YOUR_GDT_INFO_APP_ID"
        gdtInfo.rewardVideoId = "YOUR_REWARD_VIDEO_ID"
        gdtInfo.bannerId = "YOUR_BANNER_ID"
        gdtInfo.gameLoadInterId = "YOUR_GAME_LOAD_INTER_ID"
        gdtInfo.playGameInterId =  "YOUR_PLAY_GAME_INTER_ID"
        gdtInfo.gameListExpressFeedId = "YOUR_GAME_LIST_EXPRESS_FEED_ID"
        appConfig.gdtInfo = gdtInfo
        appConfig.rewardAdProbability =  100
        // The three shares set here add up to 100.
        appConfig.loadingAdProbability = ProbabilityConfig()
            .setTtInteractionProbability(30)
            .setTtNativeProbability(30)
            .setGdtInteractionProbability(40)
        appConfig.gameListAdProbability =  0
        appConfig.setShowRewardChallenge(false).showSearch = false

        GameSdk.init(context, appConfig, InitCallback())
        GameSdk.initAccount()
    }

    fun setEnabled(enabled: Int? ) {
        // A null argument stores 1, which turns initialisation on; any other stored value turns it
        // off.
        PreferenceHelper.getLocalSettingPrefs().putInt3("baoQuGameSdkInit",enabled?:1)
    }

    fun isEnabled() = initFlag == 1

}
