/*
 * Maps each name to a fixed int, one public static final field per name, inside a final class
 * whose constructor is private, so the class cannot be created or extended. A caller reads a field
 * such as R$id.MatchLayout and hands the int to whatever takes an id. Nothing is computed at run
 * time and no state changes once the class is loaded. Each field is a compile-time constant, so
 * Java fixes its value into every class that reads it when that class is compiled. A changed value
 * here reaches only callers that are compiled again, and names that differ only in letter case are
 * separate constants with separate values.
 */
package com.cyvaza.belriza.jya_match;

/**
 * The annotation asks compilers and tools to hide their warnings for this class. It is kept in
 * source only, so it changes no value and no run-time behavior, and a warning from any other class
 * that uses these fields still shows.
 */
@SuppressWarnings("all")
public final class R$id {
  /**
   * Names that begin with an uppercase letter come first, BLOCK through Translate, before the
   * lowercase a. Reading R$id.BLOCK puts the literal 0x7f090001 into the caller when that caller
   * is compiled, so no field lookup happens at run time.
   */
  public static final int BLOCK = 0x7f090001;

  /**
   * Because these are int constant expressions, they can stand as case labels in a switch. Two
   * labels with equal values would not compile, so the distinct values here are what let such a
   * switch list them side by side.
   */
  public static final int BOTH = 0x7f090002;

  /**
   * This constant is not the lowercase bottom further down. BOTTOM is 0x7f090003 and bottom is
   * 0x7f0900bf, so a change of case in a reference picks a different id and still compiles.
   */
  public static final int BOTTOM = 0x7f090003;

  /**
   * The values do not run without breaks. BOTTOM is 0x7f090003 and this is 0x7f090005, so BOTTOM +
   * 1 gives 0x7f090004, which no name here holds. Name each constant directly and never compute
   * one id from another.
   */
  public static final int CropOverlayView = 0x7f090005;

  public static final int CropProgressBar = 0x7f090006;

  /**
   * This is another place where the run breaks. CropProgressBar is 0x7f090006 and this is
   * 0x7f090008, so a loop stepping by one from CropOverlayView would reach a value that no field
   * in the class carries.
   */
  public static final int FixedBehind = 0x7f090008;

  public static final int FixedFront = 0x7f090009;

  /**
   * The mixed-case name is still only an int holding 0x7f09000a. Nothing in the type stops this
   * value from being passed where some unrelated int is expected, so a wrong constant shows up
   * only at run time.
   */
  public static final int ImageView_image = 0x7f09000a;

  /**
   * LEFT is 0x7f09000b and left is 0x7f0902d0. A reference must use the exact case the caller
   * means, because both spellings compile.
   */
  public static final int LEFT = 0x7f09000b;

  public static final int MatchLayout = 0x7f09000d;

  /**
   * NONE holds 0x7f09000e, but the lowercase none holds 0x7f09033b. A test written as id ==
   * R$id.NONE is false for an id equal to none.
   */
  public static final int NONE = 0x7f09000e;

  /**
   * NORMAL is 0x7f09000f and normal is 0x7f09033c. Like the other case pairs, they compare unequal
   * under ==.
   */
  public static final int NORMAL = 0x7f09000f;

  /**
   * RIGHT is 0x7f090010 and right is 0x7f090398, which are distinct values for names that differ
   * only in case.
   */
  public static final int RIGHT = 0x7f090010;

  public static final int SELECT = 0x7f090011;

  /**
   * Scale, with only its first letter capitalized, is 0x7f090014. The lowercase scale is
   * 0x7f0903ab, so the two are separate constants.
   */
  public static final int Scale = 0x7f090014;

  /**
   * TOP is 0x7f090015 and top is 0x7f090434. A switch may list both R$id.TOP and R$id.top as case
   * labels because their values differ.
   */
  public static final int TOP = 0x7f090015;

  public static final int TRIANGLE = 0x7f090016;

  /**
   * Translate is the last of the names that start with an uppercase letter. From BLOCK at
   * 0x7f090001 to here at 0x7f090017, each value is larger than the one listed before it.
   */
  public static final int Translate = 0x7f090017;

  public static final int a = 0x7f090018;

  /**
   * The abt_ names run from here at 0x7f09001c to abt_view_pager at 0x7f09003b. That is 32 names
   * and 0x3b − 0x1c + 1 = 32 values, so this block has no break. Callers should still name each
   * field rather than rely on the spacing.
   */
  public static final int abt_bottom_tab_item = 0x7f09001c;

  public static final int abt_bottom_tab_item_icon = 0x7f09001d;

  public static final int abt_bottom_tab_text = 0x7f09001e;

  public static final int abt_bottom_tag_navigation_divider = 0x7f09001f;

  public static final int abt_bottom_tag_navigation_fragment_container = 0x7f090020;

  public static final int abt_bottom_tag_navigation_tab_container = 0x7f090021;

  public static final int abt_comment_parent = 0x7f090022;

  public static final int abt_coordinator_recycler_view = 0x7f090023;

  /**
   * The bt1 and bt2 ids differ by one here (0x7f090024 and 0x7f090025). Code that needs to tell
   * two buttons apart compares against each constant, since an int carries no other meaning.
   */
  public static final int abt_double_btn_dialog_bt1 = 0x7f090024;

  public static final int abt_double_btn_dialog_bt2 = 0x7f090025;

  public static final int abt_double_btn_dialog_content = 0x7f090026;

  public static final int abt_double_btn_dialog_hint = 0x7f090027;

  public static final int abt_double_btn_dialog_title = 0x7f090028;

  public static final int abt_double_btn_dialog_view = 0x7f090029;

  /**
   * The page, pager, refresh and spring names below are separate constants with different values.
   * For example abt_page_container is 0x7f09002a and abt_pager_container is 0x7f090035, so a
   * one-letter slip in a reference gives another valid id.
   */
  public static final int abt_page_container = 0x7f09002a;

  public static final int abt_page_fixed_footer = 0x7f09002b;

  public static final int abt_page_fixed_header = 0x7f09002c;

  public static final int abt_page_parent = 0x7f09002d;

  public static final int abt_page_recycler_view = 0x7f09002e;

  public static final int abt_page_refresh = 0x7f09002f;

  public static final int abt_page_refresh_fixed_header = 0x7f090030;

  public static final int abt_page_spring = 0x7f090031;

  public static final int abt_page_status = 0x7f090032;

  public static final int abt_page_status_parent = 0x7f090033;

  public static final int abt_page_title = 0x7f090034;

  public static final int abt_pager_container = 0x7f090035;

  public static final int abt_pager_footer = 0x7f090036;

  public static final int abt_pager_header = 0x7f090037;

  public static final int abt_refresh_main_container = 0x7f090038;

  public static final int abt_spring_container = 0x7f090039;

  public static final int abt_spring_main_container = 0x7f09003a;

  public static final int abt_view_pager = 0x7f09003b;

  /**
   * This name shares the accessibility_ prefix with the numbered names below, but it sits at
   * 0x7f09003c, just before accessibility_custom_action_0 at 0x7f09003d. It is not part of that
   * numbered sequence.
   */
  public static final int accessibility_action_clickable_span = 0x7f09003c;

