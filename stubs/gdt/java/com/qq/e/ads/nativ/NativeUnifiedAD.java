package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e) self-rendered feed ads: loading answers "no ad" (AdError NO_FILL) through the listener. */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        noFill(() -> listener.onNoAD(AdError.noFill()));
    }

    private void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
