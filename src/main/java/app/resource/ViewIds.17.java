package app.resource;

/**
 * View id constants for the share, shortcut, slider, tab, snackbar, spot, ticket and travel views.
 */
public final class ViewIds {

    /**
     * Every field given a value here is a compile-time constant, so javac copies the number into
     * each class that reads it. After changing a value, recompile every class that uses it, or it
     * keeps the old number.
     */
    public static final int spot_filter_view = 2131302564;
    public static final int ticket_search_location_iv = 2131302858;
    public static final int ticket_search_keyword_cet = 2131302856;
    public static final int ticket_search_layout = 2131302857;

    /**
     * The share dialog ids run without gaps from 2131302534 to 2131302539 in the order they are
     * declared. The two commented fields below belong to the same run.
     */
    public static final int share_dlg_gridview = 2131302534;
    public static final int share_dlg_gridview_ll = 2131302535;
    public static final int share_dlg_head_cancel = 2131302536;
    public static final int share_dlg_touch_event = 2131302537;
    /**  分享图标 */
    public static final int share_icon = 2131302538;
    /**  分享名称 */
    public static final int share_name = 2131302539;

    public static final int shortcut = 2131302540;
    public static final int showCustom = 2131302541;
    public static final int showHome = 2131302542;
    public static final int showTitle = 2131302543;
    public static final int skip = 2131302544;
    public static final int skipCollapsed = 2131302545;
    public static final int slide = 2131302546;
    public static final int sliderlayout;

    public static final int smallLabel = 2131302548;
    public static final int smartRefreshLayout;

    /**
     * Declaration order follows grouping by name, not by value. These five ids, 2131302576 to
     * 2131302580, sit above snackbar_action (2131302550) and below smallLabel (2131302548). Moving
     * a line changes nothing, because each value is fixed by its own initializer.
     */
    public static final int srl_classics_arrow = 2131302576;
    public static final int srl_classics_center = 2131302577;
    public static final int srl_classics_progress = 2131302578;
    public static final int srl_classics_title = 2131302579;
    public static final int srl_classics_update = 2131302580;

    public static final int snackbar_action = 2131302550;
    public static final int snackbar_text = 2131302551;
    public static final int snap = 2131302552;
    public static final int snapMargins = 2131302553;
    public static final int software = 2131302554;
    public static final int spCenter = 2131302555;
    public static final int space = 2131302556;
    public static final int spaceFloatTips;
    public static final int space_around = 2131302558;
    public static final int space_between = 2131302559;
    public static final int space_evenly = 2131302560;
    public static final int space_placeholder = 2131302561;
    public static final int spacer = 2131302562;

    public static final int split_action_bar = 2131302563;
    public static final int spot_hollow;
    public static final int spot_solid;

    public static final int spread = 2131302567;
    public static final int spread_inside = 2131302568;
    public static final int src_atop = 2131302569;
    public static final int src_in = 2131302570;
    public static final int src_over = 2131302571;

    public static final int srlHeader;
    public static final int srl_fragment_home;
    public static final int srlHome;
    public static final int srl_tag = 2131302582;
    public static final int srlAudio;
    /** 详情列表刷新 */
    public static final int srlDetail;

    public static final int ss_address;

    public static final int standard = 2131302584;

    public static final int stb_activity_collection_new;

    /**
     * stretch (2131302589) is declared ahead of star_filter_view (2131302585) and start
     * (2131302586). Code reads the values by name, so their place in the file does not matter.
     */
    public static final int stretch = 2131302589;
    public static final int star_filter_view = 2131302585;
    public static final int start = 2131302586;

    public static final int status_bar_latest_event_content = 2131302587;

    public static final int submenuarrow = 2131302590;
    public static final int submit_area = 2131302591;
    public static final int submit_btn = 2131302592;
    public static final int surface_view = 2131302593;

    public static final int sv_activity_guide_cast_detail_top;
    public static final int sv_select_persons;

    public static final int sw_dialog_secretary_settings_auto_play;

