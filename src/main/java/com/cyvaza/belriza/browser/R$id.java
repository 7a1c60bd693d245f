/*
 * Maps identifier names to fixed int resource ids, so Java code can refer to view ids and tag keys
 * declared in resources without looking them up by string. Every member is a public static final
 * int initialised with a literal, which makes each one a compile-time constant that javac copies
 * into every class that reads it. The class holds no mutable or shared state. Values rise in
 * declaration order, and that order follows the ASCII order of the names, so capitals sort before
 * lowercase letters. All values lie between 2131296257 and 2131297573, that is 0x7F090001 to
 * 0x7F090525, so they differ only in their low half.
 */
package com.cyvaza.belriza.browser;

/**
 * Because the class is final and its only constructor is private, it can be neither subclassed nor
 * instantiated, and it is used only through its static fields. Each field is a constant
 * expression, so it can serve directly as a switch case label. Because javac inlines these values,
 * a class compiled against one set of values keeps those numbers until it is itself recompiled.
 */
public final class R$id {
    /**
     * Android resource ids pack three parts as 0xPPTTEEEE: package, type and entry. Tracing this
     * first value: 2131296257 minus 0x7F000000 (2130706432) leaves 589825, which is 0x90001,
     * giving package 0x7F, type 0x09 and entry 0x0001. Every later constant in the class splits
     * the same way with the same top two bytes, so only the entry part changes. The package byte
     * keeps every value positive and far from both 0 and View.NO_ID (-1).
     */
    public static final int BLOCK = 2131296257;
    public static final int BOTH = 2131296258;
    public static final int BOTTOM = 2131296259;
    /**
     * The values are not contiguous: BOTTOM is 2131296259 and CropOverlayView is 2131296261, with
     * nothing declared for 2131296260. So no id may be derived from a neighbour by adding an
     * offset; each must be referenced by its own name.
     */
    public static final int CropOverlayView = 2131296261;
    public static final int CropProgressBar = 2131296262;
    public static final int FixedBehind = 2131296264;
    public static final int FixedFront = 2131296265;
    public static final int ImageView_image = 2131296266;
    /**
     * Upper-case LEFT, RIGHT, TOP, BOTTOM, NONE and NORMAL are constants separate from the
     * lowercase left, right, top, bottom, none and normal declared further down. Java names are
     * case-sensitive and the values differ: LEFT is 2131296267 while left is 2131296976. Swapping
     * one spelling for the other therefore targets a different resource without any compile error.
     */
    public static final int LEFT = 2131296267;
    public static final int MatchLayout = 2131296269;
    public static final int NONE = 2131296270;
    public static final int NORMAL = 2131296271;
    public static final int RIGHT = 2131296272;
    public static final int SELECT = 2131296273;
    /**
     * Scale (2131296276) and the lowercase scale (2131297195) are likewise two distinct ids. The
     * capitalised names sort before every lowercase name, which is why this block sits at the top
     * of the class.
     */
    public static final int Scale = 2131296276;
    public static final int TOP = 2131296277;
    public static final int TRIANGLE = 2131296278;
    public static final int Translate = 2131296279;
    /**
     * This single constant holds 2131296280; four entry numbers separate it from
     * abt_bottom_tab_item below.
     */
    public static final int a = 2131296280;
    /**
     * The abt_ block runs without gaps from 2131296284 to 2131296315, 32 constants for 32 values.
     * That run exists only because no other name sorts between them, so callers should still treat
     * each id as independent.
     */
    public static final int abt_bottom_tab_item = 2131296284;
    public static final int abt_bottom_tab_item_icon = 2131296285;
    public static final int abt_bottom_tab_text = 2131296286;
    public static final int abt_bottom_tag_navigation_divider = 2131296287;
    public static final int abt_bottom_tag_navigation_fragment_container = 2131296288;
    public static final int abt_bottom_tag_navigation_tab_container = 2131296289;
    public static final int abt_comment_parent = 2131296290;
    public static final int abt_coordinator_recycler_view = 2131296291;
    public static final int abt_double_btn_dialog_bt1 = 2131296292;
    public static final int abt_double_btn_dialog_bt2 = 2131296293;
    public static final int abt_double_btn_dialog_content = 2131296294;
    public static final int abt_double_btn_dialog_hint = 2131296295;
    public static final int abt_double_btn_dialog_title = 2131296296;
    public static final int abt_double_btn_dialog_view = 2131296297;
    public static final int abt_page_container = 2131296298;
    public static final int abt_page_fixed_footer = 2131296299;
    public static final int abt_page_fixed_header = 2131296300;
    public static final int abt_page_parent = 2131296301;
    public static final int abt_page_recycler_view = 2131296302;
    public static final int abt_page_refresh = 2131296303;
    public static final int abt_page_refresh_fixed_header = 2131296304;
    public static final int abt_page_spring = 2131296305;
    public static final int abt_page_status = 2131296306;
    public static final int abt_page_status_parent = 2131296307;
    public static final int abt_page_title = 2131296308;
    public static final int abt_pager_container = 2131296309;
    public static final int abt_pager_footer = 2131296310;
    public static final int abt_pager_header = 2131296311;
    public static final int abt_refresh_main_container = 2131296312;
    public static final int abt_spring_container = 2131296313;
    public static final int abt_spring_main_container = 2131296314;
    public static final int abt_view_pager = 2131296315;
    /**
     * accessibility_action_clickable_span (2131296316) sits directly before the numbered
     * custom-action block and is not part of its numbering.
     */
    public static final int accessibility_action_clickable_span = 2131296316;
    /**
     * The 32 accessibility_custom_action_ constants, indices 0 to 31, are ordered as strings, not
     * numbers, so _10 through _19 follow _1 and come before _2. The id for index n is therefore
     * not the id of _0 plus n: _1 is 2131296318, _10 is 2131296319 and _2 is 2131296329. Code that
     * maps an action index to an id needs an explicit table of these constants, not arithmetic.
     */
    public static final int accessibility_custom_action_0 = 2131296317;
    public static final int accessibility_custom_action_1 = 2131296318;
    public static final int accessibility_custom_action_10 = 2131296319;
    public static final int accessibility_custom_action_11 = 2131296320;
    public static final int accessibility_custom_action_12 = 2131296321;
    public static final int accessibility_custom_action_13 = 2131296322;
    public static final int accessibility_custom_action_14 = 2131296323;
    public static final int accessibility_custom_action_15 = 2131296324;
    public static final int accessibility_custom_action_16 = 2131296325;
    public static final int accessibility_custom_action_17 = 2131296326;
    public static final int accessibility_custom_action_18 = 2131296327;
    public static final int accessibility_custom_action_19 = 2131296328;
    public static final int accessibility_custom_action_2 = 2131296329;
    public static final int accessibility_custom_action_20 = 2131296330;
    public static final int accessibility_custom_action_21 = 2131296331;
    public static final int accessibility_custom_action_22 = 2131296332;
    public static final int accessibility_custom_action_23 = 2131296333;
    public static final int accessibility_custom_action_24 = 2131296334;
    public static final int accessibility_custom_action_25 = 2131296335;
    public static final int accessibility_custom_action_26 = 2131296336;
    public static final int accessibility_custom_action_27 = 2131296337;
    public static final int accessibility_custom_action_28 = 2131296338;
    public static final int accessibility_custom_action_29 = 2131296339;
    public static final int accessibility_custom_action_3 = 2131296340;
    public static final int accessibility_custom_action_30 = 2131296341;
    public static final int accessibility_custom_action_31 = 2131296342;
    public static final int accessibility_custom_action_4 = 2131296343;
    public static final int accessibility_custom_action_5 = 2131296344;
    public static final int accessibility_custom_action_6 = 2131296345;
    public static final int accessibility_custom_action_7 = 2131296346;
    public static final int accessibility_custom_action_8 = 2131296347;
    public static final int accessibility_custom_action_9 = 2131296348;
    /**
     * action0 (2131296350) sorts before action_bar (2131296352) because the digit '0' precedes '_'
     * in ASCII. The skipped value 2131296351 shows again that neighbouring names need not hold
     * neighbouring ids.
     */
    public static final int action0 = 2131296350;
    public static final int action_bar = 2131296352;
    public static final int action_bar_activity_content = 2131296353;
    public static final int action_bar_container = 2131296354;
    public static final int action_bar_root = 2131296355;
    public static final int action_bar_spinner = 2131296356;
    public static final int action_bar_subtitle = 2131296357;
    public static final int action_bar_title = 2131296358;
    public static final int action_container = 2131296361;
    public static final int action_context_bar = 2131296362;
    public static final int action_divider = 2131296364;
    public static final int action_done = 2131296365;
    public static final int action_image = 2131296367;
    public static final int action_menu_divider = 2131296368;
    public static final int action_menu_presenter = 2131296369;
    public static final int action_mode_bar = 2131296370;
    public static final int action_mode_bar_stub = 2131296371;
    public static final int action_mode_close_button = 2131296372;
    public static final int action_text = 2131296376;
    public static final int actions = 2131296377;
    public static final int activity_chooser_view_content = 2131296378;
    /**
     * ad_gif, ad_img and ad_text take the consecutive values 2131296382 to 2131296384. The add_
     * names that follow continue the run only because the sort places them next.
     */
    public static final int ad_gif = 2131296382;
    public static final int ad_img = 2131296383;
    public static final int ad_text = 2131296384;
    public static final int add = 2131296385;
    public static final int add_expression = 2131296386;
    public static final int add_expression_ll = 2131296387;
    public static final int adjust_height = 2131296388;
    public static final int adjust_width = 2131296389;
    public static final int ae_gif_expression = 2131296390;
    public static final int ae_image_expression = 2131296391;
    public static final int ae_input_expression = 2131296392;
    public static final int album_cover = 2131296393;
    public static final int album_item = 2131296394;
    public static final int album_name = 2131296395;
    public static final int alertTitle = 2131296396;
    public static final int alignBounds = 2131296397;
    public static final int alignMargins = 2131296398;
    /**
     * all (2131296399) and always (2131296404) are four entry numbers apart even though no name
     * between them is declared here. Code must not infer anything from the distance between two
     * values.
     */
    public static final int all = 2131296399;
    public static final int always = 2131296404;
    public static final int appbar_layout = 2131296405;
    public static final int async = 2131296406;
    public static final int attachment_container = 2131296407;
    public static final int audio_record_bar = 2131296408;
    public static final int audition_panel = 2131296409;
    public static final int auto = 2131296410;
    public static final int automatic = 2131296411;
    public static final int back = 2131296413;
    public static final int back_tiny = 2131296414;
    /**
     * banner_btn_left1, left2, right1 and right2 hold 2131296416 to 2131296419 in that order.
     * banner_text_left1 then jumps to 2131296423, so the text ids cannot be computed from the
     * button ids by a fixed offset.
     */
    public static final int banner_btn_left1 = 2131296416;
    public static final int banner_btn_left2 = 2131296417;
    public static final int banner_btn_right1 = 2131296418;
    public static final int banner_btn_right2 = 2131296419;
    public static final int banner_image_title_area = 2131296420;
    public static final int banner_text_left1 = 2131296423;
    public static final int banner_text_right1 = 2131296424;
    public static final int banner_text_title_area = 2131296425;
    public static final int banner_title = 2131296426;
    public static final int banner_title_right_arrow = 2131296428;
    public static final int baseline = 2131296430;
    public static final int beginning = 2131296439;
    public static final int blocking = 2131296446;
    public static final int bottom = 2131296447;
    public static final int bottom_progress = 2131296450;
    public static final int bottom_seek_progress = 2131296452;
    public static final int bottom_separator = 2131296453;
    public static final int bottom_to_top = 2131296454;
    public static final int box_count = 2131296455;
    public static final int brightness_progressbar = 2131296456;
    public static final int browser_actions_header_text = 2131296457;
    public static final int browser_actions_menu_item_icon = 2131296458;
    public static final int browser_actions_menu_item_text = 2131296459;
    public static final int browser_actions_menu_items = 2131296460;
    public static final int browser_actions_menu_view = 2131296461;
    /**
     * The btn_ ids range from 2131296462 to 2131296481 with several gaps, for example btn_close at
     * ...467 after btn_cancel at ...465. Each button lookup must name its constant explicitly.
     */
    public static final int btn_audition = 2131296462;
    public static final int btn_back = 2131296463;
    public static final int btn_bottom = 2131296464;
    public static final int btn_cancel = 2131296465;
    public static final int btn_close = 2131296467;
    public static final int btn_done = 2131296468;
    public static final int btn_function = 2131296470;
    public static final int btn_left = 2131296473;
    public static final int btn_record = 2131296478;
    public static final int btn_right = 2131296479;
    public static final int btn_setting = 2131296481;
    public static final int button = 2131296484;
    public static final int buttonPanel = 2131296485;
    public static final int call_to_action_view = 2131296486;
    public static final int cancel_action = 2131296487;
    public static final int cancel_button = 2131296488;
    public static final int center = 2131296490;
    public static final int centerCrop = 2131296491;
    public static final int centerInside = 2131296492;
    public static final int center_horizontal = 2131296495;
    public static final int center_vertical = 2131296497;
    /**
     * chat_message_list, chat_message_list_root and chat_msg_list are three different ids
     * (2131296500 to 2131296502). Similar spellings do not make them interchangeable in a view
     * lookup.
     */
    public static final int chat_background = 2131296499;
    public static final int chat_message_list = 2131296500;
    public static final int chat_message_list_root = 2131296501;
    public static final int chat_msg_list = 2131296502;
    public static final int check_icon = 2131296503;
    public static final int check_view = 2131296504;
    public static final int checkbox = 2131296505;
    public static final int checked = 2131296506;
    public static final int chronometer = 2131296507;
    public static final int circle_image = 2131296518;
    public static final int circle_layout = 2131296519;
    public static final int clamp = 2131296532;
    public static final int clip_horizontal = 2131296533;
    public static final int clip_vertical = 2131296534;
    public static final int collapseActionView = 2131296535;
    public static final int collapsing_fixed_header_container = 2131296536;
    public static final int collapsing_layout = 2131296537;
    public static final int collapsing_view_container = 2131296539;
    public static final int color = 2131296540;
    public static final int column = 2131296541;
    public static final int column_reverse = 2131296542;
    /**
     * This prefixed block holds ten consecutive values, 2131296543 to 2131296552. Its position
     * depends only on the ASCII sort of the name prefix.
     */
    public static final int com_facebook_body_frame = 2131296543;
    public static final int com_facebook_button_xout = 2131296544;
    public static final int com_facebook_device_auth_instructions = 2131296545;
    public static final int com_facebook_fragment_container = 2131296546;
    public static final int com_facebook_login_fragment_progress_bar = 2131296547;
    public static final int com_facebook_smart_instructions_0 = 2131296548;
    public static final int com_facebook_smart_instructions_or = 2131296549;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296550;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296551;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296552;
    public static final int confirmation_code = 2131296553;
    public static final int container = 2131296554;
    public static final int content = 2131296555;
    public static final int contentPanel = 2131296556;
    public static final int content_container = 2131296557;
    public static final int coordinator = 2131296558;
    public static final int coordinator_main = 2131296559;
    /**
     * cropImageView (2131296560) and the crop_image_menu_ ids that follow (2131296561 to
     * 2131296566) are separate constants. The camel-case name sorts first here because 'I'
     * precedes '_' in ASCII.
     */
    public static final int cropImageView = 2131296560;
    public static final int crop_image_menu_crop = 2131296561;
    public static final int crop_image_menu_flip = 2131296562;
    public static final int crop_image_menu_flip_horizontally = 2131296563;
    public static final int crop_image_menu_flip_vertically = 2131296564;
    public static final int crop_image_menu_rotate_left = 2131296565;
    public static final int crop_image_menu_rotate_right = 2131296566;
    public static final int current = 2131296574;
    public static final int custom = 2131296575;
    public static final int customPanel = 2131296576;
    public static final int custom_navigation_banner = 2131296577;
    public static final int dark = 2131296579;
    public static final int decor_content_parent = 2131296582;
    public static final int default_activity_button = 2131296583;
    public static final int design_bottom_sheet = 2131296585;
    public static final int design_menu_item_action_area = 2131296586;
    public static final int design_menu_item_action_area_stub = 2131296587;
    public static final int design_menu_item_text = 2131296588;
    public static final int design_navigation_view = 2131296589;
    /**
     * The dialogplus_ block is contiguous from 2131296591 to 2131296597 and comes right after
     * dialog_button at 2131296590.
     */
    public static final int dialog_button = 2131296590;
    public static final int dialogplus_background = 2131296591;
    public static final int dialogplus_content_container = 2131296592;
    public static final int dialogplus_footer_container = 2131296593;
    public static final int dialogplus_header_container = 2131296594;
    public static final int dialogplus_list = 2131296595;
    public static final int dialogplus_outmost_container = 2131296596;
    public static final int dialogplus_view_container = 2131296597;
    public static final int disableHome = 2131296600;
    public static final int display_always = 2131296601;
    public static final int div_title = 2131296602;
    public static final int div_top = 2131296603;
    public static final int drop = 2131296604;
    public static final int duration_image_tip = 2131296605;
    public static final int duration_progressbar = 2131296606;
    /**
     * dynamic_status_layout (2131296613) follows duration_progressbar (2131296606) after a gap of
     * seven entry numbers. This is another place where adjacent names do not carry adjacent
     * values.
     */
    public static final int dynamic_status_layout = 2131296613;
    public static final int edit_query = 2131296616;
    public static final int end = 2131296627;
    public static final int end_padder = 2131296628;
    public static final int enterAlways = 2131296629;
    public static final int enterAlwaysCollapsed = 2131296630;
    public static final int entry_mask = 2131296631;
    public static final int entry_mask_remaining_time = 2131296632;
    public static final int exitUntilCollapsed = 2131296647;
    public static final int expand_activities_button = 2131296648;
    public static final int expanded_menu = 2131296649;
    /**
     * The expression_ block runs from 2131296650 to 2131296659 without gaps. expression_pager and
     * expression_pager_indicator are distinct ids one apart.
     */
    public static final int expression_add_classify = 2131296650;
    public static final int expression_bar = 2131296651;
    public static final int expression_classify = 2131296652;
    public static final int expression_classify_item = 2131296653;
    public static final int expression_classify_ll = 2131296654;
    public static final int expression_divider = 2131296655;
    public static final int expression_grid = 2131296656;
    public static final int expression_indicator = 2131296657;
    public static final int expression_pager = 2131296658;
    public static final int expression_pager_indicator = 2131296659;
    public static final int fill = 2131296663;
    public static final int fill_horizontal = 2131296664;
    public static final int fill_vertical = 2131296665;
    public static final int filled = 2131296666;
    public static final int fitCenter = 2131296667;
    public static final int fixed = 2131296668;
    public static final int flex_end = 2131296670;
    public static final int flex_start = 2131296671;
    public static final int forever = 2131296677;
    public static final int fullscreen = 2131296682;
    public static final int galleries = 2131296683;
    public static final int ghost_view = 2131296684;
    public static final int gif_expression = 2131296685;
    /**
     * glide_custom_view_target_tag holds 2131296686. When any constant of this class is passed as
     * the key to View.setTag(int, Object), the platform accepts it because it is an application
     * resource id. A made-up int in its place would be rejected with an IllegalArgumentException.
     */
    public static final int glide_custom_view_target_tag = 2131296686;
    public static final int gone = 2131296687;
    public static final int grid_layout = 2131296688;
    public static final int group_divider = 2131296689;
    public static final int heart_off = 2131296692;
    public static final int heart_on = 2131296693;
    public static final int height = 2131296694;
    /**
     * holder_Iv (2131296700) comes before holder_arrow (2131296701) because the capital 'I'
     * precedes lowercase 'a' in ASCII. Any check that assumes case-insensitive ordering of these
     * names would misplace it.
     */
    public static final int holder_Iv = 2131296700;
    public static final int holder_arrow = 2131296701;
    public static final int holder_audience_tv = 2131296702;
    public static final int holder_audio_area = 2131296703;
    public static final int holder_audio_len = 2131296704;
    public static final int holder_audio_mark = 2131296705;
    public static final int holder_audio_play_icon = 2131296706;
    public static final int holder_audio_played_mark = 2131296707;
    /**
     * holder_avatar, holder_avatar_area and holder_avatar_area_center_image occupy 2131296708 to
     * 2131296710. A shorter name sorts before its own extensions.
     */
    public static final int holder_avatar = 2131296708;
    public static final int holder_avatar_area = 2131296709;
    public static final int holder_avatar_area_center_image = 2131296710;
    public static final int holder_bottom = 2131296711;
    public static final int holder_bottom_content = 2131296712;
    public static final int holder_bottom_top = 2131296713;
    public static final int holder_btn = 2131296714;
    public static final int holder_center_first = 2131296715;
    public static final int holder_center_second = 2131296716;
    public static final int holder_center_third = 2131296717;
    public static final int holder_center_tv = 2131296718;
    public static final int holder_checkbox = 2131296719;
    public static final int holder_content = 2131296720;
    public static final int holder_divider = 2131296722;
    public static final int holder_extra_info = 2131296723;
    public static final int holder_failed_icon = 2131296724;
    public static final int holder_first_tv = 2131296728;
    public static final int holder_head_iv = 2131296729;
    public static final int holder_icon = 2131296730;
    public static final int holder_idiograph_tv = 2131296731;
    public static final int holder_image_content = 2131296732;
    public static final int holder_image_content_area = 2131296733;
    public static final int holder_label = 2131296734;
    public static final int holder_left_tv = 2131296735;
    public static final int holder_live_status_tv = 2131296736;
    public static final int holder_location_tv = 2131296737;
    public static final int holder_mask = 2131296738;
    public static final int holder_msg_content = 2131296739;
    public static final int holder_msg_space = 2131296740;
    public static final int holder_msg_time = 2131296741;
    public static final int holder_msg_translation_content = 2131296742;
    public static final int holder_msg_translation_divider = 2131296743;
    public static final int holder_name_tv = 2131296744;
    public static final int holder_nickname = 2131296745;
    public static final int holder_nobility_iv = 2131296746;
    public static final int holder_progress = 2131296747;
    /**
     * holder_right1 and holder_right2 are 2131296756 and 2131296757. The other holder_right_ names
     * follow from ...758 because '1' and '2' sort before '_'.
     */
    public static final int holder_right1 = 2131296756;
    public static final int holder_right2 = 2131296757;
    public static final int holder_right_icon = 2131296758;
    public static final int holder_right_image = 2131296759;
    public static final int holder_right_text = 2131296760;
    public static final int holder_right_tv = 2131296761;
    public static final int holder_ripple = 2131296762;
    public static final int holder_rl = 2131296763;
    /**
     * holder_sencond_tv must be referenced with exactly this spelling; a reference spelled any
     * other way does not match this constant and fails to compile.
     */
    public static final int holder_sencond_tv = 2131296764;
    public static final int holder_status_icon = 2131296765;
    public static final int holder_system_msg_content = 2131296766;
    public static final int holder_system_msg_time = 2131296767;
    /**
     * holder_text1 to holder_text4 are consecutive, 2131296768 to 2131296771, so holder_textN here
     * equals 2131296767 plus N. Code should still name each one, since that pattern is a result of
     * sorting, not a rule kept by the class.
     */
    public static final int holder_text1 = 2131296768;
    public static final int holder_text2 = 2131296769;
    public static final int holder_text3 = 2131296770;
    public static final int holder_text4 = 2131296771;
    public static final int holder_third_tv = 2131296772;
    public static final int holder_thumbnail_iv = 2131296773;
    public static final int holder_time = 2131296774;
    public static final int holder_title = 2131296775;
    public static final int home = 2131296780;
    public static final int homeAsUp = 2131296781;
    /**
     * The home_sign_ ids, 2131296793 to 2131296796, come eleven entry numbers after homeAsUp
     * (2131296781).
     */
    public static final int home_sign_close = 2131296793;
    public static final int home_sign_commit = 2131296794;
    public static final int home_sign_subTitle = 2131296795;
    public static final int home_sign_title = 2131296796;
    public static final int horizontal = 2131296807;
    public static final int icon = 2131296808;
    public static final int icon_group = 2131296809;
    public static final int icon_only = 2131296810;
    public static final int ifFace = 2131296812;
    public static final int ifNoFace = 2131296813;
    public static final int ifRoom = 2131296814;
    public static final int image = 2131296815;
    public static final int image_check = 2131296816;
    public static final int image_elements_banner = 2131296817;
    public static final int image_expression = 2131296818;
    public static final int image_layout = 2131296819;
    public static final int image_message = 2131296820;
    public static final int image_view = 2131296822;
    /**
     * image_view_crop, image_view_logo and the image_view_state_ ids take 2131296823 to
     * 2131296827. They sort after image_view (2131296822) because a shorter name precedes its
     * extensions.
     */
    public static final int image_view_crop = 2131296823;
    public static final int image_view_logo = 2131296824;
    public static final int image_view_state_aspect_ratio = 2131296825;
    public static final int image_view_state_rotate = 2131296826;
    public static final int image_view_state_scale = 2131296827;
    public static final int indicator_container = 2131296835;
    public static final int indicator_layout = 2131296836;
    public static final int info = 2131296837;
    public static final int inline = 2131296839;
    /**
     * The input_bar_ block runs contiguously from 2131296840 to 2131296850. input_bar_btn_send and
     * input_bar_btn_more_or_send are two different ids, ...845 and ...842.
     */
    public static final int input_bar_btn_expression = 2131296840;
    public static final int input_bar_btn_keyboard = 2131296841;
    public static final int input_bar_btn_more_or_send = 2131296842;
    public static final int input_bar_btn_plus = 2131296843;
    public static final int input_bar_btn_record = 2131296844;
    public static final int input_bar_btn_send = 2131296845;
    public static final int input_bar_btn_voice = 2131296846;
    public static final int input_bar_container = 2131296847;
    public static final int input_bar_divider = 2131296848;
    public static final int input_bar_edit = 2131296849;
    public static final int input_bar_keyboard = 2131296850;
    public static final int input_edit = 2131296851;
    public static final int input_expression = 2131296852;
    public static final int input_expression_item = 2131296853;
    public static final int input_layout_container = 2131296854;
    public static final int input_type_text = 2131296855;
    public static final int input_type_voice = 2131296856;
    public static final int invisible = 2131296857;
    public static final int italic = 2131296858;
    public static final int item_area = 2131296861;
    public static final int item_card = 2131296862;
    public static final int item_container = 2131296863;
    public static final int item_icon = 2131296864;
    public static final int item_image = 2131296865;
    public static final int item_main_container = 2131296866;
    public static final int item_name = 2131296867;
    public static final int item_touch_helper_previous_elevation = 2131296871;
    /**
     * The iv_ ids are widely spaced: iv_background is 2131296900, iv_img is 2131296917 and
     * iv_tab_icon is 2131296948. No offset relation between them can be assumed.
     */
    public static final int iv_background = 2131296900;
    public static final int iv_circle_arrow = 2131296904;
    public static final int iv_circle_image = 2131296905;
    public static final int iv_circle_play = 2131296906;
    public static final int iv_close = 2131296907;
    public static final int iv_icon = 2131296915;
    public static final int iv_img = 2131296917;
    public static final int iv_tab_icon = 2131296948;
    public static final int labeled = 2131296956;
    public static final int landscapeImage = 2131296957;
    public static final int large = 2131296958;
    public static final int largeLabel = 2131296959;
    public static final int layout_aspect_ratio = 2131296962;
    public static final int layout_bottom = 2131296963;
    public static final int layout_rotate_wheel = 2131296970;
    public static final int layout_scale_wheel = 2131296971;
    public static final int layout_title = 2131296973;
    public static final int layout_top = 2131296974;
    public static final int left = 2131296976;
    public static final int left_chain = 2131296977;
    public static final int left_to_right = 2131296980;
    public static final int light = 2131296981;
    /**
     * line1 (2131296983) and line3 (2131296984) hold adjacent values even though their names
     * differ by two.
     */
    public static final int line1 = 2131296983;
    public static final int line3 = 2131296984;
    public static final int linear = 2131296986;
    public static final int list = 2131296988;
    public static final int listMode = 2131296989;
    public static final int list_inclued = 2131296990;
    public static final int list_item = 2131296991;
    public static final int ll_tap = 2131296997;
    public static final int loading = 2131296998;
    public static final int loading_progress = 2131297000;
    public static final int loading_text = 2131297001;
    /**
     * The mage_ block is contiguous from 2131297008 to 2131297017, with album entries before
     * element entries because of the alphabetical sort.
     */
    public static final int mage_album_cover = 2131297008;
    public static final int mage_album_element_count = 2131297009;
    public static final int mage_album_list = 2131297010;
    public static final int mage_album_list_footer = 2131297011;
    public static final int mage_album_list_header = 2131297012;
    public static final int mage_album_name = 2131297013;
    public static final int mage_album_selected_count = 2131297014;
    public static final int mage_element_list = 2131297015;
    public static final int mage_element_list_footer = 2131297016;
    public static final int mage_element_list_header = 2131297017;
    public static final int main_container = 2131297019;
    public static final int main_image = 2131297020;
    public static final int masked = 2131297021;
    /**
     * The 30 mdtp_ constants are contiguous from 2131297024 to 2131297053. mdtp_separator and
     * mdtp_separator_seconds are distinct ids, ...046 and ...047.
     */
    public static final int mdtp_am_label = 2131297024;
    public static final int mdtp_ampm_layout = 2131297025;
    public static final int mdtp_animator = 2131297026;
    public static final int mdtp_cancel = 2131297027;
    public static final int mdtp_center_view = 2131297028;
    public static final int mdtp_date_picker_day = 2131297029;
    public static final int mdtp_date_picker_header = 2131297030;
    public static final int mdtp_date_picker_month = 2131297031;
    public static final int mdtp_date_picker_month_and_day = 2131297032;
    public static final int mdtp_date_picker_year = 2131297033;
    public static final int mdtp_day_picker_selected_date_layout = 2131297034;
    public static final int mdtp_done_background = 2131297035;
    public static final int mdtp_hour_space = 2131297036;
    public static final int mdtp_hours = 2131297037;
    public static final int mdtp_minutes = 2131297038;
    public static final int mdtp_minutes_space = 2131297039;
    public static final int mdtp_month_text_view = 2131297040;
    public static final int mdtp_ok = 2131297041;
    public static final int mdtp_pager = 2131297042;
    public static final int mdtp_pm_label = 2131297043;
    public static final int mdtp_seconds = 2131297044;
    public static final int mdtp_seconds_space = 2131297045;
    public static final int mdtp_separator = 2131297046;
    public static final int mdtp_separator_seconds = 2131297047;
    public static final int mdtp_tabs = 2131297048;
    public static final int mdtp_time_display = 2131297049;
    public static final int mdtp_time_display_background = 2131297050;
    public static final int mdtp_time_picker = 2131297051;
    public static final int mdtp_time_picker_dialog = 2131297052;
    public static final int mdtp_time_picker_header = 2131297053;
    public static final int media_actions = 2131297054;
    public static final int media_error_layer = 2131297056;
    public static final int media_thumbnail = 2131297057;
    public static final int media_thumbnail_layer = 2131297058;
    public static final int media_type = 2131297059;
    public static final int menu_crop = 2131297060;
    public static final int menu_item_done = 2131297062;
    public static final int menu_loader = 2131297063;
    public static final int message = 2131297066;
    public static final int messenger_send_button = 2131297067;
    public static final int middle = 2131297068;
    public static final int mini = 2131297069;
    public static final int mirror = 2131297070;
    /**
     * mtrl_child_content_container and mtrl_internal_children_alpha_tag hold 2131297071 and
     * 2131297072. Like every id here, they are usable as view ids or as tag keys without
     * conversion.
     */
    public static final int mtrl_child_content_container = 2131297071;
    public static final int mtrl_internal_children_alpha_tag = 2131297072;
    public static final int multiply = 2131297073;
    public static final int music_progress = 2131297074;
    public static final int navigation_header_container = 2131297079;
    public static final int never = 2131297080;
    public static final int never_display = 2131297081;
    /**
     * none (2131297083) and normal (2131297084) are the lowercase counterparts of NONE
     * (2131296270) and NORMAL (2131296271). Their values differ from the capitalised ones.
     */
    public static final int none = 2131297083;
    public static final int normal = 2131297084;
    public static final int notification_background = 2131297087;
    public static final int notification_main_column = 2131297088;
    public static final int notification_main_column_container = 2131297089;
    public static final int nowrap = 2131297090;
    public static final int off = 2131297091;
    public static final int on = 2131297092;
    public static final int onTouch = 2131297093;
    public static final int open_graph = 2131297095;
    public static final int outline = 2131297096;
    public static final int oval = 2131297097;
    public static final int packed = 2131297098;
    public static final int page = 2131297099;
    public static final int pager = 2131297100;
    /**
     * pager_swipe_back_main_container (2131297101) comes immediately after pager (2131297100). The
     * panel_ ids follow contiguously from ...102 to ...106.
     */
    public static final int pager_swipe_back_main_container = 2131297101;
    public static final int panel_layout_container = 2131297102;
    public static final int panel_root = 2131297103;
    public static final int panel_root_container = 2131297104;
    public static final int panel_shade = 2131297105;
    public static final int panel_title = 2131297106;
    public static final int parallax = 2131297107;
    public static final int parent = 2131297108;
    public static final int parentPanel = 2131297109;
    public static final int parent_matrix = 2131297110;
    public static final int percent = 2131297111;
    public static final int photo_view = 2131297121;
    public static final int photos = 2131297123;
    public static final int pin = 2131297124;
    public static final int portraitImage = 2131297125;
    public static final int progress_bar = 2131297128;
    public static final int progress_circular = 2131297129;
    public static final int progress_horizontal = 2131297130;
    /**
     * The five ptr_classic_header_rotate_view ids are contiguous, 2131297131 to 2131297135, with
     * the base name first and its suffixed forms after.
     */
    public static final int ptr_classic_header_rotate_view = 2131297131;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131297132;
    public static final int ptr_classic_header_rotate_view_header_text = 2131297133;
    public static final int ptr_classic_header_rotate_view_header_title = 2131297134;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131297135;
    public static final int quote_tweet_holder = 2131297136;
    public static final int radial = 2131297137;
    public static final int radio = 2131297138;
    public static final int ratio_image_content = 2131297139;
    public static final int record_status = 2131297141;
    public static final int rectangle = 2131297142;
    public static final int recycler_view = 2131297145;
    public static final int refresh_container = 2131297159;
    public static final int refresh_image = 2131297160;
    public static final int refresh_text = 2131297161;
    public static final int repeat = 2131297172;
    public static final int restart = 2131297173;
    public static final int reverse = 2131297174;
    public static final int right = 2131297176;
    public static final int right_chain = 2131297177;
    public static final int right_icon = 2131297178;
    public static final int right_side = 2131297180;
    public static final int right_to_left = 2131297181;
    public static final int ripple_view = 2131297182;
    public static final int root_container = 2131297184;
    public static final int root_view = 2131297186;
    public static final int rotate_scroll_wheel = 2131297187;
    public static final int row = 2131297188;
    public static final int row_reverse = 2131297189;
    public static final int rtv_msg_tip = 2131297190;
    /**
     * save_image_matrix, save_non_transition_alpha and save_scale_type take 2131297192 to
     * 2131297194. scale at ...195 differs from the capitalised Scale at 2131296276.
     */
    public static final int save_image_matrix = 2131297192;
    public static final int save_non_transition_alpha = 2131297193;
    public static final int save_scale_type = 2131297194;
    public static final int scale = 2131297195;
    public static final int scale_scroll_wheel = 2131297196;
    public static final int screen = 2131297197;
    public static final int scroll = 2131297198;
    public static final int scrollIndicatorDown = 2131297199;
    public static final int scrollIndicatorUp = 2131297200;
    /**
     * scrollView (2131297201) and scroll_view (2131297205) are two separate ids. A lookup with one
     * will not find a view declared with the other.
     */
    public static final int scrollView = 2131297201;
    public static final int scroll_container = 2131297202;
    public static final int scroll_container_parent = 2131297203;
    public static final int scroll_threshold_key = 2131297204;
    public static final int scroll_view = 2131297205;
    public static final int scrollable = 2131297206;
    /**
     * The search_ ids run contiguously from 2131297207 to 2131297216.
     */
    public static final int search_badge = 2131297207;
    public static final int search_bar = 2131297208;
    public static final int search_button = 2131297209;
    public static final int search_close_btn = 2131297210;
    public static final int search_edit_frame = 2131297211;
    public static final int search_go_btn = 2131297212;
    public static final int search_mag_icon = 2131297213;
    public static final int search_plate = 2131297214;
    public static final int search_src_text = 2131297215;
    public static final int search_voice_btn = 2131297216;
    public static final int select_dialog_listview = 2131297219;
    public static final int selected = 2131297220;
    public static final int selected_count = 2131297221;
    public static final int send_voice_btn = 2131297222;
    public static final int shadow_alpha = 2131297237;
    public static final int shadow_gradual = 2131297238;
    public static final int shortcut = 2131297240;
    public static final int showCustom = 2131297241;
    public static final int showHome = 2131297242;
    public static final int showTitle = 2131297243;
    public static final int slide = 2131297248;
    public static final int small = 2131297249;
    public static final int smallLabel = 2131297250;
    public static final int smart_refresh = 2131297251;
    public static final int snackbar_action = 2131297252;
    public static final int snackbar_text = 2131297253;
    public static final int snap = 2131297254;
    public static final int space_around = 2131297256;
    public static final int space_between = 2131297257;
    public static final int space_evenly = 2131297258;
    public static final int spacer = 2131297259;
    public static final int split_action_bar = 2131297261;
    public static final int spread = 2131297262;
    public static final int spread_inside = 2131297263;
    public static final int squareImage = 2131297264;
    public static final int src_atop = 2131297265;
    public static final int src_in = 2131297266;
    public static final int src_over = 2131297267;
    /**
     * The srl_classics_ ids are contiguous, 2131297268 to 2131297272, and sit right after
     * src_over.
     */
    public static final int srl_classics_arrow = 2131297268;
    public static final int srl_classics_center = 2131297269;
    public static final int srl_classics_progress = 2131297270;
    public static final int srl_classics_title = 2131297271;
    public static final int srl_classics_update = 2131297272;
    public static final int standard = 2131297273;
    public static final int start = 2131297274;
    public static final int state_aspect_ratio = 2131297275;
    public static final int state_rotate = 2131297276;
    public static final int state_scale = 2131297277;
    public static final int status_bar_latest_event_content = 2131297278;
    public static final int statusbarutil_fake_status_bar_view = 2131297279;
    public static final int statusbarutil_translucent_view = 2131297280;
    public static final int stretch = 2131297281;
    public static final int submenuarrow = 2131297282;
    public static final int submit_area = 2131297283;
    public static final int surface_container = 2131297284;
    public static final int swap = 2131297285;
    public static final int tabMode = 2131297287;
    /**
     * The eight tag_ ids are contiguous from 2131297289 to 2131297296. All share the 0x7F09 top
     * half, so each is a valid key for View.setTag(int, Object) and View.getTag(int) as long as it
     * is passed unchanged.
     */
    public static final int tag_accessibility_actions = 2131297289;
    public static final int tag_accessibility_clickable_spans = 2131297290;
    public static final int tag_accessibility_heading = 2131297291;
    public static final int tag_accessibility_pane_title = 2131297292;
    public static final int tag_screen_reader_focusable = 2131297293;
    public static final int tag_transition_group = 2131297294;
    public static final int tag_unhandled_key_event_manager = 2131297295;
    public static final int tag_unhandled_key_listeners = 2131297296;
    public static final int text = 2131297298;
    public static final int text2 = 2131297299;
    public static final int textSpacerNoButtons = 2131297300;
    public static final int textSpacerNoTitle = 2131297301;
    public static final int text_content = 2131297303;
    public static final int text_elements_banner = 2131297304;
    public static final int text_input_password_toggle = 2131297305;
    /**
     * text_view_rotate and text_view_scale (2131297306 and 2131297307) are the text counterparts
     * of image_view_state_rotate and image_view_state_scale, but no arithmetic links the two
     * groups.
     */
    public static final int text_view_rotate = 2131297306;
    public static final int text_view_scale = 2131297307;
    public static final int textinput_counter = 2131297308;
    public static final int textinput_error = 2131297309;
    public static final int textinput_helper_text = 2131297310;
    public static final int thinWorm = 2131297311;
    public static final int thumb = 2131297312;
    public static final int time = 2131297313;
    public static final int title = 2131297314;
    public static final int titleDividerNoCustom = 2131297315;
    public static final int title_container = 2131297316;
    public static final int title_index = 2131297317;
    public static final int title_placeholder = 2131297319;
    public static final int title_template = 2131297320;
    public static final int toolbar = 2131297323;
    public static final int toolbar_title = 2131297324;
    /**
     * The tools_bar_ ids are contiguous from 2131297325 to 2131297329. tools_item_image and
     * tools_item_name follow at ...330 and ...331.
     */
    public static final int tools_bar = 2131297325;
    public static final int tools_bar_container = 2131297326;
    public static final int tools_bar_item_img = 2131297327;
    public static final int tools_bar_item_name = 2131297328;
    public static final int tools_bar_pager = 2131297329;
    public static final int tools_item_image = 2131297330;
    public static final int tools_item_name = 2131297331;
    public static final int top = 2131297332;
    public static final int topPanel = 2131297333;
    public static final int top_banner = 2131297334;
    public static final int top_bar_progress = 2131297335;
    public static final int top_space = 2131297337;
    public static final int top_to_bottom = 2131297338;
    public static final int topic_comment_praise = 2131297340;
    public static final int topic_comment_step = 2131297341;
    public static final int total = 2131297342;
    public static final int total_count = 2131297343;
    public static final int touch_close_area = 2131297344;
    public static final int touch_outside = 2131297345;
    public static final int transition_current_scene = 2131297346;
    public static final int transition_layout_save = 2131297347;
    public static final int transition_position = 2131297348;
    public static final int transition_scene_layoutid_cache = 2131297349;
    public static final int transition_transform = 2131297350;
    /**
     * trigger_01 to trigger_06 are zero-padded, so string order matches numeric order and the
     * values run 2131297351 to 2131297356. For example, trigger_04 is 2131297350 plus 4,
     * 2131297354. This contrasts with the unpadded accessibility_custom_action_ names.
     */
    public static final int trigger_01 = 2131297351;
    public static final int trigger_02 = 2131297352;
    public static final int trigger_03 = 2131297353;
    public static final int trigger_04 = 2131297354;
    public static final int trigger_05 = 2131297355;
    public static final int trigger_06 = 2131297356;
    /**
     * The tv_ ids are sparse, from tv_brightness at 2131297363 to tv_volume at 2131297487.
     * tv_cancle must be referenced with exactly that spelling.
     */
    public static final int tv_brightness = 2131297363;
    public static final int tv_btn = 2131297364;
    public static final int tv_cancle = 2131297366;
    public static final int tv_circle = 2131297369;
    public static final int tv_circle_content = 2131297370;
    public static final int tv_circle_count = 2131297371;
    public static final int tv_content = 2131297374;
    public static final int tv_current = 2131297377;
    public static final int tv_duration = 2131297388;
    public static final int tv_item = 2131297418;
    public static final int tv_left_bottom = 2131297421;
    public static final int tv_length = 2131297422;
    public static final int tv_retry = 2131297459;
    public static final int tv_right_bottom = 2131297461;
    public static final int tv_send = 2131297466;
    public static final int tv_subtitle = 2131297471;
    public static final int tv_tab_title = 2131297472;
    public static final int tv_tip = 2131297478;
    public static final int tv_title = 2131297480;
    public static final int tv_volume = 2131297487;
    /**
     * The 23 ids with this double-underscore prefix are contiguous, 2131297493 to 2131297515.
     * tweet_media_view at ...516 follows because "tw__" sorts before "twe".
     */
    public static final int tw__aspect_ratio_media_container = 2131297493;
    public static final int tw__author_attribution = 2131297494;
    public static final int tw__current_time = 2131297495;
    public static final int tw__duration = 2131297496;
    public static final int tw__entity_index = 2131297497;
    public static final int tw__gif_badge = 2131297498;
    public static final int tw__progress = 2131297499;
    public static final int tw__spinner = 2131297500;
    public static final int tw__state_control = 2131297501;
    public static final int tw__tweet_action_bar = 2131297502;
    public static final int tw__tweet_author_avatar = 2131297503;
    public static final int tw__tweet_author_full_name = 2131297504;
    public static final int tw__tweet_author_screen_name = 2131297505;
    public static final int tw__tweet_like_button = 2131297506;
    public static final int tw__tweet_media_badge = 2131297507;
    public static final int tw__tweet_retweeted_by = 2131297508;
    public static final int tw__tweet_share_button = 2131297509;
    public static final int tw__tweet_text = 2131297510;
    public static final int tw__tweet_timestamp = 2131297511;
    public static final int tw__twitter_logo = 2131297512;
    public static final int tw__video_duration = 2131297513;
    public static final int tw__view_pager = 2131297514;
    public static final int tw__web_view = 2131297515;
    public static final int tweet_media_view = 2131297516;
    /**
     * ucrop, ucrop_frame and ucrop_photobox hold 2131297518 to 2131297520, followed by unchecked
     * at ...521.
     */
    public static final int ucrop = 2131297518;
    public static final int ucrop_frame = 2131297519;
    public static final int ucrop_photobox = 2131297520;
    public static final int unchecked = 2131297521;
    public static final int uniform = 2131297523;
    public static final int unknown = 2131297524;
    public static final int unlabeled = 2131297525;
    public static final int up = 2131297526;
    public static final int useLogo = 2131297527;
    public static final int vertical = 2131297528;
    /**
     * The video_ ids are contiguous from 2131297529 to 2131297533 and unrelated to the tw__ video
     * entries above.
     */
    public static final int video_control_view = 2131297529;
    public static final int video_duration = 2131297530;
    public static final int video_layout = 2131297531;
    public static final int video_progress_view = 2131297532;
    public static final int video_view = 2131297533;
    public static final int view_offset_helper = 2131297540;
    public static final int view_overlay = 2131297541;
    public static final int view_pager = 2131297542;
    public static final int view_pager_indicator = 2131297543;
    public static final int visible = 2131297547;
    public static final int voice_action = 2131297552;
    public static final int voice_board = 2131297553;
    public static final int volume_image_tip = 2131297554;
    public static final int volume_progressbar = 2131297555;
    /**
     * webView (2131297557) and web_view (2131297558) are adjacent but distinct ids; they cannot
     * stand in for each other in a view lookup.
     */
    public static final int webView = 2131297557;
    public static final int web_view = 2131297558;
    /**
     * wheel_view, wheel_view_left and wheel_view_right take 2131297559 to 2131297561.
     */
    public static final int wheel_view = 2131297559;
    public static final int wheel_view_left = 2131297560;
    public static final int wheel_view_right = 2131297561;
    public static final int wide = 2131297563;
    public static final int width = 2131297564;
    public static final int withText = 2131297565;
    public static final int worm = 2131297566;
    public static final int wrap = 2131297567;
    public static final int wrap_content = 2131297568;
    public static final int wrap_reverse = 2131297569;
    /**
     * The wrapper_ ids end the class. wrapper_states at 2131297573 is the largest value,
     * 0x7F090525, entry 1317, well below Integer.MAX_VALUE (2147483647), so every value fits a
     * signed int. Narrowing one to short or char would lose the high bytes and yield a different
     * number.
     */
    public static final int wrapper_controls = 2131297570;
    public static final int wrapper_reset_rotate = 2131297571;
    public static final int wrapper_rotate_by_angle = 2131297572;
    public static final int wrapper_states = 2131297573;

    /**
     * The private constructor blocks instantiation from outside the class, so the fields are
     * reached only statically.
     */
    private R$id() {
    }
}
