package app.resource;

/**
 * View resource ids.
 */
public final class ViewIds {
    /**
     * Every value given here is a compile-time constant, so classes compiled against it hold a
     * copy of the literal. Changing a number here affects a caller only after that caller is
     * recompiled.
     */
    public static final int ivLongDot;
    /**
     * Assigned ids go up by one per declaration, in declaration order, and none repeats. For
     * example, ivNext is 2131300876 and ivPause, two declarations later, is 2131300878. A
     * hand-edited value can therefore collide with a neighbour's id.
     */
    public static final int ivNext = 2131300876;
    public static final int ivOperatorDanmu;
    public static final int ivPause = 2131300878;
    public static final int ivPlay = 2131300879;
    public static final int ivPlayState;
    public static final int ivPlayerTag = 2131300881;
    public static final int ivPrevious = 2131300882;
    public static final int ivRankBackground;
    public static final int ivReplay = 2131300884;
    public static final int ivScan = 2131300885;
    public static final int ivSearch;
    public static final int ivServiceTip;
    public static final int ivShare = 2131300888;
    public static final int ivSpecialBg = 2131300889;
    public static final int ivSpecialHead = 2131300890;
    public static final int ivStartLocation = 2131300891;
    public static final int ivStartLocationDot = 2131300892;
    public static final int ivSystemDanmu = 2131300893;
    public static final int ivTakePhoto;
    public static final int ivTitleCover;
    public static final int ivToLiveShadow = 2131300896;
    public static final int ivToTop;
    /**
     * Names sort in ASCII order, where uppercase letters come before '_'. That is why every
     * camelCase iv name ends here, ahead of the iv_ names. A new name placed out of this order
     * breaks the one-step rise between neighbouring ids.
     */
    public static final int ivVideo = 2131300898;
    public static final int ivYun;
    /**
     * Numbering carries straight across the change from camelCase to underscored names. ivVideo is
     * 2131300898, two declarations above, and this line is 2131300900.
     */
    public static final int iv_activity_find_wc_detail_info_first_devider_1 = 2131300900;
    public static final int iv_activity_find_wc_detail_info_first_humidity = 2131300901;
    public static final int iv_activity_find_wc_detail_info_first_nh = 2131300902;
    public static final int iv_activity_find_wc_detail_info_first_temperature = 2131300903;
    public static final int iv_activity_find_wc_detail_info_second_devider_1 = 2131300904;
    public static final int iv_activity_find_wc_detail_info_second_humidity = 2131300905;
    public static final int iv_activity_find_wc_detail_info_second_nh = 2131300906;
    public static final int iv_activity_find_wc_detail_info_second_temperature = 2131300907;
    public static final int iv_activity_guide_cast_detail_bottom = 2131300908;
    public static final int iv_activity_guide_cast_detail_bottom_special_icon = 2131300909;
    public static final int iv_activity_guide_cast_detail_top_icon;
    public static final int iv_activity_guide_cast_detail_top_icon_border;
    public static final int iv_activity_guide_cast_detail_top_item_highlights_button_audition = 2131300912;
    public static final int iv_activity_guide_cast_detail_top_item_highlights_button_audition_time = 2131300913;
    public static final int iv_activity_guide_cast_detail_top_item_highlights_button_play = 2131300914;
    public static final int iv_activity_guide_cast_detail_top_item_highlights_location = 2131300915;
    public static final int iv_activity_guide_search_history_clear;
    public static final int iv_activity_permission_desc_location = 2131300917;
    public static final int iv_activity_permission_desc_phone = 2131300918;
    public static final int iv_activity_scene_recommend_item = 2131300919;
    public static final int iv_activity_secretary_audio_switch = 2131300920;
    public static final int iv_activity_secretary_service_tel = 2131300921;
    public static final int iv_ad_pic;
    public static final int iv_all_comment_imag_rv;
    public static final int iv_all_comment_item_author;
    public static final int iv_all_comment_item_avator;
    public static final int iv_all_comment_item_content;
    public static final int iv_all_comment_item_iv_like;
    public static final int iv_all_comment_item_like;
    /**
     * A name that is a prefix of another sorts first, so ..._like comes before ..._like_count.
     * Moving either one would break the one-step rise between neighbours.
     */
    public static final int iv_all_comment_item_like_count = 2131300929;
    public static final int iv_all_comment_item_reply = 2131300930;
    public static final int iv_all_comment_item_time;
    public static final int iv_arrow_contract = 2131300932;
    public static final int iv_avatar = 2131300933;
    public static final int iv_base_big_pic = 2131300934;
    public static final int iv_base_small_card_avator = 2131300935;
    public static final int iv_base_small_card_live_ic = 2131300936;
    public static final int iv_base_small_card_pic = 2131300937;
    public static final int iv_base_small_card_space = 2131300938;
    public static final int iv_base_small_card_video_bg = 2131300939;
    public static final int iv_base_small_card_video_ic = 2131300940;
    public static final int iv_basic_support_hint = 2131300941;
    public static final int iv_basic_support_services_desc;
    public static final int iv_bg = 2131300943;
    public static final int iv_bill_tips;
    public static final int iv_btn_back;
    public static final int iv_bus_tips = 2131300946;
    public static final int iv_car_chartered_order_create_price_detail;
    public static final int iv_car_empty = 2131300948;
    public static final int iv_carrental_service_list_close = 2131300949;
    public static final int iv_check;
    public static final int iv_clear = 2131300951;
    public static final int iv_close;
    public static final int iv_comment_image = 2131300953;
    public static final int iv_contact_company = 2131300954;
    public static final int iv_contract_icon_hint = 2131300955;
    public static final int iv_cover;
    public static final int iv_department_item_divider;
    public static final int iv_dest_detail_near_by_cover = 2131300958;
    public static final int iv_dest_detail_near_by_title = 2131300959;
    public static final int iv_dest_detail_near_by_visite = 2131300960;
    public static final int iv_dest_detail_weather_bg = 2131300961;
    public static final int iv_dest_detail_weather_today = 2131300962;
    public static final int iv_dest_nearby_pic;
    public static final int iv_dest_recomend_big_pic_pic = 2131300964;
    public static final int iv_dest_recomend_city_story_pic = 2131300965;
    public static final int iv_dest_recomend_small_pic_pic = 2131300966;
    public static final int iv_dest_secnic_spot_videolive_control = 2131300967;
    public static final int iv_dest_secnic_spot_videolive_pic = 2131300968;
    public static final int iv_dest_secnic_spot_videolive_slogn = 2131300969;
    public static final int iv_dest_secnic_spot_videolive_visite = 2131300970;
    public static final int iv_dest_secnic_subject_pic = 2131300971;
    public static final int iv_dest_tablayout_overlay = 2131300972;
    public static final int iv_divider_1 = 2131300973;
    public static final int iv_drivers_selecte = 2131300974;
    public static final int iv_end = 2131300975;
    public static final int iv_end_time = 2131300976;
    public static final int iv_end_time_hit;
    public static final int iv_fragment_travel_day_calendar_header_bg = 2131300978;
    public static final int iv_fragment_travel_day_calendar_header_shadow = 2131300979;
    public static final int iv_fragment_travel_month_calendar_header_bg = 2131300980;
    public static final int iv_fragment_travel_month_calendar_header_shadow = 2131300981;
    public static final int iv_guide_avator = 2131300982;
    public static final int iv_guides_hint = 2131300983;
    public static final int iv_hots_hint = 2131300984;
    public static final int iv_icon = 2131300985;
    public static final int iv_image1 = 2131300986;
    public static final int iv_info_idnumber_identify_status;
    public static final int iv_info_name_identify_status;
    public static final int iv_item_carrental_service_lsit_dialog = 2131300989;
    public static final int iv_item_collection_live = 2131300990;
    public static final int iv_item_collection_tickets = 2131300991;
    public static final int iv_item_collection_travel_line = 2131300992;
    public static final int iv_item_collection_type3 = 2131300993;
    public static final int iv_item_collection_type3_credit = 2131300994;
    public static final int iv_item_collection_type4 = 2131300995;
    public static final int iv_item_collection_type4_pv = 2131300996;
    public static final int iv_item_collection_type4_user_icon = 2131300997;
    public static final int iv_item_travel_day_calander_activity_card = 2131300998;
    public static final int iv_item_travel_month_calander_normal_next = 2131300999;
    public static final int iv_item_travel_month_calander_rank_card = 2131301000;
    public static final int iv_item_travel_month_calander_rank_credit_1 = 2131301001;
    public static final int iv_item_travel_month_calander_rank_credit_2 = 2131301002;
    public static final int iv_item_travel_month_calendar_must_to_go_card_3_1 = 2131301003;
    public static final int iv_item_travel_month_calendar_must_to_go_card_3_2 = 2131301004;
    public static final int iv_item_travel_month_calendar_must_to_go_card_3_3 = 2131301005;
    public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_1 = 2131301006;
    public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_2 = 2131301007;
    public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_3 = 2131301008;
    public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_4 = 2131301009;
    public static final int iv_item_travel_month_calendar_must_to_go_card_4n5_5 = 2131301010;
    public static final int iv_item_travel_month_calendar_normal = 2131301011;
    public static final int iv_layout_travel_month_calendar_tab = 2131301012;
    public static final int iv_like;
    public static final int iv_live_recom_feed_cover = 2131301014;
    public static final int iv_live_recom_feed_name = 2131301015;
    public static final int iv_live_recom_hot_cover = 2131301016;
    public static final int iv_live_recom_hot_name = 2131301017;
    public static final int iv_live_recom_hot_rank = 2131301018;
    public static final int iv_live_recom_replay_cover;
    public static final int iv_live_recom_replay_name;
    public static final int iv_live_senic_city_cover;
    public static final int iv_live_senic_city_name;
    public static final int iv_map_guide_icon_placeholder;
    public static final int iv_media_player_temperature = 2131301024;
    public static final int iv_meida_player_watermark = 2131301025;
    public static final int iv_memory_cover_icon = 2131301026;
    public static final int iv_memory_desc = 2131301027;
    public static final int iv_memory_user_name = 2131301028;
    public static final int iv_more;
    public static final int iv_navi;
    public static final int iv_near_live_cover;
    public static final int iv_near_live_dis;
    public static final int iv_near_live_name;
    public static final int iv_new;
    public static final int iv_order_bill_detail;
    public static final int iv_photo_as_number_tip;
    public static final int iv_photo_as_portrait_tip;
    /**
     * By the same prefix rule, iv_photo_example_1_txt sits between _1 and _2 and takes the next
     * id, 2131301039. That puts _2 at 2131301040.
     */
    public static final int iv_photo_example_1 = 2131301038;
    public static final int iv_photo_example_1_txt = 2131301039;
    public static final int iv_photo_example_2 = 2131301040;
    public static final int iv_photo_example_3 = 2131301041;
    public static final int iv_photo_example_4 = 2131301042;
    public static final int iv_pic = 2131301043;
    public static final int iv_place_image_1 = 2131301044;
    public static final int iv_place_image_2 = 2131301045;
    public static final int iv_prcess_result_tips = 2131301046;
    public static final int iv_process_detail_hint;
    public static final int iv_renewal_arrow;
    public static final int iv_scenic_detail_comment_imag_rv;
    public static final int iv_scenic_detail_comment_item_author;
    public static final int iv_scenic_detail_comment_item_avator;
    public static final int iv_scenic_detail_comment_item_content;
    public static final int iv_scenic_detail_comment_item_like;
    public static final int iv_scenic_detail_comment_item_like_count;
    public static final int iv_scenic_detail_comment_item_rating;
    public static final int iv_scenic_detail_comment_item_rating_hint = 2131301056;
    public static final int iv_scenic_detail_comment_item_reply_count = 2131301057;
    public static final int iv_scenic_detail_comment_item_time;
    public static final int iv_scenic_live_comment_user = 2131301059;
    public static final int iv_scenic_live_like;
    public static final int iv_scenic_live_like_hint = 2131301061;
    public static final int iv_scenic_live_line_cover = 2131301062;
    public static final int iv_scenic_live_loation;
    public static final int iv_scenic_live_more = 2131301064;
    public static final int iv_scenic_live_play_item_cover = 2131301065;
    public static final int iv_scenic_live_shop_close;
    public static final int iv_scenic_live_ticket_cover = 2131301067;
    public static final int iv_scenic_live_weather_after_tomorrow;
    public static final int iv_scenic_live_weather_today;
    public static final int iv_scenic_live_weather_tomorrow;
    public static final int iv_scenic_spot_image_pic = 2131301071;
    public static final int iv_secnic_detail_city_img = 2131301072;
    public static final int iv_secnic_live_buy_cover = 2131301073;
    public static final int iv_self_service_divider_2 = 2131301074;
    public static final int iv_self_service_divider_3 = 2131301075;
    public static final int iv_self_service_divider_4 = 2131301076;
    public static final int iv_self_service_find_car_left;
    public static final int iv_self_service_find_car_right;
    public static final int iv_share_hint;
    public static final int iv_site_adress_hint = 2131301080;
    public static final int iv_site_business_hours = 2131301081;
    public static final int iv_site_business_hours_hint = 2131301082;
    public static final int iv_site_phone_hint = 2131301083;
    public static final int iv_start_time = 2131301084;
    public static final int iv_start_time_hit = 2131301085;
    public static final int iv_take_photo_bg;
    public static final int iv_take_photo_bg_back;
    public static final int iv_tips;
    public static final int iv_tips_close;
    public static final int iv_tips_hint = 2131301090;
    public static final int iv_travel_line_custom_return = 2131301091;
    public static final int iv_travel_line_custom_rule_1;
    public static final int iv_travel_line_custom_rule_2;
    public static final int iv_travel_line_custom_rule_3;
    public static final int iv_travel_line_custom_rule_4;
    public static final int iv_travel_line_custom_rule_arrow_1;
    public static final int iv_travel_line_custom_rule_arrow_2;
    public static final int iv_travel_line_custom_rule_arrow_3;
    public static final int iv_travel_month_calander_rank_list_top_bg = 2131301099;
    public static final int iv_travel_month_calander_rank_list_top_next = 2131301100;
    public static final int iv_travel_month_calander_rank_list_top_pound_sign = 2131301101;
    public static final int iv_travel_month_calander_rank_list_top_title = 2131301102;
    /**
     * 'j' sorts after 'i', so the journey_ group continues the count at 2131301103. That is one
     * above iv_travel_month_calander_rank_list_top_title, which is 2131301102.
     */
    public static final int journey_add_item_ll = 2131301103;
    public static final int journey_add_item_tv = 2131301104;
    public static final int journey_content_add_item_group = 2131301105;
    public static final int journey_content_divider_bottom = 2131301106;
    public static final int journey_content_divider_top = 2131301107;
    public static final int journey_content_rv = 2131301108;
    public static final int journey_item_content_tv = 2131301109;
    public static final int journey_item_count_tv = 2131301110;
    public static final int journey_item_del_iv = 2131301111;
    public static final int journey_item_flight_image_iv = 2131301112;
    public static final int journey_item_image_iv = 2131301113;
    public static final int journey_item_image_stub_view = 2131301114;
    public static final int journey_item_more_iv = 2131301115;
    public static final int journey_item_price_tv = 2131301116;
    public static final int journey_item_root_cl = 2131301117;
    public static final int journey_item_sub_title_tv = 2131301118;
    public static final int journey_item_title_tv = 2131301119;
    public static final int journey_sub_title_tv = 2131301120;
    public static final int journey_tag_tv = 2131301121;
    public static final int journey_title_tv = 2131301122;
    /**
     * The order here is 'lab' < 'lar' < 'lav', so labeled, largeLabel and lavLoading take
     * 2131301123, 2131301124 and 2131301125.
     */
    public static final int labeled = 2131301123;
    public static final int largeLabel = 2131301124;
    public static final int lavLoading = 2131301125;
    public static final int lavPlay;
    public static final int lavPlayState;
    public static final int lavPlaying = 2131301128;
    public static final int lavVote = 2131301129;
    /**
     * lavVote (2131301129) sorts before every lav_ name because 'V' comes before '_' in ASCII.
     * That puts this line at 2131301130.
     */
    public static final int lav_activity_secretary_yunnan_yun = 2131301130;
    public static final int lav_home_pull_to_refresh_header_new = 2131301131;
    public static final int lav_home_pull_to_refresh_header_new_bg;
    public static final int lav_home_pull_to_refresh_header_new_text;
    public static final int lav_like;
    public static final int lav_scenic_live_like;
    public static final int lav_scenic_live_switch = 2131301136;
    public static final int lav_secnic_live_mannual_switch;
    /**
     * 'v' sorts before 'y', so the whole lav_ group precedes layout_. The count resumes at
     * 2131301138, which is eight ids after lav_scenic_live_switch at 2131301136, two declarations
     * earlier.
     */
    public static final int layout_activity_cancel = 2131301138;
    public static final int layout_activity_image = 2131301139;
    public static final int layout_activity_list_sliding_tab_view_tv = 2131301140;
    public static final int layout_car_chartered_picker_wheel_cancel;
    public static final int layout_car_chartered_picker_wheel_confirm;
    public static final int layout_car_chartered_picker_wheel_day;
    public static final int layout_car_chartered_picker_wheel_day_count;
    public static final int layout_car_chartered_picker_wheel_divider = 2131301145;
    public static final int layout_car_chartered_picker_wheel_year;
    public static final int layout_car_task_complete;
    public static final int layout_carrental_date_picker_wheel_cancel;
    public static final int layout_carrental_date_picker_wheel_confirm;
    public static final int layout_carrental_date_picker_wheel_date;
    public static final int layout_carrental_date_picker_wheel_duration_text_view;
    public static final int layout_carrental_date_picker_wheel_get_layout;
    public static final int layout_carrental_date_picker_wheel_get_text_view;
    public static final int layout_carrental_date_picker_wheel_get_title_text_view;
    public static final int layout_carrental_date_picker_wheel_hour;
    public static final int layout_carrental_date_picker_wheel_minute;
    public static final int layout_carrental_date_picker_wheel_return_layout;
    public static final int layout_carrental_date_picker_wheel_return_text_view;
    public static final int layout_carrental_date_picker_wheel_return_title_text_view;
    /**
     * The carrental date picker names end just above this line. The count here, 2131301160, is
     * still the declaration position, with no gap left between groups.
     */
    public static final int layout_city_card_detail_media_player = 2131301160;
    public static final int layout_city_card_detail_media_player_container = 2131301161;
    public static final int layout_city_card_detail_one_minute_txt = 2131301162;
    public static final int layout_city_detail_header_air_txt = 2131301163;
    public static final int layout_city_detail_header_bg_img = 2131301164;
    public static final int layout_city_detail_header_change_city_img = 2131301165;
    public static final int layout_city_detail_header_city_txt = 2131301166;
    public static final int layout_city_detail_header_introduction_tiv = 2131301167;
    public static final int layout_city_detail_header_more_video_txt = 2131301168;
    public static final int layout_city_detail_header_province_txt = 2131301169;
    public static final int layout_city_detail_header_temperature_txt = 2131301170;
    public static final int layout_city_detail_header_weather_img = 2131301171;
    public static final int layout_common_list_dialog_cancel = 2131301172;
    public static final int layout_common_list_dialog_divider = 2131301173;
    public static final int layout_common_list_dialog_recycler_view = 2131301174;
    public static final int layout_common_list_dialog_title = 2131301175;
    public static final int layout_common_single_wheel_cancel;
    public static final int layout_common_single_wheel_confirm;
    public static final int layout_common_single_wheel_divider = 2131301178;
    public static final int layout_common_single_wheel_view;
    public static final int layout_complaint_question_wheel_view = 2131301180;
    public static final int layout_confirm_btn = 2131301181;
    public static final int layout_confirm_cancel = 2131301182;
    public static final int layout_confirm_content = 2131301183;
    public static final int layout_confirm_title = 2131301184;
    public static final int layout_content = 2131301185;
    public static final int layout_credit_back_tv = 2131301186;
    public static final int layout_credit_cancel_tv = 2131301187;
    public static final int layout_credit_card_back_cl = 2131301188;
    public static final int layout_credit_card_front_cl = 2131301189;
    public static final int layout_credit_check_detail_tv = 2131301190;
    public static final int layout_credit_content_sv = 2131301191;
    public static final int layout_credit_government_score_tv = 2131301192;
    public static final int layout_credit_government_tip_tv = 2131301193;
    public static final int layout_credit_government_tv = 2131301194;
    public static final int layout_credit_grade_tip_tv = 2131301195;
    public static final int layout_credit_grade_tv = 2131301196;
    public static final int layout_credit_profession_score_tv = 2131301197;
    public static final int layout_credit_profession_tip_tv = 2131301198;
    public static final int layout_credit_profession_tv = 2131301199;
    public static final int layout_credit_user_score_tv = 2131301200;
    public static final int layout_credit_user_tip_tv = 2131301201;
    public static final int layout_credit_user_tv = 2131301202;
    /**
     * Within layout_date_picker_wheel_ the suffixes sort alphabetically (cancel, city, confirm,
     * day, district, divider, month, year). Their ids therefore run 2131301203 to 2131301210 in
     * that order, not in on-screen order.
     */
    public static final int layout_date_picker_wheel_cancel = 2131301203;
    public static final int layout_date_picker_wheel_city = 2131301204;
    public static final int layout_date_picker_wheel_confirm = 2131301205;
    public static final int layout_date_picker_wheel_day = 2131301206;
    public static final int layout_date_picker_wheel_district = 2131301207;
    public static final int layout_date_picker_wheel_divider = 2131301208;
    public static final int layout_date_picker_wheel_month = 2131301209;
    public static final int layout_date_picker_wheel_year = 2131301210;
    public static final int layout_dest_detail_banner = 2131301211;
    public static final int layout_end = 2131301212;
    public static final int layout_end_places = 2131301213;
    public static final int layout_end_type = 2131301214;
    public static final int layout_facility_detail_content = 2131301215;
    public static final int layout_facility_detail_divider = 2131301216;
    public static final int layout_facility_detail_name = 2131301217;
    public static final int layout_filter_name = 2131301218;
    public static final int layout_find_content_header_fch;
    public static final int layout_find_content_header_flh;
    public static final int layout_find_content_header_list_tag_rv;
    public static final int layout_find_content_header_list_title_tv;
    public static final int layout_find_list_sliding_tab_view_tv = 2131301223;
    public static final int layout_find_video_header_flh;
    public static final int layout_find_video_header_fvh;
    public static final int layout_function_module_recycler_view = 2131301226;
    public static final int layout_function_module_title_bar = 2131301227;
    public static final int layout_hotel_contact_first_divider = 2131301228;
    public static final int layout_hotel_contact_person_label = 2131301229;
    public static final int layout_hotel_contact_person_select = 2131301230;
    public static final int layout_hotel_contact_person_txt = 2131301231;
    public static final int layout_hotel_contact_phone_label = 2131301232;
    public static final int layout_hotel_contact_phone_txt = 2131301233;
    public static final int layout_hotel_detail_product_book_iv = 2131301234;
    public static final int layout_hotel_detail_product_cancel_rule = 2131301235;
    public static final int layout_hotel_detail_product_face_tag = 2131301236;
    public static final int layout_hotel_detail_product_name = 2131301237;
    public static final int layout_hotel_detail_product_price = 2131301238;
    public static final int layout_hotel_detail_product_price_unit = 2131301239;
    public static final int layout_hotel_detail_product_supplier = 2131301240;
    public static final int layout_hotel_facility_label = 2131301241;
    public static final int layout_hotel_facility_name = 2131301242;
    public static final int layout_hotel_filter_name = 2131301243;
    public static final int layout_hotel_order_contact_first_divider = 2131301244;
    public static final int layout_hotel_order_contact_person = 2131301245;
    public static final int layout_hotel_order_contact_person_txt = 2131301246;
    public static final int layout_hotel_order_contact_phone = 2131301247;
    public static final int layout_hotel_order_contact_phone_txt = 2131301248;
    public static final int layout_hotel_photo_sliding_tab_view_tv = 2131301249;
    public static final int layout_hotel_room_detail_type = 2131301250;
    public static final int layout_hotel_room_detail_value = 2131301251;
    public static final int layout_image_view_itinerary_planning_loading_img = 2131301252;
    public static final int layout_live_event_anchor_sliding_tab_view_tv = 2131301253;
    public static final int layout_live_event_header = 2131301254;
    public static final int layout_live_footer_empty_llt = 2131301255;
    public static final int layout_live_footer_hot_comment_tv = 2131301256;
    public static final int layout_live_footer_no_data_tv = 2131301257;
    public static final int layout_live_list_sliding_tab_view_tv = 2131301258;
    public static final int layout_live_real_header = 2131301259;
    public static final int layout_live_scenic_header_condition_tv = 2131301260;
    /**
     * This is the last id in the class, 2131301261. It is 385 above ivNext's 2131300876, which
     * matches the 385 declarations between the two.
     */
    public static final int layout_live_scenic_header_lsh = 2131301261;
}
