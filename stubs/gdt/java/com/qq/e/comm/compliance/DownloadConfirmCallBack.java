package com.qq.e.comm.compliance;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
