/*
 * Lets the user reset the teen-mode password by answering a security question fetched from the
 * server. initData attaches two LiveData observers to a locally built view model and requests the
 * question. A failed request, an API error or a blank question switches to the retry view, and
 * tapping retry asks again. Once the question shows, edits to either input recompute whether
 * submit is enabled. Submitting sends the displayed question, the answer and the MD5 of the new
 * password; success toasts and finishes, while failures show an inline message and re-enable
 * submit.
 */
package com.obtezo.gamecenter.module.teenmode

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.obtezo.gamecenter.base.activity.BaseTitleVBActivity
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.databinding.ZyTeenModePasswordResetActivityBinding
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.listener.ApiException
import com.obtezo.gamecenter.network.request.GetTeenModeQuestionReq
import com.obtezo.gamecenter.network.request.ResetTeenModePasswordReq
import com.obtezo.gamecenter.network.response.GetTeenModeQuestionResp
import com.obtezo.gamecenter.network.response.ResetTeenModePasswordResp
import com.obtezo.gamecenter.utils.KeyboardUtils
import com.obtezo.gamecenter.utils.Md5Utils
import com.obtezo.gamecenter.utils.ToastUtils
import com.evnotix.gamecenter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <pre>
 * 描述: 重置密码页
 * </pre>
 */