    public static final int tb_activity_collection_new;
    /** 旅游日历 */
    public static final int tb_activity_travel_calendar;
    /** 旅游日历 tab */
    public static final int tbl_activity_travel_calendar;
    /** 旅游日历 tab */
    public static final int tbl_fragment_travel_day_calendar;
    /** 旅游日历 tab */
    public static final int tbl_fragment_travel_month_calendar;
    /** 旅游日历 tab */
    public static final int tbl_fragment_travel_month_calendar_normal_top;
    /**
     * In this block of travel calendar fields, only this one has a value written here: 2131302622.
     */
    public static final int tbl_fragment_travel_month_calendar_normal_top_list = 2131302622;

    public static final int tabMode = 2131302597;

    /**
     * tag_tv (2131302610) falls numerically between tag_transition_group (2131302609) and
     * tag_unhandled_key_event_manager (2131302611), even though it is declared above the
     * tag_accessibility group.
     */
    public static final int tag_tv = 2131302610;

    public static final int tag_accessibility_actions = 2131302598;
    public static final int tag_accessibility_clickable_spans = 2131302599;
    public static final int tag_accessibility_heading = 2131302600;
    public static final int tag_accessibility_pane_title = 2131302601;
    public static final int tag_first = 2131302602;
    /**
     * tag_flow_normal_layout (2131302604) and tag_normal_flow_layout (2131302605) differ only in
     * word order but hold different ids. Mixing them up in a caller targets the other view.
     */
    public static final int tag_flow_layout = 2131302603;
    public static final int tag_flow_normal_layout = 2131302604;
    public static final int tag_normal_flow_layout = 2131302605;
    public static final int tag_screen_reader_focusable = 2131302606;
    public static final int tag_second = 2131302607;
    public static final int tag_special_flow_layout = 2131302608;
    public static final int tag_transition_group = 2131302609;
    public static final int tag_unhandled_key_event_manager = 2131302611;
    public static final int tag_unhandled_key_listeners = 2131302612;
    public static final int target_loading_view = 2131302613;
    public static final int target_tag_one_tv = 2131302614;
    public static final int target_tag_two_tv = 2131302615;

    public static final int test_checkbox_android_button_tint = 2131302623;
    public static final int test_checkbox_app_button_tint = 2131302624;
    public static final int test_radiobutton_android_button_tint = 2131302625;
    public static final int test_radiobutton_app_button_tint = 2131302626;

    public static final int text = 2131302627;
    public static final int text2 = 2131302628;
    public static final int textEnd = 2131302629;
    public static final int textSpacerNoButtons = 2131302630;
    public static final int textSpacerNoTitle = 2131302631;
    public static final int textStart = 2131302632;
    /**
     * Java names are case-sensitive, so textView, textView2 and the like are separate fields from
     * textview1 and textview2 further down. Each one carries its own value.
     */
    public static final int textView = 2131302633;
    public static final int textView2;
    public static final int textView3;
    public static final int textView4 = 2131302636;
    public static final int textView5 = 2131302637;

    public static final int textView6 = 2131302638;
    public static final int textView7 = 2131302639;
    public static final int textView8 = 2131302640;
    public static final int text_input_end_icon = 2131302641;
    public static final int text_input_start_icon = 2131302642;
    public static final int textinput_counter = 2131302643;
    public static final int textinput_error = 2131302644;
    public static final int textinput_helper_text = 2131302645;
    public static final int textinput_placeholder = 2131302646;
    public static final int textinput_prefix_text = 2131302647;
    public static final int textinput_suffix_text = 2131302648;

    public static final int texture_view = 2131302649;

