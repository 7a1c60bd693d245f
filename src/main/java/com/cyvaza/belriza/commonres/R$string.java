/*
 * Maps string resource names to fixed int ids. Each id is a public static final field that code
 * passes to Android resource lookups such as Resources.getString(int). Because every field is a
 * compile-time constant, javac copies its value into each class that reads it, so a changed value
 * reaches a caller only after that caller is recompiled. Nothing runs at run time and no instance
 * is ever made; the class is a flat table that callers read by field name. Within the groups
 * traced below, ids rise as the names rise in string order, not in numeric, calendar or rank
 * order.
 */
package com.cyvaza.belriza.commonres;

/**
 * '$' is an ordinary identifier character in Java, so this is a plain top-level class and callers
 * write R$string.app_name. Being final, and having only a private constructor, it leaves just its
 * static fields usable. Every id here starts with the high half 0x7f10, while the one id in
 * R$drawable starts with 0x7f08, so a string id and that drawable id can never be equal.
 */
public final class R$string {
  /**
   * Smallest id in the class. Logs and debuggers often print ids in decimal, and 0x7f10001b is
   * 2131755035 there. The top byte 0x7f is below 0x80, so each id here is a positive int, never 0
   * and never negative.
   */
  public static final int app_name=0x7f10001b;

  /**
   * Neighbouring ids are not always one apart: app_name is 0x7f10001b and this is 0x7f10001e, a
   * step of three. So no id can be worked out from another by adding an offset, and each must be
   * reached through its own field.
   */
  public static final int btn_say_hi=0x7f10001e;

  /**
   * Every jy_ name comes before every jya_ name: the jy_ ids run from 0x7f100081 to 0x7f1000a0,
   * and the jya_ ids start at 0x7f1000a1. At the third character, '_' (0x5F) sorts before 'a'
   * (0x61).
   */
  public static final int jy_blocked_tip=0x7f100081;

  public static final int jy_browser_shopping=0x7f100082;

  public static final int jy_browser_sms_failed=0x7f100083;

  public static final int jy_browser_sms_sending=0x7f100084;

  public static final int jy_browser_sms_success=0x7f100085;

  /**
   * A name that is a prefix of a longer name sorts first: jy_browser_sms_success is 0x7f100085,
   * and jy_browser_sms_success_cmcc follows it at 0x7f100086.
   */
  public static final int jy_browser_sms_success_cmcc=0x7f100086;

  public static final int jy_cupid_result_failed=0x7f100087;

  public static final int jy_cupid_result_success=0x7f100088;

  /**
   * jy_cupid_rule (0x7f100089) comes just before its longer forms _info, _tip and _title (0x8a to
   * 0x8c). Among those, tip sorts before title because 'p' comes before 't' at the third letter.
   */
  public static final int jy_cupid_rule=0x7f100089;

  public static final int jy_cupid_rule_info=0x7f10008a;

  public static final int jy_cupid_rule_tip=0x7f10008b;

  public static final int jy_cupid_rule_title=0x7f10008c;

  public static final int jy_cupid_time_template=0x7f10008d;

  /**
   * The five jy_cupid_tips_ entries (account_error, black_list, enable_rule, success_member,
   * usage) fill 0x7f10008e to 0x7f100092 with no gap, in letter order.
   */
  public static final int jy_cupid_tips_account_error=0x7f10008e;

  public static final int jy_cupid_tips_black_list=0x7f10008f;

  public static final int jy_cupid_tips_enable_rule=0x7f100090;

  public static final int jy_cupid_tips_success_member=0x7f100091;

  public static final int jy_cupid_tips_usage=0x7f100092;

  public static final int jy_featrues_blocked=0x7f100093;

  public static final int jy_follow_tip=0x7f100094;

  public static final int jy_framework_notification_coming_msg=0x7f100095;

  /**
   * The six out_msg suffixes (date, dymexpression, gift, hope, system, video) take 0x7f100096 to
   * 0x7f10009b by name alone. Their ids say nothing about how the message kinds relate to each
   * other.
   */
  public static final int jy_framework_out_msg_date=0x7f100096;

  public static final int jy_framework_out_msg_dymexpression=0x7f100097;

  public static final int jy_framework_out_msg_gift=0x7f100098;

  public static final int jy_framework_out_msg_hope=0x7f100099;

  public static final int jy_framework_out_msg_system=0x7f10009a;

  public static final int jy_framework_out_msg_video=0x7f10009b;

  public static final int jy_framework_page_bad_network=0x7f10009c;

  public static final int jy_framework_request_failed=0x7f10009d;

  /**
   * jy_framework_request_failed is 0x7f10009d and this is 0x7f10009f, another step of two between
   * fields that sit next to each other.
   */
  public static final int jy_like_tip=0x7f10009f;

  public static final int jy_see_tip=0x7f1000a0;

  /**
   * jya_above_age and jya_above_height sit well away from jya_below_age and jya_below_height
   * (0x7f1000b5, 0x7f1000b6). "ab" and "be" sort apart, and the whole belief block falls between
   * them.
   */
  public static final int jya_above_age=0x7f1000a1;

  public static final int jya_above_height=0x7f1000a2;

  public static final int jya_beginner_guide=0x7f1000a3;

  /**
   * The header name takes 0x7f1000a4, and its 16 option names follow at 0x7f1000a5 through
   * 0x7f1000b4 in letter order. This puts jya_belief_no_belief (0xac) and jya_belief_other (0xad)
   * in the middle of the run rather than at its end, so the size of an id tells nothing about
   * where an option belongs in a list.
   */
  public static final int jya_belief=0x7f1000a4;

  public static final int jya_belief_christian_catholic_church=0x7f1000a5;

  public static final int jya_belief_christian_orthodox_church=0x7f1000a6;

  public static final int jya_belief_confucianism=0x7f1000a7;

  public static final int jya_belief_hinayana=0x7f1000a8;

  public static final int jya_belief_hinduism=0x7f1000a9;

  public static final int jya_belief_judaism=0x7f1000aa;

  public static final int jya_belief_mahayana_buddhism=0x7f1000ab;

  public static final int jya_belief_no_belief=0x7f1000ac;

  public static final int jya_belief_other=0x7f1000ad;

  public static final int jya_belief_protestant_christianity=0x7f1000ae;

  public static final int jya_belief_shamanism=0x7f1000af;

  public static final int jya_belief_shiite_islam=0x7f1000b0;

  public static final int jya_belief_shinto=0x7f1000b1;

  public static final int jya_belief_sunni_islam=0x7f1000b2;

  public static final int jya_belief_tantric_buddhism=0x7f1000b3;

  public static final int jya_belief_taoism=0x7f1000b4;

  public static final int jya_below_age=0x7f1000b5;

  public static final int jya_below_height=0x7f1000b6;

  /**
   * Same shape as the belief block: the header at 0x7f1000b7, then types a, ab, b and o at 0xb8 to
   * 0xbb. "ab" follows "a" straight away because "a" is its prefix, and both come before "b".
   */
  public static final int jya_blood=0x7f1000b7;

  public static final int jya_blood_type_a=0x7f1000b8;

  public static final int jya_blood_type_ab=0x7f1000b9;

  public static final int jya_blood_type_b=0x7f1000ba;

  public static final int jya_blood_type_o=0x7f1000bb;

  public static final int jya_button_retry=0x7f1000bc;

  public static final int jya_choose_nationcode=0x7f1000bd;

  public static final int jya_choose_nationcode_please=0x7f1000be;

  /**
   * Seventeen jya_common_ entries fill 0x7f1000bf through 0x7f1000cf without a gap, from age first
   * to translate last.
   */
  public static final int jya_common_age=0x7f1000bf;

  public static final int jya_common_cancel=0x7f1000c0;

  public static final int jya_common_comment=0x7f1000c1;

  public static final int jya_common_confirm=0x7f1000c2;

  public static final int jya_common_delete=0x7f1000c3;

  public static final int jya_common_done=0x7f1000c4;

  public static final int jya_common_dynamic=0x7f1000c5;

  public static final int jya_common_edit=0x7f1000c6;

  public static final int jya_common_email=0x7f1000c7;

  public static final int jya_common_gender=0x7f1000c8;

  public static final int jya_common_height=0x7f1000c9;

  public static final int jya_common_message=0x7f1000ca;

  public static final int jya_common_nickname=0x7f1000cb;

  public static final int jya_common_save=0x7f1000cc;

  public static final int jya_common_send=0x7f1000cd;

  public static final int jya_common_share=0x7f1000ce;

  public static final int jya_common_translate=0x7f1000cf;

  /**
   * The header sits at 0x7f1000d0, and the twelve sign names follow at 0x7f1000d1 to 0x7f1000dc in
   * alphabetical order (aquarius, aries, cancer, ...), not in calendar order.
   */
  public static final int jya_constellation=0x7f1000d0;

