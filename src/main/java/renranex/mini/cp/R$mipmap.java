/*
 * Eight int constants in a final, non-instantiable class, with consecutive values from 2131623978
 * to 2131623985; callers get them inlined at compile time.
 */
package renranex.mini.cp;

public final class R$mipmap {
    public static final int kp_account_logo = 2131623978;
    public static final int kp_dialog_close = 2131623979;
    public static final int kp_dialog_loading_img = 2131623980;
    public static final int kp_item_opt_arrow = 2131623981;
    public static final int kp_pay_dialog_ali = 2131623982;
    public static final int kp_pay_dialog_wx = 2131623983;
    public static final int kp_title_bar_back = 2131623984;
    public static final int kp_title_bar_close = 2131623985;

    private R$mipmap() {
    }
}
