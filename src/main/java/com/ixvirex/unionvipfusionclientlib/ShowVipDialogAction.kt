/*
 * Builds a callback that takes the privacy-consent flag and shows the VIP dialog for vipPkg and
 * mealExpireName. With consent it first tries to start the external dialog activity. If consent is
 * false, or startActivity throws, it shows a local dialog instead. The type of Context decides
 * which local dialog is used.
 */
package com.ixvirex.unionvipfusionclientlib

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ixvirex.unionvipfusionclientlib.ui.AlertDialogFragment
import com.ixvirex.unionvipfusionclientlib.ui.VipDialog
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

internal fun showVipDialogAction(context: Context, vipPkg: String, mealExpireName: String): (Boolean) -> Unit =
    { isAgreePrivacy ->
        UnionVipHelper.logInfo("showVipDialog isAgreePrivacy=  $isAgreePrivacy")
        val handled = isAgreePrivacy && runCatching {
            context.startActivity(Intent("com.freeme.vip.DIALOG").apply {
                putExtra("vipDialogTypeExtra", 1)
                putExtra("vipPkg", vipPkg)
                putExtra("mealExpireName", mealExpireName)
            })
        }.onFailure { UnionVipHelper.logError("showVipDialog: err:$it") }.isSuccess
        UnionVipHelper.logInfo("showVipDialog handled=  $handled ")

        if (!handled) {
            // A FragmentActivity hosts an AlertDialogFragment through its supportFragmentManager,
            // and any other Context gets a plain VipDialog.
            if (context is FragmentActivity) {
                AlertDialogFragment.newInstance(vipPkg, mealExpireName)
                    .show(context.supportFragmentManager, "InvisibleFragment")
            } else {
                VipDialog.newInstance(context, vipPkg, mealExpireName).show()
            }
        }
    }
