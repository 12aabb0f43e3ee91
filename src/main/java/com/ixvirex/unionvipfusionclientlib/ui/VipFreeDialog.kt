/*
 * Centered Dialog for the vip_free_dialog_fragment layout with cancel and confirm buttons. Cancel
 * only dismisses, while confirm dismisses and sends a login request, turning a null vipPkg or
 * mealExpireName into an empty string.
 */
package com.ixvirex.unionvipfusionclientlib.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.R
import com.ixvirex.unionvipfusionclientlib.data.LoginRequest

class VipFreeDialog protected constructor() : Dialog(null) {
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
        // The window is read with a safe call, so nothing is changed when the dialog has no
        // window.
        window?.also { window ->
            window.attributes.also { lp ->
                lp.gravity = Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                with(window) {
                    // The transparent background hides the default dialog frame, so only the
                    // layout's views show.
                    setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the findViewById calls below, and a missing id makes
        // setOnClickListener throw.
        setContentView(R.layout.vip_free_dialog_fragment)
        setupWindow()
        findViewById<View>(R.id.vip_cancle_btn).setOnClickListener(this::onCancelClick)
        findViewById<TextView>(R.id.vip_ok_btn).setOnClickListener(this::onConfirmClick)
    }

    companion object {
    }
}