    /**
     * textview2 (2131302651) is not the same field as textView2 above. They differ only in letter
     * case.
     */
    public static final int textview1 = 2131302650;
    public static final int textview2 = 2131302651;
    public static final int textview_add_city = 2131302652;
    public static final int textview_hodometer_city = 2131302653;
    public static final int textview_hodometer_days = 2131302654;
    public static final int textview_hodometer_time_end = 2131302655;
    public static final int textview_hodometer_time_start = 2131302656;
    public static final int textview_secretary_weather_air = 2131302657;
    public static final int textview_secretary_weather_conditions = 2131302658;
    public static final int textview_secretary_weather_humidity = 2131302659;
    public static final int textview_secretary_weather_temperature = 2131302660;
    public static final int textview_secretary_weather_title = 2131302661;
    public static final int textview_secretary_weather_wind_power = 2131302662;
    public static final int theme_filter_view = 2131302663;

    public static final int ticket_bargain_price;
    public static final int ticket_bargain_price_hint;
    public static final int ticket_buy_bt;

    /**
     * The ticket_order fields in this block are listed by screen area rather than by value. For
     * example, ticket_order_notice_tv (2131302774) comes before ticket_order_notice_container
     * (2131302772), and the time_more group runs 2131302795 to 2131302798 in a different order
     * from its declarations.
     */
    public static final int ticket_order_notice_tv = 2131302774;
    public static final int ticket_order_notice_container = 2131302772;
    public static final int ticket_order_total_price_hint = 2131302808;
    public static final int ticket_order_total_price_detail_ll = 2131302807;
    public static final int ticket_order_time_more_ll = 2131302796;
    public static final int ticket_order_time_more_arrow = 2131302795;
    public static final int ticket_order_time_more_title_tv = 2131302798;
    public static final int ticket_order_time_more_price_tv = 2131302797;
    public static final int ticket_order_time_one_ll = 2131302799;
    public static final int ticket_order_time_one_tv = 2131302801;
    public static final int ticket_order_time_one_price_tv = 2131302800;
    public static final int ticket_order_time_two_ll = 2131302802;
    public static final int ticket_order_time_two_tv = 2131302804;
    public static final int ticket_order_time_two_price_tv = 2131302803;
    public static final int ticket_order_sales_promotion_tags = 2131302779;
    public static final int ticket_order_name_tv = 2131302771;
    public static final int ticket_order_use_time_tv = 2131302812;
    /**
     * The ticket number controls are consecutive, 2131302789 to 2131302793, in the alphabetical
     * order of their names.
     */
    public static final int ticket_order_ticket_number_add_tv = 2131302789;
    public static final int ticket_order_ticket_number_content_tv = 2131302790;
    public static final int ticket_order_ticket_number_layout = 2131302791;
    public static final int ticket_order_ticket_number_reduce_tv = 2131302792;
    public static final int ticket_order_ticket_number_tv = 2131302793;
    public static final int ticket_order_price_tv = 2131302776;
    public static final int ticket_order_scenic_name = 2131302781;
    public static final int ticket_order_one_user = 2131302775;
    public static final int ticket_order_submit_tv;
    public static final int ticket_order_total_price;
    public static final int ticket_order_ticket_select_tv = 2131302794;
    public static final int ticket_order_select_user = 2131302783;
    public static final int ticket_select_user_loading_view;
    public static final int ticket_order_select_user_dialog_rv;
    public static final int ticket_order_select_user_dialog_confirm;
    public static final int ticket_order_select_user_dialog_cancle;
    public static final int ticket_order_bottom_cl;
    public static final int ticket_order_notice_list;
    public static final int ticket_order_scenic_close;
    public static final int ticket_order_loading_view;
    /**
     * ticket_order_calendar_layout (2131302727) and ticket_order_datail_vertical_line (2131302728)
     * come right before the detail run that starts at 2131302729.
     */
    public static final int ticket_order_calendar_layout = 2131302727;
    public static final int ticket_order_datail_vertical_line = 2131302728;
    public static final int ticket_order_refund_navigation = 2131302777;
    public static final int ticket_order_root_view = 2131302778;
    public static final int ticket_order_scroll_view = 2131302782;
    public static final int ticket_order_tag_view = 2131302788;
    public static final int ticket_order_title_bar = 2131302805;
    public static final int ticket_order_uniqrcode_tip_des = 2131302809;
    public static final int ticket_order_uniqrcode_tip_title = 2131302810;
    public static final int ticket_order_uniqrcode_tips_layout = 2131302811;
    public static final int ticket_oreder_bill_detail_topdv = 2131302813;

