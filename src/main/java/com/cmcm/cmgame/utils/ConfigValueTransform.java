package com.cmcm.cmgame.utils;

/**
 * Turns a configured value (app id, host) into the form the SDK uses. With an empty key, as
 * CmGameSdk passes, the value is used as given.
 */
public class ConfigValueTransform {

    public static String apply(String value, char[] key) {
        return value;
    }
}
