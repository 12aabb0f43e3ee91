package callback;

/**
 * Called once when a report step, or the whole chain it ends, has finished.
 */
public interface Completion {
    void onComplete();
}
