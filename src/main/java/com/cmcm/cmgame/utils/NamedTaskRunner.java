package com.cmcm.cmgame.utils;

/**
 * Runs a named task off the caller's thread (on ThreadUtils' pool).
 */
public class NamedTaskRunner {

    public interface NamedRunnable extends Runnable {
        String getName();
    }

    public static void execute(final NamedRunnable task) {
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
