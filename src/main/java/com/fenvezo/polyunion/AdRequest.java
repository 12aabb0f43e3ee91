/*
 * Immutable parameters for one feed request (slot, page size, search id and device id), built
 * through the nested Builder.
 */
package com.fenvezo.polyunion;

public class AdRequest {
    public final String slotId;
    public final int pageSize;
    public final String searchId;
    public final String deviceId;

    private AdRequest(final Builder builder) {
        slotId = builder.slotId;
        pageSize = builder.pageSize;
        searchId = builder.searchId;
        deviceId = builder.deviceId;
    }

    public static class Builder {
        private String searchId;
        private String deviceId;
        /**
         * Defaults to one item per page when setPageSize is never called.
         */
        private int pageSize = 1;
        private String slotId;

        /**
         * The slot id is the only value the builder requires; searchId and deviceId stay null
         * unless they are set.
         */
        public Builder(String slotId) {
            this.slotId = slotId;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSearchId(String searchId) {
            this.searchId = searchId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
