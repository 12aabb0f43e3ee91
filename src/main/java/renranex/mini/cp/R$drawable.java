/*
 * Int constants, one per name, held in a final class whose private constructor prevents instances.
 */
package renranex.mini.cp;

public final class R$drawable {
    /**
     * Each is a compile-time constant, so classes using it get the value copied in when compiled
     * and must be rebuilt to see an edit here.
     */
    public static final int kp_btn_phone_code = 2131231219;
    public static final int kp_btn_white_withdraw_radiogroup = 2131231220;
    public static final int kp_dialog_bg = 2131231223;
    public static final int kp_dialog_btn_bg = 2131231224;
    public static final int kp_dialog_edit_bg = 2131231225;
    public static final int kp_dialog_loading = 2131231228;
    public static final int kp_dialog_loading_bg = 2131231229;
    public static final int kp_game_submit_btn = 2131231230;
    public static final int kp_icon_bg = 2131231231;
    public static final int kp_titlebar_bg = 2131231232;
    public static final int kp_webview_probar_bg = 2131231234;

    private R$drawable() {
    }
}
