package com.obtezo.gamecenter.base.extension;

import kotlin.text.p;

public final class StringUtils {

    public static final boolean isEmptyOrBlank(String str) {
        // Null and zero-length strings return true before p.q is reached, so p.q never receives
        // null.
        return str == null || str.length() == 0 || p.q(str);
    }
}
