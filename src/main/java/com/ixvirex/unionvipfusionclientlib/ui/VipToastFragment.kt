/*
 * Shows a centered DialogFragment built from the vip_toast_dialog_fragment binding, whose only
 * wired button dismisses it. It carries no data and sends no request.
 */
package com.ixvirex.unionvipfusionclientlib.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvirex.unionvipfusionclientlib.databinding.VipToastDialogFragmentBinding

class VipToastFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, where its root becomes the fragment's view.
     */
    lateinit var mBinding: VipToastDialogFragmentBinding


    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }


    private fun setupWindow() {
        dialog!!.window!!.also { window ->
            window.attributes.also { lp ->
                lp.gravity = Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                with(window) {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    // Assigning lp back applies the centered, wrap-content size, and the
                    // transparent background above leaves only the layout's own views visible.
                    attributes = lp
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = VipToastDialogFragmentBinding.inflate(inflater, container, false)
        mBinding.vipCancleBtn.setOnClickListener(this::onCancelClick)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, when the dialog and its window already exist for setupWindow.
        setupWindow()
    }

    companion object {
    }
}
