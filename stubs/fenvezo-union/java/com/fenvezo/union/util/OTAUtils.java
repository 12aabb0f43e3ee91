package com.fenvezo.union.util;

import android.content.Context;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public class OTAUtils {
    public static String getFreemeChannel(Context p0) { return null; }
    public static String getFreemeCustomer(Context p0) { return null; }
    public static String getFreemeModel(Context p0) { return null; }
}
