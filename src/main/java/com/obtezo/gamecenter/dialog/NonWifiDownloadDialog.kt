/*
 * Asks whether to keep downloading a package without Wi-Fi and saves the answer as the
 * flow-install setting. createWithTitle stores the size and an optional title in the arguments.
 * initView builds the title from them and wires up the two buttons. Each button first notifies the
 * ChoiceCallback, then writes a setting chosen by the ignore checkbox, then dismisses.
 */
package com.obtezo.gamecenter.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.ZyDialogNonWifiDownloadBinding
import com.obtezo.gamecenter.module.mine.setting.config.FlowInstallConfig
import com.evnotix.gamecenter.R
import format.NumberFormatter
import app.settings.AppSettings

class NonWifiDownloadDialog : BaseVBDialogFragment<ZyDialogNonWifiDownloadBinding>() {

    private var callback: ChoiceCallback? = null
    fun setCallback(callback: ChoiceCallback?) {
        this.callback = callback
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initView() {
        // -1 stands for an unknown size and is also used when arguments is null.
        val extraSize = arguments?.getLong("extra_app_size_bytes", -1L) ?: -1L
        val title = arguments?.getString("extra_title", "")

        // A non-empty custom title wins. Otherwise a positive size, for example 1048576 bytes
        // passed through NumberFormatter.formatSize, fills the tip string, and zero or negative
        // sizes get the tip without a size.
        if (TextUtils.isEmpty(title)) {
            if (extraSize > 0) {
                binding.titleText.text =
                    getString(R.string.zy_package_dialog_tip, NumberFormatter.formatSize(extraSize))
            } else {
                binding.titleText.text = getString(R.string.zy_package_dialog_tip_0)
            }
        } else {
            binding.titleText.text = title
        }

        binding.waitWifiText.setOnClickListener {
            onKeepOffClick(it)
        }

        binding.downloadText.setOnClickListener {
            onKeepOnClick(it)
        }
    }

    override fun initData() {

    }

    /**
     * 暂停下载并关闭弹窗
     */
    private fun onKeepOffClick(view: View) {

        // 通知不自动下载
        callback?.onDisable()

        // Ticked stores FLOW_INSTALL_OFF for the refusal; unticked stores FLOW_INSTALL_HINT.
        if (binding.ignoreCheckBox.isChecked) {
            // 不提示
            AppSettings.setFlowInstallConfig(FlowInstallConfig.FLOW_INSTALL_OFF)
        } else {
            // 提示
            AppSettings.setFlowInstallConfig(FlowInstallConfig.FLOW_INSTALL_HINT)
        }
        dismiss()
    }


    /**
     * 继续下载并关闭弹窗
     */
    private fun onKeepOnClick(view: View) {
        // 通知自动下载
        callback?.onEnable()
        // Ticked stores FLOW_INSTALL_ON; unticked stores FLOW_INSTALL_HINT, the same value the
        // refuse path stores.
        if (binding.ignoreCheckBox.isChecked) {
            // 不提示
            AppSettings.setFlowInstallConfig(FlowInstallConfig.FLOW_INSTALL_ON)
        } else {
            // 提示
            AppSettings.setFlowInstallConfig(FlowInstallConfig.FLOW_INSTALL_HINT)
        }
        dismiss()
    }

    /**
     * 弹窗选择结果回调
     */
    interface ChoiceCallback {
        /**
         * 恢复游戏包下载
         */
        fun onEnable()

        /**
         * 暂停游戏包下载
         */
        fun onDisable()
    }


    companion object {

        /**
         * Passes a null title, so the dialog text is built from the size alone.
         */
        fun newInstance(size: Long): NonWifiDownloadDialog {
            return createWithTitle(size)
        }

        fun createWithTitle(
            appSizeBytes: Long,
            title: String? = null
        ): NonWifiDownloadDialog {
            val dialog = NonWifiDownloadDialog()
            val bundle = Bundle()
            bundle.putLong("extra_app_size_bytes", appSizeBytes)
            // A null title is left out rather than stored; initView reads it with a default of "",
            // so both cases give an empty title.
            if (title != null) {
                bundle.putString("extra_title", title)
            }
            dialog.arguments = bundle
            return dialog
        }
    }


}
