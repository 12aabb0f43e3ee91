package com.fenvezo.union;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): the channel, app, slot and key one union request is for. */
public class API {
    private final String channel;
    private final String appId;
    private final String slotId;
    private final int cacheCount;
    private final String dspKey;

    public API(String channel, String appId, String slotId, int cacheCount, String dspKey) {
        this.channel = channel;
        this.appId = appId;
        this.slotId = slotId;
        this.cacheCount = cacheCount;
        this.dspKey = dspKey;
    }
}
