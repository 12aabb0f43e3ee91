package threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executors.
 */
public final class ExecutorHolder {

    /** A pool that reuses idle threads. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Runs each task on a new thread of its own. */
    public static final Executor New = command -> new Thread(command).start();

    private ExecutorHolder() {
    }
}
