package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> adList);
    void onNoAD(AdError error);
}
