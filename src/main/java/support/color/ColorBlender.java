package support.color;

import android.animation.ArgbEvaluator;

/**
 * Blends two ARGB colours, as the pager titles do while a page slides.
 */
public final class ColorBlender {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private ColorBlender() {
    }

    /** fraction 0 gives startColor, 1 gives endColor. */
    public static int blend(float fraction, int startColor, int endColor) {
        return (Integer) EVALUATOR.evaluate(fraction, startColor, endColor);
    }
}
