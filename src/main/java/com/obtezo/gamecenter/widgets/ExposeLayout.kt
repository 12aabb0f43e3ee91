/*
 * Reports how much of this container is on screen each time its view tree draws. A draw listener
 * is added on attach and removed on detach. On every draw it compares the visible area of the view
 * with its measured area and runs one of the two callbacks set through setExposeCallbacks. A
 * callback fires on every qualifying draw, not just once, so callers must de-duplicate if they
 * need a single event.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class ExposeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 定义两个回调事件
    private var validExposeCallback: (() -> Unit)? = null
    private var normalExposeCallback: (() -> Unit)? = null

    // 有效曝光率，默认75%
    var validRatio = 0.75f

    // 监听视图状态
    private val drawListener by lazy {
        // Created once lazily, so add and remove get the same object. The checks exclude each
        // other: valid wins, normal needs some visible area below the threshold, and a fully
        // hidden view fires neither.
        ViewTreeObserver.OnDrawListener {
            if (isValidExpose()) {
                invokeValidExpose()
            } else if (isNormalExpose()) {
                invokeNormalExpose()
            }
        }
    }

    // 判断当前是否有效曝光
    private fun isValidExpose(): Boolean {
        val rect = Rect()
        val isVisible = getGlobalVisibleRect(rect) // 1.判断是否可见
        val rectArea = rect.height() * rect.width() // 2.获取实际曝光面积
        val totalArea = measuredHeight * measuredWidth // 3.获取视图总面积
        // Example: a 200x100 view with validRatio 0.75 has a threshold of 15000; 200x80 visible
        // (16000) is valid, and 200x50 visible (10000) is normal.
        return isVisible && (rectArea >= (totalArea * validRatio))
    }

    // 判断当前是否普通曝光
    private fun isNormalExpose(): Boolean {
        val rect = Rect()
        val isVisible = getGlobalVisibleRect(rect)
        val rectArea = rect.height() * rect.width() // 2.获取实际曝光面积
        val totalArea = measuredHeight * measuredWidth // 3.获取视图总面积
        return isVisible && rectArea > 0 && rectArea < totalArea * validRatio
    }

    // 调用有效曝光回调
    private fun invokeValidExpose() {
        validExposeCallback?.invoke()
    }

    // 调用普通曝光回调
    private fun invokeNormalExpose() {
        normalExposeCallback?.invoke()
    }

    // 设置曝光回调
    fun setExposeCallbacks(
        onValidExpose: () -> Unit, onNormalExpose: () -> Unit
    ) {
        this.validExposeCallback = onValidExpose
        this.normalExposeCallback = onNormalExpose
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first stops a re-attach from adding the listener twice.
        viewTreeObserver.removeOnDrawListener(drawListener)
        viewTreeObserver.addOnDrawListener(drawListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnDrawListener(drawListener)
    }
}
