/*
 * Checks that the color and size set on AnimTextView reach the TextView it currently shows. This
 * is checked for the first word and again after setText moves on to the next one. Each test builds
 * the view in a context wrapped with AppTheme, so the view resolves its attributes against the
 * app's theme.
 */
package com.obtezo.gamecenter.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.evnotix.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search bar's rolling words show in the color the view is given. */
@RunWith(RobolectricTestRunner.class)
public class AnimTextViewTest {

    @Test
    public void textColorReachesTheRollingWords() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AnimTextView view = new AnimTextView(context);
        view.setTextColor(Color.RED);
        view.setText("first");
        assertEquals(Color.RED, ((TextView) view.getCurrentView()).getCurrentTextColor());
        // The second setText may show a different child, so the check repeats on whichever view is
        // now current.
        view.setText("second");
        assertEquals(Color.RED, ((TextView) view.getCurrentView()).getCurrentTextColor());
    }

    @Test
    public void textSizeReachesTheRollingWords() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AnimTextView view = new AnimTextView(context);
        view.setTextSize(20);
        view.setText("first");
        // setTextSize takes sp, so the expected pixel size comes from the display metrics. For
        // example, at density 2 and font scale 1, 20 sp is 40 px. The 0.01 delta absorbs float
        // rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());
        assertEquals(px, ((TextView) view.getCurrentView()).getTextSize(), 0.01f);
        view.setText("second");
        assertEquals(px, ((TextView) view.getCurrentView()).getTextSize(), 0.01f);
    }
}
