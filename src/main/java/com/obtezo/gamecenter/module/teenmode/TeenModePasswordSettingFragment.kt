/*
 * Provides the teen-mode password entry page. The text field gets focus at once and the soft
 * keyboard follows after a short delay. The submit view is enabled only while the input is at
 * least six characters long. On submit, non-blank text is posted to the activity-scoped
 * TeenModeViewModel's questionText, and the container is swapped to
 * TeenModeQuestionSettingFragment. A checkbox switches the field between masked and plain text.
 */
package com.obtezo.gamecenter.module.teenmode

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.evnotix.gamecenter.R
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.base.fragment.BaseVBFragment
import com.obtezo.gamecenter.databinding.ZyTeenModePasswordSettingFragmentBinding
import com.obtezo.gamecenter.utils.KeyboardUtils
import com.obtezo.gamecenter.utils.ext.disableSelectionActionMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/***
 * 类描述：青少年模式密码设置页面
 */
class TeenModePasswordSettingFragment :
    BaseVBFragment<ZyTeenModePasswordSettingFragmentBinding>() {

    /**
     * Taken from the activity rather than this fragment, so the value posted here stays readable
     * after this fragment is replaced.
     */
    private var viewModel: TeenModeViewModel? = null
    /**
     * Kept so repeated submits reuse the same question page instead of building a new one each
     * time.
     */
    private var questionFragment: TeenModeQuestionSettingFragment? = null
    /**
     * Held so onDestroy can cancel the delayed keyboard launch if the page goes away first.
     */
    private var coroutineJob: Job? = null

    override fun initView() {
        activity?.let {
            viewModel = ViewModelProvider(it)[TeenModeViewModel::class.java]
        }

        binding.zyTeenModePasswordSettingInput.requestFocus()
        binding.zyTeenModePasswordSettingInput.disableSelectionActionMode()

        coroutineJob = lifecycleScope.launch {
            // Waits 500 ms before asking for the keyboard, after requestFocus has run.
            delay(500)
            withContext(Dispatchers.Main) {
                KeyboardUtils.showKeyboard(binding.zyTeenModePasswordSettingInput)
            }
        }

        // 处理密码可见性
        binding.visibleCheckBox.setOnCheckedChangeListener { button, isChecked ->
            togglePasswordVisibility(button, isChecked)
        }

        // 监听密码长度
        binding.zyTeenModePasswordSettingInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null editable counts as length 0. With 5 characters the submit view is
                // disabled, and with 6 it is enabled.
                binding.zyTeenModePasswordSettingSubmitView.isEnabled = (s?.length ?: 0) >= 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // 提交事件
        binding.zyTeenModePasswordSettingSubmitView.debounceClick {
            val content = binding.zyTeenModePasswordSettingInput.text?.toString() ?: ""
            // Six spaces pass the length check but are rejected here by isNotBlank.
            if (content.isNotEmpty() && content.isNotBlank()) {
                // postValue delivers the update to observers on the main thread without blocking.
                viewModel?.questionText?.postValue(content)
                showQuestionSetting()
            }
        }
    }

    /**
     * 密码可见性切换
     * @param button
     * @param isChecked
     */
    private fun togglePasswordVisibility(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        binding.zyTeenModePasswordSettingInput.transformationMethod = if (isChecked) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // Moves the cursor to the end of the text after the display mode changes.
        binding.zyTeenModePasswordSettingInput.setSelection(binding.zyTeenModePasswordSettingInput.text?.length ?: 0)
    }

    /**
     * 进入问题设置页面
     */
    private fun showQuestionSetting() {
        activity?.let {
            if (questionFragment == null) {
                questionFragment = TeenModeQuestionSettingFragment.newInstance()
            }

            val transaction = it.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.teenModeSettingContainer, questionFragment!!)
            // Back-stack entry lets the back key return to this password page.
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending keyboard coroutine.
        coroutineJob?.cancel()
    }
}
