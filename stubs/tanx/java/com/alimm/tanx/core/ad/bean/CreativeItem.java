package com.alimm.tanx.core.ad.bean;

/** Stand-in for Tanx ad SDK (com.alimm.tanx): only the members the app calls. */
public interface CreativeItem {
    String getAdvLogo();
    String getDescription();
    String getImageUrl();
    String getTitle();
}
