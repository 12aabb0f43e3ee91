package com.cmcm.cmgame.utils;

/**
 * Whether the permission screen before a game may be skipped: when the host app turned it off
 * (remote config "skip_permission_screen").
 */
public class PermissionScreenConfig {

    public static boolean shouldSkip() {
        return ConfigReader.getValue("", "skip_permission_screen", false, boolean.class);
    }
}
