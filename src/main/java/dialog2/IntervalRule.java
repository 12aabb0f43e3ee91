/*
 * Blocks a popup while fewer seconds have passed since it was last shown than its configured
 * interval. The last-shown time is read from CacheUtils in milliseconds and converted to seconds
 * before the comparison.
 */
package dialog2;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.CacheUtils;

import app.log3.Log2;

import app.popup.pool.PopItemHolder;

import dialog.DialogKeys;

public class IntervalRule implements InterceptRule {
    @Override
    public boolean shouldIntercept(PopItemHolder bean1) {
        PopItemBean bean = bean1.getItem();
        String popupsId = bean.getPopups_id();
        // A missing entry reads as 0, which makes the elapsed time the whole epoch, so a
        // never-shown popup is not blocked.
        long lostTime = System.currentTimeMillis() - CacheUtils.getLong(DialogKeys.lastShownKey(popupsId),0);
        lostTime = lostTime / 1000;
        long interval = (long)bean.getInterval();
        // Example: interval 3600 and last shown 600 s ago gives 3600 > 600, so the popup is
        // blocked. An elapsed time of 0 or less never blocks.
        if (lostTime > 0 && interval > lostTime) {
            Log2.info("IJaldaTorIntercept","dialog show interval");
            return true;
        }
        return false;
    }
}
