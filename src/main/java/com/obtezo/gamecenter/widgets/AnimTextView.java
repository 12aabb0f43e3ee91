/*
 * A TextSwitcher that acts as its own view factory: each child is a TypefaceTextView inflated from
 * a layout, and optional color and size overrides apply both to children being made and to
 * children already present. Slide animations load lazily once the view has a non-zero size. reset
 * drops the animations and the context, after which loadAnimations does nothing.
 */
package com.obtezo.gamecenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evnotix.gamecenter.R;

public class AnimTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public Context context;
    public Animation inAnimation;
    public Animation outAnimation;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int textColor;
    public int textSize;

    public AnimTextView(Context context) {
        this(context, null);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before setupFactory, because setFactory builds the switcher's children at
        // once through makeView, which inflates with this context.
        this.context = context;
        setupFactory();
    }

    public final void setupFactory() {
        setFactory(this);
    }

    /**
     * Clears the animation and drops the inner references, mainly for memory management.
     */
    public void reset() {
        this.clearAnimation();
        inAnimation = null;
        outAnimation = null;
        this.context = null;
    }

    public void release() {
    }

    /**
     * Loads the in/out animations once the view has a size.
     */
    public final void loadAnimations() {
        // After reset the context is null, so no animations are loaded again.
        if (context == null) {
            return;
        }

        // Each animation is loaded only once; later size changes keep the existing one.
        if (inAnimation == null) {
            inAnimation = AnimationUtils.loadAnimation(
                    context, R.anim.text_in_animation);
            this.setInAnimation(inAnimation);
        }

        if (outAnimation == null) {
            outAnimation = AnimationUtils.loadAnimation(
                    context, R.anim.text_out_animation);
            this.setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        // Inflated with no parent, so the layout's root params are dropped and lp below takes
        // their place.
        TypefaceTextView t = (TypefaceTextView) LayoutInflater.from(context)
                .inflate(R.layout.zy_title_anim_view, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // Zero, the default, keeps the color from the layout.
        if (textColor != 0) {
            t.setTextColor(textColor);
        }
        if (textSize > 0) {
            t.setTextSize(textSize);
        }

        t.setLayoutParams(lp);
        return t;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Animations wait until both sides are positive; a view laid out at zero height gets none
        // yet.
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        if (viewWidth > 0 && viewHeight > 0) {
            loadAnimations();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTextColor(int textColor) {
        // Kept for children made later in makeView, and applied to the ones already made.
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    public void setTextSize(int textSize) {
        // The value is kept even when zero or negative, so children made later also keep the
        // layout's size.
        this.textSize = textSize;
        // As in makeView, zero keeps the size from the layout.
        if (textSize > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextSize(textSize);
            }
        }
    }

    public void setRotateRatio(int ratio) {
    }
}
