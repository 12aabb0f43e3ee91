/*
 * Confirmation dialog for switching mode. Each button tells the host activity through
 * ModeSwitchListener if the activity implements it, then dismisses the dialog. Both cancel-related
 * overrides return false.
 */
package com.obtezo.gamecenter.widgets

import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.ZySwitchBasicModeConfrimDialogBinding

class SwitchBasicModeConfirmDialog :
    BaseVBDialogFragment<ZySwitchBasicModeConfrimDialogBinding>() {

    interface ModeSwitchListener {
        fun onSwitch()
        fun onCancel()
    }

    override fun initData() {
    }

    override fun initView() {
        binding.agreeText.setOnClickListener {
            // The activity is checked at click time; if the host does not implement the interface,
            // the dialog is still dismissed.
            val listener = activity
            if (listener is ModeSwitchListener) {
                listener.onSwitch()
            }
            dismiss()
        }
        binding.cancelText.setOnClickListener {
            val listener = activity
            if (listener is ModeSwitchListener) {
                listener.onCancel()
            }
            dismiss()
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun shouldCancel(): Boolean = false
}
