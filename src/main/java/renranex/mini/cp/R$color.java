/*
 * Three int constants in a final holder class that has no instances.
 */
package renranex.mini.cp;

public final class R$color {
    public static final int common_white = 2131099742;
    public static final int login_phone_text = 2131099841;
    public static final int user_agreement = 2131099984;

    private R$color() {
    }
}
