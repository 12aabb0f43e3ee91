/*
 * Shows a centered confirm-or-cancel dialog as a DialogFragment whose confirm button sends a login
 * request built from vipPkg and mealExpireName. newInstance sets both fields, onCreate restores
 * them after recreation, and onSaveInstanceState writes them out under the same keys. The view
 * comes from the generated binding in onCreateView, and the window is sized and placed in
 * onViewCreated, once the dialog exists. Cancel only dismisses, while confirm dismisses and then
 * calls CommunicationManager.instance.login.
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
import com.ixvirex.unionvipfusionclientlib.databinding.VipDialogFragmentBinding

class AlertDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var mBinding: VipDialogFragmentBinding

    /**
     * These are plain fields, not fragment arguments. They are kept in the saved instance state, so
     * a fragment the system recreates gets both back.
     */
    var vipPkg: String = ""
    var mealExpireName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // The current value is the default, so a bundle without the key leaves the field
            // unchanged.
            vipPkg = it.getString("vipPkg", vipPkg)
            mealExpireName = it.getString("mealExpireName", mealExpireName)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("vipPkg", vipPkg)
        outState.putString("mealExpireName", mealExpireName)
    }

    /**
     * The unused view parameter lets this method stand in as a View.OnClickListener through the
     * method reference.
     */
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        dismissAllowingStateLoss()
        // Passes true for the first two request arguments and the fields as they are at click
        // time.
        CommunicationManager.instance.login(LoginRequest(true, true, vipPkg, mealExpireName))
    }

    private fun setupWindow() {
        dialog!!.window!!.let { window ->
            val lp = window.attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes = lp
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = VipDialogFragmentBinding.inflate(inflater, container, false)
        mBinding.vipCancleBtn.setOnClickListener(this::onCancelClick)
        mBinding.vipOkBtn.setOnClickListener(this::onConfirmClick)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow()
    }

    companion object {
        fun newInstance(vipPkg: String, mealExpireName: String): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            fragment.vipPkg = vipPkg
            fragment.mealExpireName = mealExpireName
            return fragment
        }
    }
}
