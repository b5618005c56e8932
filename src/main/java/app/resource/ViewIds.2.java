package app.resource;

// View resource IDs for the activity views, from the airlist screens through the comment screens.
public final class ViewIds {
    /**
     * Every value given in this class is one more than the value given on the line before it, and
     * the names run in alphabetical order. So move1_rl gets 0x7f09016c and move2_rl gets
     * 0x7f09016d. Printed as a plain int, 0x7f09016c shows as 2131296620.
     */
    public static final int activity_airlist_move1_rl=0x7f09016c;
    /**
     * A value must not repeat within the class, because a lookup by number cannot tell two fields
     * apart. Any value added by hand has to stay unique.
     */
    public static final int activity_airlist_move2_rl=0x7f09016d;
    /**
     * next_day_tv sorts ahead of prcie_ll and pre_day_tv because 'n' comes before 'p'. Its value,
     * 0x7f09016e, sits between theirs for the same reason.
     */
    public static final int activity_airlist_next_day_tv=0x7f09016e;
    public static final int activity_airlist_prcie_ll=0x7f09016f;
    public static final int activity_airlist_prcie_tv=0x7f090170;
    public static final int activity_airlist_pre_day_tv=0x7f090171;
    public static final int activity_airlist_price_aciv=0x7f090172;
    /**
     * Each field here with an initializer is a compile-time constant. Java copies its value into
     * the code that reads it, so anything that uses a changed value must be recompiled to see the
     * change.
     */
    public static final int activity_airlist_recycler_rv=0x7f090173;
    public static final int activity_airlist_td_arrow_rl=0x7f090174;
    public static final int activity_airlist_td_date1_tv=0x7f090175;
    public static final int activity_airlist_td_date2_tv=0x7f090176;
    public static final int activity_airlist_td_icon_rl=0x7f090177;
    public static final int activity_airlist_td_price1_tv=0x7f090178;
    public static final int activity_airlist_td_price2_tv=0x7f090179;
    public static final int activity_airlist_title_tb=0x7f09017a;
    public static final int activity_airlist_today_rl=0x7f09017b;


    public static final int activity_all_application_loading_view;

    public static final int activity_all_application_recyclerview;

    public static final int activity_all_application_title_bar;

    /**
     * The bare name sorts before the longer names that extend it, so activity_base_webview gets
     * the lowest value of its group.
     */
    public static final int activity_base_webview=0x7f09017f;

    public static final int activity_base_webview_loading_view;

    /**
     * pic_title_bar (0x7f090181) sorts before title_bar because 'p' comes before 't'. The value
     * order follows that.
     */
    public static final int activity_base_webview_pic_title_bar=0x7f090181;

    public static final int activity_base_webview_title_bar;


    /**
     * activity_bottom falls between the base_webview and calendar groups by letter order alone. No
     * screen grouping sets its value of 0x7f090183.
     */
    public static final int activity_bottom=0x7f090183;

    /**
     * checkin_date and checkin_title come before checkout_date and checkout_title, because
     * "checki" sorts before "checko". Their values therefore run from 0x7f090184 to 0x7f090187 in
     * that order.
     */
    public static final int activity_calendar_checkin_date=0x7f090184;
    public static final int activity_calendar_checkin_title=0x7f090185;
    public static final int activity_calendar_checkout_date=0x7f090186;
    public static final int activity_calendar_checkout_title=0x7f090187;
    public static final int activity_calendar_first_divider=0x7f090188;

    public static final int activity_calendar_head_view;

    public static final int activity_calendar_hotel_container=0x7f09018a;

    public static final int activity_calendar_list;

    public static final int activity_calendar_loading_view;

    public static final int activity_calendar_ok;

    public static final int activity_calendar_second_divider=0x7f09018e;

    public static final int activity_calendar_title_bar=0x7f09018f;

    public static final int activity_calendar_title_bar_btn_back;


    public static final int activity_calendar_totle_night=0x7f090191;

    public static final int activity_calendar_view;

