package com.alimm.tanx.ui;

import com.alimm.tanx.ui.ad.ITanxSdkManager;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): the SDK's manager, the same one TanxSdk.getSDKManager() hands out. */
public class TanxSdkManager {

    public static ITanxSdkManager getInstance() {
        return TanxSdk.getSDKManager();
    }
}