class TeenModePasswordResetActivity :
    BaseTitleVBActivity<ZyTeenModePasswordResetActivityBinding>() {

    private val mTeenModeViewModel: TeenModeViewModel by lazy { TeenModeViewModel() }
    /**
     * Handle of the delayed keyboard coroutine; each successful question load overwrites it with a
     * new job.
     */
    var keyBoardShowJob: Job? = null

    override fun getActivityTitle() = getString(R.string.zy_teen_mode_password_forget)

    override fun supportLoadAndRetry() = true

    override fun initData() {
        super.initData()
        // Both observers use this activity as lifecycle owner, and the reset observer is
        // registered in the same call, before any submit can produce a reset result.
        mTeenModeViewModel.questionResult.observe(this, BaseObserver.handleResult(
            loading = { onQuestionLoading() },
            apiError = { onQuestionApiError(this, it) },
            otherError = { onQuestionError(this, it) },
            success = { onQuestionResponse(this, it) }
        ))
        mTeenModeViewModel.getTeenModeQuestion(GetTeenModeQuestionReq())
        mTeenModeViewModel.resetPasswordResult.observe(this, BaseObserver.handleResult(
            loading = { onResetLoading() },
            apiError = { onResetApiError(this, it) },
            otherError = { onResetError(this, it) },
            success = { onResetResponse(this, it) }
        ))
    }

    override fun initView() {
        super.initView()
        // The content stays behind the loading view until onGetTeenModeQuestionSuccess calls
        // showContentView or a failure path calls showRetry.
        showLoadingView()
        // Each edit re-runs updateSubmitState, which also hides any previous error message.
        binding.answerInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitState()
            }
        })
        binding.newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitState()
            }
        })
        binding.visibleSwitch.setOnCheckedChangeListener { _, checked ->
            binding.newPasswordInput.transformationMethod = if (checked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // Swapping the transformation method moves the cursor, so it is put back at the end; a
            // null text gives position 0.
            binding.newPasswordInput.setSelection(binding.newPasswordInput.text?.length ?: 0)
        }
        binding.ttSubmit.debounceClick {
            submitReset()
        }
    }

    override fun onRetryViewCreated(retryView: View) {
        super.onRetryViewCreated(retryView)
        // Re-sends the question request; onQuestionLoading is empty, so the retry view stays until
        // a result arrives.
        retryView.debounceClick {
            mTeenModeViewModel.getTeenModeQuestion(GetTeenModeQuestionReq())
        }
    }

    override fun finish() {
        super.finish()
        KeyboardUtils.hideSoftInput(binding.answerInput)
    }

    fun onGetTeenModeQuestionSuccess(question: String) {
        showContentView()
        binding.questionView.text = question
        binding.answerInput.requestFocus()
        // Show the soft keyboard shortly after the question is displayed
        keyBoardShowJob = GlobalScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                KeyboardUtils.showKeyboard(binding.answerInput)
            }
        }
        // Brings the button in line with any text already typed, for example before a retry.
        updateSubmitState()
    }

    fun showRetry() {
        showRetryView()
    }

    fun showError(error: String) {
        binding.checkFailedView.text = error
        binding.checkFailedView.visibility = View.VISIBLE
        // Undoes the disable done at the start of submitReset so the user can try again.
        binding.ttSubmit.isEnabled = true
    }

    fun updateSubmitState() {
        val hasAnswer = binding.answerInput.text.toString().isNotEmpty()
        // Requires exactly six characters: five or seven both leave submit disabled.
        val hasNewPassword = binding.newPasswordInput.text.toString().length == 6
        binding.ttSubmit.isEnabled = hasAnswer && hasNewPassword
        // INVISIBLE keeps the view's layout space, so the form does not shift when the message
        // appears.
        binding.checkFailedView.visibility = View.INVISIBLE
    }

    fun submitReset() {
        // Disabled before sending so repeated taps cannot start parallel requests; showError,
        // onResetSuccess or the early return below turn it back on.
        binding.ttSubmit.isEnabled = false
        val question = binding.questionView.text.toString()
        val answer = binding.answerInput.text.toString()
        val newPassword = binding.newPasswordInput.text.toString()
        // Repeats the button-state checks and also requires that a question has been displayed.
        if (question.isEmpty() || answer.isEmpty() || newPassword.length != 6) {
            binding.ttSubmit.isEnabled = true
            return
        }
        // Only the MD5 hash of the password is sent, and the question comes from the view, so the
        // request carries exactly the text that was shown.
        val transNewPwd = Md5Utils.md5(newPassword)
        mTeenModeViewModel.resetTeenModePassword(ResetTeenModePasswordReq(question, answer, transNewPwd))
    }

    fun onResetSuccess() {
        binding.ttSubmit.isEnabled = true
        ToastUtils.showToastResId(R.string.zy_teen_mode_reset_password_success_toast)
        finish()
    }

    private fun onQuestionLoading() {}

    private fun onQuestionResponse(context: TeenModePasswordResetActivity, response: GetTeenModeQuestionResp?) {
        val question = response?.problem
        // isNullOrEmpty smart-casts question to non-null for the else branch; isBlank also sends
        // whitespace-only text such as "  " to retry.
        if (question.isNullOrEmpty() || question.isBlank()) {
            context.showRetry()
        } else {
            context.onGetTeenModeQuestionSuccess(question)
        }
    }

    private fun onQuestionError(context: TeenModePasswordResetActivity, throwable: Throwable) {
        context.showRetry()
    }

    private fun onQuestionApiError(context: TeenModePasswordResetActivity, throwable: ApiException) {
        context.showRetry()
    }

    private fun onResetLoading() {}

    private fun onResetResponse(context: TeenModePasswordResetActivity, response: ResetTeenModePasswordResp?) {
        // Only errorCode 0 counts as success; a null response or any other code, such as 1, shows
        // the wrong-answer message.
        if (response?.errorCode == 0) {
            context.onResetSuccess()
        } else {
            context.showError(context.getString(R.string.zy_teen_mode_answer_error))
        }
    }

    private fun onResetError(context: TeenModePasswordResetActivity, throwable: Throwable) {
        // Non-API failures show the network hint, while API errors below reuse the wrong-answer
        // text.
        context.showError(context.getString(R.string.zy_teen_mode_no_network_hint))
    }

    private fun onResetApiError(context: TeenModePasswordResetActivity, throwable: ApiException) {
        context.showError(context.getString(R.string.zy_teen_mode_answer_error))
    }

}