    /**
     * This block is both alphabetical and consecutive. Its 41 fields run from 2131302729 to
     * 2131302769, so each name's position in the block equals its offset from 2131302729. For
     * example, ticket_order_detail_order_no is the 18th field, and 2131302729 + 17 = 2131302746.
     */
    public static final int ticket_order_detail_booking_cl = 2131302729;
    public static final int ticket_order_detail_booking_hint_iv = 2131302730;
    public static final int ticket_order_detail_booking_title_tv = 2131302731;
    public static final int ticket_order_detail_contacts_view = 2131302732;
    public static final int ticket_order_detail_coupon_detail_tv = 2131302733;
    public static final int ticket_order_detail_face_cl = 2131302734;
    public static final int ticket_order_detail_face_one_iv = 2131302735;
    public static final int ticket_order_detail_fail_reason = 2131302736;
    public static final int ticket_order_detail_info = 2131302737;
    public static final int ticket_order_detail_input_face_check_out = 2131302738;
    public static final int ticket_order_detail_item_key_tv = 2131302739;
    public static final int ticket_order_detail_item_value_tv = 2131302740;
    public static final int ticket_order_detail_loading_view = 2131302741;
    public static final int ticket_order_detail_map_navigation_tv = 2131302742;
    public static final int ticket_order_detail_name_tv = 2131302743;
    public static final int ticket_order_detail_navigation = 2131302744;
    public static final int ticket_order_detail_no_qrcode_layout = 2131302745;
    public static final int ticket_order_detail_order_no = 2131302746;
    public static final int ticket_order_detail_price_tv = 2131302747;
    public static final int ticket_order_detail_qrcode_info_dvivider_1 = 2131302748;
    public static final int ticket_order_detail_qrcode_iv = 2131302749;
    public static final int ticket_order_detail_qrcode_layout = 2131302750;
    public static final int ticket_order_detail_qrcode_line_one = 2131302751;
    public static final int ticket_order_detail_qrcode_refresh_iv = 2131302752;
    public static final int ticket_order_detail_qrcode_ticket_number = 2131302753;
    public static final int ticket_order_detail_qrcode_ticket_number_tips_two = 2131302754;
    public static final int ticket_order_detail_qrcode_ticket_number_two = 2131302755;
    public static final int ticket_order_detail_qrcode_tips_iv = 2131302756;
    public static final int ticket_order_detail_qrcode_tips_ll = 2131302757;
    public static final int ticket_order_detail_qrcode_user_qrcode_tv = 2131302758;
    public static final int ticket_order_detail_qrcode_view = 2131302759;
    public static final int ticket_order_detail_rebook_btn = 2131302760;
    public static final int ticket_order_detail_refund_btn = 2131302761;
    public static final int ticket_order_detail_refund_rule = 2131302762;
    public static final int ticket_order_detail_sales_promotion_tags_tv = 2131302763;
    public static final int ticket_order_detail_scenic_detail_tv = 2131302764;
    public static final int ticket_order_detail_status_tv = 2131302765;
    public static final int ticket_order_detail_tag_one = 2131302766;
    public static final int ticket_order_detail_tag_three = 2131302767;
    public static final int ticket_order_detail_tag_two = 2131302768;
    public static final int ticket_order_detail_title_bar = 2131302769;

