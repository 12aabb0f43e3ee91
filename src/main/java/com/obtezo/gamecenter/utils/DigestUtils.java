/*
 * Turns a string into a lowercase hexadecimal message digest, and sha256 is the SHA-256 shortcut;
 * the input is encoded with the platform default charset before hashing.
 */
package com.obtezo.gamecenter.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    // define constants to indicate digest algorithms
    public static final String DA_SHA_256 = "SHA-256";

    public static String digest(String source, String algorithm) {
        String result = null;
        // Null or empty input, or an algorithm the runtime lacks, leaves result null.
        if (source != null && source.length() > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(source.getBytes());
                byte[] digest = md.digest();
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < digest.length; i++) {
                    // Masking with 0xff reads the signed byte as 0..255, and single-digit values
                    // get a leading zero (byte 0x0a gives "0a"), so SHA-256 always yields 64
                    // characters.
                    String hex = Integer.toHexString(0xff & digest[i]);
                    if (hex.length() == 1)
                        hexString.append('0');
                    hexString.append(hex);
                }
                result = hexString.toString();
                return result;
            } catch (NoSuchAlgorithmException ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    public static String sha256(String source) {
        // Unlike digest, empty or null input gives "" rather than null.
        if (TextUtils.isEmpty(source))
            return "";

        return digest(source, DA_SHA_256);
    }
}
