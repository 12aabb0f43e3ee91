package com.obtezo.gamecenter.utils.ext

import android.view.View

/**
 * 从View获取自定义的Long类型tag值
 * @return 转换后的Long值，默认0
 */
fun <T : View> T.getLongTag(): Long {
    // 1766613352 为存放该值的固定tag key
    return (getTag(1766613352) as? Long) ?: 0L
}

/**
 * 为View设置自定义的Long类型tag值
 * @param value 要设置的Long值
 */
fun <T : View> T.setLongTag(value: Long) {
    // The key must match getLongTag. A tag under that key that is not a Long reads back as 0.
    setTag(1766613352, value)
}
