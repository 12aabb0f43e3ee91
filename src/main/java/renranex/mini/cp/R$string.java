/*
 * Int constants, one per name, in a final class with a private constructor; the class holds only
 * numbers, no text.
 */
package renranex.mini.cp;

/**
 * The dollar sign is part of this top-level class's name, so code refers to R$string.remind and
 * the like, not to a nested class.
 */
public final class R$string {
    /**
     * Compile-time constants: usable as switch case labels, and inlined into callers, which must
     * be recompiled to pick up a changed value.
     */
    public static final int app_not_exist_wx = 2131820597;
    public static final int app_not_exist_zfb = 2131820598;
    /**
     * Values are not one continuous run: they jump from 2131820598 above to 2131820824 here, so no
     * constant should be computed from another by adding an offset.
     */
    public static final int kp_games = 2131820824;
    public static final int kp_loading = 2131820825;
    public static final int kp_pay_account = 2131820826;
    public static final int kp_pay_amount = 2131820827;
    public static final int kp_pay_confim = 2131820828;
    public static final int kp_pay_create_order_failed = 2131820829;
    public static final int kp_pay_create_order_failed_retry = 2131820830;
    public static final int kp_pay_create_order_loading = 2131820831;
    public static final int kp_pay_failed = 2131820832;
    public static final int kp_pay_failed_no_wx = 2131820833;
    public static final int kp_pay_failed_no_zfb = 2131820834;
    public static final int kp_pay_goods_coupon = 2131820835;
    public static final int kp_pay_goods_money = 2131820836;
    public static final int kp_pay_goods_name = 2131820837;
    public static final int kp_pay_goods_no_coupon = 2131820838;
    public static final int kp_pay_loading = 2131820839;
    public static final int kp_pay_operation_success = 2131820840;
    public static final int kp_pay_request_error = 2131820841;
    public static final int kp_pay_wx = 2131820842;
    public static final int kp_pay_zfb = 2131820843;
    public static final int kp_user_auth_fail = 2131820844;
    public static final int kp_user_bind_argument = 2131820845;
    public static final int kp_user_bind_phone = 2131820846;
    public static final int kp_user_bind_phone_failed = 2131820847;
    public static final int kp_user_bind_remind = 2131820848;
    public static final int kp_user_check_login_fail = 2131820849;
    public static final int kp_user_code_wait_time = 2131820850;
    public static final int kp_user_confim = 2131820851;
    public static final int kp_user_confim_psw_error = 2131820852;
    public static final int kp_user_entry_game = 2131820853;
    public static final int kp_user_feedback = 2131820854;
    public static final int kp_user_forget_psw = 2131820855;
    public static final int kp_user_get_code = 2131820856;
    public static final int kp_user_get_code_failed = 2131820857;
    public static final int kp_user_goto_login = 2131820858;
    public static final int kp_user_input_code_hint = 2131820859;
    public static final int kp_user_input_phone_format = 2131820860;
    public static final int kp_user_input_phone_hint = 2131820861;
    public static final int kp_user_input_psw_confim_hint = 2131820862;
    public static final int kp_user_input_psw_hint = 2131820863;
    public static final int kp_user_login = 2131820864;
    public static final int kp_user_login_argument = 2131820865;
    public static final int kp_user_login_by_phone = 2131820866;
    public static final int kp_user_login_by_phone_remind = 2131820867;
    public static final int kp_user_login_by_psw = 2131820868;
    public static final int kp_user_login_faile = 2131820869;
    public static final int kp_user_regist_account = 2131820870;
    public static final int kp_user_regist_argument = 2131820871;
    public static final int kp_user_regist_failed = 2131820872;
    public static final int kp_user_regist_now = 2131820873;
    public static final int kp_user_regist_success = 2131820874;
    public static final int kp_user_update_psw = 2131820875;
    public static final int kp_user_update_psw_failed = 2131820876;
    public static final int kp_user_update_psw_success = 2131820877;
    /**
     * Another jump, from 2131820877 to 2131820929, and remind below skips to 2131821014.
     */
    public static final int msg_params_error = 2131820929;
    public static final int msg_user_not_login = 2131820930;
    public static final int remind = 2131821014;

    /**
     * Only static access is possible; the class creates no instance of itself either.
     */
    private R$string() {
    }
}
