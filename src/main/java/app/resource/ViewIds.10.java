package app.resource;

/**
 * Holds int ids as static final fields of a final class. Each field that has an initializer is a
 * compile-time constant, so javac copies its value straight into every class that reads it.
 * Changing a number here does not reach callers that are already compiled until they are rebuilt
 * too. The initialized values rise by exactly one per field in declaration order. That keeps them
 * pairwise distinct, so any two of them can be case labels in the same switch, and a number seen
 * at run time can be traced to its name by counting from a known neighbour.
 */
public final class ViewIds {

    /**
     * This is the lowest value in the class and the start of the run. The next field is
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
     * This value and the next initialized one, 2131299785 on hotel_face_register_tip_link_iv,
     * differ by five. Four field positions are declared between them.
     */
    public static final int hot_car_wrapper = 2131299780;

    public static final int hot_group;

    public static final int hotel_face_register_choice_room_btn;

    public static final int hotel_face_register_input_rv;

    public static final int hotel_face_register_step_view;

    public static final int hotel_face_register_tip_link_iv = 2131299785;

    public static final int hotel_face_register_tip_link_tv = 2131299786;

    public static final int hotel_face_register_tip_ll;

    public static final int hotel_face_register_tip_tv;

    public static final int hotel_header_hot_content = 2131299789;

    public static final int hotel_header_recycler_view = 2131299790;

    public static final int hotel_header_sub_title_tv = 2131299791;

    public static final int hotel_header_title_page_num_tv = 2131299792;

    public static final int hotel_header_title_tv = 2131299793;

    public static final int hotel_home_operate_special_img = 2131299794;

    public static final int hprh_fragment_home;

    public static final int ic_complaint = 2131299796;

    public static final int ic_return = 2131299797;

    public static final int ic_scenic_info_service;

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

    public static final int image_car_chartered_car_info;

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

    public static final int indicatorLayout;

    public static final int info = 2131299838;

    public static final int information_image;

    public static final int information_tag;

    public static final int information_title;

    public static final int invisible = 2131299842;

    public static final int italic = 2131299843;

    public static final int itb_activity_guide_cast_detail;

    public static final int item_all_application_title;

    public static final int item_bluetootch_root;

    public static final int item_car_comment_iv;

    public static final int item_carlist_search_condition_iv;

    public static final int item_carlist_search_condition_tv;

    public static final int item_carrental_address_category_aciv;

    public static final int item_carrental_address_category_text;

    public static final int item_carrental_address_search_address_text = 2131299852;

    public static final int item_carrental_address_search_history_tv = 2131299853;

    public static final int item_carrental_address_search_name_text = 2131299854;

    public static final int item_carrental_address_sites_ll;

    public static final int item_carrental_address_sites_rv;

    public static final int item_carrental_cancel_cl_content = 2131299857;

    public static final int item_carrental_cancel_divide = 2131299858;

    public static final int item_carrental_cancel_reason_tv = 2131299859;

    public static final int item_carrental_cancel_rv_normal_after;

    public static final int item_carrental_cancel_rv_normal_before;

    public static final int item_carrental_cancel_tv_date;

    public static final int item_carrental_cancel_tv_date_tips;

    public static final int item_carrental_cancel_tv_normal_tips;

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

    public static final int item_carrental_price_detail_tv_group;

    public static final int item_carrental_price_detail_tv_number;

    public static final int item_carrental_price_detail_tv_price;

    public static final int item_carrental_price_detail_tv_title;

    public static final int item_carrental_price_detail_tv_unit;

    public static final int item_carrental_refund_list_root;

    public static final int item_carrental_refund_list_tv_money;

    public static final int item_carrental_refund_list_tv_title;

    public static final int item_carrental_select_driver_cl_select = 2131299916;

    public static final int item_carrental_select_driver_iv_edit = 2131299917;

    public static final int item_carrental_select_driver_iv_select = 2131299918;

    public static final int item_carrental_select_driver_ll_edit = 2131299919;

    public static final int item_carrental_select_driver_ll_select = 2131299920;

    public static final int item_carrental_select_driver_tv_name = 2131299921;

    public static final int item_carrental_select_driver_tv_phone = 2131299922;

