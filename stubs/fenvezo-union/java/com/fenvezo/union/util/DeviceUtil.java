package com.fenvezo.union.util;

import android.content.Context;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public class DeviceUtil {
    public static org.json.JSONObject getStdDeviceInfo(Context p0) { return null; }
    public static void removeDeviceInfo(Context p0) {}
}
