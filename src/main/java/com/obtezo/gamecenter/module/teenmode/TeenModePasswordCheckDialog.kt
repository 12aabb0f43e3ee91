/*
 * Shows a dialog that asks for a six-digit teen-mode password. Depending on a flag, it either
 * verifies the password or sends it to turn teen mode off. newInstance puts the flag into the
 * arguments, and initView reads it, sets the title, and wires up the input, the forgot-password
 * link and the close handling. onCreateReady builds the view model and observes its two results. A
 * completed input is MD5-hashed and sent through the view model, and the observers pass each
 * outcome to the ResultListener and to the hint line.
 */
package com.obtezo.gamecenter.module.teenmode

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import com.evnotix.gamecenter.R
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.databinding.ZyTeenModePasswordCheckDialogBinding
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.listener.LoadingListener
import com.obtezo.gamecenter.network.listener.OtherExceptionListener
import com.obtezo.gamecenter.network.listener.SuccessListener
import com.obtezo.gamecenter.network.request.CheckTeenModePasswordReq
import com.obtezo.gamecenter.network.request.StartTeenModeReq
import com.obtezo.gamecenter.network.response.CheckTeenModePasswordResp
import com.obtezo.gamecenter.network.response.StartTeenModeResp
import com.obtezo.gamecenter.utils.KeyboardUtils
import com.obtezo.gamecenter.utils.Md5Utils
import com.obtezo.gamecenter.utils.ToastUtils
import com.obtezo.gamecenter.widgets.SecurePasswordInputView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import handler.MainHandlerHolder

