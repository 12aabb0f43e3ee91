package com.alimm.tanx.ui.constant;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): the dark-mode setting of its views. */
public class SettingConfig {
    private boolean night;

    public SettingConfig setNightConfig() {
        night = true;
        return this;
    }
}
