/*
 * Six-digit PIN entry. An EditText with its cursor hidden takes each keystroke; the text is moved
 * into inputBuffer and the field is emptied, and ShapeView boxes are selected to show how many
 * digits are held. The delete key is intercepted to drop the last digit and deselect its box.
 * InputCompleteListener is told when the entry is full and when a digit is deleted, and
 * editContent exposes the buffered string.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import com.evnotix.gamecenter.R

class SecurePasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // UI组件
    private val editText: AppCompatEditText
    val et: AppCompatEditText
        get() = editText
    private val digitViews: Array<ShapeView?> = arrayOfNulls(6)

    // 输入状态管理
    private val inputBuffer = StringBuffer()
    /**
     * Set to the buffer length after each append and lowered by deleteLastDigit, which only
     * deletes while the two agree.
     */
    private var inputLength = 6
    /**
     * Null until the first digit or clear; set to an empty string by clearInput.
     */
    var editContent: String? = null
        private set

    // 配置参数
    private val maxInputLength = 6

    // 输入完成监听器
    private var inputCompleteListener: InputCompleteListener? = null


    init {
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups search its children.
        val rootView = inflate(context, R.layout.secure_password_input_layout, this)
        editText = rootView.findViewById(R.id.et)
        digitViews[0] = rootView.findViewById(R.id.v_1)
        digitViews[1] = rootView.findViewById(R.id.v_2)
        digitViews[2] = rootView.findViewById(R.id.v_3)
        digitViews[3] = rootView.findViewById(R.id.v_4)
        digitViews[4] = rootView.findViewById(R.id.v_5)
        digitViews[5] = rootView.findViewById(R.id.v_6)

        // 隐藏光标并设置焦点
        editText.isCursorVisible = false
        editText.requestFocus()

        // 初始化输入逻辑
        setupTextWatcher()
    }

    /**
     * 初始化输入框监听逻辑
     */
    private fun setupTextWatcher() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Emptying the field below calls this method again with empty text, which the empty
            // check ignores.
            override fun afterTextChanged(editable: Editable) {
                val inputText = editable.toString()
                if (inputText != "") {
                    // A buffer that already holds six characters is wiped instead of growing, so a
                    // seventh keypress clears all six.
                    if (inputBuffer.length > maxInputLength - 1) {
                        clearInput()
                        return
                    }
                    // The whole field is appended, so pasted text adds several characters at once.
                    // Four held plus three pasted gives seven, which the check below clears
                    // without a completion callback.
                    inputBuffer.append(editable)
                    editText.setText("")
                    inputLength = inputBuffer.length
                    editContent = inputBuffer.toString()
                    // 输入完成回调
                    if (inputBuffer.length == maxInputLength && inputCompleteListener != null) {
                        inputCompleteListener!!.onInputComplete()
                    }
                    if (inputBuffer.length > maxInputLength) {
                        clearInput()
                        return
                    }
                    for (i in 0..<inputBuffer.length) {
                        digitViews[i]?.setSelected(true)
                    }
                }
            }
        })

        // 处理退格键操作
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // The field is emptied after every character, so delete is handled here on key
                // down only, and the event is consumed.
                deleteLastDigit()
                true
            } else {
                false
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        inputCompleteListener = listener
    }

    /**
     * 清空所有输入内容
     */
    fun clearInput() {
        editText.setText("")
        inputBuffer.delete(0, inputBuffer.length)
        editContent = ""

        for (digitView in digitViews) {
            digitView?.setSelected(false)
        }
    }

    /**
     * 删除最后一个输入的数字
     * @return true表示执行了清空操作
     */
    fun deleteLastDigit(): Boolean {
        // A length outside 1..6 means nothing to remove: everything is cleared and true is
        // returned.
        if (inputLength <= 0 || inputLength > 6) {
            clearInput()
            return true
        }

        if (inputBuffer.length == inputLength) {
            inputBuffer.delete(inputLength - 1, inputLength)
            inputLength--
            editContent = inputBuffer.toString()
            // After removal, the buffer length is the index of the removed digit's box. For
            // example, three digits become two and digitViews[2] is deselected.
            if (inputBuffer.length >= 0 && inputBuffer.length < 6) {
                digitViews[inputBuffer.length]?.setSelected(false)
            }
            inputCompleteListener?.onInputChanged(true)
        }
        return false
    }

    /**
     * 输入完成回调接口
     */
    interface InputCompleteListener {
        fun onInputComplete()

        fun onInputChanged(isEdit: Boolean)
    }
}
