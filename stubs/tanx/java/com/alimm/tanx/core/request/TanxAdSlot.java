package com.alimm.tanx.core.request;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): what an ad request asks for, kept as given. */
public class TanxAdSlot {
    private String pid;
    private int adCount = 1;

    public String getPid() {
        return pid;
    }

    public static class Builder {
        private final TanxAdSlot slot = new TanxAdSlot();

        public Builder pid(String pid) {
            slot.pid = pid;
            return this;
        }

        public Builder adCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public TanxAdSlot build() {
            return slot;
        }
    }
}