  public static final int jya_constellation_aquarius=0x7f1000d1;

  public static final int jya_constellation_aries=0x7f1000d2;

  public static final int jya_constellation_cancer=0x7f1000d3;

  public static final int jya_constellation_capricorn=0x7f1000d4;

  public static final int jya_constellation_gemini=0x7f1000d5;

  public static final int jya_constellation_leo=0x7f1000d6;

  public static final int jya_constellation_libra=0x7f1000d7;

  public static final int jya_constellation_pisces=0x7f1000d8;

  public static final int jya_constellation_sagittarius=0x7f1000d9;

  public static final int jya_constellation_scorpio=0x7f1000da;

  public static final int jya_constellation_taurus=0x7f1000db;

  public static final int jya_constellation_virgo=0x7f1000dc;

  public static final int jya_continuously_signed_in=0x7f1000dd;

  /**
   * The number suffixes sort as text, not as numbers. The order is 1, 10 to 19, 2, 20 to 29, 3,
   * 30, 31, then 4 to 9. So jya_dynamic_1 is 0x7f1000de, jya_dynamic_10 is 0x7f1000df, and
   * jya_dynamic_2 only comes at 0x7f1000e9. No id of the form 0x7f1000de plus (N - 1) can be
   * relied on to give entry N.
   */
  public static final int jya_dynamic_1=0x7f1000de;

  public static final int jya_dynamic_10=0x7f1000df;

  public static final int jya_dynamic_11=0x7f1000e0;

  public static final int jya_dynamic_12=0x7f1000e1;

  public static final int jya_dynamic_13=0x7f1000e2;

  public static final int jya_dynamic_14=0x7f1000e3;

  public static final int jya_dynamic_15=0x7f1000e4;

  public static final int jya_dynamic_16=0x7f1000e5;

  public static final int jya_dynamic_17=0x7f1000e6;

  public static final int jya_dynamic_18=0x7f1000e7;

  public static final int jya_dynamic_19=0x7f1000e8;

  public static final int jya_dynamic_2=0x7f1000e9;

  public static final int jya_dynamic_20=0x7f1000ea;

  public static final int jya_dynamic_21=0x7f1000eb;

  public static final int jya_dynamic_22=0x7f1000ec;

  public static final int jya_dynamic_23=0x7f1000ed;

  public static final int jya_dynamic_24=0x7f1000ee;

  public static final int jya_dynamic_25=0x7f1000ef;

  public static final int jya_dynamic_26=0x7f1000f0;

  public static final int jya_dynamic_27=0x7f1000f1;

  public static final int jya_dynamic_28=0x7f1000f2;

  public static final int jya_dynamic_29=0x7f1000f3;

  public static final int jya_dynamic_3=0x7f1000f4;

  public static final int jya_dynamic_30=0x7f1000f5;

  public static final int jya_dynamic_31=0x7f1000f6;

  public static final int jya_dynamic_4=0x7f1000f7;

  public static final int jya_dynamic_5=0x7f1000f8;

  public static final int jya_dynamic_6=0x7f1000f9;

  public static final int jya_dynamic_7=0x7f1000fa;

  public static final int jya_dynamic_8=0x7f1000fb;

  public static final int jya_dynamic_9=0x7f1000fc;

  /**
   * The month names are capitalised, and 'A' to 'Z' (0x41 to 0x5A) sort after the digits, so the
   * months follow jya_dynamic_9 (0xfc). They run alphabetically: April 0xfd, August 0xfe, December
   * 0xff, February 0x100, on to September 0x108. January therefore has a larger id than December.
   */
  public static final int jya_dynamic_April=0x7f1000fd;

  public static final int jya_dynamic_August=0x7f1000fe;

  public static final int jya_dynamic_December=0x7f1000ff;

  /**
   * Here the low half rolls over from 0x7f1000ff to 0x7f100100. Since the values are plain ints,
   * that is still just a step of one.
   */
  public static final int jya_dynamic_February=0x7f100100;

  public static final int jya_dynamic_January=0x7f100101;

  public static final int jya_dynamic_July=0x7f100102;

  public static final int jya_dynamic_June=0x7f100103;

  public static final int jya_dynamic_March=0x7f100104;

  public static final int jya_dynamic_May=0x7f100105;

  public static final int jya_dynamic_November=0x7f100106;

  public static final int jya_dynamic_October=0x7f100107;

  public static final int jya_dynamic_September=0x7f100108;

  /**
   * Lowercase letters start at 0x61, after every capital, so all the lowercase jya_dynamic_
   * suffixes, starting here at 0x7f100109, come after all twelve months.
   */
  public static final int jya_dynamic_alarm_input_contact=0x7f100109;

  public static final int jya_dynamic_alarm_input_content=0x7f10010a;

  public static final int jya_dynamic_alarm_select_reason=0x7f10010b;

  public static final int jya_dynamic_current_location=0x7f10010c;

  public static final int jya_dynamic_edit_photo=0x7f10010d;

  public static final int jya_dynamic_hint_intput_content=0x7f10010e;

  public static final int jya_dynamic_hint_intput_empty=0x7f10010f;

  public static final int jya_dynamic_hint_intput_images=0x7f100110;

  public static final int jya_dynamic_hint_intput_videos=0x7f100111;

  public static final int jya_dynamic_like=0x7f100112;

  public static final int jya_dynamic_no_data=0x7f100113;

  public static final int jya_dynamic_no_image_data=0x7f100114;

  public static final int jya_dynamic_no_see_ta=0x7f100115;

  public static final int jya_dynamic_release=0x7f100116;

  public static final int jya_dynamic_release_hint=0x7f100117;

  public static final int jya_dynamic_reply=0x7f100118;

  public static final int jya_dynamic_reply_refuse=0x7f100119;

  /**
   * report_reason (0x11a) comes just before report_reason_hint (0x11b), and report_success (0x11c)
   * comes before report_your_contact_info (0x11d) because 's' sorts before 'y'.
   */
  public static final int jya_dynamic_report_reason=0x7f10011a;

  public static final int jya_dynamic_report_reason_hint=0x7f10011b;

  public static final int jya_dynamic_report_success=0x7f10011c;

  public static final int jya_dynamic_report_your_contact_info=0x7f10011d;

  public static final int jya_dynamic_submit=0x7f10011e;

  public static final int jya_dynamic_time_just_now=0x7f10011f;

  /**
   * The three translate targets take 0x120 to 0x122 in the order chinese, english,
   * traditional_chinese.
   */
  public static final int jya_dynamic_translate_chinese=0x7f100120;

  public static final int jya_dynamic_translate_english=0x7f100121;

  public static final int jya_dynamic_translate_traditional_chinese=0x7f100122;

  /**
   * The header is at 0x123, and seven levels follow from 0x124 to 0x12a in letter order. That puts
   * doctor before master and postdoctoral after junior_college, so the ids carry no ranking.
   */
  public static final int jya_education=0x7f100123;

  public static final int jya_education_bachelor_diploma=0x7f100124;

  public static final int jya_education_doctor=0x7f100125;

  public static final int jya_education_double_bachelor=0x7f100126;

  public static final int jya_education_junior_college=0x7f100127;

  public static final int jya_education_master=0x7f100128;

  public static final int jya_education_postdoctoral=0x7f100129;

  public static final int jya_education_technical_secondary_school=0x7f10012a;

  public static final int jya_email_format_error=0x7f10012b;

  public static final int jya_email_register_repeat=0x7f10012c;

  /**
   * "her" sorts before "his" and "him" because 'e' comes before 'i'. The same holds for
   * jya_has_informed_her/him (0x13d, 0x13e) and jya_profile_about_her/him (0x1c7, 0x1c8), so in
   * each pair the her id is one smaller.
   */
  public static final int jya_fans_her=0x7f10012d;

  public static final int jya_fans_his=0x7f10012e;

  public static final int jya_features_admirer=0x7f10012f;

  public static final int jya_features_cupid=0x7f100130;

  public static final int jya_features_focus=0x7f100131;

  public static final int jya_features_notice=0x7f100132;

  public static final int jya_features_visitor=0x7f100133;

  public static final int jya_find_pwd_new_pass_not_same=0x7f100134;

  public static final int jya_gender_female=0x7f100135;

  public static final int jya_gender_male=0x7f100136;

  public static final int jya_get_photo_fail=0x7f100137;

  public static final int jya_guide_dislike_tip=0x7f100138;

  public static final int jya_guide_follow_tip=0x7f100139;

  public static final int jya_guide_like_tip=0x7f10013a;

  public static final int jya_guide_photo_detail_tip=0x7f10013b;

