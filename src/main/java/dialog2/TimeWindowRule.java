/*
 * Allows a popup only while the current epoch second lies inside its start_time to end_time
 * window, with both ends inclusive.
 */
package dialog2;

import app.log3.Log2;

import app.popup.pool.PopItemHolder;

public class TimeWindowRule implements InterceptRule {
    @Override
    public boolean shouldIntercept(PopItemHolder bean1) {
        long startTime = bean1.getItem().getStart_time();
        long endTime = bean1.getItem().getEnd_time();
        // If either bound is 0 or negative, the check is skipped and the method falls through to
        // blocking.
        if (startTime > 0 && endTime > 0) {
            long time = System.currentTimeMillis() / 1000;
            if (startTime <= time && endTime >= time) {
                return false;
            }
            Log2.info("IJaldaTorIntercept", "dialog show overdue");
        }
        return true;
    }
}
