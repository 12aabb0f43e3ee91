package com.cmcm.cmgame.utils;

import java.io.File;

public class PathUtils {

    /** The path with a trailing separator. */
    public static String toDirPath(String path) {
        if (path == null) {
            return "";
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