    /**
     * The two week labels, 0x7f090193 and 0x7f090194, sort after "view" because "view" is a prefix
     * of neither and 'i' < 'e' does not hold. The comparison here is "view" against "week", and
     * 'v' comes before 'w'.
     */
    public static final int activity_calendar_week_checkin_label=0x7f090193;
    public static final int activity_calendar_week_checkout_label=0x7f090194;

    public static final int activity_car_chartered_car_select_cars_bottom_bar;

    public static final int activity_car_chartered_car_select_loading_view;

    public static final int activity_car_chartered_car_select_title_bar;

    public static final int activity_car_chartered_content_layout;

    public static final int activity_car_chartered_day_count_counter;

    public static final int activity_car_chartered_day_count_title=0x7f09019a;

    public static final int activity_car_chartered_home_address_divider=0x7f09019b;

    public static final int activity_car_chartered_home_banner;

    /**
     * guideline (0x7f09019d) comes before layout (0x7f09019e) within day_and_count because 'g'
     * sorts before 'l'.
     */
    public static final int activity_car_chartered_home_day_and_count_guideline=0x7f09019d;
    public static final int activity_car_chartered_home_day_and_count_layout=0x7f09019e;

    public static final int activity_car_chartered_home_destination_layout;

    public static final int activity_car_chartered_home_destination_text_view;

    public static final int activity_car_chartered_home_get_address_layout;

    public static final int activity_car_chartered_home_get_address_text_view;

    public static final int activity_car_chartered_home_get_address_title_text_view=0x7f0901a3;

    public static final int activity_car_chartered_home_get_date_text_view;

    public static final int activity_car_chartered_home_get_time_text_view;

    public static final int activity_car_chartered_home_get_time_title=0x7f0901a6;

    public static final int activity_car_chartered_home_loading_view;

    public static final int activity_car_chartered_home_return_address_title_text_view=0x7f0901a8;

    public static final int activity_car_chartered_home_select_cl=0x7f0901a9;

    public static final int activity_car_chartered_home_select_text_view;

    public static final int activity_car_chartered_home_title_bar;

    public static final int activity_car_chartered_home_trip;

    public static final int activity_car_chartered_home_type_divider=0x7f0901ad;
    public static final int activity_car_chartered_home_type_layout=0x7f0901ae;
    public static final int activity_car_chartered_home_use_car_time_divider=0x7f0901af;

    public static final int activity_car_chartered_home_use_car_time_layout;

    public static final int activity_car_chartered_home_use_car_time_text_view;

    public static final int activity_car_chartered_home_use_car_time_title_text_view=0x7f0901b2;

    public static final int activity_car_chartered_order_create_loading_view;

    public static final int activity_car_chartered_trip_confirm_hint_text_view=0x7f0901b4;
    public static final int activity_car_chartered_trip_confirm_title_text_view=0x7f0901b5;
    /**
     * "activity_carcharter_" sorts after every "activity_car_chartered_" name because '_' (95) has
     * a lower character code than 'c' (99). That is why 0x7f0901b6 follows the car_chartered
     * values rather than coming before them.
     */
    public static final int activity_carcharter_cl_invoice=0x7f0901b6;
    public static final int activity_carcharter_invoice_tv_title=0x7f0901b7;

    public static final int activity_carcharter_invoice_view_divider;


    /**
     * carlist sorts before carrental because 'l' comes before 'r'.
     */
    public static final int activity_carlist_ll_loading;

    public static final int activity_carlist_title_bar;

    public static final int activity_carrental_add_commont_input;

    public static final int activity_carrental_add_commont_ragtingbar_car;

    public static final int activity_carrental_add_commont_ragtingbar_service;

    public static final int activity_carrental_add_commont_recycler_view;

    public static final int activity_carrental_add_commont_submit_btn;

    public static final int activity_carrental_add_commont_title_bar;

    public static final int activity_carrental_add_commont_tv_car_hint=0x7f0901c1;

    public static final int activity_carrental_add_commont_tv_service_hint;

    public static final int activity_carrental_add_commont_word_number;

    public static final int activity_carrental_add_commont_word_number_max;

    /**
     * The carrental_address fields follow carrental_add_commont, because "add_" is compared
     * against "addr" and '_' (95) comes before 'r' (114).
     */
    public static final int activity_carrental_address_cancel_text_view=0x7f0901c5;

