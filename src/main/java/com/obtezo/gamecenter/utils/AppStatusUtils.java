package com.obtezo.gamecenter.utils;

/**
 * The name some callers use for AppUtils: the same helpers.
 */
public class AppStatusUtils extends AppUtils {
}