    public static final int item_carrental_select_driver_tv_type = 2131299923;

    public static final int item_charter_create_order_add_service_divider;

    public static final int item_charter_create_order_add_service_group;

    public static final int item_charter_create_order_add_service_iv_add;

    public static final int item_charter_create_order_add_service_ll_add;

    public static final int item_charter_create_order_add_service_ll_reduce;

    public static final int item_charter_create_order_add_service_tv_name;

    public static final int item_charter_create_order_add_service_tv_num;

    public static final int item_charter_create_order_add_service_tv_price;

    public static final int item_charter_create_order_security_service_checkbox = 2131299932;

    public static final int item_charter_create_order_security_service_divider;

    public static final int item_charter_create_order_security_service_tv_name;

    public static final int item_charter_create_order_security_service_tv_price;

    public static final int item_charter_create_order_security_service_tv_send;

    public static final int item_charter_home_car_iv = 2131299937;

    public static final int item_charter_home_car_list_root;

    public static final int item_charter_home_car_list_tv_title;

    public static final int item_charter_home_car_list_view;

    public static final int item_charter_home_car_root = 2131299941;

    public static final int item_charter_home_price_divider;

    public static final int item_charter_home_price_iv;

    public static final int item_charter_home_price_tv_company;

    public static final int item_charter_home_price_tv_order;

    public static final int item_charter_home_price_tv_price;

    public static final int item_charter_order_detail_refund_order_root;

    public static final int item_charter_order_detail_refund_order_tv_name;

    public static final int item_charter_order_detail_refund_order_tv_price;

    public static final int item_charter_order_detial_cancel_info_tv_content;

    public static final int item_charter_order_detial_cancel_info_tv_name;

    public static final int item_charter_refund_list_info_tv_desc;

    public static final int item_charter_refund_list_info_tv_name;

    public static final int item_charter_serivce_desc_tv;

    public static final int item_charter_serivce_iv_arrow;

    public static final int item_charter_serivce_iv_status;

    public static final int item_charter_serivce_ll_desc;

    public static final int item_charter_serivce_recycler;

    public static final int item_charter_serivce_root;

    public static final int item_charter_serivce_tv_mileage;

    public static final int item_charter_serivce_tv_mileage_hit = 2131299961;

    public static final int item_charter_serivce_tv_time;

    public static final int item_charter_serivce_tv_time_hit = 2131299963;

    public static final int item_charter_serivce_tv_title;

    public static final int item_charter_serivce_vw = 2131299965;

    public static final int item_charter_trip_cl = 2131299966;

    public static final int item_charter_trip_detail_complete_item_tv_address;

    public static final int item_charter_trip_detail_complete_item_tv_position;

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

    public static final int item_charter_trip_route_point_ll_close;

    public static final int item_charter_trip_route_point_ll_root;

    public static final int item_charter_trip_route_point_tv_address;

    public static final int item_charter_trip_route_point_tv_process;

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

    public static final int item_complaint_schedule_sub_item_style1_first_line;

    public static final int item_complaint_schedule_sub_item_style1_second_line;

    public static final int item_complaint_schedule_sub_item_style2_icon;

    public static final int item_complaint_schedule_sub_item_style2_status;

    public static final int item_complaint_schedule_sub_item_style2_title;

    public static final int item_complaint_schedule_sub_item_style2_title_hint;

    public static final int item_complaint_schedule_sub_items = 2131300047;

    public static final int item_complaint_search_confirm = 2131300048;

    public static final int item_complaint_search_first_line = 2131300049;

    public static final int item_complaint_search_placeholder = 2131300050;

    public static final int item_complaint_search_second_line = 2131300051;

    public static final int item_complaint_voice_again = 2131300052;

    public static final int item_complaint_voice_aiv = 2131300053;

    public static final int item_complaint_voice_confirm_ll = 2131300054;

    public static final int item_complaint_voice_content_tv = 2131300055;

    public static final int item_complaint_voice_duration;

    public static final int item_complaint_voice_layout;

    public static final int item_complaint_voice_ll = 2131300058;

    public static final int item_complaint_voice_loction_txt = 2131300059;

