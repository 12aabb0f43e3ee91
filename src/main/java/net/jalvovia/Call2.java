/*
 * Handle for an asynchronous call that can be enqueued with a callback or cancelled.
 */
package net.jalvovia;

public interface Call2 {


    void cancel();

    void enqueue(Callback2 callback);

    boolean isCanceled();
}
