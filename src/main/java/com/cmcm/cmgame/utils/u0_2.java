package com.cmcm.cmgame.utils;

/**
 * Runs a named task off the caller's thread (on ThreadUtils' pool).
 */
public class u0_2 {

    public interface b_2 extends Runnable {
        String getName();
    }

    public static void c(final b_2 task) {
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public void run() {
                task.run();
            }

            @Override
            public String getName() {
                return task.getName();
            }
        });
    }
}
