/*
 * Fragment version of the dialog callback. With consent it starts the external dialog activity
 * from the fragment. When consent is false or startActivity throws, it shows an
 * AlertDialogFragment instead.
 */
package com.ixvirex.unionvipfusionclientlib

import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixvirex.unionvipfusionclientlib.ui.AlertDialogFragment
import com.ixvirex.unionvipfusionclientlib.util.UnionVipHelper

internal fun showVipDialogFragmentAction(
    vipPkg: String,
    mealExpireName: String,
    fragment: Fragment,
): (Boolean) -> Unit =
    { isAgreePrivacy ->
        UnionVipHelper.logError("showVipDialog: isAgreePrivacy:$isAgreePrivacy")
        val handled = isAgreePrivacy && runCatching {
            fragment.startActivity(Intent("com.freeme.vip.DIALOG").apply {
                putExtra("vipDialogTypeExtra", 1)
                putExtra("vipPkg", vipPkg)
                putExtra("mealExpireName", mealExpireName)
            })
        }.onFailure {
            UnionVipHelper.logError("showVipDialog: 2 err:$it")
        }.isSuccess
        UnionVipHelper.logError("showVipDialog: handled:$handled")
        if (!handled) {
            // Using childFragmentManager ties the dialog to this fragment rather than to its
            // activity.
            AlertDialogFragment.newInstance(vipPkg, mealExpireName)
                .show(fragment.childFragmentManager, "InvisibleFragment")
        }
    }
