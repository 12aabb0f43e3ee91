/*
 * DialogFragment counterpart of VipExpirationDialog. It inflates the
 * vip_expiration_dialog_fragment binding, hooks cancel to dismiss and confirm to dismiss plus a
 * login request, then places the window in onViewCreated. There is no factory, so callers assign
 * vipPkg and mealExpireName after construction.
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
import com.ixvirex.unionvipfusionclientlib.databinding.VipExpirationDialogFragmentBinding

class VipExpirationDialogFragment : DialogFragment() {
    lateinit var mBinding: VipExpirationDialogFragmentBinding

    /**
     * This class does not save these fields, so a fragment the system recreates sends empty
     * strings.
     */
    var vipPkg: String = ""
    var mealExpireName: String = ""

    private fun onCancelClick(view: View) {
        // Unlike dismiss, this does not throw when the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        dismissAllowingStateLoss()
        CommunicationManager.instance.login(LoginRequest(true, true, vipPkg, mealExpireName))
    }

    private fun setupWindow() {
        dialog!!.window!!.also { window ->
            window.attributes.also { lp ->
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                with(window) {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    // Writing the attributes back is what applies the changes made to lp.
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
        mBinding = VipExpirationDialogFragmentBinding.inflate(inflater, container, false)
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
