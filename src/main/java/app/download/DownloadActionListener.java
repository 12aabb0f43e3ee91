package app.download;

import com.obtezo.gamecenter.common.download.service.DownloadInfoBean;

/**
 * 下载相关操作接口
 */
public interface DownloadActionListener {

    /**
     * 暂停下载接口
     *
     * @param packageName 包名
     * @param versionCode 版本号
     */
    boolean downloadPause(String packageName, long versionCode);

    /**
     * 开始下载接口
     *
     * @param info 应用信息
     */
    void startDownloadApp(DownloadInfoBean info);
}