    /**
     * This block follows the same pattern: 41 consecutive ids from 2131302815 to 2131302855, in
     * alphabetical order of name.
     */
    public static final int ticket_refund_apply_btn = 2131302815;
    public static final int ticket_refund_detail_contacts_view = 2131302816;
    public static final int ticket_refund_detail_content_ll = 2131302817;
    public static final int ticket_refund_detail_info = 2131302818;
    public static final int ticket_refund_detail_line = 2131302819;
    public static final int ticket_refund_detail_ll = 2131302820;
    public static final int ticket_refund_detail_loading_view = 2131302821;
    public static final int ticket_refund_detail_name_tv = 2131302822;
    public static final int ticket_refund_detail_no_qrcode_layout = 2131302823;
    public static final int ticket_refund_detail_one_line = 2131302824;
    public static final int ticket_refund_detail_price_tips = 2131302825;
    public static final int ticket_refund_detail_qrcode_line_two = 2131302826;
    public static final int ticket_refund_detail_qrcode_ticket_number_tips_two = 2131302827;
    public static final int ticket_refund_detail_qrcode_ticket_number_two = 2131302828;
    public static final int ticket_refund_detail_rebook_btn = 2131302829;
    public static final int ticket_refund_detail_refund_btn = 2131302830;
    public static final int ticket_refund_detail_refund_rule = 2131302831;
    public static final int ticket_refund_detail_sales_promotion_tags_tv = 2131302832;
    public static final int ticket_refund_detail_show_detail_tv = 2131302833;
    public static final int ticket_refund_detail_status_tips_tv = 2131302834;
    public static final int ticket_refund_detail_status_tv = 2131302835;
    public static final int ticket_refund_detail_tag_one = 2131302836;
    public static final int ticket_refund_detail_tag_three = 2131302837;
    public static final int ticket_refund_detail_tag_two = 2131302838;
    public static final int ticket_refund_detail_title_bar = 2131302839;
    public static final int ticket_refund_goods_tv = 2131302840;
    public static final int ticket_refund_loading_view = 2131302841;
    public static final int ticket_refund_name_tv = 2131302842;
    public static final int ticket_refund_one_line = 2131302843;
    public static final int ticket_refund_order_bottom_ll = 2131302844;
    public static final int ticket_refund_price_tv = 2131302845;
    public static final int ticket_refund_reason_select_tv = 2131302846;
    public static final int ticket_refund_reason_tv = 2131302847;
    public static final int ticket_refund_rule = 2131302848;
    public static final int ticket_refund_tag_one = 2131302849;
    public static final int ticket_refund_tag_two = 2131302850;
    public static final int ticket_refund_three_line = 2131302851;
    public static final int ticket_refund_title_bar = 2131302852;
    public static final int ticket_refund_total_money = 2131302853;
    public static final int ticket_refund_total_price = 2131302854;
    public static final int ticket_refund_two_line = 2131302855;

    /**
     * Twelve consecutive ids, 2131302859 to 2131302870, in alphabetical order.
     */
    public static final int ticket_select_phone_number_et = 2131302859;
    public static final int ticket_select_user_contact_delete_iv = 2131302860;
    public static final int ticket_select_user_contact_edit_iv = 2131302861;
    public static final int ticket_select_user_contact_et = 2131302862;
    public static final int ticket_select_user_contact_id_ll = 2131302863;
    public static final int ticket_select_user_contact_id_tv = 2131302864;
    public static final int ticket_select_user_contact_iv = 2131302865;
    public static final int ticket_select_user_contact_name_tv = 2131302866;
    public static final int ticket_select_user_contact_number_tips_tv = 2131302867;
    public static final int ticket_select_user_contact_select_iv = 2131302868;
    public static final int ticket_select_user_contact_tips_tv = 2131302869;
    public static final int ticket_select_user_line_one = 2131302870;