    public static final int activity_carrental_address_iv_change_mode;

    public static final int activity_carrental_address_ll_change_mode;

    public static final int activity_carrental_address_loading;

    /**
     * select_content_rl (0x7f0901c9) and select_divider (0x7f0901ca) are adjacent because
     * "content" sorts before "divider".
     */
    public static final int activity_carrental_address_select_content_rl=0x7f0901c9;
    public static final int activity_carrental_address_select_divider=0x7f0901ca;
    public static final int activity_carrental_address_select_group;

    public static final int activity_carrental_address_select_loading_view;

    public static final int activity_carrental_address_select_tab_rv;

    public static final int activity_carrental_address_select_title_bar;

    public static final int activity_carrental_address_tv_change_mode;

    public static final int activity_carrental_address_view_search_bg;

    public static final int activity_carrental_calendar_loading;

    public static final int activity_carrental_cancel_group_detail;

    public static final int activity_carrental_cancel_ll_bottom=0x7f0901d3;

    public static final int activity_carrental_cancel_ll_reason=0x7f0901d4;

    public static final int activity_carrental_cancel_loading;

    public static final int activity_carrental_cancel_rv_refund_detail;

    public static final int activity_carrental_cancel_success_iv=0x7f0901d7;

    public static final int activity_carrental_cancel_success_title_bar;

    public static final int activity_carrental_cancel_success_tv_go_detail;

    public static final int activity_carrental_cancel_success_tv_success=0x7f0901da;

    public static final int activity_carrental_cancel_title_bar;

    public static final int activity_carrental_cancel_tv_back_money;

    public static final int activity_carrental_cancel_tv_back_money_tips=0x7f0901dd;

    public static final int activity_carrental_cancel_tv_break_money;

    public static final int activity_carrental_cancel_tv_break_tips=0x7f0901df;

    public static final int activity_carrental_cancel_tv_discount_tips;

    public static final int activity_carrental_cancel_tv_payed_money;

    public static final int activity_carrental_cancel_tv_payed_tips=0x7f0901e2;

    public static final int activity_carrental_cancel_tv_reason;

    public static final int activity_carrental_cancel_tv_reason_tips;

    public static final int activity_carrental_cancel_tv_refund_tips=0x7f0901e5;

    public static final int activity_carrental_cancel_tv_sure;

    public static final int activity_carrental_cancel_tv_task_tips=0x7f0901e7;

    public static final int activity_carrental_cancel_vw_divide1=0x7f0901e8;

    public static final int activity_carrental_cancel_vw_divide2=0x7f0901e9;

    public static final int activity_carrental_cancel_vw_divide3=0x7f0901ea;

    /**
     * car_filter_rv sorts ahead of the car_select fields because 'f' comes before 's'. This puts
     * 0x7f0901eb just before the bottom-bar values that start at 0x7f0901ec.
     */
    public static final int activity_carrental_car_filter_rv=0x7f0901eb;

    public static final int activity_carrental_car_select_cars_bottom_bar_cl=0x7f0901ec;

    public static final int activity_carrental_car_select_cars_bottom_bar_date_click_view=0x7f0901ed;

    public static final int activity_carrental_car_select_cars_bottom_bar_get_address_click_view=0x7f0901ee;

    public static final int activity_carrental_car_select_cars_bottom_bar_get_address_text=0x7f0901ef;

    public static final int activity_carrental_car_select_cars_bottom_bar_get_address_title_text=0x7f0901f0;

    public static final int activity_carrental_car_select_cars_bottom_bar_get_date_text=0x7f0901f1;

    public static final int activity_carrental_car_select_cars_bottom_bar_get_time_text=0x7f0901f2;

    public static final int activity_carrental_car_select_cars_bottom_bar_return_address_click_view=0x7f0901f3;

    public static final int activity_carrental_car_select_cars_bottom_bar_return_address_text=0x7f0901f4;

    public static final int activity_carrental_car_select_cars_bottom_bar_return_address_title_text=0x7f0901f5;

