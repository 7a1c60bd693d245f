/*
 * Maps color names to fixed int identifiers, one public constant per name, with no methods or
 * state beyond the constants themselves. The values rise strictly in declaration order, so no two
 * names share a value, and the names follow ASCII order: capitalized names come first, then
 * lowercase ones grouped by prefix. The values use Android's packed resource-ID form. For example,
 * AliceBlue's 2131099648 is 0x7F060000, so every constant shares the top two bytes 0x7F06 and
 * differs only in the low 16-bit entry index. Callers only read these fields and pass the numbers
 * wherever a color identifier is expected.
 */
package com.cyvaza.belriza.jya_features;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated and
 * serves only as a holder of static constants. Each field is a static final int initialized with a
 * literal, which makes it a compile-time constant that javac copies into every referencing class.
 * A changed value here therefore reaches a caller only after that caller is recompiled too.
 */
public final class R$color {
    /**
     * The capitalized names run from here through YellowGreen as one unbroken block of 142 values,
     * 2131099648 through 2131099789, each exactly one above the previous one. Because the names
     * are alphabetical and the values consecutive, a name's position in this block equals its
     * value minus 2131099648; for example, Aqua is 2131099650, which is index 2.
     */
    public static final int AliceBlue = 2131099648;
    public static final int AntiqueWhite = 2131099649;
    public static final int Aqua = 2131099650;
    public static final int Aquamarine = 2131099651;
    public static final int Azure = 2131099652;
    public static final int Beige = 2131099653;
    public static final int Bisque = 2131099654;
    public static final int Black = 2131099655;
    public static final int BlanchedAlmond = 2131099656;
    public static final int Blue = 2131099657;
    public static final int BlueViolet = 2131099658;
    public static final int Brown = 2131099659;
    public static final int BurlyWood = 2131099660;
    public static final int CadetBlue = 2131099661;
    public static final int Chartreuse = 2131099662;
    public static final int Chocolate = 2131099663;
    public static final int Coral = 2131099664;
    public static final int CornflowerBlue = 2131099665;
    public static final int Cornsilk = 2131099666;
    public static final int Crimson = 2131099667;
    public static final int Cyan = 2131099668;
    public static final int DarkBlue = 2131099669;
    public static final int DarkCyan = 2131099670;
    public static final int DarkGoldenRod = 2131099671;
    public static final int DarkGray = 2131099672;
    public static final int DarkGreen = 2131099673;
    public static final int DarkKhaki = 2131099674;
    public static final int DarkMagenta = 2131099675;
    public static final int DarkOliveGreen = 2131099676;
    public static final int DarkOrange = 2131099677;
    public static final int DarkOrchid = 2131099678;
    public static final int DarkRed = 2131099679;
    public static final int DarkSalmon = 2131099680;
    public static final int DarkSeaGreen = 2131099681;
    public static final int DarkSlateBlue = 2131099682;
    public static final int DarkSlateGray = 2131099683;
    public static final int DarkTurquoise = 2131099684;
    public static final int DarkViolet = 2131099685;
    public static final int DeepPink = 2131099686;
    public static final int DeepSkyBlue = 2131099687;
    public static final int DimGray = 2131099688;
    public static final int DodgerBlue = 2131099689;
    public static final int FireBrick = 2131099690;
    public static final int FloralWhite = 2131099691;
    public static final int ForestGreen = 2131099692;
    public static final int Fuchsia = 2131099693;
    public static final int Gainsboro = 2131099694;
    public static final int GhostWhite = 2131099695;
    public static final int Gold = 2131099696;
    public static final int GoldenRod = 2131099697;
    public static final int Gray = 2131099698;
    public static final int Green = 2131099699;
    public static final int GreenYellow = 2131099700;
    public static final int HoneyDew = 2131099701;
    public static final int HotPink = 2131099702;
    public static final int IndianRed = 2131099703;
    public static final int Indigo = 2131099704;
    public static final int Ivory = 2131099705;
    public static final int Khaki = 2131099706;
    public static final int Lavender = 2131099707;
    public static final int LavenderBlush = 2131099708;
    public static final int LawnGreen = 2131099709;
    public static final int LemonChiffon = 2131099710;
    public static final int LightBlue = 2131099711;
    public static final int LightCoral = 2131099712;
    public static final int LightCyan = 2131099713;
    public static final int LightGoldenRodYellow = 2131099714;
    public static final int LightGray = 2131099715;
    public static final int LightGreen = 2131099716;
    public static final int LightPink = 2131099717;
    public static final int LightSalmon = 2131099718;
    public static final int LightSeaGreen = 2131099719;
    public static final int LightSkyBlue = 2131099720;
    public static final int LightSlateGray = 2131099721;
    public static final int LightSteelBlue = 2131099722;
    public static final int LightYellow = 2131099723;
    public static final int Lime = 2131099724;
    public static final int LimeGreen = 2131099725;
    public static final int Linen = 2131099726;
    public static final int Magenta = 2131099727;
    public static final int Maroon = 2131099728;
    public static final int MediumAquaMarine = 2131099729;
    public static final int MediumBlue = 2131099730;
    public static final int MediumOrchid = 2131099731;
    public static final int MediumPurple = 2131099732;
    public static final int MediumSeaGreen = 2131099733;
    public static final int MediumSlateBlue = 2131099734;
    public static final int MediumSpringGreen = 2131099735;
    public static final int MediumTurquoise = 2131099736;
    public static final int MediumVioletRed = 2131099737;
    public static final int MidnightBlue = 2131099738;
    public static final int MintCream = 2131099739;
    public static final int MistyRose = 2131099740;
    public static final int Moccasin = 2131099741;
    public static final int NavajoWhite = 2131099742;
    public static final int Navy = 2131099743;
    public static final int OldLace = 2131099744;
    public static final int Olive = 2131099745;
    public static final int OliveDrab = 2131099746;
    public static final int Orange = 2131099747;
    public static final int OrangeRed = 2131099748;
    public static final int Orchid = 2131099749;
    public static final int PaleGoldenRod = 2131099750;
    public static final int PaleGreen = 2131099751;
    public static final int PaleTurquoise = 2131099752;
    public static final int PaleVioletRed = 2131099753;
    public static final int PapayaWhip = 2131099754;
    public static final int PeachPuff = 2131099755;
    public static final int Peru = 2131099756;
    public static final int Pink = 2131099757;
    public static final int Plum = 2131099758;
    public static final int PowderBlue = 2131099759;
    public static final int Purple = 2131099760;
    public static final int RebeccaPurple = 2131099761;
    public static final int Red = 2131099762;
    public static final int RosyBrown = 2131099763;
    public static final int RoyalBlue = 2131099764;
    public static final int SaddleBrown = 2131099765;
    public static final int Salmon = 2131099766;
    public static final int SandyBrown = 2131099767;
    public static final int SeaGreen = 2131099768;
    public static final int SeaShell = 2131099769;
    public static final int Sienna = 2131099770;
    public static final int Silver = 2131099771;
    public static final int SkyBlue = 2131099772;
    public static final int SlateBlue = 2131099773;
    public static final int SlateGray = 2131099774;
    public static final int Snow = 2131099775;
    public static final int SpringGreen = 2131099776;
    public static final int SteelBlue = 2131099777;
    public static final int Tan = 2131099778;
    public static final int Teal = 2131099779;
    public static final int Thistle = 2131099780;
    public static final int Tomato = 2131099781;
    /**
     * Transparent is a separate constant from the lowercase transparent further down, which is
     * 2131100119. Java names are case-sensitive, so choosing between the two spellings picks a
     * different identifier.
     */
    public static final int Transparent = 2131099782;
    public static final int Turquoise = 2131099783;
    public static final int Violet = 2131099784;
    public static final int Wheat = 2131099785;
    public static final int White = 2131099786;
    public static final int WhiteSmoke = 2131099787;
    public static final int Yellow = 2131099788;
    public static final int YellowGreen = 2131099789;
    /**
     * The lowercase names begin here, continuing straight after YellowGreen (2131099789) with
     * 2131099790. Uppercase letters sort before lowercase ones in ASCII, so the whole capitalized
     * block precedes every lowercase name.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099790;
    public static final int abc_background_cache_hint_selector_material_light = 2131099791;
    public static final int abc_btn_colored_borderless_text_material = 2131099792;
    public static final int abc_btn_colored_text_material = 2131099793;
    public static final int abc_color_highlight_material = 2131099794;
    public static final int abc_hint_foreground_material_dark = 2131099795;
    public static final int abc_hint_foreground_material_light = 2131099796;
    public static final int abc_input_method_navigation_guard = 2131099797;
    public static final int abc_primary_text_disable_only_material_dark = 2131099798;
    public static final int abc_primary_text_disable_only_material_light = 2131099799;
    public static final int abc_primary_text_material_dark = 2131099800;
    public static final int abc_primary_text_material_light = 2131099801;
    public static final int abc_search_url_text = 2131099802;
    public static final int abc_search_url_text_normal = 2131099803;
    public static final int abc_search_url_text_pressed = 2131099804;
    public static final int abc_search_url_text_selected = 2131099805;
    public static final int abc_secondary_text_material_dark = 2131099806;
    public static final int abc_secondary_text_material_light = 2131099807;
    public static final int abc_tint_btn_checkable = 2131099808;
    public static final int abc_tint_default = 2131099809;
    public static final int abc_tint_edittext = 2131099810;
    public static final int abc_tint_seek_thumb = 2131099811;
    public static final int abc_tint_spinner = 2131099812;
    public static final int abc_tint_switch_track = 2131099813;
    /**
     * abt_translucent follows the abc_ entries because the third character 't' sorts after 'c'.
     * Its value is still exactly one above abc_tint_switch_track, 2131099813 to 2131099814.
     */
    public static final int abt_translucent = 2131099814;
    public static final int accent = 2131099815;
    public static final int accent_material_dark = 2131099816;
    public static final int accent_material_light = 2131099817;
    public static final int background_floating_material_dark = 2131099818;
    public static final int background_floating_material_light = 2131099819;
    public static final int background_material_dark = 2131099820;
    public static final int background_material_light = 2131099821;
    /**
     * The values stop being contiguous here: background_material_light is 2131099821 and
     * blackColor is 2131099825, a step of four. The distance between two names therefore cannot be
     * read from their positions in this list, so look up the constant rather than adding an offset
     * to a neighbour.
     */
    public static final int blackColor = 2131099825;
    public static final int bright_foreground_disabled_material_dark = 2131099826;
    public static final int bright_foreground_disabled_material_light = 2131099827;
    public static final int bright_foreground_inverse_material_dark = 2131099828;
    public static final int bright_foreground_inverse_material_light = 2131099829;
    public static final int bright_foreground_material_dark = 2131099830;
    public static final int bright_foreground_material_light = 2131099831;
    /**
     * The browser_actions_ names form four consecutive values, 2131099832 through 2131099835, and
     * then the button_material_ pair continues the run without a gap.
     */
    public static final int browser_actions_bg_grey = 2131099832;
    public static final int browser_actions_divider_color = 2131099833;
    public static final int browser_actions_text_color = 2131099834;
    public static final int browser_actions_title_color = 2131099835;
    public static final int button_material_dark = 2131099836;
    public static final int button_material_light = 2131099837;
    public static final int cardview_dark_background = 2131099838;
    public static final int cardview_light_background = 2131099839;
    public static final int cardview_shadow_end_color = 2131099840;
    public static final int cardview_shadow_start_color = 2131099841;
    /**
     * The seven chat_kit_ values run consecutively from 2131099842 to 2131099848. Only the suffix
     * tells them apart, so picking a neighbouring name by mistake yields a valid but unrelated
     * identifier and no compile error.
     */
    public static final int chat_kit_bg = 2131099842;
    public static final int chat_kit_divider = 2131099843;
    public static final int chat_kit_input_bar_bg = 2131099844;
    public static final int chat_kit_input_bar_icon_color = 2131099845;
    public static final int chat_kit_input_bar_text_color = 2131099846;
    public static final int chat_kit_input_bar_text_hint_color = 2131099847;
    public static final int chat_kit_tools_bar_bg = 2131099848;
    /**
     * The cjt_ names are kept in ASCII order, so cjt_color_4ce4cc sorts ahead of the cjt_item_
     * entries because 'c' precedes 'i'. Their values still rise by one from 2131099849.
     */
    public static final int cjt_color_4ce4cc = 2131099849;
    public static final int cjt_item_common = 2131099850;
    public static final int cjt_item_content = 2131099851;
    public static final int cjt_item_divider = 2131099852;
    public static final int cjt_item_pressed = 2131099853;
    public static final int cjt_item_title = 2131099854;
    public static final int cjt_text_first = 2131099855;
    public static final int cjt_text_second = 2131099856;
    public static final int cjt_text_third = 2131099857;
    /**
     * colorAccent and the other camel-case color names sort before color_2b because 'A' (65) and
     * 'B' (66) in ASCII come before '_' (95). The value sequence follows that same order, with
     * colorPrimaryDark at 2131099861 and color_2b at 2131099862.
     */
    public static final int colorAccent = 2131099858;
    public static final int colorBackground = 2131099859;
    public static final int colorPrimary = 2131099860;
    public static final int colorPrimaryDark = 2131099861;
    /**
     * The color_ values skip in several places: 2131099862 to 2131099864, 2131099865 to
     * 2131099867, and 2131099868 to 2131099873. The numeric-looking suffixes therefore say nothing
     * about the values they are paired with.
     */
    public static final int color_2b = 2131099862;
    public static final int color_66 = 2131099864;
    public static final int color_80 = 2131099865;
    public static final int color_93 = 2131099867;
    public static final int color_99 = 2131099868;
    public static final int color_f1 = 2131099873;
    /**
     * The com_facebook_ prefix holds twenty consecutive values, 2131099874 through 2131099893,
     * each a distinct identifier, including the several pressed, focused and disabled variants of
     * the same button.
     */
    public static final int com_facebook_blue = 2131099874;
    public static final int com_facebook_button_background_color = 2131099875;
    public static final int com_facebook_button_background_color_disabled = 2131099876;
    public static final int com_facebook_button_background_color_focused = 2131099877;
    public static final int com_facebook_button_background_color_focused_disabled = 2131099878;
    public static final int com_facebook_button_background_color_pressed = 2131099879;
    public static final int com_facebook_button_background_color_selected = 2131099880;
    public static final int com_facebook_button_border_color_focused = 2131099881;
    public static final int com_facebook_button_login_background_color = 2131099882;
    public static final int com_facebook_button_login_silver_background_color = 2131099883;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131099884;
    public static final int com_facebook_button_send_background_color = 2131099885;
    public static final int com_facebook_button_send_background_color_pressed = 2131099886;
    public static final int com_facebook_button_text_color = 2131099887;
    public static final int com_facebook_device_auth_text = 2131099888;
    public static final int com_facebook_likeboxcountview_border_color = 2131099889;
    public static final int com_facebook_likeboxcountview_text_color = 2131099890;
    public static final int com_facebook_likeview_text_color = 2131099891;
    public static final int com_facebook_messenger_blue = 2131099892;
    public static final int com_facebook_send_button_text_color = 2131099893;
    /**
     * com_smart_login_code sorts after com_facebook_ because 's' follows 'f'. It takes the next
     * value, 2131099894, so the comment_ entries begin at 2131099895.
     */
    public static final int com_smart_login_code = 2131099894;
    public static final int comment_click_bg_color = 2131099895;
    public static final int comment_nickname_click_bg_color = 2131099896;
    /**
     * The eleven common_google_signin_btn_ names span 2131099897 to 2131099907. Dark and light
     * variants each have default, disabled, focused and pressed forms next to a base name, plus a
     * separate tint entry at the end.
     */
    public static final int common_google_signin_btn_text_dark = 2131099897;
    public static final int common_google_signin_btn_text_dark_default = 2131099898;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099899;
    public static final int common_google_signin_btn_text_dark_focused = 2131099900;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099901;
    public static final int common_google_signin_btn_text_light = 2131099902;
    public static final int common_google_signin_btn_text_light_default = 2131099903;
    public static final int common_google_signin_btn_text_light_disabled = 2131099904;
    public static final int common_google_signin_btn_text_light_focused = 2131099905;
    public static final int common_google_signin_btn_text_light_pressed = 2131099906;
    public static final int common_google_signin_btn_tint = 2131099907;
    /**
     * The three cr_ names are consecutive, 2131099908 to 2131099910, and then the sequence jumps
     * to 2131099912 at design_bottom_navigation_shadow_color.
     */
    public static final int cr_primary_text = 2131099908;
    public static final int cr_secondary_text = 2131099909;
    public static final int cr_secondary_text2 = 2131099910;
    public static final int design_bottom_navigation_shadow_color = 2131099912;
    /**
     * The design_ names run without a gap from 2131099912 to 2131099924, and the dialogplus_ and
     * dim_ names continue directly after them.
     */
    public static final int design_default_color_primary = 2131099913;
    public static final int design_default_color_primary_dark = 2131099914;
    public static final int design_error = 2131099915;
    public static final int design_fab_shadow_end_color = 2131099916;
    public static final int design_fab_shadow_mid_color = 2131099917;
    public static final int design_fab_shadow_start_color = 2131099918;
    public static final int design_fab_stroke_end_inner_color = 2131099919;
    public static final int design_fab_stroke_end_outer_color = 2131099920;
    public static final int design_fab_stroke_top_inner_color = 2131099921;
    public static final int design_fab_stroke_top_outer_color = 2131099922;
    public static final int design_snackbar_background_color = 2131099923;
    public static final int design_tint_password_toggle = 2131099924;
    public static final int dialogplus_black_overlay = 2131099925;
    public static final int dim_foreground_disabled_material_dark = 2131099926;
    public static final int dim_foreground_disabled_material_light = 2131099927;
    public static final int dim_foreground_material_dark = 2131099928;
    public static final int dim_foreground_material_light = 2131099929;
    public static final int divider = 2131099930;
    public static final int error_color_material_dark = 2131099931;
    public static final int error_color_material_light = 2131099932;
    public static final int foreground_material_dark = 2131099933;
    public static final int foreground_material_light = 2131099934;
    public static final int highlighted_text_material_dark = 2131099935;
    public static final int highlighted_text_material_light = 2131099936;
    /**
     * The jya_ prefix, which shares this class's package segment, covers values from 2131099937 up
     * to 2131099963 but is not contiguous.
     */
    public static final int jya_background = 2131099937;
    public static final int jya_btn_pink_001_disable = 2131099938;
    public static final int jya_color_242424 = 2131099939;
    public static final int jya_color_2B2B2B = 2131099940;
    public static final int jya_color_303030 = 2131099941;
    public static final int jya_color_5C5C5C = 2131099942;
    public static final int jya_color_F6F6F6 = 2131099943;
    public static final int jya_color_FAFAFA = 2131099944;
    public static final int jya_color_FE5586 = 2131099945;
    public static final int jya_color_FE5598 = 2131099946;
    public static final int jya_color_FE559C = 2131099947;
    public static final int jya_color_FF3129 = 2131099948;
    public static final int jya_color_FF7272 = 2131099949;
    /**
     * After jya_color_ffffff at 2131099950 the next value is jya_heart_color at 2131099954. Code
     * that walks this range by adding one would stop on values that are not declared here.
     */
    public static final int jya_color_ffffff = 2131099950;
    public static final int jya_heart_color = 2131099954;
    public static final int jya_match_card_empty_bkg = 2131099955;
    public static final int jya_match_card_empty_text_color = 2131099956;
    public static final int jya_match_card_image_bkg = 2131099957;
    public static final int jya_match_card_name_bkg = 2131099958;
    /**
     * jya_pink_primary is 2131099959 and jya_text_primary is 2131099961, another step of two
     * inside the same prefix.
     */
    public static final int jya_pink_primary = 2131099959;
    public static final int jya_text_primary = 2131099961;
    public static final int jya_text_secondary = 2131099962;
    public static final int jya_text_third = 2131099963;
    /**
     * load_more_progress_color is 2131099964, and the next constant, mage_dialogplus_card_shadow,
     * is 2131099967, a step of three.
     */
    public static final int load_more_progress_color = 2131099964;
    public static final int mage_dialogplus_card_shadow = 2131099967;
    /**
     * The material_ names sort by their text, not by the number they contain. material_grey_50
     * therefore falls between material_grey_300 and material_grey_600, because the character '5'
     * sorts after '3'.
     */
    public static final int material_blue_grey_800 = 2131099968;
    public static final int material_blue_grey_900 = 2131099969;
    public static final int material_blue_grey_950 = 2131099970;
    public static final int material_deep_teal_200 = 2131099971;
    public static final int material_deep_teal_500 = 2131099972;
    public static final int material_grey_100 = 2131099973;
    public static final int material_grey_300 = 2131099974;
    public static final int material_grey_50 = 2131099975;
    public static final int material_grey_600 = 2131099976;
    public static final int material_grey_800 = 2131099977;
    public static final int material_grey_850 = 2131099978;
    public static final int material_grey_900 = 2131099979;
    /**
     * The mdtp_ names form one run of forty-one consecutive values, 2131099980 through 2131100020.
     * Inside it, the _dark_theme variants sit directly after their base names because the longer
     * string sorts just after its prefix.
     */
    public static final int mdtp_accent_color = 2131099980;
    public static final int mdtp_accent_color_dark = 2131099981;
    public static final int mdtp_accent_color_focused = 2131099982;
    public static final int mdtp_ampm_text_color = 2131099983;
    public static final int mdtp_background_color = 2131099984;
    public static final int mdtp_button_color = 2131099985;
    public static final int mdtp_button_selected = 2131099986;
    public static final int mdtp_calendar_header = 2131099987;
    public static final int mdtp_calendar_selected_date_text = 2131099988;
    public static final int mdtp_circle_background = 2131099989;
    public static final int mdtp_circle_background_dark_theme = 2131099990;
    public static final int mdtp_circle_color = 2131099991;
    public static final int mdtp_dark_gray = 2131099992;
    public static final int mdtp_date_picker_month_day = 2131099993;
    public static final int mdtp_date_picker_month_day_dark_theme = 2131099994;
    public static final int mdtp_date_picker_selector = 2131099995;
    public static final int mdtp_date_picker_text_disabled = 2131099996;
    public static final int mdtp_date_picker_text_disabled_dark_theme = 2131099997;
    public static final int mdtp_date_picker_text_highlighted = 2131099998;
    public static final int mdtp_date_picker_text_highlighted_dark_theme = 2131099999;
    public static final int mdtp_date_picker_text_normal = 2131100000;
    public static final int mdtp_date_picker_text_normal_dark_theme = 2131100001;
    public static final int mdtp_date_picker_view_animator = 2131100002;
    public static final int mdtp_date_picker_view_animator_dark_theme = 2131100003;
    public static final int mdtp_date_picker_year_selector = 2131100004;
    public static final int mdtp_done_disabled_dark = 2131100005;
    public static final int mdtp_done_text_color = 2131100006;
    public static final int mdtp_done_text_color_dark = 2131100007;
    public static final int mdtp_done_text_color_dark_disabled = 2131100008;
    public static final int mdtp_done_text_color_dark_normal = 2131100009;
    public static final int mdtp_done_text_color_disabled = 2131100010;
    public static final int mdtp_done_text_color_normal = 2131100011;
    public static final int mdtp_light_gray = 2131100012;
    public static final int mdtp_line_background = 2131100013;
    public static final int mdtp_line_dark = 2131100014;
    public static final int mdtp_neutral_pressed = 2131100015;
    public static final int mdtp_numbers_text_color = 2131100016;
    public static final int mdtp_red = 2131100017;
    public static final int mdtp_red_focused = 2131100018;
    public static final int mdtp_transparent_black = 2131100019;
    public static final int mdtp_white = 2131100020;
    public static final int mid_grey = 2131100021;
    /**
     * The twenty-six mtrl_ values run from 2131100022 to 2131100047 without a gap. The selector,
     * ripple and tint names are ordered by full string, which is why mtrl_btn_ripple_color comes
     * before mtrl_btn_stroke_color_selector.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100022;
    public static final int mtrl_bottom_nav_item_tint = 2131100023;
    public static final int mtrl_btn_bg_color_disabled = 2131100024;
    public static final int mtrl_btn_bg_color_selector = 2131100025;
    public static final int mtrl_btn_ripple_color = 2131100026;
    public static final int mtrl_btn_stroke_color_selector = 2131100027;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100028;
    public static final int mtrl_btn_text_color_disabled = 2131100029;
    public static final int mtrl_btn_text_color_selector = 2131100030;
    public static final int mtrl_btn_transparent_bg_color = 2131100031;
    public static final int mtrl_chip_background_color = 2131100032;
    public static final int mtrl_chip_close_icon_tint = 2131100033;
    public static final int mtrl_chip_ripple_color = 2131100034;
    public static final int mtrl_chip_text_color = 2131100035;
    public static final int mtrl_fab_ripple_color = 2131100036;
    public static final int mtrl_scrim_color = 2131100037;
    public static final int mtrl_tabs_colored_ripple_color = 2131100038;
    public static final int mtrl_tabs_icon_color_selector = 2131100039;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100040;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100041;
    public static final int mtrl_tabs_ripple_color = 2131100042;
    public static final int mtrl_text_btn_text_color_selector = 2131100043;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100044;
    public static final int mtrl_textinput_disabled_color = 2131100045;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100046;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100047;
    public static final int notification_action_color_filter = 2131100048;
    public static final int notification_icon_bg_color = 2131100049;
    public static final int notification_material_background_media_default_color = 2131100050;
    /**
     * primary, primary_dark and the primary_*_material_* names interleave by ASCII order. For
     * example, primary_dark_material_dark at 2131100053 sits between primary_dark at 2131100052
     * and primary_light at 2131100055.
     */
    public static final int primary = 2131100051;
    public static final int primary_dark = 2131100052;
    public static final int primary_dark_material_dark = 2131100053;
    public static final int primary_dark_material_light = 2131100054;
    public static final int primary_light = 2131100055;
    public static final int primary_material_dark = 2131100056;
    public static final int primary_material_light = 2131100057;
    public static final int primary_text = 2131100058;
    public static final int primary_text_default_material_dark = 2131100059;
    public static final int primary_text_default_material_light = 2131100060;
    public static final int primary_text_disabled_material_dark = 2131100061;
    public static final int primary_text_disabled_material_light = 2131100062;
    public static final int refresh_background = 2131100063;
    public static final int ripple_color = 2131100064;
    public static final int ripple_material_dark = 2131100065;
    public static final int ripple_material_light = 2131100066;
    public static final int secondary_text = 2131100067;
    public static final int secondary_text_default_material_dark = 2131100068;
    public static final int secondary_text_default_material_light = 2131100069;
    public static final int secondary_text_disabled_material_dark = 2131100070;
    public static final int secondary_text_disabled_material_light = 2131100071;
    public static final int shadow_black_40 = 2131100072;
    public static final int statusBarColor = 2131100073;
    /**
     * The switch_thumb_ values end at 2131100079, and tooltip_background_dark follows at
     * 2131100081, skipping one value.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100074;
    public static final int switch_thumb_disabled_material_light = 2131100075;
    public static final int switch_thumb_material_dark = 2131100076;
    public static final int switch_thumb_material_light = 2131100077;
    public static final int switch_thumb_normal_material_dark = 2131100078;
    public static final int switch_thumb_normal_material_light = 2131100079;
    public static final int tooltip_background_dark = 2131100081;
    public static final int tooltip_background_light = 2131100082;
    /**
     * The translucent_black_ series holds eighteen consecutive values, 2131100083 through
     * 2131100100. The percentage in the name cannot be derived from the value:
     * translucent_black_80 is 2131100098 and translucent_black_90 is 2131100099, one apart, not
     * two.
     */
    public static final int translucent_black_05 = 2131100083;
    public static final int translucent_black_10 = 2131100084;
    public static final int translucent_black_15 = 2131100085;
    public static final int translucent_black_20 = 2131100086;
    public static final int translucent_black_25 = 2131100087;
    public static final int translucent_black_30 = 2131100088;
    public static final int translucent_black_35 = 2131100089;
    public static final int translucent_black_40 = 2131100090;
    public static final int translucent_black_45 = 2131100091;
    public static final int translucent_black_50 = 2131100092;
    public static final int translucent_black_55 = 2131100093;
    public static final int translucent_black_60 = 2131100094;
    public static final int translucent_black_65 = 2131100095;
    public static final int translucent_black_70 = 2131100096;
    public static final int translucent_black_75 = 2131100097;
    public static final int translucent_black_80 = 2131100098;
    public static final int translucent_black_90 = 2131100099;
    public static final int translucent_black_95 = 2131100100;
    /**
     * The translucent_white_ series has the same eighteen suffixes in the same order and continues
     * immediately at 2131100101. Each white value is therefore its black counterpart plus 18; for
     * example, translucent_white_50 is 2131100110 and translucent_black_50 is 2131100092.
     */
    public static final int translucent_white_05 = 2131100101;
    public static final int translucent_white_10 = 2131100102;
    public static final int translucent_white_15 = 2131100103;
    public static final int translucent_white_20 = 2131100104;
    public static final int translucent_white_25 = 2131100105;
    public static final int translucent_white_30 = 2131100106;
    public static final int translucent_white_35 = 2131100107;
    public static final int translucent_white_40 = 2131100108;
    public static final int translucent_white_45 = 2131100109;
    public static final int translucent_white_50 = 2131100110;
    public static final int translucent_white_55 = 2131100111;
    public static final int translucent_white_60 = 2131100112;
    public static final int translucent_white_65 = 2131100113;
    public static final int translucent_white_70 = 2131100114;
    public static final int translucent_white_75 = 2131100115;
    public static final int translucent_white_80 = 2131100116;
    public static final int translucent_white_90 = 2131100117;
    public static final int translucent_white_95 = 2131100118;
    /**
     * This lowercase transparent, 2131100119, is a different identifier from the capitalized
     * Transparent, 2131099782.
     */
    public static final int transparent = 2131100119;
    /**
     * The tw__ names use a double underscore and sort after transparent because 'w' follows 'r'.
     * Their sixteen values run from 2131100120 to 2131100135.
     */
    public static final int tw__black_opacity_10 = 2131100120;
    public static final int tw__blue_default = 2131100121;
    public static final int tw__blue_pressed = 2131100122;
    public static final int tw__cta_border_color = 2131100123;
    public static final int tw__cta_text_color = 2131100124;
    public static final int tw__light_gray = 2131100125;
    public static final int tw__seekbar_thumb_inner_color = 2131100126;
    public static final int tw__seekbar_thumb_outer_color = 2131100127;
    public static final int tw__solid_white = 2131100128;
    public static final int tw__tweet_action_color = 2131100129;
    public static final int tw__tweet_action_dark_highlight_color = 2131100130;
    public static final int tw__tweet_action_light_highlight_color = 2131100131;
    public static final int tw__tweet_dark_container_bg_color = 2131100132;
    public static final int tw__tweet_dark_primary_text_color = 2131100133;
    public static final int tw__tweet_light_container_bg_color = 2131100134;
    public static final int tw__tweet_light_primary_text_color = 2131100135;
    /**
     * The fourteen ucrop_ values run consecutively from 2131100136 to 2131100149.
     * ucrop_scale_text_view_selector ends the run because the string 'ucrop_s' sorts after
     * 'ucrop_c'.
     */
    public static final int ucrop_color_crop_background = 2131100136;
    public static final int ucrop_color_default_crop_frame = 2131100137;
    public static final int ucrop_color_default_crop_grid = 2131100138;
    public static final int ucrop_color_default_dimmed = 2131100139;
    public static final int ucrop_color_default_logo = 2131100140;
    public static final int ucrop_color_progress_wheel_line = 2131100141;
    public static final int ucrop_color_statusbar = 2131100142;
    public static final int ucrop_color_toolbar = 2131100143;
    public static final int ucrop_color_toolbar_widget = 2131100144;
    public static final int ucrop_color_widget = 2131100145;
    public static final int ucrop_color_widget_active = 2131100146;
    public static final int ucrop_color_widget_background = 2131100147;
    public static final int ucrop_color_widget_text = 2131100148;
    public static final int ucrop_scale_text_view_selector = 2131100149;
    /**
     * whiteColor and wight_hint close the list after the ucrop_ names, since 'w' is the last
     * leading letter used here. whiteColor precedes wight_hint because 't' sorts before 'g' is
     * false, so the order comes from the third letter, where 'i' matches and 't' versus 'g'
     * decides: wight_hint at 2131100151 is still above whiteColor at 2131100150.
     */
    public static final int whiteColor = 2131100150;
    /**
     * wight_hint has the largest value in the class, 2131100151, so the entry index spans 0x0000
     * to 0x01F7 across the 344 declared names, with gaps along the way.
     */
    public static final int wight_hint = 2131100151;

    /**
     * The empty private constructor prevents instances. Together with the final modifier, this
     * means all access goes through the static fields, as in R$color.White.
     */
    private R$color() {
    }
}
