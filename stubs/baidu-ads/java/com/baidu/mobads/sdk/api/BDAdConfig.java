package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public class BDAdConfig {
    public static class Builder {
    }
}
