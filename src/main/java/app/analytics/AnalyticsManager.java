package app.analytics;

import android.content.Context;

import com.obtezo.gamecenter.report.AnalyticsManage;
import com.obtezo.gamecenter.utils.SelectModeManager;

/**
 * Starts event reporting when the app enters full mode: the report module takes the current mode.
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void initAnalytics(Context context) {
        AnalyticsManage.INSTANCE.applySelectModeConfig(SelectModeManager.INSTANCE.getCurrentMode());
    }
}
