package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public class MobadsPermissionSettings {
    public static void setPermissionAppList(boolean p0) {}
    public static void setPermissionLocation(boolean p0) {}
    public static void setPermissionReadDeviceID(boolean p0) {}
    public static void setPermissionStorage(boolean p0) {}
}
