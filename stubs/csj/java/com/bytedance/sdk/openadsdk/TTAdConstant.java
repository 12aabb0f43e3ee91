package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public class TTAdConstant {
    public static final int IMAGE_MODE_VIDEO = 5;
    public static final int IMAGE_MODE_VIDEO_VERTICAL = 15;
}
