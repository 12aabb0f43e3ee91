/*
 * Nine int constants in a final class with a private constructor; being compile-time constants,
 * their values are copied into calling classes when those are compiled.
 */
package renranex.mini.cp;

public final class R$layout {
    public static final int kp_activity_account = 2131558597;
    public static final int kp_activity_pay = 2131558598;
    public static final int kp_activity_webview = 2131558599;
    public static final int kp_dialog_loading = 2131558601;
    public static final int kp_view_login = 2131558602;
    public static final int kp_view_login_phone = 2131558603;
    public static final int kp_view_login_psw = 2131558604;
    public static final int kp_view_phone_bind = 2131558605;
    public static final int kp_view_regist = 2131558606;

    private R$layout() {
    }
}
