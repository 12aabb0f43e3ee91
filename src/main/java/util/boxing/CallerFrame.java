/*
 * Links a stack trace element to the frame of its caller.
 */
package util.boxing;

public interface CallerFrame {

    public StackTraceElement getStackTraceElement();

    public CallerFrame getCallerFrame();

}