  /**
   * The numbered names are ordered as text, not as numbers: _1 (0x7f09003e) is followed by _10 to
   * _19 and only then by _2. Adding an index to this value does not follow the number in the name.
   * With _0 at 0x7f09003d, index 2 gives 0x7f09003f, which is _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f09003d;

  public static final int accessibility_custom_action_1 = 0x7f09003e;

  /**
   * _10 comes right after _1 in value, at 0x7f09003f. Code that maps a number n to one of these
   * ids should list the constants explicitly.
   */
  public static final int accessibility_custom_action_10 = 0x7f09003f;

  public static final int accessibility_custom_action_11 = 0x7f090040;

  public static final int accessibility_custom_action_12 = 0x7f090041;

  public static final int accessibility_custom_action_13 = 0x7f090042;

  public static final int accessibility_custom_action_14 = 0x7f090043;

  public static final int accessibility_custom_action_15 = 0x7f090044;

  public static final int accessibility_custom_action_16 = 0x7f090045;

  public static final int accessibility_custom_action_17 = 0x7f090046;

  public static final int accessibility_custom_action_18 = 0x7f090047;

  public static final int accessibility_custom_action_19 = 0x7f090048;

  /**
   * _2 is 0x7f090049, which is twelve above _0 (0x7f09003d), because _10 through _19 take the ten
   * values after _1.
   */
  public static final int accessibility_custom_action_2 = 0x7f090049;

  public static final int accessibility_custom_action_20 = 0x7f09004a;

  public static final int accessibility_custom_action_21 = 0x7f09004b;

  public static final int accessibility_custom_action_22 = 0x7f09004c;

  public static final int accessibility_custom_action_23 = 0x7f09004d;

  public static final int accessibility_custom_action_24 = 0x7f09004e;

  public static final int accessibility_custom_action_25 = 0x7f09004f;

  public static final int accessibility_custom_action_26 = 0x7f090050;

  public static final int accessibility_custom_action_27 = 0x7f090051;

  public static final int accessibility_custom_action_28 = 0x7f090052;

  public static final int accessibility_custom_action_29 = 0x7f090053;

  /**
   * _3 at 0x7f090054 comes after _29 (0x7f090053) for the same text ordering, so _3 − _0 = 0x17 =
   * 23, not 3.
   */
  public static final int accessibility_custom_action_3 = 0x7f090054;

  public static final int accessibility_custom_action_30 = 0x7f090055;

  public static final int accessibility_custom_action_31 = 0x7f090056;

  public static final int accessibility_custom_action_4 = 0x7f090057;

  public static final int accessibility_custom_action_5 = 0x7f090058;

  public static final int accessibility_custom_action_6 = 0x7f090059;

  public static final int accessibility_custom_action_7 = 0x7f09005a;

  public static final int accessibility_custom_action_8 = 0x7f09005b;

  /**
   * The 32 names _0 through _31 fill 0x7f09003d to 0x7f09005c with no break: 0x5c − 0x3d + 1 = 32.
   * An index outside 0..31 has no matching name here.
   */
  public static final int accessibility_custom_action_9 = 0x7f09005c;

  /**
   * action0 is 0x7f09005e, so 0x7f09005d, one past accessibility_custom_action_9, belongs to no
   * name in this class.
   */
  public static final int action0 = 0x7f09005e;

  /**
   * action_bar is 0x7f090060, two above action0 (0x7f09005e), with 0x7f09005f held by no name
   * here. Adjacent names do not imply adjacent values.
   */
  public static final int action_bar = 0x7f090060;

  public static final int action_bar_activity_content = 0x7f090061;

  public static final int action_bar_container = 0x7f090062;

  public static final int action_bar_root = 0x7f090063;

  public static final int action_bar_spinner = 0x7f090064;

  public static final int action_bar_subtitle = 0x7f090065;

  public static final int action_bar_title = 0x7f090066;

  /**
   * action_bar_title is 0x7f090066 and action_container is 0x7f090069. The two values between them
   * belong to no name in this class.
   */
  public static final int action_container = 0x7f090069;

  public static final int action_context_bar = 0x7f09006a;

  public static final int action_divider = 0x7f09006c;

  public static final int action_done = 0x7f09006d;

  public static final int action_image = 0x7f09006f;

  public static final int action_menu_divider = 0x7f090070;

  public static final int action_menu_presenter = 0x7f090071;

  public static final int action_mode_bar = 0x7f090072;

  public static final int action_mode_bar_stub = 0x7f090073;

  public static final int action_mode_close_button = 0x7f090074;

  /**
   * action_mode_close_button is 0x7f090074 and this is 0x7f090078, which leaves three values with
   * no name between them.
   */
  public static final int action_text = 0x7f090078;

  public static final int actions = 0x7f090079;

  public static final int activity_chooser_view_content = 0x7f09007a;

  public static final int ad_gif = 0x7f09007e;

  public static final int ad_img = 0x7f09007f;

  public static final int ad_text = 0x7f090080;

  /**
   * add (0x7f090081) and the two add_expression names that follow hold consecutive values, but a
   * shared prefix does not group them in any way the code can use. Each is an independent int.
   */
  public static final int add = 0x7f090081;

  public static final int add_expression = 0x7f090082;

  public static final int add_expression_ll = 0x7f090083;

  public static final int adjust_height = 0x7f090084;

  public static final int adjust_width = 0x7f090085;

  public static final int ae_gif_expression = 0x7f090086;

  public static final int ae_image_expression = 0x7f090087;

  public static final int ae_input_expression = 0x7f090088;

  public static final int album_cover = 0x7f090089;

  public static final int album_item = 0x7f09008a;

  public static final int album_name = 0x7f09008b;

  public static final int alertTitle = 0x7f09008c;

  public static final int alignBounds = 0x7f09008d;

  public static final int alignMargins = 0x7f09008e;

  /**
   * all is 0x7f09008f and always is 0x7f090094, so the four values 0x90 to 0x93 belong to no field
   * here.
   */
  public static final int all = 0x7f09008f;

  public static final int always = 0x7f090094;

  public static final int appbar_layout = 0x7f090095;

  public static final int async = 0x7f090096;

  public static final int attachment_container = 0x7f090097;

  public static final int audio_record_bar = 0x7f090098;

  public static final int audition_panel = 0x7f090099;

  public static final int auto = 0x7f09009a;

  public static final int automatic = 0x7f09009b;

  /**
   * back is 0x7f09009d and back_tiny is 0x7f09009e, with automatic at 0x7f09009b before them.
   * Spacing is not uniform even between names that sort next to each other.
   */
  public static final int back = 0x7f09009d;

  public static final int back_tiny = 0x7f09009e;

  public static final int banner_btn_left1 = 0x7f0900a0;

  public static final int banner_btn_left2 = 0x7f0900a1;

  public static final int banner_btn_right1 = 0x7f0900a2;

  public static final int banner_btn_right2 = 0x7f0900a3;

  public static final int banner_image_title_area = 0x7f0900a4;

  public static final int banner_text_left1 = 0x7f0900a7;

  public static final int banner_text_right1 = 0x7f0900a8;

  public static final int banner_text_title_area = 0x7f0900a9;

  public static final int banner_title = 0x7f0900aa;

  public static final int banner_title_right_arrow = 0x7f0900ac;

  /**
   * baseline is 0x7f0900ae and beginning jumps to 0x7f0900b7, so eight values in between match no
   * name here.
   */
  public static final int baseline = 0x7f0900ae;

  public static final int beginning = 0x7f0900b7;

  public static final int bh_guide_hand_icon = 0x7f0900b8;

