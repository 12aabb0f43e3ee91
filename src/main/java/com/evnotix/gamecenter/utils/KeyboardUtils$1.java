/*
 * Receives the result of a soft-keyboard request on the application context's input method manager
 * and reopens the keyboard when the result code shows it was left hidden.
 */
package com.evnotix.gamecenter.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.evnotix.gamecenter.ZYApp;

public final class KeyboardUtils$1 extends ResultReceiver {
    protected KeyboardUtils$1() {
        // With a null Handler, onReceiveResult runs directly on whichever thread sends the result,
        // not on a posted looper.
        super((Handler) null);
    }

    @Override 
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // 1 and 3: the soft input was left hidden, so toggle it back on
        if (resultCode == 1 || resultCode == 3) {
            InputMethodManager imm = ((InputMethodManager)ZYApp.getAppContext().getSystemService("input_method"));
            if (imm != null) {
                // Toggling with zero flags flips the current soft-input state, which here brings
                // the keyboard back.
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}
