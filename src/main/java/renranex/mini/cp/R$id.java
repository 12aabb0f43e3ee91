/*
 * Int constants, one per name, in a final class that cannot be instantiated; the dollar sign
 * belongs to the top-level class name, so callers write R$id.title.
 */
package renranex.mini.cp;

public final class R$id {
    /**
     * As static final ints with literal values these are compile-time constants: they can serve as
     * switch case labels, and callers hold a copied value, so changing a number here reaches them
     * only after they are recompiled.
     */
    public static final int arrow = 2131361931;
    public static final int dialog_loading_view = 2131362222;
    public static final int text3 = 2131363490;
    public static final int title = 2131363515;
    public static final int yhj_btn = 2131363748;
    /**
     * Field order has no meaning at run time: argument, 2131361930, follows yhj_btn, 2131363748,
     * so the list is sorted neither by name nor by value.
     */
    public static final int argument = 2131361930;
    public static final int back = 2131361934;
    public static final int btnPhoneBindCode = 2131361949;
    public static final int btnPhoneBindSubmit = 2131361950;
    public static final int close = 2131362007;
    public static final int confirm_the_payment = 2131362177;
    public static final int etPhoneBindCode = 2131362269;
    public static final int etPhoneBindPhoneNum = 2131362270;
    public static final int feedback = 2131362335;
    public static final int go_forget = 2131362391;
    public static final int go_login = 2131362392;
    public static final int go_phone_login = 2131362393;
    public static final int go_psw_login = 2131362394;
    public static final int go_regist = 2131362395;
    public static final int layout_title = 2131363074;
    public static final int login_layout = 2131363131;
    public static final int login_phone = 2131363132;
    public static final int login_psw = 2131363133;
    public static final int pay_price = 2131363227;
    public static final int ph_bind_view = 2131363234;
    public static final int ph_login_view = 2131363235;
    public static final int phone = 2131363236;
    public static final int phone_code = 2131363237;
    public static final int phone_code_btn = 2131363238;
    public static final int product_name = 2131363248;
    public static final int product_price = 2131363249;
    public static final int progressBar1 = 2131363250;
    public static final int pw_login_view = 2131363255;
    public static final int radio_alipay = 2131363257;
    public static final int radio_wechat = 2131363258;
    public static final int radiogroup = 2131363259;
    public static final int regist_layout = 2131363269;
    public static final int regist_phone = 2131363270;
    public static final int regist_psw = 2131363271;
    public static final int regist_psw_1 = 2131363272;
    public static final int submit_login = 2131363452;
    public static final int submit_regist = 2131363453;
    public static final int tipTextView = 2131363513;
    public static final int tvArgument = 2131363551;
    public static final int user_acct = 2131363651;
    public static final int webview = 2131363725;

    /**
     * The private constructor leaves only static access; nothing in this class runs code.
     */
    private R$id() {
    }
}
