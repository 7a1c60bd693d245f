/*
 * Holds int identifiers for color resources, one public static final field per named color, so
 * other code can name a color resource by field instead of by raw number. The class is final, has
 * a private constructor and no instance state, so callers only read the fields statically and hand
 * them to a platform resource lookup such as Resources.getColor or ContextCompat.getColor to
 * obtain an actual color. Most fields are compile-time constants, but eight are blank finals
 * assigned in the static initializer at the end, so reading one of them is a real field read that
 * first runs class initialization. The identifier values rise in step with the sorted field names.
 */
package com.cyvaza.belriza.jya_message;

/**
 * Static-only holder: every member is a static field except the private constructor, and the class
 * is final, so it can be neither subclassed nor instantiated from outside. Each field value is a
 * resource identifier, not an ARGB color, so passing one straight to a method that expects a color
 * int would treat the identifier bits themselves as the color.
 */
public final class R$color {
  /**
   * Identifiers in this class share the upper 16 bits 0x7f06 and differ in the low 16 bits, which
   * act as an entry index: AliceBlue is entry 0x0000 and AntiqueWhite is entry 0x0001. Capitalized
   * names sort before lowercase ones in character order, which is why this block of capitalized
   * names comes first and holds the lowest entries.
   */
  public static final int AliceBlue = 0x7f060000;
  public static final int AntiqueWhite = 0x7f060001;
  public static final int Aqua = 0x7f060002;
  public static final int Aquamarine = 0x7f060003;
  public static final int Azure = 0x7f060004;
  public static final int Beige = 0x7f060005;
  public static final int Bisque = 0x7f060006;
  public static final int Black = 0x7f060007;
  public static final int BlanchedAlmond = 0x7f060008;
  public static final int Blue = 0x7f060009;
  public static final int BlueViolet = 0x7f06000a;
  public static final int Brown = 0x7f06000b;
  public static final int BurlyWood = 0x7f06000c;
  public static final int CadetBlue = 0x7f06000d;
  public static final int Chartreuse = 0x7f06000e;
  public static final int Chocolate = 0x7f06000f;
  public static final int Coral = 0x7f060010;
  public static final int CornflowerBlue = 0x7f060011;
  public static final int Cornsilk = 0x7f060012;
  public static final int Crimson = 0x7f060013;
  public static final int Cyan = 0x7f060014;
  public static final int DarkBlue = 0x7f060015;
  public static final int DarkCyan = 0x7f060016;
  public static final int DarkGoldenRod = 0x7f060017;
  public static final int DarkGray = 0x7f060018;
  public static final int DarkGreen = 0x7f060019;
  public static final int DarkKhaki = 0x7f06001a;
  public static final int DarkMagenta = 0x7f06001b;
  public static final int DarkOliveGreen = 0x7f06001c;
  public static final int DarkOrange = 0x7f06001d;
  public static final int DarkOrchid = 0x7f06001e;
  public static final int DarkRed = 0x7f06001f;
  public static final int DarkSalmon = 0x7f060020;
  public static final int DarkSeaGreen = 0x7f060021;
  public static final int DarkSlateBlue = 0x7f060022;
  public static final int DarkSlateGray = 0x7f060023;
  public static final int DarkTurquoise = 0x7f060024;
  public static final int DarkViolet = 0x7f060025;
  public static final int DeepPink = 0x7f060026;
  public static final int DeepSkyBlue = 0x7f060027;
  public static final int DimGray = 0x7f060028;
  public static final int DodgerBlue = 0x7f060029;
  public static final int FireBrick = 0x7f06002a;
  public static final int FloralWhite = 0x7f06002b;
  public static final int ForestGreen = 0x7f06002c;
  public static final int Fuchsia = 0x7f06002d;
  public static final int Gainsboro = 0x7f06002e;
  public static final int GhostWhite = 0x7f06002f;
  public static final int Gold = 0x7f060030;
  public static final int GoldenRod = 0x7f060031;
  public static final int Gray = 0x7f060032;
  public static final int Green = 0x7f060033;
  public static final int GreenYellow = 0x7f060034;
  public static final int HoneyDew = 0x7f060035;
  public static final int HotPink = 0x7f060036;
  public static final int IndianRed = 0x7f060037;
  public static final int Indigo = 0x7f060038;
  public static final int Ivory = 0x7f060039;
  public static final int Khaki = 0x7f06003a;
  public static final int Lavender = 0x7f06003b;
  public static final int LavenderBlush = 0x7f06003c;
  public static final int LawnGreen = 0x7f06003d;
  public static final int LemonChiffon = 0x7f06003e;
  public static final int LightBlue = 0x7f06003f;
  public static final int LightCoral = 0x7f060040;
  public static final int LightCyan = 0x7f060041;
  public static final int LightGoldenRodYellow = 0x7f060042;
  public static final int LightGray = 0x7f060043;
  public static final int LightGreen = 0x7f060044;
  public static final int LightPink = 0x7f060045;
  public static final int LightSalmon = 0x7f060046;
  public static final int LightSeaGreen = 0x7f060047;
  public static final int LightSkyBlue = 0x7f060048;
  public static final int LightSlateGray = 0x7f060049;
  public static final int LightSteelBlue = 0x7f06004a;
  public static final int LightYellow = 0x7f06004b;
  public static final int Lime = 0x7f06004c;
  public static final int LimeGreen = 0x7f06004d;
  public static final int Linen = 0x7f06004e;
  public static final int Magenta = 0x7f06004f;
  public static final int Maroon = 0x7f060050;
  public static final int MediumAquaMarine = 0x7f060051;
  public static final int MediumBlue = 0x7f060052;
  public static final int MediumOrchid = 0x7f060053;
  public static final int MediumPurple = 0x7f060054;
  public static final int MediumSeaGreen = 0x7f060055;
  public static final int MediumSlateBlue = 0x7f060056;
  public static final int MediumSpringGreen = 0x7f060057;
  public static final int MediumTurquoise = 0x7f060058;
  public static final int MediumVioletRed = 0x7f060059;
  public static final int MidnightBlue = 0x7f06005a;
  public static final int MintCream = 0x7f06005b;
  public static final int MistyRose = 0x7f06005c;
  public static final int Moccasin = 0x7f06005d;
  public static final int NavajoWhite = 0x7f06005e;
  public static final int Navy = 0x7f06005f;
  public static final int OldLace = 0x7f060060;
  public static final int Olive = 0x7f060061;
  public static final int OliveDrab = 0x7f060062;
  public static final int Orange = 0x7f060063;
  public static final int OrangeRed = 0x7f060064;
  public static final int Orchid = 0x7f060065;
  public static final int PaleGoldenRod = 0x7f060066;
  public static final int PaleGreen = 0x7f060067;
  public static final int PaleTurquoise = 0x7f060068;
  public static final int PaleVioletRed = 0x7f060069;
  public static final int PapayaWhip = 0x7f06006a;
  public static final int PeachPuff = 0x7f06006b;
  public static final int Peru = 0x7f06006c;
  public static final int Pink = 0x7f06006d;
  public static final int Plum = 0x7f06006e;
  public static final int PowderBlue = 0x7f06006f;
  public static final int Purple = 0x7f060070;
  public static final int RebeccaPurple = 0x7f060071;
  public static final int Red = 0x7f060072;
  public static final int RosyBrown = 0x7f060073;
  public static final int RoyalBlue = 0x7f060074;
  public static final int SaddleBrown = 0x7f060075;
  public static final int Salmon = 0x7f060076;
  public static final int SandyBrown = 0x7f060077;
  public static final int SeaGreen = 0x7f060078;
  public static final int SeaShell = 0x7f060079;
  public static final int Sienna = 0x7f06007a;
  public static final int Silver = 0x7f06007b;
  public static final int SkyBlue = 0x7f06007c;
  public static final int SlateBlue = 0x7f06007d;
  public static final int SlateGray = 0x7f06007e;
  public static final int Snow = 0x7f06007f;
  public static final int SpringGreen = 0x7f060080;
  public static final int SteelBlue = 0x7f060081;
  public static final int Tan = 0x7f060082;
  public static final int Teal = 0x7f060083;
  public static final int Thistle = 0x7f060084;
  public static final int Tomato = 0x7f060085;
  /**
   * Transparent here (0x7f060086) and the lowercase transparent further down (0x7f0601d7) are
   * distinct fields because Java names are case-sensitive; they hold different identifiers, so
   * swapping one for the other points at a different resource even though the names read alike.
   */
  public static final int Transparent = 0x7f060086;
  public static final int Turquoise = 0x7f060087;
  public static final int Violet = 0x7f060088;
  public static final int Wheat = 0x7f060089;
  public static final int White = 0x7f06008a;
  public static final int WhiteSmoke = 0x7f06008b;
  public static final int Yellow = 0x7f06008c;
  /**
   * YellowGreen ends the capitalized block at entry 0x008d, and the next field starts the
   * lowercase names at 0x008e, so the two blocks form one unbroken run of identifiers at this
   * boundary.
   */
  public static final int YellowGreen = 0x7f06008d;
  /**
   * Fields with a shared prefix such as abc_, mtrl_, mdtp_, tw__ or ucrop_ sit together only
   * because of alphabetical order; the prefix changes nothing in how the identifier is stored or
   * read.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06008e;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f06008f;
  public static final int abc_btn_colored_borderless_text_material = 0x7f060090;
  public static final int abc_btn_colored_text_material = 0x7f060091;
  public static final int abc_color_highlight_material = 0x7f060092;
  public static final int abc_hint_foreground_material_dark = 0x7f060093;
  public static final int abc_hint_foreground_material_light = 0x7f060094;
  public static final int abc_input_method_navigation_guard = 0x7f060095;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f060096;
  public static final int abc_primary_text_disable_only_material_light = 0x7f060097;
  public static final int abc_primary_text_material_dark = 0x7f060098;
  public static final int abc_primary_text_material_light = 0x7f060099;
  public static final int abc_search_url_text = 0x7f06009a;
  public static final int abc_search_url_text_normal = 0x7f06009b;
  public static final int abc_search_url_text_pressed = 0x7f06009c;
  public static final int abc_search_url_text_selected = 0x7f06009d;
  public static final int abc_secondary_text_material_dark = 0x7f06009e;
  public static final int abc_secondary_text_material_light = 0x7f06009f;
  public static final int abc_tint_btn_checkable = 0x7f0600a0;
  public static final int abc_tint_default = 0x7f0600a1;
  public static final int abc_tint_edittext = 0x7f0600a2;
  public static final int abc_tint_seek_thumb = 0x7f0600a3;
  public static final int abc_tint_spinner = 0x7f0600a4;
  public static final int abc_tint_switch_track = 0x7f0600a5;
  /**
   * abt_translucent takes entry 0x00a6 and accent_material_dark takes 0x00a8; the entry between
   * them, 0x00a7, belongs to the blank final accent declared next, whose value is supplied in the
   * static initializer rather than on this line.
   */
  public static final int abt_translucent = 0x7f0600a6;
  /**
   * Blank final: no initializer here, so the compiler requires exactly one assignment in the
   * static block below. Because it is not a compile-time constant it cannot serve as a case label
   * in a switch statement, and code elsewhere reads the field at run time instead of having the
   * number copied in.
   */
  public static final int accent;
  public static final int accent_material_dark = 0x7f0600a8;
  public static final int accent_material_light = 0x7f0600a9;
  public static final int background_floating_material_dark = 0x7f0600aa;
  public static final int background_floating_material_light = 0x7f0600ab;
  public static final int background_material_dark = 0x7f0600ac;
  public static final int background_material_light = 0x7f0600ad;
  /**
   * The identifiers jump here from 0x7f0600ad on background_material_light to 0x7f0600b1 on
   * blackColor, so neighbouring fields are not guaranteed to differ by one and no code should
   * compute an identifier by adding an offset to another field's value.
   */
  public static final int blackColor = 0x7f0600b1;
  public static final int bright_foreground_disabled_material_dark = 0x7f0600b2;
  public static final int bright_foreground_disabled_material_light = 0x7f0600b3;
  public static final int bright_foreground_inverse_material_dark = 0x7f0600b4;
  public static final int bright_foreground_inverse_material_light = 0x7f0600b5;
  public static final int bright_foreground_material_dark = 0x7f0600b6;
  public static final int bright_foreground_material_light = 0x7f0600b7;
  public static final int browser_actions_bg_grey = 0x7f0600b8;
  public static final int browser_actions_divider_color = 0x7f0600b9;
  public static final int browser_actions_text_color = 0x7f0600ba;
  public static final int browser_actions_title_color = 0x7f0600bb;
  public static final int button_material_dark = 0x7f0600bc;
  public static final int button_material_light = 0x7f0600bd;
  public static final int cardview_dark_background = 0x7f0600be;
  public static final int cardview_light_background = 0x7f0600bf;
  public static final int cardview_shadow_end_color = 0x7f0600c0;
  public static final int cardview_shadow_start_color = 0x7f0600c1;
  public static final int chat_kit_bg = 0x7f0600c2;
  public static final int chat_kit_divider = 0x7f0600c3;
  public static final int chat_kit_input_bar_bg = 0x7f0600c4;
  public static final int chat_kit_input_bar_icon_color = 0x7f0600c5;
  public static final int chat_kit_input_bar_text_color = 0x7f0600c6;
  public static final int chat_kit_input_bar_text_hint_color = 0x7f0600c7;
  /**
   * Another blank final; its value 0x7f0600c8 is set in the static initializer and falls between
   * chat_kit_input_bar_text_hint_color (0x00c7) and cjt_color_4ce4cc (0x00c9), keeping the sorted
   * order unbroken.
   */
  public static final int chat_kit_tools_bar_bg;
  /**
   * The hex-looking text in a name such as cjt_color_4ce4cc is only part of the identifier's
   * label; the field's int is the resource identifier 0x7f0600c9 and carries no color data itself.
   */
  public static final int cjt_color_4ce4cc = 0x7f0600c9;
  public static final int cjt_item_common = 0x7f0600ca;
  public static final int cjt_item_content = 0x7f0600cb;
  public static final int cjt_item_divider = 0x7f0600cc;
  public static final int cjt_item_pressed = 0x7f0600cd;
  public static final int cjt_item_title = 0x7f0600ce;
  public static final int cjt_text_first = 0x7f0600cf;
  public static final int cjt_text_second = 0x7f0600d0;
  public static final int cjt_text_third = 0x7f0600d1;
  /**
   * colorAccent keeps its value on the line, while colorBackground and colorPrimary right after it
   * are blank finals, so among these three only colorAccent can appear in a constant expression or
   * switch case.
   */
  public static final int colorAccent = 0x7f0600d2;
  /**
   * Assigned 0x7f0600d3 in the static initializer, one entry above colorAccent (0x00d2) and one
   * below colorPrimary (0x00d4), which is also set there.
   */
  public static final int colorBackground;
  public static final int colorPrimary;
  public static final int colorPrimaryDark = 0x7f0600d5;
  /**
   * The color_ fields step unevenly: color_2b is 0x00d6, color_66 is 0x00d8, color_80 is 0x00d9,
   * color_93 is 0x00db, color_99 is 0x00dc and color_f1 is 0x00e1. The numbers in the names do not
   * predict the identifiers.
   */
  public static final int color_2b = 0x7f0600d6;
  public static final int color_66 = 0x7f0600d8;
  public static final int color_80 = 0x7f0600d9;
  public static final int color_93 = 0x7f0600db;
  public static final int color_99 = 0x7f0600dc;
  public static final int color_f1 = 0x7f0600e1;
  /**
   * The com_facebook_ fields run consecutively from 0x00e2 to 0x00f5; each state variant, such as
   * the disabled, focused, pressed and selected button backgrounds, has its own identifier rather
   * than sharing one.
   */
  public static final int com_facebook_blue = 0x7f0600e2;
  public static final int com_facebook_button_background_color = 0x7f0600e3;
  public static final int com_facebook_button_background_color_disabled = 0x7f0600e4;
  public static final int com_facebook_button_background_color_focused = 0x7f0600e5;
  public static final int com_facebook_button_background_color_focused_disabled = 0x7f0600e6;
  public static final int com_facebook_button_background_color_pressed = 0x7f0600e7;
  public static final int com_facebook_button_background_color_selected = 0x7f0600e8;
  public static final int com_facebook_button_border_color_focused = 0x7f0600e9;
  public static final int com_facebook_button_login_background_color = 0x7f0600ea;
  public static final int com_facebook_button_login_silver_background_color = 0x7f0600eb;
  public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0600ec;
  public static final int com_facebook_button_send_background_color = 0x7f0600ed;
  public static final int com_facebook_button_send_background_color_pressed = 0x7f0600ee;
  public static final int com_facebook_button_text_color = 0x7f0600ef;
  public static final int com_facebook_device_auth_text = 0x7f0600f0;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f0600f1;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f0600f2;
  public static final int com_facebook_likeview_text_color = 0x7f0600f3;
  public static final int com_facebook_messenger_blue = 0x7f0600f4;
  public static final int com_facebook_send_button_text_color = 0x7f0600f5;
  public static final int com_smart_login_code = 0x7f0600f6;
  public static final int comment_click_bg_color = 0x7f0600f7;
  public static final int comment_nickname_click_bg_color = 0x7f0600f8;
  /**
   * The common_google_signin_btn_text_ entries come in dark and light sets that each have default,
   * disabled, focused and pressed variants, ordered alphabetically so each set's plain name comes
   * before its suffixed ones.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f0600f9;
  public static final int common_google_signin_btn_text_dark_default = 0x7f0600fa;
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600fb;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0600fc;
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600fd;
  public static final int common_google_signin_btn_text_light = 0x7f0600fe;
  public static final int common_google_signin_btn_text_light_default = 0x7f0600ff;
  public static final int common_google_signin_btn_text_light_disabled = 0x7f060100;
  public static final int common_google_signin_btn_text_light_focused = 0x7f060101;
  public static final int common_google_signin_btn_text_light_pressed = 0x7f060102;
  public static final int common_google_signin_btn_tint = 0x7f060103;
  public static final int cr_primary_text = 0x7f060104;
  public static final int cr_secondary_text = 0x7f060105;
  public static final int cr_secondary_text2 = 0x7f060106;
  /**
   * design_bottom_navigation_shadow_color is 0x7f060108, one past the 0x0106 of cr_secondary_text2
   * plus one more entry; as elsewhere the values rise but skip, here over 0x0107.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060108;
  public static final int design_default_color_primary = 0x7f060109;
  public static final int design_default_color_primary_dark = 0x7f06010a;
  public static final int design_error = 0x7f06010b;
  public static final int design_fab_shadow_end_color = 0x7f06010c;
  public static final int design_fab_shadow_mid_color = 0x7f06010d;
  public static final int design_fab_shadow_start_color = 0x7f06010e;
  public static final int design_fab_stroke_end_inner_color = 0x7f06010f;
  public static final int design_fab_stroke_end_outer_color = 0x7f060110;
  public static final int design_fab_stroke_top_inner_color = 0x7f060111;
  public static final int design_fab_stroke_top_outer_color = 0x7f060112;
  public static final int design_snackbar_background_color = 0x7f060113;
  public static final int design_tint_password_toggle = 0x7f060114;
  public static final int dialogplus_black_overlay = 0x7f060115;
  public static final int dim_foreground_disabled_material_dark = 0x7f060116;
  public static final int dim_foreground_disabled_material_light = 0x7f060117;
  public static final int dim_foreground_material_dark = 0x7f060118;
  public static final int dim_foreground_material_light = 0x7f060119;
  /**
   * Blank final set to 0x7f06011a in the static initializer, between dim_foreground_material_light
   * (0x0119) and error_color_material_dark (0x011b).
   */
  public static final int divider;
  public static final int error_color_material_dark = 0x7f06011b;
  public static final int error_color_material_light = 0x7f06011c;
  public static final int foreground_material_dark = 0x7f06011d;
  public static final int foreground_material_light = 0x7f06011e;
  public static final int highlighted_text_material_dark = 0x7f06011f;
  public static final int highlighted_text_material_light = 0x7f060120;
  /**
   * The jya_ fields run from 0x0121 onward in sorted order; uppercase hex text in names such as
   * jya_color_2B2B2B sorts before lowercase text, which places jya_color_ffffff after
   * jya_color_FF7272.
   */
  public static final int jya_background = 0x7f060121;
  public static final int jya_btn_pink_001_disable = 0x7f060122;
  public static final int jya_color_242424 = 0x7f060123;
  public static final int jya_color_2B2B2B = 0x7f060124;
  public static final int jya_color_303030 = 0x7f060125;
  public static final int jya_color_5C5C5C = 0x7f060126;
  public static final int jya_color_F6F6F6 = 0x7f060127;
  public static final int jya_color_FAFAFA = 0x7f060128;
  public static final int jya_color_FE5586 = 0x7f060129;
  public static final int jya_color_FE5598 = 0x7f06012a;
  public static final int jya_color_FE559C = 0x7f06012b;
  public static final int jya_color_FF3129 = 0x7f06012c;
  public static final int jya_color_FF7272 = 0x7f06012d;
  public static final int jya_color_ffffff = 0x7f06012e;
  /**
   * The identifiers skip from 0x7f06012e on jya_color_ffffff to 0x7f060132 on jya_heart_color, and
   * later from 0x0137 to 0x0139 between jya_pink_primary and jya_text_primary, so values inside
   * one prefix group are not contiguous either.
   */
  public static final int jya_heart_color = 0x7f060132;
  public static final int jya_match_card_empty_bkg = 0x7f060133;
  public static final int jya_match_card_empty_text_color = 0x7f060134;
  public static final int jya_match_card_image_bkg = 0x7f060135;
  public static final int jya_match_card_name_bkg = 0x7f060136;
  public static final int jya_pink_primary = 0x7f060137;
  public static final int jya_text_primary = 0x7f060139;
  public static final int jya_text_secondary = 0x7f06013a;
  public static final int jya_text_third = 0x7f06013b;
  public static final int load_more_progress_color = 0x7f06013c;
  /**
   * After load_more_progress_color at 0x013c the next value is 0x013f, so
   * mage_dialogplus_card_shadow is three entries higher, not one.
   */
  public static final int mage_dialogplus_card_shadow = 0x7f06013f;
  /**
   * The material_grey_ names sort as text, not as numbers, so material_grey_50 (0x0147) comes
   * after material_grey_300 (0x0146) and before material_grey_600 (0x0148).
   */
  public static final int material_blue_grey_800 = 0x7f060140;
  public static final int material_blue_grey_900 = 0x7f060141;
  public static final int material_blue_grey_950 = 0x7f060142;
  public static final int material_deep_teal_200 = 0x7f060143;
  public static final int material_deep_teal_500 = 0x7f060144;
  public static final int material_grey_100 = 0x7f060145;
  public static final int material_grey_300 = 0x7f060146;
  public static final int material_grey_50 = 0x7f060147;
  public static final int material_grey_600 = 0x7f060148;
  public static final int material_grey_800 = 0x7f060149;
  public static final int material_grey_850 = 0x7f06014a;
  public static final int material_grey_900 = 0x7f06014b;
  /**
   * The mdtp_ group pairs many base names with a _dark_theme or _dark counterpart; each member of
   * a pair has its own consecutive identifier, for example mdtp_circle_background at 0x0155 and
   * mdtp_circle_background_dark_theme at 0x0156.
   */
  public static final int mdtp_accent_color = 0x7f06014c;
  public static final int mdtp_accent_color_dark = 0x7f06014d;
  public static final int mdtp_accent_color_focused = 0x7f06014e;
  public static final int mdtp_ampm_text_color = 0x7f06014f;
  public static final int mdtp_background_color = 0x7f060150;
  public static final int mdtp_button_color = 0x7f060151;
  public static final int mdtp_button_selected = 0x7f060152;
  public static final int mdtp_calendar_header = 0x7f060153;
  public static final int mdtp_calendar_selected_date_text = 0x7f060154;
  public static final int mdtp_circle_background = 0x7f060155;
  public static final int mdtp_circle_background_dark_theme = 0x7f060156;
  public static final int mdtp_circle_color = 0x7f060157;
  public static final int mdtp_dark_gray = 0x7f060158;
  public static final int mdtp_date_picker_month_day = 0x7f060159;
  public static final int mdtp_date_picker_month_day_dark_theme = 0x7f06015a;
  public static final int mdtp_date_picker_selector = 0x7f06015b;
  public static final int mdtp_date_picker_text_disabled = 0x7f06015c;
  public static final int mdtp_date_picker_text_disabled_dark_theme = 0x7f06015d;
  public static final int mdtp_date_picker_text_highlighted = 0x7f06015e;
  public static final int mdtp_date_picker_text_highlighted_dark_theme = 0x7f06015f;
  public static final int mdtp_date_picker_text_normal = 0x7f060160;
  public static final int mdtp_date_picker_text_normal_dark_theme = 0x7f060161;
  public static final int mdtp_date_picker_view_animator = 0x7f060162;
  public static final int mdtp_date_picker_view_animator_dark_theme = 0x7f060163;
  public static final int mdtp_date_picker_year_selector = 0x7f060164;
  public static final int mdtp_done_disabled_dark = 0x7f060165;
  public static final int mdtp_done_text_color = 0x7f060166;
  public static final int mdtp_done_text_color_dark = 0x7f060167;
  public static final int mdtp_done_text_color_dark_disabled = 0x7f060168;
  public static final int mdtp_done_text_color_dark_normal = 0x7f060169;
  public static final int mdtp_done_text_color_disabled = 0x7f06016a;
  public static final int mdtp_done_text_color_normal = 0x7f06016b;
  public static final int mdtp_light_gray = 0x7f06016c;
  public static final int mdtp_line_background = 0x7f06016d;
  public static final int mdtp_line_dark = 0x7f06016e;
  public static final int mdtp_neutral_pressed = 0x7f06016f;
  public static final int mdtp_numbers_text_color = 0x7f060170;
  public static final int mdtp_red = 0x7f060171;
  public static final int mdtp_red_focused = 0x7f060172;
  public static final int mdtp_transparent_black = 0x7f060173;
  public static final int mdtp_white = 0x7f060174;
  public static final int mid_grey = 0x7f060175;
  /**
   * The mtrl_ fields fill 0x0176 through 0x018f without a gap; most of them name selector, ripple
   * or tint resources, but the field type is int in every case, so nothing here tells a caller
   * whether a lookup returns a single color or a state list.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060176;
  public static final int mtrl_bottom_nav_item_tint = 0x7f060177;
  public static final int mtrl_btn_bg_color_disabled = 0x7f060178;
  public static final int mtrl_btn_bg_color_selector = 0x7f060179;
  public static final int mtrl_btn_ripple_color = 0x7f06017a;
  public static final int mtrl_btn_stroke_color_selector = 0x7f06017b;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f06017c;
  public static final int mtrl_btn_text_color_disabled = 0x7f06017d;
  public static final int mtrl_btn_text_color_selector = 0x7f06017e;
  public static final int mtrl_btn_transparent_bg_color = 0x7f06017f;
  public static final int mtrl_chip_background_color = 0x7f060180;
  public static final int mtrl_chip_close_icon_tint = 0x7f060181;
  public static final int mtrl_chip_ripple_color = 0x7f060182;
  public static final int mtrl_chip_text_color = 0x7f060183;
  public static final int mtrl_fab_ripple_color = 0x7f060184;
  public static final int mtrl_scrim_color = 0x7f060185;
  public static final int mtrl_tabs_colored_ripple_color = 0x7f060186;
  public static final int mtrl_tabs_icon_color_selector = 0x7f060187;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060188;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060189;
  public static final int mtrl_tabs_ripple_color = 0x7f06018a;
  public static final int mtrl_text_btn_text_color_selector = 0x7f06018b;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06018c;
  public static final int mtrl_textinput_disabled_color = 0x7f06018d;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06018e;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06018f;
  /**
   * The notification_ fields end at 0x0192, and primary and primary_dark right after them take
   * 0x0193 and 0x0194 through the static initializer.
   */
  public static final int notification_action_color_filter = 0x7f060190;
  public static final int notification_icon_bg_color = 0x7f060191;
  public static final int notification_material_background_media_default_color = 0x7f060192;
  /**
   * Blank final; reading it is a field read at run time. Its value 0x7f060193 sits immediately
   * below primary_dark's 0x7f060194, both assigned in the static block.
   */
  public static final int primary;
  public static final int primary_dark;
  public static final int primary_dark_material_dark = 0x7f060195;
  public static final int primary_dark_material_light = 0x7f060196;
  /**
   * primary_light keeps an inline value (0x0197) even though it sits among names whose neighbours
   * primary and primary_dark are blank finals; whether a field is inline or static-block assigned
   * has to be checked per field.
   */
  public static final int primary_light = 0x7f060197;
  public static final int primary_material_dark = 0x7f060198;
  public static final int primary_material_light = 0x7f060199;
  public static final int primary_text = 0x7f06019a;
  public static final int primary_text_default_material_dark = 0x7f06019b;
  public static final int primary_text_default_material_light = 0x7f06019c;
  public static final int primary_text_disabled_material_dark = 0x7f06019d;
  public static final int primary_text_disabled_material_light = 0x7f06019e;
  public static final int refresh_background = 0x7f06019f;
  public static final int ripple_color = 0x7f0601a0;
  public static final int ripple_material_dark = 0x7f0601a1;
  public static final int ripple_material_light = 0x7f0601a2;
  public static final int secondary_text = 0x7f0601a3;
  public static final int secondary_text_default_material_dark = 0x7f0601a4;
  public static final int secondary_text_default_material_light = 0x7f0601a5;
  public static final int secondary_text_disabled_material_dark = 0x7f0601a6;
  public static final int secondary_text_disabled_material_light = 0x7f0601a7;
  /**
   * shadow_black_40 (0x01a8) and translucent_black_40 (0x01ba) are separate identifiers despite
   * the shared 40 in their names.
   */
  public static final int shadow_black_40 = 0x7f0601a8;
  public static final int statusBarColor = 0x7f0601a9;
  public static final int switch_thumb_disabled_material_dark = 0x7f0601aa;
  public static final int switch_thumb_disabled_material_light = 0x7f0601ab;
  public static final int switch_thumb_material_dark = 0x7f0601ac;
  public static final int switch_thumb_material_light = 0x7f0601ad;
  public static final int switch_thumb_normal_material_dark = 0x7f0601ae;
  public static final int switch_thumb_normal_material_light = 0x7f0601af;
  /**
   * The run jumps from 0x7f0601af on switch_thumb_normal_material_light to 0x7f0601b1 on
   * tooltip_background_dark, skipping one entry.
   */
  public static final int tooltip_background_dark = 0x7f0601b1;
  public static final int tooltip_background_light = 0x7f0601b2;
  /**
   * The translucent_black_ suffixes step by 5 from 05 to 80 and then jump to 90 and 95, while the
   * identifiers stay consecutive from 0x01b3 to 0x01c4: translucent_black_80 is 0x01c2 and
   * translucent_black_90 is 0x01c3. An identifier therefore cannot be worked out from the suffix
   * number.
   */
  public static final int translucent_black_05 = 0x7f0601b3;
  public static final int translucent_black_10 = 0x7f0601b4;
  public static final int translucent_black_15 = 0x7f0601b5;
  public static final int translucent_black_20 = 0x7f0601b6;
  public static final int translucent_black_25 = 0x7f0601b7;
  public static final int translucent_black_30 = 0x7f0601b8;
  public static final int translucent_black_35 = 0x7f0601b9;
  public static final int translucent_black_40 = 0x7f0601ba;
  public static final int translucent_black_45 = 0x7f0601bb;
  public static final int translucent_black_50 = 0x7f0601bc;
  public static final int translucent_black_55 = 0x7f0601bd;
  public static final int translucent_black_60 = 0x7f0601be;
  public static final int translucent_black_65 = 0x7f0601bf;
  public static final int translucent_black_70 = 0x7f0601c0;
  public static final int translucent_black_75 = 0x7f0601c1;
  public static final int translucent_black_80 = 0x7f0601c2;
  public static final int translucent_black_90 = 0x7f0601c3;
  public static final int translucent_black_95 = 0x7f0601c4;
  /**
   * Same suffix pattern as the black series, continuing the identifiers without a break:
   * translucent_white_05 is 0x01c5, one past translucent_black_95 at 0x01c4, and the series ends
   * at translucent_white_95 with 0x01d6.
   */
  public static final int translucent_white_05 = 0x7f0601c5;
  public static final int translucent_white_10 = 0x7f0601c6;
  public static final int translucent_white_15 = 0x7f0601c7;
  public static final int translucent_white_20 = 0x7f0601c8;
  public static final int translucent_white_25 = 0x7f0601c9;
  public static final int translucent_white_30 = 0x7f0601ca;
  public static final int translucent_white_35 = 0x7f0601cb;
  public static final int translucent_white_40 = 0x7f0601cc;
  public static final int translucent_white_45 = 0x7f0601cd;
  public static final int translucent_white_50 = 0x7f0601ce;
  public static final int translucent_white_55 = 0x7f0601cf;
  public static final int translucent_white_60 = 0x7f0601d0;
  public static final int translucent_white_65 = 0x7f0601d1;
  public static final int translucent_white_70 = 0x7f0601d2;
  public static final int translucent_white_75 = 0x7f0601d3;
  public static final int translucent_white_80 = 0x7f0601d4;
  public static final int translucent_white_90 = 0x7f0601d5;
  public static final int translucent_white_95 = 0x7f0601d6;
  /**
   * Lowercase transparent, 0x7f0601d7; see the capitalized Transparent earlier for the distinct
   * identifier under the same spelling.
   */
  public static final int transparent = 0x7f0601d7;
  /**
   * tw__ names use a double underscore; the underscore sorts after every uppercase letter and
   * before every lowercase one, yet these fields still follow transparent because the single
   * leading letter t is shared and w sorts after r.
   */
  public static final int tw__black_opacity_10 = 0x7f0601d8;
  public static final int tw__blue_default = 0x7f0601d9;
  public static final int tw__blue_pressed = 0x7f0601da;
  public static final int tw__cta_border_color = 0x7f0601db;
  public static final int tw__cta_text_color = 0x7f0601dc;
  public static final int tw__light_gray = 0x7f0601dd;
  public static final int tw__seekbar_thumb_inner_color = 0x7f0601de;
  public static final int tw__seekbar_thumb_outer_color = 0x7f0601df;
  public static final int tw__solid_white = 0x7f0601e0;
  public static final int tw__tweet_action_color = 0x7f0601e1;
  public static final int tw__tweet_action_dark_highlight_color = 0x7f0601e2;
  public static final int tw__tweet_action_light_highlight_color = 0x7f0601e3;
  public static final int tw__tweet_dark_container_bg_color = 0x7f0601e4;
  public static final int tw__tweet_dark_primary_text_color = 0x7f0601e5;
  public static final int tw__tweet_light_container_bg_color = 0x7f0601e6;
  public static final int tw__tweet_light_primary_text_color = 0x7f0601e7;
  /**
   * The ucrop_ fields run consecutively from 0x01e8 to 0x01f5; ucrop_scale_text_view_selector
   * comes last because scale sorts after color.
   */
  public static final int ucrop_color_crop_background = 0x7f0601e8;
  public static final int ucrop_color_default_crop_frame = 0x7f0601e9;
  public static final int ucrop_color_default_crop_grid = 0x7f0601ea;
  public static final int ucrop_color_default_dimmed = 0x7f0601eb;
  public static final int ucrop_color_default_logo = 0x7f0601ec;
  public static final int ucrop_color_progress_wheel_line = 0x7f0601ed;
  public static final int ucrop_color_statusbar = 0x7f0601ee;
  public static final int ucrop_color_toolbar = 0x7f0601ef;
  public static final int ucrop_color_toolbar_widget = 0x7f0601f0;
  public static final int ucrop_color_widget = 0x7f0601f1;
  public static final int ucrop_color_widget_active = 0x7f0601f2;
  public static final int ucrop_color_widget_background = 0x7f0601f3;
  public static final int ucrop_color_widget_text = 0x7f0601f4;
  public static final int ucrop_scale_text_view_selector = 0x7f0601f5;
  /**
   * whiteColor (0x01f6) is a separate identifier from White (0x008a) and from the white
   * translucent series.
   */
  public static final int whiteColor = 0x7f0601f6;
  /**
   * Blank final holding the highest identifier in the class, 0x7f0601f7, assigned in the static
   * initializer; it is the last field in sorted order.
   */
  public static final int wight_hint;

  static {
    // Runs once, at class initialization, before any of these eight fields can be read, giving
    // each blank final its single required assignment. Each value fills the gap its field leaves
    // in the sorted run, for example 0x7f0600a7 between 0x7f0600a6 and 0x7f0600a8. Removing any
    // assignment here stops the class compiling, since a blank static final must be definitely
    // assigned.
    accent = 0x7f0600a7;
    chat_kit_tools_bar_bg = 0x7f0600c8;
    colorBackground = 0x7f0600d3;
    colorPrimary = 0x7f0600d4;
    divider = 0x7f06011a;
    primary = 0x7f060193;
    primary_dark = 0x7f060194;
    wight_hint = 0x7f0601f7;
  }

  /**
   * Private and empty so no instance of this holder can be made from outside; the fields are meant
   * to be read only through the class name.
   */
  private R$color() {}
}
