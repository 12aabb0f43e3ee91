package com.qq.e.comm.pi;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public interface AdData {
    boolean equalsAdData(AdData p0);
    int getAdPatternType();
    String getDesc();
    int getECPM();
    String getECPMLevel();
    String getTitle();
    int getVideoDuration();
}
