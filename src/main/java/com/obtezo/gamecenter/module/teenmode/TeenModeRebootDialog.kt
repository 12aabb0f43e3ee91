/*
 * Shows a centered prompt that cannot be dismissed and whose button restarts the app. A tap
 * dismisses the dialog, finishes every activity held by ActivityStackManager, and relaunches
 * through AppUtils with no delay. Neither back nor an outside touch closes it, so the restart is
 * the only way out.
 */
package com.obtezo.gamecenter.module.teenmode

import android.os.Bundle
import android.view.Gravity
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.databinding.ZyTeenModeRebootDialogBinding
import com.obtezo.gamecenter.utils.ActivityStackManager
import com.obtezo.gamecenter.utils.AppUtils

/***
 * 类描述：青少年模式开启或关闭后的重启提示：点击重启后关闭所有页面，从启动页重新进入。
 */
class TeenModeRebootDialog : BaseVBDialogFragment<ZyTeenModeRebootDialogBinding>() {

    companion object {
        /**
         * Stores the flag in the arguments under teen_mode_opened.
         */
        fun newInstance(teenModeOpened: Boolean): TeenModeRebootDialog {
            return TeenModeRebootDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("teen_mode_opened", teenModeOpened)
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        binding.tvReboot.debounceClick {
            // Takes the application context first, because the activities are finished right
            // after. If the fragment has no activity, the tap does nothing.
            val context = activity?.applicationContext ?: return@debounceClick
            dismiss()
            ActivityStackManager.getInstance().finishAll()
            AppUtils.launchAppDelayed(context, false, 0L)
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Together with shouldCancel returning false, this keeps the dialog on screen until the user
     * taps restart.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun shouldCancel(): Boolean = false
}
