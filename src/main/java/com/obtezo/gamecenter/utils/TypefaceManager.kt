/*
 * Returns cached title typefaces, falling back to Typeface.DEFAULT when a cache field is null;
 * resetTypefaces sets both fields back to null.
 */
package com.obtezo.gamecenter.utils

import android.graphics.Typeface

/**
 * 字体管理器
 * 缓存主副标题字体，未设置时使用系统默认字体
 */
object TypefaceManager {
    /** getPrimaryTypeface() 使用的字体缓存 */
    private var secondaryTypeface: Typeface? = null

    /** getSecondaryTypeface() 使用的字体缓存 */
    private var primaryTypeface: Typeface? = null

    /**
     * 获取主标题字体
     * @return 主标题字体，如果未设置则返回系统默认字体
     */
    fun getPrimaryTypeface(): Typeface = secondaryTypeface ?: Typeface.DEFAULT

    /**
     * 获取副标题字体
     * @return 副标题字体，如果未设置则返回系统默认字体
     */
    fun getSecondaryTypeface(): Typeface = primaryTypeface ?: Typeface.DEFAULT

    /**
     * 重置字体缓存
     */
    fun resetTypefaces() {
        primaryTypeface = null
        secondaryTypeface = null
    }
}
