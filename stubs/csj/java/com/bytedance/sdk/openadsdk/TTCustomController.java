package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
    public boolean isCanUsePhoneState() {
        return true;
    }
    public boolean isCanUseWifiState() {
        return true;
    }
    public boolean isCanUseWriteExternal() {
        return true;
    }
}