  public static final int bh_guide_icon = 0x7f0900b9;

  public static final int bh_guide_layout = 0x7f0900ba;

  public static final int bh_guide_tv = 0x7f0900bb;

  public static final int bkg_content = 0x7f0900bc;

  public static final int bkg_middle = 0x7f0900bd;

  public static final int blocking = 0x7f0900be;

  /**
   * This lowercase bottom (0x7f0900bf) is separate from BOTTOM (0x7f090003). bottom_overlay then
   * follows at 0x7f0900c1, not 0x7f0900c0.
   */
  public static final int bottom = 0x7f0900bf;

  public static final int bottom_overlay = 0x7f0900c1;

  public static final int bottom_progress = 0x7f0900c2;

  public static final int bottom_seek_progress = 0x7f0900c4;

  public static final int bottom_separator = 0x7f0900c5;

  public static final int bottom_to_top = 0x7f0900c6;

  public static final int box_count = 0x7f0900c7;

  public static final int brightness_progressbar = 0x7f0900c8;

  public static final int browser_actions_header_text = 0x7f0900c9;

  public static final int browser_actions_menu_item_icon = 0x7f0900ca;

  public static final int browser_actions_menu_item_text = 0x7f0900cb;

  public static final int browser_actions_menu_items = 0x7f0900cc;

  public static final int browser_actions_menu_view = 0x7f0900cd;

  /**
   * The btn_ names are not evenly spaced: btn_audition is 0x7f0900ce, btn_close 0x7f0900d3,
   * btn_left 0x7f0900d9 and btn_record 0x7f0900de. No rule ties a btn_ name to its value except
   * this listing.
   */
  public static final int btn_audition = 0x7f0900ce;

  public static final int btn_back = 0x7f0900cf;

  public static final int btn_bottom = 0x7f0900d0;

  public static final int btn_cancel = 0x7f0900d1;

  public static final int btn_close = 0x7f0900d3;

  public static final int btn_done = 0x7f0900d4;

  public static final int btn_function = 0x7f0900d6;

  public static final int btn_left = 0x7f0900d9;

  public static final int btn_record = 0x7f0900de;

  public static final int btn_right = 0x7f0900df;

  public static final int btn_say_hi = 0x7f0900e0;

  public static final int btn_setting = 0x7f0900e1;

  public static final int button = 0x7f0900e4;

  public static final int buttonPanel = 0x7f0900e5;

  public static final int call_to_action_view = 0x7f0900e6;

  public static final int cancel_action = 0x7f0900e7;

  public static final int cancel_button = 0x7f0900e8;

  /**
   * center, centerCrop and centerInside are 0x7f0900ea to 0x7f0900ec, but center_horizontal is
   * 0x7f0900ef. That is because uppercase C sorts before the underscore in this listing, and some
   * values between them match no name here.
   */
  public static final int center = 0x7f0900ea;

  public static final int centerCrop = 0x7f0900eb;

  public static final int centerInside = 0x7f0900ec;

  public static final int center_horizontal = 0x7f0900ef;

  public static final int center_vertical = 0x7f0900f1;

  public static final int chat_background = 0x7f0900f3;

  public static final int chat_message_list = 0x7f0900f4;

  public static final int chat_message_list_root = 0x7f0900f5;

  public static final int chat_msg_list = 0x7f0900f6;

  public static final int check_icon = 0x7f0900f7;

  public static final int check_view = 0x7f0900f8;

  public static final int checkbox = 0x7f0900f9;

  public static final int checked = 0x7f0900fa;

  public static final int chronometer = 0x7f0900fb;

  /**
   * chronometer is 0x7f0900fb and circle_image is 0x7f090106, so ten values lie between them with
   * no name.
   */
  public static final int circle_image = 0x7f090106;

  public static final int circle_layout = 0x7f090107;

  /**
   * circle_layout is 0x7f090107 and clamp is 0x7f090114, which leaves twelve values with no name
   * between them.
   */
  public static final int clamp = 0x7f090114;

  public static final int clip_horizontal = 0x7f090115;

  public static final int clip_vertical = 0x7f090116;

  public static final int collapseActionView = 0x7f090117;

  public static final int collapsing_fixed_header_container = 0x7f090118;

  public static final int collapsing_layout = 0x7f090119;

  public static final int collapsing_view_container = 0x7f09011b;

  public static final int color = 0x7f09011c;

  public static final int column = 0x7f09011d;

  public static final int column_reverse = 0x7f09011e;

  /**
   * The ten com_facebook_ names fill 0x7f09011f to 0x7f090128 with no break: 0x128 − 0x11f + 1 =
   * 10.
   */
  public static final int com_facebook_body_frame = 0x7f09011f;

  public static final int com_facebook_button_xout = 0x7f090120;

  public static final int com_facebook_device_auth_instructions = 0x7f090121;

  public static final int com_facebook_fragment_container = 0x7f090122;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f090123;

  public static final int com_facebook_smart_instructions_0 = 0x7f090124;

  public static final int com_facebook_smart_instructions_or = 0x7f090125;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090126;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090127;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f090128;

  public static final int confirmation_code = 0x7f090129;

  /**
   * container (0x7f09012a), content (0x7f09012b) and content_container (0x7f09012d) are three
   * separate values. A reference must use the exact name, because each compiles.
   */
  public static final int container = 0x7f09012a;

  public static final int content = 0x7f09012b;

  public static final int contentPanel = 0x7f09012c;

  public static final int content_container = 0x7f09012d;

  public static final int coordinator = 0x7f09012e;

  public static final int coordinator_main = 0x7f09012f;

  /**
   * cropImageView, starting lowercase, is 0x7f090130. It sits far from CropOverlayView
   * (0x7f090005) and CropProgressBar (0x7f090006), because uppercase names sort to the top of the
   * class.
   */
  public static final int cropImageView = 0x7f090130;

  public static final int crop_image_menu_crop = 0x7f090131;

  public static final int crop_image_menu_flip = 0x7f090132;

  public static final int crop_image_menu_flip_horizontally = 0x7f090133;

  public static final int crop_image_menu_flip_vertically = 0x7f090134;

  public static final int crop_image_menu_rotate_left = 0x7f090135;

  public static final int crop_image_menu_rotate_right = 0x7f090136;

  /**
   * crop_image_menu_rotate_right is 0x7f090136 and current is 0x7f09013e. Seven values between
   * them belong to no name.
   */
  public static final int current = 0x7f09013e;

  public static final int custom = 0x7f09013f;

  public static final int customPanel = 0x7f090140;

  public static final int custom_navigation_banner = 0x7f090141;

  public static final int dark = 0x7f090143;

  public static final int decor_content_parent = 0x7f090146;

  public static final int default_activity_button = 0x7f090147;

  public static final int design_bottom_sheet = 0x7f090149;

  public static final int design_menu_item_action_area = 0x7f09014a;

  public static final int design_menu_item_action_area_stub = 0x7f09014b;

  public static final int design_menu_item_text = 0x7f09014c;

  public static final int design_navigation_view = 0x7f09014d;

  public static final int dialog_button = 0x7f09014e;

  /**
   * The seven dialogplus_ names hold consecutive values from 0x7f09014f to 0x7f090155.
   */
  public static final int dialogplus_background = 0x7f09014f;

  public static final int dialogplus_content_container = 0x7f090150;

  public static final int dialogplus_footer_container = 0x7f090151;

