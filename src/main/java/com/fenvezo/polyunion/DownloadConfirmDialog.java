package com.fenvezo.polyunion;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user before an advertised app is downloaded, showing the download information page's
 * address; the answer goes back to the network through its callback.
 */
public class DownloadConfirmDialog {
    private final AlertDialog dialog;

    public DownloadConfirmDialog(Activity activity, String downloadDepictUrl, final DownloadConfirmCallBack callBack) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(downloadDepictUrl)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (callBack != null) {
                        callBack.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
