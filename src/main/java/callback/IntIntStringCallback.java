/*
 * Single-method callback taking two int codes and a message string.
 */
package callback;

public interface IntIntStringCallback {
    void accept(int code1, int code2, String message);
}
