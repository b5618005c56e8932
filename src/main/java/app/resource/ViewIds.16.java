package app.resource;

// Integer view ID constants for layout views, covering order, return goods, scenic detail,
// scenic live, secretary, select city and travel calendar screens.
public final class ViewIds {
    /**
     * Each initialized constant here is a compile-time constant, so Java copies its number into
     * every class that reads it when that class is compiled. Changing a value here does not reach
     * callers that are already compiled until they are rebuilt. These values can also serve as
     * switch case labels, where two names with one shared value fail to compile as a duplicate
     * case label. Values rise by exactly one per entry in name order: this name has 2131302093 and
     * order_detail_traveller_title_tv, the next, has 2131302094. Keeping that pattern when adding
     * a name in the middle means renumbering every entry after it.
     */
    public static final int order_detail_traveller_title_detail_tv = 2131302093;
    public static final int order_detail_traveller_title_tv = 2131302094;
    public static final int order_detail_tv_refund = 2131302095;
    public static final int order_name_tv = 2131302096;
    public static final int order_type_tv = 2131302097;
    public static final int other_txt = 2131302098;
    public static final int outline = 2131302099;
    public static final int packed = 2131302100;
    public static final int pagebar_dest_city_detail = 2131302101;
    public static final int pager_car_chartered_car_select;
    /**
     * parent, parentPanel and parent_matrix are three different IDs despite the shared prefix.
     * parent is 2131302104 and parent_matrix is 2131302106.
     */
    public static final int parallax = 2131302103;
    public static final int parent = 2131302104;
    /**
     * Name order is by character code, so an upper-case letter (65 to 90) sorts before the
     * underscore (95), which sorts before lower case (97 to 122). That is why parentPanel
     * (2131302105) comes ahead of parent_matrix (2131302106).
     */
    public static final int parentPanel = 2131302105;
    public static final int parent_matrix = 2131302106;
    public static final int password_toggle = 2131302107;
    public static final int pb_home_pull_to_refresh_header_new = 2131302108;
    public static final int pb_loading = 2131302109;
    public static final int peekHeight = 2131302110;
    public static final int percent = 2131302111;
    public static final int photo_as_number = 2131302112;
    public static final int photo_as_portrait = 2131302113;
    public static final int pin = 2131302114;
    public static final int player;
    public static final int popupTipsView;
    public static final int postcard_op_container = 2131302117;
    public static final int price = 2131302118;
    public static final int price_detail;
    public static final int primary_tab_bar_hsv = 2131302120;
    public static final int primary_tab_bar_radiogroup = 2131302121;
    public static final int progress_circular = 2131302122;
    public static final int progress_horizontal = 2131302123;
    public static final int pull_head_root_rl = 2131302124;
    public static final int pull_to_refresh_header = 2131302125;
    public static final int pull_to_refresh_header_root = 2131302126;
    public static final int qcl_scenic_live_line;
    public static final int qcl_scenic_live_shop;
    public static final int qcl_scenic_live_ticket;
    /**
     * qcl_scenic_live_ticket_and_line (2131302130) is its own constant and only shares a prefix
     * with qcl_scenic_live_ticket above it.
     */
    public static final int qcl_scenic_live_ticket_and_line = 2131302130;
    public static final int qll_scenic_live_location_operation = 2131302131;
    public static final int qll_search_bar;
    public static final int radio = 2131302133;
    public static final int radio_button_face;
    public static final int radio_button_happy;
    public static final int radio_button_unhappy;
    public static final int radio_group_share_way = 2131302137;
    public static final int ragtingbar_car;
    public static final int ragtingbar_secnic_detail_scenic_comment_count;
    public static final int ragtingbar_service;
    public static final int rbPersonal = 2131302141;
    public static final int rbTeam = 2131302142;
    public static final int rb_process_type_first;
    public static final int rb_process_type_second;
    public static final int real_information_header = 2131302145;
    public static final int real_information_image;
    public static final int real_information_tag;
    public static final int real_information_title;
    public static final int real_information_update_time;
    /**
     * recyclerView and recycler_view are two distinct constants, like rvList and rv_list further
     * down. Any reference must match the exact spelling of the one that is meant.
     */
    public static final int recyclerView;
    public static final int recycler_view;
    public static final int redEye = 2131302152;
    public static final int relation_order = 2131302153;
    public static final int relativelayout_add_city = 2131302154;
    public static final int replace_phone_86 = 2131302155;
    public static final int replace_phone_button_get_code;
    public static final int replace_phone_code;
    public static final int replace_phone_input_phone;
    public static final int replace_phone_next_step;
    public static final int replace_phone_title_bar;
    public static final int restart = 2131302161;
    /**
     * The retrun_goods_v3 prefix is a separate name group from the return_goods names below. Code
     * must use this exact spelling to reach these three constants.
     */
    public static final int retrun_goods_v3_title_bar;
    public static final int retrun_goods_v3_type_slidingTabLayout;
    public static final int retrun_goods_v3_view_pager;
    public static final int return_complaint_cateranking_layout;
    public static final int return_complaint_clause;
    public static final int return_complaint_clause_check;
    public static final int return_complaint_code_input;
    /**
     * Each complaint field has its own title, required-marker and input constants. The required
     * name sorts before the title name, for example return_complaint_code_required at 2131302169
     * and return_complaint_code_title at 2131302170.
     */
    public static final int return_complaint_code_required = 2131302169;
    public static final int return_complaint_code_title = 2131302170;
    public static final int return_complaint_loading_lv;
    public static final int return_complaint_merchant_input;
    public static final int return_complaint_merchant_title = 2131302173;
    public static final int return_complaint_name_input;
    public static final int return_complaint_name_required = 2131302175;
    public static final int return_complaint_name_title = 2131302176;
    public static final int return_complaint_next_btn;
    public static final int return_complaint_phone_input;
    public static final int return_complaint_phone_required = 2131302179;
    public static final int return_complaint_phone_title = 2131302180;
    public static final int return_complaint_purchase_certificate_rv;
    public static final int return_complaint_purchase_certificate_title = 2131302182;
    public static final int return_complaint_shopping_certificate_required = 2131302183;
    public static final int return_complaint_shopping_merchant_required = 2131302184;
    public static final int return_complaint_shopping_place_input;
    public static final int return_complaint_shopping_place_required = 2131302186;
    public static final int return_complaint_shopping_place_title = 2131302187;
    public static final int return_complaint_title_bar;
    public static final int return_goods_address_content;
    public static final int return_goods_address_handle_content = 2131302190;
    public static final int return_goods_address_handle_content_input;
    public static final int return_goods_address_handle_org = 2131302192;
    public static final int return_goods_address_handle_org_input;
    public static final int return_goods_address_handle_rl;
    public static final int return_goods_address_logistics = 2131302195;
    public static final int return_goods_address_logistics_company = 2131302196;
    public static final int return_goods_address_logistics_company_input;
    public static final int return_goods_address_logistics_layout;
    public static final int return_goods_address_logistics_number = 2131302199;
    public static final int return_goods_address_logistics_number_input;
    public static final int return_goods_address_my_shipping_address = 2131302201;
    public static final int return_goods_address_my_shipping_address_detailed = 2131302202;
    public static final int return_goods_address_my_shipping_address_detailed_hint;
    public static final int return_goods_address_my_shipping_address_hint = 2131302204;
    public static final int return_goods_address_my_shipping_address_receiver = 2131302205;
    public static final int return_goods_address_my_shipping_address_receiver_call = 2131302206;
    public static final int return_goods_address_my_shipping_address_receiver_call_input;
    public static final int return_goods_address_my_shipping_address_receiver_input;
    public static final int return_goods_address_my_shipping_address_region = 2131302209;
    public static final int return_goods_address_my_shipping_address_region_input;
    public static final int return_goods_address_status = 2131302211;
    /**
     * This name sits after return_goods_address_status (2131302211) because status sorts before
     * stutas. return_goods_address_time (2131302213) follows it for the same reason.
     */
    public static final int return_goods_address_stutas_input;
    public static final int return_goods_address_time = 2131302213;
    public static final int return_goods_address_time_input;
    public static final int return_goods_detail = 2131302215;
    public static final int return_goods_detail_hint;
    public static final int return_goods_detail_schedule_shipping_information = 2131302217;
    public static final int return_goods_detail_schedule_shipping_information_group;
    public static final int return_goods_detail_schedule_shipping_information_hint;
    public static final int return_goods_new_phone_service_expenses;
    public static final int return_goods_order_department_tv = 2131302221;
    public static final int return_goods_order_list_loading_lv;
    public static final int return_goods_order_list_lv;
    public static final int return_goods_order_list_tb;
    public static final int return_goods_order_name_tv = 2131302225;
    public static final int return_goods_order_price_tv = 2131302226;
    public static final int return_goods_order_result_btn = 2131302227;
    public static final int return_goods_order_result_group = 2131302228;
    public static final int return_goods_order_result_tv = 2131302229;
    public static final int return_goods_order_status_tv = 2131302230;
    public static final int return_goods_order_tags_start_ll = 2131302231;
    public static final int return_goods_order_time_tv = 2131302232;
    public static final int return_goods_scan_qr_content_rl;
    public static final int return_goods_scan_qr_not_network_tv = 2131302234;
    public static final int return_goods_scan_qr_rl;
    public static final int return_goods_scan_qr_tb;
    public static final int return_goods_voice_v32_logout_slogan;
    public static final int reverse = 2131302238;
    public static final int review_avatar;
    public static final int review_content;
    public static final int review_date;
    public static final int review_more;
    public static final int review_name;
    public static final int review_photo;
    public static final int rgCustomtype;
    public static final int rg_complaint_estimate;
    public static final int rg_process_head;
    /**
     * right, right_icon and right_side take 2131302248, 2131302249 and 2131302250. The bare name
     * sorts first because it is a prefix of the others.
     */
    public static final int right = 2131302248;
    public static final int right_icon = 2131302249;
    public static final int right_side = 2131302250;
    public static final int rlArrow;
    public static final int rlPlayBack = 2131302252;
    public static final int rlToLive = 2131302253;
    public static final int rlToLiveContent = 2131302254;
    public static final int rl_root_view = 2131302255;
    public static final int rl_secnic_detail_scenic_comment_empty;
    public static final int rl_secnic_near_live;
    /**
     * root, root_container, root_hot_view and root_view are four different IDs. rl_root_view
     * (2131302255) and scenic_live_root_view are two more, so a name containing root does not
     * identify one shared view.
     */
    public static final int root = 2131302258;
    public static final int root_container = 2131302259;
    public static final int root_hot_view = 2131302260;
    public static final int root_view;
    public static final int roundView = 2131302262;
    public static final int rounded = 2131302263;
    /**
     * row (2131302264) and row_reverse (2131302266) are separate IDs, and row_index_key
     * (2131302265) lies between them by name order.
     */
    public static final int row = 2131302264;
    public static final int row_index_key = 2131302265;
    public static final int row_reverse = 2131302266;
    /**
     * Every camel-case rv name sorts before every rv_ name, because upper-case letters come before
     * the underscore. The rv group therefore ends at rvType and the rv_ group starts at
     * rv_activity_guide_cast_detail.
     */
    public static final int rv;
    public static final int rvBanber;
    public static final int rvButtonBottom = 2131302269;
    public static final int rvButtonTop = 2131302270;
    public static final int rvCharcter = 2131302271;
    public static final int rvContent = 2131302272;
    public static final int rvGroup = 2131302273;
    public static final int rvGuideLine;
    public static final int rvHomeContent;
    public static final int rvHot;
    public static final int rvLeft;
    public static final int rvList;
    public static final int rvListFilter = 2131302279;
    public static final int rvRight;
    public static final int rvSeason = 2131302281;
    public static final int rvService;
    public static final int rvStar = 2131302283;
    public static final int rvSubjectCard = 2131302284;
    public static final int rvTab;
    public static final int rvTitle;
    public static final int rvType;
    public static final int rv_activity_guide_cast_detail;
    public static final int rv_activity_guide_cast_detail_top_hightlights;
    public static final int rv_activity_guide_search;
    public static final int rv_appleal_evidence_recycler_images;
    public static final int rv_base_service;
    public static final int rv_booking_tips_layout;
    public static final int rv_car_chartered_car_price;
    public static final int rv_car_chartered_car_seat_count;
    public static final int rv_car_seconde_tags;
    public static final int rv_car_tags;
    public static final int rv_carrental_notices;
    public static final int rv_carrental_refund_bill;
    public static final int rv_carrental_service_list_content = 2131302300;
    public static final int rv_carsite_list = 2131302301;
    public static final int rv_cause_info;
    public static final int rv_comment;
    public static final int rv_cost_detail;
    public static final int rv_dest_detail_banner = 2131302305;
    public static final int rv_dest_video_image = 2131302306;
    public static final int rv_evidence_images_item;
    public static final int rv_fragment_collction_all;
    public static final int rv_fragment_travel_day_calendar_page;
    public static final int rv_fragment_travel_month_calendar;
    public static final int rv_fragment_travel_month_calender_normal = 2131302311;
    public static final int rv_hot_city = 2131302312;
    public static final int rv_item_travel_month_calander_rank = 2131302313;
    public static final int rv_item_travel_month_calander_rank_list = 2131302314;
    public static final int rv_list = 2131302315;
    public static final int rv_oil;
    public static final int rv_original_detail_hint;
    public static final int rv_pay_channel = 2131302318;
    public static final int rv_price;
    public static final int rv_price_day;
    public static final int rv_renewal;
    public static final int rv_scenic_live_buy_list;
    public static final int rv_scenic_live_commment_list;
    public static final int rv_scenic_live_scenic_play_list;
    public static final int rv_scenic_live_spot_play_list;
    public static final int rv_senic_live_special_scenic;
    public static final int rv_services;
    public static final int rv_sum_amount;
    public static final int rv_tag_list = 2131302329;
    public static final int rv_travel_line_custom_customizer_content;
    public static final int rv_travel_line_custom_example_content;
    public static final int rv_travel_line_custom_example_sub;
    public static final int rv_trip;
    /**
     * sAnchor takes 2131302334, ahead of save_non_transition_alpha at 2131302335, because capital
     * A sorts before lower-case a.
     */
    public static final int sAnchor = 2131302334;
    public static final int save_non_transition_alpha = 2131302335;
    public static final int save_overlay_view = 2131302336;
    public static final int scale = 2131302337;
    public static final int scan_box_iv = 2131302338;
    public static final int scan_content_layout = 2131302339;
    public static final int scan_preview_sv;
    public static final int scan_tips_tv = 2131302341;
    public static final int scan_title_bar = 2131302342;
    /**
     * The sceic_live_ names sort before scene_home_ because i precedes n. They are distinct from
     * the scenic_live_ names later in the list.
     */
    public static final int sceic_live_dialog_loading_view = 2131302343;
    public static final int sceic_live_poastcard_title = 2131302344;
    /**
     * scene_home_ sorts before scenery_top_ because the underscore after scene comes before r.
     */
    public static final int scene_home_item_content_tv = 2131302345;
    public static final int scene_home_item_footer = 2131302346;
    public static final int scene_home_item_iv = 2131302347;
    public static final int scene_home_item_title_tv = 2131302348;
    public static final int scene_home_item_view_nums_tv = 2131302349;
    public static final int scenery_top_item_content_tv = 2131302350;
    public static final int scenery_top_item_iv = 2131302351;
    public static final int scenery_top_item_ll = 2131302352;
    public static final int scenery_top_item_packland_tv = 2131302353;
    public static final int scenery_top_item_poples_tv = 2131302354;
    public static final int scenery_top_item_score_tv = 2131302355;
    public static final int scenery_top_item_tags = 2131302356;
    public static final int scenery_top_item_title_tv = 2131302357;
    public static final int scenery_top_item_top_level_iv = 2131302358;
    public static final int scenic_basic_info_cl = 2131302359;
    public static final int scenic_basic_info_componde_layout;
    public static final int scenic_basic_info_credit_tv;
    public static final int scenic_basic_info_level_tv;
    public static final int scenic_basic_info_more_tv;
    public static final int scenic_basic_info_msg_ll;
    public static final int scenic_basic_info_msg_tv;
    public static final int scenic_basic_info_name_tv;
    public static final int scenic_basic_info_name_tv_warpper = 2131302367;
    public static final int scenic_basic_info_opentime_tv;
    public static final int scenic_basic_info_place_tv;
    public static final int scenic_basic_info_slogn_tv;
    public static final int scenic_basic_info_tag_flow;
    public static final int scenic_basic_info_weather_iv;
    public static final int scenic_basic_info_weather_tv;
    public static final int scenic_basic_topvideo_anim;
    /**
     * scenic_basic_topvideo_anim_lav (2131302375) is a separate name that follows
     * scenic_basic_topvideo_anim, which is a prefix of it.
     */
    public static final int scenic_basic_topvideo_anim_lav = 2131302375;
    public static final int scenic_basic_topvideo_cover_iv = 2131302376;
    public static final int scenic_basic_topvideo_layout;
    public static final int scenic_basic_topvideo_more_tips_ll = 2131302378;
    public static final int scenic_basic_topvideo_operation_iv;
    public static final int scenic_basic_topvideo_title_tv = 2131302380;
    public static final int scenic_detail_audio_cardview = 2131302381;
    public static final int scenic_detail_audio_titlebar = 2131302382;
    public static final int scenic_detail_city_navigation_bar;
    public static final int scenic_detail_city_viewpager;
    public static final int scenic_detail_content_layout = 2131302385;
    public static final int scenic_detail_head_view = 2131302386;
    public static final int scenic_detail_header_bg_iv = 2131302387;
    public static final int scenic_detail_header_cover = 2131302388;
    public static final int scenic_detail_header_distance_tv = 2131302389;
    public static final int scenic_detail_header_hot_more_click_view = 2131302390;
    public static final int scenic_detail_header_hot_more_iv = 2131302391;
    public static final int scenic_detail_header_hot_tv = 2131302392;
    public static final int scenic_detail_header_introduction_tiv = 2131302393;
    public static final int scenic_detail_header_media_player = 2131302394;
    public static final int scenic_detail_header_more_video_tv = 2131302395;
    public static final int scenic_detail_header_name_tv = 2131302396;
    public static final int scenic_detail_header_one_minute_layout = 2131302397;
    public static final int scenic_detail_header_one_minute_tv = 2131302398;
    public static final int scenic_detail_header_star_level_tv = 2131302399;
    public static final int scenic_detail_header_title_bar = 2131302400;
    public static final int scenic_detail_header_trands_iv = 2131302401;
    public static final int scenic_detail_header_trands_tag_ll = 2131302402;
    public static final int scenic_detail_header_video_container = 2131302403;
    public static final int scenic_detail_header_weather_air_tv = 2131302404;
    public static final int scenic_detail_header_weather_icon_aiv = 2131302405;
    public static final int scenic_detail_header_weather_temperature_tv = 2131302406;
    public static final int scenic_detail_i_konw_content_layout = 2131302407;
    public static final int scenic_detail_i_konw_func_tv = 2131302408;
    public static final int scenic_detail_i_konw_support_recycler = 2131302409;
    public static final int scenic_detail_i_konw_support_tv = 2131302410;
    public static final int scenic_detail_i_konw_title_tv = 2131302411;
    /**
     * Only the swapped letters of konw and kown separate these names from the ones above, yet they
     * are different IDs. For example, scenic_detail_i_konw_support_tv is 2131302410 and
     * scenic_detail_i_kown_support_tv is 2131302413, so picking the wrong spelling addresses a
     * different view.
     */
    public static final int scenic_detail_i_kown_support_iv = 2131302412;
    public static final int scenic_detail_i_kown_support_tv = 2131302413;
    public static final int scenic_detail_loading_view = 2131302414;
    public static final int scenic_detail_map_image = 2131302415;
    public static final int scenic_detail_map_more_image = 2131302416;
    public static final int scenic_detail_map_more_text = 2131302417;
    public static final int scenic_detail_map_park_image = 2131302418;
    public static final int scenic_detail_map_park_text = 2131302419;
    public static final int scenic_detail_map_ticket_image = 2131302420;
    public static final int scenic_detail_map_ticket_text = 2131302421;
    public static final int scenic_detail_map_wc_image = 2131302422;
    public static final int scenic_detail_map_wc_text = 2131302423;
    public static final int scenic_detail_scenic_navigation_bar;
    public static final int scenic_detail_scenic_navigation_bar_guides;
    public static final int scenic_detail_scenic_navigation_bar_hots;
    public static final int scenic_detail_scenic_navigation_bar_tips;
    public static final int scenic_detail_scrollview = 2131302428;
    public static final int scenic_detail_tickets_recycler_view = 2131302429;
    public static final int scenic_detail_tickets_top_bar = 2131302430;
    public static final int scenic_guide_dialog_anim = 2131302431;
    public static final int scenic_guide_dialog_btn = 2131302432;
    public static final int scenic_guide_dialog_icon = 2131302433;
    public static final int scenic_guide_dialog_subtitle = 2131302434;
    public static final int scenic_guide_dialog_tips = 2131302435;
    public static final int scenic_guide_dialog_title = 2131302436;
    public static final int scenic_heat_loading_view = 2131302437;
    public static final int scenic_heat_mapfragment = 2131302438;
    public static final int scenic_heat_name_tv = 2131302439;
    public static final int scenic_heat_recycler_view = 2131302440;
    public static final int scenic_heat_tag_view = 2131302441;
    public static final int scenic_heat_trends_titlebar = 2131302442;
    public static final int scenic_heat_video_monitoring_tv = 2131302443;
    public static final int scenic_live_guide_viewstub;
    public static final int scenic_live_loading_view;
    /**
     * Among the scenic_live_ names, only scenic_live_nsv_scroll carries a value in this stretch
     * (2131302446). The scenic_live_spot_ names sort after scenic_live_root_view because r
     * precedes s.
     */
    public static final int scenic_live_nsv_scroll = 2131302446;
    public static final int scenic_live_root_view;
    public static final int scenic_live_spot_tab_layout;
    public static final int scenic_live_spot_title_bar;
    public static final int scenic_live_spot_viewpager;
    public static final int scenic_live_title_bar;
    public static final int scenic_share_image_hint = 2131302452;
    public static final int scenic_ticket_root = 2131302453;
    public static final int schedule_btn_layout = 2131302454;
    public static final int schedule_content = 2131302455;
    public static final int schedule_line = 2131302456;
    public static final int schedule_status_name = 2131302457;
    public static final int screen = 2131302458;
    public static final int scroll = 2131302459;
    public static final int scrollIndicatorDown = 2131302460;
    public static final int scrollIndicatorUp = 2131302461;
    /**
     * scrollView (2131302462) and scroll_view (2131302463) are separate constants. Java names are
     * case- and underscore-sensitive, so one cannot stand in for the other.
     */
    public static final int scrollView = 2131302462;
    public static final int scroll_view = 2131302463;
    public static final int scrollable = 2131302464;
    public static final int search_badge = 2131302465;
    public static final int search_bar = 2131302466;
    public static final int search_button = 2131302467;
    public static final int search_close_btn = 2131302468;
    public static final int search_edit_frame = 2131302469;
    public static final int search_go_btn = 2131302470;
    public static final int search_mag_icon = 2131302471;
    public static final int search_plate = 2131302472;
    public static final int search_src_text = 2131302473;
    public static final int search_voice_btn = 2131302474;
    public static final int secondary_tab_bar_hsv = 2131302475;
    public static final int secondary_tab_bar_radiogroup = 2131302476;
    public static final int secretary_bottom = 2131302477;
    public static final int secretary_complain_bottom = 2131302478;
    public static final int secretary_complain_input_text = 2131302479;
    public static final int secretary_complain_loading = 2131302480;
    public static final int secretary_complain_recyclerview = 2131302481;
    public static final int secretary_complain_title_bar = 2131302482;
    public static final int secretary_complain_title_left_btn = 2131302483;
    public static final int secretary_complain_title_right_btn = 2131302484;
    public static final int secretary_complain_title_text = 2131302485;
    public static final int secretary_complain_topic_send = 2131302486;
    /**
     * The secretary_complain_topic_ names mirror the secretary_topic_ names but hold different
     * values. For example, secretary_complain_topic_send is 2131302486 while secretary_topic_send
     * is 2131302501.
     */
    public static final int secretary_complain_topic_speech_input = 2131302487;
    public static final int secretary_complain_topic_speech_input_hit = 2131302488;
    public static final int secretary_complain_topic_yuyin = 2131302489;
    public static final int secretary_complain_topic_yuyin_hide = 2131302490;
    public static final int secretary_input_text = 2131302491;
    public static final int secretary_recyclerview = 2131302492;
    public static final int secretary_scenic_loading_lv = 2131302493;
    public static final int secretary_scenic_recyclerview = 2131302494;
    public static final int secretary_scenic_search_city = 2131302495;
    public static final int secretary_scenic_search_keyword_cet = 2131302496;
    public static final int secretary_scenic_title_bar = 2131302497;
    public static final int secretary_title_bar = 2131302498;
    public static final int secretary_topic_horizontalview = 2131302499;
    public static final int secretary_topic_recyclerview = 2131302500;
    public static final int secretary_topic_send = 2131302501;
    public static final int secretary_topic_speech_input = 2131302502;
    public static final int secretary_topic_speech_input_hit = 2131302503;
    public static final int secretary_topic_yuyin = 2131302504;
    public static final int secretary_topic_yuyin_hide = 2131302505;
    /**
     * The select_city_ names and the select_city_yn_ names form two parallel sets with separate
     * values. For example, select_city_yn_gps_city_tv is 2131302516 and is not interchangeable
     * with select_city_gps_city_tv. The yn set sorts last because y follows the other letters.
     */
    public static final int select_city_gps_city_ll;
    public static final int select_city_gps_city_tv;
    public static final int select_city_history_agl;
    public static final int select_city_history_ll;
    public static final int select_city_hot_agl;
    public static final int select_city_hot_ll;
    public static final int select_city_list_agl;
    /**
     * select_city_yn_gps_addres_tv (2131302513) precedes select_city_yn_gps_address_ll
     * (2131302514) because the underscore after addres sorts before the letter s.
     */
    public static final int select_city_yn_gps_addres_tv = 2131302513;
    public static final int select_city_yn_gps_address_ll = 2131302514;
    public static final int select_city_yn_gps_city_ll = 2131302515;
    public static final int select_city_yn_gps_city_tv = 2131302516;
    public static final int select_city_yn_gps_cityname_tv = 2131302517;
    public static final int select_city_yn_gps_ll = 2131302518;
    public static final int select_city_yn_gps_logo_aiv = 2131302519;
    public static final int select_city_yn_gps_title_tv = 2131302520;
    public static final int select_city_yn_history_agl = 2131302521;
    public static final int select_city_yn_history_ll = 2131302522;
    public static final int select_city_yn_hot_agl = 2131302523;
    public static final int select_city_yn_hot_ll = 2131302524;
    public static final int select_city_yn_list_agl = 2131302525;
    public static final int select_city_yn_list_ll;
    public static final int select_contract_warrper_layout = 2131302527;
    public static final int select_dialog_listview = 2131302528;
    public static final int select_ll = 2131302529;
    public static final int select_scroll = 2131302530;
    public static final int select_title = 2131302531;
    public static final int selected = 2131302532;
    /**
     * This is the highest value in the class, 2131302533. Int tops out at 2147483647, so 16181114
     * more consecutive values would fit before overflowing into negative numbers.
     */
    public static final int set_linkman_btn = 2131302533;
}
