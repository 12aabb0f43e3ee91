/*
 * A pager title that, besides changing color, grows from minScale to full size as its tab is
 * entered and shrinks back as it is left, switching to bold near full selection.
 */
package com.evnotix.gamecenter.widget;

import android.content.Context;
import android.graphics.Typeface;

import support.color.ColorBlender;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Desc:带缩放效果的ColorTransitionPagerTitleView
 **/
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale=0.8f;
    public float boldThreshold=0.9f;
    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onEnter(int leftPos, int rightPos, float leftOffset, boolean leftToRight) {
        setTextColor(ColorBlender.blend(leftOffset, getNormalColor(), getSelectedColor()));
        // Scale goes linearly from minScale at offset 0 to 1 at offset 1; with minScale 0.8 and
        // offset 0.5 it is 0.8 + 0.2 × 0.5 = 0.9.
        setScaleX(minScale + (1.0f - minScale) * leftOffset);
        setScaleY(minScale + (1.0f - minScale) * leftOffset);
        // Bold is set once the offset reaches boldThreshold and is cleared only in onLeave.
        if (leftOffset>=boldThreshold){
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onLeave(int leftPos, int rightPos, float leftOffset, boolean leftToRight) {
        setTextColor(ColorBlender.blend(leftOffset, getSelectedColor(), getNormalColor()));
        // The reverse of onEnter: offset 0 gives 1.0 and offset 1 gives minScale, so 0.5 with
        // minScale 0.8 gives 0.9.
        setScaleX((minScale-1.0f) * leftOffset+1.0f);
        setScaleY((minScale-1.0f) * leftOffset+1.0f);
        // Normal weight returns only once leaving is at least boldThreshold complete.
        if (leftOffset>=boldThreshold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