    public static final int activity_carrental_car_select_cars_bottom_bar_return_date_text=0x7f0901f6;

    public static final int activity_carrental_car_select_cars_bottom_bar_return_time_text=0x7f0901f7;

    public static final int activity_carrental_car_select_cars_get_indicator=0x7f0901f8;

    public static final int activity_carrental_car_select_cars_indicator_divider=0x7f0901f9;

    public static final int activity_carrental_car_select_cars_left_rv;

    public static final int activity_carrental_car_select_cars_left_rv_divider=0x7f0901fb;

    public static final int activity_carrental_car_select_cars_return_indicator=0x7f0901fc;

    public static final int activity_carrental_car_select_cars_rv;

    public static final int activity_carrental_car_select_cars_tip_tv=0x7f0901fe;

    public static final int activity_carrental_car_select_condition_group=0x7f0901ff;

    public static final int activity_carrental_car_select_drawer=0x7f090200;

    public static final int activity_carrental_car_select_filter_layout=0x7f090201;

    public static final int activity_carrental_car_select_filter_menu_confirm_tv=0x7f090202;

    public static final int activity_carrental_car_select_filter_menu_ll=0x7f090203;

    public static final int activity_carrental_car_select_filter_menu_reset_tv=0x7f090204;

    public static final int activity_carrental_car_select_filter_menu_rv=0x7f090205;

    public static final int activity_carrental_car_select_filter_sort=0x7f090206;

    public static final int activity_carrental_car_select_filter_sort_ll=0x7f090207;

    public static final int activity_carrental_car_select_filter_sort_rl=0x7f090208;

    public static final int activity_carrental_car_select_filter_space_view=0x7f090209;

    public static final int activity_carrental_car_select_list_loading_view;

    public static final int activity_carrental_car_select_list_nodata_view=0x7f09020b;

    public static final int activity_carrental_car_select_loading_view;

    public static final int activity_carrental_car_select_title=0x7f09020d;

    public static final int activity_carrental_content_layout=0x7f09020e;

    public static final int activity_carrental_create_order_group_service;

    public static final int activity_carrental_home_banner;

    public static final int activity_carrental_home_banner_foreground;

    public static final int activity_carrental_home_group_service;

    public static final int activity_carrental_home_iv_service;

    /**
     * The four characteristic fields hold 0x7f090214 through 0x7f090217 in the order of their
     * trailing digit. The numbers are adjacent only because of how the names sort, not because of
     * any grouping here.
     */
    public static final int activity_carrental_home_ll_characteristic1=0x7f090214;
    public static final int activity_carrental_home_ll_characteristic2=0x7f090215;
    public static final int activity_carrental_home_ll_characteristic3=0x7f090216;
    public static final int activity_carrental_home_ll_characteristic4=0x7f090217;

    public static final int activity_carrental_home_ll_help;

    public static final int activity_carrental_home_ll_question;

    public static final int activity_carrental_home_loading_view;

    public static final int activity_carrental_home_scrollview;

    public static final int activity_carrental_home_tip_text_view=0x7f09021c;

    public static final int activity_carrental_home_title_bar;

    public static final int activity_carrental_home_title_bar_bgview;

    public static final int activity_carrental_home_to_pick_car_iv=0x7f09021f;

    public static final int activity_carrental_home_tv_help=0x7f090220;

    public static final int activity_carrental_home_tv_protect_tips=0x7f090221;

    public static final int activity_carrental_home_tv_service=0x7f090222;

    public static final int activity_carrental_map=0x7f090223;

    public static final int activity_carrental_map_address_rv;

    public static final int activity_carrental_map_content_layout=0x7f090225;

    public static final int activity_carrental_map_detail_ll_get_car_type=0x7f090226;

    public static final int activity_carrental_map_detail_ll_navi=0x7f090227;

    public static final int activity_carrental_map_detail_title_tv=0x7f090228;

    public static final int activity_carrental_map_detail_tv_address=0x7f090229;

    public static final int activity_carrental_map_detail_tv_type=0x7f09022a;

    public static final int activity_carrental_map_error_btn;

    public static final int activity_carrental_map_error_ll;

