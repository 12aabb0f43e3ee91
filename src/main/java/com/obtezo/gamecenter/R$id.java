/*
 * Holds the integer identifiers that Android view code passes to lookups such as findViewById,
 * keyed by the names the layouts use. Each value packs three fields: the high byte 0x7f, a type
 * byte of 0x0a that every constant here shares, and a 16-bit entry index in the low half. That
 * index runs from 0x0000 at ALT to 0x095c at zy_xbanner, 2397 entries in all. The class keeps no
 * state beyond these constants, has no methods, and cannot be instantiated, so every use is a
 * plain static read.
 */
package com.obtezo.gamecenter;

/**
 * The class is final and its only constructor is private, so no code can subclass or instantiate
 * it and every member is reached as R$id.NAME. The '$' is a legal Java identifier character, so
 * the name stands exactly as written. Because each field is a static final int set from a literal,
 * it is a compile-time constant. Referencing classes copy the number into their own bytecode
 * instead of reading it here, so a value changed in this file reaches a caller only when that
 * caller is recompiled.
 */
public final class R$id {
  /**
   * The first entry decodes as index 0: 0x7f0a0000 equals 127 × 16777216 plus 10 × 65536, which is
   * 2131361792. That is below Integer.MAX_VALUE (0x7fffffff), so the literal is a positive int and
   * needs no cast. Signed comparisons between these constants give the same order as their
   * indices.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Mask with 0xFFFF to read an entry's position: 0x7f0a0001 & 0xFFFF gives 1. Shifting right by
   * 16 and masking with 0xFF gives the type byte 0x0a, and shifting right by 24 gives 0x7f. The
   * same three-step decode works for every constant in this class.
   */
  public static final int BEZIER = 0x7f0a0001;

  /**
   * BOTTOM and the lowercase bottom further down are different Java identifiers with different
   * values, 0x7f0a0002 and 0x7f0a0098. A view tagged with one is not found by a lookup that passes
   * the other. Names here are case-sensitive throughout, and the same holds for CENTER/center,
   * LEFT/left, RIGHT/right, TOP/top and Scale/scale.
   */
  public static final int BOTTOM = 0x7f0a0002;

  public static final int BOTTOM_END = 0x7f0a0003;

  public static final int BOTTOM_START = 0x7f0a0004;

  /**
   * The three BY_ names take indices 5, 6 and 7 in a row. The order follows character codes, not
   * meaning: 'D' (68) < 'L' (76) < 'R' (82) in BY_DISTANCE, BY_LAYOUT and BY_RADIUS.
   */
  public static final int BY_DISTANCE = 0x7f0a0005;

  public static final int BY_LAYOUT = 0x7f0a0006;

  public static final int BY_RADIUS = 0x7f0a0007;

  /**
   * BaseQuickAdapter_databinding_support lands after BY_RADIUS because the second characters
   * compare as 'Y' (89) against 'a' (97). In this ordering an uppercase letter sorts before any
   * lowercase one. The four BaseQuickAdapter_ entries take indices 8 through 11 (0x08–0x0b).
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0008;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0009;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a000a;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a000b;

  /**
   * CENTER is index 12 (0x0c). The lowercase center is index 187 (0x00bb), so the two are not
   * interchangeable even though they differ only in case.
   */
  public static final int CENTER = 0x7f0a000c;

  public static final int CIRCLE = 0x7f0a000d;

  public static final int CIRCLE_LINE = 0x7f0a000e;

  public static final int CTRL = 0x7f0a000f;

  public static final int FUNCTION = 0x7f0a0010;

  /**
   * FixedBehind follows FUNCTION because after the shared 'F' the next characters compare as 'U'
   * (85) against 'i' (105). An all-caps name therefore sorts before a mixed-case one with the same
   * first letter.
   */
  public static final int FixedBehind = 0x7f0a0011;

  public static final int FixedFront = 0x7f0a0012;

  public static final int H5_game_layout = 0x7f0a0013;

  public static final int LEFT = 0x7f0a0014;

  public static final int LINE = 0x7f0a0015;

  public static final int META = 0x7f0a0016;

  /**
   * MatchLayout comes after META because after 'M' the comparison is 'E' (69) against 'a' (97).
   * Both are distinct from the lowercase entries that start with 'm' much later in the table.
   */
  public static final int MatchLayout = 0x7f0a0017;

  public static final int RIGHT = 0x7f0a0018;

  public static final int SHIFT = 0x7f0a0019;

  public static final int SPRING = 0x7f0a001a;

  public static final int SYM = 0x7f0a001b;

  /**
   * Scale is index 28 (0x1c). The lowercase scale is index 1530 (0x05fa). They are separate
   * identifiers with separate values, so code must name the exact one its layout declares.
   */
  public static final int Scale = 0x7f0a001c;

  public static final int TOP = 0x7f0a001d;

  public static final int TOP_END = 0x7f0a001e;

  public static final int TOP_START = 0x7f0a001f;

  /**
   * Translate follows TOP_START because, after 'T', 'O' (79) sorts before 'r' (114). Translate is
   * index 32 (0x20).
   */
  public static final int Translate = 0x7f0a0020;

  /**
   * Typeface_55ST and Typeface_65ST take indices 33 and 34. They are the last two entries whose
   * names start with an uppercase letter, so indices 0 through 34 (35 entries) form the
   * uppercase-initial block.
   */
  public static final int Typeface_55ST = 0x7f0a0021;

  public static final int Typeface_65ST = 0x7f0a0022;

  /**
   * accessibility_action_clickable_span is index 35 (0x23), the first name in the table that
   * starts with a lowercase letter. It precedes the custom_action names because "action" compares
   * below "custom" at the first differing character.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0023;

  /**
   * The accessibility_custom_action_ names occupy indices 36 to 67 (0x24–0x43), 32 entries with
   * numeric suffixes 0 through 31. The suffixes are compared as text, not as numbers, so the index
   * of a given suffix cannot be computed as 36 plus the suffix.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0024;

  public static final int accessibility_custom_action_1 = 0x7f0a0025;

  /**
   * Text comparison puts _10 directly after _1, because "1" is a prefix of "10" and the shorter
   * string sorts first. The run continues _10 through _19 at indices 0x26–0x2f before _2 appears.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0026;

  public static final int accessibility_custom_action_11 = 0x7f0a0027;

  public static final int accessibility_custom_action_12 = 0x7f0a0028;

  public static final int accessibility_custom_action_13 = 0x7f0a0029;

  public static final int accessibility_custom_action_14 = 0x7f0a002a;

  public static final int accessibility_custom_action_15 = 0x7f0a002b;

  public static final int accessibility_custom_action_16 = 0x7f0a002c;

  public static final int accessibility_custom_action_17 = 0x7f0a002d;

  public static final int accessibility_custom_action_18 = 0x7f0a002e;

  public static final int accessibility_custom_action_19 = 0x7f0a002f;

  /**
   * accessibility_custom_action_2 is index 48 (0x30), not 38, because the ten two-digit names _10
   * to _19 sorted ahead of it. As a worked case, suffix 2 sits at 36 plus 12 earlier entries (_0,
   * _1 and _10–_19), which gives 48.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0030;

  public static final int accessibility_custom_action_20 = 0x7f0a0031;

  public static final int accessibility_custom_action_21 = 0x7f0a0032;

  public static final int accessibility_custom_action_22 = 0x7f0a0033;

  public static final int accessibility_custom_action_23 = 0x7f0a0034;

  public static final int accessibility_custom_action_24 = 0x7f0a0035;

  public static final int accessibility_custom_action_25 = 0x7f0a0036;

  public static final int accessibility_custom_action_26 = 0x7f0a0037;

  public static final int accessibility_custom_action_27 = 0x7f0a0038;

  public static final int accessibility_custom_action_28 = 0x7f0a0039;

  public static final int accessibility_custom_action_29 = 0x7f0a003a;

  /**
   * Suffix _3 follows _29, because after the prefix the digit '2' (50) sorts before '3' (51)
   * regardless of how many digits follow. The same rule places _30 and _31 right after _3.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a003b;

  public static final int accessibility_custom_action_30 = 0x7f0a003c;

  public static final int accessibility_custom_action_31 = 0x7f0a003d;

  public static final int accessibility_custom_action_4 = 0x7f0a003e;

  public static final int accessibility_custom_action_5 = 0x7f0a003f;

  public static final int accessibility_custom_action_6 = 0x7f0a0040;

  public static final int accessibility_custom_action_7 = 0x7f0a0041;

  public static final int accessibility_custom_action_8 = 0x7f0a0042;

  /**
   * accessibility_custom_action_9 closes the run at index 67 (0x43). Single-digit suffixes above 3
   * have no two-digit siblings, so _4 through _9 are consecutive.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0043;

  /**
   * action0 sorts before action_bar because '0' (48) is lower than '_' (95). Digits also sort
   * before uppercase letters (65–90), which in turn sort before '_' and lowercase letters. That
   * ranking decides most of the neighbour orders in this table.
   */
  public static final int action0 = 0x7f0a0044;

  public static final int action_bar = 0x7f0a0045;

  public static final int action_bar_activity_content = 0x7f0a0046;

  public static final int action_bar_container = 0x7f0a0047;

  public static final int action_bar_root = 0x7f0a0048;

  public static final int action_bar_spinner = 0x7f0a0049;

  public static final int action_bar_subtitle = 0x7f0a004a;

  public static final int action_bar_title = 0x7f0a004b;

  public static final int action_container = 0x7f0a004c;

  public static final int action_context_bar = 0x7f0a004d;

  public static final int action_divider = 0x7f0a004e;

  public static final int action_image = 0x7f0a004f;

  public static final int action_menu_divider = 0x7f0a0050;

  public static final int action_menu_presenter = 0x7f0a0051;

  public static final int action_mode_bar = 0x7f0a0052;

  public static final int action_mode_bar_stub = 0x7f0a0053;

  public static final int action_mode_close_button = 0x7f0a0054;

  public static final int action_text = 0x7f0a0055;

  /**
   * actions follows action_text because after the shared "action", '_' (95) sorts before 's'
   * (115). It is index 86 (0x56).
   */
  public static final int actions = 0x7f0a0056;

  public static final int activityRoot = 0x7f0a0057;

  public static final int activity_chooser_view_content = 0x7f0a0058;

  /**
   * adContainer sorts before add because, after "ad", 'C' (67) compares below 'd' (100). It is
   * index 89 (0x59).
   */
  public static final int adContainer = 0x7f0a0059;

  public static final int add = 0x7f0a005a;

  public static final int add_number_of_people = 0x7f0a005b;

  public static final int add_time = 0x7f0a005c;

  public static final int add_wish_list_rl_root = 0x7f0a005d;

  public static final int add_wish_sv_root = 0x7f0a005e;

  /**
   * The fenvezo_ names take 0x005f through 0x0080, 34 entries. A name added anywhere above them in
   * the sort shifts all 34.
   */
  public static final int fenvezo_ec_landing_page_close = 0x7f0a005f;

  public static final int fenvezo_ec_landing_page_progressbar = 0x7f0a0060;

  public static final int fenvezo_ec_landing_page_topbar = 0x7f0a0061;

  public static final int fenvezo_ec_landing_page_webview = 0x7f0a0062;

  public static final int fenvezo_poly_ad = 0x7f0a0063;

  public static final int fenvezo_poly_background = 0x7f0a0064;

  public static final int fenvezo_poly_center_view = 0x7f0a0065;

  public static final int fenvezo_poly_click_bt = 0x7f0a0066;

  public static final int fenvezo_poly_close_iv = 0x7f0a0067;

  public static final int fenvezo_poly_desc_tv = 0x7f0a0068;

  public static final int fenvezo_poly_download_confirm_close = 0x7f0a0069;

  public static final int fenvezo_poly_download_confirm_confirm = 0x7f0a006a;

  public static final int fenvezo_poly_download_confirm_content = 0x7f0a006b;

  public static final int fenvezo_poly_download_confirm_holder = 0x7f0a006c;

  public static final int fenvezo_poly_download_confirm_progress_bar = 0x7f0a006d;

  public static final int fenvezo_poly_download_confirm_reload_button = 0x7f0a006e;

  public static final int fenvezo_poly_download_confirm_root = 0x7f0a006f;

  public static final int fenvezo_poly_hw_native_ad_container = 0x7f0a0070;

  public static final int fenvezo_poly_hw_native_ad_cta_btn = 0x7f0a0071;

  public static final int fenvezo_poly_hw_native_ad_flag = 0x7f0a0072;

  public static final int fenvezo_poly_hw_native_ad_media = 0x7f0a0073;

  public static final int fenvezo_poly_hw_native_ad_source = 0x7f0a0074;

  public static final int fenvezo_poly_hw_native_ad_title = 0x7f0a0075;

  public static final int fenvezo_poly_left_bottom_view = 0x7f0a0076;

  public static final int fenvezo_poly_logo_iv = 0x7f0a0077;

  public static final int fenvezo_poly_main_container = 0x7f0a0078;

  public static final int fenvezo_poly_main_iv = 0x7f0a0079;

  public static final int fenvezo_poly_right_bottom_view = 0x7f0a007a;

  public static final int fenvezo_poly_time_tv = 0x7f0a007b;

  public static final int fenvezo_poly_title_container = 0x7f0a007c;

  public static final int fenvezo_poly_title_tv = 0x7f0a007d;

  public static final int fenvezo_poly_tt_dislike_item_title = 0x7f0a007e;

  public static final int fenvezo_poly_tt_dislike_listview = 0x7f0a007f;

  public static final int fenvezo_poly_tv_personalize_prompt = 0x7f0a0080;

  /**
   * alertTitle decodes to index 129 (0x81).
   */
  public static final int alertTitle = 0x7f0a0081;

  public static final int all = 0x7f0a0082;

  public static final int always = 0x7f0a0083;

  public static final int appCompatImageView = 0x7f0a0084;

  public static final int appNameContainer = 0x7f0a0085;

  public static final int app_bar = 0x7f0a0086;

  public static final int app_desc = 0x7f0a0087;

  public static final int app_name = 0x7f0a0088;

  public static final int app_recyclerView = 0x7f0a0089;

  public static final int argument = 0x7f0a008a;

  public static final int arrow = 0x7f0a008b;

  public static final int async = 0x7f0a008c;

  public static final int auto = 0x7f0a008d;

  public static final int back = 0x7f0a008e;

  public static final int background_img = 0x7f0a008f;

  public static final int bannerVp = 0x7f0a0090;

  public static final int banner_view = 0x7f0a0091;

  public static final int barrier = 0x7f0a0092;

  public static final int baseline = 0x7f0a0093;

  public static final int beginning = 0x7f0a0094;

  public static final int big_img = 0x7f0a0095;

  public static final int blocking = 0x7f0a0096;

  public static final int bold = 0x7f0a0097;

  /**
   * The lowercase bottom is index 152 (0x98), far from BOTTOM at index 2. That gap is the whole
   * uppercase-versus-lowercase ordering at work: every uppercase-initial name was placed first.
   */
  public static final int bottom = 0x7f0a0098;

  public static final int bottomView = 0x7f0a0099;

  public static final int bottom_layout = 0x7f0a009a;

  public static final int bounce_nested_scroll_view = 0x7f0a009b;

  /**
   * The four camel-case btn names (btnCancel to btnSubmit, indices 156–159) come before the btn_
   * names because the fourth characters compare as an uppercase letter against '_' (95). For
   * example, 'C' (67) and 'S' (83) both sort below '_'.
   */
  public static final int btnCancel = 0x7f0a009c;

  public static final int btnPhoneBindCode = 0x7f0a009d;

  public static final int btnPhoneBindSubmit = 0x7f0a009e;

  public static final int btnSubmit = 0x7f0a009f;

  /**
   * The btn_ names run from index 160 (0xa0) to 175 (0xaf), 16 entries. btn_cancel at index 164 is
   * a different value from the butn_cancel that follows the run.
   */
  public static final int btn_action = 0x7f0a00a0;

  public static final int btn_add_wish = 0x7f0a00a1;

  public static final int btn_all_selected = 0x7f0a00a2;

  public static final int btn_bigImage_install = 0x7f0a00a3;

  public static final int btn_cancel = 0x7f0a00a4;

  public static final int btn_card_install = 0x7f0a00a5;

  public static final int btn_commit = 0x7f0a00a6;

  public static final int btn_consent = 0x7f0a00a7;

  public static final int btn_force_close = 0x7f0a00a8;

  public static final int btn_login = 0x7f0a00a9;

  public static final int btn_pre_load_h5 = 0x7f0a00aa;

  public static final int btn_refresh = 0x7f0a00ab;

  public static final int btn_send_audio = 0x7f0a00ac;

  public static final int btn_send_code = 0x7f0a00ad;

  public static final int btn_send_play_state = 0x7f0a00ae;

  public static final int btn_wish_delete = 0x7f0a00af;

  /**
   * butn_cancel is index 176 (0xb0), after every btn_ name, because 'u' (117) sorts after 't'
   * (116) at the second character. It is distinct from btn_cancel, cancel_button and cancel_tv, so
   * each must be paired with the layout that declares it.
   */
  public static final int butn_cancel = 0x7f0a00b0;

  public static final int buttonPanel = 0x7f0a00b1;

  public static final int cancel_action = 0x7f0a00b2;

  public static final int cancel_button = 0x7f0a00b3;

  public static final int cancel_tv = 0x7f0a00b4;

  public static final int categoryDetailContainer = 0x7f0a00b5;

  public static final int cb_issue_select = 0x7f0a00b6;

  public static final int cb_register_check = 0x7f0a00b7;

  public static final int cb_visible_switch = 0x7f0a00b8;

  public static final int cb_voice = 0x7f0a00b9;

  public static final int cb_wish_auto_install = 0x7f0a00ba;

  /**
   * The lowercase center is index 187 (0xbb). centerBottom and centerTop follow it because a
   * shorter prefix sorts first. center_horizontal and center_vertical come after those because 'B'
   * (66) and 'T' (84) sort below '_' (95).
   */
  public static final int center = 0x7f0a00bb;

  public static final int centerBottom = 0x7f0a00bc;

  public static final int centerTop = 0x7f0a00bd;

  public static final int center_horizontal = 0x7f0a00be;

  public static final int center_vertical = 0x7f0a00bf;

  public static final int chains = 0x7f0a00c0;

  public static final int change_time_tv = 0x7f0a00c1;

  public static final int checkbox = 0x7f0a00c2;

  public static final int checked = 0x7f0a00c3;

  /**
   * chip, chip1, chip2, chip3 and chip_group take indices 196–200 (0xc4–0xc8) in that order. A
   * bare prefix sorts first, digits come next, and '_' comes after digits.
   */
  public static final int chip = 0x7f0a00c4;

  public static final int chip1 = 0x7f0a00c5;

  public static final int chip2 = 0x7f0a00c6;

  public static final int chip3 = 0x7f0a00c7;

  public static final int chip_group = 0x7f0a00c8;

  public static final int chronometer = 0x7f0a00c9;

  /**
   * cl is index 202 (0xca) and precedes cl_batchDel, cl_container, cl_menu and cl_wish_view. A
   * name that is a prefix of another sorts before it.
   */
  public static final int cl = 0x7f0a00ca;

  public static final int cl_batchDel = 0x7f0a00cb;

  public static final int cl_container = 0x7f0a00cc;

  public static final int cl_menu = 0x7f0a00cd;

  public static final int cl_wish_view = 0x7f0a00ce;

  /**
   * The four clarity_ names take indices 207–210 (0xcf–0xd2) in character order: auto, hd,
   * ordinary, sd.
   */
  public static final int clarity_auto = 0x7f0a00cf;

  public static final int clarity_hd = 0x7f0a00d0;

  public static final int clarity_ordinary = 0x7f0a00d1;

  public static final int clarity_sd = 0x7f0a00d2;

  public static final int clear_history = 0x7f0a00d3;

  public static final int clear_text = 0x7f0a00d4;

  public static final int clip_horizontal = 0x7f0a00d5;

  public static final int clip_vertical = 0x7f0a00d6;

  public static final int close = 0x7f0a00d7;

  public static final int close_btn = 0x7f0a00d8;

  public static final int close_download_float_area = 0x7f0a00d9;

  /**
   * cmgame_bind_login_ok_btn opens the cmgame_ names. They run from index 218 (0xda) to index 372
   * (0x174), which is 155 consecutive entries.
   */
  public static final int cmgame_bind_login_ok_btn = 0x7f0a00da;

  public static final int cmgame_btn_login = 0x7f0a00db;

  public static final int cmgame_btn_submit = 0x7f0a00dc;

  public static final int cmgame_login_cancel_btn = 0x7f0a00dd;

  /**
   * The cmgame_sdk_ subset starts here at index 222 (0xde) and ends at index 372 (0x174), 151
   * entries. The four cmgame_ names before it sort ahead because 'b' and 'l' compare below 's'.
   */
  public static final int cmgame_sdk_action_bar = 0x7f0a00de;

  public static final int cmgame_sdk_action_bar_title = 0x7f0a00df;

  public static final int cmgame_sdk_ad_bottom_line = 0x7f0a00e0;

  public static final int cmgame_sdk_ad_container = 0x7f0a00e1;

  public static final int cmgame_sdk_ad_desc = 0x7f0a00e2;

  public static final int cmgame_sdk_ad_image_lay = 0x7f0a00e3;

  public static final int cmgame_sdk_ad_layout = 0x7f0a00e4;

  public static final int cmgame_sdk_ad_logo = 0x7f0a00e5;

  public static final int cmgame_sdk_ad_title = 0x7f0a00e6;

  public static final int cmgame_sdk_ad_title_lay = 0x7f0a00e7;

  public static final int cmgame_sdk_ad_top_line = 0x7f0a00e8;

  public static final int cmgame_sdk_auto_close_tip = 0x7f0a00e9;

  public static final int cmgame_sdk_back_btn = 0x7f0a00ea;

  public static final int cmgame_sdk_banner_container = 0x7f0a00eb;

  public static final int cmgame_sdk_baoqu_logo = 0x7f0a00ec;

