package app.resource;

// View identifier constants for the free travel, home, hotel, information and invoice screens.
public final class ViewIds {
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
    public static final int activity_free_travel_plan_list_loading_view;
    public static final int activity_free_travel_plan_list_recycler_view;
    public static final int activity_free_travel_plan_list_title_bar;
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
    public static final int activity_home_activity_app_bar_layout;
    public static final int activity_home_activity_banner;
    public static final int activity_home_activity_calendar;
    public static final int activity_home_activity_collapsing_toolbar_layout;
    public static final int activity_home_activity_head_content;
    public static final int activity_home_activity_head_layout;
    public static final int activity_home_activity_head_title;
    public static final int activity_home_activity_head_top_layout;
    public static final int activity_home_activity_loading_view;
    public static final int activity_home_activity_nsv;
    public static final int activity_home_activity_root_layout;
    public static final int activity_home_activity_sliding_tab;
    public static final int activity_home_activity_toolbar;
    public static final int activity_home_activity_vp_container;
    public static final int activity_home_complaint_loading_lv;
    /**
     * The same run of values continues through the home screens. This entry's 2131297431 is 73
     * above the first entry's 2131297358, which matches its distance from the top of the list.
     */
    public static final int activity_home_complaint_nsv = 2131297431;
    public static final int activity_home_complaint_title_bar = 2131297432;
    public static final int activity_home_complaint_title_bg = 2131297433;
    public static final int activity_home_item_iv = 2131297434;
    public static final int activity_home_item_media_player = 2131297435;
    public static final int activity_home_item_media_player_container = 2131297436;
    public static final int activity_home_item_tags = 2131297437;
    public static final int activity_home_scene_app_bar_layout;
    public static final int activity_home_scene_collapsing_toolbar_layout;
    public static final int activity_home_scene_head_content;
    public static final int activity_home_scene_head_layout;
    public static final int activity_home_scene_head_title;
    public static final int activity_home_scene_iv;
    public static final int activity_home_scene_list_rv;
    public static final int activity_home_scene_loading_view;
    public static final int activity_home_scene_root_layout;
    public static final int activity_home_scene_toolbar;
    public static final int activity_home_service_banner;
    public static final int activity_home_service_button_layout;
    public static final int activity_home_service_commitment;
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
    public static final int activity_information_chidren_loading_view;
    public static final int activity_information_chidren_rv;
    public static final int activity_information_chidren_title_bar;
    public static final int activity_information_loading_view;
    public static final int activity_information_no_vp;
    public static final int activity_information_set_all_read;
    public static final int activity_information_tab_layout;
    public static final int activity_information_title_bar;
    /**
     * The invoice entries continue the run from 2131297641. The list ends with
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
     * This is the highest value in the list. A name that sorts after this one would come below it
     * and take a larger number.
     */
    public static final int activity_invoice_title_save = 2131297695;
}
