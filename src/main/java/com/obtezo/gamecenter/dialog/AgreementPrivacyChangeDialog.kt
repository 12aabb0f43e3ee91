/*
 * Shows a bottom dialog announcing that the usage agreement, the privacy policy or both were
 * updated, choosing its text from two boolean flags in the local settings preferences. initData
 * picks one of three builders. Each builder appends date text and theme-coloured clickable spans
 * that open the matching policy page, then turns on LinkMovementMethod so the spans receive taps.
 * The agree button needs the checkbox ticked, then notifies the callback and clears both flags.
 * The other button resets the agreement state, switches the app to basic mode and starts the
 * splash and mode-selection screens.
 */
package com.obtezo.gamecenter.dialog

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import callback.AgreementCallback
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ZyUseragreementDialogBinding
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.SplashActivity
import com.evnotix.gamecenter.SplashSelectAppModeActivity
import app.policy.PolicyLinks

/**
 * 使用协议和隐私政策更新说明弹窗
 */
class AgreementPrivacyChangeDialog :
    BaseVBDialogFragment<ZyUseragreementDialogBinding>() {

    /**
     * Set by the host; only onAgreeClick reads it, and when it is null agreeing still clears the
     * flags and dismisses.
     */
    private var callback: AgreementCallback? = null
    fun setCallback(callback: AgreementCallback?) {
        this.callback = callback
    }

    override fun initView() {
        binding.quitText.setOnClickListener {
            onBasicModeClick(it)
        }

        binding.agreementText.setOnClickListener {
            onAgreeClick(it)
        }
    }

    override fun initData() {
        try {
            // Any exception while reading the preferences dismisses the dialog instead of showing
            // partial content.
            val isAgreementUpdate =
                AppPreferences.getLocalSettingPrefs().getBoolean("is_agreement_update")
            val isPrivacyUpdate = AppPreferences.getLocalSettingPrefs().getBoolean("is_privacy_update")

            // The combined case is checked first, so when both flags are true neither
            // single-update builder runs.
            when {
                // 既更新了使用协议又更新了隐私政策
                isAgreementUpdate && isPrivacyUpdate -> {
                    showBothUpdates()
                }

                // 更新是使用协议
                isAgreementUpdate -> {
                    showAgreementUpdate()
                }
                // 更新是隐私政策
                isPrivacyUpdate -> {
                    showPrivacyUpdate()
                }
                // 没有更新，直接关闭
                else -> {
                    // With neither flag set there is nothing to announce, so the dialog closes at
                    // once.
                    dismiss()
                }
            }
        } catch (e: Exception) {
            dismiss()
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    /**
     * Called with a transparent colour so that tapping a clickable span doesn't paint the default
     * highlight behind it.
     */
    private fun applyHighlightColor(view: View?, color: Int) {
        if (view is TextView) {
            view.highlightColor = color
        }
    }

    override fun shouldCancel(): Boolean = false

    override fun getGravity(): Int = Gravity.BOTTOM

    private fun showBothUpdates() {
        val agreementTime = AppPreferences.getLocalSettingPrefs().getString("agreement_time")
        val privacyTime = AppPreferences.getLocalSettingPrefs().getString("privacy_time")
        // When both dates match, a single-date template is used; TextUtils.equals also counts two
        // nulls as equal. Otherwise the template takes the agreement date first, then the privacy
        // date.
        val content1 = SpannableString(
            if (TextUtils.equals(agreementTime, privacyTime)) {
                getString(R.string.zy_user_agreement_update_content3, agreementTime)
            } else {
                getString(
                    R.string.zy_user_agreement_update_content4,
                    agreementTime,
                    privacyTime
                )
            }

        )
        val content2 = SpannableString(getString(R.string.zy_user_agreement_update_content7))
        // 设置点击事件监听
        content2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // activity is null once the fragment is detached, so a late tap does nothing.
                activity?.let {
                    PolicyLinks.openUserAgreement(it)
                }

            }

            // Draws the link in the theme colour with no underline or shadow, so it reads as
            // coloured text rather than a default link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.zy_common_color_theme)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, 0, content2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Plain text with no span, placed between the two links.
        val content3 = SpannableString(getString(R.string.zy_user_agreement_update_content6))


        val content4 = SpannableString(getString(R.string.zy_user_agreement_update_content5))
        // 设置点击事件监听
        content4.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let {
                    PolicyLinks.openPrivacyStatement(it)
                }

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.zy_common_color_theme)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, 0, content4.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val quitAppText = SpannableString(getString(R.string.text_look))
        applyHighlightColor(binding.zyTvContent, resources.getColor(R.color.zy_color_transparent))
        binding.titleText.text = getString(R.string.zy_agreement_privacy_update)
        // Order of appends: date sentence, agreement link, joining text, privacy link, trailing
        // text. append adds to whatever the view already holds, so each builder is meant to run
        // once per view.
        binding.zyTvContent.append(content1)
        binding.zyTvContent.append(content2)
        binding.zyTvContent.append(content3)
        binding.zyTvContent.append(content4)
        binding.zyTvContent.append(quitAppText)
        // Without LinkMovementMethod the TextView doesn't pass taps to its ClickableSpans.
        binding.zyTvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Follows the same steps as showBothUpdates, using only the agreement date and the agreement
     * link.
     */
    private fun showAgreementUpdate() {
        val agreementTime = AppPreferences.getLocalSettingPrefs().getString("agreement_time")
        val content1 = SpannableString(
            getString(
                R.string.zy_user_agreement_update_content1,
                agreementTime
            )
        )
        val content2 = SpannableString(getString(R.string.zy_user_agreement_update_content7))
        // 设置点击事件监听
        content2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let {
                    PolicyLinks.openUserAgreement(it)
                }

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.zy_common_color_theme)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, 0, content2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val content3 = SpannableString(getString(R.string.text_look))
        applyHighlightColor(binding.zyTvContent, resources.getColor(R.color.zy_color_transparent))
        binding.titleText.text = getString(R.string.zy_user_agreement_update)
        binding.zyTvContent.append(content1)
        binding.zyTvContent.append(content2)
        binding.zyTvContent.append(content3)
        binding.zyTvContent.movementMethod = LinkMovementMethod.getInstance();
    }

    /**
     * Mirrors showAgreementUpdate, using the privacy date, the privacy link and the privacy title.
     */
    private fun showPrivacyUpdate() {
        val privacyTime = AppPreferences.getLocalSettingPrefs().getString("privacy_time")
        val content1 = SpannableString(
            getString(
                R.string.zy_user_agreement_update_content2,
                privacyTime
            )
        )
        val content2 = SpannableString(getString(R.string.zy_user_agreement_update_content5))
        // 设置点击事件监听
        content2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let {
                    PolicyLinks.openPrivacyStatement(it)
                }

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.zy_common_color_theme)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, 0, content2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val content3 = SpannableString(getString(R.string.text_look))
        applyHighlightColor(binding.zyTvContent, resources.getColor(R.color.zy_color_transparent))
        binding.titleText.text = getString(R.string.zy_privacy_update)
        binding.zyTvContent.append(content1)
        binding.zyTvContent.append(content2)
        binding.zyTvContent.append(content3)
        binding.zyTvContent.movementMethod = LinkMovementMethod.getInstance();
    }

    /**
     * 进入基础模式
     */
    private fun onBasicModeClick(view: View) {
        // Steps run in this order: the dialog is dismissed, all activities are finished, state is
        // reset, then new activities are started from this fragment's context.
        dismiss() // 关闭当前Dialog

        // 清空所有Activity
        ActivityStackManager.getInstance().finishAll()

        // 重置协议、隐私的更新状态
        AppPreferences.getLocalSettingPrefs().putString("agreement_time", "", true)
        AppPreferences.getLocalSettingPrefs().putString("privacy_time", "", true)
        AppPreferences.getLocalSettingPrefs().putBoolean("is_agreement_update", false)
        AppPreferences.getLocalSettingPrefs().putBoolean("is_privacy_update", false)

        AnalyticsManage.reportClickEvent("turnToBaseMode")
        // 设置基础模式
        val basicMode = SelectModeConfig.BASIC_MODE
        AnalyticsManage.applySelectModeConfig(basicMode)
        SourceReportManage.applyModeConfig(basicMode)
        SelectModeManager.setCurrentMode(basicMode)
        SelectModeManager.clearTeenMode()
        SelectModeManager.resetMode()
        AppPreferences.getLocalSettingPrefs().putString("market_config_info", "")
        AppPreferences.getSelfUpdatingPrefs().putBoolean("selfUpdateWifiAuto", true)
        // Marks in the report preferences that the user moved from full mode to basic mode.
        AppPreferences.getReportPrefs().putInt("fullToBasicMode", 1, true)
        // 重新启动闪屏页
        requireContext().startActivity(Intent(requireContext(), SplashActivity::class.java))

        // 启动模式选择页面
        requireContext().startActivity(Intent(requireContext(), SplashSelectAppModeActivity::class.java))


    }

    /**
     * 同意协议
     */
    private fun onAgreeClick(view: View) {
        // Agreement only counts when the checkbox is ticked; otherwise a toast asks for it and the
        // dialog stays open with the flags unchanged.
        if (binding.agreementCheckBox.isChecked) {
            // 调用回调通知同意
            callback?.onAgree()
            // 清除更新标记
            AppPreferences.getLocalSettingPrefs().putBoolean("is_agreement_update", false)
            AppPreferences.getLocalSettingPrefs().putBoolean("is_privacy_update", false)
            // 关闭弹窗
            dismiss()
        } else {
            ToastUtils.showShortToast(getString(R.string.please_check_agree_box))
        }
    }

}
