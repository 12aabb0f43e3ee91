/*
 * Empty before and after hooks for the AutoSize library's adapt callback, so registering it adds
 * no work.
 */
package com.obtezo.gamecenter.module.main

import android.app.Activity
import me.jessyan.autosize.onAdaptListener

/**
 * 首页注册给屏幕适配的回调；适配前后不需要额外调整。
 */
class AutoSizeAdaptListener : onAdaptListener {
    override fun onAdaptBefore(target: Any?, activity: Activity?) {
    }

    override fun onAdaptAfter(target: Any?, activity: Activity?) {
    }
}
