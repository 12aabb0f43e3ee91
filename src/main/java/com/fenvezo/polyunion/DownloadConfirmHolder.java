/*
 * Holds one shared DownloadConfirmListener that answers a download confirmation by showing a
 * DownloadConfirmDialog over the given activity, with the description URL and the callback passed
 * in.
 */
package com.fenvezo.polyunion;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class DownloadConfirmHolder {

    public static final DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener(){

        @Override
        public void onDownloadConfirm(Activity activity,int scenes, String downloadDepictUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
            StringBuilder builder = new StringBuilder("scenes:");
            builder.append(scenes);
            builder.append(" info url:");
            builder.append(downloadDepictUrl);
            // For a null or finishing activity no dialog is shown, and the callback passed in is
            // never invoked.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity, downloadDepictUrl, downloadConfirmCallBack);
            dialog.show();
        }

    };

}
