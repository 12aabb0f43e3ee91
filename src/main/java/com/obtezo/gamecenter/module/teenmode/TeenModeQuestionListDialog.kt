/*
 * Shows a dialog with a wheel of password-protection questions from the teen_mode_questions string
 * array. The wheel's scroll callback keeps selectedIndex current. Confirming dismisses the dialog
 * and hands the chosen question string to the listener registered through setListener. Cancelling
 * only dismisses.
 */
package com.obtezo.gamecenter.module.teenmode

import com.evnotix.gamecenter.R
import com.contrarywind.adapter.ArrayWheelAdapter
import com.obtezo.gamecenter.base.dialog.BaseVBDialogFragment
import com.obtezo.gamecenter.base.extension.debounceClick
import com.obtezo.gamecenter.databinding.ZyTeenModeQuestionListDialogFragmemntBinding

/***
 * 类描述：青少年模式密码保护问题详情弹窗
 */
class TeenModeQuestionListDialog :
    BaseVBDialogFragment<ZyTeenModeQuestionListDialogFragmemntBinding>() {

    private var listener: OnQuestionSelectedListener? = null
    /**
     * Starts at 0, so confirming without scrolling picks the first question.
     */
    private var selectedIndex: Int = 0
    private val questions = mutableListOf<String>()

    override fun initData() {
    }

    override fun initView() {
        context?.let { context ->
            binding.wheel.setCyclic(true)
            binding.wheel.setOnItemSelectedListener {
                onItemSelected(it)
            }

            context.resources.getStringArray(R.array.teen_mode_questions).forEach {
                questions.add(it)
            }

            binding.wheel.adapter = ArrayWheelAdapter(questions)
            // Shows the remembered index when the view is built.
            binding.wheel.currentItem = selectedIndex

            // 取消选择
            binding.zyTextQuit.debounceClick {
                dismiss()
            }

            // 确定选择
            binding.zyTextAgree.debounceClick {
                // The dialog is dismissed before the listener runs.
                dismiss()
                // Bounds check stops an out-of-range index, for example when the array is empty.
                if (selectedIndex < questions.size) {
                    listener?.onQuestionSelected(questions[selectedIndex])
                }
            }

        }
    }

    /**
     * 选择回调
     * @param index
     */
    private fun onItemSelected(index: Int) {
        selectedIndex = index
    }

    interface OnQuestionSelectedListener {
        fun onQuestionSelected(question: String)
    }

    fun setListener(listener: OnQuestionSelectedListener) {
        this.listener = listener
    }

}