class TeenModePasswordCheckDialog : BaseVBDialogFragment<ZyTeenModePasswordCheckDialogBinding>() {
    companion object {
        fun newInstance(checkForDownload: Boolean): TeenModePasswordCheckDialog {
            return TeenModePasswordCheckDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("check_for_download", checkForDownload)
                }
            }
        }
    }

    /**
     * Stays true only when no arguments are set; with arguments, a missing key reads as false. For
     * example, newInstance(false) leads to the quit path.
     */
    private var checkForDownload: Boolean = true
    private lateinit var mTeenModeViewModel: TeenModeViewModel
    /**
     * Holds the delayed keyboard coroutine so that dismiss can cancel it.
     */
    private var job: Job? = null

    override fun initData() {

    }

    override fun initView() {
        arguments?.let {
            checkForDownload = it.getBoolean("check_for_download", false)
        }
        if (checkForDownload) {
            binding.titleText.text = getString(R.string.zy_teen_mode_password_download_title)
        } else {
            binding.titleText.text = getString(R.string.zy_teen_mode_password_check_title)
        }
        binding.passwordInput.clearInput()
        binding.passwordInput.et.requestFocus()
        // Waits 500 ms before showing the keyboard, then switches to the main thread because
        // KeyboardUtils works on the view.
        job = GlobalScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                KeyboardUtils.showKeyboard(binding.passwordInput.et)
            }
        }

        binding.passwordInput.setInputCompleteListener(object : SecurePasswordInputView.InputCompleteListener {
            override fun onInputComplete() {
                val content = binding.passwordInput.editContent
                // Rejects anything that is not exactly six characters. For example, "12345" shows
                // the failure toast and sends no request.
                if (content.isNullOrEmpty() || content.length != 6) {
                    ToastUtils.showToastResId(R.string.zy_teen_mode_password_check_failed_toast)
                    return
                }
                // Picks the request by flag: verify for download, otherwise quit teen mode.
                if (checkForDownload) {
                    verifyPassword(content)
                } else {
                    requestQuitTeenMode(content)
                }
            }

            override fun onInputChanged(hasClear: Boolean) {

            }
        })

        val forgetStr = getString(R.string.zy_teen_mode_password_check_forget_password)
        val clickable =
            getString(R.string.zy_teen_mode_password_check_forget_password_clickable)
        // The clickable words are found inside the full sentence, so the span covers only that
        // substring.
        val startIndex = forgetStr.indexOf(clickable)

        val spannable = SpannableString(forgetStr)
        val span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Dismisses first, then opens the reset screen from the host activity, then
                // notifies the listener.
                dismiss()
                activity?.let {
                    startActivity(Intent(it, TeenModePasswordResetActivity::class.java))
                }
                listener?.forgetPassword()
            }

            // Draws the link in the theme color, without underline or shadow.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.zy_common_color_theme)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannable.setSpan(
            span, startIndex, startIndex + clickable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight stops the tapped link from flashing a background.
        binding.forgetPasswordText.highlightColor =
            resources.getColor(com.alimm.tanx.ui.R.color.transparent)
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.forgetPasswordText.movementMethod = LinkMovementMethod.getInstance()
        binding.forgetPasswordText.text = spannable

        binding.ivClose.debounceClick {
            listener?.checkCancel()
            KeyboardUtils.hideSoftInput(binding.passwordInput.et)
            // Clears the listener before dismiss, so the dismiss listener below cannot report
            // cancel a second time.
            listener = null
            dismiss()
        }

        // Any other dismissal reports cancel to a listener that is still set and hides the
        // keyboard.
        setDismissListener(object : DismissListener {
            override fun onDismiss() {
                listener?.checkCancel()
                KeyboardUtils.hideSoftInput(binding.passwordInput.et)
            }
        })
    }

    override fun onCreateReady() {
        mTeenModeViewModel = TeenModeViewModel()
        // Quit-mode result: both failure callbacks report their text. A null body reports "-1",
        // errorCode 0 counts as success, and any other code is reported as its string. For
        // example, 1002 becomes "1002".
        mTeenModeViewModel.startModeResult.observe(
            this,
            BaseObserver.handleResult<StartTeenModeResp>(LoadingListener {},
                {
                    handleCloseFailure(it.toString())
                }, OtherExceptionListener {
                    handleCloseFailure(it.toString())
                }, SuccessListener {
                    if (it == null) {
                        handleCloseFailure("-1")
                    } else if (it.errorCode == 0) {
                        handleCloseSuccess()
                    } else {
                        handleCloseFailure("${it.errorCode}")
                    }
                })
        )
        // Verify result: only errorCode 0 with isSame passes. Other exceptions show the no-network
        // hint, and every other case shows the generic failure hint.
        mTeenModeViewModel.checkPasswordResult.observe(
            this,
            BaseObserver.handleResult<CheckTeenModePasswordResp>(LoadingListener {},
                {
                    showFailure(getString(R.string.zy_teen_mode_password_check_failed_hint))
                }, OtherExceptionListener {
                    showFailure(getString(R.string.zy_teen_mode_no_network_hint))
                }, SuccessListener {
                    if (it == null) {
                        showFailure(getString(R.string.zy_teen_mode_password_check_failed_hint))
                    } else if (it.errorCode == 0) {
                        if (it.isSame) {
                            onCheckPassed()
                        } else {
                            showFailure(getString(R.string.zy_teen_mode_password_check_failed_hint))
                        }
                    } else {
                        showFailure(getString(R.string.zy_teen_mode_password_check_failed_hint))
                    }
                })
        )
    }

    private fun verifyPassword(password: String) {
        // Only the MD5 hash of the six digits is sent in the request.
        val md5 = Md5Utils.md5(password)
        mTeenModeViewModel.checkTeenModePassword(CheckTeenModePasswordReq(md5))
    }

    /**
     * Passes the shown message text to checkFail, unlike handleCloseFailure, which passes the
     * code.
     */
    private fun showFailure(errorMsg: String) {
        showHint(errorMsg)
        listener?.checkFail(errorMsg)
    }

    /**
     * The listener is nulled before dismiss, so a passed check is not followed by a cancel report.
     */
    private fun onCheckPassed() {
        binding.checkFailedText.visibility = View.INVISIBLE
        listener?.checkSuccess()
        listener = null
        dismiss()
    }

    /**
     * Tapping outside does not close the dialog; it closes only through the close icon or code.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Shows the generic hint but reports the raw error code to the listener.
     */
    private fun handleCloseFailure(errorCode: String) {
        val errorMsg = getString(R.string.zy_teen_mode_password_check_failed_hint)
        showHint(errorMsg)
        listener?.checkFail(errorCode)
    }

    /**
     * Clears the input and the hint. The dialog closes here only when a listener is attached.
     */
    private fun handleCloseSuccess() {
        binding.passwordInput.clearInput()
        binding.checkFailedText.visibility = View.INVISIBLE
        if (listener != null) {
            listener?.checkSuccess()
            dismiss()
        }
    }

    private fun requestQuitTeenMode(password: String) {
        // Hides the keyboard before the request, because this path gives no further input unless
        // the quit fails.
        KeyboardUtils.hideSoftInput(binding.passwordInput.et)
        //  关闭青少年模式
        val md5 = Md5Utils.md5(password)
        mTeenModeViewModel.startOrQuitTeenMode(StartTeenModeReq(md5, null, null, false))
    }

    /**
     * Receives the outcome callbacks; several paths null it to stop further reports.
     */
    private var listener: ResultListener? = null
    fun setResultListener(listener: ResultListener) {
        this.listener = listener
    }

    /**
     * checkFail receives message text or an error code, depending on which path failed.
     */
    interface ResultListener {
        fun checkSuccess()
        fun checkFail(errorCode: String)
        fun checkCancel()
        fun forgetPassword()
    }

    /**
     * Shows the message inline and as a toast. After 1000 ms it hides the message and clears the
     * input for another try.
     */
    fun showHint(errorMsg: String) {
        binding.checkFailedText.text = errorMsg
        binding.checkFailedText.visibility = View.VISIBLE
        ToastUtils.showShortToast(errorMsg)
        MainHandlerHolder.get().postDelayed({
            binding.checkFailedText.visibility = View.INVISIBLE
            binding.passwordInput.clearInput()
        }, 1000)
    }

    /**
     * Cancels the pending keyboard coroutine so the keyboard does not open after the dialog is
     * gone.
     */
    override fun dismiss() {
        super.dismiss()
        job?.cancel()
        KeyboardUtils.hideSoftInput(binding.passwordInput.et)
    }
}