    public static final int item_complaint_voice_ok = 2131300060;

    public static final int item_complaint_voice_paly_lav;

    public static final int item_complaint_voice_translate_ll = 2131300062;

    public static final int item_complaint_voice_translate_state = 2131300063;

    public static final int item_complaint_voice_user_loction = 2131300064;

    public static final int item_dialog_carrental_oil_tv_desc;

    public static final int item_dialog_carrental_oil_tv_title;

    public static final int item_ect_order_detail_tv_content;

    public static final int item_ect_order_detail_tv_name;

    public static final int item_ect_order_detail_view_divider;

    public static final int item_etc_flow_water_divider = 2131300070;

    public static final int item_etc_flow_water_root = 2131300071;

    public static final int item_etc_flow_water_rv = 2131300072;

    public static final int item_etc_flow_water_tv_car_number;

    public static final int item_etc_flow_water_tv_car_number_tips = 2131300074;

    public static final int item_etc_flow_water_tv_detail;

    public static final int item_etc_flow_water_tv_etc_number;

    public static final int item_etc_flow_water_tv_etc_number_tips = 2131300077;

    public static final int item_etc_flow_water_tv_id = 2131300078;

    public static final int item_etc_home_amount_ll_amount;

    public static final int item_etc_home_amount_root;

    public static final int item_etc_home_amount_tv_amount;

    public static final int item_etc_home_amount_tv_amount_tips;

    public static final int item_etc_home_amount_tv_amount_uit;

    public static final int item_etc_order_content_root = 2131300084;

    public static final int item_etc_order_content_tv_content;

    public static final int item_etc_order_content_tv_title;

    public static final int item_etc_order_rv = 2131300087;

    public static final int item_etc_order_tv_amount = 2131300088;

    public static final int item_etc_order_tv_refund = 2131300089;

    public static final int item_etc_order_tv_status = 2131300090;

    public static final int item_etc_pay_iv_select;

    public static final int item_etc_pay_root;

    public static final int item_etc_pay_tv_tips;

    public static final int item_etc_pay_tv_title;

    public static final int item_find_fragment_content_long_author_icon;

    public static final int item_find_fragment_content_long_author_name;

    public static final int item_find_fragment_content_long_collect_number;

    public static final int item_find_fragment_content_long_divider;

    public static final int item_find_fragment_content_long_img;

    public static final int item_find_fragment_content_long_name;

    public static final int item_find_fragment_content_long_play_aciv;

    public static final int item_find_fragment_content_long_read_number;

    public static final int item_find_fragment_content_short_collect_number;

    public static final int item_find_fragment_content_short_description;

    public static final int item_find_fragment_content_short_divider;

    public static final int item_find_fragment_content_short_img;

    public static final int item_find_fragment_content_short_name;

    public static final int item_find_fragment_content_short_read_number;

    public static final int item_find_fragment_content_short_share;

    public static final int item_find_fragment_content_tag;

    public static final int item_find_fragment_content_text_date;

    public static final int item_find_fragment_content_text_description;

    public static final int item_find_fragment_content_text_divider;

    public static final int item_find_fragment_content_text_name;

    public static final int item_find_fragment_content_video_collect_number;

    public static final int item_find_fragment_content_video_img;

    public static final int item_find_fragment_content_video_name;

    public static final int item_find_fragment_content_video_play_aciv = 2131300118;

    public static final int item_find_fragment_content_video_read_number;

    public static final int item_find_fragment_content_video_share;

    public static final int item_find_image_banner_image_asiv;

    public static final int item_find_image_banner_image_indicator_asiv;

    public static final int item_find_image_banner_image_indicator_selected_v;

    public static final int item_find_image_banner_image_layout = 2131300124;

    public static final int item_find_image_banner_subtitle_tv;

    public static final int item_find_image_banner_title_tv;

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
     * This is the highest value in the class. From 2131299760 up to 2131300153 is 394 values, the
     * same as the number of field positions declared here. The value stays positive and well
     * inside int range: 2147483647 - 2131300153 = 16183494 numbers of headroom before
     * Integer.MAX_VALUE.
     */
    public static final int item_fragment_home_small_cloud_divider_right = 2131300153;

}
