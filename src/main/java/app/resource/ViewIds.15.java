package app.resource;

/**
 * Generated view resource IDs for live, logout, login, map, media player,
 * navigation, order detail and related views.
 */
public final class ViewIds {
	/**
	 * Every assigned value here is a compile-time constant, so javac copies the number into each
	 * class that reads it instead of loading it from ViewIds at run time. A class compiled against
	 * an older value keeps that older number until it is recompiled itself. Because these are
	 * constant expressions, they can also serve directly as switch case labels.
	 */
	public static final int live_image_detail_viewpager = 2131301641;
	public static final int live_list_scenic_navigation_bar = 2131301642;
	public static final int live_recom_anim_bg = 2131301643;
	public static final int live_recom_brand_iv = 2131301644;
	public static final int live_recom_brand_slogn_tv = 2131301645;
	public static final int live_recom_player = 2131301646;
	public static final int live_replay_list_immersion_title_bar;
	public static final int live_replay_list_loading_view;
	public static final int live_replay_list_rv;
	public static final int live_replay_list_title_bar;
	/**
	 * This field sits ten declarations below live_image_detail_viewpager, giving 2131301641 + 10 =
	 * 2131301651. Among the assigned fields, a larger value always means a later declaration, and
	 * no two assigned fields share a number.
	 */
	public static final int live_search_result_loading_view = 2131301651;
	public static final int live_search_result_rv = 2131301652;
	public static final int live_search_result_title_bar = 2131301653;
	public static final int live_video_list_date_bar = 2131301654;
	public static final int live_video_list_date_clear = 2131301655;
	public static final int live_video_list_date_icon = 2131301656;
	public static final int live_video_list_date_txt = 2131301657;
	public static final int live_video_list_loading_lv = 2131301658;
	public static final int live_video_list_recyclerview = 2131301659;
	public static final int live_video_list_title_bar = 2131301660;
	/**
	 * Names run in plain character-code order, where capital letters sort before the underscore.
	 * So llChoiceBg, with a capital C, comes before every ll_ name, and every live_ name comes
	 * before ll because i precedes l. A new entry keeps the rising values only if it is placed by
	 * that same order.
	 */
	public static final int llChoiceBg;
	public static final int llColorBg;
	public static final int llComplex;
	/**
	 * llConfirmLayout is 23 declarations after the first field, which gives 2131301641 + 23 =
	 * 2131301664.
	 */
	public static final int llConfirmLayout = 2131301664;
	public static final int llContent = 2131301665;
	public static final int llContentCenter;
	public static final int llContentDetail;
	public static final int llContentHeader;
	public static final int llContentLeft;
	public static final int llContentRight;
	public static final int llCustomInfo;
	public static final int llCustomLineTitle;
	public static final int llDate;
	public static final int llDetail;
	public static final int llFilter;
	public static final int llFitrst = 2131301676;
	public static final int llFunction = 2131301677;
	public static final int llGuideLineContent;
	public static final int llGuideTitleHeader;
	public static final int llHeader = 2131301680;
	public static final int llLike = 2131301681;
	public static final int llLineOne = 2131301682;
	public static final int llLineTwo = 2131301683;
	public static final int llLiveHotHeader = 2131301684;
	public static final int llPlayAll = 2131301685;
	public static final int llPlayContent = 2131301686;
	public static final int llPlayIcon = 2131301687;
	public static final int llReplay = 2131301688;
	public static final int llSearch;
	public static final int llSerialNumber;
	public static final int llShare = 2131301691;
	public static final int llSort = 2131301692;
	public static final int llSpecial = 2131301693;
	public static final int llTagLayout = 2131301694;
	public static final int llTitileBar;
	public static final int llTitle = 2131301696;
	public static final int llTitleBar = 2131301697;
	/**
	 * The first ll_ name follows the whole llX run because the underscore's code is higher than
	 * any capital letter's.
	 */
	public static final int ll_activity_guide_cast_detail_bottom_special = 2131301698;
	public static final int ll_activity_guide_search = 2131301699;
	public static final int ll_activity_guide_search_history;
	public static final int ll_activity_home_item_time_location = 2131301701;
	public static final int ll_activity_secretary_topic = 2131301702;
	public static final int ll_ad_close;
	public static final int ll_bill_pay_way;
	public static final int ll_bottom;
	public static final int ll_botton_panel = 2131301706;
	public static final int ll_change_drivers_info;
	public static final int ll_city;
	public static final int ll_city_title;
	public static final int ll_clear;
	public static final int ll_confirm_layout;
	/**
	 * ll_content and llContent hold different numbers, 2131301712 and 2131301665. Names that
	 * differ only in underscores and case are separate ids and must not be swapped for one
	 * another.
	 */
	public static final int ll_content = 2131301712;
	public static final int ll_deposit_tips = 2131301713;
	public static final int ll_end = 2131301714;
	public static final int ll_evidence_name_item;
	public static final int ll_evidence_time_item;
	public static final int ll_evidence_wrapper = 2131301717;
	public static final int ll_get_car_type = 2131301718;
	public static final int ll_get_send;
	public static final int ll_get_shop;
	public static final int ll_group_radio_wrapper;
	public static final int ll_guide_lcoation_layout = 2131301722;
	public static final int ll_hint = 2131301723;
	public static final int ll_hot_reply = 2131301724;
	public static final int ll_id_card_wrapper = 2131301725;
	public static final int ll_live_showing_layout = 2131301726;
	public static final int ll_map_layout = 2131301727;
	public static final int ll_money = 2131301728;
	public static final int ll_more_reply = 2131301729;
	public static final int ll_my_statistics = 2131301730;
	public static final int ll_navi = 2131301731;
	public static final int ll_oil;
	public static final int ll_phone_layout = 2131301733;
	public static final int ll_player_wrapper = 2131301734;
	public static final int ll_points;
	public static final int ll_price = 2131301736;
	public static final int ll_price_container = 2131301737;
	public static final int ll_price_detail;
	public static final int ll_process_company = 2131301739;
	public static final int ll_process_procesing = 2131301740;
	public static final int ll_process_status = 2131301741;
	public static final int ll_qusetion_container = 2131301742;
	public static final int ll_reason_container = 2131301743;
	public static final int ll_renewal_count;
	public static final int ll_renewal_info;
	public static final int ll_renewal_record;
	public static final int ll_reply = 2131301747;
	public static final int ll_return_car_type = 2131301748;
	public static final int ll_return_send;
	public static final int ll_return_shop;
	public static final int ll_rule;
	public static final int ll_scenic_detail_ticket_sale_tips_warrper = 2131301752;
	public static final int ll_scenic_live_comment_container = 2131301753;
	public static final int ll_scenic_live_scenic_cur_spot_wrapper;
	public static final int ll_scenic_live_spot_play;
	public static final int ll_search_bar;
	public static final int ll_secnic_detail_scenic_comment_item_warrper;
	public static final int ll_secnic_detail_ticket_other_info = 2131301758;
	public static final int ll_secnic_live_near;
	public static final int ll_secnic_live_no_detail;
	public static final int ll_secnic_near_live;
	public static final int ll_tag_container = 2131301762;
	public static final int ll_ticket_order_add_contract_center = 2131301763;
	public static final int ll_ticket_order_add_contract_right = 2131301764;
	public static final int ll_time = 2131301765;
	public static final int ll_tips;
	public static final int ll_tips_detail;
	public static final int ll_title = 2131301768;
	public static final int ll_title_background = 2131301769;
	public static final int ll_travel_line_custom_rule_1;
	public static final int ll_travel_line_custom_rule_2;
	public static final int ll_travel_line_custom_rule_3;
	public static final int ll_travel_line_custom_rule_4;
	public static final int ll_travel_line_custom_rules = 2131301774;
	public static final int ll_trip_record;
	public static final int ll_view_scenic_comment;
	public static final int ll_view_scenic_detail_qura_1 = 2131301777;
	public static final int ll_view_scenic_detail_qura_2 = 2131301778;
	public static final int ll_voice_container = 2131301779;
	public static final int load_more_load_complete_view = 2131301780;
	public static final int load_more_load_end_view = 2131301781;
	public static final int load_more_load_fail_view = 2131301782;
	public static final int load_more_loading_view = 2131301783;
	/**
	 * loadingFooter precedes loading_container_llt for the same ordering reason: F has a lower
	 * code than the underscore.
	 */
	public static final int loadingFooter = 2131301784;
	public static final int loadingView;
	public static final int loading_container_llt = 2131301786;
	public static final int loading_dl_info;
	public static final int loading_end_1 = 2131301788;
	public static final int loading_progress;
	public static final int loading_text;
	public static final int loading_txt_container;
	public static final int loading_view;
	public static final int local_animation_view;
	public static final int local_tip_next = 2131301794;
	public static final int login_home_agreement = 2131301795;
	public static final int login_home_mobile = 2131301796;
	public static final int login_home_qq_bg = 2131301797;
	public static final int login_home_qquick = 2131301798;
	public static final int login_home_qquick_ll = 2131301799;
	public static final int login_home_wx_bg = 2131301800;
	public static final int login_home_wxuick = 2131301801;
	public static final int login_home_wxuick_ll = 2131301802;
	public static final int logout_account_hint;
	public static final int logout_account_note = 2131301804;
	public static final int logout_arrow = 2131301805;
	public static final int logout_bt;
	public static final int logout_help_hint;
	public static final int logout_service_1 = 2131301808;
	public static final int logout_service_2 = 2131301809;
	public static final int logout_service_3 = 2131301810;
	public static final int logout_service_4 = 2131301811;
	public static final int logout_service_layout = 2131301812;
	public static final int logout_warning = 2131301813;
	public static final int lotav_question_icon = 2131301814;
	public static final int lottie_layer_name = 2131301815;
	public static final int main_dest_view;
	public static final int main_float_tip = 2131301817;
	public static final int main_navigation_bar = 2131301818;
	public static final int main_view_pager = 2131301819;
	public static final int mall_trace_main_vp;
	public static final int mall_trace_title_tb;
	public static final int mall_webview = 2131301822;
	public static final int mall_webview_loading_view = 2131301823;
	public static final int mall_webview_title_bar = 2131301824;
	public static final int map_guide_ar;
	public static final int map_guide_audio_divider;
	public static final int map_guide_audio_iv;
	public static final int map_guide_audio_lav;
	public static final int map_guide_audio_ll;
	public static final int map_guide_audio_tips_tv;
	public static final int map_guide_audio_tv;
	public static final int map_guide_bottom_sheet;
	public static final int map_guide_button_bg = 2131301833;
	public static final int map_guide_button_first = 2131301834;
	public static final int map_guide_button_last = 2131301835;
	public static final int map_guide_button_layout;
	public static final int map_guide_complaint_tv;
	public static final int map_guide_flower_recognition_tv;
	public static final int map_guide_item_root_view;
	public static final int map_guide_loading_view;
	public static final int map_guide_location;
	public static final int map_guide_location_tips_tv;
	public static final int map_guide_mapview;
	public static final int map_guide_mapview_fl;
	public static final int map_guide_mapview_fragment = 2131301845;
	public static final int map_guide_mini_view;
	public static final int map_guide_nearby_change_tv;
	public static final int map_guide_nearby_close_iv;
	public static final int map_guide_nearby_ll;
	public static final int map_guide_nearby_tips_tv;
	public static final int map_guide_punch_divider;
	public static final int map_guide_punch_tv;
	public static final int map_guide_root_view;
	public static final int map_guide_scan_tv;
	public static final int map_guide_tab_view;
	public static final int map_guide_titlebar;
	public static final int map_guide_vr_divider;
	public static final int map_guide_vr_tv;
	public static final int map_info_window_content_tv;
	public static final int map_info_window_detail_btn;
	public static final int map_info_window_go_there_btn;
	public static final int map_info_window_iv;
	public static final int map_info_window_line_one = 2131301863;
	public static final int map_info_window_line_two;
	public static final int map_info_window_special_tag;
	public static final int map_info_window_title_tv;
	public static final int masked = 2131301867;
	public static final int media_actions = 2131301868;
	public static final int media_player;
	public static final int media_player_audio_animation_lav = 2131301870;
	public static final int media_player_audio_iv = 2131301871;
	public static final int media_player_audio_rl = 2131301872;
	public static final int media_player_back = 2131301873;
	public static final int media_player_bottom = 2131301874;
	public static final int media_player_center_start = 2131301875;
	public static final int media_player_change_brightness = 2131301876;
	public static final int media_player_change_brightness_progress = 2131301877;
	public static final int media_player_change_position = 2131301878;
	public static final int media_player_change_position_control = 2131301879;
	public static final int media_player_change_position_current = 2131301880;
	public static final int media_player_change_position_progress = 2131301881;
	public static final int media_player_change_volume = 2131301882;
	public static final int media_player_change_volume_progress = 2131301883;
	public static final int media_player_clean_screen_iv = 2131301884;
	public static final int media_player_collected_iv = 2131301885;
	public static final int media_player_completed = 2131301886;
	public static final int media_player_controller_rl = 2131301887;
	public static final int media_player_danmu_iv = 2131301888;
	public static final int media_player_default_bg_image = 2131301889;
	public static final int media_player_duration = 2131301890;
	public static final int media_player_error = 2131301891;
	public static final int media_player_error_tv = 2131301892;
	public static final int media_player_fling_guide_tv = 2131301893;
	public static final int media_player_full_screen = 2131301894;
	public static final int media_player_images_iv = 2131301895;
	public static final int media_player_images_rl = 2131301896;
	public static final int media_player_images_tv = 2131301897;
	public static final int media_player_intro_iv = 2131301898;
	public static final int media_player_like_iv = 2131301899;
	public static final int media_player_like_lav = 2131301900;
	public static final int media_player_like_tv = 2131301901;
	public static final int media_player_live_tag = 2131301902;
	public static final int media_player_loading = 2131301903;
	public static final int media_player_loading_anim = 2131301904;
	public static final int media_player_loading_tip = 2131301905;
	public static final int media_player_mute_iv = 2131301906;
	public static final int media_player_playback = 2131301907;
	public static final int media_player_position = 2131301908;
	public static final int media_player_praise_animation_lav = 2131301909;
	public static final int media_player_praise_iv = 2131301910;
	public static final int media_player_praise_rl = 2131301911;
	public static final int media_player_praise_tv = 2131301912;
	public static final int media_player_replay = 2131301913;
	public static final int media_player_retry = 2131301914;
	public static final int media_player_right = 2131301915;
	public static final int media_player_right_control_iv = 2131301916;
	public static final int media_player_right_control_ll = 2131301917;
	public static final int media_player_seek = 2131301918;
	public static final int media_player_share_iv = 2131301919;
	public static final int media_player_snap_iv = 2131301920;
	public static final int media_player_title = 2131301921;
	public static final int media_player_title_weather_icon = 2131301922;
	public static final int media_player_title_weather_txt = 2131301923;
	public static final int media_player_top = 2131301924;
	public static final int media_player_top_contanier = 2131301925;
	public static final int media_player_video_container_rr = 2131301926;
	public static final int media_player_video_tcvv = 2131301927;
	public static final int message = 2131301928;
	/**
	 * midasSecurityImg comes before middle because the fourth letters differ and a sorts before d.
	 * Case inside the name changes nothing here, since both letters are lowercase.
	 */
	public static final int midasSecurityImg = 2131301929;
	public static final int middle = 2131301930;
	public static final int mine_item_logo_img = 2131301931;
	public static final int mine_item_title_txt = 2131301932;
	public static final int mini = 2131301933;
	public static final int mini_content_protection = 2131301934;
	public static final int mobile_bind_86 = 2131301935;
	public static final int mobile_bind_button_get_code = 2131301936;
	public static final int mobile_bind_input_phone = 2131301937;
	public static final int mobile_bind_input_pwd_or_code = 2131301938;
	public static final int mobile_bind_login = 2131301939;
	public static final int mobile_bind_login_anim = 2131301940;
	public static final int mobile_bind_login_txt = 2131301941;
	public static final int month_grid = 2131301942;
	public static final int month_navigation_bar = 2131301943;
	public static final int month_navigation_fragment_toggle = 2131301944;
	public static final int month_navigation_next = 2131301945;
	public static final int month_navigation_previous = 2131301946;
	public static final int month_title = 2131301947;
	public static final int mp_activity_scene_recommend = 2131301948;
	public static final int mp_activity_scene_recommend_container = 2131301949;
	public static final int mpv_scenic_detail_livevideoimage_video = 2131301950;
	/**
	 * The mtrl_ entries come after mpv_ and before multiply because the second letter t sorts
	 * between p and u.
	 */
	public static final int mtrl_calendar_day_selector_frame = 2131301951;
	public static final int mtrl_calendar_days_of_week = 2131301952;
	public static final int mtrl_calendar_frame = 2131301953;
	public static final int mtrl_calendar_main_pane = 2131301954;
	public static final int mtrl_calendar_months = 2131301955;
	public static final int mtrl_calendar_selection_frame = 2131301956;
	public static final int mtrl_calendar_text_input_frame = 2131301957;
	public static final int mtrl_calendar_year_selector_frame = 2131301958;
	public static final int mtrl_card_checked_layer_id = 2131301959;
	public static final int mtrl_child_content_container = 2131301960;
	public static final int mtrl_internal_children_alpha_tag = 2131301961;
	public static final int mtrl_motion_snapshot_view = 2131301962;
	public static final int mtrl_picker_fullscreen = 2131301963;
	public static final int mtrl_picker_header = 2131301964;
	public static final int mtrl_picker_header_selection_text = 2131301965;
	public static final int mtrl_picker_header_title_and_selection = 2131301966;
	public static final int mtrl_picker_header_toggle = 2131301967;
	public static final int mtrl_picker_text_input_date = 2131301968;
	public static final int mtrl_picker_text_input_range_end = 2131301969;
	public static final int mtrl_picker_text_input_range_start = 2131301970;
	public static final int mtrl_picker_title_text = 2131301971;
	public static final int multiply = 2131301972;
	public static final int multiviewtype_base_icon = 2131301973;
	public static final int multiviewtype_base_more;
	public static final int multiviewtype_base_mote_btn = 2131301975;
	public static final int multiviewtype_base_right_more = 2131301976;
	public static final int multiviewtype_base_root = 2131301977;
	public static final int multiviewtype_base_rv_list = 2131301978;
	public static final int multiviewtype_base_subtitle = 2131301979;
	public static final int multiviewtype_base_tab_bar_holder = 2131301980;
	public static final int multiviewtype_base_tab_bar_hsv;
	public static final int multiviewtype_base_tab_bar_radiogroup;
	public static final int multiviewtype_base_title = 2131301983;
	public static final int my_bar;
	public static final int my_collapsing_tool_bar_layout;
	public static final int my_loading_end;
	public static final int my_tickets_no_tv = 2131301987;
	public static final int my_tickets_num_tv = 2131301988;
	public static final int my_tickets_pack_up_btn = 2131301989;
	public static final int my_tickets_qr_code_iv = 2131301990;
	public static final int my_tickets_recycler_view = 2131301991;
	public static final int my_tickets_titlebar = 2131301992;
	public static final int my_traffic_recycler_view = 2131301993;
	public static final int name = 2131301994;
	public static final int navigation = 2131301995;
	public static final int navigation_btn_dest = 2131301996;
	public static final int navigation_btn_gov = 2131301997;
	public static final int navigation_btn_home = 2131301998;
	public static final int navigation_btn_mine = 2131301999;
	/**
	 * navigation_btn_travel lands exactly on 2131302000 because it sits 359 declarations after the
	 * first field: 2131301641 + 359.
	 */
	public static final int navigation_btn_travel = 2131302000;
	public static final int navigation_dest_activity_img = 2131302001;
	public static final int navigation_dest_anim = 2131302002;
	public static final int navigation_dest_img = 2131302003;
	public static final int navigation_dest_txt = 2131302004;
	public static final int navigation_gov_activity_img = 2131302005;
	public static final int navigation_gov_anim = 2131302006;
	public static final int navigation_gov_img = 2131302007;
	public static final int navigation_gov_txt = 2131302008;
	public static final int navigation_header_container = 2131302009;
	public static final int navigation_home_activity_img = 2131302010;
	public static final int navigation_home_anim = 2131302011;
	public static final int navigation_home_img = 2131302012;
	public static final int navigation_home_txt = 2131302013;
	public static final int navigation_mine_activity_img = 2131302014;
	public static final int navigation_mine_anim = 2131302015;
	public static final int navigation_mine_img = 2131302016;
	public static final int navigation_mine_txt = 2131302017;
	public static final int navigation_travel_activity_img = 2131302018;
	public static final int navigation_travel_anim = 2131302019;
	public static final int navigation_travel_img = 2131302020;
	public static final int navigation_travel_txt = 2131302021;
	public static final int nearby_scenic_list_loading_lv = 2131302022;
	public static final int nearby_scenic_list_recyclerview = 2131302023;
	public static final int nearby_scenic_list_title_bar = 2131302024;
	public static final int nestedScrollView;
	public static final int never = 2131302026;
	public static final int new_list_banner_item_aiv = 2131302027;
	public static final int next = 2131302028;
	public static final int noScroll = 2131302029;
	public static final int none = 2131302030;
	public static final int normal = 2131302031;
	public static final int notification_background = 2131302032;
	public static final int notification_main_column = 2131302033;
	public static final int notification_main_column_container = 2131302034;
	public static final int nowrap = 2131302035;
	public static final int number_add_tv;
	public static final int number_content_tv;
	public static final int number_reduce_tv;
	public static final int number_tv3_barrier = 2131302039;
	/**
	 * nvHome follows number_tv3_barrier because the second letter v sorts after u. nvHomeSmall
	 * follows nvHome because a shorter name that is a prefix of a longer one sorts first.
	 */
	public static final int nvHome = 2131302040;
	public static final int nvHomeSmall = 2131302041;
	/**
	 * off and on are plain view ids like the others. Their values, 2131302042 and 2131302043, are
	 * arbitrary numbers and carry no boolean meaning, so they should be compared only with the
	 * matching constant.
	 */
	public static final int off = 2131302042;
	public static final int on = 2131302043;
	public static final int order_detail_cl_status_desc = 2131302044;
	public static final int order_detail_footer_left_btn = 2131302045;
	public static final int order_detail_footer_one_btn = 2131302046;
	public static final int order_detail_footer_right_btn = 2131302047;
	public static final int order_detail_footer_three_btn = 2131302048;
	public static final int order_detail_footer_two_btn = 2131302049;
	public static final int order_detail_header_coupon_detail_tv = 2131302050;
	public static final int order_detail_header_divider_v = 2131302051;
	public static final int order_detail_header_price_tv = 2131302052;
	public static final int order_detail_header_status_tv = 2131302053;
	public static final int order_detail_id_tv = 2131302054;
	public static final int order_detail_invoice_tv = 2131302055;
	public static final int order_detail_more_tv = 2131302056;
	public static final int order_detail_price_adult_title_tv = 2131302057;
	public static final int order_detail_price_adult_tv = 2131302058;
	public static final int order_detail_price_child_title_tv = 2131302059;
	public static final int order_detail_price_child_tv = 2131302060;
	public static final int order_detail_price_content_cl = 2131302061;
	public static final int order_detail_price_coupon_title_tv = 2131302062;
	public static final int order_detail_price_coupon_tv = 2131302063;
	public static final int order_detail_price_online_pay_title_tv = 2131302064;
	public static final int order_detail_price_per_adult_tv = 2131302065;
	public static final int order_detail_price_per_child_tv = 2131302066;
	public static final int order_detail_price_per_single_tv = 2131302067;
	public static final int order_detail_price_single_title_tv = 2131302068;
	public static final int order_detail_price_single_tv = 2131302069;
	public static final int order_detail_price_sum_tv = 2131302070;
	public static final int order_detail_price_title_detail_iv = 2131302071;
	public static final int order_detail_price_title_detail_rl = 2131302072;
	public static final int order_detail_price_title_tv = 2131302073;
	public static final int order_detail_travel_line_aciv = 2131302074;
	public static final int order_detail_travel_line_barrier = 2131302075;
	public static final int order_detail_travel_line_count_title_tv = 2131302076;
	public static final int order_detail_travel_line_count_tv = 2131302077;
	public static final int order_detail_travel_line_name_tv = 2131302078;
	public static final int order_detail_travel_line_play_time_title_tv = 2131302079;
	public static final int order_detail_travel_line_play_time_tv = 2131302080;
	public static final int order_detail_travel_line_refund_title_tv = 2131302081;
	public static final int order_detail_travel_line_refund_tv = 2131302082;
	public static final int order_detail_traveller_divider_v = 2131302083;
	public static final int order_detail_traveller_idcard_title_tv = 2131302084;
	public static final int order_detail_traveller_idcard_tv = 2131302085;
	public static final int order_detail_traveller_ll = 2131302086;
	public static final int order_detail_traveller_name_title_tv = 2131302087;
	public static final int order_detail_traveller_name_tv = 2131302088;
	public static final int order_detail_traveller_phone_title_tv = 2131302089;
	public static final int order_detail_traveller_phone_tv = 2131302090;
	public static final int order_detail_traveller_title_detail_iv = 2131302091;
	/**
	 * This is the highest value in the class: 2131301641 + 451 = 2131302092, so the assigned ids
	 * all fall within a run of 452 consecutive ints. The gap up to Integer.MAX_VALUE (2147483647)
	 * is 16181555, so many more entries could follow in the same order before the int range
	 * overflows.
	 */
	public static final int order_detail_traveller_title_detail_rl = 2131302092;
}
