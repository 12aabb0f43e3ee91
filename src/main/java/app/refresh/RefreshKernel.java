/*
 * Operations a refresh component can call on its host layout: reset status, animate the offset,
 * change state, register an internal component and set the header height. Most return the kernel
 * so that calls can be chained.
 */
package app.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    @NonNull RefreshLayout getRefreshLayout();
    RefreshKernel resetStatus();
    ValueAnimator animateOffset(int offset);
    RefreshKernel setState(@NonNull RefreshState state);
    RefreshKernel addInternal(@NonNull RefreshComponent internal, int spinner);
    RefreshKernel setHeaderHeight(int headerHeight, boolean updateHeader);
}
