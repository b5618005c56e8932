package app.resource;

// Resource id holder class listing view id constants for the UI screens, such as ID card, photo,
// charter order, coupon, and guide map views.
public final class ViewIds {
  /**
   * Every literal in this class equals 0x7f091d79 plus the field's position in the list. The last
   * field holds 0x7f091ef7, which is 0x17e = 382 steps on from the first, across 383 declarations.
   * Inserting or deleting a field without renumbering everything after it breaks that one-to-one
   * run. Because the run strictly increases, no two literals here share a value.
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
  public static final int uni_qrcode_step_one_des;
  public static final int uni_qrcode_step_three = 0x7f091dc0;
  public static final int uni_qrcode_step_three_des;
  public static final int uni_qrcode_step_two = 0x7f091dc2;
  public static final int uni_qrcode_step_two_des;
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
  public static final int vLoading;
  public static final int vSearch = 0x7f091dd6;
  public static final int vSmallHeader;
  public static final int vTwoFloorHeader;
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
  public static final int v_divider_0;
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
  public static final int v_slider_bar_arrow_indicator;
  public static final int v_title_anchor = 0x7f091dea;
  public static final int version_icon_iv = 0x7f091deb;
  public static final int version_progress = 0x7f091dec;
  public static final int version_title = 0x7f091ded;
  public static final int vg_car_chartered_car_select_days = 0x7f091dee;
  public static final int vg_car_chartered_order_create_charge_detail;
  public static final int vg_car_chartered_order_create_description = 0x7f091df0;
  public static final int vg_car_chartered_order_create_price_detail;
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
  public static final int viewDivider;
  public static final int viewDividerSecond;
  public static final int viewPager;
  public static final int viewTitle;
  public static final int viewTitleDivider;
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
  public static final int view_banner_indicator;
  public static final int view_banner_rv;
  public static final int view_bottom_space;
  public static final int view_cancel;
  public static final int view_car_chartered_day_and_trip_anchor = 0x7f091e26;
  public static final int view_car_chartered_order_create_address = 0x7f091e27;
  public static final int view_car_chartered_order_create_day_and_trip;
  public static final int view_car_chartered_order_create_info_divider = 0x7f091e29;
  public static final int view_car_select_filter_more_cl = 0x7f091e2a;
  public static final int view_car_select_filter_more_rv = 0x7f091e2b;
  public static final int view_carrental_map_station_tv_address = 0x7f091e2c;
  public static final int view_carrental_map_station_tv_name = 0x7f091e2d;
  public static final int view_carrental_map_station_tv_time = 0x7f091e2e;
  public static final int view_charter_create_order_price_detail_divider;
  public static final int view_charter_create_order_price_detail_group;
  public static final int view_charter_create_order_price_detail_group_add_service;
  public static final int view_charter_create_order_price_detail_group_estimate_price = 0x7f091e32;
  public static final int view_charter_create_order_price_detail_group_price;
  public static final int view_charter_create_order_price_detail_iv_close;
  public static final int view_charter_create_order_price_detail_root;
  public static final int view_charter_create_order_price_detail_rv_add_service;
  public static final int view_charter_create_order_price_detail_rv_date;
  public static final int view_charter_create_order_price_detail_rv_price_detail;
  public static final int view_charter_create_order_price_detail_rv_security;
  public static final int view_charter_create_order_price_detail_tv_add_service_tips;
  public static final int view_charter_create_order_price_detail_tv_date_tips = 0x7f091e3b;
  public static final int view_charter_create_order_price_detail_tv_day_price;
  public static final int view_charter_create_order_price_detail_tv_estimate_price = 0x7f091e3d;
  public static final int view_charter_create_order_price_detail_tv_estimate_price_tips = 0x7f091e3e;
  public static final int view_charter_create_order_price_detail_tv_price;
  public static final int view_charter_create_order_price_detail_tv_price_tips = 0x7f091e40;
  public static final int view_charter_create_order_price_detail_tv_title = 0x7f091e41;
  public static final int view_charter_order_detail_price_detail_tv_prepayment;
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
  public static final int view_complaint_cache_cancel;
  public static final int view_complaint_leader_board_rv;
  public static final int view_complaint_leader_board_title;
  public static final int view_complaint_no_save_draft;
  public static final int view_complaint_return_date_input;
  public static final int view_complaint_return_date_required;
  public static final int view_complaint_return_date_title;
  public static final int view_complaint_return_price_unit;
  public static final int view_complaint_return_string_keypad_input;
  public static final int view_complaint_return_string_one_input;
  public static final int view_complaint_return_string_required;
  public static final int view_complaint_return_string_three_input;
  public static final int view_complaint_return_string_three_number;
  public static final int view_complaint_return_string_title;
  public static final int view_complaint_return_string_two_input;
  public static final int view_complaint_save_draft;
  public static final int view_complaint_save_draft_line = 0x7f091e5f;
  public static final int view_complaint_save_draft_title = 0x7f091e60;
  public static final int view_complaint_save_draft_title_line = 0x7f091e61;
  public static final int view_confirm;
  public static final int view_coupon_expired_rb = 0x7f091e63;
  public static final int view_coupon_rg;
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
  public static final int view_divder;
  public static final int view_divide;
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
  public static final int view_divider_logistics;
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
  public static final int view_end_tips;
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
  public static final int view_find_image_banner_header_asiv;
  public static final int view_find_image_banner_header_banner_vp;
  public static final int view_find_image_banner_header_title_tv;
  /**
   * view_find_title_header_tab_divider sorts ahead of tab_group and tab_layout because 'd' < 'g' <
   * 'l'. New tab_ names slot in by the same rule, and every number after them moves up by one.
   */
  public static final int view_find_title_header_tab_divider = 0x7f091ea0;
  public static final int view_find_title_header_tab_group;
  public static final int view_find_title_header_tab_layout;
  public static final int view_find_video_header_asiv;
  public static final int view_find_video_header_description_tv;
  public static final int view_find_video_header_media_player;
  public static final int view_find_video_header_media_player_container = 0x7f091ea6;
  public static final int view_find_video_header_title_tv;
  public static final int view_find_video_header_video_collect_number;
  public static final int view_find_video_header_video_name;
  public static final int view_find_video_header_video_read_number;
  public static final int view_find_video_header_video_share;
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
  public static final int view_get_time_click;
  public static final int view_guide_map_card_close_iv;
  public static final int view_guide_map_card_content_first;
  public static final int view_guide_map_card_content_layout = 0x7f091ec9;
  public static final int view_guide_map_card_content_second;
  public static final int view_guide_map_card_content_third;
  public static final int view_guide_map_card_divider = 0x7f091ecc;
  public static final int view_guide_map_card_id = 0x7f091ecd;
  public static final int view_guide_map_card_index_iv;
  public static final int view_guide_map_card_iv;
  public static final int view_guide_map_card_left_button = 0x7f091ed0;
  public static final int view_guide_map_card_left_layout;
  public static final int view_guide_map_card_right_button;
  public static final int view_guide_map_card_right_layout;
  public static final int view_guide_map_card_right_special;
  public static final int view_guide_map_card_tags;
  public static final int view_guide_map_card_title;
  public static final int view_guide_new_list_filter_mask_v;
  public static final int view_guide_new_list_filter_order;
  public static final int view_guide_new_list_header_banner;
  public static final int view_guide_new_list_header_distance_nearest;
  public static final int view_guide_new_list_header_order;
  public static final int view_guide_new_list_header_rv;
  public static final int view_guide_new_list_header_title;
  /**
   * view_guide_new_list_order sorts before view_guide_new_list_order_intelligent because it is a
   * prefix of that name. A shorter name that is a prefix of a longer one always takes the lower
   * number of the pair.
   */
  public static final int view_guide_new_list_order = 0x7f091ede;
  public static final int view_guide_new_list_order_intelligent = 0x7f091edf;
  public static final int view_guide_new_list_order_rl;
  public static final int view_guide_new_list_title = 0x7f091ee1;
  public static final int view_home_banner_indicator;
  public static final int view_home_banner_rv;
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
  public static final int view_home_fragment_navigation_icon;
  public static final int view_home_fragment_navigation_layout = 0x7f091eef;
  public static final int view_home_fragment_navigation_name;
  public static final int view_home_fragmentnavigation_indicator_container;
  public static final int view_home_fragmentnavigation_recycler_view;
  public static final int view_home_live_scroll_recycler_view = 0x7f091ef3;
  public static final int view_home_live_scroll_title_tv = 0x7f091ef4;
  public static final int view_home_v3_header_search_txt = 0x7f091ef5;
  /**
   * This is the final field. view_hotel_detail_footer_facility (0x7f091ef6) precedes its
   * _container variant (0x7f091ef7) by the prefix rule. A field appended after it must take
   * 0x7f091ef8 to keep the run unbroken.
   */
  public static final int view_hotel_detail_footer_facility = 0x7f091ef6;
  public static final int view_hotel_detail_footer_facility_container = 0x7f091ef7;
}
