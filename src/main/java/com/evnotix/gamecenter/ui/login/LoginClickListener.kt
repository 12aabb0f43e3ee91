/*
 * Handles login-button taps for LoginDialog. After the debounce, it checks the agreement flag, the
 * account and the password on the binding, in that order. It shows a toast and stops at the first
 * one that fails; otherwise it passes the account and password to the dialog's view model.
 */
package com.evnotix.gamecenter.ui.login

import android.view.View

import com.google.android.material.button.MaterialButton
import com.evnotix.gamecenter.databinding.DialogLoginBinding

import lib.kit.base.common.view.ext.lastClickTime
import com.obtezo.gamecenter.utils.ext.showToast
class LoginClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val binding: DialogLoginBinding,
    private val dialog: LoginDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 防重复点击
        val now = System.currentTimeMillis()
        val last = targetView.lastClickTime
        // With delayMillis 500, taps at 1000 and 1400 ms leave only the first accepted.
        // lastClickTime moves only on an accepted tap, so a tap at 1600 passes (600 > 500).
        if (now - last > delayMillis) {
            targetView.lastClickTime = now
            (targetView as MaterialButton)
            // 判断用户协议是否勾选
            if (binding.rememberPassword == false) {
                showToast("请勾选用户协议")
                return
            }
            val account = binding.account
            if (account == null) {
                showToast("请输入手机号")
                return
            }
            val password = binding.password
            if (password == null) {
                showToast("请输入验证码")
                return
            }
            dialog.viewModel.login(account, password)
        }
    }
}
