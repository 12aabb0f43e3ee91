package com.fenvezo.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a self-rendered native ad is drawn in: the host lays the ad's own views out inside
 * it and hands it to {@link NativeAdsResponse#registerNativeClickableView(android.view.ViewGroup)},
 * which makes it take the ad's clicks.
 */
public class NativeSelfRenderAdContainer extends FrameLayout {

    public NativeSelfRenderAdContainer(Context context) {
        super(context);
    }

    public NativeSelfRenderAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeSelfRenderAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
