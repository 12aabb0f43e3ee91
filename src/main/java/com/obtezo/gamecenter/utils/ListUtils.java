/*
 * List helpers that treat a null list as empty, with size 0.
 */
package com.obtezo.gamecenter.utils;

import java.util.List;

public class ListUtils {
    public static <T> int sizeOf(List<T> list) {
        return isNullOrEmpty(list) ? 0 : list.size();
    }

    public static <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
