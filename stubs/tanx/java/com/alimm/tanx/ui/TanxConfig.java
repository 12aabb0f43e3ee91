/*
 * Only the app name, ID and key are kept; the other five builder setters drop their argument,
 * which the SDK's builder stores in the config.
 */
package com.alimm.tanx.ui;

import com.alimm.tanx.ui.constant.SettingConfig;
import com.alimm.tanx.ui.image.ILoader;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): init settings, kept as given. */
public class TanxConfig {
    private String appName;
    private String appId;
    private String appKey;

    public static class Builder {
        private final TanxConfig config = new TanxConfig();

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder idAllSwitch(boolean on) {
            return this;
        }

        public Builder netDebug(boolean debug) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder imageLoader(ILoader loader) {
            return this;
        }

        public Builder dark(SettingConfig settingConfig) {
            return this;
        }

        public TanxConfig build() {
            return config;
        }
    }
}
