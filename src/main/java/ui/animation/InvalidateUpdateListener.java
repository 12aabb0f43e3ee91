/*
 * Each animation frame hands the animator's current value and the target to tanxu_if.a, then asks
 * the target to redraw.
 */
package ui.animation;

import android.animation.ValueAnimator;

import tanxu_do.tanxu_do.tanxu_do.tanxu_do.tanxu_do.tanxu_do.tanxu_int.tanxu_do.tanxu_if;

/**
 * 描述：动画更新时把当前值交给目标view并刷新
 */
public class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final tanxu_if target;

    public InvalidateUpdateListener(tanxu_if target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // Assumes a float animator; any other value type throws ClassCastException.
        Float progress = (Float) animation.getAnimatedValue();

        tanxu_if.a(target, progress);
        target.postInvalidate();
    }
}
