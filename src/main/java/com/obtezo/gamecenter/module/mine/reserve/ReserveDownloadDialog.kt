/*
 * Bottom-anchored dialog that either dismisses itself or opens MyReserveActivity from its host
 * activity. It is cancelable by a tap outside.
 */
package com.obtezo.gamecenter.module.mine.reserve

import android.content.Intent
import android.view.Gravity
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.DialogReserveDownloadBinding

class ReserveDownloadDialog : BaseVBDialogFragment<DialogReserveDownloadBinding>() {

    override fun initView() {
        binding.imgCancel.setOnClickListener { dismiss() }
        binding.tvUpdateNow.setOnClickListener {
            activity?.let {
                // Starts the activity only when the host activity is still alive; otherwise the
                // tap does nothing.
                if (!it.isFinishing && !it.isDestroyed) {
                    startActivity(Intent(it, MyReserveActivity::class.java))
                }
            }
        }
    }

    override fun initData() {

    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM
}
