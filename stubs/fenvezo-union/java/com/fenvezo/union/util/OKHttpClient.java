package com.fenvezo.union.util;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public class OKHttpClient {
    public static okhttp3.OkHttpClient getOkHttpClient() { return null; }
}
