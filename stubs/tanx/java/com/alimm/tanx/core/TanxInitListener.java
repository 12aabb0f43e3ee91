package com.alimm.tanx.core;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface TanxInitListener {
    void error(String errMsg);
    void succ();
}
