/*
 * Collects the security question and answer for enabling teen mode and sends the start request.
 * The fragment gets TeenModeViewModel from the activity, so it reads the password the earlier page
 * stored in questionText and writes the answer back into the same model. The question starts as
 * the first entry of teen_mode_questions, and the dialog from showQuestionList can replace it.
 * Submitting hashes the password with Md5Utils and calls startOrQuitTeenMode. The startModeResult
 * observer then either shows a toast or posts SHOW_RESTART_DIALOG and finishes the activity.
 */
package com.obtezo.gamecenter.module.teenmode

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.evnotix.gamecenter.R
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.fragment.BaseVBFragment
import com.obtezo.gamecenter.databinding.ZyTeenModeQuestionSettingFragmentBinding
import com.obtezo.gamecenter.network.base.BaseObserver
import com.obtezo.gamecenter.network.request.StartTeenModeReq
import com.obtezo.gamecenter.utils.KeyboardUtils
import com.obtezo.gamecenter.utils.Md5Utils
import com.obtezo.gamecenter.utils.ToastUtils
import app.reflect.LiveEventBus as AppEventBus

/***
 * 类描述：青少年模式密保问题设置页面。密码来自上一页（TeenModeViewModel.questionText），
 * 提交后开启青少年模式，成功则通知设置页弹出重启提示并关闭设置流程。
 */
class TeenModeQuestionSettingFragment : BaseVBFragment<ZyTeenModeQuestionSettingFragmentBinding>() {

    /**
     * Takes no arguments; the question is filled in later by initView.
     */
    companion object {
        fun newInstance(): TeenModeQuestionSettingFragment = TeenModeQuestionSettingFragment()
    }

    private var viewModel: TeenModeViewModel? = null
    /**
     * Holds the selected question. It stays empty until initView picks a default, and it is read
     * when submit is tapped, not when the request is built elsewhere.
     */
    private var question: String = ""

    override fun initView() {
        val activity = activity ?: return
        // Scoped to the activity rather than the fragment, so the password page and this page
        // share one model instance.
        val model = ViewModelProvider(activity)[TeenModeViewModel::class.java]
        viewModel = model
        val questions = resources.getStringArray(R.array.teen_mode_questions)
        // The default is set only while nothing is chosen. A question picked from the dialog
        // therefore survives when this fragment instance rebuilds its view. If the array is empty,
        // the label stays blank.
        if (question.isEmpty() && questions.isNotEmpty()) {
            question = questions[0]
        }
        binding.zyTeenModeQuestionSettingQuestion.text = question
        binding.zyTeenModeQuestionSettingMore.debounceClick { showQuestionList() }
        binding.zyTeenModeQuestionSettingQuestion.debounceClick { showQuestionList() }

        // Submit starts disabled, and the watcher enables it only when the text holds a non-blank
        // character. For example, "  " keeps it off and " a" turns it on.
        binding.zyTeenModeQuestionSettingSubmitView.isEnabled = false
        binding.zyTeenModeQuestionSettingInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.zyTeenModeQuestionSettingSubmitView.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.zyTeenModeQuestionSettingSubmitView.debounceClick {
            val answer = binding.zyTeenModeQuestionSettingInput.text?.toString()?.trim() ?: ""
            val password = model.questionText.value ?: ""
            // Re-checks after trimming. If the password was never set on the earlier page, nothing
            // is sent.
            if (answer.isEmpty() || password.isEmpty()) {
                return@debounceClick
            }
            KeyboardUtils.hideSoftInput(binding.zyTeenModeQuestionSettingInput)
            // The answer is stored in the shared model before the request goes out.
            model.answerText.value = answer
            // 与密码校验弹窗一致，保存的是密码的 MD5
            model.startOrQuitTeenMode(StartTeenModeReq(Md5Utils.md5(password), question, answer, true))
        }

        // Bound to viewLifecycleOwner, so the observer goes away with the view. The second and
        // third callbacks both show the no-network toast. A response with a non-zero errorCode
        // does nothing, and the page stays open.
        model.startModeResult.observe(viewLifecycleOwner, BaseObserver.handleResult(
            { },
            { ToastUtils.showToastResId(R.string.zy_teen_mode_no_network_hint) },
            { ToastUtils.showToastResId(R.string.zy_teen_mode_no_network_hint) },
            { resp ->
                if (resp != null && resp.errorCode == 0) {
                    // The event is posted before the activity finishes, so whoever listens can
                    // show the restart prompt.
                    AppEventBus.post("SHOW_RESTART_DIALOG", "")
                    activity.finish()
                }
            }
        ))
    }

    /**
     * Opens the question list. A selection updates both the field and the label, and the next
     * submit uses the new question.
     */
    private fun showQuestionList() {
        val activity = activity ?: return
        val dialog = TeenModeQuestionListDialog()
        dialog.setListener(object : TeenModeQuestionListDialog.OnQuestionSelectedListener {
            override fun onQuestionSelected(question: String) {
                this@TeenModeQuestionSettingFragment.question = question
                binding.zyTeenModeQuestionSettingQuestion.text = question
            }
        })
        dialog.showByTag(activity)
    }
}
