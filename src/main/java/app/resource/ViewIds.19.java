package app.resource;

// View id constants for the UI layouts.
public final class ViewIds {
    /**
     * Each initialised value is exactly one more than the field declared before it, counting the
     * uninitialised fields too. Every field holds one slot in a single ascending sequence that
     * follows alphabetical name order. For example, tv_dialog_title is eleven fields after this
     * one, so its value is 2131303386 + 11 = 2131303397. Inserting or removing a field in the
     * middle without renumbering everything after it breaks that alignment.
     */
    public static final int tv_dest_selelct_rank = 2131303386;
    /**
     * This field has no initialiser here, so it is not a compile-time constant. It cannot appear
     * as a case label in a switch, and readers get its value at run time rather than having it
     * inlined. Its slot in the sequence is 2131303387, between its neighbours.
     */
    public static final int tv_detail;
    /**
     * Fields with a literal initialiser are constant variables. The compiler copies their values
     * into every class that reads them, so changing a number here takes effect elsewhere only
     * after those classes are recompiled too.
     */
    public static final int tv_dialog_btn = 2131303388;
    public static final int tv_dialog_secretary_settings_auto_play = 2131303389;
    public static final int tv_dialog_secretary_settings_cancel;
    public static final int tv_dialog_secretary_settings_commit;
    public static final int tv_dialog_secretary_settings_man;
    public static final int tv_dialog_secretary_settings_person_switch = 2131303393;
    public static final int tv_dialog_secretary_settings_title = 2131303394;
    public static final int tv_dialog_secretary_settings_woman;
    public static final int tv_dialog_secretary_settings_yun;
    public static final int tv_dialog_title = 2131303397;
    public static final int tv_discount_price = 2131303398;
    public static final int tv_distance = 2131303399;
    public static final int tv_distance_tips = 2131303400;
    public static final int tv_dl_info_idcard;
    public static final int tv_dl_info_name;
    public static final int tv_dl_info_no;
    public static final int tv_drivers_id_card;
    public static final int tv_drivers_id_card_hint = 2131303405;
    public static final int tv_drivers_idcard_hint = 2131303406;
    public static final int tv_drivers_info_driverlicence_verify_status;
    public static final int tv_drivers_info_hint = 2131303408;
    public static final int tv_drivers_info_idcard_verify_status;
    public static final int tv_drivers_info_tip = 2131303410;
    public static final int tv_drivers_info_unicode_status = 2131303411;
    public static final int tv_drivers_name;
    public static final int tv_drivers_name_hint = 2131303413;
    public static final int tv_drivers_phone;
    public static final int tv_drivers_phone_hint = 2131303415;
    public static final int tv_duration;
    public static final int tv_end_address;
    public static final int tv_end_by_home = 2131303418;
    public static final int tv_end_by_shop = 2131303419;
    public static final int tv_end_date;
    public static final int tv_end_home_delivery = 2131303421;
    public static final int tv_end_places;
    public static final int tv_end_places_desc;
    public static final int tv_end_places_hint;
    public static final int tv_end_send_hint = 2131303425;
    public static final int tv_end_time;
    public static final int tv_end_time_hint;
    public static final int tv_end_tip = 2131303428;
    public static final int tv_end_type;
    public static final int tv_end_week;
    public static final int tv_esmiate_hint;
    public static final int tv_evidence_content_item;
    public static final int tv_get_code;
    public static final int tv_get_date;
    public static final int tv_get_send;
    public static final int tv_get_shop;
    public static final int tv_get_time;
    /**
     * The consecutive run resumes here after eighteen uninitialised fields. The value equals the
     * first field's value plus this field's position in the list, 2131303386 + 52.
     */
    public static final int tv_global_search = 2131303438;
    public static final int tv_global_search_placeholder = 2131303439;
    public static final int tv_guide_author = 2131303440;
    public static final int tv_guide_visit = 2131303441;
    public static final int tv_guides_hint;
    public static final int tv_header_day = 2131303443;
    public static final int tv_header_month = 2131303444;
    public static final int tv_header_more;
    public static final int tv_header_service1;
    public static final int tv_header_service2;
    public static final int tv_header_service3;
    public static final int tv_header_service4;
    public static final int tv_header_title;
    public static final int tv_home_pull_to_refresh_header_new = 2131303451;
    public static final int tv_host_visit;
    public static final int tv_hot_tips;
    public static final int tv_hotel_hot_tags = 2131303454;
    public static final int tv_hots_hint;
    public static final int tv_index = 2131303456;
    public static final int tv_info_idnumber_identify_status;
    public static final int tv_info_idnumber_tip = 2131303458;
    public static final int tv_info_idnumber_value;
    public static final int tv_info_name_identify_status;
    public static final int tv_info_name_tip = 2131303461;
    public static final int tv_info_name_value;
    public static final int tv_info_tip = 2131303463;
    public static final int tv_invoice_content;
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
    public static final int tv_like_count;
    public static final int tv_list_hint;
    public static final int tv_live_hint = 2131303551;
    public static final int tv_live_recom_hot_hot_count = 2131303552;
    public static final int tv_live_recom_hot_like_count = 2131303553;
    public static final int tv_live_recon_header_filter_title = 2131303554;
    public static final int tv_live_scenic_all_order = 2131303555;
    public static final int tv_live_scenic_header_title = 2131303556;
    public static final int tv_live_scenic_scenic_order = 2131303557;
    public static final int tv_live_scenic_star_order = 2131303558;
    public static final int tv_live_scenic_theme_order = 2131303559;
    public static final int tv_local_tip;
    public static final int tv_location_city = 2131303561;
    public static final int tv_media_player_hot = 2131303562;
    public static final int tv_media_player_temperature = 2131303563;
    public static final int tv_media_player_title = 2131303564;
    public static final int tv_meida_player_realtime_clock = 2131303565;
    public static final int tv_mode_of_payment = 2131303566;
    public static final int tv_mode_of_payment_hint = 2131303567;
    public static final int tv_modify;
    public static final int tv_money = 2131303569;
    public static final int tv_more = 2131303570;
    public static final int tv_more_reply = 2131303571;
    public static final int tv_name;
    public static final int tv_name_hint = 2131303573;
    public static final int tv_oil_tips;
    public static final int tv_one_code_hint = 2131303575;
    public static final int tv_order_refund;
    public static final int tv_original_detail_hint;
    public static final int tv_original_order_cost_hint = 2131303578;
    public static final int tv_orignal_price = 2131303579;
    public static final int tv_oterh_tips = 2131303580;
    public static final int tv_over_time;
    public static final int tv_pay;
    public static final int tv_pay_tips;
    public static final int tv_pay_warn;
    public static final int tv_phone;
    public static final int tv_phone_hint = 2131303586;
    public static final int tv_photo_as_number_reupload;
    public static final int tv_photo_as_number_tip;
    public static final int tv_photo_as_portrait_reupload;
    public static final int tv_photo_as_portrait_tip;
    public static final int tv_photo_example_tip = 2131303591;
    public static final int tv_prcess_result_tips = 2131303592;
    public static final int tv_price;
    public static final int tv_price_tips;
    public static final int tv_price_unit;
    public static final int tv_price_unit_tips;
    public static final int tv_privacy;
    public static final int tv_privacy_content;
    public static final int tv_privacy_title = 2131303599;
    public static final int tv_process_compayn_name;
    public static final int tv_process_detail;
    public static final int tv_process_result;
    public static final int tv_process_result_hint;
    public static final int tv_process_status;
    public static final int tv_prompt = 2131303605;
    public static final int tv_question_text;
    public static final int tv_remake;
    public static final int tv_remake_tip = 2131303608;
    public static final int tv_renewal_count;
    public static final int tv_renewal_time;
    public static final int tv_reply_count = 2131303611;
    public static final int tv_reponse_to = 2131303612;
    public static final int tv_response_hint = 2131303613;
    public static final int tv_result;
    public static final int tv_return_address;
    public static final int tv_return_address_hint = 2131303616;
    public static final int tv_return_date;
    public static final int tv_return_goods_list_check_intro = 2131303618;
    public static final int tv_return_goods_list_check_intro_layout = 2131303619;
    public static final int tv_return_send;
    public static final int tv_return_shop;
    public static final int tv_return_time;
    public static final int tv_rule_yajin;
    public static final int tv_scenic_detail_ticket_buy = 2131303624;
    public static final int tv_scenic_detail_ticket_name = 2131303625;
    public static final int tv_scenic_detail_ticket_orignal_price = 2131303626;
    public static final int tv_scenic_detail_ticket_orignal_price_tag = 2131303627;
    public static final int tv_scenic_detail_ticket_price = 2131303628;
    public static final int tv_scenic_detail_ticket_sell_count = 2131303629;
    public static final int tv_scenic_detail_ticket_speical_tag = 2131303630;
    public static final int tv_scenic_detail_ticket_vip = 2131303631;
    public static final int tv_scenic_goto_comment;
    public static final int tv_scenic_image = 2131303633;
    public static final int tv_scenic_live_buy;
    public static final int tv_scenic_live_buy_subtitle;
    public static final int tv_scenic_live_buy_title;
    public static final int tv_scenic_live_collect;
    public static final int tv_scenic_live_comment_confirm = 2131303638;
    public static final int tv_scenic_live_comment_content = 2131303639;
    public static final int tv_scenic_live_commment_hint = 2131303640;
    public static final int tv_scenic_live_info_desc;
    public static final int tv_scenic_live_info_more;
    public static final int tv_scenic_live_info_time;
    public static final int tv_scenic_live_info_tip;
    public static final int tv_scenic_live_like;
    public static final int tv_scenic_live_line_subtitle;
    public static final int tv_scenic_live_line_title;
    public static final int tv_scenic_live_location;
    public static final int tv_scenic_live_location_airticket;
    public static final int tv_scenic_live_location_car;
    public static final int tv_scenic_live_location_map;
    /**
     * The eleven fields before this one have no initialiser. The sequence still counts them, which
     * is why this value is 2131303652 and not the one after 2131303640.
     */
    public static final int tv_scenic_live_play_item_bg = 2131303652;
    public static final int tv_scenic_live_play_item_lav = 2131303653;
    public static final int tv_scenic_live_play_item_title = 2131303654;
    public static final int tv_scenic_live_share;
    public static final int tv_scenic_live_shop_title;
    public static final int tv_scenic_live_snap;
    public static final int tv_scenic_live_ticket_subtitle;
    public static final int tv_scenic_live_ticket_title;
    public static final int tv_scenic_live_weather_temp_after_tomorrow;
    public static final int tv_scenic_live_weather_temp_today;
    public static final int tv_scenic_live_weather_temp_tomorrow;
    public static final int tv_scenic_near_live;
    public static final int tv_scenic_postcard = 2131303664;
    public static final int tv_search;
    public static final int tv_search_condition_tip = 2131303666;
    public static final int tv_search_hint;
    public static final int tv_secnic_detail_city_title = 2131303668;
    public static final int tv_secnic_detail_scenic_comment_commet_tips;
    public static final int tv_secnic_detail_scenic_comment_commit_comment;
    public static final int tv_secnic_detail_scenic_comment_tip_hint = 2131303671;
    public static final int tv_secnic_detail_scenic_comment_write;
    public static final int tv_secnic_live_comment = 2131303673;
    public static final int tv_secnic_live_mannual_switch;
    public static final int tv_secnic_live_scenic_cur_spot;
    public static final int tv_secnic_live_special_scenic;
    public static final int tv_secnic_live_special_scenic_more;
    public static final int tv_section_title = 2131303678;
    public static final int tv_select_department_hint = 2131303679;
    public static final int tv_self_service_car_lisences;
    public static final int tv_self_service_find_car;
    public static final int tv_self_service_lock;
    public static final int tv_self_service_tag;
    public static final int tv_self_service_unlock;
    public static final int tv_self_service_whistle;
    public static final int tv_send = 2131303686;
    public static final int tv_service_hint;
    public static final int tv_site_address;
    public static final int tv_site_address_hint = 2131303689;
    public static final int tv_site_adress = 2131303690;
    public static final int tv_site_hint;
    public static final int tv_site_name;
    public static final int tv_site_phone;
    public static final int tv_site_time;
    public static final int tv_start_address;
    public static final int tv_start_address_hint = 2131303696;
    public static final int tv_start_by_home = 2131303697;
    public static final int tv_start_by_shop = 2131303698;
    public static final int tv_start_date;
    public static final int tv_start_home_delivery = 2131303700;
    public static final int tv_start_places;
    public static final int tv_start_places_desc;
    public static final int tv_start_places_hint;
    public static final int tv_start_send_hint = 2131303704;
    public static final int tv_start_time;
    public static final int tv_start_time_hint = 2131303706;
    public static final int tv_start_tip = 2131303707;
    public static final int tv_start_to_record_tips = 2131303708;
    public static final int tv_status;
    public static final int tv_subtitle = 2131303710;
    public static final int tv_sure;
    public static final int tv_switch_tips = 2131303712;
    public static final int tv_tag_desc;
    public static final int tv_tag_title;
    public static final int tv_tags_hint = 2131303715;
    public static final int tv_taskitem_finished;
    public static final int tv_taskitem_status_tip;
    public static final int tv_taskitem_tofinish;
    public static final int tv_taskitem_verify_index;
    public static final int tv_taskitem_verify_tip;
    public static final int tv_ticket_detial_tag = 2131303721;
    public static final int tv_ticket_order_select_contract_limit = 2131303722;
    public static final int tv_time = 2131303723;
    public static final int tv_time_duration;
    public static final int tv_time_tips = 2131303725;
    public static final int tv_tips;
    public static final int tv_tips_btn;
    public static final int tv_tips_content = 2131303728;
    public static final int tv_tips_detail;
    public static final int tv_tips_hint;
    public static final int tv_tips_small = 2131303731;
    public static final int tv_tips_subtitle;
    public static final int tv_tips_title;
    public static final int tv_tips_warn = 2131303734;
    public static final int tv_title;
    public static final int tv_title_bar_right_op = 2131303736;
    public static final int tv_title_empty = 2131303737;
    public static final int tv_today_hint = 2131303738;
    public static final int tv_today_tag = 2131303739;
    public static final int tv_today_weather = 2131303740;
    public static final int tv_tomorrow_hint = 2131303741;
    public static final int tv_tomorrow_tag = 2131303742;
    public static final int tv_tomorrow_weather = 2131303743;
    public static final int tv_toselectcar;
    public static final int tv_total_price;
    public static final int tv_total_view_count = 2131303746;
    public static final int tv_travel_line_custom_budget_start = 2131303747;
    public static final int tv_travel_line_custom_budget_yuan;
    public static final int tv_travel_line_custom_customizer;
    public static final int tv_travel_line_custom_date;
    public static final int tv_travel_line_custom_date_end = 2131303751;
    public static final int tv_travel_line_custom_date_start = 2131303752;
    public static final int tv_travel_line_custom_dest;
    public static final int tv_travel_line_custom_example;
    public static final int tv_travel_line_custom_out;
    public static final int tv_travel_line_custom_person = 2131303756;
    public static final int tv_travel_line_custom_person_start;
    public static final int tv_travel_line_custom_personal;
    public static final int tv_travel_line_custom_rule_1;
    public static final int tv_travel_line_custom_rule_2;
    public static final int tv_travel_line_custom_rule_3;
    public static final int tv_travel_line_custom_rule_4;
    public static final int tv_travel_line_custom_rule_title;
    public static final int tv_travel_line_custom_rules_more;
    public static final int tv_travel_line_custom_submit;
    public static final int tv_travel_line_custom_team;
    public static final int tv_travle_self_support = 2131303767;
    public static final int tv_trip_detail;
    public static final int tv_trip_tips = 2131303769;
    public static final int tv_tv_evidence_content_title;
    public static final int tv_type = 2131303771;
    public static final int tv_type_tips = 2131303772;
    public static final int tv_unit = 2131303773;
    public static final int tv_user_name = 2131303774;
    public static final int tv_username;
    public static final int tv_verify_finish;
    public static final int tv_verify_status;
    public static final int tv_view_counter_value;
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
     * The uni_qrcode_detail_ fields are all initialised and run without gaps to the last value,
     * 2131303800. Among the values written out in this class, no two are equal.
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
     * This is the highest value in the class. A field added after it in alphabetical order would
     * take 2131303801 to keep the sequence unbroken.
     */
    public static final int uni_qrcode_detail_unbind_txt = 2131303800;
}