    public static final int activity_carrental_map_error_tv;

    public static final int activity_carrental_map_error_tv_city_out_tips;

    public static final int activity_carrental_map_fl;

    public static final int activity_carrental_map_loading_view;

    public static final int activity_carrental_map_location=0x7f090231;

    public static final int activity_carrental_map_search_cet;

    public static final int activity_carrental_map_search_fl=0x7f090233;

    public static final int activity_carrental_map_search_iv_cleartext;

    public static final int activity_carrental_map_search_rl;

    public static final int activity_carrental_map_select_tv;

    public static final int activity_carrental_map_title_bar=0x7f090237;

    public static final int activity_carrental_order_detail_cl_pay;

    public static final int activity_carrental_order_detail_cl_pay_info;

    public static final int activity_carrental_order_detail_tv_pay;

    public static final int activity_carrental_order_detail_tv_pay_desc;

    public static final int activity_carrental_order_detail_tv_pay_info;

    public static final int activity_carrental_order_detail_tv_pay_money;

    public static final int activity_carrental_order_detail_tv_pay_tips;

    public static final int activity_carrental_order_detail_tv_renewal_line=0x7f09023f;

    public static final int activity_carrental_order_detail_tv_renewal_pay;

    public static final int activity_carrental_order_detail_tv_service_renewal_days;

    public static final int activity_carrental_order_detail_tv_service_renewal_days_tips=0x7f090242;

    public static final int activity_carrental_order_detail_tv_service_renewal_pay;

    public static final int activity_carrental_order_detail_tv_service_renewal_pay_money;

    public static final int activity_carrental_order_detail_tv_service_renewal_pay_tips=0x7f090245;

    public static final int activity_carrental_order_detail_vw_pay_info=0x7f090246;

    public static final int activity_carrental_refund_list_divider=0x7f090247;

    public static final int activity_carrental_refund_list_ll_money=0x7f090248;

    public static final int activity_carrental_refund_list_loading;

    public static final int activity_carrental_refund_list_rv;

    public static final int activity_carrental_refund_list_title_bar;

    public static final int activity_carrental_refund_list_tv_count;

    public static final int activity_carrental_refund_list_tv_money;

    public static final int activity_carrental_refund_list_tv_money_tips=0x7f09024e;

    public static final int activity_carrental_refund_ll_count=0x7f09024f;

    public static final int activity_carrental_refund_rv_refund_detail;

    public static final int activity_carrental_renewal_car_info;

    /**
     * divider, with no suffix, sorts before divider1, divider2 and divider3 because it is a prefix
     * of each. That gives 0x7f090252 through 0x7f090255 in that order.
     */
    public static final int activity_carrental_renewal_divider=0x7f090252;
    public static final int activity_carrental_renewal_divider1=0x7f090253;
    public static final int activity_carrental_renewal_divider2=0x7f090254;
    public static final int activity_carrental_renewal_divider3=0x7f090255;
    public static final int activity_carrental_renewal_iv_right=0x7f090256;

    public static final int activity_carrental_renewal_ll_call;

    public static final int activity_carrental_renewal_ll_day;

    public static final int activity_carrental_renewal_ll_pay=0x7f090259;

    public static final int activity_carrental_renewal_loading;

    public static final int activity_carrental_renewal_price_detail;

    public static final int activity_carrental_renewal_record_cl_end_address;

    public static final int activity_carrental_renewal_record_divider=0x7f09025d;

    public static final int activity_carrental_renewal_record_ll_renewal_time=0x7f09025e;

    public static final int activity_carrental_renewal_record_rv;

    public static final int activity_carrental_renewal_record_title_bar;

    public static final int activity_carrental_renewal_record_tv_date;

    public static final int activity_carrental_renewal_record_tv_info_tips=0x7f090262;

    public static final int activity_carrental_renewal_record_tv_renewal_count;

    public static final int activity_carrental_renewal_record_tv_renewal_time;

    public static final int activity_carrental_renewal_record_tv_renewal_tips=0x7f090265;

    public static final int activity_carrental_renewal_title_bar;

    public static final int activity_carrental_renewal_tv_amount;

