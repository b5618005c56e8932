package app.resource;

// Static final int view identifier constants for layouts, lists and live screens.
public final class ViewIds {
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

  public static final int layout_loading_view_no_data;

  public static final int layout_loading_view_no_data_img = 2131301281;

  public static final int layout_loading_view_no_data_txt;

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

  public static final int layout_return_goods_code_cancel;

  public static final int layout_return_goods_code_confirm;

  public static final int layout_return_goods_code_divider = 2131301314;

  public static final int layout_return_goods_code_rl;

  public static final int layout_scenic_filter_name = 2131301316;

  public static final int layout_secretary_complain_keyboard = 2131301317;

  public static final int layout_secretary_complain_topic_yuyin = 2131301318;

  public static final int layout_secretary_keyboard;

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

  public static final int layout_travel_line_custom_compile_top;

  public static final int layout_travel_line_custom_date;

  public static final int layout_travel_line_custom_person = 2131301336;

  public static final int layout_travel_line_list_filter;

  public static final int layout_travel_line_list_header_filter;

  public static final int layout_wheel_ll = 2131301339;

  public static final int ldv_activity_collection_new = 2131301340;

  public static final int ldv_activity_guide_cast_detail;

  public static final int ldv_activity_guide_search;

  public static final int ldv_fragment_collction_all;

  public static final int ldv_fragment_travel_day_calendar_page_all;

  public static final int ldv_fragment_travel_day_calendar_page_list;

  public static final int ldv_fragment_travel_month_calendar;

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

  public static final int list_ic;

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

  public static final int list_more_title;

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

  public static final int list_title;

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

}
