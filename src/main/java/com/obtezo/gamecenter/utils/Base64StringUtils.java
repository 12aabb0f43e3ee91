/*
 * Converts between UTF-8 text and Android Base64 with DEFAULT flags. Both methods return null for
 * null or empty input rather than an empty string. Encoded output carries the line breaks DEFAULT
 * adds, which decoding with DEFAULT accepts.
 */
package com.obtezo.gamecenter.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64StringUtils {

    public static String decodeBase64(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }

        byte[] decodeBytes = Base64.decode(base64String, Base64.DEFAULT);
        try {
            return new String(decodeBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    public static String encodeBase64(String source) {
        if (source == null || source.length() == 0) {
            return null;
        }

        try {
            byte[] sourceBytes = source.getBytes("UTF-8");
            return Base64.encodeToString(sourceBytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }
}
