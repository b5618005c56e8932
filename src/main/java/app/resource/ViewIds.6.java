package app.resource;

/**
 * Holds one int identifier per view name. Each field given a literal is a compile-time constant,
 * so the compiler copies its number into every class that reads it. Changing a value only takes
 * effect once those classes are recompiled as well. Fields in this form can also serve as switch
 * case labels.
 */
public final class ViewIds {
	/**
	 * The values given run upward by exactly one per line, in declaration order, starting here at
	 * 2131298090. No number appears twice, so any two names hold unequal identifiers. A new entry
	 * needs a number not already in use. Otherwise two names share one identifier, and code
	 * comparing identifiers cannot tell them apart.
	 */
	public static final int activity_travel_note_and_guide_ll_type = 2131298090;
	public static final int activity_travel_note_and_guide_loading_view = 2131298091;
	public static final int activity_travel_note_and_guide_recycler_view = 2131298092;
	public static final int activity_travel_note_and_guide_title_bar = 2131298093;
	public static final int activity_travel_search_cancel_btn = 2131298094;
	public static final int activity_travel_search_hot_nsv = 2131298095;
	public static final int activity_travel_search_hot_prrv = 2131298096;
	public static final int activity_travel_search_keyword_cet = 2131298097;
	public static final int activity_travel_search_loading_lv = 2131298098;
	public static final int activity_travel_search_result_prrv = 2131298099;
	public static final int activity_travel_search_title_rl = 2131298100;
	public static final int activity_travel_search_title_tb = 2131298101;
	public static final int activity_travel_search_top_ll = 2131298102;
	public static final int activity_travel_title_ll = 2131298103;
	public static final int activity_travel_title_tv;
	public static final int activity_travel_web_bwv = 2131298105;
	public static final int activity_verify_confirm = 2131298106;
	public static final int activity_verify_divider = 2131298107;
	public static final int activity_verify_exit = 2131298108;
	public static final int activity_verify_get_tip = 2131298109;
	public static final int activity_verify_img = 2131298110;
	public static final int activity_verify_input = 2131298111;
	public static final int activity_video_and_picture_loading_view = 2131298112;
	public static final int activity_video_and_picture_recycler_view = 2131298113;
	public static final int activity_video_and_picture_title_bar = 2131298114;
	public static final int activity_wallpaper_bottom = 2131298115;
	public static final int activity_wallpaper_container = 2131298116;
	public static final int activity_wallpaper_phone = 2131298117;
	public static final int activity_wallpaper_recycler_view = 2131298118;
	public static final int activity_wallpaper_save = 2131298119;
	public static final int activity_wallpaper_tip = 2131298120;
	public static final int activity_wallpaper_tip_0 = 2131298121;
	public static final int activity_wallpaper_title_bar = 2131298122;
	public static final int activity_wallpaper_title_bar_back = 2131298123;
	public static final int activity_wallpaper_top = 2131298124;
	public static final int activity_weather_list_back_aciv = 2131298125;
	public static final int activity_weather_list_city_tv = 2131298126;
	public static final int activity_weather_list_loading_view = 2131298127;
	public static final int activity_weather_list_recycler_view = 2131298128;
	public static final int activity_weather_list_search_tv = 2131298129;
	public static final int activity_weather_list_title_bar = 2131298130;
	public static final int activity_webview_view;
	/**
	 * Field names must be unique within the class. A short, generic name like this one therefore
	 * stands for the same single identifier wherever it is referenced, no matter which screen uses
	 * it.
	 */
	public static final int add = 2131298132;
	public static final int air_detail_header_carrier_aciv = 2131298133;
	public static final int air_detail_header_carrier_tv = 2131298134;
	public static final int air_detail_header_days_tv = 2131298135;
	public static final int air_detail_header_end_airport_tv = 2131298136;
	public static final int air_detail_header_end_time_tv = 2131298137;
	public static final int air_detail_header_fly_aciv = 2131298138;
	public static final int air_detail_header_isShare_tv = 2131298139;
	public static final int air_detail_header_loading_lv = 2131298140;
	public static final int air_detail_header_start_airport_tv = 2131298141;
	public static final int air_detail_header_start_time_tv = 2131298142;
	public static final int air_detail_header_stop_city_tv = 2131298143;
	public static final int air_filter_close_aciv = 2131298144;
	public static final int air_filter_confirm_tv = 2131298145;
	public static final int air_filter_content_cl = 2131298146;
	public static final int air_filter_content_lv = 2131298147;
	public static final int air_filter_direct_rb = 2131298148;
	public static final int air_filter_mask_v = 2131298149;
	public static final int air_filter_midell_line_v = 2131298150;
	public static final int air_filter_reset_tv = 2131298151;
	public static final int air_filter_share_rb = 2131298152;
	public static final int air_filter_title_lv = 2131298153;
	public static final int air_filter_title_v = 2131298154;
	public static final int air_filter_top_cl = 2131298155;
	public static final int air_filter_top_line_v = 2131298156;
	/**
	 * Names are ordered by character code, and the underscore sorts before lowercase letters. That
	 * puts every air_ name ahead of airline_icon, whose value 2131298157 comes right after
	 * air_filter_top_line_v at 2131298156.
	 */
	public static final int airline_icon = 2131298157;
	/**
	 * An uppercase letter sorts before the underscore. So aivBanner falls between airline_icon and
	 * the aiv_ names, and its value 2131298158 lies between 2131298157 above and 2131298165
	 * further down.
	 */
	public static final int aivBanner = 2131298158;
	public static final int aiv_dialog_secretary_settings_man;
	public static final int aiv_dialog_secretary_settings_waman;
	public static final int aiv_dialog_secretary_settings_yun;
	public static final int aiv_icon;
	public static final int aiv_photo_as_number;
	public static final int aiv_photo_as_portrait;
	public static final int aiv_scenic_live_comment_avatar = 2131298165;
	public static final int aiv_secretary_weather_event_icon = 2131298166;
	public static final int alertTitle = 2131298167;
	public static final int align = 2131298168;
	public static final int all = 2131298169;
	public static final int all_comment_item_ragtingbar;
	public static final int all_comment_item_star_hint = 2131298171;
	public static final int all_filter_view = 2131298172;
	public static final int always = 2131298173;
	public static final int animIcon = 2131298174;
	/**
	 * The same character ordering places appBarLayout before appCompatImageView, because uppercase
	 * B precedes uppercase C.
	 */
	public static final int appBarLayout;
	/**
	 * A numeric suffix only keeps otherwise identical names distinct. It has no bearing on the
	 * value, which still follows the running sequence: 2131298176 for the unsuffixed name, then
	 * 2131298177 through 2131298180 for suffixes 2 to 5.
	 */
	public static final int appCompatImageView = 2131298176;
	public static final int appCompatImageView2 = 2131298177;
	public static final int appCompatImageView3 = 2131298178;
	public static final int appCompatImageView4 = 2131298179;
	public static final int appCompatImageView5 = 2131298180;
	public static final int arrv_airport_name = 2131298181;
	public static final int arrv_date_time = 2131298182;
	public static final int async = 2131298183;
	public static final int audioPlyer = 2131298184;
	public static final int audio_guide_item_address_tv = 2131298185;
	public static final int audio_guide_item_duration_tv = 2131298186;
	public static final int audio_guide_item_name_tv = 2131298187;
	public static final int audio_guide_item_play_iv = 2131298188;
	public static final int audio_guide_line_des_tv = 2131298189;
	public static final int audio_guide_line_iv = 2131298190;
	public static final int audio_guide_line_name_tv = 2131298191;
	public static final int audio_guide_list_loading_view = 2131298192;
	public static final int audio_guide_list_recyclerview = 2131298193;
	public static final int audio_guide_list_title_bar = 2131298194;
	public static final int audio_guide_tab_item_iv = 2131298195;
	public static final int audio_guide_tab_item_line = 2131298196;
	public static final int audio_guide_tab_item_select_iv = 2131298197;
	public static final int audio_guide_tab_item_tv = 2131298198;
	public static final int audio_mini_anim_view;
	public static final int audio_mini_close_iv;
	public static final int audio_mini_name_tv;
	public static final int audio_player_close = 2131298202;
	public static final int audio_player_cover = 2131298203;
	public static final int audio_player_play = 2131298204;
	public static final int auto = 2131298205;
	public static final int automatic = 2131298206;
	public static final int avCover;
	public static final int avLive = 2131298208;
	public static final int av_car_cover;
	public static final int av_car_site_avatar;
	public static final int av_car_site_name = 2131298211;
	public static final int av_live_showing = 2131298212;
	public static final int av_tag_img = 2131298213;
	public static final int avtivity_carrental_toselectcar_root_view = 2131298214;
	public static final int awll_activity_guide_search_history;
	public static final int back = 2131298216;
	public static final int bannerView = 2131298217;
	public static final int banner_item_aiv = 2131298218;
	public static final int banner_item_tv = 2131298219;
	/**
	 * Likewise, barrier, barrier2 and barrier3 are told apart by name alone. They take the
	 * consecutive values 2131298220, 2131298221 and 2131298222.
	 */
	public static final int barrier = 2131298220;
	public static final int barrier2 = 2131298221;
	public static final int barrier3 = 2131298222;
	public static final int barrier_price_detail_line = 2131298223;
	public static final int barrier_scenic_detail_ticket_info = 2131298224;
	public static final int barrier_scenic_detail_ticket_prices_bottom = 2131298225;
	public static final int barrier_scenic_detail_ticket_prices_start = 2131298226;
	public static final int baseline = 2131298227;
	public static final int beginning = 2131298228;
	public static final int behind = 2131298229;
	public static final int blocking = 2131298230;
	public static final int bottom = 2131298231;
	public static final int bottom_guideline = 2131298232;
	public static final int bt;
	public static final int btConfirm;
	public static final int btn_adult_add;
	public static final int btn_adult_minus;
	public static final int btn_baby_add;
	public static final int btn_baby_minus;
	public static final int btn_back_home_complain = 2131298239;
	public static final int btn_cancel;
	public static final int btn_car_chartered_car_select_days;
	public static final int btn_car_chartered_car_select_destination;
	public static final int btn_car_chartered_car_select_get_car_address;
	public static final int btn_car_chartered_car_select_get_time;
	public static final int btn_car_chartered_order_create_contact;
	public static final int btn_car_chartered_order_create_submit;
	public static final int btn_child_add;
	public static final int btn_child_minus;
	public static final int btn_complaint_back_home_login = 2131298249;
	public static final int btn_container = 2131298250;
	public static final int btn_keys = 2131298251;
	public static final int btn_online_return_goods;
	public static final int btn_phone_complain;
	public static final int btn_phone_return_goods;
	public static final int btn_return_goods_back;
	public static final int btn_return_goods_back_home;
	public static final int btn_return_goods_submit;
	public static final int btn_save_qr_code = 2131298258;
	public static final int btn_share;
	public static final int btn_show_complain = 2131298260;
	public static final int btn_show_return_goods_recording;
	public static final int btn_site_navigation;
	public static final int btn_site_phone;
	public static final int btn_take_photo;
	public static final int btn_travel_line_custom_submit = 2131298265;
	public static final int btn_view_counter_minus;
	public static final int btn_view_counter_plus;
	public static final int btn_want_complain = 2131298268;
	public static final int button = 2131298269;
	public static final int buttonPanel = 2131298270;
	public static final int button_barrier = 2131298271;
	public static final int button_ic;
	public static final int button_name;
	public static final int button_view = 2131298274;
	/**
	 * buy1 to buy3 follow the same pattern, at 2131298275, 2131298276 and 2131298277.
	 */
	public static final int buy1 = 2131298275;
	public static final int buy2 = 2131298276;
	public static final int buy3 = 2131298277;
	public static final int calendar_ll = 2131298278;
	public static final int cameraview_take_photo;
	public static final int can_take_car_layout;
	public static final int cancel_action = 2131298281;
	public static final int cancel_button = 2131298282;
	public static final int cancelable_confirm_cancel = 2131298283;
	public static final int cancelable_dialog_content = 2131298284;
	public static final int cancelable_dialog_divider = 2131298285;
	public static final int cancelable_dialog_left_button = 2131298286;
	public static final int cancelable_dialog_ll = 2131298287;
	public static final int cancelable_dialog_right_button = 2131298288;
	public static final int cancelable_dialog_title = 2131298289;
	public static final int car_chartered_comment_view = 2131298290;
	public static final int car_chartered_detail_comment;
	public static final int car_chartered_detail_group_invoice = 2131298292;
	public static final int car_chartered_detail_ll_rider;
	public static final int car_chartered_detail_rv_rider;
	public static final int car_chartered_detail_tv_invoice_title = 2131298295;
	public static final int car_chartered_detail_tv_rider_num;
	public static final int car_chartered_order_bottom_cl;
	public static final int car_chartered_order_bottom_view = 2131298298;
	public static final int car_chartered_order_car;
	public static final int car_chartered_order_car_info_view;
	public static final int car_chartered_order_detail_aim_from_times;
	public static final int car_chartered_order_detail_aim_to_times;
	public static final int car_chartered_order_detail_car_aiv;
	public static final int car_chartered_order_detail_car_aiv_line = 2131298304;
	public static final int car_chartered_order_detail_car_baggage;
	public static final int car_chartered_order_detail_car_company;
	public static final int car_chartered_order_detail_car_company_line = 2131298307;
	public static final int car_chartered_order_detail_car_cost_desc;
	public static final int car_chartered_order_detail_car_cost_desc_btn;
	public static final int car_chartered_order_detail_car_date_line = 2131298310;
	public static final int car_chartered_order_detail_car_days;
	public static final int car_chartered_order_detail_car_end_location;
	public static final int car_chartered_order_detail_car_end_location_prompt = 2131298313;
	public static final int car_chartered_order_detail_car_model;
	public static final int car_chartered_order_detail_car_passenger;
	public static final int car_chartered_order_detail_car_start_location;
	public static final int car_chartered_order_detail_car_start_location_prompt = 2131298317;
	public static final int car_chartered_order_detail_car_type;
	public static final int car_chartered_order_detail_chartere_type;
	public static final int car_chartered_order_detail_cost_desc_line = 2131298320;
	public static final int car_chartered_order_detail_day_line = 2131298321;
	public static final int car_chartered_order_detail_location_line = 2131298322;
	public static final int car_chartered_order_detail_weekday_and_aim_from_times_start;
	public static final int car_chartered_order_header;
	public static final int car_chartered_order_line_1 = 2131298325;
	public static final int car_chartered_order_line_2 = 2131298326;
	public static final int car_chartered_order_loading_view;
	public static final int car_chartered_order_people;
	public static final int car_chartered_order_root_view = 2131298329;
	public static final int car_chartered_order_scroll_view = 2131298330;
	public static final int car_chartered_order_title;
	public static final int car_chartered_order_title_bar;
	public static final int car_chartered_original_order_price_line = 2131298333;
	public static final int car_chartered_original_order_refund_money_line = 2131298334;
	public static final int car_chartered_price_detail;
	public static final int car_chartered_price_detail_rv;
	public static final int car_chartered_price_hint = 2131298337;
	public static final int car_chartered_refund_bottom_cl;
	public static final int car_chartered_refund_car;
	public static final int car_chartered_refund_end_date;
	public static final int car_chartered_refund_end_date_tips;
	public static final int car_chartered_refund_loading_view;
	public static final int car_chartered_refund_money;
	public static final int car_chartered_refund_money_info = 2131298344;
	public static final int car_chartered_refund_money_tips = 2131298345;
	public static final int car_chartered_refund_online_pay_tips = 2131298346;
	public static final int car_chartered_refund_order_number;
	public static final int car_chartered_refund_order_number_tips = 2131298348;
	public static final int car_chartered_refund_order_original_number_tips = 2131298349;
	public static final int car_chartered_refund_original_order_number;
	public static final int car_chartered_refund_original_order_price;
	public static final int car_chartered_refund_original_order_price_tips = 2131298352;
	public static final int car_chartered_refund_people;
	public static final int car_chartered_refund_price_detail;
	public static final int car_chartered_refund_price_detail_rv;
	public static final int car_chartered_refund_price_tips = 2131298356;
	public static final int car_chartered_refund_scroll_view = 2131298357;
	public static final int car_chartered_refund_start_date;
	public static final int car_chartered_refund_start_date_tips = 2131298359;
	public static final int car_chartered_refund_status;
	public static final int car_chartered_refund_status_line = 2131298361;
	public static final int car_chartered_refund_status_tips = 2131298362;
	public static final int car_chartered_refund_title;
	public static final int car_chartered_refund_total_money;
	public static final int car_chartered_refund_total_money_line;
	public static final int car_rental_address_map_tv_tips = 2131298366;
	public static final int car_rental_driver_info_view;
	public static final int car_rental_map_guide_ll = 2131298368;
	public static final int car_rental_mask_v = 2131298369;
	public static final int car_rental_order_address_ll_get_navi;
	public static final int car_rental_order_address_ll_return_navi;
	public static final int car_rental_order_address_tv_get_address;
	public static final int car_rental_order_address_tv_get_long_address;
	public static final int car_rental_order_address_tv_get_title = 2131298374;
	public static final int car_rental_order_address_tv_get_type = 2131298375;
	public static final int car_rental_order_address_tv_return_address;
	public static final int car_rental_order_address_tv_return_long_address;
	public static final int car_rental_order_address_tv_return_title = 2131298378;
	public static final int car_rental_order_address_tv_return_type = 2131298379;
	public static final int car_rental_order_address_tv_title = 2131298380;
	public static final int car_rental_order_address_view = 2131298381;
	public static final int car_rental_order_address_view_get_address_tips = 2131298382;
	public static final int car_rental_order_address_view_return_address_tips = 2131298383;
	public static final int car_rental_order_bottom_cl;
	public static final int car_rental_order_bottom_tack_car_task_status_layout;
	public static final int car_rental_order_bottom_view = 2131298386;
	public static final int car_rental_order_car_info_view;
	public static final int car_rental_order_car_self_services_wraaper;
	public static final int car_rental_order_car_sites_info_view = 2131298389;
	public static final int car_rental_order_car_start_end_cl;
	public static final int car_rental_order_car_take_time_view;
	public static final int car_rental_order_header_cl;
	public static final int car_rental_order_loading_view;
	public static final int car_rental_order_refresha_layout;
	public static final int car_rental_order_root_view = 2131298395;
	public static final int car_rental_order_submit_tv;
	public static final int car_rental_order_title_bar;
	public static final int car_rental_order_total_discount_price_tv;
	public static final int car_rental_order_total_price_detail_ll;
	public static final int car_rental_order_total_price_detail_tv = 2131298400;
	public static final int car_rental_order_total_price_ll;
	public static final int car_rental_order_total_price_tv;
	public static final int car_rental_order_total_price_tv_for_coupon;
	public static final int car_rental_order_tv_coup_tips;
	public static final int car_rental_refund_bottom_cl;
	public static final int car_rental_refund_loading_view;
	public static final int car_rental_refund_scroll_view = 2131298407;
	public static final int car_rental_refund_title_bar;
	public static final int car_rental_sort_fv = 2131298409;
	public static final int car_rental_view_comment;
	public static final int car_rental_yajin_iv = 2131298411;
	public static final int car_rental_yajin_tv_desc;
	public static final int car_rental_yajin_tv_money;
	public static final int car_rental_yajin_tv_money_tips = 2131298414;
	public static final int car_rental_yajin_tv_pay_type;
	public static final int car_rental_yajin_tv_pay_type_tips = 2131298416;
	public static final int car_rental_yajin_tv_title = 2131298417;
	public static final int car_rental_yajin_view;
	public static final int car_rental_yajin_view_desc;
	public static final int card_container = 2131298420;
	public static final int carlist_layout_filter_price = 2131298421;
	public static final int carlist_layout_filter_service = 2131298422;
	public static final int carlist_layout_filter_sort = 2131298423;
	public static final int carlist_layout_filter_type = 2131298424;
	public static final int carrental_add_driver_cb_my;
	public static final int carrental_add_driver_et_name;
	public static final int carrental_add_driver_et_phone;
	public static final int carrental_add_driver_ll_submit;
	public static final int carrental_add_driver_title_bar;
	public static final int carrental_add_driver_tv_delect;
	public static final int carrental_add_driver_tv_my_tips = 2131298431;
	public static final int carrental_add_driver_tv_name_tips = 2131298432;
	public static final int carrental_add_driver_tv_phone_tips = 2131298433;
	/**
	 * Longer names sharing a prefix stay grouped and ascend together. carrental_carlist_cl_address
	 * is 2131298434, and carrental_carlist_cl_address_time right after it is 2131298435, since a
	 * name that extends another sorts directly after it.
	 */
	public static final int carrental_carlist_cl_address = 2131298434;
	public static final int carrental_carlist_cl_address_time = 2131298435;
	public static final int carrental_carlist_cl_filter = 2131298436;
	public static final int carrental_carlist_cl_filter_all;
	public static final int carrental_carlist_cl_filter_box;
	public static final int carrental_carlist_cl_filter_price;
	public static final int carrental_carlist_cl_filter_service;
	public static final int carrental_carlist_cl_search_condition;
	public static final int carrental_carlist_cl_time = 2131298442;
	public static final int carrental_carlist_cl_title;
	public static final int carrental_carlist_condition_shadow = 2131298444;
	public static final int carrental_carlist_filter;
	public static final int carrental_carlist_gl_address = 2131298446;
	public static final int carrental_carlist_gl_address_diver = 2131298447;
	public static final int carrental_carlist_gl_time = 2131298448;
	public static final int carrental_carlist_gl_time_diver = 2131298449;
	public static final int carrental_carlist_item_oil_cl_root = 2131298450;
	public static final int carrental_carlist_iv_arrow = 2131298451;
	public static final int carrental_carlist_iv_arrow_time = 2131298452;
	public static final int carrental_carlist_iv_back;
	public static final int carrental_carlist_iv_filter_all = 2131298454;
	public static final int carrental_carlist_iv_filter_box = 2131298455;
	public static final int carrental_carlist_iv_filter_price = 2131298456;
	public static final int carrental_carlist_iv_filter_service = 2131298457;
	public static final int carrental_carlist_list_root = 2131298458;
	public static final int carrental_carlist_ll_delect;
	public static final int carrental_carlist_rv_filter;
	public static final int carrental_carlist_tv_address_type;
	public static final int carrental_carlist_tv_bar;
	public static final int carrental_carlist_tv_end_address;
	public static final int carrental_carlist_tv_end_time;
	public static final int carrental_carlist_tv_filter_all;
	public static final int carrental_carlist_tv_filter_box = 2131298466;
	public static final int carrental_carlist_tv_filter_price = 2131298467;
	public static final int carrental_carlist_tv_filter_service = 2131298468;
	public static final int carrental_carlist_tv_start_address;
	public static final int carrental_carlist_tv_start_time;
	public static final int carrental_carlist_tv_time_spec;
	public static final int carrental_carlist_vw_divider = 2131298472;
	public static final int carrental_carlist_vw_space = 2131298473;
	public static final int carrental_carlist_vw_space_time = 2131298474;
	public static final int carrental_driver_info_view;
	public static final int carrental_home_root_view = 2131298476;
	public static final int carrental_map_guide_known_lav = 2131298477;
	public static final int carrental_map_station_infowindow_iv_call = 2131298478;
	public static final int carrental_map_station_infowindow_ll_call = 2131298479;
	public static final int carrental_map_station_infowindow_tv_name = 2131298480;
	public static final int carrental_map_station_infowindow_tv_time = 2131298481;
	public static final int carrental_order_can_renewal_tip;
	public static final int carrental_orderdetail_cl_renewal;
	public static final int carrental_orderdetail_cl_renewal_again;
	public static final int carrental_orderdetail_cl_renewal_again_tv = 2131298485;
	public static final int carrental_orderdetail_cl_renewal_call;
	public static final int carrental_orderdetail_cl_renewal_root;
	public static final int carrental_orderdetail_cl_service_renewal_pay;
	public static final int carrental_orderdetail_getsite_info;
	public static final int carrental_orderdetail_returnsite_info;
	public static final int carrental_orderdetail_view_renewal_divider = 2131298491;
	public static final int carrental_orderdetail_view_renewal_ll_tell;
	public static final int carrental_orderdetail_view_renewal_tv_tell_tips;
	public static final int carrental_oreder_bill_detail_topdv;
	public static final int carrental_refund_car_info_view;
	public static final int carrental_refund_car_start_end_cl;
	public static final int carrental_refund_car_take_time_view;
	public static final int carrental_refund_getsite_info;
	public static final int carrental_select_driver_ll_add;
	public static final int carrental_select_driver_loading;
	public static final int carrental_select_driver_rv;
	public static final int carrental_select_driver_tv_cancel;
	public static final int carrental_select_driver_tv_submit;
	public static final int carrental_site_info_loading_view = 2131298504;
	public static final int cars_bar = 2131298505;
	public static final int cbSubMenu = 2131298506;
	public static final int cb_book_tips;
	public static final int cb_department_select;
}