  public static final int cmgame_sdk_bind_login_success_lay = 0x7f0a00ed;

  public static final int cmgame_sdk_bind_login_title = 0x7f0a00ee;

  public static final int cmgame_sdk_bind_phone = 0x7f0a00ef;

  public static final int cmgame_sdk_bind_phone_desc = 0x7f0a00f0;

  public static final int cmgame_sdk_bind_phone_lay = 0x7f0a00f1;

  public static final int cmgame_sdk_button_ad_detail = 0x7f0a00f2;

  public static final int cmgame_sdk_button_ad_download = 0x7f0a00f3;

  public static final int cmgame_sdk_buttonlayout = 0x7f0a00f4;

  public static final int cmgame_sdk_clear_text = 0x7f0a00f5;

  public static final int cmgame_sdk_close_btn = 0x7f0a00f6;

  public static final int cmgame_sdk_close_button = 0x7f0a00f7;

  public static final int cmgame_sdk_close_button_area = 0x7f0a00f8;

  public static final int cmgame_sdk_content_layout = 0x7f0a00f9;

  public static final int cmgame_sdk_coverLayer = 0x7f0a00fa;

  public static final int cmgame_sdk_cube_recycler_view = 0x7f0a00fb;

  public static final int cmgame_sdk_cube_view = 0x7f0a00fc;

  public static final int cmgame_sdk_desc_tx = 0x7f0a00fd;

  public static final int cmgame_sdk_desc_tx2 = 0x7f0a00fe;

  public static final int cmgame_sdk_dialog_close = 0x7f0a00ff;

  public static final int cmgame_sdk_dialog_image = 0x7f0a0100;

  public static final int cmgame_sdk_edit_phone = 0x7f0a0101;

  public static final int cmgame_sdk_edit_verify_code = 0x7f0a0102;

  public static final int cmgame_sdk_flow_ad_image = 0x7f0a0103;

  public static final int cmgame_sdk_gameClassifyTabLayoutTitle = 0x7f0a0104;

  public static final int cmgame_sdk_gameClassifyViewPager = 0x7f0a0105;

  public static final int cmgame_sdk_gameIconIv = 0x7f0a0106;

  public static final int cmgame_sdk_gameNameTv = 0x7f0a0107;

  public static final int cmgame_sdk_game_item_one_layout = 0x7f0a0108;

  public static final int cmgame_sdk_game_item_two_layout = 0x7f0a0109;

  public static final int cmgame_sdk_game_recommend_layout = 0x7f0a010a;

  public static final int cmgame_sdk_header_view = 0x7f0a010b;

  public static final int cmgame_sdk_icon_ad = 0x7f0a010c;

  public static final int cmgame_sdk_icon_iv = 0x7f0a010d;

  public static final int cmgame_sdk_idLoadding = 0x7f0a010e;

  public static final int cmgame_sdk_image = 0x7f0a010f;

  public static final int cmgame_sdk_image_ad_root = 0x7f0a0110;

  public static final int cmgame_sdk_image_ad_root2 = 0x7f0a0111;

  public static final int cmgame_sdk_image_view_ad = 0x7f0a0112;

  public static final int cmgame_sdk_incentives_root = 0x7f0a0113;

  public static final int cmgame_sdk_item_exit = 0x7f0a0114;

  public static final int cmgame_sdk_item_feedback = 0x7f0a0115;

  public static final int cmgame_sdk_item_login = 0x7f0a0116;

  public static final int cmgame_sdk_item_login_tv = 0x7f0a0117;

  public static final int cmgame_sdk_item_recyclerview = 0x7f0a0118;

  public static final int cmgame_sdk_item_refresh = 0x7f0a0119;

  public static final int cmgame_sdk_ivGameLoading = 0x7f0a011a;

  public static final int cmgame_sdk_iv_close_btn = 0x7f0a011b;

  public static final int cmgame_sdk_iv_quit_game_icon = 0x7f0a011c;

  public static final int cmgame_sdk_iv_quit_game_icon2 = 0x7f0a011d;

  public static final int cmgame_sdk_line = 0x7f0a011e;

  public static final int cmgame_sdk_line_space = 0x7f0a011f;

  public static final int cmgame_sdk_loading_ad_root = 0x7f0a0120;

  public static final int cmgame_sdk_loading_native_container = 0x7f0a0121;

  public static final int cmgame_sdk_loading_progressbar = 0x7f0a0122;

  public static final int cmgame_sdk_login_icon = 0x7f0a0123;

  public static final int cmgame_sdk_login_lay = 0x7f0a0124;

  public static final int cmgame_sdk_login_tips = 0x7f0a0125;

  public static final int cmgame_sdk_lv_dislike_custom = 0x7f0a0126;

  public static final int cmgame_sdk_name_tv = 0x7f0a0127;

  public static final int cmgame_sdk_obtain_btn = 0x7f0a0128;

  public static final int cmgame_sdk_old_interaction_ad_logo = 0x7f0a0129;

  public static final int cmgame_sdk_onlineNumTv = 0x7f0a012a;

  public static final int cmgame_sdk_phone_lay = 0x7f0a012b;

  /**
   * The seven cmgame_sdk_rank_adapter_item_ names take indices 300–306 (0x12c–0x132). Their
   * suffixes sort alphabetically, from divide_line to ranking_num.
   */
  public static final int cmgame_sdk_rank_adapter_item_divide_line = 0x7f0a012c;

  public static final int cmgame_sdk_rank_adapter_item_game_desc_tv = 0x7f0a012d;

  public static final int cmgame_sdk_rank_adapter_item_game_icon_img = 0x7f0a012e;

  public static final int cmgame_sdk_rank_adapter_item_game_tag_tv = 0x7f0a012f;

  public static final int cmgame_sdk_rank_adapter_item_game_title_tv = 0x7f0a0130;

  public static final int cmgame_sdk_rank_adapter_item_play_btn = 0x7f0a0131;

  public static final int cmgame_sdk_rank_adapter_item_ranking_num = 0x7f0a0132;

  public static final int cmgame_sdk_rank_first_bg = 0x7f0a0133;

  public static final int cmgame_sdk_rank_first_btn = 0x7f0a0134;

  public static final int cmgame_sdk_rank_first_head = 0x7f0a0135;

  public static final int cmgame_sdk_rank_game_icon_circle_bg_third = 0x7f0a0136;

  public static final int cmgame_sdk_rank_game_icon_first = 0x7f0a0137;

  public static final int cmgame_sdk_rank_game_icon_second = 0x7f0a0138;

  public static final int cmgame_sdk_rank_game_name_first = 0x7f0a0139;

  public static final int cmgame_sdk_rank_game_name_second = 0x7f0a013a;

  public static final int cmgame_sdk_rank_game_name_third = 0x7f0a013b;

  public static final int cmgame_sdk_rank_game_online_num_first = 0x7f0a013c;

  public static final int cmgame_sdk_rank_game_online_num_second = 0x7f0a013d;

  public static final int cmgame_sdk_rank_game_online_num_third = 0x7f0a013e;

  public static final int cmgame_sdk_rank_rl_first_item = 0x7f0a013f;

  public static final int cmgame_sdk_rank_rl_second_item = 0x7f0a0140;

  public static final int cmgame_sdk_rank_rl_third_item = 0x7f0a0141;

  public static final int cmgame_sdk_rank_second_bg = 0x7f0a0142;

  public static final int cmgame_sdk_rank_second_btn = 0x7f0a0143;

  public static final int cmgame_sdk_rank_second_head = 0x7f0a0144;

  public static final int cmgame_sdk_rank_third_bg = 0x7f0a0145;

  public static final int cmgame_sdk_rank_third_btn = 0x7f0a0146;

  public static final int cmgame_sdk_rank_third_head = 0x7f0a0147;

  public static final int cmgame_sdk_rank_title_tv = 0x7f0a0148;

  public static final int cmgame_sdk_rcv_quit_hor_list = 0x7f0a0149;

  public static final int cmgame_sdk_recent_play_more_btn = 0x7f0a014a;

  public static final int cmgame_sdk_recent_play_recyclerView = 0x7f0a014b;

  public static final int cmgame_sdk_refresh_button = 0x7f0a014c;

  public static final int cmgame_sdk_refresh_notify_btn = 0x7f0a014d;

  public static final int cmgame_sdk_refresh_notify_image = 0x7f0a014e;

  public static final int cmgame_sdk_refresh_notify_layout = 0x7f0a014f;

  public static final int cmgame_sdk_refresh_notify_text = 0x7f0a0150;

  public static final int cmgame_sdk_refresh_notify_view = 0x7f0a0151;

  public static final int cmgame_sdk_right_img = 0x7f0a0152;

  public static final int cmgame_sdk_right_text = 0x7f0a0153;

  public static final int cmgame_sdk_root = 0x7f0a0154;

  public static final int cmgame_sdk_rtv_msg_tip = 0x7f0a0155;

  public static final int cmgame_sdk_submit_verify_info_btn = 0x7f0a0156;

  public static final int cmgame_sdk_tab_icon = 0x7f0a0157;

  public static final int cmgame_sdk_tab_layout = 0x7f0a0158;

  public static final int cmgame_sdk_tab_redpoint = 0x7f0a0159;

  public static final int cmgame_sdk_tab_redpoint_num = 0x7f0a015a;

  public static final int cmgame_sdk_tab_tv = 0x7f0a015b;

  public static final int cmgame_sdk_tab_vip_tip = 0x7f0a015c;

  public static final int cmgame_sdk_test_view = 0x7f0a015d;

  public static final int cmgame_sdk_text_ad = 0x7f0a015e;

  public static final int cmgame_sdk_text_game_name = 0x7f0a015f;

  public static final int cmgame_sdk_title = 0x7f0a0160;

  public static final int cmgame_sdk_title_lay = 0x7f0a0161;

  public static final int cmgame_sdk_title_tv = 0x7f0a0162;

  public static final int cmgame_sdk_top_view = 0x7f0a0163;

  public static final int cmgame_sdk_tvTitle = 0x7f0a0164;

  public static final int cmgame_sdk_tv_cancel_btn = 0x7f0a0165;

  public static final int cmgame_sdk_tv_quit_btn = 0x7f0a0166;

  public static final int cmgame_sdk_tv_quit_game_desc = 0x7f0a0167;

  public static final int cmgame_sdk_tv_quit_game_desc2 = 0x7f0a0168;

  public static final int cmgame_sdk_tv_quit_game_name = 0x7f0a0169;

  public static final int cmgame_sdk_tv_quit_game_name2 = 0x7f0a016a;

  public static final int cmgame_sdk_tv_quit_game_start_btn = 0x7f0a016b;

  public static final int cmgame_sdk_tv_quit_game_start_btn2 = 0x7f0a016c;

  public static final int cmgame_sdk_tv_tab_title = 0x7f0a016d;

  public static final int cmgame_sdk_tv_tv_exit_tip = 0x7f0a016e;

  public static final int cmgame_sdk_tv_tv_recommend_tip = 0x7f0a016f;

  public static final int cmgame_sdk_verify_info = 0x7f0a0170;

  public static final int cmgame_sdk_verity_code_lay = 0x7f0a0171;

  public static final int cmgame_sdk_video_ad_layout = 0x7f0a0172;

  public static final int cmgame_sdk_web_view = 0x7f0a0173;

  public static final int cmgame_sdk_web_view_container = 0x7f0a0174;

  /**
   * cmgamesdk_tabs_pager_view is index 373 (0x175), right after the whole cmgame_ run. After
   * "cmgame" the characters compare as '_' (95) against 's' (115), so every name continuing with
   * '_' sorts first.
   */
  public static final int cmgamesdk_tabs_pager_view = 0x7f0a0175;

  public static final int collapseActionView = 0x7f0a0176;

  public static final int column = 0x7f0a0177;

  public static final int column_reverse = 0x7f0a0178;

  /**
   * The common_item_type_big_card_ names occupy seven consecutive indices, 377–383 (0x179–0x17f).
   */
  public static final int common_item_type_big_card_btn_download = 0x7f0a0179;

  public static final int common_item_type_big_card_iv_image = 0x7f0a017a;

  public static final int common_item_type_big_card_iv_play = 0x7f0a017b;

  public static final int common_item_type_big_card_rl_root = 0x7f0a017c;

  public static final int common_item_type_big_card_tv_desc = 0x7f0a017d;

  public static final int common_item_type_big_card_tv_name = 0x7f0a017e;

  public static final int common_item_type_big_card_view_cover = 0x7f0a017f;

  public static final int confirm_button = 0x7f0a0180;

  public static final int confirm_the_payment = 0x7f0a0181;

  public static final int confirm_tv = 0x7f0a0182;

  public static final int container = 0x7f0a0183;

  /**
   * content is index 388 (0x184). contentPanel follows it, then content_container, because 'P'
   * (80) sorts below '_' (95). A lookup for content returns only the view declared with exactly
   * that name.
   */
  public static final int content = 0x7f0a0184;

  public static final int contentPanel = 0x7f0a0185;

  public static final int content_container = 0x7f0a0186;

  public static final int content_layout = 0x7f0a0187;

  public static final int content_status = 0x7f0a0188;

  public static final int content_text = 0x7f0a0189;

  public static final int coordinator = 0x7f0a018a;

  public static final int create_shortcut_btn = 0x7f0a018b;

  public static final int cube_view = 0x7f0a018c;

  public static final int current_time_tv = 0x7f0a018d;

  public static final int custom = 0x7f0a018e;

  public static final int customPanel = 0x7f0a018f;

  public static final int cut = 0x7f0a0190;

  public static final int cv_layout = 0x7f0a0191;

  public static final int danmuEditView = 0x7f0a0192;

  public static final int danmuInputLayout = 0x7f0a0193;

  public static final int danmuSendBtn = 0x7f0a0194;

  public static final int dash_line = 0x7f0a0195;

  public static final int dataBinding = 0x7f0a0196;

  public static final int date_picker_actions = 0x7f0a0197;

  public static final int day = 0x7f0a0198;

  public static final int decor_content_parent = 0x7f0a0199;

  public static final int default_activity_button = 0x7f0a019a;

  public static final int design_bottom_sheet = 0x7f0a019b;

  public static final int design_menu_item_action_area = 0x7f0a019c;

  public static final int design_menu_item_action_area_stub = 0x7f0a019d;

  public static final int design_menu_item_text = 0x7f0a019e;

  public static final int design_navigation_view = 0x7f0a019f;

  /**
   * The seven camel-case dialog names (dialogBtnDivider to dialogTitle, indices 416–422) come
   * before every dialog_ name because uppercase letters sort below '_'.
   */
  public static final int dialogBtnDivider = 0x7f0a01a0;

  public static final int dialogContent = 0x7f0a01a1;

  public static final int dialogHDivider = 0x7f0a01a2;

  public static final int dialogLeftBtn = 0x7f0a01a3;

  public static final int dialogRightBtn = 0x7f0a01a4;

  public static final int dialogSingleBtn = 0x7f0a01a5;

  public static final int dialogTitle = 0x7f0a01a6;

  /**
   * The dialog_ names run from index 423 (0x1a7) to 453 (0x1c5), 31 entries. dialog_img_cancel
   * (0x1ac) and zy_img_cancel (0x869) are separate values despite the shared suffix.
   */
  public static final int dialog_app_install_manage_cl_root = 0x7f0a01a7;

  public static final int dialog_app_install_manage_tv_cancel = 0x7f0a01a8;

  public static final int dialog_app_install_manage_tv_content = 0x7f0a01a9;

  public static final int dialog_app_install_manage_tv_delete = 0x7f0a01aa;

  public static final int dialog_button = 0x7f0a01ab;

  public static final int dialog_img_cancel = 0x7f0a01ac;

  public static final int dialog_is_traffic_download_tv = 0x7f0a01ad;

  public static final int dialog_loading_view = 0x7f0a01ae;

  public static final int dialog_promotion_cl_doubleBtn = 0x7f0a01af;

  public static final int dialog_reserve_cl_root = 0x7f0a01b0;

  public static final int dialog_reserve_img_cancel = 0x7f0a01b1;

  public static final int dialog_reserve_tv_title = 0x7f0a01b2;

  public static final int dialog_reserve_tv_updateNow = 0x7f0a01b3;

  public static final int dialog_self_update_cl_root = 0x7f0a01b4;

  public static final int dialog_self_update_sv_detail = 0x7f0a01b5;

  public static final int dialog_self_update_tv_appName = 0x7f0a01b6;

  public static final int dialog_self_update_tv_detail = 0x7f0a01b7;

  public static final int dialog_self_update_tv_size = 0x7f0a01b8;

  public static final int dialog_self_update_tv_title = 0x7f0a01b9;

  public static final int dialog_self_update_tv_updateNow = 0x7f0a01ba;

  public static final int dialog_self_update_tv_versionInfo = 0x7f0a01bb;

  public static final int dialog_tv_cancel = 0x7f0a01bc;

  public static final int dialog_tv_content = 0x7f0a01bd;

  public static final int dialog_tv_download_continue = 0x7f0a01be;

  public static final int dialog_tv_title = 0x7f0a01bf;

  public static final int dialog_wifi_download_tip_cb_ignore = 0x7f0a01c0;

  public static final int dialog_wifi_download_tip_tv_content = 0x7f0a01c1;

  public static final int dialog_wifi_download_tip_tv_download = 0x7f0a01c2;

  public static final int dialog_wifi_download_tip_tv_title = 0x7f0a01c3;

  public static final int dialog_wifi_download_tip_tv_waitWifi = 0x7f0a01c4;

  public static final int dialog_zy_time_exit = 0x7f0a01c5;

  public static final int dimensions = 0x7f0a01c6;

  public static final int direct = 0x7f0a01c7;

  public static final int disableHome = 0x7f0a01c8;

  public static final int divider_view = 0x7f0a01c9;

  public static final int dividing_line = 0x7f0a01ca;

  public static final int dpb_app_btn = 0x7f0a01cb;

  public static final int dpb_app_download_btn = 0x7f0a01cc;

  public static final int droi_update_cover_up = 0x7f0a01cd;

  public static final int dropdown_menu = 0x7f0a01ce;

  public static final int editTextTextPersonName = 0x7f0a01cf;

  public static final int editTextTextPersonNumber = 0x7f0a01d0;

  public static final int edit_query = 0x7f0a01d1;

  /**
   * el_expose (0x1d2) and zy_onr_key_el_expose (0x8aa) end in the same words but are unrelated
   * integers. Matching a view by suffix would not work; the full name decides the value.
   */
  public static final int el_expose = 0x7f0a01d2;

  public static final int empty_layout = 0x7f0a01d3;

  public static final int empty_refresh_btn = 0x7f0a01d4;

  public static final int empty_view = 0x7f0a01d5;

  public static final int end = 0x7f0a01d6;

  public static final int end_padder = 0x7f0a01d7;

  public static final int enterAlways = 0x7f0a01d8;

  public static final int enterAlwaysCollapsed = 0x7f0a01d9;

  public static final int errorMsg = 0x7f0a01da;

  public static final int error_view_refresh_btn = 0x7f0a01db;

  /**
   * et is index 476 (0x1dc). etPhoneBindCode and etPhoneBindPhoneNum follow it ahead of the et_
   * names, again because 'P' (80) sorts below '_' (95).
   */
  public static final int et = 0x7f0a01dc;

  public static final int etPhoneBindCode = 0x7f0a01dd;

  public static final int etPhoneBindPhoneNum = 0x7f0a01de;

  public static final int et_answer = 0x7f0a01df;

  public static final int et_input_description = 0x7f0a01e0;

  public static final int et_input_wish = 0x7f0a01e1;

  public static final int et_mobile = 0x7f0a01e2;

  public static final int et_new_password = 0x7f0a01e3;

  public static final int et_verCode = 0x7f0a01e4;

  public static final int exitUntilCollapsed = 0x7f0a01e5;

  public static final int exit_full_btn = 0x7f0a01e6;

  public static final int exit_play = 0x7f0a01e7;

  /**
   * The exo_ names run from index 488 (0x1e8) to 538 (0x21a), 51 consecutive entries starting with
   * exo_ad_overlay and ending with exo_vr.
   */
  public static final int exo_ad_overlay = 0x7f0a01e8;

  public static final int exo_artwork = 0x7f0a01e9;

  public static final int exo_audio_track = 0x7f0a01ea;

  public static final int exo_basic_controls = 0x7f0a01eb;

  public static final int exo_bottom_bar = 0x7f0a01ec;

  public static final int exo_buffering = 0x7f0a01ed;

  public static final int exo_center_controls = 0x7f0a01ee;

  public static final int exo_check = 0x7f0a01ef;

  public static final int exo_content_frame = 0x7f0a01f0;

  public static final int exo_controller = 0x7f0a01f1;

  public static final int exo_controller_placeholder = 0x7f0a01f2;

  public static final int exo_controls_background = 0x7f0a01f3;

  public static final int exo_duration = 0x7f0a01f4;

  public static final int exo_error_message = 0x7f0a01f5;

  public static final int exo_extra_controls = 0x7f0a01f6;

  public static final int exo_extra_controls_scroll_view = 0x7f0a01f7;

  /**
   * exo_ffwd sorts directly before exo_ffwd_with_amount because it is a prefix of that name. The
   * same prefix rule orders exo_rew and exo_rew_with_amount.
   */
  public static final int exo_ffwd = 0x7f0a01f8;

  public static final int exo_ffwd_with_amount = 0x7f0a01f9;

  public static final int exo_fullscreen = 0x7f0a01fa;

  public static final int exo_icon = 0x7f0a01fb;

  public static final int exo_main_text = 0x7f0a01fc;

  public static final int exo_minimal_controls = 0x7f0a01fd;

  public static final int exo_minimal_fullscreen = 0x7f0a01fe;

  public static final int exo_next = 0x7f0a01ff;

  public static final int exo_overflow_hide = 0x7f0a0200;

  public static final int exo_overflow_show = 0x7f0a0201;

  public static final int exo_overlay = 0x7f0a0202;

  public static final int exo_pause = 0x7f0a0203;

  public static final int exo_play = 0x7f0a0204;

