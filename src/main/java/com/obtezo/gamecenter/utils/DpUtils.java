/*
 * Converts dp to pixels with the app's display density, adding 0.5 so the cast rounds: 10dp at
 * density 2.75 is 27.5 + 0.5, truncated to 28.
 */
package com.obtezo.gamecenter.utils;

import com.obtezo.gamecenter.app.MarketApplication;

public class DpUtils {
    public static int dp2px(float dpVal) {
        return (int) (dpVal * MarketApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
