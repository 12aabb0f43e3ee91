/*
 * Confirms an action on a download-management entry, showing a message passed in with cancel and
 * delete buttons. newInstance puts the message in the arguments and initIntent reads it back.
 * initView takes the activity-scoped MarketDownloadViewModel. On a debounced tap, it calls cancel
 * or delete on the current installState value and then dismisses.
 */
package com.obtezo.gamecenter.dialog

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.extension.isEmptyOrBlank
import com.obtezo.gamecenter.databinding.DialogAppInstallManageBinding
import com.obtezo.gamecenter.module.mine.download.MarketDownloadViewModel

//下载管理应用-卸载弹窗
class AppInstallManageDialogFragment : BaseVBDialogFragment<DialogAppInstallManageBinding>() {

    private var viewModel: MarketDownloadViewModel? = null
    private var content: String? = null

    companion object FACTORY {
        fun newInstance(dialogContent: String, appFlag: String): AppInstallManageDialogFragment {
            val fragment = AppInstallManageDialogFragment()
            val bundle = Bundle()
            bundle.putString("content", dialogContent)
            bundle.putString("flag", appFlag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        activity?.let {
            // Scoped to the activity, so the dialog gets the same ViewModel instance as the screen
            // that set installState.
            viewModel = ViewModelProvider(it).get(MarketDownloadViewModel::class.java)
        }
        binding.content.text = content
        binding.dialogAppInstallManageTvCancel.debounceClick {
            // If there is no ViewModel or installState holds no value, the tap only dismisses the
            // dialog.
            viewModel?.installState?.value?.cancel()
            dismiss()
        }
        binding.dialogAppInstallManageTvDelete.debounceClick {
            viewModel?.installState?.value?.delete()
            dismiss()
        }
    }

    override fun initIntent(): Boolean {
        val bundle = arguments
        bundle?.let {
            content = it.getString("content")
            it.getString("flag", "")
        }
        // The result depends only on content; the flag string is read but not kept.
        return !content.isEmptyOrBlank() && !content.isEmptyOrBlank()
    }

    override fun initData() {}

    interface ActionCallback {
        //取消
        fun cancel()
        //删除
        fun delete()
    }
}
