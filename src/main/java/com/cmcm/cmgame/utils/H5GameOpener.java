package com.cmcm.cmgame.utils;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameLaunchReport;

/**
 * Opens a game's H5 page in the SDK's game activity.
 */
public class H5GameOpener {

    public static void open(GameInfo gameInfo, GameLaunchReport.LaunchListener launchListener) {
        H5GameActivity.showGameWithGameInfo(AppEnv.getContext(), gameInfo, launchListener);
    }
}
