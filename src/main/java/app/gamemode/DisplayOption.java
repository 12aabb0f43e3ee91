/*
 * Fixed set of display options, each a value plus enabled and hidden flags, with OPTIONS ordered
 * so that OPTIONS[n].value equals n.
 */
package app.gamemode;

public class DisplayOption {
    /**
     * The hiddenInGrid argument is stored in the hidden field.
     */
    public DisplayOption(int value, boolean enabled, boolean hiddenInGrid) {
        this.value = value;
        this.enabled = enabled;
        this.hidden = hiddenInGrid;
    }

    public final int value;
    public final boolean enabled;
    public final boolean hidden;

    /**
     * Of the five, OPTION_2 is the only disabled one and OPTION_1 the only hidden one.
     */
    public static final DisplayOption OPTION_0 = new DisplayOption(0, true, false);
    @Deprecated
    public static final DisplayOption OPTION_1 = new DisplayOption(1, true, true);
    public static final DisplayOption OPTION_2 = new DisplayOption(2, false, false);
    public static final DisplayOption OPTION_3 = new DisplayOption(3, true, false);
    public static final DisplayOption OPTION_4 = new DisplayOption(4, true, false);

    public static final DisplayOption[] OPTIONS = {
            OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4
    };
}
