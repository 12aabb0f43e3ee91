/*
 * Gesture listener that passes only a fling's vertical velocity to WheelView.scrollBy, so the
 * wheel moves on from the flick; horizontal velocity is ignored.
 */
package app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * 把快速滑动的纵向速度交给滚轮做惯性滚动
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

	public final WheelView wheel;

	public WheelFlingListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.scrollBy(velocityY);
		// Returning true reports the fling as consumed.
		return true;
	}
}
