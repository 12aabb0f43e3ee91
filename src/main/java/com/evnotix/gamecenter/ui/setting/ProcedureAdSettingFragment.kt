/*
 * Shows one ad-enable switch bound to the setting bean from SettingViewModel. Change reports from
 * the switch go to both the view model and a.b_3.a().a.
 */
package com.evnotix.gamecenter.ui.setting

import androidx.fragment.app.viewModels

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseFragment
import com.evnotix.gamecenter.databinding.FragmentProcedureAdSettingBinding

import g.n.a.r.a.a

class ProcedureAdSettingFragment :BaseFragment(){
    private val viewModel:SettingViewModel by viewModels()

    private val binding: FragmentProcedureAdSettingBinding by a()

    override fun b(): Int {
        return R.layout.fragment_procedure_ad_setting
    }

    override fun c() {
        // The observer is registered before getSettingConfig is requested, so the loaded bean
        // reaches the binding.
        viewModel.settingBeanLiveData.observe(this){
            binding.bean = it
        }
        viewModel.getSettingConfig()
    }

    override fun e() {
        // A tap anywhere on the row flips the switch, which then runs the same checked-change
        // listener below.
        binding.settingRow.setOnClickListener {
            binding.adSwitch.toggle()
        }
        binding.adSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setAdEnabled(isChecked)
            a.b_3.a().a(isChecked)
        }
    }
}
