package errors;

/**
 * An error of the cloud-play kit: a code and its message.
 */
public class ErrorCodes {
    public final int code;
    public final String message;

    private ErrorCodes(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ErrorCodes create(int code, String message) {
        return new ErrorCodes(code, message);
    }

    /**
     * The error of a raw result code, with defaultMessage as its text.
     */
    public static ErrorCodes getMessage(int code, String defaultMessage) {
        return new ErrorCodes(code, defaultMessage);
    }

    @Override
    public String toString() {
        return "ErrorCodes{code=" + code + ", message='" + message + "'}";
    }
}
