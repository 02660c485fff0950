/*
 * Gives each drawable name its own int identifier, so other code can name an image or shape by a
 * constant instead of by a string. The class holds nothing but these constants and has no methods.
 * There is therefore no state to share, no call order to keep, and nothing any thread must lock
 * before reading. Values run without gaps from 0x7f080006 to 0x7f08011e, rising by one per field
 * in declaration order. All of them share the upper half 0x7f08 and differ only in the low 16
 * bits.
 */
package app.lanberia;

/**
 * Each field is a constant variable in the Java sense: it is static, final and primitive, and is
 * set from a literal. Its value is therefore copied into every class that reads it, and such a
 * read does not load or initialize this class. If a value here changes, every class that uses it
 * must be recompiled, or it keeps the old number. The same rule lets these fields serve as switch
 * case labels. Two fields with equal values would then be a compile error in a switch that named
 * both, so values must stay unique.
 */
public final class R$drawable {
  /**
   * This is the lowest identifier in the class. 0x7f080006 is 2131230726 in decimal, from
   * 0x7f080000 (2131230720) plus 6. The top bit is clear, so the int is positive. Low offsets
   * 0x0000 through 0x0005 belong to no field here. The 84 consecutive fields from here to offset
   * 0x59 all share the abc_ prefix.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  public static final int abc_btn_colored_material = 0x7f08000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  public static final int abc_btn_radio_material = 0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  public static final int abc_cab_background_top_material = 0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  public static final int abc_control_background_material = 0x7f080016;
  public static final int abc_dialog_material_background = 0x7f080017;
  public static final int abc_edit_text_material = 0x7f080018;
  public static final int abc_ic_ab_back_material = 0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  public static final int abc_ic_clear_material = 0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_search_api_material = 0x7f080024;
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  public static final int abc_item_background_holo_light = 0x7f08002d;
  public static final int abc_list_divider_material = 0x7f08002e;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
  public static final int abc_list_focused_holo = 0x7f080030;
  public static final int abc_list_longpressed_holo = 0x7f080031;
  public static final int abc_list_pressed_holo_dark = 0x7f080032;
  public static final int abc_list_pressed_holo_light = 0x7f080033;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
  public static final int abc_list_selector_holo_dark = 0x7f080038;
  public static final int abc_list_selector_holo_light = 0x7f080039;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;
  public static final int abc_ratingbar_material = 0x7f08003d;
  public static final int abc_ratingbar_small_material = 0x7f08003e;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
  public static final int abc_seekbar_thumb_material = 0x7f080044;
  public static final int abc_seekbar_tick_mark_material = 0x7f080045;
  public static final int abc_seekbar_track_material = 0x7f080046;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
  public static final int abc_spinner_textfield_background_material = 0x7f080048;
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_material = 0x7f080058;
  /**
   * This is the last abc_ entry, at offset 0x59 (89), or 2131230809. The next field continues at
   * 0x5a with no gap, so a change of prefix does not start a new numeric range.
   */
  public static final int abc_vector_test = 0x7f080059;
  /**
   * Offset 0x5a is 90, giving 2131230810. Its position from the first field is 0x5a − 0x06 = 84,
   * so it is the 85th constant.
   */
  public static final int admin_message_bg = 0x7f08005a;
  public static final int all_corner_green = 0x7f08005b;
  public static final int amount = 0x7f08005c;
  public static final int avatar_holder = 0x7f08005d;
  public static final int avd_hide_password = 0x7f08005e;
  public static final int avd_show_password = 0x7f08005f;
  public static final int back_gradient = 0x7f080060;
  public static final int back_white = 0x7f080061;
  public static final int balance_bg = 0x7f080062;
  public static final int bg_countrycode = 0x7f080063;
  public static final int btn_stroke = 0x7f080064;
  public static final int camera = 0x7f080065;
  public static final int camera_gray = 0x7f080066;
  public static final int check = 0x7f080067;
  public static final int check_green = 0x7f080068;
  public static final int coming_soon = 0x7f080069;
  public static final int common_full_open_on_phone = 0x7f08006a;
  /**
   * The 18 common_google_signin_btn_ fields run from 0x6b to 0x7c with no other names between
   * them. Code can test membership of this group by range, for example 0x7f08006b ≤ id ≤
   * 0x7f08007c. That test holds only while the order stays as it is.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f08006b;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08006c;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08006d;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08006e;
  public static final int common_google_signin_btn_icon_disabled = 0x7f08006f;
  public static final int common_google_signin_btn_icon_light = 0x7f080070;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080071;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080072;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080073;
  public static final int common_google_signin_btn_text_dark = 0x7f080074;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080075;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080076;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080077;
  public static final int common_google_signin_btn_text_disabled = 0x7f080078;
  public static final int common_google_signin_btn_text_light = 0x7f080079;
  public static final int common_google_signin_btn_text_light_focused = 0x7f08007a;
  public static final int common_google_signin_btn_text_light_normal = 0x7f08007b;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08007c;
  public static final int crop_image_menu_flip = 0x7f08007d;
  public static final int crop_image_menu_rotate_left = 0x7f08007e;
  public static final int crop_image_menu_rotate_right = 0x7f08007f;
  public static final int crypto = 0x7f080080;
  public static final int custom_green_progress = 0x7f080081;
  public static final int design_bottom_navigation_item_background = 0x7f080082;
  public static final int design_fab_background = 0x7f080083;
  public static final int design_ic_visibility = 0x7f080084;
  public static final int design_ic_visibility_off = 0x7f080085;
  public static final int design_password_eye = 0x7f080086;
  public static final int design_snackbar_background = 0x7f080087;
  public static final int drawable_circle = 0x7f080088;
  public static final int earth = 0x7f080089;
  public static final int edit_text_background = 0x7f08008a;
  public static final int edit_text_background_disabled = 0x7f08008b;
  public static final int edit_text_background_error = 0x7f08008c;
  public static final int edt_background = 0x7f08008d;
  public static final int enamad = 0x7f08008e;
  public static final int exit = 0x7f08008f;
  public static final int eye = 0x7f080090;
  public static final int eye_disable = 0x7f080091;
  public static final int gift_card = 0x7f080092;
  /**
   * The two googleg_ entries sit at 0x93 and 0x94, apart from the common_google_ block. A range
   * check over that block does not include them.
   */
  public static final int googleg_disabled_color_18 = 0x7f080093;
  public static final int googleg_standard_color_18 = 0x7f080094;
  public static final int gray_bg_top_corner = 0x7f080095;
  public static final int green_arrow = 0x7f080096;
  /**
   * The six green_ fields take the adjacent offsets 0x97 through 0x9c.
   */
  public static final int green_background = 0x7f080097;
  public static final int green_background_uploaded = 0x7f080098;
  public static final int green_btn = 0x7f080099;
  public static final int green_btn_disable = 0x7f08009a;
  public static final int green_btn_enable = 0x7f08009b;
  public static final int green_btn_radius = 0x7f08009c;
  public static final int havalejat = 0x7f08009d;
  public static final int helal = 0x7f08009e;
  public static final int helal_transparent_half = 0x7f08009f;
  /**
   * The 33 ic_ fields that follow, up to ic_tab, take offsets 0xa0 through 0xc0 in one unbroken
   * run.
   */
  public static final int ic_add_circle_outline = 0x7f0800a0;
  public static final int ic_add_white = 0x7f0800a1;
  public static final int ic_add_white_24dp = 0x7f0800a2;
  public static final int ic_arrow_back = 0x7f0800a3;
  public static final int ic_arrow_forward_white = 0x7f0800a4;
  public static final int ic_card_giftcard_white_24dp = 0x7f0800a5;
  public static final int ic_chevron = 0x7f0800a6;
  public static final int ic_chevron_right = 0x7f0800a7;
  public static final int ic_close = 0x7f0800a8;
  public static final int ic_date_range_black_24dp = 0x7f0800a9;
  public static final int ic_delete_black_24dp = 0x7f0800aa;
  public static final int ic_error = 0x7f0800ab;
  public static final int ic_help_outline = 0x7f0800ac;
  public static final int ic_help_outline_white_24dp = 0x7f0800ad;
  public static final int ic_illustration_article = 0x7f0800ae;
  public static final int ic_illustration_gift_card = 0x7f0800af;
  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0800b0;
  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0800b1;
  public static final int ic_mastercard = 0x7f0800b2;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800b3;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800b4;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800b5;
  public static final int ic_navigate_before_black_24dp = 0x7f0800b6;
  public static final int ic_navigate_next_black_24dp = 0x7f0800b7;
  public static final int ic_payment_method = 0x7f0800b8;
  public static final int ic_progress_asset = 0x7f0800b9;
  public static final int ic_progress_asset_white = 0x7f0800ba;
  public static final int ic_refresh_white_24dp = 0x7f0800bb;
  public static final int ic_remove_white_24dp = 0x7f0800bc;
  public static final int ic_search = 0x7f0800bd;
  public static final int ic_share_black_24dp = 0x7f0800be;
  public static final int ic_share_white_24dp = 0x7f0800bf;
  public static final int ic_tab = 0x7f0800c0;
  public static final int id_card = 0x7f0800c1;
  public static final int indeterminate_progress = 0x7f0800c2;
  public static final int internet = 0x7f0800c3;
  public static final int irbank = 0x7f0800c4;
  public static final int item_background = 0x7f0800c5;
  public static final int left_corner_gray = 0x7f0800c6;
  public static final int left_corner_green = 0x7f0800c7;
  public static final int left_corner_white_bg = 0x7f0800c8;
  /**
   * Offset 0xc9 is 201, giving 2131230921. Its distance from the first field is 0xc9 − 0x06 = 195,
   * so it is the 196th constant.
   */
  public static final int logo = 0x7f0800c9;
  public static final int master = 0x7f0800ca;
  public static final int master_card_black = 0x7f0800cb;
  public static final int master_card_blue = 0x7f0800cc;
  /**
   * The plain menu entry, at 0xcd, comes directly before the seven menu_ fields that follow at
   * 0xce through 0xd4.
   */
  public static final int menu = 0x7f0800cd;
  public static final int menu_aboutus = 0x7f0800ce;
  public static final int menu_contact = 0x7f0800cf;
  public static final int menu_faq = 0x7f0800d0;
  public static final int menu_invite = 0x7f0800d1;
  public static final int menu_logout = 0x7f0800d2;
  public static final int menu_profile = 0x7f0800d3;
  public static final int menu_report = 0x7f0800d4;
  /**
   * At 0xd5 this field follows menu_report (0xd4) and precedes msg (0xd6). Values follow
   * declaration order here, not name order, so code must not assume the IDs are sorted by name.
   */
  public static final int lanberia_logo = 0x7f0800d5;
  public static final int msg = 0x7f0800d6;
  public static final int mtrl_snackbar_background = 0x7f0800d7;
  public static final int mtrl_tabs_default_indicator = 0x7f0800d8;
  public static final int navigation_empty_icon = 0x7f0800d9;
  /**
   * Eleven notification_ fields take 0xda through 0xe4. The notify_panel entry after them
   * continues at 0xe5.
   */
  public static final int notification_action_background = 0x7f0800da;
  public static final int notification_bg = 0x7f0800db;
  public static final int notification_bg_low = 0x7f0800dc;
  public static final int notification_bg_low_normal = 0x7f0800dd;
  public static final int notification_bg_low_pressed = 0x7f0800de;
  public static final int notification_bg_normal = 0x7f0800df;
  public static final int notification_bg_normal_pressed = 0x7f0800e0;
  public static final int notification_icon_background = 0x7f0800e1;
  public static final int notification_template_icon_bg = 0x7f0800e2;
  public static final int notification_template_icon_low_bg = 0x7f0800e3;
  public static final int notification_tile_bg = 0x7f0800e4;
  public static final int notify_panel_notification_icon_bg = 0x7f0800e5;
  public static final int owner_message_bg = 0x7f0800e6;
  public static final int passport = 0x7f0800e7;
  public static final int pay3 = 0x7f0800e8;
  public static final int payment_gradient_bg = 0x7f0800e9;
  public static final int pending = 0x7f0800ea;
  public static final int phone_book = 0x7f0800eb;
  /**
   * pink_btn and pink_btn_radius take adjacent offsets 0xec and 0xed.
   */
  public static final int pink_btn = 0x7f0800ec;
  public static final int pink_btn_radius = 0x7f0800ed;
  public static final int profile_avatar = 0x7f0800ee;
  public static final int profile_yellow_bg = 0x7f0800ef;
  /**
   * The two numbered progress bar entries take 0xf0 and 0xf1. Here the suffix and the ID both step
   * by one, but the values come from position, not from the digit in the name.
   */
  public static final int progress_bar_horizontal_1 = 0x7f0800f0;
  public static final int progress_bar_horizontal_2 = 0x7f0800f1;
  public static final int red_arrow = 0x7f0800f2;
  public static final int red_btn = 0x7f0800f3;
  public static final int red_btn_oval = 0x7f0800f4;
  public static final int red_circle = 0x7f0800f5;
  public static final int remittance_gradient_bg = 0x7f0800f6;
  /**
   * The three report_ fields occupy 0xf7 to 0xf9.
   */
  public static final int report_account = 0x7f0800f7;
  public static final int report_amount = 0x7f0800f8;
  public static final int report_date = 0x7f0800f9;
  public static final int revieve = 0x7f0800fa;
  public static final int right_corner_balance_bg = 0x7f0800fb;
  public static final int right_corner_bg = 0x7f0800fc;
  public static final int right_corner_gray = 0x7f0800fd;
  public static final int right_corner_green = 0x7f0800fe;
  public static final int round_border = 0x7f0800ff;
  /**
   * 0x7f080100 is the first value whose low half needs more than one byte. Counting carries on
   * past 0xff without a break, from round_border at 0xff to this field at 0x100.
   */
  public static final int round_border_white = 0x7f080100;
  public static final int search_edittext = 0x7f080101;
  public static final int send = 0x7f080102;
  public static final int services = 0x7f080103;
  public static final int services_gradient_bg = 0x7f080104;
  public static final int shopping_icon = 0x7f080105;
  /**
   * 0x7f080106 and the first field, 0x7f080006, share the low byte 0x06. Any code that keeps only
   * the low byte of an ID would therefore confuse two different drawables. The full int must be
   * kept when identifiers are stored or compared.
   */
  public static final int speech_bubble_nine_patch_agent = 0x7f080106;
  public static final int speech_bubble_nine_patch_user = 0x7f080107;
  public static final int spinner_background = 0x7f080108;
  public static final int splash_back = 0x7f080109;
  public static final int support = 0x7f08010a;
  public static final int swift2 = 0x7f08010b;
  public static final int swift_blue = 0x7f08010c;
  public static final int tab_selector = 0x7f08010d;
  public static final int toolbar_gradiant = 0x7f08010e;
  /**
   * The dark and light tooltip frames take 0x10f and 0x110, another step across a byte boundary in
   * the low digits.
   */
  public static final int tooltip_frame_dark = 0x7f08010f;
  public static final int tooltip_frame_light = 0x7f080110;
  public static final int transfer = 0x7f080111;
  public static final int transfer_gradient_bg = 0x7f080112;
  public static final int transparent_back = 0x7f080113;
  public static final int upload_image = 0x7f080114;
  public static final int visa = 0x7f080115;
  public static final int warning = 0x7f080116;
  /**
   * The six white_ fields run from 0x117 through 0x11c.
   */
  public static final int white_background = 0x7f080117;
  public static final int white_bg_bottom_corner = 0x7f080118;
  public static final int white_bg_rounded = 0x7f080119;
  public static final int white_btn = 0x7f08011a;
  public static final int white_btn_oval = 0x7f08011b;
  public static final int white_btn_stroke_gray = 0x7f08011c;
  public static final int yellow_background = 0x7f08011d;
  /**
   * This is the last and highest identifier: 0x11e is 286, giving 2131231006. From 0x06 to 0x11e
   * inclusive there are 281 values, which matches the 281 fields declared, so none is skipped or
   * repeated.
   */
  public static final int yellow_btn_background = 0x7f08011e;
}
