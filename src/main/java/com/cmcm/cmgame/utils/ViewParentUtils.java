package com.cmcm.cmgame.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewParentUtils {

    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
