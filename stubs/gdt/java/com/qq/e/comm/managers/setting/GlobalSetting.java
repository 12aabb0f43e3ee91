package com.qq.e.comm.managers.setting;

/** Stand-in for GDT (Tencent ad SDK, com.qq.e): only the members the app calls. */
public class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean p0) {}
}
