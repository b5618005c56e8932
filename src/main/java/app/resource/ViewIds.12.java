package app.resource;

// View resource identifiers.
public final class ViewIds {
  /**
   * Every field in this class is a static final int set from a literal, which makes it a
   * compile-time constant. A class that reads one of these fields stores its own copy of the
   * number. If a value here changes, that class keeps the old number until it is rebuilt as well.
   * Being constant expressions is also what lets these fields serve as switch case labels; that
   * stops working if one loses final or gets a computed initializer. The values start here at
   * 0x7f091097 and rise by exactly one per field, in name order. The last field is 0x7f09120a, and
   * 0x120a - 0x1097 = 371, so the run holds 372 fields with no gaps and no repeats. All values are
   * distinct; keep them so, because two views given the same number cannot be told apart by id. If
   * a new name is slotted into sorted order while the run stays gapless, it takes the next number
   * and every later field moves up by one. That shift is exactly the kind of change that code
   * built against the old numbers will not see.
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
}
