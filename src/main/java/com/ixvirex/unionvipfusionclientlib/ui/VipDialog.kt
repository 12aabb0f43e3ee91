/*
 * Plain Dialog version of the centered prompt. It shows the vip_dialog_fragment layout, the same
 * one AlertDialogFragment inflates through its binding, and wires the same two buttons. The fields
 * are set by newInstance or directly, and they are read only when confirm is clicked, so changes
 * made after show still reach the request.
 */
package com.ixvirex.unionvipfusionclientlib.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvirex.unionvipfusionclientlib.CommunicationManager
import com.ixvirex.unionvipfusionclientlib.R
import com.ixvirex.unionvipfusionclientlib.data.LoginRequest
import android.app.Dialog

/**
 * A theme of 0 makes Dialog fall back to the context's default dialog theme.
 */
class VipDialog(context: Context, theme: Int = 0) : Dialog(context, theme) {
    var vipPkg: String = ""
    var mealExpireName: String = ""

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        CommunicationManager.instance.login(LoginRequest(true, true, vipPkg, mealExpireName))
    }

    private fun setupWindow() {
        window?.also { window ->
            window.attributes.also { lp ->
                lp.gravity = Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

                with(window) {
                    setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before the findViewById calls below, and if either id is missing
        // from this layout the setOnClickListener call throws.
        setContentView(R.layout.vip_dialog_fragment)
        setupWindow()
        findViewById<TextView>(R.id.vip_cancle_btn).setOnClickListener(this::onCancelClick)
        findViewById<TextView>(R.id.vip_ok_btn).setOnClickListener(this::onConfirmClick)
    }

    companion object {
        fun newInstance(context: Context, vipPkg: String, mealExpireName: String): VipDialog {
            return VipDialog(context).apply {
                this.vipPkg = vipPkg
                this.mealExpireName = mealExpireName
            }
        }
    }
}
