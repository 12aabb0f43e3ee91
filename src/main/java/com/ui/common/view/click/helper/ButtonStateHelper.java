package com.ui.common.view.click.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evnotix.gamecenter.ZYApp;
import com.obtezo.gamecenter.utils.ext.ViewExtKt2Kt;

/**
 * Text checks, the last click time of a view (its long tag), and short toasts.
 */
public final class ButtonStateHelper {

    private ButtonStateHelper() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean hasText(String text) {
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    public static long getLastClickTime(View view) {
        return ViewExtKt2Kt.getLongTag(view);
    }

    public static void setLastClickTime(View view, long time) {
        ViewExtKt2Kt.setLongTag(view, time);
    }

    public static void showToast(String text) {
        Toast.makeText(ZYApp.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
