package com.obtezo.gamecenter.module.mine.setting

import app.settings.AppSettings
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.evnotix.gamecenter.Screens
import com.evnotix.gamecenter.Screens.open
import com.evnotix.gamecenter.Screens.tap
import com.fenvezo.polyunion.newedition.contract.InitSDKListener
import com.obtezo.gamecenter.module.fenvezo.AdManager
import com.obtezo.gamecenter.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The personalised-ads setting: the start and the About switch tell the ad SDK the same thing for the same
 * setting. AdManager reads the ad switch once a process, so this class runs in a sandbox of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.obtezo.gamecenter.module.mine.setting"])
class AboutActivityTest {

    /** What the ad SDK was last told: "1" personalised ads on, "0" off. */
    private fun personalAdsSent(): String {
        val config = TTAdSdk::class.java.getDeclaredField("config").apply { isAccessible = true }.get(null) as TTAdConfig
        val data = TTAdConfig::class.java.getDeclaredField("data").apply { isAccessible = true }.get(config) as String
        return org.json.JSONArray(data).getJSONObject(0).getString("value")
    }

    @Test
    fun oneSettingGivesOnePersonalisedAdsValue() {
        val app = Screens.fullModeInstall()
        AppPreferences.getLocalSettingPrefs().putInt("fenvezoSdkInit", 1)
        // Personalised ads were shielded on an earlier run.
        AppSettings.setProcedureAdShield(app, true)
        AdManager.initFenvezoSdk(app, object : InitSDKListener {
            override fun initializeSucceed() {}
            override fun initializeFail() {}
        })
        assertEquals("0", personalAdsSent())

        val about = open(AboutActivity::class.java)
        tap(about.binding.adRecommendSwitch)
        assertEquals("1", personalAdsSent())
        tap(about.binding.adRecommendSwitch)
        assertEquals("0", personalAdsSent())
    }
}
