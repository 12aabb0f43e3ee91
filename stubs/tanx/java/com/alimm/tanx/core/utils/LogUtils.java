package com.alimm.tanx.core.utils;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public class LogUtils {
    public static String getStackTraceMessage(Exception p0) { return null; }
}
