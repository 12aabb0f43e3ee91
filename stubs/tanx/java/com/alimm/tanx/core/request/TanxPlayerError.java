package com.alimm.tanx.core.request;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface TanxPlayerError {
}
