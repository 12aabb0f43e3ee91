package com.qq.e.ads.nativ;

import com.qq.e.ads.cfg.VideoOption;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e) express feed ads: loading answers "no ad" (AdError NO_FILL) through the listener. */
public class NativeExpressAD {
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.listener = listener;
    }

    public interface NativeExpressADListener {
        void onADClicked(NativeExpressADView adView);
        void onADClosed(NativeExpressADView adView);
        void onADExposure(NativeExpressADView adView);
        void onADLeftApplication(NativeExpressADView adView);
        void onADLoaded(List<NativeExpressADView> nativeExpressADViewList);
        void onNoAD(AdError error);
        void onRenderFail(NativeExpressADView adView);
        void onRenderSuccess(NativeExpressADView adView);
    }
    /**
     * The count is ignored: one onNoAD arrives whatever number is asked, where GDT tries to load
     * up to that many ads.
     */
    public void loadAD(int count) {
        noFill(() -> listener.onNoAD(AdError.noFill()));
    }

    private void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
    public void setVideoOption(VideoOption p0) {}
}
