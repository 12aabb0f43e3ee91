package com.alimm.tanx.core.ad.view;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public class TanxAdView {
}