  public static final int exo_play_pause = 0x7f0a0205;

  public static final int exo_playback_speed = 0x7f0a0206;

  public static final int exo_position = 0x7f0a0207;

  public static final int exo_prev = 0x7f0a0208;

  public static final int exo_progress = 0x7f0a0209;

  public static final int exo_progress_placeholder = 0x7f0a020a;

  public static final int exo_repeat_toggle = 0x7f0a020b;

  public static final int exo_rew = 0x7f0a020c;

  public static final int exo_rew_with_amount = 0x7f0a020d;

  public static final int exo_settings = 0x7f0a020e;

  public static final int exo_settings_listview = 0x7f0a020f;

  public static final int exo_shuffle = 0x7f0a0210;

  public static final int exo_shutter = 0x7f0a0211;

  public static final int exo_sub_text = 0x7f0a0212;

  public static final int exo_subtitle = 0x7f0a0213;

  public static final int exo_subtitles = 0x7f0a0214;

  public static final int exo_text = 0x7f0a0215;

  public static final int exo_time = 0x7f0a0216;

  public static final int exo_timeBar_layout = 0x7f0a0217;

  public static final int exo_track_selection_view = 0x7f0a0218;

  public static final int exo_volume = 0x7f0a0219;

  public static final int exo_vr = 0x7f0a021a;

  public static final int expand_activities_button = 0x7f0a021b;

  public static final int expanded_menu = 0x7f0a021c;

  public static final int fade = 0x7f0a021d;

  public static final int feed_item_title = 0x7f0a021e;

  public static final int feedback = 0x7f0a021f;

  public static final int feedback_btn = 0x7f0a0220;

  public static final int fill = 0x7f0a0221;

  public static final int fill_horizontal = 0x7f0a0222;

  public static final int fill_vertical = 0x7f0a0223;

  public static final int filled = 0x7f0a0224;

  public static final int fit = 0x7f0a0225;

  public static final int fitToContents = 0x7f0a0226;

  public static final int fixed = 0x7f0a0227;

  public static final int fixed_height = 0x7f0a0228;

  public static final int fixed_menu = 0x7f0a0229;

  public static final int fixed_menu_view_stub = 0x7f0a022a;

  public static final int fixed_width = 0x7f0a022b;

  /**
   * flRightBtns is index 556 (0x22c), ahead of all fl_ names because 'R' (82) sorts below '_'
   * (95).
   */
  public static final int flRightBtns = 0x7f0a022c;

  /**
   * The fl_ names take indices 557–570 (0x22d–0x23a), 14 entries from fl_ad_root to fl_video.
   */
  public static final int fl_ad_root = 0x7f0a022d;

  public static final int fl_appImg = 0x7f0a022e;

  public static final int fl_appName = 0x7f0a022f;

  public static final int fl_bottom = 0x7f0a0230;

  public static final int fl_gif = 0x7f0a0231;

  public static final int fl_image_layout = 0x7f0a0232;

  public static final int fl_messageCount = 0x7f0a0233;

  public static final int fl_progressBar = 0x7f0a0234;

  public static final int fl_recommend_all_list_container = 0x7f0a0235;

  public static final int fl_reward_video_portrait_wb = 0x7f0a0236;

  public static final int fl_root = 0x7f0a0237;

  public static final int fl_search = 0x7f0a0238;

  public static final int fl_update_btn = 0x7f0a0239;

  public static final int fl_video = 0x7f0a023a;

  /**
   * flex_end is index 571 (0x23b), right after the fl_ run. At the third character '_' (95) sorts
   * below 'e' (101), so every fl_ name comes before any "fle" name.
   */
  public static final int flex_end = 0x7f0a023b;

  public static final int flex_start = 0x7f0a023c;

  public static final int float_menu = 0x7f0a023d;

  public static final int float_menu_view_stub = 0x7f0a023e;

  public static final int floating = 0x7f0a023f;

  public static final int footLayout = 0x7f0a0240;

  public static final int forever = 0x7f0a0241;

  public static final int fragment_container_view_tag = 0x7f0a0242;

  public static final int frame_wish = 0x7f0a0243;

  public static final int full_container = 0x7f0a0244;

  public static final int full_screen_danmu_input_layout = 0x7f0a0245;

  public static final int full_screen_video_rl_root = 0x7f0a0246;

  public static final int full_screen_video_vertical_viewpager = 0x7f0a0247;

  public static final int gameView = 0x7f0a0248;

  public static final int game_card_root = 0x7f0a0249;

  public static final int game_desc_tv = 0x7f0a024a;

  public static final int game_icon = 0x7f0a024b;

  public static final int game_icon_img = 0x7f0a024c;

  public static final int game_item_view = 0x7f0a024d;

  public static final int game_name = 0x7f0a024e;

  public static final int game_name_tv = 0x7f0a024f;

  public static final int game_tag_tv = 0x7f0a0250;

  public static final int game_title = 0x7f0a0251;

  public static final int game_title_tv = 0x7f0a0252;

  public static final int ghost_view = 0x7f0a0253;

  public static final int ghost_view_holder = 0x7f0a0254;

  public static final int gif_pull_up = 0x7f0a0255;

  /**
   * This constant keeps the 0x7f high byte. If it is used as a key for View.setTag(int, Object),
   * the platform accepts it, because that method throws IllegalArgumentException only when key >>>
   * 24 is less than 2. Here key >>> 24 is 0x7f (127).
   */
  public static final int glide_custom_view_target_tag = 0x7f0a0256;

  public static final int go_forget = 0x7f0a0257;

  public static final int go_login = 0x7f0a0258;

  public static final int go_phone_login = 0x7f0a0259;

  public static final int go_psw_login = 0x7f0a025a;

  public static final int go_regist = 0x7f0a025b;

  public static final int gone = 0x7f0a025c;

  public static final int group_divider = 0x7f0a025d;

  public static final int groups = 0x7f0a025e;

  public static final int guideline = 0x7f0a025f;

  public static final int height = 0x7f0a0260;

  public static final int hideable = 0x7f0a0261;

  public static final int history_linear = 0x7f0a0262;

  public static final int home = 0x7f0a0263;

  public static final int homeAsUp = 0x7f0a0264;

  public static final int horizontal = 0x7f0a0265;

  public static final int horizontal_cardView = 0x7f0a0266;

  public static final int hot_search_text = 0x7f0a0267;

  public static final int hour = 0x7f0a0268;

  public static final int hybird_container = 0x7f0a0269;

  /**
   * icon is index 618 (0x26a) and is separate from icon_group, icon_image, icon_img, ivIcon,
   * iv_icon and zy_icon_iv. Each holds its own integer.
   */
  public static final int icon = 0x7f0a026a;

  public static final int icon_group = 0x7f0a026b;

  public static final int icon_image = 0x7f0a026c;

  public static final int icon_img = 0x7f0a026d;

  public static final int ifRoom = 0x7f0a026e;

  public static final int image = 0x7f0a026f;

  public static final int imageIv = 0x7f0a0270;

  public static final int imgContainer = 0x7f0a0271;

  public static final int immersion_fits_layout_overlap = 0x7f0a0272;

  public static final int immersion_navigation_bar_view = 0x7f0a0273;

  public static final int immersion_status_bar_view = 0x7f0a0274;

  public static final int indicatorView = 0x7f0a0275;

  public static final int indicator_container = 0x7f0a0276;

  public static final int info = 0x7f0a0277;

  public static final int invisible = 0x7f0a0278;

  public static final int italic = 0x7f0a0279;

  public static final int item_gallery_inner_magicIndicator = 0x7f0a027a;

  public static final int item_gallery_inner_vp = 0x7f0a027b;

  public static final int item_gallery_siv = 0x7f0a027c;

  public static final int item_touch_helper_previous_elevation = 0x7f0a027d;

  /**
   * The four camel-case iv names (ivClose, ivIcon, ivLeft, ivRight) take indices 638–641 and sort
   * before the iv_ names, because uppercase letters compare below '_'.
   */
  public static final int ivClose = 0x7f0a027e;

  public static final int ivIcon = 0x7f0a027f;

  public static final int ivLeft = 0x7f0a0280;

  public static final int ivRight = 0x7f0a0281;

  /**
   * The iv_ names run from index 642 (0x282) to 686 (0x2ae), 45 entries ending at
   * iv_wish_list_top. iv_close here and ivClose just above are different values.
   */
  public static final int iv_ad = 0x7f0a0282;

  public static final int iv_ad_logo = 0x7f0a0283;

  public static final int iv_app_icon = 0x7f0a0284;

  public static final int iv_bigImage_app_icon = 0x7f0a0285;

  public static final int iv_big_image = 0x7f0a0286;

  public static final int iv_card_app_icon = 0x7f0a0287;

  public static final int iv_close = 0x7f0a0288;

  public static final int iv_zennoRio = 0x7f0a0289;

  public static final int iv_corner = 0x7f0a028a;

  public static final int iv_del = 0x7f0a028b;

  public static final int iv_detail_back = 0x7f0a028c;

  public static final int iv_downloadManage = 0x7f0a028d;

  public static final int iv_force_close = 0x7f0a028e;

  public static final int iv_gif = 0x7f0a028f;

  public static final int iv_help = 0x7f0a0290;

  public static final int iv_help_arrow = 0x7f0a0291;

  public static final int iv_hor_card_image = 0x7f0a0292;

  public static final int iv_icon = 0x7f0a0293;

  public static final int iv_image = 0x7f0a0294;

  public static final int iv_image_show_picker_del = 0x7f0a0295;

  public static final int iv_image_show_picker_pic = 0x7f0a0296;

  public static final int iv_img = 0x7f0a0297;

  public static final int iv_left_shade = 0x7f0a0298;

  public static final int iv_loading = 0x7f0a0299;

  public static final int iv_new_back = 0x7f0a029a;

  public static final int iv_new_search = 0x7f0a029b;

  public static final int iv_pause = 0x7f0a029c;

  public static final int iv_permission_icon = 0x7f0a029d;

  public static final int iv_play = 0x7f0a029e;

  public static final int iv_poor_content = 0x7f0a029f;

  public static final int iv_privacy_back = 0x7f0a02a0;

  public static final int iv_ranking = 0x7f0a02a1;

  public static final int iv_reUpload = 0x7f0a02a2;

  public static final int iv_refresh_icon = 0x7f0a02a3;

  public static final int iv_refresh_tips = 0x7f0a02a4;

  public static final int iv_reserve = 0x7f0a02a5;

  public static final int iv_setting = 0x7f0a02a6;

  public static final int iv_setting_arrow = 0x7f0a02a7;

  public static final int iv_topic_bg = 0x7f0a02a8;

  public static final int iv_uninstall = 0x7f0a02a9;

  public static final int iv_uninterested = 0x7f0a02aa;

  public static final int iv_video_tag = 0x7f0a02ab;

  public static final int iv_voice = 0x7f0a02ac;

  public static final int iv_wish = 0x7f0a02ad;

  public static final int iv_wish_list_top = 0x7f0a02ae;

  public static final int keyBtn = 0x7f0a02af;

  /**
   * ksad_actionbar_black_style_h5 opens the largest single-prefix run in the table. The ksad_
   * names span indices 688 (0x2b0) to 1272 (0x4f8): 585 entries, about 24% of the 2397 total.
   */
  public static final int ksad_actionbar_black_style_h5 = 0x7f0a02b0;

  public static final int ksad_activity_apk_info_area_native = 0x7f0a02b1;

  public static final int ksad_ad_btn_sub_title = 0x7f0a02b2;

  public static final int ksad_ad_btn_title = 0x7f0a02b3;

  public static final int ksad_ad_cover = 0x7f0a02b4;

  public static final int ksad_ad_desc = 0x7f0a02b5;

  public static final int ksad_ad_desc_layout = 0x7f0a02b6;

  public static final int ksad_ad_developer_text = 0x7f0a02b7;

  public static final int ksad_ad_dislike = 0x7f0a02b8;

  public static final int ksad_ad_dislike_logo = 0x7f0a02b9;

  public static final int ksad_ad_download_container = 0x7f0a02ba;

  public static final int ksad_ad_endcard_appdesc = 0x7f0a02bb;

  public static final int ksad_ad_endcard_appname = 0x7f0a02bc;

  public static final int ksad_ad_endcard_appversion = 0x7f0a02bd;

  public static final int ksad_ad_endcard_close_root = 0x7f0a02be;

  public static final int ksad_ad_endcard_icon = 0x7f0a02bf;

  public static final int ksad_ad_endcard_line = 0x7f0a02c0;

  public static final int ksad_ad_endcard_logo = 0x7f0a02c1;

  public static final int ksad_ad_endcard_second = 0x7f0a02c2;

  public static final int ksad_ad_h5_container = 0x7f0a02c3;

  public static final int ksad_ad_image = 0x7f0a02c4;

  public static final int ksad_ad_image_left = 0x7f0a02c5;

  public static final int ksad_ad_image_mid = 0x7f0a02c6;

  public static final int ksad_ad_image_right = 0x7f0a02c7;

  public static final int ksad_ad_info = 0x7f0a02c8;

  public static final int ksad_ad_interstitial_logo = 0x7f0a02c9;

  public static final int ksad_ad_label_play_bar = 0x7f0a02ca;

  public static final int ksad_ad_land_page_native = 0x7f0a02cb;

  public static final int ksad_ad_light_convert_btn = 0x7f0a02cc;

  public static final int ksad_ad_normal_container = 0x7f0a02cd;

  public static final int ksad_ad_normal_convert_btn = 0x7f0a02ce;

  public static final int ksad_ad_normal_des = 0x7f0a02cf;

  public static final int ksad_ad_normal_logo = 0x7f0a02d0;

  public static final int ksad_ad_normal_title = 0x7f0a02d1;

  public static final int ksad_ad_permission_text = 0x7f0a02d2;

  public static final int ksad_ad_privacy_text = 0x7f0a02d3;

  public static final int ksad_ad_title = 0x7f0a02d4;

  public static final int ksad_app_ad_desc = 0x7f0a02d5;

  public static final int ksad_app_container = 0x7f0a02d6;

  public static final int ksad_app_desc = 0x7f0a02d7;

  public static final int ksad_app_download = 0x7f0a02d8;

  public static final int ksad_app_download_btn = 0x7f0a02d9;

  public static final int ksad_app_download_count = 0x7f0a02da;

  public static final int ksad_app_icon = 0x7f0a02db;

  public static final int ksad_app_introduce = 0x7f0a02dc;

  public static final int ksad_app_name = 0x7f0a02dd;

  public static final int ksad_app_score = 0x7f0a02de;

  public static final int ksad_app_title = 0x7f0a02df;

  /**
   * ksad_author_animator and ksad_author_animator2 take adjacent indices 736 and 737 (0x2e0,
   * 0x2e1). The shorter name sorts first because it is a prefix of the longer one.
   */
  public static final int ksad_author_animator = 0x7f0a02e0;

  public static final int ksad_author_animator2 = 0x7f0a02e1;

  public static final int ksad_author_arrow_down = 0x7f0a02e2;

  public static final int ksad_author_btn_follow = 0x7f0a02e3;

  public static final int ksad_author_icon = 0x7f0a02e4;

  public static final int ksad_author_icon_frame = 0x7f0a02e5;

  public static final int ksad_author_icon_layout = 0x7f0a02e6;

  public static final int ksad_author_icon_outer = 0x7f0a02e7;

  public static final int ksad_author_name_txt = 0x7f0a02e8;

  public static final int ksad_auto_close_btn = 0x7f0a02e9;

  public static final int ksad_auto_close_text = 0x7f0a02ea;

  public static final int ksad_back_icon = 0x7f0a02eb;

  public static final int ksad_blur_end_cover = 0x7f0a02ec;

  public static final int ksad_blur_video_cover = 0x7f0a02ed;

  public static final int ksad_card_ad_desc = 0x7f0a02ee;

  public static final int ksad_card_app_close = 0x7f0a02ef;

  public static final int ksad_card_app_container = 0x7f0a02f0;

  public static final int ksad_card_app_desc = 0x7f0a02f1;

  public static final int ksad_card_app_download_btn = 0x7f0a02f2;

  public static final int ksad_card_app_download_count = 0x7f0a02f3;

  public static final int ksad_card_app_icon = 0x7f0a02f4;

  public static final int ksad_card_app_name = 0x7f0a02f5;

  public static final int ksad_card_app_score = 0x7f0a02f6;

  public static final int ksad_card_app_score_container = 0x7f0a02f7;

  public static final int ksad_card_close = 0x7f0a02f8;

  public static final int ksad_card_h5_container = 0x7f0a02f9;

  public static final int ksad_card_h5_open_btn = 0x7f0a02fa;

  public static final int ksad_card_logo = 0x7f0a02fb;

  public static final int ksad_card_tips_root = 0x7f0a02fc;

  public static final int ksad_card_tips_title = 0x7f0a02fd;

  public static final int ksad_card_tips_view = 0x7f0a02fe;

  /**
   * ksad_center (0x2ff) is unrelated to CENTER (0x0c) and center (0xbb). Each is its own integer.
   */
  public static final int ksad_center = 0x7f0a02ff;

  public static final int ksad_click_mask = 0x7f0a0300;

  public static final int ksad_close_btn = 0x7f0a0301;

  public static final int ksad_compliance_view = 0x7f0a0302;

  public static final int ksad_container = 0x7f0a0303;

  public static final int ksad_continue_btn = 0x7f0a0304;

  public static final int ksad_coupon_dialog_bg = 0x7f0a0305;

  public static final int ksad_coupon_dialog_btn_action = 0x7f0a0306;

  public static final int ksad_coupon_dialog_card = 0x7f0a0307;

  public static final int ksad_coupon_dialog_content = 0x7f0a0308;

  public static final int ksad_coupon_dialog_desc = 0x7f0a0309;

  public static final int ksad_coupon_dialog_title = 0x7f0a030a;

  public static final int ksad_data_flow_container = 0x7f0a030b;

  public static final int ksad_data_flow_play_btn = 0x7f0a030c;

  public static final int ksad_data_flow_play_tip = 0x7f0a030d;

  public static final int ksad_detail_call_btn = 0x7f0a030e;

  public static final int ksad_detail_close_btn = 0x7f0a030f;

  public static final int ksad_detail_reward_deep_task_view = 0x7f0a0310;

  public static final int ksad_detail_reward_deep_task_view_playend = 0x7f0a0311;

  public static final int ksad_detail_reward_icon = 0x7f0a0312;

  public static final int ksad_download_bar = 0x7f0a0313;

  public static final int ksad_download_bar_cover = 0x7f0a0314;

  public static final int ksad_download_container = 0x7f0a0315;

  public static final int ksad_download_control_bg_image = 0x7f0a0316;

  public static final int ksad_download_control_btn = 0x7f0a0317;

  public static final int ksad_download_control_view = 0x7f0a0318;

  public static final int ksad_download_icon = 0x7f0a0319;

  public static final int ksad_download_install = 0x7f0a031a;

  public static final int ksad_download_name = 0x7f0a031b;

  public static final int ksad_download_percent_num = 0x7f0a031c;

  public static final int ksad_download_progress = 0x7f0a031d;

  public static final int ksad_download_progress_cover = 0x7f0a031e;

  public static final int ksad_download_size = 0x7f0a031f;

  public static final int ksad_download_status = 0x7f0a0320;

  public static final int ksad_download_tips_web_card_webView = 0x7f0a0321;

  public static final int ksad_download_title_view = 0x7f0a0322;

  public static final int ksad_draw_h5_logo = 0x7f0a0323;

  public static final int ksad_draw_tailframe_logo = 0x7f0a0324;

  public static final int ksad_end_close_btn = 0x7f0a0325;

  public static final int ksad_end_left_call_btn = 0x7f0a0326;

  public static final int ksad_end_reward_icon = 0x7f0a0327;

  public static final int ksad_end_reward_icon_layout = 0x7f0a0328;

  public static final int ksad_end_right_call_btn = 0x7f0a0329;

  public static final int ksad_exit_intercept_content = 0x7f0a032a;

  public static final int ksad_exit_intercept_content_layout = 0x7f0a032b;

  public static final int ksad_exit_intercept_dialog_layout = 0x7f0a032c;

  public static final int ksad_fans_count = 0x7f0a032d;

  public static final int ksad_fans_hot_icon = 0x7f0a032e;

  public static final int ksad_feed_ad_label = 0x7f0a032f;

  public static final int ksad_feed_logo = 0x7f0a0330;

  public static final int ksad_feed_shake_bg = 0x7f0a0331;

  public static final int ksad_feed_shake_icon = 0x7f0a0332;

  public static final int ksad_feed_video_container = 0x7f0a0333;

  public static final int ksad_foreground_cover = 0x7f0a0334;

  public static final int ksad_h5_ad_desc = 0x7f0a0335;

  public static final int ksad_h5_container = 0x7f0a0336;

  public static final int ksad_h5_desc = 0x7f0a0337;

  public static final int ksad_h5_open = 0x7f0a0338;

  public static final int ksad_h5_open_btn = 0x7f0a0339;

  public static final int ksad_h5_open_cover = 0x7f0a033a;

  public static final int ksad_hand = 0x7f0a033b;

  public static final int ksad_image_container = 0x7f0a033c;

  public static final int ksad_info_container = 0x7f0a033d;

  public static final int ksad_inside_circle = 0x7f0a033e;

  public static final int ksad_install_cancel = 0x7f0a033f;

  public static final int ksad_install_tips_close = 0x7f0a0340;

  public static final int ksad_install_tips_content = 0x7f0a0341;

  public static final int ksad_install_tips_icon = 0x7f0a0342;

  public static final int ksad_install_tips_install = 0x7f0a0343;

  public static final int ksad_install_tv = 0x7f0a0344;

  public static final int ksad_interactive_landing_page_container = 0x7f0a0345;

  public static final int ksad_interstitial_aggregate_convert = 0x7f0a0346;

  public static final int ksad_interstitial_aggregate_cut = 0x7f0a0347;

  public static final int ksad_interstitial_aggregate_refresh = 0x7f0a0348;

