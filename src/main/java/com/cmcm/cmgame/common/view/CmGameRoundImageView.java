/*
 * Draws the image clipped to a rounded rectangle that covers the whole view, with a corner radius
 * of 8 dp fixed at construction. Each draw rebuilds the clip path from the current width and
 * height, so a resize needs no extra call.
 */
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (the game icon of the game menu).
 */
public class CmGameRoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public CmGameRoundImageView(Context context) {
        this(context, null);
    }

    public CmGameRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels; for example, a density of 2.0 gives a 16 px radius.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the rounded clip from applying to anything drawn on this
        // canvas after the view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
