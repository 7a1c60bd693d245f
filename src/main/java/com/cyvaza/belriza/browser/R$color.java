/*
 * Maps each color resource name to an int resource ID, so code can name a color without knowing
 * its value. All 487 public fields are static final ints with literal values, and each value
 * starts with 0x7f05. Names are sorted by character code, capitalized names first, and the values
 * rise strictly in the same order, so no two fields share an ID. Nothing here is computed at run
 * time and there is no shared state. The holder has no methods, and its only constructor is
 * private, so nothing needs calling in any order.
 */
package com.cyvaza.belriza.browser;

/**
 * A final class, so it cannot be subclassed, and every member is static. Each field is a
 * compile-time constant, so javac copies the literal into every class that reads it instead of
 * loading this class. If a value here changes, every referencing class must be recompiled or it
 * keeps the old number. Because they are constants, the fields can also serve as switch case
 * labels.
 */
public final class R$color {
  /**
   * Under the standard Android resource ID layout 0xPPTTEEEE, 0x7f050000 splits into package byte
   * 0x7f, type byte 0x05 and entry 0x0000. In decimal it is 127 * 16777216 + 5 * 65536 + 0 =
   * 2131034112. Every field below keeps the same 0x7f05 top half, so the IDs differ only in the
   * low 16 bits. The high byte 0x7f keeps every value positive in a signed int.
   */
  public static final int AliceBlue = 0x7f050000;
  public static final int AntiqueWhite = 0x7f050001;
  public static final int Aqua = 0x7f050002;
  public static final int Aquamarine = 0x7f050003;
  public static final int Azure = 0x7f050004;
  public static final int Beige = 0x7f050005;
  public static final int Bisque = 0x7f050006;
  /**
   * Black (0x7f050007) and blackColor further down (0x7f0500b1) are separate fields with different
   * IDs. Code that switches between the two names gets a different resource, even if the names
   * read alike.
   */
  public static final int Black = 0x7f050007;
  public static final int BlanchedAlmond = 0x7f050008;
  public static final int Blue = 0x7f050009;
  public static final int BlueViolet = 0x7f05000a;
  public static final int Brown = 0x7f05000b;
  public static final int BurlyWood = 0x7f05000c;
  public static final int CadetBlue = 0x7f05000d;
  public static final int Chartreuse = 0x7f05000e;
  public static final int Chocolate = 0x7f05000f;
  public static final int Coral = 0x7f050010;
  public static final int CornflowerBlue = 0x7f050011;
  public static final int Cornsilk = 0x7f050012;
  public static final int Crimson = 0x7f050013;
  public static final int Cyan = 0x7f050014;
  public static final int DarkBlue = 0x7f050015;
  public static final int DarkCyan = 0x7f050016;
  public static final int DarkGoldenRod = 0x7f050017;
  public static final int DarkGray = 0x7f050018;
  public static final int DarkGreen = 0x7f050019;
  public static final int DarkKhaki = 0x7f05001a;
  public static final int DarkMagenta = 0x7f05001b;
  public static final int DarkOliveGreen = 0x7f05001c;
  public static final int DarkOrange = 0x7f05001d;
  public static final int DarkOrchid = 0x7f05001e;
  public static final int DarkRed = 0x7f05001f;
  public static final int DarkSalmon = 0x7f050020;
  public static final int DarkSeaGreen = 0x7f050021;
  public static final int DarkSlateBlue = 0x7f050022;
  public static final int DarkSlateGray = 0x7f050023;
  public static final int DarkTurquoise = 0x7f050024;
  public static final int DarkViolet = 0x7f050025;
  public static final int DeepPink = 0x7f050026;
  public static final int DeepSkyBlue = 0x7f050027;
  public static final int DimGray = 0x7f050028;
  public static final int DodgerBlue = 0x7f050029;
  public static final int FireBrick = 0x7f05002a;
  public static final int FloralWhite = 0x7f05002b;
  public static final int ForestGreen = 0x7f05002c;
  public static final int Fuchsia = 0x7f05002d;
  public static final int Gainsboro = 0x7f05002e;
  public static final int GhostWhite = 0x7f05002f;
  public static final int Gold = 0x7f050030;
  public static final int GoldenRod = 0x7f050031;
  public static final int Gray = 0x7f050032;
  public static final int Green = 0x7f050033;
  public static final int GreenYellow = 0x7f050034;
  public static final int HoneyDew = 0x7f050035;
  public static final int HotPink = 0x7f050036;
  public static final int IndianRed = 0x7f050037;
  public static final int Indigo = 0x7f050038;
  public static final int Ivory = 0x7f050039;
  public static final int Khaki = 0x7f05003a;
  public static final int Lavender = 0x7f05003b;
  public static final int LavenderBlush = 0x7f05003c;
  public static final int LawnGreen = 0x7f05003d;
  public static final int LemonChiffon = 0x7f05003e;
  public static final int LightBlue = 0x7f05003f;
  public static final int LightCoral = 0x7f050040;
  public static final int LightCyan = 0x7f050041;
  /**
   * A long name still maps to a single entry. LightGoldenRodYellow holds entry 0x42, that is 66,
   * the 67th slot counting from zero, right after LightCyan at 0x41.
   */
  public static final int LightGoldenRodYellow = 0x7f050042;
  public static final int LightGray = 0x7f050043;
  public static final int LightGreen = 0x7f050044;
  public static final int LightPink = 0x7f050045;
  public static final int LightSalmon = 0x7f050046;
  public static final int LightSeaGreen = 0x7f050047;
  public static final int LightSkyBlue = 0x7f050048;
  public static final int LightSlateGray = 0x7f050049;
  public static final int LightSteelBlue = 0x7f05004a;
  public static final int LightYellow = 0x7f05004b;
  public static final int Lime = 0x7f05004c;
  public static final int LimeGreen = 0x7f05004d;
  public static final int Linen = 0x7f05004e;
  public static final int Magenta = 0x7f05004f;
  public static final int Maroon = 0x7f050050;
  public static final int MediumAquaMarine = 0x7f050051;
  public static final int MediumBlue = 0x7f050052;
  public static final int MediumOrchid = 0x7f050053;
  public static final int MediumPurple = 0x7f050054;
  public static final int MediumSeaGreen = 0x7f050055;
  public static final int MediumSlateBlue = 0x7f050056;
  public static final int MediumSpringGreen = 0x7f050057;
  public static final int MediumTurquoise = 0x7f050058;
  public static final int MediumVioletRed = 0x7f050059;
  public static final int MidnightBlue = 0x7f05005a;
  public static final int MintCream = 0x7f05005b;
  public static final int MistyRose = 0x7f05005c;
  public static final int Moccasin = 0x7f05005d;
  public static final int NavajoWhite = 0x7f05005e;
  public static final int Navy = 0x7f05005f;
  public static final int OldLace = 0x7f050060;
  public static final int Olive = 0x7f050061;
  public static final int OliveDrab = 0x7f050062;
  public static final int Orange = 0x7f050063;
  public static final int OrangeRed = 0x7f050064;
  public static final int Orchid = 0x7f050065;
  public static final int PaleGoldenRod = 0x7f050066;
  public static final int PaleGreen = 0x7f050067;
  public static final int PaleTurquoise = 0x7f050068;
  public static final int PaleVioletRed = 0x7f050069;
  public static final int PapayaWhip = 0x7f05006a;
  public static final int PeachPuff = 0x7f05006b;
  public static final int Peru = 0x7f05006c;
  public static final int Pink = 0x7f05006d;
  public static final int Plum = 0x7f05006e;
  public static final int PowderBlue = 0x7f05006f;
  public static final int Purple = 0x7f050070;
  /**
   * The capitalized block is one unbroken run. Each name adds exactly one to the entry of the name
   * before it, from AliceBlue at 0x00 through YellowGreen at 0x8d.
   */
  public static final int RebeccaPurple = 0x7f050071;
  public static final int Red = 0x7f050072;
  public static final int RosyBrown = 0x7f050073;
  public static final int RoyalBlue = 0x7f050074;
  public static final int SaddleBrown = 0x7f050075;
  public static final int Salmon = 0x7f050076;
  public static final int SandyBrown = 0x7f050077;
  public static final int SeaGreen = 0x7f050078;
  public static final int SeaShell = 0x7f050079;
  public static final int Sienna = 0x7f05007a;
  public static final int Silver = 0x7f05007b;
  public static final int SkyBlue = 0x7f05007c;
  public static final int SlateBlue = 0x7f05007d;
  public static final int SlateGray = 0x7f05007e;
  public static final int Snow = 0x7f05007f;
  public static final int SpringGreen = 0x7f050080;
  public static final int SteelBlue = 0x7f050081;
  public static final int Tan = 0x7f050082;
  public static final int Teal = 0x7f050083;
  public static final int Thistle = 0x7f050084;
  public static final int Tomato = 0x7f050085;
  /**
   * Transparent (entry 0x86) and transparent near the end (entry 0x1d7) differ only in the case of
   * the first letter. Java identifiers are case-sensitive, so they are two distinct fields with
   * two distinct IDs, and a one-letter typo selects the other resource without any compile error.
   */
  public static final int Transparent = 0x7f050086;
  public static final int Turquoise = 0x7f050087;
  public static final int Violet = 0x7f050088;
  public static final int Wheat = 0x7f050089;
  /**
   * White is 0x7f05008a, which is 2131034112 + 138 = 2131034250 in decimal, the number a log or
   * debugger would print. whiteColor near the end is a different field with entry 0x1f6.
   */
  public static final int White = 0x7f05008a;
  public static final int WhiteSmoke = 0x7f05008b;
  public static final int Yellow = 0x7f05008c;
  /**
   * YellowGreen ends the capitalized run at entry 0x8d = 141. The run therefore has 142 fields,
   * entries 0 to 141, and the lowercase names continue at 0x8e with no gap.
   */
  public static final int YellowGreen = 0x7f05008d;
  /**
   * Names starting with a lowercase letter follow every capitalized name because uppercase letters
   * come before lowercase ones in character-code order. A new capitalized name belongs in the
   * first block and a lowercase one in this block, so the values can keep rising with the names.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f05008e;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f05008f;
  public static final int abc_btn_colored_borderless_text_material = 0x7f050090;
  public static final int abc_btn_colored_text_material = 0x7f050091;
  public static final int abc_color_highlight_material = 0x7f050092;
  public static final int abc_hint_foreground_material_dark = 0x7f050093;
  public static final int abc_hint_foreground_material_light = 0x7f050094;
  public static final int abc_input_method_navigation_guard = 0x7f050095;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f050096;
  public static final int abc_primary_text_disable_only_material_light = 0x7f050097;
  public static final int abc_primary_text_material_dark = 0x7f050098;
  public static final int abc_primary_text_material_light = 0x7f050099;
  public static final int abc_search_url_text = 0x7f05009a;
  public static final int abc_search_url_text_normal = 0x7f05009b;
  public static final int abc_search_url_text_pressed = 0x7f05009c;
  public static final int abc_search_url_text_selected = 0x7f05009d;
  public static final int abc_secondary_text_material_dark = 0x7f05009e;
  public static final int abc_secondary_text_material_light = 0x7f05009f;
  /**
   * The abc_tint_ names hold consecutive entries 0xa0 to 0xa5. Their order comes from the alphabet
   * (btn, default, edittext, seek, spinner, switch), not from any grouping by meaning.
   */
  public static final int abc_tint_btn_checkable = 0x7f0500a0;
  public static final int abc_tint_default = 0x7f0500a1;
  public static final int abc_tint_edittext = 0x7f0500a2;
  public static final int abc_tint_seek_thumb = 0x7f0500a3;
  public static final int abc_tint_spinner = 0x7f0500a4;
  public static final int abc_tint_switch_track = 0x7f0500a5;
  public static final int abt_translucent = 0x7f0500a6;
  public static final int accent = 0x7f0500a7;
  public static final int accent_material_dark = 0x7f0500a8;
  public static final int accent_material_light = 0x7f0500a9;
  public static final int background_floating_material_dark = 0x7f0500aa;
  public static final int background_floating_material_light = 0x7f0500ab;
  public static final int background_material_dark = 0x7f0500ac;
  /**
   * background_material_light holds 0xad, and the next field, blackColor, holds 0xb1. No field
   * here uses 0xae, 0xaf or 0xb0, so an ID cannot be found by adding an offset to a neighbour's
   * ID.
   */
  public static final int background_material_light = 0x7f0500ad;
  /**
   * Entry 0xb1 follows a skip of three values. From here, names up to colorPrimaryDark at 0xd5 are
   * again consecutive.
   */
  public static final int blackColor = 0x7f0500b1;
  public static final int bright_foreground_disabled_material_dark = 0x7f0500b2;
  public static final int bright_foreground_disabled_material_light = 0x7f0500b3;
  public static final int bright_foreground_inverse_material_dark = 0x7f0500b4;
  public static final int bright_foreground_inverse_material_light = 0x7f0500b5;
  public static final int bright_foreground_material_dark = 0x7f0500b6;
  public static final int bright_foreground_material_light = 0x7f0500b7;
  public static final int browser_actions_bg_grey = 0x7f0500b8;
  public static final int browser_actions_divider_color = 0x7f0500b9;
  public static final int browser_actions_text_color = 0x7f0500ba;
  public static final int browser_actions_title_color = 0x7f0500bb;
  public static final int button_material_dark = 0x7f0500bc;
  public static final int button_material_light = 0x7f0500bd;
  public static final int cardview_dark_background = 0x7f0500be;
  public static final int cardview_light_background = 0x7f0500bf;
  public static final int cardview_shadow_end_color = 0x7f0500c0;
  public static final int cardview_shadow_start_color = 0x7f0500c1;
  public static final int chat_kit_bg = 0x7f0500c2;
  public static final int chat_kit_divider = 0x7f0500c3;
  public static final int chat_kit_input_bar_bg = 0x7f0500c4;
  public static final int chat_kit_input_bar_icon_color = 0x7f0500c5;
  public static final int chat_kit_input_bar_text_color = 0x7f0500c6;
  public static final int chat_kit_input_bar_text_hint_color = 0x7f0500c7;
  public static final int chat_kit_tools_bar_bg = 0x7f0500c8;
  public static final int cjt_color_4ce4cc = 0x7f0500c9;
  public static final int cjt_item_common = 0x7f0500ca;
  public static final int cjt_item_content = 0x7f0500cb;
  public static final int cjt_item_divider = 0x7f0500cc;
  public static final int cjt_item_pressed = 0x7f0500cd;
  public static final int cjt_item_title = 0x7f0500ce;
  public static final int cjt_text_first = 0x7f0500cf;
  public static final int cjt_text_second = 0x7f0500d0;
  public static final int cjt_text_third = 0x7f0500d1;
  /**
   * colorAccent sorts before color_2b because 'A' (0x41) has a lower code than '_' (0x5f). The
   * four colorX names fill 0xd2 to 0xd5, and the underscore names start at 0xd6.
   */
  public static final int colorAccent = 0x7f0500d2;
  public static final int colorBackground = 0x7f0500d3;
  public static final int colorPrimary = 0x7f0500d4;
  public static final int colorPrimaryDark = 0x7f0500d5;
  /**
   * The color_ names carry irregular entries: 2b at 0xd6, 66 at 0xd8, 80 at 0xd9, 93 at 0xdb, 99
   * at 0xdc and f1 at 0xe1. No field here holds 0xd7, 0xda or 0xdd to 0xe0. The suffixes are part
   * of the names only and give no way to compute an ID.
   */
  public static final int color_2b = 0x7f0500d6;
  public static final int color_66 = 0x7f0500d8;
  public static final int color_80 = 0x7f0500d9;
  public static final int color_93 = 0x7f0500db;
  public static final int color_99 = 0x7f0500dc;
  public static final int color_f1 = 0x7f0500e1;
  /**
   * This prefixed group runs without breaks from 0xe2 to 0xf5, twenty fields in alphabetical
   * order. Like every field here, each is only an ID, and the color it refers to is read through
   * the platform resource lookup.
   */
  public static final int com_facebook_blue = 0x7f0500e2;
  public static final int com_facebook_button_background_color = 0x7f0500e3;
  public static final int com_facebook_button_background_color_disabled = 0x7f0500e4;
  public static final int com_facebook_button_background_color_focused = 0x7f0500e5;
  public static final int com_facebook_button_background_color_focused_disabled = 0x7f0500e6;
  public static final int com_facebook_button_background_color_pressed = 0x7f0500e7;
  public static final int com_facebook_button_background_color_selected = 0x7f0500e8;
  public static final int com_facebook_button_border_color_focused = 0x7f0500e9;
  public static final int com_facebook_button_login_background_color = 0x7f0500ea;
  public static final int com_facebook_button_login_silver_background_color = 0x7f0500eb;
  public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0500ec;
  public static final int com_facebook_button_send_background_color = 0x7f0500ed;
  public static final int com_facebook_button_send_background_color_pressed = 0x7f0500ee;
  public static final int com_facebook_button_text_color = 0x7f0500ef;
  public static final int com_facebook_device_auth_text = 0x7f0500f0;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f0500f1;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f0500f2;
  public static final int com_facebook_likeview_text_color = 0x7f0500f3;
  public static final int com_facebook_messenger_blue = 0x7f0500f4;
  public static final int com_facebook_send_button_text_color = 0x7f0500f5;
  public static final int com_smart_login_code = 0x7f0500f6;
  public static final int comment_click_bg_color = 0x7f0500f7;
  public static final int comment_nickname_click_bg_color = 0x7f0500f8;
  /**
   * The common_google_signin_btn_text_ names come in a dark and a light set of six each: a base
   * name plus default, disabled, focused and pressed. Together with the tint entry they fill 0xf9
   * to 0x103 in a row.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f0500f9;
  public static final int common_google_signin_btn_text_dark_default = 0x7f0500fa;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f0500fb;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0500fc;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f0500fd;
  public static final int common_google_signin_btn_text_light = 0x7f0500fe;
  public static final int common_google_signin_btn_text_light_default = 0x7f0500ff;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f050100;
  public static final int common_google_signin_btn_text_light_focused = 0x7f050101;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f050102;
  public static final int common_google_signin_btn_tint = 0x7f050103;
  /**
   * The three cr_ names take 0x104 to 0x106. cr_secondary_text2 sorts after cr_secondary_text
   * because a shorter prefix comes first.
   */
  public static final int cr_primary_text = 0x7f050104;
  public static final int cr_secondary_text = 0x7f050105;
  public static final int cr_secondary_text2 = 0x7f050106;
  /**
   * design_bottom_navigation_shadow_color holds 0x108, and the field before it holds 0x106. No
   * field here uses 0x107.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f050108;
  public static final int design_default_color_primary = 0x7f050109;
  public static final int design_default_color_primary_dark = 0x7f05010a;
  public static final int design_error = 0x7f05010b;
  public static final int design_fab_shadow_end_color = 0x7f05010c;
  public static final int design_fab_shadow_mid_color = 0x7f05010d;
  public static final int design_fab_shadow_start_color = 0x7f05010e;
  public static final int design_fab_stroke_end_inner_color = 0x7f05010f;
  public static final int design_fab_stroke_end_outer_color = 0x7f050110;
  public static final int design_fab_stroke_top_inner_color = 0x7f050111;
  public static final int design_fab_stroke_top_outer_color = 0x7f050112;
  public static final int design_snackbar_background_color = 0x7f050113;
  public static final int design_tint_password_toggle = 0x7f050114;
  public static final int dialogplus_black_overlay = 0x7f050115;
  public static final int dim_foreground_disabled_material_dark = 0x7f050116;
  public static final int dim_foreground_disabled_material_light = 0x7f050117;
  public static final int dim_foreground_material_dark = 0x7f050118;
  public static final int dim_foreground_material_light = 0x7f050119;
  public static final int divider = 0x7f05011a;
  public static final int error_color_material_dark = 0x7f05011b;
  public static final int error_color_material_light = 0x7f05011c;
  public static final int foreground_material_dark = 0x7f05011d;
  public static final int foreground_material_light = 0x7f05011e;
  public static final int highlighted_text_material_dark = 0x7f05011f;
  public static final int highlighted_text_material_light = 0x7f050120;
  /**
   * The jya_ names include hex-like suffixes such as 242424 or FE5586. Those suffixes are part of
   * the identifier only. The int stored here is the resource ID, not an ARGB value, so the name
   * and the resolved color can change apart.
   */
  public static final int jya_background = 0x7f050121;
  public static final int jya_btn_pink_001_disable = 0x7f050122;
  public static final int jya_color_242424 = 0x7f050123;
  public static final int jya_color_2B2B2B = 0x7f050124;
  public static final int jya_color_303030 = 0x7f050125;
  public static final int jya_color_5C5C5C = 0x7f050126;
  public static final int jya_color_F6F6F6 = 0x7f050127;
  public static final int jya_color_FAFAFA = 0x7f050128;
  /**
   * The three FE55.. names sort as 86, 98, 9C because digits come before uppercase letters in
   * character codes. jya_color_FF7272 then precedes jya_color_ffffff because 'F' comes before 'f'.
   */
  public static final int jya_color_FE5586 = 0x7f050129;
  public static final int jya_color_FE5598 = 0x7f05012a;
  public static final int jya_color_FE559C = 0x7f05012b;
  public static final int jya_color_FF3129 = 0x7f05012c;
  public static final int jya_color_FF7272 = 0x7f05012d;
  /**
   * jya_color_ffffff holds 0x12e, and the next field, jya_heart_color, holds 0x132. No field here
   * takes 0x12f, 0x130 or 0x131.
   */
  public static final int jya_color_ffffff = 0x7f05012e;
  public static final int jya_heart_color = 0x7f050132;
  public static final int jya_match_card_empty_bkg = 0x7f050133;
  public static final int jya_match_card_empty_text_color = 0x7f050134;
  public static final int jya_match_card_image_bkg = 0x7f050135;
  public static final int jya_match_card_name_bkg = 0x7f050136;
  /**
   * jya_pink_primary is 0x137 and jya_text_primary is 0x139, so 0x138 is unused here. The three
   * jya_text_ names then run on to 0x13b.
   */
  public static final int jya_pink_primary = 0x7f050137;
  public static final int jya_text_primary = 0x7f050139;
  public static final int jya_text_secondary = 0x7f05013a;
  public static final int jya_text_third = 0x7f05013b;
  /**
   * load_more_progress_color holds 0x13c, and the next field holds 0x13f. No field here uses 0x13d
   * or 0x13e.
   */
  public static final int load_more_progress_color = 0x7f05013c;
  /**
   * From here the entries run without a break up to 0x1af. That is 113 fields, from 0x13f = 319 to
   * 0x1af = 431 inclusive.
   */
  public static final int mage_dialogplus_card_shadow = 0x7f05013f;
  public static final int material_blue_grey_800 = 0x7f050140;
  public static final int material_blue_grey_900 = 0x7f050141;
  public static final int material_blue_grey_950 = 0x7f050142;
  public static final int material_deep_teal_200 = 0x7f050143;
  public static final int material_deep_teal_500 = 0x7f050144;
  /**
   * material_grey_50 sorts after material_grey_300 because the comparison is by character ('5'
   * after '3'), not by numeric value. Code that lists these names expecting numeric order must not
   * rely on declaration order.
   */
  public static final int material_grey_100 = 0x7f050145;
  public static final int material_grey_300 = 0x7f050146;
  public static final int material_grey_50 = 0x7f050147;
  public static final int material_grey_600 = 0x7f050148;
  public static final int material_grey_800 = 0x7f050149;
  public static final int material_grey_850 = 0x7f05014a;
  public static final int material_grey_900 = 0x7f05014b;
  /**
   * The mdtp_ names form one unbroken run from 0x14c to 0x174, forty-one fields. Several come as a
   * base name plus a _dark_theme or _dark twin, each with its own ID.
   */
  public static final int mdtp_accent_color = 0x7f05014c;
  public static final int mdtp_accent_color_dark = 0x7f05014d;
  public static final int mdtp_accent_color_focused = 0x7f05014e;
  public static final int mdtp_ampm_text_color = 0x7f05014f;
  public static final int mdtp_background_color = 0x7f050150;
  public static final int mdtp_button_color = 0x7f050151;
  public static final int mdtp_button_selected = 0x7f050152;
  public static final int mdtp_calendar_header = 0x7f050153;
  public static final int mdtp_calendar_selected_date_text = 0x7f050154;
  public static final int mdtp_circle_background = 0x7f050155;
  public static final int mdtp_circle_background_dark_theme = 0x7f050156;
  public static final int mdtp_circle_color = 0x7f050157;
  public static final int mdtp_dark_gray = 0x7f050158;
  public static final int mdtp_date_picker_month_day = 0x7f050159;
  public static final int mdtp_date_picker_month_day_dark_theme = 0x7f05015a;
  public static final int mdtp_date_picker_selector = 0x7f05015b;
  public static final int mdtp_date_picker_text_disabled = 0x7f05015c;
  public static final int mdtp_date_picker_text_disabled_dark_theme = 0x7f05015d;
  public static final int mdtp_date_picker_text_highlighted = 0x7f05015e;
  public static final int mdtp_date_picker_text_highlighted_dark_theme = 0x7f05015f;
  public static final int mdtp_date_picker_text_normal = 0x7f050160;
  public static final int mdtp_date_picker_text_normal_dark_theme = 0x7f050161;
  public static final int mdtp_date_picker_view_animator = 0x7f050162;
  public static final int mdtp_date_picker_view_animator_dark_theme = 0x7f050163;
  public static final int mdtp_date_picker_year_selector = 0x7f050164;
  /**
   * mdtp_done_disabled_dark sorts before the mdtp_done_text_color names because 'd' comes before
   * 't'. Among those, _dark and its suffixed forms come before _disabled because "dark" sorts
   * before "disabled".
   */
  public static final int mdtp_done_disabled_dark = 0x7f050165;
  public static final int mdtp_done_text_color = 0x7f050166;
  public static final int mdtp_done_text_color_dark = 0x7f050167;
  public static final int mdtp_done_text_color_dark_disabled = 0x7f050168;
  public static final int mdtp_done_text_color_dark_normal = 0x7f050169;
  public static final int mdtp_done_text_color_disabled = 0x7f05016a;
  public static final int mdtp_done_text_color_normal = 0x7f05016b;
  public static final int mdtp_light_gray = 0x7f05016c;
  public static final int mdtp_line_background = 0x7f05016d;
  public static final int mdtp_line_dark = 0x7f05016e;
  public static final int mdtp_neutral_pressed = 0x7f05016f;
  public static final int mdtp_numbers_text_color = 0x7f050170;
  public static final int mdtp_red = 0x7f050171;
  public static final int mdtp_red_focused = 0x7f050172;
  public static final int mdtp_transparent_black = 0x7f050173;
  public static final int mdtp_white = 0x7f050174;
  public static final int mid_grey = 0x7f050175;
  /**
   * The mtrl_ names fill 0x176 to 0x18f in alphabetical order. Every one of them, like any field
   * here, is only an int key and holds no color data.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f050176;
  public static final int mtrl_bottom_nav_item_tint = 0x7f050177;
  public static final int mtrl_btn_bg_color_disabled = 0x7f050178;
  public static final int mtrl_btn_bg_color_selector = 0x7f050179;
  public static final int mtrl_btn_ripple_color = 0x7f05017a;
  public static final int mtrl_btn_stroke_color_selector = 0x7f05017b;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f05017c;
  public static final int mtrl_btn_text_color_disabled = 0x7f05017d;
  public static final int mtrl_btn_text_color_selector = 0x7f05017e;
  public static final int mtrl_btn_transparent_bg_color = 0x7f05017f;
  public static final int mtrl_chip_background_color = 0x7f050180;
  public static final int mtrl_chip_close_icon_tint = 0x7f050181;
  public static final int mtrl_chip_ripple_color = 0x7f050182;
  public static final int mtrl_chip_text_color = 0x7f050183;
  public static final int mtrl_fab_ripple_color = 0x7f050184;
  public static final int mtrl_scrim_color = 0x7f050185;
  public static final int mtrl_tabs_colored_ripple_color = 0x7f050186;
  public static final int mtrl_tabs_icon_color_selector = 0x7f050187;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050188;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050189;
  public static final int mtrl_tabs_ripple_color = 0x7f05018a;
  public static final int mtrl_text_btn_text_color_selector = 0x7f05018b;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f05018c;
  public static final int mtrl_textinput_disabled_color = 0x7f05018d;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f05018e;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f05018f;
  public static final int notification_action_color_filter = 0x7f050190;
  public static final int notification_icon_bg_color = 0x7f050191;
  public static final int notification_material_background_media_default_color = 0x7f050192;
  /**
   * primary on its own sorts before primary_dark because a name that is a prefix of another comes
   * first. primary_text (0x19a) sorts after primary_material_light (0x199) because 'm' comes
   * before 't'.
   */
  public static final int primary = 0x7f050193;
  public static final int primary_dark = 0x7f050194;
  public static final int primary_dark_material_dark = 0x7f050195;
  public static final int primary_dark_material_light = 0x7f050196;
  public static final int primary_light = 0x7f050197;
  public static final int primary_material_dark = 0x7f050198;
  public static final int primary_material_light = 0x7f050199;
  public static final int primary_text = 0x7f05019a;
  public static final int primary_text_default_material_dark = 0x7f05019b;
  public static final int primary_text_default_material_light = 0x7f05019c;
  public static final int primary_text_disabled_material_dark = 0x7f05019d;
  public static final int primary_text_disabled_material_light = 0x7f05019e;
  public static final int refresh_background = 0x7f05019f;
  public static final int ripple_color = 0x7f0501a0;
  public static final int ripple_material_dark = 0x7f0501a1;
  public static final int ripple_material_light = 0x7f0501a2;
  public static final int secondary_text = 0x7f0501a3;
  public static final int secondary_text_default_material_dark = 0x7f0501a4;
  public static final int secondary_text_default_material_light = 0x7f0501a5;
  public static final int secondary_text_disabled_material_dark = 0x7f0501a6;
  public static final int secondary_text_disabled_material_light = 0x7f0501a7;
  /**
   * shadow_black_40 is a separate field from translucent_black_40 further down. The two have
   * different IDs, 0x1a8 and 0x1ba.
   */
  public static final int shadow_black_40 = 0x7f0501a8;
  public static final int statusBarColor = 0x7f0501a9;
  public static final int switch_thumb_disabled_material_dark = 0x7f0501aa;
  public static final int switch_thumb_disabled_material_light = 0x7f0501ab;
  public static final int switch_thumb_material_dark = 0x7f0501ac;
  public static final int switch_thumb_material_light = 0x7f0501ad;
  public static final int switch_thumb_normal_material_dark = 0x7f0501ae;
  /**
   * switch_thumb_normal_material_light holds 0x1af, and tooltip_background_dark holds 0x1b1. No
   * field here uses 0x1b0.
   */
  public static final int switch_thumb_normal_material_light = 0x7f0501af;
  /**
   * From here to the last field the entries are unbroken, 71 fields from 0x1b1 = 433 to 0x1f7 =
   * 503.
   */
  public static final int tooltip_background_dark = 0x7f0501b1;
  public static final int tooltip_background_light = 0x7f0501b2;
  /**
   * The translucent_black_ suffixes go 05 to 80 in steps of five, then 90 and 95, with no 85. Code
   * that builds these names in a loop by adding five would ask for a name with no field here. The
   * IDs still rise by one each, from 0x1b3 to 0x1c4.
   */
  public static final int translucent_black_05 = 0x7f0501b3;
  public static final int translucent_black_10 = 0x7f0501b4;
  public static final int translucent_black_15 = 0x7f0501b5;
  public static final int translucent_black_20 = 0x7f0501b6;
  public static final int translucent_black_25 = 0x7f0501b7;
  public static final int translucent_black_30 = 0x7f0501b8;
  public static final int translucent_black_35 = 0x7f0501b9;
  public static final int translucent_black_40 = 0x7f0501ba;
  public static final int translucent_black_45 = 0x7f0501bb;
  public static final int translucent_black_50 = 0x7f0501bc;
  public static final int translucent_black_55 = 0x7f0501bd;
  public static final int translucent_black_60 = 0x7f0501be;
  public static final int translucent_black_65 = 0x7f0501bf;
  public static final int translucent_black_70 = 0x7f0501c0;
  public static final int translucent_black_75 = 0x7f0501c1;
  public static final int translucent_black_80 = 0x7f0501c2;
  public static final int translucent_black_90 = 0x7f0501c3;
  public static final int translucent_black_95 = 0x7f0501c4;
  /**
   * The translucent_white_ set uses the same suffixes as the black set, again without 85. It picks
   * up at 0x1c5, right after translucent_black_95 at 0x1c4, and ends at 0x1d6.
   */
  public static final int translucent_white_05 = 0x7f0501c5;
  public static final int translucent_white_10 = 0x7f0501c6;
  public static final int translucent_white_15 = 0x7f0501c7;
  public static final int translucent_white_20 = 0x7f0501c8;
  public static final int translucent_white_25 = 0x7f0501c9;
  public static final int translucent_white_30 = 0x7f0501ca;
  public static final int translucent_white_35 = 0x7f0501cb;
  public static final int translucent_white_40 = 0x7f0501cc;
  public static final int translucent_white_45 = 0x7f0501cd;
  public static final int translucent_white_50 = 0x7f0501ce;
  public static final int translucent_white_55 = 0x7f0501cf;
  public static final int translucent_white_60 = 0x7f0501d0;
  public static final int translucent_white_65 = 0x7f0501d1;
  public static final int translucent_white_70 = 0x7f0501d2;
  public static final int translucent_white_75 = 0x7f0501d3;
  public static final int translucent_white_80 = 0x7f0501d4;
  public static final int translucent_white_90 = 0x7f0501d5;
  public static final int translucent_white_95 = 0x7f0501d6;
  /**
   * This lowercase transparent is 0x7f0501d7, distinct from Transparent at 0x7f050086. Both names
   * compile, so which one a caller writes decides which resource it gets.
   */
  public static final int transparent = 0x7f0501d7;
  /**
   * The double underscore in tw__ is part of each name as written. These fields sort after
   * transparent because 'w' comes after 'r', and they fill 0x1d8 to 0x1e7.
   */
  public static final int tw__black_opacity_10 = 0x7f0501d8;
  public static final int tw__blue_default = 0x7f0501d9;
  public static final int tw__blue_pressed = 0x7f0501da;
  public static final int tw__cta_border_color = 0x7f0501db;
  public static final int tw__cta_text_color = 0x7f0501dc;
  public static final int tw__light_gray = 0x7f0501dd;
  public static final int tw__seekbar_thumb_inner_color = 0x7f0501de;
  public static final int tw__seekbar_thumb_outer_color = 0x7f0501df;
  public static final int tw__solid_white = 0x7f0501e0;
  public static final int tw__tweet_action_color = 0x7f0501e1;
  public static final int tw__tweet_action_dark_highlight_color = 0x7f0501e2;
  public static final int tw__tweet_action_light_highlight_color = 0x7f0501e3;
  public static final int tw__tweet_dark_container_bg_color = 0x7f0501e4;
  public static final int tw__tweet_dark_primary_text_color = 0x7f0501e5;
  public static final int tw__tweet_light_container_bg_color = 0x7f0501e6;
  public static final int tw__tweet_light_primary_text_color = 0x7f0501e7;
  /**
   * The ucrop_ names fill 0x1e8 to 0x1f5. ucrop_scale_text_view_selector sorts last in the group
   * because 's' follows 'c'.
   */
  public static final int ucrop_color_crop_background = 0x7f0501e8;
  public static final int ucrop_color_default_crop_frame = 0x7f0501e9;
  public static final int ucrop_color_default_crop_grid = 0x7f0501ea;
  public static final int ucrop_color_default_dimmed = 0x7f0501eb;
  public static final int ucrop_color_default_logo = 0x7f0501ec;
  public static final int ucrop_color_progress_wheel_line = 0x7f0501ed;
  public static final int ucrop_color_statusbar = 0x7f0501ee;
  public static final int ucrop_color_toolbar = 0x7f0501ef;
  public static final int ucrop_color_toolbar_widget = 0x7f0501f0;
  public static final int ucrop_color_widget = 0x7f0501f1;
  public static final int ucrop_color_widget_active = 0x7f0501f2;
  public static final int ucrop_color_widget_background = 0x7f0501f3;
  public static final int ucrop_color_widget_text = 0x7f0501f4;
  public static final int ucrop_scale_text_view_selector = 0x7f0501f5;
  /**
   * whiteColor is 0x1f6 and is separate from White at 0x8a. It sorts after ucrop_ because 'w'
   * follows 'u'.
   */
  public static final int whiteColor = 0x7f0501f6;
  /**
   * The last field holds entry 0x1f7 = 503, decimal 2131034112 + 503 = 2131034615. The entries
   * span 0 to 503, 504 values, and 487 fields use them, so 17 values inside that span belong to no
   * field here. A new field appended in order would need an entry above 0x1f7 to keep the values
   * rising.
   */
  public static final int wight_hint = 0x7f0501f7;

  /**
   * The private constructor stops code outside the class from creating instances. The only use is
   * reading the static IDs.
   */
  private R$color() {}
}
