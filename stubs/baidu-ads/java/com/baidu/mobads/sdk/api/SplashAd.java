package com.baidu.mobads.sdk.api;

import android.widget.FrameLayout;
import java.util.HashMap;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public class SplashAd {
    public void biddingFail(String p0, HashMap<String,Object> p1) {}
    public void destroy() {}
    public String getECPMLevel() { return null; }
    public void load() {}
    public static void show(FrameLayout p0) {}
}
