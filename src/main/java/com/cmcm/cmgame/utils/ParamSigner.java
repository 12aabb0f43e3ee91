package com.cmcm.cmgame.utils;

import java.security.MessageDigest;

/**
 * The "x" field of a recommend request: an MD5 (hex) of the device id.
 */
public class ParamSigner {

    public static String sign(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((value == null ? "" : value).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
