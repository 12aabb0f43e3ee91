package com.qq.e.comm.managers;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): the SDK's state after init. */
public class GDTAdManager {
    String appId;

    /** The stand-in has no bidding token to offer. */
    public String getSDKInfo(String posId) {
        return "";
    }

    public String getBuyerId(java.util.Map<String, Object> params) {
        return "";
    }
}
