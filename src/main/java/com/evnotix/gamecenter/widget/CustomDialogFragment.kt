/*
 * Builds an AlertDialog from fields the caller sets before showing the fragment. onCreateDialog()
 * reads those fields once: the title, then one body chosen as view, else message, else items, then
 * the two buttons, the outside-touch rule, the dismiss listener and an optional transparent
 * background. Fields changed after the dialog exists do not reach it.
 */
package com.evnotix.gamecenter.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class CustomDialogFragment : DialogFragment(){

    @JvmField
    var context: Context? = null
    var title: CharSequence? = null
    var message: CharSequence? = null
    var items: Array<CharSequence>? = null
    /**
     * Chooses between a single-choice list with this index preselected, when 0 or more, and a
     * plain item list, when negative.
     */
    private var checkedItem: Int = -1
    var positiveText: CharSequence? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeText: CharSequence? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    @JvmField
    var view: View? = null
    private var cancelOnTouchOutside: Boolean = true
    private var itemListener: DialogInterface.OnClickListener? = null
    private var dismissListener:DialogInterface.OnDismissListener?=null
    /**
     * Only whether this is null matters; any value gives the window a transparent background.
     */
    private var transparentWindow:Int?=null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        // Only one body is used: a custom view wins over a message, and a message over items, so
        // with view and items both set the items are not shown.
        if (view != null) {
            builder.setView(view)
        } else if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        } else if (items != null) {
            if (checkedItem >= 0) {
                builder.setSingleChoiceItems(items, checkedItem, itemListener)
            } else {
                builder.setItems(items, itemListener)
            }
        }
        // Each button appears only when its text is non-null; an empty string still adds the
        // button.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener)
        }
        // Back press cannot cancel the dialog, while outside touches still can unless
        // cancelOnTouchOutside is false; it defaults to true.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        if(dismissListener!=null) {
            dialog.setOnDismissListener(dismissListener!!)
        }
        transparentWindow?.let {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }


    fun setMNegativeButtonListener(listener: DialogInterface.OnClickListener?) {
        this.negativeListener = listener
    }

    /**
     * 设置Item Button的点击事件
     */
    fun setMOnClickListener(listener: DialogInterface.OnClickListener?) {
        this.itemListener = listener
    }

    /**
     * 设置dialog消失的回调
     * @param listener
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.dismissListener = listener
    }

}
