/*
 * Single-method callback taking an int code and two string values.
 */
package callback;

public interface IntStringStringCallback {
    void accept(int code, String value1, String value2);
}
