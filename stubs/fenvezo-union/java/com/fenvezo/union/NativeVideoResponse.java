package com.fenvezo.union;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public interface NativeVideoResponse {
    String getDesc();
    java.util.List<String> getImgUrls();
    String getImg_url();
    String getLogo_url();
    int getNative_type();
    String getTitle();
}