    /**
     * The ticket_detail fields follow on-screen order, not value order. The lowest is
     * ticket_detail_cover_iv (2131302667), declared near the end, and the highest is
     * ticket_detail_weather_icon (2131302696).
     */
    public static final int ticket_detail_photo_number_tv = 2131302691;
    public static final int ticket_detail_open_time_tv = 2131302686;
    public static final int ticket_detail_level_tv = 2131302684;
    public static final int ticket_detail_weather_icon = 2131302696;
    public static final int ticket_detail_pepole_tips_hint_tv = 2131302689;
    public static final int ticket_detail_pepole_hint_tv = 2131302688;
    public static final int ticket_detail_header_title_cl = 2131302683;
    public static final int ticket_detail_header_notice_rl = 2131302672;
    public static final int ticket_detail_title_tv = 2131302694;
    public static final int ticket_detail_header_audio_warpper = 2131302671;
    public static final int ticket_detail_header_rl = 2131302676;
    public static final int ticket_detail_header_rv = 2131302677;
    public static final int ticket_detail_photo_layout = 2131302690;
    public static final int ticket_detail_header_tab_bar_radiogroup = 2131302678;
    public static final int ticket_detail_recycler_view = 2131302692;
    public static final int ticket_detail_order_bottom_ll = 2131302687;
    public static final int ticket_detail_header_ticket_hint_tv = 2131302679;
    public static final int ticket_detail_header_place_hint_tv = 2131302673;
    public static final int ticket_detail_header_place_tv = 2131302675;
    public static final int ticket_detail_header_place_rl = 2131302674;
    public static final int ticket_detail_header_time_hint_tv = 2131302680;
    public static final int ticket_detail_header_time_tv = 2131302682;
    public static final int ticket_detail_header_time_rl = 2131302681;
    public static final int ticket_detail_desc_tv = 2131302670;
    public static final int ticket_detail_desc_title_tv = 2131302669;
    public static final int ticket_detail_desc_func_tv = 2131302668;
    public static final int ticket_detail_line = 2131302685;
    public static final int ticket_detail_cover_iv = 2131302667;
    public static final int ticket_detail_titlebar = 2131302695;
    public static final int ticket_detail_scrollview = 2131302693;

    /**
     * These are listed in reading order (title, tips one to three, photos one to four), not by
     * value. photo_four is the lowest at 2131302701, and title is the highest at 2131302706.
     */
    public static final int ticket_face_requirements_title = 2131302706;
    public static final int ticket_face_requirements_one_tips = 2131302700;
    public static final int ticket_face_requirements_two_tips = 2131302707;
    public static final int ticket_face_requirements_three_tips = 2131302705;
    public static final int ticket_face_requirements_photo_one = 2131302702;
    public static final int ticket_face_requirements_photo_two = 2131302704;
    public static final int ticket_face_requirements_photo_three = 2131302703;
    public static final int ticket_face_requirements_photo_four = 2131302701;

    public static final int ticket_face_input_titlebar;
    public static final int ticket_face_input_number_tv;
    public static final int ticket_face_input_recycler_view;

    /**
     * The filter and header ids, 2131302708 to 2131302724, are consecutive and alphabetical.
     */
    public static final int ticket_filter_district_dfv = 2131302708;
    public static final int ticket_filter_layout = 2131302709;
    public static final int ticket_filter_mask_v = 2131302710;
    public static final int ticket_filter_more_fv = 2131302711;
    public static final int ticket_filter_nearby_tv = 2131302712;
    public static final int ticket_filter_option_tv = 2131302713;
    public static final int ticket_filter_price_fv = 2131302714;
    public static final int ticket_filter_price_tv = 2131302715;
    public static final int ticket_filter_sort_fv = 2131302716;
    public static final int ticket_filter_sort_tv = 2131302717;
    public static final int ticket_header_hot_content = 2131302718;
    public static final int ticket_header_recycler_view = 2131302719;
    public static final int ticket_header_sub_title_tv = 2131302720;
    public static final int ticket_header_ticket_hint_tv = 2131302721;
    public static final int ticket_header_title_page_num_tv = 2131302722;
    public static final int ticket_header_title_tv = 2131302723;
    public static final int ticket_loading_view = 2131302724;
    public static final int ticket_name;
    public static final int ticket_recycler_view = 2131302814;
    public static final int ticket_tag;
    public static final int ticket_tag_level_tv = 2131302873;
    public static final int ticket_tag_one_tv = 2131302874;
    public static final int ticket_tag_three_tv = 2131302875;
    public static final int ticket_tag_two_tv = 2131302876;
    public static final int ticket_title_bar = 2131302877;
    public static final int ticket_title_tag_tv = 2131302878;
    public static final int ticket_top_filter = 2131302879;
    public static final int ticket_trash_price;

