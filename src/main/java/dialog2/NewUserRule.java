/*
 * Suppresses a popup during a new-user grace period of the item's new_user_days days, counted from
 * the first-use time that UserTimeUtils reports.
 */
package dialog2;

import com.cmcm.cmgame.utils.UserTimeUtils;

import java.util.concurrent.TimeUnit;

import app.log3.Log2;

import app.popup.pool.PopItemHolder;

public class NewUserRule implements InterceptRule {
    @Override
    public boolean shouldIntercept(PopItemHolder bean) {
        long timeNow = System.currentTimeMillis();
        long timeFirstIn = timeNow - UserTimeUtils.getFirstUseTime();
        int newUserDays = bean.getItem().getNew_user_days();
        // Zero or negative days switch the protection off entirely.
        if (newUserDays > 0) {
            // Example: 2 days gives 172,800,000 ms, so a user whose first use was one day ago is
            // still blocked.
            long protectTime = TimeUnit.DAYS.toMillis(newUserDays);
            if (protectTime > timeFirstIn) {
                //小于新用户保护期
                Log2.info("IJaldaTorIntercept", "new user protect");
                return true;
            }
        }
        return false;
    }
}
