package com.cmcm.cmgame.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's background tasks: each runs on a small shared pool under its name.
 */
public class ThreadUtils {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "cmgamesdk-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /** A task with a name for its thread. */
    public interface Task extends Runnable {
        String getName();
    }

    public abstract static class NamedTask implements Task {
    }

    /** A task whose name is given when it is made. */
    public abstract static class NamedRunnable implements Task {
        private final String name;

        public NamedRunnable(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public static void execute(final Task task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread current = Thread.currentThread();
                String old = current.getName();
                current.setName(old + "-" + task.getName());
                try {
                    task.run();
                } finally {
                    current.setName(old);
                }
            }
        });
    }
}