  public static final int jya_guide_photo_tip=0x7f10013c;

  public static final int jya_has_informed_her=0x7f10013d;

  public static final int jya_has_informed_him=0x7f10013e;

  /**
   * jya_has_informed_him is 0x7f10013e and this is 0x7f100140, a step of two.
   */
  public static final int jya_home_introduce_desc=0x7f100140;

  public static final int jya_home_introduce_title=0x7f100141;

  public static final int jya_home_match_congratulations=0x7f100142;

  public static final int jya_home_match_congratulations_desc=0x7f100143;

  public static final int jya_home_match_send_message=0x7f100144;

  public static final int jya_home_swipe_limit_desc=0x7f100145;

  public static final int jya_home_swipe_limit_title=0x7f100146;

  public static final int jya_home_upload_photo_desc=0x7f100147;

  public static final int jya_home_upload_photo_submit_desc=0x7f100148;

  /**
   * The three upload_photo entries run desc (0x147), submit_desc (0x148), title (0x149): 'd' sorts
   * before 's', which sorts before 't'.
   */
  public static final int jya_home_upload_photo_title=0x7f100149;

  public static final int jya_i_like=0x7f10014a;

  public static final int jya_i_visit=0x7f10014b;

  public static final int jya_immediately_complete_info=0x7f10014c;

  public static final int jya_improve_info_to_gain_member=0x7f10014d;

  public static final int jya_info_unlock_more_rewards=0x7f10014e;

  /**
   * jya_info_unlock_more_rewards is 0x7f10014e and this is 0x7f100150, skipping one value.
   */
  public static final int jya_left_guide=0x7f100150;

  public static final int jya_like_success=0x7f100151;

  public static final int jya_liked=0x7f100152;

  public static final int jya_loading1_text=0x7f100153;

  public static final int jya_login_forget_pwd=0x7f100154;

  public static final int jya_login_input_number=0x7f100155;

  public static final int jya_login_input_number_error=0x7f100156;

  public static final int jya_login_input_password=0x7f100157;

  public static final int jya_login_input_password_short=0x7f100158;

  public static final int jya_login_last=0x7f100159;

  public static final int jya_login_password=0x7f10015a;

  public static final int jya_login_password_again=0x7f10015b;

  public static final int jya_login_phone_number=0x7f10015c;

  public static final int jya_login_register=0x7f10015d;

  public static final int jya_login_remind=0x7f10015e;

  public static final int jya_login_text=0x7f10015f;

  public static final int jya_login_validation=0x7f100160;

  public static final int jya_main_bottom_tab_main=0x7f100161;

  public static final int jya_main_bottom_tab_me=0x7f100162;

  /**
   * The header is at 0x163, and three statuses follow: death_spouse 0x164, divorced 0x165, single
   * 0x166. The next field, jya_match_age_unlimited, jumps to 0x178, eighteen values on.
   */
  public static final int jya_marital_status=0x7f100163;

  public static final int jya_marital_status_death_spouse=0x7f100164;

  public static final int jya_marital_status_divorced=0x7f100165;

  public static final int jya_marital_status_single=0x7f100166;

  /**
   * Eight jya_match_ entries (age, country, education, empty_hint, height, marriage, photo, sex)
   * fill 0x178 to 0x17f with no gap.
   */
  public static final int jya_match_age_unlimited=0x7f100178;

  public static final int jya_match_country_unlimited=0x7f100179;

  public static final int jya_match_education_unlimited=0x7f10017a;

  public static final int jya_match_empty_hint=0x7f10017b;

  public static final int jya_match_height_unlimited=0x7f10017c;

  public static final int jya_match_marriage_unlimited=0x7f10017d;

  public static final int jya_match_photo_unlimited=0x7f10017e;

  public static final int jya_match_sex_unlimited=0x7f10017f;

  public static final int jya_media_photos=0x7f100180;

  public static final int jya_media_play=0x7f100181;

  public static final int jya_media_preview=0x7f100182;

  public static final int jya_media_record_again=0x7f100183;

  public static final int jya_media_record_video=0x7f100184;

  public static final int jya_media_take_photo=0x7f100185;

  /**
   * jya_menu_stop (0x186) is a prefix of jya_menu_stoped (0x187), so it comes first.
   */
  public static final int jya_menu_stop=0x7f100186;

  public static final int jya_menu_stoped=0x7f100187;

  public static final int jya_message_audio_error=0x7f100188;

  public static final int jya_message_copy=0x7f100189;

  public static final int jya_message_input_something=0x7f10018a;

  public static final int jya_message_need_translate=0x7f10018b;

  public static final int jya_message_need_translate_n=0x7f10018c;

  public static final int jya_message_need_translate_y=0x7f10018d;

  public static final int jya_message_press_record=0x7f10018e;

  public static final int jya_message_reminder=0x7f10018f;

  public static final int jya_message_slide_cancel=0x7f100190;

  public static final int jya_message_tap_praise=0x7f100191;

  public static final int jya_message_type_audio=0x7f100192;

  public static final int jya_message_type_image=0x7f100193;

  public static final int jya_message_up_cancel=0x7f100194;

  /**
   * jya_message_up_cancel is 0x194 and this is 0x196, again two apart.
   */
  public static final int jya_modify_avatar=0x7f100196;

  public static final int jya_my_cardiac_record=0x7f100197;

  public static final int jya_my_dynamic_nodata_desc=0x7f100198;

  public static final int jya_my_dynamic_nodata_title=0x7f100199;

  public static final int jya_my_my_prerogative=0x7f10019a;

  public static final int jya_nation_code_default=0x7f10019b;

  public static final int jya_nation_code_prompt=0x7f10019c;

  public static final int jya_newbie_red_packet_open=0x7f10019d;

  public static final int jya_newbie_red_packet_tips=0x7f10019e;

  /**
   * These 31 names are zero-padded to three digits, so text order matches number order, unlike
   * jya_dynamic_N. For the values shown, jya_no_name_NNN equals 0x7f10019f plus NNN: for example
   * 015 gives 0x19f + 15 = 0x1ae, and 030 gives 0x1bd.
   */
  public static final int jya_no_name_000=0x7f10019f;

  public static final int jya_no_name_001=0x7f1001a0;

  public static final int jya_no_name_002=0x7f1001a1;

  public static final int jya_no_name_003=0x7f1001a2;

  public static final int jya_no_name_004=0x7f1001a3;

  public static final int jya_no_name_005=0x7f1001a4;

  public static final int jya_no_name_006=0x7f1001a5;

  public static final int jya_no_name_007=0x7f1001a6;

  public static final int jya_no_name_008=0x7f1001a7;

  public static final int jya_no_name_009=0x7f1001a8;

  public static final int jya_no_name_010=0x7f1001a9;

  public static final int jya_no_name_011=0x7f1001aa;

  public static final int jya_no_name_012=0x7f1001ab;

  public static final int jya_no_name_013=0x7f1001ac;

  public static final int jya_no_name_014=0x7f1001ad;

  public static final int jya_no_name_015=0x7f1001ae;

  public static final int jya_no_name_016=0x7f1001af;

  public static final int jya_no_name_017=0x7f1001b0;

  public static final int jya_no_name_018=0x7f1001b1;

  public static final int jya_no_name_019=0x7f1001b2;

  public static final int jya_no_name_020=0x7f1001b3;

  public static final int jya_no_name_021=0x7f1001b4;

  public static final int jya_no_name_022=0x7f1001b5;

  public static final int jya_no_name_023=0x7f1001b6;

  public static final int jya_no_name_024=0x7f1001b7;

  public static final int jya_no_name_025=0x7f1001b8;

  public static final int jya_no_name_026=0x7f1001b9;

  public static final int jya_no_name_027=0x7f1001ba;

  public static final int jya_no_name_028=0x7f1001bb;

  public static final int jya_no_name_029=0x7f1001bc;

  public static final int jya_no_name_030=0x7f1001bd;

  public static final int jya_no_pop=0x7f1001be;

  /**
   * jya_no_pop is 0x1be and jya_note 0x1c0. jya_note then comes before jya_note_empty_prompt
   * (0x1c1) and jya_note_hint (0x1c2) by the prefix rule.
   */
  public static final int jya_note=0x7f1001c0;

  public static final int jya_note_empty_prompt=0x7f1001c1;

  public static final int jya_note_hint=0x7f1001c2;

  public static final int jya_other_text=0x7f1001c3;

  public static final int jya_personal_center_item_junior_member=0x7f1001c4;

  public static final int jya_personal_center_item_member=0x7f1001c5;

  public static final int jya_press_the_exit_program_again=0x7f1001c6;

  public static final int jya_profile_about_her=0x7f1001c7;

  public static final int jya_profile_about_him=0x7f1001c8;

