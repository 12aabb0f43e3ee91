/*
 * Contact screen with two tap targets: one opens a QQ chat with the account from a string
 * resource, the other opens the phone dialer with the number from R.string.zy_tel.
 */
package com.obtezo.gamecenter.module.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.databinding.ActivityContactUsBinding
import com.obtezo.gamecenter.utils.AppStatusUtils
import com.evnotix.gamecenter.R

class ContactUsActivity : BaseTitleVBActivity<ActivityContactUsBinding>() {

    override fun getActivityTitle(): String =
            getString(R.string.zy_contact_us)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off padding clipping lets the container's children draw into its padding area.
        binding.clContainer.clipToPadding = false
        // The chat target comes from the resource, so changing the contact only needs a resource
        // edit.
        binding.zyQQ.setOnClickListener {
            AppStatusUtils.openQqChat(this, getString(R.string._2851137759))
        }
        binding.zyServiceTel.setOnClickListener {
            AppStatusUtils.dialPhone(this, getString(R.string.zy_tel))
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting this from a non-activity context.
         */
        fun start(context: Context) {
            val intent = Intent(context, ContactUsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
