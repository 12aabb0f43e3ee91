package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A mask over a game item while its first package loads; shows the progress in percent by
 * how much of the item it still covers.
 */
public class MaskLoadingView extends FrameLayout {

    private int progress;
    private boolean loading;

    public MaskLoadingView(Context context) {
        this(context, null);
    }

    public MaskLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        loading = this.progress < 100;
        setVisibility(loading ? View.VISIBLE : View.GONE);
        setScaleY((100 - this.progress) / 100f);
    }

    public void hide() {
        loading = false;
        setVisibility(View.GONE);
    }
}