  public static final int ksad_interstitial_auto_close = 0x7f0a0349;

  public static final int ksad_interstitial_close_outer = 0x7f0a034a;

  public static final int ksad_interstitial_count_down = 0x7f0a034b;

  public static final int ksad_interstitial_desc = 0x7f0a034c;

  public static final int ksad_interstitial_download_btn = 0x7f0a034d;

  public static final int ksad_interstitial_full_bg = 0x7f0a034e;

  public static final int ksad_interstitial_intercept_app_icon = 0x7f0a034f;

  public static final int ksad_interstitial_intercept_app_title = 0x7f0a0350;

  public static final int ksad_interstitial_intercept_dialog_btn_continue = 0x7f0a0351;

  public static final int ksad_interstitial_intercept_dialog_btn_deny = 0x7f0a0352;

  public static final int ksad_interstitial_intercept_dialog_desc = 0x7f0a0353;

  public static final int ksad_interstitial_intercept_dialog_detail = 0x7f0a0354;

  public static final int ksad_interstitial_logo = 0x7f0a0355;

  public static final int ksad_interstitial_mute = 0x7f0a0356;

  public static final int ksad_interstitial_name = 0x7f0a0357;

  public static final int ksad_interstitial_native = 0x7f0a0358;

  public static final int ksad_interstitial_native_container = 0x7f0a0359;

  public static final int ksad_interstitial_native_video_container = 0x7f0a035a;

  public static final int ksad_interstitial_play_end = 0x7f0a035b;

  public static final int ksad_interstitial_playable_timer = 0x7f0a035c;

  public static final int ksad_interstitial_playing = 0x7f0a035d;

  public static final int ksad_interstitial_tail_frame = 0x7f0a035e;

  public static final int ksad_interstitial_toast_container = 0x7f0a035f;

  public static final int ksad_interstitial_video_blur = 0x7f0a0360;

  public static final int ksad_js_bottom = 0x7f0a0361;

  public static final int ksad_js_full_card = 0x7f0a0362;

  public static final int ksad_js_interact = 0x7f0a0363;

  public static final int ksad_js_middle = 0x7f0a0364;

  public static final int ksad_js_slide_black = 0x7f0a0365;

  public static final int ksad_js_task = 0x7f0a0366;

  public static final int ksad_js_tk_back_dialog = 0x7f0a0367;

  public static final int ksad_js_top = 0x7f0a0368;

  public static final int ksad_js_topfloor = 0x7f0a0369;

  public static final int ksad_kwad_titlebar = 0x7f0a036a;

  public static final int ksad_kwad_titlebar_title = 0x7f0a036b;

  public static final int ksad_kwad_web_navi_back = 0x7f0a036c;

  public static final int ksad_kwad_web_navi_close = 0x7f0a036d;

  public static final int ksad_kwad_web_title_bar = 0x7f0a036e;

  public static final int ksad_land_page_logo = 0x7f0a036f;

  public static final int ksad_landing_page_container = 0x7f0a0370;

  public static final int ksad_landing_page_root = 0x7f0a0371;

  public static final int ksad_landing_page_webview = 0x7f0a0372;

  public static final int ksad_left_slide = 0x7f0a0373;

  public static final int ksad_live_actionbar_btn = 0x7f0a0374;

  public static final int ksad_live_author_icon = 0x7f0a0375;

  public static final int ksad_live_end_bottom_action_btn = 0x7f0a0376;

  public static final int ksad_live_end_bottom_des_btn = 0x7f0a0377;

  public static final int ksad_live_end_bottom_divider = 0x7f0a0378;

  public static final int ksad_live_end_bottom_title = 0x7f0a0379;

  public static final int ksad_live_end_detail_layout = 0x7f0a037a;

  public static final int ksad_live_end_detail_like_person_count = 0x7f0a037b;

  public static final int ksad_live_end_detail_watch_person_count = 0x7f0a037c;

  public static final int ksad_live_end_detail_watch_time = 0x7f0a037d;

  public static final int ksad_live_end_page_author_icon = 0x7f0a037e;

  public static final int ksad_live_end_page_bg = 0x7f0a037f;

  public static final int ksad_live_end_page_close_btn = 0x7f0a0380;

  public static final int ksad_live_end_page_layout_root = 0x7f0a0381;

  public static final int ksad_live_end_top_divider = 0x7f0a0382;

  public static final int ksad_live_end_txt = 0x7f0a0383;

  public static final int ksad_live_subscribe_dialog_btn_close = 0x7f0a0384;

  public static final int ksad_live_subscribe_dialog_btn_continue = 0x7f0a0385;

  public static final int ksad_live_subscribe_dialog_btn_deny = 0x7f0a0386;

  public static final int ksad_live_subscribe_dialog_content = 0x7f0a0387;

  public static final int ksad_live_subscribe_dialog_content_txt = 0x7f0a0388;

  public static final int ksad_live_subscribe_dialog_icon = 0x7f0a0389;

  public static final int ksad_live_subscribe_dialog_title = 0x7f0a038a;

  public static final int ksad_live_subscribe_dialog_vide_detail = 0x7f0a038b;

  public static final int ksad_live_subscribe_end_btn_close = 0x7f0a038c;

  public static final int ksad_live_subscribe_end_btn_subscribe = 0x7f0a038d;

  public static final int ksad_live_subscribe_end_icon = 0x7f0a038e;

  public static final int ksad_live_subscribe_end_root = 0x7f0a038f;

  public static final int ksad_live_subscribe_end_start_time = 0x7f0a0390;

  public static final int ksad_live_subscribe_end_subscribe_count = 0x7f0a0391;

  public static final int ksad_live_subscribe_end_title = 0x7f0a0392;

  public static final int ksad_logo_container = 0x7f0a0393;

  public static final int ksad_logo_icon = 0x7f0a0394;

  public static final int ksad_logo_text = 0x7f0a0395;

  public static final int ksad_manual_tips_view = 0x7f0a0396;

  public static final int ksad_message_toast_txt = 0x7f0a0397;

  public static final int ksad_middle_end_card = 0x7f0a0398;

  public static final int ksad_middle_end_card_webview_container = 0x7f0a0399;

  public static final int ksad_multi_ad_container = 0x7f0a039a;

  public static final int ksad_multi_ad_indicator = 0x7f0a039b;

  public static final int ksad_no_title_common_content_layout = 0x7f0a039c;

  public static final int ksad_no_title_common_content_text = 0x7f0a039d;

  public static final int ksad_no_title_common_dialog_layout = 0x7f0a039e;

  public static final int ksad_no_title_common_negative_btn = 0x7f0a039f;

  public static final int ksad_no_title_common_positive_btn = 0x7f0a03a0;

  public static final int ksad_normal_text = 0x7f0a03a1;

  public static final int ksad_origin_live_bottom_layout = 0x7f0a03a2;

  public static final int ksad_origin_live_bottom_text = 0x7f0a03a3;

  public static final int ksad_outside_circle = 0x7f0a03a4;

  public static final int ksad_play_again_btn_action = 0x7f0a03a5;

  public static final int ksad_play_again_btn_exit = 0x7f0a03a6;

  public static final int ksad_play_again_card = 0x7f0a03a7;

  public static final int ksad_play_again_content = 0x7f0a03a8;

  public static final int ksad_play_again_end_btn_action = 0x7f0a03a9;

  public static final int ksad_play_again_end_btn_download = 0x7f0a03aa;

  public static final int ksad_play_again_end_card = 0x7f0a03ab;

  public static final int ksad_play_again_end_count = 0x7f0a03ac;

  public static final int ksad_play_again_end_desc = 0x7f0a03ad;

  public static final int ksad_play_again_end_icon = 0x7f0a03ae;

  public static final int ksad_play_again_end_logo = 0x7f0a03af;

  public static final int ksad_play_again_end_root = 0x7f0a03b0;

  public static final int ksad_play_again_end_score = 0x7f0a03b1;

  public static final int ksad_play_again_end_title = 0x7f0a03b2;

  public static final int ksad_play_again_web_card_container = 0x7f0a03b3;

  public static final int ksad_play_detail_top_toolbar = 0x7f0a03b4;

  public static final int ksad_play_end_top_toolbar = 0x7f0a03b5;

  public static final int ksad_play_end_web_card_container = 0x7f0a03b6;

  public static final int ksad_play_right_area = 0x7f0a03b7;

  public static final int ksad_play_right_area_bg_img = 0x7f0a03b8;

  public static final int ksad_play_right_area_container = 0x7f0a03b9;

  public static final int ksad_play_web_card_webView = 0x7f0a03ba;

  public static final int ksad_playabale_end_blur_img = 0x7f0a03bb;

  public static final int ksad_playabale_end_btn_action = 0x7f0a03bc;

  public static final int ksad_playabale_end_btn_container = 0x7f0a03bd;

  public static final int ksad_playabale_end_card = 0x7f0a03be;

  public static final int ksad_playabale_end_content = 0x7f0a03bf;

  public static final int ksad_playabale_end_desc = 0x7f0a03c0;

  public static final int ksad_playabale_end_icon = 0x7f0a03c1;

  public static final int ksad_playabale_end_title = 0x7f0a03c2;

  public static final int ksad_playabale_logo = 0x7f0a03c3;

  public static final int ksad_playabale_middle_divider = 0x7f0a03c4;

  public static final int ksad_playabale_try = 0x7f0a03c5;

  public static final int ksad_playabel_pre_tips_icon = 0x7f0a03c6;

  public static final int ksad_playabel_pre_tips_text = 0x7f0a03c7;

  public static final int ksad_playable_activity_root = 0x7f0a03c8;

  public static final int ksad_playable_end_stub = 0x7f0a03c9;

  public static final int ksad_playable_end_tags = 0x7f0a03ca;

  public static final int ksad_playable_pre_tips_root = 0x7f0a03cb;

  public static final int ksad_playable_pre_tips_stub = 0x7f0a03cc;

  public static final int ksad_playable_webview = 0x7f0a03cd;

  public static final int ksad_playend_native_container = 0x7f0a03ce;

  public static final int ksad_playend_native_jinniu = 0x7f0a03cf;

  public static final int ksad_playend_native_play_again = 0x7f0a03d0;

  public static final int ksad_preload_container = 0x7f0a03d1;

  public static final int ksad_product_price = 0x7f0a03d2;

  public static final int ksad_progress_bar = 0x7f0a03d3;

  public static final int ksad_progress_bg = 0x7f0a03d4;

  public static final int ksad_recycler_container = 0x7f0a03d5;

  public static final int ksad_recycler_view = 0x7f0a03d6;

  public static final int ksad_reflux_app_desc = 0x7f0a03d7;

  public static final int ksad_reflux_app_download_btn = 0x7f0a03d8;

  public static final int ksad_reflux_app_icon = 0x7f0a03d9;

  public static final int ksad_reflux_app_name = 0x7f0a03da;

  public static final int ksad_reflux_back = 0x7f0a03db;

  public static final int ksad_reflux_card_blur = 0x7f0a03dc;

  public static final int ksad_reflux_card_divider = 0x7f0a03dd;

  public static final int ksad_reflux_card_img = 0x7f0a03de;

  public static final int ksad_reflux_card_logo = 0x7f0a03df;

  public static final int ksad_reflux_card_title = 0x7f0a03e0;

  public static final int ksad_reflux_card_title_compliance = 0x7f0a03e1;

  public static final int ksad_reflux_close = 0x7f0a03e2;

  public static final int ksad_reflux_content = 0x7f0a03e3;

  public static final int ksad_reflux_native = 0x7f0a03e4;

  public static final int ksad_reflux_native_list = 0x7f0a03e5;

  public static final int ksad_reflux_recommend = 0x7f0a03e6;

  public static final int ksad_reflux_title = 0x7f0a03e7;

  public static final int ksad_reflux_title_bar = 0x7f0a03e8;

  public static final int ksad_reflux_webview = 0x7f0a03e9;

  public static final int ksad_reward_apk_info_card_h5 = 0x7f0a03ea;

  public static final int ksad_reward_apk_info_card_native_container = 0x7f0a03eb;

  public static final int ksad_reward_apk_info_card_root = 0x7f0a03ec;

  public static final int ksad_reward_apk_info_desc = 0x7f0a03ed;

  public static final int ksad_reward_apk_info_desc_2 = 0x7f0a03ee;

  public static final int ksad_reward_apk_info_icon = 0x7f0a03ef;

  public static final int ksad_reward_apk_info_install_action = 0x7f0a03f0;

  public static final int ksad_reward_apk_info_install_container = 0x7f0a03f1;

  public static final int ksad_reward_apk_info_install_start = 0x7f0a03f2;

  public static final int ksad_reward_apk_info_name = 0x7f0a03f3;

  public static final int ksad_reward_apk_info_score = 0x7f0a03f4;

  public static final int ksad_reward_apk_info_stub = 0x7f0a03f5;

  public static final int ksad_reward_apk_info_tags = 0x7f0a03f6;

  public static final int ksad_reward_app_download_btn = 0x7f0a03f7;

  public static final int ksad_reward_btn_for_live_cover = 0x7f0a03f8;

  public static final int ksad_reward_close_extend_dialog_btn_continue = 0x7f0a03f9;

  public static final int ksad_reward_close_extend_dialog_btn_deny = 0x7f0a03fa;

  public static final int ksad_reward_close_extend_dialog_gift = 0x7f0a03fb;

  public static final int ksad_reward_close_extend_dialog_play_time_tips = 0x7f0a03fc;

  public static final int ksad_reward_deep_task_count_down = 0x7f0a03fd;

  public static final int ksad_reward_deep_task_count_down_playend = 0x7f0a03fe;

  public static final int ksad_reward_deep_task_sound_switch = 0x7f0a03ff;

  public static final int ksad_reward_jinniu_btn_buy = 0x7f0a0400;

  public static final int ksad_reward_jinniu_card = 0x7f0a0401;

  public static final int ksad_reward_jinniu_coupon = 0x7f0a0402;

  public static final int ksad_reward_jinniu_coupon_layout = 0x7f0a0403;

  public static final int ksad_reward_jinniu_coupon_prefix = 0x7f0a0404;

  public static final int ksad_reward_jinniu_desc = 0x7f0a0405;

  public static final int ksad_reward_jinniu_dialog_btn_close = 0x7f0a0406;

  public static final int ksad_reward_jinniu_dialog_btn_continue = 0x7f0a0407;

  public static final int ksad_reward_jinniu_dialog_btn_deny = 0x7f0a0408;

  public static final int ksad_reward_jinniu_dialog_desc = 0x7f0a0409;

  public static final int ksad_reward_jinniu_dialog_detail = 0x7f0a040a;

  public static final int ksad_reward_jinniu_dialog_icon = 0x7f0a040b;

  public static final int ksad_reward_jinniu_dialog_play_time_tips = 0x7f0a040c;

  public static final int ksad_reward_jinniu_dialog_title = 0x7f0a040d;

  public static final int ksad_reward_jinniu_end_btn_buy = 0x7f0a040e;

  public static final int ksad_reward_jinniu_end_btn_vide_detail = 0x7f0a040f;

  public static final int ksad_reward_jinniu_end_card = 0x7f0a0410;

  public static final int ksad_reward_jinniu_end_card_root = 0x7f0a0411;

  public static final int ksad_reward_jinniu_end_desc = 0x7f0a0412;

  public static final int ksad_reward_jinniu_end_icon = 0x7f0a0413;

  public static final int ksad_reward_jinniu_end_price = 0x7f0a0414;

  public static final int ksad_reward_jinniu_end_title = 0x7f0a0415;

  public static final int ksad_reward_jinniu_icon = 0x7f0a0416;

  public static final int ksad_reward_jinniu_light_sweep = 0x7f0a0417;

  public static final int ksad_reward_jinniu_price = 0x7f0a0418;

  public static final int ksad_reward_jinniu_price_layout = 0x7f0a0419;

  public static final int ksad_reward_jinniu_right_label = 0x7f0a041a;

  public static final int ksad_reward_jinniu_root = 0x7f0a041b;

  public static final int ksad_reward_jinniu_text_area = 0x7f0a041c;

  public static final int ksad_reward_jinniu_title = 0x7f0a041d;

  public static final int ksad_reward_land_page_open_colon = 0x7f0a041e;

  public static final int ksad_reward_land_page_open_desc = 0x7f0a041f;

  public static final int ksad_reward_land_page_open_minute = 0x7f0a0420;

  public static final int ksad_reward_land_page_open_second = 0x7f0a0421;

  public static final int ksad_reward_land_page_open_tip = 0x7f0a0422;

  public static final int ksad_reward_live_kwai_logo = 0x7f0a0423;

  public static final int ksad_reward_live_subscribe_badge = 0x7f0a0424;

  public static final int ksad_reward_live_subscribe_btn_follow = 0x7f0a0425;

  public static final int ksad_reward_live_subscribe_count = 0x7f0a0426;

  public static final int ksad_reward_live_subscribe_desc = 0x7f0a0427;

  public static final int ksad_reward_live_subscribe_follower_area = 0x7f0a0428;

  public static final int ksad_reward_live_subscribe_follower_icon1 = 0x7f0a0429;

  public static final int ksad_reward_live_subscribe_follower_icon2 = 0x7f0a042a;

  public static final int ksad_reward_live_subscribe_follower_icon3 = 0x7f0a042b;

  public static final int ksad_reward_live_subscribe_icon = 0x7f0a042c;

  public static final int ksad_reward_live_subscribe_kwai_logo = 0x7f0a042d;

  public static final int ksad_reward_live_subscribe_name = 0x7f0a042e;

  public static final int ksad_reward_live_subscribe_right = 0x7f0a042f;

  public static final int ksad_reward_live_subscribe_root = 0x7f0a0430;

  public static final int ksad_reward_live_subscribe_stub = 0x7f0a0431;

  public static final int ksad_reward_mini_card_close = 0x7f0a0432;

  public static final int ksad_reward_order_btn_buy = 0x7f0a0433;

  public static final int ksad_reward_order_card = 0x7f0a0434;

  public static final int ksad_reward_order_coupon = 0x7f0a0435;

  public static final int ksad_reward_order_coupon_list = 0x7f0a0436;

  public static final int ksad_reward_order_dialog_btn_close = 0x7f0a0437;

  public static final int ksad_reward_order_dialog_btn_deny = 0x7f0a0438;

  public static final int ksad_reward_order_dialog_btn_view_detail = 0x7f0a0439;

  public static final int ksad_reward_order_dialog_desc = 0x7f0a043a;

  public static final int ksad_reward_order_dialog_icon = 0x7f0a043b;

  public static final int ksad_reward_order_end_btn_buy = 0x7f0a043c;

  public static final int ksad_reward_order_end_btn_close = 0x7f0a043d;

  public static final int ksad_reward_order_end_card = 0x7f0a043e;

  public static final int ksad_reward_order_end_card_root = 0x7f0a043f;

  public static final int ksad_reward_order_end_desc = 0x7f0a0440;

  public static final int ksad_reward_order_end_icon = 0x7f0a0441;

  public static final int ksad_reward_order_end_price = 0x7f0a0442;

  public static final int ksad_reward_order_end_title = 0x7f0a0443;

  public static final int ksad_reward_order_icon = 0x7f0a0444;

  public static final int ksad_reward_order_kwai_logo = 0x7f0a0445;

  public static final int ksad_reward_order_price = 0x7f0a0446;

  public static final int ksad_reward_order_root = 0x7f0a0447;

  public static final int ksad_reward_order_text_area = 0x7f0a0448;

  public static final int ksad_reward_order_title = 0x7f0a0449;

  public static final int ksad_reward_origin_live_base_stub = 0x7f0a044a;

  public static final int ksad_reward_origin_live_end_page_stub = 0x7f0a044b;

  public static final int ksad_reward_origin_live_root = 0x7f0a044c;

  public static final int ksad_reward_origin_live_shop_stub = 0x7f0a044d;

  public static final int ksad_reward_play_layout = 0x7f0a044e;

  public static final int ksad_reward_playable_action = 0x7f0a044f;

  public static final int ksad_reward_playable_card_root = 0x7f0a0450;

  public static final int ksad_reward_playable_card_stub = 0x7f0a0451;

  public static final int ksad_reward_playable_desc = 0x7f0a0452;

  public static final int ksad_reward_playable_desc2 = 0x7f0a0453;

  public static final int ksad_reward_playable_icon = 0x7f0a0454;

  public static final int ksad_reward_playable_install_container = 0x7f0a0455;

  public static final int ksad_reward_playable_install_try = 0x7f0a0456;

  public static final int ksad_reward_playable_logo = 0x7f0a0457;

  public static final int ksad_reward_playable_middle_divider = 0x7f0a0458;

  public static final int ksad_reward_playable_name = 0x7f0a0459;

  public static final int ksad_reward_playable_tags = 0x7f0a045a;

  public static final int ksad_reward_preview_logo = 0x7f0a045b;

  public static final int ksad_reward_preview_skip_btn = 0x7f0a045c;

  public static final int ksad_reward_preview_skip_div = 0x7f0a045d;

  public static final int ksad_reward_preview_skip_layout = 0x7f0a045e;

  public static final int ksad_reward_preview_skip_time = 0x7f0a045f;

  public static final int ksad_reward_reflux = 0x7f0a0460;

  public static final int ksad_reward_right_arrow = 0x7f0a0461;

  public static final int ksad_reward_task_dialog_abandon = 0x7f0a0462;

  public static final int ksad_reward_task_dialog_continue = 0x7f0a0463;

  public static final int ksad_reward_task_dialog_icon = 0x7f0a0464;

  public static final int ksad_reward_task_dialog_steps = 0x7f0a0465;

  public static final int ksad_reward_task_dialog_title = 0x7f0a0466;

  public static final int ksad_reward_task_step_item_icon = 0x7f0a0467;

  public static final int ksad_reward_task_step_item_icon_text = 0x7f0a0468;

  public static final int ksad_reward_task_step_item_text = 0x7f0a0469;

  public static final int ksad_reward_text_aera = 0x7f0a046a;

  public static final int ksad_reward_time_close_dialog_btn_continue = 0x7f0a046b;

