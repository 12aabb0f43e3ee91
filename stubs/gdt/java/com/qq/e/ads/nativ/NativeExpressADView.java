package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.pi.AdData;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * render does nothing here; GDT renders and answers via onRenderSuccess or onRenderFail.
     */
    public void render() {
    }

    public String getApkInfoUrl() { return null; }
    public AdData getBoundData() { return null; }
    public int getECPM() { return 0; }
    public void sendLossNotification(int p0, int p1, String p2) {}
    public void setBidECPM(int p0) {}
    public void setDownloadConfirmListener(DownloadConfirmListener p0) {}
    public void sendWinNotification(int p0) {}
}
