/*
 * Draws a horizontal divider under list items: getItemOffsets reserves dividerHeight pixels below
 * every item, and onDraw paints a rectangle in that gap, inset by the parent's padding plus the
 * given left and right margins.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotix.gamecenter.R;

/**
 * 添加分割线
 *
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    public int dividerHeight;
    public Paint dividerPaint;
    public int leftMargin,rightMargin;

    public CustomDecoration(Context context, int leftMargin, int rightMargin) {
        dividerPaint = new Paint();
        //设置分割线的颜色值
        dividerPaint.setColor(context.getResources().getColor(R.color.zy_common_color_33000000));
        //设置分割线的高度
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.zy_divide_line_size);
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    /**
     * 设置item周围距离
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the bottom gap, while onDraw leaves the last
        // attached child without a line.
        super.getItemOffsets(outRect, view, parent, state);
        //设置item底部的偏移量
        outRect.bottom = dividerHeight;
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();
        // Stops one short, so the last attached child, which is not always the adapter's last
        // item, gets no divider; with a single child nothing is drawn.
        for (int i = 0; i < childCount -1; i++) {
            View child = parent.getChildAt(i);
            // The rectangle fills the gap reserved by getItemOffsets, from the child's bottom down
            // by dividerHeight.
            float top = child.getBottom() ;
            float bottom = child.getBottom() + dividerHeight ;
            c.drawRect(dividerLeft + leftMargin, top, dividerRight - rightMargin, bottom, dividerPaint);
        }
    }
}
