/*
 * Dialog for deleting a single download entry. Factory.create stores the entry and two listeners
 * before the dialog is shown. initContent closes the dialog straight away when no entry was given.
 * initListeners binds the entry to the layout and wires sizeView and timeView. Each of those views
 * calls one stored listener with a null view and then dismisses the dialog.
 */
package com.evnotix.gamecenter.ui.download

import android.view.View
import common.app.core.download.model.DownloadEventInfo
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.databinding.DialogDeleteSingleDownloadItemBinding
import com.evnotix.gamecenter.dialog.BaseDialogFragment

class DeleteSingleDownloadItemDialog : BaseDialogFragment() {

    companion object Factory {
        fun create(
            downloadInfo: DownloadEventInfo?,
            onDeleteListener: View.OnClickListener?,
            onSizeClick: View.OnClickListener?
        ) = DeleteSingleDownloadItemDialog().apply {
            this.downloadInfo = downloadInfo
            this.onDeleteListener = onDeleteListener
            // The third argument is stored as onCancelListener, and a sizeView press invokes it.
            this.onCancelListener = onSizeClick
        }
    }


    var onDeleteListener: View.OnClickListener? = null

    private val binding by binding<DialogDeleteSingleDownloadItemBinding>()

    var downloadInfo: DownloadEventInfo? = null

    override fun getLayoutId(): Int = R.layout.dialog_delete_single_download_item

    override fun initContent() {
        // With no entry there is nothing to show or delete, so the dialog closes and returns
        // before any further content setup.
        if (downloadInfo == null) {
            dismiss()
            return
        }

    }

    override fun initListeners() {

        // Assigns the entry to the layout's item variable, so the generated binding fills the
        // views from it.
        binding.item = downloadInfo

        binding.sizeView.setOnClickListener {
            onCancelListener?.onClick(null)
            dismiss()
        }

        binding.timeView.setOnClickListener {
            onDeleteListener?.onClick(null)
            dismiss()
        }
    }

    var onCancelListener: View.OnClickListener? = null
}
