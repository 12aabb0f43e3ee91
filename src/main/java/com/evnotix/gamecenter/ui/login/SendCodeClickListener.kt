/*
 * Handles taps on the send-code view using the same lastClickTime debounce as LoginClickListener.
 * It requests a verification code through the dialog's view model only for an account that passes
 * LoginDialog.isValidPhone.
 */
package com.evnotix.gamecenter.ui.login

import android.view.View
import android.widget.TextView

import com.evnotix.gamecenter.databinding.DialogLoginBinding

import lib.kit.base.common.view.ext.lastClickTime
import com.obtezo.gamecenter.utils.ext.showToast
class SendCodeClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val binding: DialogLoginBinding,
    private val dialog: LoginDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 防重复点击
        val now = System.currentTimeMillis()
        val last = targetView.lastClickTime
        if (now - last > delayMillis) {
            targetView.lastClickTime = now
            (targetView as TextView)
            // A null account ends the tap with no toast, even though the debounce time is already
            // recorded.
            val phone = binding.account ?: return
            if (dialog.isValidPhone(phone)) {
                dialog.viewModel.sendVerificationCode(phone)
            } else {
                showToast("手机号格式不正确")
            }
        }
    }
}
