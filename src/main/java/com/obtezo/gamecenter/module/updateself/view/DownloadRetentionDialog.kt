/*
 * Bottom-anchored dialog that asks the user whether to keep a download. Each button dismisses the
 * dialog first and then reports the choice through the Cancellable given to setListener:
 * cancelText calls cancel() and confirmText calls onComplete(). Touching outside and back-cancel
 * are disabled, so only these two buttons close it.
 */
package com.obtezo.gamecenter.module.updateself.view

import android.view.Gravity
import app.callback2.Cancellable
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.databinding.ZyDownloadRetentionDialogBinding

/**
 * 下载挽留弹窗
 */
class DownloadRetentionDialog : BaseVBDialogFragment<ZyDownloadRetentionDialogBinding>() {
    
    private var listener: Cancellable? = null
    
    override fun initView() {
        // 设置按钮点击事件
        binding.apply {
            cancelText.setOnClickListener {
                dismiss()
                listener?.cancel()
            }
            
            confirmText.setOnClickListener {
                dismiss()
                listener?.onComplete()
            }
        }
    }
    
    override fun initData() {
    }
    
    override fun isCanceledOnTouchOutside(): Boolean = false
    
    override fun shouldCancel(): Boolean = false
    
    override fun getGravity(): Int = Gravity.BOTTOM
    
    fun setListener(listener: Cancellable?) {
        this.listener = listener
    }
}
