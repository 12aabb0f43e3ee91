/*
 * Shows a centred update prompt that back press and outside touch cannot close. It reads a
 * SelfUpdateBean from arguments and binds it to the layout. The action view starts
 * SelfUpdateService to download the update and then shows a toast. The dialog stays open when the
 * update is forced.
 */
package com.evnotix.gamecenter.selfupdate

import android.content.Intent
import android.view.Gravity
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.resp.SelfUpdateBean
import com.evnotix.gamecenter.databinding.DialogSelfUpdateHintBinding
import com.evnotix.gamecenter.dialog.BaseDialogFragment

class SelfUpdateDialog : BaseDialogFragment() {

    val binding by binding<DialogSelfUpdateHintBinding>()
    private var updateBean: SelfUpdateBean? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_self_update_hint
    }

    override fun initContent() {
    }

    override fun initListeners() {
        // The caller must put the bean under this key. Without it the dialog dismisses.
        updateBean = arguments?.getParcelable("self_update_bean")
        if (updateBean == null) {
            dismiss()
        }
        binding.selfUpdate = updateBean
        binding.cancelView.setOnClickListener {
            dismiss()
        }
        binding.actionView.setOnClickListener {
            if (context != null) {
                val service = Intent(context, SelfUpdateService::class.java)
                // The bean and a download opt are passed under the keys that SelfUpdateService
                // reads.
                service.putExtra("self_update_info", updateBean)
                service.putExtra("self_update_opt", "download")
                context?.startService(service)
            }
            ToastUtils.showToast(context, getString(R.string.Update_Services_Hint))
            updateBean?.let {
                // A forced update keeps the dialog up after the download starts, so it can only be
                // left through cancelView.
                if (!it.isForceSelfUpdate)
                    dismiss()
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
