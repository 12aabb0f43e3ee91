package com.kwad.sdk.api;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public class KsCustomController {
    public boolean canReadInstalledPackages() {
        return true;
    }
    public boolean canReadLocation() {
        return true;
    }
}
