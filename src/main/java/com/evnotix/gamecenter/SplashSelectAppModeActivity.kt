/*
 * Shows the first-run mode choice: a text with tappable user-agreement and privacy-policy links,
 * plus buttons for full mode, basic mode and exit. Choosing a mode stores it through
 * SelectModeManager and returns it as an "app_mode" extra with RESULT_OK before finishing. Basic
 * mode also clears a stored setting, turns off intelligent recommendation and stops download
 * tasks. Exit finishes every tracked activity and ends the process.
 */
package com.evnotix.gamecenter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ActivitySplashSelectBasicModeBinding
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.SelectModeManager
import app.download3.DownloadServiceLauncher
import app.policy.PolicyLinks
import app.settings.AppSettings

class SplashSelectAppModeActivity : BaseTitleVBActivity<ActivitySplashSelectBasicModeBinding>() {

    override fun getTopBarStyle(): BaseTitleVBActivity.TitleStyle {
        return BaseTitleVBActivity.TitleStyle.TITLE_STYLE_ABOVE
    }

    override fun initView() {
        super.initView()
        val fullString = getString(R.string.zy_select_mode_content)
        val apppName = getString(R.string.app_name)
        // Every literal [app_name] placeholder is replaced before links are searched, so span
        // offsets index this final text.
        val fullAppName = fullString.replace("[app_name]", apppName)
        val spannableString = SpannableString(fullAppName)

        //用户协议
        val userAgreement = getString(R.string.zy_app_welcome_content_user_agreement)
        // Marks every occurrence, not just the first. Each search resumes after the end of the
        // previous match, so matches never overlap and the loop ends. E.g. a 4-character term at
        // 10 and 40 gives searches from 0, 14 and 44, and the third returns -1.
        var userIndex = 0
        while (true) {
            var userAgreementIndex = fullAppName.indexOf(userAgreement, userIndex)
            if (userAgreementIndex == -1) {
                break
            }
            // A fresh span per occurrence is needed, since setting the same span object again on a
            // Spannable moves it instead of adding a second one.
            var userAgreementSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyLinks.openUserAgreement(this@SplashSelectAppModeActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#00C2D2")
                    //去掉下划线
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(
                userAgreementSpan, userAgreementIndex, userAgreementIndex + userAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            userIndex = userAgreementIndex + userAgreement.length
        }

        //隐私协议
        val privacyPolicy = getString(R.string.zy_app_welcome_content_privacy_policy)
        // Reset to 0 so the privacy search covers the whole text regardless of where the agreement
        // search stopped.
        userIndex = 0
        while (true) {
            var privacyIndex = fullAppName.indexOf(privacyPolicy, userIndex)
            if (privacyIndex == -1) {
                break
            }
            var privacyPolicySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyLinks.openPrivacyStatement(this@SplashSelectAppModeActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#00C2D2")
                    //去掉下划线
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            spannableString.setSpan(
                privacyPolicySpan, privacyIndex, privacyIndex + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            userIndex = privacyIndex + privacyPolicy.length
        }
        // A fully transparent highlight hides the background flash when a link is tapped.
        applyHighlightColor(binding.zyTvTopContent, "#00000000")
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the links
        // would only be styled.
        binding.zyTvTopContent.movementMethod = LinkMovementMethod.getInstance()
        binding.zyTvTopContent.text = spannableString
        binding.zyFullModeBtn.setOnClickListener { view -> onFullModeClick(this, view) }
        binding.zyBasicModeBtn.setOnClickListener { view -> onBasicModeClick(this, view) }
        binding.zyExitAppBtn.setOnClickListener { view -> onExitClick(view) }
    }

    /**
     * Views other than TextView are ignored; the color string must be accepted by Color.parseColor
     * or it throws.
     */
    fun applyHighlightColor(view: View, highlightColor: String) {
        if (view is TextView) {
            view.highlightColor = Color.parseColor(highlightColor)
        }
    }

    companion object {
        fun onFullModeClick(activity: SplashSelectAppModeActivity, view: View) {
            SelectModeManager.setCurrentMode(SelectModeConfig.FULL_MODE)
            val intent = Intent()
            intent.putExtra(
                "app_mode",
                SelectModeConfig.FULL_MODE.value
            )
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        /**
         * The view argument is unused. The stored setting is cleared, recommendation is disabled
         * and downloads are stopped before setResult, so the caller gets the mode only after these
         * side effects have run.
         */
        fun onBasicModeClick(activity: SplashSelectAppModeActivity, view: View) {
            SelectModeManager.setCurrentMode(SelectModeConfig.BASIC_MODE)
            // 用户设置改为默认关闭
            AppPreferences.getLocalSettingPrefs().putString(
                "market_config_info", ""
            )
            AppSettings.setIntelligentRecommend(activity, false)
            //停止
            DownloadServiceLauncher.stopTasks(activity)
            val intent = Intent()
            intent.putExtra(
                "app_mode",
                SelectModeConfig.BASIC_MODE.value
            )
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        /**
         * After the tracked activities are finished, System.exit(0) ends the process at once, so
         * no code after it runs.
         */
        fun onExitClick(view: View) {
            ActivityStackManager.getInstance().finishAll()
            System.exit(0)
        }
    }
}
