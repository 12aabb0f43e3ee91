/*
 * Receives tab positions through onPositionDataProvide and, on each onPageScrolled, places a
 * rectangle between the current and next tab, then invalidates so onDraw paints it as a rounded
 * rectangle with the shared paint. The left and right edges move through separate interpolators,
 * so they can travel at different speeds and stretch the line mid-swipe. Until position data has
 * arrived and a scroll callback has run, lineRect is empty and nothing visible is drawn.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 页签下的圆角指示线，宽度随标题文字（mode 1）或整个标题（mode 0），翻页时滑向下一个标题；线高与底部偏移以整数像素设置。
 */
public class MyLinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int lineHeight;
    private int yOffset;
    private float roundRadius;
    private List<PositionData> positionDataList;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public MyLinePagerIndicator(Context context) {
        super(context);
        // The default is 3 dp truncated to whole pixels: at density 2.75 that is 8.25, stored as
        // 8.
        lineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Both indices are clamped into the list, so with 4 tabs and position 3 the next tab is
        // also index 3 and the line stays put.
        int last = positionDataList.size() - 1;
        PositionData current = positionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(last, position + 1)));
        float left = mode == MODE_WRAP_CONTENT ? current.contentLeft : current.left;
        float right = mode == MODE_WRAP_CONTENT ? current.contentRight : current.right;
        float nextLeft = mode == MODE_WRAP_CONTENT ? next.contentLeft : next.left;
        float nextRight = mode == MODE_WRAP_CONTENT ? next.contentRight : next.right;
        // Example: left 100, nextLeft 200 and offset 0.25 with a linear interpolator give 100 +
        // 100 × 0.25 = 125.
        lineRect.left = left + (nextLeft - left) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = right + (nextRight - right) * endInterpolator.getInterpolation(positionOffset);
        // Measured up from the view's bottom edge, so yOffset lifts the line by that many pixels.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Keeps the caller's list itself, so later changes to it show on the next scroll.
        positionDataList = dataList;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any value other than MODE_WRAP_CONTENT uses the full tab bounds, as MODE_MATCH_EDGE does.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null interpolator falls back to linear, so onPageScrolled never calls through null.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Like mode and yOffset, this takes effect only on the next onPageScrolled, where lineRect is
     * recomputed.
     */
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }
}
