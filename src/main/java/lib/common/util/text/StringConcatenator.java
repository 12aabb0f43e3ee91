package lib.common.util.text;

/**
 * String concatenation as data-binding expressions do it: each part by String.valueOf, so a null
 * part reads "null".
 */
public final class StringConcatenator {

    private StringConcatenator() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
