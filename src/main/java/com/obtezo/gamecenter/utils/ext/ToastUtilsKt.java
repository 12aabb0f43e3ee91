/*
 * Shows centered toasts from a string or a string resource, using the root application context so
 * no activity is needed. The $default variants follow the Kotlin default-argument pattern: bit 2
 * of the mask means the length was left out, and it becomes 0, Toast.LENGTH_SHORT.
 */
package com.obtezo.gamecenter.utils.ext;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.obtezo.gamecenter.app.MarketApplication;

public final class ToastUtilsKt {

    public static final void showToast(String msg, int length) {
        Toast mToast = Toast.makeText(MarketApplication.getRootContext(), msg, length);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static /* synthetic */ void showToast$default(String msg, int length, int mask, Object handler) {
        if ((mask & 2) != 0) {
            length = 0;
        }
        showToast(msg, length);
    }

    /**
     * Resolves the text, then goes through showToast$default with bit 2 set, so the toast is shown
     * with length 0.
     */
    public static final void showToastRes(@StringRes int resId, int length) {
        String string = MarketApplication.getRootContext().getString(resId);
        showToast$default(string, 0, 2, null);
    }

    public static /* synthetic */ void showToastRes$default(int resId, int length, int mask, Object handler) {
        if ((mask & 2) != 0) {
            length = 0;
        }
        showToastRes(resId, length);
    }
}
