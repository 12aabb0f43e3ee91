package com.baidu.mobads.sdk.api;

import java.util.HashMap;

/** Stand-in for Baidu ad SDK (com.baidu.mobads.sdk.api): only the members the app calls. */
public interface ExpressResponse {
    void biddingFail(String p0, HashMap<String,Object> p1);
    int getAdActionType();
    String getECPMLevel();
    void biddingSuccess(String p0);
}
