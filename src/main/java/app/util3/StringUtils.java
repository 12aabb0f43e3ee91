/*
 * True for null, empty or whitespace-only text, judged after trimming.
 */
package app.util3;

public class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || "".equals(text.trim());
    }
}
