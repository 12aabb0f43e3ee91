package com.evnotix.gamecenter.download;

import java.util.List;

/**
 * What a card's download button asks of the screen that hosts it: queue the app's download, or
 * pause it.
 */
public interface CardCallback {

    void startDownloadApp(String pacName, String appName, String filePath, String md5, String url,
                          String topicId, String type, int verCode, int appId, long totalSize,
                          String dl_calback, List<String> adcallBack, int adType, String imgUrl,
                          int isOnlyDownloadWifi, int hot, int position, int businessType);

    boolean downloadPause(String pkgName, int verCode);
}
