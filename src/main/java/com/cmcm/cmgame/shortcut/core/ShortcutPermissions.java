/*
 * Holds the one permission needed to install a launcher shortcut, in a list whose add or remove
 * calls throw.
 */
package com.cmcm.cmgame.shortcut.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The permissions a launcher shortcut needs.
 */
public class ShortcutPermissions {

    public static final List<String> REQUIRED = Collections.unmodifiableList(Arrays.asList(
            "com.android.launcher.permission.INSTALL_SHORTCUT"));
}
