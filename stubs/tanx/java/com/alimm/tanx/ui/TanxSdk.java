package com.alimm.tanx.ui;

import android.app.Application;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.ui.ad.ITanxSdkManager;
import com.alimm.tanx.ui.ad.loader.TanxAdLoader;

/** Stand-in for the Tanx ad SDK (com.alimm.tanx): init succeeds; its loaders answer every request with "no ad". */
public class TanxSdk {
    private static final ITanxSdkManager MANAGER = context -> new TanxAdLoader();

    public static void init(Application application, TanxConfig config, TanxInitListener listener) {
        if (listener != null) {
            listener.succ();
        }
    }

    public static ITanxSdkManager getSDKManager() {
        return MANAGER;
    }
}
