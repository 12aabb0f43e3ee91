package com.obtezo.gamecenter.utils;

/**
 * MD5 of a string as lowercase hex; null for a null or empty string.
 */
public class Md5Utils {

    public static String md5(String source) {
        return DigestUtils.digest(source, "MD5");
    }
}