  public static final int dialogplus_header_container = 0x7f090152;

  public static final int dialogplus_list = 0x7f090153;

  public static final int dialogplus_outmost_container = 0x7f090154;

  public static final int dialogplus_view_container = 0x7f090155;

  /**
   * disableHome is 0x7f090158 and showHome is far below at 0x7f0903da. These are separate ids, and
   * neither is derived from the other.
   */
  public static final int disableHome = 0x7f090158;

  public static final int display_always = 0x7f090159;

  public static final int div_title = 0x7f09015a;

  public static final int div_top = 0x7f09015b;

  public static final int drop = 0x7f09015c;

  public static final int duration_image_tip = 0x7f09015d;

  public static final int duration_progressbar = 0x7f09015e;

  /**
   * duration_progressbar is 0x7f09015e and dynamic_status_layout is 0x7f090165, six values later.
   */
  public static final int dynamic_status_layout = 0x7f090165;

  public static final int edit_query = 0x7f090168;

  /**
   * end is 0x7f090173 and start is 0x7f0903fa. Ids for paired words such as these carry no numeric
   * link, so code cannot find one from the other.
   */
  public static final int end = 0x7f090173;

  public static final int end_padder = 0x7f090174;

  public static final int enterAlways = 0x7f090175;

  public static final int enterAlwaysCollapsed = 0x7f090176;

  public static final int entry_mask = 0x7f090177;

  public static final int entry_mask_remaining_time = 0x7f090178;

  /**
   * entry_mask_remaining_time is 0x7f090178 and exitUntilCollapsed is 0x7f090187. The fourteen
   * values between them match no field here.
   */
  public static final int exitUntilCollapsed = 0x7f090187;

  public static final int expand_activities_button = 0x7f090188;

  public static final int expanded_menu = 0x7f090189;

  public static final int expression_add_classify = 0x7f09018a;

  public static final int expression_bar = 0x7f09018b;

  public static final int expression_classify = 0x7f09018c;

  public static final int expression_classify_item = 0x7f09018d;

  public static final int expression_classify_ll = 0x7f09018e;

  public static final int expression_divider = 0x7f09018f;

  public static final int expression_grid = 0x7f090190;

  public static final int expression_indicator = 0x7f090191;

  public static final int expression_pager = 0x7f090192;

  public static final int expression_pager_indicator = 0x7f090193;

  /**
   * fill, fill_horizontal and fill_vertical hold 0x7f090197 to 0x7f090199, but filled is
   * 0x7f09019a. The extra letter makes filled a different constant, not a variant of fill.
   */
  public static final int fill = 0x7f090197;

  public static final int fill_horizontal = 0x7f090198;

  public static final int fill_vertical = 0x7f090199;

  public static final int filled = 0x7f09019a;

  public static final int fitCenter = 0x7f09019b;

  public static final int fixed = 0x7f09019c;

  public static final int flex_end = 0x7f09019e;

  public static final int flex_start = 0x7f09019f;

  public static final int forever = 0x7f0901a5;

  public static final int fullscreen = 0x7f0901aa;

  public static final int galleries = 0x7f0901ab;

  public static final int ghost_view = 0x7f0901ac;

  public static final int gif_expression = 0x7f0901ad;

  /**
   * As with every field here, the name is fixed at compile time. A reference with a typo fails to
   * compile instead of giving a wrong id at run time.
   */
  public static final int glide_custom_view_target_tag = 0x7f0901ae;

  public static final int gone = 0x7f0901af;

  public static final int grid_layout = 0x7f0901b0;

  public static final int group_divider = 0x7f0901b1;

  public static final int heart_off = 0x7f0901b4;

  public static final int heart_on = 0x7f0901b5;

  public static final int height = 0x7f0901b6;

  public static final int holder_Iv = 0x7f0901bc;

  public static final int holder_arrow = 0x7f0901bd;

  public static final int holder_audience_tv = 0x7f0901be;

  public static final int holder_audio_area = 0x7f0901bf;

  public static final int holder_audio_len = 0x7f0901c0;

  public static final int holder_audio_mark = 0x7f0901c1;

  public static final int holder_audio_play_icon = 0x7f0901c2;

  public static final int holder_audio_played_mark = 0x7f0901c3;

  public static final int holder_avatar = 0x7f0901c4;

  public static final int holder_avatar_area = 0x7f0901c5;

  public static final int holder_avatar_area_center_image = 0x7f0901c6;

  public static final int holder_bottom = 0x7f0901c7;

  public static final int holder_bottom_content = 0x7f0901c8;

  public static final int holder_bottom_top = 0x7f0901c9;

  public static final int holder_btn = 0x7f0901ca;

  public static final int holder_center_first = 0x7f0901cb;

  public static final int holder_center_second = 0x7f0901cc;

  public static final int holder_center_third = 0x7f0901cd;

  public static final int holder_center_tv = 0x7f0901ce;

  public static final int holder_checkbox = 0x7f0901cf;

  /**
   * holder_content is 0x7f0901d0 and holder_divider is 0x7f0901d2, so 0x7f0901d1 belongs to no
   * name in the holder_ run.
   */
  public static final int holder_content = 0x7f0901d0;

  public static final int holder_divider = 0x7f0901d2;

  public static final int holder_extra_info = 0x7f0901d3;

  /**
   * holder_failed_icon is 0x7f0901d4 and holder_first_tv is 0x7f0901d8, so three values sit
   * between them without a name.
   */
  public static final int holder_failed_icon = 0x7f0901d4;

  public static final int holder_first_tv = 0x7f0901d8;

  public static final int holder_head_iv = 0x7f0901d9;

  public static final int holder_icon = 0x7f0901da;

  public static final int holder_idiograph_tv = 0x7f0901db;

  public static final int holder_image_content = 0x7f0901dc;

  public static final int holder_image_content_area = 0x7f0901dd;

  public static final int holder_label = 0x7f0901de;

  public static final int holder_left_tv = 0x7f0901df;

  public static final int holder_live_status_tv = 0x7f0901e0;

  public static final int holder_location_tv = 0x7f0901e1;

  public static final int holder_mask = 0x7f0901e2;

  public static final int holder_msg_content = 0x7f0901e3;

  public static final int holder_msg_space = 0x7f0901e4;

  public static final int holder_msg_time = 0x7f0901e5;

  public static final int holder_msg_translation_content = 0x7f0901e6;

  public static final int holder_msg_translation_divider = 0x7f0901e7;

  public static final int holder_name_tv = 0x7f0901e8;

  public static final int holder_nickname = 0x7f0901e9;

  public static final int holder_nobility_iv = 0x7f0901ea;

  public static final int holder_progress = 0x7f0901eb;

  /**
   * holder_progress is 0x7f0901eb and holder_right1 is 0x7f0901f4. Eight values between them match
   * no field here.
   */
  public static final int holder_right1 = 0x7f0901f4;

  public static final int holder_right2 = 0x7f0901f5;

  public static final int holder_right_icon = 0x7f0901f6;

  public static final int holder_right_image = 0x7f0901f7;

  public static final int holder_right_text = 0x7f0901f8;

  public static final int holder_right_tv = 0x7f0901f9;

  public static final int holder_ripple = 0x7f0901fa;

  public static final int holder_rl = 0x7f0901fb;

  /**
   * This field is referenced by exactly this spelling. A reference spelled another way does not
   * compile, so changing the name forces every caller to change with it.
   */
  public static final int holder_sencond_tv = 0x7f0901fc;

