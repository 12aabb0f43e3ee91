/*
 * Hides, shows and toggles the soft keyboard through the application context's InputMethodManager.
 * Hiding needs a view with a window token: the window's focused view is used, or else a zero-size
 * EditText tagged keyboardTagView is added to the decor view and reused on later calls. The IME
 * calls sit inside catches of Throwable, so a null view or a missing service leaves the keyboard
 * as it was.
 */
package com.obtezo.gamecenter.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obtezo.gamecenter.app.MarketApplication;

public final class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        hideKeyboardForWindow(activity.getWindow());
    }

    public static void hideKeyboardForWindow(Window window) {
        View view = window.getCurrentFocus();

        if (view == null) {
            // Without a focused view, use a hidden tagged EditText to get a window token
            try {
                View decorView = window.getDecorView();
                // Looked up by tag first, so repeated calls add at most one hidden EditText to a
                // given decor view.
                View focusView = decorView.findViewWithTag("keyboardTagView");
                if (focusView == null) {
                    view = new EditText(window.getContext());
                    view.setTag("keyboardTagView");
                    ((ViewGroup) decorView).addView(view, 0, 0);
                } else {
                    view = focusView;
                }

                // Once the helper holds focus, later getCurrentFocus calls on this window can
                // return it instead of null.
                view.requestFocus();
            }catch(Throwable t){
            }
        }

        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) MarketApplication.getRootContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm == null) {
                return;
            }

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch(Throwable t){
        }
    }

    public static void showKeyboard(View view) {
        showKeyboardWithFlags(view, 0);
    }

    /**
     * The view is made focusable, also in touch mode, before requestFocus, because a view that
     * cannot take focus ignores the request.
     */
    public static void showKeyboardWithFlags(final View view, int flags) {
        try {
            final InputMethodManager imm = (InputMethodManager) MarketApplication.getRootContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread. If the IME reports the keyboard stayed or went hidden, it is shown by a forced toggle.
            imm.showSoftInput(view, flags, new ResultReceiver(new Handler()) {
                @Override
                public void onReceiveResult(int resultCode, Bundle resultData) {
                    if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN ||
                            resultCode == InputMethodManager.RESULT_HIDDEN) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
            });
        }catch(Throwable t){
        }
    }

    /**
     * With flags 0 and 0, toggleSoftInput shows the keyboard when it is hidden and hides it when
     * it is shown.
     */
    public static void toggleSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) MarketApplication.getRootContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm == null) {
                return;
            }

            imm.toggleSoftInput(0, 0);
        }catch(Throwable t){
        }
    }
}
