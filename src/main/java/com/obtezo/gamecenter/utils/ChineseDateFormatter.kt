/*
 * Formats an epoch-millisecond timestamp as year, month and day with Chinese unit characters, in
 * the default time zone, and returns an empty string if formatting throws.
 */
package com.obtezo.gamecenter.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChineseDateFormatter {

    @SuppressLint("SimpleDateFormat")
    fun formatTimestamp(timestamp: Long): String {
        return try {
            // 创建日期格式化对象，指定中文语言环境
            val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            dateFormat.format(Date(timestamp))
        } catch (e: Exception) {
            "" // 出错时返回空字符串
        }
    }

}
