package app.resource;

// Public static final int constants for the layout and widget view identifiers from the
// charter, checkout, complaint, coupon and similar screens.
public final class ViewIds {
    /**
     * Every field is a compile-time constant, so other classes copy the number into their own
     * bytecode instead of reading it from here. Changing a value therefore has no effect on
     * already compiled callers until they are recompiled too. Renaming or removing a field breaks
     * every reference to it, because the names form the public surface of this class. The values
     * rise by exactly one per line in the order the names are listed. cb_get_send is 2131298509
     * and design_menu_item_action_area_stub is 2131298942, a span of 433, so the class holds 434
     * distinct values. Inserting a name in the middle and keeping the run gapless would shift
     * every later value by one, which again only reaches callers after a full recompile.
     */
    public static final int cb_get_send = 2131298509;
    public static final int cb_get_shop = 2131298510;
    public static final int cb_return_send = 2131298511;
    public static final int cb_return_shop = 2131298512;
    public static final int center = 2131298513;
    /**
     * Names are ordered by character code, not alphabetically ignoring case. An uppercase letter
     * (code 67 for C) sorts before the underscore (code 95). That is why centerCrop and
     * centerInside, at 2131298514 and 2131298515, come before center_horizontal at 2131298516. A
     * new name added by hand has to follow the same rule, or the one-per-line step stops matching
     * the name order.
     */
    public static final int centerCrop = 2131298514;
    public static final int centerInside = 2131298515;
    public static final int center_horizontal = 2131298516;
    public static final int center_vertical = 2131298517;
    public static final int cet_activity_guide_search = 2131298518;
    public static final int chains = 2131298519;
    /**
     * The charter_create_order names form one contiguous run from 2131298520 to 2131298536,
     * seventeen values. The charter_home names follow directly, from 2131298537 to 2131298571.
     */
    public static final int charter_create_order_bottom_view = 2131298520;
    public static final int charter_create_order_bottom_view_bill_detail = 2131298521;
    public static final int charter_create_order_car_iv_car = 2131298522;
    public static final int charter_create_order_car_iv_company = 2131298523;
    public static final int charter_create_order_car_tv_car_boot_size = 2131298524;
    public static final int charter_create_order_car_tv_car_driver_seat = 2131298525;
    public static final int charter_create_order_car_tv_car_passanger_seat = 2131298526;
    public static final int charter_create_order_car_tv_car_type = 2131298527;
    public static final int charter_create_order_car_tv_company_name = 2131298528;
    public static final int charter_create_order_car_tv_passanger_tips = 2131298529;
    public static final int charter_create_order_iv_price_detail_arrow = 2131298530;
    public static final int charter_create_order_ll_price_detail = 2131298531;
    public static final int charter_create_order_loading_view = 2131298532;
    public static final int charter_create_order_tv_price = 2131298533;
    public static final int charter_create_order_tv_price_tips = 2131298534;
    public static final int charter_create_order_tv_submit = 2131298535;
    public static final int charter_create_order_tv_warn = 2131298536;
    public static final int charter_home_cl_address = 2131298537;
    public static final int charter_home_cl_data_one = 2131298538;
    public static final int charter_home_cl_service = 2131298539;
    public static final int charter_home_drivder_price = 2131298540;
    public static final int charter_home_iv_back = 2131298541;
    public static final int charter_home_iv_bg = 2131298542;
    public static final int charter_home_iv_data_one_car = 2131298543;
    public static final int charter_home_layout_status = 2131298544;
    public static final int charter_home_ll_add_trip = 2131298545;
    public static final int charter_home_ll_default = 2131298546;
    public static final int charter_home_ll_loading = 2131298547;
    public static final int charter_home_ll_refresh = 2131298548;
    public static final int charter_home_ll_time = 2131298549;
    public static final int charter_home_ll_trip = 2131298550;
    public static final int charter_home_loading = 2131298551;
    public static final int charter_home_loading_view = 2131298552;
    public static final int charter_home_recyclerview_car = 2131298553;
    public static final int charter_home_recyclerview_title = 2131298554;
    public static final int charter_home_rv_price = 2131298555;
    public static final int charter_home_scrollview = 2131298556;
    public static final int charter_home_title_bar = 2131298557;
    public static final int charter_home_tv_address = 2131298558;
    public static final int charter_home_tv_car_seat = 2131298559;
    public static final int charter_home_tv_car_title = 2131298560;
    public static final int charter_home_tv_data_one_car = 2131298561;
    public static final int charter_home_tv_data_one_price = 2131298562;
    public static final int charter_home_tv_desc = 2131298563;
    public static final int charter_home_tv_desc_hint = 2131298564;
    public static final int charter_home_tv_empty = 2131298565;
    public static final int charter_home_tv_refresh = 2131298566;
    public static final int charter_home_tv_service = 2131298567;
    public static final int charter_home_tv_time_tips = 2131298568;
    public static final int charter_home_tv_title = 2131298569;
    public static final int charter_home_tv_trip_status_desc = 2131298570;
    public static final int charter_home_vw_service = 2131298571;
    /**
     * The charter_order_detail names run from 2131298572 to 2131298607. Their sub-groups
     * (driver_info, first_day_address, head_status_view) sort among themselves by the same
     * character-code rule. That is why the single-word entries such as charter_order_detail_iv_car
     * come after them, at 2131298596.
     */
    public static final int charter_order_detail_driver_info_divider1 = 2131298572;
    public static final int charter_order_detail_driver_info_divider2 = 2131298573;
    public static final int charter_order_detail_driver_info_iv_driver = 2131298574;
    public static final int charter_order_detail_driver_info_iv_tell = 2131298575;
    public static final int charter_order_detail_driver_info_tv_driver_dura = 2131298576;
    public static final int charter_order_detail_driver_info_tv_driver_dura_tips = 2131298577;
    public static final int charter_order_detail_driver_info_tv_driver_info = 2131298578;
    public static final int charter_order_detail_driver_info_tv_driver_name = 2131298579;
    public static final int charter_order_detail_driver_info_tv_language = 2131298580;
    public static final int charter_order_detail_driver_info_tv_language_tips = 2131298581;
    public static final int charter_order_detail_driver_info_tv_license = 2131298582;
    public static final int charter_order_detail_driver_info_tv_license_tips = 2131298583;
    public static final int charter_order_detail_driver_info_tv_title = 2131298584;
    public static final int charter_order_detail_first_day_address_iv_navi = 2131298585;
    public static final int charter_order_detail_first_day_address_tv_address = 2131298586;
    public static final int charter_order_detail_first_day_address_tv_address_tips = 2131298587;
    public static final int charter_order_detail_first_day_address_tv_time = 2131298588;
    public static final int charter_order_detail_first_day_address_tv_time_tips = 2131298589;
    public static final int charter_order_detail_head_status_view_ll_trip_tips = 2131298590;
    public static final int charter_order_detail_head_status_view_tv_order_id = 2131298591;
    public static final int charter_order_detail_head_status_view_tv_price = 2131298592;
    public static final int charter_order_detail_head_status_view_tv_price_tips = 2131298593;
    public static final int charter_order_detail_head_status_view_tv_status = 2131298594;
    public static final int charter_order_detail_head_status_view_tv_trip = 2131298595;
    public static final int charter_order_detail_iv_car = 2131298596;
    public static final int charter_order_detail_iv_company = 2131298597;
    public static final int charter_order_detail_ll_car = 2131298598;
    public static final int charter_order_detail_tv_car = 2131298599;
    public static final int charter_order_detail_tv_car_boot_size = 2131298600;
    public static final int charter_order_detail_tv_car_driver_seat = 2131298601;
    public static final int charter_order_detail_tv_car_number = 2131298602;
    public static final int charter_order_detail_tv_car_passanger_seat = 2131298603;
    public static final int charter_order_detail_tv_company = 2131298604;
    public static final int charter_order_detail_tv_passanger_tips = 2131298605;
    public static final int charter_order_detail_tv_remark = 2131298606;
    public static final int charter_order_detail_tv_title = 2131298607;
    public static final int charter_time_select_root = 2131298608;
    public static final int charter_time_select_tv_sure = 2131298609;
    public static final int charter_time_select_wheelview = 2131298610;
    /**
     * Because these are constant expressions, they can serve as switch case labels. Java rejects
     * two case labels with the same value in one switch. Every value here is distinct, so any mix
     * of these constants can share one switch statement.
     */
    public static final int checkbox = 2131298611;
    public static final int checked = 2131298612;
    /**
     * The checkout names occupy 2131298613 to 2131298634. checkout_titleBar sorts last in that run
     * because T (code 84) after "checkout_" still follows "time" only through the preceding
     * letters: "ti" versus "ti" ties, then t (116) in "time" beats l (108) in "titleBar"? No:
     * "tim" versus "tit" is decided by m (109) before t (116), which puts checkout_time_remaining
     * first.
     */
    public static final int checkout_common_line = 2131298613;
    public static final int checkout_discount_tips_tv = 2131298614;
    public static final int checkout_group_hidden_time_info = 2131298615;
    public static final int checkout_loading_view = 2131298616;
    public static final int checkout_name_tv = 2131298617;
    public static final int checkout_pay_channel_logo_iv = 2131298618;
    public static final int checkout_pay_check_iv = 2131298619;
    public static final int checkout_pay_content_ll = 2131298620;
    public static final int checkout_pay_later_tv = 2131298621;
    public static final int checkout_pay_subtitle_tv = 2131298622;
    public static final int checkout_pay_succeed_iv = 2131298623;
    public static final int checkout_pay_succeed_ll = 2131298624;
    public static final int checkout_pay_succeed_tip_tv = 2131298625;
    public static final int checkout_pay_succeed_tv = 2131298626;
    public static final int checkout_pay_succeed_view_order_detail_tv = 2131298627;
    public static final int checkout_pay_succeed_view_order_tips_tv = 2131298628;
    public static final int checkout_pay_title_tv = 2131298629;
    public static final int checkout_pay_tv = 2131298630;
    public static final int checkout_price_tv = 2131298631;
    public static final int checkout_time_remaining = 2131298632;
    public static final int checkout_time_remaining_content = 2131298633;
    public static final int checkout_titleBar = 2131298634;
    public static final int chip = 2131298635;
    /**
     * Digits (codes 48 to 57) sort before the underscore. That is why chip1, chip2 and chip3 fall
     * between chip and chip_group, at 2131298636 to 2131298638.
     */
    public static final int chip1 = 2131298636;
    public static final int chip2 = 2131298637;
    public static final int chip3 = 2131298638;
    public static final int chip_group = 2131298639;
    public static final int chronometer = 2131298640;
    public static final int city_tv = 2131298641;
    /**
     * The same case rule puts every camel-case cl name ahead of every cl_ name. clAudioHeader
     * through clTop hold 2131298642 to 2131298669, twenty-eight values.
     * cl_activity_guide_cast_detail_top follows at 2131298670.
     */
    public static final int clAudioHeader = 2131298642;
    public static final int clCarCover = 2131298643;
    public static final int clCarModel = 2131298644;
    public static final int clContent = 2131298645;
    public static final int clContentBottom = 2131298646;
    public static final int clContentCenter = 2131298647;
    public static final int clContentInfo = 2131298648;
    public static final int clContentTop = 2131298649;
    public static final int clCover = 2131298650;
    public static final int clCustomizer = 2131298651;
    public static final int clCustomizerContent = 2131298652;
    public static final int clDetailHeader = 2131298653;
    public static final int clFunctionArea = 2131298654;
    public static final int clGroupAnnouncer = 2131298655;
    public static final int clHeader = 2131298656;
    public static final int clHeaderShadow = 2131298657;
    public static final int clHome = 2131298658;
    public static final int clHot = 2131298659;
    public static final int clItemRoot = 2131298660;
    public static final int clMediaComplete = 2131298661;
    public static final int clMoreFilterView = 2131298662;
    public static final int clOperatorDanmu = 2131298663;
    public static final int clSection = 2131298664;
    public static final int clShadow = 2131298665;
    public static final int clSubLine = 2131298666;
    public static final int clSystemDanmu = 2131298667;
    public static final int clTitleBar = 2131298668;
    public static final int clTop = 2131298669;
    public static final int cl_activity_guide_cast_detail_top = 2131298670;
    public static final int cl_activity_guide_cast_detail_top_item_highlights_button = 2131298671;
    public static final int cl_ad_feed_container = 2131298672;
    public static final int cl_address = 2131298673;
    public static final int cl_after_tomorrow_layout = 2131298674;
    public static final int cl_appointment_memory = 2131298675;
    public static final int cl_appointment_sun = 2131298676;
    public static final int cl_base_big_pic_date = 2131298677;
    public static final int cl_body = 2131298678;
    public static final int cl_bus_tips = 2131298679;
    public static final int cl_car_cover = 2131298680;
    public static final int cl_car_info_layout = 2131298681;
    public static final int cl_car_rental_empty = 2131298682;
    public static final int cl_car_rental_list = 2131298683;
    public static final int cl_car_rental_user_info = 2131298684;
    public static final int cl_content = 2131298685;
    public static final int cl_contract = 2131298686;
    public static final int cl_daily_content = 2131298687;
    public static final int cl_dest_detail_weather_layout = 2131298688;
    public static final int cl_dialog_secretary_settings_man = 2131298689;
    public static final int cl_dialog_secretary_settings_womon = 2131298690;
    public static final int cl_dialog_secretary_settings_yun = 2131298691;
    public static final int cl_end_address = 2131298692;
    public static final int cl_go_detail_wrapper = 2131298693;
    public static final int cl_header = 2131298694;
    public static final int cl_home_pull_to_refresh_header_new = 2131298695;
    public static final int cl_hour_info = 2131298696;
    public static final int cl_info = 2131298697;
    public static final int cl_invoice = 2131298698;
    public static final int cl_item_collection_live = 2131298699;
    public static final int cl_item_collection_tickets = 2131298700;
    public static final int cl_item_collection_travel_line = 2131298701;
    public static final int cl_item_collection_type3 = 2131298702;
    public static final int cl_item_collection_type3_credit = 2131298703;
    public static final int cl_item_collection_type4 = 2131298704;
    public static final int cl_item_travel_day_calander_activity_card_top_month = 2131298705;
    public static final int cl_item_travel_month_calander_rank_credit_1 = 2131298706;
    public static final int cl_item_travel_month_calander_rank_credit_2 = 2131298707;
    public static final int cl_live_scenic_header_filter = 2131298708;
    public static final int cl_main_activity = 2131298709;
    public static final int cl_one_code_layout = 2131298710;
    public static final int cl_operation_layout = 2131298711;
    public static final int cl_order_detail_other_rent = 2131298712;
    public static final int cl_pay = 2131298713;
    public static final int cl_price = 2131298714;
    public static final int cl_price_detail = 2131298715;
    public static final int cl_refund = 2131298716;
    public static final int cl_renewal = 2131298717;
    public static final int cl_return_address = 2131298718;
    public static final int cl_root = 2131298719;
    public static final int cl_root_choosec_car = 2131298720;
    public static final int cl_scenic_comment_footer = 2131298721;
    public static final int cl_scenic_info = 2131298722;
    public static final int cl_scenic_live_apponitment = 2131298723;
    public static final int cl_scenic_live_basic_info = 2131298724;
    public static final int cl_scenic_live_like = 2131298725;
    public static final int cl_scenic_live_location = 2131298726;
    public static final int cl_scenic_live_special_scenic = 2131298727;
    public static final int cl_scenic_live_weather = 2131298728;
    public static final int cl_scenic_local = 2131298729;
    public static final int cl_search = 2131298730;
    public static final int cl_secnic_detail_scenic_comment = 2131298731;
    public static final int cl_secnic_live_detail_switch_mode = 2131298732;
    public static final int cl_secnic_live_scenic_senic_cur_spot = 2131298733;
    public static final int cl_select_traveler_and_bus_tips = 2131298734;
    public static final int cl_sixteen_layout = 2131298735;
    public static final int cl_start_address = 2131298736;
    public static final int cl_take_photo_bg = 2131298737;
    public static final int cl_take_photo_example = 2131298738;
    public static final int cl_time = 2131298739;
    public static final int cl_title_bar = 2131298740;
    public static final int cl_today_layout = 2131298741;
    public static final int cl_tomorrow_layout = 2131298742;
    public static final int cl_travel_line_custom_customizer = 2131298743;
    public static final int cl_travel_line_custom_example = 2131298744;
    public static final int cl_travel_line_custom_rules = 2131298745;
    public static final int cl_travel_month_calander_rank_list_top = 2131298746;
    public static final int cl_wx_pay_layout = 2131298747;
    /**
     * The underscore (code 95) sorts before lowercase letters (code 97 and up). So the whole cl_
     * run, ending with cl_wx_pay_layout at 2131298747, precedes class_date at 2131298748.
     */
    public static final int class_date = 2131298748;
    public static final int clear_text = 2131298749;
    public static final int clip_cancel = 2131298750;
    public static final int clip_horizontal = 2131298751;
    public static final int clip_layout = 2131298752;
    public static final int clip_operation_layout = 2131298753;
    public static final int clip_select = 2131298754;
    public static final int clip_vertical = 2131298755;
    public static final int close = 2131298756;
    public static final int collapseActionView = 2131298757;
    public static final int collapsing_toolbar = 2131298758;
    public static final int column = 2131298759;
    public static final int column_reverse = 2131298760;
    /**
     * commend_detail and comment_detail are separate constants that differ by one letter. They
     * sort apart because d comes before t, and they hold different values: 2131298761 to
     * 2131298763 versus 2131298764 onward. Using one name where the other is meant yields a
     * different identifier with no compile error.
     */
    public static final int commend_detail_load_footer = 2131298761;
    public static final int commend_detail_loading_complete = 2131298762;
    public static final int commend_detail_loading_more = 2131298763;
    public static final int comment_detail_iv_star_hint = 2131298764;
    public static final int comment_detail_ll_reply = 2131298765;
    public static final int comment_detail_rcv_reply = 2131298766;
    public static final int comment_detail_rcv_reply_nsv = 2131298767;
    public static final int comment_detail_reply_loading_view = 2131298768;
    public static final int comment_detail_tv_comment_count = 2131298769;
    public static final int comment_detail_tv_reply = 2131298770;
    public static final int comment_detail_tv_reply_count = 2131298771;
    public static final int comment_detail_tv_score = 2131298772;
    public static final int comment_detail_tv_score_hint = 2131298773;
    public static final int comment_detail_view_divider = 2131298774;
    public static final int common_dialog_button = 2131298775;
    public static final int common_dialog_cancel = 2131298776;
    public static final int common_dialog_content = 2131298777;
    public static final int common_dialog_divider = 2131298778;
    public static final int common_dialog_icon = 2131298779;
    public static final int common_dialog_left_button = 2131298780;
    public static final int common_dialog_ll = 2131298781;
    public static final int common_dialog_right_button = 2131298782;
    public static final int common_dialog_title = 2131298783;
    public static final int common_list_loading_lv = 2131298784;
    public static final int common_list_title_tb = 2131298785;
    public static final int common_list_view_lv = 2131298786;
    /**
     * The complaint names run from 2131298787 to 2131298841, fifty-five values. complaint_v3
     * entries sort after complaint_tips because v (118) follows t (116).
     */
    public static final int complaint_broadcast_auto_scroll_rv = 2131298787;
    public static final int complaint_broadcast_title = 2131298788;
    public static final int complaint_copy_btn = 2131298789;
    public static final int complaint_dialog_cancelable_btn = 2131298790;
    public static final int complaint_entrance_bg_iv = 2131298791;
    public static final int complaint_entrance_close_iv = 2131298792;
    public static final int complaint_entrance_phone_iv = 2131298793;
    public static final int complaint_entrance_phone_tv = 2131298794;
    public static final int complaint_entrance_picture_iv = 2131298795;
    public static final int complaint_entrance_picture_tv = 2131298796;
    public static final int complaint_entrance_voice_iv = 2131298797;
    public static final int complaint_entrance_voice_tv = 2131298798;
    public static final int complaint_feed_date_tv = 2131298799;
    public static final int complaint_feed_operation_tv = 2131298800;
    public static final int complaint_feed_time_tv = 2131298801;
    public static final int complaint_feed_unit_tv = 2131298802;
    public static final int complaint_feed_user_avatar_iv = 2131298803;
    public static final int complaint_feed_user_name_tv = 2131298804;
    public static final int complaint_new_avg_time_tv = 2131298805;
    public static final int complaint_new_deal_with_img = 2131298806;
    public static final int complaint_new_deal_with_tv = 2131298807;
    public static final int complaint_new_evaluation_tv = 2131298808;
    public static final int complaint_new_feedback_img = 2131298809;
    public static final int complaint_new_feedback_tv = 2131298810;
    public static final int complaint_new_initiate_img = 2131298811;
    public static final int complaint_new_initiate_tv = 2131298812;
    public static final int complaint_new_more_questions_tv = 2131298813;
    public static final int complaint_new_phone_service_expenses = 2131298814;
    public static final int complaint_new_response_img = 2131298815;
    public static final int complaint_new_response_tv = 2131298816;
    public static final int complaint_new_title = 2131298817;
    public static final int complaint_new_title_hint = 2131298818;
    public static final int complaint_number_tv = 2131298819;
    public static final int complaint_pic_img = 2131298820;
    public static final int complaint_process_card_shadows = 2131298821;
    public static final int complaint_qrcode_iv = 2131298822;
    public static final int complaint_query_url_title_tv = 2131298823;
    public static final int complaint_query_url_tv = 2131298824;
    public static final int complaint_ranking_classification = 2131298825;
    public static final int complaint_ranking_satisfaction = 2131298826;
    public static final int complaint_ranking_title = 2131298827;
    public static final int complaint_tips = 2131298828;
    public static final int complaint_v3_title_bar = 2131298829;
    public static final int complaint_v3_type_slidingTabLayout = 2131298830;
    public static final int complaint_v3_view_pager = 2131298831;
    public static final int complaint_voice_commit_cl = 2131298832;
    public static final int complaint_voice_commit_mobile_value = 2131298833;
    public static final int complaint_voice_commit_name_key = 2131298834;
    public static final int complaint_voice_commit_name_value = 2131298835;
    public static final int complaint_voice_commit_title = 2131298836;
    public static final int complaint_voice_commit_view = 2131298837;
    public static final int complaint_voice_tip_iv = 2131298838;
    public static final int complaint_voice_tip_ll = 2131298839;
    public static final int complaint_voice_tip_time_tv = 2131298840;
    public static final int complaint_voice_tip_tv = 2131298841;
    public static final int configurable_button_recycler_view = 2131298842;
    public static final int configurable_button_title = 2131298843;
    public static final int configurable_list_recycler_view = 2131298844;
    public static final int configurable_list_title = 2131298845;
    public static final int confirm_button = 2131298846;
    public static final int constraintLayout2 = 2131298847;
    public static final int constraintLayout3 = 2131298848;
    public static final int contact_compan_wrapper = 2131298849;
    public static final int container = 2131298850;
    public static final int container_bg = 2131298851;
    public static final int content = 2131298852;
    public static final int contentPanel = 2131298853;
    public static final int content_item_context = 2131298854;
    public static final int content_item_tag_flow = 2131298855;
    public static final int content_item_title = 2131298856;
    public static final int content_line_1 = 2131298857;
    public static final int content_line_2 = 2131298858;
    public static final int coordinator = 2131298859;
    public static final int coordinatorLayout = 2131298860;
    /**
     * The coupon names span 2131298861 to 2131298906. coupon_list_item names come before
     * coupon_loading_lv because "li" sorts before "lo". coupon_layout_group comes before both
     * because a sorts before i.
     */
    public static final int coupon_entrance_btn = 2131298861;
    public static final int coupon_entrance_layout = 2131298862;
    public static final int coupon_entrance_tips = 2131298863;
    public static final int coupon_exchange_dialog_code_btn = 2131298864;
    public static final int coupon_exchange_dialog_code_edt = 2131298865;
    public static final int coupon_exchange_dialog_layout = 2131298866;
    public static final int coupon_exchange_dialog_title_tv = 2131298867;
    public static final int coupon_exchange_tv = 2131298868;
    public static final int coupon_layout_group = 2131298869;
    public static final int coupon_list_item_condition_tv = 2131298870;
    public static final int coupon_list_item_corner_mark_iv = 2131298871;
    public static final int coupon_list_item_go_to_use_tv = 2131298872;
    public static final int coupon_list_item_layout = 2131298873;
    public static final int coupon_list_item_price_tv = 2131298874;
    public static final int coupon_list_item_rules_details_tv = 2131298875;
    public static final int coupon_list_item_rules_tv = 2131298876;
    public static final int coupon_list_item_time_tv = 2131298877;
    public static final int coupon_list_item_title_tv = 2131298878;
    public static final int coupon_list_item_type_tv = 2131298879;
    public static final int coupon_loading_lv = 2131298880;
    public static final int coupon_lv = 2131298881;
    public static final int coupon_title_tb = 2131298882;
    public static final int coupon_use_disabled_item_condition_tv = 2131298883;
    public static final int coupon_use_disabled_item_price_tv = 2131298884;
    public static final int coupon_use_disabled_item_rules_tv = 2131298885;
    public static final int coupon_use_disabled_item_time_tv = 2131298886;
    public static final int coupon_use_disabled_item_title_tv = 2131298887;
    public static final int coupon_use_disabled_item_type_tv = 2131298888;
    public static final int coupon_use_disabled_title = 2131298889;
    public static final int coupon_use_disabled_title_left = 2131298890;
    public static final int coupon_use_disabled_title_right = 2131298891;
    public static final int coupon_use_exchange_tv = 2131298892;
    public static final int coupon_use_header_nonuse = 2131298893;
    public static final int coupon_use_header_rv = 2131298894;
    public static final int coupon_use_loading_lv = 2131298895;
    public static final int coupon_use_lv = 2131298896;
    public static final int coupon_use_title_tb = 2131298897;
    /**
     * The usable item names mirror the disabled item names, but the two sets hold separate values:
     * 2131298898 onward versus 2131298883 onward. A lookup built for one set does not match the
     * other.
     */
    public static final int coupon_use_usable_item_condition_tv = 2131298898;
    public static final int coupon_use_usable_item_go_to_use_tv = 2131298899;
    public static final int coupon_use_usable_item_layout = 2131298900;
    public static final int coupon_use_usable_item_price_tv = 2131298901;
    public static final int coupon_use_usable_item_rules_details_tv = 2131298902;
    public static final int coupon_use_usable_item_rules_tv = 2131298903;
    public static final int coupon_use_usable_item_time_tv = 2131298904;
    public static final int coupon_use_usable_item_title_tv = 2131298905;
    public static final int coupon_use_usable_item_type_tv = 2131298906;
    public static final int credit_guide_known_lav = 2131298907;
    public static final int credit_guide_ll = 2131298908;
    public static final int credit_guide_score_tv = 2131298909;
    public static final int csl_content = 2131298910;
    public static final int csl_root = 2131298911;
    public static final int custom = 2131298912;
    public static final int customPanel = 2131298913;
    public static final int cut = 2131298914;
    public static final int cv_fragment_travel_day_calendar_page = 2131298915;
    public static final int cv_scenic_detail_livevideoimage_video_warrper = 2131298916;
    public static final int cwv_fragment_travel_day_calendar_page = 2131298917;
    /**
     * cycleImageViewPager sorts before cycle_viewPager because uppercase I (code 73) comes before
     * the underscore. That gives 2131298918 and 2131298919.
     */
    public static final int cycleImageViewPager = 2131298918;
    public static final int cycle_viewPager = 2131298919;
    public static final int cycle_viewpager_count = 2131298920;
    public static final int cycle_viewpager_count_index = 2131298921;
    public static final int cycle_viewpager_index = 2131298922;
    public static final int cycle_viewpager_indicator_ll = 2131298923;
    public static final int daily_comment_list_popup = 2131298924;
    public static final int daily_yun_nan_bg = 2131298925;
    public static final int daily_yun_nan_click_fl = 2131298926;
    public static final int daily_yun_nan_cover_iv = 2131298927;
    public static final int daily_yun_nan_divider = 2131298928;
    public static final int daily_yun_nan_loading_view = 2131298929;
    public static final int daily_yun_nan_media_player = 2131298930;
    public static final int daily_yun_nan_stub = 2131298931;
    public static final int daohang_tv = 2131298932;
    public static final int dark = 2131298933;
    public static final int date_picker_actions = 2131298934;
    public static final int decor_content_parent = 2131298935;
    public static final int default_activity_button = 2131298936;
    public static final int dept_airport_name = 2131298937;
    public static final int dept_airport_stop = 2131298938;
    public static final int dept_date_time = 2131298939;
    public static final int design_bottom_sheet = 2131298940;
    public static final int design_menu_item_action_area = 2131298941;
    /**
     * This is the highest value in the class. The int ceiling is 2147483647, which leaves
     * 2147483647 - 2131298942 = 16184705 further steps before the next value would overflow into
     * negative numbers.
     */
    public static final int design_menu_item_action_area_stub = 2131298942;
}
