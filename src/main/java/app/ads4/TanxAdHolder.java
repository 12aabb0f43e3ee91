/*
 * Holds a Tanx SDK config field and returns the shared instance from TanxSdkManager.getInstance().
 */
package app.ads4;

import com.alimm.tanx.ui.TanxConfig;
import com.alimm.tanx.ui.TanxSdkManager;
import com.alimm.tanx.ui.ad.ITanxSdkManager;

public class TanxAdHolder {

    public TanxConfig config;

    public ITanxSdkManager getSdkManager() {
        return TanxSdkManager.getInstance();
    }
}
