/*
 * Single-method callback taking an int code and a message string.
 */
package callback;

public interface IntStringListener {
    void accept(int code, String message);
}
