package app.resource;

/**
 * Holds one int id per view name, with fields declared in ascending name order. Each literal value
 * here is exactly one more than the field declared just before it. So no two fields share a value,
 * and a field's value can be read off from its distance to any assigned neighbour.
 */
public final class ViewIds {
    public static final int design_menu_item_text = 2131298943;
    /**
     * Fields set from a literal are compile-time constants, so Java copies the number into every
     * class that reads them. After a value here changes, every reading class must be recompiled,
     * or it keeps using the old number.
     */
    public static final int design_navigation_view = 2131298944;
    public static final int dest_default_view_pager = 2131298945;
    public static final int dest_detail_header_live_video_rv_list;
    public static final int dest_detail_header_middler_rv_list;
    public static final int dest_detail_header_nest_scroll;
    public static final int dest_detail_slide_header;
    public static final int dest_detail_slide_slider;
    /**
     * This field is six declarations after dest_default_view_pager and six higher in value:
     * 2131298945 + 6 = 2131298951. The fields in between account for the whole gap.
     */
    public static final int dest_detail_slide_slider_bar = 2131298951;
    public static final int dest_detail_slider_rv_list;
    /**
     * dest_detail_titlbar_warrper and dest_detail_titlebar_warrper, declared later, are separate
     * fields with separate positions in the sequence. Callers must use the exact spelling of the
     * one they mean.
     */
    public static final int dest_detail_titlbar_warrper;
    public static final int dest_detail_titlebar_back_image;
    public static final int dest_detail_titlebar_map;
    public static final int dest_detail_titlebar_search_bar;
    public static final int dest_detail_titlebar_search_placeholder;
    public static final int dest_detail_titlebar_title;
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
    public static final int dest_nearby_more;
    public static final int dest_nearby_rv;
    public static final int dest_nearby_title;
    public static final int dest_scenic_change;
    public static final int dest_scenic_city_header_aiv = 2131298971;
    public static final int dest_scenic_city_header_name_tv = 2131298972;
    public static final int dest_scenic_city_header_subTitle_tv = 2131298973;
    public static final int dest_scenic_info_daohang;
    public static final int dest_scenic_info_daohang_ic;
    public static final int dest_scenic_info_daohang_tv;
    public static final int dest_scenic_info_more;
    public static final int dest_scenic_info_more_tv;
    public static final int dest_scenic_label;
    public static final int dest_scenic_message;
    public static final int dest_scenic_message_layout;
    public static final int dest_scenic_name;
    public static final int dest_scenic_open_time;
    public static final int dest_scenic_reviews_all_score = 2131298984;
    public static final int dest_scenic_reviews_content;
    public static final int dest_scenic_reviews_head;
    public static final int dest_scenic_reviews_look_bt;
    public static final int dest_scenic_reviews_score;
    public static final int dest_scenic_reviews_score_number;
    public static final int dest_scenic_reviews_score_star;
    public static final int dest_scenic_reviews_score_tv;
    public static final int dest_scenic_reviews_tip = 2131298992;
    /**
     * tip1 is simply the next value after dest_scenic_reviews_tip (2131298993 against 2131298992).
     * The trailing digit is part of the name, not an index into anything.
     */
    public static final int dest_scenic_reviews_tip1 = 2131298993;
    public static final int dest_scenic_reviews_write_bt;
    public static final int dest_scenic_sticky_app_bar;
    public static final int dest_scenic_sticky_loging_view;
    public static final int dest_scenic_sticky_rv_list;
    public static final int dest_scenic_tour;
    public static final int dest_scenic_tour_label;
    public static final int dest_scenic_tour_line_bt;
    public static final int dest_scenic_tour_line_hint;
    public static final int dest_scenic_tour_line_name;
    public static final int dest_scenic_tour_line_rv;
    public static final int dest_scenic_tour_ll;
    public static final int dest_scenic_tour_look;
    public static final int dest_second_layout;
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
    public static final int dest_select_global_page_loading_view;
    public static final int dest_select_left_category_rv;
    public static final int dest_select_right_content_rv;
    public static final int dest_select_right_loading_view;
    public static final int dest_select_search_bar_ll;
    public static final int dest_select_title_bar_rl;
    public static final int dest_view_pager_famous_spot_tv = 2131299023;
    public static final int dest_view_pager_live_tv = 2131299024;
    public static final int dest_wrapper_fixed_header = 2131299025;
    public static final int dest_wrapper_loading_view;
    public static final int dest_wrapper_slidingTabLayout;
    public static final int dest_wrapper_view_pager;
    public static final int destination_select_tab_layout;
    public static final int destination_select_title_bar;
    public static final int destination_select_title_bar_search_bar;
    public static final int destination_select_viewpager;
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
    public static final int devider_5;
    public static final int devider_6;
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
    public static final int dialog_car_boot_size_iv_car;
    public static final int dialog_car_boot_size_iv_close;
    public static final int dialog_car_boot_size_iv_trunk = 2131299061;
    public static final int dialog_car_boot_size_ll_image = 2131299062;
    public static final int dialog_car_boot_size_ll_tips1 = 2131299063;
    public static final int dialog_car_boot_size_ll_tips2 = 2131299064;
    public static final int dialog_car_boot_size_tv_car;
    public static final int dialog_car_boot_size_tv_luggage_desc;
    public static final int dialog_car_boot_size_tv_luggage_tips = 2131299067;
    public static final int dialog_car_boot_size_tv_seat;
    public static final int dialog_car_boot_size_tv_tips = 2131299069;
    public static final int dialog_car_boot_size_tv_title = 2131299070;
    public static final int dialog_carrental_break_contract_tv_sure;
    public static final int dialog_carrental_cancel_reason_tv_cancel;
    public static final int dialog_carrental_cancel_reason_tv_confirm;
    public static final int dialog_carrental_cancel_reason_tv_title;
    public static final int dialog_carrental_cancel_reason_wheel_view;
    public static final int dialog_carrental_oil_iv_close;
    public static final int dialog_carrental_oil_recycler;
    public static final int dialog_carrental_oil_tv_title;
    public static final int dialog_carrental_toselectcar_root_view = 2131299079;
    public static final int dialog_carrental_tv_content;
    public static final int dialog_carrental_tv_service;
    public static final int dialog_carrental_tv_sure;
    public static final int dialog_carrental_tv_title;
    public static final int dialog_etc_cl_exception;
    public static final int dialog_etc_cl_link_bluetooth_success;
    public static final int dialog_etc_cl_link_bluetooth_success_anim;
    public static final int dialog_etc_cl_no_support_bluetooth;
    public static final int dialog_etc_cl_other_card;
    public static final int dialog_etc_close_bluetooth;
    public static final int dialog_etc_dis_link_fl_close;
    public static final int dialog_etc_dis_link_iv_tips = 2131299091;
    public static final int dialog_etc_dis_link_tv_bluetooth_name;
    public static final int dialog_etc_dis_link_tv_sure;
    public static final int dialog_etc_exception_tv_sure;
    public static final int dialog_etc_fl_close;
    public static final int dialog_etc_link_bluetooth;
    public static final int dialog_etc_link_bluetooth_anim;
    public static final int dialog_etc_ll_bluetooth_list;
    public static final int dialog_etc_ll_bluetooth_name = 2131299099;
    public static final int dialog_etc_nofind_bluetooth;
    public static final int dialog_etc_nofind_bluetooth_tv_sure;
    public static final int dialog_etc_other_card_tv_sure;
    public static final int dialog_etc_root = 2131299103;
    public static final int dialog_etc_rv_bluetooth;
    public static final int dialog_etc_search_bluetooth;
    public static final int dialog_etc_search_bluetooth_anim;
    public static final int dialog_etc_selct_pay_divider = 2131299107;
    public static final int dialog_etc_selct_pay_iv_close;
    public static final int dialog_etc_selct_pay_rv;
    public static final int dialog_etc_selct_pay_tv_amount;
    public static final int dialog_etc_selct_pay_tv_sure;
    public static final int dialog_etc_tv_bluetooth_name;
    public static final int dialog_etc_tv_exceptio_reason;
    public static final int dialog_etc_tv_link_bluetooth_success_sure;
    public static final int dialog_etc_tv_setting;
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
    public static final int dialog_numkeyboard_et;
    public static final int dialog_numkeyboard_gv_keybord;
    public static final int dialog_numkeyboard_tv_complete;
    public static final int dialog_numkeyboard_tv_monty_icon = 2131299165;
    public static final int dialog_numkeyboard_tv_monty_tips = 2131299166;
    public static final int dialog_oil_qr_code_bt_refresh;
    public static final int dialog_oil_qr_code_iv_close;
    public static final int dialog_oil_qr_code_iv_code;
    public static final int dialog_oil_qr_code_iv_error_tips;
    public static final int dialog_oil_qr_code_ll_error;
    public static final int dialog_oil_qr_code_ll_fail;
    public static final int dialog_oil_qr_code_ll_refresh;
    public static final int dialog_oil_qr_code_tv_error_tips;
    public static final int dialog_oil_qr_code_tv_fail_refresh;
    public static final int dialog_oil_qr_code_tv_order;
    public static final int dialog_oil_qr_code_tv_order_tips = 2131299177;
    public static final int dialog_oil_qr_code_tv_refresh;
    public static final int dialog_oil_qr_code_tv_time;
    public static final int dialog_oil_qr_code_tv_time_tips = 2131299180;
    public static final int dialog_oil_qr_code_tv_title;
    public static final int dialy_activity_audio_list;
    public static final int dialy_activity_content_cl;
    public static final int dialy_activity_loading_anim = 2131299184;
    public static final int dialy_activity_loading_tips = 2131299185;
    public static final int dialy_activity_title_bar;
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
    public static final int divider;
    public static final int divider1;
    public static final int divider2 = 2131299228;
    public static final int divider3;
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
    public static final int divider_renewal;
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
    public static final int driver_license_verify_scroll_view;
    public static final int dropdown_menu = 2131299249;
    public static final int edit_query = 2131299250;
    public static final int edt_travel_line_custom_budget_price;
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
    public static final int et;
    public static final int etContractName;
    public static final int etContractPhone;
    public static final int etContractWeChat;
    public static final int etCustomBudget;
    public static final int etMaxPrice = 2131299261;
    public static final int etMinPrice = 2131299262;
    public static final int etRemark;
    public static final int et_car_chartered_order_create_contact;
    public static final int et_car_chartered_order_create_phone;
    public static final int et_content = 2131299266;
    public static final int et_drivers_idcard = 2131299267;
    public static final int et_drivers_name = 2131299268;
    public static final int et_drivers_phone = 2131299269;
    public static final int et_input_code;
    public static final int et_input_phone;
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
    public static final int filterView;
    public static final int finger_upglide_cancel;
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
    public static final int flAudio;
    public static final int flClickArea = 2131299302;
    public static final int flContainer = 2131299303;
    public static final int flContent = 2131299304;
    public static final int flDetail = 2131299305;
    public static final int flFloatTips;
    public static final int flHeader = 2131299307;
    public static final int flMain = 2131299308;
    public static final int flMask;
    public static final int flScenicTags;
    public static final int flSubjectContent = 2131299311;
    public static final int flTags;
    public static final int flTitle = 2131299313;
    public static final int fl_activity_guide_search_result = 2131299314;
    public static final int fl_comment;
    public static final int fl_item_travel_day_calander_activity_card_tags = 2131299316;
    public static final int fl_item_travel_month_calander_rank_tags = 2131299317;
    public static final int fl_item_travel_month_calendar_must_to_go_card_3 = 2131299318;
    public static final int fl_item_travel_month_calendar_must_to_go_card_4n5 = 2131299319;
    public static final int fl_item_travel_month_calendar_normal_item = 2131299320;
    public static final int fl_second_line = 2131299321;
    public static final int fl_top;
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
    public static final int flower_recognition_anim;
    public static final int flower_recognition_cameraview;
    public static final int flower_recognition_take_phote_btn;
    public static final int flower_recognition_titlebar;
    public static final int flower_recognition_zoom_view;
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
     * This last value is 415 declarations after design_menu_item_text and 415 higher: 2131298943 +
     * 415 = 2131299358. Every value stays below Integer.MAX_VALUE (2147483647), so all of them are
     * positive ints.
     */
    public static final int food_detail_loading_lv = 2131299358;
}
