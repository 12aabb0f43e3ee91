package constants;

/**
 * Constants of the download records.
 */
public final class Constants {

    /** Icon path of a record made without one: none. */
    public static final String DEFAULT_ICON_PATH = "";

    private Constants() {
    }
}
