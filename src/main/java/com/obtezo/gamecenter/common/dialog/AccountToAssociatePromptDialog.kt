/*
 * Shows a prompt dialog in which every occurrence of a highlight string in the content text
 * becomes a link. Each link is drawn in the theme colour without underline or shadow, and a tap on
 * it opens the associate-member document. The single button only dismisses the dialog.
 * shouldCancel is fixed to false and the dialog is centred.
 */
package com.obtezo.gamecenter.common.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import app.policy.PolicyLinks

import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.DialogAccountToAssociatePromptBinding
import com.evnotix.gamecenter.R

class AccountToAssociatePromptDialog : BaseVBDialogFragment<DialogAccountToAssociatePromptBinding>() {

    override fun initView() {
        // The whole setup is skipped when the fragment has no context.
        context?.let { context ->
            val contentStr = getString(R.string.account_to_associate_dialog_content)
            val contentSpannable = SpannableString(contentStr)

            var startIndex = 0
            val highLightStr = getString(R.string.account_to_associate_dialog_high_light)

            // indexOf searches case-sensitively from startIndex, and also stores the hit into
            // startIndex, until it returns -1. For example, with content "A x B x" and highlight
            // "x", spans cover 2..3 and 6..7. Advancing by the highlight's length means matches
            // never overlap.
            while (contentStr.indexOf(highLightStr, startIndex, false).also { startIndex = it } != -1) {
                contentSpannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            PolicyLinks.openAssociateMemberDoc(context)
                        }

                        // Overrides the default link style: the colour comes from the theme and
                        // the underline and shadow are removed.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(
                                this@AccountToAssociatePromptDialog.context!!,
                                R.color.zy_common_color_theme
                            )
                            ds.isUnderlineText = false
                            ds.clearShadowLayer()
                        }
                    },
                    startIndex,
                    startIndex + highLightStr.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                startIndex += highLightStr.length // 移动到下一次搜索起始位置
            }

            binding.apply {
                // A transparent highlight stops a tapped link from flashing a background.
                // LinkMovementMethod is what routes taps to the ClickableSpan.onClick handlers.
                content.highlightColor = ContextCompat.getColor(context, com.alimm.tanx.ui.R.color.transparent)
                content.movementMethod = LinkMovementMethod.getInstance()
                content.text = contentSpannable
                singleButton.setOnClickListener(this@AccountToAssociatePromptDialog::onCloseClick)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun initData() {}

    override fun getGravity(): Int = Gravity.CENTER

    override fun shouldCancel(): Boolean = false
}
