package app.resource;

// Resource id constants for views.
// The build pins R.id to these values (android/viewids.py), so R.id.X == ViewIds.X for every name.
public final class ViewIds {
  /**
   * Each value is a compile-time constant, so javac copies it into every class that reads it.
   * Changing a value here does nothing for callers until they are recompiled as well.
   */
  public static final int ALT = 2131296256;

  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * "BaseQuickAdapter_..." sorts after "BOTTOM_START" and before "CTRL". 'O' (0x4F) is below 'a'
   * (0x61), and 'B' is below 'C'. Renaming a field can move it and shift the numbers of every
   * field after it.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  public static final int CTRL = 2131296263;

  public static final int FUNCTION = 2131296264;

  public static final int FixedBehind = 2131296265;

  public static final int FixedFront = 2131296266;

  public static final int META = 2131296267;

  public static final int MatchLayout = 2131296268;

  public static final int SHIFT = 2131296269;

  public static final int SYM = 2131296270;

  public static final int Scale = 2131296271;

  public static final int TOP_END = 2131296272;

  public static final int TOP_START = 2131296273;

  public static final int Translate = 2131296274;

  /**
   * The acceptance_point_ group is numbered from the same sequence. For example,
   * acceptance_point_name_tv is 2131296280, directly after Translate's 2131296274 plus the five
   * names between them.
   */
  public static final int acceptance_point_city = 2131296275;

  public static final int acceptance_point_hint = 2131296276;

  public static final int acceptance_point_loading_lv = 2131296277;

  public static final int acceptance_point_lv = 2131296278;

  public static final int acceptance_point_more_tv = 2131296279;

  public static final int acceptance_point_name_tv = 2131296280;

  public static final int acceptance_point_tb = 2131296281;

  public static final int acceptance_pointimg_aiv = 2131296282;

  public static final int acceptance_pointopen_time_tv = 2131296283;

  public static final int acceptance_pointtime_distance_tv = 2131296284;

  public static final int acceptance_pointtime_phone_tv = 2131296285;

  /**
   * This single id sorts ahead of the numbered accessibility_custom_action_ series because
   * "action_c" precedes "custom".
   */
  public static final int accessibility_action_clickable_span = 2131296286;

  /**
   * The 32 custom action ids, suffixes 0 to 31, are ordered as strings, not as numbers. After _1
   * comes _10 through _19, then _2, then _20 and so on. So _0 is 2131296287 and _9 is 2131296318,
   * 31 apart at the end of the run.
   */
  public static final int accessibility_custom_action_0 = 2131296287;

  public static final int accessibility_custom_action_1 = 2131296288;

  /**
   * _10 is 2131296289, one above _1 (2131296288). A string compare puts "10" before "2".
   */
  public static final int accessibility_custom_action_10 = 2131296289;

  public static final int accessibility_custom_action_11 = 2131296290;

  public static final int accessibility_custom_action_12 = 2131296291;

  public static final int accessibility_custom_action_13 = 2131296292;

  public static final int accessibility_custom_action_14 = 2131296293;

  public static final int accessibility_custom_action_15 = 2131296294;

  public static final int accessibility_custom_action_16 = 2131296295;

  public static final int accessibility_custom_action_17 = 2131296296;

  public static final int accessibility_custom_action_18 = 2131296297;

  public static final int accessibility_custom_action_19 = 2131296298;

  /**
   * _2 follows _19 (2131296298), because "2" sorts after every "1…" suffix.
   */
  public static final int accessibility_custom_action_2 = 2131296299;

  public static final int accessibility_custom_action_20 = 2131296300;

  public static final int accessibility_custom_action_21 = 2131296301;

  public static final int accessibility_custom_action_22 = 2131296302;

  public static final int accessibility_custom_action_23 = 2131296303;

  public static final int accessibility_custom_action_24 = 2131296304;

  public static final int accessibility_custom_action_25 = 2131296305;

  public static final int accessibility_custom_action_26 = 2131296306;

  public static final int accessibility_custom_action_27 = 2131296307;

  public static final int accessibility_custom_action_28 = 2131296308;

  public static final int accessibility_custom_action_29 = 2131296309;

  public static final int accessibility_custom_action_3 = 2131296310;

  public static final int accessibility_custom_action_30 = 2131296311;

  public static final int accessibility_custom_action_31 = 2131296312;

  public static final int accessibility_custom_action_4 = 2131296313;

  public static final int accessibility_custom_action_5 = 2131296314;

  public static final int accessibility_custom_action_6 = 2131296315;

  public static final int accessibility_custom_action_7 = 2131296316;

  public static final int accessibility_custom_action_8 = 2131296317;

  /**
   * _9 closes the run, being the largest single-digit string. The next name in order starts with
   * "aci".
   */
  public static final int accessibility_custom_action_9 = 2131296318;

  /**
   * These "acitivty_" names sort before "act_" because 'i' (0x69) is below 't' (0x74). The names
   * are used as written. Respelling them would move the whole group behind act_invoice_detail_ and
   * renumber it.
   */
  public static final int acitivty_air_endorse_loading_view = 2131296319;

  public static final int acitivty_air_endorse_tip_tv = 2131296320;

  public static final int acitivty_air_endorse_tv = 2131296321;

  public static final int acitivty_air_refund_tip_sv = 2131296322;

  public static final int acitivty_air_refund_tip_tv = 2131296323;

  public static final int acitivty_air_refund_title_tb = 2131296324;

  public static final int acitivty_air_refund_tv = 2131296325;

  public static final int acitivty_hotel_list_filter_view = 2131296326;

  /**
   * act_invoice_detail_ names come before "action0" because '_' (0x5F) is below 'i' (0x69).
   */
  public static final int act_invoice_detail_check_tv = 2131296327;

  public static final int act_invoice_detail_cmptype_tip_tv = 2131296328;

  public static final int act_invoice_detail_cmptype_tv = 2131296329;

  public static final int act_invoice_detail_company_tip_tv = 2131296330;

  public static final int act_invoice_detail_company_tv = 2131296331;

  public static final int act_invoice_detail_content_tip_tv = 2131296332;

  public static final int act_invoice_detail_content_tv = 2131296333;

  public static final int act_invoice_detail_date_tip_tv = 2131296334;

  public static final int act_invoice_detail_date_tv = 2131296335;

  public static final int act_invoice_detail_email_tip_tv = 2131296336;

  public static final int act_invoice_detail_email_tv = 2131296337;

  public static final int act_invoice_detail_fail_reason_tv = 2131296338;

  public static final int act_invoice_detail_info_cl = 2131296339;

  public static final int act_invoice_detail_send_email_btn_tv = 2131296340;

  public static final int act_invoice_detail_send_email_cl = 2131296341;

  public static final int act_invoice_detail_send_email_et = 2131296342;

  public static final int act_invoice_detail_send_email_tip_tv = 2131296343;

  public static final int act_invoice_detail_status_cl = 2131296344;

  public static final int act_invoice_detail_status_tv = 2131296345;

  public static final int act_invoice_detail_tax_ll = 2131296346;

  public static final int act_invoice_detail_tax_tv = 2131296347;

  public static final int act_invoice_detail_type_tip_tv = 2131296348;

  public static final int act_invoice_detail_type_tv = 2131296349;

  /**
   * "action0" precedes "action_bar" because '0' (0x30) is below '_' (0x5F).
   */
  public static final int action0 = 2131296350;

  public static final int action_bar = 2131296351;

  public static final int action_bar_activity_content = 2131296352;

  public static final int action_bar_container = 2131296353;

  public static final int action_bar_root = 2131296354;

  public static final int action_bar_spinner = 2131296355;

  public static final int action_bar_subtitle = 2131296356;

  public static final int action_bar_title = 2131296357;

  public static final int action_container = 2131296358;

  public static final int action_context_bar = 2131296359;

  public static final int action_divider = 2131296360;

  public static final int action_image = 2131296361;

  public static final int action_menu_divider = 2131296362;

  public static final int action_menu_presenter = 2131296363;

  public static final int action_mode_bar = 2131296364;

  public static final int action_mode_bar_stub = 2131296365;

  public static final int action_mode_close_button = 2131296366;

  public static final int action_text = 2131296367;

  /**
   * "actions" comes after every "action_" name because 's' (0x73) is above '_' (0x5F).
   */
  public static final int actions = 2131296368;

  public static final int activity_about_check_upgrade = 2131296369;

  public static final int activity_about_company = 2131296370;

  public static final int activity_about_container_layout = 2131296371;

  public static final int activity_about_copyright_en = 2131296372;

  public static final int activity_about_img = 2131296373;

  public static final int activity_about_title_bar = 2131296374;

  public static final int activity_about_version = 2131296375;

  /**
   * "bind_QQ_" names sort ahead of "bind_item" because the uppercase 'Q' (0x51) is below 'i'
   * (0x69). The QQ img, item and state ids therefore take 2131296376 to 2131296378, before
   * bind_item's 2131296379.
   */
  public static final int activity_account_bind_QQ_img = 2131296376;

  public static final int activity_account_bind_QQ_item = 2131296377;

  public static final int activity_account_bind_QQ_state = 2131296378;

  public static final int activity_account_bind_item = 2131296379;

  public static final int activity_account_bind_tel_img = 2131296380;

  public static final int activity_account_bind_tel_item = 2131296381;

  public static final int activity_account_bind_tel_state = 2131296382;

  public static final int activity_account_bind_tel_txt = 2131296383;

  public static final int activity_account_bind_title_bar = 2131296384;

  public static final int activity_account_bind_weixin_img = 2131296385;

  public static final int activity_account_bind_weixin_item = 2131296386;

  public static final int activity_account_bind_weixin_state = 2131296387;

  public static final int activity_account_head_potrait = 2131296388;

  public static final int activity_account_name_arrow = 2131296389;

  public static final int activity_account_name_item = 2131296390;

  public static final int activity_account_name_txt = 2131296391;

  public static final int activity_account_passenger_item = 2131296392;

  public static final int activity_account_title_bar = 2131296393;

  /**
   * The doubled "activity_activity_" prefix is kept as named. It sorts before "activity_ad_"
   * because "activity_ac" is below "activity_ad".
   */
  public static final int activity_activity_destination_tablist_city_scenic_rv = 2131296394;

  public static final int activity_activity_destination_tablist_content_rl = 2131296395;

  public static final int activity_activity_destination_tablist_divider = 2131296396;

  /**
   * The prefix activity_activity_ is part of the name as written, with "activity" twice. It is a
   * separate set from activity_destination_month_recommend_*, and the two sets hold different
   * values. Callers must use the exact spelling.
   */
  public static final int activity_activity_destination_tablist_group = 2131296397;

  public static final int activity_activity_destination_tablist_host_rv = 2131296398;

  public static final int activity_activity_destination_tablist_loading_view = 2131296399;

  public static final int activity_activity_destination_tablist_month_rv = 2131296400;

  public static final int activity_activity_destination_tablist_month_title_tv = 2131296401;

  public static final int activity_activity_destination_tablist_search_cet = 2131296402;

  public static final int activity_activity_destination_tablist_search_rl = 2131296403;

  public static final int activity_activity_destination_tablist_tab_rv = 2131296404;

  public static final int activity_activity_destination_tablist_title_bar = 2131296405;

  public static final int activity_ad_ad_hint = 2131296406;

  public static final int activity_ad_img = 2131296407;

  public static final int activity_ad_location = 2131296408;

  public static final int activity_ad_logo = 2131296409;

  public static final int activity_ad_skip = 2131296410;

  /**
   * "air_anim" comes before "air_apply" because 'n' is below 'p'.
   */
  public static final int activity_air_anim_plane_lav = 2131296411;

  public static final int activity_air_apply_refund_arrow_aciv = 2131296412;

  public static final int activity_air_apply_refund_bottom_cl = 2131296413;

  public static final int activity_air_apply_refund_flight_cl = 2131296414;

  public static final int activity_air_apply_refund_flight_title_tv = 2131296415;

  public static final int activity_air_apply_refund_nsv = 2131296416;

  public static final int activity_air_apply_refund_passengers_aopv = 2131296417;

  public static final int activity_air_apply_refund_price_tv = 2131296418;

  public static final int activity_air_apply_refund_reason_cl = 2131296419;

  public static final int activity_air_apply_refund_reason_desc_tv = 2131296420;

  public static final int activity_air_apply_refund_reason_title_tv = 2131296421;

  public static final int activity_air_apply_refund_reason_tv = 2131296422;

  public static final int activity_air_apply_refund_rule_ll = 2131296423;

  public static final int activity_air_apply_refund_rule_tv = 2131296424;

  public static final int activity_air_apply_refund_start_time_tv = 2131296425;

  public static final int activity_air_apply_refund_submit_tv = 2131296426;

  public static final int activity_air_apply_refund_tel_tv = 2131296427;

  public static final int activity_air_apply_refund_title_bar = 2131296428;

  public static final int activity_air_apply_refund_usertel_tv = 2131296429;

  public static final int activity_air_booking_address_line_v = 2131296430;

  public static final int activity_air_booking_address_tip_tv = 2131296431;

  public static final int activity_air_booking_address_tv = 2131296432;

  public static final int activity_air_booking_bottom_rl = 2131296433;

  public static final int activity_air_booking_carrier_aciv = 2131296434;

  public static final int activity_air_booking_carrier_tv = 2131296435;

  public static final int activity_air_booking_content_sv = 2131296436;

  public static final int activity_air_booking_cost_line_v = 2131296437;

  public static final int activity_air_booking_cost_tv = 2131296438;

  public static final int activity_air_booking_detail_apdv = 2131296439;

  public static final int activity_air_booking_distric_arrow_v = 2131296440;

  public static final int activity_air_booking_distric_line_v = 2131296441;

  public static final int activity_air_booking_distric_tip_tv = 2131296442;

  public static final int activity_air_booking_distric_tv = 2131296443;

  public static final int activity_air_booking_loading_lv = 2131296444;

  public static final int activity_air_booking_oil_tip_tv = 2131296445;

  public static final int activity_air_booking_oil_tv = 2131296446;

  public static final int activity_air_booking_passengers_apsv = 2131296447;

  public static final int activity_air_booking_post_cl = 2131296448;

  public static final int activity_air_booking_post_cost_tip_tv = 2131296449;

  public static final int activity_air_booking_postalcode_line_v = 2131296450;

  public static final int activity_air_booking_postalcode_tip_tv = 2131296451;

  public static final int activity_air_booking_postalcode_tv = 2131296452;

  public static final int activity_air_booking_price_adult_tv = 2131296453;

  public static final int activity_air_booking_price_child_tv = 2131296454;

  public static final int activity_air_booking_price_tip_tv = 2131296455;

  public static final int activity_air_booking_recipient_line_v = 2131296456;

  public static final int activity_air_booking_recipient_tip_tv = 2131296457;

  public static final int activity_air_booking_recipient_tv = 2131296458;

  public static final int activity_air_booking_root_rl = 2131296459;

  public static final int activity_air_booking_submit_tv = 2131296460;

  public static final int activity_air_booking_tel_et = 2131296461;

  public static final int activity_air_booking_tel_line_v = 2131296462;

  public static final int activity_air_booking_tel_tip_tv = 2131296463;

  public static final int activity_air_booking_tel_tv = 2131296464;

  public static final int activity_air_booking_time_tv = 2131296465;

  public static final int activity_air_booking_title_tb = 2131296466;

  public static final int activity_air_booking_total_detail_ll = 2131296467;

  public static final int activity_air_booking_total_tv = 2131296468;

  public static final int activity_air_booking_tourists_apsv = 2131296469;

  public static final int activity_air_booking_voucher_line_v = 2131296470;

  public static final int activity_air_booking_voucher_ss = 2131296471;

  public static final int activity_air_booking_voucher_tip_content_tv = 2131296472;

  public static final int activity_air_booking_voucher_tip_tv = 2131296473;

  public static final int activity_air_order_address_line_v = 2131296474;

  public static final int activity_air_order_address_rl = 2131296475;

  public static final int activity_air_order_address_tip_tv = 2131296476;

  public static final int activity_air_order_address_tv = 2131296477;

  public static final int activity_air_order_bottom_ll = 2131296478;

  public static final int activity_air_order_carrier_aciv = 2131296479;

  public static final int activity_air_order_carrier_tv = 2131296480;

  public static final int activity_air_order_content_nsv = 2131296481;

  public static final int activity_air_order_cost_tv = 2131296482;

  public static final int activity_air_order_days_tv = 2131296483;

  public static final int activity_air_order_distric_line_v = 2131296484;

  public static final int activity_air_order_distric_tip_tv = 2131296485;

  public static final int activity_air_order_distric_tv = 2131296486;

  public static final int activity_air_order_end_airport_tv = 2131296487;

  public static final int activity_air_order_end_time_tv = 2131296488;

  public static final int activity_air_order_flight_cl = 2131296489;

  public static final int activity_air_order_fly_aciv = 2131296490;

  /**
   * "isShare" keeps its uppercase 'S'. The comparison is decided earlier, at 'i' against the
   * neighbours' 'f' and 'l', so the capital does not change its place.
   */
  public static final int activity_air_order_isShare_tv = 2131296491;

  public static final int activity_air_order_left_btn = 2131296492;

  public static final int activity_air_order_loading_view = 2131296493;

  public static final int activity_air_order_order_no = 2131296494;

  public static final int activity_air_order_passengers_aopv = 2131296495;

  public static final int activity_air_order_post_cost_tip_tv = 2131296496;

  public static final int activity_air_order_post_desc_tv = 2131296497;

  public static final int activity_air_order_post_tel_tv = 2131296498;

  public static final int activity_air_order_post_tip_tv = 2131296499;

  public static final int activity_air_order_postalcode_line_v = 2131296500;

  public static final int activity_air_order_postalcode_tip_tv = 2131296501;

  public static final int activity_air_order_postalcode_tv = 2131296502;

  public static final int activity_air_order_price_details_cl = 2131296503;

  public static final int activity_air_order_price_tv = 2131296504;

  public static final int activity_air_order_provider_cl = 2131296505;

  public static final int activity_air_order_provider_date_line = 2131296506;

  public static final int activity_air_order_provider_date_tip_tv = 2131296507;

  public static final int activity_air_order_provider_date_tv = 2131296508;

  public static final int activity_air_order_provider_id_line = 2131296509;

  public static final int activity_air_order_provider_id_tip_tv = 2131296510;

  public static final int activity_air_order_provider_id_tv = 2131296511;

  /**
   * The sequence runs straight through from 2131296511 to 2131296512. Neighbouring ids differ by
   * one with no gap.
   */
  public static final int activity_air_order_provider_line = 2131296512;

  public static final int activity_air_order_provider_name_tv = 2131296513;

  public static final int activity_air_order_provider_pay_tip_tv = 2131296514;

  public static final int activity_air_order_provider_pay_tv = 2131296515;

  public static final int activity_air_order_provider_tel_line = 2131296516;

  public static final int activity_air_order_provider_tel_tip_tv = 2131296517;

  public static final int activity_air_order_provider_tel_tv = 2131296518;

  public static final int activity_air_order_provider_tip_tv = 2131296519;

  public static final int activity_air_order_recipient_line_v = 2131296520;

  public static final int activity_air_order_recipient_tip_tv = 2131296521;

  public static final int activity_air_order_recipient_tv = 2131296522;

  public static final int activity_air_order_refund_detail_tv = 2131296523;

  public static final int activity_air_order_refundendorse_tv = 2131296524;

  public static final int activity_air_order_right_btn = 2131296525;

  public static final int activity_air_order_start_airport_tv = 2131296526;

  public static final int activity_air_order_start_time_tv = 2131296527;

  public static final int activity_air_order_status_tv = 2131296528;

  public static final int activity_air_order_stop_city_tv = 2131296529;

  public static final int activity_air_order_tel_line_v = 2131296530;

  public static final int activity_air_order_tel_tip_tv = 2131296531;

  public static final int activity_air_order_tel_tv = 2131296532;

  public static final int activity_air_order_title_bar = 2131296533;

  public static final int activity_air_order_voucher_cl = 2131296534;

  public static final int activity_air_passenger_add_travel_card_ll = 2131296535;

  public static final int activity_air_passenger_bithday_arrow_v = 2131296536;

  public static final int activity_air_passenger_bithday_rl = 2131296537;

  public static final int activity_air_passenger_bithday_tip = 2131296538;

  public static final int activity_air_passenger_bithday_tv = 2131296539;

  public static final int activity_air_passenger_identify_num_tv = 2131296540;

  public static final int activity_air_passenger_identify_type_tv = 2131296541;

  public static final int activity_air_passenger_name_cet = 2131296542;

  public static final int activity_air_passenger_save = 2131296543;

  public static final int activity_air_passenger_tel_cet = 2131296544;

  public static final int activity_air_passenger_tel_tip_tv = 2131296545;

  public static final int activity_air_passenger_title_bar = 2131296546;

  public static final int activity_air_passenger_travel_card_arrow_aciv = 2131296547;

  public static final int activity_air_passenger_travel_card_cl = 2131296548;

  public static final int activity_air_passenger_travel_card_line = 2131296549;

  public static final int activity_air_passenger_travel_card_no_tv = 2131296550;

  public static final int activity_air_passenger_travel_card_tip_tv = 2131296551;

  public static final int activity_air_passenger_travel_card_type_tv = 2131296552;

  public static final int activity_air_product_list_prrv = 2131296553;

  public static final int activity_air_product_title_tb = 2131296554;

  /**
   * "refunad" is kept as written and sorts before every "refund_" name because 'a' is below 'd'.
   * So it takes 2131296555, ahead of refund_apply_time_tv at 2131296556.
   */
  public static final int activity_air_refunad_status_tv = 2131296555;

  public static final int activity_air_refund_apply_time_tv = 2131296556;

  public static final int activity_air_refund_apply_tip_tv = 2131296557;

  public static final int activity_air_refund_carrier_aciv = 2131296558;

  public static final int activity_air_refund_carrier_tv = 2131296559;

  public static final int activity_air_refund_content_nsv = 2131296560;

  public static final int activity_air_refund_end_time_tip_tv = 2131296561;

  public static final int activity_air_refund_end_time_tv = 2131296562;

  public static final int activity_air_refund_extra_tv = 2131296563;

  public static final int activity_air_refund_fail_reason_tv = 2131296564;

  public static final int activity_air_refund_flight_cl = 2131296565;

  public static final int activity_air_refund_flight_title_tv = 2131296566;

  public static final int activity_air_refund_isShare_tv = 2131296567;

  public static final int activity_air_refund_loading_view = 2131296568;

  public static final int activity_air_refund_mobile_tip_tv = 2131296569;

  public static final int activity_air_refund_mobile_tv = 2131296570;

  public static final int activity_air_refund_orderno_tip_tv = 2131296571;

  public static final int activity_air_refund_orderno_tv = 2131296572;

  public static final int activity_air_refund_passengers_ll = 2131296573;

  public static final int activity_air_refund_passengers_tip_tv = 2131296574;

  public static final int activity_air_refund_refundendorse_tv = 2131296575;

  public static final int activity_air_refund_start_time_tip_tv = 2131296576;

  public static final int activity_air_refund_start_time_tv = 2131296577;

  /**
   * The air_refund_success_ fields follow activity_air_refund_start_time_tv (2131296577) in the
   * same run. The title text is 2131296581.
   */
  public static final int activity_air_refund_success_img = 2131296578;

  public static final int activity_air_refund_success_order_txt = 2131296579;

  public static final int activity_air_refund_success_title_bar = 2131296580;

  public static final int activity_air_refund_success_title_txt = 2131296581;

  public static final int activity_air_refund_success_txt = 2131296582;

  public static final int activity_air_refund_title_bar = 2131296583;

  public static final int activity_air_refund_total_tv = 2131296584;

  public static final int activity_air_search_tv = 2131296585;

  public static final int activity_air_ticket_child_border_v = 2131296586;

  public static final int activity_air_ticket_child_ctv = 2131296587;

  public static final int activity_air_ticket_child_desc_tv = 2131296588;

  public static final int activity_air_ticket_content_ll = 2131296589;

  public static final int activity_air_ticket_content_nsv = 2131296590;

  public static final int activity_air_ticket_content_rl = 2131296591;

  public static final int activity_air_ticket_date_ll = 2131296592;

  public static final int activity_air_ticket_date_tv = 2131296593;

  public static final int activity_air_ticket_end_anim = 2131296594;

  public static final int activity_air_ticket_end_tv = 2131296595;

  public static final int activity_air_ticket_loading_view = 2131296596;

  public static final int activity_air_ticket_seat_aciv = 2131296597;

  public static final int activity_air_ticket_seat_line_v = 2131296598;

  public static final int activity_air_ticket_seat_tv = 2131296599;

  public static final int activity_air_ticket_start_anim = 2131296600;

  public static final int activity_air_ticket_start_tv = 2131296601;

  public static final int activity_air_ticket_title_banner = 2131296602;

  public static final int activity_air_ticket_title_tb = 2131296603;

  public static final int activity_air_travel_card_flight_ll = 2131296604;

  public static final int activity_air_travel_card_flight_tv = 2131296605;

  public static final int activity_air_travel_card_num_tv = 2131296606;

  public static final int activity_air_travel_card_title_bar = 2131296607;

  public static final int activity_air_travel_card_type_tv = 2131296608;

  /**
   * "activity_airlist_" follows all "activity_air_" names because '_' (0x5F) is below 'l' (0x6C).
   * The air_travel_card_ group therefore ends at 2131296608 before airlist_bottom_ll's 2131296609.
   */
  public static final int activity_airlist_bottom_ll = 2131296609;

  public static final int activity_airlist_date_aciv = 2131296610;

  public static final int activity_airlist_date_fl = 2131296611;

  public static final int activity_airlist_date_ll = 2131296612;

  public static final int activity_airlist_date_tv = 2131296613;

  public static final int activity_airlist_filter_aciv = 2131296614;

  public static final int activity_airlist_filter_layout = 2131296615;

  public static final int activity_airlist_filter_ll = 2131296616;

  public static final int activity_airlist_filter_tv = 2131296617;

  public static final int activity_airlist_head_ll = 2131296618;

  /**
   * This is the last field of the first section. Its value 2131296619 is 363 above ALT, one step
   * for each field between them in order.
   */
  public static final int activity_airlist_loading_lv = 2131296619;

  // View resource IDs for the activity views, from the airlist screens through the comment screens.
  /**
   * Every value given in this section is one more than the value given on the line before it, and
   * the names run in alphabetical order. So move1_rl gets 0x7f09016c and move2_rl gets
   * 0x7f09016d. Printed as a plain int, 0x7f09016c shows as 2131296620.
   */
  public static final int activity_airlist_move1_rl=0x7f09016c;
  /**
   * A value must not repeat within the class, because a lookup by number cannot tell two fields
   * apart. Any value added by hand has to stay unique.
   */
  public static final int activity_airlist_move2_rl=0x7f09016d;
  /**
   * next_day_tv sorts ahead of prcie_ll and pre_day_tv because 'n' comes before 'p'. Its value,
   * 0x7f09016e, sits between theirs for the same reason.
   */
  public static final int activity_airlist_next_day_tv=0x7f09016e;
  public static final int activity_airlist_prcie_ll=0x7f09016f;
  public static final int activity_airlist_prcie_tv=0x7f090170;
  public static final int activity_airlist_pre_day_tv=0x7f090171;
  public static final int activity_airlist_price_aciv=0x7f090172;
  /**
   * Each field here with an initializer is a compile-time constant. Java copies its value into
   * the code that reads it, so anything that uses a changed value must be recompiled to see the
   * change.
   */
  public static final int activity_airlist_recycler_rv=0x7f090173;
  public static final int activity_airlist_td_arrow_rl=0x7f090174;
  public static final int activity_airlist_td_date1_tv=0x7f090175;
  public static final int activity_airlist_td_date2_tv=0x7f090176;
  public static final int activity_airlist_td_icon_rl=0x7f090177;
  public static final int activity_airlist_td_price1_tv=0x7f090178;
  public static final int activity_airlist_td_price2_tv=0x7f090179;
  public static final int activity_airlist_title_tb=0x7f09017a;
  public static final int activity_airlist_today_rl=0x7f09017b;

  public static final int activity_all_application_loading_view=0x7f09017c;

  public static final int activity_all_application_recyclerview=0x7f09017d;

  public static final int activity_all_application_title_bar=0x7f09017e;

  /**
   * The bare name sorts before the longer names that extend it, so activity_base_webview gets
   * the lowest value of its group.
   */
  public static final int activity_base_webview=0x7f09017f;

  public static final int activity_base_webview_loading_view=0x7f090180;

  /**
   * pic_title_bar (0x7f090181) sorts before title_bar because 'p' comes before 't'. The value
   * order follows that.
   */
  public static final int activity_base_webview_pic_title_bar=0x7f090181;

  public static final int activity_base_webview_title_bar=0x7f090182;

  /**
   * activity_bottom falls between the base_webview and calendar groups by letter order alone. No
   * screen grouping sets its value of 0x7f090183.
   */
  public static final int activity_bottom=0x7f090183;

  /**
   * checkin_date and checkin_title come before checkout_date and checkout_title, because
   * "checki" sorts before "checko". Their values therefore run from 0x7f090184 to 0x7f090187 in
   * that order.
   */
  public static final int activity_calendar_checkin_date=0x7f090184;
  public static final int activity_calendar_checkin_title=0x7f090185;
  public static final int activity_calendar_checkout_date=0x7f090186;
  public static final int activity_calendar_checkout_title=0x7f090187;
  public static final int activity_calendar_first_divider=0x7f090188;

  public static final int activity_calendar_head_view=0x7f090189;

  public static final int activity_calendar_hotel_container=0x7f09018a;

  public static final int activity_calendar_list=0x7f09018b;

  public static final int activity_calendar_loading_view=0x7f09018c;

  public static final int activity_calendar_ok=0x7f09018d;

  public static final int activity_calendar_second_divider=0x7f09018e;

  public static final int activity_calendar_title_bar=0x7f09018f;

  public static final int activity_calendar_title_bar_btn_back=0x7f090190;

  public static final int activity_calendar_totle_night=0x7f090191;

  public static final int activity_calendar_view=0x7f090192;

  /**
   * The two week labels, 0x7f090193 and 0x7f090194, sort after "view" because "view" is a prefix
   * of neither and 'i' < 'e' does not hold. The comparison here is "view" against "week", and
   * 'v' comes before 'w'.
   */
  public static final int activity_calendar_week_checkin_label=0x7f090193;
  public static final int activity_calendar_week_checkout_label=0x7f090194;

  /**
   * Four prefixes sit close together in this class: activity_car_chartered_*,
   * activity_carcharter_*, activity_carrental_* and activity_charter_*. Each name maps to its
   * own value. A view ID taken from one set does not match a view in another.
   */
  public static final int activity_car_chartered_car_select_cars_bottom_bar=0x7f090195;

  public static final int activity_car_chartered_car_select_loading_view=0x7f090196;

  public static final int activity_car_chartered_car_select_title_bar=0x7f090197;

  public static final int activity_car_chartered_content_layout=0x7f090198;

  /**
   * The name carries "counter" as written. Its value is 2131296665, one above
   * activity_car_chartered_content_layout (2131296664). That adjacency is only how these two
   * happen to fall. Neighbouring IDs are not a series to step through.
   */
  public static final int activity_car_chartered_day_count_counter=0x7f090199;

  public static final int activity_car_chartered_day_count_title=0x7f09019a;

  public static final int activity_car_chartered_home_address_divider=0x7f09019b;

  public static final int activity_car_chartered_home_banner=0x7f09019c;

  /**
   * guideline (0x7f09019d) comes before layout (0x7f09019e) within day_and_count because 'g'
   * sorts before 'l'.
   */
  public static final int activity_car_chartered_home_day_and_count_guideline=0x7f09019d;
  public static final int activity_car_chartered_home_day_and_count_layout=0x7f09019e;

  public static final int activity_car_chartered_home_destination_layout=0x7f09019f;

  public static final int activity_car_chartered_home_destination_text_view=0x7f0901a0;

  public static final int activity_car_chartered_home_get_address_layout=0x7f0901a1;

  public static final int activity_car_chartered_home_get_address_text_view=0x7f0901a2;

  public static final int activity_car_chartered_home_get_address_title_text_view=0x7f0901a3;

  public static final int activity_car_chartered_home_get_date_text_view=0x7f0901a4;

  public static final int activity_car_chartered_home_get_time_text_view=0x7f0901a5;

  public static final int activity_car_chartered_home_get_time_title=0x7f0901a6;

  public static final int activity_car_chartered_home_loading_view=0x7f0901a7;

  public static final int activity_car_chartered_home_return_address_title_text_view=0x7f0901a8;

  public static final int activity_car_chartered_home_select_cl=0x7f0901a9;

  public static final int activity_car_chartered_home_select_text_view=0x7f0901aa;

  public static final int activity_car_chartered_home_title_bar=0x7f0901ab;

  public static final int activity_car_chartered_home_trip=0x7f0901ac;

  public static final int activity_car_chartered_home_type_divider=0x7f0901ad;
  public static final int activity_car_chartered_home_type_layout=0x7f0901ae;
  public static final int activity_car_chartered_home_use_car_time_divider=0x7f0901af;

  public static final int activity_car_chartered_home_use_car_time_layout=0x7f0901b0;

  public static final int activity_car_chartered_home_use_car_time_text_view=0x7f0901b1;

  public static final int activity_car_chartered_home_use_car_time_title_text_view=0x7f0901b2;

  public static final int activity_car_chartered_order_create_loading_view=0x7f0901b3;

  public static final int activity_car_chartered_trip_confirm_hint_text_view=0x7f0901b4;
  public static final int activity_car_chartered_trip_confirm_title_text_view=0x7f0901b5;
  /**
   * "activity_carcharter_" sorts after every "activity_car_chartered_" name because '_' (95) has
   * a lower character code than 'c' (99). That is why 0x7f0901b6 follows the car_chartered
   * values rather than coming before them.
   */
  public static final int activity_carcharter_cl_invoice=0x7f0901b6;
  public static final int activity_carcharter_invoice_tv_title=0x7f0901b7;

  /**
   * The spelling carcharter is used as it stands. The name has no counterpart under
   * activity_car_chartered_*.
   */
  public static final int activity_carcharter_invoice_view_divider=0x7f0901b8;

  /**
   * carlist sorts before carrental because 'l' comes before 'r'.
   */
  /**
   * The activity_carlist_* names are separate from the carrental_carlist_* names further down.
   * For example, activity_carlist_title_bar is 2131296698, while carrental_carlist_cl_title is
   * 2131298443.
   */
  public static final int activity_carlist_ll_loading=0x7f0901b9;

  public static final int activity_carlist_title_bar=0x7f0901ba;

  /**
   * The names in this set are spelled add_commont and ragtingbar and must be used exactly so.
   * They do not alias activity_comment_add_*. For example, activity_carrental_add_commont_input
   * is 2131296699, while activity_comment_add_input is 2131296966.
   */
  public static final int activity_carrental_add_commont_input=0x7f0901bb;

  public static final int activity_carrental_add_commont_ragtingbar_car=0x7f0901bc;

  /**
   * The car and service rating views have adjacent but distinct values, 2131296700 and
   * 2131296701. They are also distinct from the plain ragtingbar_car and ragtingbar_service
   * names further down, which are 2131302138 and 2131302140.
   */
  public static final int activity_carrental_add_commont_ragtingbar_service=0x7f0901bd;

  public static final int activity_carrental_add_commont_recycler_view=0x7f0901be;

  public static final int activity_carrental_add_commont_submit_btn=0x7f0901bf;

  public static final int activity_carrental_add_commont_title_bar=0x7f0901c0;

  public static final int activity_carrental_add_commont_tv_car_hint=0x7f0901c1;

  /**
   * Two word-count names sit side by side: word_number at 2131296707 and word_number_max at
   * 2131296708. They are separate views, so a lookup with the wrong one finds a different view,
   * not an error.
   */
  public static final int activity_carrental_add_commont_tv_service_hint=0x7f0901c2;

  public static final int activity_carrental_add_commont_word_number=0x7f0901c3;

  public static final int activity_carrental_add_commont_word_number_max=0x7f0901c4;

  /**
   * The carrental_address fields follow carrental_add_commont, because "add_" is compared
   * against "addr" and '_' (95) comes before 'r' (114).
   */
  public static final int activity_carrental_address_cancel_text_view=0x7f0901c5;

  /**
   * This address screen set holds two loading IDs. They are activity_carrental_address_loading
   * (2131296712) and activity_carrental_address_select_loading_view (2131296716). Each is its
   * own view and they are not interchangeable.
   */
  public static final int activity_carrental_address_iv_change_mode=0x7f0901c6;

  public static final int activity_carrental_address_ll_change_mode=0x7f0901c7;

  public static final int activity_carrental_address_loading=0x7f0901c8;

  /**
   * select_content_rl (0x7f0901c9) and select_divider (0x7f0901ca) are adjacent because
   * "content" sorts before "divider".
   */
  public static final int activity_carrental_address_select_content_rl=0x7f0901c9;
  public static final int activity_carrental_address_select_divider=0x7f0901ca;
  public static final int activity_carrental_address_select_group=0x7f0901cb;

  public static final int activity_carrental_address_select_loading_view=0x7f0901cc;

  public static final int activity_carrental_address_select_tab_rv=0x7f0901cd;

  public static final int activity_carrental_address_select_title_bar=0x7f0901ce;

  /**
   * The tv_change_mode name (2131296719) lies after the select_* names in value, although it
   * reads as belonging with the iv_ and ll_ change-mode names at 2131296710 and 2131296711.
   * Value order follows the character order of the names, not grouping by meaning.
   */
  public static final int activity_carrental_address_tv_change_mode=0x7f0901cf;

  public static final int activity_carrental_address_view_search_bg=0x7f0901d0;

  /**
   * This name is distinct from activity_calendar_loading_view, which is 2131296652. This one is
   * 2131296721.
   */
  public static final int activity_carrental_calendar_loading=0x7f0901d1;

  /**
   * The cancel screen names hold two title bars. activity_carrental_cancel_success_title_bar is
   * 2131296728 and activity_carrental_cancel_title_bar is 2131296731. A screen that looks up the
   * wrong one gets a different view.
   */
  public static final int activity_carrental_cancel_group_detail=0x7f0901d2;

  public static final int activity_carrental_cancel_ll_bottom=0x7f0901d3;

  public static final int activity_carrental_cancel_ll_reason=0x7f0901d4;

  public static final int activity_carrental_cancel_loading=0x7f0901d5;

  public static final int activity_carrental_cancel_rv_refund_detail=0x7f0901d6;

  public static final int activity_carrental_cancel_success_iv=0x7f0901d7;

  public static final int activity_carrental_cancel_success_title_bar=0x7f0901d8;

  public static final int activity_carrental_cancel_success_tv_go_detail=0x7f0901d9;

  public static final int activity_carrental_cancel_success_tv_success=0x7f0901da;

  public static final int activity_carrental_cancel_title_bar=0x7f0901db;

  public static final int activity_carrental_cancel_tv_back_money=0x7f0901dc;

  public static final int activity_carrental_cancel_tv_back_money_tips=0x7f0901dd;

  /**
   * The money text views skip values between them: back_money is 2131296732, break_money is
   * 2131296734, and payed_money is 2131296737. Code must name each ID rather than count from the
   * first.
   */
  public static final int activity_carrental_cancel_tv_break_money=0x7f0901de;

  public static final int activity_carrental_cancel_tv_break_tips=0x7f0901df;

  public static final int activity_carrental_cancel_tv_discount_tips=0x7f0901e0;

  public static final int activity_carrental_cancel_tv_payed_money=0x7f0901e1;

  public static final int activity_carrental_cancel_tv_payed_tips=0x7f0901e2;

  /**
   * The reason, reason_tips and sure names take 2131296739, 2131296740 and 2131296742.
   */
  public static final int activity_carrental_cancel_tv_reason=0x7f0901e3;

  public static final int activity_carrental_cancel_tv_reason_tips=0x7f0901e4;

  public static final int activity_carrental_cancel_tv_refund_tips=0x7f0901e5;

  public static final int activity_carrental_cancel_tv_sure=0x7f0901e6;

  public static final int activity_carrental_cancel_tv_task_tips=0x7f0901e7;

  public static final int activity_carrental_cancel_vw_divide1=0x7f0901e8;

  public static final int activity_carrental_cancel_vw_divide2=0x7f0901e9;

  public static final int activity_carrental_cancel_vw_divide3=0x7f0901ea;

  /**
   * car_filter_rv sorts ahead of the car_select fields because 'f' comes before 's'. This puts
   * 0x7f0901eb just before the bottom-bar values that start at 0x7f0901ec.
   */
  public static final int activity_carrental_car_filter_rv=0x7f0901eb;

  public static final int activity_carrental_car_select_cars_bottom_bar_cl=0x7f0901ec;

  public static final int activity_carrental_car_select_cars_bottom_bar_date_click_view=0x7f0901ed;

  public static final int activity_carrental_car_select_cars_bottom_bar_get_address_click_view=0x7f0901ee;

  public static final int activity_carrental_car_select_cars_bottom_bar_get_address_text=0x7f0901ef;

  public static final int activity_carrental_car_select_cars_bottom_bar_get_address_title_text=0x7f0901f0;

  public static final int activity_carrental_car_select_cars_bottom_bar_get_date_text=0x7f0901f1;

  public static final int activity_carrental_car_select_cars_bottom_bar_get_time_text=0x7f0901f2;

  public static final int activity_carrental_car_select_cars_bottom_bar_return_address_click_view=0x7f0901f3;

  public static final int activity_carrental_car_select_cars_bottom_bar_return_address_text=0x7f0901f4;

  public static final int activity_carrental_car_select_cars_bottom_bar_return_address_title_text=0x7f0901f5;

  public static final int activity_carrental_car_select_cars_bottom_bar_return_date_text=0x7f0901f6;

  public static final int activity_carrental_car_select_cars_bottom_bar_return_time_text=0x7f0901f7;

  public static final int activity_carrental_car_select_cars_get_indicator=0x7f0901f8;

  public static final int activity_carrental_car_select_cars_indicator_divider=0x7f0901f9;

  /**
   * The two car lists are separate views: cars_left_rv at 2131296762 and cars_rv at 2131296765.
   */
  public static final int activity_carrental_car_select_cars_left_rv=0x7f0901fa;

  public static final int activity_carrental_car_select_cars_left_rv_divider=0x7f0901fb;

  public static final int activity_carrental_car_select_cars_return_indicator=0x7f0901fc;

  public static final int activity_carrental_car_select_cars_rv=0x7f0901fd;

  public static final int activity_carrental_car_select_cars_tip_tv=0x7f0901fe;

  public static final int activity_carrental_car_select_condition_group=0x7f0901ff;

  public static final int activity_carrental_car_select_drawer=0x7f090200;

  public static final int activity_carrental_car_select_filter_layout=0x7f090201;

  public static final int activity_carrental_car_select_filter_menu_confirm_tv=0x7f090202;

  public static final int activity_carrental_car_select_filter_menu_ll=0x7f090203;

  public static final int activity_carrental_car_select_filter_menu_reset_tv=0x7f090204;

  public static final int activity_carrental_car_select_filter_menu_rv=0x7f090205;

  public static final int activity_carrental_car_select_filter_sort=0x7f090206;

  public static final int activity_carrental_car_select_filter_sort_ll=0x7f090207;

  public static final int activity_carrental_car_select_filter_sort_rl=0x7f090208;

  public static final int activity_carrental_car_select_filter_space_view=0x7f090209;

  /**
   * list_loading_view and loading_view on the car select screen are different views: 2131296778
   * and 2131296780.
   */
  public static final int activity_carrental_car_select_list_loading_view=0x7f09020a;

  public static final int activity_carrental_car_select_list_nodata_view=0x7f09020b;

  public static final int activity_carrental_car_select_loading_view=0x7f09020c;

  public static final int activity_carrental_car_select_title=0x7f09020d;

  public static final int activity_carrental_content_layout=0x7f09020e;

  public static final int activity_carrental_create_order_group_service=0x7f09020f;

  /**
   * The banner and its foreground are two views with adjacent values, 2131296784 and 2131296785.
   */
  public static final int activity_carrental_home_banner=0x7f090210;

  public static final int activity_carrental_home_banner_foreground=0x7f090211;

  public static final int activity_carrental_home_group_service=0x7f090212;

  public static final int activity_carrental_home_iv_service=0x7f090213;

  /**
   * The four characteristic fields hold 0x7f090214 through 0x7f090217 in the order of their
   * trailing digit. The numbers are adjacent only because of how the names sort, not because of
   * any grouping here.
   */
  public static final int activity_carrental_home_ll_characteristic1=0x7f090214;
  public static final int activity_carrental_home_ll_characteristic2=0x7f090215;
  public static final int activity_carrental_home_ll_characteristic3=0x7f090216;
  public static final int activity_carrental_home_ll_characteristic4=0x7f090217;

  public static final int activity_carrental_home_ll_help=0x7f090218;

  public static final int activity_carrental_home_ll_question=0x7f090219;

  public static final int activity_carrental_home_loading_view=0x7f09021a;

  public static final int activity_carrental_home_scrollview=0x7f09021b;

  public static final int activity_carrental_home_tip_text_view=0x7f09021c;

  public static final int activity_carrental_home_title_bar=0x7f09021d;

  // This field sits between activity_carrental_home_title_bar (2131296797) and the map
  // names. Its value is one above that title bar. It is still a separate view ID from the
  // title bar.
  public static final int activity_carrental_home_title_bar_bgview=0x7f09021e;

  public static final int activity_carrental_home_to_pick_car_iv=0x7f09021f;

  public static final int activity_carrental_home_tv_help=0x7f090220;

  public static final int activity_carrental_home_tv_protect_tips=0x7f090221;

  public static final int activity_carrental_home_tv_service=0x7f090222;

  public static final int activity_carrental_map=0x7f090223;

  public static final int activity_carrental_map_address_rv=0x7f090224;

  public static final int activity_carrental_map_content_layout=0x7f090225;

  public static final int activity_carrental_map_detail_ll_get_car_type=0x7f090226;

  public static final int activity_carrental_map_detail_ll_navi=0x7f090227;

  public static final int activity_carrental_map_detail_title_tv=0x7f090228;

  public static final int activity_carrental_map_detail_tv_address=0x7f090229;

  public static final int activity_carrental_map_detail_tv_type=0x7f09022a;

  public static final int activity_carrental_map_error_btn=0x7f09022b;

  public static final int activity_carrental_map_error_ll=0x7f09022c;

  public static final int activity_carrental_map_error_tv=0x7f09022d;

  public static final int activity_carrental_map_error_tv_city_out_tips=0x7f09022e;

  public static final int activity_carrental_map_fl=0x7f09022f;

  public static final int activity_carrental_map_loading_view=0x7f090230;

  public static final int activity_carrental_map_location=0x7f090231;

  public static final int activity_carrental_map_search_cet=0x7f090232;

  public static final int activity_carrental_map_search_fl=0x7f090233;

  public static final int activity_carrental_map_search_iv_cleartext=0x7f090234;

  public static final int activity_carrental_map_search_rl=0x7f090235;

  public static final int activity_carrental_map_select_tv=0x7f090236;

  public static final int activity_carrental_map_title_bar=0x7f090237;

  public static final int activity_carrental_order_detail_cl_pay=0x7f090238;

  public static final int activity_carrental_order_detail_cl_pay_info=0x7f090239;

  public static final int activity_carrental_order_detail_tv_pay=0x7f09023a;

  public static final int activity_carrental_order_detail_tv_pay_desc=0x7f09023b;

  public static final int activity_carrental_order_detail_tv_pay_info=0x7f09023c;

  public static final int activity_carrental_order_detail_tv_pay_money=0x7f09023d;

  public static final int activity_carrental_order_detail_tv_pay_tips=0x7f09023e;

  public static final int activity_carrental_order_detail_tv_renewal_line=0x7f09023f;

  public static final int activity_carrental_order_detail_tv_renewal_pay=0x7f090240;

  public static final int activity_carrental_order_detail_tv_service_renewal_days=0x7f090241;

  public static final int activity_carrental_order_detail_tv_service_renewal_days_tips=0x7f090242;

  public static final int activity_carrental_order_detail_tv_service_renewal_pay=0x7f090243;

  public static final int activity_carrental_order_detail_tv_service_renewal_pay_money=0x7f090244;

  public static final int activity_carrental_order_detail_tv_service_renewal_pay_tips=0x7f090245;

  public static final int activity_carrental_order_detail_vw_pay_info=0x7f090246;

  public static final int activity_carrental_refund_list_divider=0x7f090247;

  public static final int activity_carrental_refund_list_ll_money=0x7f090248;

  public static final int activity_carrental_refund_list_loading=0x7f090249;

  public static final int activity_carrental_refund_list_rv=0x7f09024a;

  public static final int activity_carrental_refund_list_title_bar=0x7f09024b;

  public static final int activity_carrental_refund_list_tv_count=0x7f09024c;

  public static final int activity_carrental_refund_list_tv_money=0x7f09024d;

  public static final int activity_carrental_refund_list_tv_money_tips=0x7f09024e;

  public static final int activity_carrental_refund_ll_count=0x7f09024f;

  public static final int activity_carrental_refund_rv_refund_detail=0x7f090250;

  public static final int activity_carrental_renewal_car_info=0x7f090251;

  /**
   * divider, with no suffix, sorts before divider1, divider2 and divider3 because it is a prefix
   * of each. That gives 0x7f090252 through 0x7f090255 in that order.
   */
  public static final int activity_carrental_renewal_divider=0x7f090252;
  public static final int activity_carrental_renewal_divider1=0x7f090253;
  public static final int activity_carrental_renewal_divider2=0x7f090254;
  public static final int activity_carrental_renewal_divider3=0x7f090255;
  public static final int activity_carrental_renewal_iv_right=0x7f090256;

  public static final int activity_carrental_renewal_ll_call=0x7f090257;

  public static final int activity_carrental_renewal_ll_day=0x7f090258;

  public static final int activity_carrental_renewal_ll_pay=0x7f090259;

  public static final int activity_carrental_renewal_loading=0x7f09025a;

  public static final int activity_carrental_renewal_price_detail=0x7f09025b;

  public static final int activity_carrental_renewal_record_cl_end_address=0x7f09025c;

  public static final int activity_carrental_renewal_record_divider=0x7f09025d;

  public static final int activity_carrental_renewal_record_ll_renewal_time=0x7f09025e;

  public static final int activity_carrental_renewal_record_rv=0x7f09025f;

  public static final int activity_carrental_renewal_record_title_bar=0x7f090260;

  public static final int activity_carrental_renewal_record_tv_date=0x7f090261;

  public static final int activity_carrental_renewal_record_tv_info_tips=0x7f090262;

  public static final int activity_carrental_renewal_record_tv_renewal_count=0x7f090263;

  public static final int activity_carrental_renewal_record_tv_renewal_time=0x7f090264;

  public static final int activity_carrental_renewal_record_tv_renewal_tips=0x7f090265;

  public static final int activity_carrental_renewal_title_bar=0x7f090266;

  public static final int activity_carrental_renewal_tv_amount=0x7f090267;

  public static final int activity_carrental_renewal_tv_amount_tips=0x7f090268;

  public static final int activity_carrental_renewal_tv_cost_tips=0x7f090269;

  public static final int activity_carrental_renewal_tv_day=0x7f09026a;

  public static final int activity_carrental_renewal_tv_old_return_time=0x7f09026b;

  public static final int activity_carrental_renewal_tv_old_return_time_tips=0x7f09026c;

  public static final int activity_carrental_renewal_tv_pay=0x7f09026d;

  public static final int activity_carrental_renewal_tv_pay_money=0x7f09026e;

  public static final int activity_carrental_renewal_tv_renewal=0x7f09026f;

  public static final int activity_carrental_renewal_tv_return_time=0x7f090270;

  public static final int activity_carrental_renewal_tv_return_time_tips=0x7f090271;

  public static final int activity_carrental_renewal_tv_warn=0x7f090272;

  public static final int activity_carrental_take_car_task_deposit_task=0x7f090273;

  public static final int activity_carrental_take_car_task_driverlicence_task=0x7f090274;

  public static final int activity_carrental_take_car_task_idcard_task=0x7f090275;

  public static final int activity_carrental_take_car_task_lin1=0x7f090276;

  public static final int activity_carrental_take_car_task_lin2=0x7f090277;

  public static final int activity_carrental_take_car_task_lin3=0x7f090278;

  public static final int activity_carrental_take_car_task_title_bar=0x7f090279;

  public static final int activity_charter_city_view=0x7f09027a;

  public static final int activity_charter_create_order_car_info=0x7f09027b;

  public static final int activity_charter_create_order_et_remarks=0x7f09027c;

  public static final int activity_charter_create_order_ll_oil=0x7f09027d;

  public static final int activity_charter_create_order_ll_remarks=0x7f09027e;

  public static final int activity_charter_create_order_ll_value_add_security_services_more=0x7f09027f;

  public static final int activity_charter_create_order_rv_security_services=0x7f090280;

  public static final int activity_charter_create_order_rv_value_add_security_services=0x7f090281;

  public static final int activity_charter_create_order_title_bar=0x7f090282;

  public static final int activity_charter_create_order_tv_security_services_tips=0x7f090283;

  public static final int activity_charter_create_order_tv_value_add_services_tips=0x7f090284;

  public static final int activity_charter_create_order_value_add_security_services_more_iv=0x7f090285;

  public static final int activity_charter_create_order_value_add_security_services_more_tv=0x7f090286;

  public static final int activity_charter_order_detail_bottom_space=0x7f090287;

  public static final int activity_charter_order_detail_cl_pay_balance=0x7f090288;

  public static final int activity_charter_order_detail_content_layout=0x7f090289;

  public static final int activity_charter_order_detail_fl_bottom=0x7f09028a;

  public static final int activity_charter_order_detail_loading=0x7f09028b;

  public static final int activity_charter_order_detail_refresha_layout=0x7f09028c;

  public static final int activity_charter_order_detail_title_bar=0x7f09028d;

  public static final int activity_charter_order_detail_tv_balance=0x7f09028e;

  public static final int activity_charter_order_detail_tv_pay=0x7f09028f;

  public static final int activity_charter_order_detail_tv_pay_balance=0x7f090290;

  public static final int activity_charter_refund_detail_car_info=0x7f090291;

  public static final int activity_charter_refund_detail_head_view=0x7f090292;

  public static final int activity_charter_refund_detail_rv=0x7f090293;

  public static final int activity_charter_refund_detail_title_bar=0x7f090294;

  public static final int activity_charter_time_select_calendar_view=0x7f090295;

  public static final int activity_charter_time_select_calendar_week_view=0x7f090296;

  public static final int activity_charter_time_select_cl_time=0x7f090297;

  public static final int activity_charter_time_select_iv_arrow=0x7f090298;

  public static final int activity_charter_time_select_time_view=0x7f090299;

  public static final int activity_charter_time_select_title_bar=0x7f09029a;

  public static final int activity_charter_time_select_tv_default=0x7f09029b;

  public static final int activity_charter_time_select_tv_default_return=0x7f09029c;

  public static final int activity_charter_time_select_tv_duration=0x7f09029d;

  public static final int activity_charter_time_select_tv_get_date=0x7f09029e;

  public static final int activity_charter_time_select_tv_get_time=0x7f09029f;

  public static final int activity_charter_time_select_tv_return_date=0x7f0902a0;

  public static final int activity_charter_trip_detail_rv=0x7f0902a1;

  public static final int activity_charter_trip_detail_title_bar=0x7f0902a2;

  public static final int activity_charter_trip_ll_bottom=0x7f0902a3;

  public static final int activity_charter_trip_title_bar=0x7f0902a4;

  public static final int activity_charter_trip_tv_sure=0x7f0902a5;

  /**
   * activity_chooser_view_content falls between the charter and city groups because "ch"
   * followed by 'o' sorts after "charter" ('a') and before "city" ('i').
   */
  public static final int activity_chooser_view_content=0x7f0902a6;

  public static final int activity_city_all_list_confirm_btn=0x7f0902a7;

  public static final int activity_city_all_list_confirm_ll=0x7f0902a8;

  public static final int activity_city_all_list_rv=0x7f0902a9;

  public static final int activity_city_all_list_tip_tv=0x7f0902aa;

  /**
   * The city fields sort by the word after "activity_city_". So auto_search (0x7f0902ab) comes
   * before cancel_btn (0x7f0902ac), and both come before the card_detail block.
   */
  public static final int activity_city_auto_search_lv=0x7f0902ab;

  public static final int activity_city_cancel_btn=0x7f0902ac;

  public static final int activity_city_card_detail_district=0x7f0902ad;

  public static final int activity_city_card_detail_hotel=0x7f0902ae;

  public static final int activity_city_card_detail_hotel_divider=0x7f0902af;

  public static final int activity_city_card_detail_how_to_play=0x7f0902b0;

  public static final int activity_city_card_detail_how_to_play_divider=0x7f0902b1;

  public static final int activity_city_card_detail_online_divider=0x7f0902b2;

  public static final int activity_city_card_detail_online_live=0x7f0902b3;

  public static final int activity_city_card_detail_scenic=0x7f0902b4;

  public static final int activity_city_card_detail_title_bar=0x7f0902b5;

  public static final int activity_city_card_detail_travel_notes=0x7f0902b6;

  public static final int activity_city_card_detail_travel_notes_divider=0x7f0902b7;

  public static final int activity_city_card_detail_travel_strategy=0x7f0902b8;

  public static final int activity_city_detail_header=0x7f0902b9;

  public static final int activity_city_detail_loading_view=0x7f0902ba;

  public static final int activity_city_detail_scroll_view=0x7f0902bb;

  public static final int activity_city_keyword_cet=0x7f0902bc;

  public static final int activity_city_letter_bv=0x7f0902bd;

  public static final int activity_city_list_rv=0x7f0902be;

  public static final int activity_city_loading_lv=0x7f0902bf;

  public static final int activity_city_sign_dialog_tv=0x7f0902c0;

  public static final int activity_city_top_ll=0x7f0902c1;

  public static final int activity_city_yn_loading_lv=0x7f0902c2;

  public static final int activity_collect_loading_view=0x7f0902c3;

  public static final int activity_collect_reycler_view=0x7f0902c4;

  public static final int activity_collect_title_bar=0x7f0902c5;

  public static final int activity_comment_add_input=0x7f0902c6;

  public static final int activity_comment_add_loading_view=0x7f0902c7;

  public static final int activity_comment_add_ragtingbar=0x7f0902c8;

  public static final int activity_comment_add_recycler_view=0x7f0902c9;

  public static final int activity_comment_add_star_hint=0x7f0902ca;

  public static final int activity_comment_add_submit_btn=0x7f0902cb;

  public static final int activity_comment_add_title_bar=0x7f0902cc;

  public static final int activity_comment_add_word_number=0x7f0902cd;

  public static final int activity_comment_all_add=0x7f0902ce;

  public static final int activity_comment_all_overview=0x7f0902cf;

  /**
   * The progress bars are named by spelled-out numbers and sorted as text. This gives five
   * 0x7f0902d0, four 0x7f0902d1, one 0x7f0902d2, three 0x7f0902d3 and tow 0x7f0902d4. The offset
   * from the first value does not follow the counted number, so code that matches a count to a
   * bar has to go by name.
   */
  public static final int activity_comment_all_progress_bar_five=0x7f0902d0;

  public static final int activity_comment_all_progress_bar_four=0x7f0902d1;

  /**
   * one has the middle value of the five bars, 0x7f0902d2, even though its spelled-out number is
   * the lowest.
   */
  public static final int activity_comment_all_progress_bar_one=0x7f0902d2;

  public static final int activity_comment_all_progress_bar_three=0x7f0902d3;

  /**
   * tow sorts last of the five bars because "tow" comes after "three" ('o' after 'h').
   */
  public static final int activity_comment_all_progress_bar_tow=0x7f0902d4;

  /**
   * The rating bars follow the same text order as the progress bars, so five (0x7f0902d5) comes
   * before four (0x7f0902d6). Their place in this list says nothing about which count each one
   * holds.
   */
  public static final int activity_comment_all_ragtingbar_five=0x7f0902d5;

  public static final int activity_comment_all_ragtingbar_four=0x7f0902d6;

  /**
   * Holds one int constant per view name, and nothing else, so the class only needs to be read,
   * never instantiated. Fields that carry a value here are compile-time constants. Java copies
   * such a value into every class that reads it when that class is compiled, so a changed number
   * reaches a caller only after the caller is recompiled. This section's values run from
   * 2131296983 to 2131297357, which is 375 numbers for 375 fields. Each value is distinct, so any
   * value here maps back to exactly one name.
   */
  /**
   * Fields are declared in alphabetical order of name, and the numbers follow that order. Where
   * two neighbouring fields both carry a value, the second is exactly one higher: ragtingbar_one
   * 2131296983, ragtingbar_three 2131296984, ragtingbar_tow 2131296985. Inserting, renaming or
   * reordering a field by hand breaks both orders at once.
   */
  public static final int activity_comment_all_ragtingbar_one = 2131296983;

  public static final int activity_comment_all_ragtingbar_three = 2131296984;

  public static final int activity_comment_all_ragtingbar_tow = 2131296985;

  public static final int activity_comment_all_rv = 2131296986;

  public static final int activity_comment_all_title_bar = 2131296987;

  /**
   * The gap to ragtingbar_tow above is one more than the number of fields declared between them.
   * 2131296988 minus 2131296985 is 3, and two fields sit in between. Anything that reads the
   * numbers as positions in this order depends on that.
   */
  public static final int activity_comment_all_total_evaluation = 2131296988;

  public static final int activity_comment_all_total_left_barrier = 2131296989;

  public static final int activity_comment_all_total_number = 2131296990;

  public static final int activity_comment_all_total_score = 2131296991;

  public static final int activity_comment_all_total_score_hint = 2131296992;

  public static final int activity_comment_detail_category_tv = 2131296993;

  public static final int activity_comment_detail_distance_tv = 2131296994;

  public static final int activity_comment_detail_restaurant_rl = 2131296995;

  public static final int activity_comment_detail_restraunt_aiv = 2131296996;

  public static final int activity_comment_detail_restraunt_name_tv = 2131296997;

  public static final int activity_comment_my_audit_layout = 2131296998;

  public static final int activity_comment_my_audit_msg = 2131296999;

  public static final int activity_comment_my_img_aiv = 2131297000;

  public static final int activity_comment_my_layout = 2131297001;

  public static final int activity_comment_my_loading_view = 2131297002;

  public static final int activity_comment_my_name_tv = 2131297003;

  public static final int activity_comment_my_operating = 2131297004;

  public static final int activity_comment_my_resubmit = 2131297005;

  public static final int activity_comment_my_scenic_card = 2131297006;

  public static final int activity_comment_my_tags = 2131297007;

  public static final int activity_comment_my_title_bar = 2131297008;

  public static final int activity_common_special_app_bar_layout = 2131297009;

  public static final int activity_common_special_collapsing_toolbar_layout = 2131297010;

  public static final int activity_common_special_head_brief_tv = 2131297011;

  public static final int activity_common_special_head_introduction_tv = 2131297012;

  public static final int activity_common_special_head_layout = 2131297013;

  public static final int activity_common_special_head_tags = 2131297014;

  public static final int activity_common_special_head_title_tv = 2131297015;

  public static final int activity_common_special_iv = 2131297016;

  public static final int activity_common_special_loading_view = 2131297017;

  public static final int activity_common_special_nsv = 2131297018;

  public static final int activity_common_special_root_layout = 2131297019;

  public static final int activity_common_special_sliding_tab = 2131297020;

  public static final int activity_common_special_toolbar = 2131297021;

  public static final int activity_common_special_vp_container = 2131297022;

  public static final int activity_complaint_address_arrow = 2131297023;

  /**
   * The same positional rule holds across a longer run. activity_comment_detail_restraunt_name_tv
   * is 2131296997, 26 fields follow it, and this one is 2131296997 + 27 = 2131297024.
   */
  public static final int activity_complaint_address_container = 2131297024;

  public static final int activity_complaint_address_title = 2131297025;

  public static final int activity_complaint_address_title_container = 2131297026;

  public static final int activity_complaint_address_txt = 2131297027;

  /**
   * 2131297028 is two above activity_complaint_address_title_container (2131297026), with
   * activity_complaint_address_txt the one field between them.
   */
  public static final int activity_complaint_appeal_department = 2131297028;

  public static final int activity_complaint_appeal_input = 2131297029;

  public static final int activity_complaint_appeal_select_bottom = 2131297030;

  public static final int activity_complaint_appeal_select_depart_loading_view = 2131297031;

  public static final int activity_complaint_appeal_select_rv = 2131297032;

  public static final int activity_complaint_appeal_select_title_bar = 2131297033;

  public static final int activity_complaint_appeal_title = 2131297034;

  public static final int activity_complaint_appeal_title_bar = 2131297035;

  public static final int activity_complaint_appeal_word_number_tip = 2131297036;

  public static final int activity_complaint_department_rv = 2131297037;

  public static final int activity_complaint_detail_address_ll = 2131297038;

  public static final int activity_complaint_detail_address_txt = 2131297039;

  public static final int activity_complaint_detail_appeal_cl = 2131297040;

  public static final int activity_complaint_detail_appeal_depart_hint = 2131297041;

  public static final int activity_complaint_detail_appeal_depart_update = 2131297042;

  public static final int activity_complaint_detail_appeal_evidence_images = 2131297043;

  public static final int activity_complaint_detail_appeal_title = 2131297044;

  public static final int activity_complaint_detail_appeal_title_hint = 2131297045;

  public static final int activity_complaint_detail_appleal_evidence_recycler_view = 2131297046;

  public static final int activity_complaint_detail_btn = 2131297047;

  public static final int activity_complaint_detail_btns_container = 2131297048;

  public static final int activity_complaint_detail_btns_divider = 2131297049;

  public static final int activity_complaint_detail_btns_first = 2131297050;

  public static final int activity_complaint_detail_btns_second = 2131297051;

  public static final int activity_complaint_detail_btns_title = 2131297052;

  public static final int activity_complaint_detail_contract_name_txt = 2131297053;

  public static final int activity_complaint_detail_deaprt_ll = 2131297054;

  public static final int activity_complaint_detail_divider_1 = 2131297055;

  public static final int activity_complaint_detail_divider_2 = 2131297056;

  public static final int activity_complaint_detail_divider_3 = 2131297057;

  public static final int activity_complaint_detail_evidence_images = 2131297058;

  public static final int activity_complaint_detail_evidence_recycler_view = 2131297059;

  public static final int activity_complaint_detail_feed_container = 2131297060;

  public static final int activity_complaint_detail_feed_desc = 2131297061;

  public static final int activity_complaint_detail_loading_view = 2131297062;

  public static final int activity_complaint_detail_name_ll = 2131297063;

  public static final int activity_complaint_detail_number = 2131297064;

  public static final int activity_complaint_detail_obejct = 2131297065;

  public static final int activity_complaint_detail_object_first_txt = 2131297066;

  public static final int activity_complaint_detail_object_ll = 2131297067;

  public static final int activity_complaint_detail_phone = 2131297068;

  public static final int activity_complaint_detail_photo = 2131297069;

  public static final int activity_complaint_detail_photo_and_feed_container = 2131297070;

  public static final int activity_complaint_detail_photo_container = 2131297071;

  public static final int activity_complaint_detail_question = 2131297072;

  public static final int activity_complaint_detail_reason = 2131297073;

  public static final int activity_complaint_detail_reason_cl = 2131297074;

  public static final int activity_complaint_detail_reason_desc = 2131297075;

  public static final int activity_complaint_detail_reason_title = 2131297076;

  public static final int activity_complaint_detail_recyclerview = 2131297077;

  public static final int activity_complaint_detail_relative_department_rv = 2131297078;

  public static final int activity_complaint_detail_result_cl = 2131297079;

  public static final int activity_complaint_detail_revoke_tv = 2131297080;

  public static final int activity_complaint_detail_second_complaint_company = 2131297081;

  public static final int activity_complaint_detail_show_comment_group = 2131297082;

  public static final int activity_complaint_detail_show_comment_iv = 2131297083;

  public static final int activity_complaint_detail_show_comment_tv = 2131297084;

  public static final int activity_complaint_detail_show_result_tv = 2131297085;

  public static final int activity_complaint_detail_tel_ll = 2131297086;

  public static final int activity_complaint_detail_tel_protected_ll = 2131297087;

  public static final int activity_complaint_detail_tel_txt = 2131297088;

  public static final int activity_complaint_detail_time = 2131297089;

  public static final int activity_complaint_detail_title_bar = 2131297090;

  public static final int activity_complaint_detail_title_obejct = 2131297091;

  public static final int activity_complaint_detail_title_question = 2131297092;

  public static final int activity_complaint_detail_txt = 2131297093;

  public static final int activity_complaint_detail_type = 2131297094;

  public static final int activity_complaint_divider_0 = 2131297095;

  public static final int activity_complaint_divider_1 = 2131297096;

  public static final int activity_complaint_divider_2 = 2131297097;

  public static final int activity_complaint_estimate_estimate_btn = 2131297098;

  public static final int activity_complaint_estimate_estimate_input = 2131297099;

  public static final int activity_complaint_estimate_estimate_input_container = 2131297100;

  public static final int activity_complaint_estimate_estimate_input_layout = 2131297101;

  public static final int activity_complaint_estimate_loading_view = 2131297102;

  public static final int activity_complaint_estimate_title_bar = 2131297103;

  public static final int activity_complaint_estimate_word_number_tip = 2131297104;

  public static final int activity_complaint_evidence_btn = 2131297105;

  public static final int activity_complaint_evidence_recycler_view = 2131297106;

  public static final int activity_complaint_evidence_title = 2131297107;

  public static final int activity_complaint_evidence_title_bar = 2131297108;

  public static final int activity_complaint_input = 2131297109;

  public static final int activity_complaint_input_tel_placeholder_title = 2131297110;

  public static final int activity_complaint_linkman_title = 2131297111;

  public static final int activity_complaint_linkman_title_hint = 2131297112;

  public static final int activity_complaint_loading_view = 2131297113;

  public static final int activity_complaint_next_btn = 2131297114;

  public static final int activity_complaint_obejct = 2131297115;

  public static final int activity_complaint_object_first_input = 2131297116;

  public static final int activity_complaint_object_title = 2131297117;

  public static final int activity_complaint_photo = 2131297118;

  public static final int activity_complaint_photo_img = 2131297119;

  public static final int activity_complaint_process_lv = 2131297120;

  public static final int activity_complaint_process_lv_loading_view = 2131297121;

  public static final int activity_complaint_process_title_bar = 2131297122;

  public static final int activity_complaint_question = 2131297123;

  public static final int activity_complaint_question_arrow = 2131297124;

  public static final int activity_complaint_question_container = 2131297125;

  public static final int activity_complaint_reason_container = 2131297126;

  public static final int activity_complaint_reason_input = 2131297127;

  public static final int activity_complaint_reason_title = 2131297128;

  public static final int activity_complaint_reason_word_number = 2131297129;

  public static final int activity_complaint_recycler_view = 2131297130;

  public static final int activity_complaint_require_certificate_input = 2131297131;

  public static final int activity_complaint_require_certificate_input_container = 2131297132;

  public static final int activity_complaint_require_extra = 2131297133;

  public static final int activity_complaint_require_input = 2131297134;

  public static final int activity_complaint_require_input_container = 2131297135;

  public static final int activity_complaint_require_name_input = 2131297136;

  public static final int activity_complaint_require_name_input_container = 2131297137;

  public static final int activity_complaint_require_tel_input = 2131297138;

  public static final int activity_complaint_require_tel_input_container = 2131297139;

  public static final int activity_complaint_require_title = 2131297140;

  public static final int activity_complaint_speech_iv = 2131297141;

  public static final int activity_complaint_submit = 2131297142;

  public static final int activity_complaint_success_btn = 2131297143;

  public static final int activity_complaint_success_layout = 2131297144;

  public static final int activity_complaint_success_title_bar = 2131297145;

  public static final int activity_complaint_template_copy = 2131297146;

  public static final int activity_complaint_template_input = 2131297147;

  public static final int activity_complaint_template_title = 2131297148;

  public static final int activity_complaint_title_bar = 2131297149;

  public static final int activity_complaint_title_obejct = 2131297150;

  public static final int activity_complaint_voice_commit = 2131297151;

  public static final int activity_complaint_voice_commit_ll = 2131297152;

  public static final int activity_complaint_voice_rv = 2131297153;

  public static final int activity_complaint_voice_title_bar = 2131297154;

  public static final int activity_complaint_voice_title_tip = 2131297155;

  // The name is spelled complait as written. It does not share a value with any
  // activity_complaint_* name.
  public static final int activity_complait_phone_protected_title_bar = 2131297156;

  public static final int activity_complait_search_edit = 2131297157;

  public static final int activity_complait_search_slidingTabLayout = 2131297158;

  public static final int activity_complait_search_title_bar = 2131297159;

  public static final int activity_complait_search_view_pager = 2131297160;

  public static final int activity_custom_line_customizer_help_me_tv = 2131297161;

  public static final int activity_custom_line_customizer_loading_view = 2131297162;

  public static final int activity_custom_line_customizer_pic_title_bar = 2131297163;

  public static final int activity_custom_line_customizer_title_bar = 2131297164;

  public static final int activity_custom_line_customizer_web_view = 2131297165;

  public static final int activity_destination_month_recommend_group = 2131297166;

  public static final int activity_destination_month_recommend_loading_view = 2131297167;

  public static final int activity_destination_month_recommend_rv = 2131297168;

  public static final int activity_destination_month_recommend_smile_iv = 2131297169;

  public static final int activity_destination_month_recommend_title_bar = 2131297170;

  public static final int activity_destination_month_recommend_title_tv = 2131297171;

  // This tel_protected name and activity_complaint_detail_tel_protected_ll (2131297087) are
  // two different IDs. This one is 2131297172.
  public static final int activity_detail_tel_protected_ll = 2131297172;

  public static final int activity_district_card_detail_scenic = 2131297173;

  public static final int activity_district_card_detail_title_bar = 2131297174;

  public static final int activity_district_card_detail_title_bar_holder = 2131297175;

  public static final int activity_district_card_detail_travel_notes = 2131297176;

  public static final int activity_district_card_detail_travel_notes_divider = 2131297177;

  public static final int activity_district_card_detail_video_img = 2131297178;

  public static final int activity_district_card_detail_video_img_divider = 2131297179;

  public static final int activity_district_detail_header = 2131297180;

  public static final int activity_district_detail_loading_view = 2131297181;

  public static final int activity_district_detail_scroll_view = 2131297182;

  public static final int activity_dl_info_title_bar = 2131297183;

  public static final int activity_dl_verify_title_bar = 2131297184;

  public static final int activity_driver_trip_fragment = 2131297185;

  public static final int activity_driver_trip_iv_back = 2131297186;

  public static final int activity_driver_trip_rv = 2131297187;

  public static final int activity_etc_flow_water_detail_loading = 2131297188;

  public static final int activity_etc_flow_water_detail_rv = 2131297189;

  public static final int activity_etc_flow_water_detail_titlebar = 2131297190;

  public static final int activity_etc_flow_water_rv = 2131297191;

  public static final int activity_etc_flow_water_titlebar = 2131297192;

  public static final int activity_etc_home_cl_etc_info = 2131297193;

  public static final int activity_etc_home_fl_dislink = 2131297194;

  public static final int activity_etc_home_group_card_info = 2131297195;

  public static final int activity_etc_home_group_default = 2131297196;

  public static final int activity_etc_home_iv_bottom = 2131297197;

  public static final int activity_etc_home_iv_dislink = 2131297198;

  public static final int activity_etc_home_iv_etc = 2131297199;

  public static final int activity_etc_home_ll_link_process = 2131297200;

  public static final int activity_etc_home_rv_amount = 2131297201;

  public static final int activity_etc_home_titlebar = 2131297202;

  public static final int activity_etc_home_tv_amount = 2131297203;

  public static final int activity_etc_home_tv_amount_tips = 2131297204;

  public static final int activity_etc_home_tv_amount_warn = 2131297205;

  public static final int activity_etc_home_tv_balance = 2131297206;

  public static final int activity_etc_home_tv_balance_tips = 2131297207;

  public static final int activity_etc_home_tv_car_number = 2131297208;

  public static final int activity_etc_home_tv_car_number_tips = 2131297209;

  public static final int activity_etc_home_tv_default_balance = 2131297210;

  public static final int activity_etc_home_tv_default_balance_tips = 2131297211;

  public static final int activity_etc_home_tv_default_car_number_tips = 2131297212;

  public static final int activity_etc_home_tv_default_card_tips = 2131297213;

  public static final int activity_etc_home_tv_default_start_link = 2131297214;

  public static final int activity_etc_home_tv_etc_flag = 2131297215;

  public static final int activity_etc_home_tv_etc_number = 2131297216;

  public static final int activity_etc_home_tv_etc_number_tips = 2131297217;

  public static final int activity_etc_home_tv_process_tips = 2131297218;

  public static final int activity_etc_home_tv_recharge = 2131297219;

  public static final int activity_etc_home_tv_recharge_record = 2131297220;

  public static final int activity_etc_order_fl_more = 2131297221;

  public static final int activity_etc_order_slidingTabLayout = 2131297222;

  public static final int activity_etc_order_title_bar = 2131297223;

  public static final int activity_etc_order_viewPager = 2131297224;

  public static final int activity_etc_recharge_anim = 2131297225;

  public static final int activity_etc_recharge_group_recharge = 2131297226;

  public static final int activity_etc_recharge_group_recharge_error = 2131297227;

  public static final int activity_etc_recharge_result_divider = 2131297228;

  public static final int activity_etc_recharge_result_iv_status = 2131297229;

  public static final int activity_etc_recharge_result_rv = 2131297230;

  public static final int activity_etc_recharge_result_titlebar = 2131297231;

  public static final int activity_etc_recharge_result_tv_amount = 2131297232;

  public static final int activity_etc_recharge_result_tv_failed_tips = 2131297233;

  public static final int activity_etc_recharge_result_tv_status = 2131297234;

  public static final int activity_etc_recharge_status_iv_status = 2131297235;

  public static final int activity_etc_recharge_status_ll_card_info = 2131297236;

  public static final int activity_etc_recharge_status_loading = 2131297237;

  public static final int activity_etc_recharge_status_rv = 2131297238;

  public static final int activity_etc_recharge_status_titlebar = 2131297239;

  public static final int activity_etc_recharge_status_tv_back_home = 2131297240;

  public static final int activity_etc_recharge_status_tv_card_number = 2131297241;

  public static final int activity_etc_recharge_status_tv_detail_title = 2131297242;

  public static final int activity_etc_recharge_status_tv_refund = 2131297243;

  public static final int activity_etc_recharge_status_tv_status = 2131297244;

  public static final int activity_etc_recharge_status_tv_status_tips = 2131297245;

  public static final int activity_etc_recharge_titlebar = 2131297246;

  public static final int activity_etc_recharge_tv_error_back_home = 2131297247;

  public static final int activity_etc_recharge_tv_error_iv = 2131297248;

  public static final int activity_etc_recharge_tv_error_tips = 2131297249;

  public static final int activity_etc_recharge_tv_error_title = 2131297250;

  public static final int activity_etc_recharge_tv_name = 2131297251;

  public static final int activity_etc_recharge_tv_recharge_link_tips = 2131297252;

  public static final int activity_etc_recharge_tv_recharge_sub_title = 2131297253;

  public static final int activity_etc_recharge_tv_recharge_title = 2131297254;

  /**
   * From here to the end every field carries a value, and each one is one higher than the field
   * before. This makes the block the easiest place to check the ordering rule after an edit.
   */
  public static final int activity_facility_detail_all_facility = 2131297255;

  public static final int activity_facility_detail_decration_label = 2131297256;

  public static final int activity_facility_detail_decration_time = 2131297257;

  public static final int activity_facility_detail_decription_content = 2131297258;

  public static final int activity_facility_detail_first_divider = 2131297259;

  public static final int activity_facility_detail_hotel_decription = 2131297260;

  public static final int activity_facility_detail_open_date = 2131297261;

  public static final int activity_facility_detail_open_time = 2131297262;

  public static final int activity_facility_detail_room = 2131297263;

  public static final int activity_facility_detail_room_count = 2131297264;

  public static final int activity_facility_detail_second_divider = 2131297265;

  public static final int activity_facility_detail_title_bar = 2131297266;

  /**
   * The names are compared character by character, so activity_find_wc_container sorts before
   * activity_find_wc_container_recycler_view. A shorter name that is a prefix of another comes
   * first, and each of these two takes the next number in turn.
   */
  public static final int activity_find_wc_container = 2131297267;

  public static final int activity_find_wc_container_recycler_view = 2131297268;

  public static final int activity_find_wc_detail_go = 2131297269;

  public static final int activity_find_wc_detail_img = 2131297270;

  public static final int activity_find_wc_detail_img_no = 2131297271;

  public static final int activity_find_wc_detail_info_first = 2131297272;

  public static final int activity_find_wc_detail_info_first_group = 2131297273;

  public static final int activity_find_wc_detail_info_first_name = 2131297274;

  public static final int activity_find_wc_detail_info_man = 2131297275;

  public static final int activity_find_wc_detail_info_man_urinal = 2131297276;

  public static final int activity_find_wc_detail_info_one = 2131297277;

  public static final int activity_find_wc_detail_info_second = 2131297278;

  public static final int activity_find_wc_detail_info_second_group = 2131297279;

  public static final int activity_find_wc_detail_info_second_name = 2131297280;

  public static final int activity_find_wc_detail_info_two = 2131297281;

  public static final int activity_find_wc_detail_info_women = 2131297282;

  public static final int activity_find_wc_detail_loading_view = 2131297283;

  public static final int activity_find_wc_detail_map = 2131297284;

  public static final int activity_find_wc_detail_name = 2131297285;

  public static final int activity_find_wc_detail_tags_container = 2131297286;

  public static final int activity_find_wc_detail_title_bar = 2131297287;

  public static final int activity_find_wc_detail_title_bar_center = 2131297288;

  public static final int activity_find_wc_distance = 2131297289;

  public static final int activity_find_wc_distance_img = 2131297290;

  public static final int activity_find_wc_distance_txt = 2131297291;

  public static final int activity_find_wc_go = 2131297292;

  public static final int activity_find_wc_loading_view = 2131297293;

  public static final int activity_find_wc_location_tips_tv = 2131297294;

  public static final int activity_find_wc_map = 2131297295;

  public static final int activity_find_wc_more_container = 2131297296;

  public static final int activity_find_wc_more_img = 2131297297;

  public static final int activity_find_wc_navi_distance = 2131297298;

  public static final int activity_find_wc_navi_go = 2131297299;

  public static final int activity_find_wc_navi_loading_view = 2131297300;

  public static final int activity_find_wc_navi_location_tips_tv = 2131297301;

  public static final int activity_find_wc_navi_map = 2131297302;

  public static final int activity_find_wc_navi_name = 2131297303;

  public static final int activity_find_wc_navi_recycler_view = 2131297304;

  public static final int activity_find_wc_navi_title_bar = 2131297305;

  public static final int activity_find_wc_navi_viewholder = 2131297306;

  public static final int activity_find_wc_nested_scroll_view = 2131297307;

  public static final int activity_find_wc_no_available = 2131297308;

  public static final int activity_find_wc_not_in_yunnan = 2131297309;

  public static final int activity_find_wc_title_bar = 2131297310;

  public static final int activity_food_search_agl = 2131297311;

  public static final int activity_food_search_cancel_btn = 2131297312;

  public static final int activity_food_search_clear_tv = 2131297313;

  public static final int activity_food_search_history_ll = 2131297314;

  public static final int activity_food_search_keyword_cet = 2131297315;

  public static final int activity_food_search_list_lv = 2131297316;

  public static final int activity_food_search_top_ll = 2131297317;

  public static final int activity_food_search_tv = 2131297318;

  public static final int activity_free_travel_agent = 2131297319;

  public static final int activity_free_travel_agent_icon = 2131297320;

  public static final int activity_free_travel_agent_title = 2131297321;

  public static final int activity_free_travel_budget_rl = 2131297322;

  /**
   * Upper-case letters inside a name still follow the character order. calendarView (2131297323)
   * comes before calendarWeekView (2131297324) because 'V' sorts before 'W'.
   */
  public static final int activity_free_travel_calendar_select_calendarView = 2131297323;

  public static final int activity_free_travel_calendar_select_calendarWeekView = 2131297324;

  public static final int activity_free_travel_calendar_select_next = 2131297325;

  public static final int activity_free_travel_calendar_select_next_container = 2131297326;

  public static final int activity_free_travel_calendar_select_title_bar = 2131297327;

  public static final int activity_free_travel_calendar_select_txt = 2131297328;

  public static final int activity_free_travel_check_the_plan = 2131297329;

  public static final int activity_free_travel_detail_bottom_cl = 2131297330;

  public static final int activity_free_travel_detail_loading_view = 2131297331;

  public static final int activity_free_travel_detail_name = 2131297332;

  public static final int activity_free_travel_detail_nested_scroll_view = 2131297333;

  public static final int activity_free_travel_detail_recycler_view = 2131297334;

  public static final int activity_free_travel_detail_title_bar = 2131297335;

  public static final int activity_free_travel_detail_title_bar_left = 2131297336;

  public static final int activity_free_travel_detail_viewpager = 2131297337;

  public static final int activity_free_travel_include_sevice_fl = 2131297338;

  public static final int activity_free_travel_intelligence = 2131297339;

  public static final int activity_free_travel_intelligence_icon = 2131297340;

  public static final int activity_free_travel_intelligence_title = 2131297341;

  public static final int activity_free_travel_journey_customize_content = 2131297342;

  public static final int activity_free_travel_journey_customize_content_group = 2131297343;

  public static final int activity_free_travel_journey_customize_footer = 2131297344;

  public static final int activity_free_travel_journey_customize_loading_lv = 2131297345;

  public static final int activity_free_travel_journey_customize_view_order_btn = 2131297346;

  public static final int activity_free_travel_journey_customize_view_order_btn_fl = 2131297347;

  public static final int activity_free_travel_order_detail_bottom_cl = 2131297348;

  public static final int activity_free_travel_order_detail_custom_way_title = 2131297349;

  public static final int activity_free_travel_order_detail_custom_way_txt = 2131297350;

  public static final int activity_free_travel_order_detail_dest_city_title = 2131297351;

  public static final int activity_free_travel_order_detail_dest_city_txt = 2131297352;

  public static final int activity_free_travel_order_detail_header_cl = 2131297353;

  public static final int activity_free_travel_order_detail_loading_view = 2131297354;

  public static final int activity_free_travel_order_detail_name = 2131297355;

  public static final int activity_free_travel_order_detail_order_recycler_view = 2131297356;

  /**
   * This is the highest value in this section. The next section continues the sequence at
   * 2131297358, one above this one.
   */
  public static final int activity_free_travel_order_detail_see_plan = 2131297357;

  // View identifier constants for the free travel, home, hotel, information and invoice screens.
  /**
   * Each value is a compile-time constant, so the compiler copies the number into every class
   * that reads it. A changed value reaches those classes only when they are recompiled as well.
   */
  public static final int activity_free_travel_order_detail_start_time_title = 2131297358;
  public static final int activity_free_travel_order_detail_start_time_txt = 2131297359;
  public static final int activity_free_travel_order_detail_title_bar = 2131297360;
  public static final int activity_free_travel_order_detail_traveller_cl = 2131297361;
  public static final int activity_free_travel_order_nsv = 2131297362;
  public static final int activity_free_travel_order_submitted_tv = 2131297363;
  public static final int activity_free_travel_order_success_btn = 2131297364;
  public static final int activity_free_travel_order_wating_iv = 2131297365;
  public static final int activity_free_travel_order_wating_title_bar = 2131297366;
  public static final int activity_free_travel_plan_list = 2131297367;
  public static final int activity_free_travel_plan_list_iv = 2131297368;
  public static final int activity_free_travel_plan_list_loading_view = 2131297369;
  public static final int activity_free_travel_plan_list_recycler_view = 2131297370;
  public static final int activity_free_travel_plan_list_title_bar = 2131297371;
  public static final int activity_free_travel_plan_list_tv = 2131297372;
  public static final int activity_free_travel_plan_recreate_edit = 2131297373;
  public static final int activity_free_travel_plan_recreate_number = 2131297374;
  public static final int activity_free_travel_planing_img = 2131297375;
  public static final int activity_free_travel_planing_tip_tv = 2131297376;
  public static final int activity_free_travel_planing_title_bar = 2131297377;
  public static final int activity_free_travel_planing_txt_0 = 2131297378;
  public static final int activity_free_travel_planner = 2131297379;
  public static final int activity_free_travel_planner_icon = 2131297380;
  public static final int activity_free_travel_planner_title = 2131297381;
  public static final int activity_free_travel_self = 2131297382;
  public static final int activity_free_travel_self_icon = 2131297383;
  public static final int activity_free_travel_self_title = 2131297384;
  public static final int activity_free_travel_sequential_change_edit_budget = 2131297385;
  public static final int activity_free_travel_sequential_change_hodometer_linearlayout_end_city = 2131297386;
  public static final int activity_free_travel_sequential_change_hodometer_linearlayout_start_city = 2131297387;
  public static final int activity_free_travel_sequential_change_hodometer_list_rv = 2131297388;
  public static final int activity_free_travel_sequential_change_hodometer_textview_end_city = 2131297389;
  public static final int activity_free_travel_sequential_change_hodometer_textview_end_time = 2131297390;
  public static final int activity_free_travel_sequential_change_hodometer_textview_start_city = 2131297391;
  public static final int activity_free_travel_sequential_change_hodometer_textview_start_time = 2131297392;
  public static final int activity_free_travel_sequential_change_image_adult_add = 2131297393;
  public static final int activity_free_travel_sequential_change_image_adult_delete = 2131297394;
  public static final int activity_free_travel_sequential_change_image_budget_add = 2131297395;
  public static final int activity_free_travel_sequential_change_image_budget_delete = 2131297396;
  public static final int activity_free_travel_sequential_change_image_child_add = 2131297397;
  public static final int activity_free_travel_sequential_change_image_child_delete = 2131297398;
  public static final int activity_free_travel_sequential_change_image_room_num_add = 2131297399;
  public static final int activity_free_travel_sequential_change_image_room_num_delete = 2131297400;
  public static final int activity_free_travel_sequential_change_nestedscrollview_container = 2131297401;
  public static final int activity_free_travel_sequential_change_relativelayout_room_num = 2131297402;
  public static final int activity_free_travel_sequential_change_save = 2131297403;
  public static final int activity_free_travel_sequential_change_text_adult = 2131297404;
  public static final int activity_free_travel_sequential_change_text_child = 2131297405;
  public static final int activity_free_travel_sequential_change_text_room_num = 2131297406;
  public static final int activity_free_travel_sequential_change_textview_air_ticket = 2131297407;
  public static final int activity_free_travel_sequential_change_textview_flag_hotel = 2131297408;
  public static final int activity_free_travel_sequential_change_textview_flag_scenic = 2131297409;
  public static final int activity_free_travel_sequential_change_title_bar = 2131297410;
  public static final int activity_free_travel_sequential_start_custom = 2131297411;
  public static final int activity_free_travel_sequential_start_recommend = 2131297412;
  public static final int activity_free_travel_sequential_start_recommend_container = 2131297413;
  public static final int activity_free_travel_title_bar = 2131297414;
  public static final int activity_guide_bottom_bg = 2131297415;
  public static final int activity_home_activity_app_bar_layout = 2131297416;
  public static final int activity_home_activity_banner = 2131297417;
  public static final int activity_home_activity_calendar = 2131297418;
  public static final int activity_home_activity_collapsing_toolbar_layout = 2131297419;
  public static final int activity_home_activity_head_content = 2131297420;
  public static final int activity_home_activity_head_layout = 2131297421;
  public static final int activity_home_activity_head_title = 2131297422;
  public static final int activity_home_activity_head_top_layout = 2131297423;
  public static final int activity_home_activity_loading_view = 2131297424;
  public static final int activity_home_activity_nsv = 2131297425;
  public static final int activity_home_activity_root_layout = 2131297426;
  public static final int activity_home_activity_sliding_tab = 2131297427;
  public static final int activity_home_activity_toolbar = 2131297428;
  public static final int activity_home_activity_vp_container = 2131297429;
  public static final int activity_home_complaint_loading_lv = 2131297430;
  /**
   * The same run of values continues through the home screens. This entry's 2131297431 is 73
   * above this section's first entry, 2131297358, which matches its distance from the top of the
   * section.
   */
  public static final int activity_home_complaint_nsv = 2131297431;
  public static final int activity_home_complaint_title_bar = 2131297432;
  public static final int activity_home_complaint_title_bg = 2131297433;
  public static final int activity_home_item_iv = 2131297434;
  public static final int activity_home_item_media_player = 2131297435;
  public static final int activity_home_item_media_player_container = 2131297436;
  public static final int activity_home_item_tags = 2131297437;
  public static final int activity_home_scene_app_bar_layout = 2131297438;
  public static final int activity_home_scene_collapsing_toolbar_layout = 2131297439;
  public static final int activity_home_scene_head_content = 2131297440;
  public static final int activity_home_scene_head_layout = 2131297441;
  public static final int activity_home_scene_head_title = 2131297442;
  public static final int activity_home_scene_iv = 2131297443;
  public static final int activity_home_scene_list_rv = 2131297444;
  public static final int activity_home_scene_loading_view = 2131297445;
  public static final int activity_home_scene_root_layout = 2131297446;
  public static final int activity_home_scene_toolbar = 2131297447;
  public static final int activity_home_service_banner = 2131297448;
  public static final int activity_home_service_button_layout = 2131297449;
  public static final int activity_home_service_commitment = 2131297450;
  /**
   * A name sorts directly after any name it extends. That is why commitment_hint follows
   * commitment, and why the hint holds 2131297451.
   */
  public static final int activity_home_service_commitment_hint = 2131297451;
  public static final int activity_home_service_scroll = 2131297452;
  public static final int activity_home_video_player_mpv = 2131297453;
  public static final int activity_home_video_title_bar = 2131297454;
  /**
   * The hotel entries group by screen prefix only because the list is sorted by name. The groups
   * are add_invoice, add_order, detail, home, list, order_detail, order_refund_detail,
   * photo_album and search. A new entry keeps that grouping only if it goes in at its
   * alphabetical place.
   */
  public static final int activity_hotel_add_invoice_arrow = 2131297455;
  public static final int activity_hotel_add_invoice_hotel_txt = 2131297456;
  public static final int activity_hotel_add_order_arrival_time = 2131297457;
  public static final int activity_hotel_add_order_arrival_time_rlt = 2131297458;
  public static final int activity_hotel_add_order_arrival_time_select = 2131297459;
  public static final int activity_hotel_add_order_cancel_rule = 2131297460;
  public static final int activity_hotel_add_order_cancel_tag = 2131297461;
  public static final int activity_hotel_add_order_check_in = 2131297462;
  public static final int activity_hotel_add_order_check_in_date = 2131297463;
  public static final int activity_hotel_add_order_check_out = 2131297464;
  public static final int activity_hotel_add_order_check_out_date = 2131297465;
  public static final int activity_hotel_add_order_content = 2131297466;
  public static final int activity_hotel_add_order_face_tag = 2131297467;
  public static final int activity_hotel_add_order_hotel_name = 2131297468;
  public static final int activity_hotel_add_order_invocie_container = 2131297469;
  public static final int activity_hotel_add_order_invocie_txt = 2131297470;
  public static final int activity_hotel_add_order_loading_view = 2131297471;
  public static final int activity_hotel_add_order_person_root = 2131297472;
  public static final int activity_hotel_add_order_price_detail = 2131297473;
  public static final int activity_hotel_add_order_room = 2131297474;
  public static final int activity_hotel_add_order_room_count = 2131297475;
  public static final int activity_hotel_add_order_room_count_plus = 2131297476;
  public static final int activity_hotel_add_order_room_count_select = 2131297477;
  public static final int activity_hotel_add_order_room_count_subtraction = 2131297478;
  public static final int activity_hotel_add_order_room_type = 2131297479;
  public static final int activity_hotel_add_order_root = 2131297480;
  public static final int activity_hotel_add_order_scroll_view = 2131297481;
  public static final int activity_hotel_add_order_select = 2131297482;
  public static final int activity_hotel_add_order_smart_tag = 2131297483;
  public static final int activity_hotel_add_order_source = 2131297484;
  public static final int activity_hotel_add_order_submit = 2131297485;
  public static final int activity_hotel_add_order_title_bar = 2131297486;
  public static final int activity_hotel_add_order_totle_day = 2131297487;
  public static final int activity_hotel_add_order_totle_price = 2131297488;
  public static final int activity_hotel_detail_loading_view = 2131297489;
  public static final int activity_hotel_detail_recycler_view = 2131297490;
  public static final int activity_hotel_detail_title_bar = 2131297491;
  public static final int activity_hotel_home_banner = 2131297492;
  public static final int activity_hotel_home_checkin_date = 2131297493;
  public static final int activity_hotel_home_checkin_txt = 2131297494;
  public static final int activity_hotel_home_checkout_date = 2131297495;
  public static final int activity_hotel_home_checkout_txt = 2131297496;
  public static final int activity_hotel_home_city_txt = 2131297497;
  public static final int activity_hotel_home_down_iv_container = 2131297498;
  public static final int activity_hotel_home_first_divider = 2131297499;
  public static final int activity_hotel_home_input_clear_iv = 2131297500;
  public static final int activity_hotel_home_input_clear_iv_container = 2131297501;
  public static final int activity_hotel_home_input_txt = 2131297502;
  public static final int activity_hotel_home_loading_view = 2131297503;
  public static final int activity_hotel_home_operate_special_rv = 2131297504;
  public static final int activity_hotel_home_scroll_view = 2131297505;
  public static final int activity_hotel_home_search_container = 2131297506;
  public static final int activity_hotel_home_search_distance = 2131297507;
  public static final int activity_hotel_home_search_integrity = 2131297508;
  public static final int activity_hotel_home_search_price = 2131297509;
  public static final int activity_hotel_home_search_txt = 2131297510;
  public static final int activity_hotel_home_second_divider = 2131297511;
  public static final int activity_hotel_home_smart_iv = 2131297512;
  public static final int activity_hotel_home_third_divider = 2131297513;
  public static final int activity_hotel_home_title_bar = 2131297514;
  public static final int activity_hotel_home_totle_night = 2131297515;
  public static final int activity_hotel_home_week_checkin_label = 2131297516;
  public static final int activity_hotel_home_week_checkout_label = 2131297517;
  public static final int activity_hotel_list_city_select_txt = 2131297518;
  public static final int activity_hotel_list_filter_title = 2131297519;
  public static final int activity_hotel_list_keyword_root = 2131297520;
  public static final int activity_hotel_list_loading_view = 2131297521;
  public static final int activity_hotel_list_price_grade = 2131297522;
  public static final int activity_hotel_list_recycler_view = 2131297523;
  public static final int activity_hotel_list_region_scenic = 2131297524;
  public static final int activity_hotel_list_smart_order = 2131297525;
  public static final int activity_hotel_list_title_bar = 2131297526;
  public static final int activity_hotel_list_title_bar_back = 2131297527;
  public static final int activity_hotel_list_title_bar_checkin_date = 2131297528;
  public static final int activity_hotel_list_title_bar_checkout_date = 2131297529;
  public static final int activity_hotel_list_title_bar_date_select = 2131297530;
  public static final int activity_hotel_list_title_bar_date_select_ll = 2131297531;
  public static final int activity_hotel_list_title_bar_day_select = 2131297532;
  public static final int activity_hotel_list_title_bar_keywrod = 2131297533;
  /**
   * Digits sort before letters here, so 0_divider, 7_divider and 8_divider come ahead of agent.
   * Word-named dividers such as five_divider and six_divider sort among the other words instead.
   */
  public static final int activity_hotel_order_detail_0_divider = 2131297534;
  public static final int activity_hotel_order_detail_7_divider = 2131297535;
  public static final int activity_hotel_order_detail_8_divider = 2131297536;
  public static final int activity_hotel_order_detail_agent = 2131297537;
  public static final int activity_hotel_order_detail_agent_name = 2131297538;
  /**
   * The numbered buttons 1 to 3 sort before btn_llt because digits come before lowercase
   * letters. Their values run 2131297539 to 2131297541, and the container follows at 2131297542.
   */
  public static final int activity_hotel_order_detail_btn_1 = 2131297539;
  public static final int activity_hotel_order_detail_btn_2 = 2131297540;
  public static final int activity_hotel_order_detail_btn_3 = 2131297541;
  public static final int activity_hotel_order_detail_btn_llt = 2131297542;
  public static final int activity_hotel_order_detail_cancel_rule = 2131297543;
  public static final int activity_hotel_order_detail_cancel_rule_tag = 2131297544;
  public static final int activity_hotel_order_detail_checkin_day = 2131297545;
  public static final int activity_hotel_order_detail_checkin_label = 2131297546;
  public static final int activity_hotel_order_detail_checkout_day = 2131297547;
  public static final int activity_hotel_order_detail_checkout_label = 2131297548;
  public static final int activity_hotel_order_detail_contact_people = 2131297549;
  public static final int activity_hotel_order_detail_contact_phone = 2131297550;
  public static final int activity_hotel_order_detail_content_nsv = 2131297551;
  public static final int activity_hotel_order_detail_cost_detail = 2131297552;
  public static final int activity_hotel_order_detail_cost_title = 2131297553;
  public static final int activity_hotel_order_detail_face_tag = 2131297554;
  public static final int activity_hotel_order_detail_five_divider = 2131297555;
  public static final int activity_hotel_order_detail_hotel_address = 2131297556;
  public static final int activity_hotel_order_detail_hotel_name = 2131297557;
  public static final int activity_hotel_order_detail_hotel_register_view = 2131297558;
  public static final int activity_hotel_order_detail_hotel_rlt = 2131297559;
  public static final int activity_hotel_order_detail_invoice = 2131297560;
  public static final int activity_hotel_order_detail_invoice_name = 2131297561;
  public static final int activity_hotel_order_detail_loading_view = 2131297562;
  public static final int activity_hotel_order_detail_more_arrow_img = 2131297563;
  public static final int activity_hotel_order_detail_number = 2131297564;
  public static final int activity_hotel_order_detail_offer = 2131297565;
  public static final int activity_hotel_order_detail_offer_number = 2131297566;
  public static final int activity_hotel_order_detail_online_pay_price = 2131297567;
  public static final int activity_hotel_order_detail_pay_way = 2131297568;
  public static final int activity_hotel_order_detail_product = 2131297569;
  public static final int activity_hotel_order_detail_refund = 2131297570;
  public static final int activity_hotel_order_detail_six_divider = 2131297571;
  public static final int activity_hotel_order_detail_smart_tag = 2131297572;
  public static final int activity_hotel_order_detail_status = 2131297573;
  public static final int activity_hotel_order_detail_submit = 2131297574;
  public static final int activity_hotel_order_detail_submit_date = 2131297575;
  public static final int activity_hotel_order_detail_tip_container = 2131297576;
  public static final int activity_hotel_order_detail_tips = 2131297577;
  public static final int activity_hotel_order_detail_title_bar = 2131297578;
  public static final int activity_hotel_order_detail_total_night = 2131297579;
  public static final int activity_hotel_order_detail_total_price = 2131297580;
  /**
   * 00_divider sorts before 0_divider because '0' comes before '_' at the second differing
   * character. So 00_divider takes the lower value, 2131297581, and 0_divider takes 2131297582.
   */
  public static final int activity_hotel_order_refund_detail_00_divider = 2131297581;
  public static final int activity_hotel_order_refund_detail_0_divider = 2131297582;
  public static final int activity_hotel_order_refund_detail_7_divider = 2131297583;
  public static final int activity_hotel_order_refund_detail_agent = 2131297584;
  public static final int activity_hotel_order_refund_detail_agent_name = 2131297585;
  public static final int activity_hotel_order_refund_detail_btn_1 = 2131297586;
  public static final int activity_hotel_order_refund_detail_btn_2 = 2131297587;
  public static final int activity_hotel_order_refund_detail_btn_3 = 2131297588;
  public static final int activity_hotel_order_refund_detail_btn_llt = 2131297589;
  public static final int activity_hotel_order_refund_detail_cancel_rule = 2131297590;
  public static final int activity_hotel_order_refund_detail_cancel_rule_tag = 2131297591;
  public static final int activity_hotel_order_refund_detail_checkin_day = 2131297592;
  public static final int activity_hotel_order_refund_detail_checkin_label = 2131297593;
  public static final int activity_hotel_order_refund_detail_checkout_day = 2131297594;
  public static final int activity_hotel_order_refund_detail_checkout_label = 2131297595;
  public static final int activity_hotel_order_refund_detail_contact_people = 2131297596;
  public static final int activity_hotel_order_refund_detail_contact_phone = 2131297597;
  public static final int activity_hotel_order_refund_detail_cost_detail = 2131297598;
  public static final int activity_hotel_order_refund_detail_cost_title = 2131297599;
  public static final int activity_hotel_order_refund_detail_five_divider = 2131297600;
  public static final int activity_hotel_order_refund_detail_hotel_address = 2131297601;
  public static final int activity_hotel_order_refund_detail_hotel_name = 2131297602;
  public static final int activity_hotel_order_refund_detail_hotel_rlt = 2131297603;
  public static final int activity_hotel_order_refund_detail_loading_view = 2131297604;
  public static final int activity_hotel_order_refund_detail_more_arrow_img = 2131297605;
  public static final int activity_hotel_order_refund_detail_offer = 2131297606;
  public static final int activity_hotel_order_refund_detail_offer_number = 2131297607;
  public static final int activity_hotel_order_refund_detail_online_pay_price = 2131297608;
  public static final int activity_hotel_order_refund_detail_pay_way = 2131297609;
  public static final int activity_hotel_order_refund_detail_product = 2131297610;
  public static final int activity_hotel_order_refund_detail_six_divider = 2131297611;
  public static final int activity_hotel_order_refund_detail_status = 2131297612;
  public static final int activity_hotel_order_refund_detail_status_txt = 2131297613;
  public static final int activity_hotel_order_refund_detail_submit = 2131297614;
  public static final int activity_hotel_order_refund_detail_submit_date = 2131297615;
  public static final int activity_hotel_order_refund_detail_tip = 2131297616;
  public static final int activity_hotel_order_refund_detail_title_bar = 2131297617;
  public static final int activity_hotel_order_refund_detail_total_night = 2131297618;
  public static final int activity_hotel_order_refund_detail_total_price = 2131297619;
  /**
   * Photo album and search entries keep the same ascending run, from 2131297620 up to
   * 2131297632.
   */
  public static final int activity_hotel_photo_album_loading_view = 2131297620;
  public static final int activity_hotel_photo_album_tab_stb = 2131297621;
  public static final int activity_hotel_photo_album_title_bar = 2131297622;
  public static final int activity_hotel_photo_album_view_pager = 2131297623;
  public static final int activity_hotel_search_cancel_txt = 2131297624;
  public static final int activity_hotel_search_clear_history = 2131297625;
  public static final int activity_hotel_search_history_content = 2131297626;
  public static final int activity_hotel_search_history_look = 2131297627;
  public static final int activity_hotel_search_hot_scenic_txt = 2131297628;
  public static final int activity_hotel_search_hot_scenic_view = 2131297629;
  public static final int activity_hotel_search_keyword_cet = 2131297630;
  public static final int activity_hotel_search_loading_view = 2131297631;
  public static final int activity_hotel_search_recycler_view = 2131297632;
  // The chidren spelling is part of these names and must be matched exactly in lookups.
  public static final int activity_information_chidren_loading_view = 2131297633;
  public static final int activity_information_chidren_rv = 2131297634;
  public static final int activity_information_chidren_title_bar = 2131297635;
  public static final int activity_information_loading_view = 2131297636;
  public static final int activity_information_no_vp = 2131297637;
  public static final int activity_information_set_all_read = 2131297638;
  public static final int activity_information_tab_layout = 2131297639;
  public static final int activity_information_title_bar = 2131297640;
  /**
   * The invoice entries continue the run from 2131297641. This section ends with
   * activity_invoice_title_save at 2131297695, so this group spans 55 values.
   */
  public static final int activity_invoice_bank_account_title = 2131297641;
  public static final int activity_invoice_bank_account_txt = 2131297642;
  public static final int activity_invoice_bank_title = 2131297643;
  public static final int activity_invoice_bank_txt = 2131297644;
  public static final int activity_invoice_company_address_title = 2131297645;
  public static final int activity_invoice_company_address_txt = 2131297646;
  public static final int activity_invoice_company_phone_title = 2131297647;
  public static final int activity_invoice_company_phone_txt = 2131297648;
  public static final int activity_invoice_content = 2131297649;
  public static final int activity_invoice_content_txt = 2131297650;
  public static final int activity_invoice_detail_content_sv = 2131297651;
  public static final int activity_invoice_detail_title = 2131297652;
  public static final int activity_invoice_mail_address = 2131297653;
  public static final int activity_invoice_mail_address_arrow = 2131297654;
  public static final int activity_invoice_mail_address_container = 2131297655;
  public static final int activity_invoice_mail_address_detail_title = 2131297656;
  public static final int activity_invoice_mail_address_detail_txt = 2131297657;
  public static final int activity_invoice_mail_address_name_and_phone = 2131297658;
  public static final int activity_invoice_mail_address_txt = 2131297659;
  public static final int activity_invoice_mail_container = 2131297660;
  public static final int activity_invoice_mail_postcode_container = 2131297661;
  public static final int activity_invoice_mail_postcode_txt = 2131297662;
  public static final int activity_invoice_mail_type = 2131297663;
  public static final int activity_invoice_mail_type_txt = 2131297664;
  public static final int activity_invoice_name_arrow = 2131297665;
  public static final int activity_invoice_name_container = 2131297666;
  public static final int activity_invoice_name_txt = 2131297667;
  public static final int activity_invoice_person_number_container = 2131297668;
  public static final int activity_invoice_person_number_title = 2131297669;
  public static final int activity_invoice_person_number_txt = 2131297670;
  public static final int activity_invoice_save = 2131297671;
  public static final int activity_invoice_save_container = 2131297672;
  public static final int activity_invoice_special_ticket_container = 2131297673;
  public static final int activity_invoice_tip = 2131297674;
  public static final int activity_invoice_title_address = 2131297675;
  public static final int activity_invoice_title_address_input = 2131297676;
  public static final int activity_invoice_title_bank_account = 2131297677;
  public static final int activity_invoice_title_bank_accountinput = 2131297678;
  public static final int activity_invoice_title_bank_name = 2131297679;
  public static final int activity_invoice_title_bank_name_input = 2131297680;
  public static final int activity_invoice_title_bar = 2131297681;
  public static final int activity_invoice_title_company_container = 2131297682;
  public static final int activity_invoice_title_list_add = 2131297683;
  public static final int activity_invoice_title_list_add_container = 2131297684;
  public static final int activity_invoice_title_list_loading_view = 2131297685;
  public static final int activity_invoice_title_list_recycler_view = 2131297686;
  public static final int activity_invoice_title_list_title_bar = 2131297687;
  public static final int activity_invoice_title_name = 2131297688;
  public static final int activity_invoice_title_name_input = 2131297689;
  public static final int activity_invoice_title_person_number = 2131297690;
  public static final int activity_invoice_title_person_number_container = 2131297691;
  public static final int activity_invoice_title_person_number_input = 2131297692;
  public static final int activity_invoice_title_phone = 2131297693;
  public static final int activity_invoice_title_phone_input = 2131297694;
  /**
   * This is the highest value in this section. A name that sorts after this one would come below
   * it and take a larger number.
   */
  public static final int activity_invoice_title_save = 2131297695;

  /**
   * @resource R.id.activity_invoice_title_save_container
   */
  public static final int activity_invoice_title_save_container = 2131297696;
  /**
   * @resource R.id.activity_invoice_title_special_container
   */
  public static final int activity_invoice_title_special_container = 2131297697;
  /**
   * @resource R.id.activity_invoice_title_switch
   */
  public static final int activity_invoice_title_switch = 2131297698;
  /**
   * @resource R.id.activity_invoice_title_title_bar
   */
  public static final int activity_invoice_title_title_bar = 2131297699;
  /**
   * @resource R.id.activity_invoice_title_type
   */
  public static final int activity_invoice_title_type = 2131297700;
  /**
   * @resource R.id.activity_invoice_title_type_arrow
   */
  public static final int activity_invoice_title_type_arrow = 2131297701;
  /**
   * @resource R.id.activity_invoice_title_type_container
   */
  public static final int activity_invoice_title_type_container = 2131297702;
  /**
   * @resource R.id.activity_invoice_title_type_txt
   */
  public static final int activity_invoice_title_type_txt = 2131297703;
  /**
   * @resource R.id.activity_invoice_type
   */
  public static final int activity_invoice_type = 2131297704;
  /**
   * @resource R.id.activity_invoice_type_0_container
   */
  public static final int activity_invoice_type_0_container = 2131297705;
  /**
   * @resource R.id.activity_invoice_type_arrow
   */
  public static final int activity_invoice_type_arrow = 2131297706;
  /**
   * @resource R.id.activity_invoice_type_container
   */
  public static final int activity_invoice_type_container = 2131297707;
  /**
   * @resource R.id.activity_invoice_type_txt
   */
  public static final int activity_invoice_type_txt = 2131297708;
  /**
   * @resource R.id.activity_invoice_type_txt_0
   */
  public static final int activity_invoice_type_txt_0 = 2131297709;
  /**
   * @resource R.id.activity_live_complaint_btn
   */
  public static final int activity_live_complaint_btn = 2131297710;
  /**
   * @resource R.id.activity_live_complaint_content_tv
   */
  public static final int activity_live_complaint_content_tv = 2131297711;
  /**
   * @resource R.id.activity_live_complaint_reason_prv
   */
  public static final int activity_live_complaint_reason_prv = 2131297712;
  /**
   * @resource R.id.activity_live_complaint_title_tb
   */
  public static final int activity_live_complaint_title_tb = 2131297713;
  /**
   * @resource R.id.activity_live_complaint_user_tv
   */
  public static final int activity_live_complaint_user_tv = 2131297714;
  /**
   * @resource R.id.activity_live_details_loading_view
   */
  public static final int activity_live_details_loading_view = 2131297715;
  /**
   * @resource R.id.activity_live_details_title_bar
   */
  public static final int activity_live_details_title_bar = 2131297716;
  /**
   * @resource R.id.activity_live_list_back_btn
   */
  public static final int activity_live_list_back_btn = 2131297717;
  /**
   * @resource R.id.activity_live_list_scrollLayout
   */
  public static final int activity_live_list_scrollLayout = 2131297718;
  /**
   * @resource R.id.activity_live_list_title_rl
   */
  public static final int activity_live_list_title_rl = 2131297719;
  /**
   * @resource R.id.activity_live_list_titlebar_search_bar
   */
  public static final int activity_live_list_titlebar_search_bar = 2131297720;
  /**
   * @resource R.id.activity_live_playback_root_rl
   */
  public static final int activity_live_playback_root_rl = 2131297721;
  /**
   * @resource R.id.activity_login_home_back
   */
  public static final int activity_login_home_back = 2131297722;
  /**
   * @resource R.id.activity_login_home_videoview
   */
  public static final int activity_login_home_videoview = 2131297723;
  /**
   * @resource R.id.activity_logout_title_bar
   */
  public static final int activity_logout_title_bar = 2131297724;
  /**
   * @resource R.id.activity_mail_addres_address
   */
  public static final int activity_mail_addres_address = 2131297725;
  /**
   * @resource R.id.activity_mail_addres_address_arrow
   */
  public static final int activity_mail_addres_address_arrow = 2131297726;
  /**
   * @resource R.id.activity_mail_addres_address_detail
   */
  public static final int activity_mail_addres_address_detail = 2131297727;
  /**
   * @resource R.id.activity_mail_addres_address_detail_input
   */
  public static final int activity_mail_addres_address_detail_input = 2131297728;
  /**
   * @resource R.id.activity_mail_addres_address_txt
   */
  public static final int activity_mail_addres_address_txt = 2131297729;
  /**
   * @resource R.id.activity_mail_addres_address_txt_container
   */
  public static final int activity_mail_addres_address_txt_container = 2131297730;
  /**
   * @resource R.id.activity_mail_addres_name
   */
  public static final int activity_mail_addres_name = 2131297731;
  /**
   * @resource R.id.activity_mail_addres_name_input
   */
  public static final int activity_mail_addres_name_input = 2131297732;
  /**
   * @resource R.id.activity_mail_addres_phone
   */
  public static final int activity_mail_addres_phone = 2131297733;
  /**
   * @resource R.id.activity_mail_addres_phone_input
   */
  public static final int activity_mail_addres_phone_input = 2131297734;
  /**
   * @resource R.id.activity_mail_addres_postcode
   */
  public static final int activity_mail_addres_postcode = 2131297735;
  /**
   * @resource R.id.activity_mail_addres_postcode_input
   */
  public static final int activity_mail_addres_postcode_input = 2131297736;
  /**
   * @resource R.id.activity_mail_addres_save
   */
  public static final int activity_mail_addres_save = 2131297737;
  /**
   * @resource R.id.activity_mail_addres_save_container
   */
  public static final int activity_mail_addres_save_container = 2131297738;
  /**
   * @resource R.id.activity_mail_addres_switch
   */
  public static final int activity_mail_addres_switch = 2131297739;
  /**
   * @resource R.id.activity_mail_addres_title_bar
   */
  public static final int activity_mail_addres_title_bar = 2131297740;
  /**
   * @resource R.id.activity_mail_address_list_add
   */
  public static final int activity_mail_address_list_add = 2131297741;
  /**
   * @resource R.id.activity_mail_address_list_add_container
   */
  public static final int activity_mail_address_list_add_container = 2131297742;
  /**
   * @resource R.id.activity_mail_address_list_loading_view
   */
  public static final int activity_mail_address_list_loading_view = 2131297743;
  /**
   * @resource R.id.activity_mail_address_list_recycler_view
   */
  public static final int activity_mail_address_list_recycler_view = 2131297744;
  /**
   * @resource R.id.activity_mail_address_list_title_bar
   */
  public static final int activity_mail_address_list_title_bar = 2131297745;
  /**
   * @resource R.id.activity_mall_trace_loading_lv
   */
  public static final int activity_mall_trace_loading_lv = 2131297746;
  /**
   * @resource R.id.activity_mall_trace_nfc_scan_ll
   */
  public static final int activity_mall_trace_nfc_scan_ll = 2131297747;
  /**
   * @resource R.id.activity_mall_trace_qr_scan_ll
   */
  public static final int activity_mall_trace_qr_scan_ll = 2131297748;
  /**
   * @resource R.id.activity_map_detail_address_tv
   */
  public static final int activity_map_detail_address_tv = 2131297749;
  /**
   * @resource R.id.activity_map_detail_carrental_iv_back
   */
  public static final int activity_map_detail_carrental_iv_back = 2131297750;
  /**
   * @resource R.id.activity_map_detail_loading_view
   */
  public static final int activity_map_detail_loading_view = 2131297751;
  /**
   * @resource R.id.activity_map_detail_location_fl
   */
  public static final int activity_map_detail_location_fl = 2131297752;
  /**
   * @resource R.id.activity_map_detail_map_ft
   */
  public static final int activity_map_detail_map_ft = 2131297753;
  /**
   * @resource R.id.activity_map_detail_navigation_ll
   */
  public static final int activity_map_detail_navigation_ll = 2131297754;
  /**
   * @resource R.id.activity_map_detail_navigation_tv
   */
  public static final int activity_map_detail_navigation_tv = 2131297755;
  /**
   * @resource R.id.activity_map_detail_time_tv
   */
  public static final int activity_map_detail_time_tv = 2131297756;
  /**
   * @resource R.id.activity_map_detail_title_bar
   */
  public static final int activity_map_detail_title_bar = 2131297757;
  /**
   * @resource R.id.activity_map_detail_title_tv
   */
  public static final int activity_map_detail_title_tv = 2131297758;
  /**
   * @resource R.id.activity_mobile_bind_back
   */
  public static final int activity_mobile_bind_back = 2131297759;
  /**
   * @resource R.id.activity_mobile_bind_title
   */
  public static final int activity_mobile_bind_title = 2131297760;
  /**
   * @resource R.id.activity_mobile_bind_videoview
   */
  public static final int activity_mobile_bind_videoview = 2131297761;
  /**
   * @resource R.id.activity_my_complaint_loading_view
   */
  public static final int activity_my_complaint_loading_view = 2131297762;
  /**
   * @resource R.id.activity_my_complaint_recycler_view
   */
  public static final int activity_my_complaint_recycler_view = 2131297763;
  /**
   * @resource R.id.activity_my_complaint_title_bar
   */
  public static final int activity_my_complaint_title_bar = 2131297764;
  /**
   * @resource R.id.activity_my_history_trip_bg_empty_img
   */
  public static final int activity_my_history_trip_bg_empty_img = 2131297765;
  /**
   * @resource R.id.activity_my_history_trip_empty
   */
  public static final int activity_my_history_trip_empty = 2131297766;
  /**
   * @resource R.id.activity_my_invoice_loading_view
   */
  public static final int activity_my_invoice_loading_view = 2131297767;
  /**
   * @resource R.id.activity_my_invoice_recycler_view
   */
  public static final int activity_my_invoice_recycler_view = 2131297768;
  /**
   * @resource R.id.activity_my_invoice_title_bar
   */
  public static final int activity_my_invoice_title_bar = 2131297769;
  /**
   * @resource R.id.activity_my_order_slidingTabLayout
   */
  public static final int activity_my_order_slidingTabLayout = 2131297770;
  /**
   * @resource R.id.activity_my_order_specialty
   */
  public static final int activity_my_order_specialty = 2131297771;
  /**
   * @resource R.id.activity_my_order_specialty_container
   */
  public static final int activity_my_order_specialty_container = 2131297772;
  /**
   * @resource R.id.activity_my_order_specialty_fragment
   */
  public static final int activity_my_order_specialty_fragment = 2131297773;
  /**
   * @resource R.id.activity_my_order_title_bar
   */
  public static final int activity_my_order_title_bar = 2131297774;
  /**
   * @resource R.id.activity_my_order_title_bar_btn_back
   */
  public static final int activity_my_order_title_bar_btn_back = 2131297775;
  /**
   * @resource R.id.activity_my_order_travel
   */
  public static final int activity_my_order_travel = 2131297776;
  /**
   * @resource R.id.activity_my_order_travel_container
   */
  public static final int activity_my_order_travel_container = 2131297777;
  /**
   * @resource R.id.activity_my_order_viewPager
   */
  public static final int activity_my_order_viewPager = 2131297778;
  /**
   * @resource R.id.activity_my_trip_add_tips_tv
   */
  public static final int activity_my_trip_add_tips_tv = 2131297779;
  /**
   * @resource R.id.activity_my_trip_bg_empty_img
   */
  public static final int activity_my_trip_bg_empty_img = 2131297780;
  /**
   * @resource R.id.activity_my_trip_bg_empty_txt
   */
  public static final int activity_my_trip_bg_empty_txt = 2131297781;
  /**
   * @resource R.id.activity_my_trip_bottom
   */
  public static final int activity_my_trip_bottom = 2131297782;
  /**
   * @resource R.id.activity_my_trip_empty
   */
  public static final int activity_my_trip_empty = 2131297783;
  /**
   * @resource R.id.activity_my_trip_history_loading_view
   */
  public static final int activity_my_trip_history_loading_view = 2131297784;
  /**
   * @resource R.id.activity_my_trip_history_recycler_view
   */
  public static final int activity_my_trip_history_recycler_view = 2131297785;
  /**
   * @resource R.id.activity_my_trip_history_show
   */
  public static final int activity_my_trip_history_show = 2131297786;
  /**
   * @resource R.id.activity_my_trip_history_show_another
   */
  public static final int activity_my_trip_history_show_another = 2131297787;
  /**
   * @resource R.id.activity_my_trip_live_recycler_view
   */
  public static final int activity_my_trip_live_recycler_view = 2131297788;
  /**
   * @resource R.id.activity_my_trip_loading_view
   */
  public static final int activity_my_trip_loading_view = 2131297789;
  /**
   * @resource R.id.activity_my_trip_recycler_view
   */
  public static final int activity_my_trip_recycler_view = 2131297790;
  /**
   * @resource R.id.activity_my_trip_title_add_tv
   */
  public static final int activity_my_trip_title_add_tv = 2131297791;
  /**
   * @resource R.id.activity_my_trip_title_bar
   */
  public static final int activity_my_trip_title_bar = 2131297792;
  /**
   * @resource R.id.activity_name_setting_input
   */
  public static final int activity_name_setting_input = 2131297793;
  /**
   * @resource R.id.activity_name_setting_title_bar
   */
  public static final int activity_name_setting_title_bar = 2131297794;
  /**
   * @resource R.id.activity_oil_card_list_ic_navi
   */
  public static final int activity_oil_card_list_ic_navi = 2131297795;
  /**
   * @resource R.id.activity_oil_card_list_ll_navi
   */
  public static final int activity_oil_card_list_ll_navi = 2131297796;
  /**
   * @resource R.id.activity_oil_card_list_loading_lv
   */
  public static final int activity_oil_card_list_loading_lv = 2131297797;
  /**
   * @resource R.id.activity_oil_card_list_rb_expired
   */
  public static final int activity_oil_card_list_rb_expired = 2131297798;
  /**
   * @resource R.id.activity_oil_card_list_rb_unused
   */
  public static final int activity_oil_card_list_rb_unused = 2131297799;
  /**
   * @resource R.id.activity_oil_card_list_rb_used
   */
  public static final int activity_oil_card_list_rb_used = 2131297800;
  /**
   * @resource R.id.activity_oil_card_list_rg_tab
   */
  public static final int activity_oil_card_list_rg_tab = 2131297801;
  /**
   * @resource R.id.activity_oil_card_list_rv
   */
  public static final int activity_oil_card_list_rv = 2131297802;
  /**
   * @resource R.id.activity_oil_card_list_title_bar
   */
  public static final int activity_oil_card_list_title_bar = 2131297803;
  /**
   * @resource R.id.activity_oil_card_list_tv_tips
   */
  public static final int activity_oil_card_list_tv_tips = 2131297804;
  /**
   * @resource R.id.activity_passenger_activity_passenger_birthday_txt
   */
  public static final int activity_passenger_activity_passenger_birthday_txt = 2131297805;
  /**
   * @resource R.id.activity_passenger_birthday
   */
  public static final int activity_passenger_birthday = 2131297806;
  /**
   * @resource R.id.activity_passenger_birthday_container
   */
  public static final int activity_passenger_birthday_container = 2131297807;
  /**
   * @resource R.id.activity_passenger_certificate_add
   */
  public static final int activity_passenger_certificate_add = 2131297808;
  /**
   * @resource R.id.activity_passenger_delete
   */
  public static final int activity_passenger_delete = 2131297809;
  /**
   * @resource R.id.activity_passenger_divider_type_bottom
   */
  public static final int activity_passenger_divider_type_bottom = 2131297810;
  /**
   * @resource R.id.activity_passenger_divider_type_top
   */
  public static final int activity_passenger_divider_type_top = 2131297811;
  /**
   * @resource R.id.activity_passenger_first_name_input
   */
  public static final int activity_passenger_first_name_input = 2131297812;
  /**
   * @resource R.id.activity_passenger_hotel_self_select
   */
  public static final int activity_passenger_hotel_self_select = 2131297813;
  /**
   * @resource R.id.activity_passenger_last_name_input
   */
  public static final int activity_passenger_last_name_input = 2131297814;
  /**
   * @resource R.id.activity_passenger_list_add
   */
  public static final int activity_passenger_list_add = 2131297815;
  /**
   * @resource R.id.activity_passenger_list_back_btn
   */
  public static final int activity_passenger_list_back_btn = 2131297816;
  /**
   * @resource R.id.activity_passenger_list_empty
   */
  public static final int activity_passenger_list_empty = 2131297817;
  /**
   * @resource R.id.activity_passenger_list_empty_img
   */
  public static final int activity_passenger_list_empty_img = 2131297818;
  /**
   * @resource R.id.activity_passenger_list_loading_view
   */
  public static final int activity_passenger_list_loading_view = 2131297819;
  /**
   * @resource R.id.activity_passenger_list_recycler_view
   */
  public static final int activity_passenger_list_recycler_view = 2131297820;
  /**
   * @resource R.id.activity_passenger_list_title_bar
   */
  public static final int activity_passenger_list_title_bar = 2131297821;
  /**
   * @resource R.id.activity_passenger_name_input
   */
  public static final int activity_passenger_name_input = 2131297822;
  /**
   * @resource R.id.activity_passenger_recycler_view
   */
  public static final int activity_passenger_recycler_view = 2131297823;
  /**
   * @resource R.id.activity_passenger_save
   */
  public static final int activity_passenger_save = 2131297824;
  /**
   * @resource R.id.activity_passenger_self_select
   */
  public static final int activity_passenger_self_select = 2131297825;
  /**
   * @resource R.id.activity_passenger_self_select_container
   */
  public static final int activity_passenger_self_select_container = 2131297826;
  /**
   * @resource R.id.activity_passenger_sex
   */
  public static final int activity_passenger_sex = 2131297827;
  /**
   * @resource R.id.activity_passenger_sex_container
   */
  public static final int activity_passenger_sex_container = 2131297828;
  /**
   * @resource R.id.activity_passenger_sex_txt
   */
  public static final int activity_passenger_sex_txt = 2131297829;
  /**
   * @resource R.id.activity_passenger_tel_input
   */
  public static final int activity_passenger_tel_input = 2131297830;
  /**
   * @resource R.id.activity_passenger_ticket_id_input
   */
  public static final int activity_passenger_ticket_id_input = 2131297831;
  /**
   * @resource R.id.activity_passenger_ticket_self_select
   */
  public static final int activity_passenger_ticket_self_select = 2131297832;
  /**
   * @resource R.id.activity_passenger_ticket_self_select_layout
   */
  public static final int activity_passenger_ticket_self_select_layout = 2131297833;
  /**
   * @resource R.id.activity_passenger_title_bar
   */
  public static final int activity_passenger_title_bar = 2131297834;
  /**
   * @resource R.id.activity_pdf_iv
   */
  public static final int activity_pdf_iv = 2131297835;
  /**
   * @resource R.id.activity_pdf_loading_lv
   */
  public static final int activity_pdf_loading_lv = 2131297836;
  /**
   * @resource R.id.activity_pdf_titlebar
   */
  public static final int activity_pdf_titlebar = 2131297837;
  /**
   * @resource R.id.activity_photo_select_all_recycler_view
   */
  public static final int activity_photo_select_all_recycler_view = 2131297838;
  /**
   * @resource R.id.activity_photo_select_bottom
   */
  public static final int activity_photo_select_bottom = 2131297839;
  /**
   * @resource R.id.activity_photo_select_confirm
   */
  public static final int activity_photo_select_confirm = 2131297840;
  /**
   * @resource R.id.activity_photo_select_off
   */
  public static final int activity_photo_select_off = 2131297841;
  /**
   * @resource R.id.activity_photo_select_on
   */
  public static final int activity_photo_select_on = 2131297842;
  /**
   * @resource R.id.activity_photo_select_operating
   */
  public static final int activity_photo_select_operating = 2131297843;
  /**
   * @resource R.id.activity_photo_select_recycler_view
   */
  public static final int activity_photo_select_recycler_view = 2131297844;
  /**
   * @resource R.id.activity_photo_select_title_bar
   */
  public static final int activity_photo_select_title_bar = 2131297845;
  /**
   * @resource R.id.activity_plan_recreate_flight
   */
  public static final int activity_plan_recreate_flight = 2131297846;
  /**
   * @resource R.id.activity_plan_recreate_hotel
   */
  public static final int activity_plan_recreate_hotel = 2131297847;
  /**
   * @resource R.id.activity_plan_recreate_other
   */
  public static final int activity_plan_recreate_other = 2131297848;
  /**
   * @resource R.id.activity_plan_recreate_scenic
   */
  public static final int activity_plan_recreate_scenic = 2131297849;
  /**
   * @resource R.id.activity_plan_recreate_submit
   */
  public static final int activity_plan_recreate_submit = 2131297850;
  /**
   * @resource R.id.activity_plan_recreate_title_bar
   */
  public static final int activity_plan_recreate_title_bar = 2131297851;
  /**
   * @resource R.id.activity_postcard_close_iv
   */
  public static final int activity_postcard_close_iv = 2131297852;
  /**
   * @resource R.id.activity_postcard_content_card
   */
  public static final int activity_postcard_content_card = 2131297853;
  /**
   * @resource R.id.activity_postcard_content_cl
   */
  public static final int activity_postcard_content_cl = 2131297854;
  /**
   * @resource R.id.activity_postcard_content_ll
   */
  public static final int activity_postcard_content_ll = 2131297855;
  /**
   * @resource R.id.activity_postcard_head_iv
   */
  public static final int activity_postcard_head_iv = 2131297856;
  /**
   * @resource R.id.activity_postcard_iv
   */
  public static final int activity_postcard_iv = 2131297857;
  /**
   * @resource R.id.activity_postcard_live_scenic_name_tv
   */
  public static final int activity_postcard_live_scenic_name_tv = 2131297858;
  /**
   * @resource R.id.activity_postcard_live_tag_iv
   */
  public static final int activity_postcard_live_tag_iv = 2131297859;
  /**
   * @resource R.id.activity_postcard_one_sentence_tv
   */
  public static final int activity_postcard_one_sentence_tv = 2131297860;
  /**
   * @resource R.id.activity_postcard_scroll_sv
   */
  public static final int activity_postcard_scroll_sv = 2131297861;
  /**
   * @resource R.id.activity_postcard_share_save_ll
   */
  public static final int activity_postcard_share_save_ll = 2131297862;
  /**
   * @resource R.id.activity_postcard_share_wx_ll
   */
  public static final int activity_postcard_share_wx_ll = 2131297863;
  /**
   * @resource R.id.activity_postcard_share_wx_zone_ll
   */
  public static final int activity_postcard_share_wx_zone_ll = 2131297864;
  /**
   * @resource R.id.activity_postcard_tips_tv
   */
  public static final int activity_postcard_tips_tv = 2131297865;
  /**
   * @resource R.id.activity_postcard_title_tv
   */
  public static final int activity_postcard_title_tv = 2131297866;
  /**
   * @resource R.id.activity_qrcode_iv
   */
  public static final int activity_qrcode_iv = 2131297867;
  /**
   * @resource R.id.activity_recomment_list_loading_view
   */
  public static final int activity_recomment_list_loading_view = 2131297868;
  /**
   * @resource R.id.activity_recomment_list_recycler_view
   */
  public static final int activity_recomment_list_recycler_view = 2131297869;
  /**
   * @resource R.id.activity_recomment_list_title_bar
   */
  public static final int activity_recomment_list_title_bar = 2131297870;
  /**
   * @resource R.id.activity_replace_phone_code_title
   */
  public static final int activity_replace_phone_code_title = 2131297871;
  /**
   * @resource R.id.activity_return_address_go_back_hint
   */
  public static final int activity_return_address_go_back_hint = 2131297872;
  /**
   * @resource R.id.activity_return_address_go_back_layout
   */
  public static final int activity_return_address_go_back_layout = 2131297873;
  /**
   * @resource R.id.activity_return_address_go_back_receipt
   */
  public static final int activity_return_address_go_back_receipt = 2131297874;
  /**
   * @resource R.id.activity_return_address_go_back_recipient
   */
  public static final int activity_return_address_go_back_recipient = 2131297875;
  /**
   * @resource R.id.activity_return_address_go_back_recipient_address
   */
  public static final int activity_return_address_go_back_recipient_address = 2131297876;
  /**
   * @resource R.id.activity_return_address_go_back_recipient_call
   */
  public static final int activity_return_address_go_back_recipient_call = 2131297877;
  /**
   * @resource R.id.activity_return_address_hint
   */
  public static final int activity_return_address_hint = 2131297878;
  /**
   * @resource R.id.activity_return_address_loading_view
   */
  public static final int activity_return_address_loading_view = 2131297879;
  /**
   * @resource R.id.activity_return_address_merchant_copy
   */
  public static final int activity_return_address_merchant_copy = 2131297880;
  /**
   * @resource R.id.activity_return_address_merchant_hint
   */
  public static final int activity_return_address_merchant_hint = 2131297881;
  /**
   * @resource R.id.activity_return_address_merchant_layout
   */
  public static final int activity_return_address_merchant_layout = 2131297882;
  /**
   * @resource R.id.activity_return_address_merchant_recipient
   */
  public static final int activity_return_address_merchant_recipient = 2131297883;
  /**
   * @resource R.id.activity_return_address_merchant_recipient_address
   */
  public static final int activity_return_address_merchant_recipient_address = 2131297884;
  /**
   * @resource R.id.activity_return_address_merchant_recipient_call
   */
  public static final int activity_return_address_merchant_recipient_call = 2131297885;
  /**
   * @resource R.id.activity_return_address_my_copy
   */
  public static final int activity_return_address_my_copy = 2131297886;
  /**
   * @resource R.id.activity_return_address_my_hint
   */
  public static final int activity_return_address_my_hint = 2131297887;
  /**
   * @resource R.id.activity_return_address_my_layout
   */
  public static final int activity_return_address_my_layout = 2131297888;
  /**
   * @resource R.id.activity_return_address_my_recipient
   */
  public static final int activity_return_address_my_recipient = 2131297889;
  /**
   * @resource R.id.activity_return_address_my_recipient_address
   */
  public static final int activity_return_address_my_recipient_address = 2131297890;
  /**
   * @resource R.id.activity_return_address_my_recipient_call
   */
  public static final int activity_return_address_my_recipient_call = 2131297891;
  /**
   * @resource R.id.activity_return_address_send_out_hint
   */
  public static final int activity_return_address_send_out_hint = 2131297892;
  /**
   * @resource R.id.activity_return_address_send_out_layout
   */
  public static final int activity_return_address_send_out_layout = 2131297893;
  /**
   * @resource R.id.activity_return_address_send_out_receipt
   */
  public static final int activity_return_address_send_out_receipt = 2131297894;
  /**
   * @resource R.id.activity_return_address_send_out_recipient
   */
  public static final int activity_return_address_send_out_recipient = 2131297895;
  /**
   * @resource R.id.activity_return_address_send_out_recipient_address
   */
  public static final int activity_return_address_send_out_recipient_address = 2131297896;
  /**
   * @resource R.id.activity_return_address_send_out_recipient_call
   */
  public static final int activity_return_address_send_out_recipient_call = 2131297897;
  /**
   * @resource R.id.activity_return_address_title_bar
   */
  public static final int activity_return_address_title_bar = 2131297898;
  /**
   * @resource R.id.activity_return_address_update_title_bar
   */
  public static final int activity_return_address_update_title_bar = 2131297899;
  /**
   * @resource R.id.activity_return_explanation
   */
  public static final int activity_return_explanation = 2131297900;
  /**
   * @resource R.id.activity_return_explanation_group
   */
  public static final int activity_return_explanation_group = 2131297901;
  /**
   * @resource R.id.activity_return_explanation_input
   */
  public static final int activity_return_explanation_input = 2131297902;
  /**
   * @resource R.id.activity_return_explanation_word_number
   */
  public static final int activity_return_explanation_word_number = 2131297903;
  /**
   * @resource R.id.activity_return_goods_already_certificate_view
   */
  public static final int activity_return_goods_already_certificate_view = 2131297904;
  /**
   * @resource R.id.activity_return_goods_card
   */
  public static final int activity_return_goods_card = 2131297905;
  /**
   * @resource R.id.activity_return_goods_card_input
   */
  public static final int activity_return_goods_card_input = 2131297906;
  /**
   * @resource R.id.activity_return_goods_card_title
   */
  public static final int activity_return_goods_card_title = 2131297907;
  /**
   * @resource R.id.activity_return_goods_channel
   */
  public static final int activity_return_goods_channel = 2131297908;
  /**
   * @resource R.id.activity_return_goods_channel_input
   */
  public static final int activity_return_goods_channel_input = 2131297909;
  /**
   * @resource R.id.activity_return_goods_detail_bar
   */
  public static final int activity_return_goods_detail_bar = 2131297910;
  /**
   * @resource R.id.activity_return_goods_detail_loading_view
   */
  public static final int activity_return_goods_detail_loading_view = 2131297911;
  /**
   * @resource R.id.activity_return_goods_dr_bar
   */
  public static final int activity_return_goods_dr_bar = 2131297912;
  /**
   * @resource R.id.activity_return_goods_dr_loading_view
   */
  public static final int activity_return_goods_dr_loading_view = 2131297913;
  /**
   * @resource R.id.activity_return_goods_evaluation_department_name
   */
  public static final int activity_return_goods_evaluation_department_name = 2131297914;
  /**
   * @resource R.id.activity_return_goods_evaluation_estimate
   */
  public static final int activity_return_goods_evaluation_estimate = 2131297915;
  /**
   * @resource R.id.activity_return_goods_evaluation_input
   */
  public static final int activity_return_goods_evaluation_input = 2131297916;
  /**
   * @resource R.id.activity_return_goods_evaluation_title_bar
   */
  public static final int activity_return_goods_evaluation_title_bar = 2131297917;
  /**
   * @resource R.id.activity_return_goods_evaluation_word_number
   */
  public static final int activity_return_goods_evaluation_word_number = 2131297918;
  /**
   * @resource R.id.activity_return_goods_evidence_add_evidence
   */
  public static final int activity_return_goods_evidence_add_evidence = 2131297919;
  /**
   * @resource R.id.activity_return_goods_evidence_title
   */
  public static final int activity_return_goods_evidence_title = 2131297920;
  /**
   * @resource R.id.activity_return_goods_evidence_title_hint
   */
  public static final int activity_return_goods_evidence_title_hint = 2131297921;
  /**
   * @resource R.id.activity_return_goods_home_more_questions_tv
   */
  public static final int activity_return_goods_home_more_questions_tv = 2131297922;
  /**
   * @resource R.id.activity_return_goods_home_nsv
   */
  public static final int activity_return_goods_home_nsv = 2131297923;
  /**
   * @resource R.id.activity_return_goods_home_on_site_process
   */
  public static final int activity_return_goods_home_on_site_process = 2131297924;
  /**
   * @resource R.id.activity_return_goods_home_online_process
   */
  public static final int activity_return_goods_home_online_process = 2131297925;
  /**
   * @resource R.id.activity_return_goods_home_online_process_card
   */
  public static final int activity_return_goods_home_online_process_card = 2131297926;
  /**
   * @resource R.id.activity_return_goods_home_online_schedule_rl
   */
  public static final int activity_return_goods_home_online_schedule_rl = 2131297927;
  /**
   * @resource R.id.activity_return_goods_home_start_img
   */
  public static final int activity_return_goods_home_start_img = 2131297928;
  /**
   * @resource R.id.activity_return_goods_home_title
   */
  public static final int activity_return_goods_home_title = 2131297929;
  /**
   * @resource R.id.activity_return_goods_home_title_bar
   */
  public static final int activity_return_goods_home_title_bar = 2131297930;
  /**
   * @resource R.id.activity_return_goods_home_title_bg
   */
  public static final int activity_return_goods_home_title_bg = 2131297931;
  /**
   * @resource R.id.activity_return_goods_home_title_hint
   */
  public static final int activity_return_goods_home_title_hint = 2131297932;
  /**
   * @resource R.id.activity_return_goods_linkman_title
   */
  public static final int activity_return_goods_linkman_title = 2131297933;
  /**
   * @resource R.id.activity_return_goods_linkman_title_hint
   */
  public static final int activity_return_goods_linkman_title_hint = 2131297934;
  /**
   * @resource R.id.activity_return_goods_loading_view
   */
  public static final int activity_return_goods_loading_view = 2131297935;
  /**
   * @resource R.id.activity_return_goods_name
   */
  public static final int activity_return_goods_name = 2131297936;
  /**
   * @resource R.id.activity_return_goods_name_input
   */
  public static final int activity_return_goods_name_input = 2131297937;
  /**
   * @resource R.id.activity_return_goods_next_btn
   */
  public static final int activity_return_goods_next_btn = 2131297938;
  /**
   * @resource R.id.activity_return_goods_order_id
   */
  public static final int activity_return_goods_order_id = 2131297939;
  /**
   * @resource R.id.activity_return_goods_order_id_input
   */
  public static final int activity_return_goods_order_id_input = 2131297940;
  /**
   * @resource R.id.activity_return_goods_phone
   */
  public static final int activity_return_goods_phone = 2131297941;
  /**
   * @resource R.id.activity_return_goods_phone_input
   */
  public static final int activity_return_goods_phone_input = 2131297942;
  /**
   * @resource R.id.activity_return_goods_pice_input
   */
  public static final int activity_return_goods_pice_input = 2131297943;
  /**
   * @resource R.id.activity_return_goods_recycler_view
   */
  public static final int activity_return_goods_recycler_view = 2131297944;
  /**
   * @resource R.id.activity_return_goods_refund_time
   */
  public static final int activity_return_goods_refund_time = 2131297945;
  /**
   * @resource R.id.activity_return_goods_refund_time_input
   */
  public static final int activity_return_goods_refund_time_input = 2131297946;
  /**
   * @resource R.id.activity_return_goods_require_name_input
   */
  public static final int activity_return_goods_require_name_input = 2131297947;
  /**
   * @resource R.id.activity_return_goods_require_tel_input
   */
  public static final int activity_return_goods_require_tel_input = 2131297948;
  /**
   * @resource R.id.activity_return_goods_sc_bar
   */
  public static final int activity_return_goods_sc_bar = 2131297949;
  /**
   * @resource R.id.activity_return_goods_sc_loading_view
   */
  public static final int activity_return_goods_sc_loading_view = 2131297950;
  /**
   * @resource R.id.activity_return_goods_scan_code
   */
  public static final int activity_return_goods_scan_code = 2131297951;
  /**
   * @resource R.id.activity_return_goods_scan_code_container
   */
  public static final int activity_return_goods_scan_code_container = 2131297952;
  /**
   * @resource R.id.activity_return_goods_scan_code_img
   */
  public static final int activity_return_goods_scan_code_img = 2131297953;
  /**
   * @resource R.id.activity_return_goods_schedule_loading_view
   */
  public static final int activity_return_goods_schedule_loading_view = 2131297954;
  /**
   * @resource R.id.activity_return_goods_schedule_rl
   */
  public static final int activity_return_goods_schedule_rl = 2131297955;
  /**
   * @resource R.id.activity_return_goods_schedule_time
   */
  public static final int activity_return_goods_schedule_time = 2131297956;
  /**
   * @resource R.id.activity_return_goods_schedule_title
   */
  public static final int activity_return_goods_schedule_title = 2131297957;
  /**
   * @resource R.id.activity_return_goods_schedule_title_bar
   */
  public static final int activity_return_goods_schedule_title_bar = 2131297958;
  /**
   * @resource R.id.activity_return_goods_start_city_input
   */
  public static final int activity_return_goods_start_city_input = 2131297959;
  /**
   * @resource R.id.activity_return_goods_store_name_input
   */
  public static final int activity_return_goods_store_name_input = 2131297960;
  /**
   * @resource R.id.activity_return_goods_success_btn
   */
  public static final int activity_return_goods_success_btn = 2131297961;
  /**
   * @resource R.id.activity_return_goods_success_title_bar
   */
  public static final int activity_return_goods_success_title_bar = 2131297962;
  /**
   * @resource R.id.activity_return_goods_supplement_certificate_view
   */
  public static final int activity_return_goods_supplement_certificate_view = 2131297963;
  /**
   * @resource R.id.activity_return_goods_tel_placeholder_title
   */
  public static final int activity_return_goods_tel_placeholder_title = 2131297964;
  /**
   * @resource R.id.activity_return_goods_the_linkman
   */
  public static final int activity_return_goods_the_linkman = 2131297965;
  /**
   * @resource R.id.activity_return_goods_the_linkman_input
   */
  public static final int activity_return_goods_the_linkman_input = 2131297966;
  /**
   * @resource R.id.activity_return_goods_the_reason
   */
  public static final int activity_return_goods_the_reason = 2131297967;
  /**
   * @resource R.id.activity_return_goods_the_reason_input
   */
  public static final int activity_return_goods_the_reason_input = 2131297968;
  /**
   * @resource R.id.activity_return_goods_the_reason_title
   */
  public static final int activity_return_goods_the_reason_title = 2131297969;
  /**
   * @resource R.id.activity_return_goods_time_input
   */
  public static final int activity_return_goods_time_input = 2131297970;
  /**
   * @resource R.id.activity_return_goods_types
   */
  public static final int activity_return_goods_types = 2131297971;
  /**
   * @resource R.id.activity_return_goods_types_input
   */
  public static final int activity_return_goods_types_input = 2131297972;
  /**
   * @resource R.id.activity_return_pice_name
   */
  public static final int activity_return_pice_name = 2131297973;
  /**
   * @resource R.id.activity_return_start_city_name
   */
  public static final int activity_return_start_city_name = 2131297974;
  /**
   * @resource R.id.activity_return_store_name_name
   */
  public static final int activity_return_store_name_name = 2131297975;
  /**
   * @resource R.id.activity_return_time_name
   */
  public static final int activity_return_time_name = 2131297976;
  /**
   * @resource R.id.activity_return_update_address_loading_view
   */
  public static final int activity_return_update_address_loading_view = 2131297977;
  /**
   * @resource R.id.activity_scan_result_qr_tv
   */
  public static final int activity_scan_result_qr_tv = 2131297978;
  /**
   * @resource R.id.activity_scan_result_tip_tv
   */
  public static final int activity_scan_result_tip_tv = 2131297979;
  /**
   * @resource R.id.activity_scan_result_title
   */
  public static final int activity_scan_result_title = 2131297980;
  /**
   * @resource R.id.activity_scene_recommend_app_bar_layout
   */
  public static final int activity_scene_recommend_app_bar_layout = 2131297981;
  /**
   * @resource R.id.activity_scene_recommend_collapsing_toolbar_layout
   */
  public static final int activity_scene_recommend_collapsing_toolbar_layout = 2131297982;
  /**
   * @resource R.id.activity_scene_recommend_head_content_tv
   */
  public static final int activity_scene_recommend_head_content_tv = 2131297983;
  /**
   * @resource R.id.activity_scene_recommend_head_layout
   */
  public static final int activity_scene_recommend_head_layout = 2131297984;
  /**
   * @resource R.id.activity_scene_recommend_head_tags
   */
  public static final int activity_scene_recommend_head_tags = 2131297985;
  /**
   * @resource R.id.activity_scene_recommend_head_title_tv
   */
  public static final int activity_scene_recommend_head_title_tv = 2131297986;
  /**
   * @resource R.id.activity_scene_recommend_head_view_tv
   */
  public static final int activity_scene_recommend_head_view_tv = 2131297987;
  /**
   * @resource R.id.activity_scene_recommend_iv
   */
  public static final int activity_scene_recommend_iv = 2131297988;
  /**
   * @resource R.id.activity_scene_recommend_list_rv
   */
  public static final int activity_scene_recommend_list_rv = 2131297989;
  /**
   * @resource R.id.activity_scene_recommend_loading_view
   */
  public static final int activity_scene_recommend_loading_view = 2131297990;
  /**
   * @resource R.id.activity_scene_recommend_root_layout
   */
  public static final int activity_scene_recommend_root_layout = 2131297991;
  /**
   * @resource R.id.activity_scene_recommend_toolbar
   */
  public static final int activity_scene_recommend_toolbar = 2131297992;
  /**
   * @resource R.id.activity_select_air_passenger_add
   */
  public static final int activity_select_air_passenger_add = 2131297993;
  /**
   * @resource R.id.activity_select_air_passenger_loading_view
   */
  public static final int activity_select_air_passenger_loading_view = 2131297994;
  /**
   * @resource R.id.activity_select_air_passenger_recycler_view
   */
  public static final int activity_select_air_passenger_recycler_view = 2131297995;
  /**
   * @resource R.id.activity_select_air_passenger_title_bar
   */
  public static final int activity_select_air_passenger_title_bar = 2131297996;
  /**
   * @resource R.id.activity_select_city_cl
   */
  public static final int activity_select_city_cl = 2131297997;
  /**
   * @resource R.id.activity_select_city_content_ll
   */
  public static final int activity_select_city_content_ll = 2131297998;
  /**
   * @resource R.id.activity_select_city_nsv
   */
  public static final int activity_select_city_nsv = 2131297999;
  /**
   * @resource R.id.activity_select_city_tb
   */
  public static final int activity_select_city_tb = 2131298000;
  /**
   * @resource R.id.activity_select_city_yn_nsv
   */
  public static final int activity_select_city_yn_nsv = 2131298001;
  /**
   * @resource R.id.activity_select_city_yn_tb
   */
  public static final int activity_select_city_yn_tb = 2131298002;
  /**
   * @resource R.id.activity_select_passenger_add
   */
  public static final int activity_select_passenger_add = 2131298003;
  /**
   * @resource R.id.activity_select_passenger_loading_view
   */
  public static final int activity_select_passenger_loading_view = 2131298004;
  /**
   * @resource R.id.activity_select_passenger_recycler_view
   */
  public static final int activity_select_passenger_recycler_view = 2131298005;
  /**
   * @resource R.id.activity_select_passenger_title_bar
   */
  public static final int activity_select_passenger_title_bar = 2131298006;
  /**
   * @resource R.id.activity_setting_about_item
   */
  public static final int activity_setting_about_item = 2131298007;
  /**
   * @resource R.id.activity_setting_cache_clear_item
   */
  public static final int activity_setting_cache_clear_item = 2131298008;
  /**
   * @resource R.id.activity_setting_debug_item
   */
  public static final int activity_setting_debug_item = 2131298009;
  /**
   * @resource R.id.activity_setting_debug_item_divider
   */
  public static final int activity_setting_debug_item_divider = 2131298010;
  /**
   * @resource R.id.activity_setting_exit
   */
  public static final int activity_setting_exit = 2131298011;
  /**
   * @resource R.id.activity_setting_logout_item
   */
  public static final int activity_setting_logout_item = 2131298012;
  /**
   * @resource R.id.activity_setting_logout_item_divider
   */
  public static final int activity_setting_logout_item_divider = 2131298013;
  /**
   * @resource R.id.activity_setting_push_item
   */
  public static final int activity_setting_push_item = 2131298014;
  /**
   * @resource R.id.activity_setting_push_setting
   */
  public static final int activity_setting_push_setting = 2131298015;
  /**
   * @resource R.id.activity_setting_title_bar
   */
  public static final int activity_setting_title_bar = 2131298016;
  /**
   * @resource R.id.activity_sliding_SlidingPanel
   */
  public static final int activity_sliding_SlidingPanel = 2131298017;
  /**
   * @resource R.id.activity_sliding_mask
   */
  public static final int activity_sliding_mask = 2131298018;
  /**
   * @resource R.id.activity_small_video_detail_loading_view
   */
  public static final int activity_small_video_detail_loading_view = 2131298019;
  /**
   * @resource R.id.activity_small_video_detail_media_player
   */
  public static final int activity_small_video_detail_media_player = 2131298020;
  /**
   * @resource R.id.activity_small_video_detail_recycler_view
   */
  public static final int activity_small_video_detail_recycler_view = 2131298021;
  /**
   * @resource R.id.activity_small_video_detail_title_bar
   */
  public static final int activity_small_video_detail_title_bar = 2131298022;
  /**
   * @resource R.id.activity_special_month_layout
   */
  public static final int activity_special_month_layout = 2131298023;
  /**
   * @resource R.id.activity_special_month_loading_view
   */
  public static final int activity_special_month_loading_view = 2131298024;
  /**
   * @resource R.id.activity_special_month_recycler
   */
  public static final int activity_special_month_recycler = 2131298025;
  /**
   * @resource R.id.activity_special_month_title_bar
   */
  public static final int activity_special_month_title_bar = 2131298026;
  /**
   * @resource R.id.activity_special_topic_bg
   */
  public static final int activity_special_topic_bg = 2131298027;
  /**
   * @resource R.id.activity_special_topic_content
   */
  public static final int activity_special_topic_content = 2131298028;
  /**
   * @resource R.id.activity_special_topic_item_content
   */
  public static final int activity_special_topic_item_content = 2131298029;
  /**
   * @resource R.id.activity_special_topic_item_content_space
   */
  public static final int activity_special_topic_item_content_space = 2131298030;
  /**
   * @resource R.id.activity_special_topic_item_title
   */
  public static final int activity_special_topic_item_title = 2131298031;
  /**
   * @resource R.id.activity_special_topic_loading_view
   */
  public static final int activity_special_topic_loading_view = 2131298032;
  /**
   * @resource R.id.activity_special_topic_tags
   */
  public static final int activity_special_topic_tags = 2131298033;
  /**
   * @resource R.id.activity_special_topic_title
   */
  public static final int activity_special_topic_title = 2131298034;
  /**
   * @resource R.id.activity_special_topic_title_bar
   */
  public static final int activity_special_topic_title_bar = 2131298035;
  /**
   * @resource R.id.activity_special_viewpager
   */
  public static final int activity_special_viewpager = 2131298036;
  /**
   * @resource R.id.activity_top_scenery_app_bar_layout
   */
  public static final int activity_top_scenery_app_bar_layout = 2131298037;
  /**
   * @resource R.id.activity_top_scenery_collapsing_toolbar_layout
   */
  public static final int activity_top_scenery_collapsing_toolbar_layout = 2131298038;
  /**
   * @resource R.id.activity_top_scenery_head_city_tv
   */
  public static final int activity_top_scenery_head_city_tv = 2131298039;
  /**
   * @resource R.id.activity_top_scenery_head_content_tv
   */
  public static final int activity_top_scenery_head_content_tv = 2131298040;
  /**
   * @resource R.id.activity_top_scenery_head_layout
   */
  public static final int activity_top_scenery_head_layout = 2131298041;
  /**
   * @resource R.id.activity_top_scenery_head_tags
   */
  public static final int activity_top_scenery_head_tags = 2131298042;
  /**
   * @resource R.id.activity_top_scenery_head_title_tv
   */
  public static final int activity_top_scenery_head_title_tv = 2131298043;
  /**
   * @resource R.id.activity_top_scenery_iv
   */
  public static final int activity_top_scenery_iv = 2131298044;
  /**
   * @resource R.id.activity_top_scenery_list_rv
   */
  public static final int activity_top_scenery_list_rv = 2131298045;
  /**
   * @resource R.id.activity_top_scenery_loading_view
   */
  public static final int activity_top_scenery_loading_view = 2131298046;
  /**
   * @resource R.id.activity_top_scenery_root_layout
   */
  public static final int activity_top_scenery_root_layout = 2131298047;
  /**
   * @resource R.id.activity_top_scenery_toolbar
   */
  public static final int activity_top_scenery_toolbar = 2131298048;
  /**
   * @resource R.id.activity_traffic_hot_car_list
   */
  public static final int activity_traffic_hot_car_list = 2131298049;
  /**
   * @resource R.id.activity_traffic_ll_loading
   */
  public static final int activity_traffic_ll_loading = 2131298050;
  /**
   * @resource R.id.activity_traffic_loading
   */
  public static final int activity_traffic_loading = 2131298051;
  /**
   * @resource R.id.activity_traffic_loading_car
   */
  public static final int activity_traffic_loading_car = 2131298052;
  /**
   * @resource R.id.activity_traffic_rent_car_category
   */
  public static final int activity_traffic_rent_car_category = 2131298053;
  /**
   * @resource R.id.activity_traffic_rent_car_hot_hint
   */
  public static final int activity_traffic_rent_car_hot_hint = 2131298054;
  /**
   * @resource R.id.activity_traffic_title_bar
   */
  public static final int activity_traffic_title_bar = 2131298055;
  /**
   * @resource R.id.activity_travel_back_aciv
   */
  public static final int activity_travel_back_aciv = 2131298056;
  /**
   * @resource R.id.activity_travel_carrier_letter_bv
   */
  public static final int activity_travel_carrier_letter_bv = 2131298057;
  /**
   * @resource R.id.activity_travel_carrier_list_lv
   */
  public static final int activity_travel_carrier_list_lv = 2131298058;
  /**
   * @resource R.id.activity_travel_carrier_loading_lv
   */
  public static final int activity_travel_carrier_loading_lv = 2131298059;
  /**
   * @resource R.id.activity_travel_carrier_sign_dialog_tv
   */
  public static final int activity_travel_carrier_sign_dialog_tv = 2131298060;
  /**
   * @resource R.id.activity_travel_carrier_title_tb
   */
  public static final int activity_travel_carrier_title_tb = 2131298061;
  /**
   * @resource R.id.activity_travel_line_order_bottom_cl
   */
  public static final int activity_travel_line_order_bottom_cl = 2131298062;
  /**
   * @resource R.id.activity_travel_line_order_content_nsv
   */
  public static final int activity_travel_line_order_content_nsv = 2131298063;
  /**
   * @resource R.id.activity_travel_line_order_detail_cl
   */
  public static final int activity_travel_line_order_detail_cl = 2131298064;
  /**
   * @resource R.id.activity_travel_line_order_header_cl
   */
  public static final int activity_travel_line_order_header_cl = 2131298065;
  /**
   * @resource R.id.activity_travel_line_order_loading_view
   */
  public static final int activity_travel_line_order_loading_view = 2131298066;
  /**
   * @resource R.id.activity_travel_line_order_refund_apply_btn
   */
  public static final int activity_travel_line_order_refund_apply_btn = 2131298067;
  /**
   * @resource R.id.activity_travel_line_order_refund_detail_cl
   */
  public static final int activity_travel_line_order_refund_detail_cl = 2131298068;
  /**
   * @resource R.id.activity_travel_line_order_refund_divider
   */
  public static final int activity_travel_line_order_refund_divider = 2131298069;
  /**
   * @resource R.id.activity_travel_line_order_refund_divider_line
   */
  public static final int activity_travel_line_order_refund_divider_line = 2131298070;
  /**
   * @resource R.id.activity_travel_line_order_refund_loading_view
   */
  public static final int activity_travel_line_order_refund_loading_view = 2131298071;
  /**
   * @resource R.id.activity_travel_line_order_refund_money_title_tv
   */
  public static final int activity_travel_line_order_refund_money_title_tv = 2131298072;
  /**
   * @resource R.id.activity_travel_line_order_refund_reason_select_tv
   */
  public static final int activity_travel_line_order_refund_reason_select_tv = 2131298073;
  /**
   * @resource R.id.activity_travel_line_order_refund_reason_title_tv
   */
  public static final int activity_travel_line_order_refund_reason_title_tv = 2131298074;
  /**
   * @resource R.id.activity_travel_line_order_refund_rule_divider
   */
  public static final int activity_travel_line_order_refund_rule_divider = 2131298075;
  /**
   * @resource R.id.activity_travel_line_order_refund_rule_line
   */
  public static final int activity_travel_line_order_refund_rule_line = 2131298076;
  /**
   * @resource R.id.activity_travel_line_order_refund_title_bar
   */
  public static final int activity_travel_line_order_refund_title_bar = 2131298077;
  /**
   * @resource R.id.activity_travel_line_order_refund_total_price_tv
   */
  public static final int activity_travel_line_order_refund_total_price_tv = 2131298078;
  /**
   * @resource R.id.activity_travel_line_order_title_bar
   */
  public static final int activity_travel_line_order_title_bar = 2131298079;
  /**
   * @resource R.id.activity_travel_line_price_info_cl
   */
  public static final int activity_travel_line_price_info_cl = 2131298080;
  /**
   * @resource R.id.activity_travel_line_traveller_info_cl
   */
  public static final int activity_travel_line_traveller_info_cl = 2131298081;
  /**
   * @resource R.id.activity_travel_loading_view
   */
  public static final int activity_travel_loading_view = 2131298082;
  /**
   * @resource R.id.activity_travel_more_iv
   */
  public static final int activity_travel_more_iv = 2131298083;
  /**
   * @resource R.id.activity_travel_note_and_guide_dialog
   */
  public static final int activity_travel_note_and_guide_dialog = 2131298084;
  /**
   * @resource R.id.activity_travel_note_and_guide_dialog_recycler_view
   */
  public static final int activity_travel_note_and_guide_dialog_recycler_view = 2131298085;
  /**
   * @resource R.id.activity_travel_note_and_guide_ll
   */
  public static final int activity_travel_note_and_guide_ll = 2131298086;
  /**
   * @resource R.id.activity_travel_note_and_guide_ll_city
   */
  public static final int activity_travel_note_and_guide_ll_city = 2131298087;
  /**
   * @resource R.id.activity_travel_note_and_guide_ll_region
   */
  public static final int activity_travel_note_and_guide_ll_region = 2131298088;
  /**
   * @resource R.id.activity_travel_note_and_guide_ll_scenic
   */
  public static final int activity_travel_note_and_guide_ll_scenic = 2131298089;

  /**
   * Holds one int identifier per view name. Each field given a literal is a compile-time constant,
   * so the compiler copies its number into every class that reads it. Changing a value only takes
   * effect once those classes are recompiled as well. Fields in this form can also serve as switch
   * case labels.
   */
  /**
   * The values given run upward by exactly one per line, in declaration order, starting here at
   * 2131298090. No number appears twice, so any two names hold unequal identifiers. A new entry
   * needs a number not already in use. Otherwise two names share one identifier, and code
   * comparing identifiers cannot tell them apart.
   */
  public static final int activity_travel_note_and_guide_ll_type = 2131298090;
  public static final int activity_travel_note_and_guide_loading_view = 2131298091;
  public static final int activity_travel_note_and_guide_recycler_view = 2131298092;
  public static final int activity_travel_note_and_guide_title_bar = 2131298093;
  public static final int activity_travel_search_cancel_btn = 2131298094;
  public static final int activity_travel_search_hot_nsv = 2131298095;
  public static final int activity_travel_search_hot_prrv = 2131298096;
  public static final int activity_travel_search_keyword_cet = 2131298097;
  public static final int activity_travel_search_loading_lv = 2131298098;
  public static final int activity_travel_search_result_prrv = 2131298099;
  public static final int activity_travel_search_title_rl = 2131298100;
  public static final int activity_travel_search_title_tb = 2131298101;
  public static final int activity_travel_search_top_ll = 2131298102;
  public static final int activity_travel_title_ll = 2131298103;
  public static final int activity_travel_title_tv = 2131298104;
  public static final int activity_travel_web_bwv = 2131298105;
  public static final int activity_verify_confirm = 2131298106;
  public static final int activity_verify_divider = 2131298107;
  public static final int activity_verify_exit = 2131298108;
  public static final int activity_verify_get_tip = 2131298109;
  public static final int activity_verify_img = 2131298110;
  public static final int activity_verify_input = 2131298111;
  public static final int activity_video_and_picture_loading_view = 2131298112;
  public static final int activity_video_and_picture_recycler_view = 2131298113;
  public static final int activity_video_and_picture_title_bar = 2131298114;
  public static final int activity_wallpaper_bottom = 2131298115;
  public static final int activity_wallpaper_container = 2131298116;
  public static final int activity_wallpaper_phone = 2131298117;
  public static final int activity_wallpaper_recycler_view = 2131298118;
  public static final int activity_wallpaper_save = 2131298119;
  public static final int activity_wallpaper_tip = 2131298120;
  public static final int activity_wallpaper_tip_0 = 2131298121;
  public static final int activity_wallpaper_title_bar = 2131298122;
  public static final int activity_wallpaper_title_bar_back = 2131298123;
  public static final int activity_wallpaper_top = 2131298124;
  public static final int activity_weather_list_back_aciv = 2131298125;
  public static final int activity_weather_list_city_tv = 2131298126;
  public static final int activity_weather_list_loading_view = 2131298127;
  public static final int activity_weather_list_recycler_view = 2131298128;
  public static final int activity_weather_list_search_tv = 2131298129;
  public static final int activity_weather_list_title_bar = 2131298130;
  public static final int activity_webview_view = 2131298131;
  /**
   * Field names must be unique within the class. A short, generic name like this one therefore
   * stands for the same single identifier wherever it is referenced, no matter which screen uses
   * it.
   */
  public static final int add = 2131298132;
  public static final int air_detail_header_carrier_aciv = 2131298133;
  public static final int air_detail_header_carrier_tv = 2131298134;
  public static final int air_detail_header_days_tv = 2131298135;
  public static final int air_detail_header_end_airport_tv = 2131298136;
  public static final int air_detail_header_end_time_tv = 2131298137;
  public static final int air_detail_header_fly_aciv = 2131298138;
  public static final int air_detail_header_isShare_tv = 2131298139;
  public static final int air_detail_header_loading_lv = 2131298140;
  public static final int air_detail_header_start_airport_tv = 2131298141;
  public static final int air_detail_header_start_time_tv = 2131298142;
  public static final int air_detail_header_stop_city_tv = 2131298143;
  public static final int air_filter_close_aciv = 2131298144;
  public static final int air_filter_confirm_tv = 2131298145;
  public static final int air_filter_content_cl = 2131298146;
  public static final int air_filter_content_lv = 2131298147;
  public static final int air_filter_direct_rb = 2131298148;
  public static final int air_filter_mask_v = 2131298149;
  public static final int air_filter_midell_line_v = 2131298150;
  public static final int air_filter_reset_tv = 2131298151;
  public static final int air_filter_share_rb = 2131298152;
  public static final int air_filter_title_lv = 2131298153;
  public static final int air_filter_title_v = 2131298154;
  public static final int air_filter_top_cl = 2131298155;
  public static final int air_filter_top_line_v = 2131298156;
  /**
   * Names are ordered by character code, and the underscore sorts before lowercase letters. That
   * puts every air_ name ahead of airline_icon, whose value 2131298157 comes right after
   * air_filter_top_line_v at 2131298156.
   */
  public static final int airline_icon = 2131298157;
  /**
   * An uppercase letter sorts before the underscore. So aivBanner falls between airline_icon and
   * the aiv_ names, and its value 2131298158 lies between 2131298157 above and 2131298165
   * further down.
   */
  public static final int aivBanner = 2131298158;
  public static final int aiv_dialog_secretary_settings_man = 2131298159;
  public static final int aiv_dialog_secretary_settings_waman = 2131298160;
  public static final int aiv_dialog_secretary_settings_yun = 2131298161;
  public static final int aiv_icon = 2131298162;
  public static final int aiv_photo_as_number = 2131298163;
  public static final int aiv_photo_as_portrait = 2131298164;
  public static final int aiv_scenic_live_comment_avatar = 2131298165;
  public static final int aiv_secretary_weather_event_icon = 2131298166;
  public static final int alertTitle = 2131298167;
  public static final int align = 2131298168;
  public static final int all = 2131298169;
  public static final int all_comment_item_ragtingbar = 2131298170;
  public static final int all_comment_item_star_hint = 2131298171;
  public static final int all_filter_view = 2131298172;
  public static final int always = 2131298173;
  public static final int animIcon = 2131298174;
  /**
   * The same character ordering places appBarLayout before appCompatImageView, because uppercase
   * B precedes uppercase C.
   */
  public static final int appBarLayout = 2131298175;
  /**
   * A numeric suffix only keeps otherwise identical names distinct. It has no bearing on the
   * value, which still follows the running sequence: 2131298176 for the unsuffixed name, then
   * 2131298177 through 2131298180 for suffixes 2 to 5.
   */
  public static final int appCompatImageView = 2131298176;
  public static final int appCompatImageView2 = 2131298177;
  public static final int appCompatImageView3 = 2131298178;
  public static final int appCompatImageView4 = 2131298179;
  public static final int appCompatImageView5 = 2131298180;
  public static final int arrv_airport_name = 2131298181;
  public static final int arrv_date_time = 2131298182;
  public static final int async = 2131298183;
  public static final int audioPlyer = 2131298184;
  public static final int audio_guide_item_address_tv = 2131298185;
  public static final int audio_guide_item_duration_tv = 2131298186;
  public static final int audio_guide_item_name_tv = 2131298187;
  public static final int audio_guide_item_play_iv = 2131298188;
  public static final int audio_guide_line_des_tv = 2131298189;
  public static final int audio_guide_line_iv = 2131298190;
  public static final int audio_guide_line_name_tv = 2131298191;
  public static final int audio_guide_list_loading_view = 2131298192;
  public static final int audio_guide_list_recyclerview = 2131298193;
  public static final int audio_guide_list_title_bar = 2131298194;
  public static final int audio_guide_tab_item_iv = 2131298195;
  public static final int audio_guide_tab_item_line = 2131298196;
  public static final int audio_guide_tab_item_select_iv = 2131298197;
  public static final int audio_guide_tab_item_tv = 2131298198;
  public static final int audio_mini_anim_view = 2131298199;
  public static final int audio_mini_close_iv = 2131298200;
  public static final int audio_mini_name_tv = 2131298201;
  public static final int audio_player_close = 2131298202;
  public static final int audio_player_cover = 2131298203;
  public static final int audio_player_play = 2131298204;
  public static final int auto = 2131298205;
  public static final int automatic = 2131298206;
  // avCover (2131298207) sorts and numbers before av_car_cover (2131298209) because the
  // capital C precedes the underscore.
  public static final int avCover = 2131298207;
  public static final int avLive = 2131298208;
  public static final int av_car_cover = 2131298209;
  public static final int av_car_site_avatar = 2131298210;
  public static final int av_car_site_name = 2131298211;
  public static final int av_live_showing = 2131298212;
  public static final int av_tag_img = 2131298213;
  public static final int avtivity_carrental_toselectcar_root_view = 2131298214;
  public static final int awll_activity_guide_search_history = 2131298215;
  public static final int back = 2131298216;
  public static final int bannerView = 2131298217;
  public static final int banner_item_aiv = 2131298218;
  public static final int banner_item_tv = 2131298219;
  /**
   * Likewise, barrier, barrier2 and barrier3 are told apart by name alone. They take the
   * consecutive values 2131298220, 2131298221 and 2131298222.
   */
  public static final int barrier = 2131298220;
  public static final int barrier2 = 2131298221;
  public static final int barrier3 = 2131298222;
  public static final int barrier_price_detail_line = 2131298223;
  public static final int barrier_scenic_detail_ticket_info = 2131298224;
  public static final int barrier_scenic_detail_ticket_prices_bottom = 2131298225;
  public static final int barrier_scenic_detail_ticket_prices_start = 2131298226;
  public static final int baseline = 2131298227;
  public static final int beginning = 2131298228;
  public static final int behind = 2131298229;
  public static final int blocking = 2131298230;
  public static final int bottom = 2131298231;
  public static final int bottom_guideline = 2131298232;
  // This is a two-letter name; its value, 2131298233, sits just below btConfirm at
  // 2131298234.
  public static final int bt = 2131298233;
  public static final int btConfirm = 2131298234;
  public static final int btn_adult_add = 2131298235;
  public static final int btn_adult_minus = 2131298236;
  public static final int btn_baby_add = 2131298237;
  public static final int btn_baby_minus = 2131298238;
  public static final int btn_back_home_complain = 2131298239;
  public static final int btn_cancel = 2131298240;
  public static final int btn_car_chartered_car_select_days = 2131298241;
  public static final int btn_car_chartered_car_select_destination = 2131298242;
  public static final int btn_car_chartered_car_select_get_car_address = 2131298243;
  public static final int btn_car_chartered_car_select_get_time = 2131298244;
  public static final int btn_car_chartered_order_create_contact = 2131298245;
  public static final int btn_car_chartered_order_create_submit = 2131298246;
  public static final int btn_child_add = 2131298247;
  public static final int btn_child_minus = 2131298248;
  public static final int btn_complaint_back_home_login = 2131298249;
  public static final int btn_container = 2131298250;
  public static final int btn_keys = 2131298251;
  public static final int btn_online_return_goods = 2131298252;
  public static final int btn_phone_complain = 2131298253;
  public static final int btn_phone_return_goods = 2131298254;
  public static final int btn_return_goods_back = 2131298255;
  public static final int btn_return_goods_back_home = 2131298256;
  public static final int btn_return_goods_submit = 2131298257;
  public static final int btn_save_qr_code = 2131298258;
  public static final int btn_share = 2131298259;
  public static final int btn_show_complain = 2131298260;
  public static final int btn_show_return_goods_recording = 2131298261;
  public static final int btn_site_navigation = 2131298262;
  public static final int btn_site_phone = 2131298263;
  public static final int btn_take_photo = 2131298264;
  public static final int btn_travel_line_custom_submit = 2131298265;
  public static final int btn_view_counter_minus = 2131298266;
  public static final int btn_view_counter_plus = 2131298267;
  public static final int btn_want_complain = 2131298268;
  public static final int button = 2131298269;
  public static final int buttonPanel = 2131298270;
  public static final int button_barrier = 2131298271;
  public static final int button_ic = 2131298272;
  public static final int button_name = 2131298273;
  public static final int button_view = 2131298274;
  /**
   * buy1 to buy3 follow the same pattern, at 2131298275, 2131298276 and 2131298277.
   */
  public static final int buy1 = 2131298275;
  public static final int buy2 = 2131298276;
  public static final int buy3 = 2131298277;
  public static final int calendar_ll = 2131298278;
  public static final int cameraview_take_photo = 2131298279;
  public static final int can_take_car_layout = 2131298280;
  public static final int cancel_action = 2131298281;
  public static final int cancel_button = 2131298282;
  public static final int cancelable_confirm_cancel = 2131298283;
  public static final int cancelable_dialog_content = 2131298284;
  public static final int cancelable_dialog_divider = 2131298285;
  public static final int cancelable_dialog_left_button = 2131298286;
  public static final int cancelable_dialog_ll = 2131298287;
  public static final int cancelable_dialog_right_button = 2131298288;
  public static final int cancelable_dialog_title = 2131298289;
  public static final int car_chartered_comment_view = 2131298290;
  public static final int car_chartered_detail_comment = 2131298291;
  public static final int car_chartered_detail_group_invoice = 2131298292;
  public static final int car_chartered_detail_ll_rider = 2131298293;
  public static final int car_chartered_detail_rv_rider = 2131298294;
  public static final int car_chartered_detail_tv_invoice_title = 2131298295;
  public static final int car_chartered_detail_tv_rider_num = 2131298296;
  public static final int car_chartered_order_bottom_cl = 2131298297;
  public static final int car_chartered_order_bottom_view = 2131298298;
  public static final int car_chartered_order_car = 2131298299;
  public static final int car_chartered_order_car_info_view = 2131298300;
  public static final int car_chartered_order_detail_aim_from_times = 2131298301;
  public static final int car_chartered_order_detail_aim_to_times = 2131298302;
  public static final int car_chartered_order_detail_car_aiv = 2131298303;
  public static final int car_chartered_order_detail_car_aiv_line = 2131298304;
  public static final int car_chartered_order_detail_car_baggage = 2131298305;
  public static final int car_chartered_order_detail_car_company = 2131298306;
  public static final int car_chartered_order_detail_car_company_line = 2131298307;
  public static final int car_chartered_order_detail_car_cost_desc = 2131298308;
  public static final int car_chartered_order_detail_car_cost_desc_btn = 2131298309;
  public static final int car_chartered_order_detail_car_date_line = 2131298310;
  public static final int car_chartered_order_detail_car_days = 2131298311;
  public static final int car_chartered_order_detail_car_end_location = 2131298312;
  public static final int car_chartered_order_detail_car_end_location_prompt = 2131298313;
  public static final int car_chartered_order_detail_car_model = 2131298314;
  public static final int car_chartered_order_detail_car_passenger = 2131298315;
  public static final int car_chartered_order_detail_car_start_location = 2131298316;
  public static final int car_chartered_order_detail_car_start_location_prompt = 2131298317;
  public static final int car_chartered_order_detail_car_type = 2131298318;
  public static final int car_chartered_order_detail_chartere_type = 2131298319;
  public static final int car_chartered_order_detail_cost_desc_line = 2131298320;
  public static final int car_chartered_order_detail_day_line = 2131298321;
  public static final int car_chartered_order_detail_location_line = 2131298322;
  public static final int car_chartered_order_detail_weekday_and_aim_from_times_start = 2131298323;
  public static final int car_chartered_order_header = 2131298324;
  public static final int car_chartered_order_line_1 = 2131298325;
  public static final int car_chartered_order_line_2 = 2131298326;
  public static final int car_chartered_order_loading_view = 2131298327;
  public static final int car_chartered_order_people = 2131298328;
  public static final int car_chartered_order_root_view = 2131298329;
  public static final int car_chartered_order_scroll_view = 2131298330;
  public static final int car_chartered_order_title = 2131298331;
  public static final int car_chartered_order_title_bar = 2131298332;
  public static final int car_chartered_original_order_price_line = 2131298333;
  public static final int car_chartered_original_order_refund_money_line = 2131298334;
  public static final int car_chartered_price_detail = 2131298335;
  public static final int car_chartered_price_detail_rv = 2131298336;
  public static final int car_chartered_price_hint = 2131298337;
  public static final int car_chartered_refund_bottom_cl = 2131298338;
  public static final int car_chartered_refund_car = 2131298339;
  public static final int car_chartered_refund_end_date = 2131298340;
  public static final int car_chartered_refund_end_date_tips = 2131298341;
  public static final int car_chartered_refund_loading_view = 2131298342;
  public static final int car_chartered_refund_money = 2131298343;
  public static final int car_chartered_refund_money_info = 2131298344;
  public static final int car_chartered_refund_money_tips = 2131298345;
  public static final int car_chartered_refund_online_pay_tips = 2131298346;
  public static final int car_chartered_refund_order_number = 2131298347;
  public static final int car_chartered_refund_order_number_tips = 2131298348;
  public static final int car_chartered_refund_order_original_number_tips = 2131298349;
  public static final int car_chartered_refund_original_order_number = 2131298350;
  public static final int car_chartered_refund_original_order_price = 2131298351;
  public static final int car_chartered_refund_original_order_price_tips = 2131298352;
  public static final int car_chartered_refund_people = 2131298353;
  public static final int car_chartered_refund_price_detail = 2131298354;
  public static final int car_chartered_refund_price_detail_rv = 2131298355;
  public static final int car_chartered_refund_price_tips = 2131298356;
  public static final int car_chartered_refund_scroll_view = 2131298357;
  public static final int car_chartered_refund_start_date = 2131298358;
  public static final int car_chartered_refund_start_date_tips = 2131298359;
  public static final int car_chartered_refund_status = 2131298360;
  public static final int car_chartered_refund_status_line = 2131298361;
  public static final int car_chartered_refund_status_tips = 2131298362;
  public static final int car_chartered_refund_title = 2131298363;
  public static final int car_chartered_refund_total_money = 2131298364;
  public static final int car_chartered_refund_total_money_line = 2131298365;
  public static final int car_rental_address_map_tv_tips = 2131298366;
  public static final int car_rental_driver_info_view = 2131298367;
  public static final int car_rental_map_guide_ll = 2131298368;
  public static final int car_rental_mask_v = 2131298369;
  public static final int car_rental_order_address_ll_get_navi = 2131298370;
  public static final int car_rental_order_address_ll_return_navi = 2131298371;
  public static final int car_rental_order_address_tv_get_address = 2131298372;
  public static final int car_rental_order_address_tv_get_long_address = 2131298373;
  public static final int car_rental_order_address_tv_get_title = 2131298374;
  public static final int car_rental_order_address_tv_get_type = 2131298375;
  public static final int car_rental_order_address_tv_return_address = 2131298376;
  public static final int car_rental_order_address_tv_return_long_address = 2131298377;
  public static final int car_rental_order_address_tv_return_title = 2131298378;
  public static final int car_rental_order_address_tv_return_type = 2131298379;
  public static final int car_rental_order_address_tv_title = 2131298380;
  public static final int car_rental_order_address_view = 2131298381;
  public static final int car_rental_order_address_view_get_address_tips = 2131298382;
  public static final int car_rental_order_address_view_return_address_tips = 2131298383;
  public static final int car_rental_order_bottom_cl = 2131298384;
  public static final int car_rental_order_bottom_tack_car_task_status_layout = 2131298385;
  public static final int car_rental_order_bottom_view = 2131298386;
  public static final int car_rental_order_car_info_view = 2131298387;
  public static final int car_rental_order_car_self_services_wraaper = 2131298388;
  public static final int car_rental_order_car_sites_info_view = 2131298389;
  public static final int car_rental_order_car_start_end_cl = 2131298390;
  public static final int car_rental_order_car_take_time_view = 2131298391;
  public static final int car_rental_order_header_cl = 2131298392;
  public static final int car_rental_order_loading_view = 2131298393;
  public static final int car_rental_order_refresha_layout = 2131298394;
  public static final int car_rental_order_root_view = 2131298395;
  public static final int car_rental_order_submit_tv = 2131298396;
  public static final int car_rental_order_title_bar = 2131298397;
  public static final int car_rental_order_total_discount_price_tv = 2131298398;
  public static final int car_rental_order_total_price_detail_ll = 2131298399;
  public static final int car_rental_order_total_price_detail_tv = 2131298400;
  public static final int car_rental_order_total_price_ll = 2131298401;
  public static final int car_rental_order_total_price_tv = 2131298402;
  public static final int car_rental_order_total_price_tv_for_coupon = 2131298403;
  public static final int car_rental_order_tv_coup_tips = 2131298404;
  public static final int car_rental_refund_bottom_cl = 2131298405;
  public static final int car_rental_refund_loading_view = 2131298406;
  public static final int car_rental_refund_scroll_view = 2131298407;
  public static final int car_rental_refund_title_bar = 2131298408;
  public static final int car_rental_sort_fv = 2131298409;
  public static final int car_rental_view_comment = 2131298410;
  public static final int car_rental_yajin_iv = 2131298411;
  public static final int car_rental_yajin_tv_desc = 2131298412;
  public static final int car_rental_yajin_tv_money = 2131298413;
  public static final int car_rental_yajin_tv_money_tips = 2131298414;
  public static final int car_rental_yajin_tv_pay_type = 2131298415;
  public static final int car_rental_yajin_tv_pay_type_tips = 2131298416;
  public static final int car_rental_yajin_tv_title = 2131298417;
  public static final int car_rental_yajin_view = 2131298418;
  public static final int car_rental_yajin_view_desc = 2131298419;
  public static final int card_container = 2131298420;
  public static final int carlist_layout_filter_price = 2131298421;
  public static final int carlist_layout_filter_service = 2131298422;
  public static final int carlist_layout_filter_sort = 2131298423;
  public static final int carlist_layout_filter_type = 2131298424;
  public static final int carrental_add_driver_cb_my = 2131298425;
  public static final int carrental_add_driver_et_name = 2131298426;
  public static final int carrental_add_driver_et_phone = 2131298427;
  public static final int carrental_add_driver_ll_submit = 2131298428;
  public static final int carrental_add_driver_title_bar = 2131298429;
  public static final int carrental_add_driver_tv_delect = 2131298430;
  public static final int carrental_add_driver_tv_my_tips = 2131298431;
  public static final int carrental_add_driver_tv_name_tips = 2131298432;
  public static final int carrental_add_driver_tv_phone_tips = 2131298433;
  /**
   * Longer names sharing a prefix stay grouped and ascend together. carrental_carlist_cl_address
   * is 2131298434, and carrental_carlist_cl_address_time right after it is 2131298435, since a
   * name that extends another sorts directly after it.
   */
  public static final int carrental_carlist_cl_address = 2131298434;
  public static final int carrental_carlist_cl_address_time = 2131298435;
  public static final int carrental_carlist_cl_filter = 2131298436;
  public static final int carrental_carlist_cl_filter_all = 2131298437;
  public static final int carrental_carlist_cl_filter_box = 2131298438;
  public static final int carrental_carlist_cl_filter_price = 2131298439;
  public static final int carrental_carlist_cl_filter_service = 2131298440;
  public static final int carrental_carlist_cl_search_condition = 2131298441;
  public static final int carrental_carlist_cl_time = 2131298442;
  public static final int carrental_carlist_cl_title = 2131298443;
  public static final int carrental_carlist_condition_shadow = 2131298444;
  public static final int carrental_carlist_filter = 2131298445;
  public static final int carrental_carlist_gl_address = 2131298446;
  public static final int carrental_carlist_gl_address_diver = 2131298447;
  public static final int carrental_carlist_gl_time = 2131298448;
  public static final int carrental_carlist_gl_time_diver = 2131298449;
  public static final int carrental_carlist_item_oil_cl_root = 2131298450;
  public static final int carrental_carlist_iv_arrow = 2131298451;
  public static final int carrental_carlist_iv_arrow_time = 2131298452;
  public static final int carrental_carlist_iv_back = 2131298453;
  public static final int carrental_carlist_iv_filter_all = 2131298454;
  public static final int carrental_carlist_iv_filter_box = 2131298455;
  public static final int carrental_carlist_iv_filter_price = 2131298456;
  public static final int carrental_carlist_iv_filter_service = 2131298457;
  public static final int carrental_carlist_list_root = 2131298458;
  public static final int carrental_carlist_ll_delect = 2131298459;
  public static final int carrental_carlist_rv_filter = 2131298460;
  public static final int carrental_carlist_tv_address_type = 2131298461;
  public static final int carrental_carlist_tv_bar = 2131298462;
  public static final int carrental_carlist_tv_end_address = 2131298463;
  public static final int carrental_carlist_tv_end_time = 2131298464;
  public static final int carrental_carlist_tv_filter_all = 2131298465;
  public static final int carrental_carlist_tv_filter_box = 2131298466;
  public static final int carrental_carlist_tv_filter_price = 2131298467;
  public static final int carrental_carlist_tv_filter_service = 2131298468;
  public static final int carrental_carlist_tv_start_address = 2131298469;
  public static final int carrental_carlist_tv_start_time = 2131298470;
  public static final int carrental_carlist_tv_time_spec = 2131298471;
  public static final int carrental_carlist_vw_divider = 2131298472;
  public static final int carrental_carlist_vw_space = 2131298473;
  public static final int carrental_carlist_vw_space_time = 2131298474;
  public static final int carrental_driver_info_view = 2131298475;
  public static final int carrental_home_root_view = 2131298476;
  public static final int carrental_map_guide_known_lav = 2131298477;
  public static final int carrental_map_station_infowindow_iv_call = 2131298478;
  public static final int carrental_map_station_infowindow_ll_call = 2131298479;
  public static final int carrental_map_station_infowindow_tv_name = 2131298480;
  public static final int carrental_map_station_infowindow_tv_time = 2131298481;
  public static final int carrental_order_can_renewal_tip = 2131298482;
  public static final int carrental_orderdetail_cl_renewal = 2131298483;
  public static final int carrental_orderdetail_cl_renewal_again = 2131298484;
  public static final int carrental_orderdetail_cl_renewal_again_tv = 2131298485;
  public static final int carrental_orderdetail_cl_renewal_call = 2131298486;
  public static final int carrental_orderdetail_cl_renewal_root = 2131298487;
  public static final int carrental_orderdetail_cl_service_renewal_pay = 2131298488;
  public static final int carrental_orderdetail_getsite_info = 2131298489;
  public static final int carrental_orderdetail_returnsite_info = 2131298490;
  public static final int carrental_orderdetail_view_renewal_divider = 2131298491;
  public static final int carrental_orderdetail_view_renewal_ll_tell = 2131298492;
  public static final int carrental_orderdetail_view_renewal_tv_tell_tips = 2131298493;
  public static final int carrental_oreder_bill_detail_topdv = 2131298494;
  public static final int carrental_refund_car_info_view = 2131298495;
  public static final int carrental_refund_car_start_end_cl = 2131298496;
  public static final int carrental_refund_car_take_time_view = 2131298497;
  public static final int carrental_refund_getsite_info = 2131298498;
  public static final int carrental_select_driver_ll_add = 2131298499;
  public static final int carrental_select_driver_loading = 2131298500;
  public static final int carrental_select_driver_rv = 2131298501;
  public static final int carrental_select_driver_tv_cancel = 2131298502;
  public static final int carrental_select_driver_tv_submit = 2131298503;
  public static final int carrental_site_info_loading_view = 2131298504;
  public static final int cars_bar = 2131298505;
  public static final int cbSubMenu = 2131298506;
  public static final int cb_book_tips = 2131298507;
  public static final int cb_department_select = 2131298508;

  // Public static final int constants for the layout and widget view identifiers from the
  // charter, checkout, complaint, coupon and similar screens.
  /**
   * Every field is a compile-time constant, so other classes copy the number into their own
   * bytecode instead of reading it from here. Changing a value therefore has no effect on
   * already compiled callers until they are recompiled too. Renaming or removing a field breaks
   * every reference to it, because the names form the public surface of this class. The values
   * rise by exactly one per line in the order the names are listed. cb_get_send is 2131298509
   * and design_menu_item_action_area_stub is 2131298942, a span of 433, so this section holds 434
   * distinct values. Inserting a name in the middle and keeping the run gapless would shift
   * every later value by one, which again only reaches callers after a full recompile.
   */
  public static final int cb_get_send = 2131298509;
  public static final int cb_get_shop = 2131298510;
  public static final int cb_return_send = 2131298511;
  public static final int cb_return_shop = 2131298512;
  public static final int center = 2131298513;
  /**
   * Names are ordered by character code, not alphabetically ignoring case. An uppercase letter
   * (code 67 for C) sorts before the underscore (code 95). That is why centerCrop and
   * centerInside, at 2131298514 and 2131298515, come before center_horizontal at 2131298516. A
   * new name added by hand has to follow the same rule, or the one-per-line step stops matching
   * the name order.
   */
  public static final int centerCrop = 2131298514;
  public static final int centerInside = 2131298515;
  public static final int center_horizontal = 2131298516;
  public static final int center_vertical = 2131298517;
  public static final int cet_activity_guide_search = 2131298518;
  public static final int chains = 2131298519;
  /**
   * The charter_create_order names form one contiguous run from 2131298520 to 2131298536,
   * seventeen values. The charter_home names follow directly, from 2131298537 to 2131298571.
   */
  public static final int charter_create_order_bottom_view = 2131298520;
  public static final int charter_create_order_bottom_view_bill_detail = 2131298521;
  public static final int charter_create_order_car_iv_car = 2131298522;
  public static final int charter_create_order_car_iv_company = 2131298523;
  public static final int charter_create_order_car_tv_car_boot_size = 2131298524;
  public static final int charter_create_order_car_tv_car_driver_seat = 2131298525;
  public static final int charter_create_order_car_tv_car_passanger_seat = 2131298526;
  public static final int charter_create_order_car_tv_car_type = 2131298527;
  public static final int charter_create_order_car_tv_company_name = 2131298528;
  public static final int charter_create_order_car_tv_passanger_tips = 2131298529;
  public static final int charter_create_order_iv_price_detail_arrow = 2131298530;
  public static final int charter_create_order_ll_price_detail = 2131298531;
  public static final int charter_create_order_loading_view = 2131298532;
  public static final int charter_create_order_tv_price = 2131298533;
  public static final int charter_create_order_tv_price_tips = 2131298534;
  public static final int charter_create_order_tv_submit = 2131298535;
  public static final int charter_create_order_tv_warn = 2131298536;
  public static final int charter_home_cl_address = 2131298537;
  public static final int charter_home_cl_data_one = 2131298538;
  public static final int charter_home_cl_service = 2131298539;
  public static final int charter_home_drivder_price = 2131298540;
  public static final int charter_home_iv_back = 2131298541;
  public static final int charter_home_iv_bg = 2131298542;
  public static final int charter_home_iv_data_one_car = 2131298543;
  public static final int charter_home_layout_status = 2131298544;
  public static final int charter_home_ll_add_trip = 2131298545;
  public static final int charter_home_ll_default = 2131298546;
  public static final int charter_home_ll_loading = 2131298547;
  public static final int charter_home_ll_refresh = 2131298548;
  public static final int charter_home_ll_time = 2131298549;
  public static final int charter_home_ll_trip = 2131298550;
  public static final int charter_home_loading = 2131298551;
  public static final int charter_home_loading_view = 2131298552;
  public static final int charter_home_recyclerview_car = 2131298553;
  public static final int charter_home_recyclerview_title = 2131298554;
  public static final int charter_home_rv_price = 2131298555;
  public static final int charter_home_scrollview = 2131298556;
  public static final int charter_home_title_bar = 2131298557;
  public static final int charter_home_tv_address = 2131298558;
  public static final int charter_home_tv_car_seat = 2131298559;
  public static final int charter_home_tv_car_title = 2131298560;
  public static final int charter_home_tv_data_one_car = 2131298561;
  public static final int charter_home_tv_data_one_price = 2131298562;
  public static final int charter_home_tv_desc = 2131298563;
  public static final int charter_home_tv_desc_hint = 2131298564;
  public static final int charter_home_tv_empty = 2131298565;
  public static final int charter_home_tv_refresh = 2131298566;
  public static final int charter_home_tv_service = 2131298567;
  public static final int charter_home_tv_time_tips = 2131298568;
  public static final int charter_home_tv_title = 2131298569;
  public static final int charter_home_tv_trip_status_desc = 2131298570;
  public static final int charter_home_vw_service = 2131298571;
  /**
   * The charter_order_detail names run from 2131298572 to 2131298607. Their sub-groups
   * (driver_info, first_day_address, head_status_view) sort among themselves by the same
   * character-code rule. That is why the single-word entries such as charter_order_detail_iv_car
   * come after them, at 2131298596.
   */
  public static final int charter_order_detail_driver_info_divider1 = 2131298572;
  public static final int charter_order_detail_driver_info_divider2 = 2131298573;
  public static final int charter_order_detail_driver_info_iv_driver = 2131298574;
  public static final int charter_order_detail_driver_info_iv_tell = 2131298575;
  public static final int charter_order_detail_driver_info_tv_driver_dura = 2131298576;
  public static final int charter_order_detail_driver_info_tv_driver_dura_tips = 2131298577;
  public static final int charter_order_detail_driver_info_tv_driver_info = 2131298578;
  public static final int charter_order_detail_driver_info_tv_driver_name = 2131298579;
  public static final int charter_order_detail_driver_info_tv_language = 2131298580;
  public static final int charter_order_detail_driver_info_tv_language_tips = 2131298581;
  public static final int charter_order_detail_driver_info_tv_license = 2131298582;
  public static final int charter_order_detail_driver_info_tv_license_tips = 2131298583;
  public static final int charter_order_detail_driver_info_tv_title = 2131298584;
  public static final int charter_order_detail_first_day_address_iv_navi = 2131298585;
  public static final int charter_order_detail_first_day_address_tv_address = 2131298586;
  public static final int charter_order_detail_first_day_address_tv_address_tips = 2131298587;
  public static final int charter_order_detail_first_day_address_tv_time = 2131298588;
  public static final int charter_order_detail_first_day_address_tv_time_tips = 2131298589;
  public static final int charter_order_detail_head_status_view_ll_trip_tips = 2131298590;
  public static final int charter_order_detail_head_status_view_tv_order_id = 2131298591;
  public static final int charter_order_detail_head_status_view_tv_price = 2131298592;
  public static final int charter_order_detail_head_status_view_tv_price_tips = 2131298593;
  public static final int charter_order_detail_head_status_view_tv_status = 2131298594;
  public static final int charter_order_detail_head_status_view_tv_trip = 2131298595;
  public static final int charter_order_detail_iv_car = 2131298596;
  public static final int charter_order_detail_iv_company = 2131298597;
  public static final int charter_order_detail_ll_car = 2131298598;
  public static final int charter_order_detail_tv_car = 2131298599;
  public static final int charter_order_detail_tv_car_boot_size = 2131298600;
  public static final int charter_order_detail_tv_car_driver_seat = 2131298601;
  public static final int charter_order_detail_tv_car_number = 2131298602;
  public static final int charter_order_detail_tv_car_passanger_seat = 2131298603;
  public static final int charter_order_detail_tv_company = 2131298604;
  public static final int charter_order_detail_tv_passanger_tips = 2131298605;
  public static final int charter_order_detail_tv_remark = 2131298606;
  public static final int charter_order_detail_tv_title = 2131298607;
  public static final int charter_time_select_root = 2131298608;
  public static final int charter_time_select_tv_sure = 2131298609;
  public static final int charter_time_select_wheelview = 2131298610;
  /**
   * Because these are constant expressions, they can serve as switch case labels. Java rejects
   * two case labels with the same value in one switch. Every value here is distinct, so any mix
   * of these constants can share one switch statement.
   */
  public static final int checkbox = 2131298611;
  public static final int checked = 2131298612;
  /**
   * The checkout names occupy 2131298613 to 2131298634. checkout_titleBar sorts last in that run
   * because T (code 84) after "checkout_" still follows "time" only through the preceding
   * letters: "ti" versus "ti" ties, then t (116) in "time" beats l (108) in "titleBar"? No:
   * "tim" versus "tit" is decided by m (109) before t (116), which puts checkout_time_remaining
   * first.
   */
  public static final int checkout_common_line = 2131298613;
  public static final int checkout_discount_tips_tv = 2131298614;
  public static final int checkout_group_hidden_time_info = 2131298615;
  public static final int checkout_loading_view = 2131298616;
  public static final int checkout_name_tv = 2131298617;
  public static final int checkout_pay_channel_logo_iv = 2131298618;
  public static final int checkout_pay_check_iv = 2131298619;
  public static final int checkout_pay_content_ll = 2131298620;
  public static final int checkout_pay_later_tv = 2131298621;
  public static final int checkout_pay_subtitle_tv = 2131298622;
  public static final int checkout_pay_succeed_iv = 2131298623;
  public static final int checkout_pay_succeed_ll = 2131298624;
  public static final int checkout_pay_succeed_tip_tv = 2131298625;
  public static final int checkout_pay_succeed_tv = 2131298626;
  public static final int checkout_pay_succeed_view_order_detail_tv = 2131298627;
  public static final int checkout_pay_succeed_view_order_tips_tv = 2131298628;
  public static final int checkout_pay_title_tv = 2131298629;
  public static final int checkout_pay_tv = 2131298630;
  public static final int checkout_price_tv = 2131298631;
  public static final int checkout_time_remaining = 2131298632;
  public static final int checkout_time_remaining_content = 2131298633;
  public static final int checkout_titleBar = 2131298634;
  public static final int chip = 2131298635;
  /**
   * Digits (codes 48 to 57) sort before the underscore. That is why chip1, chip2 and chip3 fall
   * between chip and chip_group, at 2131298636 to 2131298638.
   */
  public static final int chip1 = 2131298636;
  public static final int chip2 = 2131298637;
  public static final int chip3 = 2131298638;
  public static final int chip_group = 2131298639;
  public static final int chronometer = 2131298640;
  public static final int city_tv = 2131298641;
  /**
   * The same case rule puts every camel-case cl name ahead of every cl_ name. clAudioHeader
   * through clTop hold 2131298642 to 2131298669, twenty-eight values.
   * cl_activity_guide_cast_detail_top follows at 2131298670.
   */
  // The camel-case cl names all come before the underscore-style cl_ names. For example,
  // clTop is 2131298669 and cl_activity_guide_cast_detail_top is 2131298670.
  public static final int clAudioHeader = 2131298642;
  public static final int clCarCover = 2131298643;
  public static final int clCarModel = 2131298644;
  public static final int clContent = 2131298645;
  public static final int clContentBottom = 2131298646;
  public static final int clContentCenter = 2131298647;
  public static final int clContentInfo = 2131298648;
  public static final int clContentTop = 2131298649;
  public static final int clCover = 2131298650;
  public static final int clCustomizer = 2131298651;
  public static final int clCustomizerContent = 2131298652;
  public static final int clDetailHeader = 2131298653;
  public static final int clFunctionArea = 2131298654;
  public static final int clGroupAnnouncer = 2131298655;
  public static final int clHeader = 2131298656;
  public static final int clHeaderShadow = 2131298657;
  public static final int clHome = 2131298658;
  public static final int clHot = 2131298659;
  public static final int clItemRoot = 2131298660;
  public static final int clMediaComplete = 2131298661;
  public static final int clMoreFilterView = 2131298662;
  public static final int clOperatorDanmu = 2131298663;
  public static final int clSection = 2131298664;
  public static final int clShadow = 2131298665;
  public static final int clSubLine = 2131298666;
  public static final int clSystemDanmu = 2131298667;
  public static final int clTitleBar = 2131298668;
  public static final int clTop = 2131298669;
  public static final int cl_activity_guide_cast_detail_top = 2131298670;
  public static final int cl_activity_guide_cast_detail_top_item_highlights_button = 2131298671;
  public static final int cl_ad_feed_container = 2131298672;
  public static final int cl_address = 2131298673;
  public static final int cl_after_tomorrow_layout = 2131298674;
  public static final int cl_appointment_memory = 2131298675;
  public static final int cl_appointment_sun = 2131298676;
  public static final int cl_base_big_pic_date = 2131298677;
  public static final int cl_body = 2131298678;
  public static final int cl_bus_tips = 2131298679;
  public static final int cl_car_cover = 2131298680;
  public static final int cl_car_info_layout = 2131298681;
  public static final int cl_car_rental_empty = 2131298682;
  public static final int cl_car_rental_list = 2131298683;
  public static final int cl_car_rental_user_info = 2131298684;
  public static final int cl_content = 2131298685;
  public static final int cl_contract = 2131298686;
  public static final int cl_daily_content = 2131298687;
  public static final int cl_dest_detail_weather_layout = 2131298688;
  // The three secretary settings layouts use the spellings man, womon and yun. The matching
  // aiv_ names use waman. Each name must be used as it stands.
  public static final int cl_dialog_secretary_settings_man = 2131298689;
  public static final int cl_dialog_secretary_settings_womon = 2131298690;
  public static final int cl_dialog_secretary_settings_yun = 2131298691;
  public static final int cl_end_address = 2131298692;
  public static final int cl_go_detail_wrapper = 2131298693;
  public static final int cl_header = 2131298694;
  public static final int cl_home_pull_to_refresh_header_new = 2131298695;
  public static final int cl_hour_info = 2131298696;
  public static final int cl_info = 2131298697;
  public static final int cl_invoice = 2131298698;
  public static final int cl_item_collection_live = 2131298699;
  public static final int cl_item_collection_tickets = 2131298700;
  public static final int cl_item_collection_travel_line = 2131298701;
  public static final int cl_item_collection_type3 = 2131298702;
  public static final int cl_item_collection_type3_credit = 2131298703;
  public static final int cl_item_collection_type4 = 2131298704;
  public static final int cl_item_travel_day_calander_activity_card_top_month = 2131298705;
  public static final int cl_item_travel_month_calander_rank_credit_1 = 2131298706;
  public static final int cl_item_travel_month_calander_rank_credit_2 = 2131298707;
  public static final int cl_live_scenic_header_filter = 2131298708;
  public static final int cl_main_activity = 2131298709;
  public static final int cl_one_code_layout = 2131298710;
  public static final int cl_operation_layout = 2131298711;
  public static final int cl_order_detail_other_rent = 2131298712;
  public static final int cl_pay = 2131298713;
  public static final int cl_price = 2131298714;
  public static final int cl_price_detail = 2131298715;
  public static final int cl_refund = 2131298716;
  public static final int cl_renewal = 2131298717;
  public static final int cl_return_address = 2131298718;
  public static final int cl_root = 2131298719;
  public static final int cl_root_choosec_car = 2131298720;
  public static final int cl_scenic_comment_footer = 2131298721;
  public static final int cl_scenic_info = 2131298722;
  public static final int cl_scenic_live_apponitment = 2131298723;
  public static final int cl_scenic_live_basic_info = 2131298724;
  public static final int cl_scenic_live_like = 2131298725;
  public static final int cl_scenic_live_location = 2131298726;
  public static final int cl_scenic_live_special_scenic = 2131298727;
  public static final int cl_scenic_live_weather = 2131298728;
  public static final int cl_scenic_local = 2131298729;
  public static final int cl_search = 2131298730;
  public static final int cl_secnic_detail_scenic_comment = 2131298731;
  public static final int cl_secnic_live_detail_switch_mode = 2131298732;
  public static final int cl_secnic_live_scenic_senic_cur_spot = 2131298733;
  public static final int cl_select_traveler_and_bus_tips = 2131298734;
  public static final int cl_sixteen_layout = 2131298735;
  public static final int cl_start_address = 2131298736;
  public static final int cl_take_photo_bg = 2131298737;
  public static final int cl_take_photo_example = 2131298738;
  public static final int cl_time = 2131298739;
  public static final int cl_title_bar = 2131298740;
  public static final int cl_today_layout = 2131298741;
  public static final int cl_tomorrow_layout = 2131298742;
  public static final int cl_travel_line_custom_customizer = 2131298743;
  public static final int cl_travel_line_custom_example = 2131298744;
  public static final int cl_travel_line_custom_rules = 2131298745;
  public static final int cl_travel_month_calander_rank_list_top = 2131298746;
  public static final int cl_wx_pay_layout = 2131298747;
  /**
   * The underscore (code 95) sorts before lowercase letters (code 97 and up). So the whole cl_
   * run, ending with cl_wx_pay_layout at 2131298747, precedes class_date at 2131298748.
   */
  public static final int class_date = 2131298748;
  public static final int clear_text = 2131298749;
  public static final int clip_cancel = 2131298750;
  public static final int clip_horizontal = 2131298751;
  public static final int clip_layout = 2131298752;
  public static final int clip_operation_layout = 2131298753;
  public static final int clip_select = 2131298754;
  public static final int clip_vertical = 2131298755;
  public static final int close = 2131298756;
  public static final int collapseActionView = 2131298757;
  public static final int collapsing_toolbar = 2131298758;
  public static final int column = 2131298759;
  public static final int column_reverse = 2131298760;
  /**
   * commend_detail and comment_detail are separate constants that differ by one letter. They
   * sort apart because d comes before t, and they hold different values: 2131298761 to
   * 2131298763 versus 2131298764 onward. Using one name where the other is meant yields a
   * different identifier with no compile error.
   */
  public static final int commend_detail_load_footer = 2131298761;
  public static final int commend_detail_loading_complete = 2131298762;
  public static final int commend_detail_loading_more = 2131298763;
  public static final int comment_detail_iv_star_hint = 2131298764;
  public static final int comment_detail_ll_reply = 2131298765;
  public static final int comment_detail_rcv_reply = 2131298766;
  public static final int comment_detail_rcv_reply_nsv = 2131298767;
  public static final int comment_detail_reply_loading_view = 2131298768;
  public static final int comment_detail_tv_comment_count = 2131298769;
  public static final int comment_detail_tv_reply = 2131298770;
  public static final int comment_detail_tv_reply_count = 2131298771;
  public static final int comment_detail_tv_score = 2131298772;
  public static final int comment_detail_tv_score_hint = 2131298773;
  public static final int comment_detail_view_divider = 2131298774;
  public static final int common_dialog_button = 2131298775;
  public static final int common_dialog_cancel = 2131298776;
  public static final int common_dialog_content = 2131298777;
  public static final int common_dialog_divider = 2131298778;
  public static final int common_dialog_icon = 2131298779;
  public static final int common_dialog_left_button = 2131298780;
  public static final int common_dialog_ll = 2131298781;
  public static final int common_dialog_right_button = 2131298782;
  public static final int common_dialog_title = 2131298783;
  public static final int common_list_loading_lv = 2131298784;
  public static final int common_list_title_tb = 2131298785;
  public static final int common_list_view_lv = 2131298786;
  /**
   * The complaint names run from 2131298787 to 2131298841, fifty-five values. complaint_v3
   * entries sort after complaint_tips because v (118) follows t (116).
   */
  public static final int complaint_broadcast_auto_scroll_rv = 2131298787;
  public static final int complaint_broadcast_title = 2131298788;
  public static final int complaint_copy_btn = 2131298789;
  public static final int complaint_dialog_cancelable_btn = 2131298790;
  public static final int complaint_entrance_bg_iv = 2131298791;
  public static final int complaint_entrance_close_iv = 2131298792;
  public static final int complaint_entrance_phone_iv = 2131298793;
  public static final int complaint_entrance_phone_tv = 2131298794;
  public static final int complaint_entrance_picture_iv = 2131298795;
  public static final int complaint_entrance_picture_tv = 2131298796;
  public static final int complaint_entrance_voice_iv = 2131298797;
  public static final int complaint_entrance_voice_tv = 2131298798;
  public static final int complaint_feed_date_tv = 2131298799;
  public static final int complaint_feed_operation_tv = 2131298800;
  public static final int complaint_feed_time_tv = 2131298801;
  public static final int complaint_feed_unit_tv = 2131298802;
  public static final int complaint_feed_user_avatar_iv = 2131298803;
  public static final int complaint_feed_user_name_tv = 2131298804;
  public static final int complaint_new_avg_time_tv = 2131298805;
  public static final int complaint_new_deal_with_img = 2131298806;
  public static final int complaint_new_deal_with_tv = 2131298807;
  public static final int complaint_new_evaluation_tv = 2131298808;
  public static final int complaint_new_feedback_img = 2131298809;
  public static final int complaint_new_feedback_tv = 2131298810;
  public static final int complaint_new_initiate_img = 2131298811;
  public static final int complaint_new_initiate_tv = 2131298812;
  public static final int complaint_new_more_questions_tv = 2131298813;
  public static final int complaint_new_phone_service_expenses = 2131298814;
  public static final int complaint_new_response_img = 2131298815;
  public static final int complaint_new_response_tv = 2131298816;
  public static final int complaint_new_title = 2131298817;
  public static final int complaint_new_title_hint = 2131298818;
  public static final int complaint_number_tv = 2131298819;
  public static final int complaint_pic_img = 2131298820;
  public static final int complaint_process_card_shadows = 2131298821;
  public static final int complaint_qrcode_iv = 2131298822;
  public static final int complaint_query_url_title_tv = 2131298823;
  public static final int complaint_query_url_tv = 2131298824;
  public static final int complaint_ranking_classification = 2131298825;
  public static final int complaint_ranking_satisfaction = 2131298826;
  public static final int complaint_ranking_title = 2131298827;
  public static final int complaint_tips = 2131298828;
  public static final int complaint_v3_title_bar = 2131298829;
  public static final int complaint_v3_type_slidingTabLayout = 2131298830;
  public static final int complaint_v3_view_pager = 2131298831;
  public static final int complaint_voice_commit_cl = 2131298832;
  public static final int complaint_voice_commit_mobile_value = 2131298833;
  public static final int complaint_voice_commit_name_key = 2131298834;
  public static final int complaint_voice_commit_name_value = 2131298835;
  public static final int complaint_voice_commit_title = 2131298836;
  public static final int complaint_voice_commit_view = 2131298837;
  public static final int complaint_voice_tip_iv = 2131298838;
  public static final int complaint_voice_tip_ll = 2131298839;
  public static final int complaint_voice_tip_time_tv = 2131298840;
  public static final int complaint_voice_tip_tv = 2131298841;
  public static final int configurable_button_recycler_view = 2131298842;
  public static final int configurable_button_title = 2131298843;
  public static final int configurable_list_recycler_view = 2131298844;
  public static final int configurable_list_title = 2131298845;
  public static final int confirm_button = 2131298846;
  public static final int constraintLayout2 = 2131298847;
  public static final int constraintLayout3 = 2131298848;
  public static final int contact_compan_wrapper = 2131298849;
  public static final int container = 2131298850;
  public static final int container_bg = 2131298851;
  public static final int content = 2131298852;
  public static final int contentPanel = 2131298853;
  public static final int content_item_context = 2131298854;
  public static final int content_item_tag_flow = 2131298855;
  public static final int content_item_title = 2131298856;
  public static final int content_line_1 = 2131298857;
  public static final int content_line_2 = 2131298858;
  public static final int coordinator = 2131298859;
  public static final int coordinatorLayout = 2131298860;
  /**
   * The coupon names span 2131298861 to 2131298906. coupon_list_item names come before
   * coupon_loading_lv because "li" sorts before "lo". coupon_layout_group comes before both
   * because a sorts before i.
   */
  public static final int coupon_entrance_btn = 2131298861;
  public static final int coupon_entrance_layout = 2131298862;
  public static final int coupon_entrance_tips = 2131298863;
  public static final int coupon_exchange_dialog_code_btn = 2131298864;
  public static final int coupon_exchange_dialog_code_edt = 2131298865;
  public static final int coupon_exchange_dialog_layout = 2131298866;
  public static final int coupon_exchange_dialog_title_tv = 2131298867;
  public static final int coupon_exchange_tv = 2131298868;
  public static final int coupon_layout_group = 2131298869;
  public static final int coupon_list_item_condition_tv = 2131298870;
  public static final int coupon_list_item_corner_mark_iv = 2131298871;
  public static final int coupon_list_item_go_to_use_tv = 2131298872;
  public static final int coupon_list_item_layout = 2131298873;
  public static final int coupon_list_item_price_tv = 2131298874;
  public static final int coupon_list_item_rules_details_tv = 2131298875;
  public static final int coupon_list_item_rules_tv = 2131298876;
  public static final int coupon_list_item_time_tv = 2131298877;
  public static final int coupon_list_item_title_tv = 2131298878;
  public static final int coupon_list_item_type_tv = 2131298879;
  public static final int coupon_loading_lv = 2131298880;
  public static final int coupon_lv = 2131298881;
  public static final int coupon_title_tb = 2131298882;
  public static final int coupon_use_disabled_item_condition_tv = 2131298883;
  public static final int coupon_use_disabled_item_price_tv = 2131298884;
  public static final int coupon_use_disabled_item_rules_tv = 2131298885;
  public static final int coupon_use_disabled_item_time_tv = 2131298886;
  public static final int coupon_use_disabled_item_title_tv = 2131298887;
  public static final int coupon_use_disabled_item_type_tv = 2131298888;
  public static final int coupon_use_disabled_title = 2131298889;
  public static final int coupon_use_disabled_title_left = 2131298890;
  public static final int coupon_use_disabled_title_right = 2131298891;
  public static final int coupon_use_exchange_tv = 2131298892;
  public static final int coupon_use_header_nonuse = 2131298893;
  public static final int coupon_use_header_rv = 2131298894;
  public static final int coupon_use_loading_lv = 2131298895;
  public static final int coupon_use_lv = 2131298896;
  public static final int coupon_use_title_tb = 2131298897;
  /**
   * The usable item names mirror the disabled item names, but the two sets hold separate values:
   * 2131298898 onward versus 2131298883 onward. A lookup built for one set does not match the
   * other.
   */
  public static final int coupon_use_usable_item_condition_tv = 2131298898;
  public static final int coupon_use_usable_item_go_to_use_tv = 2131298899;
  public static final int coupon_use_usable_item_layout = 2131298900;
  public static final int coupon_use_usable_item_price_tv = 2131298901;
  public static final int coupon_use_usable_item_rules_details_tv = 2131298902;
  public static final int coupon_use_usable_item_rules_tv = 2131298903;
  public static final int coupon_use_usable_item_time_tv = 2131298904;
  public static final int coupon_use_usable_item_title_tv = 2131298905;
  public static final int coupon_use_usable_item_type_tv = 2131298906;
  public static final int credit_guide_known_lav = 2131298907;
  public static final int credit_guide_ll = 2131298908;
  public static final int credit_guide_score_tv = 2131298909;
  public static final int csl_content = 2131298910;
  public static final int csl_root = 2131298911;
  public static final int custom = 2131298912;
  public static final int customPanel = 2131298913;
  public static final int cut = 2131298914;
  public static final int cv_fragment_travel_day_calendar_page = 2131298915;
  public static final int cv_scenic_detail_livevideoimage_video_warrper = 2131298916;
  public static final int cwv_fragment_travel_day_calendar_page = 2131298917;
  /**
   * cycleImageViewPager sorts before cycle_viewPager because uppercase I (code 73) comes before
   * the underscore. That gives 2131298918 and 2131298919.
   */
  public static final int cycleImageViewPager = 2131298918;
  public static final int cycle_viewPager = 2131298919;
  public static final int cycle_viewpager_count = 2131298920;
  public static final int cycle_viewpager_count_index = 2131298921;
  public static final int cycle_viewpager_index = 2131298922;
  public static final int cycle_viewpager_indicator_ll = 2131298923;
  public static final int daily_comment_list_popup = 2131298924;
  public static final int daily_yun_nan_bg = 2131298925;
  public static final int daily_yun_nan_click_fl = 2131298926;
  public static final int daily_yun_nan_cover_iv = 2131298927;
  public static final int daily_yun_nan_divider = 2131298928;
  public static final int daily_yun_nan_loading_view = 2131298929;
  public static final int daily_yun_nan_media_player = 2131298930;
  public static final int daily_yun_nan_stub = 2131298931;
  public static final int daohang_tv = 2131298932;
  public static final int dark = 2131298933;
  public static final int date_picker_actions = 2131298934;
  public static final int decor_content_parent = 2131298935;
  public static final int default_activity_button = 2131298936;
  public static final int dept_airport_name = 2131298937;
  public static final int dept_airport_stop = 2131298938;
  public static final int dept_date_time = 2131298939;
  public static final int design_bottom_sheet = 2131298940;
  public static final int design_menu_item_action_area = 2131298941;
  /**
   * This is the highest value in this section. The int ceiling is 2147483647, which leaves
   * 2147483647 - 2131298942 = 16184705 further steps before the next value would overflow into
   * negative numbers.
   */
  public static final int design_menu_item_action_area_stub = 2131298942;

  /**
   * Holds one int id per view name, with fields declared in ascending name order. Each literal value
   * here is exactly one more than the field declared just before it. So no two fields share a value,
   * and a field's value can be read off from its distance to any assigned neighbour.
   */
  public static final int design_menu_item_text = 2131298943;
  /**
   * Fields set from a literal are compile-time constants, so Java copies the number into every
   * class that reads them. After a value here changes, every reading class must be recompiled,
   * or it keeps using the old number.
   */
  public static final int design_navigation_view = 2131298944;
  public static final int dest_default_view_pager = 2131298945;
  public static final int dest_detail_header_live_video_rv_list = 2131298946;
  public static final int dest_detail_header_middler_rv_list = 2131298947;
  public static final int dest_detail_header_nest_scroll = 2131298948;
  public static final int dest_detail_slide_header = 2131298949;
  public static final int dest_detail_slide_slider = 2131298950;
  /**
   * This field is six declarations after dest_default_view_pager and six higher in value:
   * 2131298945 + 6 = 2131298951. The fields in between account for the whole gap.
   */
  public static final int dest_detail_slide_slider_bar = 2131298951;
  public static final int dest_detail_slider_rv_list = 2131298952;
  /**
   * dest_detail_titlbar_warrper and dest_detail_titlebar_warrper, declared later, are separate
   * fields with separate positions in the sequence. Callers must use the exact spelling of the
   * one they mean.
   */
  public static final int dest_detail_titlbar_warrper = 2131298953;
  public static final int dest_detail_titlebar_back_image = 2131298954;
  public static final int dest_detail_titlebar_map = 2131298955;
  public static final int dest_detail_titlebar_search_bar = 2131298956;
  public static final int dest_detail_titlebar_search_placeholder = 2131298957;
  public static final int dest_detail_titlebar_title = 2131298958;
  /**
   * This is the titlebar spelling, eight declarations after dest_detail_slide_slider_bar:
   * 2131298951 + 8 = 2131298959.
   */
  public static final int dest_detail_titlebar_warrper = 2131298959;
  public static final int dest_list_loading_view = 2131298960;
  public static final int dest_list_recycler_view = 2131298961;
  public static final int dest_list_toolbar = 2131298962;
  public static final int dest_list_view_pager = 2131298963;
  public static final int dest_near_scenic_anim = 2131298964;
  public static final int dest_near_scenic_detail_tv = 2131298965;
  public static final int dest_near_scenic_title_tv = 2131298966;
  public static final int dest_nearby_more = 2131298967;
  public static final int dest_nearby_rv = 2131298968;
  public static final int dest_nearby_title = 2131298969;
  public static final int dest_scenic_change = 2131298970;
  public static final int dest_scenic_city_header_aiv = 2131298971;
  public static final int dest_scenic_city_header_name_tv = 2131298972;
  public static final int dest_scenic_city_header_subTitle_tv = 2131298973;
  public static final int dest_scenic_info_daohang = 2131298974;
  public static final int dest_scenic_info_daohang_ic = 2131298975;
  public static final int dest_scenic_info_daohang_tv = 2131298976;
  public static final int dest_scenic_info_more = 2131298977;
  public static final int dest_scenic_info_more_tv = 2131298978;
  public static final int dest_scenic_label = 2131298979;
  public static final int dest_scenic_message = 2131298980;
  public static final int dest_scenic_message_layout = 2131298981;
  public static final int dest_scenic_name = 2131298982;
  public static final int dest_scenic_open_time = 2131298983;
  public static final int dest_scenic_reviews_all_score = 2131298984;
  public static final int dest_scenic_reviews_content = 2131298985;
  public static final int dest_scenic_reviews_head = 2131298986;
  public static final int dest_scenic_reviews_look_bt = 2131298987;
  public static final int dest_scenic_reviews_score = 2131298988;
  public static final int dest_scenic_reviews_score_number = 2131298989;
  public static final int dest_scenic_reviews_score_star = 2131298990;
  public static final int dest_scenic_reviews_score_tv = 2131298991;
  public static final int dest_scenic_reviews_tip = 2131298992;
  /**
   * tip1 is simply the next value after dest_scenic_reviews_tip (2131298993 against 2131298992).
   * The trailing digit is part of the name, not an index into anything.
   */
  public static final int dest_scenic_reviews_tip1 = 2131298993;
  public static final int dest_scenic_reviews_write_bt = 2131298994;
  public static final int dest_scenic_sticky_app_bar = 2131298995;
  public static final int dest_scenic_sticky_loging_view = 2131298996;
  public static final int dest_scenic_sticky_rv_list = 2131298997;
  public static final int dest_scenic_tour = 2131298998;
  public static final int dest_scenic_tour_label = 2131298999;
  public static final int dest_scenic_tour_line_bt = 2131299000;
  public static final int dest_scenic_tour_line_hint = 2131299001;
  public static final int dest_scenic_tour_line_name = 2131299002;
  public static final int dest_scenic_tour_line_rv = 2131299003;
  public static final int dest_scenic_tour_ll = 2131299004;
  public static final int dest_scenic_tour_look = 2131299005;
  public static final int dest_second_layout = 2131299006;
  public static final int dest_select_category_divider = 2131299007;
  public static final int dest_select_city_checked_iv = 2131299008;
  public static final int dest_select_city_header_aiv = 2131299009;
  public static final int dest_select_city_header_name_tv = 2131299010;
  public static final int dest_select_city_header_radio_group = 2131299011;
  public static final int dest_select_city_header_radio_group_distinic = 2131299012;
  public static final int dest_select_city_header_radio_group_scenic = 2131299013;
  public static final int dest_select_city_header_subTitle_tv = 2131299014;
  public static final int dest_select_city_tab_iv = 2131299015;
  public static final int dest_select_city_tab_tv = 2131299016;
  public static final int dest_select_global_page_loading_view = 2131299017;
  public static final int dest_select_left_category_rv = 2131299018;
  public static final int dest_select_right_content_rv = 2131299019;
  public static final int dest_select_right_loading_view = 2131299020;
  public static final int dest_select_search_bar_ll = 2131299021;
  public static final int dest_select_title_bar_rl = 2131299022;
  public static final int dest_view_pager_famous_spot_tv = 2131299023;
  public static final int dest_view_pager_live_tv = 2131299024;
  public static final int dest_wrapper_fixed_header = 2131299025;
  public static final int dest_wrapper_loading_view = 2131299026;
  public static final int dest_wrapper_slidingTabLayout = 2131299027;
  public static final int dest_wrapper_view_pager = 2131299028;
  public static final int destination_select_tab_layout = 2131299029;
  public static final int destination_select_title_bar = 2131299030;
  public static final int destination_select_title_bar_search_bar = 2131299031;
  public static final int destination_select_viewpager = 2131299032;
  public static final int detail_bg = 2131299033;
  public static final int detail_btn = 2131299034;
  public static final int detail_confirm_detail_linkman = 2131299035;
  public static final int detail_confirm_detail_phone = 2131299036;
  public static final int detail_icon = 2131299037;
  public static final int detail_ll = 2131299038;
  public static final int detail_scroll = 2131299039;
  /**
   * The order follows the characters of the name, not the number inside it. devider_10,
   * devider_11 and devider_12 sit between devider_1 and devider_2, so devider_2 is 2131299044,
   * four more than devider_1.
   */
  public static final int devider_1 = 2131299040;
  public static final int devider_10 = 2131299041;
  public static final int devider_11 = 2131299042;
  public static final int devider_12 = 2131299043;
  public static final int devider_2 = 2131299044;
  public static final int devider_21 = 2131299045;
  public static final int devider_3 = 2131299046;
  public static final int devider_4 = 2131299047;
  // The devider_5 and devider_6 names are separate from the divider names.
  public static final int devider_5 = 2131299048;
  public static final int devider_6 = 2131299049;
  public static final int devider_7 = 2131299050;
  /**
   * There is no devider_8 field; devider_9 directly follows devider_7, at 2131299050 then
   * 2131299051. A numeric suffix therefore says nothing about the value.
   */
  public static final int devider_9 = 2131299051;
  public static final int devider_get_address = 2131299052;
  public static final int devider_return_address = 2131299053;
  public static final int dialog_button = 2131299054;
  public static final int dialog_calendar_date_selected_checkin_date = 2131299055;
  public static final int dialog_calendar_date_selected_checkout_date = 2131299056;
  public static final int dialog_calendar_date_selected_stay_all_time = 2131299057;
  public static final int dialog_calendar_date_selected_view = 2131299058;
  public static final int dialog_car_boot_size_iv_car = 2131299059;
  public static final int dialog_car_boot_size_iv_close = 2131299060;
  public static final int dialog_car_boot_size_iv_trunk = 2131299061;
  public static final int dialog_car_boot_size_ll_image = 2131299062;
  public static final int dialog_car_boot_size_ll_tips1 = 2131299063;
  public static final int dialog_car_boot_size_ll_tips2 = 2131299064;
  public static final int dialog_car_boot_size_tv_car = 2131299065;
  public static final int dialog_car_boot_size_tv_luggage_desc = 2131299066;
  public static final int dialog_car_boot_size_tv_luggage_tips = 2131299067;
  public static final int dialog_car_boot_size_tv_seat = 2131299068;
  public static final int dialog_car_boot_size_tv_tips = 2131299069;
  public static final int dialog_car_boot_size_tv_title = 2131299070;
  public static final int dialog_carrental_break_contract_tv_sure = 2131299071;
  public static final int dialog_carrental_cancel_reason_tv_cancel = 2131299072;
  public static final int dialog_carrental_cancel_reason_tv_confirm = 2131299073;
  public static final int dialog_carrental_cancel_reason_tv_title = 2131299074;
  public static final int dialog_carrental_cancel_reason_wheel_view = 2131299075;
  public static final int dialog_carrental_oil_iv_close = 2131299076;
  public static final int dialog_carrental_oil_recycler = 2131299077;
  public static final int dialog_carrental_oil_tv_title = 2131299078;
  public static final int dialog_carrental_toselectcar_root_view = 2131299079;
  public static final int dialog_carrental_tv_content = 2131299080;
  public static final int dialog_carrental_tv_service = 2131299081;
  public static final int dialog_carrental_tv_sure = 2131299082;
  public static final int dialog_carrental_tv_title = 2131299083;
  public static final int dialog_etc_cl_exception = 2131299084;
  public static final int dialog_etc_cl_link_bluetooth_success = 2131299085;
  public static final int dialog_etc_cl_link_bluetooth_success_anim = 2131299086;
  public static final int dialog_etc_cl_no_support_bluetooth = 2131299087;
  public static final int dialog_etc_cl_other_card = 2131299088;
  public static final int dialog_etc_close_bluetooth = 2131299089;
  public static final int dialog_etc_dis_link_fl_close = 2131299090;
  public static final int dialog_etc_dis_link_iv_tips = 2131299091;
  public static final int dialog_etc_dis_link_tv_bluetooth_name = 2131299092;
  public static final int dialog_etc_dis_link_tv_sure = 2131299093;
  public static final int dialog_etc_exception_tv_sure = 2131299094;
  public static final int dialog_etc_fl_close = 2131299095;
  public static final int dialog_etc_link_bluetooth = 2131299096;
  public static final int dialog_etc_link_bluetooth_anim = 2131299097;
  public static final int dialog_etc_ll_bluetooth_list = 2131299098;
  public static final int dialog_etc_ll_bluetooth_name = 2131299099;
  public static final int dialog_etc_nofind_bluetooth = 2131299100;
  public static final int dialog_etc_nofind_bluetooth_tv_sure = 2131299101;
  public static final int dialog_etc_other_card_tv_sure = 2131299102;
  public static final int dialog_etc_root = 2131299103;
  public static final int dialog_etc_rv_bluetooth = 2131299104;
  public static final int dialog_etc_search_bluetooth = 2131299105;
  public static final int dialog_etc_search_bluetooth_anim = 2131299106;
  public static final int dialog_etc_selct_pay_divider = 2131299107;
  public static final int dialog_etc_selct_pay_iv_close = 2131299108;
  public static final int dialog_etc_selct_pay_rv = 2131299109;
  public static final int dialog_etc_selct_pay_tv_amount = 2131299110;
  public static final int dialog_etc_selct_pay_tv_sure = 2131299111;
  public static final int dialog_etc_tv_bluetooth_name = 2131299112;
  public static final int dialog_etc_tv_exceptio_reason = 2131299113;
  public static final int dialog_etc_tv_link_bluetooth_success_sure = 2131299114;
  public static final int dialog_etc_tv_setting = 2131299115;
  public static final int dialog_guide_close_iv = 2131299116;
  public static final int dialog_guide_content_ll = 2131299117;
  public static final int dialog_guide_root_dialog = 2131299118;
  public static final int dialog_guide_season_autumn_tv = 2131299119;
  public static final int dialog_guide_season_group = 2131299120;
  public static final int dialog_guide_season_no_data = 2131299121;
  public static final int dialog_guide_season_spring_tv = 2131299122;
  public static final int dialog_guide_season_summer_tv = 2131299123;
  public static final int dialog_guide_season_tv = 2131299124;
  public static final int dialog_guide_season_winter_tv = 2131299125;
  public static final int dialog_guide_sex_tv = 2131299126;
  public static final int dialog_guide_title = 2131299127;
  public static final int dialog_hotel_cost_list_btn = 2131299128;
  public static final int dialog_hotel_cost_list_cancel = 2131299129;
  public static final int dialog_hotel_cost_list_content = 2131299130;
  public static final int dialog_hotel_cost_list_title = 2131299131;
  public static final int dialog_hotel_order_divider_0 = 2131299132;
  public static final int dialog_hotel_order_divider_1 = 2131299133;
  public static final int dialog_hotel_order_first_divider = 2131299134;
  public static final int dialog_hotel_order_guarantee_container = 2131299135;
  public static final int dialog_hotel_order_guarantee_divider_1 = 2131299136;
  public static final int dialog_hotel_order_guarantee_price_title = 2131299137;
  public static final int dialog_hotel_order_guarantee_price_txt = 2131299138;
  public static final int dialog_hotel_order_invoice_container = 2131299139;
  public static final int dialog_hotel_order_invoice_price_title = 2131299140;
  public static final int dialog_hotel_order_invoice_price_txt = 2131299141;
  public static final int dialog_hotel_order_price_detail = 2131299142;
  public static final int dialog_hotel_order_recycler_view = 2131299143;
  public static final int dialog_hotel_order_room_price_total_title = 2131299144;
  public static final int dialog_hotel_order_room_price_total_txt = 2131299145;
  public static final int dialog_hotel_order_submit = 2131299146;
  public static final int dialog_hotel_order_title_total = 2131299147;
  public static final int dialog_hotel_order_title_total_price = 2131299148;
  public static final int dialog_hotel_order_totle_price = 2131299149;
  public static final int dialog_hotel_product_detail_all_night = 2131299150;
  public static final int dialog_hotel_product_detail_book = 2131299151;
  public static final int dialog_hotel_product_detail_close_iv = 2131299152;
  public static final int dialog_hotel_product_detail_fisrt_divider = 2131299153;
  public static final int dialog_hotel_product_detail_room_facility = 2131299154;
  public static final int dialog_hotel_product_detail_title = 2131299155;
  public static final int dialog_hotel_product_detail_total_price = 2131299156;
  public static final int dialog_hotel_product_detail_view_pager = 2131299157;
  public static final int dialog_login_warning_close_aciv = 2131299158;
  public static final int dialog_login_warning_login_tv = 2131299159;
  public static final int dialog_login_warning_title_tv = 2131299160;
  public static final int dialog_numkeyboard_divider = 2131299161;
  public static final int dialog_numkeyboard_et = 2131299162;
  public static final int dialog_numkeyboard_gv_keybord = 2131299163;
  public static final int dialog_numkeyboard_tv_complete = 2131299164;
  public static final int dialog_numkeyboard_tv_monty_icon = 2131299165;
  public static final int dialog_numkeyboard_tv_monty_tips = 2131299166;
  public static final int dialog_oil_qr_code_bt_refresh = 2131299167;
  public static final int dialog_oil_qr_code_iv_close = 2131299168;
  public static final int dialog_oil_qr_code_iv_code = 2131299169;
  public static final int dialog_oil_qr_code_iv_error_tips = 2131299170;
  public static final int dialog_oil_qr_code_ll_error = 2131299171;
  public static final int dialog_oil_qr_code_ll_fail = 2131299172;
  public static final int dialog_oil_qr_code_ll_refresh = 2131299173;
  public static final int dialog_oil_qr_code_tv_error_tips = 2131299174;
  public static final int dialog_oil_qr_code_tv_fail_refresh = 2131299175;
  public static final int dialog_oil_qr_code_tv_order = 2131299176;
  public static final int dialog_oil_qr_code_tv_order_tips = 2131299177;
  public static final int dialog_oil_qr_code_tv_refresh = 2131299178;
  public static final int dialog_oil_qr_code_tv_time = 2131299179;
  public static final int dialog_oil_qr_code_tv_time_tips = 2131299180;
  public static final int dialog_oil_qr_code_tv_title = 2131299181;
  public static final int dialy_activity_audio_list = 2131299182;
  public static final int dialy_activity_content_cl = 2131299183;
  public static final int dialy_activity_loading_anim = 2131299184;
  public static final int dialy_activity_loading_tips = 2131299185;
  public static final int dialy_activity_title_bar = 2131299186;
  public static final int dialy_activity_title_bar_back_iv = 2131299187;
  public static final int dialy_activity_title_bar_title_tv = 2131299188;
  public static final int dilaog_secretary_complain_content = 2131299189;
  public static final int dilaog_secretary_complain_end_cl = 2131299190;
  public static final int dilaog_secretary_complain_first_step = 2131299191;
  public static final int dilaog_secretary_complain_get_verify_code = 2131299192;
  public static final int dilaog_secretary_complain_name = 2131299193;
  public static final int dilaog_secretary_complain_name_line = 2131299194;
  public static final int dilaog_secretary_complain_name_tip = 2131299195;
  public static final int dilaog_secretary_complain_next_tv = 2131299196;
  public static final int dilaog_secretary_complain_phone = 2131299197;
  public static final int dilaog_secretary_complain_phone_line = 2131299198;
  public static final int dilaog_secretary_complain_phone_tip = 2131299199;
  public static final int dilaog_secretary_complain_pre_tv = 2131299200;
  public static final int dilaog_secretary_complain_second_step = 2131299201;
  public static final int dilaog_secretary_complain_submit_tv = 2131299202;
  public static final int dilaog_secretary_complain_title = 2131299203;
  public static final int dilaog_secretary_complain_verify_line = 2131299204;
  public static final int dilaog_secretary_complain_verify_tip = 2131299205;
  public static final int dilaog_secretary_verify_code = 2131299206;
  public static final int dimensions = 2131299207;
  public static final int direct = 2131299208;
  public static final int disableHome = 2131299209;
  public static final int disposable = 2131299210;
  public static final int district_city_rb = 2131299211;
  public static final int district_content_lv = 2131299212;
  public static final int district_detail_header_bg_iv = 2131299213;
  public static final int district_detail_header_city_tv = 2131299214;
  public static final int district_detail_header_district_tv = 2131299215;
  public static final int district_detail_header_introduction_tiv = 2131299216;
  public static final int district_detail_header_media_player = 2131299217;
  public static final int district_detail_header_weather_air_tv = 2131299218;
  public static final int district_detail_header_weather_icon_aiv = 2131299219;
  public static final int district_detail_header_weather_temperature_tv = 2131299220;
  public static final int district_line_v = 2131299221;
  public static final int district_subway_rb = 2131299222;
  public static final int district_title_lv = 2131299223;
  public static final int district_type_rg = 2131299224;
  /**
   * divide, divider and divider1 through divider4 are fields distinct from divider_1, divider_10
   * and divider_two, even though they differ only in spelling.
   */
  public static final int divide = 2131299225;
  public static final int divider = 2131299226;
  public static final int divider1 = 2131299227;
  public static final int divider2 = 2131299228;
  public static final int divider3 = 2131299229;
  public static final int divider4 = 2131299230;
  /**
   * The divider_ fields are a separate set from the devider_ fields above. divider_1 is
   * 2131299231, not devider_1's 2131299040, so the two spellings must not be swapped.
   */
  public static final int divider_1 = 2131299231;
  public static final int divider_10 = 2131299232;
  public static final int divider_2 = 2131299233;
  public static final int divider_3 = 2131299234;
  public static final int divider_address = 2131299235;
  public static final int divider_renewal = 2131299236;
  public static final int divider_two = 2131299237;
  public static final int down_progress = 2131299238;
  public static final int driver1 = 2131299239;
  public static final int driver_license_car_type_tips_tv = 2131299240;
  public static final int driver_license_car_type_tv = 2131299241;
  public static final int driver_license_detail_info_layout = 2131299242;
  public static final int driver_license_detail_title_tv = 2131299243;
  public static final int driver_license_detail_unverified_status_tv = 2131299244;
  public static final int driver_license_detail_verified_status_tv = 2131299245;
  public static final int driver_license_trem_of_validity_tips_tv = 2131299246;
  public static final int driver_license_trem_of_validity_tv = 2131299247;
  public static final int driver_license_verify_scroll_view = 2131299248;
  public static final int dropdown_menu = 2131299249;
  public static final int edit_query = 2131299250;
  public static final int edt_travel_line_custom_budget_price = 2131299251;
  public static final int end = 2131299252;
  public static final int end_padder = 2131299253;
  /**
   * enterAlways, exitUntilCollapsed, fill, fitCenter, fitXY and similar entries are plain int
   * fields like the rest. They are sorted in among the view names by their spelling alone.
   */
  public static final int enterAlways = 2131299254;
  public static final int enterAlwaysCollapsed = 2131299255;
  /**
   * Sorting is by character code: uppercase letters come before '_', and '_' comes before
   * lowercase letters. That is why etContractName and etMaxPrice precede
   * et_car_chartered_order_create_contact, and end_padder precedes enterAlways.
   */
  // This is a two-letter name; it is 2131299256, one below etContractName.
  public static final int et = 2131299256;
  public static final int etContractName = 2131299257;
  public static final int etContractPhone = 2131299258;
  public static final int etContractWeChat = 2131299259;
  public static final int etCustomBudget = 2131299260;
  public static final int etMaxPrice = 2131299261;
  public static final int etMinPrice = 2131299262;
  public static final int etRemark = 2131299263;
  public static final int et_car_chartered_order_create_contact = 2131299264;
  public static final int et_car_chartered_order_create_phone = 2131299265;
  public static final int et_content = 2131299266;
  public static final int et_drivers_idcard = 2131299267;
  public static final int et_drivers_name = 2131299268;
  public static final int et_drivers_phone = 2131299269;
  public static final int et_input_code = 2131299270;
  public static final int et_input_phone = 2131299271;
  public static final int exitUntilCollapsed = 2131299272;
  public static final int expand_activities_button = 2131299273;
  public static final int expanded_menu = 2131299274;
  public static final int face_track_cameraview = 2131299275;
  public static final int face_track_draw_view = 2131299276;
  public static final int face_track_image_tips = 2131299277;
  public static final int face_track_take_photo_btn = 2131299278;
  public static final int face_track_text_tips = 2131299279;
  public static final int face_track_titlebar = 2131299280;
  public static final int fade = 2131299281;
  public static final int failed_ll = 2131299282;
  public static final int fastIndexView = 2131299283;
  public static final int ffl_activity_guide_cast_detail_bottom_tags = 2131299284;
  public static final int ffl_item_collection_tickets_tags = 2131299285;
  public static final int ffl_item_collection_travel_line_tags = 2131299286;
  public static final int fg_ad_container = 2131299287;
  public static final int fill = 2131299288;
  public static final int fill_horizontal = 2131299289;
  public static final int fill_vertical = 2131299290;
  public static final int filled = 2131299291;
  public static final int filterView = 2131299292;
  public static final int finger_upglide_cancel = 2131299293;
  public static final int fitBottomStart = 2131299294;
  public static final int fitCenter = 2131299295;
  public static final int fitEnd = 2131299296;
  public static final int fitStart = 2131299297;
  public static final int fitToContents = 2131299298;
  public static final int fitXY = 2131299299;
  public static final int fixed = 2131299300;
  /**
   * The same character-code order puts flTitle before fl_activity_guide_search_result, and
   * fl_top before flex_end.
   */
  public static final int flAudio = 2131299301;
  public static final int flClickArea = 2131299302;
  public static final int flContainer = 2131299303;
  public static final int flContent = 2131299304;
  public static final int flDetail = 2131299305;
  public static final int flFloatTips = 2131299306;
  public static final int flHeader = 2131299307;
  public static final int flMain = 2131299308;
  public static final int flMask = 2131299309;
  public static final int flScenicTags = 2131299310;
  public static final int flSubjectContent = 2131299311;
  public static final int flTags = 2131299312;
  public static final int flTitle = 2131299313;
  public static final int fl_activity_guide_search_result = 2131299314;
  public static final int fl_comment = 2131299315;
  public static final int fl_item_travel_day_calander_activity_card_tags = 2131299316;
  public static final int fl_item_travel_month_calander_rank_tags = 2131299317;
  public static final int fl_item_travel_month_calendar_must_to_go_card_3 = 2131299318;
  public static final int fl_item_travel_month_calendar_must_to_go_card_4n5 = 2131299319;
  public static final int fl_item_travel_month_calendar_normal_item = 2131299320;
  public static final int fl_second_line = 2131299321;
  public static final int fl_top = 2131299322;
  public static final int flex_end = 2131299323;
  public static final int flex_layout = 2131299324;
  public static final int flex_start = 2131299325;
  public static final int flight_no = 2131299326;
  public static final int flight_time = 2131299327;
  public static final int float_root_view = 2131299328;
  public static final int floating = 2131299329;
  public static final int flowLayout = 2131299330;
  public static final int flow_base_big_pic_tag = 2131299331;
  public static final int flow_base_small_card_tags = 2131299332;
  public static final int flow_dest_recomend_big_pic_tag = 2131299333;
  public static final int flow_dest_recomend_small_pic_tag = 2131299334;
  public static final int flow_scenic_detail_ticket_tag = 2131299335;
  public static final int flower_recognition_anim = 2131299336;
  public static final int flower_recognition_cameraview = 2131299337;
  public static final int flower_recognition_take_phote_btn = 2131299338;
  public static final int flower_recognition_titlebar = 2131299339;
  public static final int flower_recognition_zoom_view = 2131299340;
  public static final int focusCrop = 2131299341;
  public static final int food_cmt_image_total_tv = 2131299342;
  public static final int food_comment_detail_title_tb = 2131299343;
  public static final int food_detail_address_arrow_aciv = 2131299344;
  public static final int food_detail_address_icon_aciv = 2131299345;
  public static final int food_detail_address_line_v = 2131299346;
  public static final int food_detail_address_path_tv = 2131299347;
  public static final int food_detail_address_rl = 2131299348;
  public static final int food_detail_address_tv = 2131299349;
  public static final int food_detail_comment_fcv = 2131299350;
  public static final int food_detail_content_zsv = 2131299351;
  public static final int food_detail_credit_ll = 2131299352;
  public static final int food_detail_credit_score_tv = 2131299353;
  public static final int food_detail_live_arrow_aciv = 2131299354;
  public static final int food_detail_live_rl = 2131299355;
  public static final int food_detail_live_tag_tv = 2131299356;
  public static final int food_detail_live_tv = 2131299357;
  /**
   * The last value of this section is 415 declarations after design_menu_item_text and 415
   * higher: 2131298943 + 415 = 2131299358. Every value stays below Integer.MAX_VALUE
   * (2147483647), so all of them are positive ints.
   */
  public static final int food_detail_loading_lv = 2131299358;

  /**
   * View resource ID constants, from food_detail_name_tv through home_search_content_head_card_label.
   */
  /**
   * Each initialized value equals 2131299359 plus the entry's position in this section, so
   * neighbouring names differ by exactly one. For example, food_detail_name_tv is 2131299359 and
   * food_detail_phone_arrow_aciv, the next entry, is 2131299360. No two entries share a value,
   * so an ID maps back to a single name.
   */
  public static final int food_detail_name_tv = 2131299359;
  public static final int food_detail_phone_arrow_aciv = 2131299360;
  public static final int food_detail_phone_rl = 2131299361;
  public static final int food_detail_phone_tv = 2131299362;
  public static final int food_detail_pic_aciv = 2131299363;
  public static final int food_detail_pic_num_tv = 2131299364;
  public static final int food_detail_price_tip_tv = 2131299365;
  public static final int food_detail_price_tv = 2131299366;
  public static final int food_detail_recommend_title_tv = 2131299367;
  public static final int food_detail_recommend_topline_v = 2131299368;
  public static final int food_detail_title_back_aciv = 2131299369;
  public static final int food_detail_title_ll = 2131299370;
  public static final int food_detail_title_share_aciv = 2131299371;
  public static final int food_detail_title_tv = 2131299372;
  public static final int food_detail_working_time_tv = 2131299373;
  public static final int food_filter_district_dfv = 2131299374;
  public static final int food_filter_mask_v = 2131299375;
  public static final int food_filter_nearby_ll = 2131299376;
  public static final int food_filter_nearby_tv = 2131299377;
  public static final int food_filter_option_fv = 2131299378;
  public static final int food_filter_option_ll = 2131299379;
  public static final int food_filter_option_tv = 2131299380;
  public static final int food_filter_price_fv = 2131299381;
  public static final int food_filter_price_ll = 2131299382;
  public static final int food_filter_price_tv = 2131299383;
  public static final int food_filter_sort_fv = 2131299384;
  public static final int food_filter_sort_ll = 2131299385;
  public static final int food_filter_sort_tv = 2131299386;
  public static final int food_header_hot_content = 2131299387;
  public static final int food_header_recycler_view = 2131299388;
  public static final int food_header_sub_title_tv = 2131299389;
  public static final int food_header_title_page_num_tv = 2131299390;
  public static final int food_header_title_tv = 2131299391;
  public static final int food_list_city_tv = 2131299392;
  public static final int food_list_filter_cl = 2131299393;
  public static final int food_list_filter_layout = 2131299394;
  public static final int food_list_listview_lv = 2131299395;
  public static final int food_list_loading_lv = 2131299396;
  public static final int food_list_search_aciv = 2131299397;
  public static final int food_list_title_back_aciv = 2131299398;
  public static final int food_list_title_tb = 2131299399;
  public static final int food_list_title_tv = 2131299400;
  public static final int food_recommend_header_num_tv = 2131299401;
  public static final int footer = 2131299402;
  public static final int forever = 2131299403;
  public static final int fragment_activity_home_list = 2131299404;
  public static final int fragment_activity_home_loading_view = 2131299405;
  /**
   * fragment_base_webview is 2131299406, three above forever's 2131299403. That gap matches one
   * step for each name declared between them.
   */
  public static final int fragment_base_webview = 2131299406;
  public static final int fragment_base_webview_loading_view = 2131299407;
  public static final int fragment_carrental_address_cancel_text_view = 2131299408;
  public static final int fragment_carrental_address_cl_my_location = 2131299409;
  public static final int fragment_carrental_address_select_loading_view = 2131299410;
  public static final int fragment_carrental_address_select_loading_view_search = 2131299411;
  public static final int fragment_carrental_address_select_local_ll = 2131299412;
  public static final int fragment_carrental_address_select_local_text_view = 2131299413;
  public static final int fragment_carrental_address_select_search_cet = 2131299414;
  public static final int fragment_carrental_address_select_search_fl = 2131299415;
  public static final int fragment_carrental_address_select_search_ll_search_history = 2131299416;
  public static final int fragment_carrental_address_select_search_result_rv = 2131299417;
  public static final int fragment_carrental_address_select_search_rl = 2131299418;
  public static final int fragment_carrental_address_select_sites_rv = 2131299419;
  public static final int fragment_carrental_address_tv_address = 2131299420;
  public static final int fragment_carrental_address_tv_address_short = 2131299421;
  public static final int fragment_charter_order_status_cancel_car_view = 2131299422;
  public static final int fragment_charter_order_status_cancel_cl_invoice = 2131299423;
  /**
   * The value 2131299424 is 16 above fragment_carrental_address_cancel_text_view's 2131299408,
   * one step for each of the 16 names from there to here.
   */
  public static final int fragment_charter_order_status_cancel_driver1 = 2131299424;
  public static final int fragment_charter_order_status_cancel_driver3 = 2131299425;
  public static final int fragment_charter_order_status_cancel_driver4 = 2131299426;
  public static final int fragment_charter_order_status_cancel_driver5 = 2131299427;
  /**
   * fragment_charter_order_status_cancel_driver6 is 2131299428, four above driver1's 2131299424,
   * because three names sit between them. The digit at the end of a name plays no part in its
   * value. There is no driver2 entry, yet the numbers run without a gap.
   */
  public static final int fragment_charter_order_status_cancel_driver6 = 2131299428;
  public static final int fragment_charter_order_status_cancel_iv_warn = 2131299429;
  public static final int fragment_charter_order_status_cancel_rv_cancel_info = 2131299430;
  public static final int fragment_charter_order_status_cancel_rv_refund_detail = 2131299431;
  public static final int fragment_charter_order_status_cancel_rv_refund_order = 2131299432;
  public static final int fragment_charter_order_status_cancel_tv_count = 2131299433;
  public static final int fragment_charter_order_status_cancel_tv_refund_detail_tips = 2131299434;
  public static final int fragment_charter_order_status_cancel_tv_refund_price = 2131299435;
  public static final int fragment_charter_order_status_cancel_tv_refund_price_tips = 2131299436;
  public static final int fragment_charter_order_status_cancel_view_head = 2131299437;
  public static final int fragment_charter_order_status_cancel_view_refund = 2131299438;
  public static final int fragment_charter_order_status_complete_cl_invoice = 2131299439;
  public static final int fragment_charter_order_status_complete_trip = 2131299440;
  public static final int fragment_charter_order_status_to_be_dispatch_booking_info = 2131299441;
  public static final int fragment_charter_order_status_to_be_dispatch_car_info = 2131299442;
  public static final int fragment_charter_order_status_to_be_dispatch_common = 2131299443;
  public static final int fragment_charter_order_status_to_be_dispatch_driver_info = 2131299444;
  public static final int fragment_charter_order_status_to_be_dispatch_head = 2131299445;
  public static final int fragment_charter_order_status_to_be_dispatch_price_detail = 2131299446;
  public static final int fragment_charter_order_status_to_be_dispatch_trip_view = 2131299447;
  public static final int fragment_charter_order_status_to_be_paid_booking_info = 2131299448;
  public static final int fragment_charter_order_status_to_be_paid_car_info = 2131299449;
  public static final int fragment_charter_order_status_to_be_paid_cl_company = 2131299450;
  public static final int fragment_charter_order_status_to_be_paid_cl_look = 2131299451;
  public static final int fragment_charter_order_status_to_be_paid_cl_look_detail = 2131299452;
  public static final int fragment_charter_order_status_to_be_paid_cl_price_detail = 2131299453;
  public static final int fragment_charter_order_status_to_be_paid_comment_view = 2131299454;
  public static final int fragment_charter_order_status_to_be_paid_common = 2131299455;
  public static final int fragment_charter_order_status_to_be_paid_head = 2131299456;
  public static final int fragment_charter_order_status_to_be_paid_iv_look = 2131299457;
  public static final int fragment_charter_order_status_to_be_paid_iv_look_control = 2131299458;
  public static final int fragment_charter_order_status_to_be_paid_iv_price_control = 2131299459;
  /**
   * The value 2131299460 is 31 above fragment_charter_order_status_cancel_iv_warn's 2131299429,
   * matching the 31 positions from that entry to this one.
   */
  public static final int fragment_charter_order_status_to_be_paid_ll_look = 2131299460;
  public static final int fragment_charter_order_status_to_be_paid_ll_look_detail = 2131299461;
  public static final int fragment_charter_order_status_to_be_paid_ll_price_detail = 2131299462;
  public static final int fragment_charter_order_status_to_be_paid_ll_tell_company = 2131299463;
  public static final int fragment_charter_order_status_to_be_paid_price_detail = 2131299464;
  public static final int fragment_charter_order_status_to_be_paid_tv_cancel = 2131299465;
  public static final int fragment_charter_order_status_to_be_paid_tv_cancel_look = 2131299466;
  public static final int fragment_charter_order_status_to_be_paid_tv_look = 2131299467;
  public static final int fragment_charter_order_status_to_be_paid_tv_look_control = 2131299468;
  public static final int fragment_charter_order_status_to_be_paid_tv_price_control = 2131299469;
  public static final int fragment_charter_order_status_to_be_paid_tv_state_desc = 2131299470;
  public static final int fragment_charter_order_status_to_be_paid_tv_tips = 2131299471;
  /**
   * fragment_charter_order_status_to_be_paid_view_company_divider is 2131299472, twelve above
   * fragment_charter_order_status_to_be_paid_ll_look's 2131299460. That is one step per name in
   * between.
   */
  public static final int fragment_charter_order_status_to_be_paid_view_company_divider = 2131299472;
  public static final int fragment_charter_refund_detail_loading = 2131299473;
  public static final int fragment_comment_detail_holder = 2131299474;
  public static final int fragment_comment_loading_view = 2131299475;
  public static final int fragment_comment_post_collapse_txt = 2131299476;
  public static final int fragment_comment_post_footer = 2131299477;
  public static final int fragment_comment_post_title_hint = 2131299478;
  public static final int fragment_comment_recycler_view = 2131299479;
  public static final int fragment_common_special_list = 2131299480;
  public static final int fragment_common_special_loading_view = 2131299481;
  public static final int fragment_complaint_search_recycler_view = 2131299482;
  public static final int fragment_destination_select_loading_view = 2131299483;
  public static final int fragment_destnation_detail_loading_view = 2131299484;
  public static final int fragment_destnation_detail_rv = 2131299485;
  public static final int fragment_destnation_detail_zoom_layout = 2131299486;
  public static final int fragment_destnation_nearby_loading_view = 2131299487;
  public static final int fragment_destnation_nearby_rv = 2131299488;
  public static final int fragment_destnation_select_loading_view = 2131299489;
  public static final int fragment_destnation_select_recomend_rv = 2131299490;
  public static final int fragment_event_anchor_divider = 2131299491;
  public static final int fragment_event_anchor_group = 2131299492;
  public static final int fragment_event_anchor_stl = 2131299493;
  public static final int fragment_event_anchor_viewpager = 2131299494;
  public static final int fragment_event_comment_holder = 2131299495;
  public static final int fragment_event_comment_list_post_footer = 2131299496;
  public static final int fragment_event_comment_recycler_view = 2131299497;
  public static final int fragment_event_media_player = 2131299498;
  public static final int fragment_event_no_anchor_recycler_view = 2131299499;
  public static final int fragment_find_content_loading_view = 2131299500;
  public static final int fragment_find_content_recycler_view = 2131299501;
  public static final int fragment_find_loading_view = 2131299502;
  public static final int fragment_find_title_header = 2131299503;
  public static final int fragment_find_view_pager = 2131299504;
  /**
   * The value 2131299505 is six above fragment_event_no_anchor_recycler_view's 2131299499,
   * matching the five names declared between them plus this one.
   */
  public static final int fragment_home_city_temp_icon = 2131299505;
  public static final int fragment_home_city_temp_text = 2131299506;
  public static final int fragment_home_city_temp_unit_text = 2131299507;
  public static final int fragment_home_city_weather_layout = 2131299508;
  public static final int fragment_home_content = 2131299509;
  public static final int fragment_home_floating_img = 2131299510;
  public static final int fragment_home_loading_view = 2131299511;
  public static final int fragment_home_map_icon = 2131299512;
  public static final int fragment_home_ptr_home_layout = 2131299513;
  public static final int fragment_home_recycler_view = 2131299514;
  public static final int fragment_home_refresh_header = 2131299515;
  public static final int fragment_home_search_bg = 2131299516;
  public static final int fragment_home_search_city_select = 2131299517;
  public static final int fragment_home_search_container = 2131299518;
  public static final int fragment_home_search_scan = 2131299519;
  public static final int fragment_home_search_txt = 2131299520;
  public static final int fragment_home_shake = 2131299521;
  public static final int fragment_home_shake_close = 2131299522;
  public static final int fragment_home_shake_food = 2131299523;
  public static final int fragment_home_shake_lottie_animation_view = 2131299524;
  public static final int fragment_home_shake_report = 2131299525;
  public static final int fragment_home_shake_scenic = 2131299526;
  public static final int fragment_home_shake_secretary_desc_tv = 2131299527;
  public static final int fragment_home_shake_secretary_iv = 2131299528;
  public static final int fragment_home_shake_secretary_tv = 2131299529;
  public static final int fragment_home_shake_weather = 2131299530;
  public static final int fragment_hotel_photo_album_recycler_view = 2131299531;
  public static final int fragment_information_broadcast_loading_view = 2131299532;
  public static final int fragment_information_broadcast_rv = 2131299533;
  public static final int fragment_information_broadcast_tv = 2131299534;
  public static final int fragment_mine_collect_count_tv = 2131299535;
  public static final int fragment_mine_collect_item = 2131299536;
  public static final int fragment_mine_collect_item_tv = 2131299537;
  public static final int fragment_mine_collect_layout = 2131299538;
  public static final int fragment_mine_complain_item = 2131299539;
  public static final int fragment_mine_coupon_count_tv = 2131299540;
  public static final int fragment_mine_coupon_item = 2131299541;
  public static final int fragment_mine_invoice_item = 2131299542;
  public static final int fragment_mine_message = 2131299543;
  public static final int fragment_mine_message_layout = 2131299544;
  public static final int fragment_mine_message_tag = 2131299545;
  public static final int fragment_mine_my_return_item = 2131299546;
  public static final int fragment_mine_name = 2131299547;
  public static final int fragment_mine_oil_item = 2131299548;
  public static final int fragment_mine_operate = 2131299549;
  public static final int fragment_mine_operate_fl = 2131299550;
  public static final int fragment_mine_order_item = 2131299551;
  public static final int fragment_mine_order_item_tv = 2131299552;
  public static final int fragment_mine_order_layout = 2131299553;
  public static final int fragment_mine_order_pay_cancel_layout = 2131299554;
  public static final int fragment_mine_order_pay_layout = 2131299555;
  public static final int fragment_mine_order_payed_layout = 2131299556;
  public static final int fragment_mine_order_trip_collect = 2131299557;
  public static final int fragment_mine_passenger = 2131299558;
  public static final int fragment_mine_passenger_count_tv = 2131299559;
  public static final int fragment_mine_phone = 2131299560;
  public static final int fragment_mine_pic = 2131299561;
  public static final int fragment_mine_recommend_item = 2131299562;
  public static final int fragment_mine_secretary = 2131299563;
  public static final int fragment_mine_setting_item = 2131299564;
  public static final int fragment_mine_third_fl = 2131299565;
  public static final int fragment_mine_title = 2131299566;
  public static final int fragment_mine_title_ll = 2131299567;
  public static final int fragment_mine_trip_item = 2131299568;
  public static final int fragment_mine_trip_item_tv = 2131299569;
  public static final int fragment_mine_trip_layout = 2131299570;
  public static final int fragment_mine_tucao_item = 2131299571;
  public static final int fragment_mine_unified_qrcode_not_opened = 2131299572;
  public static final int fragment_mine_unified_qrcode_opened = 2131299573;
  public static final int fragment_mine_unified_qrcode_opened_code = 2131299574;
  public static final int fragment_mine_wall_paper = 2131299575;
  public static final int fragment_order_loading_view = 2131299576;
  public static final int fragment_order_pending_header = 2131299577;
  public static final int fragment_order_recycler_view = 2131299578;
  public static final int fragment_order_total_container = 2131299579;
  public static final int fragment_order_total_number = 2131299580;
  public static final int fragment_order_total_pay = 2131299581;
  public static final int fragment_order_total_selected_container = 2131299582;
  public static final int fragment_order_total_selected_img = 2131299583;
  /**
   * fragment_recommend_live_loading_view is 2131299584, nine above fragment_mine_wall_paper's
   * 2131299575, one step for each of the nine positions from there to here.
   */
  public static final int fragment_recommend_live_loading_view = 2131299584;
  public static final int fragment_recommend_live_recycler_view = 2131299585;
  public static final int fragment_refresh_loadmore_list_loading = 2131299586;
  public static final int fragment_refresh_loadmore_list_rv = 2131299587;
  public static final int fragment_return_goods_voice_keyboard = 2131299588;
  public static final int fragment_return_goods_voice_login = 2131299589;
  public static final int fragment_return_goods_voice_operating = 2131299590;
  public static final int fragment_return_goods_voice_rv = 2131299591;
  public static final int fragment_scan_nfc_bg_iv = 2131299592;
  public static final int fragment_scan_nfc_flower_iv = 2131299593;
  public static final int fragment_scan_nfc_lav = 2131299594;
  public static final int fragment_scan_nfc_retry_tv = 2131299595;
  public static final int fragment_scan_nfc_rl = 2131299596;
  public static final int fragment_scan_nfc_tip_tv = 2131299597;
  public static final int fragment_scan_nfc_title_tip_tv = 2131299598;
  public static final int fragment_scan_qr_content_rl = 2131299599;
  public static final int fragment_scan_qr_iv = 2131299600;
  public static final int fragment_scan_qr_not_network_tv = 2131299601;
  public static final int fragment_scan_qr_rl = 2131299602;
  public static final int fragment_service_loading_view = 2131299603;
  public static final int fragment_slow_comment_holder = 2131299604;
  public static final int fragment_slow_comment_list_post_footer = 2131299605;
  public static final int fragment_slow_introduction_holder = 2131299606;
  public static final int fragment_slow_live_filter_mask = 2131299607;
  public static final int fragment_slow_live_filter_view = 2131299608;
  public static final int fragment_slow_live_loading_view = 2131299609;
  public static final int fragment_slow_live_recycler_view = 2131299610;
  public static final int fragment_slow_loading_view = 2131299611;
  public static final int fragment_slow_media_player = 2131299612;
  public static final int fragment_slow_recycler_view = 2131299613;
  public static final int fragment_slow_root_view = 2131299614;
  public static final int fragment_slow_same_city_holder = 2131299615;
  public static final int fragment_slow_scenic_holder = 2131299616;
  public static final int fragment_slow_title_bar = 2131299617;
  public static final int fragment_slow_user_rank_holder = 2131299618;
  public static final int fragment_test_id = 2131299619;
  public static final int fragment_theme_live_loading_view = 2131299620;
  public static final int fragment_theme_live_recycler_view = 2131299621;
  /**
   * Java names are case-sensitive, so frameLayout and framelayout_drag are separate constants
   * with separate values, 2131299622 and 2131299623. Because 'L' sorts before 'l', frameLayout
   * comes first.
   */
  public static final int frameLayout = 2131299622;
  public static final int framelayout_drag = 2131299623;
  public static final int free_travel_provider_next_btn = 2131299624;
  public static final int free_travel_provider_next_fl = 2131299625;
  public static final int free_travel_provider_select_content_group = 2131299626;
  public static final int free_travel_provider_select_loading_view = 2131299627;
  public static final int free_travel_provider_select_rv = 2131299628;
  public static final int free_travel_provider_select_tip_tv = 2131299629;
  public static final int free_travel_provider_select_title_bar = 2131299630;
  public static final int frgment_mine_qrcode_tv = 2131299631;
  public static final int front = 2131299632;
  public static final int frv_view_travel_product_price_container = 2131299633;
  public static final int function_module_item_image_img = 2131299634;
  public static final int function_module_item_label = 2131299635;
  public static final int function_module_item_path_txt = 2131299636;
  public static final int function_module_item_subtitle_img = 2131299637;
  public static final int function_module_item_subtitle_llt = 2131299638;
  public static final int function_module_item_subtitle_txt = 2131299639;
  public static final int function_module_item_title_txt = 2131299640;
  public static final int function_module_title_more_arrow_img = 2131299641;
  public static final int function_module_title_txt = 2131299642;
  public static final int ghost_view = 2131299643;
  public static final int ghost_view_holder = 2131299644;
  public static final int gl_tips = 2131299645;
  public static final int gone = 2131299646;
  // The gourp spelling is used as written for both state names.
  public static final int gourp_login_state = 2131299647;
  public static final int gourp_unlogin_state = 2131299648;
  public static final int government_services_bg = 2131299649;
  public static final int government_services_complaint_layout = 2131299650;
  public static final int government_services_complaint_text = 2131299651;
  public static final int government_services_coordinator_layout = 2131299652;
  public static final int government_services_guarantee = 2131299653;
  public static final int government_services_guarantee_icon = 2131299654;
  public static final int government_services_loading_view = 2131299655;
  public static final int government_services_notice_content = 2131299656;
  public static final int government_services_notice_layout = 2131299657;
  public static final int government_services_notice_look = 2131299658;
  public static final int government_services_notice_source = 2131299659;
  public static final int government_services_recycler_view = 2131299660;
  public static final int government_services_refresh_layout = 2131299661;
  public static final int government_services_return_layout = 2131299662;
  public static final int government_services_return_text = 2131299663;
  /**
   * gp_complaint_search is 2131299664, nineteen above gourp_login_state's slot at 2131299647.
   * Its value still follows from its position, so moving or removing any entry above it would
   * shift the numbering rule for everything below.
   */
  public static final int gp_complaint_search = 2131299664;
  public static final int gp_item_travel_month_calendar_must_to_go_card_4n5_5 = 2131299665;
  public static final int group_actual_consume_amount = 2131299666;
  public static final int group_ad_container = 2131299667;
  public static final int group_bottom_view = 2131299668;
  public static final int group_car_end_time = 2131299669;
  public static final int group_car_start_time = 2131299670;
  public static final int group_carrental_refund_dedit = 2131299671;
  public static final int group_carrental_refund_over_time = 2131299672;
  public static final int group_contract = 2131299673;
  public static final int group_deposit_task = 2131299674;
  public static final int group_divider = 2131299675;
  public static final int group_driverlicence_task = 2131299676;
  public static final int group_hot_car = 2131299677;
  public static final int group_id_card_task = 2131299678;
  public static final int group_invoice = 2131299679;
  public static final int group_price_and_count = 2131299680;
  public static final int group_price_and_count_container = 2131299681;
  public static final int group_process_result = 2131299682;
  public static final int group_remake = 2131299683;
  public static final int group_scenic_live_play_item_lav = 2131299684;
  public static final int groups = 2131299685;
  public static final int guide = 2131299686;
  public static final int guide_content_loading_view = 2131299687;
  public static final int guide_content_recycler_view = 2131299688;
  public static final int guide_line_half_position = 2131299689;
  public static final int guide_new_list_banner_item_aiv = 2131299690;
  public static final int guide_new_list_city = 2131299691;
  public static final int guide_new_list_filter = 2131299692;
  public static final int guide_new_list_filter_view = 2131299693;
  public static final int guide_new_list_loading_lv = 2131299694;
  public static final int guide_new_list_lv = 2131299695;
  public static final int guide_new_list_search_cet = 2131299696;
  public static final int guide_new_list_tb = 2131299697;
  public static final int guide_page_view_bottom = 2131299698;
  public static final int guide_tab_recycler_view = 2131299699;
  public static final int guideline = 2131299700;
  public static final int hardware = 2131299701;
  public static final int header_bar_layout = 2131299702;
  public static final int header_view_bg = 2131299703;
  public static final int header_view_sub_title = 2131299704;
  public static final int header_view_title = 2131299705;
  public static final int header_view_video_image = 2131299706;
  public static final int header_view_video_play_bt = 2131299707;
  public static final int header_view_video_title = 2131299708;
  public static final int hideable = 2131299709;
  /**
   * home comes before homeAsUp, and homeAsUp comes before home_banner_item_aiv. A plain prefix
   * sorts first, and the capital 'A' sorts before the underscore, so the values run 2131299710,
   * 2131299711, 2131299712.
   */
  public static final int home = 2131299710;
  public static final int homeAsUp = 2131299711;
  public static final int home_banner_item_aiv = 2131299712;
  public static final int home_banner_item_tv = 2131299713;
  public static final int home_guide_anim = 2131299714;
  public static final int home_head_ll = 2131299715;
  public static final int home_head_text1 = 2131299716;
  public static final int home_head_text2 = 2131299717;
  public static final int home_head_text_name = 2131299718;
  public static final int home_navigation_icon = 2131299719;
  public static final int home_navigation_ll = 2131299720;
  public static final int home_navigation_name = 2131299721;
  public static final int home_navigation_recycle_view = 2131299722;
  public static final int home_navigation_unfold_iv = 2131299723;
  public static final int home_news_item_ai = 2131299724;
  public static final int home_news_item_bottom_ll = 2131299725;
  public static final int home_news_item_collect_count_value = 2131299726;
  public static final int home_news_item_head_iv = 2131299727;
  public static final int home_news_item_head_ll = 2131299728;
  public static final int home_news_item_head_name = 2131299729;
  public static final int home_news_item_head_share2 = 2131299730;
  public static final int home_news_item_label = 2131299731;
  public static final int home_news_item_name = 2131299732;
  public static final int home_news_item_play_count_value = 2131299733;
  public static final int home_news_item_square_ai = 2131299734;
  public static final int home_news_item_square_cl = 2131299735;
  public static final int home_news_item_square_collect_count_value = 2131299736;
  public static final int home_news_item_square_desc = 2131299737;
  public static final int home_news_item_square_head_iv = 2131299738;
  public static final int home_news_item_square_head_ll = 2131299739;
  public static final int home_news_item_square_head_name = 2131299740;
  public static final int home_news_item_square_head_share = 2131299741;
  public static final int home_news_item_square_label = 2131299742;
  public static final int home_news_item_square_name = 2131299743;
  public static final int home_news_item_square_price_key = 2131299744;
  public static final int home_news_item_square_price_unit = 2131299745;
  public static final int home_news_item_square_price_value = 2131299746;
  public static final int home_news_item_square_score_tv = 2131299747;
  public static final int home_news_item_square_view_count_value = 2131299748;
  public static final int home_news_item_view_count_value = 2131299749;
  public static final int home_news_loading_view = 2131299750;
  public static final int home_news_recycle_view = 2131299751;
  public static final int home_news_rootview = 2131299752;
  public static final int home_pull_to_refresh_header_root_new = 2131299753;
  /**
   * home_recommend_rv is 2131299754, two above home_news_rootview's 2131299752. The one name
   * between them takes 2131299753.
   */
  public static final int home_recommend_rv = 2131299754;
  public static final int home_recommend_title = 2131299755;
  public static final int home_search_cancel_tv = 2131299756;
  public static final int home_search_content_arrow_iv = 2131299757;
  public static final int home_search_content_head_aiv = 2131299758;
  /**
   * This is the last and highest value, 2131299759. From 2131299359 up to it there are 401
   * values for the 401 entries in this section, so every entry holds exactly one value in the
   * range. No value is skipped or repeated.
   */
  public static final int home_search_content_head_card_label = 2131299759;

  /**
   * Holds int ids as static final fields of a final class. Each field that has an initializer is a
   * compile-time constant, so javac copies its value straight into every class that reads it.
   * Changing a number here does not reach callers that are already compiled until they are rebuilt
   * too. The initialized values rise by exactly one per field in declaration order. That keeps them
   * pairwise distinct, so any two of them can be case labels in the same switch, and a number seen
   * at run time can be traced to its name by counting from a known neighbour.
   */

  /**
   * This is the lowest value in this section and the start of the run. The next field is
   * 2131299761, one above it. A new entry needs a number that no field here already holds.
   * Taking the next number in the run would give two names the same id.
   */
  public static final int home_search_content_head_cv = 2131299760;

  public static final int home_search_content_head_desc = 2131299761;

  public static final int home_search_content_head_name = 2131299762;

  public static final int home_search_content_head_no_card_label = 2131299763;

  public static final int home_search_content_head_rv = 2131299764;

  public static final int home_search_content_head_spliteline = 2131299765;

  public static final int home_search_content_ll = 2131299766;

  public static final int home_search_content_loading_view = 2131299767;

  public static final int home_search_content_rc = 2131299768;

  public static final int home_search_delete_history = 2131299769;

  public static final int home_search_empty_nsv = 2131299770;

  public static final int home_search_history_content = 2131299771;

  public static final int home_search_history_ll = 2131299772;

  public static final int home_search_hot_city_content = 2131299773;

  public static final int home_search_hot_city_ll = 2131299774;

  public static final int home_search_hot_scenic_ll = 2131299775;

  public static final int home_search_hot_scenic_ll_pullview = 2131299776;

  public static final int home_search_keyword_cet = 2131299777;

  public static final int home_secretary_voice_desc = 2131299778;

  public static final int home_secretary_voice_name = 2131299779;

  /**
   * This value and 2131299785 on hotel_face_register_tip_link_iv differ by five. Four field
   * positions are declared between them.
   */
  public static final int hot_car_wrapper = 2131299780;

  public static final int hot_group = 2131299781;

  public static final int hotel_face_register_choice_room_btn = 2131299782;

  public static final int hotel_face_register_input_rv = 2131299783;

  public static final int hotel_face_register_step_view = 2131299784;

  public static final int hotel_face_register_tip_link_iv = 2131299785;

  public static final int hotel_face_register_tip_link_tv = 2131299786;

  public static final int hotel_face_register_tip_ll = 2131299787;

  public static final int hotel_face_register_tip_tv = 2131299788;

  public static final int hotel_header_hot_content = 2131299789;

  public static final int hotel_header_recycler_view = 2131299790;

  public static final int hotel_header_sub_title_tv = 2131299791;

  public static final int hotel_header_title_page_num_tv = 2131299792;

  public static final int hotel_header_title_tv = 2131299793;

  public static final int hotel_home_operate_special_img = 2131299794;

  public static final int hprh_fragment_home = 2131299795;

  public static final int ic_complaint = 2131299796;

  public static final int ic_return = 2131299797;

  public static final int ic_scenic_info_service = 2131299798;

  public static final int icon = 2131299799;

  public static final int icon_1 = 2131299800;

  public static final int icon_2 = 2131299801;

  public static final int icon_3 = 2131299802;

  public static final int icon_group = 2131299803;

  public static final int ifRoom = 2131299804;

  public static final int image = 2131299805;

  public static final int imageView = 2131299806;

  public static final int image_1 = 2131299807;

  public static final int image_add_city = 2131299808;

  public static final int image_car_chartered_car = 2131299809;

  public static final int image_car_chartered_car_help = 2131299810;

  public static final int image_car_chartered_car_info = 2131299811;

  public static final int image_car_chartered_car_provider = 2131299812;

  public static final int image_detail_back_aciv = 2131299813;

  public static final int image_detail_download_aciv = 2131299814;

  public static final int image_detail_page_number_tv = 2131299815;

  public static final int image_detail_title_bar = 2131299816;

  public static final int image_detail_viewpager = 2131299817;

  public static final int image_hodometer_remove = 2131299818;

  public static final int image_hodometer_remove_container = 2131299819;

  public static final int image_list_id_recyclerview = 2131299820;

  public static final int image_list_loading_lv = 2131299821;

  public static final int image_list_recyclerview = 2131299822;

  public static final int image_list_title_bar = 2131299823;

  public static final int image_secretary_weather_air = 2131299824;

  public static final int image_secretary_weather_humidity = 2131299825;

  public static final int image_secretary_weather_wind_power = 2131299826;

  public static final int imageview_loading = 2131299827;

  public static final int imageview_refresh = 2131299828;

  public static final int imgDelete = 2131299829;

  public static final int img_0 = 2131299830;

  public static final int immersion_fits_layout_overlap = 2131299831;

  public static final int immersion_navigation_bar_view = 2131299832;

  public static final int immersion_status_bar_view = 2131299833;

  public static final int include_divider_layout = 2131299834;

  public static final int incompressible = 2131299835;

  public static final int indicator = 2131299836;

  public static final int indicatorLayout = 2131299837;

  public static final int info = 2131299838;

  public static final int information_image = 2131299839;

  public static final int information_tag = 2131299840;

  public static final int information_title = 2131299841;

  public static final int invisible = 2131299842;

  public static final int italic = 2131299843;

  public static final int itb_activity_guide_cast_detail = 2131299844;

  public static final int item_all_application_title = 2131299845;

  // The bluetootch spelling is part of this name as written.
  public static final int item_bluetootch_root = 2131299846;

  public static final int item_car_comment_iv = 2131299847;

  public static final int item_carlist_search_condition_iv = 2131299848;

  public static final int item_carlist_search_condition_tv = 2131299849;

  public static final int item_carrental_address_category_aciv = 2131299850;

  public static final int item_carrental_address_category_text = 2131299851;

  public static final int item_carrental_address_search_address_text = 2131299852;

  public static final int item_carrental_address_search_history_tv = 2131299853;

  public static final int item_carrental_address_search_name_text = 2131299854;

  public static final int item_carrental_address_sites_ll = 2131299855;

  public static final int item_carrental_address_sites_rv = 2131299856;

  public static final int item_carrental_cancel_cl_content = 2131299857;

  public static final int item_carrental_cancel_divide = 2131299858;

  public static final int item_carrental_cancel_reason_tv = 2131299859;

  public static final int item_carrental_cancel_rv_normal_after = 2131299860;

  public static final int item_carrental_cancel_rv_normal_before = 2131299861;

  public static final int item_carrental_cancel_tv_date = 2131299862;

  public static final int item_carrental_cancel_tv_date_tips = 2131299863;

  public static final int item_carrental_cancel_tv_normal_tips = 2131299864;

  public static final int item_carrental_cancel_tv_precent = 2131299865;

  public static final int item_carrental_cancel_tv_time = 2131299866;

  public static final int item_carrental_cancel_tv_up = 2131299867;

  public static final int item_carrental_car_list_activity_tags_fl = 2131299868;

  public static final int item_carrental_car_list_asiv = 2131299869;

  public static final int item_carrental_car_list_driver_view = 2131299870;

  public static final int item_carrental_car_list_empty_iv = 2131299871;

  public static final int item_carrental_car_list_empty_tv_grey_tips = 2131299872;

  public static final int item_carrental_car_list_empty_tv_more_tips = 2131299873;

  public static final int item_carrental_car_list_every_day_text = 2131299874;

  public static final int item_carrental_car_list_hot_text = 2131299875;

  public static final int item_carrental_car_list_iv_close = 2131299876;

  public static final int item_carrental_car_list_name_ll = 2131299877;

  public static final int item_carrental_car_list_name_text = 2131299878;

  public static final int item_carrental_car_list_price_calendar = 2131299879;

  public static final int item_carrental_car_list_price_text = 2131299880;

  public static final int item_carrental_car_list_root = 2131299881;

  public static final int item_carrental_car_list_site_asiv = 2131299882;

  public static final int item_carrental_car_list_site_distance_text = 2131299883;

  public static final int item_carrental_car_list_site_group_distance = 2131299884;

  public static final int item_carrental_car_list_site_group_flag = 2131299885;

  public static final int item_carrental_car_list_site_group_send = 2131299886;

  public static final int item_carrental_car_list_site_iv_blue = 2131299887;

  public static final int item_carrental_car_list_site_iv_orange = 2131299888;

  public static final int item_carrental_car_list_site_ll_end_station = 2131299889;

  public static final int item_carrental_car_list_site_ll_flag = 2131299890;

  public static final int item_carrental_car_list_site_ll_start_station = 2131299891;

  public static final int item_carrental_car_list_site_name_text = 2131299892;

  public static final int item_carrental_car_list_site_tags_fl = 2131299893;

  public static final int item_carrental_car_list_site_tv_flag = 2131299894;

  public static final int item_carrental_car_list_site_tv_get_distance = 2131299895;

  public static final int item_carrental_car_list_site_tv_get_type = 2131299896;

  public static final int item_carrental_car_list_site_tv_return_distance = 2131299897;

  public static final int item_carrental_car_list_site_tv_return_type = 2131299898;

  public static final int item_carrental_car_list_site_tv_send = 2131299899;

  public static final int item_carrental_car_list_site_tv_time = 2131299900;

  public static final int item_carrental_car_list_tags_fl = 2131299901;

  public static final int item_carrental_car_list_tv_lick_tips = 2131299902;

  public static final int item_carrental_car_list_tv_oil = 2131299903;

  public static final int item_carrental_car_list_tv_tag = 2131299904;

  public static final int item_carrental_car_list_tv_total_price = 2131299905;

  public static final int item_carrental_car_list_virtual_price_layout = 2131299906;

  public static final int item_carrental_car_list_virtual_price_text = 2131299907;

  public static final int item_carrental_price_detail_tv_group = 2131299908;

  public static final int item_carrental_price_detail_tv_number = 2131299909;

  public static final int item_carrental_price_detail_tv_price = 2131299910;

  public static final int item_carrental_price_detail_tv_title = 2131299911;

  public static final int item_carrental_price_detail_tv_unit = 2131299912;

  public static final int item_carrental_refund_list_root = 2131299913;

  public static final int item_carrental_refund_list_tv_money = 2131299914;

  public static final int item_carrental_refund_list_tv_title = 2131299915;

  public static final int item_carrental_select_driver_cl_select = 2131299916;

  public static final int item_carrental_select_driver_iv_edit = 2131299917;

  public static final int item_carrental_select_driver_iv_select = 2131299918;

  public static final int item_carrental_select_driver_ll_edit = 2131299919;

  public static final int item_carrental_select_driver_ll_select = 2131299920;

  public static final int item_carrental_select_driver_tv_name = 2131299921;

  public static final int item_carrental_select_driver_tv_phone = 2131299922;

  public static final int item_carrental_select_driver_tv_type = 2131299923;

  public static final int item_charter_create_order_add_service_divider = 2131299924;

  public static final int item_charter_create_order_add_service_group = 2131299925;

  public static final int item_charter_create_order_add_service_iv_add = 2131299926;

  public static final int item_charter_create_order_add_service_ll_add = 2131299927;

  public static final int item_charter_create_order_add_service_ll_reduce = 2131299928;

  public static final int item_charter_create_order_add_service_tv_name = 2131299929;

  public static final int item_charter_create_order_add_service_tv_num = 2131299930;

  public static final int item_charter_create_order_add_service_tv_price = 2131299931;

  public static final int item_charter_create_order_security_service_checkbox = 2131299932;

  public static final int item_charter_create_order_security_service_divider = 2131299933;

  public static final int item_charter_create_order_security_service_tv_name = 2131299934;

  public static final int item_charter_create_order_security_service_tv_price = 2131299935;

  public static final int item_charter_create_order_security_service_tv_send = 2131299936;

  public static final int item_charter_home_car_iv = 2131299937;

  public static final int item_charter_home_car_list_root = 2131299938;

  public static final int item_charter_home_car_list_tv_title = 2131299939;

  public static final int item_charter_home_car_list_view = 2131299940;

  public static final int item_charter_home_car_root = 2131299941;

  public static final int item_charter_home_price_divider = 2131299942;

  public static final int item_charter_home_price_iv = 2131299943;

  public static final int item_charter_home_price_tv_company = 2131299944;

  public static final int item_charter_home_price_tv_order = 2131299945;

  public static final int item_charter_home_price_tv_price = 2131299946;

  public static final int item_charter_order_detail_refund_order_root = 2131299947;

  public static final int item_charter_order_detail_refund_order_tv_name = 2131299948;

  public static final int item_charter_order_detail_refund_order_tv_price = 2131299949;

  public static final int item_charter_order_detial_cancel_info_tv_content = 2131299950;

  public static final int item_charter_order_detial_cancel_info_tv_name = 2131299951;

  public static final int item_charter_refund_list_info_tv_desc = 2131299952;

  public static final int item_charter_refund_list_info_tv_name = 2131299953;

  public static final int item_charter_serivce_desc_tv = 2131299954;

  public static final int item_charter_serivce_iv_arrow = 2131299955;

  public static final int item_charter_serivce_iv_status = 2131299956;

  public static final int item_charter_serivce_ll_desc = 2131299957;

  public static final int item_charter_serivce_recycler = 2131299958;

  public static final int item_charter_serivce_root = 2131299959;

  public static final int item_charter_serivce_tv_mileage = 2131299960;

  public static final int item_charter_serivce_tv_mileage_hit = 2131299961;

  public static final int item_charter_serivce_tv_time = 2131299962;

  public static final int item_charter_serivce_tv_time_hit = 2131299963;

  public static final int item_charter_serivce_tv_title = 2131299964;

  public static final int item_charter_serivce_vw = 2131299965;

  public static final int item_charter_trip_cl = 2131299966;

  public static final int item_charter_trip_detail_complete_item_tv_address = 2131299967;

  public static final int item_charter_trip_detail_complete_item_tv_position = 2131299968;

  public static final int item_charter_trip_dv_bottom = 2131299969;

  public static final int item_charter_trip_dv_top = 2131299970;

  public static final int item_charter_trip_group_route_point = 2131299971;

  public static final int item_charter_trip_iv = 2131299972;

  public static final int item_charter_trip_iv_route_point = 2131299973;

  public static final int item_charter_trip_iv_transit = 2131299974;

  public static final int item_charter_trip_ll_add_trip = 2131299975;

  public static final int item_charter_trip_ll_end = 2131299976;

  public static final int item_charter_trip_ll_start = 2131299977;

  public static final int item_charter_trip_recyclerview = 2131299978;

  public static final int item_charter_trip_route_point_ll_close = 2131299979;

  public static final int item_charter_trip_route_point_ll_root = 2131299980;

  public static final int item_charter_trip_route_point_tv_address = 2131299981;

  public static final int item_charter_trip_route_point_tv_process = 2131299982;

  public static final int item_charter_trip_tv_date = 2131299983;

  public static final int item_charter_trip_tv_end = 2131299984;

  public static final int item_charter_trip_tv_end_tips = 2131299985;

  public static final int item_charter_trip_tv_route_point = 2131299986;

  public static final int item_charter_trip_tv_start = 2131299987;

  public static final int item_charter_trip_tv_start_tips = 2131299988;

  public static final int item_charter_trip_tv_state = 2131299989;

  public static final int item_charter_trip_tv_week = 2131299990;

  public static final int item_charter_trip_vw1 = 2131299991;

  public static final int item_charter_trip_vw2 = 2131299992;

  public static final int item_collect_bottom_date = 2131299993;

  public static final int item_collect_bottom_price = 2131299994;

  public static final int item_collect_content = 2131299995;

  public static final int item_collect_date = 2131299996;

  public static final int item_collect_flag = 2131299997;

  public static final int item_collect_img = 2131299998;

  /**
   * 2131299999 is the last value in the run with this digit count.
   */
  public static final int item_collect_title = 2131299999;

  /**
   * 2131299999 + 1 = 2131300000. The run carries across the extra digit rather than restarting,
   * so a lookup by leading digits has to allow for both lengths.
   */
  public static final int item_comlaint_audio_questions_iv = 2131300000;

  public static final int item_comlaint_audio_questions_text = 2131300001;

  public static final int item_common_list_dialog_txt = 2131300002;

  public static final int item_common_special_comment_tv = 2131300003;

  public static final int item_common_special_distance_order_ll = 2131300004;

  public static final int item_common_special_distance_order_split_tv = 2131300005;

  public static final int item_common_special_distance_tv = 2131300006;

  public static final int item_common_special_img_iv = 2131300007;

  public static final int item_common_special_interest_tv = 2131300008;

  public static final int item_common_special_order_tv = 2131300009;

  public static final int item_common_special_parkland_tv = 2131300010;

  public static final int item_common_special_price_tv = 2131300011;

  public static final int item_common_special_saletip_tv = 2131300012;

  public static final int item_common_special_score_and_parkland = 2131300013;

  public static final int item_common_special_score_tv = 2131300014;

  public static final int item_common_special_start_time_tv = 2131300015;

  public static final int item_common_special_tags_fl = 2131300016;

  public static final int item_common_special_ticket_tv = 2131300017;

  public static final int item_common_special_time_distance_ll = 2131300018;

  public static final int item_common_special_time_distance_split_tv = 2131300019;

  public static final int item_common_special_time_tv = 2131300020;

  public static final int item_common_special_title_tv = 2131300021;

  public static final int item_common_special_type_tv = 2131300022;

  public static final int item_complaint_detail_divider = 2131300023;

  public static final int item_complaint_detail_feed = 2131300024;

  public static final int item_complaint_detail_feed_time = 2131300025;

  public static final int item_complaint_leader_board_index = 2131300026;

  public static final int item_complaint_leader_board_name = 2131300027;

  public static final int item_complaint_progress_detail_tv = 2131300028;

  public static final int item_complaint_progress_evaluate_tv = 2131300029;

  public static final int item_complaint_progress_layout = 2131300030;

  public static final int item_complaint_progress_layout_parent = 2131300031;

  public static final int item_complaint_progress_object_tv = 2131300032;

  public static final int item_complaint_progress_progress_bar_tv = 2131300033;

  public static final int item_complaint_progress_status_complete_tv = 2131300034;

  public static final int item_complaint_progress_time_tv = 2131300035;

  public static final int item_complaint_schedule_content_container = 2131300036;

  public static final int item_complaint_schedule_date = 2131300037;

  public static final int item_complaint_schedule_divider = 2131300038;

  public static final int item_complaint_schedule_img = 2131300039;

  public static final int item_complaint_schedule_state = 2131300040;

  public static final int item_complaint_schedule_sub_item_style1_first_line = 2131300041;

  public static final int item_complaint_schedule_sub_item_style1_second_line = 2131300042;

  public static final int item_complaint_schedule_sub_item_style2_icon = 2131300043;

  public static final int item_complaint_schedule_sub_item_style2_status = 2131300044;

  public static final int item_complaint_schedule_sub_item_style2_title = 2131300045;

  public static final int item_complaint_schedule_sub_item_style2_title_hint = 2131300046;

  public static final int item_complaint_schedule_sub_items = 2131300047;

  public static final int item_complaint_search_confirm = 2131300048;

  public static final int item_complaint_search_first_line = 2131300049;

  public static final int item_complaint_search_placeholder = 2131300050;

  public static final int item_complaint_search_second_line = 2131300051;

  public static final int item_complaint_voice_again = 2131300052;

  public static final int item_complaint_voice_aiv = 2131300053;

  public static final int item_complaint_voice_confirm_ll = 2131300054;

  public static final int item_complaint_voice_content_tv = 2131300055;

  public static final int item_complaint_voice_duration = 2131300056;

  public static final int item_complaint_voice_layout = 2131300057;

  public static final int item_complaint_voice_ll = 2131300058;

  public static final int item_complaint_voice_loction_txt = 2131300059;

  public static final int item_complaint_voice_ok = 2131300060;

  public static final int item_complaint_voice_paly_lav = 2131300061;

  public static final int item_complaint_voice_translate_ll = 2131300062;

  public static final int item_complaint_voice_translate_state = 2131300063;

  public static final int item_complaint_voice_user_loction = 2131300064;

  public static final int item_dialog_carrental_oil_tv_desc = 2131300065;

  public static final int item_dialog_carrental_oil_tv_title = 2131300066;

  // The ect prefix on these item names is distinct from the etc prefix on the names around
  // it. item_ect_order_detail_tv_content is 2131300067, while
  // item_etc_flow_water_tv_car_number is 2131300073.
  public static final int item_ect_order_detail_tv_content = 2131300067;

  public static final int item_ect_order_detail_tv_name = 2131300068;

  public static final int item_ect_order_detail_view_divider = 2131300069;

  public static final int item_etc_flow_water_divider = 2131300070;

  public static final int item_etc_flow_water_root = 2131300071;

  public static final int item_etc_flow_water_rv = 2131300072;

  public static final int item_etc_flow_water_tv_car_number = 2131300073;

  public static final int item_etc_flow_water_tv_car_number_tips = 2131300074;

  public static final int item_etc_flow_water_tv_detail = 2131300075;

  public static final int item_etc_flow_water_tv_etc_number = 2131300076;

  public static final int item_etc_flow_water_tv_etc_number_tips = 2131300077;

  public static final int item_etc_flow_water_tv_id = 2131300078;

  public static final int item_etc_home_amount_ll_amount = 2131300079;

  public static final int item_etc_home_amount_root = 2131300080;

  public static final int item_etc_home_amount_tv_amount = 2131300081;

  public static final int item_etc_home_amount_tv_amount_tips = 2131300082;

  public static final int item_etc_home_amount_tv_amount_uit = 2131300083;

  public static final int item_etc_order_content_root = 2131300084;

  public static final int item_etc_order_content_tv_content = 2131300085;

  public static final int item_etc_order_content_tv_title = 2131300086;

  public static final int item_etc_order_rv = 2131300087;

  public static final int item_etc_order_tv_amount = 2131300088;

  public static final int item_etc_order_tv_refund = 2131300089;

  public static final int item_etc_order_tv_status = 2131300090;

  public static final int item_etc_pay_iv_select = 2131300091;

  public static final int item_etc_pay_root = 2131300092;

  public static final int item_etc_pay_tv_tips = 2131300093;

  public static final int item_etc_pay_tv_title = 2131300094;

  public static final int item_find_fragment_content_long_author_icon = 2131300095;

  public static final int item_find_fragment_content_long_author_name = 2131300096;

  public static final int item_find_fragment_content_long_collect_number = 2131300097;

  public static final int item_find_fragment_content_long_divider = 2131300098;

  public static final int item_find_fragment_content_long_img = 2131300099;

  public static final int item_find_fragment_content_long_name = 2131300100;

  public static final int item_find_fragment_content_long_play_aciv = 2131300101;

  public static final int item_find_fragment_content_long_read_number = 2131300102;

  public static final int item_find_fragment_content_short_collect_number = 2131300103;

  public static final int item_find_fragment_content_short_description = 2131300104;

  public static final int item_find_fragment_content_short_divider = 2131300105;

  public static final int item_find_fragment_content_short_img = 2131300106;

  public static final int item_find_fragment_content_short_name = 2131300107;

  public static final int item_find_fragment_content_short_read_number = 2131300108;

  public static final int item_find_fragment_content_short_share = 2131300109;

  public static final int item_find_fragment_content_tag = 2131300110;

  public static final int item_find_fragment_content_text_date = 2131300111;

  public static final int item_find_fragment_content_text_description = 2131300112;

  public static final int item_find_fragment_content_text_divider = 2131300113;

  public static final int item_find_fragment_content_text_name = 2131300114;

  public static final int item_find_fragment_content_video_collect_number = 2131300115;

  public static final int item_find_fragment_content_video_img = 2131300116;

  public static final int item_find_fragment_content_video_name = 2131300117;

  public static final int item_find_fragment_content_video_play_aciv = 2131300118;

  public static final int item_find_fragment_content_video_read_number = 2131300119;

  public static final int item_find_fragment_content_video_share = 2131300120;

  public static final int item_find_image_banner_image_asiv = 2131300121;

  public static final int item_find_image_banner_image_indicator_asiv = 2131300122;

  public static final int item_find_image_banner_image_indicator_selected_v = 2131300123;

  public static final int item_find_image_banner_image_layout = 2131300124;

  public static final int item_find_image_banner_subtitle_tv = 2131300125;

  public static final int item_find_image_banner_title_tv = 2131300126;

  public static final int item_find_wc_detail_img = 2131300127;

  public static final int item_find_wc_detail_txt = 2131300128;

  public static final int item_find_wc_indicator = 2131300129;

  public static final int item_find_wc_info = 2131300130;

  public static final int item_find_wc_info_layout = 2131300131;

  public static final int item_find_wc_info_second = 2131300132;

  public static final int item_find_wc_info_space = 2131300133;

  public static final int item_find_wc_info_view_detail = 2131300134;

  public static final int item_find_wc_intelligence_flag = 2131300135;

  public static final int item_find_wc_name = 2131300136;

  public static final int item_find_wc_navi_direction = 2131300137;

  public static final int item_find_wc_navi_img = 2131300138;

  public static final int item_find_wc_navi_txt = 2131300139;

  public static final int item_find_wc_no_data_container = 2131300140;

  public static final int item_find_wc_tag_0 = 2131300141;

  public static final int item_find_wc_tag_1 = 2131300142;

  public static final int item_find_wc_tag_2 = 2131300143;

  public static final int item_find_wc_tag_3 = 2131300144;

  public static final int item_find_wc_tag_4 = 2131300145;

  public static final int item_find_wc_tag_5 = 2131300146;

  public static final int item_find_wc_tags_container = 2131300147;

  public static final int item_find_wc_tags_second = 2131300148;

  public static final int item_fragment_home_feed_long_share = 2131300149;

  public static final int item_fragment_home_feed_short_share = 2131300150;

  public static final int item_fragment_home_small_cloud_divider_close = 2131300151;

  public static final int item_fragment_home_small_cloud_divider_left = 2131300152;

  /**
   * This is the highest value in this section. From 2131299760 up to 2131300153 is 394 values, the
   * same as the number of field positions declared here. The value stays positive and well
   * inside int range: 2147483647 - 2131300153 = 16183494 numbers of headroom before
   * Integer.MAX_VALUE.
   */
  public static final int item_fragment_home_small_cloud_divider_right = 2131300153;

  // Constant resource IDs for item layout views, from the small cloud grass items
  // through the recommend live items.
  /**
   * Each value is a compile-time constant, so javac copies the number into every class that
   * reads it. A changed value only reaches those callers after they are recompiled as well.
   */
  public static final int item_fragment_home_small_cloud_grass_article = 2131300154;
  /**
   * No two constants here share a value. Reusing a number would give two names the same view ID.
   */
  public static final int item_fragment_home_small_cloud_grass_article_arrow = 2131300155;
  public static final int item_fragment_home_small_cloud_grass_article_author_img = 2131300156;
  public static final int item_fragment_home_small_cloud_grass_article_author_name = 2131300157;
  public static final int item_fragment_home_small_cloud_grass_article_collect_number = 2131300158;
  public static final int item_fragment_home_small_cloud_grass_article_read_number = 2131300159;
  public static final int item_fragment_home_small_cloud_grass_article_title = 2131300160;
  public static final int item_fragment_home_small_cloud_grass_card = 2131300161;
  public static final int item_fragment_home_small_cloud_grass_card_arrow = 2131300162;
  public static final int item_fragment_home_small_cloud_grass_card_img = 2131300163;
  public static final int item_fragment_home_small_cloud_grass_card_live_anim = 2131300164;
  public static final int item_fragment_home_small_cloud_grass_card_name = 2131300165;
  public static final int item_fragment_home_small_cloud_grass_container = 2131300166;
  public static final int item_fragment_home_small_cloud_grass_emergency_events = 2131300167;
  public static final int item_fragment_home_small_cloud_grass_emergency_events_arrow = 2131300168;
  public static final int item_fragment_home_small_cloud_grass_emergency_events_content = 2131300169;
  public static final int item_fragment_home_small_cloud_grass_emergency_events_title = 2131300170;
  public static final int item_fragment_home_small_cloud_grass_h5 = 2131300171;
  public static final int item_fragment_home_small_cloud_grass_h5_arrow = 2131300172;
  public static final int item_fragment_home_small_cloud_grass_h5_content = 2131300173;
  public static final int item_fragment_home_small_cloud_grass_h5_title = 2131300174;
  public static final int item_fragment_home_small_cloud_grass_other = 2131300175;
  public static final int item_fragment_home_small_cloud_grass_other_arrow = 2131300176;
  public static final int item_fragment_home_small_cloud_grass_other_integrity = 2131300177;
  public static final int item_fragment_home_small_cloud_grass_other_price = 2131300178;
  public static final int item_fragment_home_small_cloud_grass_other_sign = 2131300179;
  public static final int item_fragment_home_small_cloud_grass_other_tag_view = 2131300180;
  public static final int item_fragment_home_small_cloud_grass_other_title = 2131300181;
  public static final int item_fragment_home_small_cloud_img = 2131300182;
  public static final int item_fragment_home_small_cloud_title = 2131300183;
  public static final int item_fragment_home_small_cloud_trip_city = 2131300184;
  public static final int item_fragment_home_small_cloud_trip_container = 2131300185;
  public static final int item_fragment_home_small_cloud_trip_container_view_holder = 2131300186;
  public static final int item_fragment_home_small_cloud_trip_date = 2131300187;
  public static final int item_fragment_home_small_cloud_trip_guide = 2131300188;
  public static final int item_fragment_home_small_cloud_trip_recycler_view = 2131300189;
  public static final int item_fragment_home_small_cloud_trip_weather = 2131300190;
  public static final int item_fragment_home_small_cloud_trip_weather_img = 2131300191;
  public static final int item_free_travel_detail_air_card = 2131300192;
  public static final int item_free_travel_detail_air_card_air_name = 2131300193;
  public static final int item_free_travel_detail_air_card_end_air_port = 2131300194;
  public static final int item_free_travel_detail_air_card_end_city = 2131300195;
  public static final int item_free_travel_detail_air_card_end_time = 2131300196;
  public static final int item_free_travel_detail_air_card_img = 2131300197;
  public static final int item_free_travel_detail_air_card_name = 2131300198;
  public static final int item_free_travel_detail_air_card_start_air_port = 2131300199;
  public static final int item_free_travel_detail_air_card_start_city = 2131300200;
  public static final int item_free_travel_detail_air_card_start_time = 2131300201;
  public static final int item_free_travel_detail_common_card = 2131300202;
  public static final int item_free_travel_detail_common_card_bottom_first_line = 2131300203;
  public static final int item_free_travel_detail_common_card_bottom_second_line = 2131300204;
  public static final int item_free_travel_detail_common_card_img = 2131300205;
  public static final int item_free_travel_detail_common_card_name = 2131300206;
  public static final int item_free_travel_detail_common_card_right_first_line = 2131300207;
  public static final int item_free_travel_detail_common_card_right_second_line = 2131300208;
  public static final int item_free_travel_detail_name = 2131300209;
  public static final int item_free_travel_detail_title_container = 2131300210;
  public static final int item_free_travel_detail_title_date = 2131300211;
  public static final int item_free_travel_detail_title_name = 2131300212;
  //方案列表
  public static final int item_free_travel_plan_list_cancle = 2131300213;
  public static final int item_free_travel_plan_list_first_line = 2131300214;
  public static final int item_free_travel_plan_list_img = 2131300215;
  public static final int item_free_travel_plan_list_price = 2131300216;
  public static final int item_free_travel_plan_list_second_line = 2131300217;
  public static final int item_free_travel_plan_list_state = 2131300218;
  public static final int item_free_travel_plan_list_third_line = 2131300219;

  public static final int item_guide_view = 2131300220;
  //首页
  public static final int item_home_fragment_banner_layout = 2131300221;//轮播图
  public static final int item_home_fragment_card_arrow = 2131300222;
  public static final int item_home_fragment_card_divider = 2131300223;
  /**
   * The four flags are consecutive, so flag_0 + n equals flag_n for n from 0 to 3, e.g.
   * 2131300224 + 3 = 2131300227. This holds only while nothing is numbered between them.
   */
  public static final int item_home_fragment_card_flag_0 = 2131300224;
  public static final int item_home_fragment_card_flag_1 = 2131300225;
  public static final int item_home_fragment_card_flag_2 = 2131300226;
  public static final int item_home_fragment_card_flag_3 = 2131300227;
  public static final int item_home_fragment_card_flag_container = 2131300228;
  public static final int item_home_fragment_card_img = 2131300229;
  /**
   * line_0 and line_1 are one apart, 2131300230 and 2131300231, so line_0 + 1 gives line_1.
   */
  public static final int item_home_fragment_card_line_0 = 2131300230;
  public static final int item_home_fragment_card_line_1 = 2131300231;
  public static final int item_home_fragment_card_name = 2131300232;
  public static final int item_home_fragment_card_swipe_recycler_view = 2131300233;
  public static final int item_home_fragment_card_swipe_title = 2131300234;
  public static final int item_home_fragment_current = 2131300235;
  //信息流长图
  public static final int item_home_fragment_feed_long_author_icon = 2131300236;//作者头像
  public static final int item_home_fragment_feed_long_author_name = 2131300237;//作者名称
  public static final int item_home_fragment_feed_long_collect_number = 2131300238;//收藏数量
  public static final int item_home_fragment_feed_long_divider = 2131300239;//分划线
  public static final int item_home_fragment_feed_long_flag = 2131300240;
  public static final int item_home_fragment_feed_long_img = 2131300241;//信息流长图-图片
  public static final int item_home_fragment_feed_long_read_number = 2131300242;//阅读量
  public static final int item_home_fragment_feed_long_title = 2131300243;//标题
  public static final int item_home_fragment_feed_long_video_number = 2131300244;
  //信息流短图片
  public static final int item_home_fragment_feed_short_author_icon = 2131300245;//作者头像
  public static final int item_home_fragment_feed_short_author_name = 2131300246;//作者名字
  public static final int item_home_fragment_feed_short_collect_number = 2131300247;//收藏数量
  public static final int item_home_fragment_feed_short_distance = 2131300248;//距离
  public static final int item_home_fragment_feed_short_flag = 2131300249;
  public static final int item_home_fragment_feed_short_img = 2131300250;//信息流短图-图片
  public static final int item_home_fragment_feed_short_integrity = 2131300251;
  public static final int item_home_fragment_feed_short_name = 2131300252;//名称
  public static final int item_home_fragment_feed_short_price = 2131300253;//价格
  public static final int item_home_fragment_feed_short_read_number = 2131300254;//阅读量
  public static final int item_home_fragment_feed_short_title = 2131300255;//标题

  public static final int item_home_fragment_horizontal_recycler_view = 2131300256;
  public static final int item_home_fragment_horizontal_recycler_view_title = 2131300257;
  public static final int item_home_fragment_month_rec_day_content = 2131300258;
  public static final int item_home_fragment_month_rec_day_title = 2131300259;
  public static final int item_home_fragment_month_rec_img = 2131300260;
  public static final int item_home_fragment_month_rec_layout = 2131300261;
  public static final int item_home_fragment_month_rec_left_img = 2131300262;
  public static final int item_home_fragment_month_rec_month_content = 2131300263;
  public static final int item_home_fragment_month_rec_month_img = 2131300264;
  public static final int item_home_fragment_month_rec_month_title = 2131300265;
  public static final int item_home_fragment_month_rec_now_content = 2131300266;
  public static final int item_home_fragment_month_rec_now_title = 2131300267;
  public static final int item_home_fragment_month_rec_right_img = 2131300268;
  public static final int item_home_fragment_month_rec_title = 2131300269;
  public static final int item_home_fragment_nearby_city_item_content = 2131300270;
  public static final int item_home_fragment_nearby_city_item_img = 2131300271;
  public static final int item_home_fragment_nearby_city_item_title = 2131300272;
  public static final int item_home_fragment_recommend_video_list = 2131300273;
  public static final int item_home_fragment_route_flexbox = 2131300274;
  public static final int item_home_fragment_route_img = 2131300275;
  public static final int item_home_fragment_route_label = 2131300276;
  public static final int item_home_fragment_route_label_start = 2131300277;
  public static final int item_home_fragment_route_label_type = 2131300278;
  public static final int item_home_fragment_route_name = 2131300279;
  public static final int item_home_fragment_route_number = 2131300280;
  public static final int item_home_fragment_route_price = 2131300281;
  //美食酒店item布局
  public static final int item_home_fragment_scenic_food_hotel_first_line = 2131300282;//title
  public static final int item_home_fragment_scenic_food_hotel_img = 2131300283;//封面图片

  /**
   * second_line_0 and second_line_1 are one apart (2131300284 and 2131300285). The shared
   * comment describes both.
   */
  public static final int item_home_fragment_scenic_food_hotel_second_line_0 = 2131300284;//描述文字
  public static final int item_home_fragment_scenic_food_hotel_second_line_1 = 2131300285;//描述文字
  public static final int item_home_fragment_scenic_tag = 2131300286;

  public static final int item_home_fragment_small_cloud_trip_divider = 2131300287;//分划线
  public static final int item_home_fragment_small_cloud_trip_first_line = 2131300288;//第一行文字
  public static final int item_home_fragment_small_cloud_trip_img = 2131300289;
  public static final int item_home_fragment_small_cloud_trip_second_line = 2131300290;//第二行文字
  public static final int item_home_fragment_special_left_img = 2131300291;//特别推荐 左侧图片
  public static final int item_home_fragment_special_rec_layout = 2131300292;
  public static final int item_home_fragment_special_rec_left_content = 2131300293;
  public static final int item_home_fragment_special_rec_left_title = 2131300294;
  public static final int item_home_fragment_special_rec_right_bottom_content = 2131300295;//右侧底部内容信息
  public static final int item_home_fragment_special_rec_right_bottom_img = 2131300296;//右侧底部图片
  public static final int item_home_fragment_special_rec_right_bottom_title = 2131300297;//右侧底部标题
  public static final int item_home_fragment_special_rec_right_left_img = 2131300298;
  public static final int item_home_fragment_special_rec_right_left_title = 2131300299;
  public static final int item_home_fragment_special_rec_right_right_img = 2131300300;
  public static final int item_home_fragment_special_rec_right_right_title = 2131300301;
  public static final int item_home_fragment_special_rec_title = 2131300302;
  public static final int item_home_fragment_tablayout_radio_group = 2131300303;//首页tabLayout
  public static final int item_home_fragment_title_and_long_pic_img = 2131300304;//标题和长图 长图
  public static final int item_home_fragment_title_and_long_pic_title = 2131300305;//标题和长图 标题

  public static final int item_home_fragment_v3_qrcode_layout = 2131300306;
  public static final int item_home_fragment_vertical_recycler_view = 2131300307;

  public static final int item_home_fragment_vertical_recycler_view_title = 2131300308;
  public static final int item_home_fragment_yunnan_sights_collect_tv = 2131300309;
  public static final int item_home_fragment_yunnan_sights_img = 2131300310;
  public static final int item_home_fragment_yunnan_sights_root = 2131300311;
  public static final int item_home_fragment_yunnan_sights_title = 2131300312;
  public static final int item_home_fragment_yunnan_sights_view_tv = 2131300313;

  public static final int item_home_live_img_iv = 2131300314;
  public static final int item_home_live_play_aciv = 2131300315;
  public static final int item_home_live_title_tv = 2131300316;

  public static final int item_home_recommend_aiv = 2131300317;
  public static final int item_home_search_content_icon = 2131300318;
  public static final int item_home_search_content_name = 2131300319;
  public static final int item_home_search_content_type = 2131300320;
  public static final int item_home_search_head_icon = 2131300321;
  public static final int item_home_search_head_name = 2131300322;
  public static final int item_home_search_hot_scenic_iv = 2131300323;
  public static final int item_home_search_hot_scenic_title = 2131300324;

  public static final int item_home_travel_line_tag = 2131300325;
  public static final int item_hotel_cover_iv = 2131300326;
  public static final int item_hotel_cover_iv_no_pic = 2131300327;
  public static final int item_hotel_cover_tags = 2131300328;

  public static final int item_hotel_detail_product_cover = 2131300329;
  public static final int item_hotel_detail_product_description = 2131300330;
  public static final int item_hotel_detail_product_full = 2131300331;
  public static final int item_hotel_detail_product_image_count = 2131300332;
  public static final int item_hotel_detail_product_image_count_root = 2131300333;
  public static final int item_hotel_detail_product_more = 2131300334;
  public static final int item_hotel_detail_product_more_recyclerview = 2131300335;
  public static final int item_hotel_detail_product_price = 2131300336;
  public static final int item_hotel_detail_product_smart_inside_tag = 2131300337;
  public static final int item_hotel_detail_product_smart_tag = 2131300338;
  public static final int item_hotel_detail_product_tags = 2131300339;
  public static final int item_hotel_detail_product_title = 2131300340;

  public static final int item_hotel_detail_room = 2131300341;
  public static final int item_hotel_golden_intergrity = 2131300342;
  public static final int item_hotel_hot_img = 2131300343;
  /**
   * hot_line_0 and hot_line_1 are one apart, 2131300344 and 2131300345.
   */
  public static final int item_hotel_hot_line_0 = 2131300344;
  public static final int item_hotel_hot_line_1 = 2131300345;
  public static final int item_hotel_label = 2131300346;
  public static final int item_hotel_location = 2131300347;
  public static final int item_hotel_name = 2131300348;
  public static final int item_hotel_order_day = 2131300349;
  public static final int item_hotel_order_day_cost = 2131300350;

  public static final int item_hotel_photo_iv = 2131300351;
  public static final int item_hotel_price = 2131300352;
  public static final int item_hotel_region_txt = 2131300353;
  public static final int item_hotel_search_desciption = 2131300354;
  public static final int item_hotel_search_hot_scenic_iv = 2131300355;

  public static final int item_hotel_search_hot_scenic_title = 2131300356;
  public static final int item_hotel_search_name = 2131300357;
  public static final int item_hotel_search_recommend_title = 2131300358;
  public static final int item_hotel_share = 2131300359;
  public static final int item_hotel_tag = 2131300360;
  public static final int item_image_list_aiv = 2131300361;

  public static final int item_invoice_title_divider = 2131300362;
  public static final int item_invoice_title_edit = 2131300363;
  /**
   * flag_0 and flag_1 are one apart, 2131300364 and 2131300365.
   */
  public static final int item_invoice_title_flag_0 = 2131300364;
  public static final int item_invoice_title_flag_1 = 2131300365;
  public static final int item_invoice_title_img = 2131300366;

  public static final int item_invoice_title_name = 2131300367;

  public static final int item_invoice_title_number = 2131300368;
  public static final int item_invoice_title_number_txt = 2131300369;
  public static final int item_live_complaint_img_aiv = 2131300370;

  public static final int item_live_complaint_name_tv = 2131300371;
  public static final int item_live_detail_comment_content_more_rv = 2131300372;
  public static final int item_live_detail_comment_content_txt = 2131300373;
  public static final int item_live_detail_comment_count_iv = 2131300374;
  public static final int item_live_detail_comment_count_txt = 2131300375;

  public static final int item_live_detail_comment_divider = 2131300376;
  public static final int item_live_detail_comment_foot_txt = 2131300377;
  public static final int item_live_detail_comment_good_animation = 2131300378;
  public static final int item_live_detail_comment_good_clt = 2131300379;
  public static final int item_live_detail_comment_good_count_txt = 2131300380;

  public static final int item_live_detail_comment_good_iv = 2131300381;
  public static final int item_live_detail_comment_good_rlt = 2131300382;
  public static final int item_live_detail_comment_group_llt = 2131300383;
  public static final int item_live_detail_comment_head_iv = 2131300384;
  public static final int item_live_detail_comment_person_name_txt = 2131300385;

  public static final int item_live_detail_comment_share_iv = 2131300386;
  public static final int item_live_detail_comment_time_txt = 2131300387;
  public static final int item_live_detail_comment_title_tv = 2131300388;
  public static final int item_live_detail_comment_total_count_txt = 2131300389;
  public static final int item_live_host_comment_content_txt = 2131300390;

  public static final int item_live_host_comment_head_iv = 2131300391;
  public static final int item_live_host_comment_person_name_txt = 2131300392;
  public static final int item_live_host_comment_time_txt = 2131300393;
  public static final int item_live_reply_comment_content_txt = 2131300394;
  public static final int item_live_reply_comment_divider = 2131300395;

  public static final int item_live_reply_comment_head_iv = 2131300396;
  public static final int item_live_reply_comment_person_name_txt = 2131300397;
  public static final int item_live_reply_comment_time_txt = 2131300398;
  public static final int item_live_same_city_cover_img = 2131300399;
  public static final int item_live_same_city_live_anim = 2131300400;

  public static final int item_live_same_city_look_count_txt = 2131300401;
  public static final int item_live_same_city_title_txt = 2131300402;
  /**
   * The 1 and 2 variants interleave, and each 2 is exactly one above its 1. For example
   * cover_iv1 is 2131300403 and cover_iv2 is 2131300404, and item1 is 2131300407 and item2 is
   * 2131300408. Renaming one of a pair so it sorts elsewhere separates the two values.
   */
  public static final int item_live_video_cover_iv1 = 2131300403;
  public static final int item_live_video_cover_iv2 = 2131300404;
  public static final int item_live_video_date_txt1 = 2131300405;
  public static final int item_live_video_date_txt2 = 2131300406;
  public static final int item_live_video_item1 = 2131300407;
  public static final int item_live_video_item2 = 2131300408;
  public static final int item_live_video_pv_icon1 = 2131300409;
  public static final int item_live_video_pv_icon2 = 2131300410;
  public static final int item_live_video_pv_txt1 = 2131300411;
  public static final int item_live_video_pv_txt2 = 2131300412;
  public static final int item_live_video_title_txt1 = 2131300413;
  public static final int item_live_video_title_txt2 = 2131300414;
  public static final int item_live_video_up_icon1 = 2131300415;
  public static final int item_live_video_up_icon2 = 2131300416;
  public static final int item_live_video_up_txt1 = 2131300417;
  public static final int item_live_video_up_txt2 = 2131300418;
  public static final int item_mail_address_divider = 2131300419;
  public static final int item_mail_address_edit = 2131300420;
  public static final int item_mail_address_img = 2131300421;
  public static final int item_mail_address_name_and_phone = 2131300422;

  public static final int item_mail_address_txt = 2131300423;
  public static final int item_my_complaint_arrow = 2131300424;
  public static final int item_my_complaint_object = 2131300425;
  public static final int item_my_complaint_placeholder = 2131300426;

  public static final int item_my_complaint_reason = 2131300427;
  public static final int item_my_complaint_state = 2131300428;
  public static final int item_my_complaint_time = 2131300429;
  public static final int item_nearby_scenic_cover_iv = 2131300430;

  public static final int item_nearby_scenic_cover_iv_no_pic = 2131300431;
  public static final int item_nearby_scenic_distance = 2131300432;
  public static final int item_nearby_scenic_grade = 2131300433;
  public static final int item_nearby_scenic_name = 2131300434;
  public static final int item_oil_card_list_iv_company = 2131300435;
  public static final int item_oil_card_list_iv_qrcode = 2131300436;
  public static final int item_oil_card_list_iv_used = 2131300437;

  public static final int item_oil_card_list_tv_name = 2131300438;

  public static final int item_oil_card_list_tv_order = 2131300439;
  public static final int item_oil_card_list_tv_price = 2131300440;
  public static final int item_oil_card_list_tv_time = 2131300441;
  public static final int item_oil_card_list_tv_tips = 2131300442;
  public static final int item_oil_company_divider = 2131300443;
  public static final int item_oil_company_iv = 2131300444;
  public static final int item_oil_company_iv_select = 2131300445;

  public static final int item_oil_company_root = 2131300446;
  public static final int item_oil_company_tv = 2131300447;
  public static final int item_oil_list_layout = 2131300448;

  public static final int item_oil_list_view = 2131300449;
  public static final int item_order_btns = 2131300450;
  public static final int item_order_cancel = 2131300451;

  public static final int item_order_checkout = 2131300452;
  public static final int item_order_confirm = 2131300453;
  public static final int item_order_divider = 2131300454;
  public static final int item_order_first_line = 2131300455;

  public static final int item_order_four_line = 2131300456;
  public static final int item_order_img = 2131300457;
  public static final int item_order_module = 2131300458;
  public static final int item_order_price = 2131300459;

  public static final int item_order_refund_flag = 2131300460;
  public static final int item_order_second_line = 2131300461;
  public static final int item_order_selected = 2131300462;
  public static final int item_order_selected_container = 2131300463;
  public static final int item_order_state = 2131300464;

  public static final int item_order_third_line = 2131300465;
  public static final int item_passenger_certificate_container = 2131300466;
  public static final int item_passenger_certificate_delete = 2131300467;
  public static final int item_passenger_certificate_divider = 2131300468;

  public static final int item_passenger_certificate_divider_bottom = 2131300469;
  public static final int item_passenger_certificate_name = 2131300470;
  public static final int item_passenger_certificate_number_input = 2131300471;
  public static final int item_passenger_certificate_number_title = 2131300472;
  public static final int item_passenger_certificate_title = 2131300473;
  public static final int item_passenger_delete = 2131300474;

  public static final int item_passenger_divider = 2131300475;
  public static final int item_passenger_edit = 2131300476;
  public static final int item_passenger_identity_card = 2131300477;
  public static final int item_passenger_identity_number = 2131300478;
  public static final int item_passenger_name = 2131300479;

  public static final int item_photo_select_img = 2131300480;
  public static final int item_photo_select_layout = 2131300481;
  public static final int item_photo_select_off = 2131300482;
  public static final int item_photo_select_on = 2131300483;
  public static final int item_photo_select_operating = 2131300484;

  public static final int item_pic_asiv = 2131300485;
  public static final int item_pic_async_image_view = 2131300486;
  public static final int item_pic_barrier = 2131300487;
  public static final int item_pic_cl = 2131300488;
  public static final int item_pic_container = 2131300489;

  public static final int item_pic_delete = 2131300490;
  public static final int item_pic_desc = 2131300491;
  public static final int item_pic_tag = 2131300492;
  public static final int item_recommend_live_anim = 2131300493;
  public static final int item_recommend_live_bg_aiv = 2131300494;

  public static final int item_recommend_live_cover_iv = 2131300495;
  public static final int item_recommend_live_focus_bg_asiv = 2131300496;
  public static final int item_recommend_live_focus_media_player_cv = 2131300497;
  public static final int item_recommend_live_focus_play_count_tv = 2131300498;
  public static final int item_recommend_live_focus_praise_count_tv = 2131300499;

  public static final int item_recommend_live_focus_praise_iv = 2131300500;
  public static final int item_recommend_live_focus_praise_lav = 2131300501;
  /**
   * The last value in this range is 2131300502, which makes 349 numbers in all from 2131300154.
   * Every value stays below Integer.MAX_VALUE (2147483647), so each fits an int literal without
   * a long suffix.
   */
  public static final int item_recommend_live_focus_root_llt = 2131300502;

  // View resource identifiers.
  /**
   * Every field in this class is a static final int set from a literal, which makes it a
   * compile-time constant. A class that reads one of these fields stores its own copy of the
   * number. If a value here changes, that class keeps the old number until it is rebuilt as well.
   * Being constant expressions is also what lets these fields serve as switch case labels; that
   * stops working if one loses final or gets a computed initializer. The values start here at
   * 0x7f091097 and rise by exactly one per field, in name order. The last field of this section
   * is 0x7f09120a, and 0x120a - 0x1097 = 371, so the run holds 372 fields with no gaps and no
   * repeats. All values are distinct; keep them so, because two views given the same number
   * cannot be told apart by id. If a new name is slotted into sorted order while the run stays
   * gapless, it takes the next number and every later field moves up by one. That shift is
   * exactly the kind of change that code built against the old numbers will not see.
   */
  public static final int item_recommend_live_focus_share_img = 0x7f091097;

  public static final int item_recommend_live_focus_subtitle_txt = 0x7f091098;

  public static final int item_recommend_live_focus_title_txt = 0x7f091099;

  public static final int item_recommend_live_focus_viewpager = 0x7f09109a;

  public static final int item_recommend_live_line_v = 0x7f09109b;

  public static final int item_recommend_live_module_txt = 0x7f09109c;

  public static final int item_recommend_live_play_count_tv = 0x7f09109d;

  public static final int item_recommend_live_praise_count_tv = 0x7f09109e;

  public static final int item_recommend_live_praise_iv = 0x7f09109f;

  public static final int item_recommend_live_praise_lav = 0x7f0910a0;

  public static final int item_recommend_live_root_rl = 0x7f0910a1;

  public static final int item_recommend_live_search_tv = 0x7f0910a2;

  public static final int item_recommend_live_title_txt = 0x7f0910a3;

  public static final int item_recommend_today_cover_iv = 0x7f0910a4;

  public static final int item_recommend_today_date_tv = 0x7f0910a5;

  public static final int item_recommend_today_line_v = 0x7f0910a6;

  public static final int item_recommend_today_module_txt = 0x7f0910a7;

  public static final int item_recommend_today_more_tv = 0x7f0910a8;

  public static final int item_recommend_today_play_count_tv = 0x7f0910a9;

  public static final int item_recommend_today_praise_count_tv = 0x7f0910aa;

  public static final int item_recommend_today_praise_iv = 0x7f0910ab;

  public static final int item_recommend_today_praise_lav = 0x7f0910ac;

  public static final int item_recommend_today_title_txt = 0x7f0910ad;

  public static final int item_recommend_view = 0x7f0910ae;

  public static final int item_refund_detail_tv_content = 0x7f0910af;

  public static final int item_refund_detail_tv_title = 0x7f0910b0;

  public static final int item_refund_list_apply_time_tv = 0x7f0910b1;

  public static final int item_refund_list_icon_tv = 0x7f0910b2;

  public static final int item_refund_list_name_tv = 0x7f0910b3;

  public static final int item_refund_list_passengers_tv = 0x7f0910b4;

  public static final int item_refund_list_price_tv = 0x7f0910b5;

  public static final int item_refund_list_status_tv = 0x7f0910b6;

  public static final int item_renewal_record_tv_duartion = 0x7f0910b7;

  public static final int item_renewal_record_tv_index = 0x7f0910b8;

  public static final int item_renewal_record_tv_time = 0x7f0910b9;

  public static final int item_return_goods_code_aiv = 0x7f0910ba;

  public static final int item_return_goods_code_tv = 0x7f0910bb;

  public static final int item_return_goods_progress_progress_bar_tv = 0x7f0910bc;

  public static final int item_return_goods_schedule_layout = 0x7f0910bd;

  public static final int item_return_goods_schedule_tv = 0x7f0910be;

  public static final int item_rider_line = 0x7f0910bf;

  public static final int item_rider_tv_id = 0x7f0910c0;

  public static final int item_rider_tv_name = 0x7f0910c1;

  public static final int item_rider_tv_num = 0x7f0910c2;

  /**
   * Names are matched character for character, so item_scretary_* and item_secretary_* are
   * separate ids. For example, item_scretary_his_root_rl is 0x7f0910c3 and item_secretary_his_text
   * is 0x7f0910e3, 0x20 = 32 apart. A lookup written with the other spelling gets a different
   * view, or none at all.
   */
  public static final int item_scretary_his_root_rl = 0x7f0910c3;

  public static final int item_scretary_his_text_iv = 0x7f0910c4;

  public static final int item_scretary_my_text_iv = 0x7f0910c5;

  public static final int item_secretary_all_tv = 0x7f0910c6;

  public static final int item_secretary_desc_city_one_tv_desc = 0x7f0910c7;

  public static final int item_secretary_dest_city_fbl = 0x7f0910c8;

  public static final int item_secretary_dest_city_fbl_labels = 0x7f0910c9;

  public static final int item_secretary_dest_city_iv = 0x7f0910ca;

  public static final int item_secretary_dest_city_one_fbl = 0x7f0910cb;

  public static final int item_secretary_dest_city_one_fbl_labels = 0x7f0910cc;

  public static final int item_secretary_dest_city_one_iv = 0x7f0910cd;

  public static final int item_secretary_dest_city_one_tv_title = 0x7f0910ce;

  public static final int item_secretary_dest_city_tv_desc = 0x7f0910cf;

  public static final int item_secretary_dest_city_tv_labels = 0x7f0910d0;

  public static final int item_secretary_dest_city_tv_title = 0x7f0910d1;

  public static final int item_secretary_dest_scenic_iv = 0x7f0910d2;

  public static final int item_secretary_dest_scenic_tv_desc = 0x7f0910d3;

  public static final int item_secretary_dest_scenic_tv_title = 0x7f0910d4;

  public static final int item_secretary_entry_card_desc = 0x7f0910d5;

  public static final int item_secretary_entry_card_fbl = 0x7f0910d6;

  public static final int item_secretary_entry_card_iv = 0x7f0910d7;

  public static final int item_secretary_entry_card_title = 0x7f0910d8;

  public static final int item_secretary_food_iv = 0x7f0910d9;

  /**
   * A name with _one_ is its own id, not an alias of the plain name. Here item_secretary_food_iv
   * is 0x7f0910d9 and this field is 0x7f0910da. The same holds for every plain and _one_ pair in
   * the secretary group.
   */
  public static final int item_secretary_food_one_iv = 0x7f0910da;

  public static final int item_secretary_food_one_tv_cx_score = 0x7f0910db;

  public static final int item_secretary_food_one_tv_price = 0x7f0910dc;

  public static final int item_secretary_food_one_tv_price_tips = 0x7f0910dd;

  public static final int item_secretary_food_one_tv_title = 0x7f0910de;

  public static final int item_secretary_food_tv_cx_score = 0x7f0910df;

  public static final int item_secretary_food_tv_price = 0x7f0910e0;

  public static final int item_secretary_food_tv_price_tips = 0x7f0910e1;

  public static final int item_secretary_food_tv_title = 0x7f0910e2;

  public static final int item_secretary_his_text = 0x7f0910e3;

  public static final int item_secretary_his_text_space = 0x7f0910e4;

  public static final int item_secretary_hotel_fbl = 0x7f0910e5;

  public static final int item_secretary_hotel_iv = 0x7f0910e6;

  public static final int item_secretary_hotel_ll = 0x7f0910e7;

  public static final int item_secretary_hotel_one_fbl = 0x7f0910e8;

  public static final int item_secretary_hotel_one_iv = 0x7f0910e9;

  public static final int item_secretary_hotel_one_tv_address = 0x7f0910ea;

  public static final int item_secretary_hotel_one_tv_buy = 0x7f0910eb;

  public static final int item_secretary_hotel_one_tv_cx_score = 0x7f0910ec;

  public static final int item_secretary_hotel_one_tv_label = 0x7f0910ed;

  public static final int item_secretary_hotel_one_tv_price = 0x7f0910ee;

  public static final int item_secretary_hotel_one_tv_title = 0x7f0910ef;

  public static final int item_secretary_hotel_one_view_divide = 0x7f0910f0;

  public static final int item_secretary_hotel_tv_address = 0x7f0910f1;

  public static final int item_secretary_hotel_tv_cx_score = 0x7f0910f2;

  public static final int item_secretary_hotel_tv_label = 0x7f0910f3;

  public static final int item_secretary_hotel_tv_price = 0x7f0910f4;

  public static final int item_secretary_hotel_tv_title = 0x7f0910f5;

  public static final int item_secretary_hotel_vw_divide = 0x7f0910f6;

  public static final int item_secretary_im_time = 0x7f0910f7;

  public static final int item_secretary_list = 0x7f0910f8;

  public static final int item_secretary_live_iv = 0x7f0910f9;

  public static final int item_secretary_live_tv_desc = 0x7f0910fa;

  public static final int item_secretary_live_tv_title = 0x7f0910fb;

  public static final int item_secretary_live_tv_view_num = 0x7f0910fc;

  public static final int item_secretary_menpiao_fbl = 0x7f0910fd;

  public static final int item_secretary_menpiao_fbl_label = 0x7f0910fe;

  public static final int item_secretary_menpiao_iv = 0x7f0910ff;

  /**
   * The run stays contiguous across the hex carry: 0x7f0910ff above is followed by 0x7f091100
   * here. A value that seems to jump in the last two digits is still exactly one step on.
   */
  public static final int item_secretary_menpiao_one_fbl = 0x7f091100;

  public static final int item_secretary_menpiao_one_fbl_label = 0x7f091101;

  public static final int item_secretary_menpiao_one_iv = 0x7f091102;

  public static final int item_secretary_menpiao_one_tv_buy = 0x7f091103;

  public static final int item_secretary_menpiao_one_tv_desc = 0x7f091104;

  public static final int item_secretary_menpiao_one_tv_price = 0x7f091105;

  public static final int item_secretary_menpiao_one_tv_title = 0x7f091106;

  public static final int item_secretary_menpiao_one_tv_warn = 0x7f091107;

  public static final int item_secretary_menpiao_one_tv_warn_fill = 0x7f091108;

  public static final int item_secretary_menpiao_tv_desc = 0x7f091109;

  public static final int item_secretary_menpiao_tv_price = 0x7f09110a;

  public static final int item_secretary_menpiao_tv_title = 0x7f09110b;

  public static final int item_secretary_my_text = 0x7f09110c;

  public static final int item_secretary_my_text_no_icon = 0x7f09110d;

  public static final int item_secretary_plane_ticket_iv = 0x7f09110e;

  public static final int item_secretary_plane_ticket_iv_arrow = 0x7f09110f;

  public static final int item_secretary_plane_ticket_tv_date = 0x7f091110;

  public static final int item_secretary_plane_ticket_tv_end_address = 0x7f091111;

  public static final int item_secretary_plane_ticket_tv_end_time = 0x7f091112;

  public static final int item_secretary_plane_ticket_tv_next_day = 0x7f091113;

  public static final int item_secretary_plane_ticket_tv_plane = 0x7f091114;

  public static final int item_secretary_plane_ticket_tv_price = 0x7f091115;

  public static final int item_secretary_plane_ticket_tv_price_tips = 0x7f091116;

  public static final int item_secretary_plane_ticket_tv_start_address = 0x7f091117;

  public static final int item_secretary_plane_ticket_tv_start_time = 0x7f091118;

  public static final int item_secretary_rv = 0x7f091119;

  public static final int item_secretary_scenic_aiv = 0x7f09111a;

  public static final int item_secretary_scenic_desc = 0x7f09111b;

  public static final int item_secretary_scenic_name = 0x7f09111c;

  public static final int item_secretary_scenic_tips_one_fbl = 0x7f09111d;

  public static final int item_secretary_scenic_tips_one_iv = 0x7f09111e;

  public static final int item_secretary_scenic_tips_one_tv_desc = 0x7f09111f;

  public static final int item_secretary_scenic_tips_one_tv_title = 0x7f091120;

  public static final int item_secretary_sub_list_item = 0x7f091121;

  public static final int item_secretary_sub_list_item_aiv = 0x7f091122;

  public static final int item_secretary_sub_list_item_arrow = 0x7f091123;

  public static final int item_secretary_sub_list_item_desc = 0x7f091124;

  public static final int item_secretary_sub_list_item_name = 0x7f091125;

  public static final int item_secretary_sub_list_weather_iv = 0x7f091126;

  public static final int item_secretary_sub_list_weather_tv_date = 0x7f091127;

  public static final int item_secretary_sub_list_weather_tv_max_temp = 0x7f091128;

  public static final int item_secretary_sub_list_weather_tv_min_temp = 0x7f091129;

  public static final int item_secretary_text_link = 0x7f09112a;

  public static final int item_secretary_toilet_fbl = 0x7f09112b;

  public static final int item_secretary_toilet_iv = 0x7f09112c;

  public static final int item_secretary_toilet_one_fbl = 0x7f09112d;

  public static final int item_secretary_toilet_one_iv = 0x7f09112e;

  public static final int item_secretary_toilet_one_ll = 0x7f09112f;

  public static final int item_secretary_toilet_one_tv_distance = 0x7f091130;

  public static final int item_secretary_toilet_one_tv_female_status = 0x7f091131;

  public static final int item_secretary_toilet_one_tv_male_status = 0x7f091132;

  public static final int item_secretary_toilet_one_tv_title = 0x7f091133;

  public static final int item_secretary_toilet_tv_title = 0x7f091134;

  public static final int item_secretary_topic_content_tv = 0x7f091135;

  public static final int item_secretary_travel_line_iv = 0x7f091136;

  public static final int item_secretary_travel_line_one_iv = 0x7f091137;

  public static final int item_secretary_travel_line_one_tv_buy = 0x7f091138;

  public static final int item_secretary_travel_line_one_tv_fun = 0x7f091139;

  public static final int item_secretary_travel_line_one_tv_price = 0x7f09113a;

  public static final int item_secretary_travel_line_one_tv_title = 0x7f09113b;

  public static final int item_secretary_travel_line_tv_cx_score = 0x7f09113c;

  public static final int item_secretary_travel_line_tv_price = 0x7f09113d;

  public static final int item_secretary_travel_line_tv_price_tips = 0x7f09113e;

  public static final int item_secretary_travel_line_tv_title = 0x7f09113f;

  public static final int item_secretary_tv_label = 0x7f091140;

  public static final int item_secretary_weather_iv = 0x7f091141;

  public static final int item_secretary_weather_iv_weather = 0x7f091142;

  public static final int item_secretary_weather_ll = 0x7f091143;

  public static final int item_secretary_weather_one_iv = 0x7f091144;

  public static final int item_secretary_weather_one_iv_weather = 0x7f091145;

  public static final int item_secretary_weather_one_ll = 0x7f091146;

  public static final int item_secretary_weather_one_tv_humidity = 0x7f091147;

  public static final int item_secretary_weather_one_tv_quality = 0x7f091148;

  public static final int item_secretary_weather_one_tv_temperature = 0x7f091149;

  public static final int item_secretary_weather_one_tv_temperature_desc = 0x7f09114a;

  public static final int item_secretary_weather_one_tv_title = 0x7f09114b;

  public static final int item_secretary_weather_rv = 0x7f09114c;

  public static final int item_secretary_weather_tv_humidity = 0x7f09114d;

  public static final int item_secretary_weather_tv_quality = 0x7f09114e;

  public static final int item_secretary_weather_tv_temperature = 0x7f09114f;

  public static final int item_secretary_weather_tv_temperature_desc = 0x7f091150;

  public static final int item_secretary_weather_tv_title = 0x7f091151;

  public static final int item_select_air_passenger_edit_aciv = 0x7f091152;

  public static final int item_select_air_passenger_identity = 0x7f091153;

  public static final int item_select_air_passenger_img = 0x7f091154;

  public static final int item_select_air_passenger_name = 0x7f091155;

  public static final int item_select_air_passenger_root_ll = 0x7f091156;

  public static final int item_select_air_passenger_warning_tv = 0x7f091157;

  public static final int item_select_passenger_container = 0x7f091158;

  public static final int item_select_passenger_edit = 0x7f091159;

  public static final int item_select_passenger_identity = 0x7f09115a;

  public static final int item_select_passenger_img = 0x7f09115b;

  public static final int item_select_passenger_name = 0x7f09115c;

  public static final int item_slow_live_anim = 0x7f09115d;

  public static final int item_slow_live_cover_iv = 0x7f09115e;

  public static final int item_slow_live_praise_iv = 0x7f09115f;

  public static final int item_slow_live_praise_lav = 0x7f091160;

  public static final int item_slow_live_praise_tv = 0x7f091161;

  public static final int item_slow_live_root_ll = 0x7f091162;

  public static final int item_slow_live_scan_count_txt = 0x7f091163;

  public static final int item_slow_live_title_tv = 0x7f091164;

  /**
   * item_slow_live_title_tv (0x7f091164) and this field (0x7f091165) differ only in their suffix
   * and are adjacent numbers. Swapping one for the other still compiles, but it resolves to a
   * different view.
   */
  public static final int item_slow_live_title_txt = 0x7f091165;

  public static final int item_small_video_cover = 0x7f091166;

  public static final int item_small_video_cover_img = 0x7f091167;

  public static final int item_small_video_item_cl = 0x7f091168;

  public static final int item_small_video_live_anim = 0x7f091169;

  public static final int item_small_video_look_count_txt = 0x7f09116a;

  public static final int item_small_video_tag_txt = 0x7f09116b;

  public static final int item_small_video_title_txt = 0x7f09116c;

  public static final int item_special_month_home_bg_img = 0x7f09116d;

  public static final int item_special_month_home_content_tv = 0x7f09116e;

  public static final int item_special_month_home_indicator_anim = 0x7f09116f;

  public static final int item_special_month_home_month_content_space = 0x7f091170;

  public static final int item_special_month_home_month_title_tv = 0x7f091171;

  public static final int item_special_month_home_month_tv = 0x7f091172;

  public static final int item_special_month_home_root = 0x7f091173;

  public static final int item_special_month_home_tag_recycler = 0x7f091174;

  public static final int item_theme_live_broadcast_time_iv = 0x7f091175;

  public static final int item_theme_live_broadcast_time_txt = 0x7f091176;

  public static final int item_theme_live_cover_iv = 0x7f091177;

  public static final int item_theme_live_scan_count_iv = 0x7f091178;

  public static final int item_theme_live_scan_count_txt = 0x7f091179;

  public static final int item_theme_live_share_iv = 0x7f09117a;

  public static final int item_theme_live_tag_txt = 0x7f09117b;

  public static final int item_theme_live_title_tv = 0x7f09117c;

  /**
   * item_theme_live_title_tv (0x7f09117c) and this field (0x7f09117d) are separate ids one apart.
   * As with the slow_live pair, the _tv and _txt suffixes are not interchangeable.
   */
  public static final int item_theme_live_title_txt = 0x7f09117d;

  public static final int item_touch_helper_previous_elevation = 0x7f09117e;

  public static final int item_traffic_home_car_divde = 0x7f09117f;

  public static final int item_traffic_home_car_iv = 0x7f091180;

  public static final int item_traffic_home_car_tv_by_send = 0x7f091181;

  public static final int item_traffic_home_car_tv_by_shop = 0x7f091182;

  public static final int item_traffic_home_car_tv_content = 0x7f091183;

  public static final int item_traffic_home_car_tv_name = 0x7f091184;

  public static final int item_traffic_home_car_tv_pric_unit_tips = 0x7f091185;

  public static final int item_traffic_home_car_tv_price = 0x7f091186;

  public static final int item_traffic_home_car_tv_price_tips = 0x7f091187;

  public static final int item_traffic_left = 0x7f091188;

  public static final int item_traffic_right = 0x7f091189;

  public static final int item_travel_line_custom_plan_list_cancle = 0x7f09118a;

  public static final int item_travel_line_custom_plan_list_first_line = 0x7f09118b;

  public static final int item_travel_line_custom_plan_list_img = 0x7f09118c;

  public static final int item_travel_line_custom_plan_list_price = 0x7f09118d;

  public static final int item_travel_line_custom_plan_list_second_line = 0x7f09118e;

  public static final int item_travel_line_custom_plan_list_state = 0x7f09118f;

  public static final int item_travel_line_custom_plan_list_third_line = 0x7f091190;

  public static final int item_travel_search_hot_city_iv = 0x7f091191;

  public static final int item_travel_search_hot_city_title = 0x7f091192;

  public static final int item_trip_air_arrive_airport = 0x7f091193;

  public static final int item_trip_air_arrive_city = 0x7f091194;

  public static final int item_trip_air_arrive_time = 0x7f091195;

  public static final int item_trip_air_arrive_time_container = 0x7f091196;

  public static final int item_trip_air_date = 0x7f091197;

  public static final int item_trip_air_flag = 0x7f091198;

  public static final int item_trip_air_img = 0x7f091199;

  public static final int item_trip_air_name = 0x7f09119a;

  public static final int item_trip_air_over_arrive_airport = 0x7f09119b;

  public static final int item_trip_air_over_arrive_city = 0x7f09119c;

  public static final int item_trip_air_over_arrive_time = 0x7f09119d;

  public static final int item_trip_air_over_arrive_time_container = 0x7f09119e;

  public static final int item_trip_air_over_date = 0x7f09119f;

  public static final int item_trip_air_over_flag = 0x7f0911a0;

  public static final int item_trip_air_over_name = 0x7f0911a1;

  public static final int item_trip_air_over_other_title = 0x7f0911a2;

  public static final int item_trip_air_over_start_airport = 0x7f0911a3;

  public static final int item_trip_air_over_start_city = 0x7f0911a4;

  public static final int item_trip_air_over_start_time = 0x7f0911a5;

  public static final int item_trip_air_start_airport = 0x7f0911a6;

  public static final int item_trip_air_start_city = 0x7f0911a7;

  public static final int item_trip_air_start_time = 0x7f0911a8;

  public static final int item_trip_air_start_time_container = 0x7f0911a9;

  public static final int item_trip_carrental_address = 0x7f0911aa;

  public static final int item_trip_carrental_address_info = 0x7f0911ab;

  public static final int item_trip_carrental_date = 0x7f0911ac;

  public static final int item_trip_carrental_name = 0x7f0911ad;

  public static final int item_trip_carrental_time = 0x7f0911ae;

  public static final int item_trip_carrental_time_info = 0x7f0911af;

  public static final int item_trip_divider = 0x7f0911b0;

  public static final int item_trip_empty_live_img = 0x7f0911b1;

  public static final int item_trip_empty_live_people = 0x7f0911b2;

  public static final int item_trip_empty_live_title = 0x7f0911b3;

  public static final int item_trip_hotel_check_in_date = 0x7f0911b4;

  public static final int item_trip_hotel_check_in_week_and_time = 0x7f0911b5;

  public static final int item_trip_hotel_check_out_date = 0x7f0911b6;

  public static final int item_trip_hotel_check_out_week_and_time = 0x7f0911b7;

  public static final int item_trip_hotel_city_and_period = 0x7f0911b8;

  public static final int item_trip_hotel_date = 0x7f0911b9;

  public static final int item_trip_hotel_divider = 0x7f0911ba;

  public static final int item_trip_hotel_end = 0x7f0911bb;

  public static final int item_trip_hotel_name = 0x7f0911bc;

  public static final int item_trip_hotel_over_check_in_date = 0x7f0911bd;

  public static final int item_trip_hotel_over_check_in_week_and_time = 0x7f0911be;

  public static final int item_trip_hotel_over_check_out_date = 0x7f0911bf;

  public static final int item_trip_hotel_over_check_out_week_and_time = 0x7f0911c0;

  public static final int item_trip_hotel_over_city_and_period = 0x7f0911c1;

  public static final int item_trip_hotel_over_date = 0x7f0911c2;

  public static final int item_trip_hotel_over_name = 0x7f0911c3;

  public static final int item_trip_hotel_over_other_title = 0x7f0911c4;

  public static final int item_trip_hotel_over_txt = 0x7f0911c5;

  public static final int item_trip_line = 0x7f0911c6;

  public static final int item_trip_record_date = 0x7f0911c7;

  public static final int item_trip_record_evaluation = 0x7f0911c8;

  public static final int item_trip_record_info = 0x7f0911c9;

  public static final int item_trip_record_name = 0x7f0911ca;

  public static final int item_trip_record_num = 0x7f0911cb;

  public static final int item_trip_record_num_info = 0x7f0911cc;

  public static final int item_trip_record_time = 0x7f0911cd;

  public static final int item_trip_record_time_info = 0x7f0911ce;

  public static final int item_trip_scenic_spot_address = 0x7f0911cf;

  public static final int item_trip_scenic_spot_address_info = 0x7f0911d0;

  public static final int item_trip_scenic_spot_date = 0x7f0911d1;

  public static final int item_trip_scenic_spot_name = 0x7f0911d2;

  public static final int item_trip_scenic_spot_over_address = 0x7f0911d3;

  public static final int item_trip_scenic_spot_over_address_info = 0x7f0911d4;

  public static final int item_trip_scenic_spot_over_date = 0x7f0911d5;

  public static final int item_trip_scenic_spot_over_name = 0x7f0911d6;

  public static final int item_trip_scenic_spot_over_other_title = 0x7f0911d7;

  public static final int item_trip_scenic_spot_over_time = 0x7f0911d8;

  public static final int item_trip_scenic_spot_over_time_info = 0x7f0911d9;

  public static final int item_trip_scenic_spot_time = 0x7f0911da;

  public static final int item_trip_scenic_spot_time_info = 0x7f0911db;

  public static final int item_tv_date = 0x7f0911dc;

  public static final int item_tv_date_hour = 0x7f0911dd;

  public static final int item_tv_price = 0x7f0911de;

  public static final int item_video_and_picture_cover_img = 0x7f0911df;

  public static final int item_video_and_picture_cover_label = 0x7f0911e0;

  public static final int item_video_and_picture_rlt = 0x7f0911e1;

  public static final int item_voice_adapter_aiv = 0x7f0911e2;

  public static final int item_voice_adapter_img_rv = 0x7f0911e3;

  public static final int item_voice_img_iv = 0x7f0911e4;

  public static final int item_voice_message_aiv_icon = 0x7f0911e5;

  public static final int item_voice_message_lav = 0x7f0911e6;

  public static final int item_voice_message_name = 0x7f0911e7;

  public static final int item_voice_message_renew = 0x7f0911e8;

  public static final int iv = 0x7f0911e9;

  /**
   * From here on, names are camelCase, and the run still follows plain character order. A name
   * sorts after any shorter name it starts with, which is why this field follows the field above.
   * Uppercase letters sort before lowercase ones, so a new camelCase name belongs by that rule and
   * not by a case-insensitive order.
   */
  public static final int ivAd = 0x7f0911ea;

  public static final int ivAnnouncer = 0x7f0911eb;

  public static final int ivAnnouncerTag = 0x7f0911ec;

  public static final int ivArrow = 0x7f0911ed;

  public static final int ivAvatar = 0x7f0911ee;

  public static final int ivBack = 0x7f0911ef;

  public static final int ivBanner = 0x7f0911f0;

  public static final int ivBg = 0x7f0911f1;

  public static final int ivButton = 0x7f0911f2;

  public static final int ivCard = 0x7f0911f3;

  public static final int ivClose = 0x7f0911f4;

  public static final int ivCloseAudio = 0x7f0911f5;

  public static final int ivCloseDetail = 0x7f0911f6;

  public static final int ivCompleteDefaultImage = 0x7f0911f7;

  public static final int ivComplex = 0x7f0911f8;

  public static final int ivContentBottom = 0x7f0911f9;

  public static final int ivContentCenter = 0x7f0911fa;

  public static final int ivContentTop = 0x7f0911fb;

  /**
   * ivCover, ivCoverCenter, ivCoverLeft and ivCoverRight are four distinct ids, 0x7f0911fc to
   * 0x7f0911ff in a row. A shared prefix does not make one of them a parent or group of the
   * others.
   */
  public static final int ivCover = 0x7f0911fc;

  public static final int ivCoverCenter = 0x7f0911fd;

  public static final int ivCoverLeft = 0x7f0911fe;

  public static final int ivCoverRight = 0x7f0911ff;

  public static final int ivCustomDestinationArrow = 0x7f091200;

  public static final int ivDate = 0x7f091201;

  public static final int ivFilter = 0x7f091202;

  public static final int ivFloatTipsStar = 0x7f091203;

  public static final int ivFloatTipsStarTwo = 0x7f091204;

  public static final int ivFloating = 0x7f091205;

  public static final int ivHead = 0x7f091206;

  public static final int ivHot = 0x7f091207;

  public static final int ivIcon = 0x7f091208;

  public static final int ivLike = 0x7f091209;

  public static final int ivLiveHotHeader = 0x7f09120a;

  /**
   * View resource ids.
   */
  /**
   * Every value given here is a compile-time constant, so classes compiled against it hold a
   * copy of the literal. Changing a number here affects a caller only after that caller is
   * recompiled.
   */
  public static final int ivLongDot = 2131300875;
  /**
   * Assigned ids go up by one per declaration, in declaration order, and none repeats. For
   * example, ivNext is 2131300876 and ivPause, two declarations later, is 2131300878. A
   * hand-edited value can therefore collide with a neighbour's id.
   */
  public static final int ivNext = 2131300876;
  public static final int ivOperatorDanmu = 2131300877;
  public static final int ivPause = 2131300878;
  public static final int ivPlay = 2131300879;
  public static final int ivPlayState = 2131300880;
  public static final int ivPlayerTag = 2131300881;
  public static final int ivPrevious = 2131300882;
  public static final int ivRankBackground = 2131300883;
  public static final int ivReplay = 2131300884;
  public static final int ivScan = 2131300885;
  public static final int ivSearch = 2131300886;
  public static final int ivServiceTip = 2131300887;
  public static final int ivShare = 2131300888;
  public static final int ivSpecialBg = 2131300889;
  public static final int ivSpecialHead = 2131300890;
  public static final int ivStartLocation = 2131300891;
  public static final int ivStartLocationDot = 2131300892;
  public static final int ivSystemDanmu = 2131300893;
  public static final int ivTakePhoto = 2131300894;
  public static final int ivTitleCover = 2131300895;
  public static final int ivToLiveShadow = 2131300896;
  public static final int ivToTop = 2131300897;
  /**
   * Names sort in ASCII order, where uppercase letters come before '_'. That is why every
   * camelCase iv name ends here, ahead of the iv_ names. A new name placed out of this order
   * breaks the one-step rise between neighbouring ids.
   */
  public static final int ivVideo = 2131300898;
  public static final int ivYun = 2131300899;
  /**
   * Numbering carries straight across the change from camelCase to underscored names. ivVideo is
   * 2131300898, two declarations above, and this line is 2131300900.
   */
  public static final int iv_activity_find_wc_detail_info_first_devider_1 = 2131300900;
  public static final int iv_activity_find_wc_detail_info_first_humidity = 2131300901;
  public static final int iv_activity_find_wc_detail_info_first_nh = 2131300902;
  public static final int iv_activity_find_wc_detail_info_first_temperature = 2131300903;
  public static final int iv_activity_find_wc_detail_info_second_devider_1 = 2131300904;
  public static final int iv_activity_find_wc_detail_info_second_humidity = 2131300905;
  public static final int iv_activity_find_wc_detail_info_second_nh = 2131300906;
  public static final int iv_activity_find_wc_detail_info_second_temperature = 2131300907;
  public static final int iv_activity_guide_cast_detail_bottom = 2131300908;
  public static final int iv_activity_guide_cast_detail_bottom_special_icon = 2131300909;
  public static final int iv_activity_guide_cast_detail_top_icon = 2131300910;
  public static final int iv_activity_guide_cast_detail_top_icon_border = 2131300911;
  public static final int iv_activity_guide_cast_detail_top_item_highlights_button_audition = 2131300912;
  public static final int iv_activity_guide_cast_detail_top_item_highlights_button_audition_time = 2131300913;
  public static final int iv_activity_guide_cast_detail_top_item_highlights_button_play = 2131300914;
  public static final int iv_activity_guide_cast_detail_top_item_highlights_location = 2131300915;
  public static final int iv_activity_guide_search_history_clear = 2131300916;
  public static final int iv_activity_permission_desc_location = 2131300917;
  public static final int iv_activity_permission_desc_phone = 2131300918;
  public static final int iv_activity_scene_recommend_item = 2131300919;
  public static final int iv_activity_secretary_audio_switch = 2131300920;
  public static final int iv_activity_secretary_service_tel = 2131300921;
  public static final int iv_ad_pic = 2131300922;
  public static final int iv_all_comment_imag_rv = 2131300923;
  public static final int iv_all_comment_item_author = 2131300924;
  public static final int iv_all_comment_item_avator = 2131300925;
  public static final int iv_all_comment_item_content = 2131300926;
  public static final int iv_all_comment_item_iv_like = 2131300927;
  public static final int iv_all_comment_item_like = 2131300928;
  /**
   * A name that is a prefix of another sorts first, so ..._like comes before ..._like_count.
   * Moving either one would break the one-step rise between neighbours.
   */
  public static final int iv_all_comment_item_like_count = 2131300929;
  public static final int iv_all_comment_item_reply = 2131300930;
  public static final int iv_all_comment_item_time = 2131300931;
  public static final int iv_arrow_contract = 2131300932;
  public static final int iv_avatar = 2131300933;
  public static final int iv_base_big_pic = 2131300934;
  public static final int iv_base_small_card_avator = 2131300935;
  public static final int iv_base_small_card_live_ic = 2131300936;
  public static final int iv_base_small_card_pic = 2131300937;
  public static final int iv_base_small_card_space = 2131300938;
  public static final int iv_base_small_card_video_bg = 2131300939;
  public static final int iv_base_small_card_video_ic = 2131300940;
  public static final int iv_basic_support_hint = 2131300941;
  public static final int iv_basic_support_services_desc = 2131300942;
  public static final int iv_bg = 2131300943;
  public static final int iv_bill_tips = 2131300944;
  public static final int iv_btn_back = 2131300945;
  public static final int iv_bus_tips = 2131300946;
  public static final int iv_car_chartered_order_create_price_detail = 2131300947;
  public static final int iv_car_empty = 2131300948;
  public static final int iv_carrental_service_list_close = 2131300949;
  public static final int iv_check = 2131300950;
  public static final int iv_clear = 2131300951;
  public static final int iv_close = 2131300952;
  public static final int iv_comment_image = 2131300953;
  public static final int iv_contact_company = 2131300954;
  public static final int iv_contract_icon_hint = 2131300955;
  public static final int iv_cover = 2131300956;
  public static final int iv_department_item_divider = 2131300957;
  public static final int iv_dest_detail_near_by_cover = 2131300958;
  public static final int iv_dest_detail_near_by_title = 2131300959;
  public static final int iv_dest_detail_near_by_visite = 2131300960;
  public static final int iv_dest_detail_weather_bg = 2131300961;
  public static final int iv_dest_detail_weather_today = 2131300962;
  public static final int iv_dest_nearby_pic = 2131300963;
  public static final int iv_dest_recomend_big_pic_pic = 2131300964;
  public static final int iv_dest_recomend_city_story_pic = 2131300965;
  public static final int iv_dest_recomend_small_pic_pic = 2131300966;
  public static final int iv_dest_secnic_spot_videolive_control = 2131300967;
  public static final int iv_dest_secnic_spot_videolive_pic = 2131300968;
  public static final int iv_dest_secnic_spot_videolive_slogn = 2131300969;
  public static final int iv_dest_secnic_spot_videolive_visite = 2131300970;
  public static final int iv_dest_secnic_subject_pic = 2131300971;
  public static final int iv_dest_tablayout_overlay = 2131300972;
  public static final int iv_divider_1 = 2131300973;
  public static final int iv_drivers_selecte = 2131300974;
  public static final int iv_end = 2131300975;
  public static final int iv_end_time = 2131300976;
  public static final int iv_end_time_hit = 2131300977;
  public static final int iv_fragment_travel_day_calendar_header_bg = 2131300978;
  public static final int iv_fragment_travel_day_calendar_header_shadow = 2131300979;
  public static final int iv_fragment_travel_month_calendar_header_bg = 2131300980;
  public static final int iv_fragment_travel_month_calendar_header_shadow = 2131300981;
  public static final int iv_guide_avator = 2131300982;
  public static final int iv_guides_hint = 2131300983;
  public static final int iv_hots_hint = 2131300984;
  public static final int iv_icon = 2131300985;
  public static final int iv_image1 = 2131300986;
  public static final int iv_info_idnumber_identify_status = 2131300987;
  public static final int iv_info_name_identify_status = 2131300988;
  public static final int iv_item_carrental_service_lsit_dialog = 2131300989;
  public static final int iv_item_collection_live = 2131300990;
  public static final int iv_item_collection_tickets = 2131300991;
  public static final int iv_item_collection_travel_line = 2131300992;
  public static final int iv_item_collection_type3 = 2131300993;
  public static final int iv_item_collection_type3_credit = 2131300994;
  public static final int iv_item_collection_type4 = 2131300995;
  public static final int iv_item_collection_type4_pv = 2131300996;
  public static final int iv_item_collection_type4_user_icon = 2131300997;
  public static final int iv_item_travel_day_calander_activity_card = 2131300998;
  public static final int iv_item_travel_month_calander_normal_next = 2131300999;
  public static final int iv_item_travel_month_calander_rank_card = 2131301000;
  public static final int iv_item_travel_month_calander_rank_credit_1 = 2131301001;
  public static final int iv_item_travel_month_calander_rank_credit_2 = 2131301002;
  public static final int iv_item_travel_month_calendar_must_to_go_card_3_1 = 2131301003;
  public static final int iv_item_travel_month_calendar_must_to_go_card_3_2 = 2131301004;
  public static final int iv_item_travel_month_calendar_must_to_go_card_3_3 = 2131301005;
  public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_1 = 2131301006;
  public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_2 = 2131301007;
  public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_3 = 2131301008;
  public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_4 = 2131301009;
  public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_5 = 2131301010;
  public static final int iv_item_travel_month_calendar_normal = 2131301011;
  public static final int iv_layout_travel_month_calendar_tab = 2131301012;
  public static final int iv_like = 2131301013;
  public static final int iv_live_recom_feed_cover = 2131301014;
  public static final int iv_live_recom_feed_name = 2131301015;
  public static final int iv_live_recom_hot_cover = 2131301016;
  public static final int iv_live_recom_hot_name = 2131301017;
  public static final int iv_live_recom_hot_rank = 2131301018;
  public static final int iv_live_recom_replay_cover = 2131301019;
  public static final int iv_live_recom_replay_name = 2131301020;
  public static final int iv_live_senic_city_cover = 2131301021;
  public static final int iv_live_senic_city_name = 2131301022;
  public static final int iv_map_guide_icon_placeholder = 2131301023;
  public static final int iv_media_player_temperature = 2131301024;
  public static final int iv_meida_player_watermark = 2131301025;
  public static final int iv_memory_cover_icon = 2131301026;
  public static final int iv_memory_desc = 2131301027;
  public static final int iv_memory_user_name = 2131301028;
  public static final int iv_more = 2131301029;
  public static final int iv_navi = 2131301030;
  public static final int iv_near_live_cover = 2131301031;
  public static final int iv_near_live_dis = 2131301032;
  public static final int iv_near_live_name = 2131301033;
  public static final int iv_new = 2131301034;
  public static final int iv_order_bill_detail = 2131301035;
  public static final int iv_photo_as_number_tip = 2131301036;
  public static final int iv_photo_as_portrait_tip = 2131301037;
  /**
   * By the same prefix rule, iv_photo_example_1_txt sits between _1 and _2 and takes the next
   * id, 2131301039. That puts _2 at 2131301040.
   */
  public static final int iv_photo_example_1 = 2131301038;
  public static final int iv_photo_example_1_txt = 2131301039;
  public static final int iv_photo_example_2 = 2131301040;
  public static final int iv_photo_example_3 = 2131301041;
  public static final int iv_photo_example_4 = 2131301042;
  public static final int iv_pic = 2131301043;
  public static final int iv_place_image_1 = 2131301044;
  public static final int iv_place_image_2 = 2131301045;
  public static final int iv_prcess_result_tips = 2131301046;
  public static final int iv_process_detail_hint = 2131301047;
  public static final int iv_renewal_arrow = 2131301048;
  public static final int iv_scenic_detail_comment_imag_rv = 2131301049;
  public static final int iv_scenic_detail_comment_item_author = 2131301050;
  public static final int iv_scenic_detail_comment_item_avator = 2131301051;
  public static final int iv_scenic_detail_comment_item_content = 2131301052;
  public static final int iv_scenic_detail_comment_item_like = 2131301053;
  public static final int iv_scenic_detail_comment_item_like_count = 2131301054;
  public static final int iv_scenic_detail_comment_item_rating = 2131301055;
  public static final int iv_scenic_detail_comment_item_rating_hint = 2131301056;
  public static final int iv_scenic_detail_comment_item_reply_count = 2131301057;
  public static final int iv_scenic_detail_comment_item_time = 2131301058;
  public static final int iv_scenic_live_comment_user = 2131301059;
  public static final int iv_scenic_live_like = 2131301060;
  public static final int iv_scenic_live_like_hint = 2131301061;
  public static final int iv_scenic_live_line_cover = 2131301062;
  public static final int iv_scenic_live_loation = 2131301063;
  public static final int iv_scenic_live_more = 2131301064;
  public static final int iv_scenic_live_play_item_cover = 2131301065;
  public static final int iv_scenic_live_shop_close = 2131301066;
  public static final int iv_scenic_live_ticket_cover = 2131301067;
  public static final int iv_scenic_live_weather_after_tomorrow = 2131301068;
  public static final int iv_scenic_live_weather_today = 2131301069;
  public static final int iv_scenic_live_weather_tomorrow = 2131301070;
  public static final int iv_scenic_spot_image_pic = 2131301071;
  public static final int iv_secnic_detail_city_img = 2131301072;
  public static final int iv_secnic_live_buy_cover = 2131301073;
  public static final int iv_self_service_divider_2 = 2131301074;
  public static final int iv_self_service_divider_3 = 2131301075;
  public static final int iv_self_service_divider_4 = 2131301076;
  public static final int iv_self_service_find_car_left = 2131301077;
  public static final int iv_self_service_find_car_right = 2131301078;
  public static final int iv_share_hint = 2131301079;
  public static final int iv_site_adress_hint = 2131301080;
  public static final int iv_site_business_hours = 2131301081;
  public static final int iv_site_business_hours_hint = 2131301082;
  public static final int iv_site_phone_hint = 2131301083;
  public static final int iv_start_time = 2131301084;
  public static final int iv_start_time_hit = 2131301085;
  public static final int iv_take_photo_bg = 2131301086;
  public static final int iv_take_photo_bg_back = 2131301087;
  public static final int iv_tips = 2131301088;
  public static final int iv_tips_close = 2131301089;
  public static final int iv_tips_hint = 2131301090;
  public static final int iv_travel_line_custom_return = 2131301091;
  public static final int iv_travel_line_custom_rule_1 = 2131301092;
  public static final int iv_travel_line_custom_rule_2 = 2131301093;
  public static final int iv_travel_line_custom_rule_3 = 2131301094;
  public static final int iv_travel_line_custom_rule_4 = 2131301095;
  public static final int iv_travel_line_custom_rule_arrow_1 = 2131301096;
  public static final int iv_travel_line_custom_rule_arrow_2 = 2131301097;
  public static final int iv_travel_line_custom_rule_arrow_3 = 2131301098;
  public static final int iv_travel_month_calander_rank_list_top_bg = 2131301099;
  public static final int iv_travel_month_calander_rank_list_top_next = 2131301100;
  public static final int iv_travel_month_calander_rank_list_top_pound_sign = 2131301101;
  public static final int iv_travel_month_calander_rank_list_top_title = 2131301102;
  /**
   * 'j' sorts after 'i', so the journey_ group continues the count at 2131301103. That is one
   * above iv_travel_month_calander_rank_list_top_title, which is 2131301102.
   */
  public static final int journey_add_item_ll = 2131301103;
  public static final int journey_add_item_tv = 2131301104;
  public static final int journey_content_add_item_group = 2131301105;
  public static final int journey_content_divider_bottom = 2131301106;
  public static final int journey_content_divider_top = 2131301107;
  public static final int journey_content_rv = 2131301108;
  public static final int journey_item_content_tv = 2131301109;
  public static final int journey_item_count_tv = 2131301110;
  public static final int journey_item_del_iv = 2131301111;
  public static final int journey_item_flight_image_iv = 2131301112;
  public static final int journey_item_image_iv = 2131301113;
  public static final int journey_item_image_stub_view = 2131301114;
  public static final int journey_item_more_iv = 2131301115;
  public static final int journey_item_price_tv = 2131301116;
  public static final int journey_item_root_cl = 2131301117;
  public static final int journey_item_sub_title_tv = 2131301118;
  public static final int journey_item_title_tv = 2131301119;
  public static final int journey_sub_title_tv = 2131301120;
  public static final int journey_tag_tv = 2131301121;
  public static final int journey_title_tv = 2131301122;
  /**
   * The order here is 'lab' < 'lar' < 'lav', so labeled, largeLabel and lavLoading take
   * 2131301123, 2131301124 and 2131301125.
   */
  public static final int labeled = 2131301123;
  public static final int largeLabel = 2131301124;
  public static final int lavLoading = 2131301125;
  public static final int lavPlay = 2131301126;
  public static final int lavPlayState = 2131301127;
  public static final int lavPlaying = 2131301128;
  public static final int lavVote = 2131301129;
  /**
   * lavVote (2131301129) sorts before every lav_ name because 'V' comes before '_' in ASCII.
   * That puts this line at 2131301130.
   */
  public static final int lav_activity_secretary_yunnan_yun = 2131301130;
  public static final int lav_home_pull_to_refresh_header_new = 2131301131;
  public static final int lav_home_pull_to_refresh_header_new_bg = 2131301132;
  public static final int lav_home_pull_to_refresh_header_new_text = 2131301133;
  public static final int lav_like = 2131301134;
  public static final int lav_scenic_live_like = 2131301135;
  public static final int lav_scenic_live_switch = 2131301136;
  public static final int lav_secnic_live_mannual_switch = 2131301137;
  /**
   * 'v' sorts before 'y', so the whole lav_ group precedes layout_. The count resumes at
   * 2131301138, which is eight ids after lav_scenic_live_switch at 2131301136, two declarations
   * earlier.
   */
  public static final int layout_activity_cancel = 2131301138;
  public static final int layout_activity_image = 2131301139;
  public static final int layout_activity_list_sliding_tab_view_tv = 2131301140;
  public static final int layout_car_chartered_picker_wheel_cancel = 2131301141;
  public static final int layout_car_chartered_picker_wheel_confirm = 2131301142;
  public static final int layout_car_chartered_picker_wheel_day = 2131301143;
  public static final int layout_car_chartered_picker_wheel_day_count = 2131301144;
  public static final int layout_car_chartered_picker_wheel_divider = 2131301145;
  public static final int layout_car_chartered_picker_wheel_year = 2131301146;
  public static final int layout_car_task_complete = 2131301147;
  public static final int layout_carrental_date_picker_wheel_cancel = 2131301148;
  public static final int layout_carrental_date_picker_wheel_confirm = 2131301149;
  public static final int layout_carrental_date_picker_wheel_date = 2131301150;
  public static final int layout_carrental_date_picker_wheel_duration_text_view = 2131301151;
  public static final int layout_carrental_date_picker_wheel_get_layout = 2131301152;
  public static final int layout_carrental_date_picker_wheel_get_text_view = 2131301153;
  public static final int layout_carrental_date_picker_wheel_get_title_text_view = 2131301154;
  public static final int layout_carrental_date_picker_wheel_hour = 2131301155;
  public static final int layout_carrental_date_picker_wheel_minute = 2131301156;
  public static final int layout_carrental_date_picker_wheel_return_layout = 2131301157;
  public static final int layout_carrental_date_picker_wheel_return_text_view = 2131301158;
  public static final int layout_carrental_date_picker_wheel_return_title_text_view = 2131301159;
  /**
   * The carrental date picker names end just above this line. The count here, 2131301160, is
   * still the declaration position, with no gap left between groups.
   */
  public static final int layout_city_card_detail_media_player = 2131301160;
  public static final int layout_city_card_detail_media_player_container = 2131301161;
  public static final int layout_city_card_detail_one_minute_txt = 2131301162;
  public static final int layout_city_detail_header_air_txt = 2131301163;
  public static final int layout_city_detail_header_bg_img = 2131301164;
  public static final int layout_city_detail_header_change_city_img = 2131301165;
  public static final int layout_city_detail_header_city_txt = 2131301166;
  public static final int layout_city_detail_header_introduction_tiv = 2131301167;
  public static final int layout_city_detail_header_more_video_txt = 2131301168;
  public static final int layout_city_detail_header_province_txt = 2131301169;
  public static final int layout_city_detail_header_temperature_txt = 2131301170;
  public static final int layout_city_detail_header_weather_img = 2131301171;
  public static final int layout_common_list_dialog_cancel = 2131301172;
  public static final int layout_common_list_dialog_divider = 2131301173;
  public static final int layout_common_list_dialog_recycler_view = 2131301174;
  public static final int layout_common_list_dialog_title = 2131301175;
  public static final int layout_common_single_wheel_cancel = 2131301176;
  public static final int layout_common_single_wheel_confirm = 2131301177;
  public static final int layout_common_single_wheel_divider = 2131301178;
  public static final int layout_common_single_wheel_view = 2131301179;
  public static final int layout_complaint_question_wheel_view = 2131301180;
  public static final int layout_confirm_btn = 2131301181;
  public static final int layout_confirm_cancel = 2131301182;
  public static final int layout_confirm_content = 2131301183;
  public static final int layout_confirm_title = 2131301184;
  public static final int layout_content = 2131301185;
  public static final int layout_credit_back_tv = 2131301186;
  public static final int layout_credit_cancel_tv = 2131301187;
  public static final int layout_credit_card_back_cl = 2131301188;
  public static final int layout_credit_card_front_cl = 2131301189;
  public static final int layout_credit_check_detail_tv = 2131301190;
  public static final int layout_credit_content_sv = 2131301191;
  public static final int layout_credit_government_score_tv = 2131301192;
  public static final int layout_credit_government_tip_tv = 2131301193;
  public static final int layout_credit_government_tv = 2131301194;
  public static final int layout_credit_grade_tip_tv = 2131301195;
  public static final int layout_credit_grade_tv = 2131301196;
  public static final int layout_credit_profession_score_tv = 2131301197;
  public static final int layout_credit_profession_tip_tv = 2131301198;
  public static final int layout_credit_profession_tv = 2131301199;
  public static final int layout_credit_user_score_tv = 2131301200;
  public static final int layout_credit_user_tip_tv = 2131301201;
  public static final int layout_credit_user_tv = 2131301202;
  /**
   * Within layout_date_picker_wheel_ the suffixes sort alphabetically (cancel, city, confirm,
   * day, district, divider, month, year). Their ids therefore run 2131301203 to 2131301210 in
   * that order, not in on-screen order.
   */
  public static final int layout_date_picker_wheel_cancel = 2131301203;
  public static final int layout_date_picker_wheel_city = 2131301204;
  public static final int layout_date_picker_wheel_confirm = 2131301205;
  public static final int layout_date_picker_wheel_day = 2131301206;
  public static final int layout_date_picker_wheel_district = 2131301207;
  public static final int layout_date_picker_wheel_divider = 2131301208;
  public static final int layout_date_picker_wheel_month = 2131301209;
  public static final int layout_date_picker_wheel_year = 2131301210;
  public static final int layout_dest_detail_banner = 2131301211;
  public static final int layout_end = 2131301212;
  public static final int layout_end_places = 2131301213;
  public static final int layout_end_type = 2131301214;
  public static final int layout_facility_detail_content = 2131301215;
  public static final int layout_facility_detail_divider = 2131301216;
  public static final int layout_facility_detail_name = 2131301217;
  public static final int layout_filter_name = 2131301218;
  public static final int layout_find_content_header_fch = 2131301219;
  public static final int layout_find_content_header_flh = 2131301220;
  public static final int layout_find_content_header_list_tag_rv = 2131301221;
  public static final int layout_find_content_header_list_title_tv = 2131301222;
  public static final int layout_find_list_sliding_tab_view_tv = 2131301223;
  public static final int layout_find_video_header_flh = 2131301224;
  public static final int layout_find_video_header_fvh = 2131301225;
  public static final int layout_function_module_recycler_view = 2131301226;
  public static final int layout_function_module_title_bar = 2131301227;
  public static final int layout_hotel_contact_first_divider = 2131301228;
  public static final int layout_hotel_contact_person_label = 2131301229;
  public static final int layout_hotel_contact_person_select = 2131301230;
  public static final int layout_hotel_contact_person_txt = 2131301231;
  public static final int layout_hotel_contact_phone_label = 2131301232;
  public static final int layout_hotel_contact_phone_txt = 2131301233;
  public static final int layout_hotel_detail_product_book_iv = 2131301234;
  public static final int layout_hotel_detail_product_cancel_rule = 2131301235;
  public static final int layout_hotel_detail_product_face_tag = 2131301236;
  public static final int layout_hotel_detail_product_name = 2131301237;
  public static final int layout_hotel_detail_product_price = 2131301238;
  public static final int layout_hotel_detail_product_price_unit = 2131301239;
  public static final int layout_hotel_detail_product_supplier = 2131301240;
  public static final int layout_hotel_facility_label = 2131301241;
  public static final int layout_hotel_facility_name = 2131301242;
  public static final int layout_hotel_filter_name = 2131301243;
  public static final int layout_hotel_order_contact_first_divider = 2131301244;
  public static final int layout_hotel_order_contact_person = 2131301245;
  public static final int layout_hotel_order_contact_person_txt = 2131301246;
  public static final int layout_hotel_order_contact_phone = 2131301247;
  public static final int layout_hotel_order_contact_phone_txt = 2131301248;
  public static final int layout_hotel_photo_sliding_tab_view_tv = 2131301249;
  public static final int layout_hotel_room_detail_type = 2131301250;
  public static final int layout_hotel_room_detail_value = 2131301251;
  public static final int layout_image_view_itinerary_planning_loading_img = 2131301252;
  public static final int layout_live_event_anchor_sliding_tab_view_tv = 2131301253;
  public static final int layout_live_event_header = 2131301254;
  public static final int layout_live_footer_empty_llt = 2131301255;
  public static final int layout_live_footer_hot_comment_tv = 2131301256;
  public static final int layout_live_footer_no_data_tv = 2131301257;
  public static final int layout_live_list_sliding_tab_view_tv = 2131301258;
  public static final int layout_live_real_header = 2131301259;
  public static final int layout_live_scenic_header_condition_tv = 2131301260;
  /**
   * This is the last id in this section, 2131301261. It is 385 above ivNext's 2131300876, which
   * matches the 385 declarations between the two.
   */
  public static final int layout_live_scenic_header_lsh = 2131301261;

  // Static final int view identifier constants for layouts, lists and live screens.
  /**
   * Every value here is a compile-time constant, so Java copies it into each class that reads it.
   * Changing a number only reaches callers after they are recompiled.
   */
  public static final int layout_live_search_tv = 2131301262;

  public static final int layout_loading_dialog_img = 2131301263;

  public static final int layout_loading_success = 2131301264;

  /**
   * The itinerary planning block has a container id, a loading text id, and a no-data group with
   * image and text. They run 2131301265 through 2131301269 in that order.
   */
  public static final int layout_loading_view_itinerary_planning = 2131301265;

  public static final int layout_loading_view_itinerary_planning_loading_txt = 2131301266;

  public static final int layout_loading_view_itinerary_planning_no_data = 2131301267;

  public static final int layout_loading_view_itinerary_planning_no_data_img = 2131301268;

  public static final int layout_loading_view_itinerary_planning_no_data_txt = 2131301269;

  public static final int layout_loading_view_loading = 2131301270;

  public static final int layout_loading_view_loading_img = 2131301271;

  /**
   * The login-state and network-error blocks share one shape: a container, then _img, _reload and
   * _txt. Keep the suffixes matched if code looks up one state's children the same way as the
   * other's.
   */
  public static final int layout_loading_view_login_state_failture = 2131301272;

  public static final int layout_loading_view_login_state_failture_img = 2131301273;

  public static final int layout_loading_view_login_state_failture_reload = 2131301274;

  public static final int layout_loading_view_login_state_failture_txt = 2131301275;

  /**
   * The network-error ids run 2131301276 to 2131301279, four apart from the matching login-state
   * ids at 2131301272 to 2131301275.
   */
  public static final int layout_loading_view_network_error = 2131301276;

  public static final int layout_loading_view_network_error_img = 2131301277;

  public static final int layout_loading_view_network_error_reload = 2131301278;

  public static final int layout_loading_view_network_error_txt = 2131301279;

  public static final int layout_loading_view_no_data = 2131301280;

  public static final int layout_loading_view_no_data_img = 2131301281;

  public static final int layout_loading_view_no_data_txt = 2131301282;

  public static final int layout_loading_viewitinerary_planning_no_data_return_edit = 2131301283;

  /**
   * The mine_trip ids cover start and end address and time, plus flight, hotel, guide and scenic
   * spot rows. Each row has its own _img, _name and _time children, so each child can be set
   * separately.
   */
  public static final int layout_mine_trip_end_address = 2131301284;

  public static final int layout_mine_trip_end_time = 2131301285;

  public static final int layout_mine_trip_flight = 2131301286;

  /**
   * The guide, hotel and scenic_spot rows each hold an image, a name and a time. Only scenic_spot
   * adds a separate _time_title id, at 2131301300.
   */
  public static final int layout_mine_trip_guide_img = 2131301287;

  public static final int layout_mine_trip_guide_name = 2131301288;

  public static final int layout_mine_trip_guide_time = 2131301289;

  public static final int layout_mine_trip_hotel = 2131301290;

  public static final int layout_mine_trip_hotel_img = 2131301291;

  public static final int layout_mine_trip_hotel_name = 2131301292;

  public static final int layout_mine_trip_hotel_time = 2131301293;

  public static final int layout_mine_trip_img = 2131301294;

  public static final int layout_mine_trip_img_another = 2131301295;

  public static final int layout_mine_trip_scenic_spot = 2131301296;

  public static final int layout_mine_trip_scenic_spot_img = 2131301297;

  public static final int layout_mine_trip_scenic_spot_name = 2131301298;

  public static final int layout_mine_trip_scenic_spot_time = 2131301299;

  public static final int layout_mine_trip_scenic_spot_time_title = 2131301300;

  public static final int layout_mine_trip_start_address = 2131301301;

  public static final int layout_mine_trip_start_time = 2131301302;

  public static final int layout_navigation_bar_content = 2131301303;

  public static final int layout_navigation_bar_yunying_selected = 2131301304;

  public static final int layout_navigation_bar_yunying_unselected = 2131301305;

  /**
   * The privacy ids cover the agree text, agreement text, button, content container, content text
   * and title. They run 2131301306 to 2131301311.
   */
  public static final int layout_privacy_agree_tv = 2131301306;

  public static final int layout_privacy_agreement_txt = 2131301307;

  public static final int layout_privacy_btn = 2131301308;

  public static final int layout_privacy_content = 2131301309;

  public static final int layout_privacy_content_txt = 2131301310;

  public static final int layout_privacy_title = 2131301311;

  public static final int layout_return_goods_code_cancel = 2131301312;

  public static final int layout_return_goods_code_confirm = 2131301313;

  public static final int layout_return_goods_code_divider = 2131301314;

  public static final int layout_return_goods_code_rl = 2131301315;

  public static final int layout_scenic_filter_name = 2131301316;

  public static final int layout_secretary_complain_keyboard = 2131301317;

  public static final int layout_secretary_complain_topic_yuyin = 2131301318;

  public static final int layout_secretary_keyboard = 2131301319;

  public static final int layout_secretary_topic_item = 2131301320;

  public static final int layout_secretary_topic_yuyin = 2131301321;

  public static final int layout_secretary_weather_detail = 2131301322;

  /**
   * layout_single_wheel_confirm and layout_single_wheel_wv are adjacent, at 2131301323 and
   * 2131301324. layout_wheel_ll further down is a separate id, at 2131301339.
   */
  public static final int layout_single_wheel_confirm = 2131301323;

  public static final int layout_single_wheel_wv = 2131301324;

  public static final int layout_start = 2131301325;

  public static final int layout_start_places = 2131301326;

  public static final int layout_start_type = 2131301327;

  public static final int layout_theme_header_live_cavp = 2131301328;

  public static final int layout_theme_header_live_line_v = 2131301329;

  public static final int layout_theme_header_lsh = 2131301330;

  public static final int layout_theme_header_search_tv = 2131301331;

  public static final int layout_title_right_img = 2131301332;

  public static final int layout_travel_line_custom_budget = 2131301333;

  public static final int layout_travel_line_custom_compile_top = 2131301334;

  public static final int layout_travel_line_custom_date = 2131301335;

  public static final int layout_travel_line_custom_person = 2131301336;

  public static final int layout_travel_line_list_filter = 2131301337;

  public static final int layout_travel_line_list_header_filter = 2131301338;

  public static final int layout_wheel_ll = 2131301339;

  public static final int ldv_activity_collection_new = 2131301340;

  public static final int ldv_activity_guide_cast_detail = 2131301341;

  public static final int ldv_activity_guide_search = 2131301342;

  public static final int ldv_fragment_collction_all = 2131301343;

  public static final int ldv_fragment_travel_day_calendar_page_all = 2131301344;

  public static final int ldv_fragment_travel_day_calendar_page_list = 2131301345;

  public static final int ldv_fragment_travel_month_calendar = 2131301346;

  /**
   * Short names such as left, light, line and line_view are single ints like every other entry
   * here. The name alone does not tie one to a particular screen.
   */
  public static final int left = 2131301347;

  public static final int light = 2131301348;

  public static final int line = 2131301349;

  /**
   * line1 and line3 are distinct from line_1 and line_2, and the underscore is part of the name.
   * line1 is 2131301350 and line_1 is 2131301352.
   */
  public static final int line1 = 2131301350;

  public static final int line3 = 2131301351;

  public static final int line_1 = 2131301352;

  public static final int line_2 = 2131301353;

  public static final int line_86 = 2131301354;

  public static final int line_code = 2131301355;

  public static final int line_footer = 2131301356;

  public static final int line_info_idnumber = 2131301357;

  public static final int line_info_name = 2131301358;

  public static final int line_view = 2131301359;

  public static final int linearLayout = 2131301360;

  public static final int listMode = 2131301361;

  public static final int list_agency_item_img_iv = 2131301362;

  public static final int list_agency_item_price_tv = 2131301363;

  public static final int list_agency_item_price_unit_tv = 2131301364;

  public static final int list_agency_item_rank_tv = 2131301365;

  public static final int list_agency_item_receiving_tv = 2131301366;

  public static final int list_agency_item_selected_aciv = 2131301367;

  public static final int list_agency_item_title_tv = 2131301368;

  /**
   * Within each list_air_flight row, the start and end airport and time ids are not adjacent.
   * start_airport is 2131301379 and end_airport is 2131301373, because names sort alphabetically,
   * not by position on screen.
   */
  public static final int list_air_flight_carrier_aciv = 2131301369;

  public static final int list_air_flight_carrier_tv = 2131301370;

  public static final int list_air_flight_child_price_tv = 2131301371;

  public static final int list_air_flight_days_tv = 2131301372;

  public static final int list_air_flight_end_airport_tv = 2131301373;

  public static final int list_air_flight_end_time_tv = 2131301374;

  public static final int list_air_flight_fly_aciv = 2131301375;

  public static final int list_air_flight_isShare_tv = 2131301376;

  public static final int list_air_flight_price_tv = 2131301377;

  public static final int list_air_flight_root_cl = 2131301378;

  public static final int list_air_flight_start_airport_tv = 2131301379;

  public static final int list_air_flight_start_time_tv = 2131301380;

  public static final int list_air_flight_stop_city_tv = 2131301381;

  public static final int list_air_fliter_check_aciv = 2131301382;

  public static final int list_air_fliter_name_tv = 2131301383;

  public static final int list_air_fliter_root_rl = 2131301384;

  /**
   * Adult and child prices have separate ids, each with its own tip id. price_tv is 2131301391 and
   * price_child_tv is 2131301389.
   */
  public static final int list_air_product_discount_tv = 2131301385;

  public static final int list_air_product_line_v = 2131301386;

  public static final int list_air_product_order_tv = 2131301387;

  public static final int list_air_product_price_child_tip_tv = 2131301388;

  public static final int list_air_product_price_child_tv = 2131301389;

  public static final int list_air_product_price_tip_tv = 2131301390;

  public static final int list_air_product_price_tv = 2131301391;

  public static final int list_air_product_refund_tv = 2131301392;

  public static final int list_air_product_remain_num_tv = 2131301393;

  public static final int list_air_product_root_cl = 2131301394;

  /**
   * The list_airp_item ids hold arrow, delete, error, identify, name and num views under root_rl
   * at 2131301401. The root is the last of the block, not the first.
   */
  public static final int list_airp_item_arrow_aciv = 2131301395;

  public static final int list_airp_item_delete_aciv = 2131301396;

  public static final int list_airp_item_error_tv = 2131301397;

  public static final int list_airp_item_identify_tv = 2131301398;

  public static final int list_airp_item_name_tv = 2131301399;

  public static final int list_airp_item_num_tv = 2131301400;

  public static final int list_airp_item_root_rl = 2131301401;

  public static final int list_album_desc_tv = 2131301402;

  public static final int list_album_image_aiv = 2131301403;

  public static final int list_car_rental_address_content_tv = 2131301404;

  public static final int list_car_rental_address_select_iv = 2131301405;

  public static final int list_car_rental_address_title_current_tv = 2131301406;

  public static final int list_car_rental_address_title_tv = 2131301407;

  public static final int list_car_rental_grid_name_tv = 2131301408;

  public static final int list_car_rental_grid_price_tv = 2131301409;

  public static final int list_car_rental_tab_seleted_item_cl = 2131301410;

  public static final int list_car_rental_tab_seleted_v = 2131301411;

  public static final int list_city_group_tv = 2131301412;

  public static final int list_city_name_tv = 2131301413;

  public static final int list_city_search_name_tv = 2131301414;

  public static final int list_cmt_content_tv = 2131301415;

  /**
   * list_cmt_img1_aiv to img3 run 2131301416 to 2131301418 without gaps. So imgN equals 2131301415
   * + N for N from 1 to 3.
   */
  public static final int list_cmt_img1_aiv = 2131301416;

  public static final int list_cmt_img2_aiv = 2131301417;

  public static final int list_cmt_img3_aiv = 2131301418;

  public static final int list_cmt_root_alv = 2131301419;

  public static final int list_cmt_top_time_tv = 2131301420;

  public static final int list_cmt_username_tv = 2131301421;

  public static final int list_comment_content_tv = 2131301422;

  /**
   * The first, second and third _aiv_ll containers are not next to each other. first is
   * 2131301423, second is 2131301434 and third is 2131301435, so their values cannot be stepped by
   * one.
   */
  public static final int list_comment_first_aiv_ll = 2131301423;

  public static final int list_comment_fold_tv = 2131301424;

  /**
   * list_comment_img1_aiv to img9 run 2131301425 to 2131301433 without gaps. So imgN equals
   * 2131301424 + N for N from 1 to 9. Deriving ids this way depends on these nine staying
   * contiguous and in this order.
   */
  public static final int list_comment_img1_aiv = 2131301425;

  public static final int list_comment_img2_aiv = 2131301426;

  public static final int list_comment_img3_aiv = 2131301427;

  public static final int list_comment_img4_aiv = 2131301428;

  public static final int list_comment_img5_aiv = 2131301429;

  public static final int list_comment_img6_aiv = 2131301430;

  public static final int list_comment_img7_aiv = 2131301431;

  public static final int list_comment_img8_aiv = 2131301432;

  public static final int list_comment_img9_aiv = 2131301433;

  public static final int list_comment_second_aiv_ll = 2131301434;

  public static final int list_comment_third_aiv_ll = 2131301435;

  public static final int list_comment_time_tv = 2131301436;

  public static final int list_comment_top_time_tv = 2131301437;

  public static final int list_comment_username_tv = 2131301438;

  public static final int list_dest_default_content_ll = 2131301439;

  public static final int list_dest_default_iv = 2131301440;

  public static final int list_dest_default_name_iv = 2131301441;

  public static final int list_dest_default_pinyi_name_iv = 2131301442;

  public static final int list_dest_grid_best_tv = 2131301443;

  public static final int list_dest_grid_iv = 2131301444;

  public static final int list_dest_grid_max_tv = 2131301445;

  public static final int list_dest_grid_name_tv = 2131301446;

  public static final int list_dest_grid_tag_flow = 2131301447;

  public static final int list_dest_grid_tag_tv = 2131301448;

  public static final int list_dest_grid_top_iv = 2131301449;

  public static final int list_dest_grid_visit_tv = 2131301450;

  public static final int list_dest_tab_seleted_item_cl = 2131301451;

  public static final int list_dest_tab_seleted_v = 2131301452;

  public static final int list_dialog_cancel_aciv = 2131301453;

  public static final int list_dialog_line_v = 2131301454;

  public static final int list_dialog_list_lv = 2131301455;

  public static final int list_dialog_text_tv = 2131301456;

  public static final int list_dialog_title_tv = 2131301457;

  public static final int list_distric_title_tv = 2131301458;

  public static final int list_filter_name_tv = 2131301459;

  public static final int list_food_avgprice_tv = 2131301460;

  public static final int list_food_distance_tv = 2131301461;

  public static final int list_food_head_img_iv = 2131301462;

  public static final int list_food_head_name_tv = 2131301463;

  public static final int list_food_head_price_tv = 2131301464;

  public static final int list_food_head_title_tv = 2131301465;

  public static final int list_food_icon_ll = 2131301466;

  public static final int list_food_img_aiv = 2131301467;

  public static final int list_food_name_tv = 2131301468;

  public static final int list_food_rcmd_rest_distance_tv = 2131301469;

  /**
   * rcmd_rest first, second and third are not consecutive. first is 2131301470, second is
   * 2131301477 and third is 2131301478, so ordinal names do not imply adjacent values.
   */
  public static final int list_food_rcmd_rest_first_tv = 2131301470;

  public static final int list_food_rcmd_rest_img_aiv = 2131301471;

  public static final int list_food_rcmd_rest_name_tv = 2131301472;

  public static final int list_food_rcmd_rest_price_tv = 2131301473;

  public static final int list_food_rcmd_rest_recommand_tv = 2131301474;

  public static final int list_food_rcmd_rest_score_tip_tv = 2131301475;

  public static final int list_food_rcmd_rest_score_tv = 2131301476;

  public static final int list_food_rcmd_rest_second_tv = 2131301477;

  public static final int list_food_rcmd_rest_third_tv = 2131301478;

  public static final int list_food_score_tip_tv = 2131301479;

  public static final int list_food_score_tv = 2131301480;

  public static final int list_guide_grade_tv = 2131301481;

  public static final int list_guide_img_aiv = 2131301482;

  public static final int list_guide_name_tv = 2131301483;

  public static final int list_guide_open_time_tv = 2131301484;

  public static final int list_guide_score_tv = 2131301485;

  public static final int list_guide_star = 2131301486;

  public static final int list_guide_tags_end_ll = 2131301487;

  public static final int list_guide_time_distance_tv = 2131301488;

  public static final int list_ic = 2131301489;

  public static final int list_image_landscape_aiv = 2131301490;

  public static final int list_image_pdv = 2131301491;

  /**
   * The list_information ids name eight message categories. They run 2131301492 to 2131301499 in
   * alphabetical, not display, order.
   */
  public static final int list_information_announcement = 2131301492;

  public static final int list_information_complaint = 2131301493;

  public static final int list_information_interactive = 2131301494;

  public static final int list_information_logistics = 2131301495;

  public static final int list_information_offer = 2131301496;

  public static final int list_information_personal = 2131301497;

  public static final int list_information_return = 2131301498;

  public static final int list_information_travel = 2131301499;

  public static final int list_invoice_item_date_tv = 2131301500;

  public static final int list_invoice_item_line_v = 2131301501;

  public static final int list_invoice_item_name_tv = 2131301502;

  public static final int list_invoice_item_price_tv = 2131301503;

  public static final int list_invoice_item_status_tv = 2131301504;

  public static final int list_item = 2131301505;

  public static final int list_live_horizontal_date_tv = 2131301506;

  public static final int list_live_horizontal_image_iv = 2131301507;

  public static final int list_live_horizontal_play_iv = 2131301508;

  public static final int list_live_pager_item_bg_aiv = 2131301509;

  public static final int list_live_pager_item_root_rl = 2131301510;

  public static final int list_live_pager_item_title_tv = 2131301511;

  public static final int list_ll = 2131301512;

  public static final int list_map_guide_item_desc = 2131301513;

  public static final int list_map_guide_item_iv = 2131301514;

  public static final int list_map_guide_item_name = 2131301515;

  public static final int list_more_title = 2131301516;

  public static final int list_order_psg_item_check_aciv = 2131301517;

  public static final int list_order_psg_item_identify_tv = 2131301518;

  public static final int list_order_psg_item_line_v = 2131301519;

  public static final int list_order_psg_item_name_tv = 2131301520;

  public static final int list_order_psg_item_status_tv = 2131301521;

  /**
   * The planner and agency item blocks carry the same img, price, price_unit, receiving, selected
   * and title ids. planner adds role_tv and agency adds rank_tv, so code shared by the two cannot
   * rely on either of those.
   */
  public static final int list_planner_item_img_iv = 2131301522;

  public static final int list_planner_item_price_tv = 2131301523;

  public static final int list_planner_item_price_unit_tv = 2131301524;

  public static final int list_planner_item_receiving_tv = 2131301525;

  public static final int list_planner_item_role_tv = 2131301526;

  public static final int list_planner_item_selected_aciv = 2131301527;

  public static final int list_planner_item_title_tv = 2131301528;

  public static final int list_rcm_btn_tv = 2131301529;

  public static final int list_rcm_img_aiv = 2131301530;

  public static final int list_rcm_name_tv = 2131301531;

  public static final int list_rcm_people_tv = 2131301532;

  public static final int list_rcm_price_tv = 2131301533;

  public static final int list_rcm_top_iv = 2131301534;

  /**
   * The recmd left, right and top blocks each hold cl, iv, people_count_tv, price_tv and title_tv.
   * Their cl ids sit five apart: 2131301535, 2131301540 and 2131301545.
   */
  public static final int list_recmd_left_cl = 2131301535;

  public static final int list_recmd_left_iv = 2131301536;

  public static final int list_recmd_left_people_count_tv = 2131301537;

  public static final int list_recmd_left_price_tv = 2131301538;

  public static final int list_recmd_left_title_tv = 2131301539;

  public static final int list_recmd_right_cl = 2131301540;

  public static final int list_recmd_right_iv = 2131301541;

  public static final int list_recmd_right_people_count_tv = 2131301542;

  public static final int list_recmd_right_price_tv = 2131301543;

  public static final int list_recmd_right_title_tv = 2131301544;

  public static final int list_recmd_top_cl = 2131301545;

  public static final int list_recmd_top_iv = 2131301546;

  public static final int list_recmd_top_people_count_tv = 2131301547;

  public static final int list_recmd_top_price_tv = 2131301548;

  public static final int list_recmd_top_title_tv = 2131301549;

  public static final int list_recommend_dish_name_tv = 2131301550;

  public static final int list_recommend_number_tv = 2131301551;

  public static final int list_recommend_pic_aiv = 2131301552;

  /**
   * The scenic heat monitoring row holds a crowd status text, an image and a name, at 2131301553
   * to 2131301555.
   */
  public static final int list_scenic_heat_monitoring_crowd_status_tv = 2131301553;

  public static final int list_scenic_heat_monitoring_iv = 2131301554;

  public static final int list_scenic_heat_monitoring_name_tv = 2131301555;

  public static final int list_scenic_hot_sales_promotion_tags_tv = 2131301556;

  public static final int list_scenic_hot_scenic_iv = 2131301557;

  public static final int list_scenic_hot_scenic_ticket_tv = 2131301558;

  public static final int list_scenic_hot_scenic_title_tv = 2131301559;

  public static final int list_scenic_tickets_buy_tv = 2131301560;

  public static final int list_scenic_tickets_name_tv = 2131301561;

  public static final int list_scenic_tickets_price_tv = 2131301562;

  public static final int list_scenic_tickets_specification_tv = 2131301563;

  public static final int list_scenic_tickets_tags_ttv = 2131301564;

  public static final int list_scenic_tickets_type_tv = 2131301565;

  public static final int list_scroll = 2131301566;

  /**
   * The special_month_rec_item ids split into card, content, hot line and more parts. The
   * hot_line_img, hot_line_price and hot_line_title ids are separate from hotline at 2131301575;
   * the underscore tells them apart.
   */
  public static final int list_special_month_rec_item_bg = 2131301567;

  public static final int list_special_month_rec_item_card = 2131301568;

  public static final int list_special_month_rec_item_content = 2131301569;

  public static final int list_special_month_rec_item_content_title = 2131301570;

  public static final int list_special_month_rec_item_divider = 2131301571;

  public static final int list_special_month_rec_item_hot_line_img = 2131301572;

  public static final int list_special_month_rec_item_hot_line_price = 2131301573;

  public static final int list_special_month_rec_item_hot_line_title = 2131301574;

  public static final int list_special_month_rec_item_hotline = 2131301575;

  public static final int list_special_month_rec_item_layout = 2131301576;

  public static final int list_special_month_rec_item_line_layout = 2131301577;

  public static final int list_special_month_rec_item_more = 2131301578;

  public static final int list_special_month_rec_item_subtitle = 2131301579;

  public static final int list_special_month_rec_item_title = 2131301580;

  public static final int list_special_month_rec_tag = 2131301581;

  public static final int list_special_topic_rec_item_img = 2131301582;

  public static final int list_special_topic_rec_tag = 2131301583;

  public static final int list_target_item_add_btn = 2131301584;

  public static final int list_target_item_img_iv = 2131301585;

  public static final int list_target_item_text_tv = 2131301586;

  public static final int list_target_item_title_tv = 2131301587;

  /**
   * The ticket detail ids hold a header title plus per-item buy, line, name, notice, price and tag
   * view. The header is 2131301588 and the item ids follow from 2131301589.
   */
  public static final int list_ticket_detail_header_title = 2131301588;

  public static final int list_ticket_detail_item_buy_tv = 2131301589;

  public static final int list_ticket_detail_item_line = 2131301590;

  public static final int list_ticket_detail_item_name_tv = 2131301591;

  public static final int list_ticket_detail_item_notice_tv = 2131301592;

  public static final int list_ticket_detail_item_price_tv = 2131301593;

  public static final int list_ticket_detail_item_tag_view = 2131301594;

  /**
   * The face input ids pair a camera layout with a per-item image and delete button, at 2131301595
   * to 2131301597.
   */
  public static final int list_ticket_face_input_camera_layout = 2131301595;

  public static final int list_ticket_face_input_item_delete_iv = 2131301596;

  public static final int list_ticket_face_input_item_iv = 2131301597;

  public static final int list_ticket_item_img_iv = 2131301598;

  public static final int list_ticket_item_price_tv = 2131301599;

  public static final int list_ticket_item_sales_distance_tv = 2131301600;

  public static final int list_ticket_item_sales_promotion_tags_tv = 2131301601;

  public static final int list_ticket_item_tag_view = 2131301602;

  public static final int list_ticket_item_title_tv = 2131301603;

  public static final int list_ticket_list_img_iv = 2131301604;

  public static final int list_ticket_list_name_tv = 2131301605;

  public static final int list_ticket_list_tag_view = 2131301606;

  public static final int list_title = 2131301607;

  public static final int list_travel_agency_aiv = 2131301608;

  public static final int list_travel_agency_detail_aiv = 2131301609;

  public static final int list_travel_agency_detail_aptitude_tv = 2131301610;

  public static final int list_travel_agency_detail_icon_layout = 2131301611;

  public static final int list_travel_agency_detail_score_divider = 2131301612;

  public static final int list_travel_agency_detail_score_tv = 2131301613;

  public static final int list_travel_agency_detail_tel_tv = 2131301614;

  public static final int list_travel_agency_detail_title_tv = 2131301615;

  /**
   * The travel agency ids have three variants, plain, detail and list, each with its own score and
   * title ids. list_travel_agency_score_tv is 2131301620, detail is 2131301613 and list is
   * 2131301618.
   */
  public static final int list_travel_agency_list_aiv = 2131301616;

  public static final int list_travel_agency_list_arrow_iv = 2131301617;

  public static final int list_travel_agency_list_score_tv = 2131301618;

  public static final int list_travel_agency_list_title_tv = 2131301619;

  public static final int list_travel_agency_score_tv = 2131301620;

  public static final int list_travel_agency_title_tv = 2131301621;

  public static final int list_travel_avgprice_tv = 2131301622;

  public static final int list_travel_card_group_tv = 2131301623;

  public static final int list_travel_card_name_tv = 2131301624;

  public static final int list_travel_card_no_tv = 2131301625;

  public static final int list_travel_img_aiv = 2131301626;

  public static final int list_travel_line_list_bottom_label_tv = 2131301627;

  public static final int list_travel_name_tv = 2131301628;

  public static final int list_travel_people_tv = 2131301629;

  /**
   * The tags containers are start, end and plain, at 2131301632, 2131301630 and 2131301631. The
   * alphabetical order puts end before the plain container.
   */
  public static final int list_travel_tags_end_ll = 2131301630;

  public static final int list_travel_tags_ll = 2131301631;

  public static final int list_travel_tags_start_ll = 2131301632;

  public static final int listview_lv = 2131301633;

  /**
   * The live image detail block holds back, left and right arrows with their containers, a page
   * number and a root. It runs 2131301634 to 2131301640, with root_cl last.
   */
  public static final int live_image_detail_back_aciv = 2131301634;

  public static final int live_image_detail_left_aciv = 2131301635;

  public static final int live_image_detail_left_ll = 2131301636;

  public static final int live_image_detail_page_number_tv = 2131301637;

  public static final int live_image_detail_right_aciv = 2131301638;

  public static final int live_image_detail_right_ll = 2131301639;

  public static final int live_image_detail_root_cl = 2131301640;

  /**
   * Generated view resource IDs for live, logout, login, map, media player,
   * navigation, order detail and related views.
   */
  /**
   * Every assigned value here is a compile-time constant, so javac copies the number into each
   * class that reads it instead of loading it from ViewIds at run time. A class compiled against
   * an older value keeps that older number until it is recompiled itself. Because these are
   * constant expressions, they can also serve directly as switch case labels.
   */
  public static final int live_image_detail_viewpager = 2131301641;
  public static final int live_list_scenic_navigation_bar = 2131301642;
  public static final int live_recom_anim_bg = 2131301643;
  public static final int live_recom_brand_iv = 2131301644;
  public static final int live_recom_brand_slogn_tv = 2131301645;
  public static final int live_recom_player = 2131301646;
  public static final int live_replay_list_immersion_title_bar = 2131301647;
  public static final int live_replay_list_loading_view = 2131301648;
  public static final int live_replay_list_rv = 2131301649;
  public static final int live_replay_list_title_bar = 2131301650;
  /**
   * This field sits ten declarations below live_image_detail_viewpager, giving 2131301641 + 10 =
   * 2131301651. Within this section, a larger value always means a later declaration, and no two
   * fields share a number.
   */
  public static final int live_search_result_loading_view = 2131301651;
  public static final int live_search_result_rv = 2131301652;
  public static final int live_search_result_title_bar = 2131301653;
  public static final int live_video_list_date_bar = 2131301654;
  public static final int live_video_list_date_clear = 2131301655;
  public static final int live_video_list_date_icon = 2131301656;
  public static final int live_video_list_date_txt = 2131301657;
  public static final int live_video_list_loading_lv = 2131301658;
  public static final int live_video_list_recyclerview = 2131301659;
  public static final int live_video_list_title_bar = 2131301660;
  /**
   * Names run in plain character-code order, where capital letters sort before the underscore.
   * So llChoiceBg, with a capital C, comes before every ll_ name, and every live_ name comes
   * before ll because i precedes l. A new entry keeps the rising values only if it is placed by
   * that same order.
   */
  public static final int llChoiceBg = 2131301661;
  public static final int llColorBg = 2131301662;
  public static final int llComplex = 2131301663;
  /**
   * llConfirmLayout is 23 declarations after the first field, which gives 2131301641 + 23 =
   * 2131301664.
   */
  public static final int llConfirmLayout = 2131301664;
  public static final int llContent = 2131301665;
  public static final int llContentCenter = 2131301666;
  public static final int llContentDetail = 2131301667;
  public static final int llContentHeader = 2131301668;
  public static final int llContentLeft = 2131301669;
  public static final int llContentRight = 2131301670;
  public static final int llCustomInfo = 2131301671;
  public static final int llCustomLineTitle = 2131301672;
  public static final int llDate = 2131301673;
  public static final int llDetail = 2131301674;
  public static final int llFilter = 2131301675;
  public static final int llFitrst = 2131301676;
  public static final int llFunction = 2131301677;
  public static final int llGuideLineContent = 2131301678;
  public static final int llGuideTitleHeader = 2131301679;
  public static final int llHeader = 2131301680;
  public static final int llLike = 2131301681;
  public static final int llLineOne = 2131301682;
  public static final int llLineTwo = 2131301683;
  public static final int llLiveHotHeader = 2131301684;
  public static final int llPlayAll = 2131301685;
  public static final int llPlayContent = 2131301686;
  public static final int llPlayIcon = 2131301687;
  public static final int llReplay = 2131301688;
  public static final int llSearch = 2131301689;
  public static final int llSerialNumber = 2131301690;
  public static final int llShare = 2131301691;
  public static final int llSort = 2131301692;
  public static final int llSpecial = 2131301693;
  public static final int llTagLayout = 2131301694;
  public static final int llTitileBar = 2131301695;
  public static final int llTitle = 2131301696;
  public static final int llTitleBar = 2131301697;
  /**
   * The first ll_ name follows the whole llX run because the underscore's code is higher than
   * any capital letter's.
   */
  public static final int ll_activity_guide_cast_detail_bottom_special = 2131301698;
  public static final int ll_activity_guide_search = 2131301699;
  public static final int ll_activity_guide_search_history = 2131301700;
  public static final int ll_activity_home_item_time_location = 2131301701;
  public static final int ll_activity_secretary_topic = 2131301702;
  public static final int ll_ad_close = 2131301703;
  public static final int ll_bill_pay_way = 2131301704;
  public static final int ll_bottom = 2131301705;
  public static final int ll_botton_panel = 2131301706;
  public static final int ll_change_drivers_info = 2131301707;
  public static final int ll_city = 2131301708;
  public static final int ll_city_title = 2131301709;
  public static final int ll_clear = 2131301710;
  public static final int ll_confirm_layout = 2131301711;
  /**
   * ll_content and llContent hold different numbers, 2131301712 and 2131301665. Names that
   * differ only in underscores and case are separate ids and must not be swapped for one
   * another.
   */
  public static final int ll_content = 2131301712;
  public static final int ll_deposit_tips = 2131301713;
  public static final int ll_end = 2131301714;
  public static final int ll_evidence_name_item = 2131301715;
  public static final int ll_evidence_time_item = 2131301716;
  public static final int ll_evidence_wrapper = 2131301717;
  public static final int ll_get_car_type = 2131301718;
  public static final int ll_get_send = 2131301719;
  public static final int ll_get_shop = 2131301720;
  public static final int ll_group_radio_wrapper = 2131301721;
  public static final int ll_guide_lcoation_layout = 2131301722;
  public static final int ll_hint = 2131301723;
  public static final int ll_hot_reply = 2131301724;
  public static final int ll_id_card_wrapper = 2131301725;
  public static final int ll_live_showing_layout = 2131301726;
  public static final int ll_map_layout = 2131301727;
  public static final int ll_money = 2131301728;
  public static final int ll_more_reply = 2131301729;
  public static final int ll_my_statistics = 2131301730;
  public static final int ll_navi = 2131301731;
  public static final int ll_oil = 2131301732;
  public static final int ll_phone_layout = 2131301733;
  public static final int ll_player_wrapper = 2131301734;
  public static final int ll_points = 2131301735;
  public static final int ll_price = 2131301736;
  public static final int ll_price_container = 2131301737;
  public static final int ll_price_detail = 2131301738;
  public static final int ll_process_company = 2131301739;
  public static final int ll_process_procesing = 2131301740;
  public static final int ll_process_status = 2131301741;
  public static final int ll_qusetion_container = 2131301742;
  public static final int ll_reason_container = 2131301743;
  public static final int ll_renewal_count = 2131301744;
  public static final int ll_renewal_info = 2131301745;
  public static final int ll_renewal_record = 2131301746;
  public static final int ll_reply = 2131301747;
  public static final int ll_return_car_type = 2131301748;
  public static final int ll_return_send = 2131301749;
  public static final int ll_return_shop = 2131301750;
  public static final int ll_rule = 2131301751;
  public static final int ll_scenic_detail_ticket_sale_tips_warrper = 2131301752;
  public static final int ll_scenic_live_comment_container = 2131301753;
  public static final int ll_scenic_live_scenic_cur_spot_wrapper = 2131301754;
  public static final int ll_scenic_live_spot_play = 2131301755;
  public static final int ll_search_bar = 2131301756;
  public static final int ll_secnic_detail_scenic_comment_item_warrper = 2131301757;
  public static final int ll_secnic_detail_ticket_other_info = 2131301758;
  public static final int ll_secnic_live_near = 2131301759;
  public static final int ll_secnic_live_no_detail = 2131301760;
  public static final int ll_secnic_near_live = 2131301761;
  public static final int ll_tag_container = 2131301762;
  public static final int ll_ticket_order_add_contract_center = 2131301763;
  public static final int ll_ticket_order_add_contract_right = 2131301764;
  public static final int ll_time = 2131301765;
  public static final int ll_tips = 2131301766;
  public static final int ll_tips_detail = 2131301767;
  public static final int ll_title = 2131301768;
  public static final int ll_title_background = 2131301769;
  public static final int ll_travel_line_custom_rule_1 = 2131301770;
  public static final int ll_travel_line_custom_rule_2 = 2131301771;
  public static final int ll_travel_line_custom_rule_3 = 2131301772;
  public static final int ll_travel_line_custom_rule_4 = 2131301773;
  public static final int ll_travel_line_custom_rules = 2131301774;
  public static final int ll_trip_record = 2131301775;
  public static final int ll_view_scenic_comment = 2131301776;
  public static final int ll_view_scenic_detail_qura_1 = 2131301777;
  public static final int ll_view_scenic_detail_qura_2 = 2131301778;
  public static final int ll_voice_container = 2131301779;
  public static final int load_more_load_complete_view = 2131301780;
  public static final int load_more_load_end_view = 2131301781;
  public static final int load_more_load_fail_view = 2131301782;
  public static final int load_more_loading_view = 2131301783;
  /**
   * loadingFooter precedes loading_container_llt for the same ordering reason: F has a lower
   * code than the underscore.
   */
  public static final int loadingFooter = 2131301784;
  // loadingView (2131301785) and loading_view (2131301792) are two separate IDs. A lookup by
  // the wrong spelling finds a different view, or no view.
  public static final int loadingView = 2131301785;
  public static final int loading_container_llt = 2131301786;
  public static final int loading_dl_info = 2131301787;
  public static final int loading_end_1 = 2131301788;
  public static final int loading_progress = 2131301789;
  public static final int loading_text = 2131301790;
  public static final int loading_txt_container = 2131301791;
  public static final int loading_view = 2131301792;
  public static final int local_animation_view = 2131301793;
  public static final int local_tip_next = 2131301794;
  public static final int login_home_agreement = 2131301795;
  public static final int login_home_mobile = 2131301796;
  public static final int login_home_qq_bg = 2131301797;
  public static final int login_home_qquick = 2131301798;
  public static final int login_home_qquick_ll = 2131301799;
  public static final int login_home_wx_bg = 2131301800;
  public static final int login_home_wxuick = 2131301801;
  public static final int login_home_wxuick_ll = 2131301802;
  public static final int logout_account_hint = 2131301803;
  public static final int logout_account_note = 2131301804;
  public static final int logout_arrow = 2131301805;
  public static final int logout_bt = 2131301806;
  public static final int logout_help_hint = 2131301807;
  public static final int logout_service_1 = 2131301808;
  public static final int logout_service_2 = 2131301809;
  public static final int logout_service_3 = 2131301810;
  public static final int logout_service_4 = 2131301811;
  public static final int logout_service_layout = 2131301812;
  public static final int logout_warning = 2131301813;
  public static final int lotav_question_icon = 2131301814;
  public static final int lottie_layer_name = 2131301815;
  public static final int main_dest_view = 2131301816;
  public static final int main_float_tip = 2131301817;
  public static final int main_navigation_bar = 2131301818;
  public static final int main_view_pager = 2131301819;
  public static final int mall_trace_main_vp = 2131301820;
  public static final int mall_trace_title_tb = 2131301821;
  public static final int mall_webview = 2131301822;
  public static final int mall_webview_loading_view = 2131301823;
  public static final int mall_webview_title_bar = 2131301824;
  public static final int map_guide_ar = 2131301825;
  public static final int map_guide_audio_divider = 2131301826;
  public static final int map_guide_audio_iv = 2131301827;
  public static final int map_guide_audio_lav = 2131301828;
  public static final int map_guide_audio_ll = 2131301829;
  public static final int map_guide_audio_tips_tv = 2131301830;
  public static final int map_guide_audio_tv = 2131301831;
  public static final int map_guide_bottom_sheet = 2131301832;
  public static final int map_guide_button_bg = 2131301833;
  public static final int map_guide_button_first = 2131301834;
  public static final int map_guide_button_last = 2131301835;
  public static final int map_guide_button_layout = 2131301836;
  public static final int map_guide_complaint_tv = 2131301837;
  public static final int map_guide_flower_recognition_tv = 2131301838;
  public static final int map_guide_item_root_view = 2131301839;
  public static final int map_guide_loading_view = 2131301840;
  public static final int map_guide_location = 2131301841;
  public static final int map_guide_location_tips_tv = 2131301842;
  public static final int map_guide_mapview = 2131301843;
  public static final int map_guide_mapview_fl = 2131301844;
  public static final int map_guide_mapview_fragment = 2131301845;
  public static final int map_guide_mini_view = 2131301846;
  public static final int map_guide_nearby_change_tv = 2131301847;
  public static final int map_guide_nearby_close_iv = 2131301848;
  public static final int map_guide_nearby_ll = 2131301849;
  public static final int map_guide_nearby_tips_tv = 2131301850;
  public static final int map_guide_punch_divider = 2131301851;
  public static final int map_guide_punch_tv = 2131301852;
  public static final int map_guide_root_view = 2131301853;
  public static final int map_guide_scan_tv = 2131301854;
  public static final int map_guide_tab_view = 2131301855;
  public static final int map_guide_titlebar = 2131301856;
  public static final int map_guide_vr_divider = 2131301857;
  public static final int map_guide_vr_tv = 2131301858;
  public static final int map_info_window_content_tv = 2131301859;
  public static final int map_info_window_detail_btn = 2131301860;
  public static final int map_info_window_go_there_btn = 2131301861;
  public static final int map_info_window_iv = 2131301862;
  public static final int map_info_window_line_one = 2131301863;
  public static final int map_info_window_line_two = 2131301864;
  public static final int map_info_window_special_tag = 2131301865;
  public static final int map_info_window_title_tv = 2131301866;
  public static final int masked = 2131301867;
  public static final int media_actions = 2131301868;
  public static final int media_player = 2131301869;
  public static final int media_player_audio_animation_lav = 2131301870;
  public static final int media_player_audio_iv = 2131301871;
  public static final int media_player_audio_rl = 2131301872;
  public static final int media_player_back = 2131301873;
  public static final int media_player_bottom = 2131301874;
  public static final int media_player_center_start = 2131301875;
  public static final int media_player_change_brightness = 2131301876;
  public static final int media_player_change_brightness_progress = 2131301877;
  public static final int media_player_change_position = 2131301878;
  public static final int media_player_change_position_control = 2131301879;
  public static final int media_player_change_position_current = 2131301880;
  public static final int media_player_change_position_progress = 2131301881;
  public static final int media_player_change_volume = 2131301882;
  public static final int media_player_change_volume_progress = 2131301883;
  public static final int media_player_clean_screen_iv = 2131301884;
  public static final int media_player_collected_iv = 2131301885;
  public static final int media_player_completed = 2131301886;
  public static final int media_player_controller_rl = 2131301887;
  public static final int media_player_danmu_iv = 2131301888;
  public static final int media_player_default_bg_image = 2131301889;
  public static final int media_player_duration = 2131301890;
  public static final int media_player_error = 2131301891;
  public static final int media_player_error_tv = 2131301892;
  public static final int media_player_fling_guide_tv = 2131301893;
  public static final int media_player_full_screen = 2131301894;
  public static final int media_player_images_iv = 2131301895;
  public static final int media_player_images_rl = 2131301896;
  public static final int media_player_images_tv = 2131301897;
  public static final int media_player_intro_iv = 2131301898;
  public static final int media_player_like_iv = 2131301899;
  public static final int media_player_like_lav = 2131301900;
  public static final int media_player_like_tv = 2131301901;
  public static final int media_player_live_tag = 2131301902;
  public static final int media_player_loading = 2131301903;
  public static final int media_player_loading_anim = 2131301904;
  public static final int media_player_loading_tip = 2131301905;
  public static final int media_player_mute_iv = 2131301906;
  public static final int media_player_playback = 2131301907;
  public static final int media_player_position = 2131301908;
  public static final int media_player_praise_animation_lav = 2131301909;
  public static final int media_player_praise_iv = 2131301910;
  public static final int media_player_praise_rl = 2131301911;
  public static final int media_player_praise_tv = 2131301912;
  public static final int media_player_replay = 2131301913;
  public static final int media_player_retry = 2131301914;
  public static final int media_player_right = 2131301915;
  public static final int media_player_right_control_iv = 2131301916;
  public static final int media_player_right_control_ll = 2131301917;
  public static final int media_player_seek = 2131301918;
  public static final int media_player_share_iv = 2131301919;
  public static final int media_player_snap_iv = 2131301920;
  public static final int media_player_title = 2131301921;
  public static final int media_player_title_weather_icon = 2131301922;
  public static final int media_player_title_weather_txt = 2131301923;
  public static final int media_player_top = 2131301924;
  public static final int media_player_top_contanier = 2131301925;
  public static final int media_player_video_container_rr = 2131301926;
  public static final int media_player_video_tcvv = 2131301927;
  public static final int message = 2131301928;
  /**
   * midasSecurityImg comes before middle because the fourth letters differ and a sorts before d.
   * Case inside the name changes nothing here, since both letters are lowercase.
   */
  public static final int midasSecurityImg = 2131301929;
  public static final int middle = 2131301930;
  public static final int mine_item_logo_img = 2131301931;
  public static final int mine_item_title_txt = 2131301932;
  public static final int mini = 2131301933;
  public static final int mini_content_protection = 2131301934;
  public static final int mobile_bind_86 = 2131301935;
  public static final int mobile_bind_button_get_code = 2131301936;
  public static final int mobile_bind_input_phone = 2131301937;
  public static final int mobile_bind_input_pwd_or_code = 2131301938;
  public static final int mobile_bind_login = 2131301939;
  public static final int mobile_bind_login_anim = 2131301940;
  public static final int mobile_bind_login_txt = 2131301941;
  public static final int month_grid = 2131301942;
  public static final int month_navigation_bar = 2131301943;
  public static final int month_navigation_fragment_toggle = 2131301944;
  public static final int month_navigation_next = 2131301945;
  public static final int month_navigation_previous = 2131301946;
  public static final int month_title = 2131301947;
  public static final int mp_activity_scene_recommend = 2131301948;
  public static final int mp_activity_scene_recommend_container = 2131301949;
  public static final int mpv_scenic_detail_livevideoimage_video = 2131301950;
  /**
   * The mtrl_ entries come after mpv_ and before multiply because the second letter t sorts
   * between p and u.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131301951;
  public static final int mtrl_calendar_days_of_week = 2131301952;
  public static final int mtrl_calendar_frame = 2131301953;
  public static final int mtrl_calendar_main_pane = 2131301954;
  public static final int mtrl_calendar_months = 2131301955;
  public static final int mtrl_calendar_selection_frame = 2131301956;
  public static final int mtrl_calendar_text_input_frame = 2131301957;
  public static final int mtrl_calendar_year_selector_frame = 2131301958;
  public static final int mtrl_card_checked_layer_id = 2131301959;
  public static final int mtrl_child_content_container = 2131301960;
  public static final int mtrl_internal_children_alpha_tag = 2131301961;
  public static final int mtrl_motion_snapshot_view = 2131301962;
  public static final int mtrl_picker_fullscreen = 2131301963;
  public static final int mtrl_picker_header = 2131301964;
  public static final int mtrl_picker_header_selection_text = 2131301965;
  public static final int mtrl_picker_header_title_and_selection = 2131301966;
  public static final int mtrl_picker_header_toggle = 2131301967;
  public static final int mtrl_picker_text_input_date = 2131301968;
  public static final int mtrl_picker_text_input_range_end = 2131301969;
  public static final int mtrl_picker_text_input_range_start = 2131301970;
  public static final int mtrl_picker_title_text = 2131301971;
  public static final int multiply = 2131301972;
  public static final int multiviewtype_base_icon = 2131301973;
  public static final int multiviewtype_base_more = 2131301974;
  public static final int multiviewtype_base_mote_btn = 2131301975;
  public static final int multiviewtype_base_right_more = 2131301976;
  public static final int multiviewtype_base_root = 2131301977;
  public static final int multiviewtype_base_rv_list = 2131301978;
  public static final int multiviewtype_base_subtitle = 2131301979;
  public static final int multiviewtype_base_tab_bar_holder = 2131301980;
  public static final int multiviewtype_base_tab_bar_hsv = 2131301981;
  public static final int multiviewtype_base_tab_bar_radiogroup = 2131301982;
  public static final int multiviewtype_base_title = 2131301983;
  public static final int my_bar = 2131301984;
  public static final int my_collapsing_tool_bar_layout = 2131301985;
  public static final int my_loading_end = 2131301986;
  public static final int my_tickets_no_tv = 2131301987;
  public static final int my_tickets_num_tv = 2131301988;
  public static final int my_tickets_pack_up_btn = 2131301989;
  public static final int my_tickets_qr_code_iv = 2131301990;
  public static final int my_tickets_recycler_view = 2131301991;
  public static final int my_tickets_titlebar = 2131301992;
  public static final int my_traffic_recycler_view = 2131301993;
  public static final int name = 2131301994;
  public static final int navigation = 2131301995;
  public static final int navigation_btn_dest = 2131301996;
  public static final int navigation_btn_gov = 2131301997;
  public static final int navigation_btn_home = 2131301998;
  public static final int navigation_btn_mine = 2131301999;
  /**
   * navigation_btn_travel lands exactly on 2131302000 because it sits 359 declarations after the
   * first field: 2131301641 + 359.
   */
  public static final int navigation_btn_travel = 2131302000;
  public static final int navigation_dest_activity_img = 2131302001;
  public static final int navigation_dest_anim = 2131302002;
  public static final int navigation_dest_img = 2131302003;
  public static final int navigation_dest_txt = 2131302004;
  public static final int navigation_gov_activity_img = 2131302005;
  public static final int navigation_gov_anim = 2131302006;
  public static final int navigation_gov_img = 2131302007;
  public static final int navigation_gov_txt = 2131302008;
  public static final int navigation_header_container = 2131302009;
  public static final int navigation_home_activity_img = 2131302010;
  public static final int navigation_home_anim = 2131302011;
  public static final int navigation_home_img = 2131302012;
  public static final int navigation_home_txt = 2131302013;
  public static final int navigation_mine_activity_img = 2131302014;
  public static final int navigation_mine_anim = 2131302015;
  public static final int navigation_mine_img = 2131302016;
  public static final int navigation_mine_txt = 2131302017;
  public static final int navigation_travel_activity_img = 2131302018;
  public static final int navigation_travel_anim = 2131302019;
  public static final int navigation_travel_img = 2131302020;
  public static final int navigation_travel_txt = 2131302021;
  public static final int nearby_scenic_list_loading_lv = 2131302022;
  public static final int nearby_scenic_list_recyclerview = 2131302023;
  public static final int nearby_scenic_list_title_bar = 2131302024;
  public static final int nestedScrollView = 2131302025;
  public static final int never = 2131302026;
  public static final int new_list_banner_item_aiv = 2131302027;
  public static final int next = 2131302028;
  public static final int noScroll = 2131302029;
  public static final int none = 2131302030;
  public static final int normal = 2131302031;
  public static final int notification_background = 2131302032;
  public static final int notification_main_column = 2131302033;
  public static final int notification_main_column_container = 2131302034;
  public static final int nowrap = 2131302035;
  public static final int number_add_tv = 2131302036;
  public static final int number_content_tv = 2131302037;
  public static final int number_reduce_tv = 2131302038;
  public static final int number_tv3_barrier = 2131302039;
  /**
   * nvHome follows number_tv3_barrier because the second letter v sorts after u. nvHomeSmall
   * follows nvHome because a shorter name that is a prefix of a longer one sorts first.
   */
  public static final int nvHome = 2131302040;
  public static final int nvHomeSmall = 2131302041;
  /**
   * off and on are plain view ids like the others. Their values, 2131302042 and 2131302043, are
   * arbitrary numbers and carry no boolean meaning, so they should be compared only with the
   * matching constant.
   */
  public static final int off = 2131302042;
  public static final int on = 2131302043;
  public static final int order_detail_cl_status_desc = 2131302044;
  public static final int order_detail_footer_left_btn = 2131302045;
  public static final int order_detail_footer_one_btn = 2131302046;
  public static final int order_detail_footer_right_btn = 2131302047;
  public static final int order_detail_footer_three_btn = 2131302048;
  public static final int order_detail_footer_two_btn = 2131302049;
  public static final int order_detail_header_coupon_detail_tv = 2131302050;
  public static final int order_detail_header_divider_v = 2131302051;
  public static final int order_detail_header_price_tv = 2131302052;
  public static final int order_detail_header_status_tv = 2131302053;
  public static final int order_detail_id_tv = 2131302054;
  public static final int order_detail_invoice_tv = 2131302055;
  public static final int order_detail_more_tv = 2131302056;
  public static final int order_detail_price_adult_title_tv = 2131302057;
  public static final int order_detail_price_adult_tv = 2131302058;
  public static final int order_detail_price_child_title_tv = 2131302059;
  public static final int order_detail_price_child_tv = 2131302060;
  public static final int order_detail_price_content_cl = 2131302061;
  public static final int order_detail_price_coupon_title_tv = 2131302062;
  public static final int order_detail_price_coupon_tv = 2131302063;
  public static final int order_detail_price_online_pay_title_tv = 2131302064;
  public static final int order_detail_price_per_adult_tv = 2131302065;
  public static final int order_detail_price_per_child_tv = 2131302066;
  public static final int order_detail_price_per_single_tv = 2131302067;
  public static final int order_detail_price_single_title_tv = 2131302068;
  public static final int order_detail_price_single_tv = 2131302069;
  public static final int order_detail_price_sum_tv = 2131302070;
  public static final int order_detail_price_title_detail_iv = 2131302071;
  public static final int order_detail_price_title_detail_rl = 2131302072;
  public static final int order_detail_price_title_tv = 2131302073;
  public static final int order_detail_travel_line_aciv = 2131302074;
  public static final int order_detail_travel_line_barrier = 2131302075;
  public static final int order_detail_travel_line_count_title_tv = 2131302076;
  public static final int order_detail_travel_line_count_tv = 2131302077;
  public static final int order_detail_travel_line_name_tv = 2131302078;
  public static final int order_detail_travel_line_play_time_title_tv = 2131302079;
  public static final int order_detail_travel_line_play_time_tv = 2131302080;
  public static final int order_detail_travel_line_refund_title_tv = 2131302081;
  public static final int order_detail_travel_line_refund_tv = 2131302082;
  public static final int order_detail_traveller_divider_v = 2131302083;
  public static final int order_detail_traveller_idcard_title_tv = 2131302084;
  public static final int order_detail_traveller_idcard_tv = 2131302085;
  public static final int order_detail_traveller_ll = 2131302086;
  public static final int order_detail_traveller_name_title_tv = 2131302087;
  public static final int order_detail_traveller_name_tv = 2131302088;
  public static final int order_detail_traveller_phone_title_tv = 2131302089;
  public static final int order_detail_traveller_phone_tv = 2131302090;
  public static final int order_detail_traveller_title_detail_iv = 2131302091;
  /**
   * This is the highest value in this section: 2131301641 + 451 = 2131302092, so its ids
   * all fall within a run of 452 consecutive ints. The gap up to Integer.MAX_VALUE (2147483647)
   * is 16181555, so many more entries could follow in the same order before the int range
   * overflows.
   */
  public static final int order_detail_traveller_title_detail_rl = 2131302092;

  // Integer view ID constants for layout views, covering order, return goods, scenic detail,
  // scenic live, secretary, select city and travel calendar screens.
  /**
   * Each initialized constant here is a compile-time constant, so Java copies its number into
   * every class that reads it when that class is compiled. Changing a value here does not reach
   * callers that are already compiled until they are rebuilt. These values can also serve as
   * switch case labels, where two names with one shared value fail to compile as a duplicate
   * case label. Values rise by exactly one per entry in name order: this name has 2131302093 and
   * order_detail_traveller_title_tv, the next, has 2131302094. Keeping that pattern when adding
   * a name in the middle means renumbering every entry after it.
   */
  public static final int order_detail_traveller_title_detail_tv = 2131302093;
  public static final int order_detail_traveller_title_tv = 2131302094;
  public static final int order_detail_tv_refund = 2131302095;
  public static final int order_name_tv = 2131302096;
  public static final int order_type_tv = 2131302097;
  public static final int other_txt = 2131302098;
  public static final int outline = 2131302099;
  public static final int packed = 2131302100;
  public static final int pagebar_dest_city_detail = 2131302101;
  public static final int pager_car_chartered_car_select = 2131302102;
  /**
   * parent, parentPanel and parent_matrix are three different IDs despite the shared prefix.
   * parent is 2131302104 and parent_matrix is 2131302106.
   */
  public static final int parallax = 2131302103;
  public static final int parent = 2131302104;
  /**
   * Name order is by character code, so an upper-case letter (65 to 90) sorts before the
   * underscore (95), which sorts before lower case (97 to 122). That is why parentPanel
   * (2131302105) comes ahead of parent_matrix (2131302106).
   */
  public static final int parentPanel = 2131302105;
  public static final int parent_matrix = 2131302106;
  public static final int password_toggle = 2131302107;
  public static final int pb_home_pull_to_refresh_header_new = 2131302108;
  public static final int pb_loading = 2131302109;
  public static final int peekHeight = 2131302110;
  public static final int percent = 2131302111;
  public static final int photo_as_number = 2131302112;
  public static final int photo_as_portrait = 2131302113;
  public static final int pin = 2131302114;
  public static final int player = 2131302115;
  public static final int popupTipsView = 2131302116;
  public static final int postcard_op_container = 2131302117;
  public static final int price = 2131302118;
  public static final int price_detail = 2131302119;
  public static final int primary_tab_bar_hsv = 2131302120;
  public static final int primary_tab_bar_radiogroup = 2131302121;
  public static final int progress_circular = 2131302122;
  public static final int progress_horizontal = 2131302123;
  public static final int pull_head_root_rl = 2131302124;
  public static final int pull_to_refresh_header = 2131302125;
  public static final int pull_to_refresh_header_root = 2131302126;
  public static final int qcl_scenic_live_line = 2131302127;
  public static final int qcl_scenic_live_shop = 2131302128;
  public static final int qcl_scenic_live_ticket = 2131302129;
  /**
   * qcl_scenic_live_ticket_and_line (2131302130) is its own constant and only shares a prefix
   * with qcl_scenic_live_ticket above it.
   */
  public static final int qcl_scenic_live_ticket_and_line = 2131302130;
  public static final int qll_scenic_live_location_operation = 2131302131;
  public static final int qll_search_bar = 2131302132;
  public static final int radio = 2131302133;
  public static final int radio_button_face = 2131302134;
  public static final int radio_button_happy = 2131302135;
  public static final int radio_button_unhappy = 2131302136;
  public static final int radio_group_share_way = 2131302137;
  public static final int ragtingbar_car = 2131302138;
  public static final int ragtingbar_secnic_detail_scenic_comment_count = 2131302139;
  public static final int ragtingbar_service = 2131302140;
  public static final int rbPersonal = 2131302141;
  public static final int rbTeam = 2131302142;
  public static final int rb_process_type_first = 2131302143;
  public static final int rb_process_type_second = 2131302144;
  public static final int real_information_header = 2131302145;
  public static final int real_information_image = 2131302146;
  public static final int real_information_tag = 2131302147;
  public static final int real_information_title = 2131302148;
  public static final int real_information_update_time = 2131302149;
  /**
   * recyclerView and recycler_view are two distinct constants, like rvList and rv_list further
   * down. Any reference must match the exact spelling of the one that is meant.
   */
  // recyclerView (2131302150) and recycler_view (2131302151) are distinct adjacent IDs. They
  // cannot be merged without changing every lookup that uses one of them.
  public static final int recyclerView = 2131302150;
  public static final int recycler_view = 2131302151;
  public static final int redEye = 2131302152;
  public static final int relation_order = 2131302153;
  public static final int relativelayout_add_city = 2131302154;
  public static final int replace_phone_86 = 2131302155;
  public static final int replace_phone_button_get_code = 2131302156;
  public static final int replace_phone_code = 2131302157;
  public static final int replace_phone_input_phone = 2131302158;
  public static final int replace_phone_next_step = 2131302159;
  public static final int replace_phone_title_bar = 2131302160;
  public static final int restart = 2131302161;
  /**
   * The retrun_goods_v3 prefix is a separate name group from the return_goods names below. Code
   * must use this exact spelling to reach these three constants.
   */
  // The retrun_goods_v3_* names are a separate set from the return_goods_* names that
  // follow. retrun_goods_v3_title_bar is 2131302162, while return_complaint_title_bar is
  // 2131302188.
  public static final int retrun_goods_v3_title_bar = 2131302162;
  public static final int retrun_goods_v3_type_slidingTabLayout = 2131302163;
  public static final int retrun_goods_v3_view_pager = 2131302164;
  public static final int return_complaint_cateranking_layout = 2131302165;
  public static final int return_complaint_clause = 2131302166;
  public static final int return_complaint_clause_check = 2131302167;
  public static final int return_complaint_code_input = 2131302168;
  /**
   * Each complaint field has its own title, required-marker and input constants. The required
   * name sorts before the title name, for example return_complaint_code_required at 2131302169
   * and return_complaint_code_title at 2131302170.
   */
  public static final int return_complaint_code_required = 2131302169;
  public static final int return_complaint_code_title = 2131302170;
  public static final int return_complaint_loading_lv = 2131302171;
  public static final int return_complaint_merchant_input = 2131302172;
  public static final int return_complaint_merchant_title = 2131302173;
  public static final int return_complaint_name_input = 2131302174;
  public static final int return_complaint_name_required = 2131302175;
  public static final int return_complaint_name_title = 2131302176;
  public static final int return_complaint_next_btn = 2131302177;
  public static final int return_complaint_phone_input = 2131302178;
  public static final int return_complaint_phone_required = 2131302179;
  public static final int return_complaint_phone_title = 2131302180;
  public static final int return_complaint_purchase_certificate_rv = 2131302181;
  public static final int return_complaint_purchase_certificate_title = 2131302182;
  public static final int return_complaint_shopping_certificate_required = 2131302183;
  public static final int return_complaint_shopping_merchant_required = 2131302184;
  public static final int return_complaint_shopping_place_input = 2131302185;
  public static final int return_complaint_shopping_place_required = 2131302186;
  public static final int return_complaint_shopping_place_title = 2131302187;
  public static final int return_complaint_title_bar = 2131302188;
  public static final int return_goods_address_content = 2131302189;
  public static final int return_goods_address_handle_content = 2131302190;
  public static final int return_goods_address_handle_content_input = 2131302191;
  public static final int return_goods_address_handle_org = 2131302192;
  public static final int return_goods_address_handle_org_input = 2131302193;
  public static final int return_goods_address_handle_rl = 2131302194;
  public static final int return_goods_address_logistics = 2131302195;
  public static final int return_goods_address_logistics_company = 2131302196;
  public static final int return_goods_address_logistics_company_input = 2131302197;
  public static final int return_goods_address_logistics_layout = 2131302198;
  public static final int return_goods_address_logistics_number = 2131302199;
  public static final int return_goods_address_logistics_number_input = 2131302200;
  public static final int return_goods_address_my_shipping_address = 2131302201;
  public static final int return_goods_address_my_shipping_address_detailed = 2131302202;
  public static final int return_goods_address_my_shipping_address_detailed_hint = 2131302203;
  public static final int return_goods_address_my_shipping_address_hint = 2131302204;
  public static final int return_goods_address_my_shipping_address_receiver = 2131302205;
  public static final int return_goods_address_my_shipping_address_receiver_call = 2131302206;
  public static final int return_goods_address_my_shipping_address_receiver_call_input = 2131302207;
  public static final int return_goods_address_my_shipping_address_receiver_input = 2131302208;
  public static final int return_goods_address_my_shipping_address_region = 2131302209;
  public static final int return_goods_address_my_shipping_address_region_input = 2131302210;
  public static final int return_goods_address_status = 2131302211;
  /**
   * This name sits after return_goods_address_status (2131302211) because status sorts before
   * stutas. return_goods_address_time (2131302213) follows it for the same reason.
   */
  public static final int return_goods_address_stutas_input = 2131302212;
  public static final int return_goods_address_time = 2131302213;
  public static final int return_goods_address_time_input = 2131302214;
  public static final int return_goods_detail = 2131302215;
  public static final int return_goods_detail_hint = 2131302216;
  public static final int return_goods_detail_schedule_shipping_information = 2131302217;
  public static final int return_goods_detail_schedule_shipping_information_group = 2131302218;
  public static final int return_goods_detail_schedule_shipping_information_hint = 2131302219;
  public static final int return_goods_new_phone_service_expenses = 2131302220;
  public static final int return_goods_order_department_tv = 2131302221;
  public static final int return_goods_order_list_loading_lv = 2131302222;
  public static final int return_goods_order_list_lv = 2131302223;
  public static final int return_goods_order_list_tb = 2131302224;
  public static final int return_goods_order_name_tv = 2131302225;
  public static final int return_goods_order_price_tv = 2131302226;
  public static final int return_goods_order_result_btn = 2131302227;
  public static final int return_goods_order_result_group = 2131302228;
  public static final int return_goods_order_result_tv = 2131302229;
  public static final int return_goods_order_status_tv = 2131302230;
  public static final int return_goods_order_tags_start_ll = 2131302231;
  public static final int return_goods_order_time_tv = 2131302232;
  public static final int return_goods_scan_qr_content_rl = 2131302233;
  public static final int return_goods_scan_qr_not_network_tv = 2131302234;
  public static final int return_goods_scan_qr_rl = 2131302235;
  public static final int return_goods_scan_qr_tb = 2131302236;
  public static final int return_goods_voice_v32_logout_slogan = 2131302237;
  public static final int reverse = 2131302238;
  public static final int review_avatar = 2131302239;
  public static final int review_content = 2131302240;
  public static final int review_date = 2131302241;
  public static final int review_more = 2131302242;
  public static final int review_name = 2131302243;
  public static final int review_photo = 2131302244;
  public static final int rgCustomtype = 2131302245;
  public static final int rg_complaint_estimate = 2131302246;
  public static final int rg_process_head = 2131302247;
  /**
   * right, right_icon and right_side take 2131302248, 2131302249 and 2131302250. The bare name
   * sorts first because it is a prefix of the others.
   */
  public static final int right = 2131302248;
  public static final int right_icon = 2131302249;
  public static final int right_side = 2131302250;
  public static final int rlArrow = 2131302251;
  public static final int rlPlayBack = 2131302252;
  public static final int rlToLive = 2131302253;
  public static final int rlToLiveContent = 2131302254;
  public static final int rl_root_view = 2131302255;
  public static final int rl_secnic_detail_scenic_comment_empty = 2131302256;
  public static final int rl_secnic_near_live = 2131302257;
  /**
   * root, root_container, root_hot_view and root_view are four different IDs. rl_root_view
   * (2131302255) and scenic_live_root_view are two more, so a name containing root does not
   * identify one shared view.
   */
  public static final int root = 2131302258;
  public static final int root_container = 2131302259;
  public static final int root_hot_view = 2131302260;
  public static final int root_view = 2131302261;
  public static final int roundView = 2131302262;
  public static final int rounded = 2131302263;
  /**
   * row (2131302264) and row_reverse (2131302266) are separate IDs, and row_index_key
   * (2131302265) lies between them by name order.
   */
  public static final int row = 2131302264;
  public static final int row_index_key = 2131302265;
  public static final int row_reverse = 2131302266;
  /**
   * Every camel-case rv name sorts before every rv_ name, because upper-case letters come before
   * the underscore. The rv group therefore ends at rvType and the rv_ group starts at
   * rv_activity_guide_cast_detail.
   */
  // This is a two-letter name; its value is 2131302267, one below rvBanber.
  public static final int rv = 2131302267;
  public static final int rvBanber = 2131302268;
  public static final int rvButtonBottom = 2131302269;
  public static final int rvButtonTop = 2131302270;
  public static final int rvCharcter = 2131302271;
  public static final int rvContent = 2131302272;
  public static final int rvGroup = 2131302273;
  public static final int rvGuideLine = 2131302274;
  public static final int rvHomeContent = 2131302275;
  public static final int rvHot = 2131302276;
  public static final int rvLeft = 2131302277;
  public static final int rvList = 2131302278;
  public static final int rvListFilter = 2131302279;
  public static final int rvRight = 2131302280;
  public static final int rvSeason = 2131302281;
  public static final int rvService = 2131302282;
  public static final int rvStar = 2131302283;
  public static final int rvSubjectCard = 2131302284;
  public static final int rvTab = 2131302285;
  public static final int rvTitle = 2131302286;
  public static final int rvType = 2131302287;
  public static final int rv_activity_guide_cast_detail = 2131302288;
  public static final int rv_activity_guide_cast_detail_top_hightlights = 2131302289;
  public static final int rv_activity_guide_search = 2131302290;
  public static final int rv_appleal_evidence_recycler_images = 2131302291;
  public static final int rv_base_service = 2131302292;
  public static final int rv_booking_tips_layout = 2131302293;
  public static final int rv_car_chartered_car_price = 2131302294;
  public static final int rv_car_chartered_car_seat_count = 2131302295;
  public static final int rv_car_seconde_tags = 2131302296;
  public static final int rv_car_tags = 2131302297;
  public static final int rv_carrental_notices = 2131302298;
  public static final int rv_carrental_refund_bill = 2131302299;
  public static final int rv_carrental_service_list_content = 2131302300;
  public static final int rv_carsite_list = 2131302301;
  public static final int rv_cause_info = 2131302302;
  public static final int rv_comment = 2131302303;
  public static final int rv_cost_detail = 2131302304;
  public static final int rv_dest_detail_banner = 2131302305;
  public static final int rv_dest_video_image = 2131302306;
  public static final int rv_evidence_images_item = 2131302307;
  public static final int rv_fragment_collction_all = 2131302308;
  public static final int rv_fragment_travel_day_calendar_page = 2131302309;
  public static final int rv_fragment_travel_month_calendar = 2131302310;
  public static final int rv_fragment_travel_month_calender_normal = 2131302311;
  public static final int rv_hot_city = 2131302312;
  public static final int rv_item_travel_month_calander_rank = 2131302313;
  public static final int rv_item_travel_month_calander_rank_list = 2131302314;
  public static final int rv_list = 2131302315;
  public static final int rv_oil = 2131302316;
  public static final int rv_original_detail_hint = 2131302317;
  public static final int rv_pay_channel = 2131302318;
  public static final int rv_price = 2131302319;
  public static final int rv_price_day = 2131302320;
  public static final int rv_renewal = 2131302321;
  public static final int rv_scenic_live_buy_list = 2131302322;
  public static final int rv_scenic_live_commment_list = 2131302323;
  public static final int rv_scenic_live_scenic_play_list = 2131302324;
  public static final int rv_scenic_live_spot_play_list = 2131302325;
  public static final int rv_senic_live_special_scenic = 2131302326;
  public static final int rv_services = 2131302327;
  public static final int rv_sum_amount = 2131302328;
  public static final int rv_tag_list = 2131302329;
  public static final int rv_travel_line_custom_customizer_content = 2131302330;
  public static final int rv_travel_line_custom_example_content = 2131302331;
  public static final int rv_travel_line_custom_example_sub = 2131302332;
  public static final int rv_trip = 2131302333;
  /**
   * sAnchor takes 2131302334, ahead of save_non_transition_alpha at 2131302335, because capital
   * A sorts before lower-case a.
   */
  public static final int sAnchor = 2131302334;
  public static final int save_non_transition_alpha = 2131302335;
  public static final int save_overlay_view = 2131302336;
  public static final int scale = 2131302337;
  public static final int scan_box_iv = 2131302338;
  public static final int scan_content_layout = 2131302339;
  public static final int scan_preview_sv = 2131302340;
  public static final int scan_tips_tv = 2131302341;
  public static final int scan_title_bar = 2131302342;
  /**
   * The sceic_live_ names sort before scene_home_ because i precedes n. They are distinct from
   * the scenic_live_ names later in the list.
   */
  public static final int sceic_live_dialog_loading_view = 2131302343;
  public static final int sceic_live_poastcard_title = 2131302344;
  /**
   * scene_home_ sorts before scenery_top_ because the underscore after scene comes before r.
   */
  public static final int scene_home_item_content_tv = 2131302345;
  public static final int scene_home_item_footer = 2131302346;
  public static final int scene_home_item_iv = 2131302347;
  public static final int scene_home_item_title_tv = 2131302348;
  public static final int scene_home_item_view_nums_tv = 2131302349;
  public static final int scenery_top_item_content_tv = 2131302350;
  public static final int scenery_top_item_iv = 2131302351;
  public static final int scenery_top_item_ll = 2131302352;
  public static final int scenery_top_item_packland_tv = 2131302353;
  public static final int scenery_top_item_poples_tv = 2131302354;
  public static final int scenery_top_item_score_tv = 2131302355;
  public static final int scenery_top_item_tags = 2131302356;
  public static final int scenery_top_item_title_tv = 2131302357;
  public static final int scenery_top_item_top_level_iv = 2131302358;
  public static final int scenic_basic_info_cl = 2131302359;
  public static final int scenic_basic_info_componde_layout = 2131302360;
  public static final int scenic_basic_info_credit_tv = 2131302361;
  public static final int scenic_basic_info_level_tv = 2131302362;
  public static final int scenic_basic_info_more_tv = 2131302363;
  public static final int scenic_basic_info_msg_ll = 2131302364;
  public static final int scenic_basic_info_msg_tv = 2131302365;
  public static final int scenic_basic_info_name_tv = 2131302366;
  public static final int scenic_basic_info_name_tv_warpper = 2131302367;
  public static final int scenic_basic_info_opentime_tv = 2131302368;
  public static final int scenic_basic_info_place_tv = 2131302369;
  public static final int scenic_basic_info_slogn_tv = 2131302370;
  public static final int scenic_basic_info_tag_flow = 2131302371;
  public static final int scenic_basic_info_weather_iv = 2131302372;
  public static final int scenic_basic_info_weather_tv = 2131302373;
  public static final int scenic_basic_topvideo_anim = 2131302374;
  /**
   * scenic_basic_topvideo_anim_lav (2131302375) is a separate name that follows
   * scenic_basic_topvideo_anim, which is a prefix of it.
   */
  public static final int scenic_basic_topvideo_anim_lav = 2131302375;
  public static final int scenic_basic_topvideo_cover_iv = 2131302376;
  public static final int scenic_basic_topvideo_layout = 2131302377;
  public static final int scenic_basic_topvideo_more_tips_ll = 2131302378;
  public static final int scenic_basic_topvideo_operation_iv = 2131302379;
  public static final int scenic_basic_topvideo_title_tv = 2131302380;
  public static final int scenic_detail_audio_cardview = 2131302381;
  public static final int scenic_detail_audio_titlebar = 2131302382;
  public static final int scenic_detail_city_navigation_bar = 2131302383;
  public static final int scenic_detail_city_viewpager = 2131302384;
  public static final int scenic_detail_content_layout = 2131302385;
  public static final int scenic_detail_head_view = 2131302386;
  public static final int scenic_detail_header_bg_iv = 2131302387;
  public static final int scenic_detail_header_cover = 2131302388;
  public static final int scenic_detail_header_distance_tv = 2131302389;
  public static final int scenic_detail_header_hot_more_click_view = 2131302390;
  public static final int scenic_detail_header_hot_more_iv = 2131302391;
  public static final int scenic_detail_header_hot_tv = 2131302392;
  public static final int scenic_detail_header_introduction_tiv = 2131302393;
  public static final int scenic_detail_header_media_player = 2131302394;
  public static final int scenic_detail_header_more_video_tv = 2131302395;
  public static final int scenic_detail_header_name_tv = 2131302396;
  public static final int scenic_detail_header_one_minute_layout = 2131302397;
  public static final int scenic_detail_header_one_minute_tv = 2131302398;
  public static final int scenic_detail_header_star_level_tv = 2131302399;
  public static final int scenic_detail_header_title_bar = 2131302400;
  public static final int scenic_detail_header_trands_iv = 2131302401;
  public static final int scenic_detail_header_trands_tag_ll = 2131302402;
  public static final int scenic_detail_header_video_container = 2131302403;
  public static final int scenic_detail_header_weather_air_tv = 2131302404;
  public static final int scenic_detail_header_weather_icon_aiv = 2131302405;
  public static final int scenic_detail_header_weather_temperature_tv = 2131302406;
  public static final int scenic_detail_i_konw_content_layout = 2131302407;
  public static final int scenic_detail_i_konw_func_tv = 2131302408;
  public static final int scenic_detail_i_konw_support_recycler = 2131302409;
  public static final int scenic_detail_i_konw_support_tv = 2131302410;
  public static final int scenic_detail_i_konw_title_tv = 2131302411;
  /**
   * Only the swapped letters of konw and kown separate these names from the ones above, yet they
   * are different IDs. For example, scenic_detail_i_konw_support_tv is 2131302410 and
   * scenic_detail_i_kown_support_tv is 2131302413, so picking the wrong spelling addresses a
   * different view.
   */
  public static final int scenic_detail_i_kown_support_iv = 2131302412;
  public static final int scenic_detail_i_kown_support_tv = 2131302413;
  public static final int scenic_detail_loading_view = 2131302414;
  public static final int scenic_detail_map_image = 2131302415;
  public static final int scenic_detail_map_more_image = 2131302416;
  public static final int scenic_detail_map_more_text = 2131302417;
  public static final int scenic_detail_map_park_image = 2131302418;
  public static final int scenic_detail_map_park_text = 2131302419;
  public static final int scenic_detail_map_ticket_image = 2131302420;
  public static final int scenic_detail_map_ticket_text = 2131302421;
  public static final int scenic_detail_map_wc_image = 2131302422;
  public static final int scenic_detail_map_wc_text = 2131302423;
  public static final int scenic_detail_scenic_navigation_bar = 2131302424;
  public static final int scenic_detail_scenic_navigation_bar_guides = 2131302425;
  public static final int scenic_detail_scenic_navigation_bar_hots = 2131302426;
  public static final int scenic_detail_scenic_navigation_bar_tips = 2131302427;
  public static final int scenic_detail_scrollview = 2131302428;
  public static final int scenic_detail_tickets_recycler_view = 2131302429;
  public static final int scenic_detail_tickets_top_bar = 2131302430;
  public static final int scenic_guide_dialog_anim = 2131302431;
  public static final int scenic_guide_dialog_btn = 2131302432;
  public static final int scenic_guide_dialog_icon = 2131302433;
  public static final int scenic_guide_dialog_subtitle = 2131302434;
  public static final int scenic_guide_dialog_tips = 2131302435;
  public static final int scenic_guide_dialog_title = 2131302436;
  public static final int scenic_heat_loading_view = 2131302437;
  public static final int scenic_heat_mapfragment = 2131302438;
  public static final int scenic_heat_name_tv = 2131302439;
  public static final int scenic_heat_recycler_view = 2131302440;
  public static final int scenic_heat_tag_view = 2131302441;
  public static final int scenic_heat_trends_titlebar = 2131302442;
  public static final int scenic_heat_video_monitoring_tv = 2131302443;
  public static final int scenic_live_guide_viewstub = 2131302444;
  public static final int scenic_live_loading_view = 2131302445;
  /**
   * scenic_live_nsv_scroll is 2131302446. The scenic_live_spot_ names sort after
   * scenic_live_root_view because r precedes s.
   */
  public static final int scenic_live_nsv_scroll = 2131302446;
  public static final int scenic_live_root_view = 2131302447;
  public static final int scenic_live_spot_tab_layout = 2131302448;
  public static final int scenic_live_spot_title_bar = 2131302449;
  public static final int scenic_live_spot_viewpager = 2131302450;
  public static final int scenic_live_title_bar = 2131302451;
  public static final int scenic_share_image_hint = 2131302452;
  public static final int scenic_ticket_root = 2131302453;
  public static final int schedule_btn_layout = 2131302454;
  public static final int schedule_content = 2131302455;
  public static final int schedule_line = 2131302456;
  public static final int schedule_status_name = 2131302457;
  public static final int screen = 2131302458;
  public static final int scroll = 2131302459;
  public static final int scrollIndicatorDown = 2131302460;
  public static final int scrollIndicatorUp = 2131302461;
  /**
   * scrollView (2131302462) and scroll_view (2131302463) are separate constants. Java names are
   * case- and underscore-sensitive, so one cannot stand in for the other.
   */
  public static final int scrollView = 2131302462;
  public static final int scroll_view = 2131302463;
  public static final int scrollable = 2131302464;
  public static final int search_badge = 2131302465;
  public static final int search_bar = 2131302466;
  public static final int search_button = 2131302467;
  public static final int search_close_btn = 2131302468;
  public static final int search_edit_frame = 2131302469;
  public static final int search_go_btn = 2131302470;
  public static final int search_mag_icon = 2131302471;
  public static final int search_plate = 2131302472;
  public static final int search_src_text = 2131302473;
  public static final int search_voice_btn = 2131302474;
  public static final int secondary_tab_bar_hsv = 2131302475;
  public static final int secondary_tab_bar_radiogroup = 2131302476;
  public static final int secretary_bottom = 2131302477;
  public static final int secretary_complain_bottom = 2131302478;
  public static final int secretary_complain_input_text = 2131302479;
  public static final int secretary_complain_loading = 2131302480;
  public static final int secretary_complain_recyclerview = 2131302481;
  public static final int secretary_complain_title_bar = 2131302482;
  public static final int secretary_complain_title_left_btn = 2131302483;
  public static final int secretary_complain_title_right_btn = 2131302484;
  public static final int secretary_complain_title_text = 2131302485;
  public static final int secretary_complain_topic_send = 2131302486;
  /**
   * The secretary_complain_topic_ names mirror the secretary_topic_ names but hold different
   * values. For example, secretary_complain_topic_send is 2131302486 while secretary_topic_send
   * is 2131302501.
   */
  public static final int secretary_complain_topic_speech_input = 2131302487;
  public static final int secretary_complain_topic_speech_input_hit = 2131302488;
  public static final int secretary_complain_topic_yuyin = 2131302489;
  public static final int secretary_complain_topic_yuyin_hide = 2131302490;
  public static final int secretary_input_text = 2131302491;
  public static final int secretary_recyclerview = 2131302492;
  public static final int secretary_scenic_loading_lv = 2131302493;
  public static final int secretary_scenic_recyclerview = 2131302494;
  public static final int secretary_scenic_search_city = 2131302495;
  public static final int secretary_scenic_search_keyword_cet = 2131302496;
  public static final int secretary_scenic_title_bar = 2131302497;
  public static final int secretary_title_bar = 2131302498;
  public static final int secretary_topic_horizontalview = 2131302499;
  public static final int secretary_topic_recyclerview = 2131302500;
  public static final int secretary_topic_send = 2131302501;
  public static final int secretary_topic_speech_input = 2131302502;
  public static final int secretary_topic_speech_input_hit = 2131302503;
  public static final int secretary_topic_yuyin = 2131302504;
  public static final int secretary_topic_yuyin_hide = 2131302505;
  /**
   * The select_city_ names and the select_city_yn_ names form two parallel sets with separate
   * values. For example, select_city_yn_gps_city_tv is 2131302516 and is not interchangeable
   * with select_city_gps_city_tv. The yn set sorts last because y follows the other letters.
   */
  public static final int select_city_gps_city_ll = 2131302506;
  public static final int select_city_gps_city_tv = 2131302507;
  public static final int select_city_history_agl = 2131302508;
  public static final int select_city_history_ll = 2131302509;
  public static final int select_city_hot_agl = 2131302510;
  public static final int select_city_hot_ll = 2131302511;
  public static final int select_city_list_agl = 2131302512;
  /**
   * select_city_yn_gps_addres_tv (2131302513) precedes select_city_yn_gps_address_ll
   * (2131302514) because the underscore after addres sorts before the letter s.
   */
  public static final int select_city_yn_gps_addres_tv = 2131302513;
  public static final int select_city_yn_gps_address_ll = 2131302514;
  public static final int select_city_yn_gps_city_ll = 2131302515;
  public static final int select_city_yn_gps_city_tv = 2131302516;
  public static final int select_city_yn_gps_cityname_tv = 2131302517;
  public static final int select_city_yn_gps_ll = 2131302518;
  public static final int select_city_yn_gps_logo_aiv = 2131302519;
  public static final int select_city_yn_gps_title_tv = 2131302520;
  public static final int select_city_yn_history_agl = 2131302521;
  public static final int select_city_yn_history_ll = 2131302522;
  public static final int select_city_yn_hot_agl = 2131302523;
  public static final int select_city_yn_hot_ll = 2131302524;
  public static final int select_city_yn_list_agl = 2131302525;
  public static final int select_city_yn_list_ll = 2131302526;
  public static final int select_contract_warrper_layout = 2131302527;
  public static final int select_dialog_listview = 2131302528;
  public static final int select_ll = 2131302529;
  public static final int select_scroll = 2131302530;
  public static final int select_title = 2131302531;
  public static final int selected = 2131302532;
  /**
   * This is the highest value in this section, 2131302533. Int tops out at 2147483647, so 16181114
   * more consecutive values would fit before overflowing into negative numbers.
   */
  public static final int set_linkman_btn = 2131302533;

  /**
   * View id constants for the share, shortcut, slider, tab, snackbar, spot, ticket and travel views.
   */

  /**
   * Every field given a value here is a compile-time constant, so javac copies the number into
   * each class that reads it. After changing a value, recompile every class that uses it, or it
   * keeps the old number.
   */
  public static final int spot_filter_view = 2131302564;
  public static final int ticket_search_location_iv = 2131302858;
  public static final int ticket_search_keyword_cet = 2131302856;
  public static final int ticket_search_layout = 2131302857;

  /**
   * The share dialog ids run without gaps from 2131302534 to 2131302539 in the order they are
   * declared. The two commented fields below belong to the same run.
   */
  public static final int share_dlg_gridview = 2131302534;
  public static final int share_dlg_gridview_ll = 2131302535;
  public static final int share_dlg_head_cancel = 2131302536;
  public static final int share_dlg_touch_event = 2131302537;
  /**  分享图标 */
  public static final int share_icon = 2131302538;
  /**  分享名称 */
  public static final int share_name = 2131302539;

  public static final int shortcut = 2131302540;
  public static final int showCustom = 2131302541;
  public static final int showHome = 2131302542;
  public static final int showTitle = 2131302543;
  public static final int skip = 2131302544;
  public static final int skipCollapsed = 2131302545;
  public static final int slide = 2131302546;
  public static final int sliderlayout = 2131302547;

  public static final int smallLabel = 2131302548;
  public static final int smartRefreshLayout = 2131302549;

  /**
   * Declaration order follows grouping by name, not by value. These five ids, 2131302576 to
   * 2131302580, sit above snackbar_action (2131302550) and below smallLabel (2131302548). Moving
   * a line changes nothing, because each value is fixed by its own initializer.
   */
  public static final int srl_classics_arrow = 2131302576;
  public static final int srl_classics_center = 2131302577;
  public static final int srl_classics_progress = 2131302578;
  public static final int srl_classics_title = 2131302579;
  public static final int srl_classics_update = 2131302580;

  public static final int snackbar_action = 2131302550;
  public static final int snackbar_text = 2131302551;
  public static final int snap = 2131302552;
  public static final int snapMargins = 2131302553;
  public static final int software = 2131302554;
  public static final int spCenter = 2131302555;
  public static final int space = 2131302556;
  public static final int spaceFloatTips = 2131302557;
  public static final int space_around = 2131302558;
  public static final int space_between = 2131302559;
  public static final int space_evenly = 2131302560;
  public static final int space_placeholder = 2131302561;
  public static final int spacer = 2131302562;

  public static final int split_action_bar = 2131302563;
  public static final int spot_hollow = 2131302565;
  public static final int spot_solid = 2131302566;

  public static final int spread = 2131302567;
  public static final int spread_inside = 2131302568;
  public static final int src_atop = 2131302569;
  public static final int src_in = 2131302570;
  public static final int src_over = 2131302571;

  public static final int srlHeader = 2131302574;
  public static final int srl_fragment_home = 2131302581;
  public static final int srlHome = 2131302575;
  public static final int srl_tag = 2131302582;
  public static final int srlAudio = 2131302572;
  /** 详情列表刷新 */
  public static final int srlDetail = 2131302573;

  public static final int ss_address = 2131302583;

  public static final int standard = 2131302584;

  public static final int stb_activity_collection_new = 2131302588;

  /**
   * stretch (2131302589) is declared ahead of star_filter_view (2131302585) and start
   * (2131302586). Code reads the values by name, so their place in the file does not matter.
   */
  public static final int stretch = 2131302589;
  public static final int star_filter_view = 2131302585;
  public static final int start = 2131302586;

  public static final int status_bar_latest_event_content = 2131302587;

  public static final int submenuarrow = 2131302590;
  public static final int submit_area = 2131302591;
  public static final int submit_btn = 2131302592;
  public static final int surface_view = 2131302593;

  public static final int sv_activity_guide_cast_detail_top = 2131302594;
  public static final int sv_select_persons = 2131302595;

  public static final int sw_dialog_secretary_settings_auto_play = 2131302596;

  public static final int tb_activity_collection_new = 2131302616;
  /** 旅游日历 */
  public static final int tb_activity_travel_calendar = 2131302617;
  /** 旅游日历 tab */
  public static final int tbl_activity_travel_calendar = 2131302618;
  /** 旅游日历 tab */
  public static final int tbl_fragment_travel_day_calendar = 2131302619;
  /** 旅游日历 tab */
  public static final int tbl_fragment_travel_month_calendar = 2131302620;
  /** 旅游日历 tab */
  public static final int tbl_fragment_travel_month_calendar_normal_top = 2131302621;
  /**
   * This block of travel calendar fields runs from 2131302617 to 2131302622.
   */
  public static final int tbl_fragment_travel_month_calendar_normal_top_list = 2131302622;

  public static final int tabMode = 2131302597;

  /**
   * tag_tv (2131302610) falls numerically between tag_transition_group (2131302609) and
   * tag_unhandled_key_event_manager (2131302611), even though it is declared above the
   * tag_accessibility group.
   */
  public static final int tag_tv = 2131302610;

  public static final int tag_accessibility_actions = 2131302598;
  public static final int tag_accessibility_clickable_spans = 2131302599;
  public static final int tag_accessibility_heading = 2131302600;
  public static final int tag_accessibility_pane_title = 2131302601;
  public static final int tag_first = 2131302602;
  /**
   * tag_flow_normal_layout (2131302604) and tag_normal_flow_layout (2131302605) differ only in
   * word order but hold different ids. Mixing them up in a caller targets the other view.
   */
  public static final int tag_flow_layout = 2131302603;
  public static final int tag_flow_normal_layout = 2131302604;
  public static final int tag_normal_flow_layout = 2131302605;
  public static final int tag_screen_reader_focusable = 2131302606;
  public static final int tag_second = 2131302607;
  public static final int tag_special_flow_layout = 2131302608;
  public static final int tag_transition_group = 2131302609;
  public static final int tag_unhandled_key_event_manager = 2131302611;
  public static final int tag_unhandled_key_listeners = 2131302612;
  public static final int target_loading_view = 2131302613;
  public static final int target_tag_one_tv = 2131302614;
  public static final int target_tag_two_tv = 2131302615;

  public static final int test_checkbox_android_button_tint = 2131302623;
  public static final int test_checkbox_app_button_tint = 2131302624;
  public static final int test_radiobutton_android_button_tint = 2131302625;
  public static final int test_radiobutton_app_button_tint = 2131302626;

  public static final int text = 2131302627;
  public static final int text2 = 2131302628;
  public static final int textEnd = 2131302629;
  public static final int textSpacerNoButtons = 2131302630;
  public static final int textSpacerNoTitle = 2131302631;
  public static final int textStart = 2131302632;
  /**
   * Java names are case-sensitive, so textView, textView2 and the like are separate fields from
   * textview1 and textview2 further down. Each one carries its own value.
   */
  public static final int textView = 2131302633;
  // textView2 and textView3 are 2131302634 and 2131302635.
  public static final int textView2 = 2131302634;
  public static final int textView3 = 2131302635;
  public static final int textView4 = 2131302636;
  public static final int textView5 = 2131302637;

  public static final int textView6 = 2131302638;
  public static final int textView7 = 2131302639;
  public static final int textView8 = 2131302640;
  public static final int text_input_end_icon = 2131302641;
  public static final int text_input_start_icon = 2131302642;
  public static final int textinput_counter = 2131302643;
  public static final int textinput_error = 2131302644;
  public static final int textinput_helper_text = 2131302645;
  public static final int textinput_placeholder = 2131302646;
  public static final int textinput_prefix_text = 2131302647;
  public static final int textinput_suffix_text = 2131302648;

  public static final int texture_view = 2131302649;

  /**
   * textview2 (2131302651) is not the same field as textView2 above. They differ only in letter
   * case.
   */
  public static final int textview1 = 2131302650;
  public static final int textview2 = 2131302651;
  public static final int textview_add_city = 2131302652;
  public static final int textview_hodometer_city = 2131302653;
  public static final int textview_hodometer_days = 2131302654;
  public static final int textview_hodometer_time_end = 2131302655;
  public static final int textview_hodometer_time_start = 2131302656;
  public static final int textview_secretary_weather_air = 2131302657;
  public static final int textview_secretary_weather_conditions = 2131302658;
  public static final int textview_secretary_weather_humidity = 2131302659;
  public static final int textview_secretary_weather_temperature = 2131302660;
  public static final int textview_secretary_weather_title = 2131302661;
  public static final int textview_secretary_weather_wind_power = 2131302662;
  public static final int theme_filter_view = 2131302663;

  public static final int ticket_bargain_price = 2131302664;
  public static final int ticket_bargain_price_hint = 2131302665;
  public static final int ticket_buy_bt = 2131302666;

  /**
   * The ticket_order fields in this block are listed by screen area rather than by value. For
   * example, ticket_order_notice_tv (2131302774) comes before ticket_order_notice_container
   * (2131302772), and the time_more group runs 2131302795 to 2131302798 in a different order
   * from its declarations.
   */
  public static final int ticket_order_notice_tv = 2131302774;
  public static final int ticket_order_notice_container = 2131302772;
  public static final int ticket_order_total_price_hint = 2131302808;
  public static final int ticket_order_total_price_detail_ll = 2131302807;
  public static final int ticket_order_time_more_ll = 2131302796;
  public static final int ticket_order_time_more_arrow = 2131302795;
  public static final int ticket_order_time_more_title_tv = 2131302798;
  public static final int ticket_order_time_more_price_tv = 2131302797;
  public static final int ticket_order_time_one_ll = 2131302799;
  public static final int ticket_order_time_one_tv = 2131302801;
  public static final int ticket_order_time_one_price_tv = 2131302800;
  public static final int ticket_order_time_two_ll = 2131302802;
  public static final int ticket_order_time_two_tv = 2131302804;
  public static final int ticket_order_time_two_price_tv = 2131302803;
  public static final int ticket_order_sales_promotion_tags = 2131302779;
  public static final int ticket_order_name_tv = 2131302771;
  public static final int ticket_order_use_time_tv = 2131302812;
  /**
   * The ticket number controls are consecutive, 2131302789 to 2131302793, in the alphabetical
   * order of their names.
   */
  public static final int ticket_order_ticket_number_add_tv = 2131302789;
  public static final int ticket_order_ticket_number_content_tv = 2131302790;
  public static final int ticket_order_ticket_number_layout = 2131302791;
  public static final int ticket_order_ticket_number_reduce_tv = 2131302792;
  public static final int ticket_order_ticket_number_tv = 2131302793;
  public static final int ticket_order_price_tv = 2131302776;
  public static final int ticket_order_scenic_name = 2131302781;
  public static final int ticket_order_one_user = 2131302775;
  public static final int ticket_order_submit_tv = 2131302787;
  public static final int ticket_order_total_price = 2131302806;
  public static final int ticket_order_ticket_select_tv = 2131302794;
  public static final int ticket_order_select_user = 2131302783;
  public static final int ticket_select_user_loading_view = 2131302871;
  public static final int ticket_order_select_user_dialog_rv = 2131302786;
  public static final int ticket_order_select_user_dialog_confirm = 2131302785;
  public static final int ticket_order_select_user_dialog_cancle = 2131302784;
  public static final int ticket_order_bottom_cl = 2131302726;
  public static final int ticket_order_notice_list = 2131302773;
  public static final int ticket_order_scenic_close = 2131302780;
  public static final int ticket_order_loading_view = 2131302770;
  /**
   * ticket_order_calendar_layout (2131302727) and ticket_order_datail_vertical_line (2131302728)
   * come right before the detail run that starts at 2131302729.
   */
  public static final int ticket_order_calendar_layout = 2131302727;
  public static final int ticket_order_datail_vertical_line = 2131302728;
  public static final int ticket_order_refund_navigation = 2131302777;
  public static final int ticket_order_root_view = 2131302778;
  public static final int ticket_order_scroll_view = 2131302782;
  public static final int ticket_order_tag_view = 2131302788;
  public static final int ticket_order_title_bar = 2131302805;
  public static final int ticket_order_uniqrcode_tip_des = 2131302809;
  public static final int ticket_order_uniqrcode_tip_title = 2131302810;
  public static final int ticket_order_uniqrcode_tips_layout = 2131302811;
  public static final int ticket_oreder_bill_detail_topdv = 2131302813;

  /**
   * This block is both alphabetical and consecutive. Its 41 fields run from 2131302729 to
   * 2131302769, so each name's position in the block equals its offset from 2131302729. For
   * example, ticket_order_detail_order_no is the 18th field, and 2131302729 + 17 = 2131302746.
   */
  public static final int ticket_order_detail_booking_cl = 2131302729;
  public static final int ticket_order_detail_booking_hint_iv = 2131302730;
  public static final int ticket_order_detail_booking_title_tv = 2131302731;
  public static final int ticket_order_detail_contacts_view = 2131302732;
  public static final int ticket_order_detail_coupon_detail_tv = 2131302733;
  public static final int ticket_order_detail_face_cl = 2131302734;
  public static final int ticket_order_detail_face_one_iv = 2131302735;
  public static final int ticket_order_detail_fail_reason = 2131302736;
  public static final int ticket_order_detail_info = 2131302737;
  public static final int ticket_order_detail_input_face_check_out = 2131302738;
  public static final int ticket_order_detail_item_key_tv = 2131302739;
  public static final int ticket_order_detail_item_value_tv = 2131302740;
  public static final int ticket_order_detail_loading_view = 2131302741;
  public static final int ticket_order_detail_map_navigation_tv = 2131302742;
  public static final int ticket_order_detail_name_tv = 2131302743;
  public static final int ticket_order_detail_navigation = 2131302744;
  public static final int ticket_order_detail_no_qrcode_layout = 2131302745;
  public static final int ticket_order_detail_order_no = 2131302746;
  public static final int ticket_order_detail_price_tv = 2131302747;
  public static final int ticket_order_detail_qrcode_info_dvivider_1 = 2131302748;
  public static final int ticket_order_detail_qrcode_iv = 2131302749;
  public static final int ticket_order_detail_qrcode_layout = 2131302750;
  public static final int ticket_order_detail_qrcode_line_one = 2131302751;
  public static final int ticket_order_detail_qrcode_refresh_iv = 2131302752;
  public static final int ticket_order_detail_qrcode_ticket_number = 2131302753;
  public static final int ticket_order_detail_qrcode_ticket_number_tips_two = 2131302754;
  public static final int ticket_order_detail_qrcode_ticket_number_two = 2131302755;
  public static final int ticket_order_detail_qrcode_tips_iv = 2131302756;
  public static final int ticket_order_detail_qrcode_tips_ll = 2131302757;
  public static final int ticket_order_detail_qrcode_user_qrcode_tv = 2131302758;
  public static final int ticket_order_detail_qrcode_view = 2131302759;
  public static final int ticket_order_detail_rebook_btn = 2131302760;
  public static final int ticket_order_detail_refund_btn = 2131302761;
  public static final int ticket_order_detail_refund_rule = 2131302762;
  public static final int ticket_order_detail_sales_promotion_tags_tv = 2131302763;
  public static final int ticket_order_detail_scenic_detail_tv = 2131302764;
  public static final int ticket_order_detail_status_tv = 2131302765;
  public static final int ticket_order_detail_tag_one = 2131302766;
  public static final int ticket_order_detail_tag_three = 2131302767;
  public static final int ticket_order_detail_tag_two = 2131302768;
  public static final int ticket_order_detail_title_bar = 2131302769;

  /**
   * This block follows the same pattern: 41 consecutive ids from 2131302815 to 2131302855, in
   * alphabetical order of name.
   */
  public static final int ticket_refund_apply_btn = 2131302815;
  public static final int ticket_refund_detail_contacts_view = 2131302816;
  public static final int ticket_refund_detail_content_ll = 2131302817;
  public static final int ticket_refund_detail_info = 2131302818;
  public static final int ticket_refund_detail_line = 2131302819;
  public static final int ticket_refund_detail_ll = 2131302820;
  public static final int ticket_refund_detail_loading_view = 2131302821;
  public static final int ticket_refund_detail_name_tv = 2131302822;
  public static final int ticket_refund_detail_no_qrcode_layout = 2131302823;
  public static final int ticket_refund_detail_one_line = 2131302824;
  public static final int ticket_refund_detail_price_tips = 2131302825;
  public static final int ticket_refund_detail_qrcode_line_two = 2131302826;
  public static final int ticket_refund_detail_qrcode_ticket_number_tips_two = 2131302827;
  public static final int ticket_refund_detail_qrcode_ticket_number_two = 2131302828;
  public static final int ticket_refund_detail_rebook_btn = 2131302829;
  public static final int ticket_refund_detail_refund_btn = 2131302830;
  public static final int ticket_refund_detail_refund_rule = 2131302831;
  public static final int ticket_refund_detail_sales_promotion_tags_tv = 2131302832;
  public static final int ticket_refund_detail_show_detail_tv = 2131302833;
  public static final int ticket_refund_detail_status_tips_tv = 2131302834;
  public static final int ticket_refund_detail_status_tv = 2131302835;
  public static final int ticket_refund_detail_tag_one = 2131302836;
  public static final int ticket_refund_detail_tag_three = 2131302837;
  public static final int ticket_refund_detail_tag_two = 2131302838;
  public static final int ticket_refund_detail_title_bar = 2131302839;
  public static final int ticket_refund_goods_tv = 2131302840;
  public static final int ticket_refund_loading_view = 2131302841;
  public static final int ticket_refund_name_tv = 2131302842;
  public static final int ticket_refund_one_line = 2131302843;
  public static final int ticket_refund_order_bottom_ll = 2131302844;
  public static final int ticket_refund_price_tv = 2131302845;
  public static final int ticket_refund_reason_select_tv = 2131302846;
  public static final int ticket_refund_reason_tv = 2131302847;
  public static final int ticket_refund_rule = 2131302848;
  public static final int ticket_refund_tag_one = 2131302849;
  public static final int ticket_refund_tag_two = 2131302850;
  public static final int ticket_refund_three_line = 2131302851;
  public static final int ticket_refund_title_bar = 2131302852;
  public static final int ticket_refund_total_money = 2131302853;
  public static final int ticket_refund_total_price = 2131302854;
  public static final int ticket_refund_two_line = 2131302855;

  /**
   * Twelve consecutive ids, 2131302859 to 2131302870, in alphabetical order.
   */
  public static final int ticket_select_phone_number_et = 2131302859;
  public static final int ticket_select_user_contact_delete_iv = 2131302860;
  public static final int ticket_select_user_contact_edit_iv = 2131302861;
  public static final int ticket_select_user_contact_et = 2131302862;
  public static final int ticket_select_user_contact_id_ll = 2131302863;
  public static final int ticket_select_user_contact_id_tv = 2131302864;
  public static final int ticket_select_user_contact_iv = 2131302865;
  public static final int ticket_select_user_contact_name_tv = 2131302866;
  public static final int ticket_select_user_contact_number_tips_tv = 2131302867;
  public static final int ticket_select_user_contact_select_iv = 2131302868;
  public static final int ticket_select_user_contact_tips_tv = 2131302869;
  public static final int ticket_select_user_line_one = 2131302870;

  /**
   * The ticket_detail fields follow on-screen order, not value order. The lowest is
   * ticket_detail_cover_iv (2131302667), declared near the end, and the highest is
   * ticket_detail_weather_icon (2131302696).
   */
  public static final int ticket_detail_photo_number_tv = 2131302691;
  public static final int ticket_detail_open_time_tv = 2131302686;
  public static final int ticket_detail_level_tv = 2131302684;
  public static final int ticket_detail_weather_icon = 2131302696;
  public static final int ticket_detail_pepole_tips_hint_tv = 2131302689;
  public static final int ticket_detail_pepole_hint_tv = 2131302688;
  public static final int ticket_detail_header_title_cl = 2131302683;
  public static final int ticket_detail_header_notice_rl = 2131302672;
  public static final int ticket_detail_title_tv = 2131302694;
  public static final int ticket_detail_header_audio_warpper = 2131302671;
  public static final int ticket_detail_header_rl = 2131302676;
  public static final int ticket_detail_header_rv = 2131302677;
  public static final int ticket_detail_photo_layout = 2131302690;
  public static final int ticket_detail_header_tab_bar_radiogroup = 2131302678;
  public static final int ticket_detail_recycler_view = 2131302692;
  public static final int ticket_detail_order_bottom_ll = 2131302687;
  public static final int ticket_detail_header_ticket_hint_tv = 2131302679;
  public static final int ticket_detail_header_place_hint_tv = 2131302673;
  public static final int ticket_detail_header_place_tv = 2131302675;
  public static final int ticket_detail_header_place_rl = 2131302674;
  public static final int ticket_detail_header_time_hint_tv = 2131302680;
  public static final int ticket_detail_header_time_tv = 2131302682;
  public static final int ticket_detail_header_time_rl = 2131302681;
  public static final int ticket_detail_desc_tv = 2131302670;
  public static final int ticket_detail_desc_title_tv = 2131302669;
  public static final int ticket_detail_desc_func_tv = 2131302668;
  public static final int ticket_detail_line = 2131302685;
  public static final int ticket_detail_cover_iv = 2131302667;
  public static final int ticket_detail_titlebar = 2131302695;
  public static final int ticket_detail_scrollview = 2131302693;

  /**
   * These are listed in reading order (title, tips one to three, photos one to four), not by
   * value. photo_four is the lowest at 2131302701, and title is the highest at 2131302706.
   */
  public static final int ticket_face_requirements_title = 2131302706;
  public static final int ticket_face_requirements_one_tips = 2131302700;
  public static final int ticket_face_requirements_two_tips = 2131302707;
  public static final int ticket_face_requirements_three_tips = 2131302705;
  public static final int ticket_face_requirements_photo_one = 2131302702;
  public static final int ticket_face_requirements_photo_two = 2131302704;
  public static final int ticket_face_requirements_photo_three = 2131302703;
  public static final int ticket_face_requirements_photo_four = 2131302701;

  public static final int ticket_face_input_titlebar = 2131302699;
  public static final int ticket_face_input_number_tv = 2131302697;
  public static final int ticket_face_input_recycler_view = 2131302698;

  /**
   * The filter and header ids, 2131302708 to 2131302724, are consecutive and alphabetical.
   */
  public static final int ticket_filter_district_dfv = 2131302708;
  public static final int ticket_filter_layout = 2131302709;
  public static final int ticket_filter_mask_v = 2131302710;
  public static final int ticket_filter_more_fv = 2131302711;
  public static final int ticket_filter_nearby_tv = 2131302712;
  public static final int ticket_filter_option_tv = 2131302713;
  public static final int ticket_filter_price_fv = 2131302714;
  public static final int ticket_filter_price_tv = 2131302715;
  public static final int ticket_filter_sort_fv = 2131302716;
  public static final int ticket_filter_sort_tv = 2131302717;
  public static final int ticket_header_hot_content = 2131302718;
  public static final int ticket_header_recycler_view = 2131302719;
  public static final int ticket_header_sub_title_tv = 2131302720;
  public static final int ticket_header_ticket_hint_tv = 2131302721;
  public static final int ticket_header_title_page_num_tv = 2131302722;
  public static final int ticket_header_title_tv = 2131302723;
  public static final int ticket_loading_view = 2131302724;
  public static final int ticket_name = 2131302725;
  public static final int ticket_recycler_view = 2131302814;
  public static final int ticket_tag = 2131302872;
  public static final int ticket_tag_level_tv = 2131302873;
  public static final int ticket_tag_one_tv = 2131302874;
  public static final int ticket_tag_three_tv = 2131302875;
  public static final int ticket_tag_two_tv = 2131302876;
  public static final int ticket_title_bar = 2131302877;
  public static final int ticket_title_tag_tv = 2131302878;
  public static final int ticket_top_filter = 2131302879;
  public static final int ticket_trash_price = 2131302880;

  public static final int time = 2131302881;
  public static final int timeBar = 2131302882;
  public static final int tip_toast_txt = 2131302883;

  public static final int title = 2131302884;
  // titleBar (2131302885) and title_bar (2131302887) are different IDs.
  public static final int titleBar = 2131302885;
  public static final int titleDividerNoCustom = 2131302886;

  public static final int title_bar = 2131302887;
  public static final int title_bar_btn_back = 2131302888;
  public static final int title_bar_btn_text = 2131302889;
  public static final int title_bar_close_iv = 2131302890;
  public static final int title_bar_layout = 2131302891;
  public static final int title_bar_left_btn = 2131302892;
  public static final int title_bar_right_btn = 2131302893;
  public static final int title_bar_rl = 2131302894;
  public static final int title_bar_sub_title_text = 2131302895;
  public static final int title_bar_tab_radio_group = 2131302896;
  public static final int title_bar_tab_sv = 2131302897;
  public static final int title_bar_text = 2131302898;
  public static final int title_bar_title_text = 2131302899;
  public static final int title_bottom_line = 2131302900;
  public static final int title_item_title = 2131302901;
  public static final int title_line_1 = 2131302902;
  public static final int title_line_2 = 2131302903;
  public static final int title_right_btn = 2131302904;
  public static final int title_right_img = 2131302905;
  public static final int title_right_left_img = 2131302906;
  public static final int title_template = 2131302907;

  public static final int tlFeed = 2131302908;
  public static final int toolbar = 2131302909;
  public static final int toolbar_title = 2131302910;
  public static final int top = 2131302911;

  public static final int topPanel = 2131302912;
  public static final int top_guideline = 2131302913;
  public static final int torch = 2131302914;
  public static final int touch_outside = 2131302915;
  public static final int traffic_iv = 2131302920;
  public static final int traffic_category_view = 2131302919;
  public static final int traffic_category_iv_arroaw = 2131302918;
  public static final int traffic_recycler_view = 2131302921;

  /**
   * The transition ids cover 2131302922 to 2131302926 but are declared out of that order.
   * transition_current_scene holds the lowest value.
   */
  public static final int transition_scene_layoutid_cache = 2131302925;
  public static final int transition_position = 2131302924;
  public static final int transition_transform = 2131302926;
  public static final int transition_current_scene = 2131302922;
  public static final int transition_layout_save = 2131302923;

  public static final int tour_line_spot_name = 2131302917;

  public static final int tour_line = 2131302916;

  /**
   * travel_agency_more_iv (2131302927) is lower than travel_agency_recycler_view (2131302928)
   * and travel_agency_title_tv (2131302929), even though the title field is declared first.
   */
  public static final int travel_agency_title_tv = 2131302929;
  public static final int travel_agency_more_iv = 2131302927;
  public static final int travel_agency_recycler_view = 2131302928;

  public static final int travel_line_custom_order_waiting_success_btn = 2131302935;
  /**
   * The waiting screen ids are 2131302933 for the image and 2131302934 for the submitted text.
   */
  public static final int travel_line_custom_order_waiting_submitted_tv = 2131302934;
  public static final int travel_line_custom_order_waiting_iv = 2131302933;
  public static final int travel_line_custom_my_tv = 2131302932;

  public static final int travel_line_custom_scroll_view = 2131302936;
  /** 定制游 联系人姓名 */
  public static final int travel_line_custom_submit_contacts_name = 2131302937;
  /** 定制游 联系人姓名的编辑框 */
  public static final int travel_line_custom_submit_contacts_name_edt = 2131302938;
  /** 定制游 联系人电话 */
  public static final int travel_line_custom_submit_contacts_phone = 2131302939;
  /** 定制游 联系人电话的编辑框 */
  public static final int travel_line_custom_submit_contacts_phone_edt = 2131302940;
  /** 定制游 备注 */
  public static final int travel_line_custom_submit_contacts_remarks = 2131302941;
  public static final int travel_line_custom_loading_lv = 2131302931;
  public static final int travel_line_custom_banner = 2131302930;

  // Resource ids of views.

  /**
   * Assigned values go up by one per declaration. For example, this one is 2131302942, and
   * travel_line_custom_submit_title_tb seven declarations down is 2131302949, so 2131302942 + 7
   * = 2131302949. A field added out of name order would break this rising run.
   */
  public final static int travel_line_custom_submit_contacts_remarks_edt = 2131302942;
  public final static int travel_line_custom_submit_contacts_remarks_edt_number = 2131302943;
  public final static int travel_line_custom_submit_contacts_title = 2131302944;
  public final static int travel_line_custom_submit_contacts_wx = 2131302945;
  public final static int travel_line_custom_submit_contacts_wx_edt = 2131302946;
  public final static int travel_line_custom_submit_form_hint = 2131302947;
  public final static int travel_line_custom_submit_loading_lv = 2131302948;
  public final static int travel_line_custom_submit_title_tb = 2131302949;
  public final static int travel_line_custom_title_tb = 2131302950;
  /**
   * Same step of one per declaration: 2131302951 here and 2131302953 two declarations down at
   * travel_line_home_banner_item_aiv.
   */
  public final static int travel_line_home_awll = 2131302951;
  public final static int travel_line_home_banner_indicator = 2131302952;
  public final static int travel_line_home_banner_item_aiv = 2131302953;
  public final static int travel_line_home_banner_rv = 2131302954;
  public final static int travel_line_home_city_select_txt = 2131302955;
  public final static int travel_line_home_decoration = 2131302956;
  public final static int travel_line_home_hint_tv = 2131302957;
  public final static int travel_line_home_layout = 2131302958;
  public final static int travel_line_home_loading_lv = 2131302959;
  public final static int travel_line_home_lv = 2131302960;
  public final static int travel_line_home_rv = 2131302961;
  public final static int travel_line_home_title_tb = 2131302962;
  public final static int travel_line_home_title_tv = 2131302963;
  public final static int travel_line_image = 2131302964;
  public final static int travel_line_list_filter_view = 2131302965;
  public final static int travel_line_list_layout = 2131302966;
  public final static int travel_line_list_loading_lv = 2131302967;
  public final static int travel_line_list_title_tb = 2131302968;
  public final static int travel_line_list_view_lv = 2131302969;
  public final static int travel_line_order_order_detail_price_tv = 2131302970;
  public final static int travel_line_order_refund_detail_bottom_cl = 2131302971;
  public final static int travel_line_order_refund_detail_cl = 2131302972;
  public final static int travel_line_order_refund_detail_content_ll = 2131302973;
  public final static int travel_line_order_refund_detail_line = 2131302974;
  public final static int travel_line_order_refund_detail_loading_view = 2131302975;
  public final static int travel_line_order_refund_detail_nsv = 2131302976;
  public final static int travel_line_order_refund_detail_one_line = 2131302977;
  public final static int travel_line_order_refund_detail_price_tips = 2131302978;
  public final static int travel_line_order_refund_detail_reason_tv = 2131302979;
  public final static int travel_line_order_refund_detail_show_detail_ll = 2131302980;
  public final static int travel_line_order_refund_detail_show_detail_tv = 2131302981;
  public final static int travel_line_order_refund_detail_status_tv = 2131302982;
  public final static int travel_line_order_refund_detail_title_bar = 2131302983;
  public final static int travel_line_order_refund_detail_traveller_info_cl = 2131302984;
  public final static int travel_line_people = 2131302985;
  public final static int travel_line_price = 2131302986;
  public final static int travel_line_refund_rule_desc = 2131302987;
  public final static int travel_line_refund_rule_expense_title = 2131302988;
  public final static int travel_line_refund_rule_item_expense_title = 2131302989;
  public final static int travel_line_refund_rule_item_time_title = 2131302990;
  public final static int travel_line_refund_rule_rv = 2131302991;
  public final static int travel_line_refund_rule_supplement = 2131302992;
  public final static int travel_line_refund_rule_supplement_title = 2131302993;
  public final static int travel_line_refund_rule_time_title = 2131302994;
  public final static int travel_line_refund_rule_title = 2131302995;
  public final static int travel_line_subject = 2131302996;
  public final static int travel_line_tag = 2131302997;
  public final static int travel_line_title = 2131302998;
  public final static int travel_note_avatar = 2131302999;
  public final static int travel_note_image = 2131303000;
  public final static int travel_note_location = 2131303001;
  public final static int travel_note_name = 2131303002;
  public final static int travel_note_tag = 2131303003;
  public final static int travel_note_title = 2131303004;
  public final static int travel_note_view_num = 2131303005;
  /**
   * travel_order_ names follow travel_note_ because 'o' sorts after 'n'. The run continues
   * unbroken from 2131303006 here to 2131303032 at travel_rank_title_tv.
   */
  public final static int travel_order_bottom_view = 2131303006;
  public final static int travel_order_calendar_layout = 2131303007;
  public final static int travel_order_child_prices_tv = 2131303008;
  public final static int travel_order_confirm_layout = 2131303009;
  public final static int travel_order_loading_view = 2131303010;
  public final static int travel_order_name_tv = 2131303011;
  public final static int travel_order_normal_prices_tv = 2131303012;
  public final static int travel_order_notice_tv = 2131303013;
  public final static int travel_order_prices_tips_tv = 2131303014;
  public final static int travel_order_scroll_view = 2131303015;
  public final static int travel_order_select_user_layout = 2131303016;
  public final static int travel_order_single_input_number = 2131303017;
  public final static int travel_order_single_layout = 2131303018;
  public final static int travel_order_single_price_tv = 2131303019;
  public final static int travel_order_submit_tv = 2131303020;
  public final static int travel_order_title_bar = 2131303021;
  public final static int travel_order_total_price_detail_ll = 2131303022;
  public final static int travel_order_total_price_detail_tv = 2131303023;
  public final static int travel_order_total_price_tv = 2131303024;
  public final static int travel_price_detail_topdv = 2131303025;
  public final static int travel_rank_iv = 2131303026;
  public final static int travel_rank_people_count_tv = 2131303027;
  public final static int travel_rank_price_tv = 2131303028;
  public final static int travel_rank_recycler_view = 2131303029;
  public final static int travel_rank_sub_title_tv = 2131303030;
  public final static int travel_rank_title_page_num_tv = 2131303031;
  public final static int travel_rank_title_tv = 2131303032;
  /**
   * The bare name tv sorts before every longer name that starts with it, so it opens the tv
   * block. Its 2131303033 is one above travel_rank_title_tv's 2131303032.
   */
  public final static int tv = 2131303033;
  /**
   * In ASCII, uppercase letters sort before the underscore, so all camel-case tv names come
   * before every tv_ name. Within them, tvContent precedes tvContentPriceBottom because a prefix
   * sorts first.
   */
  public final static int tvAddress = 2131303034;
  public final static int tvAudience = 2131303035;
  public final static int tvAuthor = 2131303036;
  public final static int tvBack = 2131303037;
  public final static int tvBannerAd = 2131303038;
  public final static int tvCarCompanyName = 2131303039;
  public final static int tvCarHomeTag = 2131303040;
  public final static int tvCarrentalTag = 2131303041;
  public final static int tvCity = 2131303042;
  public final static int tvCollapse = 2131303043;
  public final static int tvComplex = 2131303044;
  public final static int tvConfirm = 2131303045;
  public final static int tvContent = 2131303046;
  public final static int tvContentPriceBottom = 2131303047;
  public final static int tvContentPriceCenter = 2131303048;
  public final static int tvContentPriceTop = 2131303049;
  public final static int tvContentPvBottom = 2131303050;
  public final static int tvContentPvCenter = 2131303051;
  public final static int tvContentPvTop = 2131303052;
  public final static int tvContentTitleBottom = 2131303053;
  public final static int tvContentTitleCenter = 2131303054;
  public final static int tvContentTitleTop = 2131303055;
  public final static int tvCustomDeparture = 2131303056;
  public final static int tvCustomDestination = 2131303057;
  public final static int tvCustomLineTitle = 2131303058;
  public final static int tvCustomPersonNum = 2131303059;
  public final static int tvCustomRoundTripDate = 2131303060;
  public final static int tvCustomService = 2131303061;
  public final static int tvDate = 2131303062;
  public final static int tvDeparture = 2131303063;
  public final static int tvDesc = 2131303064;
  public final static int tvDetail = 2131303065;
  public final static int tvDetailAddress = 2131303066;
  public final static int tvDetailDistance = 2131303067;
  public final static int tvDetailDuration = 2131303068;
  public final static int tvDetailListenSum = 2131303069;
  public final static int tvDetailName = 2131303070;
  public final static int tvDuration = 2131303071;
  public final static int tvFaceSubTitle = 2131303072;
  public final static int tvFaceTitle = 2131303073;
  public final static int tvFilter = 2131303074;
  public final static int tvFlag = 2131303075;
  public final static int tvFloatTips = 2131303076;
  public final static int tvFunctionTitle = 2131303077;
  public final static int tvGoToScenic = 2131303078;
  public final static int tvGuide = 2131303079;
  public final static int tvGuideInfo = 2131303080;
  public final static int tvGuideLineSubTitle = 2131303081;
  public final static int tvGuideLineTitle = 2131303082;
  public final static int tvGuideSubTitle = 2131303083;
  public final static int tvGuideTips = 2131303084;
  public final static int tvGuideTitle = 2131303085;
  public final static int tvHeadTag = 2131303086;
  public final static int tvHeaderTitle = 2131303087;
  /**
   * The numbered names tvHot1 to tvHot3 are consecutive, 2131303088 to 2131303090, in digit
   * order.
   */
  public final static int tvHot1 = 2131303088;
  public final static int tvHot2 = 2131303089;
  public final static int tvHot3 = 2131303090;
  public final static int tvHotNum = 2131303091;
  public final static int tvIdCard = 2131303092;
  public final static int tvIntresting = 2131303093;
  public final static int tvJumpOver = 2131303094;
  public final static int tvLeftClick = 2131303095;
  public final static int tvLeftTopTag = 2131303096;
  public final static int tvLike = 2131303097;
  public final static int tvLineSpecialTag = 2131303098;
  public final static int tvListenSum = 2131303099;
  public final static int tvLive = 2131303100;
  public final static int tvLocation = 2131303101;
  public final static int tvMainTitle = 2131303102;
  public final static int tvMore = 2131303103;
  public final static int tvMoreDetail = 2131303104;
  public final static int tvName = 2131303105;
  public final static int tvOperatorDanmu = 2131303106;
  public final static int tvOriginPriceCenter = 2131303107;
  public final static int tvOriginPriceLeft = 2131303108;
  public final static int tvOriginPriceRight = 2131303109;
  public final static int tvPlace = 2131303110;
  public final static int tvPlayNum = 2131303111;
  public final static int tvPlayState = 2131303112;
  public final static int tvPosition = 2131303113;
  public final static int tvPrice = 2131303114;
  public final static int tvPriceCenter = 2131303115;
  public final static int tvPriceLeft = 2131303116;
  public final static int tvPriceRight = 2131303117;
  public final static int tvRank = 2131303118;
  public final static int tvRemark = 2131303119;
  public final static int tvRemarkNum = 2131303120;
  public final static int tvReset = 2131303121;
  public final static int tvRightClick = 2131303122;
  public final static int tvScenic = 2131303123;
  public final static int tvScenicScore = 2131303124;
  public final static int tvScenicTitle = 2131303125;
  public final static int tvScenicTitleIcon = 2131303126;
  public final static int tvSearch = 2131303127;
  public final static int tvSeason = 2131303128;
  public final static int tvSerialNumber = 2131303129;
  public final static int tvShare = 2131303130;
  public final static int tvShowYou = 2131303131;
  public final static int tvSortComplex = 2131303132;
  public final static int tvSortDistance = 2131303133;
  public final static int tvSortPlayNum = 2131303134;
  public final static int tvSpecialTag = 2131303135;
  public final static int tvStar = 2131303136;
  public final static int tvStartLocation = 2131303137;
  public final static int tvStartPlace = 2131303138;
  public final static int tvSubMenu = 2131303139;
  public final static int tvSubTitle = 2131303140;
  public final static int tvSubmit = 2131303141;
  public final static int tvSystemDanmu = 2131303142;
  public final static int tvTab = 2131303143;
  public final static int tvTag = 2131303144;
  public final static int tvTags = 2131303145;
  public final static int tvTakePhotoAgain = 2131303146;
  public final static int tvThirdTitle = 2131303147;
  public final static int tvTime = 2131303148;
  public final static int tvTips = 2131303149;
  public final static int tvTitle = 2131303150;
  public final static int tvTitleCenter = 2131303151;
  public final static int tvTitleLeft = 2131303152;
  public final static int tvTitleRight = 2131303153;
  public final static int tvToUserRank = 2131303154;
  public final static int tvTopRank = 2131303155;
  public final static int tvType = 2131303156;
  public final static int tvTypes = 2131303157;
  public final static int tvVirtualPrice = 2131303158;
  public final static int tvVisit = 2131303159;
  public final static int tvVote = 2131303160;
  /**
   * The tv_ block begins here, after tvVote, because '_' sorts after every uppercase letter.
   * Counting tvVote as one declaration, 2131303159 at tvVisit plus 2 gives 2131303161 here.
   */
  public final static int tv_aapointment_live_counttimer = 2131303161;
  public final static int tv_aapointment_live_time = 2131303162;
  public final static int tv_aapointment_live_title = 2131303163;
  public final static int tv_activity_complaint_require_name_modify = 2131303164;
  public final static int tv_activity_complaint_tel_hint = 2131303165;
  public final static int tv_activity_complaint_tel_modify = 2131303166;
  public final static int tv_activity_find_wc_detail_info_first_humidity = 2131303167;
  public final static int tv_activity_find_wc_detail_info_first_nh = 2131303168;
  public final static int tv_activity_find_wc_detail_info_first_temperature = 2131303169;
  public final static int tv_activity_find_wc_detail_info_second_humidity = 2131303170;
  public final static int tv_activity_find_wc_detail_info_second_nh = 2131303171;
  public final static int tv_activity_find_wc_detail_info_second_temperature = 2131303172;
  public final static int tv_activity_guide_cast_detail_bottom_distance_and_time = 2131303173;
  public final static int tv_activity_guide_cast_detail_bottom_subtitle = 2131303174;
  public final static int tv_activity_guide_cast_detail_bottom_title = 2131303175;
  public final static int tv_activity_guide_cast_detail_top_description = 2131303176;
  public final static int tv_activity_guide_cast_detail_top_item_highlights_content = 2131303177;
  public final static int tv_activity_guide_cast_detail_top_item_highlights_location = 2131303178;
  public final static int tv_activity_guide_cast_detail_top_rv_title = 2131303179;
  public final static int tv_activity_guide_cast_detail_top_subtitle = 2131303180;
  public final static int tv_activity_guide_cast_detail_top_title = 2131303181;
  public final static int tv_activity_guide_search_cancel = 2131303182;
  public final static int tv_activity_home_item_city = 2131303183;
  public final static int tv_activity_home_item_collect = 2131303184;
  public final static int tv_activity_home_item_footer = 2131303185;
  public final static int tv_activity_home_item_interest = 2131303186;
  public final static int tv_activity_home_item_time = 2131303187;
  public final static int tv_activity_home_item_title = 2131303188;
  public final static int tv_activity_home_item_type = 2131303189;
  public final static int tv_activity_month_next = 2131303190;
  public final static int tv_activity_month_pre = 2131303191;
  public final static int tv_activity_month_value = 2131303192;
  public final static int tv_activity_permission_desc_cancel = 2131303193;
  public final static int tv_activity_permission_desc_comfirm = 2131303194;
  public final static int tv_activity_permission_desc_phone = 2131303195;
  public final static int tv_activity_permission_desc_sub_title = 2131303196;
  public final static int tv_activity_permission_desc_title = 2131303197;
  public final static int tv_activity_scene_recommend_content = 2131303198;
  public final static int tv_activity_scene_recommend_know = 2131303199;
  public final static int tv_activity_scene_recommend_title = 2131303200;
  public final static int tv_activity_secretary_service_tel = 2131303201;
  public final static int tv_actual_consume_amount = 2131303202;
  public final static int tv_actual_consume_amount_hint = 2131303203;
  public final static int tv_ad_hit = 2131303204;
  public final static int tv_ad_owner = 2131303205;
  public final static int tv_address = 2131303206;
  public final static int tv_address_hint = 2131303207;
  public final static int tv_adult = 2131303208;
  public final static int tv_after_tomorrow_hint = 2131303209;
  public final static int tv_after_tomorrow_tag = 2131303210;
  public final static int tv_after_tomorrow_weather = 2131303211;
  public final static int tv_appointment_memory_look = 2131303212;
  public final static int tv_appointment_sun_now = 2131303213;
  public final static int tv_appointment_sun_subTitle = 2131303214;
  public final static int tv_appointment_sun_title = 2131303215;
  public final static int tv_baby = 2131303216;
  public final static int tv_base_big_pic_date_day = 2131303217;
  public final static int tv_base_big_pic_date_ym = 2131303218;
  public final static int tv_base_big_pic_subtitle = 2131303219;
  public final static int tv_base_big_pic_title = 2131303220;
  public final static int tv_base_small_card_author = 2131303221;
  public final static int tv_base_small_card_compound = 2131303222;
  public final static int tv_base_small_card_distance = 2131303223;
  public final static int tv_base_small_card_price = 2131303224;
  public final static int tv_base_small_card_slogan = 2131303225;
  public final static int tv_base_small_card_title = 2131303226;
  public final static int tv_base_small_card_type = 2131303227;
  public final static int tv_base_small_card_visit = 2131303228;
  public final static int tv_base_small_tag = 2131303229;
  public final static int tv_basic_support_services = 2131303230;
  public final static int tv_basic_support_services_desc = 2131303231;
  public final static int tv_basic_support_services_hint = 2131303232;
  public final static int tv_basic_support_services_prices = 2131303233;
  public final static int tv_basic_support_services_prices_hint = 2131303234;
  public final static int tv_basic_tip_subtitle = 2131303235;
  public final static int tv_basic_tip_title = 2131303236;
  public final static int tv_bill_money = 2131303237;
  public final static int tv_bill_money_detail_hint = 2131303238;
  public final static int tv_bill_money_hint = 2131303239;
  public final static int tv_bill_name = 2131303240;
  public final static int tv_book_rules = 2131303241;
  public final static int tv_book_tips = 2131303242;
  public final static int tv_booking_tips = 2131303243;
  public final static int tv_bottom_comment_hint = 2131303244;
  public final static int tv_bottom_map = 2131303245;
  public final static int tv_bottom_phone = 2131303246;
  public final static int tv_brief = 2131303247;
  public final static int tv_bus_tips = 2131303248;
  public final static int tv_can_take_car_deposit_status = 2131303249;
  public final static int tv_can_take_car_dl_status = 2131303250;
  public final static int tv_can_take_car_go_task = 2131303251;
  public final static int tv_can_take_car_idcard_status = 2131303252;
  public final static int tv_can_take_car_tip = 2131303253;
  public final static int tv_can_take_car_tip1 = 2131303254;
  // tv_cancel (2131303255) and tv_cancle (2131303256) are two names with two values. Each is
  // looked up by its own spelling.
  public final static int tv_cancel = 2131303255;
  public final static int tv_cancle = 2131303256;
  /**
   * Longer names that share a prefix sort by the first differing character. For example,
   * tv_car_chartered_car_capacity (2131303257) precedes tv_car_chartered_car_desc (2131303258).
   */
  public final static int tv_car_chartered_car_capacity = 2131303257;
  public final static int tv_car_chartered_car_desc = 2131303258;
  public final static int tv_car_chartered_car_info_capacity = 2131303259;
  public final static int tv_car_chartered_car_info_company_name = 2131303260;
  public final static int tv_car_chartered_car_info_description = 2131303261;
  public final static int tv_car_chartered_car_info_name = 2131303262;
  public final static int tv_car_chartered_car_info_tag = 2131303263;
  public final static int tv_car_chartered_car_name = 2131303264;
  public final static int tv_car_chartered_car_provider_description = 2131303265;
  public final static int tv_car_chartered_car_provider_name = 2131303266;
  public final static int tv_car_chartered_car_provider_price = 2131303267;
  public final static int tv_car_chartered_car_provider_price_desc = 2131303268;
  public final static int tv_car_chartered_car_remark = 2131303269;
  public final static int tv_car_chartered_car_seat_count_title = 2131303270;
  public final static int tv_car_chartered_car_select_days = 2131303271;
  public final static int tv_car_chartered_car_select_days_title = 2131303272;
  public final static int tv_car_chartered_car_select_destination = 2131303273;
  public final static int tv_car_chartered_car_select_destination_title = 2131303274;
  public final static int tv_car_chartered_car_select_get_address = 2131303275;
  public final static int tv_car_chartered_car_select_get_address_title = 2131303276;
  public final static int tv_car_chartered_car_select_get_time = 2131303277;
  public final static int tv_car_chartered_car_select_get_time_title = 2131303278;
  public final static int tv_car_chartered_car_select_trip = 2131303279;
  public final static int tv_car_chartered_day_end = 2131303280;
  public final static int tv_car_chartered_day_start = 2131303281;
  public final static int tv_car_chartered_day_start_time = 2131303282;
  public final static int tv_car_chartered_day_total = 2131303283;
  public final static int tv_car_chartered_order_create_contact_title = 2131303284;
  public final static int tv_car_chartered_order_create_desc = 2131303285;
  public final static int tv_car_chartered_order_create_destination = 2131303286;
  public final static int tv_car_chartered_order_create_destination_title = 2131303287;
  public final static int tv_car_chartered_order_create_get_car_address = 2131303288;
  public final static int tv_car_chartered_order_create_get_car_address_title = 2131303289;
  public final static int tv_car_chartered_order_create_phone_title = 2131303290;
  public final static int tv_car_chartered_order_create_price = 2131303291;
  public final static int tv_car_chartered_order_create_price_desc = 2131303292;
  public final static int tv_car_chartered_order_create_price_detail = 2131303293;
  public final static int tv_car_chartered_trip = 2131303294;
  public final static int tv_car_company = 2131303295;
  public final static int tv_car_company_name = 2131303296;
  public final static int tv_car_duartion = 2131303297;
  public final static int tv_car_end_time = 2131303298;
  public final static int tv_car_end_time_hint = 2131303299;
  public final static int tv_car_hint = 2131303300;
  public final static int tv_car_id = 2131303301;
  public final static int tv_car_id_hint = 2131303302;
  public final static int tv_car_name = 2131303303;
  public final static int tv_car_number = 2131303304;
  public final static int tv_car_oil = 2131303305;
  public final static int tv_car_rental_order_bottom_tack_car_task_tofinish = 2131303306;
  public final static int tv_car_self_service_tag = 2131303307;
  public final static int tv_car_site_address = 2131303308;
  public final static int tv_car_start_time = 2131303309;
  public final static int tv_car_start_time_hint = 2131303310;
  public final static int tv_car_state_desc = 2131303311;
  public final static int tv_car_subtitle = 2131303312;
  public final static int tv_car_title = 2131303313;
  public final static int tv_car_type = 2131303314;
  public final static int tv_car_yajin = 2131303315;
  public final static int tv_carrental_over_time_hint = 2131303316;
  public final static int tv_carrental_refund_apply_time = 2131303317;
  public final static int tv_carrental_refund_apply_time_hint = 2131303318;
  public final static int tv_carrental_refund_dedit_hint = 2131303319;
  public final static int tv_carrental_refund_info_hint = 2131303320;
  public final static int tv_carrental_refund_order_id = 2131303321;
  public final static int tv_carrental_refund_order_id_hint = 2131303322;
  public final static int tv_carrental_refund_order_state = 2131303323;
  public final static int tv_carrental_refund_order_state_hint = 2131303324;
  public final static int tv_carrental_refund_over_time = 2131303325;
  public final static int tv_carrental_refund_over_time_hint = 2131303326;
  public final static int tv_carrental_refund_refund_amount = 2131303327;
  public final static int tv_carrental_refund_refund_amount_hint = 2131303328;
  public final static int tv_carrental_refund_relative_order_id = 2131303329;
  public final static int tv_carrental_refund_relative_order_id_hint = 2131303330;
  /**
   * Names are matched exactly, character for character. Two names that differ in any character
   * are separate fields with separate values, as tv_cancel and tv_cancle are.
   */
  public final static int tv_carrental_ticket_title = 2131303331;
  public final static int tv_cast_time = 2131303332;
  public final static int tv_child = 2131303333;
  public final static int tv_choose_empty = 2131303334;
  public final static int tv_city = 2131303335;
  public final static int tv_city_glory_tag = 2131303336;
  public final static int tv_city_title = 2131303337;
  public final static int tv_click_hit = 2131303338;
  public final static int tv_close_sure = 2131303339;
  // tv_comfirm (2131303340) and tv_confirm (2131303350) are separate IDs ten apart.
  public final static int tv_comfirm = 2131303340;
  public final static int tv_comment = 2131303341;
  public final static int tv_comment_count = 2131303342;
  public final static int tv_comment_status = 2131303343;
  public final static int tv_comment_tips = 2131303344;
  public final static int tv_company_name = 2131303345;
  public final static int tv_complaint_intro = 2131303346;
  public final static int tv_complaint_intro_layout = 2131303347;
  public final static int tv_complaint_list_check_intro = 2131303348;
  public final static int tv_complaint_list_check_intro_layout = 2131303349;
  public final static int tv_confirm = 2131303350;
  public final static int tv_contact_authed = 2131303351;
  public final static int tv_contact_company = 2131303352;
  public final static int tv_contact_uniqrcode = 2131303353;
  public final static int tv_content = 2131303354;
  public final static int tv_cost_detail = 2131303355;
  public final static int tv_cost_detail_hint = 2131303356;
  public final static int tv_coupon = 2131303357;
  public final static int tv_curent_locatioin = 2131303358;
  public final static int tv_current_city = 2131303359;
  public final static int tv_current_location_tips = 2131303360;
  public final static int tv_daily_secnic_address = 2131303361;
  public final static int tv_daily_secnic_intro = 2131303362;
  public final static int tv_daily_secnic_name = 2131303363;
  public final static int tv_date = 2131303364;
  public final static int tv_day_price = 2131303365;
  public final static int tv_day_unit = 2131303366;
  public final static int tv_department_name = 2131303367;
  public final static int tv_department_name_hint = 2131303368;
  public final static int tv_desc = 2131303369;
  public final static int tv_dest_nearby_dis = 2131303370;
  public final static int tv_dest_nearby_name = 2131303371;
  public final static int tv_dest_nearby_price = 2131303372;
  public final static int tv_dest_nearby_score = 2131303373;
  public final static int tv_dest_nearby_score_title = 2131303374;
  public final static int tv_dest_recomend_big_pic_name = 2131303375;
  public final static int tv_dest_recomend_big_pic_visite = 2131303376;
  public final static int tv_dest_recomend_city_story_name = 2131303377;
  public final static int tv_dest_recomend_city_story_slogn = 2131303378;
  public final static int tv_dest_recomend_small_pic_name = 2131303379;
  public final static int tv_dest_recomend_small_pic_visite = 2131303380;
  public final static int tv_dest_recommend_brief = 2131303381;
  public final static int tv_dest_secnic_sticky_sub_title = 2131303382;
  public final static int tv_dest_secnic_sticky_title = 2131303383;
  public final static int tv_dest_secnic_subject_name = 2131303384;
  public final static int tv_dest_secnic_subject_subtitle = 2131303385;

  // View id constants for the UI layouts.
  /**
   * Each value is exactly one more than the field declared before it. Every field holds one slot
   * in a single ascending sequence that follows alphabetical name order. For example,
   * tv_dialog_title is eleven fields after this one, so its value is 2131303386 + 11 =
   * 2131303397. Inserting or removing a field in the middle without renumbering everything after
   * it breaks that alignment.
   */
  public static final int tv_dest_selelct_rank = 2131303386;
  public static final int tv_detail = 2131303387;
  /**
   * Fields with a literal initialiser are constant variables. The compiler copies their values
   * into every class that reads them, so changing a number here takes effect elsewhere only
   * after those classes are recompiled too.
   */
  public static final int tv_dialog_btn = 2131303388;
  public static final int tv_dialog_secretary_settings_auto_play = 2131303389;
  public static final int tv_dialog_secretary_settings_cancel = 2131303390;
  public static final int tv_dialog_secretary_settings_commit = 2131303391;
  public static final int tv_dialog_secretary_settings_man = 2131303392;
  public static final int tv_dialog_secretary_settings_person_switch = 2131303393;
  public static final int tv_dialog_secretary_settings_title = 2131303394;
  public static final int tv_dialog_secretary_settings_woman = 2131303395;
  public static final int tv_dialog_secretary_settings_yun = 2131303396;
  public static final int tv_dialog_title = 2131303397;
  public static final int tv_discount_price = 2131303398;
  public static final int tv_distance = 2131303399;
  public static final int tv_distance_tips = 2131303400;
  public static final int tv_dl_info_idcard = 2131303401;
  public static final int tv_dl_info_name = 2131303402;
  public static final int tv_dl_info_no = 2131303403;
  public static final int tv_drivers_id_card = 2131303404;
  public static final int tv_drivers_id_card_hint = 2131303405;
  public static final int tv_drivers_idcard_hint = 2131303406;
  public static final int tv_drivers_info_driverlicence_verify_status = 2131303407;
  public static final int tv_drivers_info_hint = 2131303408;
  public static final int tv_drivers_info_idcard_verify_status = 2131303409;
  public static final int tv_drivers_info_tip = 2131303410;
  public static final int tv_drivers_info_unicode_status = 2131303411;
  public static final int tv_drivers_name = 2131303412;
  public static final int tv_drivers_name_hint = 2131303413;
  public static final int tv_drivers_phone = 2131303414;
  public static final int tv_drivers_phone_hint = 2131303415;
  public static final int tv_duration = 2131303416;
  public static final int tv_end_address = 2131303417;
  public static final int tv_end_by_home = 2131303418;
  public static final int tv_end_by_shop = 2131303419;
  public static final int tv_end_date = 2131303420;
  public static final int tv_end_home_delivery = 2131303421;
  public static final int tv_end_places = 2131303422;
  public static final int tv_end_places_desc = 2131303423;
  public static final int tv_end_places_hint = 2131303424;
  public static final int tv_end_send_hint = 2131303425;
  public static final int tv_end_time = 2131303426;
  public static final int tv_end_time_hint = 2131303427;
  public static final int tv_end_tip = 2131303428;
  public static final int tv_end_type = 2131303429;
  public static final int tv_end_week = 2131303430;
  public static final int tv_esmiate_hint = 2131303431;
  public static final int tv_evidence_content_item = 2131303432;
  public static final int tv_get_code = 2131303433;
  public static final int tv_get_date = 2131303434;
  public static final int tv_get_send = 2131303435;
  public static final int tv_get_shop = 2131303436;
  public static final int tv_get_time = 2131303437;
  /**
   * The value equals the first field's value in this section plus this field's position in it,
   * 2131303386 + 52.
   */
  public static final int tv_global_search = 2131303438;
  public static final int tv_global_search_placeholder = 2131303439;
  public static final int tv_guide_author = 2131303440;
  public static final int tv_guide_visit = 2131303441;
  public static final int tv_guides_hint = 2131303442;
  public static final int tv_header_day = 2131303443;
  public static final int tv_header_month = 2131303444;
  public static final int tv_header_more = 2131303445;
  public static final int tv_header_service1 = 2131303446;
  public static final int tv_header_service2 = 2131303447;
  public static final int tv_header_service3 = 2131303448;
  public static final int tv_header_service4 = 2131303449;
  public static final int tv_header_title = 2131303450;
  public static final int tv_home_pull_to_refresh_header_new = 2131303451;
  public static final int tv_host_visit = 2131303452;
  public static final int tv_hot_tips = 2131303453;
  public static final int tv_hotel_hot_tags = 2131303454;
  public static final int tv_hots_hint = 2131303455;
  public static final int tv_index = 2131303456;
  public static final int tv_info_idnumber_identify_status = 2131303457;
  public static final int tv_info_idnumber_tip = 2131303458;
  public static final int tv_info_idnumber_value = 2131303459;
  public static final int tv_info_name_identify_status = 2131303460;
  public static final int tv_info_name_tip = 2131303461;
  public static final int tv_info_name_value = 2131303462;
  public static final int tv_info_tip = 2131303463;
  public static final int tv_invoice_content = 2131303464;
  public static final int tv_invoice_title = 2131303465;
  /**
   * Names are kept exactly as spelled, including irregular ones. Each field's name is its only
   * handle, so renaming one changes every reference to it.
   */
  public static final int tv_item_carrental_service_lsit_dialog_content = 2131303466;
  public static final int tv_item_carrental_service_lsit_dialog_title = 2131303467;
  public static final int tv_item_collection_bottom_distance = 2131303468;
  public static final int tv_item_collection_bottom_live_open_time = 2131303469;
  public static final int tv_item_collection_delete = 2131303470;
  public static final int tv_item_collection_live_content = 2131303471;
  public static final int tv_item_collection_live_delete = 2131303472;
  public static final int tv_item_collection_live_flag = 2131303473;
  public static final int tv_item_collection_live_title = 2131303474;
  public static final int tv_item_collection_tickets_bottom_no_price = 2131303475;
  public static final int tv_item_collection_tickets_bottom_price = 2131303476;
  public static final int tv_item_collection_tickets_bottom_price_qi = 2131303477;
  public static final int tv_item_collection_tickets_content = 2131303478;
  public static final int tv_item_collection_tickets_discount = 2131303479;
  public static final int tv_item_collection_tickets_flag = 2131303480;
  public static final int tv_item_collection_tickets_title = 2131303481;
  public static final int tv_item_collection_time = 2131303482;
  public static final int tv_item_collection_travel_line_bottom_interested = 2131303483;
  public static final int tv_item_collection_travel_line_bottom_no_price = 2131303484;
  public static final int tv_item_collection_travel_line_bottom_price = 2131303485;
  public static final int tv_item_collection_travel_line_bottom_price_qi = 2131303486;
  public static final int tv_item_collection_travel_line_delete = 2131303487;
  public static final int tv_item_collection_travel_line_flag = 2131303488;
  public static final int tv_item_collection_travel_line_title = 2131303489;
  public static final int tv_item_collection_type3_bottom_no_price = 2131303490;
  public static final int tv_item_collection_type3_bottom_price = 2131303491;
  public static final int tv_item_collection_type3_bottom_price_qi = 2131303492;
  public static final int tv_item_collection_type3_content = 2131303493;
  public static final int tv_item_collection_type3_credit = 2131303494;
  public static final int tv_item_collection_type3_credit_des = 2131303495;
  public static final int tv_item_collection_type3_delete = 2131303496;
  public static final int tv_item_collection_type3_flag = 2131303497;
  public static final int tv_item_collection_type3_title = 2131303498;
  public static final int tv_item_collection_type4_content = 2131303499;
  public static final int tv_item_collection_type4_delete = 2131303500;
  public static final int tv_item_collection_type4_flag = 2131303501;
  public static final int tv_item_collection_type4_title = 2131303502;
  public static final int tv_item_collection_type4_user_name = 2131303503;
  public static final int tv_item_travel_day_calander_activity_card_content = 2131303504;
  public static final int tv_item_travel_day_calander_activity_card_day = 2131303505;
  public static final int tv_item_travel_day_calander_activity_card_flag = 2131303506;
  public static final int tv_item_travel_day_calander_activity_card_left_corner_content = 2131303507;
  public static final int tv_item_travel_day_calander_activity_card_month = 2131303508;
  public static final int tv_item_travel_day_calander_activity_card_title = 2131303509;
  public static final int tv_item_travel_day_calander_activity_card_top_month = 2131303510;
  public static final int tv_item_travel_day_calander_activity_card_top_title = 2131303511;
  public static final int tv_item_travel_month_calander_normal_next = 2131303512;
  public static final int tv_item_travel_month_calander_rank_bottom_price = 2131303513;
  public static final int tv_item_travel_month_calander_rank_content = 2131303514;
  public static final int tv_item_travel_month_calander_rank_credit_1 = 2131303515;
  public static final int tv_item_travel_month_calander_rank_credit_2 = 2131303516;
  public static final int tv_item_travel_month_calander_rank_des_1 = 2131303517;
  public static final int tv_item_travel_month_calander_rank_des_2 = 2131303518;
  public static final int tv_item_travel_month_calander_rank_flag = 2131303519;
  public static final int tv_item_travel_month_calander_rank_left_corner_content = 2131303520;
  public static final int tv_item_travel_month_calander_rank_title = 2131303521;
  public static final int tv_item_travel_month_calander_right_corner = 2131303522;
  public static final int tv_item_travel_month_calendar_must_to_go_card_3_1_des = 2131303523;
  public static final int tv_item_travel_month_calendar_must_to_go_card_3_1_title = 2131303524;
  public static final int tv_item_travel_month_calendar_must_to_go_card_3_2_des = 2131303525;
  public static final int tv_item_travel_month_calendar_must_to_go_card_3_2_title = 2131303526;
  public static final int tv_item_travel_month_calendar_must_to_go_card_3_3_des = 2131303527;
  public static final int tv_item_travel_month_calendar_must_to_go_card_3_3_title = 2131303528;
  public static final int tv_item_travel_month_calendar_must_to_go_card_3_title = 2131303529;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_1_des = 2131303530;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_1_title = 2131303531;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_2_des = 2131303532;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_2_title = 2131303533;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_3_des = 2131303534;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_3_title = 2131303535;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_4_des = 2131303536;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_4_title = 2131303537;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_5_des = 2131303538;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_5_title = 2131303539;
  public static final int tv_item_travel_month_calendar_must_to_go_card_4n5_title = 2131303540;
  public static final int tv_item_travel_month_calendar_normal_content = 2131303541;
  public static final int tv_item_travel_month_calendar_normal_price_origin = 2131303542;
  public static final int tv_item_travel_month_calendar_normal_price_real = 2131303543;
  public static final int tv_item_travel_month_calendar_normal_title = 2131303544;
  public static final int tv_item_type3_bottom_distance = 2131303545;
  public static final int tv_layout_travel_month_calender_normal_top = 2131303546;
  public static final int tv_layout_travel_month_calender_sliding_tab_view = 2131303547;
  public static final int tv_left_tag = 2131303548;
  public static final int tv_like_count = 2131303549;
  public static final int tv_list_hint = 2131303550;
  public static final int tv_live_hint = 2131303551;
  public static final int tv_live_recom_hot_hot_count = 2131303552;
  public static final int tv_live_recom_hot_like_count = 2131303553;
  public static final int tv_live_recon_header_filter_title = 2131303554;
  public static final int tv_live_scenic_all_order = 2131303555;
  public static final int tv_live_scenic_header_title = 2131303556;
  public static final int tv_live_scenic_scenic_order = 2131303557;
  public static final int tv_live_scenic_star_order = 2131303558;
  public static final int tv_live_scenic_theme_order = 2131303559;
  public static final int tv_local_tip = 2131303560;
  public static final int tv_location_city = 2131303561;
  public static final int tv_media_player_hot = 2131303562;
  public static final int tv_media_player_temperature = 2131303563;
  public static final int tv_media_player_title = 2131303564;
  public static final int tv_meida_player_realtime_clock = 2131303565;
  public static final int tv_mode_of_payment = 2131303566;
  public static final int tv_mode_of_payment_hint = 2131303567;
  public static final int tv_modify = 2131303568;
  public static final int tv_money = 2131303569;
  public static final int tv_more = 2131303570;
  public static final int tv_more_reply = 2131303571;
  public static final int tv_name = 2131303572;
  public static final int tv_name_hint = 2131303573;
  public static final int tv_oil_tips = 2131303574;
  public static final int tv_one_code_hint = 2131303575;
  public static final int tv_order_refund = 2131303576;
  public static final int tv_original_detail_hint = 2131303577;
  public static final int tv_original_order_cost_hint = 2131303578;
  public static final int tv_orignal_price = 2131303579;
  public static final int tv_oterh_tips = 2131303580;
  public static final int tv_over_time = 2131303581;
  public static final int tv_pay = 2131303582;
  public static final int tv_pay_tips = 2131303583;
  public static final int tv_pay_warn = 2131303584;
  public static final int tv_phone = 2131303585;
  public static final int tv_phone_hint = 2131303586;
  public static final int tv_photo_as_number_reupload = 2131303587;
  public static final int tv_photo_as_number_tip = 2131303588;
  public static final int tv_photo_as_portrait_reupload = 2131303589;
  public static final int tv_photo_as_portrait_tip = 2131303590;
  public static final int tv_photo_example_tip = 2131303591;
  public static final int tv_prcess_result_tips = 2131303592;
  public static final int tv_price = 2131303593;
  public static final int tv_price_tips = 2131303594;
  public static final int tv_price_unit = 2131303595;
  public static final int tv_price_unit_tips = 2131303596;
  public static final int tv_privacy = 2131303597;
  public static final int tv_privacy_content = 2131303598;
  public static final int tv_privacy_title = 2131303599;
  public static final int tv_process_compayn_name = 2131303600;
  public static final int tv_process_detail = 2131303601;
  public static final int tv_process_result = 2131303602;
  public static final int tv_process_result_hint = 2131303603;
  public static final int tv_process_status = 2131303604;
  public static final int tv_prompt = 2131303605;
  public static final int tv_question_text = 2131303606;
  public static final int tv_remake = 2131303607;
  public static final int tv_remake_tip = 2131303608;
  public static final int tv_renewal_count = 2131303609;
  public static final int tv_renewal_time = 2131303610;
  public static final int tv_reply_count = 2131303611;
  public static final int tv_reponse_to = 2131303612;
  public static final int tv_response_hint = 2131303613;
  public static final int tv_result = 2131303614;
  public static final int tv_return_address = 2131303615;
  public static final int tv_return_address_hint = 2131303616;
  public static final int tv_return_date = 2131303617;
  public static final int tv_return_goods_list_check_intro = 2131303618;
  public static final int tv_return_goods_list_check_intro_layout = 2131303619;
  public static final int tv_return_send = 2131303620;
  public static final int tv_return_shop = 2131303621;
  public static final int tv_return_time = 2131303622;
  public static final int tv_rule_yajin = 2131303623;
  public static final int tv_scenic_detail_ticket_buy = 2131303624;
  public static final int tv_scenic_detail_ticket_name = 2131303625;
  public static final int tv_scenic_detail_ticket_orignal_price = 2131303626;
  public static final int tv_scenic_detail_ticket_orignal_price_tag = 2131303627;
  public static final int tv_scenic_detail_ticket_price = 2131303628;
  public static final int tv_scenic_detail_ticket_sell_count = 2131303629;
  public static final int tv_scenic_detail_ticket_speical_tag = 2131303630;
  public static final int tv_scenic_detail_ticket_vip = 2131303631;
  public static final int tv_scenic_goto_comment = 2131303632;
  public static final int tv_scenic_image = 2131303633;
  public static final int tv_scenic_live_buy = 2131303634;
  public static final int tv_scenic_live_buy_subtitle = 2131303635;
  public static final int tv_scenic_live_buy_title = 2131303636;
  public static final int tv_scenic_live_collect = 2131303637;
  public static final int tv_scenic_live_comment_confirm = 2131303638;
  public static final int tv_scenic_live_comment_content = 2131303639;
  public static final int tv_scenic_live_commment_hint = 2131303640;
  public static final int tv_scenic_live_info_desc = 2131303641;
  public static final int tv_scenic_live_info_more = 2131303642;
  public static final int tv_scenic_live_info_time = 2131303643;
  public static final int tv_scenic_live_info_tip = 2131303644;
  public static final int tv_scenic_live_like = 2131303645;
  public static final int tv_scenic_live_line_subtitle = 2131303646;
  public static final int tv_scenic_live_line_title = 2131303647;
  public static final int tv_scenic_live_location = 2131303648;
  public static final int tv_scenic_live_location_airticket = 2131303649;
  public static final int tv_scenic_live_location_car = 2131303650;
  public static final int tv_scenic_live_location_map = 2131303651;
  public static final int tv_scenic_live_play_item_bg = 2131303652;
  public static final int tv_scenic_live_play_item_lav = 2131303653;
  public static final int tv_scenic_live_play_item_title = 2131303654;
  public static final int tv_scenic_live_share = 2131303655;
  public static final int tv_scenic_live_shop_title = 2131303656;
  public static final int tv_scenic_live_snap = 2131303657;
  public static final int tv_scenic_live_ticket_subtitle = 2131303658;
  public static final int tv_scenic_live_ticket_title = 2131303659;
  public static final int tv_scenic_live_weather_temp_after_tomorrow = 2131303660;
  public static final int tv_scenic_live_weather_temp_today = 2131303661;
  public static final int tv_scenic_live_weather_temp_tomorrow = 2131303662;
  public static final int tv_scenic_near_live = 2131303663;
  public static final int tv_scenic_postcard = 2131303664;
  public static final int tv_search = 2131303665;
  public static final int tv_search_condition_tip = 2131303666;
  public static final int tv_search_hint = 2131303667;
  public static final int tv_secnic_detail_city_title = 2131303668;
  public static final int tv_secnic_detail_scenic_comment_commet_tips = 2131303669;
  public static final int tv_secnic_detail_scenic_comment_commit_comment = 2131303670;
  public static final int tv_secnic_detail_scenic_comment_tip_hint = 2131303671;
  public static final int tv_secnic_detail_scenic_comment_write = 2131303672;
  public static final int tv_secnic_live_comment = 2131303673;
  public static final int tv_secnic_live_mannual_switch = 2131303674;
  public static final int tv_secnic_live_scenic_cur_spot = 2131303675;
  public static final int tv_secnic_live_special_scenic = 2131303676;
  public static final int tv_secnic_live_special_scenic_more = 2131303677;
  public static final int tv_section_title = 2131303678;
  public static final int tv_select_department_hint = 2131303679;
  public static final int tv_self_service_car_lisences = 2131303680;
  public static final int tv_self_service_find_car = 2131303681;
  public static final int tv_self_service_lock = 2131303682;
  public static final int tv_self_service_tag = 2131303683;
  public static final int tv_self_service_unlock = 2131303684;
  public static final int tv_self_service_whistle = 2131303685;
  public static final int tv_send = 2131303686;
  public static final int tv_service_hint = 2131303687;
  public static final int tv_site_address = 2131303688;
  public static final int tv_site_address_hint = 2131303689;
  public static final int tv_site_adress = 2131303690;
  public static final int tv_site_hint = 2131303691;
  public static final int tv_site_name = 2131303692;
  public static final int tv_site_phone = 2131303693;
  public static final int tv_site_time = 2131303694;
  public static final int tv_start_address = 2131303695;
  public static final int tv_start_address_hint = 2131303696;
  public static final int tv_start_by_home = 2131303697;
  public static final int tv_start_by_shop = 2131303698;
  public static final int tv_start_date = 2131303699;
  public static final int tv_start_home_delivery = 2131303700;
  public static final int tv_start_places = 2131303701;
  public static final int tv_start_places_desc = 2131303702;
  public static final int tv_start_places_hint = 2131303703;
  public static final int tv_start_send_hint = 2131303704;
  public static final int tv_start_time = 2131303705;
  public static final int tv_start_time_hint = 2131303706;
  public static final int tv_start_tip = 2131303707;
  public static final int tv_start_to_record_tips = 2131303708;
  public static final int tv_status = 2131303709;
  public static final int tv_subtitle = 2131303710;
  public static final int tv_sure = 2131303711;
  public static final int tv_switch_tips = 2131303712;
  public static final int tv_tag_desc = 2131303713;
  public static final int tv_tag_title = 2131303714;
  public static final int tv_tags_hint = 2131303715;
  public static final int tv_taskitem_finished = 2131303716;
  public static final int tv_taskitem_status_tip = 2131303717;
  public static final int tv_taskitem_tofinish = 2131303718;
  public static final int tv_taskitem_verify_index = 2131303719;
  public static final int tv_taskitem_verify_tip = 2131303720;
  public static final int tv_ticket_detial_tag = 2131303721;
  public static final int tv_ticket_order_select_contract_limit = 2131303722;
  public static final int tv_time = 2131303723;
  public static final int tv_time_duration = 2131303724;
  public static final int tv_time_tips = 2131303725;
  public static final int tv_tips = 2131303726;
  public static final int tv_tips_btn = 2131303727;
  public static final int tv_tips_content = 2131303728;
  public static final int tv_tips_detail = 2131303729;
  public static final int tv_tips_hint = 2131303730;
  public static final int tv_tips_small = 2131303731;
  public static final int tv_tips_subtitle = 2131303732;
  public static final int tv_tips_title = 2131303733;
  public static final int tv_tips_warn = 2131303734;
  public static final int tv_title = 2131303735;
  public static final int tv_title_bar_right_op = 2131303736;
  public static final int tv_title_empty = 2131303737;
  public static final int tv_today_hint = 2131303738;
  public static final int tv_today_tag = 2131303739;
  public static final int tv_today_weather = 2131303740;
  public static final int tv_tomorrow_hint = 2131303741;
  public static final int tv_tomorrow_tag = 2131303742;
  public static final int tv_tomorrow_weather = 2131303743;
  public static final int tv_toselectcar = 2131303744;
  public static final int tv_total_price = 2131303745;
  public static final int tv_total_view_count = 2131303746;
  public static final int tv_travel_line_custom_budget_start = 2131303747;
  public static final int tv_travel_line_custom_budget_yuan = 2131303748;
  public static final int tv_travel_line_custom_customizer = 2131303749;
  public static final int tv_travel_line_custom_date = 2131303750;
  public static final int tv_travel_line_custom_date_end = 2131303751;
  public static final int tv_travel_line_custom_date_start = 2131303752;
  public static final int tv_travel_line_custom_dest = 2131303753;
  public static final int tv_travel_line_custom_example = 2131303754;
  public static final int tv_travel_line_custom_out = 2131303755;
  public static final int tv_travel_line_custom_person = 2131303756;
  public static final int tv_travel_line_custom_person_start = 2131303757;
  public static final int tv_travel_line_custom_personal = 2131303758;
  public static final int tv_travel_line_custom_rule_1 = 2131303759;
  public static final int tv_travel_line_custom_rule_2 = 2131303760;
  public static final int tv_travel_line_custom_rule_3 = 2131303761;
  public static final int tv_travel_line_custom_rule_4 = 2131303762;
  public static final int tv_travel_line_custom_rule_title = 2131303763;
  public static final int tv_travel_line_custom_rules_more = 2131303764;
  public static final int tv_travel_line_custom_submit = 2131303765;
  public static final int tv_travel_line_custom_team = 2131303766;
  public static final int tv_travle_self_support = 2131303767;
  public static final int tv_trip_detail = 2131303768;
  public static final int tv_trip_tips = 2131303769;
  public static final int tv_tv_evidence_content_title = 2131303770;
  public static final int tv_type = 2131303771;
  public static final int tv_type_tips = 2131303772;
  public static final int tv_unit = 2131303773;
  public static final int tv_user_name = 2131303774;
  public static final int tv_username = 2131303775;
  public static final int tv_verify_finish = 2131303776;
  public static final int tv_verify_status = 2131303777;
  public static final int tv_view_counter_value = 2131303778;
  public static final int tv_view_num = 2131303779;
  public static final int tv_view_scenic_detail_qura_answer1 = 2131303780;
  public static final int tv_view_scenic_detail_qura_answer2 = 2131303781;
  public static final int tv_view_scenic_detail_qura_more = 2131303782;
  public static final int tv_view_scenic_detail_qura_qusetion1 = 2131303783;
  public static final int tv_view_scenic_detail_qura_qusetion2 = 2131303784;
  public static final int tv_warn_tip = 2131303785;
  /**
   * This name does not share the tv_ prefix of the fields above it, but it continues the same
   * sequence at the next value. The ordering is alphabetical across all names, not grouped by
   * prefix.
   */
  public static final int unchecked = 2131303786;
  /**
   * The uni_qrcode_detail_ fields run without gaps to the last value of this section,
   * 2131303800. No two values in this class are equal.
   */
  public static final int uni_qrcode_detail_id_card_number_tips_tv = 2131303787;
  public static final int uni_qrcode_detail_id_card_number_tv = 2131303788;
  public static final int uni_qrcode_detail_line_one = 2131303789;
  public static final int uni_qrcode_detail_line_three = 2131303790;
  public static final int uni_qrcode_detail_line_two = 2131303791;
  public static final int uni_qrcode_detail_name_tips_tv = 2131303792;
  public static final int uni_qrcode_detail_name_tv = 2131303793;
  public static final int uni_qrcode_detail_photo_arrow_iv = 2131303794;
  public static final int uni_qrcode_detail_photo_iv = 2131303795;
  public static final int uni_qrcode_detail_photo_ll = 2131303796;
  public static final int uni_qrcode_detail_qrcode_iv = 2131303797;
  public static final int uni_qrcode_detail_tips_tv = 2131303798;
  public static final int uni_qrcode_detail_title_tv = 2131303799;
  /**
   * This is the highest value in this section. The next section goes on at 2131303801, so the
   * sequence stays unbroken.
   */
  public static final int uni_qrcode_detail_unbind_txt = 2131303800;

  // Resource id holder class listing view id constants for the UI screens, such as ID card, photo,
  // charter order, coupon, and guide map views.
  /**
   * Every literal in this section equals 0x7f091d79 plus the field's position in the list. The
   * last field holds 0x7f091ef7, which is 0x17e = 382 steps on from the first, across 383
   * declarations. Inserting or deleting a field without renumbering everything after it breaks
   * that one-to-one run. Because the run strictly increases, no two literals here share a value.
   */
  public static final int uni_qrcode_detail_verified_status_tv = 0x7f091d79;
  public static final int uni_qrcode_face_iv = 0x7f091d7a;
  public static final int uni_qrcode_face_photo = 0x7f091d7b;
  public static final int uni_qrcode_id_card_address_content_tv = 0x7f091d7c;
  public static final int uni_qrcode_id_card_address_tv = 0x7f091d7d;
  public static final int uni_qrcode_id_card_back_iv = 0x7f091d7e;
  public static final int uni_qrcode_id_card_back_ll = 0x7f091d7f;
  public static final int uni_qrcode_id_card_back_take_photo_again_tv = 0x7f091d80;
  public static final int uni_qrcode_id_card_back_take_photo_iv = 0x7f091d81;
  public static final int uni_qrcode_id_card_birthday_content_tv = 0x7f091d82;
  public static final int uni_qrcode_id_card_birthday_tv = 0x7f091d83;
  public static final int uni_qrcode_id_card_department_content_tv = 0x7f091d84;
  public static final int uni_qrcode_id_card_department_tv = 0x7f091d85;
  /**
   * Fields are sorted by name, not by the meaning of the words in the name. So example_four
   * (0x7f091d86) gets a lower number than example_one (0x7f091d87), and example_three (0x7f091d89)
   * sorts before example_two (0x7f091d8b).
   */
  public static final int uni_qrcode_id_card_example_four = 0x7f091d86;
  public static final int uni_qrcode_id_card_example_one = 0x7f091d87;
  public static final int uni_qrcode_id_card_example_one_txt = 0x7f091d88;
  public static final int uni_qrcode_id_card_example_three = 0x7f091d89;
  public static final int uni_qrcode_id_card_example_tv = 0x7f091d8a;
  public static final int uni_qrcode_id_card_example_two = 0x7f091d8b;
  public static final int uni_qrcode_id_card_front_iv = 0x7f091d8c;
  public static final int uni_qrcode_id_card_front_ll = 0x7f091d8d;
  public static final int uni_qrcode_id_card_front_take_photo_again_tv = 0x7f091d8e;
  public static final int uni_qrcode_id_card_front_take_photo_iv = 0x7f091d8f;
  /**
   * The numbered lines are also in name order: five, four, one, six, three, two. line_one is
   * 0x7f091d93, while line_two comes last at 0x7f091d96. Code must not assume line_one < line_two,
   * or count up from one to reach the others.
   */
  public static final int uni_qrcode_id_card_line = 0x7f091d90;
  public static final int uni_qrcode_id_card_line_five = 0x7f091d91;
  public static final int uni_qrcode_id_card_line_four = 0x7f091d92;
  public static final int uni_qrcode_id_card_line_one = 0x7f091d93;
  public static final int uni_qrcode_id_card_line_six = 0x7f091d94;
  public static final int uni_qrcode_id_card_line_three = 0x7f091d95;
  public static final int uni_qrcode_id_card_line_two = 0x7f091d96;
  public static final int uni_qrcode_id_card_name_content_tv = 0x7f091d97;
  public static final int uni_qrcode_id_card_nation_content_tv = 0x7f091d98;
  public static final int uni_qrcode_id_card_nation_tv = 0x7f091d99;
  public static final int uni_qrcode_id_card_number_content_tv = 0x7f091d9a;
  public static final int uni_qrcode_id_card_number_tv = 0x7f091d9b;
  public static final int uni_qrcode_id_card_sex_content_tv = 0x7f091d9c;
  public static final int uni_qrcode_id_card_sex_tv = 0x7f091d9d;
  public static final int uni_qrcode_id_card_tips = 0x7f091d9e;
  public static final int uni_qrcode_id_card_top_ll = 0x7f091d9f;
  public static final int uni_qrcode_id_card_validity_content_tv = 0x7f091da0;
  public static final int uni_qrcode_id_card_validity_tv = 0x7f091da1;
  public static final int uni_qrcode_id_name_tv = 0x7f091da2;
  public static final int uni_qrcode_info_layout = 0x7f091da3;
  public static final int uni_qrcode_intro_btn = 0x7f091da4;
  public static final int uni_qrcode_intro_img = 0x7f091da5;
  public static final int uni_qrcode_intro_title = 0x7f091da6;
  public static final int uni_qrcode_loading_view = 0x7f091da7;
  public static final int uni_qrcode_no_photo_iv = 0x7f091da8;
  public static final int uni_qrcode_photo_content_ll = 0x7f091da9;
  public static final int uni_qrcode_photo_iv = 0x7f091daa;
  public static final int uni_qrcode_photo_require_tv = 0x7f091dab;
  public static final int uni_qrcode_photo_take_again_tv = 0x7f091dac;
  public static final int uni_qrcode_photo_tips = 0x7f091dad;
  public static final int uni_qrcode_photo_top_ll = 0x7f091dae;
  public static final int uni_qrcode_reg_identify_card_view = 0x7f091daf;
  public static final int uni_qrcode_reg_one_btn = 0x7f091db0;
  public static final int uni_qrcode_reg_one_btn_ll = 0x7f091db1;
  public static final int uni_qrcode_reg_one_tips_tv = 0x7f091db2;
  public static final int uni_qrcode_reg_photo_view = 0x7f091db3;
  public static final int uni_qrcode_reg_step_one_view = 0x7f091db4;
  public static final int uni_qrcode_reg_step_three_view = 0x7f091db5;
  public static final int uni_qrcode_reg_step_two_view = 0x7f091db6;
  public static final int uni_qrcode_reg_stepview = 0x7f091db7;
  public static final int uni_qrcode_reg_three_btn = 0x7f091db8;
  public static final int uni_qrcode_reg_three_iv = 0x7f091db9;
  public static final int uni_qrcode_reg_title_bar = 0x7f091dba;
  public static final int uni_qrcode_reg_two_btn = 0x7f091dbb;
  /**
   * The step_line_one/two and step_one/three/two groups follow the same name order. step_three
   * (0x7f091dc0) has a lower value than step_two (0x7f091dc2), so the numbers do not track the
   * step sequence.
   */
  public static final int uni_qrcode_step_line_one = 0x7f091dbc;
  public static final int uni_qrcode_step_line_two = 0x7f091dbd;
  public static final int uni_qrcode_step_one = 0x7f091dbe;
  public static final int uni_qrcode_step_one_des = 0x7f091dbf;
  public static final int uni_qrcode_step_three = 0x7f091dc0;
  public static final int uni_qrcode_step_three_des = 0x7f091dc1;
  public static final int uni_qrcode_step_two = 0x7f091dc2;
  public static final int uni_qrcode_step_two_des = 0x7f091dc3;
  public static final int uni_qrcode_take_phote_btn = 0x7f091dc4;
  public static final int uni_qrcode_take_phote_close = 0x7f091dc5;
  public static final int uni_qrcode_take_photo_bg_iv = 0x7f091dc6;
  public static final int uni_qrcode_take_photo_cameraview = 0x7f091dc7;
  public static final int uni_qrcode_title_bar = 0x7f091dc8;
  public static final int uni_qrcode_unreg_layout = 0x7f091dc9;
  public static final int uniform = 0x7f091dca;
  /**
   * Names compare by character code, so uppercase letters sort ahead of lowercase ones.
   * unipay_id_LoadingTxt, unipay_id_ProgressDialog and unipay_id_WebView run L, P, W. The whole
   * unipay_id_ group comes before unipay_progress because 'i' precedes 'p'.
   */
  public static final int unipay_id_LoadingTxt = 0x7f091dcb;
  public static final int unipay_id_ProgressDialog = 0x7f091dcc;
  public static final int unipay_id_WebView = 0x7f091dcd;
  public static final int unipay_progress = 0x7f091dce;
  public static final int unlabeled = 0x7f091dcf;
  /**
   * Uppercase letters (codes 65 to 90) sort before '_' (code 95). This is why vFooter through
   * vTwoFloorHeader sit ahead of v_bg_gray, and why a new name starting with "v" plus a capital
   * belongs in this block.
   */
  public static final int up = 0x7f091dd0;
  public static final int useLogo = 0x7f091dd1;
  public static final int vFooter = 0x7f091dd2;
  public static final int vHeader = 0x7f091dd3;
  public static final int vHolder = 0x7f091dd4;
  public static final int vLoading = 0x7f091dd5;
  public static final int vSearch = 0x7f091dd6;
  public static final int vSmallHeader = 0x7f091dd7;
  public static final int vTwoFloorHeader = 0x7f091dd8;
  public static final int v_bg_gray = 0x7f091dd9;
  public static final int v_bg_white = 0x7f091dda;
  public static final int v_dialog_secretary_settings_baseline1 = 0x7f091ddb;
  /**
   * v_divider here and view_divider further down are separate names. Each has its own number
   * (0x7f091ddc and 0x7f091e71), so one cannot stand in for the other.
   */
  public static final int v_divider = 0x7f091ddc;
  /**
   * Single-digit suffixes happen to keep numeric order: v_divider_0 through v_divider_9 occupy
   * consecutive slots. Under string ordering, a v_divider_10 would land between v_divider_1 and
   * v_divider_2 and shift every later number.
   */
  public static final int v_divider_0 = 0x7f091ddd;
  public static final int v_divider_1 = 0x7f091dde;
  public static final int v_divider_2 = 0x7f091ddf;
  public static final int v_divider_3 = 0x7f091de0;
  public static final int v_divider_4 = 0x7f091de1;
  public static final int v_divider_5 = 0x7f091de2;
  public static final int v_divider_6 = 0x7f091de3;
  public static final int v_divider_7 = 0x7f091de4;
  public static final int v_divider_8 = 0x7f091de5;
  public static final int v_divider_9 = 0x7f091de6;
  public static final int v_evidence_divider = 0x7f091de7;
  public static final int v_scenic_live_like_placeholder = 0x7f091de8;
  public static final int v_slider_bar_arrow_indicator = 0x7f091de9;
  public static final int v_title_anchor = 0x7f091dea;
  public static final int version_icon_iv = 0x7f091deb;
  public static final int version_progress = 0x7f091dec;
  public static final int version_title = 0x7f091ded;
  public static final int vg_car_chartered_car_select_days = 0x7f091dee;
  public static final int vg_car_chartered_order_create_charge_detail = 0x7f091def;
  public static final int vg_car_chartered_order_create_description = 0x7f091df0;
  public static final int vg_car_chartered_order_create_price_detail = 0x7f091df1;
  public static final int videoDanmuView = 0x7f091df2;
  /**
   * Digits sort before uppercase letters, and uppercase letters before '_'. That gives the order
   * view, view1, view3, viewColor, viewDivider, then the view_ names. A new view2 would go between
   * view1 and view3.
   */
  public static final int view = 0x7f091df3;
  public static final int view1 = 0x7f091df4;
  public static final int view3 = 0x7f091df5;
  public static final int viewColor = 0x7f091df6;
  public static final int viewDivider = 0x7f091df7;
  public static final int viewDividerSecond = 0x7f091df8;
  public static final int viewPager = 0x7f091df9;
  public static final int viewTitle = 0x7f091dfa;
  public static final int viewTitleDivider = 0x7f091dfb;
  public static final int view_address_provence_city_select_wheel_cancel = 0x7f091dfc;
  public static final int view_address_provence_city_select_wheel_city_wv = 0x7f091dfd;
  public static final int view_address_provence_city_select_wheel_confirm = 0x7f091dfe;
  public static final int view_address_provence_city_select_wheel_divider = 0x7f091dff;
  public static final int view_address_provence_city_select_wheel_province_wv = 0x7f091e00;
  public static final int view_address_select_wheel_cancel = 0x7f091e01;
  public static final int view_address_select_wheel_city_wv = 0x7f091e02;
  public static final int view_address_select_wheel_confirm = 0x7f091e03;
  public static final int view_address_select_wheel_district_wv = 0x7f091e04;
  public static final int view_address_select_wheel_divider = 0x7f091e05;
  public static final int view_address_select_wheel_province_wv = 0x7f091e06;
  public static final int view_air_order_passenger_list_ll = 0x7f091e07;
  public static final int view_air_order_passenger_title_tv = 0x7f091e08;
  public static final int view_air_price_adult_cl = 0x7f091e09;
  public static final int view_air_price_adult_oil_desc_tv = 0x7f091e0a;
  public static final int view_air_price_between_line_v = 0x7f091e0b;
  public static final int view_air_price_child_cl = 0x7f091e0c;
  public static final int view_air_price_child_oil_desc_tv = 0x7f091e0d;
  public static final int view_air_price_detail_mask_v = 0x7f091e0e;
  public static final int view_air_price_detail_root_ll = 0x7f091e0f;
  public static final int view_airprice_adult_count_tv = 0x7f091e10;
  public static final int view_airprice_adult_desc_v = 0x7f091e11;
  public static final int view_airprice_adult_oil_price_tv = 0x7f091e12;
  public static final int view_airprice_adult_price_tv = 0x7f091e13;
  public static final int view_airprice_adult_ticket_desc_tv = 0x7f091e14;
  public static final int view_airprice_adult_ticket_price_tv = 0x7f091e15;
  public static final int view_airprice_child_count_tv = 0x7f091e16;
  public static final int view_airprice_child_desc_v = 0x7f091e17;
  public static final int view_airprice_child_line_v = 0x7f091e18;
  public static final int view_airprice_child_oil_price_tv = 0x7f091e19;
  public static final int view_airprice_child_price_tv = 0x7f091e1a;
  public static final int view_airprice_child_ticket_desc_tv = 0x7f091e1b;
  public static final int view_airprice_child_ticket_price_tv = 0x7f091e1c;
  public static final int view_airprice_post_cl = 0x7f091e1d;
  public static final int view_airprice_post_desc_v = 0x7f091e1e;
  public static final int view_airprice_post_line_v = 0x7f091e1f;
  public static final int view_airprice_post_price_tv = 0x7f091e20;
  public static final int view_audio_marker_title = 0x7f091e21;
  public static final int view_banner_indicator = 0x7f091e22;
  public static final int view_banner_rv = 0x7f091e23;
  public static final int view_bottom_space = 0x7f091e24;
  public static final int view_cancel = 0x7f091e25;
  public static final int view_car_chartered_day_and_trip_anchor = 0x7f091e26;
  public static final int view_car_chartered_order_create_address = 0x7f091e27;
  public static final int view_car_chartered_order_create_day_and_trip = 0x7f091e28;
  public static final int view_car_chartered_order_create_info_divider = 0x7f091e29;
  public static final int view_car_select_filter_more_cl = 0x7f091e2a;
  public static final int view_car_select_filter_more_rv = 0x7f091e2b;
  public static final int view_carrental_map_station_tv_address = 0x7f091e2c;
  public static final int view_carrental_map_station_tv_name = 0x7f091e2d;
  public static final int view_carrental_map_station_tv_time = 0x7f091e2e;
  public static final int view_charter_create_order_price_detail_divider = 0x7f091e2f;
  public static final int view_charter_create_order_price_detail_group = 0x7f091e30;
  public static final int view_charter_create_order_price_detail_group_add_service = 0x7f091e31;
  public static final int view_charter_create_order_price_detail_group_estimate_price = 0x7f091e32;
  public static final int view_charter_create_order_price_detail_group_price = 0x7f091e33;
  public static final int view_charter_create_order_price_detail_iv_close = 0x7f091e34;
  public static final int view_charter_create_order_price_detail_root = 0x7f091e35;
  public static final int view_charter_create_order_price_detail_rv_add_service = 0x7f091e36;
  public static final int view_charter_create_order_price_detail_rv_date = 0x7f091e37;
  public static final int view_charter_create_order_price_detail_rv_price_detail = 0x7f091e38;
  public static final int view_charter_create_order_price_detail_rv_security = 0x7f091e39;
  public static final int view_charter_create_order_price_detail_tv_add_service_tips = 0x7f091e3a;
  public static final int view_charter_create_order_price_detail_tv_date_tips = 0x7f091e3b;
  public static final int view_charter_create_order_price_detail_tv_day_price = 0x7f091e3c;
  public static final int view_charter_create_order_price_detail_tv_estimate_price = 0x7f091e3d;
  public static final int view_charter_create_order_price_detail_tv_estimate_price_tips = 0x7f091e3e;
  public static final int view_charter_create_order_price_detail_tv_price = 0x7f091e3f;
  public static final int view_charter_create_order_price_detail_tv_price_tips = 0x7f091e40;
  public static final int view_charter_create_order_price_detail_tv_title = 0x7f091e41;
  public static final int view_charter_order_detail_price_detail_tv_prepayment = 0x7f091e42;
  public static final int view_charter_order_detail_price_detail_tv_prepayment_tips = 0x7f091e43;
  public static final int view_charter_order_detail_price_detail_tv_tips = 0x7f091e44;
  public static final int view_city_card_travel_strategy_city_name_txt = 0x7f091e45;
  public static final int view_city_card_travel_strategy_content_txt = 0x7f091e46;
  public static final int view_city_card_travel_strategy_cover_iv = 0x7f091e47;
  public static final int view_city_card_travel_strategy_cover_rl = 0x7f091e48;
  public static final int view_city_card_travel_strategy_location_txt = 0x7f091e49;
  public static final int view_city_card_travel_strategy_title = 0x7f091e4a;
  public static final int view_comment_keyword_awll = 0x7f091e4b;
  public static final int view_common_line = 0x7f091e4c;
  public static final int view_common_line_adult = 0x7f091e4d;
  public static final int view_common_line_child = 0x7f091e4e;
  public static final int view_complaint_cache_cancel = 0x7f091e4f;
  public static final int view_complaint_leader_board_rv = 0x7f091e50;
  public static final int view_complaint_leader_board_title = 0x7f091e51;
  public static final int view_complaint_no_save_draft = 0x7f091e52;
  public static final int view_complaint_return_date_input = 0x7f091e53;
  public static final int view_complaint_return_date_required = 0x7f091e54;
  public static final int view_complaint_return_date_title = 0x7f091e55;
  public static final int view_complaint_return_price_unit = 0x7f091e56;
  public static final int view_complaint_return_string_keypad_input = 0x7f091e57;
  public static final int view_complaint_return_string_one_input = 0x7f091e58;
  public static final int view_complaint_return_string_required = 0x7f091e59;
  public static final int view_complaint_return_string_three_input = 0x7f091e5a;
  public static final int view_complaint_return_string_three_number = 0x7f091e5b;
  public static final int view_complaint_return_string_title = 0x7f091e5c;
  public static final int view_complaint_return_string_two_input = 0x7f091e5d;
  public static final int view_complaint_save_draft = 0x7f091e5e;
  public static final int view_complaint_save_draft_line = 0x7f091e5f;
  public static final int view_complaint_save_draft_title = 0x7f091e60;
  public static final int view_complaint_save_draft_title_line = 0x7f091e61;
  public static final int view_confirm = 0x7f091e62;
  public static final int view_coupon_expired_rb = 0x7f091e63;
  public static final int view_coupon_rg = 0x7f091e64;
  public static final int view_coupon_unused_rb = 0x7f091e65;
  public static final int view_coupon_used_rb = 0x7f091e66;
  public static final int view_daily_comment_holder_mask_v = 0x7f091e67;
  public static final int view_day_select_wheel_cancel = 0x7f091e68;
  public static final int view_day_select_wheel_confirm = 0x7f091e69;
  public static final int view_day_select_wheel_divider = 0x7f091e6a;
  public static final int view_day_select_wheel_num = 0x7f091e6b;
  /**
   * view_divder, view_divide and view_divider are three distinct fields. They hold three distinct
   * numbers, so code that refers to one of them does not reach the others.
   */
  // view_divder (2131304044) and view_divide (2131304045) are distinct IDs despite their
  // near-identical names.
  public static final int view_divder = 0x7f091e6c;
  public static final int view_divide = 0x7f091e6d;
  /**
   * String order puts view_divide_11 (0x7f091e6f) between view_divide_1 (0x7f091e6e) and
   * view_divide_2 (0x7f091e70). A name with a two-digit suffix therefore does not follow the
   * single-digit ones.
   */
  public static final int view_divide_1 = 0x7f091e6e;
  public static final int view_divide_11 = 0x7f091e6f;
  public static final int view_divide_2 = 0x7f091e70;
  public static final int view_divider = 0x7f091e71;
  public static final int view_divider_bottom = 0x7f091e72;
  public static final int view_divider_call = 0x7f091e73;
  public static final int view_divider_card = 0x7f091e74;
  public static final int view_divider_company = 0x7f091e75;
  public static final int view_divider_content = 0x7f091e76;
  public static final int view_divider_department = 0x7f091e77;
  public static final int view_divider_handle_org = 0x7f091e78;
  public static final int view_divider_linkman = 0x7f091e79;
  public static final int view_divider_logistics = 0x7f091e7a;
  public static final int view_divider_name = 0x7f091e7b;
  public static final int view_divider_order_id = 0x7f091e7c;
  public static final int view_divider_phone = 0x7f091e7d;
  public static final int view_divider_pice = 0x7f091e7e;
  public static final int view_divider_reason = 0x7f091e7f;
  public static final int view_divider_receiver = 0x7f091e80;
  public static final int view_divider_refund_time = 0x7f091e81;
  public static final int view_divider_schedule = 0x7f091e82;
  public static final int view_divider_start_city = 0x7f091e83;
  public static final int view_divider_start_region = 0x7f091e84;
  public static final int view_divider_status = 0x7f091e85;
  public static final int view_divider_store_address_detailed = 0x7f091e86;
  public static final int view_divider_store_name = 0x7f091e87;
  public static final int view_divider_the_reason = 0x7f091e88;
  public static final int view_divider_time = 0x7f091e89;
  public static final int view_divider_types = 0x7f091e8a;
  public static final int view_dividing_line = 0x7f091e8b;
  public static final int view_dividing_line_low_high = 0x7f091e8c;
  public static final int view_end_tips = 0x7f091e8d;
  public static final int view_etc_flow_water_head_tv_car_number = 0x7f091e8e;
  public static final int view_etc_flow_water_head_tv_car_number_tips = 0x7f091e8f;
  public static final int view_etc_flow_water_head_tv_etc_number = 0x7f091e90;
  public static final int view_etc_flow_water_head_tv_etc_number_tips = 0x7f091e91;
  public static final int view_event_live_header_broadcast_time_txt = 0x7f091e92;
  public static final int view_event_live_header_divider = 0x7f091e93;
  public static final int view_event_live_header_info_txt = 0x7f091e94;
  public static final int view_event_live_header_left_line_v = 0x7f091e95;
  public static final int view_event_live_header_notice_container_llt = 0x7f091e96;
  public static final int view_event_live_header_open_reminder_btn = 0x7f091e97;
  public static final int view_event_live_header_right_line_v = 0x7f091e98;
  public static final int view_event_live_header_scan_count_txt = 0x7f091e99;
  public static final int view_event_live_header_tag_txt = 0x7f091e9a;
  public static final int view_event_live_header_title_txt = 0x7f091e9b;
  public static final int view_filter_list_lv = 0x7f091e9c;
  public static final int view_find_image_banner_header_asiv = 0x7f091e9d;
  public static final int view_find_image_banner_header_banner_vp = 0x7f091e9e;
  public static final int view_find_image_banner_header_title_tv = 0x7f091e9f;
  /**
   * view_find_title_header_tab_divider sorts ahead of tab_group and tab_layout because 'd' < 'g' <
   * 'l'. New tab_ names slot in by the same rule, and every number after them moves up by one.
   */
  public static final int view_find_title_header_tab_divider = 0x7f091ea0;
  public static final int view_find_title_header_tab_group = 0x7f091ea1;
  public static final int view_find_title_header_tab_layout = 0x7f091ea2;
  public static final int view_find_video_header_asiv = 0x7f091ea3;
  public static final int view_find_video_header_description_tv = 0x7f091ea4;
  public static final int view_find_video_header_media_player = 0x7f091ea5;
  public static final int view_find_video_header_media_player_container = 0x7f091ea6;
  public static final int view_find_video_header_title_tv = 0x7f091ea7;
  public static final int view_find_video_header_video_collect_number = 0x7f091ea8;
  public static final int view_find_video_header_video_name = 0x7f091ea9;
  public static final int view_find_video_header_video_read_number = 0x7f091eaa;
  public static final int view_find_video_header_video_share = 0x7f091eab;
  public static final int view_find_wc_botton_dialog_baidu_map = 0x7f091eac;
  public static final int view_find_wc_botton_dialog_baidu_map_divider = 0x7f091ead;
  public static final int view_find_wc_botton_dialog_cancel = 0x7f091eae;
  public static final int view_find_wc_botton_dialog_gaode_map = 0x7f091eaf;
  public static final int view_find_wc_botton_dialog_gaode_map_divider = 0x7f091eb0;
  public static final int view_find_wc_botton_dialog_tencent_map = 0x7f091eb1;
  public static final int view_find_wc_botton_dialog_tencent_map_divider = 0x7f091eb2;
  public static final int view_find_wc_location = 0x7f091eb3;
  public static final int view_find_wc_navi_location = 0x7f091eb4;
  public static final int view_find_wc_no_available_confirm = 0x7f091eb5;
  public static final int view_find_wc_not_in_yunnan_confirm = 0x7f091eb6;
  public static final int view_find_wc_not_in_yunnan_content_0 = 0x7f091eb7;
  public static final int view_find_wc_not_in_yunnan_img = 0x7f091eb8;
  public static final int view_find_wc_not_in_yunnan_title = 0x7f091eb9;
  public static final int view_food_comment_all_tv = 0x7f091eba;
  public static final int view_food_comment_bootom_line_v = 0x7f091ebb;
  public static final int view_food_comment_empty_ll = 0x7f091ebc;
  public static final int view_food_comment_list_ll = 0x7f091ebd;
  public static final int view_food_comment_title_tv = 0x7f091ebe;
  public static final int view_food_recommend_rest_list_ll = 0x7f091ebf;
  public static final int view_food_recommend_rest_title_tv = 0x7f091ec0;
  public static final int view_food_recommend_rest_top_v = 0x7f091ec1;
  public static final int view_function_module_long_item_recycle_view = 0x7f091ec2;
  public static final int view_function_module_long_item_title = 0x7f091ec3;
  public static final int view_function_module_video_image_item_recycle_view = 0x7f091ec4;
  public static final int view_function_module_video_image_item_title = 0x7f091ec5;
  public static final int view_get_time_click = 0x7f091ec6;
  public static final int view_guide_map_card_close_iv = 0x7f091ec7;
  public static final int view_guide_map_card_content_first = 0x7f091ec8;
  public static final int view_guide_map_card_content_layout = 0x7f091ec9;
  public static final int view_guide_map_card_content_second = 0x7f091eca;
  public static final int view_guide_map_card_content_third = 0x7f091ecb;
  public static final int view_guide_map_card_divider = 0x7f091ecc;
  public static final int view_guide_map_card_id = 0x7f091ecd;
  public static final int view_guide_map_card_index_iv = 0x7f091ece;
  public static final int view_guide_map_card_iv = 0x7f091ecf;
  public static final int view_guide_map_card_left_button = 0x7f091ed0;
  public static final int view_guide_map_card_left_layout = 0x7f091ed1;
  public static final int view_guide_map_card_right_button = 0x7f091ed2;
  public static final int view_guide_map_card_right_layout = 0x7f091ed3;
  public static final int view_guide_map_card_right_special = 0x7f091ed4;
  public static final int view_guide_map_card_tags = 0x7f091ed5;
  public static final int view_guide_map_card_title = 0x7f091ed6;
  public static final int view_guide_new_list_filter_mask_v = 0x7f091ed7;
  public static final int view_guide_new_list_filter_order = 0x7f091ed8;
  public static final int view_guide_new_list_header_banner = 0x7f091ed9;
  public static final int view_guide_new_list_header_distance_nearest = 0x7f091eda;
  public static final int view_guide_new_list_header_order = 0x7f091edb;
  public static final int view_guide_new_list_header_rv = 0x7f091edc;
  public static final int view_guide_new_list_header_title = 0x7f091edd;
  /**
   * view_guide_new_list_order sorts before view_guide_new_list_order_intelligent because it is a
   * prefix of that name. A shorter name that is a prefix of a longer one always takes the lower
   * number of the pair.
   */
  public static final int view_guide_new_list_order = 0x7f091ede;
  public static final int view_guide_new_list_order_intelligent = 0x7f091edf;
  public static final int view_guide_new_list_order_rl = 0x7f091ee0;
  public static final int view_guide_new_list_title = 0x7f091ee1;
  public static final int view_home_banner_indicator = 0x7f091ee2;
  public static final int view_home_banner_rv = 0x7f091ee3;
  public static final int view_home_fragment_current_scenic_av = 0x7f091ee4;
  public static final int view_home_fragment_current_scenic_grade = 0x7f091ee5;
  public static final int view_home_fragment_current_scenic_guide_img = 0x7f091ee6;
  public static final int view_home_fragment_current_scenic_guide_txt = 0x7f091ee7;
  public static final int view_home_fragment_current_scenic_img = 0x7f091ee8;
  public static final int view_home_fragment_current_scenic_open_time = 0x7f091ee9;
  public static final int view_home_fragment_current_scenic_title = 0x7f091eea;
  public static final int view_home_fragment_current_scenic_tv = 0x7f091eeb;
  public static final int view_home_fragment_navigation_center = 0x7f091eec;
  public static final int view_home_fragment_navigation_flag = 0x7f091eed;
  public static final int view_home_fragment_navigation_icon = 0x7f091eee;
  public static final int view_home_fragment_navigation_layout = 0x7f091eef;
  public static final int view_home_fragment_navigation_name = 0x7f091ef0;
  public static final int view_home_fragmentnavigation_indicator_container = 0x7f091ef1;
  public static final int view_home_fragmentnavigation_recycler_view = 0x7f091ef2;
  public static final int view_home_live_scroll_recycler_view = 0x7f091ef3;
  public static final int view_home_live_scroll_title_tv = 0x7f091ef4;
  public static final int view_home_v3_header_search_txt = 0x7f091ef5;
  /**
   * view_hotel_detail_footer_facility (0x7f091ef6) precedes its _container variant
   * (0x7f091ef7), the final field of this section, by the prefix rule. The next section goes on at
   * 0x7f091ef8, so the run stays unbroken.
   */
  public static final int view_hotel_detail_footer_facility = 0x7f091ef6;
  public static final int view_hotel_detail_footer_facility_container = 0x7f091ef7;

  // View resource ID constants.
  /**
   * Values rise by exactly one per entry in the order the names are listed, so this one is
   * 2131304184 and the next is 2131304185. As static final ints with constant initializers, they
   * are copied into every class that reads them when that class is compiled, so a changed number
   * only reaches callers once they are recompiled.
   */
  public static final int view_hotel_detail_footer_facility_detail = 2131304184;
  public static final int view_hotel_detail_footer_first_divider = 2131304185;
  public static final int view_hotel_detail_footer_open_time = 2131304186;
  public static final int view_hotel_detail_footer_tip_content = 2131304187;
  public static final int view_hotel_detail_footer_tips = 2131304188;
  public static final int view_hotel_detail_footer_tips_container = 2131304189;
  public static final int view_hotel_detail_header_address_icon_iv = 2131304190;
  public static final int view_hotel_detail_header_address_rlt = 2131304191;
  public static final int view_hotel_detail_header_checkin_date = 2131304192;
  public static final int view_hotel_detail_header_checkout_date = 2131304193;
  public static final int view_hotel_detail_header_cover_iv = 2131304194;
  public static final int view_hotel_detail_header_cover_iv_no_pic = 2131304195;
  public static final int view_hotel_detail_header_intergrity = 2131304196;
  public static final int view_hotel_detail_header_label = 2131304197;
  public static final int view_hotel_detail_header_layout = 2131304198;
  public static final int view_hotel_detail_header_location = 2131304199;
  public static final int view_hotel_detail_header_location_arrow = 2131304200;
  public static final int view_hotel_detail_header_name = 2131304201;
  public static final int view_hotel_detail_header_nearby_scenic_arrow = 2131304202;
  public static final int view_hotel_detail_header_nearby_scenic_container = 2131304203;
  public static final int view_hotel_detail_header_nearby_scenic_divider = 2131304204;
  public static final int view_hotel_detail_header_nearby_scenic_img = 2131304205;
  public static final int view_hotel_detail_header_nearby_scenic_line0 = 2131304206;
  public static final int view_hotel_detail_header_nearby_scenic_line1 = 2131304207;
  public static final int view_hotel_detail_header_no_house_tip = 2131304208;
  public static final int view_hotel_detail_header_phone_number = 2131304209;
  public static final int view_hotel_detail_header_pic_count = 2131304210;
  public static final int view_hotel_detail_header_stay_all_time = 2131304211;
  public static final int view_hotel_detail_header_tel_icon_iv = 2131304212;
  public static final int view_hotel_detail_header_tel_rlt = 2131304213;
  /**
   * The names are listed in character-code order. view_hotel_header_ follows all
   * view_hotel_detail_ names because 'h' sorts after 'd', and its value 2131304214 continues the
   * count from 2131304213.
   */
  public static final int view_hotel_header_price_grade = 2131304214;
  public static final int view_hotel_header_region_scenic = 2131304215;
  public static final int view_hotel_header_smart_order = 2131304216;
  public static final int view_hotel_list_filter_mask_v = 2131304217;
  public static final int view_hotel_list_filter_order = 2131304218;
  public static final int view_hotel_list_filter_price = 2131304219;
  public static final int view_hotel_list_filter_region = 2131304220;
  public static final int view_hotel_order_divider = 2131304221;
  public static final int view_hotel_order_first = 2131304222;
  public static final int view_hotel_order_second = 2131304223;
  public static final int view_hotel_order_third = 2131304224;
  public static final int view_hotel_order_zero = 2131304225;
  public static final int view_hotel_price_rank_brand_content = 2131304226;
  public static final int view_hotel_price_rank_brand_title = 2131304227;
  public static final int view_hotel_price_rank_confirm = 2131304228;
  public static final int view_hotel_price_rank_content = 2131304229;
  public static final int view_hotel_price_rank_price_content = 2131304230;
  public static final int view_hotel_price_rank_rank_content = 2131304231;
  public static final int view_hotel_price_rank_rank_title = 2131304232;
  public static final int view_hotel_price_rank_reset = 2131304233;
  public static final int view_hotel_region_scenic_recycler_view = 2131304234;
  public static final int view_information_announcement_hint = 2131304235;
  public static final int view_information_announcement_img = 2131304236;
  public static final int view_information_announcement_tag = 2131304237;
  public static final int view_information_announcement_time = 2131304238;
  public static final int view_information_announcement_title = 2131304239;
  /**
   * The count keeps its place in the sorted list. 2131304240 here is six past
   * view_hotel_region_scenic_recycler_view's 2131304234, matching its position six entries
   * further down.
   */
  public static final int view_information_announcement_view_detail = 2131304240;
  public static final int view_information_complaint_hint = 2131304241;
  public static final int view_information_complaint_tag = 2131304242;
  public static final int view_information_complaint_time = 2131304243;
  public static final int view_information_complaint_title = 2131304244;
  public static final int view_information_complaint_view_detail = 2131304245;
  public static final int view_information_guide_line = 2131304246;
  public static final int view_information_interactive_hint = 2131304247;
  public static final int view_information_interactive_img = 2131304248;
  public static final int view_information_interactive_tag = 2131304249;
  public static final int view_information_interactive_time = 2131304250;
  public static final int view_information_interactive_title = 2131304251;
  public static final int view_information_interactive_title_hint = 2131304252;
  public static final int view_information_logistics_hint = 2131304253;
  public static final int view_information_logistics_img = 2131304254;
  public static final int view_information_logistics_order = 2131304255;
  public static final int view_information_logistics_tag = 2131304256;
  public static final int view_information_logistics_time = 2131304257;
  public static final int view_information_logistics_title = 2131304258;
  public static final int view_information_offer_hint = 2131304259;
  public static final int view_information_offer_tag = 2131304260;
  public static final int view_information_offer_time = 2131304261;
  public static final int view_information_offer_title = 2131304262;
  public static final int view_information_personal_hint = 2131304263;
  public static final int view_information_personal_img = 2131304264;
  public static final int view_information_personal_tag = 2131304265;
  public static final int view_information_personal_tag_count = 2131304266;
  public static final int view_information_personal_time = 2131304267;
  public static final int view_information_personal_title = 2131304268;
  public static final int view_information_return_hint = 2131304269;
  public static final int view_information_return_tag = 2131304270;
  public static final int view_information_return_time = 2131304271;
  public static final int view_information_return_title = 2131304272;
  public static final int view_information_return_view_detail = 2131304273;
  public static final int view_information_tab_name = 2131304274;
  public static final int view_information_tab_slider = 2131304275;
  public static final int view_information_tab_tag = 2131304276;
  public static final int view_information_travel_hint = 2131304277;
  public static final int view_information_travel_tag = 2131304278;
  public static final int view_information_travel_time = 2131304279;
  public static final int view_information_travel_title = 2131304280;
  /**
   * The value stays tied to list position: 2131304281 is 35 past view_information_guide_line's
   * 2131304246, and this entry sits 35 places below it.
   */
  public static final int view_introduction_func_tv = 2131304281;
  public static final int view_introduction_line_v = 2131304282;
  public static final int view_introduction_title_tv = 2131304283;
  public static final int view_introduction_tv = 2131304284;
  /**
   * A name that is a prefix of another sorts first, so view_line (2131304285) comes just before
   * view_line_space (2131304286).
   */
  public static final int view_line = 2131304285;
  public static final int view_line_space = 2131304286;
  public static final int view_live_comment_detail = 2131304287;
  public static final int view_live_comment_detail_footer_txt = 2131304288;
  public static final int view_live_comment_holder_mask_v = 2131304289;
  public static final int view_live_comment_list = 2131304290;
  public static final int view_live_comment_list_footer_divider = 2131304291;
  public static final int view_live_comment_list_footer_praise_iv = 2131304292;
  public static final int view_live_comment_list_footer_praise_lav = 2131304293;
  public static final int view_live_comment_list_footer_praise_rl = 2131304294;
  public static final int view_live_comment_list_footer_praise_tv = 2131304295;
  public static final int view_live_comment_list_footer_share_iv = 2131304296;
  public static final int view_live_comment_list_footer_total_txt = 2131304297;
  public static final int view_live_comment_list_footer_txt = 2131304298;
  public static final int view_live_comment_post_input_edt = 2131304299;
  public static final int view_live_comment_post_submit_txt = 2131304300;
  public static final int view_live_condition_city_content = 2131304301;
  public static final int view_live_condition_city_title = 2131304302;
  public static final int view_live_condition_confirm = 2131304303;
  public static final int view_live_condition_reset = 2131304304;
  public static final int view_live_condition_scenic_category_content = 2131304305;
  public static final int view_live_condition_scenic_category_tile = 2131304306;
  public static final int view_live_condition_scenic_rank_content = 2131304307;
  public static final int view_live_condition_scenic_rank_tile = 2131304308;
  public static final int view_live_detail_comment_collapse_txt = 2131304309;
  public static final int view_live_detail_comment_footer = 2131304310;
  public static final int view_live_detail_comment_good_animation = 2131304311;
  public static final int view_live_detail_comment_good_count_txt = 2131304312;
  public static final int view_live_detail_comment_good_iv = 2131304313;
  public static final int view_live_detail_comment_good_llt = 2131304314;
  public static final int view_live_detail_comment_loading_view = 2131304315;
  public static final int view_live_detail_comment_recycler_view = 2131304316;
  public static final int view_live_detail_comment_title_llt = 2131304317;
  public static final int view_live_header_audio_name_tv = 2131304318;
  public static final int view_live_header_audio_play_iv = 2131304319;
  public static final int view_live_header_audio_titlebar = 2131304320;
  public static final int view_live_introduction_content_cl = 2131304321;
  public static final int view_live_introduction_content_tv = 2131304322;
  public static final int view_live_introduction_dialog_close_iv = 2131304323;
  public static final int view_live_introduction_dialog_content_tv = 2131304324;
  public static final int view_live_introduction_dialog_root_rl = 2131304325;
  public static final int view_live_introduction_dialog_title_tv = 2131304326;
  public static final int view_live_introduction_mask_v = 2131304327;
  public static final int view_live_list_filter_mask_v = 2131304328;
  public static final int view_live_list_header_tag_rtv = 2131304329;
  public static final int view_live_list_header_tag_tip_ll = 2131304330;
  public static final int view_live_list_header_tag_tips_tv = 2131304331;
  public static final int view_live_list_header_tag_title_tv = 2131304332;
  public static final int view_live_list_header_title_tv = 2131304333;
  public static final int view_live_list_scenic_rank = 2131304334;
  public static final int view_live_popup_introduction_collapse_iv = 2131304335;
  public static final int view_live_popup_samecity_collapse_iv = 2131304336;
  public static final int view_live_popup_samecity_content_cl = 2131304337;
  public static final int view_live_popup_samecity_mask_v = 2131304338;
  public static final int view_live_popup_samecity_recylerview = 2131304339;
  public static final int view_live_popup_scenic_collapse_iv = 2131304340;
  public static final int view_live_popup_scenic_content_cl = 2131304341;
  public static final int view_live_popup_scenic_mask_v = 2131304342;
  public static final int view_live_popup_scenic_recylerview = 2131304343;
  public static final int view_live_popup_user_week_collapse_iv = 2131304344;
  public static final int view_live_popup_user_week_content_cl = 2131304345;
  public static final int view_live_popup_user_week_mask_v = 2131304346;
  public static final int view_live_popup_user_week_recylerview = 2131304347;
  public static final int view_live_same_city_more_tv = 2131304348;
  public static final int view_live_same_city_recycler_view = 2131304349;
  public static final int view_live_same_city_title_tv = 2131304350;
  public static final int view_live_scroll_more_tv = 2131304351;
  public static final int view_live_scroll_recycler_view = 2131304352;
  public static final int view_live_scroll_title_tv = 2131304353;
  public static final int view_mask = 2131304354;
  public static final int view_max_heigth_container = 2131304355;
  public static final int view_multi_condition_filter_bottom_cl = 2131304356;
  public static final int view_multi_condition_filter_condition_title_text = 2131304357;
  public static final int view_multi_condition_filter_confirm_button = 2131304358;
  public static final int view_multi_condition_filter_content_cl = 2131304359;
  public static final int view_multi_condition_filter_content_ll = 2131304360;
  public static final int view_multi_condition_filter_content_mhv = 2131304361;
  public static final int view_multi_condition_filter_mask_view = 2131304362;
  public static final int view_multi_condition_filter_reset_button = 2131304363;
  public static final int view_multi_condition_filter_selections_frv = 2131304364;
  public static final int view_multi_condition_filter_top_view = 2131304365;
  public static final int view_no_data_empty_txt = 2131304366;
  public static final int view_offset_helper = 2131304367;
  public static final int view_order_car_chartered_people_info_name = 2131304368;
  public static final int view_order_car_chartered_people_info_phone = 2131304369;
  public static final int view_order_car_chartered_people_info_title = 2131304370;
  public static final int view_order_refund_margin_bottom = 2131304371;
  public static final int view_order_refund_top = 2131304372;
  public static final int view_order_sliding_trip_etc_txt = 2131304373;
  public static final int view_order_sliding_trip_txt = 2131304374;
  public static final int view_oval = 2131304375;
  public static final int view_oval_inside = 2131304376;
  public static final int view_pageination_bar_indicator_container = 2131304377;
  public static final int view_pageination_bar_recycler_view = 2131304378;
  public static final int view_passenger_name_tv = 2131304379;
  public static final int view_passenger_select_agl = 2131304380;
  public static final int view_passenger_select_list_ll = 2131304381;
  public static final int view_passenger_select_sub_title_tv = 2131304382;
  public static final int view_passenger_select_title_tv = 2131304383;
  public static final int view_passenger_tel_tv = 2131304384;
  public static final int view_passenger_title_tv = 2131304385;
  public static final int view_photo_pick_camera = 2131304386;
  public static final int view_photo_pick_cancel = 2131304387;
  public static final int view_photo_pick_gallery = 2131304388;
  public static final int view_picture_title_bar_back_iv = 2131304389;
  public static final int view_picture_title_bar_close_iv = 2131304390;
  public static final int view_picture_title_bar_left_layout = 2131304391;
  public static final int view_picture_title_bar_list_iv = 2131304392;
  public static final int view_picture_title_bar_more_iv = 2131304393;
  public static final int view_picture_title_bar_scan_iv = 2131304394;
  public static final int view_picture_title_bar_share_iv = 2131304395;
  public static final int view_picture_title_bar_txt = 2131304396;
  public static final int view_picture_title_right_layout = 2131304397;
  public static final int view_real_live_header_audio_ldav = 2131304398;
  public static final int view_real_live_header_image_lhiv = 2131304399;
  public static final int view_real_live_header_introduction_desc_tv = 2131304400;
  public static final int view_real_live_header_introduction_more_iv = 2131304401;
  public static final int view_real_live_header_introduction_more_tv = 2131304402;
  public static final int view_real_live_header_introduction_root = 2131304403;
  public static final int view_real_live_header_introduction_tv = 2131304404;
  public static final int view_real_live_header_night_txt = 2131304405;
  public static final int view_real_live_header_rank_title_txt = 2131304406;
  public static final int view_real_live_header_rank_txt = 2131304407;
  public static final int view_real_live_header_rank_vote_lav = 2131304408;
  public static final int view_real_live_header_samecity_lschv = 2131304409;
  public static final int view_real_live_header_scan_count_txt = 2131304410;
  public static final int view_real_live_header_tag_awll = 2131304411;
  public static final int view_real_live_header_tag_txt = 2131304412;
  public static final int view_real_live_header_tickets_sdtv = 2131304413;
  public static final int view_real_live_header_title_txt = 2131304414;
  public static final int view_real_live_header_video_lhiv = 2131304415;
  public static final int view_real_live_header_video_rv = 2131304416;
  public static final int view_real_live_header_weather_icon = 2131304417;
  public static final int view_real_live_header_weather_txt = 2131304418;
  public static final int view_recommend_dish_list_rv = 2131304419;
  public static final int view_recommend_dish_number_tv = 2131304420;
  public static final int view_return_goods_voice_login_btn = 2131304421;
  public static final int view_return_goods_voice_login_img = 2131304422;
  public static final int view_return_goods_voice_login_text = 2131304423;
  public static final int view_return_time_click = 2131304424;
  public static final int view_scenic_live_content = 2131304425;
  public static final int view_scenic_live_filter_mask_v = 2131304426;
  public static final int view_scenic_live_multi_choice = 2131304427;
  public static final int view_scenic_more_filter_confirm = 2131304428;
  public static final int view_scenic_more_filter_more_content = 2131304429;
  public static final int view_scenic_more_filter_reset = 2131304430;
  public static final int view_scenic_more_filter_star_level_content = 2131304431;
  public static final int view_secretary_sub_list_item_weather_common_line = 2131304432;
  public static final int view_service_fragment_navigation_center = 2131304433;
  public static final int view_service_fragment_navigation_flag = 2131304434;
  public static final int view_service_fragment_navigation_icon = 2131304435;
  public static final int view_service_fragment_navigation_layout = 2131304436;
  public static final int view_service_fragment_navigation_name = 2131304437;
  public static final int view_sliding_trip_txt = 2131304438;
  public static final int view_small_video_count_tv = 2131304439;
  public static final int view_small_video_live_aiv = 2131304440;
  public static final int view_small_video_live_root = 2131304441;
  public static final int view_small_video_live_title_tv = 2131304442;
  public static final int view_small_video_look_count_txt = 2131304443;
  public static final int view_small_video_more_tip_tv = 2131304444;
  public static final int view_small_video_name_tv = 2131304445;
  public static final int view_small_video_owner_avatar_img = 2131304446;
  public static final int view_small_video_owner_name_txt = 2131304447;
  public static final int view_small_video_tickets_sdtv = 2131304448;
  public static final int view_small_video_title_txt = 2131304449;
  public static final int view_tags_radio_layout = 2131304450;
  public static final int view_tourist_select_agl = 2131304451;
  public static final int view_tourist_select_count_tv = 2131304452;
  public static final int view_tourist_select_title_tv = 2131304453;
  public static final int view_travel_header_banner = 2131304454;
  public static final int view_travel_header_empty_tv = 2131304455;
  public static final int view_travel_header_navigation = 2131304456;
  public static final int view_travel_header_search = 2131304457;
  public static final int view_travel_line_list_destination_city = 2131304458;
  public static final int view_travel_line_list_filter_classify = 2131304459;
  public static final int view_travel_line_list_filter_day = 2131304460;
  public static final int view_travel_line_list_filter_destination = 2131304461;
  public static final int view_travel_line_list_filter_destination_city = 2131304462;
  public static final int view_travel_line_list_filter_mask_v = 2131304463;
  public static final int view_travel_line_list_filter_order = 2131304464;
  public static final int view_travel_line_list_filter_out = 2131304465;
  public static final int view_travel_line_list_filter_out_city = 2131304466;
  public static final int view_travel_line_list_filter_price = 2131304467;
  public static final int view_travel_line_list_header_classify = 2131304468;
  public static final int view_travel_line_list_header_day = 2131304469;
  public static final int view_travel_line_list_header_destination = 2131304470;
  public static final int view_travel_line_list_header_order = 2131304471;
  public static final int view_travel_line_list_header_out = 2131304472;
  public static final int view_travel_line_list_header_price = 2131304473;
  public static final int view_travel_line_list_order_high_first = 2131304474;
  public static final int view_travel_line_list_order_low_first = 2131304475;
  public static final int view_travel_line_list_order_overall = 2131304476;
  public static final int view_travel_line_list_out_city = 2131304477;
  public static final int view_travel_line_list_price_high = 2131304478;
  public static final int view_travel_line_list_price_low = 2131304479;
  public static final int view_travel_line_list_price_options = 2131304480;
  public static final int view_travel_line_list_price_reset = 2131304481;
  public static final int view_travel_line_list_price_to_view = 2131304482;
  public static final int view_travel_line_list_type_airticket_hotel = 2131304483;
  public static final int view_travel_line_list_type_car_ticket = 2131304484;
  public static final int view_travel_line_list_type_other = 2131304485;
  public static final int view_travel_line_list_type_rg = 2131304486;
  public static final int view_travel_line_list_type_unlimited = 2131304487;
  public static final int view_travel_navigation_fake_rv = 2131304488;
  public static final int view_travel_navigation_icon = 2131304489;
  public static final int view_travel_navigation_name = 2131304490;
  public static final int view_travel_navigation_tag = 2131304491;
  public static final int view_travel_order_title_tv = 2131304492;
  public static final int view_travel_post_cl = 2131304493;
  public static final int view_travel_post_line_v = 2131304494;
  public static final int view_travel_post_price_tv = 2131304495;
  public static final int view_travel_price_detail_mask_v = 2131304496;
  public static final int view_travel_price_detail_root = 2131304497;
  public static final int view_travel_price_detail_root_ll = 2131304498;
  public static final int view_travel_price_detail_root_scroll = 2131304499;
  public static final int view_travel_product_count_tv = 2131304500;
  public static final int view_travel_product_devider = 2131304501;
  public static final int view_travel_product_prcie_tv = 2131304502;
  public static final int view_travel_product_subtitle_tv = 2131304503;
  public static final int view_travel_product_title_tv = 2131304504;
  public static final int view_travel_recmd_four_rb = 2131304505;
  public static final int view_travel_recmd_one_rb = 2131304506;
  public static final int view_travel_recmd_rg = 2131304507;
  public static final int view_travel_recmd_three_rb = 2131304508;
  public static final int view_travel_recmd_title_tv = 2131304509;
  public static final int view_travel_recmd_two_rb = 2131304510;
  public static final int view_travel_recmd_view_pager = 2131304511;
  public static final int view_travel_tel_cet = 2131304512;
  public static final int view_travel_tel_tv = 2131304513;
  public static final int view_travel_type_days_awll = 2131304514;
  public static final int view_travel_type_days_rb = 2131304515;
  public static final int view_travel_type_line_awll = 2131304516;
  public static final int view_travel_type_line_rb = 2131304517;
  public static final int view_travel_type_rg = 2131304518;
  public static final int view_travel_type_root_rl = 2131304519;
  public static final int view_travel_type_topic_awll = 2131304520;
  public static final int view_travel_type_topic_rb = 2131304521;
  public static final int view_travel_user_name_cet = 2131304522;
  public static final int view_travel_username_tv = 2131304523;
  public static final int view_voice_operating_anim_lav = 2131304524;
  public static final int view_voice_operating_checkbox = 2131304525;
  public static final int view_voice_operating_checkbox_image_btn = 2131304526;
  public static final int view_voice_operating_checkbox_input_btn = 2131304527;
  public static final int view_voice_operating_checkbox_title = 2131304528;
  public static final int view_voice_operating_choose = 2131304529;
  public static final int view_voice_operating_choose_no_btn = 2131304530;
  public static final int view_voice_operating_choose_yes_btn = 2131304531;
  public static final int view_voice_operating_confirm = 2131304532;
  public static final int view_voice_operating_entry_message = 2131304533;
  public static final int view_voice_operating_entry_text_message = 2131304534;
  public static final int view_voice_operating_input_edt = 2131304535;
  public static final int view_voice_operating_input_price_unit = 2131304536;
  public static final int view_voice_operating_input_switch = 2131304537;
  public static final int view_voice_operating_input_txt_group = 2131304538;
  public static final int view_voice_operating_input_voice = 2131304539;
  public static final int view_voice_operating_input_voice_group = 2131304540;
  public static final int view_voice_operating_not_image_btn = 2131304541;
  public static final int view_voice_operating_phone = 2131304542;
  public static final int view_voice_operating_phone_txt = 2131304543;
  public static final int view_voice_operating_speech_iv = 2131304544;
  public static final int view_voice_operating_submit = 2131304545;
  public static final int view_voice_operating_submit_btn = 2131304546;
  public static final int view_voice_operating_submit_iv = 2131304547;
  public static final int view_voice_operating_submit_title = 2131304548;
  public static final int view_voice_operating_update = 2131304549;
  public static final int view_voice_operating_upload_image = 2131304550;
  public static final int view_voice_operating_upload_image_btn = 2131304551;
  /**
   * viewpager follows every view_ name because '_' (0x5F) sorts below 'p' (0x70). Its value
   * 2131304552 carries on the same count used by the view_ entries.
   */
  public static final int viewpager = 2131304552;
  public static final int visible = 2131304553;
  /**
   * Uppercase letters sort below lowercase, so vpBanner ('B', 0x42) comes before the vpg names
   * ('g', 0x67). Digits sort below '_', so vpg2_ names come before vpg_ names.
   */
  public static final int vpBanner = 2131304554;
  public static final int vpg2_activity_travel_calendar = 2131304555;
  public static final int vpg2_fragment_travel_month_calendar = 2131304556;
  public static final int vpg_activity_collection_new = 2131304557;
  public static final int vvHeader = 2131304558;
  /**
   * vw_divid1 and vw_divid2 (2131304559, 2131304560) come before vw_divider_distance
   * (2131304561) because '1' and '2' (0x31, 0x32) sort below 'e' (0x65).
   */
  public static final int vw_divid1 = 2131304559;
  public static final int vw_divid2 = 2131304560;
  public static final int vw_divider_distance = 2131304561;
  public static final int vw_divider_send = 2131304562;
  public static final int vw_line = 2131304563;
  public static final int vw_line_bottom = 2131304564;
  public static final int weather_item_air_txt = 2131304565;
  public static final int weather_item_humidity_txt = 2131304566;
  public static final int weather_item_icon_aiv = 2131304567;
  public static final int weather_item_image_aiv = 2131304568;
  public static final int weather_item_temperature_txt = 2131304569;
  public static final int weather_item_title_txt = 2131304570;
  /**
   * withText (2131304571) comes before withinBounds (2131304572) because uppercase 'T' (0x54)
   * sorts below lowercase 'i' (0x69).
   */
  public static final int withText = 2131304571;
  public static final int withinBounds = 2131304572;
  /**
   * The three wrap names show both ordering rules. The bare prefix wrap comes first, then
   * wrap_content before wrap_reverse because 'c' sorts below 'r'.
   */
  public static final int wrap = 2131304573;
  public static final int wrap_content = 2131304574;
  public static final int wrap_reverse = 2131304575;
  public static final int yunTabLayout = 2131304576;
  /**
   * 2131304577 is one below the highest value, zoomCoordinatorLayout's 2131304578. Both are still
   * below Integer.MAX_VALUE (2147483647), so every value here fits a signed Java int without
   * wrapping to a negative number.
   */
  public static final int zero_corner_chip = 2131304577;
  // This is the highest value in the class, 2131304578. It is 16179069 below
  // Integer.MAX_VALUE (2147483647), so every literal in this class fits an int. A literal
  // above that limit would not compile as an int.
  public static final int zoomCoordinatorLayout = 2131304578;
}
