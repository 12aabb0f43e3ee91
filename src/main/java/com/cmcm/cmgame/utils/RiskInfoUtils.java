package com.cmcm.cmgame.utils;

/**
 * The risk-control info the config requests send as user id: the user's id and this install's id.
 */
public class RiskInfoUtils {

    public static String getRiskInfo() {
        return AppEnv.getUid() + " " + SdkGlobals.getInstallId();
    }
}
