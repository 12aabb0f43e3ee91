package com.baidu.mobads.sdk.api;

import android.app.Activity;
import java.util.HashMap;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public class ExpressInterstitialAd {
    public void biddingFail(String p0, HashMap<String,Object> p1) {}
    public String getECPMLevel() { return null; }
    public void load() {}
    public void setDialogFrame(boolean p0) {}
    public void setLoadListener(ExpressInterstitialListener p0) {}
    public void show(Activity p0) {}
}