  public static final int holder_status_icon = 0x7f0901fd;

  public static final int holder_system_msg_content = 0x7f0901fe;

  public static final int holder_system_msg_time = 0x7f0901ff;

  public static final int holder_text1 = 0x7f090200;

  public static final int holder_text2 = 0x7f090201;

  public static final int holder_text3 = 0x7f090202;

  public static final int holder_text4 = 0x7f090203;

  public static final int holder_third_tv = 0x7f090204;

  public static final int holder_thumbnail_iv = 0x7f090205;

  public static final int holder_time = 0x7f090206;

  public static final int holder_title = 0x7f090207;

  /**
   * The 27 names from home to home_upload_title fill 0x7f09020c to 0x7f090226 with no break: 0x226
   * − 0x20c + 1 = 27.
   */
  public static final int home = 0x7f09020c;

  public static final int homeAsUp = 0x7f09020d;

  public static final int home_complete_info_bg = 0x7f09020e;

  public static final int home_complete_info_close = 0x7f09020f;

  public static final int home_complete_info_commit = 0x7f090210;

  public static final int home_complete_info_desc = 0x7f090211;

  public static final int home_complete_info_title = 0x7f090212;

  /**
   * home_match_close is 0x7f090213 and home_match_commit is 0x7f090214. Values that differ by one
   * still mean unrelated ids, so compare each against its own constant.
   */
  public static final int home_match_close = 0x7f090213;

  public static final int home_match_commit = 0x7f090214;

  public static final int home_match_desc = 0x7f090215;

  public static final int home_match_other_avatar = 0x7f090216;

  public static final int home_match_self_avatar = 0x7f090217;

  public static final int home_match_title = 0x7f090218;

  public static final int home_sign_close = 0x7f090219;

  public static final int home_sign_commit = 0x7f09021a;

  public static final int home_sign_subTitle = 0x7f09021b;

  public static final int home_sign_title = 0x7f09021c;

  public static final int home_swipe_limit_commit = 0x7f09021d;

  public static final int home_swipe_limit_desc = 0x7f09021e;

  public static final int home_swipe_limit_title = 0x7f09021f;

  public static final int home_upload_avatar = 0x7f090220;

  public static final int home_upload_city = 0x7f090221;

  public static final int home_upload_close = 0x7f090222;

  public static final int home_upload_commit = 0x7f090223;

  public static final int home_upload_desc = 0x7f090224;

  public static final int home_upload_nickname = 0x7f090225;

  public static final int home_upload_title = 0x7f090226;

  /**
   * horizontal is 0x7f090227 and vertical is 0x7f0904f8. The two are not linked by any arithmetic.
   */
  public static final int horizontal = 0x7f090227;

  public static final int icon = 0x7f090228;

  public static final int icon_group = 0x7f090229;

  public static final int icon_only = 0x7f09022a;

  public static final int ifFace = 0x7f09022c;

  public static final int ifNoFace = 0x7f09022d;

  public static final int ifRoom = 0x7f09022e;

  public static final int image = 0x7f09022f;

  public static final int image_check = 0x7f090230;

  public static final int image_elements_banner = 0x7f090231;

  public static final int image_expression = 0x7f090232;

  public static final int image_layout = 0x7f090233;

  public static final int image_message = 0x7f090234;

  public static final int image_view = 0x7f090236;

  public static final int image_view_crop = 0x7f090237;

  public static final int image_view_logo = 0x7f090238;

  public static final int image_view_state_aspect_ratio = 0x7f090239;

  public static final int image_view_state_rotate = 0x7f09023a;

  public static final int image_view_state_scale = 0x7f09023b;

  public static final int indicator_container = 0x7f090243;

  public static final int indicator_layout = 0x7f090244;

  public static final int info = 0x7f090245;

  public static final int inline = 0x7f090247;

  /**
   * The eleven input_bar_ names run from 0x7f090248 to 0x7f090252 with no break: 0x252 − 0x248 + 1
   * = 11.
   */
  public static final int input_bar_btn_expression = 0x7f090248;

  public static final int input_bar_btn_keyboard = 0x7f090249;

  public static final int input_bar_btn_more_or_send = 0x7f09024a;

  public static final int input_bar_btn_plus = 0x7f09024b;

  public static final int input_bar_btn_record = 0x7f09024c;

  public static final int input_bar_btn_send = 0x7f09024d;

  public static final int input_bar_btn_voice = 0x7f09024e;

  public static final int input_bar_container = 0x7f09024f;

  public static final int input_bar_divider = 0x7f090250;

  public static final int input_bar_edit = 0x7f090251;

  public static final int input_bar_keyboard = 0x7f090252;

  public static final int input_edit = 0x7f090253;

  public static final int input_expression = 0x7f090254;

  public static final int input_expression_item = 0x7f090255;

  public static final int input_layout_container = 0x7f090256;

  public static final int input_type_text = 0x7f090257;

  public static final int input_type_voice = 0x7f090258;

  public static final int invisible = 0x7f090259;

  public static final int italic = 0x7f09025a;

  public static final int item_area = 0x7f09025d;

  public static final int item_card = 0x7f09025e;

  public static final int item_container = 0x7f09025f;

  public static final int item_icon = 0x7f090260;

  public static final int item_image = 0x7f090261;

  public static final int item_main_container = 0x7f090262;

  public static final int item_name = 0x7f090263;

  /**
   * item_touch_helper_previous_elevation is 0x7f090267 and iv_avatar is 0x7f090282. The 26 values
   * between them have no name in this class.
   */
  public static final int item_touch_helper_previous_elevation = 0x7f090267;

  public static final int iv_avatar = 0x7f090282;

  public static final int iv_background = 0x7f090284;

  public static final int iv_bkg = 0x7f090285;

  public static final int iv_circle_arrow = 0x7f090288;

  public static final int iv_circle_image = 0x7f090289;

  public static final int iv_circle_play = 0x7f09028a;

  public static final int iv_close = 0x7f09028b;

  public static final int iv_empty = 0x7f090290;

  public static final int iv_follow = 0x7f090292;

  public static final int iv_icon = 0x7f090293;

  public static final int iv_img = 0x7f090295;

  /**
   * iv_img is 0x7f090295 and iv_tab_icon is 0x7f0902b4, so 30 values lie between them with no
   * name.
   */
  public static final int iv_tab_icon = 0x7f0902b4;

  public static final int jya_match_search = 0x7f0902bb;

  public static final int labeled = 0x7f0902bc;

  public static final int landscapeImage = 0x7f0902bd;

  public static final int large = 0x7f0902be;

  public static final int largeLabel = 0x7f0902bf;

  public static final int layout_aspect_ratio = 0x7f0902c2;

  public static final int layout_bottom = 0x7f0902c3;

  public static final int layout_info = 0x7f0902c8;

  public static final int layout_rotate_wheel = 0x7f0902ca;

  public static final int layout_scale_wheel = 0x7f0902cb;

  public static final int layout_title = 0x7f0902cd;

  public static final int layout_top = 0x7f0902ce;

  public static final int left = 0x7f0902d0;

  public static final int left_chain = 0x7f0902d1;

  public static final int left_overlay = 0x7f0902d3;

  public static final int left_to_right = 0x7f0902d4;

  public static final int light = 0x7f0902d5;

  public static final int line1 = 0x7f0902d7;

