/*
 * Drains an EventQueue. After an optional start-up delay, it repeatedly takes the head item under
 * the queue's lock and passes it to the consumer outside the lock. When the queue stays empty
 * through the idle wait, or the wait is interrupted, it clears the queue's consumerThread and
 * ends.
 */
package report;

import util.Logger2;

public final class QueueConsumerThread<E> extends Thread {

    public final EventQueue<E> eventQueue;

    public QueueConsumerThread(final EventQueue<E> eventQueue) {
        this.eventQueue = eventQueue;
    }

    @Override
    public final void run() {
        Logger2.info("创建消费队列线程");

        // Only the first thread started for a queue pauses, for 3 seconds; later threads start
        // consuming at once.
        if (eventQueue.startDelayPending) {
            eventQueue.startDelayPending = false;

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        while (true) {
            E value;
            synchronized (eventQueue.queue) {
                if (eventQueue.queue.isEmpty()) {
                    try {
                        // consumerThread is cleared while the lock is still held, so an enqueue
                        // that follows sees null and starts a new thread, and no item is left
                        // without a consumer.
                        eventQueue.queue.wait(eventQueue.capacity);
                        if (eventQueue.queue.isEmpty()) {
                            eventQueue.consumerThread = null;
                            break;
                        }
                    } catch (InterruptedException e) {
                        eventQueue.consumerThread = null;
                        break;
                    }
                }
                value = eventQueue.queue.poll();
            }
            // Called outside the lock, so enqueue is not blocked while an item is being handled.
            if (eventQueue.consumer != null) {
                eventQueue.consumer.accept(value);
            }
        }
    }
}