  public static final int jya_profile_animal=0x7f1001c9;

  /**
   * Seventeen charm parts fill 0x1ca to 0x1da in letter order. nothing_special falls between nose
   * and smile rather than at either end, so its place in the run shows no special role.
   */
  public static final int jya_profile_arr_charm_part_arm=0x7f1001ca;

  public static final int jya_profile_arr_charm_part_brow=0x7f1001cb;

  public static final int jya_profile_arr_charm_part_buttock=0x7f1001cc;

  public static final int jya_profile_arr_charm_part_chest=0x7f1001cd;

  public static final int jya_profile_arr_charm_part_ear=0x7f1001ce;

  public static final int jya_profile_arr_charm_part_eye=0x7f1001cf;

  public static final int jya_profile_arr_charm_part_foot=0x7f1001d0;

  public static final int jya_profile_arr_charm_part_hand=0x7f1001d1;

  public static final int jya_profile_arr_charm_part_hear=0x7f1001d2;

  public static final int jya_profile_arr_charm_part_leg=0x7f1001d3;

  public static final int jya_profile_arr_charm_part_lip=0x7f1001d4;

  public static final int jya_profile_arr_charm_part_neck=0x7f1001d5;

  public static final int jya_profile_arr_charm_part_nose=0x7f1001d6;

  public static final int jya_profile_arr_charm_part_nothing_special=0x7f1001d7;

  public static final int jya_profile_arr_charm_part_smile=0x7f1001d8;

  public static final int jya_profile_arr_charm_part_tooth=0x7f1001d9;

  public static final int jya_profile_arr_charm_part_waist=0x7f1001da;

  /**
   * Three children options at 0x1db to 0x1dd. child_belongs_own sorts before
   * child_does_not_belongs_own because 'b' comes before 'd' after the shared "child_".
   */
  public static final int jya_profile_arr_children_child_belongs_own=0x7f1001db;

  public static final int jya_profile_arr_children_child_does_not_belongs_own=0x7f1001dc;

  public static final int jya_profile_arr_children_no_children=0x7f1001dd;

  public static final int jya_profile_arr_dating_status_dating=0x7f1001de;

  public static final int jya_profile_arr_dating_status_have_found_lover=0x7f1001df;

  public static final int jya_profile_arr_dating_status_looking_for=0x7f1001e0;

  /**
   * The four drink habits run everyday, interest, no, social (0x1e1 to 0x1e4), sorted by name and
   * not by how often the user drinks.
   */
  public static final int jya_profile_arr_drink_everyday=0x7f1001e1;

  public static final int jya_profile_arr_drink_interest=0x7f1001e2;

  public static final int jya_profile_arr_drink_no=0x7f1001e3;

  public static final int jya_profile_arr_drink_social=0x7f1001e4;

  /**
   * Fifteen entertainment entries fill 0x1e5 to 0x1f3, from bar to watch_movie.
   */
  public static final int jya_profile_arr_entertainment_bar=0x7f1001e5;

  public static final int jya_profile_arr_entertainment_cigar=0x7f1001e6;

  public static final int jya_profile_arr_entertainment_concert=0x7f1001e7;

  public static final int jya_profile_arr_entertainment_dance=0x7f1001e8;

  public static final int jya_profile_arr_entertainment_game=0x7f1001e9;

  public static final int jya_profile_arr_entertainment_get_together=0x7f1001ea;

  public static final int jya_profile_arr_entertainment_listen_to_music=0x7f1001eb;

  public static final int jya_profile_arr_entertainment_photography=0x7f1001ec;

  public static final int jya_profile_arr_entertainment_reading=0x7f1001ed;

  public static final int jya_profile_arr_entertainment_shopping=0x7f1001ee;

  public static final int jya_profile_arr_entertainment_sing=0x7f1001ef;

  public static final int jya_profile_arr_entertainment_snooker=0x7f1001f0;

  public static final int jya_profile_arr_entertainment_spa=0x7f1001f1;

  public static final int jya_profile_arr_entertainment_travel=0x7f1001f2;

  public static final int jya_profile_arr_entertainment_watch_movie=0x7f1001f3;

  /**
   * Every f_ evaluation (0x1f4 to 0x1fb) comes before every m_ evaluation (0x1fc to 0x203), eight
   * each, because 'f' sorts before 'm'. Inside the f_ run, the names are compared as spelled.
   */
  public static final int jya_profile_arr_evaluation_f_beautiful_delicate_eyes=0x7f1001f4;

  public static final int jya_profile_arr_evaluation_f_distinguished=0x7f1001f5;

  public static final int jya_profile_arr_evaluation_f_eautiful_and_intelligent=0x7f1001f6;

  public static final int jya_profile_arr_evaluation_f_elegant=0x7f1001f7;

  public static final int jya_profile_arr_evaluation_f_fond_gazing_beauty=0x7f1001f8;

  public static final int jya_profile_arr_evaluation_f_mature_and_charm=0x7f1001f9;

  public static final int jya_profile_arr_evaluation_f_sweet_and_helpless=0x7f1001fa;

  public static final int jya_profile_arr_evaluation_f_young_and_lovely=0x7f1001fb;

  public static final int jya_profile_arr_evaluation_m_cool=0x7f1001fc;

  public static final int jya_profile_arr_evaluation_m_cowboy=0x7f1001fd;

  public static final int jya_profile_arr_evaluation_m_gentle=0x7f1001fe;

  public static final int jya_profile_arr_evaluation_m_handsome=0x7f1001ff;

  public static final int jya_profile_arr_evaluation_m_mature_and_charm=0x7f100200;

  public static final int jya_profile_arr_evaluation_m_simple_and_unadorned=0x7f100201;

  public static final int jya_profile_arr_evaluation_m_sunshine=0x7f100202;

  public static final int jya_profile_arr_evaluation_m_tall_and_strong=0x7f100203;

  public static final int jya_profile_arr_eye_color_blue=0x7f100204;

  public static final int jya_profile_arr_eye_color_brown=0x7f100205;

  public static final int jya_profile_arr_eye_color_green=0x7f100206;

  public static final int jya_profile_arr_eye_color_sandy_beige=0x7f100207;

  /**
   * The ranking words sort as text: fifth 0x208, first 0x209, forth 0x20a, second 0x20b, single
   * 0x20c, smallest 0x20d, third 0x20e. So "first" does not have the smallest id, and the order of
   * ids is not birth order.
   */
  public static final int jya_profile_arr_family_ranking_fifth=0x7f100208;

  public static final int jya_profile_arr_family_ranking_first=0x7f100209;

  public static final int jya_profile_arr_family_ranking_forth=0x7f10020a;

  public static final int jya_profile_arr_family_ranking_second=0x7f10020b;

  public static final int jya_profile_arr_family_ranking_single=0x7f10020c;

  public static final int jya_profile_arr_family_ranking_smallest=0x7f10020d;

  public static final int jya_profile_arr_family_ranking_third=0x7f10020e;

  /**
   * Burger (0x20f) and Pizza (0x210) are capitalised, so they sort before every lowercase food,
   * starting with bak_kut_teh at 0x211. The food run goes up to udon_noodle at 0x23c, 46 entries
   * in all.
   */
  public static final int jya_profile_arr_favorite_food_Burger=0x7f10020f;

  public static final int jya_profile_arr_favorite_food_Pizza=0x7f100210;

  public static final int jya_profile_arr_favorite_food_bak_kut_teh=0x7f100211;

  public static final int jya_profile_arr_favorite_food_caviar=0x7f100212;

  public static final int jya_profile_arr_favorite_food_cheese=0x7f100213;

  public static final int jya_profile_arr_favorite_food_chicken_wings=0x7f100214;

  public static final int jya_profile_arr_favorite_food_chinese_food=0x7f100215;

  public static final int jya_profile_arr_favorite_food_clams=0x7f100216;

  public static final int jya_profile_arr_favorite_food_coconut=0x7f100217;

  public static final int jya_profile_arr_favorite_food_coffee=0x7f100218;

  public static final int jya_profile_arr_favorite_food_croissant=0x7f100219;

  public static final int jya_profile_arr_favorite_food_curry=0x7f10021a;

  public static final int jya_profile_arr_favorite_food_dessert=0x7f10021b;

  public static final int jya_profile_arr_favorite_food_dry_fried_rice_noodles_with_beef=0x7f10021c;

  public static final int jya_profile_arr_favorite_food_durian=0x7f10021d;

  public static final int jya_profile_arr_favorite_food_foie_gras=0x7f10021e;

  public static final int jya_profile_arr_favorite_food_french_muffin=0x7f10021f;

  public static final int jya_profile_arr_favorite_food_grilled_meat=0x7f100220;

