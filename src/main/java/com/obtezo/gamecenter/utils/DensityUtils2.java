package com.obtezo.gamecenter.utils;

/**
 * The name some callers use for DpUtils: dp2px(float) is DpUtils'.
 */
public class DensityUtils2 extends DpUtils {
}
