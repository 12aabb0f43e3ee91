/*
 * Holds one process-wide settings object in a public, reassignable static field that getSettings
 * returns.
 */
package settings.ui;

import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

public class GameUiSettingsHolder {

    public static GameUISettingInfo settings = new GameUISettingInfo();

    public static GameUISettingInfo getSettings() {
        return settings;
    }
}