  public static final int jya_profile_arr_favorite_food_hainan_chicken_rice=0x7f100221;

  public static final int jya_profile_arr_favorite_food_hot_dog=0x7f100222;

  public static final int jya_profile_arr_favorite_food_ice_cream=0x7f100223;

  public static final int jya_profile_arr_favorite_food_jackfruit=0x7f100224;

  public static final int jya_profile_arr_favorite_food_lamb_chops=0x7f100225;

  public static final int jya_profile_arr_favorite_food_lobster=0x7f100226;

  public static final int jya_profile_arr_favorite_food_macaron=0x7f100227;

  public static final int jya_profile_arr_favorite_food_mango=0x7f100228;

  public static final int jya_profile_arr_favorite_food_omelette=0x7f100229;

  public static final int jya_profile_arr_favorite_food_oyster=0x7f10022a;

  public static final int jya_profile_arr_favorite_food_papaya=0x7f10022b;

  public static final int jya_profile_arr_favorite_food_pasta=0x7f10022c;

  public static final int jya_profile_arr_favorite_food_pickle=0x7f10022d;

  public static final int jya_profile_arr_favorite_food_pineapple_bun_with_butter=0x7f10022e;

  public static final int jya_profile_arr_favorite_food_pineapple_rice=0x7f10022f;

  public static final int jya_profile_arr_favorite_food_salad=0x7f100230;

  public static final int jya_profile_arr_favorite_food_salmon=0x7f100231;

  public static final int jya_profile_arr_favorite_food_salt_crispy_chicken=0x7f100232;

  public static final int jya_profile_arr_favorite_food_sashimi=0x7f100233;

  public static final int jya_profile_arr_favorite_food_sausage=0x7f100234;

  public static final int jya_profile_arr_favorite_food_seafood=0x7f100235;

  public static final int jya_profile_arr_favorite_food_spicy_crab=0x7f100236;

  public static final int jya_profile_arr_favorite_food_squid=0x7f100237;

  public static final int jya_profile_arr_favorite_food_steak=0x7f100238;

  public static final int jya_profile_arr_favorite_food_sushi=0x7f100239;

  public static final int jya_profile_arr_favorite_food_three_cups_of_chicken=0x7f10023a;

  public static final int jya_profile_arr_favorite_food_tom_yum_kung_soup=0x7f10023b;

  public static final int jya_profile_arr_favorite_food_udon_noodle=0x7f10023c;

  /**
   * Light_music is capitalised, so it takes the first music id, 0x23d, ahead of blues. The twelve
   * music entries end with symphony at 0x248.
   */
  public static final int jya_profile_arr_favorite_music_Light_music=0x7f10023d;

  public static final int jya_profile_arr_favorite_music_blues=0x7f10023e;

  public static final int jya_profile_arr_favorite_music_country_music=0x7f10023f;

  public static final int jya_profile_arr_favorite_music_dance_music=0x7f100240;

  public static final int jya_profile_arr_favorite_music_electroacoustic=0x7f100241;

  public static final int jya_profile_arr_favorite_music_heavy_metal=0x7f100242;

  public static final int jya_profile_arr_favorite_music_hip_hop=0x7f100243;

  public static final int jya_profile_arr_favorite_music_jazz=0x7f100244;

  public static final int jya_profile_arr_favorite_music_piano_piece=0x7f100245;

  public static final int jya_profile_arr_favorite_music_r_b=0x7f100246;

  public static final int jya_profile_arr_favorite_music_rock=0x7f100247;

  public static final int jya_profile_arr_favorite_music_symphony=0x7f100248;

  /**
   * Seventeen sports fill 0x249 to 0x259, baseball through yoga, with no gap.
   */
  public static final int jya_profile_arr_favorite_sport_baseball=0x7f100249;

  public static final int jya_profile_arr_favorite_sport_basketball=0x7f10024a;

  public static final int jya_profile_arr_favorite_sport_boxing=0x7f10024b;

  public static final int jya_profile_arr_favorite_sport_darts=0x7f10024c;

  public static final int jya_profile_arr_favorite_sport_diving=0x7f10024d;

  public static final int jya_profile_arr_favorite_sport_fitness=0x7f10024e;

  public static final int jya_profile_arr_favorite_sport_football=0x7f10024f;

  public static final int jya_profile_arr_favorite_sport_hot_air_balloon=0x7f100250;

  public static final int jya_profile_arr_favorite_sport_mountaineering=0x7f100251;

  public static final int jya_profile_arr_favorite_sport_parachute=0x7f100252;

  public static final int jya_profile_arr_favorite_sport_run=0x7f100253;

  public static final int jya_profile_arr_favorite_sport_ski=0x7f100254;

  public static final int jya_profile_arr_favorite_sport_surfing=0x7f100255;

  public static final int jya_profile_arr_favorite_sport_swim=0x7f100256;

  public static final int jya_profile_arr_favorite_sport_table_tennis=0x7f100257;

  public static final int jya_profile_arr_favorite_sport_tennis=0x7f100258;

  public static final int jya_profile_arr_favorite_sport_yoga=0x7f100259;

  /**
   * square (0x25e) comes before square_face (0x25f), and triangle (0x260) before triangle_face
   * (0x261), because a prefix sorts ahead of its extension.
   */
  public static final int jya_profile_arr_feature_diamond_face=0x7f10025a;

  public static final int jya_profile_arr_feature_long=0x7f10025b;

  public static final int jya_profile_arr_feature_oval=0x7f10025c;

  public static final int jya_profile_arr_feature_round=0x7f10025d;

  public static final int jya_profile_arr_feature_square=0x7f10025e;

  public static final int jya_profile_arr_feature_square_face=0x7f10025f;

  public static final int jya_profile_arr_feature_triangle=0x7f100260;

  public static final int jya_profile_arr_feature_triangle_face=0x7f100261;

  public static final int jya_profile_arr_hair_color_black=0x7f100262;

  public static final int jya_profile_arr_hair_color_brown=0x7f100263;

  public static final int jya_profile_arr_hair_color_golden=0x7f100264;

  public static final int jya_profile_arr_hair_color_gray=0x7f100265;

  public static final int jya_profile_arr_hair_color_highlights=0x7f100266;

  public static final int jya_profile_arr_hair_color_red=0x7f100267;

  public static final int jya_profile_arr_hair_color_sorrel=0x7f100268;

  public static final int jya_profile_arr_hair_color_white=0x7f100269;

  public static final int jya_profile_arr_hairstyle_bald=0x7f10026a;

  public static final int jya_profile_arr_hairstyle_brush_cut=0x7f10026b;

  public static final int jya_profile_arr_hairstyle_curly=0x7f10026c;

  public static final int jya_profile_arr_hairstyle_medium_length=0x7f10026d;

  public static final int jya_profile_arr_hairstyle_short=0x7f10026e;

  public static final int jya_profile_arr_hairstyle_straight=0x7f10026f;

  /**
   * noregular (0x272) comes before regular (0x273) because 'n' sorts before 'r', so the two
   * opposite options sit side by side.
   */
  public static final int jya_profile_arr_life_and_rest_early=0x7f100270;

  public static final int jya_profile_arr_life_and_rest_late=0x7f100271;

  public static final int jya_profile_arr_life_and_rest_noregular=0x7f100272;

  public static final int jya_profile_arr_life_and_rest_regular=0x7f100273;

  public static final int jya_profile_arr_life_and_rest_sometimes=0x7f100274;

  public static final int jya_profile_arr_like_pet_dislike=0x7f100275;

  public static final int jya_profile_arr_like_pet_just_so_so=0x7f100276;

  public static final int jya_profile_arr_like_pet_very_like=0x7f100277;

  /**
   * These three combined-status entries are sorted by their first word: divorced_and_death_spouse
   * (0x278), then single_and_death_spouse (0x279), then single_and_divorced (0x27a).
   */
  public static final int jya_profile_arr_match_marital_status_divorced_and_death_spouse=0x7f100278;

  public static final int jya_profile_arr_match_marital_status_single_and_death_spouse=0x7f100279;

  public static final int jya_profile_arr_match_marital_status_single_and_divorced=0x7f10027a;

  public static final int jya_profile_arr_match_photo_have_photos=0x7f10027b;

  /**
   * Eighteen performance entries take 0x27c to 0x28d. not_good_at sits at 0x287, between
   * modern_dance and piano, not at the end.
   */
  public static final int jya_profile_arr_musical_instrument_performance_acrobatics=0x7f10027c;

  public static final int jya_profile_arr_musical_instrument_performance_ballet=0x7f10027d;

  public static final int jya_profile_arr_musical_instrument_performance_bass=0x7f10027e;

  public static final int jya_profile_arr_musical_instrument_performance_cello=0x7f10027f;

