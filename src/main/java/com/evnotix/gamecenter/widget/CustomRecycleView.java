/*
 * A RecyclerView that ignores the height limit its parent gives it, measuring itself tall enough
 * for all its items while keeping the width the parent asks for.
 */
package com.evnotix.gamecenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecycleView extends RecyclerView {
    public CustomRecycleView(Context context) {
        this(context, null);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measure with a very large AT_MOST height so every item is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30;
        // Integer.MAX_VALUE >> 2 stays within that.
        super.onMeasure(widthSpec, expandSpec);
    }
}
