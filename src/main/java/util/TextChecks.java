package util;

/**
 * Text checks for the net.jalvovia response builder.
 */
public final class TextChecks {

    private TextChecks() {
    }

    /** True when the text is neither null nor "". */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
