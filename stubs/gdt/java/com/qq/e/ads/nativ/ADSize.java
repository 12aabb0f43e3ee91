package com.qq.e.ads.nativ;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): the size asked for an express ad, in dp. */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
