package com.cmcm.cmgame.utils;

import android.content.Context;

/**
 * dp to px.
 */
public class a_2 {

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
