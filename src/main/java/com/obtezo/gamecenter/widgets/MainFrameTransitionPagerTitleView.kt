/*
 * Pager tab title that draws its own single-line text, centred horizontally and sitting on the
 * bottom edge, and grows its text from 16 to 20 as the tab becomes current. onMeasure stores the
 * text bounds and moves the pivot. onDraw uses those bounds in place of the normal text drawing.
 * onEnter and onLeave are called by the indicator while paging moves, and they set the size.
 */
package com.obtezo.gamecenter.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.obtezo.gamecenter.utils.DensityUtils as DimenUtils

class MainFrameTransitionPagerTitleView(context: Context) :
    ColorTransitionPagerTitleView(context) {
    private var lastWidth = -1
    private var lastHeight = -1
    private val textBounds = Rect()
    private var isSelected = true

    init {
        //设置标题 标题模式为单行 并设置END 为省略结尾
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        // 将视图内容放置在底部
        gravity = Gravity.BOTTOM
        includeFontPadding = false
        val dp8 = DimenUtils.dp2px(8f)
        setPadding(dp8, 0, dp8, 0)
    }

    override fun onEnter(
        index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean
    ) {
        super.onEnter(index, totalCount, leavePercent, leftToRight)
        // At 0.85 or more the size snaps to 20. Below that it scales linearly, so 0.5 gives 16 + 2
        // = 18.
        isSelected = leavePercent >= 0.85f
        textSize = if (isSelected) 20f else 16f + leavePercent * 4
    }

    override fun onLeave(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, enterPercent, leftToRight)
        isSelected = enterPercent >= 0.85f
        // Mirror of onEnter: 0.5 gives 20 - 2 = 18, and 0.85 or more snaps to 16.
        textSize = if (isSelected) 16f else 20f - enterPercent * 4
    }

    /**
     * Does not call super, so only this drawText output appears. The y value works out to bottom
     * minus textBounds.bottom, which puts the lowest glyph pixel on the bottom edge.
     */
    override fun onDraw(canvas: Canvas) {
        //获取当前Text
        val text = text.toString()

        with(paint) {
            //设置当前颜色和抗锯齿
            color = currentTextColor
            isAntiAlias = true
        }
        //调用 drawText 方法绘制文本，x、y 是起点位置
        canvas.drawText(
            text,
            (width / 2 - textBounds.width() / 2).toFloat(),
            (bottom - textBounds.height() - textBounds.top).toFloat(),
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Text bounds are refreshed on each measure so onDraw uses the current text and text size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //测量text的边界
        paint.getTextBounds(text.toString(), 0, text.length, textBounds)
        val width = measuredWidth
        val height = measuredHeight

        //如果视图的宽高和上次不一样才进行宽高更新，避免多次调用pivotX和pivotY
        if (lastWidth != width || lastHeight != height) {
            lastWidth = width
            lastHeight = height
            // The pivot sits at the bottom centre, so any scaling of this view stays anchored to
            // its bottom edge.
            pivotX = (lastWidth / 2).toFloat()
            pivotY = lastHeight.toFloat()
        }
    }
}
