package app.resource;

// Resource id constants for views.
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
  public static final int acceptance_point_city;

  public static final int acceptance_point_hint;

  public static final int acceptance_point_loading_lv;

  public static final int acceptance_point_lv;

  public static final int acceptance_point_more_tv;

  public static final int acceptance_point_name_tv = 2131296280;

  public static final int acceptance_point_tb;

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

  public static final int activity_activity_destination_tablist_group;

  public static final int activity_activity_destination_tablist_host_rv = 2131296398;

  public static final int activity_activity_destination_tablist_loading_view;

  public static final int activity_activity_destination_tablist_month_rv = 2131296400;

  public static final int activity_activity_destination_tablist_month_title_tv = 2131296401;

  public static final int activity_activity_destination_tablist_search_cet = 2131296402;

  public static final int activity_activity_destination_tablist_search_rl = 2131296403;

  public static final int activity_activity_destination_tablist_tab_rv;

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

  public static final int activity_air_refund_success_order_txt;

  public static final int activity_air_refund_success_title_bar;

  public static final int activity_air_refund_success_title_txt = 2131296581;

  public static final int activity_air_refund_success_txt;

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
   * This is the last field. Its value 2131296619 is 363 above ALT, one step for each field between
   * them in order.
   */
  public static final int activity_airlist_loading_lv = 2131296619;
}
