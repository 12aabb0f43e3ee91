/*
 * initView reads the optional app passed from the detail page and wires the buttons. commit builds
 * a FeedBackReq from the trimmed fields and hands it to the view model. The observer set in
 * initData shows a toast and closes the screen once the request succeeds.
 */
package com.evnotix.gamecenter.ui.setting

import androidx.activity.viewModels
import com.evnotix.gamecenter.R
import com.evnotix.gamecenter.base.BaseActivity
import com.evnotix.gamecenter.base.req.FeedBackReq
import com.evnotix.gamecenter.base.resp.DetailInfo
import com.evnotix.gamecenter.databinding.ActivityFeedbackBinding
import com.obtezo.gamecenter.utils.ToastUtils
import lib.app.core.net.RequestHub
import lib.app.core.net.callback.SuccessCallback

/**
 * 意见反馈：填写内容和联系方式后提交；从详情页打开时（APP_DETAIL_BEAN）一并带上该应用。
 */
class FeedbackActivity : BaseActivity() {

    private val binding by binding<ActivityFeedbackBinding>(R.layout.activity_feedback)
    private val viewModel by viewModels<FeedBackViewModel>()

    private var detailInfo: DetailInfo? = null

    override fun initView() {
        // This is null when the screen is not opened with an app; tvGame then keeps its layout
        // text and the request carries no app fields.
        detailInfo = intent.getParcelableExtra("APP_DETAIL_BEAN")
        binding.tvTitle.text = getString(R.string.kp_user_feedback)
        binding.ivBack.setOnClickListener { finish() }
        detailInfo?.let { binding.tvGame.text = it.apkName }
        binding.btnCommit.setOnClickListener { commit() }
    }

    override fun initData() {
        // finish is only called from this success callback.
        viewModel.getCommitResult().observe(this, RequestHub.createObserver(onSuccess = SuccessCallback<Any> {
            ToastUtils.showShortToast(getString(R.string.zy_feedback_success_info))
            finish()
        }))
    }

    private fun commit() {
        // Content made only of spaces counts as empty after trim.
        val content = binding.etContent.text.toString().trim()
        // 内容为空不提交
        if (content.isEmpty()) return
        val req = FeedBackReq()
        req.content = content
        req.name = binding.etQq.text.toString().trim()
        req.phone = binding.etPhone.text.toString().trim()
        detailInfo?.let {
            req.packageName = it.packageName
            req.apkName = it.apkName
            req.resType = it.resType
        }
        viewModel.commitFeedBack(req)
    }
}
