/*
 * Shows the vip_expiration_dialog_fragment layout with cancel and confirm buttons. Cancel only
 * dismisses, while confirm dismisses and then sends a login request carrying the two fields. The
 * fields may be assigned at any time before the confirm click, since they are read only then.
 */
package com.ixvirex.unionvipfusionclientlib.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.R
import com.ixvirex.unionvipfusionclientlib.data.LoginRequest

/**
 * Bottom-anchored prompt. Both fields start as null, which goes to the login request as an empty string.
 */
class VipExpirationDialog(context: Context) : Dialog(context) {
    var vipPkg: String? = null
    var mealExpireName: String? = null

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // The first two request flags keep their defaults.
        CommunicationManager.instance.login(LoginRequest(vipPkg = vipPkg.orEmpty(), mealExpireName = mealExpireName.orEmpty()))
    }

    private fun setupWindow() {
        window?.also { window ->
            window.attributes.also { lp ->
                lp.gravity = Gravity.BOTTOM
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                with(window) {
                    // A transparent window background hides the default dialog frame, so only the
                    // layout's own views are visible.
                    setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vip_expiration_dialog_fragment)
        setupWindow()
        // The cancel view is looked up as a plain View because only setOnClickListener is needed;
        // both ids must exist in this layout.
        findViewById<View>(R.id.vip_cancle_btn).setOnClickListener(this::onCancelClick)
        findViewById<TextView>(R.id.vip_ok_btn).setOnClickListener(this::onConfirmClick)
    }

    companion object {
    }
}
