/*
 * Compares the year and day of year of a millisecond time with the current ones, both in the
 * device's default time zone.
 */
package com.cmcm.cmgame.utils;

import java.util.Calendar;

public class DateUtils {

    /** Whether the time (ms) falls on today's date. */
    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
