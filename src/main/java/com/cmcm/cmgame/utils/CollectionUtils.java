/*
 * Forwards emptiness checks on any collection to ListUtils, so both classes give the same answer.
 */
package com.cmcm.cmgame.utils;

import java.util.Collection;

/**
 * Collection checks (see ListUtils).
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> list) {
        return ListUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return ListUtils.isNotEmpty(list);
    }
}
