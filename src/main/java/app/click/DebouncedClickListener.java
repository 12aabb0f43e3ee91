/*
 * Forwards view clicks to a ClickCallback and drops any click that arrives within
 * minIntervalMillis of the last accepted one.
 */
package app.click;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    public long minIntervalMillis = 800;
    public long lastClickTime = 0;

    public final ClickCallback listener;

    public DebouncedClickListener(ClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater: with the last accepted click at 1000 and an interval of
        // 800, a click at 1800 is dropped and one at 1801 passes. Dropped clicks leave
        // lastClickTime unchanged.
        if ((currentTime - lastClickTime) > minIntervalMillis) {
            lastClickTime = currentTime;
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
