/*
 * Measures one side of the image view from the other using a fixed ratio, which is read from XML
 * attributes or set in code. The styled attributes supply the ratio at index 0 and a mode at index
 * 1. Mode 0 or a zero ratio falls back to normal image view measuring. Mode 1 follows the width
 * and mode 2 follows the height, which match the values setScaleType stores for WIDTH and HEIGHT.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obtezo.gamecenter.R;

public class ScaleImageView extends AppCompatImageView {
    public enum ImageScaleType {WIDTH, HEIGHT}

    /**
     * The known side is divided by this value, and zero turns scaling off.
     */
    public float scaleRatio;
    public int scaleType = 0;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        this.scaleRatio = a.getFloat(0, 0.0f);
        this.scaleType = a.getInt(1, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scaleType == 0 || scaleRatio == 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // When both sides are fixed and nonzero, they override the ratio.
        if (widthSpecMode == MeasureSpec.EXACTLY &&
                heightSpecMode == MeasureSpec.EXACTLY &&
                widthSpecSize != 0 && heightSpecSize != 0) {
            setMeasuredDimension(widthSpecSize, heightSpecSize);
            return;
        } else if (this.scaleType == 1 &&
                widthSpecMode == MeasureSpec.EXACTLY &&
                widthSpecSize != 0) {
            // For example, a fixed width of 300 with ratio 1.5 gives a height of 200, and the cast
            // drops any fraction.
            setMeasuredDimension(widthSpecSize, (int) (widthSpecSize / scaleRatio));
            return;
        } else if (this.scaleType == 2 &&
                heightSpecMode == MeasureSpec.EXACTLY &&
                heightSpecSize != 0) {
            // For example, a fixed height of 200 with ratio 1.5 gives a width of 133, truncated
            // from 133.33.
            setMeasuredDimension((int) (heightSpecSize / scaleRatio), heightSpecSize);
            return;
        } else {
            // Any other spec mode, or a zero size on the driving side, uses default measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }

    public void setScaleRadio(float ratio) {
        this.scaleRatio = ratio;
        this.invalidate();
    }

    public void setScaleType(ImageScaleType scaleType) {
        switch (scaleType) {
            case WIDTH:
                this.scaleType = 1;
                break;
            case HEIGHT:
                this.scaleType = 2;
                break;
            default:
                break;
        }
        // The new mode takes effect the next time the view is measured.
        this.invalidate();
    }
}