  public static final int jya_profile_arr_musical_instrument_performance_drum=0x7f100280;

  public static final int jya_profile_arr_musical_instrument_performance_guitar=0x7f100281;

  public static final int jya_profile_arr_musical_instrument_performance_harp=0x7f100282;

  public static final int jya_profile_arr_musical_instrument_performance_jazz=0x7f100283;

  public static final int jya_profile_arr_musical_instrument_performance_latin_dance=0x7f100284;

  public static final int jya_profile_arr_musical_instrument_performance_magic=0x7f100285;

  public static final int jya_profile_arr_musical_instrument_performance_modern_dance=0x7f100286;

  public static final int jya_profile_arr_musical_instrument_performance_not_good_at=0x7f100287;

  public static final int jya_profile_arr_musical_instrument_performance_piano=0x7f100288;

  public static final int jya_profile_arr_musical_instrument_performance_saxophone=0x7f100289;

  public static final int jya_profile_arr_musical_instrument_performance_street_dance=0x7f10028a;

  public static final int jya_profile_arr_musical_instrument_performance_trumpet=0x7f10028b;

  public static final int jya_profile_arr_musical_instrument_performance_violin=0x7f10028c;

  public static final int jya_profile_arr_musical_instrument_performance_xylophone=0x7f10028d;

  /**
   * Twelve pets fill 0x28e to 0x299. tortoise (0x297) comes before totoro (0x298) because 'r'
   * sorts before 't' at the third letter, and no_pets falls mid-run at 0x293.
   */
  public static final int jya_profile_arr_my_pet_cat=0x7f10028e;

  public static final int jya_profile_arr_my_pet_dog=0x7f10028f;

  public static final int jya_profile_arr_my_pet_goldfish=0x7f100290;

  public static final int jya_profile_arr_my_pet_hamster=0x7f100291;

  public static final int jya_profile_arr_my_pet_lizard=0x7f100292;

  public static final int jya_profile_arr_my_pet_no_pets=0x7f100293;

  public static final int jya_profile_arr_my_pet_parrot=0x7f100294;

  public static final int jya_profile_arr_my_pet_rabbit=0x7f100295;

  public static final int jya_profile_arr_my_pet_snake=0x7f100296;

  public static final int jya_profile_arr_my_pet_tortoise=0x7f100297;

  public static final int jya_profile_arr_my_pet_totoro=0x7f100298;

  public static final int jya_profile_arr_my_pet_tropical_fish=0x7f100299;

  public static final int jya_profile_arr_parent_together_like=0x7f10029a;

  public static final int jya_profile_arr_parent_together_noidea=0x7f10029b;

  public static final int jya_profile_arr_parent_together_nolike=0x7f10029c;

  /**
   * Bali is capitalised, so it takes the first place id, 0x29d, before alishan at 0x29e. The 49
   * destination entries end at 0x2cd.
   */
  public static final int jya_profile_arr_places_you_want_to_go_Bali=0x7f10029d;

  public static final int jya_profile_arr_places_you_want_to_go_alishan=0x7f10029e;

  public static final int jya_profile_arr_places_you_want_to_go_avenue_of_stars=0x7f10029f;

  public static final int jya_profile_arr_places_you_want_to_go_bangkok=0x7f1002a0;

  public static final int jya_profile_arr_places_you_want_to_go_bintan_islan=0x7f1002a1;

  public static final int jya_profile_arr_places_you_want_to_go_chiang_mai=0x7f1002a2;

  public static final int jya_profile_arr_places_you_want_to_go_clarke_quay=0x7f1002a3;

  public static final int jya_profile_arr_places_you_want_to_go_disney=0x7f1002a4;

  public static final int jya_profile_arr_places_you_want_to_go_gold_coast=0x7f1002a5;

  public static final int jya_profile_arr_places_you_want_to_go_golden_bauhinia_square=0x7f1002a6;

  public static final int jya_profile_arr_places_you_want_to_go_handan_island=0x7f1002a7;

  public static final int jya_profile_arr_places_you_want_to_go_hawaii=0x7f1002a8;

  public static final int jya_profile_arr_places_you_want_to_go_huabai_mountain=0x7f1002a9;

  public static final int jya_profile_arr_places_you_want_to_go_hualien=0x7f1002aa;

  public static final int jya_profile_arr_places_you_want_to_go_jeju_island=0x7f1002ab;

  public static final int jya_profile_arr_places_you_want_to_go_kaohsiung=0x7f1002ac;

  public static final int jya_profile_arr_places_you_want_to_go_kenting=0x7f1002ad;

  public static final int jya_profile_arr_places_you_want_to_go_kuala_lumpur=0x7f1002ae;

  public static final int jya_profile_arr_places_you_want_to_go_lamma_island=0x7f1002af;

  public static final int jya_profile_arr_places_you_want_to_go_lan_kwai_fong=0x7f1002b0;

  public static final int jya_profile_arr_places_you_want_to_go_lantau_island=0x7f1002b1;

  public static final int jya_profile_arr_places_you_want_to_go_legoland=0x7f1002b2;

  public static final int jya_profile_arr_places_you_want_to_go_lisboa_casino=0x7f1002b3;

  public static final int jya_profile_arr_places_you_want_to_go_london=0x7f1002b4;

  public static final int jya_profile_arr_places_you_want_to_go_maldives=0x7f1002b5;

  public static final int jya_profile_arr_places_you_want_to_go_marina_bay=0x7f1002b6;

  public static final int jya_profile_arr_places_you_want_to_go_mazu_pavilion=0x7f1002b7;

  public static final int jya_profile_arr_places_you_want_to_go_merlion_park=0x7f1002b8;

  public static final int jya_profile_arr_places_you_want_to_go_mount_fuji=0x7f1002b9;

  public static final int jya_profile_arr_places_you_want_to_go_mud_bath=0x7f1002ba;

  public static final int jya_profile_arr_places_you_want_to_go_myanmar=0x7f1002bb;

  public static final int jya_profile_arr_places_you_want_to_go_nagoya=0x7f1002bc;

  public static final int jya_profile_arr_places_you_want_to_go_nha_trang_cathedral=0x7f1002bd;

  public static final int jya_profile_arr_places_you_want_to_go_nong_nooch_tropical_garden=0x7f1002be;

  public static final int jya_profile_arr_places_you_want_to_go_paris=0x7f1002bf;

  public static final int jya_profile_arr_places_you_want_to_go_pattaya=0x7f1002c0;

  public static final int jya_profile_arr_places_you_want_to_go_phuket=0x7f1002c1;

  /**
   * A capital letter later in a name does not move it, because the ordering is decided at the
   * first differing character. ruins_of_st_Paul and sea_Aquarium (0x2c2, 0x2c3) sit where their
   * lowercase opening letters put them.
   */
  public static final int jya_profile_arr_places_you_want_to_go_ruins_of_st_Paul=0x7f1002c2;

  public static final int jya_profile_arr_places_you_want_to_go_sea_Aquarium=0x7f1002c3;

  public static final int jya_profile_arr_places_you_want_to_go_sentosa_island=0x7f1002c4;

  public static final int jya_profile_arr_places_you_want_to_go_shilin_night_market=0x7f1002c5;

  public static final int jya_profile_arr_places_you_want_to_go_sun_moon_lake=0x7f1002c6;

  public static final int jya_profile_arr_places_you_want_to_go_taipei_101=0x7f1002c7;

  public static final int jya_profile_arr_places_you_want_to_go_taj_mahal=0x7f1002c8;

  public static final int jya_profile_arr_places_you_want_to_go_temple_of_the_goddess=0x7f1002c9;

  public static final int jya_profile_arr_places_you_want_to_go_tokyo=0x7f1002ca;

  public static final int jya_profile_arr_places_you_want_to_go_victoria_harbour=0x7f1002cb;

  public static final int jya_profile_arr_places_you_want_to_go_victoria_peak=0x7f1002cc;

  public static final int jya_profile_arr_places_you_want_to_go_wuJie_road=0x7f1002cd;

  public static final int jya_profile_arr_smoking_addiction=0x7f1002ce;

  public static final int jya_profile_arr_smoking_hate=0x7f1002cf;

  public static final int jya_profile_arr_smoking_nothing=0x7f1002d0;

  public static final int jya_profile_arr_smoking_several_everyday=0x7f1002d1;

  public static final int jya_profile_arr_smoking_several_times_perweek=0x7f1002d2;

  public static final int jya_profile_arr_smoking_social_sometimes=0x7f1002d3;

  /**
   * Ten stature entries take 0x2d4 to 0x2dd. tall (0x2da) comes just before tall_and_strong
   * (0x2db), and both come before thin (0x2dc).
   */
  public static final int jya_profile_arr_stature_fat=0x7f1002d4;

