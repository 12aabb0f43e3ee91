/*
 * Shows a centred consent dialog that only touch outside leaves open. The user must tick a
 * checkbox before the confirm view reports to the caller. initContent builds tappable, coloured
 * agreement and policy links. initListeners mirrors the checkbox into agreed and routes the two
 * action views to the caller's listeners.
 */
package com.evnotix.gamecenter.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import app.common.base.text.PrivacyPolicySpan
import app.common.base.text.UserAgreementSpan
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.databinding.DialogUserProtocolHintBinding

class UserProtocolDialog : BaseDialogFragment() {
    val binding by binding<DialogUserProtocolHintBinding>()
    var okClickListener: DialogInterface.OnClickListener? = null
    var cancelClickListener: DialogInterface.OnClickListener? = null
    /**
     * The checkbox state is kept here rather than read back from the view. It seeds the binding
     * before the checkbox listener is attached.
     */
    var agreed = false
    override fun getLayoutId(): Int {
        return R.layout.dialog_user_protocol_hint
    }

    override fun initContent() {
        val builder = SpannableStringBuilder().append("同意“用户协议”和“隐私政策”")
        val agreementSpan = UserAgreementSpan(this)
        val policySpan = PrivacyPolicySpan(this)
        // In the 15-character text, index 2 up to 8 is the first quoted title with its quote
        // marks, and 9 up to 15 is the second.
        builder.setSpan(agreementSpan, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(policySpan, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A separate ForegroundColorSpan is made for the first range because a span object can be
        // attached to only one range. Setting the same instance again would move it.
        val span = ForegroundColorSpan(Color.parseColor("#6944FF"))
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#6944FF")),
            2,
            8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(span, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        binding.protocolLink.movementMethod = LinkMovementMethod.getInstance()
        binding.protocolLink.text = builder
        // Alpha 0 makes the tap highlight on the links transparent.
        binding.protocolLink.highlightColor = Color.parseColor("#00000000")
    }

    override fun initListeners() {
        binding.agreed = agreed
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            agreed = isChecked
        }
        // Without consent the view only shows a hint toast. With consent it calls okClickListener
        // with a null dialog and which 0, then dismisses.
        binding.linkText.setOnClickListener {
            if (!agreed) {
                if (context != null) {
                    ToastUtils.showToast(context, getString(R.string.User_Agreement_Hint))
                }
            } else {
                okClickListener?.onClick(null, 0)
                dismiss()
            }
        }
        binding.contentText.setOnClickListener {
            // This passes which 1 and does not dismiss, so closing the dialog is left to the
            // listener.
            cancelClickListener?.onClick(null, 1)
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
