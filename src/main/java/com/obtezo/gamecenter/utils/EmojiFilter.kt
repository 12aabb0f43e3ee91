/*
 * Provides a shared InputFilter that rejects any text edit containing a character in the ranges
 * U+1F000–U+1F7FF or U+2600–U+27FF.
 */
package com.obtezo.gamecenter.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

object EmojiFilter {
    // 表情过滤器：使用正则表达式过滤各类表情符号，防止表情符号被输入到输入框中
    var emojiFilter: InputFilter = object : InputFilter {
        private val emoji = Pattern.compile(
            "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
        )

        override fun filter(
            source: CharSequence?, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int,
        ): CharSequence? {
            // The whole source is scanned, not only start..end, and one match rejects the entire
            // replacement by returning "".
            val m = emoji.matcher(source)
            if (m.find()) {
                // 返回空字符串，阻止输入包含表情符号的文本
                return ""
            }
            return null // 返回null表示允许输入
        }
    }
}