  public static final int jya_profile_arr_stature_fatter=0x7f1002d5;

  public static final int jya_profile_arr_stature_full_and_round=0x7f1002d6;

  public static final int jya_profile_arr_stature_relatively_thin=0x7f1002d7;

  public static final int jya_profile_arr_stature_slim=0x7f1002d8;

  public static final int jya_profile_arr_stature_strong=0x7f1002d9;

  public static final int jya_profile_arr_stature_tall=0x7f1002da;

  public static final int jya_profile_arr_stature_tall_and_strong=0x7f1002db;

  public static final int jya_profile_arr_stature_thin=0x7f1002dc;

  public static final int jya_profile_arr_stature_well_proportioned=0x7f1002dd;

  public static final int jya_profile_arr_take_exercise_at_least_once_week=0x7f1002de;

  public static final int jya_profile_arr_take_exercise_dont_like=0x7f1002df;

  public static final int jya_profile_arr_take_exercise_everyday=0x7f1002e0;

  public static final int jya_profile_arr_take_exercise_focuse_time=0x7f1002e1;

  public static final int jya_profile_arr_take_exercise_have_no_time=0x7f1002e2;

  public static final int jya_profile_arr_take_exercise_sometimes_permonth=0x7f1002e3;

  /**
   * Fourteen style entries fill 0x2e4 to 0x2f1, from bag to supermodel.
   */
  public static final int jya_profile_arr_trendy_style_bag=0x7f1002e4;

  public static final int jya_profile_arr_trendy_style_european_and_american_style=0x7f1002e5;

  public static final int jya_profile_arr_trendy_style_fashion_hipster=0x7f1002e6;

  public static final int jya_profile_arr_trendy_style_gothic=0x7f1002e7;

  public static final int jya_profile_arr_trendy_style_high_heel=0x7f1002e8;

  public static final int jya_profile_arr_trendy_style_japanese_and_korean_style=0x7f1002e9;

  public static final int jya_profile_arr_trendy_style_lipstick=0x7f1002ea;

  public static final int jya_profile_arr_trendy_style_mash_up=0x7f1002eb;

  public static final int jya_profile_arr_trendy_style_non_mainstream=0x7f1002ec;

  public static final int jya_profile_arr_trendy_style_perfume=0x7f1002ed;

  public static final int jya_profile_arr_trendy_style_retro=0x7f1002ee;

  public static final int jya_profile_arr_trendy_style_shoe=0x7f1002ef;

  public static final int jya_profile_arr_trendy_style_simple=0x7f1002f0;

  public static final int jya_profile_arr_trendy_style_supermodel=0x7f1002f1;

  /**
   * Every jya_profile_arr_ name sorts before avatar_change, since 'r' comes before 'v' at the
   * second letter. So this id, 0x2f2, comes right after the last arr entry at 0x2f1.
   */
  public static final int jya_profile_avatar_change=0x7f1002f2;

  public static final int jya_profile_car=0x7f1002f3;

  public static final int jya_profile_charm=0x7f1002f4;

  public static final int jya_profile_chat=0x7f1002f5;

  public static final int jya_profile_circle_no_data=0x7f1002f6;

  public static final int jya_profile_company_industry=0x7f1002f7;

  public static final int jya_profile_company_type=0x7f1002f8;

  public static final int jya_profile_daily_life=0x7f1002f9;

  public static final int jya_profile_data_integrity=0x7f1002fa;

  public static final int jya_profile_dating_idea=0x7f1002fb;

  public static final int jya_profile_dating_status=0x7f1002fc;

  public static final int jya_profile_do_not_modify_gender=0x7f1002fd;

  public static final int jya_profile_drink_type=0x7f1002fe;

  public static final int jya_profile_enter_keyword=0x7f1002ff;

  public static final int jya_profile_eye_color=0x7f100300;

  public static final int jya_profile_face=0x7f100301;

  public static final int jya_profile_favorite_food=0x7f100302;

  public static final int jya_profile_favorite_music=0x7f100303;

  public static final int jya_profile_favorite_sport=0x7f100304;

  public static final int jya_profile_footprint=0x7f100305;

  public static final int jya_profile_hair_color=0x7f100306;

  public static final int jya_profile_hair_style=0x7f100307;

  public static final int jya_profile_he_also_likes=0x7f100308;

  /**
   * jya_profile_he_also_likes is 0x308 and this is 0x30a, one value skipped.
   */
  public static final int jya_profile_hobby=0x7f10030a;

  public static final int jya_profile_home_ranking=0x7f10030b;

  public static final int jya_profile_house=0x7f10030c;

  public static final int jya_profile_identity_background=0x7f10030d;

  public static final int jya_profile_income=0x7f10030e;

  public static final int jya_profile_income_des=0x7f10030f;

  public static final int jya_profile_info=0x7f100310;

  /**
   * female (0x311) sorts before male (0x312), so the female description has the smaller id.
   */
  public static final int jya_profile_info_complete_percent_desc_female=0x7f100311;

  public static final int jya_profile_info_complete_percent_desc_male=0x7f100312;

  public static final int jya_profile_info_integrity=0x7f100313;

  /**
   * Ten jya_profile_item_ entries fill 0x314 to 0x31d, account through purchase_center.
   */
  public static final int jya_profile_item_account=0x7f100314;

  public static final int jya_profile_item_date_status=0x7f100315;

  public static final int jya_profile_item_features=0x7f100316;

  public static final int jya_profile_item_i_have_seen=0x7f100317;

  public static final int jya_profile_item_my_album=0x7f100318;

  public static final int jya_profile_item_my_circle=0x7f100319;

  public static final int jya_profile_item_my_profile=0x7f10031a;

  public static final int jya_profile_item_my_service=0x7f10031b;

  public static final int jya_profile_item_novice_red_envelope=0x7f10031c;

  public static final int jya_profile_item_purchase_center=0x7f10031d;

  public static final int jya_profile_cyvaza_id=0x7f10031e;

  public static final int jya_profile_leisure_and_entertainment=0x7f100320;

  public static final int jya_profile_location=0x7f100321;

  public static final int jya_profile_master_the_language=0x7f100322;

  /**
   * mate_age_range (0x323), mate_height_range (0x324) and mate_require (0x325) follow in letter
   * order.
   */
  public static final int jya_profile_mate_age_range=0x7f100323;

  public static final int jya_profile_mate_height_range=0x7f100324;

  public static final int jya_profile_mate_require=0x7f100325;

  public static final int jya_profile_more=0x7f100326;

  public static final int jya_profile_musical_instrument_performance=0x7f100327;

  public static final int jya_profile_my_pet=0x7f100328;

  public static final int jya_profile_nation=0x7f100329;

  public static final int jya_profile_nationality=0x7f10032a;

  public static final int jya_profile_no_life_photo_prompt=0x7f10032b;

  public static final int jya_profile_occupation=0x7f10032c;

  public static final int jya_profile_origin_place=0x7f10032d;

  public static final int jya_profile_personal_center=0x7f10032e;

  public static final int jya_profile_pet=0x7f10032f;

  public static final int jya_profile_photo=0x7f100330;

  public static final int jya_profile_photo_audit=0x7f100331;

  public static final int jya_profile_photo_uploading=0x7f100332;

  public static final int jya_profile_places_you_have_been_to=0x7f100333;

  public static final int jya_profile_places_you_want_to_go=0x7f100334;

  public static final int jya_profile_register_residence=0x7f100335;

  public static final int jya_profile_remind_the_photos=0x7f100336;

  public static final int jya_profile_select_master_the_language=0x7f100337;

  public static final int jya_profile_self_evaluation=0x7f100338;

  public static final int jya_profile_shape=0x7f100339;

  public static final int jya_profile_share_success=0x7f10033a;

  public static final int jya_profile_she_also_likes=0x7f10033b;

  public static final int jya_profile_smoke_type=0x7f10033c;

  public static final int jya_profile_speciality=0x7f10033d;

  public static final int jya_profile_sport_type=0x7f10033e;

  public static final int jya_profile_trendy_style=0x7f10033f;

  public static final int jya_profile_university=0x7f100340;

  public static final int jya_profile_want_chile=0x7f100341;

  public static final int jya_profile_weight=0x7f100342;

  /**
   * jya_profile_weight is 0x342 and this is 0x344.
   */
  public static final int jya_profile_with_parent=0x7f100344;

  public static final int jya_profile_work_state=0x7f100345;

  public static final int jya_reagain=0x7f100346;

  public static final int jya_register_170_users=0x7f100347;

  public static final int jya_register_age_not_null=0x7f100348;

  public static final int jya_register_avatar_not_null=0x7f100349;

  public static final int jya_register_by_phone=0x7f10034a;

