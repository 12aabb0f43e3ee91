package com.gm.commonlib;

/**
 * Stand-in for the common library the mini-game SDK's session manager starts (com.gm.commonlib,
 * not served). init() only records that it was called.
 */
public class gpvm {

    private static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
