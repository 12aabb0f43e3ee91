/*
 * Stand-in for the Volcengine cloud-phone SDK (not served to this build): what one play session
 * is started with.
 */
package com.volcengine.phone;

import android.view.ViewGroup;

public class PhonePlayConfig {
    private final CloudConfig cloudConfig;

    public PhonePlayConfig(CloudConfig cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    public CloudConfig getCloudConfig() {
        return cloudConfig;
    }

    /**
     * The app, user and cloud phone (pod) of the session, and the view that shows its screen.
     */
    public static class CloudConfig {
        private final String appId;
        public final String userId;
        public final String podId;
        public final ViewGroup container;

        public CloudConfig(String appId, String userId, String podId, ViewGroup container) {
            this.appId = appId;
            this.userId = userId;
            this.podId = podId;
            this.container = container;
        }

        public String getAppId() {
            return appId;
        }
    }
}
