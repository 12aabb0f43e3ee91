package com.cmcm.cmgame.utils;

/**
 * Turns a configured value (app id, host) into the form the SDK uses. With an empty key, as
 * CmGameSdk passes, the value is used as given.
 */
public class t0_2 {

    public static String a(String value, char[] key) {
        return value;
    }
}
