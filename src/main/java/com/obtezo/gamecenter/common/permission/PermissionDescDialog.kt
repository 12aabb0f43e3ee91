/*
 * Shows a permission explanation tip with an icon, a title and a description, all given as
 * resource ids. `newInstance` packs the ids into the fragment arguments, and `onCreate` reads them
 * back into fields. The inner `DescContentDialog` reads those fields directly when it binds its
 * views. The tip is full-width, top-aligned and drawn without background dimming. `replaceAndShow`
 * dismisses any `DialogFragment` already registered under the same tag, then adds this one through
 * a state-loss-tolerant transaction. When any id is not positive, `onCreate` dismisses the
 * fragment.
 */
package com.obtezo.gamecenter.common.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evnotix.gamecenter.R

class PermissionDescDialog : DialogFragment() {


    /**
     * Each id starts at -1, so an argument that is absent fails the positive-id checks in
     * `onCreate` and `bindData`.
     */
    private var iconResId: Int = -1
    private var titleResId: Int = -1
    private var descResId: Int = -1

    /** 是否展示了弹窗 */
    fun isDialogShowing(): Boolean {
        // `dialog` is null until `onCreateDialog` has run, so a fragment that was never shown
        // reports false.
        return dialog != null && dialog!!.isShowing
    }

    /**
     * 移除已有引导弹窗，并展示自身
     * @param activity
     */
    fun replaceAndShow(activity: FragmentActivity, tag: String) {
        val fragmentManager = activity.supportFragmentManager
        val existingDialogFragment = fragmentManager.findFragmentByTag(tag)
        // Only a `DialogFragment` found under this tag is dismissed; a fragment of another type
        // under the same tag is left in place.
        if (existingDialogFragment != null && existingDialogFragment is DialogFragment) {
            existingDialogFragment.dismiss()
        }
        // This calls the overridden `show` below, so the add is committed allowing state loss.
        show(fragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            iconResId = getInt(PERMISSION_ICON_RES_ID, -1)
            titleResId = getInt(PERMISSION_TITLE_RES_ID, -1)
            descResId = getInt(PERMISSION_DESCRIPTION_RES_ID, -1)
        }
        // 参数不合法时，不进行显示
        if (iconResId <= 0 || titleResId <= 0 || descResId <= 0) {
            // A zero passed to `newInstance` is treated like a missing argument: for example,
            // `descriptionResId = 0` leaves `descResId` at 0 and ends here.
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inner dialog reads `iconResId`, `titleResId` and `descResId` from this fragment;
        // `onCreate` fills them before `onCreateDialog` is called.
        return DescContentDialog(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // A dim amount of 0 keeps the screen behind the tip undarkened; the size mirrors what the
        // inner dialog sets on its own window.
        dialog?.window?.attributes?.apply {
            dimAmount = 0f
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Commits with `commitAllowingStateLoss` rather than `commit`, so showing after the activity
     * has saved its state does not throw.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.beginTransaction().apply {
            add(this@PermissionDescDialog, tag)
            commitAllowingStateLoss()
        }
    }


    companion object Factory {

        private const val PERMISSION_ICON_RES_ID: String = "permission_icon_res_id"
        private const val PERMISSION_TITLE_RES_ID: String = "permission_title_res_id"
        private const val PERMISSION_DESCRIPTION_RES_ID: String = "permission_desc_res_id"

        /**
         * Every id must be positive for the tip to stay visible; `onCreate` dismisses otherwise.
         */
        fun newInstance(
            @DrawableRes iconResId: Int,
            @StringRes titleResId: Int,
            @StringRes descriptionResId: Int,
        ) = PermissionDescDialog().apply {
            arguments = Bundle().apply {
                putInt(PERMISSION_ICON_RES_ID, iconResId)
                putInt(PERMISSION_TITLE_RES_ID, titleResId)
                putInt(PERMISSION_DESCRIPTION_RES_ID, descriptionResId)
            }
        }

    }

    /**
     * This is an inner class so it can read the outer fragment's resource ids without passing them
     * in.
     */
    private inner class DescContentDialog(
        context: Context
    ) : Dialog(context, R.style.zyPermissionDescDialogStyle) {

        private var iconView: ImageView? = null
        private var titleView: TextView? = null
        private var contentView: TextView? = null

        override fun onStart() {
            super.onStart()
            window?.attributes?.apply {
                dimAmount = 0f
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.zy_layout_dialog_permission_desc_tip)
            initViews()
            bindData()
        }

        /**
         * `window!!` assumes the dialog already has a window. Assigning `attributes` back to
         * itself pushes the changed width, height and `TOP` gravity to the window.
         */
        private fun initViews() {
            iconView = findViewById(R.id.iv_icon)
            titleView = findViewById(R.id.tv_title)
            contentView = findViewById(R.id.tv_content)
            window!!.apply {
                attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.TOP
                }
                attributes = attributes
            }
        }

        /**
         * Each id is checked separately, so a non-positive id leaves that view with its layout
         * default instead of calling `setImageResource` or `setText` with an invalid resource.
         */
        private fun bindData() {
            if (iconResId > 0) {
                iconView?.setImageResource(iconResId)
            }
            if (titleResId > 0) {
                titleView?.setText(titleResId)
            }
            if (descResId > 0) {
                contentView?.setText(descResId)
            }
        }
    }

}