  public static final int ksad_reward_time_close_dialog_btn_deny = 0x7f0a046c;

  public static final int ksad_reward_time_close_dialog_desc = 0x7f0a046d;

  public static final int ksad_reward_time_close_dialog_detail = 0x7f0a046e;

  public static final int ksad_reward_time_close_dialog_icon = 0x7f0a046f;

  public static final int ksad_reward_time_close_dialog_play_time_tips = 0x7f0a0470;

  public static final int ksad_reward_time_close_dialog_title = 0x7f0a0471;

  public static final int ksad_right_area_webview = 0x7f0a0472;

  public static final int ksad_right_area_webview_container = 0x7f0a0473;

  public static final int ksad_right_close = 0x7f0a0474;

  public static final int ksad_right_slide = 0x7f0a0475;

  public static final int ksad_root_container = 0x7f0a0476;

  public static final int ksad_rotate_action = 0x7f0a0477;

  public static final int ksad_rotate_layout = 0x7f0a0478;

  public static final int ksad_rotate_text = 0x7f0a0479;

  public static final int ksad_rotate_view = 0x7f0a047a;

  /**
   * ksad_score_fifth (0x47b) sorts before ksad_score_fourth (0x47c) because 'i' (105) compares
   * below 'o' (111). Position in this table follows spelling only.
   */
  public static final int ksad_score_fifth = 0x7f0a047b;

  public static final int ksad_score_fourth = 0x7f0a047c;

  public static final int ksad_shake_action = 0x7f0a047d;

  public static final int ksad_shake_center_circle_area = 0x7f0a047e;

  public static final int ksad_shake_center_circle_area_bg = 0x7f0a047f;

  public static final int ksad_shake_center_icon = 0x7f0a0480;

  public static final int ksad_shake_center_root = 0x7f0a0481;

  public static final int ksad_shake_center_sub_title = 0x7f0a0482;

  public static final int ksad_shake_center_title = 0x7f0a0483;

  public static final int ksad_shake_layout = 0x7f0a0484;

  public static final int ksad_shake_root = 0x7f0a0485;

  public static final int ksad_shake_text = 0x7f0a0486;

  public static final int ksad_shake_tips_label = 0x7f0a0487;

  public static final int ksad_shake_view = 0x7f0a0488;

  public static final int ksad_skip_icon = 0x7f0a0489;

  public static final int ksad_skip_view_area = 0x7f0a048a;

  public static final int ksad_skip_view_divider = 0x7f0a048b;

  public static final int ksad_skip_view_skip = 0x7f0a048c;

  public static final int ksad_skip_view_timer = 0x7f0a048d;

  public static final int ksad_slide_layout = 0x7f0a048e;

  public static final int ksad_space = 0x7f0a048f;

  public static final int ksad_splash_actionbar_full_screen = 0x7f0a0490;

  public static final int ksad_splash_actionbar_native = 0x7f0a0491;

  public static final int ksad_splash_actionbar_native_root = 0x7f0a0492;

  public static final int ksad_splash_actionbar_native_stub = 0x7f0a0493;

  public static final int ksad_splash_actionbar_text = 0x7f0a0494;

  public static final int ksad_splash_background = 0x7f0a0495;

  public static final int ksad_splash_circle_skip_view = 0x7f0a0496;

  public static final int ksad_splash_close_btn = 0x7f0a0497;

  public static final int ksad_splash_end_card_giftbox_view = 0x7f0a0498;

  public static final int ksad_splash_end_card_native_bg = 0x7f0a0499;

  public static final int ksad_splash_end_card_native_dialog_root = 0x7f0a049a;

  public static final int ksad_splash_end_card_native_root = 0x7f0a049b;

  public static final int ksad_splash_end_card_native_view = 0x7f0a049c;

  public static final int ksad_splash_endcard_actionbar = 0x7f0a049d;

  public static final int ksad_splash_endcard_close_img = 0x7f0a049e;

  public static final int ksad_splash_endcard_view_stub = 0x7f0a049f;

  public static final int ksad_splash_foreground = 0x7f0a04a0;

  public static final int ksad_splash_frame = 0x7f0a04a1;

  public static final int ksad_splash_logo_container = 0x7f0a04a2;

  public static final int ksad_splash_preload_tips = 0x7f0a04a3;

  public static final int ksad_splash_root_container = 0x7f0a04a4;

  public static final int ksad_splash_skip_view = 0x7f0a04a5;

  public static final int ksad_splash_slideTouchView = 0x7f0a04a6;

  public static final int ksad_splash_slideView = 0x7f0a04a7;

  public static final int ksad_splash_slide_actiontext = 0x7f0a04a8;

  public static final int ksad_splash_slide_title = 0x7f0a04a9;

  public static final int ksad_splash_sound = 0x7f0a04aa;

  public static final int ksad_splash_texture = 0x7f0a04ab;

  public static final int ksad_splash_v_plus = 0x7f0a04ac;

  public static final int ksad_splash_video_player = 0x7f0a04ad;

  public static final int ksad_splash_web_card_webView = 0x7f0a04ae;

  public static final int ksad_split_land_ad_feed_video = 0x7f0a04af;

  public static final int ksad_split_mini_close_btn = 0x7f0a04b0;

  public static final int ksad_split_texture = 0x7f0a04b1;

  public static final int ksad_status_tv = 0x7f0a04b2;

  public static final int ksad_tf_h5_ad_desc = 0x7f0a04b3;

  public static final int ksad_tf_h5_open_btn = 0x7f0a04b4;

  public static final int ksad_title = 0x7f0a04b5;

  public static final int ksad_tk_bg_view = 0x7f0a04b6;

  public static final int ksad_tk_dialog_container = 0x7f0a04b7;

  public static final int ksad_tk_view = 0x7f0a04b8;

  public static final int ksad_toast_view = 0x7f0a04b9;

  public static final int ksad_top_flag_layout = 0x7f0a04ba;

  public static final int ksad_top_layout = 0x7f0a04bb;

  public static final int ksad_top_left = 0x7f0a04bc;

  public static final int ksad_top_toolbar_close_tip = 0x7f0a04bd;

  public static final int ksad_total_count_down_text = 0x7f0a04be;

  public static final int ksad_video_app_tail_frame = 0x7f0a04bf;

  public static final int ksad_video_blur_bg = 0x7f0a04c0;

  public static final int ksad_video_complete_app_container = 0x7f0a04c1;

  public static final int ksad_video_complete_app_icon = 0x7f0a04c2;

  public static final int ksad_video_complete_h5_container = 0x7f0a04c3;

  public static final int ksad_video_container = 0x7f0a04c4;

  public static final int ksad_video_control_button = 0x7f0a04c5;

  public static final int ksad_video_control_container = 0x7f0a04c6;

  public static final int ksad_video_control_fullscreen = 0x7f0a04c7;

  public static final int ksad_video_control_fullscreen_container = 0x7f0a04c8;

  public static final int ksad_video_control_fullscreen_title = 0x7f0a04c9;

  public static final int ksad_video_control_play_button = 0x7f0a04ca;

  public static final int ksad_video_control_play_duration = 0x7f0a04cb;

  public static final int ksad_video_control_play_status = 0x7f0a04cc;

  public static final int ksad_video_control_play_total = 0x7f0a04cd;

  /**
   * ksad_video_count_down (0x4ce) and ksad_video_cover (0x4cf) sit next to each other only by
   * spelling. Adjacent indices carry no relation beyond that.
   */
  public static final int ksad_video_count_down = 0x7f0a04ce;

  public static final int ksad_video_cover = 0x7f0a04cf;

  public static final int ksad_video_cover_image = 0x7f0a04d0;

  public static final int ksad_video_error_container = 0x7f0a04d1;

  public static final int ksad_video_fail_tip = 0x7f0a04d2;

  public static final int ksad_video_first_frame = 0x7f0a04d3;

  public static final int ksad_video_first_frame_container = 0x7f0a04d4;

  public static final int ksad_video_h5_tail_frame = 0x7f0a04d5;

  public static final int ksad_video_network_unavailable = 0x7f0a04d6;

  public static final int ksad_video_play_bar_app_landscape = 0x7f0a04d7;

  public static final int ksad_video_play_bar_app_portrait = 0x7f0a04d8;

  public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0a04d9;

  public static final int ksad_video_play_bar_h5 = 0x7f0a04da;

  public static final int ksad_video_player = 0x7f0a04db;

  public static final int ksad_video_progress = 0x7f0a04dc;

  public static final int ksad_video_root_container = 0x7f0a04dd;

  public static final int ksad_video_sound_switch = 0x7f0a04de;

  public static final int ksad_video_tail_frame = 0x7f0a04df;

  public static final int ksad_video_tail_frame_container = 0x7f0a04e0;

  public static final int ksad_video_text_below = 0x7f0a04e1;

  public static final int ksad_video_tf_logo = 0x7f0a04e2;

  public static final int ksad_video_thumb_container = 0x7f0a04e3;

  public static final int ksad_video_thumb_image = 0x7f0a04e4;

  public static final int ksad_video_thumb_img = 0x7f0a04e5;

  public static final int ksad_video_thumb_left = 0x7f0a04e6;

  public static final int ksad_video_thumb_mid = 0x7f0a04e7;

  public static final int ksad_video_thumb_right = 0x7f0a04e8;

  /**
   * ksad_video_webView (0x4e9) and ksad_video_webview (0x4ea) differ only in the case of one
   * letter. 'V' (86) sorts below 'v' (118), so the capitalised form comes first, and a lookup must
   * use the exact one a layout declares.
   */
  public static final int ksad_video_webView = 0x7f0a04e9;

  public static final int ksad_video_webview = 0x7f0a04ea;

  public static final int ksad_web_card_container = 0x7f0a04eb;

  public static final int ksad_web_card_frame = 0x7f0a04ec;

  public static final int ksad_web_card_webView = 0x7f0a04ed;

  public static final int ksad_web_close_btn = 0x7f0a04ee;

  public static final int ksad_web_download_container = 0x7f0a04ef;

  public static final int ksad_web_download_progress = 0x7f0a04f0;

  public static final int ksad_web_exit_intercept_negative_btn = 0x7f0a04f1;

  public static final int ksad_web_exit_intercept_positive_btn = 0x7f0a04f2;

  public static final int ksad_web_reward_task_layout = 0x7f0a04f3;

  public static final int ksad_web_reward_task_text = 0x7f0a04f4;

  public static final int ksad_web_tip_bar = 0x7f0a04f5;

  public static final int ksad_web_tip_bar_textview = 0x7f0a04f6;

  public static final int ksad_web_tip_close_btn = 0x7f0a04f7;

  /**
   * ksad_web_video_seek_bar ends the ksad_ run at index 1272 (0x4f8). kubiPlace follows at 1273
   * because 's' (115) sorts below 'u' (117) at the second character.
   */
  public static final int ksad_web_video_seek_bar = 0x7f0a04f8;

  /**
   * kubiPlace (0x4f9) and zy_kubiPlace (0x878, index 2168) are two separate identifiers. They
   * share a suffix but not a value.
   */
  public static final int kubiPlace = 0x7f0a04f9;

  /**
   * kwad_actionbar_des_text and kwad_actionbar_title take indices 1274 and 1275. They follow
   * kubiPlace because 'u' (117) sorts below 'w' (119).
   */
  public static final int kwad_actionbar_des_text = 0x7f0a04fa;

  public static final int kwad_actionbar_title = 0x7f0a04fb;

  public static final int labeled = 0x7f0a04fc;

  public static final int largeLabel = 0x7f0a04fd;

  public static final int layout_bind = 0x7f0a04fe;

  public static final int layout_feedback = 0x7f0a04ff;

  public static final int layout_func = 0x7f0a0500;

  public static final int layout_reload = 0x7f0a0501;

  public static final int layout_title = 0x7f0a0502;

  /**
   * The lowercase left is index 1283 (0x503). LEFT is index 20 (0x14).
   */
  public static final int left = 0x7f0a0503;

  public static final int leftBottom = 0x7f0a0504;

  public static final int leftTop = 0x7f0a0505;

  public static final int left_icon = 0x7f0a0506;

  public static final int left_recyclerView = 0x7f0a0507;

  public static final int light_img = 0x7f0a0508;

  public static final int light_percentage = 0x7f0a0509;

  public static final int light_progressbar = 0x7f0a050a;

  /**
   * line, line1 and line3 take indices 1291, 1292 and 1293 (0x50b–0x50d). With no line2 declared,
   * line3 sits directly after line1, and line_func follows at 1294 because digits sort below '_'.
   */
  public static final int line = 0x7f0a050b;

  public static final int line1 = 0x7f0a050c;

  public static final int line3 = 0x7f0a050d;

  public static final int line_func = 0x7f0a050e;

  public static final int line_share = 0x7f0a050f;

  public static final int line_view = 0x7f0a0510;

  public static final int linearLayout = 0x7f0a0511;

  public static final int listMode = 0x7f0a0512;

  public static final int list_item = 0x7f0a0513;

  public static final int list_more_empty_view = 0x7f0a0514;

  public static final int little_img = 0x7f0a0515;

  /**
   * llLeftBtns (index 1302) sorts before every ll_ name because 'L' (76) compares below '_' (95).
   */
  public static final int llLeftBtns = 0x7f0a0516;

  /**
   * The ll_ names run from index 1303 (0x517) to 1326 (0x52e), 24 entries ending at ll_weekHot.
   */
  public static final int ll_ad_close = 0x7f0a0517;

  public static final int ll_all_layout = 0x7f0a0518;

  public static final int ll_app_info_layout = 0x7f0a0519;

  public static final int ll_background = 0x7f0a051a;

  public static final int ll_bottom = 0x7f0a051b;

  public static final int ll_close = 0x7f0a051c;

  public static final int ll_comment_layout = 0x7f0a051d;

  public static final int ll_download = 0x7f0a051e;

  public static final int ll_issue_content_layout = 0x7f0a051f;

  public static final int ll_login = 0x7f0a0520;

  public static final int ll_permission_title = 0x7f0a0521;

  public static final int ll_playNow = 0x7f0a0522;

  public static final int ll_playNow_tv = 0x7f0a0523;

  public static final int ll_poor_content = 0x7f0a0524;

  public static final int ll_resolution = 0x7f0a0525;

  public static final int ll_reward_video_ad_count_down = 0x7f0a0526;

  public static final int ll_reward_video_feed_back = 0x7f0a0527;

  public static final int ll_reward_video_play = 0x7f0a0528;

  public static final int ll_root = 0x7f0a0529;

  public static final int ll_setting = 0x7f0a052a;

  public static final int ll_splash_ad = 0x7f0a052b;

  public static final int ll_uninterested = 0x7f0a052c;

  public static final int ll_version_layout = 0x7f0a052d;

  public static final int ll_weekHot = 0x7f0a052e;

  /**
   * The four load_more_ names take indices 1327–1330 (0x52f–0x532), ordered load_complete,
   * load_end, load_fail, loading.
   */
  public static final int load_more_load_complete_view = 0x7f0a052f;

  public static final int load_more_load_end_view = 0x7f0a0530;

  public static final int load_more_load_fail_view = 0x7f0a0531;

  public static final int load_more_loading_view = 0x7f0a0532;

  public static final int loadingLayout = 0x7f0a0533;

  public static final int loading_bg = 0x7f0a0534;

  public static final int loading_img = 0x7f0a0535;

  public static final int loading_layout = 0x7f0a0536;

  public static final int loading_ll = 0x7f0a0537;

  public static final int loading_progress = 0x7f0a0538;

  public static final int loading_text = 0x7f0a0539;

  public static final int loading_view = 0x7f0a053a;

  public static final int login_layout = 0x7f0a053b;

  public static final int login_phone = 0x7f0a053c;

  public static final int login_psw = 0x7f0a053d;

  public static final int lot_loading = 0x7f0a053e;

  public static final int lot_refresh = 0x7f0a053f;

  public static final int lv_dislike_custom = 0x7f0a0540;

  public static final int main_page_empty_view = 0x7f0a0541;

  public static final int main_single_indicator = 0x7f0a0542;

  public static final int mareria_progress = 0x7f0a0543;

  public static final int mask_view = 0x7f0a0544;

  public static final int masked = 0x7f0a0545;

  public static final int media_actions = 0x7f0a0546;

  public static final int menu_delete_wish = 0x7f0a0547;

  public static final int menu_switch_full_mode = 0x7f0a0548;

  public static final int menu_view = 0x7f0a0549;

  public static final int message = 0x7f0a054a;

  public static final int message_tv = 0x7f0a054b;

  public static final int middle = 0x7f0a054c;

  public static final int min = 0x7f0a054d;

  public static final int mine_ll_updateManageEnd = 0x7f0a054e;

  public static final int mine_rl_downloadManage = 0x7f0a054f;

  public static final int mine_rl_reserve = 0x7f0a0550;

  public static final int mine_rl_uninstall = 0x7f0a0551;

  public static final int mine_rl_wishList = 0x7f0a0552;

  public static final int mini = 0x7f0a0553;

  public static final int monospace = 0x7f0a0554;

  public static final int month = 0x7f0a0555;

  public static final int month_grid = 0x7f0a0556;

  public static final int month_navigation_bar = 0x7f0a0557;

  public static final int month_navigation_fragment_toggle = 0x7f0a0558;

  public static final int month_navigation_next = 0x7f0a0559;

  public static final int month_navigation_previous = 0x7f0a055a;

  public static final int month_title = 0x7f0a055b;

  public static final int more_container = 0x7f0a055c;

  /**
   * The mtrl_ names occupy indices 1373 (0x55d) to 1393 (0x571), 21 entries from
   * mtrl_calendar_day_selector_frame to mtrl_picker_title_text.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a055d;

  public static final int mtrl_calendar_days_of_week = 0x7f0a055e;

  public static final int mtrl_calendar_frame = 0x7f0a055f;

  public static final int mtrl_calendar_main_pane = 0x7f0a0560;

  public static final int mtrl_calendar_months = 0x7f0a0561;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0562;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0563;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0564;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0565;

  public static final int mtrl_child_content_container = 0x7f0a0566;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0567;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0568;

  public static final int mtrl_picker_fullscreen = 0x7f0a0569;

  public static final int mtrl_picker_header = 0x7f0a056a;

  public static final int mtrl_picker_header_selection_text = 0x7f0a056b;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a056c;

  public static final int mtrl_picker_header_toggle = 0x7f0a056d;

  public static final int mtrl_picker_text_input_date = 0x7f0a056e;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a056f;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0570;

  public static final int mtrl_picker_title_text = 0x7f0a0571;

  public static final int multiply = 0x7f0a0572;

  public static final int navBar = 0x7f0a0573;

  public static final int navigation_back_btn = 0x7f0a0574;

  public static final int navigation_header_container = 0x7f0a0575;

  public static final int never = 0x7f0a0576;

  public static final int noScroll = 0x7f0a0577;

  public static final int no_network_page = 0x7f0a0578;

  public static final int no_wish_list = 0x7f0a0579;

  public static final int none = 0x7f0a057a;

  public static final int normal = 0x7f0a057b;

  public static final int notification_background = 0x7f0a057c;

  public static final int notification_container = 0x7f0a057d;

  public static final int notification_main_column = 0x7f0a057e;

  public static final int notification_main_column_container = 0x7f0a057f;

  public static final int notification_title = 0x7f0a0580;

  public static final int notifyIcon = 0x7f0a0581;

  public static final int nowrap = 0x7f0a0582;

  public static final int nsv_layout = 0x7f0a0583;

  public static final int off = 0x7f0a0584;

  public static final int on = 0x7f0a0585;

  public static final int onAttachStateChangeListener = 0x7f0a0586;

  public static final int onDateChanged = 0x7f0a0587;

  public static final int one = 0x7f0a0588;

  public static final int onekey_install = 0x7f0a0589;

  public static final int open_setting_btn = 0x7f0a058a;

  public static final int open_setting_detail = 0x7f0a058b;

  public static final int open_setting_tip_container = 0x7f0a058c;

  /**
   * options1, options2 and options3 take indices 1421–1423 (0x58d–0x58f). optionspicker follows at
   * 1424 because digits sort below lowercase letters.
   */
  public static final int options1 = 0x7f0a058d;

  public static final int options2 = 0x7f0a058e;

  public static final int options3 = 0x7f0a058f;

  public static final int optionspicker = 0x7f0a0590;

  public static final int outline = 0x7f0a0591;

  public static final int outmost_container = 0x7f0a0592;

  public static final int oval = 0x7f0a0593;

  public static final int overscroll_view = 0x7f0a0594;

  public static final int packed = 0x7f0a0595;

  public static final int parallax = 0x7f0a0596;

  public static final int parent = 0x7f0a0597;

  public static final int parentPanel = 0x7f0a0598;

  public static final int parent_matrix = 0x7f0a0599;

  public static final int password_toggle = 0x7f0a059a;

  public static final int pay_price = 0x7f0a059b;

  public static final int pb_download = 0x7f0a059c;

  public static final int peekHeight = 0x7f0a059d;

  public static final int percent = 0x7f0a059e;

  public static final int permission_detail_tips = 0x7f0a059f;

  public static final int permission_list = 0x7f0a05a0;

  public static final int permission_scrollView = 0x7f0a05a1;

  public static final int ph_bind_view = 0x7f0a05a2;

  public static final int ph_login_view = 0x7f0a05a3;

  public static final int phone = 0x7f0a05a4;

  public static final int phone_code = 0x7f0a05a5;

  public static final int phone_code_btn = 0x7f0a05a6;

  public static final int pin = 0x7f0a05a7;

  public static final int placeHolderSpace = 0x7f0a05a8;

  public static final int play_btn = 0x7f0a05a9;

  public static final int play_container = 0x7f0a05aa;

  public static final int play_count = 0x7f0a05ab;

  public static final int player_seektime_info_id = 0x7f0a05ac;

  public static final int playing_download = 0x7f0a05ad;

  public static final int popTips = 0x7f0a05ae;

  public static final int privacy_webview = 0x7f0a05af;

  public static final int product_name = 0x7f0a05b0;

