/*
 * Throttles reservation tips and pulls by storing the last time each ran in local settings and
 * checking whether a fixed interval has passed: 48 hours for tips and one hour for pulls. Callers
 * check with the is...Elapsed methods and call the matching record method after acting.
 */
package com.obtezo.gamecenter.module.mine.reserve;

import com.obtezo.gamecenter.utils.AppPreferences;

public final class ReserveRemindHelper {

    public static final ReserveRemindHelper INSTANCE = new ReserveRemindHelper();

    /**
     * Returns true when no time was stored (the -1 default) or the absolute gap reaches the
     * interval. For the pull key, a time recorded 61 minutes ago gives 3,660,000 ≥ 3,600,000.
     */
    public static boolean isExceededInterval(String key, long interval) {
        long preTime = AppPreferences.getLocalSettingPrefs().getLong(key, -1L);
        if (preTime == -1) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long diffTime = Math.abs(currentTime - preTime);
        return diffTime >= interval;
    }

    public static boolean isTipIntervalElapsed() {
        return isExceededInterval("reserveTipTime", 48 * 60 * 60 * 1000L);
    }

    public static boolean isPullIntervalElapsed() {
        return isExceededInterval("reservePullTime", 60 * 60 * 1000L);
    }

    public static void doRecordTime(String key) {
        AppPreferences.getLocalSettingPrefs().putLong2(key, System.currentTimeMillis(), true);
    }

    public static void recordTipTime() {
        doRecordTime("reserveTipTime");
    }

    public static void recordPullTime() {
        doRecordTime("reservePullTime");
    }
}
