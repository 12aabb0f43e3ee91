/*
 * Single-method callback taking an int code and a message string.
 */
package callback;

public interface IntStringConsumer {
    void accept(int code, String message);
}