  public static final int product_price = 0x7f0a05b1;

  public static final int progressBar1 = 0x7f0a05b2;

  public static final int progress_bar = 0x7f0a05b3;

  public static final int progress_circular = 0x7f0a05b4;

  public static final int progress_horizontal = 0x7f0a05b5;

  public static final int progress_text = 0x7f0a05b6;

  public static final int pw_login_view = 0x7f0a05b7;

  public static final int radio = 0x7f0a05b8;

  public static final int radio_alipay = 0x7f0a05b9;

  public static final int radio_wechat = 0x7f0a05ba;

  public static final int radiogroup = 0x7f0a05bb;

  public static final int rankingRecyclerView = 0x7f0a05bc;

  public static final int ratioLayout = 0x7f0a05bd;

  public static final int rec_game_listview = 0x7f0a05be;

  public static final int recentPlayRecyclerView = 0x7f0a05bf;

  public static final int rect = 0x7f0a05c0;

  public static final int rectangle = 0x7f0a05c1;

  public static final int recyclerview_weekHot = 0x7f0a05c2;

  public static final int red_point = 0x7f0a05c3;

  public static final int refreshLayout = 0x7f0a05c4;

  public static final int regist_layout = 0x7f0a05c5;

  public static final int regist_phone = 0x7f0a05c6;

  public static final int regist_psw = 0x7f0a05c7;

  public static final int regist_psw_1 = 0x7f0a05c8;

  public static final int relativeLayout2 = 0x7f0a05c9;

  public static final int remove_ad_tv = 0x7f0a05ca;

  public static final int reserve_vLine = 0x7f0a05cb;

  public static final int reward_video_ad_stub_view = 0x7f0a05cc;

  public static final int reward_video_portrait_operation_button = 0x7f0a05cd;

  public static final int right = 0x7f0a05ce;

  public static final int rightBottom = 0x7f0a05cf;

  public static final int rightTop = 0x7f0a05d0;

  public static final int right_icon = 0x7f0a05d1;

  public static final int right_item_recyclerView = 0x7f0a05d2;

  public static final int right_layout = 0x7f0a05d3;

  public static final int right_recyclerView = 0x7f0a05d4;

  public static final int right_side = 0x7f0a05d5;

  public static final int ring = 0x7f0a05d6;

  /**
   * The rl_ names run from index 1495 (0x5d7) to 1514 (0x5ea), 20 entries. rl_root inside this run
   * is a different value from root, ll_root and fl_root.
   */
  public static final int rl_about_app = 0x7f0a05d7;

  public static final int rl_ad_recommend_switch = 0x7f0a05d8;

  public static final int rl_add_number_of_people = 0x7f0a05d9;

  public static final int rl_add_time = 0x7f0a05da;

  public static final int rl_app_info = 0x7f0a05db;

  public static final int rl_app_layout = 0x7f0a05dc;

  public static final int rl_app_listing_tips = 0x7f0a05dd;

  public static final int rl_default_startup = 0x7f0a05de;

  public static final int rl_detailed_description = 0x7f0a05df;

  public static final int rl_feedback = 0x7f0a05e0;

  public static final int rl_hor_card_bottom = 0x7f0a05e1;

  public static final int rl_notify = 0x7f0a05e2;

  public static final int rl_operation_button = 0x7f0a05e3;

  public static final int rl_parent = 0x7f0a05e4;

  public static final int rl_root = 0x7f0a05e5;

  public static final int rl_setting = 0x7f0a05e6;

  public static final int rl_skip_detail = 0x7f0a05e7;

  public static final int rl_top_image = 0x7f0a05e8;

  public static final int rl_user_avatar = 0x7f0a05e9;

  public static final int rl_wish_name = 0x7f0a05ea;

  /**
   * root is index 1515 (0x5eb). root_view follows, and neither equals ll_root (0x529), fl_root
   * (0x237) or rl_root (0x5e5).
   */
  public static final int root = 0x7f0a05eb;

  public static final int root_view = 0x7f0a05ec;

  public static final int rounded = 0x7f0a05ed;

  public static final int row = 0x7f0a05ee;

  public static final int row_index_key = 0x7f0a05ef;

  public static final int row_reverse = 0x7f0a05f0;

  public static final int rv_add_image = 0x7f0a05f1;

  public static final int rv_issue_content = 0x7f0a05f2;

  public static final int rv_permission_details = 0x7f0a05f3;

  public static final int rv_sub_permission = 0x7f0a05f4;

  public static final int rv_topbar = 0x7f0a05f5;

  public static final int rv_wish_list = 0x7f0a05f6;

  public static final int sans = 0x7f0a05f7;

  public static final int save_non_transition_alpha = 0x7f0a05f8;

  public static final int save_overlay_view = 0x7f0a05f9;

  public static final int scale = 0x7f0a05fa;

  public static final int screen = 0x7f0a05fb;

  public static final int screenshotImage = 0x7f0a05fc;

  public static final int scroll = 0x7f0a05fd;

  public static final int scrollIndicatorDown = 0x7f0a05fe;

  public static final int scrollIndicatorUp = 0x7f0a05ff;

  /**
   * scrollView, scroll_layout, scroll_view, scrollable and scrollview take indices 1536–1540
   * (0x600–0x604). After "scroll" the next characters compare as 'V' (86), '_' (95), 'a' (97) and
   * 'v' (118). The three spellings of scroll view are three different integers.
   */
  public static final int scrollView = 0x7f0a0600;

  public static final int scroll_layout = 0x7f0a0601;

  public static final int scroll_view = 0x7f0a0602;

  public static final int scrollable = 0x7f0a0603;

  public static final int scrollview = 0x7f0a0604;

  public static final int search_badge = 0x7f0a0605;

  public static final int search_bar = 0x7f0a0606;

  public static final int search_button = 0x7f0a0607;

  public static final int search_close_btn = 0x7f0a0608;

  public static final int search_edit = 0x7f0a0609;

  public static final int search_edit_frame = 0x7f0a060a;

  public static final int search_go_btn = 0x7f0a060b;

  public static final int search_layout = 0x7f0a060c;

  public static final int search_mag_icon = 0x7f0a060d;

  public static final int search_plate = 0x7f0a060e;

  public static final int search_recycler_view = 0x7f0a060f;

  public static final int search_src_text = 0x7f0a0610;

  public static final int search_tfl_historyWord = 0x7f0a0611;

  public static final int search_title = 0x7f0a0612;

  public static final int search_view = 0x7f0a0613;

  public static final int search_voice_btn = 0x7f0a0614;

  public static final int second = 0x7f0a0615;

  public static final int secure_input = 0x7f0a0616;

  public static final int seektime_info_seekbar = 0x7f0a0617;

  public static final int select_dialog_listview = 0x7f0a0618;

  public static final int selected = 0x7f0a0619;

  public static final int serif = 0x7f0a061a;

  public static final int setting_icon = 0x7f0a061b;

  /**
   * The shanyan_view_ names occupy indices 1564 (0x61c) to 1588 (0x634), 25 consecutive entries.
   */
  public static final int shanyan_view_authority_finish = 0x7f0a061c;

  public static final int shanyan_view_baseweb_webview = 0x7f0a061d;

  public static final int shanyan_view_bt_one_key_login = 0x7f0a061e;

  public static final int shanyan_view_identify_tv = 0x7f0a061f;

  public static final int shanyan_view_loading = 0x7f0a0620;

  public static final int shanyan_view_loading_parent = 0x7f0a0621;

  public static final int shanyan_view_log_image = 0x7f0a0622;

  public static final int shanyan_view_login_boby = 0x7f0a0623;

  public static final int shanyan_view_login_layout = 0x7f0a0624;

  public static final int shanyan_view_navigationbar_back = 0x7f0a0625;

  public static final int shanyan_view_navigationbar_back_root = 0x7f0a0626;

  public static final int shanyan_view_navigationbar_include = 0x7f0a0627;

  public static final int shanyan_view_navigationbar_title = 0x7f0a0628;

  public static final int shanyan_view_onkeylogin_loading = 0x7f0a0629;

  public static final int shanyan_view_privace_cancel = 0x7f0a062a;

  public static final int shanyan_view_privacy_checkbox = 0x7f0a062b;

  public static final int shanyan_view_privacy_checkbox_rootlayout = 0x7f0a062c;

  public static final int shanyan_view_privacy_ensure = 0x7f0a062d;

  public static final int shanyan_view_privacy_include = 0x7f0a062e;

  public static final int shanyan_view_privacy_layout = 0x7f0a062f;

  public static final int shanyan_view_privacy_text = 0x7f0a0630;

  public static final int shanyan_view_shanyan_navigationbar_root = 0x7f0a0631;

  public static final int shanyan_view_shanyan_privacy_rootlayout = 0x7f0a0632;

  public static final int shanyan_view_slogan = 0x7f0a0633;

  public static final int shanyan_view_tv_per_code = 0x7f0a0634;

  public static final int share_group = 0x7f0a0635;

  public static final int share_qq_friend_ly = 0x7f0a0636;

  public static final int share_qzone_ly = 0x7f0a0637;

  public static final int share_title = 0x7f0a0638;

  public static final int share_wechat_friend_circle_ly = 0x7f0a0639;

  public static final int share_wechat_friend_ly = 0x7f0a063a;

  public static final int shortcut = 0x7f0a063b;

  public static final int showCustom = 0x7f0a063c;

  public static final int showHome = 0x7f0a063d;

  public static final int showTitle = 0x7f0a063e;

  public static final int skipCollapsed = 0x7f0a063f;

  public static final int slide = 0x7f0a0640;

  public static final int smallLabel = 0x7f0a0641;

  public static final int snackbar_action = 0x7f0a0642;

  public static final int snackbar_text = 0x7f0a0643;

  public static final int snap = 0x7f0a0644;

  public static final int snapMargins = 0x7f0a0645;

  public static final int sort_empty_page = 0x7f0a0646;

  public static final int sort_left_title = 0x7f0a0647;

  public static final int sort_loading_view = 0x7f0a0648;

  public static final int sort_magicIndicator = 0x7f0a0649;

  public static final int sort_no_network = 0x7f0a064a;

  public static final int sort_viewPage = 0x7f0a064b;

  public static final int space = 0x7f0a064c;

  public static final int space_around = 0x7f0a064d;

  public static final int space_between = 0x7f0a064e;

  public static final int space_evenly = 0x7f0a064f;

  public static final int spacer = 0x7f0a0650;

  public static final int special_effects_controller_view_tag = 0x7f0a0651;

  public static final int spherical_gl_surface_view = 0x7f0a0652;

  /**
   * splashOwnAd, splashOwnAdStub, splashWelcome and splashWelcomeStub (indices 1619–1622) come
   * before the splash_ names, because 'O' and 'W' sort below '_'.
   */
  public static final int splashOwnAd = 0x7f0a0653;

  public static final int splashOwnAdStub = 0x7f0a0654;

  public static final int splashWelcome = 0x7f0a0655;

  public static final int splashWelcomeStub = 0x7f0a0656;

  public static final int splash_ad_click_message_container = 0x7f0a0657;

  public static final int splash_ad_click_message_container_ex = 0x7f0a0658;

  public static final int splash_ad_count_and_skip_container = 0x7f0a0659;

  public static final int splash_ad_count_and_skip_container_ex = 0x7f0a065a;

  public static final int splash_ad_interaction_container = 0x7f0a065b;

  public static final int splash_ad_interaction_root = 0x7f0a065c;

  public static final int splash_ad_stub_view = 0x7f0a065d;

  public static final int splash_ad_txt_count_down = 0x7f0a065e;

  public static final int splash_ad_txt_skip = 0x7f0a065f;

  public static final int splash_ad_txt_title = 0x7f0a0660;

  public static final int splash_arrow_image = 0x7f0a0661;

  public static final int splash_end_card_view = 0x7f0a0662;

  public static final int splash_play_card_view = 0x7f0a0663;

  public static final int splash_tk_play_card_view = 0x7f0a0664;

  public static final int split_action_bar = 0x7f0a0665;

  public static final int spread = 0x7f0a0666;

  public static final int spread_inside = 0x7f0a0667;

  public static final int src_atop = 0x7f0a0668;

  public static final int src_in = 0x7f0a0669;

  public static final int src_over = 0x7f0a066a;

  /**
   * The five srl_classics_ names take indices 1643–1647 (0x66b–0x66f). srl_tag follows at 1648
   * because 'c' (99) sorts below 't' (116).
   */
  public static final int srl_classics_arrow = 0x7f0a066b;

  public static final int srl_classics_center = 0x7f0a066c;

  public static final int srl_classics_progress = 0x7f0a066d;

  public static final int srl_classics_title = 0x7f0a066e;

  public static final int srl_classics_update = 0x7f0a066f;

  public static final int srl_tag = 0x7f0a0670;

  public static final int standard = 0x7f0a0671;

  public static final int start = 0x7f0a0672;

  public static final int start_btn = 0x7f0a0673;

  public static final int start_download_btn = 0x7f0a0674;

  public static final int status_bar_latest_event_content = 0x7f0a0675;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0a0676;

  public static final int statusbarutil_translucent_view = 0x7f0a0677;

  public static final int stretch = 0x7f0a0678;

  public static final int sub_item_divider = 0x7f0a0679;

  public static final int submenuarrow = 0x7f0a067a;

  public static final int submit_area = 0x7f0a067b;

  public static final int submit_login = 0x7f0a067c;

  public static final int submit_regist = 0x7f0a067d;

  public static final int subtitle_tv = 0x7f0a067e;

  public static final int surface_view = 0x7f0a067f;

  public static final int switch_first_package = 0x7f0a0680;

  public static final int switch_float_btn = 0x7f0a0681;

  public static final int switch_full_btn = 0x7f0a0682;

  public static final int switch_log = 0x7f0a0683;

  public static final int switch_vconsole = 0x7f0a0684;

  public static final int tabMode = 0x7f0a0685;

  /**
   * The tag_ names run from index 1670 (0x686) to 1682 (0x692), 13 entries. Each has high byte
   * 0x7f, so any of them is accepted as a View.setTag(int, Object) key, which rejects only keys
   * whose top byte is below 2.
   */
  public static final int tag_accessibility_actions = 0x7f0a0686;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0687;

  public static final int tag_accessibility_heading = 0x7f0a0688;

  public static final int tag_accessibility_pane_title = 0x7f0a0689;

  public static final int tag_on_apply_window_listener = 0x7f0a068a;

  public static final int tag_on_receive_content_listener = 0x7f0a068b;

  public static final int tag_on_receive_content_mime_types = 0x7f0a068c;

  public static final int tag_screen_reader_focusable = 0x7f0a068d;

  public static final int tag_state_description = 0x7f0a068e;

  public static final int tag_transition_group = 0x7f0a068f;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0690;

  public static final int tag_unhandled_key_listeners = 0x7f0a0691;

  public static final int tag_window_insets_animation_callback = 0x7f0a0692;

  /**
   * The tanx_browser_ names take indices 1683–1689 (0x693–0x699), seven entries.
   */
  public static final int tanx_browser_custom_title = 0x7f0a0693;

  public static final int tanx_browser_menu_item_img = 0x7f0a0694;

  public static final int tanx_browser_menu_item_title = 0x7f0a0695;

  public static final int tanx_browser_menu_listview = 0x7f0a0696;

  public static final int tanx_browser_progress = 0x7f0a0697;

  public static final int tanx_browser_tool_container = 0x7f0a0698;

  public static final int tanx_browser_toolbar = 0x7f0a0699;

  public static final int target_btn = 0x7f0a069a;

  public static final int teenModeSettingContainer = 0x7f0a069b;

  public static final int test_checkbox_android_button_tint = 0x7f0a069c;

  public static final int test_checkbox_app_button_tint = 0x7f0a069d;

  public static final int test_radiobutton_android_button_tint = 0x7f0a069e;

  public static final int test_radiobutton_app_button_tint = 0x7f0a069f;

  /**
   * text, text2 and text3 take indices 1696–1698 (0x6a0–0x6a2). textEnd follows at 1699 because
   * digits (48–57) sort below uppercase letters.
   */
  public static final int text = 0x7f0a06a0;

  public static final int text2 = 0x7f0a06a1;

  public static final int text3 = 0x7f0a06a2;

  public static final int textEnd = 0x7f0a06a3;

  public static final int textSpacerNoButtons = 0x7f0a06a4;

  public static final int textSpacerNoTitle = 0x7f0a06a5;

  public static final int textStart = 0x7f0a06a6;

  public static final int textView_title = 0x7f0a06a7;

  public static final int textWatcher = 0x7f0a06a8;

  public static final int text_bind = 0x7f0a06a9;

  public static final int text_des = 0x7f0a06aa;

  public static final int text_input_end_icon = 0x7f0a06ab;

  public static final int text_input_start_icon = 0x7f0a06ac;

  public static final int text_name = 0x7f0a06ad;

  public static final int text_num = 0x7f0a06ae;

  public static final int text_uid = 0x7f0a06af;

  /**
   * The six textinput_ names occupy indices 1712–1717 (0x6b0–0x6b5).
   */
  public static final int textinput_counter = 0x7f0a06b0;

  public static final int textinput_error = 0x7f0a06b1;

  public static final int textinput_helper_text = 0x7f0a06b2;

  public static final int textinput_placeholder = 0x7f0a06b3;

  public static final int textinput_prefix_text = 0x7f0a06b4;

  public static final int textinput_suffix_text = 0x7f0a06b5;

  public static final int texture_view = 0x7f0a06b6;

  public static final int time = 0x7f0a06b7;

  public static final int timepicker = 0x7f0a06b8;

  public static final int tipTextView = 0x7f0a06b9;

  public static final int tip_container = 0x7f0a06ba;

  /**
   * title (0x6bb) precedes titleDividerNoCustom (0x6bc), which precedes title_back (0x6bd),
   * because a bare prefix sorts first and 'D' (68) sorts below '_' (95).
   */
  public static final int title = 0x7f0a06bb;

  public static final int titleDividerNoCustom = 0x7f0a06bc;

  public static final int title_back = 0x7f0a06bd;

  public static final int title_bar = 0x7f0a06be;

  public static final int title_bar_shadow_view = 0x7f0a06bf;

  public static final int title_button = 0x7f0a06c0;

  public static final int title_container = 0x7f0a06c1;

  public static final int title_layout = 0x7f0a06c2;

  public static final int title_template = 0x7f0a06c3;

  public static final int title_text = 0x7f0a06c4;

  public static final int title_tv = 0x7f0a06c5;

  public static final int toolbarContainer = 0x7f0a06c6;

  public static final int toolbar_title = 0x7f0a06c7;

  /**
   * The lowercase top is index 1736 (0x6c8). TOP is index 29 (0x1d).
   */
  public static final int top = 0x7f0a06c8;

  public static final int topPanel = 0x7f0a06c9;

  public static final int top_img = 0x7f0a06ca;

  public static final int top_layout = 0x7f0a06cb;

  public static final int touch_outside = 0x7f0a06cc;

  public static final int transition_current_scene = 0x7f0a06cd;

  public static final int transition_layout_save = 0x7f0a06ce;

  public static final int transition_position = 0x7f0a06cf;

  public static final int transition_scene_layoutid_cache = 0x7f0a06d0;

  public static final int transition_transform = 0x7f0a06d1;

  /**
   * The tt_appdownloader_ names run from index 1746 (0x6d2) to 1757 (0x6dd), 12 entries. tt_submit
   * follows at 1758 because 'a' (97) sorts below 's' (115).
   */
  public static final int tt_appdownloader_action = 0x7f0a06d2;

  public static final int tt_appdownloader_desc = 0x7f0a06d3;

  public static final int tt_appdownloader_download_progress = 0x7f0a06d4;

  public static final int tt_appdownloader_download_progress_new = 0x7f0a06d5;

  public static final int tt_appdownloader_download_size = 0x7f0a06d6;

  public static final int tt_appdownloader_download_status = 0x7f0a06d7;

  public static final int tt_appdownloader_download_success = 0x7f0a06d8;

  public static final int tt_appdownloader_download_success_size = 0x7f0a06d9;

  public static final int tt_appdownloader_download_success_status = 0x7f0a06da;

  public static final int tt_appdownloader_download_text = 0x7f0a06db;

  public static final int tt_appdownloader_icon = 0x7f0a06dc;

  public static final int tt_appdownloader_root = 0x7f0a06dd;

  public static final int tt_submit = 0x7f0a06de;

  /**
   * tvArgument, tvDescript, tvRightTxt and tvTitle (indices 1759–1762) sort ahead of the tv_ names
   * because uppercase letters compare below '_'.
   */
  public static final int tvArgument = 0x7f0a06df;

  public static final int tvDescript = 0x7f0a06e0;

  public static final int tvRightTxt = 0x7f0a06e1;

  public static final int tvTitle = 0x7f0a06e2;

  /**
   * The tv_ names run from index 1763 (0x6e3) to 1851 (0x73b), 89 entries ending at
   * tv_withdrawing_and_exit.
   */
  public static final int tv_ad = 0x7f0a06e3;

  public static final int tv_ad_name = 0x7f0a06e4;

  public static final int tv_add_image_title = 0x7f0a06e5;

  public static final int tv_add_number_of_people = 0x7f0a06e6;

  public static final int tv_add_time = 0x7f0a06e7;

  public static final int tv_add_wishlist = 0x7f0a06e8;

  public static final int tv_agreement = 0x7f0a06e9;

  public static final int tv_appName = 0x7f0a06ea;

  public static final int tv_app_desc = 0x7f0a06eb;

  public static final int tv_app_detail = 0x7f0a06ec;

  public static final int tv_app_developer = 0x7f0a06ed;

  public static final int tv_app_listing_tips = 0x7f0a06ee;

  public static final int tv_app_name = 0x7f0a06ef;

  public static final int tv_app_privacy = 0x7f0a06f0;

  public static final int tv_app_version = 0x7f0a06f1;

  public static final int tv_bigImage_app_subtitle = 0x7f0a06f2;

  public static final int tv_bigImage_app_title = 0x7f0a06f3;

