package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ (Pangle ad SDK, com.bytedance.sdk.openadsdk): only the members the app calls. */
public interface TTAppDownloadListener {
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
    void onDownloadFinished(long totalBytes, String fileName, String appName);
    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
    void onIdle();
    void onInstalled(String fileName, String appName);
}
