/*
 * Maps stored integers to the video autoplay setting, where each constant carries its display
 * title.
 */
package com.obtezo.gamecenter.module.mine.setting.config;

public enum VideoPlayerConfig {
//    视频播放设置:0 打开，1 仅 WLAN(默认)，2 关闭
    AUTO_VIDEO_PLAYER_ON(0, "打开"),
    AUTO_VIDEO_PLAYER_WIFI(1, "仅WLAN"),
    AUTO_VIDEO_PLAYER_OFF(2, "关闭"),
    ;

    public final int value;
    public final String title;

    VideoPlayerConfig(int value, String title) {
        this.value = value;
        this.title = title;
    }

    /**
     * Searches the three constants in order. Any other value, such as -1, returns
     * AUTO_VIDEO_PLAYER_WIFI, the default.
     */
    public static VideoPlayerConfig from(int value) {
        for (VideoPlayerConfig config : values()) {
            if (value == config.value)
                return config;
        }
        return AUTO_VIDEO_PLAYER_WIFI;
    }
}
