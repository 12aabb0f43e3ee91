/*
 * The constructor sets a translucent black RippleDrawable as the FrameLayout foreground, so the
 * ripple is drawn above every child.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 点击时在内容上显示水波纹的容器。
 */
public class MaterialRippleLayout extends FrameLayout {
    /** Ripple colour: black at 20% alpha. */
    private static final int RIPPLE_COLOR = Color.argb(0x33, 0, 0, 0);

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so the layout gets pressed states, which drive the ripple even when no click
        // listener is set.
        setClickable(true);
        setForeground(new RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), null, null));
    }
}