  public static final int line3 = 0x7f0902d8;

  public static final int linear = 0x7f0902da;

  public static final int list = 0x7f0902dc;

  public static final int listMode = 0x7f0902dd;

  public static final int list_inclued = 0x7f0902de;

  public static final int list_item = 0x7f0902df;

  public static final int ll_tap = 0x7f0902e5;

  public static final int loading = 0x7f0902e6;

  public static final int loading_progress = 0x7f0902e8;

  public static final int loading_text = 0x7f0902e9;

  /**
   * The ten mage_ names fill 0x7f0902f0 to 0x7f0902f9 with no break, and main_container follows at
   * 0x7f0902fb.
   */
  public static final int mage_album_cover = 0x7f0902f0;

  public static final int mage_album_element_count = 0x7f0902f1;

  public static final int mage_album_list = 0x7f0902f2;

  public static final int mage_album_list_footer = 0x7f0902f3;

  public static final int mage_album_list_header = 0x7f0902f4;

  public static final int mage_album_name = 0x7f0902f5;

  public static final int mage_album_selected_count = 0x7f0902f6;

  public static final int mage_element_list = 0x7f0902f7;

  public static final int mage_element_list_footer = 0x7f0902f8;

  public static final int mage_element_list_header = 0x7f0902f9;

  public static final int main_container = 0x7f0902fb;

  public static final int main_image = 0x7f0902fc;

  public static final int masked = 0x7f0902fd;

  public static final int match_guide = 0x7f0902fe;

  public static final int match_guide_inflate = 0x7f0902ff;

  /**
   * The 30 mdtp_ names cover 0x7f090300 to 0x7f09031d with no break: 0x31d − 0x300 + 1 = 30.
   */
  public static final int mdtp_am_label = 0x7f090300;

  public static final int mdtp_ampm_layout = 0x7f090301;

  public static final int mdtp_animator = 0x7f090302;

  public static final int mdtp_cancel = 0x7f090303;

  public static final int mdtp_center_view = 0x7f090304;

  public static final int mdtp_date_picker_day = 0x7f090305;

  public static final int mdtp_date_picker_header = 0x7f090306;

  public static final int mdtp_date_picker_month = 0x7f090307;

  public static final int mdtp_date_picker_month_and_day = 0x7f090308;

  public static final int mdtp_date_picker_year = 0x7f090309;

  public static final int mdtp_day_picker_selected_date_layout = 0x7f09030a;

  public static final int mdtp_done_background = 0x7f09030b;

  public static final int mdtp_hour_space = 0x7f09030c;

  public static final int mdtp_hours = 0x7f09030d;

  public static final int mdtp_minutes = 0x7f09030e;

  public static final int mdtp_minutes_space = 0x7f09030f;

  public static final int mdtp_month_text_view = 0x7f090310;

  public static final int mdtp_ok = 0x7f090311;

  public static final int mdtp_pager = 0x7f090312;

  public static final int mdtp_pm_label = 0x7f090313;

  public static final int mdtp_seconds = 0x7f090314;

  public static final int mdtp_seconds_space = 0x7f090315;

  public static final int mdtp_separator = 0x7f090316;

  public static final int mdtp_separator_seconds = 0x7f090317;

  public static final int mdtp_tabs = 0x7f090318;

  public static final int mdtp_time_display = 0x7f090319;

  public static final int mdtp_time_display_background = 0x7f09031a;

  public static final int mdtp_time_picker = 0x7f09031b;

  public static final int mdtp_time_picker_dialog = 0x7f09031c;

  public static final int mdtp_time_picker_header = 0x7f09031d;

  public static final int media_actions = 0x7f09031e;

  public static final int media_error_layer = 0x7f090320;

  public static final int media_thumbnail = 0x7f090321;

  public static final int media_thumbnail_layer = 0x7f090322;

  public static final int media_type = 0x7f090323;

  public static final int menu_crop = 0x7f090324;

  public static final int menu_item_done = 0x7f090326;

  public static final int menu_loader = 0x7f090327;

  public static final int message = 0x7f09032a;

  public static final int messenger_send_button = 0x7f09032b;

  public static final int middle = 0x7f09032c;

  public static final int mini = 0x7f09032d;

  public static final int mirror = 0x7f09032e;

  public static final int mtrl_child_content_container = 0x7f09032f;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090330;

  public static final int multiply = 0x7f090331;

  public static final int music_progress = 0x7f090332;

  public static final int navigation_header_container = 0x7f090337;

  public static final int never = 0x7f090338;

  public static final int never_display = 0x7f090339;

  /**
   * none (0x7f09033b) and NONE (0x7f09000e) compare unequal. A switch can list both, and a test
   * against one never matches the other.
   */
  public static final int none = 0x7f09033b;

  public static final int normal = 0x7f09033c;

  public static final int notification_background = 0x7f09033f;

  public static final int notification_main_column = 0x7f090340;

  public static final int notification_main_column_container = 0x7f090341;

  public static final int nowrap = 0x7f090342;

  public static final int off = 0x7f090343;

  public static final int on = 0x7f090344;

  public static final int onTouch = 0x7f090345;

  public static final int open_graph = 0x7f090347;

  public static final int outline = 0x7f090348;

  public static final int oval = 0x7f090349;

  public static final int packed = 0x7f09034a;

  public static final int page = 0x7f09034b;

  public static final int pager = 0x7f09034c;

  public static final int pager_swipe_back_main_container = 0x7f09034d;

  public static final int panel_layout_container = 0x7f09034e;

  public static final int panel_root = 0x7f09034f;

  public static final int panel_root_container = 0x7f090350;

  public static final int panel_shade = 0x7f090351;

  public static final int panel_title = 0x7f090352;

  public static final int parallax = 0x7f090353;

  public static final int parent = 0x7f090354;

  public static final int parentPanel = 0x7f090355;

  public static final int parent_matrix = 0x7f090356;

  public static final int percent = 0x7f090357;

  public static final int photos = 0x7f090363;

  public static final int pin = 0x7f090364;

  public static final int portraitImage = 0x7f090365;

  public static final int privilegeIcon = 0x7f090367;

  public static final int progress_bar = 0x7f090368;

  public static final int progress_circular = 0x7f090369;

  public static final int progress_horizontal = 0x7f09036a;

  /**
   * The five ptr_classic_header_rotate_view names hold 0x7f09036b to 0x7f09036f. This first one is
   * a separate constant from the four longer names after it.
   */
  public static final int ptr_classic_header_rotate_view = 0x7f09036b;

  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f09036c;

  public static final int ptr_classic_header_rotate_view_header_text = 0x7f09036d;

  public static final int ptr_classic_header_rotate_view_header_title = 0x7f09036e;

  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f09036f;

  public static final int quote_tweet_holder = 0x7f090370;

  public static final int radial = 0x7f090371;

  public static final int radio = 0x7f090372;

  public static final int ratio_image_content = 0x7f090373;

  public static final int record_status = 0x7f090375;

  public static final int rectangle = 0x7f090376;

  public static final int recycler_user = 0x7f090378;

  public static final int recycler_view = 0x7f090379;

  public static final int refresh_container = 0x7f090387;

  public static final int refresh_image = 0x7f090388;

  public static final int refresh_text = 0x7f090389;

  public static final int repeat = 0x7f090394;

  public static final int restart = 0x7f090395;

  public static final int reverse = 0x7f090396;

