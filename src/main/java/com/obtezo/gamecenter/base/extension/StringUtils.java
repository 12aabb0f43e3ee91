package com.obtezo.gamecenter.base.extension;

import kotlin.text.StringsKt;

public final class StringUtils {

    public static final boolean isEmptyOrBlank(String str) {
        // Null and zero-length strings return true before isBlank is reached, so it never receives
        // null.
        return str == null || str.length() == 0 || StringsKt.isBlank(str);
    }
}
