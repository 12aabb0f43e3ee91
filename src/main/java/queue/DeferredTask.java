package queue;

/**
 * Work kept until the download service is bound, then run.
 */
public class DeferredTask implements Runnable {

    private final Runnable work;

    public DeferredTask(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