  public static final int right = 0x7f090398;

  public static final int right_chain = 0x7f090399;

  public static final int right_icon = 0x7f09039a;

  public static final int right_overlay = 0x7f09039b;

  public static final int right_side = 0x7f09039c;

  public static final int right_to_left = 0x7f09039d;

  public static final int ripple_view = 0x7f09039e;

  public static final int root_container = 0x7f0903a0;

  public static final int root_view = 0x7f0903a2;

  public static final int rotate_scroll_wheel = 0x7f0903a3;

  public static final int row = 0x7f0903a4;

  public static final int row_reverse = 0x7f0903a5;

  public static final int rtv_msg_tip = 0x7f0903a6;

  public static final int save_image_matrix = 0x7f0903a8;

  public static final int save_non_transition_alpha = 0x7f0903a9;

  public static final int save_scale_type = 0x7f0903aa;

  public static final int scale = 0x7f0903ab;

  public static final int scale_scroll_wheel = 0x7f0903ac;

  public static final int screen = 0x7f0903ad;

  public static final int scroll = 0x7f0903ae;

  public static final int scrollIndicatorDown = 0x7f0903af;

  public static final int scrollIndicatorUp = 0x7f0903b0;

  public static final int scrollView = 0x7f0903b1;

  public static final int scroll_container = 0x7f0903b2;

  public static final int scroll_container_parent = 0x7f0903b3;

  public static final int scroll_threshold_key = 0x7f0903b4;

  public static final int scroll_view = 0x7f0903b5;

  public static final int scrollable = 0x7f0903b6;

  public static final int search_badge = 0x7f0903b7;

  public static final int search_bar = 0x7f0903b8;

  public static final int search_button = 0x7f0903b9;

  public static final int search_close_btn = 0x7f0903ba;

  public static final int search_edit_frame = 0x7f0903bb;

  public static final int search_go_btn = 0x7f0903bc;

  public static final int search_mag_icon = 0x7f0903bd;

  public static final int search_plate = 0x7f0903be;

  public static final int search_src_text = 0x7f0903bf;

  public static final int search_voice_btn = 0x7f0903c0;

  public static final int select_dialog_listview = 0x7f0903c3;

  public static final int selected = 0x7f0903c4;

  public static final int selected_count = 0x7f0903c5;

  public static final int send_voice_btn = 0x7f0903c6;

  /**
   * send_voice_btn is 0x7f0903c6 and shadow_alpha is 0x7f0903d5, which leaves fourteen values
   * without a name between them.
   */
  public static final int shadow_alpha = 0x7f0903d5;

  public static final int shadow_gradual = 0x7f0903d6;

  public static final int shortcut = 0x7f0903d8;

  public static final int showCustom = 0x7f0903d9;

  public static final int showHome = 0x7f0903da;

  public static final int showTitle = 0x7f0903db;

  public static final int slide = 0x7f0903e0;

  public static final int small = 0x7f0903e1;

  public static final int smallLabel = 0x7f0903e2;

  public static final int smart_refresh = 0x7f0903e3;

  public static final int snackbar_action = 0x7f0903e4;

  public static final int snackbar_text = 0x7f0903e5;

  public static final int snap = 0x7f0903e6;

  public static final int space_around = 0x7f0903e8;

  public static final int space_between = 0x7f0903e9;

  public static final int space_evenly = 0x7f0903ea;

  public static final int spacer = 0x7f0903eb;

  public static final int split_action_bar = 0x7f0903ed;

  public static final int spread = 0x7f0903ee;

  public static final int spread_inside = 0x7f0903ef;

  public static final int squareImage = 0x7f0903f0;

  public static final int src_atop = 0x7f0903f1;

  public static final int src_in = 0x7f0903f2;

  public static final int src_over = 0x7f0903f3;

  /**
   * The five srl_classics_ names hold consecutive values from 0x7f0903f4 to 0x7f0903f8.
   */
  public static final int srl_classics_arrow = 0x7f0903f4;

  public static final int srl_classics_center = 0x7f0903f5;

  public static final int srl_classics_progress = 0x7f0903f6;

  public static final int srl_classics_title = 0x7f0903f7;

  public static final int srl_classics_update = 0x7f0903f8;

  public static final int standard = 0x7f0903f9;

  public static final int start = 0x7f0903fa;

  public static final int state_aspect_ratio = 0x7f0903fb;

  public static final int state_rotate = 0x7f0903fc;

  public static final int state_scale = 0x7f0903fd;

  public static final int status_bar_latest_event_content = 0x7f0903fe;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0903ff;

  public static final int statusbarutil_translucent_view = 0x7f090400;

  public static final int stretch = 0x7f090401;

  public static final int submenuarrow = 0x7f090402;

  public static final int submit_area = 0x7f090403;

  public static final int surface_container = 0x7f090404;

  public static final int swap = 0x7f090405;

  public static final int tabMode = 0x7f090407;

  /**
   * The eight tag_ names from here to tag_unhandled_key_listeners fill 0x7f090409 to 0x7f090410
   * with no break.
   */
  public static final int tag_accessibility_actions = 0x7f090409;

  public static final int tag_accessibility_clickable_spans = 0x7f09040a;

  public static final int tag_accessibility_heading = 0x7f09040b;

  public static final int tag_accessibility_pane_title = 0x7f09040c;

  public static final int tag_screen_reader_focusable = 0x7f09040d;

  public static final int tag_transition_group = 0x7f09040e;

  public static final int tag_unhandled_key_event_manager = 0x7f09040f;

  public static final int tag_unhandled_key_listeners = 0x7f090410;

  public static final int text = 0x7f090412;

  public static final int text2 = 0x7f090413;

  public static final int textSpacerNoButtons = 0x7f090414;

  public static final int textSpacerNoTitle = 0x7f090415;

  public static final int text_content = 0x7f090417;

  public static final int text_elements_banner = 0x7f090418;

  public static final int text_input_password_toggle = 0x7f090419;

  public static final int text_view_rotate = 0x7f09041a;

  public static final int text_view_scale = 0x7f09041b;

  public static final int textinput_counter = 0x7f09041c;

  public static final int textinput_error = 0x7f09041d;

  public static final int textinput_helper_text = 0x7f09041e;

  public static final int thinWorm = 0x7f09041f;

  public static final int thumb = 0x7f090420;

  public static final int time = 0x7f090421;

  public static final int title = 0x7f090422;

  public static final int titleDividerNoCustom = 0x7f090423;

  public static final int title_container = 0x7f090424;

  public static final int title_index = 0x7f090425;

  public static final int title_placeholder = 0x7f090427;

  public static final int title_template = 0x7f090428;

  /**
   * toolBar (0x7f090429) and toolbar (0x7f09042b) differ only by the case of one letter, yet they
   * are distinct ints. A reference must match the intended case exactly.
   */
  public static final int toolBar = 0x7f090429;

  public static final int toolbar = 0x7f09042b;

  public static final int toolbar_title = 0x7f09042c;

  public static final int tools_bar = 0x7f09042d;

  public static final int tools_bar_container = 0x7f09042e;

  public static final int tools_bar_item_img = 0x7f09042f;

  public static final int tools_bar_item_name = 0x7f090430;

  public static final int tools_bar_pager = 0x7f090431;

  public static final int tools_item_image = 0x7f090432;

  public static final int tools_item_name = 0x7f090433;

