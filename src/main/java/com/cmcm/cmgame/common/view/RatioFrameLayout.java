/*
 * Forces the frame's height from its width using a width-to-height ratio. setRatio stores the
 * ratio and requests a new layout, and onMeasure turns it into an exact height spec before the
 * normal frame measuring runs.
 */
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height follows its width by a ratio (width / height); 0 leaves the height as
 * measured.
 */
public class RatioFrameLayout extends FrameLayout {

    private float ratio;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero, negative, NaN (every comparison with it is false) and infinite ratios skip this
        // branch and keep the parent's height spec. For example, a width of 300 with a ratio of
        // 1.5 gives an exact height of 200.
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