    public static final int time = 2131302881;
    public static final int timeBar = 2131302882;
    public static final int tip_toast_txt = 2131302883;

    public static final int title = 2131302884;
    public static final int titleBar;
    public static final int titleDividerNoCustom = 2131302886;

    public static final int title_bar;
    public static final int title_bar_btn_back;
    public static final int title_bar_btn_text = 2131302889;
    public static final int title_bar_close_iv = 2131302890;
    public static final int title_bar_layout = 2131302891;
    public static final int title_bar_left_btn = 2131302892;
    public static final int title_bar_right_btn;
    public static final int title_bar_rl = 2131302894;
    public static final int title_bar_sub_title_text = 2131302895;
    public static final int title_bar_tab_radio_group;
    public static final int title_bar_tab_sv = 2131302897;
    public static final int title_bar_text;
    public static final int title_bar_title_text = 2131302899;
    public static final int title_bottom_line = 2131302900;
    public static final int title_item_title = 2131302901;
    public static final int title_line_1 = 2131302902;
    public static final int title_line_2 = 2131302903;
    public static final int title_right_btn = 2131302904;
    public static final int title_right_img = 2131302905;
    public static final int title_right_left_img = 2131302906;
    public static final int title_template = 2131302907;


    public static final int tlFeed = 2131302908;
    public static final int toolbar = 2131302909;
    public static final int toolbar_title;
    public static final int top = 2131302911;

    public static final int topPanel = 2131302912;
    public static final int top_guideline = 2131302913;
    public static final int torch = 2131302914;
    public static final int touch_outside = 2131302915;
    public static final int traffic_iv;
    public static final int traffic_category_view;
    public static final int traffic_category_iv_arroaw;
    public static final int traffic_recycler_view;

    /**
     * The transition ids cover 2131302922 to 2131302926 but are declared out of that order.
     * transition_current_scene holds the lowest value.
     */
    public static final int transition_scene_layoutid_cache = 2131302925;
    public static final int transition_position = 2131302924;
    public static final int transition_transform = 2131302926;
    public static final int transition_current_scene = 2131302922;
    public static final int transition_layout_save = 2131302923;


    public static final int tour_line_spot_name;

    public static final int tour_line;

    /**
     * travel_agency_more_iv (2131302927) is lower than travel_agency_recycler_view (2131302928)
     * and travel_agency_title_tv (2131302929), even though the title field is declared first.
     */
    public static final int travel_agency_title_tv = 2131302929;
    public static final int travel_agency_more_iv = 2131302927;
    public static final int travel_agency_recycler_view = 2131302928;

    public static final int travel_line_custom_order_waiting_success_btn;
    /**
     * The waiting screen ids are 2131302933 for the image and 2131302934 for the submitted text.
     */
    public static final int travel_line_custom_order_waiting_submitted_tv = 2131302934;
    public static final int travel_line_custom_order_waiting_iv = 2131302933;
    public static final int travel_line_custom_my_tv;

    public static final int travel_line_custom_scroll_view;
    /** 定制游 联系人姓名 */
    public static final int travel_line_custom_submit_contacts_name = 2131302937;
    /** 定制游 联系人姓名的编辑框 */
    public static final int travel_line_custom_submit_contacts_name_edt = 2131302938;
    /** 定制游 联系人电话 */
    public static final int travel_line_custom_submit_contacts_phone = 2131302939;
    /** 定制游 联系人电话的编辑框 */
    public static final int travel_line_custom_submit_contacts_phone_edt = 2131302940;
    /** 定制游 备注 */
    public static final int travel_line_custom_submit_contacts_remarks = 2131302941;
    public static final int travel_line_custom_loading_lv;
    public static final int travel_line_custom_banner;

}
