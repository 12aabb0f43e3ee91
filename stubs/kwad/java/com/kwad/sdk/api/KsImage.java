package com.kwad.sdk.api;

/** Stand-in for Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls. */
public interface KsImage {
    String getImageUrl();
}
