/*
 * Asks the user to confirm with a title, a message and two buttons. newInstance() puts the texts
 * in the fragment arguments and the two click listeners straight into fields. initContent() reads
 * the texts back, binds them and wires both buttons so that each calls its listener and then
 * dismisses.
 */
package com.evnotix.gamecenter.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.databinding.DialogConfirmCommomBinding
import com.evnotix.gamecenter.dialog.BaseDialogFragment

class ConfirmDialog : BaseDialogFragment() {

    companion object{
        fun newInstance(
            title: String,
            content: String,
            ok: String? = null,
            cancel: String? = null,
            okListener: View.OnClickListener? = null,
            cancelListener: View.OnClickListener? = null
        ): ConfirmDialog {
            val dialog = ConfirmDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            if(ok!=null)
            args.putString("ok", ok)
            if(cancel!=null)
            args.putString("cancel", cancel)
            dialog.arguments = args
            dialog.okListener = okListener
            // The listeners are held only in fields, not in the arguments, so a dialog recreated
            // from its arguments has none.
            dialog.cancelListener = cancelListener
            return dialog
        }
    }

    var title: String = ""
    var content: String = ""
    var okText: String? = null
    var cancelText: String? = null
    var okListener: View.OnClickListener?=null
    var cancelListener: View.OnClickListener?=null
    private val binding by binding<DialogConfirmCommomBinding>()


    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm_commom
    }

    override fun initListeners() {
    }

    override fun initContent() {
        val args = this.arguments
        title = args?.getString("title","")?:""
        content = args?.getString("content","")?:""
        okText = args?.getString("ok")
        cancelText = args?.getString("cancel")
        // An empty title or content dismisses the dialog at once, before any button is wired.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)){
            dismiss()
            return
        }
        binding.apply {
            setTitle(title)
            setContent(content)
            // Without an ok or cancel string, the binding's button text is left unset, so the
            // layout decides what shows.
            if(okText!=null)
            setConfirmText(okText)
            if(cancelText!=null)
            setCancelText(cancelText)
            confirmButton.setOnClickListener {
                // The listener gets a null view, so it must not rely on its argument.
                okListener?.onClick(null)
                dismiss()
            }
            cancelButton.setOnClickListener {
                cancelListener?.onClick(null)
                dismiss()
            }
        }
    }
}
