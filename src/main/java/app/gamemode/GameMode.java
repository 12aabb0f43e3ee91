/*
 * Ordered levels 0 to 10, each flagged last or not, with next stepping through LEVELS and includes
 * comparing two levels. LEVELS must stay declared after the constants, since static fields
 * initialize in textual order and earlier placement would fill it with nulls.
 */
package app.gamemode;

public class GameMode {

    public final int level;
    public final boolean last;

    public GameMode(int level, boolean last) {
        this.level = level;
        this.last = last;
    }

    /**
     * True when this level is lower, or when levels are equal and this mode is not last, with
     * LEVEL_9 counted as not last here: LEVEL_2 includes LEVEL_2, LEVEL_3 does not include
     * LEVEL_3, and LEVEL_9 includes LEVEL_9.
     */
    public boolean includes(GameMode other) {
        return level < other.level || ((!last || LEVEL_9 == this) && level == other.level);
    }

    /**
     * Relies on LEVELS[level + 1] being the successor: LEVEL_0 goes to LEVEL_1, LEVEL_10 to
     * LEVEL_10_LOCKED at index 11, and any last mode returns itself.
     */
    public GameMode next() {
        if (last) {
            return this;
        }
        return LEVELS[level + 1];
    }

    public static final GameMode LEVEL_0        = new GameMode(0, false);
    public static final GameMode LEVEL_1        = new GameMode(1, true);
    public static final GameMode LEVEL_2        = new GameMode(2, false);
    public static final GameMode LEVEL_3        = new GameMode(3, true);
    public static final GameMode LEVEL_4        = new GameMode(4, false);
    public static final GameMode LEVEL_5        = new GameMode(5, true);
    public static final GameMode LEVEL_6        = new GameMode(6, false);
    public static final GameMode LEVEL_7        = new GameMode(7, true);
    public static final GameMode LEVEL_8        = new GameMode(8, false);
    public static final GameMode LEVEL_9        = new GameMode(9, true);
    public static final GameMode LEVEL_10       = new GameMode(10, false);
    public static final GameMode LEVEL_10_LOCKED = new GameMode(10, true);

    public static final GameMode[] LEVELS = {
            LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7,
            LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_LOCKED
    };
}
