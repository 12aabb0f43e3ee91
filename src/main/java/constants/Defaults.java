/*
 * Holds a shared default constant, where NONE is the value zero.
 */
package constants;

public class Defaults {
    public static final int NONE = 0;
}
