/*
 * Shows the download settings. It binds the setting bean that SettingViewModel publishes to the
 * layout, then asks the view model to load the config, and passes every auto-delete switch change
 * back through setAutoDelete.
 */
package com.evnotix.gamecenter.ui.setting

import androidx.fragment.app.viewModels
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.databinding.DownloadSettingMainBinding

class DownloadSettingFragment : BaseFragment() {

    private val viewModel by viewModels<SettingViewModel>()
    val binding by binding<DownloadSettingMainBinding>()

    override fun getLayoutId(): Int {
        return R.layout.download_setting_main
    }

    override fun initData() {
        // The observer is registered before getSettingConfig so the loaded value reaches the
        // binding.
        viewModel.settingBeanLiveData.observe(this) {
            binding.setting = it
        }
        viewModel.getSettingConfig()
    }

    override fun initView() {
        // A tap anywhere on the row flips the switch, which then fires the checked-change listener
        // below.
        binding.rootLayout.setOnClickListener {
            binding.autoDeleteToggle.toggle()
        }
        binding.autoDeleteToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setAutoDelete(isChecked)
        }
        // The path shown is a fixed string, not queried from storage.
        binding.downloadPath.text = "/ZMGameCenter/download"
    }

}
