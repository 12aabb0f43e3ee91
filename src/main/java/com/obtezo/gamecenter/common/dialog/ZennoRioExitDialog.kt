/*
 * A centred exit dialog showing an app icon and name, an optional title and two buttons. The
 * Builder packs plain values into the fragment's arguments Bundle. initIntent reads them back and
 * rejects the dialog when appName is empty, and initView then fills the views and wires the
 * clicks. The listener travels separately, through setListener, and is not part of the Bundle.
 * Each button dismisses the dialog before it notifies the listener, and the base class's dismiss
 * callback is forwarded as onDismiss2.
 */
package com.obtezo.gamecenter.common.dialog

import android.text.TextUtils
import android.os.Bundle
import android.view.Gravity
import android.view.View

import app.image.ImageLoader

import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.databinding.DialogZennoRioExitBinding
import com.evnotix.gamecenter.R

class ZennoRioExitDialog : BaseVBDialogFragment<DialogZennoRioExitBinding>() {
    /**
     * Set only through setListener, which Builder.build also calls. Every callback site
     * null-checks it.
     */
    private var listener: ExitListener? = null
    private var title: String = ""
    private var appName: String = ""
    private var leftButtonText: String = ""
    private var rightButtonText: String = ""
    private var appIcon: String = ""
    /**
     * Read from the arguments and returned by shouldCancel.
     */
    private var cancelable = true

    /**
     * getString with a default returns "" both when a key is absent and when the Builder stored
     * null for it. Fields left unset in the Builder therefore arrive here as empty strings.
     */
    override fun initIntent(): Boolean {
        arguments?.let {
            title = it.getString("dialog_title", "")
            appName = it.getString("appName", "")
            leftButtonText = it.getString("dialog_left_btn", "")
            rightButtonText = it.getString("dialog_right_btn", "")
            appIcon = it.getString("appIcon", "")
            cancelable = it.getBoolean("dialog_cancelable", true)
            it.getBoolean("dialog_cancel_touch_outside", false)
        }

        // Both the base check and a non-empty appName must pass. For example, a Builder that never
        // called setAppName stores null, which becomes "" here, and the result is false.
        return super.initIntent() && !TextUtils.isEmpty(appName)
    }

    /**
     * Title and app name are made visible only when non-empty. Otherwise they keep the visibility
     * set in the layout.
     */
    override fun initView() {
        if (!TextUtils.isEmpty(title)) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = title
        }

        if (!TextUtils.isEmpty(appName)) {
            binding.appNameText.visibility = View.VISIBLE
            binding.appNameText.text = appName
        }

        if (!TextUtils.isEmpty(appIcon)) {
            // The icon is loaded only when its string is non-empty, with the app-icon placeholder
            // drawable passed along to the loader.
            ImageLoader.getInstance().loadImage(
                context, binding.icon, appIcon,
                0, 0, 12, R.drawable.shape_placeholder_app_icon
            )
        }

        // Switches the layout to two-button mode: the single button is hidden and both side
        // buttons and their divider are shown.
        binding.singleButton.visibility = View.GONE
        binding.dialogLeftBtn.visibility = View.VISIBLE
        binding.dialogRightBtn.visibility = View.VISIBLE
        binding.buttonDivider.visibility = View.VISIBLE
        // Empty button texts leave the labels defined in the layout.
        if (!TextUtils.isEmpty(leftButtonText)) {
            binding.dialogLeftBtn.text = leftButtonText
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            binding.dialogRightBtn.text = rightButtonText
        }

        // The close icon only dismisses the dialog; it calls neither onLeftClick nor onRightClick.
        binding.ivClose.debounceClick {
            dismiss()
        }

        // dismiss runs first, then the listener. The listener is read at click time, so a later
        // setListener call takes effect.
        binding.dialogLeftBtn.debounceClick {
            dismiss()
            listener?.onLeftClick()
        }

        binding.dialogRightBtn.debounceClick {
            dismiss()
            listener?.onRightClick()
        }

        // Hands the base class's dismiss callback on to the listener as onDismiss2.
        setDismissListener(object : BaseVBDialogFragment.DismissListener {
            override fun onDismiss() {
                listener?.onDismiss2()
            }
        })
    }

    override fun initData() {
        // 数据已在 initIntent 中处理
    }

    override fun shouldCancel(): Boolean = cancelable

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Returns this so the call can be chained, as Builder.build does.
     */
    fun setListener(listener: ExitListener?): ZennoRioExitDialog {
        this.listener = listener
        return this
    }

    interface ExitListener {
        fun onDismiss2()
        fun onRightClick()
        fun onLeftClick()
    }

    // 建造者模式
    class Builder {
        /**
         * The fields are nullable, and build writes them into the Bundle unchanged; nulls become
         * "" when initIntent reads them.
         */
        private var title: String? = null
        private var appName: String? = null
        private var leftButtonText: String? = null
        private var rightButtonText: String? = null
        private var cancelTouchOutside = true
        private var cancelable = true
        private var appIcon: String? = null
        private var listener: ExitListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setAppName(appName: String?): Builder {
            this.appName = appName
            return this
        }

        fun setLeftButtonText(leftButtonText: String?): Builder {
            this.leftButtonText = leftButtonText
            return this
        }

        fun setRightButtonText(rightButtonText: String?): Builder {
            this.rightButtonText = rightButtonText
            return this
        }

        fun setCancelTouchOutside(cancelTouchOutside: Boolean): Builder {
            this.cancelTouchOutside = cancelTouchOutside
            return this
        }

        fun setAppIcon(appIcon: String?): Builder {
            this.appIcon = appIcon
            return this
        }

        fun setListener(listener: ExitListener?): Builder {
            this.listener = listener
            return this
        }

        /**
         * Creates a new dialog on each call. The Bundle keys written here must match the keys that
         * initIntent reads back.
         */
        fun build(): ZennoRioExitDialog {
            val dialog = ZennoRioExitDialog()
            val arguments = Bundle()

            arguments.putString("dialog_title", title)
            arguments.putString("appName", appName)
            arguments.putString("dialog_left_btn", leftButtonText)
            arguments.putString("dialog_right_btn", rightButtonText)
            arguments.putString("appIcon", appIcon)
            arguments.putBoolean("dialog_cancelable", cancelable)
            arguments.putBoolean("dialog_cancel_touch_outside", cancelTouchOutside)

            dialog.arguments = arguments
            dialog.setListener(listener)

            return dialog
        }
    }
}
