package com.qq.e.ads.cfg;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public class VideoOption {
    public static class Builder {
    }
}
