/*
 * Holds the integer identifiers that Android code uses to look up drawable resources, one public
 * static final int per drawable name. Every value begins with 0x7f08, so all of them sit in one
 * package and one resource type under Android's package-type-entry layout, and only the low 16
 * bits tell them apart. The fields are listed in strictly ascending order of value, with each name
 * prefix kept together. Callers read a field and pass the int to a resource API such as
 * Resources.getDrawable or a view setter, and nothing here loads anything. The class has no state
 * beyond these constants and cannot be instantiated, so there is no call order to keep.
 */
package com.obtezo.market.ad.adcore;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Its members are reached only as static fields, such as R$drawable.abc_vector_test.
 * Every field is a compile-time constant initialised from a literal. Java copies such constants
 * into each class that reads them, so changing a value here has no effect on classes that were
 * built against the old value until they are built again.
 */
public final class R$drawable {

	/**
	 * A worked example of the layout: 0x7f080022 splits into package byte 0x7f, type byte 0x08 and
	 * entry index 0x0022, which is 34. As a decimal int it is 2131230754. Each id is only valid if
	 * the packaged resource table holds an entry at that exact value. If it does not, Android's
	 * lookup throws Resources.NotFoundException instead of returning a null drawable.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080022;
	public static final int abc_action_bar_item_background_material = 0x7f080023;
	public static final int abc_btn_borderless_material = 0x7f080024;
	public static final int abc_btn_check_material = 0x7f080025;
	/**
	 * No field in this class holds 0x7f080026, so the entry indices skip one between this constant
	 * and the one above. Because gaps like this occur, an id cannot be computed by adding an
	 * offset to a neighbouring constant. Always read the named field.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080027;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080028;
	public static final int abc_btn_colored_material = 0x7f080029;
	public static final int abc_btn_default_mtrl_shape = 0x7f08002a;
	/**
	 * Entry 0x7f08002c is likewise absent between this constant and the one above. Each listed
	 * value still appears exactly once, because the values rise strictly from one line to the
	 * next.
	 */
	public static final int abc_btn_radio_material = 0x7f08002b;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08002d;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08002e;
	/**
	 * These two ids, 0x2f and 0x30, are adjacent, but the names carry frame-like suffixes as they
	 * stand. Nothing in this class ties one constant to another, so code that wants both must
	 * reference each field by name.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002f;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080030;
	public static final int abc_cab_background_internal_bg = 0x7f080031;
	public static final int abc_cab_background_top_material = 0x7f080032;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080033;
	public static final int abc_control_background_material = 0x7f080034;
	public static final int abc_dialog_material_background = 0x7f080035;
	public static final int abc_edit_text_material = 0x7f080036;
	public static final int abc_ic_ab_back_material = 0x7f080037;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080038;
	public static final int abc_ic_clear_material = 0x7f080039;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08003a;
	public static final int abc_ic_go_search_api_material = 0x7f08003b;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08003c;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08003d;
	public static final int abc_ic_menu_overflow_material = 0x7f08003e;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003f;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080040;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080041;
	public static final int abc_ic_search_api_material = 0x7f080042;
	public static final int abc_ic_voice_search_api_material = 0x7f080043;
	public static final int abc_item_background_holo_dark = 0x7f080044;
	public static final int abc_item_background_holo_light = 0x7f080045;
	public static final int abc_list_divider_material = 0x7f080046;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080047;
	public static final int abc_list_focused_holo = 0x7f080048;
	public static final int abc_list_longpressed_holo = 0x7f080049;
	public static final int abc_list_pressed_holo_dark = 0x7f08004a;
	public static final int abc_list_pressed_holo_light = 0x7f08004b;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08004c;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f08004d;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f08004e;
	public static final int abc_list_selector_disabled_holo_light = 0x7f08004f;
	public static final int abc_list_selector_holo_dark = 0x7f080050;
	public static final int abc_list_selector_holo_light = 0x7f080051;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080052;
	public static final int abc_popup_background_mtrl_mult = 0x7f080053;
	public static final int abc_ratingbar_indicator_material = 0x7f080054;
	public static final int abc_ratingbar_material = 0x7f080055;
	public static final int abc_ratingbar_small_material = 0x7f080056;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080057;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080058;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080059;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08005a;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f08005b;
	public static final int abc_seekbar_thumb_material = 0x7f08005c;
	public static final int abc_seekbar_tick_mark_material = 0x7f08005d;
	public static final int abc_seekbar_track_material = 0x7f08005e;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f08005f;
	public static final int abc_spinner_textfield_background_material = 0x7f080060;
	/**
	 * The indices jump from 0x60 to 0x63 here, leaving 0x61 and 0x62 without a field in this
	 * class.
	 */
	public static final int abc_switch_thumb_material = 0x7f080063;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080064;
	public static final int abc_tab_indicator_material = 0x7f080065;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080066;
	public static final int abc_text_cursor_material = 0x7f080067;
	/**
	 * Another gap: 0x68, 0x69 and 0x6a have no field, and this constant resumes the sequence at
	 * 0x6b.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f08006b;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08006c;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08006d;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08006e;
	public static final int abc_textfield_search_material = 0x7f08006f;
	/**
	 * This is the last abc_ constant, at entry 0x70. The next prefix starts at 0x71, so the abc_
	 * block runs from 0x22 to 0x70 with the gaps noted above.
	 */
	public static final int abc_vector_test = 0x7f080070;
	/**
	 * The fenvezo_ block runs contiguously from 0x71 to 0xa2, which is 50 constants. It is placed
	 * by value, not alphabetically, which is why it sits between abc_ and avd_. If the list is
	 * re-sorted, keep each name paired with its own value, because each int is matched by value
	 * alone.
	 */
	public static final int fenvezo_ec_landing_page_close = 0x7f080071;
	public static final int fenvezo_ec_loading_page_progress_drawable = 0x7f080072;
	public static final int fenvezo_poly_ad_tag = 0x7f080073;
	public static final int fenvezo_poly_ad_tag2 = 0x7f080074;
	public static final int fenvezo_poly_ad_tag3 = 0x7f080075;
	public static final int fenvezo_poly_banner_close = 0x7f080076;
	public static final int fenvezo_poly_download_confirm_background_confirm = 0x7f080077;
	public static final int fenvezo_poly_download_confirm_background_landscape = 0x7f080078;
	public static final int fenvezo_poly_download_confirm_background_portrait = 0x7f080079;
	public static final int fenvezo_poly_hw_native_ad_flag_rounded_corners_shape = 0x7f08007a;
	public static final int fenvezo_poly_hw_native_button_rounded_corners_shape = 0x7f08007b;
	public static final int fenvezo_poly_ic_download_confirm_close = 0x7f08007c;
	public static final int fenvezo_poly_native_interstitial_check_detail = 0x7f08007d;
	public static final int fenvezo_poly_native_interstitial_check_detail2 = 0x7f08007e;
	public static final int fenvezo_poly_native_interstitial_close = 0x7f08007f;
	public static final int fenvezo_poly_native_interstitial_download = 0x7f080080;
	public static final int fenvezo_poly_native_interstitial_download2 = 0x7f080081;
	public static final int fenvezo_poly_shape_13dp_corners = 0x7f080082;
	/**
	 * Pairs such as adicon and adicon2 are separate entries with distinct values, 0x83 and 0x84.
	 * Passing one where the other is meant still compiles and still resolves to a drawable, so the
	 * compiler will not flag a mix-up between them.
	 */
	public static final int fenvezo_union_adicon = 0x7f080083;
	public static final int fenvezo_union_adicon2 = 0x7f080084;
	public static final int fenvezo_union_banner_back = 0x7f080085;
	public static final int fenvezo_union_banner_close2 = 0x7f080086;
	public static final int fenvezo_union_close = 0x7f080087;
	public static final int fenvezo_union_close_2 = 0x7f080088;
	public static final int fenvezo_union_cp_ad_txt = 0x7f080089;
	public static final int fenvezo_union_cp_ad_txt2 = 0x7f08008a;
	public static final int fenvezo_union_cp_click_down = 0x7f08008b;
	public static final int fenvezo_union_cp_click_lp = 0x7f08008c;
	public static final int fenvezo_union_cp_close = 0x7f08008d;
	public static final int fenvezo_union_cp_close_banner = 0x7f08008e;
	public static final int fenvezo_union_down_action_1 = 0x7f08008f;
	public static final int fenvezo_union_down_action_2 = 0x7f080090;
	public static final int fenvezo_union_download = 0x7f080091;
	public static final int fenvezo_union_end_page_close = 0x7f080092;
	public static final int fenvezo_union_ic_fenvezo_lp_title_close = 0x7f080093;
	public static final int fenvezo_union_icon_cancel = 0x7f080094;
	public static final int fenvezo_union_list_replay = 0x7f080095;
	public static final int fenvezo_union_list_video_btnback = 0x7f080096;
	public static final int fenvezo_union_list_voice_off = 0x7f080097;
	public static final int fenvezo_union_list_voice_on = 0x7f080098;
	public static final int fenvezo_union_lp_close_btn = 0x7f080099;
	public static final int fenvezo_union_play_video = 0x7f08009a;
	public static final int fenvezo_union_sound_off = 0x7f08009b;
	public static final int fenvezo_union_sound_on = 0x7f08009c;
	public static final int fenvezo_union_video_down = 0x7f08009d;
	public static final int fenvezo_union_video_lp = 0x7f08009e;
	public static final int fenvezo_union_video_sound_off = 0x7f08009f;
	public static final int fenvezo_union_video_sound_on = 0x7f0800a0;
	public static final int fenvezo_union_xx_off = 0x7f0800a1;
	public static final int fenvezo_union_xx_on = 0x7f0800a2;
	/**
	 * After 0xa2 the next value is 0xae, so 0xa3 through 0xad have no field here. The avd_ pair
	 * and the bd_ constants below continue from 0xae up to 0xb4.
	 */
	public static final int avd_hide_password = 0x7f0800ae;
	public static final int avd_show_password = 0x7f0800af;
	public static final int bd_bg_blur_white = 0x7f0800b0;
	public static final int bd_bg_square_round_corner_blue = 0x7f0800b1;
	public static final int bd_progress_bar_horizontal_blue = 0x7f0800b2;
	public static final int bd_rsp_big_red_heart = 0x7f0800b3;
	public static final int bd_rsp_small_red_heart = 0x7f0800b4;
	/**
	 * The bg_ constants resume at 0xb7 after a gap of two indices, 0xb5 and 0xb6, and run to 0xb9.
	 */
	public static final int bg_common_toast = 0x7f0800b7;
	public static final int bg_dialog_feed_back = 0x7f0800b8;
	public static final int bg_dialog_feed_back_item = 0x7f0800b9;
	/**
	 * The indices jump from 0xb9 to 0x128. The design_ block then runs contiguously from 0x128 to
	 * 0x12d, which is six constants.
	 */
	public static final int design_bottom_navigation_item_background = 0x7f080128;
	public static final int design_fab_background = 0x7f080129;
	public static final int design_ic_visibility = 0x7f08012a;
	public static final int design_ic_visibility_off = 0x7f08012b;
	public static final int design_password_eye = 0x7f08012c;
	public static final int design_snackbar_background = 0x7f08012d;
	/**
	 * The gdt_ block is contiguous from 0x183 to 0x19b. That gives 0x19b - 0x183 + 1 = 25
	 * constants, one on each of the following lines through gdt_ic_volume_on.
	 */
	public static final int gdt_ic_back = 0x7f080183;
	public static final int gdt_ic_browse = 0x7f080184;
	public static final int gdt_ic_download = 0x7f080185;
	public static final int gdt_ic_enter_fullscreen = 0x7f080186;
	public static final int gdt_ic_exit_fullscreen = 0x7f080187;
	public static final int gdt_ic_express_back_to_port = 0x7f080188;
	public static final int gdt_ic_express_close = 0x7f080189;
	public static final int gdt_ic_express_enter_fullscreen = 0x7f08018a;
	public static final int gdt_ic_express_pause = 0x7f08018b;
	public static final int gdt_ic_express_play = 0x7f08018c;
	public static final int gdt_ic_express_volume_off = 0x7f08018d;
	public static final int gdt_ic_express_volume_on = 0x7f08018e;
	public static final int gdt_ic_native_back = 0x7f08018f;
	public static final int gdt_ic_native_download = 0x7f080190;
	public static final int gdt_ic_native_volume_off = 0x7f080191;
	public static final int gdt_ic_native_volume_on = 0x7f080192;
	public static final int gdt_ic_pause = 0x7f080193;
	public static final int gdt_ic_play = 0x7f080194;
	public static final int gdt_ic_progress_thumb_normal = 0x7f080195;
	public static final int gdt_ic_replay = 0x7f080196;
	public static final int gdt_ic_seekbar_background = 0x7f080197;
	public static final int gdt_ic_seekbar_progress = 0x7f080198;
	public static final int gdt_ic_video_detail_close = 0x7f080199;
	public static final int gdt_ic_volume_off = 0x7f08019a;
	public static final int gdt_ic_volume_on = 0x7f08019b;
	/**
	 * The three single entries and the short run after this one, at 0x1b7, 0x1ba to 0x1bc and
	 * 0x1d3, are spread out with gaps between them. Their order here reflects only their numeric
	 * value.
	 */
	public static final int ic_launcher = 0x7f0801b7;
	public static final int ic_mtrl_chip_checked_black = 0x7f0801ba;
	public static final int ic_mtrl_chip_checked_circle = 0x7f0801bb;
	public static final int ic_mtrl_chip_close_circle = 0x7f0801bc;
	public static final int ic_stat_bd_notif_download = 0x7f0801d3;
	/**
	 * The ksad_ block is the largest run in the class and is contiguous from 0x203 to 0x2cb. That
	 * gives 0x2cb - 0x203 + 1 = 201 constants with no missing index, ending at
	 * ksad_web_tip_bar_close_button.
	 */
	public static final int ksad_ad_dislike_bottom = 0x7f080203;
	public static final int ksad_ad_dislike_gray = 0x7f080204;
	public static final int ksad_ad_dislike_white = 0x7f080205;
	public static final int ksad_ad_hand = 0x7f080206;
	public static final int ksad_api_default_app_icon = 0x7f080207;
	public static final int ksad_arrow_left = 0x7f080208;
	public static final int ksad_author_icon_bg = 0x7f080209;
	public static final int ksad_click_wave_bg = 0x7f08020a;
	public static final int ksad_compliance_view_bg = 0x7f08020b;
	public static final int ksad_compliance_white_bg = 0x7f08020c;
	public static final int ksad_coupon_dialog_action_btn_bg = 0x7f08020d;
	public static final int ksad_coupon_dialog_bg = 0x7f08020e;
	public static final int ksad_default_app_icon = 0x7f08020f;
	public static final int ksad_download_progress_mask_bg = 0x7f080210;
	public static final int ksad_draw_bottom_bg = 0x7f080211;
	public static final int ksad_draw_card_close = 0x7f080212;
	public static final int ksad_draw_card_white_bg = 0x7f080213;
	public static final int ksad_draw_concert_light_bg = 0x7f080214;
	public static final int ksad_draw_convert_light_press = 0x7f080215;
	public static final int ksad_draw_convert_light_unpress = 0x7f080216;
	public static final int ksad_draw_convert_normal_bg = 0x7f080217;
	public static final int ksad_draw_download_progress = 0x7f080218;
	public static final int ksad_feed_app_download_before_bg = 0x7f080219;
	public static final int ksad_feed_download_progress = 0x7f08021a;
	public static final int ksad_feed_immerse_image_bg = 0x7f08021b;
	public static final int ksad_feed_shake_bg = 0x7f08021c;
	public static final int ksad_ic_arrow_right = 0x7f08021d;
	public static final int ksad_ic_arrow_right_main_color = 0x7f08021e;
	public static final int ksad_ic_clock = 0x7f08021f;
	public static final int ksad_ic_clock_grey = 0x7f080220;
	public static final int ksad_ic_default_user_avatar = 0x7f080221;
	public static final int ksad_ic_fire = 0x7f080222;
	public static final int ksad_ic_reflux_recommend = 0x7f080223;
	public static final int ksad_ic_rotate_line = 0x7f080224;
	public static final int ksad_ic_rotate_phone = 0x7f080225;
	public static final int ksad_ic_shake_hand = 0x7f080226;
	public static final int ksad_ic_shake_phone = 0x7f080227;
	public static final int ksad_icon_auto_close = 0x7f080228;
	public static final int ksad_install_dialog_bg = 0x7f080229;
	public static final int ksad_install_tips_bg = 0x7f08022a;
	public static final int ksad_install_tips_bottom_bg = 0x7f08022b;
	public static final int ksad_install_tips_btn_install_bg = 0x7f08022c;
	public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f08022d;
	public static final int ksad_install_tips_ic_close = 0x7f08022e;
	public static final int ksad_interstitial_actionbar_app_progress = 0x7f08022f;
	public static final int ksad_interstitial_btn_bg = 0x7f080230;
	public static final int ksad_interstitial_btn_voice = 0x7f080231;
	public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f080232;
	public static final int ksad_interstitial_close = 0x7f080233;
	public static final int ksad_interstitial_intercept_dialog_bg = 0x7f080234;
	public static final int ksad_interstitial_left_arrow = 0x7f080235;
	public static final int ksad_interstitial_left_slide_bg = 0x7f080236;
	public static final int ksad_interstitial_mute = 0x7f080237;
	public static final int ksad_interstitial_playable_timer_bg = 0x7f080238;
	public static final int ksad_interstitial_right_arrow = 0x7f080239;
	public static final int ksad_interstitial_right_slide_bg = 0x7f08023a;
	public static final int ksad_interstitial_toast_bg = 0x7f08023b;
	public static final int ksad_interstitial_toast_logo = 0x7f08023c;
	public static final int ksad_interstitial_unmute = 0x7f08023d;
	public static final int ksad_interstitial_video_play = 0x7f08023e;
	public static final int ksad_jinniu_light_sweep = 0x7f08023f;
	/**
	 * The doubled ksad_ksad_ prefix is part of the field name as it stands. Code must spell it
	 * exactly, because a shorter spelling refers to no field and fails to compile.
	 */
	public static final int ksad_ksad_reward_btn_blue_bg = 0x7f080240;
	public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f080241;
	public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f080242;
	public static final int ksad_live_icon_corner_badge_bg = 0x7f080243;
	public static final int ksad_live_top_back = 0x7f080244;
	public static final int ksad_logo_bg_big_radius = 0x7f080245;
	public static final int ksad_logo_gray = 0x7f080246;
	public static final int ksad_logo_white = 0x7f080247;
	public static final int ksad_main_color_card_bg = 0x7f080248;
	public static final int ksad_message_toast_2_bg = 0x7f080249;
	public static final int ksad_message_toast_bg = 0x7f08024a;
	public static final int ksad_native_video_duration_bg = 0x7f08024b;
	/**
	 * Selector-named entries are plain ids like every other constant. Any choice between states is
	 * made by whatever resource the id resolves to when it is looked up, not by anything in this
	 * class.
	 */
	public static final int ksad_navi_back_selector = 0x7f08024c;
	public static final int ksad_navi_close_selector = 0x7f08024d;
	public static final int ksad_navigation_back = 0x7f08024e;
	public static final int ksad_navigation_back_pressed = 0x7f08024f;
	public static final int ksad_navigation_close = 0x7f080250;
	public static final int ksad_navigation_close_pressed = 0x7f080251;
	public static final int ksad_notification_control_btn_bg_checked = 0x7f080252;
	public static final int ksad_notification_control_btn_bg_unchecked = 0x7f080253;
	public static final int ksad_notification_default_icon = 0x7f080254;
	public static final int ksad_notification_install_bg = 0x7f080255;
	public static final int ksad_notification_progress = 0x7f080256;
	public static final int ksad_notification_small_icon = 0x7f080257;
	public static final int ksad_page_close = 0x7f080258;
	public static final int ksad_photo_video_play_icon_2 = 0x7f080259;
	public static final int ksad_play_again_dialog_img = 0x7f08025a;
	public static final int ksad_play_again_dialog_img_bg = 0x7f08025b;
	public static final int ksad_playable_pre_tips_bg = 0x7f08025c;
	public static final int ksad_reflux_card_cover = 0x7f08025d;
	public static final int ksad_reflux_card_divider = 0x7f08025e;
	public static final int ksad_reflux_left_app_download_before_bg = 0x7f08025f;
	public static final int ksad_reflux_left_download_progress = 0x7f080260;
	public static final int ksad_reflux_title_bg = 0x7f080261;
	public static final int ksad_reflux_top_app_download_before_bg = 0x7f080262;
	public static final int ksad_reflux_top_download_progress = 0x7f080263;
	public static final int ksad_reward_apk_stars_divider = 0x7f080264;
	public static final int ksad_reward_apk_tags_divider = 0x7f080265;
	public static final int ksad_reward_call_bg = 0x7f080266;
	public static final int ksad_reward_card_bg = 0x7f080267;
	public static final int ksad_reward_card_close = 0x7f080268;
	public static final int ksad_reward_card_tag_bg = 0x7f080269;
	public static final int ksad_reward_card_tag_white_bg = 0x7f08026a;
	public static final int ksad_reward_deep_task_icon_bg = 0x7f08026b;
	public static final int ksad_reward_deep_task_view_bg = 0x7f08026c;
	public static final int ksad_reward_follow_add = 0x7f08026d;
	public static final int ksad_reward_follow_arrow_down = 0x7f08026e;
	public static final int ksad_reward_gift = 0x7f08026f;
	public static final int ksad_reward_install_btn_bg = 0x7f080270;
	public static final int ksad_reward_jinniu_close = 0x7f080271;
	public static final int ksad_reward_live_action_bottom_bg = 0x7f080272;
	public static final int ksad_reward_live_app_download_bg = 0x7f080273;
	public static final int ksad_reward_live_download_progress = 0x7f080274;
	public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f080275;
	public static final int ksad_reward_live_end_bottom_bg = 0x7f080276;
	public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f080277;
	public static final int ksad_reward_open_land_page_time_bg = 0x7f080278;
	public static final int ksad_reward_order_card_coupon_divider = 0x7f080279;
	public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f08027a;
	public static final int ksad_reward_origrin_live_button_bg = 0x7f08027b;
	public static final int ksad_reward_preload = 0x7f08027c;
	public static final int ksad_reward_preview_skip_div = 0x7f08027d;
	public static final int ksad_reward_preview_skip_image = 0x7f08027e;
	public static final int ksad_reward_red_right_arrow = 0x7f08027f;
	public static final int ksad_reward_reflux_recommand = 0x7f080280;
	public static final int ksad_reward_reflux_title_close = 0x7f080281;
	public static final int ksad_reward_step_big_icon_forground = 0x7f080282;
	public static final int ksad_reward_step_icon_bg_unchecked = 0x7f080283;
	public static final int ksad_reward_step_icon_checked = 0x7f080284;
	public static final int ksad_reward_task_dialog_bg = 0x7f080285;
	/**
	 * Every constant from here to the end of the ksad_ block is still in ascending order. A new
	 * ksad_ value placed inside this run would have to be one of the indices already listed,
	 * because the run has no holes.
	 */
	public static final int ksad_sdk_logo = 0x7f080286;
	public static final int ksad_seekbar_btn_slider = 0x7f080287;
	public static final int ksad_seekbar_btn_slider_gray = 0x7f080288;
	public static final int ksad_shake_center_bg = 0x7f080289;
	public static final int ksad_shake_layout_bg = 0x7f08028a;
	public static final int ksad_shake_tips_bg = 0x7f08028b;
	public static final int ksad_shake_tips_icon_bg = 0x7f08028c;
	public static final int ksad_skip_view_bg = 0x7f08028d;
	public static final int ksad_splash_actionbar_bg = 0x7f08028e;
	public static final int ksad_splash_bg_slide = 0x7f08028f;
	public static final int ksad_splash_endcard_btn_bg = 0x7f080290;
	public static final int ksad_splash_endcard_close = 0x7f080291;
	public static final int ksad_splash_endcard_close_bg = 0x7f080292;
	public static final int ksad_splash_endcard_giftbox = 0x7f080293;
	public static final int ksad_splash_endcard_title = 0x7f080294;
	public static final int ksad_splash_float_white_bg = 0x7f080295;
	public static final int ksad_splash_hand = 0x7f080296;
	public static final int ksad_splash_hand_lb = 0x7f080297;
	public static final int ksad_splash_hand_lt = 0x7f080298;
	public static final int ksad_splash_hand_rb = 0x7f080299;
	public static final int ksad_splash_hand_rt = 0x7f08029a;
	public static final int ksad_splash_logo = 0x7f08029b;
	public static final int ksad_splash_logo_bg = 0x7f08029c;
	public static final int ksad_splash_mute = 0x7f08029d;
	public static final int ksad_splash_mute_pressed = 0x7f08029e;
	public static final int ksad_splash_side_bg = 0x7f08029f;
	public static final int ksad_splash_sound_selector = 0x7f0802a0;
	public static final int ksad_splash_unmute = 0x7f0802a1;
	public static final int ksad_splash_unmute_pressed = 0x7f0802a2;
	public static final int ksad_splash_vplus_close = 0x7f0802a3;
	public static final int ksad_split_mini_video_close_btn = 0x7f0802a4;
	public static final int ksad_star_checked = 0x7f0802a5;
	public static final int ksad_star_half = 0x7f0802a6;
	public static final int ksad_star_unchecked = 0x7f0802a7;
	public static final int ksad_tips_card_bg = 0x7f0802a8;
	public static final int ksad_toast_corner_bg = 0x7f0802a9;
	public static final int ksad_toast_text = 0x7f0802aa;
	public static final int ksad_video_actionbar_app_progress = 0x7f0802ab;
	public static final int ksad_video_actionbar_cover_bg = 0x7f0802ac;
	public static final int ksad_video_actionbar_cover_normal = 0x7f0802ad;
	public static final int ksad_video_actionbar_cover_pressed = 0x7f0802ae;
	public static final int ksad_video_actionbar_h5_bg = 0x7f0802af;
	public static final int ksad_video_app_12_bg = 0x7f0802b0;
	public static final int ksad_video_app_16_bg = 0x7f0802b1;
	public static final int ksad_video_app_20_bg = 0x7f0802b2;
	public static final int ksad_video_btn_bg = 0x7f0802b3;
	public static final int ksad_video_closedialog_bg = 0x7f0802b4;
	public static final int ksad_video_install_bg = 0x7f0802b5;
	/**
	 * Names ending in numbers, such as play_165 and play_176, still map to consecutive ids 0x2b6
	 * and 0x2b7. The numbers in the names have no arithmetic tie to the values.
	 */
	public static final int ksad_video_play_165 = 0x7f0802b6;
	public static final int ksad_video_play_176 = 0x7f0802b7;
	public static final int ksad_video_player_back_btn = 0x7f0802b8;
	public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0802b9;
	public static final int ksad_video_player_fullscreen_btn = 0x7f0802ba;
	public static final int ksad_video_player_pause_btn = 0x7f0802bb;
	public static final int ksad_video_player_pause_center = 0x7f0802bc;
	public static final int ksad_video_player_play_btn = 0x7f0802bd;
	public static final int ksad_video_progress = 0x7f0802be;
	public static final int ksad_video_progress_normal = 0x7f0802bf;
	public static final int ksad_video_reward_deep_task_icon = 0x7f0802c0;
	public static final int ksad_video_reward_icon = 0x7f0802c1;
	public static final int ksad_video_skip_icon = 0x7f0802c2;
	public static final int ksad_video_sound_close = 0x7f0802c3;
	public static final int ksad_video_sound_open = 0x7f0802c4;
	public static final int ksad_video_sound_selector = 0x7f0802c5;
	public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0802c6;
	public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0802c7;
	public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0802c8;
	public static final int ksad_web_reward_task_img = 0x7f0802c9;
	public static final int ksad_web_reward_task_text_bg = 0x7f0802ca;
	public static final int ksad_web_tip_bar_close_button = 0x7f0802cb;
	/**
	 * After 0x2cb the next value is 0x2dc. The mtrl_, navigation_ and notification_ entries then
	 * form one contiguous run from 0x2dc to 0x2e8, which is 13 constants.
	 */
	public static final int mtrl_tabs_default_indicator = 0x7f0802dc;
	public static final int navigation_empty_icon = 0x7f0802dd;
	public static final int notification_action_background = 0x7f0802de;
	public static final int notification_bg = 0x7f0802df;
	public static final int notification_bg_low = 0x7f0802e0;
	public static final int notification_bg_low_normal = 0x7f0802e1;
	public static final int notification_bg_low_pressed = 0x7f0802e2;
	public static final int notification_bg_normal = 0x7f0802e3;
	public static final int notification_bg_normal_pressed = 0x7f0802e4;
	public static final int notification_icon_background = 0x7f0802e5;
	public static final int notification_template_icon_bg = 0x7f0802e6;
	public static final int notification_template_icon_low_bg = 0x7f0802e7;
	public static final int notification_tile_bg = 0x7f0802e8;
	/**
	 * This constant skips 0x2e9 and takes 0x2ea, so it is not part of the run above.
	 */
	public static final int notify_panel_notification_icon_bg = 0x7f0802ea;
	/**
	 * The next few constants are spaced out at 0x30c, 0x313, 0x314 and 0x328, with gaps of several
	 * indices between them.
	 */
	public static final int shake_phone = 0x7f08030c;
	public static final int shape_close_pop_night = 0x7f080313;
	public static final int shape_close_pop_write = 0x7f080314;
	public static final int shape_error_pop_write = 0x7f080328;
	/**
	 * The tanx_ block is contiguous from 0x33d to 0x349, which is 13 constants. It includes both
	 * the normal and pressed close images and the selector id as separate entries.
	 */
	public static final int tanx_browser_actionbar_bg = 0x7f08033d;
	public static final int tanx_browser_actionbar_item_bg = 0x7f08033e;
	public static final int tanx_browser_actionbar_more_selector = 0x7f08033f;
	public static final int tanx_browser_close_normal = 0x7f080340;
	public static final int tanx_browser_close_pressed = 0x7f080341;
	public static final int tanx_browser_close_selector = 0x7f080342;
	public static final int tanx_browser_more = 0x7f080343;
	public static final int tanx_browser_more_bg = 0x7f080344;
	public static final int tanx_browser_more_selected = 0x7f080345;
	public static final int tanx_browser_topbar_more_brower = 0x7f080346;
	public static final int tanx_browser_topbar_more_copy = 0x7f080347;
	public static final int tanx_browser_topbar_more_refresh = 0x7f080348;
	public static final int tanx_browser_webview_progressbar = 0x7f080349;
	/**
	 * The two tooltip_frame_ constants take 0x34b and 0x34c, leaving 0x34a and then 0x34d and
	 * 0x34e without fields.
	 */
	public static final int tooltip_frame_dark = 0x7f08034b;
	public static final int tooltip_frame_light = 0x7f08034c;
	/**
	 * The tt_appdownloader_ and ttdownloader_ names share one unbroken run from 0x34f to 0x360,
	 * which is 18 constants, even though their prefixes differ.
	 */
	public static final int tt_appdownloader_action_bg = 0x7f08034f;
	public static final int tt_appdownloader_action_new_bg = 0x7f080350;
	public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080351;
	public static final int tt_appdownloader_detail_download_success_bg = 0x7f080352;
	public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080353;
	public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080354;
	public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080355;
	public static final int ttdownloader_bg_appinfo_btn = 0x7f080356;
	public static final int ttdownloader_bg_appinfo_dialog = 0x7f080357;
	public static final int ttdownloader_bg_button_blue_corner = 0x7f080358;
	public static final int ttdownloader_bg_kllk_btn1 = 0x7f080359;
	public static final int ttdownloader_bg_kllk_btn2 = 0x7f08035a;
	public static final int ttdownloader_bg_transparent = 0x7f08035b;
	public static final int ttdownloader_bg_white_corner = 0x7f08035c;
	public static final int ttdownloader_dash_line = 0x7f08035d;
	public static final int ttdownloader_icon_back_arrow = 0x7f08035e;
	public static final int ttdownloader_icon_download = 0x7f08035f;
	public static final int ttdownloader_icon_yes = 0x7f080360;
	/**
	 * The xadsdk_ block is the last run and covers 0x374 to 0x378, which is five constants.
	 * 0x7f080378 is the highest value in the class.
	 */
	public static final int xadsdk_ad_detail = 0x7f080374;
	public static final int xadsdk_ad_splash_shake_background = 0x7f080375;
	public static final int xadsdk_bg_gradient_black = 0x7f080376;
	public static final int xadsdk_bg_paster_watchad = 0x7f080377;
	public static final int xadsdk_splash_ad_bg_dsp_name = 0x7f080378;

	/**
	 * Declaring this constructor private stops Java from supplying a public default constructor.
	 * Combined with final, it means the class is only ever used through its static constants.
	 */
	private R$drawable() {
	}
}
