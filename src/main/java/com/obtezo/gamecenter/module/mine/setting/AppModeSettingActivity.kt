/*
 * Lets the user choose between full and basic mode. The choice lives in selectedMode, survives
 * recreation through the saved bundle, and drives the enabled state of the two mode icons. Picking
 * basic mode only opens a confirmation dialog. Through ModeSwitchListener the dialog then calls
 * onSwitch, which persists basic mode, resets related settings, stops downloads and relaunches the
 * app, or onCancel, which restores the full-mode icons. The full-mode text has each privacy-policy
 * term turned into a link.
 */
package com.obtezo.gamecenter.module.mine.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.config.SelectModeConfig
import com.obtezo.gamecenter.databinding.ZySettingAppModeActivityLayoutBinding
import com.obtezo.gamecenter.report.AnalyticsManage
import com.obtezo.gamecenter.report.SourceReportManage
import com.obtezo.gamecenter.utils.AppPreferences
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.obtezo.gamecenter.utils.DisplayUtils
import com.obtezo.gamecenter.utils.LayoutDirectionUtils
import com.obtezo.gamecenter.utils.SelectModeManager
import com.obtezo.gamecenter.widgets.SwitchBasicModeConfirmDialog
import com.evnotix.gamecenter.R
import app.download3.DownloadServiceLauncher
import app.policy.PolicyLinks

class AppModeSettingActivity : BaseTitleVBActivity<ZySettingAppModeActivityLayoutBinding>(),
    SwitchBasicModeConfirmDialog.ModeSwitchListener {

    override fun getActivityTitle(): String =
            getString(R.string.zy_app_mode)

    // confirm dialog instance (created when needed)
    private var confirmDialog: SwitchBasicModeConfirmDialog? = null

    /**
     * Defaults to full mode until the user picks a mode or a saved state restores one.
     */
    private var selectedMode = SelectModeConfig.FULL_MODE

    // 设置文本高亮颜色
    private fun setTextHighlight(view: View, colorStr: String) {
        if (view is TextView) {
            // Color.parseColor throws on a malformed string, so colorStr must be a valid color
            // literal.
            val color = Color.parseColor(colorStr)
            view.highlightColor = color
        }
    }

    private fun initStatement() {
        // Syncs the icons with selectedMode, which onCreate must restore before this call.
        updateModeButtons(selectedMode)
        val fullModeStatement = getString(R.string.zy_setting_full_mode).replace(
            "[app_name]",
            getString(com.qq.e.R.string.app_name)
        )
        val builder = SpannableString(fullModeStatement)
        val closeTerm = getString(R.string.zy_app_welcome_content_privacy_policy)
        // Every occurrence gets a span. With a 6-character term found at 2 and 11, the spans cover
        // [2,8) and [11,17), and start then moves to 17, past the last match.
        var start = 0
        // find all matches of closeTerm in the string to apply clickable span
        while (true) {
            val index = fullModeStatement.indexOf(closeTerm, start)
            if (index == -1) break
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    PolicyLinks.openPrivacyStatement(this@AppModeSettingActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Links are drawn in a fixed color, with no underline and no shadow.
                    ds.color = Color.parseColor("#00C2D2")
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, index, index + closeTerm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Advancing past the match keeps the next search from finding the same occurrence
            // again.
            start = index + closeTerm.length
        }

        val fullModeContent = findViewById<TextView>(R.id.zy_full_mode_content)
        // A transparent highlight means a tapped link shows no selection background.
        setTextHighlight(fullModeContent, "#00000000")
        // Without LinkMovementMethod the ClickableSpan would never receive clicks.
        fullModeContent.movementMethod = LinkMovementMethod.getInstance()
        fullModeContent.text = builder

        val basicModeContent = findViewById<TextView>(R.id.zy_basic_mode_content)
        basicModeContent.text = getString(R.string.zy_setting_basic_mode).replace("[app_name]", getString(com.qq.e.R.string.app_name))
    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AppModeSettingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            val modeValue = it.getInt("selectMode", SelectModeConfig.FULL_MODE.value)
            // An unrecognized stored value falls back to full mode.
            selectedMode = SelectModeConfig.from(modeValue) ?: SelectModeConfig.FULL_MODE
        }
        binding.rootLayout.clipToPadding = false
        LayoutDirectionUtils.setPaddingWithRtl(
            binding.rootLayout,
            DisplayUtils.dpToPx(this, 16),
            DisplayUtils.dpToPx(this, 16),
            DisplayUtils.dpToPx(this, 16),
            DisplayUtils.dpToPx(this, 16)
        )
        initStatement()
        AnalyticsManage.reportPageExpose("pageModeSelect")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectMode", selectedMode.value)
    }

    /**
     * Choosing basic mode only updates the icons and asks for confirmation; the actual switch
     * waits for the dialog callback.
     */
    fun onClickConfigItem(v: View) {
        when (v.id) {
            R.id.zy_basic_mode_container -> {
                val newMode = SelectModeConfig.BASIC_MODE
                selectedMode = newMode
                updateModeButtons(selectedMode)
                showSwitchConfirm()
                AnalyticsManage.reportClickEvent("fullModeSelected")
            }
            R.id.zy_full_mode_container -> {
                val newMode = SelectModeConfig.FULL_MODE
                selectedMode = newMode
                updateModeButtons(selectedMode)
            }
        }
    }

    /**
     * Exactly one icon is enabled for each known mode; any other mode leaves both icons unchanged.
     */
    private fun updateModeButtons(mode: SelectModeConfig) {
        when (mode) {
            SelectModeConfig.FULL_MODE -> {
                binding.fullModeIcon.isEnabled = true
                binding.basicModeIcon.isEnabled = false
            }
            SelectModeConfig.BASIC_MODE -> {
                binding.fullModeIcon.isEnabled = false
                binding.basicModeIcon.isEnabled = true
            }
            else -> {

            }
        }
    }

    /**
     * Confirmation path: analytics and source reporting are switched first, then the mode is
     * persisted and teen mode cleared. The cached market config is emptied, Wi-Fi self-update is
     * enabled, download tasks are stopped, the switch is flagged in the report preferences and the
     * app is relaunched with no delay.
     */
    override fun onSwitch() {
        AnalyticsManage.reportClickEvent("turnToBaseMode")
        val selectMode = SelectModeConfig.BASIC_MODE
        AnalyticsManage.applySelectModeConfig(selectMode)
        SourceReportManage.applyModeConfig(selectMode)
        updateModeButtons(selectMode)
        SelectModeManager.setCurrentMode(selectMode)
        SelectModeManager.clearTeenMode()
        AppPreferences.getLocalSettingPrefs().putString("market_config_info", "")
        AppPreferences.getSelfUpdatingPrefs().putBoolean("selfUpdateWifiAuto", true)
        DownloadServiceLauncher.stopTasks(this)
        AppPreferences.getReportPrefs().putInt("fullToBasicMode", 1, true)
        AppStatusUtils.launchAppDelayed(this,false, 0L)

    }


    /**
     * Restores the full-mode icons after the dialog is dismissed.
     */
    override fun onCancel() {
        updateModeButtons(SelectModeConfig.FULL_MODE)
        AnalyticsManage.reportClickEvent("cancelModeSelect")
    }

    private fun showSwitchConfirm() {
        try {
            // The dialog is created once and reused for later confirmations.
            if (confirmDialog == null) {
                confirmDialog = SwitchBasicModeConfirmDialog()
            }
            // ensure not in finishing or destroyed state
            if (confirmDialog != null && !isFinishing && !isDestroyed) {
                confirmDialog!!.showByTag(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
