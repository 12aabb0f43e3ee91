/*
 * Mirrors horizontal padding for right-to-left locales. isRtl reads the direction of the default
 * Locale, not of any view, and setPaddingWithRtl swaps the left and right values when that
 * direction is RTL.
 */
package com.obtezo.gamecenter.utils;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import java.util.Locale;

public class LayoutDirectionUtils {
    static {
        new SparseIntArray();
        new SparseIntArray();
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void setPaddingWithRtl(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (view == null) {
            return;
        }

        if (isRtl()) {
            // Example: (10, 4, 30, 4) under an RTL locale sets left 30 and right 10; top and
            // bottom never move.
            view.setPadding(paddingRight, paddingTop, paddingLeft, paddingBottom);
        }else {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