    public static final int activity_carrental_renewal_tv_amount_tips=0x7f090268;

    public static final int activity_carrental_renewal_tv_cost_tips=0x7f090269;

    public static final int activity_carrental_renewal_tv_day;

    public static final int activity_carrental_renewal_tv_old_return_time;

    public static final int activity_carrental_renewal_tv_old_return_time_tips=0x7f09026c;

    public static final int activity_carrental_renewal_tv_pay;

    public static final int activity_carrental_renewal_tv_pay_money;

    public static final int activity_carrental_renewal_tv_renewal=0x7f09026f;

    public static final int activity_carrental_renewal_tv_return_time;

    public static final int activity_carrental_renewal_tv_return_time_tips=0x7f090271;

    public static final int activity_carrental_renewal_tv_warn=0x7f090272;

    public static final int activity_carrental_take_car_task_deposit_task;

    public static final int activity_carrental_take_car_task_driverlicence_task;

    public static final int activity_carrental_take_car_task_idcard_task;

    public static final int activity_carrental_take_car_task_lin1;

    public static final int activity_carrental_take_car_task_lin2;

    public static final int activity_carrental_take_car_task_lin3;

    public static final int activity_carrental_take_car_task_title_bar;

    public static final int activity_charter_city_view;

    public static final int activity_charter_create_order_car_info;

    public static final int activity_charter_create_order_et_remarks;

    public static final int activity_charter_create_order_ll_oil;

    public static final int activity_charter_create_order_ll_remarks=0x7f09027e;

    public static final int activity_charter_create_order_ll_value_add_security_services_more;

    public static final int activity_charter_create_order_rv_security_services;

    public static final int activity_charter_create_order_rv_value_add_security_services;

    public static final int activity_charter_create_order_title_bar;

    public static final int activity_charter_create_order_tv_security_services_tips;

    public static final int activity_charter_create_order_tv_value_add_services_tips;

    public static final int activity_charter_create_order_value_add_security_services_more_iv;

    public static final int activity_charter_create_order_value_add_security_services_more_tv;

    public static final int activity_charter_order_detail_bottom_space;

    public static final int activity_charter_order_detail_cl_pay_balance;

    public static final int activity_charter_order_detail_content_layout=0x7f090289;

    public static final int activity_charter_order_detail_fl_bottom;

    public static final int activity_charter_order_detail_loading;

    public static final int activity_charter_order_detail_refresha_layout;

    public static final int activity_charter_order_detail_title_bar;

    public static final int activity_charter_order_detail_tv_balance;

    public static final int activity_charter_order_detail_tv_pay;

    public static final int activity_charter_order_detail_tv_pay_balance;

    public static final int activity_charter_refund_detail_car_info;

    public static final int activity_charter_refund_detail_head_view;

    public static final int activity_charter_refund_detail_rv;

    public static final int activity_charter_refund_detail_title_bar;

    public static final int activity_charter_time_select_calendar_view;

    public static final int activity_charter_time_select_calendar_week_view=0x7f090296;

    public static final int activity_charter_time_select_cl_time=0x7f090297;

    public static final int activity_charter_time_select_iv_arrow=0x7f090298;

    public static final int activity_charter_time_select_time_view;

    public static final int activity_charter_time_select_title_bar;

    public static final int activity_charter_time_select_tv_default;

    public static final int activity_charter_time_select_tv_default_return;

    public static final int activity_charter_time_select_tv_duration;

    public static final int activity_charter_time_select_tv_get_date;

    public static final int activity_charter_time_select_tv_get_time;

    public static final int activity_charter_time_select_tv_return_date;

    public static final int activity_charter_trip_detail_rv;

    public static final int activity_charter_trip_detail_title_bar;

    public static final int activity_charter_trip_ll_bottom=0x7f0902a3;

    public static final int activity_charter_trip_title_bar;

    public static final int activity_charter_trip_tv_sure;

    /**
     * activity_chooser_view_content falls between the charter and city groups because "ch"
     * followed by 'o' sorts after "charter" ('a') and before "city" ('i').
     */
    public static final int activity_chooser_view_content=0x7f0902a6;

