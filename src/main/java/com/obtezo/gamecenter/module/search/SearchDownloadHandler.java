/*
 * Contract for starting a download that shows no prompt; the style value is passed through, and a
 * RemoteException reports a failed download.
 */
package com.obtezo.gamecenter.module.search;

import android.os.RemoteException;

import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;

public interface SearchDownloadHandler {
    /**
    * remark：不弹出提示的下载
    * @param downloadInfoBean 下载信息
     * @throws RemoteException 下载异常
    */
    void downloadApkWithoutNotify(DownloadInfoBean downloadInfoBean,int style) throws RemoteException;
}
