/*
 * Fragment form of VipFreeDialog's prompt, built on the vip_free_dialog_fragment binding.
 * onCreateView inflates it and attaches both click listeners, and onViewCreated places the window
 * after the dialog has been created. Confirm dismisses and calls login with true, true and the two
 * fields.
 */
package com.ixvirex.unionvipfusionclientlib.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.data.LoginRequest
import com.ixvirex.unionvipfusionclientlib.databinding.VipFreeDialogFragmentBinding

class VipFreeDialogFragment : DialogFragment() {
    lateinit var mBinding: VipFreeDialogFragmentBinding

    /**
     * These fields are not saved in instance state, so a fragment the system recreates sends empty
     * strings.
     */
    var vipPkg: String = ""
    var mealExpireName: String = ""

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        dismissAllowingStateLoss()
        CommunicationManager.instance.login(LoginRequest(true, true, vipPkg, mealExpireName))
    }

    private fun setupWindow() {
        // Both !! throw if the fragment has no dialog, for example when it is shown as a plain
        // embedded fragment rather than as a dialog.
        dialog!!.window!!.also { window ->
            window.attributes.also { lp ->
                lp.gravity = Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                with(window) {
                    setBackgroundDrawableResource(android.R.color.transparent)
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
        mBinding = VipFreeDialogFragmentBinding.inflate(inflater, container, false)

        mBinding.vipCancleBtn.setOnClickListener(this::onCancelClick)
        mBinding.vipOkBtn.setOnClickListener(this::onConfirmClick)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
    }

    companion object {
    }
}
