package com.qq.e.ads.cfg;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): video playing options, kept as given. */
public class VideoOption {
    private boolean autoPlayMuted = true;
    private int autoPlayPolicy;

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        /**
         * These three setters drop their value, unlike GDT, whose built option keeps it.
         */
        public Builder setEnableDetailPage(boolean enable) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
