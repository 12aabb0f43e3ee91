package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTAdDislike {
    public interface DislikeInteractionCallback {
        void onCancel();
        void onSelected(int position, String value, boolean enforce);
        void onShow();
    }
}
