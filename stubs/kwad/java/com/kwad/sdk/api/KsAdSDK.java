package com.kwad.sdk.api;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public class KsAdSDK {
    public static KsLoadManager getLoadManager() { return null; }
    public static void setPersonalRecommend(boolean p0) {}
}
