package app.resource;

 /**
  * Holds one int constant per view name, and nothing else, so the class only needs to be read,
  * never instantiated. Fields that carry a value here are compile-time constants. Java copies such
  * a value into every class that reads it when that class is compiled, so a changed number reaches
  * a caller only after the caller is recompiled. The shown values run from 2131296983 to
  * 2131297357, which is 375 numbers for 375 fields. Each value is distinct, so any value here maps
  * back to exactly one name.
  */
 public final class ViewIds {
   /**
    * Fields are declared in alphabetical order of name, and the numbers follow that order. Where
    * two neighbouring fields both carry a value, the second is exactly one higher: ragtingbar_one
    * 2131296983, ragtingbar_three 2131296984, ragtingbar_tow 2131296985. Inserting, renaming or
    * reordering a field by hand breaks both orders at once.
    */
   public static final int activity_comment_all_ragtingbar_one = 2131296983;

   public static final int activity_comment_all_ragtingbar_three = 2131296984;

   public static final int activity_comment_all_ragtingbar_tow = 2131296985;

   public static final int activity_comment_all_rv;

   public static final int activity_comment_all_title_bar;

   /**
    * The gap to the last valued field above equals the number of fields declared between them.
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

   public static final int activity_comment_my_audit_layout;

   public static final int activity_comment_my_audit_msg;

   public static final int activity_comment_my_img_aiv;

   public static final int activity_comment_my_layout;

   public static final int activity_comment_my_loading_view;

   public static final int activity_comment_my_name_tv;

   public static final int activity_comment_my_operating;

   public static final int activity_comment_my_resubmit;

   public static final int activity_comment_my_scenic_card;

   public static final int activity_comment_my_tags;

   public static final int activity_comment_my_title_bar;

   public static final int activity_common_special_app_bar_layout;

   public static final int activity_common_special_collapsing_toolbar_layout;

   public static final int activity_common_special_head_brief_tv;

   public static final int activity_common_special_head_introduction_tv;

   public static final int activity_common_special_head_layout;

   public static final int activity_common_special_head_tags;

   public static final int activity_common_special_head_title_tv;

   public static final int activity_common_special_iv;

   public static final int activity_common_special_loading_view;

   public static final int activity_common_special_nsv;

   public static final int activity_common_special_root_layout;

   public static final int activity_common_special_sliding_tab;

   public static final int activity_common_special_toolbar;

   public static final int activity_common_special_vp_container;

   public static final int activity_complaint_address_arrow;

   /**
    * The same positional rule holds across a longer run. activity_comment_detail_restraunt_name_tv
    * is 2131296997, 26 fields follow it, and this one is 2131296997 + 27 = 2131297024.
    */
   public static final int activity_complaint_address_container = 2131297024;

   public static final int activity_complaint_address_title = 2131297025;

   public static final int activity_complaint_address_title_container = 2131297026;

   public static final int activity_complaint_address_txt;

   /**
    * 2131297028 is two above activity_complaint_address_title_container (2131297026), with
    * activity_complaint_address_txt the one field between them.
    */
   public static final int activity_complaint_appeal_department = 2131297028;

   public static final int activity_complaint_appeal_input = 2131297029;

   public static final int activity_complaint_appeal_select_bottom;

   public static final int activity_complaint_appeal_select_depart_loading_view;

   public static final int activity_complaint_appeal_select_rv;

   public static final int activity_complaint_appeal_select_title_bar;

   public static final int activity_complaint_appeal_title = 2131297034;

   public static final int activity_complaint_appeal_title_bar = 2131297035;

   public static final int activity_complaint_appeal_word_number_tip = 2131297036;

   public static final int activity_complaint_department_rv;

   public static final int activity_complaint_detail_address_ll;

   public static final int activity_complaint_detail_address_txt;

   public static final int activity_complaint_detail_appeal_cl;

   public static final int activity_complaint_detail_appeal_depart_hint = 2131297041;

   public static final int activity_complaint_detail_appeal_depart_update = 2131297042;

   public static final int activity_complaint_detail_appeal_evidence_images;

   public static final int activity_complaint_detail_appeal_title;

   public static final int activity_complaint_detail_appeal_title_hint = 2131297045;

   public static final int activity_complaint_detail_appleal_evidence_recycler_view;

   public static final int activity_complaint_detail_btn;

   public static final int activity_complaint_detail_btns_container;

   public static final int activity_complaint_detail_btns_divider = 2131297049;

   public static final int activity_complaint_detail_btns_first;

   public static final int activity_complaint_detail_btns_second;

   public static final int activity_complaint_detail_btns_title;

   public static final int activity_complaint_detail_contract_name_txt;

   public static final int activity_complaint_detail_deaprt_ll = 2131297054;

   public static final int activity_complaint_detail_divider_1 = 2131297055;

   public static final int activity_complaint_detail_divider_2 = 2131297056;

   public static final int activity_complaint_detail_divider_3 = 2131297057;

   public static final int activity_complaint_detail_evidence_images;

   public static final int activity_complaint_detail_evidence_recycler_view;

   public static final int activity_complaint_detail_feed_container = 2131297060;

   public static final int activity_complaint_detail_feed_desc = 2131297061;

   public static final int activity_complaint_detail_loading_view;

   public static final int activity_complaint_detail_name_ll = 2131297063;

   public static final int activity_complaint_detail_number;

   public static final int activity_complaint_detail_obejct = 2131297065;

   public static final int activity_complaint_detail_object_first_txt;

   public static final int activity_complaint_detail_object_ll = 2131297067;

   public static final int activity_complaint_detail_phone = 2131297068;

   public static final int activity_complaint_detail_photo = 2131297069;

   public static final int activity_complaint_detail_photo_and_feed_container = 2131297070;

   public static final int activity_complaint_detail_photo_container = 2131297071;

   public static final int activity_complaint_detail_question = 2131297072;

   public static final int activity_complaint_detail_reason = 2131297073;

   public static final int activity_complaint_detail_reason_cl;

   public static final int activity_complaint_detail_reason_desc = 2131297075;

   public static final int activity_complaint_detail_reason_title = 2131297076;

   public static final int activity_complaint_detail_recyclerview = 2131297077;

   public static final int activity_complaint_detail_relative_department_rv;

   public static final int activity_complaint_detail_result_cl;

   public static final int activity_complaint_detail_revoke_tv;

   public static final int activity_complaint_detail_second_complaint_company;

   public static final int activity_complaint_detail_show_comment_group;

   public static final int activity_complaint_detail_show_comment_iv = 2131297083;

   public static final int activity_complaint_detail_show_comment_tv = 2131297084;

   public static final int activity_complaint_detail_show_result_tv = 2131297085;

   public static final int activity_complaint_detail_tel_ll;

   public static final int activity_complaint_detail_tel_protected_ll;

   public static final int activity_complaint_detail_tel_txt;

   public static final int activity_complaint_detail_time;

   public static final int activity_complaint_detail_title_bar;

   public static final int activity_complaint_detail_title_obejct = 2131297091;

   public static final int activity_complaint_detail_title_question = 2131297092;

   public static final int activity_complaint_detail_txt;

   public static final int activity_complaint_detail_type;

   public static final int activity_complaint_divider_0 = 2131297095;

   public static final int activity_complaint_divider_1 = 2131297096;

   public static final int activity_complaint_divider_2 = 2131297097;

   public static final int activity_complaint_estimate_estimate_btn;

   public static final int activity_complaint_estimate_estimate_input;

   public static final int activity_complaint_estimate_estimate_input_container = 2131297100;

   public static final int activity_complaint_estimate_estimate_input_layout;

   public static final int activity_complaint_estimate_loading_view;

   public static final int activity_complaint_estimate_title_bar;

   public static final int activity_complaint_estimate_word_number_tip;

   public static final int activity_complaint_evidence_btn = 2131297105;

   public static final int activity_complaint_evidence_recycler_view = 2131297106;

   public static final int activity_complaint_evidence_title = 2131297107;

   public static final int activity_complaint_evidence_title_bar = 2131297108;

   public static final int activity_complaint_input = 2131297109;

   public static final int activity_complaint_input_tel_placeholder_title = 2131297110;

   public static final int activity_complaint_linkman_title = 2131297111;

   public static final int activity_complaint_linkman_title_hint = 2131297112;

   public static final int activity_complaint_loading_view = 2131297113;

   public static final int activity_complaint_next_btn;

   public static final int activity_complaint_obejct = 2131297115;

   public static final int activity_complaint_object_first_input;

   public static final int activity_complaint_object_title = 2131297117;

   public static final int activity_complaint_photo = 2131297118;

   public static final int activity_complaint_photo_img = 2131297119;

   public static final int activity_complaint_process_lv;

   public static final int activity_complaint_process_lv_loading_view;

   public static final int activity_complaint_process_title_bar;

   public static final int activity_complaint_question = 2131297123;

   public static final int activity_complaint_question_arrow = 2131297124;

   public static final int activity_complaint_question_container = 2131297125;

   public static final int activity_complaint_reason_container = 2131297126;

   public static final int activity_complaint_reason_input;

   public static final int activity_complaint_reason_title = 2131297128;

   public static final int activity_complaint_reason_word_number;

   public static final int activity_complaint_recycler_view;

   public static final int activity_complaint_require_certificate_input = 2131297131;

   public static final int activity_complaint_require_certificate_input_container = 2131297132;

   public static final int activity_complaint_require_extra = 2131297133;

   public static final int activity_complaint_require_input = 2131297134;

   public static final int activity_complaint_require_input_container = 2131297135;

   public static final int activity_complaint_require_name_input;

   public static final int activity_complaint_require_name_input_container = 2131297137;

   public static final int activity_complaint_require_tel_input;

   public static final int activity_complaint_require_tel_input_container = 2131297139;

   public static final int activity_complaint_require_title = 2131297140;

   public static final int activity_complaint_speech_iv;

   public static final int activity_complaint_submit = 2131297142;

   public static final int activity_complaint_success_btn;

   public static final int activity_complaint_success_layout = 2131297144;

   public static final int activity_complaint_success_title_bar;

   public static final int activity_complaint_template_copy;

   public static final int activity_complaint_template_input;

   public static final int activity_complaint_template_title = 2131297148;

   public static final int activity_complaint_title_bar = 2131297149;

   public static final int activity_complaint_title_obejct = 2131297150;

   public static final int activity_complaint_voice_commit;

   public static final int activity_complaint_voice_commit_ll = 2131297152;

   public static final int activity_complaint_voice_rv;

   public static final int activity_complaint_voice_title_bar = 2131297154;

   public static final int activity_complaint_voice_title_tip = 2131297155;

   public static final int activity_complait_phone_protected_title_bar;

   public static final int activity_complait_search_edit = 2131297157;

   public static final int activity_complait_search_slidingTabLayout = 2131297158;

   public static final int activity_complait_search_title_bar = 2131297159;

   public static final int activity_complait_search_view_pager = 2131297160;

   public static final int activity_custom_line_customizer_help_me_tv = 2131297161;

   public static final int activity_custom_line_customizer_loading_view = 2131297162;

   public static final int activity_custom_line_customizer_pic_title_bar = 2131297163;

   public static final int activity_custom_line_customizer_title_bar = 2131297164;

   public static final int activity_custom_line_customizer_web_view = 2131297165;

   public static final int activity_destination_month_recommend_group;

   public static final int activity_destination_month_recommend_loading_view;

   public static final int activity_destination_month_recommend_rv;

   public static final int activity_destination_month_recommend_smile_iv = 2131297169;

   public static final int activity_destination_month_recommend_title_bar;

   public static final int activity_destination_month_recommend_title_tv;

   public static final int activity_detail_tel_protected_ll;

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

   public static final int activity_dl_info_title_bar;

   public static final int activity_dl_verify_title_bar;

   public static final int activity_driver_trip_fragment = 2131297185;

   public static final int activity_driver_trip_iv_back;

   public static final int activity_driver_trip_rv;

   public static final int activity_etc_flow_water_detail_loading;

   public static final int activity_etc_flow_water_detail_rv;

   public static final int activity_etc_flow_water_detail_titlebar;

   public static final int activity_etc_flow_water_rv;

   public static final int activity_etc_flow_water_titlebar;

   public static final int activity_etc_home_cl_etc_info = 2131297193;

   public static final int activity_etc_home_fl_dislink;

   public static final int activity_etc_home_group_card_info;

   public static final int activity_etc_home_group_default;

   public static final int activity_etc_home_iv_bottom = 2131297197;

   public static final int activity_etc_home_iv_dislink = 2131297198;

   public static final int activity_etc_home_iv_etc = 2131297199;

   public static final int activity_etc_home_ll_link_process;

   public static final int activity_etc_home_rv_amount;

   public static final int activity_etc_home_titlebar;

   public static final int activity_etc_home_tv_amount;

   public static final int activity_etc_home_tv_amount_tips = 2131297204;

   public static final int activity_etc_home_tv_amount_warn;

   public static final int activity_etc_home_tv_balance;

   public static final int activity_etc_home_tv_balance_tips = 2131297207;

   public static final int activity_etc_home_tv_car_number;

   public static final int activity_etc_home_tv_car_number_tips = 2131297209;

   public static final int activity_etc_home_tv_default_balance = 2131297210;

   public static final int activity_etc_home_tv_default_balance_tips = 2131297211;

   public static final int activity_etc_home_tv_default_car_number_tips = 2131297212;

   public static final int activity_etc_home_tv_default_card_tips = 2131297213;

   public static final int activity_etc_home_tv_default_start_link;

   public static final int activity_etc_home_tv_etc_flag = 2131297215;

   public static final int activity_etc_home_tv_etc_number;

   public static final int activity_etc_home_tv_etc_number_tips = 2131297217;

   public static final int activity_etc_home_tv_process_tips;

   public static final int activity_etc_home_tv_recharge;

   public static final int activity_etc_home_tv_recharge_record;

   public static final int activity_etc_order_fl_more;

   public static final int activity_etc_order_slidingTabLayout;

   public static final int activity_etc_order_title_bar;

   public static final int activity_etc_order_viewPager;

   public static final int activity_etc_recharge_anim;

   public static final int activity_etc_recharge_group_recharge;

   public static final int activity_etc_recharge_group_recharge_error;

   public static final int activity_etc_recharge_result_divider;

   public static final int activity_etc_recharge_result_iv_status;

   public static final int activity_etc_recharge_result_rv;

   public static final int activity_etc_recharge_result_titlebar;

   public static final int activity_etc_recharge_result_tv_amount;

   public static final int activity_etc_recharge_result_tv_failed_tips;

   public static final int activity_etc_recharge_result_tv_status;

   public static final int activity_etc_recharge_status_iv_status;

   public static final int activity_etc_recharge_status_ll_card_info = 2131297236;

   public static final int activity_etc_recharge_status_loading;

   public static final int activity_etc_recharge_status_rv;

   public static final int activity_etc_recharge_status_titlebar;

   public static final int activity_etc_recharge_status_tv_back_home;

   public static final int activity_etc_recharge_status_tv_card_number;

   public static final int activity_etc_recharge_status_tv_detail_title;

   public static final int activity_etc_recharge_status_tv_refund;

   public static final int activity_etc_recharge_status_tv_status;

   public static final int activity_etc_recharge_status_tv_status_tips;

   public static final int activity_etc_recharge_titlebar;

   public static final int activity_etc_recharge_tv_error_back_home;

   public static final int activity_etc_recharge_tv_error_iv = 2131297248;

   public static final int activity_etc_recharge_tv_error_tips = 2131297249;

   public static final int activity_etc_recharge_tv_error_title = 2131297250;

   public static final int activity_etc_recharge_tv_name;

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
    * This is the highest value shown. A new field placed after it in name order would continue the
    * sequence at 2131297358, one above this one.
    */
   public static final int activity_free_travel_order_detail_see_plan = 2131297357;
 

 }
