/*
 * A bottom-anchored dialog fragment that is shown only when the device clock and a network-fetched
 * time differ by more than one day. setData stores the callback and launches a coroutine on the
 * main dispatcher that reads the network time on the IO dispatcher. On a mismatch it calls the
 * callback's show() and then shows itself through showByTag. Tapping the exit text calls the
 * callback's onConfirm, and outside touches and cancel are both turned off.
 */
package com.obtezo.gamecenter.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.ZyDialogTimeMismatchingBinding
import com.obtezo.gamecenter.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import callback.TimeMismatchCallback

class TimeMismatchDialog : BaseVBDialogFragment<ZyDialogTimeMismatchingBinding>() {
    private var listener: TimeMismatchCallback? = null

    private fun onCloseClick(view: View) {
        listener?.onConfirm()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun shouldCancel(): Boolean = false

    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    override fun initView() {
        // onCloseClick only forwards to the listener's onConfirm and does not dismiss the dialog
        // itself.
        binding.exitText.setOnClickListener(this::onCloseClick)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    fun setData(context: Context, timeMismatchingDialogListener: TimeMismatchCallback) {
        listener = timeMismatchingDialogListener
        GlobalScope.launch(Dispatchers.Main) {
            var networkTime = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                networkTime = AppUtils.getNetworkTime()
            }
            // Show the dialog when the device clock differs by more than one day
            if (abs(networkTime - System.currentTimeMillis()) > 24 * 60 * 60 * 1000) {
                timeMismatchingDialogListener.show()
                // The context must be a FragmentActivity, or this cast throws ClassCastException.
                showByTag(context as FragmentActivity)
            }
        }
    }
}
