package com.cmcm.cmgame.utils;

import java.util.Random;

/**
 * Random numbers for the online counts shown next to games.
 */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    /** An int in [min, max). */
    public static int randomInRange(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min);
    }

    /** An int in [0, bound). */
    public static int randomOffset(int bound) {
        return bound <= 0 ? 0 : RANDOM.nextInt(bound);
    }
}
