/*
 * Declares two no-argument hooks, onComplete and cancel, for implementers.
 */
package app.callback2;

public interface Cancellable {

    void onComplete();

    void cancel();
}