  public static final int tv_card_appDesc = 0x7f0a06f4;

  public static final int tv_card_appName = 0x7f0a06f5;

  public static final int tv_check_failed = 0x7f0a06f6;

  public static final int tv_close = 0x7f0a06f7;

  public static final int tv_contact_information = 0x7f0a06f8;

  public static final int tv_content = 0x7f0a06f9;

  public static final int tv_detailed_description = 0x7f0a06fa;

  public static final int tv_dialog_exit = 0x7f0a06fb;

  public static final int tv_empty = 0x7f0a06fc;

  public static final int tv_forget_password = 0x7f0a06fd;

  public static final int tv_give_up = 0x7f0a06fe;

  public static final int tv_gtoken = 0x7f0a06ff;

  public static final int tv_history_content = 0x7f0a0700;

  public static final int tv_input_length = 0x7f0a0701;

  public static final int tv_install_switch = 0x7f0a0702;

  public static final int tv_issue_content = 0x7f0a0703;

  public static final int tv_issue_title = 0x7f0a0704;

  public static final int tv_keep_using = 0x7f0a0705;

  public static final int tv_logout = 0x7f0a0706;

  public static final int tv_more = 0x7f0a0707;

  /**
   * tv_msg is index 1800 (0x708). tv_msg1 through tv_msg8 follow at 1801–1808, since the bare
   * prefix sorts first and single digits then ascend.
   */
  public static final int tv_msg = 0x7f0a0708;

  public static final int tv_msg1 = 0x7f0a0709;

  public static final int tv_msg2 = 0x7f0a070a;

  public static final int tv_msg3 = 0x7f0a070b;

  public static final int tv_msg4 = 0x7f0a070c;

  public static final int tv_msg5 = 0x7f0a070d;

  public static final int tv_msg6 = 0x7f0a070e;

  public static final int tv_msg7 = 0x7f0a070f;

  public static final int tv_msg8 = 0x7f0a0710;

  public static final int tv_new_password_title = 0x7f0a0711;

  public static final int tv_new_title = 0x7f0a0712;

  public static final int tv_official_website = 0x7f0a0713;

  public static final int tv_oneKey = 0x7f0a0714;

  public static final int tv_permission_desc = 0x7f0a0715;

  public static final int tv_permission_description = 0x7f0a0716;

  public static final int tv_permission_sub_desc = 0x7f0a0717;

  public static final int tv_permission_title = 0x7f0a0718;

  public static final int tv_personalize_prompt = 0x7f0a0719;

  public static final int tv_ping = 0x7f0a071a;

  public static final int tv_poor_content = 0x7f0a071b;

  public static final int tv_prompt = 0x7f0a071c;

  public static final int tv_question = 0x7f0a071d;

  public static final int tv_ranking = 0x7f0a071e;

  public static final int tv_reboot = 0x7f0a071f;

  public static final int tv_recommend_app_list_title = 0x7f0a0720;

  public static final int tv_resolution = 0x7f0a0721;

  public static final int tv_reward_video_count_down = 0x7f0a0722;

  public static final int tv_reward_video_feed_back = 0x7f0a0723;

  public static final int tv_reward_video_play = 0x7f0a0724;

  public static final int tv_reward_video_txt_skip = 0x7f0a0725;

  public static final int tv_search_history_title = 0x7f0a0726;

  public static final int tv_sign_out = 0x7f0a0727;

  public static final int tv_splash_ad = 0x7f0a0728;

  public static final int tv_text_splash_bottom = 0x7f0a0729;

  public static final int tv_text_splash_desc = 0x7f0a072a;

  public static final int tv_text_splash_title = 0x7f0a072b;

  public static final int tv_title = 0x7f0a072c;

  public static final int tv_title_name = 0x7f0a072d;

  public static final int tv_toast = 0x7f0a072e;

  public static final int tv_uid = 0x7f0a072f;

  public static final int tv_uninterested = 0x7f0a0730;

  public static final int tv_update_all = 0x7f0a0731;

  public static final int tv_utoken = 0x7f0a0732;

  public static final int tv_voice = 0x7f0a0733;

  public static final int tv_welcome_word = 0x7f0a0734;

  public static final int tv_wish_apkName = 0x7f0a0735;

  public static final int tv_wish_list_auto_install = 0x7f0a0736;

  public static final int tv_wish_list_collection = 0x7f0a0737;

  public static final int tv_wish_list_status = 0x7f0a0738;

  public static final int tv_wish_list_time = 0x7f0a0739;

  public static final int tv_wish_name = 0x7f0a073a;

  public static final int tv_withdrawing_and_exit = 0x7f0a073b;

  public static final int txvNavTitle = 0x7f0a073c;

  public static final int txv_message = 0x7f0a073d;

  public static final int unchecked = 0x7f0a073e;

  public static final int uniform = 0x7f0a073f;

  public static final int unlabeled = 0x7f0a0740;

  public static final int up = 0x7f0a0741;

  public static final int useLogo = 0x7f0a0742;

  public static final int user_acct = 0x7f0a0743;

  /**
   * vLine and vMask (indices 1860, 1861) come before v_1 because 'L' and 'M' sort below '_'.
   */
  public static final int vLine = 0x7f0a0744;

  public static final int vMask = 0x7f0a0745;

  /**
   * v_1 through v_6 take indices 1862–1867 (0x746–0x74b). v_answer_divider follows at 1868, since
   * digits sort below lowercase letters.
   */
  public static final int v_1 = 0x7f0a0746;

  public static final int v_2 = 0x7f0a0747;

  public static final int v_3 = 0x7f0a0748;

  public static final int v_4 = 0x7f0a0749;

  public static final int v_5 = 0x7f0a074a;

  public static final int v_6 = 0x7f0a074b;

  public static final int v_answer_divider = 0x7f0a074c;

  public static final int v_developer_line = 0x7f0a074d;

  public static final int v_divider = 0x7f0a074e;

  public static final int v_divider_issue_type = 0x7f0a074f;

  public static final int v_divider_two = 0x7f0a0750;

  public static final int v_item_divider = 0x7f0a0751;

  public static final int v_line1 = 0x7f0a0752;

  public static final int v_line_one = 0x7f0a0753;

  public static final int v_line_three = 0x7f0a0754;

  public static final int v_line_two = 0x7f0a0755;

  public static final int v_login = 0x7f0a0756;

  public static final int v_mobile = 0x7f0a0757;

  public static final int v_official_website_line = 0x7f0a0758;

  public static final int v_password_divider = 0x7f0a0759;

  public static final int v_register_check = 0x7f0a075a;

  public static final int v_title_divider = 0x7f0a075b;

  public static final int verify_panel = 0x7f0a075c;

  public static final int verify_tip_info1 = 0x7f0a075d;

  public static final int verify_tip_info2 = 0x7f0a075e;

  public static final int vertical = 0x7f0a075f;

  public static final int vertical_viewpager = 0x7f0a0760;

  public static final int video_back_btn = 0x7f0a0761;

  public static final int video_bottom_seekbar = 0x7f0a0762;

  public static final int video_close_btn = 0x7f0a0763;

  public static final int video_cover = 0x7f0a0764;

  public static final int video_decoder_gl_surface_view = 0x7f0a0765;

  public static final int video_duration_tv = 0x7f0a0766;

  public static final int video_light_img = 0x7f0a0767;

  public static final int video_light_progress = 0x7f0a0768;

  public static final int video_loading_percent = 0x7f0a0769;

  public static final int video_loading_view = 0x7f0a076a;

  public static final int video_network_cancel_btn = 0x7f0a076b;

  public static final int video_network_confirm_btn = 0x7f0a076c;

  public static final int video_network_warn_tv = 0x7f0a076d;

  public static final int video_player_container = 0x7f0a076e;

  public static final int video_position_tv = 0x7f0a076f;

  public static final int video_seekbar = 0x7f0a0770;

  public static final int video_title = 0x7f0a0771;

  public static final int video_volume_img = 0x7f0a0772;

  public static final int video_volume_progress = 0x7f0a0773;

  /**
   * view is index 1908 (0x774). viewSplitLine follows before view_home_nothing because 'S' (83)
   * sorts below '_' (95).
   */
  public static final int view = 0x7f0a0774;

  public static final int viewSplitLine = 0x7f0a0775;

  public static final int view_home_nothing = 0x7f0a0776;

  public static final int view_imageCover = 0x7f0a0777;

  public static final int view_line = 0x7f0a0778;

  public static final int view_line_land = 0x7f0a0779;

  public static final int view_offset_helper = 0x7f0a077a;

  public static final int view_scrollSpace = 0x7f0a077b;

  public static final int view_status_bar = 0x7f0a077c;

  public static final int view_stub_action_bar = 0x7f0a077d;

  public static final int view_stub_action_bar_for_live = 0x7f0a077e;

  public static final int view_stub_action_bar_landscape = 0x7f0a077f;

  /**
   * The three view_tree_ names take indices 1920–1922 (0x780–0x782).
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a0780;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0781;

  public static final int view_tree_view_model_store_owner = 0x7f0a0782;

  public static final int vip_cancle_btn = 0x7f0a0783;

  public static final int vip_dialog_title = 0x7f0a0784;

  public static final int vip_ok_btn = 0x7f0a0785;

  public static final int vip_popout_img = 0x7f0a0786;

  public static final int visible = 0x7f0a0787;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0788;

  public static final int volume_img = 0x7f0a0789;

  public static final int volume_percentage = 0x7f0a078a;

  public static final int volume_progressbar = 0x7f0a078b;

  /**
   * web_view (0x78c, index 1932) and webview (0x78d, index 1933) are distinct. '_' (95) sorts
   * below 'v' (118), so the underscored form comes first. zy_webView and ksad_web_card_webView are
   * further separate values.
   */
  public static final int web_view = 0x7f0a078c;

  public static final int webview = 0x7f0a078d;

  public static final int webview_icon_back = 0x7f0a078e;

  public static final int weekHot_title = 0x7f0a078f;

  public static final int when_playing = 0x7f0a0790;

  public static final int width = 0x7f0a0791;

  public static final int wis_appInfo_view = 0x7f0a0792;

  public static final int wish_delete_checkbox = 0x7f0a0793;

  public static final int wish_list_auto_install = 0x7f0a0794;

  public static final int wish_list_lin = 0x7f0a0795;

  public static final int wish_name = 0x7f0a0796;

  public static final int withText = 0x7f0a0797;

  public static final int withinBounds = 0x7f0a0798;

  public static final int wrap = 0x7f0a0799;

  public static final int wrap_content = 0x7f0a079a;

  public static final int wrap_reverse = 0x7f0a079b;

  public static final int xadclick_webview_container = 0x7f0a079c;

  /**
   * The five xadsdk_splash_ad_ names occupy indices 1949–1953 (0x79d–0x7a1).
   */
  public static final int xadsdk_splash_ad_dialog_view = 0x7f0a079d;

  public static final int xadsdk_splash_ad_image_view = 0x7f0a079e;

  public static final int xadsdk_splash_ad_root_view = 0x7f0a079f;

  public static final int xadsdk_splash_ad_stub_default = 0x7f0a07a0;

  public static final int xadsdk_splash_ad_stub_interaction = 0x7f0a07a1;

  public static final int xbanner_pointId = 0x7f0a07a2;

  public static final int year = 0x7f0a07a3;

  public static final int yhj_btn = 0x7f0a07a4;

  public static final int zero_corner_chip = 0x7f0a07a5;

  public static final int zoom = 0x7f0a07a6;

  public static final int zppFrozenTag = 0x7f0a07a7;

  public static final int zt_downloading_icon = 0x7f0a07a8;

  /**
   * The ten camel-case zy names (zyAppClose to zyLoadingDataPage) take indices 1961–1970
   * (0x7a9–0x7b2). They precede every zy_ name because uppercase letters sort below '_'.
   */
  public static final int zyAppClose = 0x7f0a07a9;

  public static final int zyAppDesc = 0x7f0a07aa;

  public static final int zyAppDetailBar = 0x7f0a07ab;

  public static final int zyAppDownload = 0x7f0a07ac;

  public static final int zyAppIcon = 0x7f0a07ad;

  public static final int zyAppName = 0x7f0a07ae;

  public static final int zyAppPrivacy = 0x7f0a07af;

  public static final int zyDownloadWebLayout = 0x7f0a07b0;

  public static final int zyDownloadWebView = 0x7f0a07b1;

  public static final int zyLoadingDataPage = 0x7f0a07b2;

  /**
   * zy_QQ opens the zy_ run at index 1971 (0x7b3), since 'Q' (81) sorts below every lowercase
   * letter. The zy_ names continue to zy_xbanner at index 2396, 426 entries and the last block of
   * the table.
   */
  public static final int zy_QQ = 0x7f0a07b3;

  public static final int zy_about_ad_recommend_switch = 0x7f0a07b4;

  public static final int zy_about_ad_recommend_title = 0x7f0a07b5;

  public static final int zy_about_app_logo = 0x7f0a07b6;

  public static final int zy_about_market_recommend_switch = 0x7f0a07b7;

  public static final int zy_about_market_recommend_title = 0x7f0a07b8;

  public static final int zy_about_version_name = 0x7f0a07b9;

  public static final int zy_ad_tag_txt = 0x7f0a07ba;

  public static final int zy_app_center_layout = 0x7f0a07bb;

  public static final int zy_app_change_in_rank = 0x7f0a07bc;

  public static final int zy_app_desc = 0x7f0a07bd;

  public static final int zy_app_desc_detail_content = 0x7f0a07be;

  public static final int zy_app_desc_developer_content = 0x7f0a07bf;

  public static final int zy_app_desc_developer_emil = 0x7f0a07c0;

  public static final int zy_app_desc_developer_title = 0x7f0a07c1;

  public static final int zy_app_desc_developer_website = 0x7f0a07c2;

  public static final int zy_app_desc_update_content = 0x7f0a07c3;

  public static final int zy_app_desc_update_time = 0x7f0a07c4;

  public static final int zy_app_desc_update_title = 0x7f0a07c5;

  /**
   * The zy_app_detail_ names take indices 1990 (0x7c6) to 2030 (0x7ee), 41 entries from
   * zy_app_detail_age to zy_app_detail_viewpager_indicator_container.
   */
  public static final int zy_app_detail_age = 0x7f0a07c6;

  public static final int zy_app_detail_app_bar = 0x7f0a07c7;

  public static final int zy_app_detail_app_header_content = 0x7f0a07c8;

  public static final int zy_app_detail_appinfo_inner = 0x7f0a07c9;

  public static final int zy_app_detail_desc = 0x7f0a07ca;

  public static final int zy_app_detail_download_btn = 0x7f0a07cb;

  public static final int zy_app_detail_download_btn_container = 0x7f0a07cc;

  public static final int zy_app_detail_file_size = 0x7f0a07cd;

  public static final int zy_app_detail_head_divider = 0x7f0a07ce;

  public static final int zy_app_detail_header = 0x7f0a07cf;

  public static final int zy_app_detail_header_container = 0x7f0a07d0;

  public static final int zy_app_detail_header_image = 0x7f0a07d1;

  public static final int zy_app_detail_header_video_view = 0x7f0a07d2;

  public static final int zy_app_detail_icon = 0x7f0a07d3;

  public static final int zy_app_detail_image_header = 0x7f0a07d4;

  public static final int zy_app_detail_lin = 0x7f0a07d5;

  public static final int zy_app_detail_line = 0x7f0a07d6;

  public static final int zy_app_detail_name = 0x7f0a07d7;

  /**
   * zy_app_detail_new_label_name_1 and _2 take indices 2008 and 2009 (0x7d8, 0x7d9), in suffix
   * order.
   */
  public static final int zy_app_detail_new_label_name_1 = 0x7f0a07d8;

  public static final int zy_app_detail_new_label_name_2 = 0x7f0a07d9;

  public static final int zy_app_detail_none_header = 0x7f0a07da;

  public static final int zy_app_detail_permission_detail = 0x7f0a07db;

  public static final int zy_app_detail_privacy_policy = 0x7f0a07dc;

  public static final int zy_app_detail_recommend_container = 0x7f0a07dd;

  public static final int zy_app_detail_recommend_list = 0x7f0a07de;

  public static final int zy_app_detail_report_entry = 0x7f0a07df;

  public static final int zy_app_detail_score_num = 0x7f0a07e0;

  public static final int zy_app_detail_screenshot_view = 0x7f0a07e1;

  public static final int zy_app_detail_shot_list = 0x7f0a07e2;

  public static final int zy_app_detail_suspension_close = 0x7f0a07e3;

  public static final int zy_app_detail_suspension_container = 0x7f0a07e4;

  public static final int zy_app_detail_suspension_icon = 0x7f0a07e5;

  public static final int zy_app_detail_toolbar_back = 0x7f0a07e6;

  public static final int zy_app_detail_toolbar_container = 0x7f0a07e7;

  public static final int zy_app_detail_toolbar_mask = 0x7f0a07e8;

  public static final int zy_app_detail_toolbar_search = 0x7f0a07e9;

  public static final int zy_app_detail_toolbar_title = 0x7f0a07ea;

  public static final int zy_app_detail_video_header = 0x7f0a07eb;

  public static final int zy_app_detail_viewpager = 0x7f0a07ec;

  public static final int zy_app_detail_viewpager_indicator = 0x7f0a07ed;

  public static final int zy_app_detail_viewpager_indicator_container = 0x7f0a07ee;

  public static final int zy_app_frozen = 0x7f0a07ef;

  public static final int zy_app_icon_img = 0x7f0a07f0;

  public static final int zy_app_name_txt = 0x7f0a07f1;

  public static final int zy_app_permission_desc = 0x7f0a07f2;

  public static final int zy_app_separator = 0x7f0a07f3;

  public static final int zy_app_size_text = 0x7f0a07f4;

  /**
   * The zy_app_welcome_ names occupy indices 2037 (0x7f5) to 2048 (0x800), 12 entries.
   */
  public static final int zy_app_welcome_app_install_sub_title = 0x7f0a07f5;

  public static final int zy_app_welcome_auto_update_cb = 0x7f0a07f6;

  public static final int zy_app_welcome_content = 0x7f0a07f7;

  public static final int zy_app_welcome_device_icon = 0x7f0a07f8;

  public static final int zy_app_welcome_device_sub_title = 0x7f0a07f9;

  public static final int zy_app_welcome_device_title = 0x7f0a07fa;

  public static final int zy_app_welcome_install_app_icon = 0x7f0a07fb;

  public static final int zy_app_welcome_install_app_title = 0x7f0a07fc;

  public static final int zy_app_welcome_storage_icon = 0x7f0a07fd;

  public static final int zy_app_welcome_storage_sub_title = 0x7f0a07fe;

  public static final int zy_app_welcome_storage_title = 0x7f0a07ff;

  public static final int zy_app_welcome_title = 0x7f0a0800;

  public static final int zy_application_model = 0x7f0a0801;

  public static final int zy_ass_list = 0x7f0a0802;

  public static final int zy_ass_list_loading = 0x7f0a0803;

  public static final int zy_ass_list_parent = 0x7f0a0804;

  public static final int zy_ass_list_refresh = 0x7f0a0805;

  public static final int zy_basic_fl_container = 0x7f0a0806;

  public static final int zy_basic_mode = 0x7f0a0807;

  public static final int zy_basic_mode_btn = 0x7f0a0808;

  public static final int zy_basic_mode_container = 0x7f0a0809;

  public static final int zy_basic_mode_content = 0x7f0a080a;

  public static final int zy_basic_mode_title = 0x7f0a080b;

  public static final int zy_bottom_img = 0x7f0a080c;

  public static final int zy_bottom_text = 0x7f0a080d;

  public static final int zy_button_divider = 0x7f0a080e;

  public static final int zy_button_top_divider = 0x7f0a080f;

  public static final int zy_category_app_list = 0x7f0a0810;

  public static final int zy_cb_agreement = 0x7f0a0811;

  public static final int zy_click_position = 0x7f0a0812;

  public static final int zy_comm_ass_list = 0x7f0a0813;

  public static final int zy_comm_ass_loading = 0x7f0a0814;

  public static final int zy_comm_ass_refresh = 0x7f0a0815;

  public static final int zy_common_empty_img = 0x7f0a0816;

  public static final int zy_common_empty_tv = 0x7f0a0817;

  public static final int zy_common_empty_tv_top = 0x7f0a0818;

  public static final int zy_common_fl_layout = 0x7f0a0819;

  public static final int zy_common_refresh_btn = 0x7f0a081a;

  public static final int zy_common_title = 0x7f0a081b;

  public static final int zy_contact_way = 0x7f0a081c;

  public static final int zy_countdown_skip = 0x7f0a081d;

  public static final int zy_cv_video = 0x7f0a081e;

  public static final int zy_data_empty_container = 0x7f0a081f;

  public static final int zy_desc_title = 0x7f0a0820;

  public static final int zy_desc_tv = 0x7f0a0821;

  public static final int zy_details_lable = 0x7f0a0822;

  public static final int zy_developer_content = 0x7f0a0823;

  public static final int zy_developer_title = 0x7f0a0824;

  public static final int zy_developer_title_top = 0x7f0a0825;

  public static final int zy_dialog_left_button = 0x7f0a0826;

  public static final int zy_dialog_right_button = 0x7f0a0827;

  public static final int zy_discover_app_corner = 0x7f0a0828;

  public static final int zy_discover_app_desc = 0x7f0a0829;

  public static final int zy_discover_app_img = 0x7f0a082a;

  public static final int zy_discover_app_left = 0x7f0a082b;

  public static final int zy_discover_app_name = 0x7f0a082c;

  public static final int zy_discover_app_rl = 0x7f0a082d;

  public static final int zy_discover_common_title = 0x7f0a082e;

  public static final int zy_discover_normal_recyclerView = 0x7f0a082f;

  public static final int zy_discover_state_app_btn = 0x7f0a0830;

  public static final int zy_discover_title_all_tv = 0x7f0a0831;

  public static final int zy_discover_title_more_ll = 0x7f0a0832;

  public static final int zy_discover_title_name_tv = 0x7f0a0833;

