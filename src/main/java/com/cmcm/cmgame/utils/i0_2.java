package com.cmcm.cmgame.utils;

import java.util.Collection;

/**
 * Collection checks under their short names (see ListUtils).
 */
public class i0_2 {

    public static boolean a(Collection<?> list) {
        return ListUtils.isEmpty(list);
    }

    public static boolean b(Collection<?> list) {
        return ListUtils.isNotEmpty(list);
    }
}
