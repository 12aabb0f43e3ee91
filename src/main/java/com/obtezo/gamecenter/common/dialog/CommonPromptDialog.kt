/*
 * Shows a prompt with an optional title and a required body, plus either a pair of buttons or one
 * single button. Builder stores the strings and flags in a Bundle under the companion keys and
 * attaches the callback. initIntent reads those values back into the fields before initView uses
 * them to set visibility, text and click handlers. Each button closes the dialog and then calls
 * its ButtonCallback method, and the dismiss listener reports closes through onDismiss3. The
 * callback is held only in the listener field and is not stored in the arguments.
 */
package com.obtezo.gamecenter.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.extension.isEmptyOrBlank
import com.obtezo.gamecenter.databinding.ZyLayoutDialogCommonPromptBinding

class CommonPromptDialog : BaseVBDialogFragment<ZyLayoutDialogCommonPromptBinding>() {
    /**
     * These default to "" and are replaced in initIntent, so a missing key leaves the empty string
     * in place.
     */
    private var title: String = ""
    private var content: String = ""
    private var leftBtnText: String = ""
    private var rightBtnText: String = ""
    private var singleBtnText: String = ""
    private var listener: ButtonCallback? = null
    private var cancelable: Boolean = true

    override fun initData() {

    }

    /**
     * Passes the cancelable argument (default true) to the base class.
     */
    override fun shouldCancel() = cancelable

    /**
     * Bundle.getString with a default also returns that default when the stored value is null.
     * Null strings from Builder therefore become "" here.
     */
    override fun initIntent(): Boolean {
        arguments?.let {
            title = it.getString(DIALOG_TITLE, "")
            content = it.getString(DIALOG_CONTENT, "")
            leftBtnText = it.getString(DIALOG_LEFT_BTN, "")
            rightBtnText = it.getString(DIALOG_RIGHT_BTN, "")
            singleBtnText = it.getString(DIALOG_SINGLE_BTN, "")
            cancelable = it.getBoolean(DIALOG_CANCELABLE, true)
            it.getBoolean(DIALOG_CANCEL_TOUCH_OUTSIDE, true)
        }
        // The call returns true only when the base check passes and the content has non-blank
        // text. For example, setContent(null) gives content "", so this returns false even with a
        // title set.
        return super.initIntent() && !content.isEmptyOrBlank()
    }

    override fun initView() {
        // Without a title the body is centred. With a title the body aligns to the start under it.
        if (title.isEmptyOrBlank()) {
            binding.dialogTitle.visibility = View.GONE
            binding.dialogContent.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            binding.dialogTitle.visibility = View.VISIBLE
            binding.dialogTitle.text = title
            binding.dialogContent.gravity = Gravity.START
        }

        if (content.isEmptyOrBlank()) {
            binding.dialogContent.visibility = View.GONE
        } else {
            binding.dialogContent.visibility = View.VISIBLE
            binding.dialogContent.text = content
        }

        // The single-button text chooses the layout. A blank value shows the left and right
        // buttons with the divider, while any non-blank value shows only the single button. For
        // example, "Cancel"/"OK" with no single text shows the pair.
        if (singleBtnText.isEmptyOrBlank()) {
            binding.dialogSingleBtn.visibility = View.GONE
            binding.dialogLeftBtn.visibility = View.VISIBLE
            binding.dialogRightBtn.visibility = View.VISIBLE
            binding.dialogBtnDivider.visibility = View.VISIBLE
            // A blank label leaves the text from the layout in place instead of clearing it.
            if (!leftBtnText.isEmptyOrBlank()) {
                binding.dialogLeftBtn.text = leftBtnText
            }
            if (!rightBtnText.isEmptyOrBlank()) {
                binding.dialogRightBtn.text = rightBtnText
            }
        } else {
            binding.dialogLeftBtn.visibility = View.GONE
            binding.dialogRightBtn.visibility = View.GONE
            binding.dialogBtnDivider.visibility = View.GONE
            binding.dialogSingleBtn.visibility = View.VISIBLE
            if (!singleBtnText.isEmptyOrBlank()) {
                binding.dialogSingleBtn.text = singleBtnText
            }
        }

        // dismiss() is called before the callback in each handler, so the callback runs after the
        // close has been requested.
        binding.dialogLeftBtn.debounceClick {
            dismiss()
            listener?.onLeftClick()
        }
        binding.dialogRightBtn.debounceClick {
            dismiss()
            listener?.onRightClick()
        }
        binding.dialogSingleBtn.debounceClick {
            dismiss()
            listener?.onSingleClick()
        }

        // This is wired through the base class's dismiss listener, apart from the button handlers.
        // One button press can therefore reach both onLeftClick and onDismiss3.
        setDismissListener(object : BaseVBDialogFragment.DismissListener {
            override fun onDismiss() {
                listener?.onDismiss3()
            }
        })
    }

    /**
     * Unset strings stay null, and initIntent turns them into "".
     */
    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var leftBtnText: String? = null
        private var rightBtnText: String? = null
        private var singleBtnText: String? = null
        private var cancelable: Boolean = true
        private var cancelTouchOutside: Boolean = true
        private var listener: ButtonCallback? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setContent(content: String?): Builder = apply { this.content = content }

        fun setLeftBtnText(leftBtnText: String?): Builder = apply { this.leftBtnText = leftBtnText }

        fun setRightBtnText(rightBtnText: String?): Builder = apply { this.rightBtnText = rightBtnText }

        fun setSingleBtnText(singleBtnText: String?): Builder =
            apply { this.singleBtnText = singleBtnText }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setCancelTouchOutside(cancelTouchOutside: Boolean): Builder =
            apply { this.cancelTouchOutside = cancelTouchOutside }

        fun setListener(listener: ButtonCallback?): Builder = apply { this.listener = listener }


        /**
         * Each call creates a new dialog. Several dialogs built from one Builder share the same
         * listener object.
         */
        fun build(): CommonPromptDialog {
            val dialog = CommonPromptDialog()
            dialog.arguments = Bundle().apply {
                putString(DIALOG_TITLE, title)
                putString(DIALOG_CONTENT, content)
                putString(DIALOG_LEFT_BTN, leftBtnText)
                putString(DIALOG_RIGHT_BTN, rightBtnText)
                putString(DIALOG_SINGLE_BTN, singleBtnText)
                putBoolean(DIALOG_CANCELABLE, cancelable)
                putBoolean(DIALOG_CANCEL_TOUCH_OUTSIDE, cancelTouchOutside)
            }
            dialog.withListener(listener)
            return dialog
        }
    }

    /**
     * Returns this so calls can be chained. Handlers read the listener field when clicked, so
     * replacing it before a click changes which callback runs.
     */
    fun withListener(listener: ButtonCallback?): CommonPromptDialog {
        this.listener = listener
        return this
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface ButtonCallback {
        fun onLeftClick() {}
        fun onRightClick() {}
        fun onSingleClick() {}
        fun onDismiss3() {}//当前弹框关闭时
    }

    /**
     * Builder.build writes these keys and initIntent reads them, so the two must use the same
     * constants.
     */
    companion object {
        const val DIALOG_TITLE = "dialog_title"
        const val DIALOG_CONTENT = "dialog_content"
        const val DIALOG_LEFT_BTN = "dialog_left_btn"
        const val DIALOG_RIGHT_BTN = "dialog_right_btn"
        const val DIALOG_SINGLE_BTN = "dialog_single_btn"
        const val DIALOG_CANCELABLE = "dialog_cancelable"
        const val DIALOG_CANCEL_TOUCH_OUTSIDE = "dialog_cancel_touch_outside"
    }
}
