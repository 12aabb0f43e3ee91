package com.cmcm.cmgame.utils;

import java.util.Random;

/**
 * Random numbers: a(bound) gives an int in [0, bound).
 */
public class f0_2 {

    private static final Random RANDOM = new Random();

    public static int a(int bound) {
        return RANDOM.nextInt(bound);
    }
}
