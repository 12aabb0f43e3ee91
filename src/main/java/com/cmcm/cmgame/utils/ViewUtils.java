package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view the user sees: the lists load icons and report cards only for views on
 * screen.
 */
public class ViewUtils {

    /** Whether the view is shown and at least ratio of its area is on screen. */
    public static boolean isViewVisible(View view, float ratio) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int area = view.getWidth() * view.getHeight();
        if (area <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        return rect.width() * rect.height() >= area * ratio;
    }

    public static boolean isVisibleInRatio(View view, float ratio) {
        return isViewVisible(view, ratio);
    }

    public static boolean isVisibleByRatio(View view, float ratio) {
        return isViewVisible(view, ratio);
    }

    /** Whether any part of the view is on screen. */
    public static boolean isShownOnScreen(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    public static boolean isViewShown(View view) {
        return isShownOnScreen(view);
    }
}
