/*
 * Unbounded first-in first-out queue whose consumer thread starts on demand. enqueue adds an item
 * under the queue's monitor, starts a QueueConsumerThread if none is running and wakes a waiting
 * one. That thread passes items to the consumer and exits after an idle wait. It clears
 * consumerThread on exit, so the next enqueue starts a fresh thread.
 */
package report;

import java.util.LinkedList;
import java.util.Queue;

public final class EventQueue<E> {

    /**
     * Used by QueueConsumerThread as its idle wait in milliseconds, 17 seconds by default.
     */
    public int capacity = 17000;

    /**
     * Lets only the first consumer thread of this queue sleep before its first item.
     */
    public boolean startDelayPending = true;

    public Thread consumerThread = null;

    public final Consumer<E> consumer;

    public final Queue<E> queue = new LinkedList<>();

    public interface Consumer<E> {
        void accept(E value);
    }

    public static final class Builder<E> {

        public Consumer<E> consumer = null;
    }

    public EventQueue(final EventQueue.Builder<E> builder) {
        this.consumer = builder.consumer;
    }

    /**
     * 入队列
     */
    public final void enqueue(final E event) {

        if (event == null) {
            return;
        }
        synchronized (queue) {
            queue.offer(event);
            // Read and set under the same lock the consumer holds when it clears this, so at most
            // one thread is taking items at a time.
            if (consumerThread == null) {
                consumerThread = new QueueConsumerThread<>(EventQueue.this);
                consumerThread.start();
            }
            queue.notify();
        }
    }
}