  /**
   * top is 0x7f090434, the lowercase partner of TOP at 0x7f090015.
   */
  public static final int top = 0x7f090434;

  public static final int topPanel = 0x7f090435;

  public static final int top_banner = 0x7f090436;

  public static final int top_bar_progress = 0x7f090437;

  public static final int top_overlay = 0x7f090438;

  public static final int top_space = 0x7f090439;

  public static final int top_to_bottom = 0x7f09043a;

  public static final int topic_comment_praise = 0x7f09043c;

  public static final int topic_comment_step = 0x7f09043d;

  public static final int total = 0x7f09043e;

  public static final int total_count = 0x7f09043f;

  public static final int touch_close_area = 0x7f090440;

  public static final int touch_outside = 0x7f090441;

  public static final int transition_current_scene = 0x7f090442;

  public static final int transition_layout_save = 0x7f090443;

  public static final int transition_position = 0x7f090444;

  public static final int transition_scene_layoutid_cache = 0x7f090445;

  public static final int transition_transform = 0x7f090446;

  /**
   * trigger_01 to trigger_06 hold 0x7f090447 to 0x7f09044c, one apart. The two-digit suffixes keep
   * them in numeric order, unlike the accessibility_custom_action_ names.
   */
  public static final int trigger_01 = 0x7f090447;

  public static final int trigger_02 = 0x7f090448;

  public static final int trigger_03 = 0x7f090449;

  public static final int trigger_04 = 0x7f09044a;

  public static final int trigger_05 = 0x7f09044b;

  public static final int trigger_06 = 0x7f09044c;

  public static final int tv_brightness = 0x7f090453;

  public static final int tv_btn = 0x7f090454;

  /**
   * This field is used by exactly this spelling. A reference written with any other spelling fails
   * to compile.
   */
  public static final int tv_cancle = 0x7f090456;

  public static final int tv_circle = 0x7f090459;

  public static final int tv_circle_content = 0x7f09045a;

  public static final int tv_circle_count = 0x7f09045b;

  public static final int tv_content = 0x7f09045e;

  public static final int tv_current = 0x7f090461;

  public static final int tv_duration = 0x7f09046c;

  public static final int tv_empty = 0x7f090470;

  public static final int tv_info = 0x7f090486;

  public static final int tv_item = 0x7f09048a;

  public static final int tv_left_bottom = 0x7f09048d;

  public static final int tv_length = 0x7f09048e;

  public static final int tv_name = 0x7f0904a0;

  public static final int tv_pic_num = 0x7f0904a8;

  public static final int tv_retry = 0x7f0904b3;

  public static final int tv_right_bottom = 0x7f0904b5;

  public static final int tv_send = 0x7f0904ba;

  public static final int tv_subtitle = 0x7f0904bf;

  public static final int tv_tab_title = 0x7f0904c0;

  public static final int tv_tip = 0x7f0904c6;

  public static final int tv_title = 0x7f0904c8;

  public static final int tv_volume = 0x7f0904cf;

  /**
   * The 23 tw__ names, with a double underscore, fill 0x7f0904d5 to 0x7f0904eb with no break.
   * tv_volume sits before them at 0x7f0904cf.
   */
  public static final int tw__aspect_ratio_media_container = 0x7f0904d5;

  public static final int tw__author_attribution = 0x7f0904d6;

  public static final int tw__current_time = 0x7f0904d7;

  public static final int tw__duration = 0x7f0904d8;

  public static final int tw__entity_index = 0x7f0904d9;

  public static final int tw__gif_badge = 0x7f0904da;

  public static final int tw__progress = 0x7f0904db;

  public static final int tw__spinner = 0x7f0904dc;

  public static final int tw__state_control = 0x7f0904dd;

  public static final int tw__tweet_action_bar = 0x7f0904de;

  public static final int tw__tweet_author_avatar = 0x7f0904df;

  public static final int tw__tweet_author_full_name = 0x7f0904e0;

  public static final int tw__tweet_author_screen_name = 0x7f0904e1;

  public static final int tw__tweet_like_button = 0x7f0904e2;

  public static final int tw__tweet_media_badge = 0x7f0904e3;

  public static final int tw__tweet_retweeted_by = 0x7f0904e4;

  public static final int tw__tweet_share_button = 0x7f0904e5;

  public static final int tw__tweet_text = 0x7f0904e6;

  public static final int tw__tweet_timestamp = 0x7f0904e7;

  public static final int tw__twitter_logo = 0x7f0904e8;

  public static final int tw__video_duration = 0x7f0904e9;

  public static final int tw__view_pager = 0x7f0904ea;

  public static final int tw__web_view = 0x7f0904eb;

  public static final int tweet_media_view = 0x7f0904ec;

  public static final int ucrop = 0x7f0904ee;

  public static final int ucrop_frame = 0x7f0904ef;

  public static final int ucrop_photobox = 0x7f0904f0;

  /**
   * unchecked (0x7f0904f1) and checked (0x7f0900fa) are unrelated values, so one cannot be found
   * by changing the other.
   */
  public static final int unchecked = 0x7f0904f1;

  public static final int uniform = 0x7f0904f3;

  public static final int unknown = 0x7f0904f4;

  public static final int unlabeled = 0x7f0904f5;

  public static final int up = 0x7f0904f6;

  public static final int useLogo = 0x7f0904f7;

  public static final int vertical = 0x7f0904f8;

  public static final int video_control_view = 0x7f0904f9;

  public static final int video_duration = 0x7f0904fa;

  public static final int video_layout = 0x7f0904fb;

  public static final int video_progress_view = 0x7f0904fc;

  public static final int video_view = 0x7f0904fd;

  public static final int view_offset_helper = 0x7f090504;

  public static final int view_overlay = 0x7f090505;

  public static final int view_pager = 0x7f090506;

  public static final int view_pager_indicator = 0x7f090507;

  /**
   * view_pager_indicator is 0x7f090507 and visible is 0x7f09050b. Three values between them match
   * no name here.
   */
  public static final int visible = 0x7f09050b;

  public static final int voice_action = 0x7f090510;

  public static final int voice_board = 0x7f090511;

  public static final int volume_image_tip = 0x7f090512;

  public static final int volume_progressbar = 0x7f090513;

  public static final int webView = 0x7f090515;

  public static final int wheel_view = 0x7f090517;

  public static final int wheel_view_left = 0x7f090518;

  public static final int wheel_view_right = 0x7f090519;

  public static final int wide = 0x7f09051b;

  public static final int width = 0x7f09051c;

  public static final int withText = 0x7f09051d;

  public static final int worm = 0x7f09051e;

  public static final int wrap = 0x7f09051f;

  /**
   * wrap_content is 0x7f090520, next to wrap (0x7f09051f) and wrap_reverse (0x7f090521). They are
   * three separate constants despite the shared prefix.
   */
  public static final int wrap_content = 0x7f090520;

  public static final int wrap_reverse = 0x7f090521;

  public static final int wrapper_controls = 0x7f090522;

  public static final int wrapper_reset_rotate = 0x7f090523;

  public static final int wrapper_rotate_by_angle = 0x7f090524;

  /**
   * wrapper_states is the last constant, at 0x7f090525.
   */
  public static final int wrapper_states = 0x7f090525;

  /**
   * The constructor is private and empty, so no instance can be made. With the class final, the
   * static constants are the only way to use this type, and an instance would carry no data
   * anyway.
   */
  private R$id() {
  }
}
