/*
 * Immutable pair of a slot id and an enabled flag, assembled through the nested Builder.
 */
package com.fenvezo.polyunion;

public class AdRequestConfig2 {
    public final String slotId;
    public final boolean enabled;

    private AdRequestConfig2(final Builder builder) {
        slotId = builder.slotId;
        enabled = builder.enabled;
    }

    public static class Builder {
        /**
         * Defaults to false and slotId to null unless the setters are called before build.
         */
        private boolean enabled;
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AdRequestConfig2 build() {
            return new AdRequestConfig2(this);
        }

    }
}
