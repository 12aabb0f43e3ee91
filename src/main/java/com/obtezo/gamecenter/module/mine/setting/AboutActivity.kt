/*
 * Shows the app version and, outside teen mode, two switches that write their state to persistent
 * settings as soon as they are toggled.
 */
package com.obtezo.gamecenter.module.mine.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ZyAboutMainLayoutBinding
import com.obtezo.gamecenter.module.fenvezo.AdManager
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.SelectModeManager
import com.evnotix.gamecenter.R
import app.settings.AppSettings

class AboutActivity : BaseTitleVBActivity<ZyAboutMainLayoutBinding>() {
    override fun getActivityTitle(): String =
            getString(R.string.zy_about_title)
    override fun initView() {
        super.initView()
        // The fixed version string is formatted into the version_code resource.
        binding.versionName.text = getString(R.string.version_code, "1.2.11.7")
        // In teen mode the whole recommendation section is hidden and neither switch gets a
        // listener.
        if (SelectModeManager.hasTeenModeSet()) {
            binding.personalRecommendSettingView.visibility = View.GONE
        } else {
            binding.personalRecommendSettingView.visibility = View.VISIBLE
            // 应用推荐开关
            val isRecommend = AppPreferences.getLocalSettingPrefs().getBoolean("is_recommend", true)
            binding.marketRecommendSwitch.isChecked = isRecommend
            binding.marketRecommendSwitch.setOnCheckedChangeListener { _, isChecked ->
                AppPreferences.getLocalSettingPrefs().putBoolean("is_recommend", isChecked)
            }
            // 广告推荐开关
            binding.adRecommendSwitch.isChecked = AppSettings.procedureAdShield
            binding.adRecommendSwitch.setOnCheckedChangeListener { _, isChecked ->
                AppSettings.setProcedureAdShield(this@AboutActivity, isChecked)
                AdManager.applyPersonalizedAdsSetting(!isChecked)
            }
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context.
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
