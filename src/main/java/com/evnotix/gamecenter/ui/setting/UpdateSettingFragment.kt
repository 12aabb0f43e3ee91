/*
 * Shows the update-notification setting and writes each change of its toggle back through
 * SettingViewModel, which also supplies the bound SettingBean.
 */
package com.evnotix.gamecenter.ui.setting

import androidx.fragment.app.viewModels
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.databinding.FragmentUpdateSettingBinding

class UpdateSettingFragment : BaseFragment() {
    private val viewModel by viewModels<SettingViewModel>()
    val binding by binding<FragmentUpdateSettingBinding>()
    override fun getLayoutId(): Int = R.layout.fragment_update_setting

    override fun initData() {
        // The observer is registered before the load below, so the posted bean reaches the
        // binding.
        viewModel.settingBeanLiveData.observe(this) {
            binding.settingBean = it
        }
        viewModel.getSettingConfig()
    }

    override fun initView() {
        // Tapping the row flips the toggle, which fires the checked listener, so both paths save
        // through setUpdateNotify.
        binding.contentLayout.setOnClickListener {
            binding.updateNotifyToggle.toggle()
        }
        binding.updateNotifyToggle.setOnCheckedChangeListener { _, isCheck ->
            viewModel.setUpdateNotify(isCheck)
        }
    }
}
