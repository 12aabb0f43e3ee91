package com.qq.e.comm.compliance;

import android.app.Activity;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String downloadDepictUrl, DownloadConfirmCallBack downloadConfirmCallBack);
}
