package ui.display;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tanjinc.omgvideoplayer.R;

public class ViewFader {
    /**
     * Cause a view to become visible using a fade animation.
     */
    public static void fadeIn(View target) {
        Animation animation = AnimationUtils.loadAnimation(target.getContext(), R.anim.abc_fade_in);
        // Fill-after keeps the faded-in state once the animation ends. Without it the view snaps
        // back to how it looked before the animation.
        animation.setFillAfter(true);
        target.startAnimation(animation);
    }
}
