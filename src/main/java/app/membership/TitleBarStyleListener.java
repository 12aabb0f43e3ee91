/*
 * Callback that applies a title bar color and mode, both given as strings.
 */
package app.membership;

public interface TitleBarStyleListener {

    void adjustTitleBarStyle(String titleBarColor, String titleBarMode);
}