    public static final int activity_city_all_list_confirm_btn;

    public static final int activity_city_all_list_confirm_ll;

    public static final int activity_city_all_list_rv;

    public static final int activity_city_all_list_tip_tv;

    /**
     * The city fields sort by the word after "activity_city_". So auto_search (0x7f0902ab) comes
     * before cancel_btn (0x7f0902ac), and both come before the card_detail block.
     */
    public static final int activity_city_auto_search_lv=0x7f0902ab;

    public static final int activity_city_cancel_btn=0x7f0902ac;

    public static final int activity_city_card_detail_district=0x7f0902ad;

    public static final int activity_city_card_detail_hotel=0x7f0902ae;

    public static final int activity_city_card_detail_hotel_divider=0x7f0902af;

    public static final int activity_city_card_detail_how_to_play=0x7f0902b0;

    public static final int activity_city_card_detail_how_to_play_divider=0x7f0902b1;

    public static final int activity_city_card_detail_online_divider=0x7f0902b2;

    public static final int activity_city_card_detail_online_live=0x7f0902b3;

    public static final int activity_city_card_detail_scenic=0x7f0902b4;

    public static final int activity_city_card_detail_title_bar=0x7f0902b5;

    public static final int activity_city_card_detail_travel_notes=0x7f0902b6;

    public static final int activity_city_card_detail_travel_notes_divider=0x7f0902b7;

    public static final int activity_city_card_detail_travel_strategy=0x7f0902b8;

    public static final int activity_city_detail_header=0x7f0902b9;

    public static final int activity_city_detail_loading_view=0x7f0902ba;

    public static final int activity_city_detail_scroll_view=0x7f0902bb;

    public static final int activity_city_keyword_cet=0x7f0902bc;

    public static final int activity_city_letter_bv;

    public static final int activity_city_list_rv=0x7f0902be;

    public static final int activity_city_loading_lv;

    public static final int activity_city_sign_dialog_tv;

    public static final int activity_city_top_ll=0x7f0902c1;

    public static final int activity_city_yn_loading_lv=0x7f0902c2;

    public static final int activity_collect_loading_view=0x7f0902c3;

    public static final int activity_collect_reycler_view=0x7f0902c4;

    public static final int activity_collect_title_bar=0x7f0902c5;

    public static final int activity_comment_add_input;

    public static final int activity_comment_add_loading_view;

    public static final int activity_comment_add_ragtingbar;

    public static final int activity_comment_add_recycler_view;

    public static final int activity_comment_add_star_hint=0x7f0902ca;

    public static final int activity_comment_add_submit_btn;

    public static final int activity_comment_add_title_bar;

    public static final int activity_comment_add_word_number;

    public static final int activity_comment_all_add;

    public static final int activity_comment_all_overview=0x7f0902cf;

    /**
     * The progress bars are named by spelled-out numbers and sorted as text. This gives five
     * 0x7f0902d0, four 0x7f0902d1, one 0x7f0902d2, three 0x7f0902d3 and tow 0x7f0902d4. The offset
     * from the first value does not follow the counted number, so code that matches a count to a
     * bar has to go by name.
     */
    public static final int activity_comment_all_progress_bar_five=0x7f0902d0;

    public static final int activity_comment_all_progress_bar_four=0x7f0902d1;

    /**
     * one has the middle value of the five bars, 0x7f0902d2, even though its spelled-out number is
     * the lowest.
     */
    public static final int activity_comment_all_progress_bar_one=0x7f0902d2;

    public static final int activity_comment_all_progress_bar_three=0x7f0902d3;

    /**
     * tow sorts last of the five bars because "tow" comes after "three" ('o' after 'h').
     */
    public static final int activity_comment_all_progress_bar_tow=0x7f0902d4;

    /**
     * The rating bars follow the same text order as the progress bars, so five (0x7f0902d5) comes
     * before four (0x7f0902d6). Their place in this list says nothing about which count each one
     * holds.
     */
    public static final int activity_comment_all_ragtingbar_five=0x7f0902d5;

    public static final int activity_comment_all_ragtingbar_four=0x7f0902d6;

}
