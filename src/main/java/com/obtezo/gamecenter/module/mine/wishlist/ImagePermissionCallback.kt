/*
 * Opens the system image picker once storage permission is granted, and sends permanently denied
 * cases to the activity's settings dialog.
 */
package com.obtezo.gamecenter.module.mine.wishlist

import android.content.Intent
import app.permission2.PermissionListener

class ImagePermissionCallback(
    private val activity: AddWishListActivity,
    private val permissionList: List<String>
) : PermissionListener {
    @Suppress("DEPRECATION")
    override fun onGranted(permissions: MutableList<String>, immediate: Boolean) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        try {
            // Request code 0; AddWishListActivity.onActivityResult handles the result without
            // checking the code.
            activity.startActivityForResult(intent, 0)
        } catch (ignore: Throwable) {
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        if (never) {
            activity.showPermissionSettingDialog(permissionList)
        }
    }
}