  public static final int zy_discover_title_tip_iv = 0x7f0a0834;

  /**
   * zy_download_ (indices 2101–2109, 9 entries) precedes zy_downloaded_ (2110–2117, 8 entries),
   * which precedes zy_downloading_ (2118–2122, 5 entries). After "zy_download" the next characters
   * compare as '_' (95), 'e' (101) and 'i' (105).
   */
  public static final int zy_download_btn = 0x7f0a0835;

  public static final int zy_download_expandable = 0x7f0a0836;

  public static final int zy_download_group_title_clear = 0x7f0a0837;

  public static final int zy_download_group_title_name = 0x7f0a0838;

  public static final int zy_download_group_title_num = 0x7f0a0839;

  public static final int zy_download_main = 0x7f0a083a;

  public static final int zy_download_recommend_rv = 0x7f0a083b;

  public static final int zy_download_restrict = 0x7f0a083c;

  public static final int zy_download_times_txt = 0x7f0a083d;

  public static final int zy_downloaded_app_size = 0x7f0a083e;

  public static final int zy_downloaded_del_task = 0x7f0a083f;

  public static final int zy_downloaded_download_btn = 0x7f0a0840;

  public static final int zy_downloaded_hide_bar = 0x7f0a0841;

  public static final int zy_downloaded_icon = 0x7f0a0842;

  public static final int zy_downloaded_ll_app_size = 0x7f0a0843;

  public static final int zy_downloaded_name = 0x7f0a0844;

  public static final int zy_downloaded_restrict = 0x7f0a0845;

  public static final int zy_downloading_del_task = 0x7f0a0846;

  public static final int zy_downloading_download_speed = 0x7f0a0847;

  public static final int zy_downloading_downloaded_size = 0x7f0a0848;

  public static final int zy_downloading_hide_bar = 0x7f0a0849;

  public static final int zy_downloading_name = 0x7f0a084a;

  public static final int zy_empty_linearLayout_id = 0x7f0a084b;

  public static final int zy_exit_app_btn = 0x7f0a084c;

  public static final int zy_exit_uninstall_tip = 0x7f0a084d;

  public static final int zy_exo_play_listener_tag = 0x7f0a084e;

  public static final int zy_failure_cover = 0x7f0a084f;

  public static final int zy_feedback_img = 0x7f0a0850;

  public static final int zy_fl_container = 0x7f0a0851;

  public static final int zy_footer_textview = 0x7f0a0852;

  public static final int zy_frozen_tag_setting = 0x7f0a0853;

  public static final int zy_frozen_tag_title = 0x7f0a0854;

  public static final int zy_full_mode = 0x7f0a0855;

  public static final int zy_full_mode_btn = 0x7f0a0856;

  public static final int zy_full_mode_container = 0x7f0a0857;

  public static final int zy_full_mode_content = 0x7f0a0858;

  public static final int zy_full_mode_title = 0x7f0a0859;

  public static final int zy_hot_title = 0x7f0a085a;

  public static final int zy_hotapps_gridview = 0x7f0a085b;

  public static final int zy_hotword_tv = 0x7f0a085c;

  public static final int zy_hotwords_change = 0x7f0a085d;

  public static final int zy_hotwords_gridview = 0x7f0a085e;

  public static final int zy_hotwords_layout = 0x7f0a085f;

  public static final int zy_hotwords_rl = 0x7f0a0860;

  public static final int zy_icon_iv = 0x7f0a0861;

  public static final int zy_ignore_app_image = 0x7f0a0862;

  public static final int zy_ignore_app_info = 0x7f0a0863;

  public static final int zy_ignore_app_name = 0x7f0a0864;

  public static final int zy_ignore_app_size = 0x7f0a0865;

  public static final int zy_ignore_cancel = 0x7f0a0866;

  public static final int zy_ignore_expand_view = 0x7f0a0867;

  public static final int zy_ignore_layout = 0x7f0a0868;

  public static final int zy_img_cancel = 0x7f0a0869;

  public static final int zy_indicator = 0x7f0a086a;

  public static final int zy_is_traffic_download_tv = 0x7f0a086b;

  public static final int zy_item_divider = 0x7f0a086c;

  public static final int zy_itmes_bg = 0x7f0a086d;

  public static final int zy_iv_back = 0x7f0a086e;

  public static final int zy_iv_home_suspension = 0x7f0a086f;

  public static final int zy_iv_home_suspension_close = 0x7f0a0870;

  public static final int zy_iv_issue_type = 0x7f0a0871;

  public static final int zy_iv_right = 0x7f0a0872;

  public static final int zy_iv_right_install = 0x7f0a0873;

  public static final int zy_iv_right_video_player = 0x7f0a0874;

  public static final int zy_iv_update_one = 0x7f0a0875;

  public static final int zy_iv_update_three = 0x7f0a0876;

  public static final int zy_iv_update_two = 0x7f0a0877;

  public static final int zy_kubiPlace = 0x7f0a0878;

  public static final int zy_ll_confirm_btn = 0x7f0a0879;

  public static final int zy_ll_input_question_des = 0x7f0a087a;

  public static final int zy_ll_layout = 0x7f0a087b;

  public static final int zy_ll_progress = 0x7f0a087c;

  public static final int zy_loading_layout = 0x7f0a087d;

  public static final int zy_loading_message = 0x7f0a087e;

  public static final int zy_look_more_download = 0x7f0a087f;

  public static final int zy_look_more_update = 0x7f0a0880;

  public static final int zy_magic_main = 0x7f0a0881;

  public static final int zy_mailbox = 0x7f0a0882;

  public static final int zy_main_frame_container = 0x7f0a0883;

  public static final int zy_main_menu_content = 0x7f0a0884;

  public static final int zy_main_title_search_animwords = 0x7f0a0885;

  public static final int zy_main_title_search_bar = 0x7f0a0886;

  public static final int zy_main_title_search_btn = 0x7f0a0887;

  public static final int zy_manage_user_avatar = 0x7f0a0888;

  public static final int zy_menu_topbar = 0x7f0a0889;

  public static final int zy_mine_body = 0x7f0a088a;

  public static final int zy_mine_frame_container = 0x7f0a088b;

  public static final int zy_mine_m1_number = 0x7f0a088c;

  public static final int zy_mine_m1_relative = 0x7f0a088d;

  public static final int zy_mine_service = 0x7f0a088e;

  /**
   * The zy_mobile_install_ names take indices 2191–2199 (0x88f–0x897), nine entries.
   */
  public static final int zy_mobile_install_hint = 0x7f0a088f;

  public static final int zy_mobile_install_hint_container = 0x7f0a0890;

  public static final int zy_mobile_install_hint_title = 0x7f0a0891;

  public static final int zy_mobile_install_off = 0x7f0a0892;

  public static final int zy_mobile_install_off_container = 0x7f0a0893;

  public static final int zy_mobile_install_off_title = 0x7f0a0894;

  public static final int zy_mobile_install_on = 0x7f0a0895;

  public static final int zy_mobile_install_on_container = 0x7f0a0896;

  public static final int zy_mobile_install_on_title = 0x7f0a0897;

  public static final int zy_my_reserve_list = 0x7f0a0898;

  public static final int zy_network_error_container = 0x7f0a0899;

  public static final int zy_nickname = 0x7f0a089a;

  public static final int zy_no_data_tv = 0x7f0a089b;

  public static final int zy_no_network_tv = 0x7f0a089c;

  public static final int zy_notifyImage = 0x7f0a089d;

  public static final int zy_notify_title = 0x7f0a089e;

  /**
   * The zy_one_key_ names (indices 2207–2213) precede the zy_onr_key_ names (indices 2214–2218),
   * because 'e' (101) sorts below 'r' (114). The two groups are separate names with separate
   * values.
   */
  public static final int zy_one_key_check = 0x7f0a089f;

  public static final int zy_one_key_install = 0x7f0a08a0;

  public static final int zy_one_key_install_wifi = 0x7f0a08a1;

  public static final int zy_one_key_item_title = 0x7f0a08a2;

  public static final int zy_one_key_recyclerView = 0x7f0a08a3;

  public static final int zy_one_key_skip = 0x7f0a08a4;

  public static final int zy_one_key_title = 0x7f0a08a5;

  public static final int zy_onr_key_app_file_size = 0x7f0a08a6;

  public static final int zy_onr_key_discover_app_img = 0x7f0a08a7;

  public static final int zy_onr_key_discover_app_name = 0x7f0a08a8;

  public static final int zy_onr_key_discover_app_rl = 0x7f0a08a9;

  public static final int zy_onr_key_el_expose = 0x7f0a08aa;

  public static final int zy_page_ass_parent = 0x7f0a08ab;

  public static final int zy_pb_process = 0x7f0a08ac;

  public static final int zy_personal_info_list = 0x7f0a08ad;

  public static final int zy_personal_recommend_setting_view = 0x7f0a08ae;

  public static final int zy_phone_qq = 0x7f0a08af;

  public static final int zy_privacy_authority_management = 0x7f0a08b0;

  public static final int zy_privacy_policy = 0x7f0a08b1;

  public static final int zy_qualification = 0x7f0a08b2;

  public static final int zy_question_des = 0x7f0a08b3;

  public static final int zy_question_des_title = 0x7f0a08b4;

  public static final int zy_recommend_app_container = 0x7f0a08b5;

  public static final int zy_recommend_rv = 0x7f0a08b6;

  public static final int zy_recommend_title = 0x7f0a08b7;

  public static final int zy_refresh_linearLayout_id = 0x7f0a08b8;

  public static final int zy_reply_tv = 0x7f0a08b9;

  public static final int zy_right_shade = 0x7f0a08ba;

  public static final int zy_rlParent = 0x7f0a08bb;

  public static final int zy_rl_home_suspension = 0x7f0a08bc;

  public static final int zy_rl_issue_type = 0x7f0a08bd;

  public static final int zy_rl_recommend = 0x7f0a08be;

  public static final int zy_rl_recommend_layout = 0x7f0a08bf;

  public static final int zy_rv_issue_type = 0x7f0a08c0;

  public static final int zy_rv_uninstall = 0x7f0a08c1;

  /**
   * The zy_search_ names run from index 2242 (0x8c2) to 2257 (0x8d1), 16 entries. zy_service_tel
   * follows at 2258 because 'a' (97) sorts below 'r' (114).
   */
  public static final int zy_search_ad_bg = 0x7f0a08c2;

  public static final int zy_search_app_list = 0x7f0a08c3;

  public static final int zy_search_app_result_list = 0x7f0a08c4;

  public static final int zy_search_attach_find_other = 0x7f0a08c5;

  public static final int zy_search_attach_icon = 0x7f0a08c6;

  public static final int zy_search_attach_list = 0x7f0a08c7;

  public static final int zy_search_attach_name = 0x7f0a08c8;

  public static final int zy_search_attach_root = 0x7f0a08c9;

  public static final int zy_search_back_iv = 0x7f0a08ca;

  public static final int zy_search_bar_container = 0x7f0a08cb;

  public static final int zy_search_btn = 0x7f0a08cc;

  public static final int zy_search_clear_btn = 0x7f0a08cd;

  public static final int zy_search_et = 0x7f0a08ce;

  public static final int zy_search_loading = 0x7f0a08cf;

  public static final int zy_search_result_loading = 0x7f0a08d0;

  public static final int zy_search_scv = 0x7f0a08d1;

  public static final int zy_service_tel = 0x7f0a08d2;

  /**
   * The zy_setting_ names take indices 2259 (0x8d3) to 2280 (0x8e8), 22 entries ending at
   * zy_setting_zy_update_item.
   */
  public static final int zy_setting_about = 0x7f0a08d3;

  public static final int zy_setting_ad_notification_switch = 0x7f0a08d4;

  public static final int zy_setting_check_selfUpdate = 0x7f0a08d5;

  public static final int zy_setting_contact_us = 0x7f0a08d6;

  public static final int zy_setting_flow_install_container = 0x7f0a08d7;

  public static final int zy_setting_flow_install_policy = 0x7f0a08d8;

  public static final int zy_setting_install_update_item = 0x7f0a08d9;

  public static final int zy_setting_notification_item = 0x7f0a08da;

  public static final int zy_setting_notification_title = 0x7f0a08db;

  public static final int zy_setting_other_item = 0x7f0a08dc;

  public static final int zy_setting_selfUpdateArrow = 0x7f0a08dd;

  public static final int zy_setting_selfUpdateTitle = 0x7f0a08de;

  public static final int zy_setting_self_update_dot = 0x7f0a08df;

  public static final int zy_setting_teen_mode_item = 0x7f0a08e0;

  public static final int zy_setting_teen_mode_switch = 0x7f0a08e1;

  public static final int zy_setting_version_update_switch = 0x7f0a08e2;

  public static final int zy_setting_version_update_title = 0x7f0a08e3;

  public static final int zy_setting_video_player_item = 0x7f0a08e4;

  public static final int zy_setting_video_player_lin = 0x7f0a08e5;

  public static final int zy_setting_video_player_policy = 0x7f0a08e6;

  public static final int zy_setting_zy_privacy_item = 0x7f0a08e7;

  public static final int zy_setting_zy_update_item = 0x7f0a08e8;

  public static final int zy_sort_empty_page = 0x7f0a08e9;

  public static final int zy_sort_right_item_more = 0x7f0a08ea;

  public static final int zy_sort_right_item_title = 0x7f0a08eb;

  public static final int zy_splash_ad_container = 0x7f0a08ec;

  public static final int zy_splash_ad_image = 0x7f0a08ed;

  public static final int zy_splash_agreement = 0x7f0a08ee;

  public static final int zy_state_app_btn = 0x7f0a08ef;

  /**
   * The zy_tag_ names occupy indices 2288–2294 (0x8f0–0x8f6). With high byte 0x7f they satisfy
   * View.setTag(int, Object), which throws only for keys whose top byte is below 2.
   */
  public static final int zy_tag_content = 0x7f0a08f0;

  public static final int zy_tag_image_resid = 0x7f0a08f1;

  public static final int zy_tag_list_item_position = 0x7f0a08f2;

  public static final int zy_tag_list_layout = 0x7f0a08f3;

  public static final int zy_tag_list_position = 0x7f0a08f4;

  public static final int zy_tag_list_type = 0x7f0a08f5;

  public static final int zy_tag_update_item = 0x7f0a08f6;

  /**
   * The zy_teen_mode_ names take indices 2295 (0x8f7) to 2309 (0x905), 15 entries.
   */
  public static final int zy_teen_mode_password_setting_desc_view = 0x7f0a08f7;

  public static final int zy_teen_mode_password_setting_input = 0x7f0a08f8;

  public static final int zy_teen_mode_password_setting_input_line = 0x7f0a08f9;

  public static final int zy_teen_mode_password_setting_submit_view = 0x7f0a08fa;

  public static final int zy_teen_mode_password_setting_title_view = 0x7f0a08fb;

  public static final int zy_teen_mode_password_setting_visible = 0x7f0a08fc;

  public static final int zy_teen_mode_question_dialog_title = 0x7f0a08fd;

  public static final int zy_teen_mode_question_setting_desc_view = 0x7f0a08fe;

  public static final int zy_teen_mode_question_setting_input = 0x7f0a08ff;

  public static final int zy_teen_mode_question_setting_input_line = 0x7f0a0900;

  public static final int zy_teen_mode_question_setting_more = 0x7f0a0901;

  public static final int zy_teen_mode_question_setting_question = 0x7f0a0902;

  public static final int zy_teen_mode_question_setting_submit_view = 0x7f0a0903;

  public static final int zy_teen_mode_question_setting_title_view = 0x7f0a0904;

  public static final int zy_teen_mode_question_wheel = 0x7f0a0905;

  public static final int zy_temporarily_closed = 0x7f0a0906;

  public static final int zy_text_agree = 0x7f0a0907;

  public static final int zy_text_agreement = 0x7f0a0908;

  public static final int zy_text_cancel = 0x7f0a0909;

  public static final int zy_text_quit = 0x7f0a090a;

  public static final int zy_text_sort = 0x7f0a090b;

  public static final int zy_third_share_info_list = 0x7f0a090c;

  public static final int zy_time_dialog_tv = 0x7f0a090d;

  public static final int zy_time_title = 0x7f0a090e;

  public static final int zy_time_vLine = 0x7f0a090f;

  public static final int zy_title_tv = 0x7f0a0910;

  public static final int zy_toolbar_container = 0x7f0a0911;

  public static final int zy_toolbar_search = 0x7f0a0912;

  public static final int zy_toolbar_switch_full_mode = 0x7f0a0913;

  public static final int zy_toolbar_title = 0x7f0a0914;

  public static final int zy_topic_btn_big = 0x7f0a0915;

  public static final int zy_topic_ll = 0x7f0a0916;

  public static final int zy_topic_tv = 0x7f0a0917;

  public static final int zy_tv1 = 0x7f0a0918;

  public static final int zy_tv2 = 0x7f0a0919;

  public static final int zy_tvOpen = 0x7f0a091a;

  public static final int zy_tvTip = 0x7f0a091b;

  public static final int zy_tv_cancel = 0x7f0a091c;

  public static final int zy_tv_confirm = 0x7f0a091d;

  public static final int zy_tv_content = 0x7f0a091e;

  public static final int zy_tv_issue_type = 0x7f0a091f;

  public static final int zy_tv_pkgInfo = 0x7f0a0920;

  public static final int zy_tv_title = 0x7f0a0921;

  public static final int zy_tv_top_content = 0x7f0a0922;

  public static final int zy_tv_update_title = 0x7f0a0923;

  public static final int zy_tv_version_name = 0x7f0a0924;

  public static final int zy_uninstall_app_btn = 0x7f0a0925;

  public static final int zy_uninstall_app_img = 0x7f0a0926;

  public static final int zy_uninstall_app_name = 0x7f0a0927;

  public static final int zy_uninstall_app_size = 0x7f0a0928;

  /**
   * The zy_update_ names run from index 2345 (0x929) to 2379 (0x94b), 35 entries.
   */
  public static final int zy_update_all_btn = 0x7f0a0929;

  public static final int zy_update_app_image = 0x7f0a092a;

  public static final int zy_update_app_info = 0x7f0a092b;

  public static final int zy_update_app_name = 0x7f0a092c;

  public static final int zy_update_content = 0x7f0a092d;

  public static final int zy_update_content_rl = 0x7f0a092e;

  public static final int zy_update_count_one = 0x7f0a092f;

  public static final int zy_update_count_two = 0x7f0a0930;

  public static final int zy_update_cover_up_tv = 0x7f0a0931;

  public static final int zy_update_desc = 0x7f0a0932;

  public static final int zy_update_download_speed = 0x7f0a0933;

  public static final int zy_update_expand_arrow = 0x7f0a0934;

  public static final int zy_update_expand_ignore = 0x7f0a0935;

  public static final int zy_update_expand_uninstall = 0x7f0a0936;

  public static final int zy_update_expand_view = 0x7f0a0937;

  public static final int zy_update_expand_view_bottom = 0x7f0a0938;

  public static final int zy_update_group_title = 0x7f0a0939;

  public static final int zy_update_group_title_name = 0x7f0a093a;

  /**
   * zy_update_icon1 through zy_update_icon5 take indices 2363–2367 (0x93b–0x93f). Here suffix
   * order matches numeric order because every suffix is a single digit.
   */
  public static final int zy_update_icon1 = 0x7f0a093b;

  public static final int zy_update_icon2 = 0x7f0a093c;

  public static final int zy_update_icon3 = 0x7f0a093d;

  public static final int zy_update_icon4 = 0x7f0a093e;

  public static final int zy_update_icon5 = 0x7f0a093f;

  public static final int zy_update_ignore_list = 0x7f0a0940;

  public static final int zy_update_ignore_restrict = 0x7f0a0941;

  public static final int zy_update_list = 0x7f0a0942;

  public static final int zy_update_list_rl = 0x7f0a0943;

  public static final int zy_update_operate_btn = 0x7f0a0944;

  public static final int zy_update_operate_restrict = 0x7f0a0945;

  public static final int zy_update_recommend_rv = 0x7f0a0946;

  public static final int zy_update_recommend_text = 0x7f0a0947;

  public static final int zy_update_root = 0x7f0a0948;

  public static final int zy_update_scrollview = 0x7f0a0949;

  public static final int zy_update_size = 0x7f0a094a;

  public static final int zy_update_time = 0x7f0a094b;

  public static final int zy_user_agreement = 0x7f0a094c;

  public static final int zy_video_img = 0x7f0a094d;

  /**
   * The eight zy_video_player_ names take indices 2382–2389 (0x94e–0x955). zy_video_img sorts
   * before them and zy_video_start after, since 'i' < 'p' < 's'.
   */
  public static final int zy_video_player_off = 0x7f0a094e;

  public static final int zy_video_player_off_container = 0x7f0a094f;

  public static final int zy_video_player_on = 0x7f0a0950;

  public static final int zy_video_player_on_container = 0x7f0a0951;

  public static final int zy_video_player_on_title = 0x7f0a0952;

  public static final int zy_video_player_view = 0x7f0a0953;

  public static final int zy_video_player_wifi = 0x7f0a0954;

  public static final int zy_video_player_wifi_container = 0x7f0a0955;

  public static final int zy_video_start = 0x7f0a0956;

  public static final int zy_viewpager = 0x7f0a0957;

  public static final int zy_water_flow_tag = 0x7f0a0958;

  public static final int zy_webView = 0x7f0a0959;

  public static final int zy_wish_num_red = 0x7f0a095a;

  public static final int zy_withdraw_privacy_consent = 0x7f0a095b;

  /**
   * zy_xbanner is the last entry, at index 0x095c (2396), so the table holds 2397 entries and uses
   * under 4% of the 65536 slots a 16-bit index allows. Its value is 2131361792 + 2396 =
   * 2131364188, the largest constant here. It is distinct from xbanner_pointId at index 1954
   * (0x7a2).
   */
  public static final int zy_xbanner = 0x7f0a095c;

  /**
   * The private constructor is the only constructor declared, so no code outside this class can
   * call new R$id().
   */
  private R$id() {}
}
