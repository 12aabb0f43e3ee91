/*
 * A Scroller that ignores the durations callers pass: both startScroll overloads use the duration
 * fixed at construction.
 */
package app.ui;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    /**
     * The 800 ms default is always replaced by the constructor argument.
     */
    private int duration = 800;

    public FixedDurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // 忽略传入的时长，始终使用固定时长
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
