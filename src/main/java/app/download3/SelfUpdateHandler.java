/*
 * Handler on a supplied looper for self-update work. Message 101 starts an automatic self update
 * only when all four checks pass. The wifi-auto preference (default true) must be on and five
 * minutes must have passed since the saved selfUpdateInstall time. The local is_update_market flag
 * must be set and the app must be in full mode. When they pass, the handler flags
 * AppConfig.selfUpdating and saves the time. Message 106 refreshes the app update loader, and
 * cancelTimer cancels and clears any held timer.
 */
package app.download3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import config.AppConfig;
import com.obtezo.gamecenter.module.appupdate.AppUpdateModule;
import com.obtezo.gamecenter.module.updateself.SelfUpdateHelper;
import com.obtezo.gamecenter.module.updateself.SelfUpdateUtil;
import com.obtezo.gamecenter.utils.PreferenceHelper;
import com.obtezo.gamecenter.utils.SelectModeManager;

import java.util.Timer;

/**
 * 自更新处理
 */
public class SelfUpdateHandler extends Handler {

    public Timer timer = null;

    public SelfUpdateHandler(Looper looper) {
        super(looper);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                boolean selfUpdateWifiAuto = PreferenceHelper.getSelfUpdatingPrefs().getBoolean("selfUpdateWifiAuto", true);
                if (selfUpdateWifiAuto && SelfUpdateUtil.isIntervalElapsed(
                    "selfUpdateInstall", (5 * 60 * 1000L))) {
                    if (PreferenceHelper.getLocalSettingPrefs().getBoolean("is_update_market") &&
                        SelectModeManager.INSTANCE.isFullMode()) {
                        AppConfig.selfUpdating = true;
                        // The time is saved before autoUpdateIfNeeded runs, so even a failing
                        // attempt waits out the full interval before the next one.
                        SelfUpdateUtil.saveCurrentTime("selfUpdateInstall");
                        SelfUpdateHelper.autoUpdateIfNeeded();
                    }
                }
                break;
            case 106:
                AppUpdateModule.Companion.peekInstance().refreshLoader();
                break;
            default:
                break;
        }
    }

}
