package util;

import com.obtezo.gamecenter.utils.DigestUtils;

/**
 * Turns a text into a fixed-length key: its MD5 as hex; null for null or empty text.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static String encode(String text) {
        return DigestUtils.digest(text, "MD5");
    }
}
