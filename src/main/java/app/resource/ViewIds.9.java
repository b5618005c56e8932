package app.resource;

/**
 * View resource ID constants, from food_detail_name_tv through home_search_content_head_card_label.
 */
public final class ViewIds {
    /**
     * Each initialized value equals 2131299359 plus the entry's position in this list, so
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
    public static final int fragment_activity_home_list;
    public static final int fragment_activity_home_loading_view;
    /**
     * fragment_base_webview is 2131299406, three above forever's 2131299403. That gap matches one
     * step for each name declared between them.
     */
    public static final int fragment_base_webview = 2131299406;
    public static final int fragment_base_webview_loading_view = 2131299407;
    public static final int fragment_carrental_address_cancel_text_view = 2131299408;
    public static final int fragment_carrental_address_cl_my_location;
    public static final int fragment_carrental_address_select_loading_view;
    public static final int fragment_carrental_address_select_loading_view_search;
    public static final int fragment_carrental_address_select_local_ll;
    public static final int fragment_carrental_address_select_local_text_view;
    public static final int fragment_carrental_address_select_search_cet;
    public static final int fragment_carrental_address_select_search_fl;
    public static final int fragment_carrental_address_select_search_ll_search_history;
    public static final int fragment_carrental_address_select_search_result_rv;
    public static final int fragment_carrental_address_select_search_rl;
    public static final int fragment_carrental_address_select_sites_rv;
    public static final int fragment_carrental_address_tv_address;
    public static final int fragment_carrental_address_tv_address_short;
    public static final int fragment_charter_order_status_cancel_car_view;
    public static final int fragment_charter_order_status_cancel_cl_invoice;
    /**
     * The value 2131299424 is 16 above fragment_carrental_address_cancel_text_view's 2131299408,
     * one step for each of the 16 names from there to here.
     */
    public static final int fragment_charter_order_status_cancel_driver1 = 2131299424;
    public static final int fragment_charter_order_status_cancel_driver3;
    public static final int fragment_charter_order_status_cancel_driver4;
    public static final int fragment_charter_order_status_cancel_driver5;
    /**
     * fragment_charter_order_status_cancel_driver6 is 2131299428, four above driver1's 2131299424,
     * because three names sit between them. The digit at the end of a name plays no part in its
     * value. There is no driver2 entry, yet the numbers run without a gap.
     */
    public static final int fragment_charter_order_status_cancel_driver6 = 2131299428;
    public static final int fragment_charter_order_status_cancel_iv_warn = 2131299429;
    public static final int fragment_charter_order_status_cancel_rv_cancel_info;
    public static final int fragment_charter_order_status_cancel_rv_refund_detail;
    public static final int fragment_charter_order_status_cancel_rv_refund_order;
    public static final int fragment_charter_order_status_cancel_tv_count;
    public static final int fragment_charter_order_status_cancel_tv_refund_detail_tips;
    public static final int fragment_charter_order_status_cancel_tv_refund_price;
    public static final int fragment_charter_order_status_cancel_tv_refund_price_tips;
    public static final int fragment_charter_order_status_cancel_view_head;
    public static final int fragment_charter_order_status_cancel_view_refund;
    public static final int fragment_charter_order_status_complete_cl_invoice;
    public static final int fragment_charter_order_status_complete_trip;
    public static final int fragment_charter_order_status_to_be_dispatch_booking_info;
    public static final int fragment_charter_order_status_to_be_dispatch_car_info;
    public static final int fragment_charter_order_status_to_be_dispatch_common;
    public static final int fragment_charter_order_status_to_be_dispatch_driver_info;
    public static final int fragment_charter_order_status_to_be_dispatch_head;
    public static final int fragment_charter_order_status_to_be_dispatch_price_detail;
    public static final int fragment_charter_order_status_to_be_dispatch_trip_view;
    public static final int fragment_charter_order_status_to_be_paid_booking_info;
    public static final int fragment_charter_order_status_to_be_paid_car_info;
    public static final int fragment_charter_order_status_to_be_paid_cl_company;
    public static final int fragment_charter_order_status_to_be_paid_cl_look;
    public static final int fragment_charter_order_status_to_be_paid_cl_look_detail;
    public static final int fragment_charter_order_status_to_be_paid_cl_price_detail;
    public static final int fragment_charter_order_status_to_be_paid_comment_view;
    public static final int fragment_charter_order_status_to_be_paid_common;
    public static final int fragment_charter_order_status_to_be_paid_head;
    public static final int fragment_charter_order_status_to_be_paid_iv_look;
    public static final int fragment_charter_order_status_to_be_paid_iv_look_control;
    public static final int fragment_charter_order_status_to_be_paid_iv_price_control;
    /**
     * The value 2131299460 is 31 above fragment_charter_order_status_cancel_iv_warn's 2131299429,
     * matching the 31 positions from that entry to this one.
     */
    public static final int fragment_charter_order_status_to_be_paid_ll_look = 2131299460;
    public static final int fragment_charter_order_status_to_be_paid_ll_look_detail;
    public static final int fragment_charter_order_status_to_be_paid_ll_price_detail;
    public static final int fragment_charter_order_status_to_be_paid_ll_tell_company;
    public static final int fragment_charter_order_status_to_be_paid_price_detail;
    public static final int fragment_charter_order_status_to_be_paid_tv_cancel;
    public static final int fragment_charter_order_status_to_be_paid_tv_cancel_look;
    public static final int fragment_charter_order_status_to_be_paid_tv_look;
    public static final int fragment_charter_order_status_to_be_paid_tv_look_control;
    public static final int fragment_charter_order_status_to_be_paid_tv_price_control;
    public static final int fragment_charter_order_status_to_be_paid_tv_state_desc;
    public static final int fragment_charter_order_status_to_be_paid_tv_tips;
    /**
     * fragment_charter_order_status_to_be_paid_view_company_divider is 2131299472, twelve above
     * fragment_charter_order_status_to_be_paid_ll_look's 2131299460. That is one step per name in
     * between.
     */
    public static final int fragment_charter_order_status_to_be_paid_view_company_divider = 2131299472;
    public static final int fragment_charter_refund_detail_loading;
    public static final int fragment_comment_detail_holder = 2131299474;
    public static final int fragment_comment_loading_view = 2131299475;
    public static final int fragment_comment_post_collapse_txt = 2131299476;
    public static final int fragment_comment_post_footer = 2131299477;
    public static final int fragment_comment_post_title_hint = 2131299478;
    public static final int fragment_comment_recycler_view = 2131299479;
    public static final int fragment_common_special_list;
    public static final int fragment_common_special_loading_view;
    public static final int fragment_complaint_search_recycler_view = 2131299482;
    public static final int fragment_destination_select_loading_view;
    public static final int fragment_destnation_detail_loading_view;
    public static final int fragment_destnation_detail_rv;
    public static final int fragment_destnation_detail_zoom_layout = 2131299486;
    public static final int fragment_destnation_nearby_loading_view;
    public static final int fragment_destnation_nearby_rv;
    public static final int fragment_destnation_select_loading_view;
    public static final int fragment_destnation_select_recomend_rv;
    public static final int fragment_event_anchor_divider = 2131299491;
    public static final int fragment_event_anchor_group = 2131299492;
    public static final int fragment_event_anchor_stl = 2131299493;
    public static final int fragment_event_anchor_viewpager = 2131299494;
    public static final int fragment_event_comment_holder = 2131299495;
    public static final int fragment_event_comment_list_post_footer = 2131299496;
    public static final int fragment_event_comment_recycler_view = 2131299497;
    public static final int fragment_event_media_player = 2131299498;
    public static final int fragment_event_no_anchor_recycler_view = 2131299499;
    public static final int fragment_find_content_loading_view;
    public static final int fragment_find_content_recycler_view;
    public static final int fragment_find_loading_view;
    public static final int fragment_find_title_header;
    public static final int fragment_find_view_pager;
    /**
     * The value 2131299505 is six above fragment_event_no_anchor_recycler_view's 2131299499,
     * matching the five names declared between them plus this one.
     */
    public static final int fragment_home_city_temp_icon = 2131299505;
    public static final int fragment_home_city_temp_text = 2131299506;
    public static final int fragment_home_city_temp_unit_text = 2131299507;
    public static final int fragment_home_city_weather_layout = 2131299508;
    public static final int fragment_home_content;
    public static final int fragment_home_floating_img;
    public static final int fragment_home_loading_view;
    public static final int fragment_home_map_icon = 2131299512;
    public static final int fragment_home_ptr_home_layout = 2131299513;
    public static final int fragment_home_recycler_view;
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
    public static final int fragment_information_broadcast_loading_view;
    public static final int fragment_information_broadcast_rv;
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
    public static final int fragment_order_loading_view;
    public static final int fragment_order_pending_header;
    public static final int fragment_order_recycler_view;
    public static final int fragment_order_total_container;
    public static final int fragment_order_total_number;
    public static final int fragment_order_total_pay;
    public static final int fragment_order_total_selected_container;
    public static final int fragment_order_total_selected_img;
    /**
     * fragment_recommend_live_loading_view is 2131299584, nine above fragment_mine_wall_paper's
     * 2131299575, one step for each of the nine positions from there to here.
     */
    public static final int fragment_recommend_live_loading_view = 2131299584;
    public static final int fragment_recommend_live_recycler_view = 2131299585;
    public static final int fragment_refresh_loadmore_list_loading;
    public static final int fragment_refresh_loadmore_list_rv;
    public static final int fragment_return_goods_voice_keyboard;
    public static final int fragment_return_goods_voice_login;
    public static final int fragment_return_goods_voice_operating;
    public static final int fragment_return_goods_voice_rv;
    public static final int fragment_scan_nfc_bg_iv = 2131299592;
    public static final int fragment_scan_nfc_flower_iv;
    public static final int fragment_scan_nfc_lav;
    public static final int fragment_scan_nfc_retry_tv;
    public static final int fragment_scan_nfc_rl = 2131299596;
    public static final int fragment_scan_nfc_tip_tv;
    public static final int fragment_scan_nfc_title_tip_tv;
    public static final int fragment_scan_qr_content_rl;
    public static final int fragment_scan_qr_iv = 2131299600;
    public static final int fragment_scan_qr_not_network_tv = 2131299601;
    public static final int fragment_scan_qr_rl;
    public static final int fragment_service_loading_view;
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
    public static final int gourp_login_state;
    public static final int gourp_unlogin_state;
    public static final int government_services_bg;
    public static final int government_services_complaint_layout;
    public static final int government_services_complaint_text;
    public static final int government_services_coordinator_layout;
    public static final int government_services_guarantee;
    public static final int government_services_guarantee_icon;
    public static final int government_services_loading_view;
    public static final int government_services_notice_content;
    public static final int government_services_notice_layout;
    public static final int government_services_notice_look;
    public static final int government_services_notice_source;
    public static final int government_services_recycler_view;
    public static final int government_services_refresh_layout;
    public static final int government_services_return_layout;
    public static final int government_services_return_text;
    /**
     * gp_complaint_search is 2131299664, nineteen above gourp_login_state's slot at 2131299647.
     * Its value still follows from its position, so moving or removing any entry above it would
     * shift the numbering rule for everything below.
     */
    public static final int gp_complaint_search = 2131299664;
    public static final int gp_item_travel_month_calendar_must_to_go_card_4n5_5 = 2131299665;
    public static final int group_actual_consume_amount;
    public static final int group_ad_container = 2131299667;
    public static final int group_bottom_view = 2131299668;
    public static final int group_car_end_time;
    public static final int group_car_start_time;
    public static final int group_carrental_refund_dedit;
    public static final int group_carrental_refund_over_time;
    public static final int group_contract;
    public static final int group_deposit_task = 2131299674;
    public static final int group_divider = 2131299675;
    public static final int group_driverlicence_task = 2131299676;
    public static final int group_hot_car = 2131299677;
    public static final int group_id_card_task = 2131299678;
    public static final int group_invoice;
    public static final int group_price_and_count = 2131299680;
    public static final int group_price_and_count_container = 2131299681;
    public static final int group_process_result;
    public static final int group_remake;
    public static final int group_scenic_live_play_item_lav = 2131299684;
    public static final int groups = 2131299685;
    public static final int guide = 2131299686;
    public static final int guide_content_loading_view;
    public static final int guide_content_recycler_view;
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
    public static final int guide_tab_recycler_view;
    public static final int guideline = 2131299700;
    public static final int hardware = 2131299701;
    public static final int header_bar_layout;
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
    public static final int home_pull_to_refresh_header_root_new;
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
     * values for the 401 entries in this class, so every entry holds exactly one value in the
     * range. No value is skipped or repeated.
     */
    public static final int home_search_content_head_card_label = 2131299759;
}
