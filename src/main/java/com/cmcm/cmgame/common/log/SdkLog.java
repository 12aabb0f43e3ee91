package com.cmcm.cmgame.common.log;

/**
 * The SDK's log: m() marks it started (CmGameSdk.init calls it once).
 */
public class SdkLog {

    private static boolean started;

    public static void m() {
        started = true;
    }
}
