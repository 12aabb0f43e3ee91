/*
 * Confirmation dialog for removing every download item, built through Factory.create, which stores
 * two optional click listeners as properties before the dialog is shown. Each of the two buttons
 * forwards its press to one stored listener, passing a null view, and then dismisses the dialog.
 */
package com.evnotix.gamecenter.ui.download

import android.view.View
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.databinding.DialogDeleteAllDownloadItemBinding
import com.evnotix.gamecenter.dialog.BaseDialogFragment

class DeleteAllDownloadItemDialog : BaseDialogFragment() {

    companion object Factory {
        /**
         * Both listeners may be null. A button press then only dismisses the dialog, because the
         * calls use safe-call.
         */
        fun create(onCancelListener: View.OnClickListener?, onConfirmListener: View.OnClickListener?) = DeleteAllDownloadItemDialog().apply {
            this.onCancelListener = onCancelListener
            this.onConfirmListener = onConfirmListener
        }
    }


    var onConfirmListener: View.OnClickListener? = null

    private val binding by binding<DialogDeleteAllDownloadItemBinding>()

    override fun getLayoutId(): Int = R.layout.dialog_delete_all_download_item

    override fun initContent() {
        val view = binding
        binding.cancelView.setOnClickListener {
            onConfirmListener?.onClick(null)
            dismiss()
        }
        binding.confirmView.setOnClickListener {
            onCancelListener?.onClick(null)
            dismiss()
        }
    }

    override fun initListeners() {

    }

    var onCancelListener: View.OnClickListener? = null
}
