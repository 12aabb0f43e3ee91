/*
 * Shows a resend countdown on a TextView. While it runs, each tick disables the view and shows the
 * remaining whole seconds in black in a "send after (Ns)" label. On finish it re-enables the view
 * with a "get again" label in the theme color. Begin it with CountDownTimer's start().
 */
package com.obtezo.gamecenter.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evnotix.gamecenter.R;

/**
 * 作 用: 倒计时期间切换TextView的文字与状态
 */

public class CodeCountDownTimer extends CountDownTimer {

    public Context context;

    public TextView textView;

    public CodeCountDownTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 4999 ms left shows 4.
        String time = String.format("(%ss)后发送",millisUntilFinished / 1000);
        textView.setText(time);
        textView.setTextColor(ContextCompat.getColor(context, R.color.zy_common_color_black));
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setEnabled(true);
        textView.setTextColor(ContextCompat.getColor(context, R.color.zy_common_color_theme));
    }
}
