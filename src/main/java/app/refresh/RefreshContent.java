/*
 * Wraps the content view of a pull-to-refresh layout. The kernel moves it by an offset, forwards
 * touches, asks whether it can refresh or load more, and gets an animator listener for scrolling
 * to a position.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshContent {
    void moveContent(int offset, int left, int right);
    void handleTouchEvent(MotionEvent e);
    @NonNull View getView();
    @NonNull View getScrollableView();
    ValueAnimator.AnimatorUpdateListener createScrollAnimator(int toPosY);
    boolean canRefresh();
    boolean canLoadMore();
    void initLayout(RefreshKernel kernel, View root, View bodyView);
    void setEnableLoadMore(boolean enableLoadMore);
    void setState(RefreshState state);
}
