/*
 * Dialog-styled portrait activity that tells the user how many downloads are paused and lets them
 * either dismiss it or resume all download tasks. The count comes from the DOWNLOADING_NUMBER
 * intent extra read in initView and is shown by initData, so initData expects initView to have run
 * first.
 */
package com.obtezo.gamecenter.module.main

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.databinding.DialogMobileDownloadTipBinding
import com.obtezo.gamecenter.utils.DensityUtils
import com.evnotix.gamecenter.R
import app.download3.DownloadServiceLauncher

/**
 *  移动网络下载提示页
 */
class MobileDownloadTipActivity : BaseTitleVBActivity<DialogMobileDownloadTipBinding>() {

    var downloadingNumber = 0

    override fun initTheme() {
        setTheme(R.style.zy_base_fragment_dialog_style)
        requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun getTopBarStyle(): TitleStyle {
        return TitleStyle.TITLE_STYLE_NONE
    }

    override fun initView() {
        super.initView()
        // A missing extra yields 0, which is then shown as the paused count.
        downloadingNumber = intent.getIntExtra("DOWNLOADING_NUMBER", 0)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        val decorView = window.decorView
        // Leaves 16dp on each side and 40dp below the dialog content inside the full-screen
        // window.
        decorView.setPadding(DensityUtils.dpToPx(this,16f),0, DensityUtils.dpToPx(this,16f), DensityUtils.dpToPx(this,40f))
        binding.dialogTvCancel.debounceClick{ finish() }
        binding.dialogTvDownloadContinue.debounceClick{
            finish()
            DownloadServiceLauncher.resumeAllTasks(this)
        }
    }

    override fun initData() {
        binding.tvTitle.text = getString(R.string.install_paused_number, downloadingNumber)
    }

}
