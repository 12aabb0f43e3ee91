/*
 * A LinearLayout whose one-argument constructor goes through the two-argument one, so every
 * instance is laid out horizontally.
 */
package com.evnotix.gamecenter.widget.imageshowpickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 反馈页的图片选择区：选中的图片横向排在其中。
 */
public class ImageShowPickerView extends LinearLayout {

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
