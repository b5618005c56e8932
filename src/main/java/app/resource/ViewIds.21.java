package app.resource;

// View resource ID constants.
public final class ViewIds {
    /**
     * Values rise by exactly one per entry in the order the names are listed, so this one is
     * 2131304184 and the next is 2131304185. As static final ints with constant initializers, they
     * are copied into every class that reads them when that class is compiled, so a changed number
     * only reaches callers once they are recompiled.
     */
    public static final int view_hotel_detail_footer_facility_detail = 2131304184;
    public static final int view_hotel_detail_footer_first_divider = 2131304185;
    public static final int view_hotel_detail_footer_open_time = 2131304186;
    public static final int view_hotel_detail_footer_tip_content = 2131304187;
    public static final int view_hotel_detail_footer_tips = 2131304188;
    public static final int view_hotel_detail_footer_tips_container = 2131304189;
    public static final int view_hotel_detail_header_address_icon_iv = 2131304190;
    public static final int view_hotel_detail_header_address_rlt = 2131304191;
    public static final int view_hotel_detail_header_checkin_date = 2131304192;
    public static final int view_hotel_detail_header_checkout_date = 2131304193;
    public static final int view_hotel_detail_header_cover_iv = 2131304194;
    public static final int view_hotel_detail_header_cover_iv_no_pic = 2131304195;
    public static final int view_hotel_detail_header_intergrity = 2131304196;
    public static final int view_hotel_detail_header_label = 2131304197;
    public static final int view_hotel_detail_header_layout = 2131304198;
    public static final int view_hotel_detail_header_location = 2131304199;
    public static final int view_hotel_detail_header_location_arrow = 2131304200;
    public static final int view_hotel_detail_header_name = 2131304201;
    public static final int view_hotel_detail_header_nearby_scenic_arrow = 2131304202;
    public static final int view_hotel_detail_header_nearby_scenic_container = 2131304203;
    public static final int view_hotel_detail_header_nearby_scenic_divider = 2131304204;
    public static final int view_hotel_detail_header_nearby_scenic_img = 2131304205;
    public static final int view_hotel_detail_header_nearby_scenic_line0 = 2131304206;
    public static final int view_hotel_detail_header_nearby_scenic_line1 = 2131304207;
    public static final int view_hotel_detail_header_no_house_tip = 2131304208;
    public static final int view_hotel_detail_header_phone_number = 2131304209;
    public static final int view_hotel_detail_header_pic_count = 2131304210;
    public static final int view_hotel_detail_header_stay_all_time = 2131304211;
    public static final int view_hotel_detail_header_tel_icon_iv = 2131304212;
    public static final int view_hotel_detail_header_tel_rlt = 2131304213;
    /**
     * The names are listed in character-code order. view_hotel_header_ follows all
     * view_hotel_detail_ names because 'h' sorts after 'd', and its value 2131304214 continues the
     * count from 2131304213.
     */
    public static final int view_hotel_header_price_grade = 2131304214;
    public static final int view_hotel_header_region_scenic = 2131304215;
    public static final int view_hotel_header_smart_order = 2131304216;
    public static final int view_hotel_list_filter_mask_v = 2131304217;
    public static final int view_hotel_list_filter_order = 2131304218;
    public static final int view_hotel_list_filter_price = 2131304219;
    public static final int view_hotel_list_filter_region = 2131304220;
    public static final int view_hotel_order_divider = 2131304221;
    public static final int view_hotel_order_first = 2131304222;
    public static final int view_hotel_order_second = 2131304223;
    public static final int view_hotel_order_third = 2131304224;
    public static final int view_hotel_order_zero = 2131304225;
    public static final int view_hotel_price_rank_brand_content = 2131304226;
    public static final int view_hotel_price_rank_brand_title = 2131304227;
    public static final int view_hotel_price_rank_confirm = 2131304228;
    public static final int view_hotel_price_rank_content = 2131304229;
    public static final int view_hotel_price_rank_price_content = 2131304230;
    public static final int view_hotel_price_rank_rank_content = 2131304231;
    public static final int view_hotel_price_rank_rank_title = 2131304232;
    public static final int view_hotel_price_rank_reset = 2131304233;
    public static final int view_hotel_region_scenic_recycler_view = 2131304234;
    public static final int view_information_announcement_hint;
    public static final int view_information_announcement_img;
    public static final int view_information_announcement_tag;
    public static final int view_information_announcement_time;
    public static final int view_information_announcement_title;
    /**
     * The count keeps its place in the sorted list. 2131304240 here is six past
     * view_hotel_region_scenic_recycler_view's 2131304234, matching its position six entries
     * further down.
     */
    public static final int view_information_announcement_view_detail = 2131304240;
    public static final int view_information_complaint_hint;
    public static final int view_information_complaint_tag;
    public static final int view_information_complaint_time;
    public static final int view_information_complaint_title;
    public static final int view_information_complaint_view_detail;
    public static final int view_information_guide_line = 2131304246;
    public static final int view_information_interactive_hint;
    public static final int view_information_interactive_img;
    public static final int view_information_interactive_tag;
    public static final int view_information_interactive_time;
    public static final int view_information_interactive_title;
    public static final int view_information_interactive_title_hint;
    public static final int view_information_logistics_hint;
    public static final int view_information_logistics_img;
    public static final int view_information_logistics_order;
    public static final int view_information_logistics_tag;
    public static final int view_information_logistics_time;
    public static final int view_information_logistics_title;
    public static final int view_information_offer_hint;
    public static final int view_information_offer_tag;
    public static final int view_information_offer_time;
    public static final int view_information_offer_title;
    public static final int view_information_personal_hint;
    public static final int view_information_personal_img;
    public static final int view_information_personal_tag;
    public static final int view_information_personal_tag_count;
    public static final int view_information_personal_time;
    public static final int view_information_personal_title;
    public static final int view_information_return_hint;
    public static final int view_information_return_tag;
    public static final int view_information_return_time;
    public static final int view_information_return_title;
    public static final int view_information_return_view_detail;
    public static final int view_information_tab_name;
    public static final int view_information_tab_slider;
    public static final int view_information_tab_tag;
    public static final int view_information_travel_hint;
    public static final int view_information_travel_tag;
    public static final int view_information_travel_time;
    public static final int view_information_travel_title;
    /**
     * The value stays tied to list position: 2131304281 is 35 past view_information_guide_line's
     * 2131304246, and this entry sits 35 places below it.
     */
    public static final int view_introduction_func_tv = 2131304281;
    public static final int view_introduction_line_v = 2131304282;
    public static final int view_introduction_title_tv = 2131304283;
    public static final int view_introduction_tv = 2131304284;
    /**
     * A name that is a prefix of another sorts first, so view_line (2131304285) comes just before
     * view_line_space (2131304286).
     */
    public static final int view_line = 2131304285;
    public static final int view_line_space = 2131304286;
    public static final int view_live_comment_detail = 2131304287;
    public static final int view_live_comment_detail_footer_txt = 2131304288;
    public static final int view_live_comment_holder_mask_v = 2131304289;
    public static final int view_live_comment_list = 2131304290;
    public static final int view_live_comment_list_footer_divider = 2131304291;
    public static final int view_live_comment_list_footer_praise_iv = 2131304292;
    public static final int view_live_comment_list_footer_praise_lav = 2131304293;
    public static final int view_live_comment_list_footer_praise_rl = 2131304294;
    public static final int view_live_comment_list_footer_praise_tv = 2131304295;
    public static final int view_live_comment_list_footer_share_iv = 2131304296;
    public static final int view_live_comment_list_footer_total_txt = 2131304297;
    public static final int view_live_comment_list_footer_txt = 2131304298;
    public static final int view_live_comment_post_input_edt = 2131304299;
    public static final int view_live_comment_post_submit_txt = 2131304300;
    public static final int view_live_condition_city_content = 2131304301;
    public static final int view_live_condition_city_title = 2131304302;
    public static final int view_live_condition_confirm = 2131304303;
    public static final int view_live_condition_reset = 2131304304;
    public static final int view_live_condition_scenic_category_content = 2131304305;
    public static final int view_live_condition_scenic_category_tile = 2131304306;
    public static final int view_live_condition_scenic_rank_content = 2131304307;
    public static final int view_live_condition_scenic_rank_tile = 2131304308;
    public static final int view_live_detail_comment_collapse_txt = 2131304309;
    public static final int view_live_detail_comment_footer = 2131304310;
    public static final int view_live_detail_comment_good_animation = 2131304311;
    public static final int view_live_detail_comment_good_count_txt = 2131304312;
    public static final int view_live_detail_comment_good_iv = 2131304313;
    public static final int view_live_detail_comment_good_llt = 2131304314;
    public static final int view_live_detail_comment_loading_view = 2131304315;
    public static final int view_live_detail_comment_recycler_view = 2131304316;
    public static final int view_live_detail_comment_title_llt = 2131304317;
    public static final int view_live_header_audio_name_tv = 2131304318;
    public static final int view_live_header_audio_play_iv = 2131304319;
    public static final int view_live_header_audio_titlebar = 2131304320;
    public static final int view_live_introduction_content_cl = 2131304321;
    public static final int view_live_introduction_content_tv = 2131304322;
    public static final int view_live_introduction_dialog_close_iv = 2131304323;
    public static final int view_live_introduction_dialog_content_tv = 2131304324;
    public static final int view_live_introduction_dialog_root_rl = 2131304325;
    public static final int view_live_introduction_dialog_title_tv = 2131304326;
    public static final int view_live_introduction_mask_v = 2131304327;
    public static final int view_live_list_filter_mask_v = 2131304328;
    public static final int view_live_list_header_tag_rtv = 2131304329;
    public static final int view_live_list_header_tag_tip_ll = 2131304330;
    public static final int view_live_list_header_tag_tips_tv = 2131304331;
    public static final int view_live_list_header_tag_title_tv = 2131304332;
    public static final int view_live_list_header_title_tv = 2131304333;
    public static final int view_live_list_scenic_rank = 2131304334;
    public static final int view_live_popup_introduction_collapse_iv = 2131304335;
    public static final int view_live_popup_samecity_collapse_iv = 2131304336;
    public static final int view_live_popup_samecity_content_cl = 2131304337;
    public static final int view_live_popup_samecity_mask_v = 2131304338;
    public static final int view_live_popup_samecity_recylerview = 2131304339;
    public static final int view_live_popup_scenic_collapse_iv = 2131304340;
    public static final int view_live_popup_scenic_content_cl = 2131304341;
    public static final int view_live_popup_scenic_mask_v = 2131304342;
    public static final int view_live_popup_scenic_recylerview = 2131304343;
    public static final int view_live_popup_user_week_collapse_iv = 2131304344;
    public static final int view_live_popup_user_week_content_cl = 2131304345;
    public static final int view_live_popup_user_week_mask_v = 2131304346;
    public static final int view_live_popup_user_week_recylerview = 2131304347;
    public static final int view_live_same_city_more_tv = 2131304348;
    public static final int view_live_same_city_recycler_view = 2131304349;
    public static final int view_live_same_city_title_tv = 2131304350;
    public static final int view_live_scroll_more_tv = 2131304351;
    public static final int view_live_scroll_recycler_view = 2131304352;
    public static final int view_live_scroll_title_tv = 2131304353;
    public static final int view_mask;
    public static final int view_max_heigth_container = 2131304355;
    public static final int view_multi_condition_filter_bottom_cl = 2131304356;
    public static final int view_multi_condition_filter_condition_title_text = 2131304357;
    public static final int view_multi_condition_filter_confirm_button = 2131304358;
    public static final int view_multi_condition_filter_content_cl;
    public static final int view_multi_condition_filter_content_ll = 2131304360;
    public static final int view_multi_condition_filter_content_mhv = 2131304361;
    public static final int view_multi_condition_filter_mask_view;
    public static final int view_multi_condition_filter_reset_button = 2131304363;
    public static final int view_multi_condition_filter_selections_frv = 2131304364;
    public static final int view_multi_condition_filter_top_view = 2131304365;
    public static final int view_no_data_empty_txt = 2131304366;
    public static final int view_offset_helper = 2131304367;
    public static final int view_order_car_chartered_people_info_name;
    public static final int view_order_car_chartered_people_info_phone;
    public static final int view_order_car_chartered_people_info_title = 2131304370;
    public static final int view_order_refund_margin_bottom = 2131304371;
    public static final int view_order_refund_top = 2131304372;
    public static final int view_order_sliding_trip_etc_txt = 2131304373;
    public static final int view_order_sliding_trip_txt = 2131304374;
    public static final int view_oval = 2131304375;
    public static final int view_oval_inside = 2131304376;
    public static final int view_pageination_bar_indicator_container;
    public static final int view_pageination_bar_recycler_view;
    public static final int view_passenger_name_tv = 2131304379;
    public static final int view_passenger_select_agl = 2131304380;
    public static final int view_passenger_select_list_ll = 2131304381;
    public static final int view_passenger_select_sub_title_tv = 2131304382;
    public static final int view_passenger_select_title_tv = 2131304383;
    public static final int view_passenger_tel_tv = 2131304384;
    public static final int view_passenger_title_tv = 2131304385;
    public static final int view_photo_pick_camera = 2131304386;
    public static final int view_photo_pick_cancel = 2131304387;
    public static final int view_photo_pick_gallery = 2131304388;
    public static final int view_picture_title_bar_back_iv = 2131304389;
    public static final int view_picture_title_bar_close_iv = 2131304390;
    public static final int view_picture_title_bar_left_layout = 2131304391;
    public static final int view_picture_title_bar_list_iv = 2131304392;
    public static final int view_picture_title_bar_more_iv = 2131304393;
    public static final int view_picture_title_bar_scan_iv = 2131304394;
    public static final int view_picture_title_bar_share_iv = 2131304395;
    public static final int view_picture_title_bar_txt = 2131304396;
    public static final int view_picture_title_right_layout = 2131304397;
    public static final int view_real_live_header_audio_ldav = 2131304398;
    public static final int view_real_live_header_image_lhiv = 2131304399;
    public static final int view_real_live_header_introduction_desc_tv = 2131304400;
    public static final int view_real_live_header_introduction_more_iv = 2131304401;
    public static final int view_real_live_header_introduction_more_tv = 2131304402;
    public static final int view_real_live_header_introduction_root = 2131304403;
    public static final int view_real_live_header_introduction_tv = 2131304404;
    public static final int view_real_live_header_night_txt = 2131304405;
    public static final int view_real_live_header_rank_title_txt = 2131304406;
    public static final int view_real_live_header_rank_txt = 2131304407;
    public static final int view_real_live_header_rank_vote_lav = 2131304408;
    public static final int view_real_live_header_samecity_lschv = 2131304409;
    public static final int view_real_live_header_scan_count_txt = 2131304410;
    public static final int view_real_live_header_tag_awll = 2131304411;
    public static final int view_real_live_header_tag_txt = 2131304412;
    public static final int view_real_live_header_tickets_sdtv = 2131304413;
    public static final int view_real_live_header_title_txt;
    public static final int view_real_live_header_video_lhiv = 2131304415;
    public static final int view_real_live_header_video_rv = 2131304416;
    public static final int view_real_live_header_weather_icon = 2131304417;
    public static final int view_real_live_header_weather_txt = 2131304418;
    public static final int view_recommend_dish_list_rv = 2131304419;
    public static final int view_recommend_dish_number_tv = 2131304420;
    public static final int view_return_goods_voice_login_btn;
    public static final int view_return_goods_voice_login_img = 2131304422;
    public static final int view_return_goods_voice_login_text = 2131304423;
    public static final int view_return_time_click;
    public static final int view_scenic_live_content = 2131304425;
    public static final int view_scenic_live_filter_mask_v = 2131304426;
    public static final int view_scenic_live_multi_choice = 2131304427;
    public static final int view_scenic_more_filter_confirm = 2131304428;
    public static final int view_scenic_more_filter_more_content = 2131304429;
    public static final int view_scenic_more_filter_reset = 2131304430;
    public static final int view_scenic_more_filter_star_level_content = 2131304431;
    public static final int view_secretary_sub_list_item_weather_common_line = 2131304432;
    public static final int view_service_fragment_navigation_center = 2131304433;
    public static final int view_service_fragment_navigation_flag = 2131304434;
    public static final int view_service_fragment_navigation_icon = 2131304435;
    public static final int view_service_fragment_navigation_layout = 2131304436;
    public static final int view_service_fragment_navigation_name = 2131304437;
    public static final int view_sliding_trip_txt = 2131304438;
    public static final int view_small_video_count_tv = 2131304439;
    public static final int view_small_video_live_aiv = 2131304440;
    public static final int view_small_video_live_root = 2131304441;
    public static final int view_small_video_live_title_tv = 2131304442;
    public static final int view_small_video_look_count_txt = 2131304443;
    public static final int view_small_video_more_tip_tv = 2131304444;
    public static final int view_small_video_name_tv = 2131304445;
    public static final int view_small_video_owner_avatar_img = 2131304446;
    public static final int view_small_video_owner_name_txt = 2131304447;
    public static final int view_small_video_tickets_sdtv = 2131304448;
    public static final int view_small_video_title_txt = 2131304449;
    public static final int view_tags_radio_layout = 2131304450;
    public static final int view_tourist_select_agl = 2131304451;
    public static final int view_tourist_select_count_tv = 2131304452;
    public static final int view_tourist_select_title_tv = 2131304453;
    public static final int view_travel_header_banner = 2131304454;
    public static final int view_travel_header_empty_tv = 2131304455;
    public static final int view_travel_header_navigation = 2131304456;
    public static final int view_travel_header_search = 2131304457;
    public static final int view_travel_line_list_destination_city;
    public static final int view_travel_line_list_filter_classify;
    public static final int view_travel_line_list_filter_day;
    public static final int view_travel_line_list_filter_destination;
    public static final int view_travel_line_list_filter_destination_city;
    public static final int view_travel_line_list_filter_mask_v;
    public static final int view_travel_line_list_filter_order;
    public static final int view_travel_line_list_filter_out;
    public static final int view_travel_line_list_filter_out_city;
    public static final int view_travel_line_list_filter_price;
    public static final int view_travel_line_list_header_classify;
    public static final int view_travel_line_list_header_day;
    public static final int view_travel_line_list_header_destination;
    public static final int view_travel_line_list_header_order;
    public static final int view_travel_line_list_header_out;
    public static final int view_travel_line_list_header_price;
    public static final int view_travel_line_list_order_high_first;
    public static final int view_travel_line_list_order_low_first;
    public static final int view_travel_line_list_order_overall;
    public static final int view_travel_line_list_out_city;
    public static final int view_travel_line_list_price_high;
    public static final int view_travel_line_list_price_low;
    public static final int view_travel_line_list_price_options = 2131304480;
    public static final int view_travel_line_list_price_reset;
    public static final int view_travel_line_list_price_to_view;
    public static final int view_travel_line_list_type_airticket_hotel;
    public static final int view_travel_line_list_type_car_ticket;
    public static final int view_travel_line_list_type_other;
    public static final int view_travel_line_list_type_rg;
    public static final int view_travel_line_list_type_unlimited;
    public static final int view_travel_navigation_fake_rv = 2131304488;
    public static final int view_travel_navigation_icon = 2131304489;
    public static final int view_travel_navigation_name = 2131304490;
    public static final int view_travel_navigation_tag = 2131304491;
    public static final int view_travel_order_title_tv = 2131304492;
    public static final int view_travel_post_cl = 2131304493;
    public static final int view_travel_post_line_v = 2131304494;
    public static final int view_travel_post_price_tv = 2131304495;
    public static final int view_travel_price_detail_mask_v = 2131304496;
    public static final int view_travel_price_detail_root = 2131304497;
    public static final int view_travel_price_detail_root_ll;
    public static final int view_travel_price_detail_root_scroll = 2131304499;
    public static final int view_travel_product_count_tv = 2131304500;
    public static final int view_travel_product_devider = 2131304501;
    public static final int view_travel_product_prcie_tv = 2131304502;
    public static final int view_travel_product_subtitle_tv = 2131304503;
    public static final int view_travel_product_title_tv = 2131304504;
    public static final int view_travel_recmd_four_rb = 2131304505;
    public static final int view_travel_recmd_one_rb = 2131304506;
    public static final int view_travel_recmd_rg = 2131304507;
    public static final int view_travel_recmd_three_rb = 2131304508;
    public static final int view_travel_recmd_title_tv = 2131304509;
    public static final int view_travel_recmd_two_rb = 2131304510;
    public static final int view_travel_recmd_view_pager = 2131304511;
    public static final int view_travel_tel_cet = 2131304512;
    public static final int view_travel_tel_tv = 2131304513;
    public static final int view_travel_type_days_awll = 2131304514;
    public static final int view_travel_type_days_rb = 2131304515;
    public static final int view_travel_type_line_awll = 2131304516;
    public static final int view_travel_type_line_rb = 2131304517;
    public static final int view_travel_type_rg = 2131304518;
    public static final int view_travel_type_root_rl = 2131304519;
    public static final int view_travel_type_topic_awll = 2131304520;
    public static final int view_travel_type_topic_rb = 2131304521;
    public static final int view_travel_user_name_cet = 2131304522;
    public static final int view_travel_username_tv = 2131304523;
    public static final int view_voice_operating_anim_lav;
    public static final int view_voice_operating_checkbox;
    public static final int view_voice_operating_checkbox_image_btn;
    public static final int view_voice_operating_checkbox_input_btn;
    public static final int view_voice_operating_checkbox_title;
    public static final int view_voice_operating_choose;
    public static final int view_voice_operating_choose_no_btn;
    public static final int view_voice_operating_choose_yes_btn;
    public static final int view_voice_operating_confirm;
    public static final int view_voice_operating_entry_message;
    public static final int view_voice_operating_entry_text_message;
    public static final int view_voice_operating_input_edt;
    public static final int view_voice_operating_input_price_unit;
    public static final int view_voice_operating_input_switch;
    public static final int view_voice_operating_input_txt_group;
    public static final int view_voice_operating_input_voice;
    public static final int view_voice_operating_input_voice_group;
    public static final int view_voice_operating_not_image_btn;
    public static final int view_voice_operating_phone;
    public static final int view_voice_operating_phone_txt;
    public static final int view_voice_operating_speech_iv;
    public static final int view_voice_operating_submit;
    public static final int view_voice_operating_submit_btn;
    public static final int view_voice_operating_submit_iv;
    public static final int view_voice_operating_submit_title;
    public static final int view_voice_operating_update;
    public static final int view_voice_operating_upload_image;
    public static final int view_voice_operating_upload_image_btn;
    /**
     * viewpager follows every view_ name because '_' (0x5F) sorts below 'p' (0x70). Its value
     * 2131304552 carries on the same count used by the view_ entries.
     */
    public static final int viewpager = 2131304552;
    public static final int visible = 2131304553;
    /**
     * Uppercase letters sort below lowercase, so vpBanner ('B', 0x42) comes before the vpg names
     * ('g', 0x67). Digits sort below '_', so vpg2_ names come before vpg_ names.
     */
    public static final int vpBanner = 2131304554;
    public static final int vpg2_activity_travel_calendar;
    public static final int vpg2_fragment_travel_month_calendar;
    public static final int vpg_activity_collection_new;
    public static final int vvHeader = 2131304558;
    /**
     * vw_divid1 and vw_divid2 (2131304559, 2131304560) come before vw_divider_distance
     * (2131304561) because '1' and '2' (0x31, 0x32) sort below 'e' (0x65).
     */
    public static final int vw_divid1 = 2131304559;
    public static final int vw_divid2 = 2131304560;
    public static final int vw_divider_distance = 2131304561;
    public static final int vw_divider_send = 2131304562;
    public static final int vw_line = 2131304563;
    public static final int vw_line_bottom = 2131304564;
    public static final int weather_item_air_txt = 2131304565;
    public static final int weather_item_humidity_txt = 2131304566;
    public static final int weather_item_icon_aiv = 2131304567;
    public static final int weather_item_image_aiv = 2131304568;
    public static final int weather_item_temperature_txt = 2131304569;
    public static final int weather_item_title_txt = 2131304570;
    /**
     * withText (2131304571) comes before withinBounds (2131304572) because uppercase 'T' (0x54)
     * sorts below lowercase 'i' (0x69).
     */
    public static final int withText = 2131304571;
    public static final int withinBounds = 2131304572;
    /**
     * The three wrap names show both ordering rules. The bare prefix wrap comes first, then
     * wrap_content before wrap_reverse because 'c' sorts below 'r'.
     */
    public static final int wrap = 2131304573;
    public static final int wrap_content = 2131304574;
    public static final int wrap_reverse = 2131304575;
    public static final int yunTabLayout;
    /**
     * 2131304577 is the highest value listed. It is still below Integer.MAX_VALUE (2147483647), so
     * every value here fits a signed Java int without wrapping to a negative number.
     */
    public static final int zero_corner_chip = 2131304577;
    public static final int zoomCoordinatorLayout;
}
