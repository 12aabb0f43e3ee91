/*
 * Normalizes strings for reporting and tests them for blankness.
 */
package com.obtezo.gamecenter.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SafeStringUtils {
    /**
     * Trims, turns each tab, CR or LF into one space, then cuts to maxLen: "  a\tb\nc  " with
     * maxLen 3 becomes "a b". Null or empty input comes back unchanged. If the cut throws, e.g.
     * for a negative maxLen, the normalized string is returned uncut.
     */
    public static final String truncate(String input, int maxLen) {
        try {
            if (TextUtils.isEmpty(input)) return input;

            input = input.trim();
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(input);
            input = m.replaceAll(" ");

            return (input.length() > maxLen) ? input.substring(0, maxLen) : input;
        } catch (Exception e) {
            return input;
        }
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String str) {
        return (str == null || TextUtils.isEmpty(str.trim()));
    }
}
