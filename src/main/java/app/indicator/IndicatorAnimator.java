/*
 * Drives registered MagicIndicator instances without a ViewPager by synthesizing page callbacks.
 * Selecting an item either jumps straight to it or animates a float position from the current
 * value to the target with a ValueAnimator. The update listener splits each animated value into
 * page index and offset and forwards it as onPageScrolled. scrollAnimator is the shared state: it
 * is set while an animation is in flight, and the end listener reports idle and clears it.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.MagicIndicator;

@TargetApi(11)
public class IndicatorAnimator {

    /**
     * Set only from animation start until its end callback or a cancel in selectItemAnimated.
     */
    public ValueAnimator scrollAnimator;

    public Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public int lastSelectedIndex;

    /**
     * Each dispatch method forwards the same call to every registered indicator in insertion
     * order.
     */
    public List<MagicIndicator> indicators = new ArrayList();

    // For an index outside the list, extrapolates from the nearest edge item by whole widths
    public static PositionData getPositionData(List<PositionData> list, int index) {
        if (index < 0 || index > list.size() - 1) {
            int offset = index < 0 ? index : index - (list.size() - 1);
            PositionData reference = index < 0 ? list.get(0) : list.get(list.size() - 1);
            PositionData result = new PositionData();
            result.left = reference.left + (reference.width() * offset);
            result.top = reference.top;
            result.right = reference.right + (reference.width() * offset);
            result.bottom = reference.bottom;
            result.contentLeft = reference.contentLeft + (reference.width() * offset);
            result.contentTop = reference.contentTop;
            result.contentRight = reference.contentRight + (offset * reference.width());
            result.contentBottom = reference.contentBottom;
            return result;
        }
        return list.get(index);
    }

    public void addIndicator(MagicIndicator magicIndicator) {
        this.indicators.add(magicIndicator);
    }

    public void selectItemAnimated(int index, boolean animated) {
        // lastSelectedIndex starts at 0, so selecting index 0 before any other selection does
        // nothing.
        if (this.lastSelectedIndex == index) {
            return;
        }
        if (animated) {
            ValueAnimator valueAnimator = this.scrollAnimator;
            // State 2, ViewPager's settling value, is reported only when no animation is running.
            if (valueAnimator == null || !valueAnimator.isRunning()) {
                dispatchPageScrollStateChanged(2);
            }
            dispatchPageSelected(index);
            // Starts from the in-flight animated value when one exists, so a new target continues
            // from where the previous animation was instead of jumping back to lastSelectedIndex.
            float currentPosition = this.lastSelectedIndex;
            if (this.scrollAnimator != null) {
                currentPosition = ((Float) this.scrollAnimator.getAnimatedValue()).floatValue();
                // Cancelling a started ValueAnimator also calls onAnimationEnd on its listeners,
                // which reports state 0 and nulls scrollAnimator.
                this.scrollAnimator.cancel();
                this.scrollAnimator = null;
            }
            this.scrollAnimator = new ValueAnimator();
            this.scrollAnimator.setFloatValues(currentPosition, index);
            this.scrollAnimator.addUpdateListener(this.animatorUpdateListener);
            this.scrollAnimator.addListener(this.animatorListener);
            this.scrollAnimator.setInterpolator(this.interpolator);
            this.scrollAnimator.setDuration(this.duration);
            this.scrollAnimator.start();
        } else {
            dispatchPageSelected(index);
            ValueAnimator valueAnimator2 = this.scrollAnimator;
            // A running animation is stopped after indicators are first put back at the last
            // selected index; then idle state 0 and the exact target are reported.
            if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                dispatchPageScrolled(this.lastSelectedIndex, 0.0f, 0);
                valueAnimator2.cancel();
                this.scrollAnimator = null;
            }
            dispatchPageScrollStateChanged(0);
            dispatchPageScrolled(index, 0.0f, 0);
        }
        this.lastSelectedIndex = index;
    }

    public void selectItem(int index) {
        selectItemAnimated(index, true);
    }

    public final void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator magicIndicator : this.indicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Length of each animation in milliseconds, read whenever an animation starts.
     */
    public int duration = 150;

    public Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            IndicatorAnimator.this.dispatchPageScrollStateChanged(0);
            IndicatorAnimator.this.scrollAnimator = null;
        }
    };

    public final void dispatchPageSelected(int index) {
        for (MagicIndicator magicIndicator : this.indicators) {
            magicIndicator.onPageSelected(index);
        }
    }

    public final void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : this.indicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Splits the value as ViewPager does: 2.3 gives position 2, offset 0.3. The int cast
            // truncates toward zero, so -0.25 first gives 0 and -0.25 and is corrected to position
            // -1, offset 0.75.
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            int position = (int) floatValue;
            float positionOffset = floatValue - position;
            if (floatValue < 0.0f) {
                position--;
                positionOffset += 1.0f;
            }
            IndicatorAnimator.this.dispatchPageScrolled(position, positionOffset, 0);
        }
    };
}
