/*
 * Lets the user pick one of three mobile-network install modes: on, hint or off. initIntent()
 * reads the stored choice, and initView() draws it with updateButtons(). Each container click goes
 * through setInstallConfig(), which updates the field, refreshes the icons and writes the new
 * value to AppSettings right away.
 */
package com.obtezo.gamecenter.module.mine.setting

import android.view.View
import app.settings.AppSettings
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ZySettingMobileInstallActivityLayoutBinding
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig
import com.evnotix.gamecenter.R

/**
 * 移动网络安装引导设置
 */
class MobileInstallSettingActivity : BaseTitleVBActivity<ZySettingMobileInstallActivityLayoutBinding>() {
    /**
     * Default only until initIntent() replaces it with the value stored in AppSettings.
     */
    private var installConfig: FlowInstallConfig = FlowInstallConfig.FLOW_INSTALL_HINT

    /**
     * Loads the saved mode into installConfig, which updateButtons() draws and setInstallConfig()
     * compares new choices against.
     */
    override fun initIntent(): Boolean {
        // 读取开关状态
        installConfig = AppSettings.flowInstallConfig
        return super.initIntent()
    }

    override fun initListener() {
        super.initListener()
        binding.onContainer.setOnClickListener { view -> this.onFlowInstallOnClick(view) }
        binding.hintContainer.setOnClickListener { view -> this.onFlowInstallHintClick(view) }
        binding.offContainer.setOnClickListener { view -> this.onFlowInstallOffClick(view) }
    }

    override fun initView() {
        super.initView()
        // 设置标题
        setActivityTitle(R.string.zy_setting_mobile_install_title)
        updateButtons()
    }

    override fun initData() {}

    private fun onFlowInstallOnClick(view: View) {
        setInstallConfig(FlowInstallConfig.FLOW_INSTALL_ON)
    }

    private fun onFlowInstallHintClick(view: View) {
        setInstallConfig(FlowInstallConfig.FLOW_INSTALL_HINT)
    }

    private fun onFlowInstallOffClick(view: View) {
        setInstallConfig(FlowInstallConfig.FLOW_INSTALL_OFF)
    }

    private fun setInstallConfig(config: FlowInstallConfig) {
        // Clicking the option that is already selected returns here, so there is no redraw and no
        // write to AppSettings.
        if (installConfig == config) {
            return
        }
        installConfig = config
        updateButtons()
        // 立即保存生效
        AppSettings.setFlowInstallConfig(config)
    }

    /**
     * Enables exactly one icon, the one matching installConfig. For example, FLOW_INSTALL_OFF
     * enables offIcon and disables onIcon and hintIcon.
     */
    private fun updateButtons() {
        when (installConfig) {
            FlowInstallConfig.FLOW_INSTALL_ON -> {
                binding.onIcon.isEnabled = true
                binding.hintIcon.isEnabled = false
                binding.offIcon.isEnabled = false
            }

            FlowInstallConfig.FLOW_INSTALL_HINT -> {
                binding.onIcon.isEnabled = false
                binding.hintIcon.isEnabled = true
                binding.offIcon.isEnabled = false
            }

            FlowInstallConfig.FLOW_INSTALL_OFF -> {
                binding.onIcon.isEnabled = false
                binding.hintIcon.isEnabled = false
                binding.offIcon.isEnabled = true
            }
        }
    }
}
