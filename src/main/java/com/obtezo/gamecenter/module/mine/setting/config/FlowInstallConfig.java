/*
 * Maps stored integers to the setting for installing over mobile data.
 */
package com.obtezo.gamecenter.module.mine.setting.config;

public enum FlowInstallConfig {
//  流量安装设置:0 开，1 关，2 提示(默认)
    FLOW_INSTALL_ON(0),
    FLOW_INSTALL_OFF(1),
    FLOW_INSTALL_HINT(2);

    public final int value;

    FlowInstallConfig(int value) {
        this.value = value;
    }

    /**
     * Any value other than 0, 1 or 2, such as 5, falls back to FLOW_INSTALL_HINT, the default.
     */
    public static FlowInstallConfig from(int value) {
        for (FlowInstallConfig config : values()) {
            if (value == config.value)
                return config;
        }
        return FLOW_INSTALL_HINT;
    }
}