  public static final int jya_register_country=0x7f10034b;

  /**
   * With single-digit suffixes, text order and number order agree, so note_1 to note_3 take 0x34c,
   * 0x34d and 0x34e in sequence.
   */
  public static final int jya_register_guide_note_1=0x7f10034c;

  public static final int jya_register_guide_note_2=0x7f10034d;

  public static final int jya_register_guide_note_3=0x7f10034e;

  public static final int jya_register_height_not_null=0x7f10034f;

  public static final int jya_register_info_invitationcode_init=0x7f100350;

  public static final int jya_register_info_prompt=0x7f100351;

  public static final int jya_register_language=0x7f100352;

  public static final int jya_register_next=0x7f100353;

  public static final int jya_register_nickname_not_null=0x7f100354;

  public static final int jya_register_password_length_not_less_than_8=0x7f100355;

  public static final int jya_register_time=0x7f100356;

  public static final int jya_register_time_colon=0x7f100357;

  public static final int jya_register_tips=0x7f100358;

  public static final int jya_register_user_agreement=0x7f100359;

  public static final int jya_register_username_too_long=0x7f10035a;

  /**
   * Text ordering places 11 to 14 straight after 1: reason_1 is 0x35b, reasons 11 to 14 are 0x35c
   * to 0x35f, and reason_2 only comes at 0x360. reasons 3 to 9 then follow at 0x361 to 0x367.
   */
  public static final int jya_report_reason_1=0x7f10035b;

  public static final int jya_report_reason_11=0x7f10035c;

  public static final int jya_report_reason_12=0x7f10035d;

  public static final int jya_report_reason_13=0x7f10035e;

  public static final int jya_report_reason_14=0x7f10035f;

  public static final int jya_report_reason_2=0x7f100360;

  public static final int jya_report_reason_3=0x7f100361;

  public static final int jya_report_reason_4=0x7f100362;

  public static final int jya_report_reason_5=0x7f100363;

  public static final int jya_report_reason_6=0x7f100364;

  public static final int jya_report_reason_7=0x7f100365;

  public static final int jya_report_reason_8=0x7f100366;

  public static final int jya_report_reason_9=0x7f100367;

  public static final int jya_retrieve_pwd=0x7f100368;

  public static final int jya_right_guide=0x7f100369;

  public static final int jya_search=0x7f10036a;

  public static final int jya_search_closest=0x7f10036b;

  public static final int jya_search_filter=0x7f10036c;

  public static final int jya_search_from=0x7f10036d;

  /**
   * The four search_hint_select_ entries run blood, constellation, gender, marrital, at 0x36e to
   * 0x371.
   */
  public static final int jya_search_hint_select_blood=0x7f10036e;

  public static final int jya_search_hint_select_constellation=0x7f10036f;

  public static final int jya_search_hint_select_gender=0x7f100370;

  public static final int jya_search_hint_select_marrital=0x7f100371;

  public static final int jya_search_latest=0x7f100372;

  public static final int jya_search_online=0x7f100373;

  public static final int jya_search_region=0x7f100374;

  public static final int jya_search_screening=0x7f100375;

  public static final int jya_search_title_hint=0x7f100376;

  public static final int jya_secret_text=0x7f100377;

  /**
   * Twenty-eight jya_select_ entries fill 0x378 to 0x393 with no gap. The prefix rule puts
   * select_height (0x387) just before select_height_range (0x388).
   */
  public static final int jya_select_age_range=0x7f100378;

  public static final int jya_select_belief=0x7f100379;

  public static final int jya_select_blood_type=0x7f10037a;

  public static final int jya_select_charm_part=0x7f10037b;

  public static final int jya_select_country=0x7f10037c;

  public static final int jya_select_date=0x7f10037d;

  public static final int jya_select_drink_status=0x7f10037e;

  public static final int jya_select_education=0x7f10037f;

  public static final int jya_select_exercise_habit=0x7f100380;

  public static final int jya_select_eye_color=0x7f100381;

  public static final int jya_select_face_type=0x7f100382;

  public static final int jya_select_family_ranking=0x7f100383;

  public static final int jya_select_hair_color=0x7f100384;

  public static final int jya_select_hair_style=0x7f100385;

  public static final int jya_select_have_photo=0x7f100386;

  public static final int jya_select_height=0x7f100387;

  public static final int jya_select_height_range=0x7f100388;

  public static final int jya_select_life_and_rest=0x7f100389;

  public static final int jya_select_like_pet=0x7f10038a;

  public static final int jya_select_live_with_parent=0x7f10038b;

  public static final int jya_select_marriage=0x7f10038c;

  public static final int jya_select_nation_code=0x7f10038d;

  public static final int jya_select_self_evaluation=0x7f10038e;

  public static final int jya_select_sex=0x7f10038f;

  public static final int jya_select_shape=0x7f100390;

  public static final int jya_select_smoke_status=0x7f100391;

  public static final int jya_select_want_child=0x7f100392;

  public static final int jya_select_weight=0x7f100393;

  /**
   * Twenty-two setting entries take 0x394 to 0x3a9. greet_system (0x39a) comes before
   * greetings_set (0x39b) because '_' (0x5F) sorts before 'i'.
   */
  public static final int jya_setting=0x7f100394;

  public static final int jya_setting_about=0x7f100395;

  public static final int jya_setting_clear_cache=0x7f100396;

  public static final int jya_setting_copyright=0x7f100397;

  public static final int jya_setting_current_version_text=0x7f100398;

  public static final int jya_setting_feedback=0x7f100399;

  public static final int jya_setting_greet_system=0x7f10039a;

  public static final int jya_setting_greetings_set=0x7f10039b;

  public static final int jya_setting_location=0x7f10039c;

  public static final int jya_setting_location_con=0x7f10039d;

  public static final int jya_setting_logout=0x7f10039e;

  public static final int jya_setting_no_night_disturb=0x7f10039f;

  public static final int jya_setting_no_night_disturb_brief=0x7f1003a0;

  public static final int jya_setting_position_set=0x7f1003a1;

  public static final int jya_setting_push_message_show=0x7f1003a2;

  public static final int jya_setting_push_notification=0x7f1003a3;

  public static final int jya_setting_real_time_delivery=0x7f1003a4;

  public static final int jya_setting_remind_set=0x7f1003a5;

  public static final int jya_setting_save_successfully=0x7f1003a6;

  public static final int jya_setting_sound=0x7f1003a7;

  public static final int jya_setting_sound_vibration_brief=0x7f1003a8;

  public static final int jya_setting_vibration=0x7f1003a9;

  /**
   * Eight sign entries fill 0x3aa to 0x3b1. privilege_desc comes before provilege_know because 'i'
   * sorts before 'o' at the third letter.
   */
  public static final int jya_sign_at_once_get=0x7f1003aa;

  public static final int jya_sign_in_center=0x7f1003ab;

  public static final int jya_sign_in_privileges=0x7f1003ac;

  public static final int jya_sign_privilege_desc=0x7f1003ad;

  public static final int jya_sign_provilege_know=0x7f1003ae;

  public static final int jya_sign_rule_description=0x7f1003af;

  public static final int jya_sign_success_title=0x7f1003b0;

  public static final int jya_sign_up_quicker=0x7f1003b1;

  /**
   * jya_sign_up_quicker is 0x3b1 and this is 0x3b3. jya_unknown then comes before jya_unlimited
   * (0x3b4) because 'k' sorts before 'l'.
   */
  public static final int jya_unknown=0x7f1003b3;

  public static final int jya_unlimited=0x7f1003b4;

  public static final int jya_upload_photo=0x7f1003b5;

  public static final int jya_user_age_unit=0x7f1003b6;

  public static final int jya_user_country=0x7f1003b7;

  /**
   * user_follow (0x3b8) is a prefix of user_followed (0x3b9), and user_report (0x3ba) comes before
   * user_unfollow (0x3bb) because 'r' sorts before 'u'.
   */
  public static final int jya_user_follow=0x7f1003b8;

  public static final int jya_user_followed=0x7f1003b9;

  public static final int jya_user_report=0x7f1003ba;

  public static final int jya_user_unfollow=0x7f1003bb;

  public static final int jya_video_get_thumb_failed=0x7f1003bc;

  public static final int jya_video_long_press_record=0x7f1003bd;

  public static final int jya_video_record_too_short=0x7f1003be;

  public static final int jya_visitor=0x7f1003bf;

  /**
   * Largest id in the class. It sorts last because 's' comes after 'j', and at 0x7f100415 it sits
   * 0x56 (86) above jya_visitor at 0x7f1003bf.
   */
  public static final int say_hi_title=0x7f100415;

  /**
   * Only constructor, and it is private, so code outside this class can never create an instance.
   */
  private R$string() {}
}
