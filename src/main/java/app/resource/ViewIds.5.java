package app.resource;

public final class ViewIds {
    /**
     * @resource R.id.activity_invoice_title_save_container
     */
    public static final int activity_invoice_title_save_container = 2131297696;
    /**
     * @resource R.id.activity_invoice_title_special_container
     */
    public static final int activity_invoice_title_special_container = 2131297697;
    /**
     * @resource R.id.activity_invoice_title_switch
     */
    public static final int activity_invoice_title_switch = 2131297698;
    /**
     * @resource R.id.activity_invoice_title_title_bar
     */
    public static final int activity_invoice_title_title_bar = 2131297699;
    /**
     * @resource R.id.activity_invoice_title_type
     */
    public static final int activity_invoice_title_type = 2131297700;
    /**
     * @resource R.id.activity_invoice_title_type_arrow
     */
    public static final int activity_invoice_title_type_arrow = 2131297701;
    /**
     * @resource R.id.activity_invoice_title_type_container
     */
    public static final int activity_invoice_title_type_container = 2131297702;
    /**
     * @resource R.id.activity_invoice_title_type_txt
     */
    public static final int activity_invoice_title_type_txt = 2131297703;
    /**
     * @resource R.id.activity_invoice_type
     */
    public static final int activity_invoice_type = 2131297704;
    /**
     * @resource R.id.activity_invoice_type_0_container
     */
    public static final int activity_invoice_type_0_container = 2131297705;
    /**
     * @resource R.id.activity_invoice_type_arrow
     */
    public static final int activity_invoice_type_arrow = 2131297706;
    /**
     * @resource R.id.activity_invoice_type_container
     */
    public static final int activity_invoice_type_container = 2131297707;
    /**
     * @resource R.id.activity_invoice_type_txt
     */
    public static final int activity_invoice_type_txt = 2131297708;
    /**
     * @resource R.id.activity_invoice_type_txt_0
     */
    public static final int activity_invoice_type_txt_0 = 2131297709;
    /**
     * @resource R.id.activity_live_complaint_btn
     */
    public static final int activity_live_complaint_btn;
    /**
     * @resource R.id.activity_live_complaint_content_tv
     */
    public static final int activity_live_complaint_content_tv;
    /**
     * @resource R.id.activity_live_complaint_reason_prv
     */
    public static final int activity_live_complaint_reason_prv;
    /**
     * @resource R.id.activity_live_complaint_title_tb
     */
    public static final int activity_live_complaint_title_tb;
    /**
     * @resource R.id.activity_live_complaint_user_tv
     */
    public static final int activity_live_complaint_user_tv;
    /**
     * @resource R.id.activity_live_details_loading_view
     */
    public static final int activity_live_details_loading_view = 2131297715;
    /**
     * @resource R.id.activity_live_details_title_bar
     */
    public static final int activity_live_details_title_bar = 2131297716;
    /**
     * @resource R.id.activity_live_list_back_btn
     */
    public static final int activity_live_list_back_btn = 2131297717;
    /**
     * @resource R.id.activity_live_list_scrollLayout
     */
    public static final int activity_live_list_scrollLayout = 2131297718;
    /**
     * @resource R.id.activity_live_list_title_rl
     */
    public static final int activity_live_list_title_rl = 2131297719;
    /**
     * @resource R.id.activity_live_list_titlebar_search_bar
     */
    public static final int activity_live_list_titlebar_search_bar = 2131297720;
    /**
     * @resource R.id.activity_live_playback_root_rl
     */
    public static final int activity_live_playback_root_rl = 2131297721;
    /**
     * @resource R.id.activity_login_home_back
     */
    public static final int activity_login_home_back = 2131297722;
    /**
     * @resource R.id.activity_login_home_videoview
     */
    public static final int activity_login_home_videoview = 2131297723;
    /**
     * @resource R.id.activity_logout_title_bar
     */
    public static final int activity_logout_title_bar;
    /**
     * @resource R.id.activity_mail_addres_address
     */
    public static final int activity_mail_addres_address = 2131297725;
    /**
     * @resource R.id.activity_mail_addres_address_arrow
     */
    public static final int activity_mail_addres_address_arrow = 2131297726;
    /**
     * @resource R.id.activity_mail_addres_address_detail
     */
    public static final int activity_mail_addres_address_detail = 2131297727;
    /**
     * @resource R.id.activity_mail_addres_address_detail_input
     */
    public static final int activity_mail_addres_address_detail_input = 2131297728;
    /**
     * @resource R.id.activity_mail_addres_address_txt
     */
    public static final int activity_mail_addres_address_txt = 2131297729;
    /**
     * @resource R.id.activity_mail_addres_address_txt_container
     */
    public static final int activity_mail_addres_address_txt_container = 2131297730;
    /**
     * @resource R.id.activity_mail_addres_name
     */
    public static final int activity_mail_addres_name = 2131297731;
    /**
     * @resource R.id.activity_mail_addres_name_input
     */
    public static final int activity_mail_addres_name_input = 2131297732;
    /**
     * @resource R.id.activity_mail_addres_phone
     */
    public static final int activity_mail_addres_phone = 2131297733;
    /**
     * @resource R.id.activity_mail_addres_phone_input
     */
    public static final int activity_mail_addres_phone_input = 2131297734;
    /**
     * @resource R.id.activity_mail_addres_postcode
     */
    public static final int activity_mail_addres_postcode = 2131297735;
    /**
     * @resource R.id.activity_mail_addres_postcode_input
     */
    public static final int activity_mail_addres_postcode_input = 2131297736;
    /**
     * @resource R.id.activity_mail_addres_save
     */
    public static final int activity_mail_addres_save = 2131297737;
    /**
     * @resource R.id.activity_mail_addres_save_container
     */
    public static final int activity_mail_addres_save_container = 2131297738;
    /**
     * @resource R.id.activity_mail_addres_switch
     */
    public static final int activity_mail_addres_switch = 2131297739;
    /**
     * @resource R.id.activity_mail_addres_title_bar
     */
    public static final int activity_mail_addres_title_bar = 2131297740;
    /**
     * @resource R.id.activity_mail_address_list_add
     */
    public static final int activity_mail_address_list_add = 2131297741;
    /**
     * @resource R.id.activity_mail_address_list_add_container
     */
    public static final int activity_mail_address_list_add_container = 2131297742;
    /**
     * @resource R.id.activity_mail_address_list_loading_view
     */
    public static final int activity_mail_address_list_loading_view = 2131297743;
    /**
     * @resource R.id.activity_mail_address_list_recycler_view
     */
    public static final int activity_mail_address_list_recycler_view = 2131297744;
    /**
     * @resource R.id.activity_mail_address_list_title_bar
     */
    public static final int activity_mail_address_list_title_bar = 2131297745;
    /**
     * @resource R.id.activity_mall_trace_loading_lv
     */
    public static final int activity_mall_trace_loading_lv;
    /**
     * @resource R.id.activity_mall_trace_nfc_scan_ll
     */
    public static final int activity_mall_trace_nfc_scan_ll;
    /**
     * @resource R.id.activity_mall_trace_qr_scan_ll
     */
    public static final int activity_mall_trace_qr_scan_ll;
    /**
     * @resource R.id.activity_map_detail_address_tv
     */
    public static final int activity_map_detail_address_tv = 2131297749;
    /**
     * @resource R.id.activity_map_detail_carrental_iv_back
     */
    public static final int activity_map_detail_carrental_iv_back = 2131297750;
    /**
     * @resource R.id.activity_map_detail_loading_view
     */
    public static final int activity_map_detail_loading_view = 2131297751;
    /**
     * @resource R.id.activity_map_detail_location_fl
     */
    public static final int activity_map_detail_location_fl = 2131297752;
    /**
     * @resource R.id.activity_map_detail_map_ft
     */
    public static final int activity_map_detail_map_ft = 2131297753;
    /**
     * @resource R.id.activity_map_detail_navigation_ll
     */
    public static final int activity_map_detail_navigation_ll = 2131297754;
    /**
     * @resource R.id.activity_map_detail_navigation_tv
     */
    public static final int activity_map_detail_navigation_tv = 2131297755;
    /**
     * @resource R.id.activity_map_detail_time_tv
     */
    public static final int activity_map_detail_time_tv = 2131297756;
    /**
     * @resource R.id.activity_map_detail_title_bar
     */
    public static final int activity_map_detail_title_bar = 2131297757;
    /**
     * @resource R.id.activity_map_detail_title_tv
     */
    public static final int activity_map_detail_title_tv = 2131297758;
    /**
     * @resource R.id.activity_mobile_bind_back
     */
    public static final int activity_mobile_bind_back = 2131297759;
    /**
     * @resource R.id.activity_mobile_bind_title
     */
    public static final int activity_mobile_bind_title = 2131297760;
    /**
     * @resource R.id.activity_mobile_bind_videoview
     */
    public static final int activity_mobile_bind_videoview = 2131297761;
    /**
     * @resource R.id.activity_my_complaint_loading_view
     */
    public static final int activity_my_complaint_loading_view = 2131297762;
    /**
     * @resource R.id.activity_my_complaint_recycler_view
     */
    public static final int activity_my_complaint_recycler_view = 2131297763;
    /**
     * @resource R.id.activity_my_complaint_title_bar
     */
    public static final int activity_my_complaint_title_bar = 2131297764;
    /**
     * @resource R.id.activity_my_history_trip_bg_empty_img
     */
    public static final int activity_my_history_trip_bg_empty_img = 2131297765;
    /**
     * @resource R.id.activity_my_history_trip_empty
     */
    public static final int activity_my_history_trip_empty = 2131297766;
    /**
     * @resource R.id.activity_my_invoice_loading_view
     */
    public static final int activity_my_invoice_loading_view = 2131297767;
    /**
     * @resource R.id.activity_my_invoice_recycler_view
     */
    public static final int activity_my_invoice_recycler_view = 2131297768;
    /**
     * @resource R.id.activity_my_invoice_title_bar
     */
    public static final int activity_my_invoice_title_bar = 2131297769;
    /**
     * @resource R.id.activity_my_order_slidingTabLayout
     */
    public static final int activity_my_order_slidingTabLayout = 2131297770;
    /**
     * @resource R.id.activity_my_order_specialty
     */
    public static final int activity_my_order_specialty = 2131297771;
    /**
     * @resource R.id.activity_my_order_specialty_container
     */
    public static final int activity_my_order_specialty_container = 2131297772;
    /**
     * @resource R.id.activity_my_order_specialty_fragment
     */
    public static final int activity_my_order_specialty_fragment = 2131297773;
    /**
     * @resource R.id.activity_my_order_title_bar
     */
    public static final int activity_my_order_title_bar = 2131297774;
    /**
     * @resource R.id.activity_my_order_title_bar_btn_back
     */
    public static final int activity_my_order_title_bar_btn_back = 2131297775;
    /**
     * @resource R.id.activity_my_order_travel
     */
    public static final int activity_my_order_travel = 2131297776;
    /**
     * @resource R.id.activity_my_order_travel_container
     */
    public static final int activity_my_order_travel_container = 2131297777;
    /**
     * @resource R.id.activity_my_order_viewPager
     */
    public static final int activity_my_order_viewPager = 2131297778;
    /**
     * @resource R.id.activity_my_trip_add_tips_tv
     */
    public static final int activity_my_trip_add_tips_tv = 2131297779;
    /**
     * @resource R.id.activity_my_trip_bg_empty_img
     */
    public static final int activity_my_trip_bg_empty_img = 2131297780;
    /**
     * @resource R.id.activity_my_trip_bg_empty_txt
     */
    public static final int activity_my_trip_bg_empty_txt = 2131297781;
    /**
     * @resource R.id.activity_my_trip_bottom
     */
    public static final int activity_my_trip_bottom = 2131297782;
    /**
     * @resource R.id.activity_my_trip_empty
     */
    public static final int activity_my_trip_empty = 2131297783;
    /**
     * @resource R.id.activity_my_trip_history_loading_view
     */
    public static final int activity_my_trip_history_loading_view = 2131297784;
    /**
     * @resource R.id.activity_my_trip_history_recycler_view
     */
    public static final int activity_my_trip_history_recycler_view = 2131297785;
    /**
     * @resource R.id.activity_my_trip_history_show
     */
    public static final int activity_my_trip_history_show = 2131297786;
    /**
     * @resource R.id.activity_my_trip_history_show_another
     */
    public static final int activity_my_trip_history_show_another = 2131297787;
    /**
     * @resource R.id.activity_my_trip_live_recycler_view
     */
    public static final int activity_my_trip_live_recycler_view = 2131297788;
    /**
     * @resource R.id.activity_my_trip_loading_view
     */
    public static final int activity_my_trip_loading_view = 2131297789;
    /**
     * @resource R.id.activity_my_trip_recycler_view
     */
    public static final int activity_my_trip_recycler_view = 2131297790;
    /**
     * @resource R.id.activity_my_trip_title_add_tv
     */
    public static final int activity_my_trip_title_add_tv = 2131297791;
    /**
     * @resource R.id.activity_my_trip_title_bar
     */
    public static final int activity_my_trip_title_bar = 2131297792;
    /**
     * @resource R.id.activity_name_setting_input
     */
    public static final int activity_name_setting_input = 2131297793;
    /**
     * @resource R.id.activity_name_setting_title_bar
     */
    public static final int activity_name_setting_title_bar = 2131297794;
    /**
     * @resource R.id.activity_oil_card_list_ic_navi
     */
    public static final int activity_oil_card_list_ic_navi = 2131297795;
    /**
     * @resource R.id.activity_oil_card_list_ll_navi
     */
    public static final int activity_oil_card_list_ll_navi;
    /**
     * @resource R.id.activity_oil_card_list_loading_lv
     */
    public static final int activity_oil_card_list_loading_lv;
    /**
     * @resource R.id.activity_oil_card_list_rb_expired
     */
    public static final int activity_oil_card_list_rb_expired = 2131297798;
    /**
     * @resource R.id.activity_oil_card_list_rb_unused
     */
    public static final int activity_oil_card_list_rb_unused = 2131297799;
    /**
     * @resource R.id.activity_oil_card_list_rb_used
     */
    public static final int activity_oil_card_list_rb_used = 2131297800;
    /**
     * @resource R.id.activity_oil_card_list_rg_tab
     */
    public static final int activity_oil_card_list_rg_tab;
    /**
     * @resource R.id.activity_oil_card_list_rv
     */
    public static final int activity_oil_card_list_rv;
    /**
     * @resource R.id.activity_oil_card_list_title_bar
     */
    public static final int activity_oil_card_list_title_bar;
    /**
     * @resource R.id.activity_oil_card_list_tv_tips
     */
    public static final int activity_oil_card_list_tv_tips;
    /**
     * @resource R.id.activity_passenger_activity_passenger_birthday_txt
     */
    public static final int activity_passenger_activity_passenger_birthday_txt = 2131297805;
    /**
     * @resource R.id.activity_passenger_birthday
     */
    public static final int activity_passenger_birthday = 2131297806;
    /**
     * @resource R.id.activity_passenger_birthday_container
     */
    public static final int activity_passenger_birthday_container = 2131297807;
    /**
     * @resource R.id.activity_passenger_certificate_add
     */
    public static final int activity_passenger_certificate_add = 2131297808;
    /**
     * @resource R.id.activity_passenger_delete
     */
    public static final int activity_passenger_delete = 2131297809;
    /**
     * @resource R.id.activity_passenger_divider_type_bottom
     */
    public static final int activity_passenger_divider_type_bottom = 2131297810;
    /**
     * @resource R.id.activity_passenger_divider_type_top
     */
    public static final int activity_passenger_divider_type_top = 2131297811;
    /**
     * @resource R.id.activity_passenger_first_name_input
     */
    public static final int activity_passenger_first_name_input = 2131297812;
    /**
     * @resource R.id.activity_passenger_hotel_self_select
     */
    public static final int activity_passenger_hotel_self_select = 2131297813;
    /**
     * @resource R.id.activity_passenger_last_name_input
     */
    public static final int activity_passenger_last_name_input = 2131297814;
    /**
     * @resource R.id.activity_passenger_list_add
     */
    public static final int activity_passenger_list_add = 2131297815;
    /**
     * @resource R.id.activity_passenger_list_back_btn
     */
    public static final int activity_passenger_list_back_btn = 2131297816;
    /**
     * @resource R.id.activity_passenger_list_empty
     */
    public static final int activity_passenger_list_empty = 2131297817;
    /**
     * @resource R.id.activity_passenger_list_empty_img
     */
    public static final int activity_passenger_list_empty_img = 2131297818;
    /**
     * @resource R.id.activity_passenger_list_loading_view
     */
    public static final int activity_passenger_list_loading_view = 2131297819;
    /**
     * @resource R.id.activity_passenger_list_recycler_view
     */
    public static final int activity_passenger_list_recycler_view = 2131297820;
    /**
     * @resource R.id.activity_passenger_list_title_bar
     */
    public static final int activity_passenger_list_title_bar = 2131297821;
    /**
     * @resource R.id.activity_passenger_name_input
     */
    public static final int activity_passenger_name_input;
    /**
     * @resource R.id.activity_passenger_recycler_view
     */
    public static final int activity_passenger_recycler_view = 2131297823;
    /**
     * @resource R.id.activity_passenger_save
     */
    public static final int activity_passenger_save;
    /**
     * @resource R.id.activity_passenger_self_select
     */
    public static final int activity_passenger_self_select;
    /**
     * @resource R.id.activity_passenger_self_select_container
     */
    public static final int activity_passenger_self_select_container = 2131297826;
    /**
     * @resource R.id.activity_passenger_sex
     */
    public static final int activity_passenger_sex = 2131297827;
    /**
     * @resource R.id.activity_passenger_sex_container
     */
    public static final int activity_passenger_sex_container = 2131297828;
    /**
     * @resource R.id.activity_passenger_sex_txt
     */
    public static final int activity_passenger_sex_txt = 2131297829;
    /**
     * @resource R.id.activity_passenger_tel_input
     */
    public static final int activity_passenger_tel_input;
    /**
     * @resource R.id.activity_passenger_ticket_id_input
     */
    public static final int activity_passenger_ticket_id_input = 2131297831;
    /**
     * @resource R.id.activity_passenger_ticket_self_select
     */
    public static final int activity_passenger_ticket_self_select = 2131297832;
    /**
     * @resource R.id.activity_passenger_ticket_self_select_layout
     */
    public static final int activity_passenger_ticket_self_select_layout = 2131297833;
    /**
     * @resource R.id.activity_passenger_title_bar
     */
    public static final int activity_passenger_title_bar;
    /**
     * @resource R.id.activity_pdf_iv
     */
    public static final int activity_pdf_iv = 2131297835;
    /**
     * @resource R.id.activity_pdf_loading_lv
     */
    public static final int activity_pdf_loading_lv = 2131297836;
    /**
     * @resource R.id.activity_pdf_titlebar
     */
    public static final int activity_pdf_titlebar = 2131297837;
    /**
     * @resource R.id.activity_photo_select_all_recycler_view
     */
    public static final int activity_photo_select_all_recycler_view;
    /**
     * @resource R.id.activity_photo_select_bottom
     */
    public static final int activity_photo_select_bottom = 2131297839;
    /**
     * @resource R.id.activity_photo_select_confirm
     */
    public static final int activity_photo_select_confirm;
    /**
     * @resource R.id.activity_photo_select_off
     */
    public static final int activity_photo_select_off;
    /**
     * @resource R.id.activity_photo_select_on
     */
    public static final int activity_photo_select_on;
    /**
     * @resource R.id.activity_photo_select_operating
     */
    public static final int activity_photo_select_operating;
    /**
     * @resource R.id.activity_photo_select_recycler_view
     */
    public static final int activity_photo_select_recycler_view;
    /**
     * @resource R.id.activity_photo_select_title_bar
     */
    public static final int activity_photo_select_title_bar;
    /**
     * @resource R.id.activity_plan_recreate_flight
     */
    public static final int activity_plan_recreate_flight = 2131297846;
    /**
     * @resource R.id.activity_plan_recreate_hotel
     */
    public static final int activity_plan_recreate_hotel = 2131297847;
    /**
     * @resource R.id.activity_plan_recreate_other
     */
    public static final int activity_plan_recreate_other = 2131297848;
    /**
     * @resource R.id.activity_plan_recreate_scenic
     */
    public static final int activity_plan_recreate_scenic = 2131297849;
    /**
     * @resource R.id.activity_plan_recreate_submit
     */
    public static final int activity_plan_recreate_submit = 2131297850;
    /**
     * @resource R.id.activity_plan_recreate_title_bar
     */
    public static final int activity_plan_recreate_title_bar = 2131297851;
    /**
     * @resource R.id.activity_postcard_close_iv
     */
    public static final int activity_postcard_close_iv = 2131297852;
    /**
     * @resource R.id.activity_postcard_content_card
     */
    public static final int activity_postcard_content_card = 2131297853;
    /**
     * @resource R.id.activity_postcard_content_cl
     */
    public static final int activity_postcard_content_cl = 2131297854;
    /**
     * @resource R.id.activity_postcard_content_ll
     */
    public static final int activity_postcard_content_ll = 2131297855;
    /**
     * @resource R.id.activity_postcard_head_iv
     */
    public static final int activity_postcard_head_iv = 2131297856;
    /**
     * @resource R.id.activity_postcard_iv
     */
    public static final int activity_postcard_iv = 2131297857;
    /**
     * @resource R.id.activity_postcard_live_scenic_name_tv
     */
    public static final int activity_postcard_live_scenic_name_tv = 2131297858;
    /**
     * @resource R.id.activity_postcard_live_tag_iv
     */
    public static final int activity_postcard_live_tag_iv = 2131297859;
    /**
     * @resource R.id.activity_postcard_one_sentence_tv
     */
    public static final int activity_postcard_one_sentence_tv = 2131297860;
    /**
     * @resource R.id.activity_postcard_scroll_sv
     */
    public static final int activity_postcard_scroll_sv = 2131297861;
    /**
     * @resource R.id.activity_postcard_share_save_ll
     */
    public static final int activity_postcard_share_save_ll = 2131297862;
    /**
     * @resource R.id.activity_postcard_share_wx_ll
     */
    public static final int activity_postcard_share_wx_ll = 2131297863;
    /**
     * @resource R.id.activity_postcard_share_wx_zone_ll
     */
    public static final int activity_postcard_share_wx_zone_ll = 2131297864;
    /**
     * @resource R.id.activity_postcard_tips_tv
     */
    public static final int activity_postcard_tips_tv = 2131297865;
    /**
     * @resource R.id.activity_postcard_title_tv
     */
    public static final int activity_postcard_title_tv = 2131297866;
    /**
     * @resource R.id.activity_qrcode_iv
     */
    public static final int activity_qrcode_iv = 2131297867;
    /**
     * @resource R.id.activity_recomment_list_loading_view
     */
    public static final int activity_recomment_list_loading_view = 2131297868;
    /**
     * @resource R.id.activity_recomment_list_recycler_view
     */
    public static final int activity_recomment_list_recycler_view = 2131297869;
    /**
     * @resource R.id.activity_recomment_list_title_bar
     */
    public static final int activity_recomment_list_title_bar = 2131297870;
    /**
     * @resource R.id.activity_replace_phone_code_title
     */
    public static final int activity_replace_phone_code_title = 2131297871;
    /**
     * @resource R.id.activity_return_address_go_back_hint
     */
    public static final int activity_return_address_go_back_hint = 2131297872;
    /**
     * @resource R.id.activity_return_address_go_back_layout
     */
    public static final int activity_return_address_go_back_layout;
    /**
     * @resource R.id.activity_return_address_go_back_receipt
     */
    public static final int activity_return_address_go_back_receipt;
    /**
     * @resource R.id.activity_return_address_go_back_recipient
     */
    public static final int activity_return_address_go_back_recipient;
    /**
     * @resource R.id.activity_return_address_go_back_recipient_address
     */
    public static final int activity_return_address_go_back_recipient_address;
    /**
     * @resource R.id.activity_return_address_go_back_recipient_call
     */
    public static final int activity_return_address_go_back_recipient_call;
    /**
     * @resource R.id.activity_return_address_hint
     */
    public static final int activity_return_address_hint;
    /**
     * @resource R.id.activity_return_address_loading_view
     */
    public static final int activity_return_address_loading_view;
    /**
     * @resource R.id.activity_return_address_merchant_copy
     */
    public static final int activity_return_address_merchant_copy;
    /**
     * @resource R.id.activity_return_address_merchant_hint
     */
    public static final int activity_return_address_merchant_hint = 2131297881;
    /**
     * @resource R.id.activity_return_address_merchant_layout
     */
    public static final int activity_return_address_merchant_layout;
    /**
     * @resource R.id.activity_return_address_merchant_recipient
     */
    public static final int activity_return_address_merchant_recipient;
    /**
     * @resource R.id.activity_return_address_merchant_recipient_address
     */
    public static final int activity_return_address_merchant_recipient_address;
    /**
     * @resource R.id.activity_return_address_merchant_recipient_call
     */
    public static final int activity_return_address_merchant_recipient_call;
    /**
     * @resource R.id.activity_return_address_my_copy
     */
    public static final int activity_return_address_my_copy;
    /**
     * @resource R.id.activity_return_address_my_hint
     */
    public static final int activity_return_address_my_hint = 2131297887;
    /**
     * @resource R.id.activity_return_address_my_layout
     */
    public static final int activity_return_address_my_layout;
    /**
     * @resource R.id.activity_return_address_my_recipient
     */
    public static final int activity_return_address_my_recipient;
    /**
     * @resource R.id.activity_return_address_my_recipient_address
     */
    public static final int activity_return_address_my_recipient_address;
    /**
     * @resource R.id.activity_return_address_my_recipient_call
     */
    public static final int activity_return_address_my_recipient_call;
    /**
     * @resource R.id.activity_return_address_send_out_hint
     */
    public static final int activity_return_address_send_out_hint = 2131297892;
    /**
     * @resource R.id.activity_return_address_send_out_layout
     */
    public static final int activity_return_address_send_out_layout;
    /**
     * @resource R.id.activity_return_address_send_out_receipt
     */
    public static final int activity_return_address_send_out_receipt;
    /**
     * @resource R.id.activity_return_address_send_out_recipient
     */
    public static final int activity_return_address_send_out_recipient;
    /**
     * @resource R.id.activity_return_address_send_out_recipient_address
     */
    public static final int activity_return_address_send_out_recipient_address;
    /**
     * @resource R.id.activity_return_address_send_out_recipient_call
     */
    public static final int activity_return_address_send_out_recipient_call;
    /**
     * @resource R.id.activity_return_address_title_bar
     */
    public static final int activity_return_address_title_bar;
    /**
     * @resource R.id.activity_return_address_update_title_bar
     */
    public static final int activity_return_address_update_title_bar;
    /**
     * @resource R.id.activity_return_explanation
     */
    public static final int activity_return_explanation = 2131297900;
    /**
     * @resource R.id.activity_return_explanation_group
     */
    public static final int activity_return_explanation_group;
    /**
     * @resource R.id.activity_return_explanation_input
     */
    public static final int activity_return_explanation_input;
    /**
     * @resource R.id.activity_return_explanation_word_number
     */
    public static final int activity_return_explanation_word_number;
    /**
     * @resource R.id.activity_return_goods_already_certificate_view
     */
    public static final int activity_return_goods_already_certificate_view;
    /**
     * @resource R.id.activity_return_goods_card
     */
    public static final int activity_return_goods_card = 2131297905;
    /**
     * @resource R.id.activity_return_goods_card_input
     */
    public static final int activity_return_goods_card_input;
    /**
     * @resource R.id.activity_return_goods_card_title
     */
    public static final int activity_return_goods_card_title = 2131297907;
    /**
     * @resource R.id.activity_return_goods_channel
     */
    public static final int activity_return_goods_channel = 2131297908;
    /**
     * @resource R.id.activity_return_goods_channel_input
     */
    public static final int activity_return_goods_channel_input;
    /**
     * @resource R.id.activity_return_goods_detail_bar
     */
    public static final int activity_return_goods_detail_bar;
    /**
     * @resource R.id.activity_return_goods_detail_loading_view
     */
    public static final int activity_return_goods_detail_loading_view;
    /**
     * @resource R.id.activity_return_goods_dr_bar
     */
    public static final int activity_return_goods_dr_bar;
    /**
     * @resource R.id.activity_return_goods_dr_loading_view
     */
    public static final int activity_return_goods_dr_loading_view;
    /**
     * @resource R.id.activity_return_goods_evaluation_department_name
     */
    public static final int activity_return_goods_evaluation_department_name;
    /**
     * @resource R.id.activity_return_goods_evaluation_estimate
     */
    public static final int activity_return_goods_evaluation_estimate;
    /**
     * @resource R.id.activity_return_goods_evaluation_input
     */
    public static final int activity_return_goods_evaluation_input;
    /**
     * @resource R.id.activity_return_goods_evaluation_title_bar
     */
    public static final int activity_return_goods_evaluation_title_bar;
    /**
     * @resource R.id.activity_return_goods_evaluation_word_number
     */
    public static final int activity_return_goods_evaluation_word_number;
    /**
     * @resource R.id.activity_return_goods_evidence_add_evidence
     */
    public static final int activity_return_goods_evidence_add_evidence;
    /**
     * @resource R.id.activity_return_goods_evidence_title
     */
    public static final int activity_return_goods_evidence_title = 2131297920;
    /**
     * @resource R.id.activity_return_goods_evidence_title_hint
     */
    public static final int activity_return_goods_evidence_title_hint = 2131297921;
    /**
     * @resource R.id.activity_return_goods_home_more_questions_tv
     */
    public static final int activity_return_goods_home_more_questions_tv;
    /**
     * @resource R.id.activity_return_goods_home_nsv
     */
    public static final int activity_return_goods_home_nsv;
    /**
     * @resource R.id.activity_return_goods_home_on_site_process
     */
    public static final int activity_return_goods_home_on_site_process;
    /**
     * @resource R.id.activity_return_goods_home_online_process
     */
    public static final int activity_return_goods_home_online_process = 2131297925;
    /**
     * @resource R.id.activity_return_goods_home_online_process_card
     */
    public static final int activity_return_goods_home_online_process_card = 2131297926;
    /**
     * @resource R.id.activity_return_goods_home_online_schedule_rl
     */
    public static final int activity_return_goods_home_online_schedule_rl;
    /**
     * @resource R.id.activity_return_goods_home_start_img
     */
    public static final int activity_return_goods_home_start_img = 2131297928;
    /**
     * @resource R.id.activity_return_goods_home_title
     */
    public static final int activity_return_goods_home_title = 2131297929;
    /**
     * @resource R.id.activity_return_goods_home_title_bar
     */
    public static final int activity_return_goods_home_title_bar;
    /**
     * @resource R.id.activity_return_goods_home_title_bg
     */
    public static final int activity_return_goods_home_title_bg = 2131297931;
    /**
     * @resource R.id.activity_return_goods_home_title_hint
     */
    public static final int activity_return_goods_home_title_hint = 2131297932;
    /**
     * @resource R.id.activity_return_goods_linkman_title
     */
    public static final int activity_return_goods_linkman_title = 2131297933;
    /**
     * @resource R.id.activity_return_goods_linkman_title_hint
     */
    public static final int activity_return_goods_linkman_title_hint = 2131297934;
    /**
     * @resource R.id.activity_return_goods_loading_view
     */
    public static final int activity_return_goods_loading_view;
    /**
     * @resource R.id.activity_return_goods_name
     */
    public static final int activity_return_goods_name = 2131297936;
    /**
     * @resource R.id.activity_return_goods_name_input
     */
    public static final int activity_return_goods_name_input;
    /**
     * @resource R.id.activity_return_goods_next_btn
     */
    public static final int activity_return_goods_next_btn;
    /**
     * @resource R.id.activity_return_goods_order_id
     */
    public static final int activity_return_goods_order_id = 2131297939;
    /**
     * @resource R.id.activity_return_goods_order_id_input
     */
    public static final int activity_return_goods_order_id_input;
    /**
     * @resource R.id.activity_return_goods_phone
     */
    public static final int activity_return_goods_phone = 2131297941;
    /**
     * @resource R.id.activity_return_goods_phone_input
     */
    public static final int activity_return_goods_phone_input;
    /**
     * @resource R.id.activity_return_goods_pice_input
     */
    public static final int activity_return_goods_pice_input;
    /**
     * @resource R.id.activity_return_goods_recycler_view
     */
    public static final int activity_return_goods_recycler_view;
    /**
     * @resource R.id.activity_return_goods_refund_time
     */
    public static final int activity_return_goods_refund_time = 2131297945;
    /**
     * @resource R.id.activity_return_goods_refund_time_input
     */
    public static final int activity_return_goods_refund_time_input;
    /**
     * @resource R.id.activity_return_goods_require_name_input
     */
    public static final int activity_return_goods_require_name_input;
    /**
     * @resource R.id.activity_return_goods_require_tel_input
     */
    public static final int activity_return_goods_require_tel_input;
    /**
     * @resource R.id.activity_return_goods_sc_bar
     */
    public static final int activity_return_goods_sc_bar;
    /**
     * @resource R.id.activity_return_goods_sc_loading_view
     */
    public static final int activity_return_goods_sc_loading_view;
    /**
     * @resource R.id.activity_return_goods_scan_code
     */
    public static final int activity_return_goods_scan_code;
    /**
     * @resource R.id.activity_return_goods_scan_code_container
     */
    public static final int activity_return_goods_scan_code_container;
    /**
     * @resource R.id.activity_return_goods_scan_code_img
     */
    public static final int activity_return_goods_scan_code_img;
    /**
     * @resource R.id.activity_return_goods_schedule_loading_view
     */
    public static final int activity_return_goods_schedule_loading_view;
    /**
     * @resource R.id.activity_return_goods_schedule_rl
     */
    public static final int activity_return_goods_schedule_rl;
    /**
     * @resource R.id.activity_return_goods_schedule_time
     */
    public static final int activity_return_goods_schedule_time;
    /**
     * @resource R.id.activity_return_goods_schedule_title
     */
    public static final int activity_return_goods_schedule_title = 2131297957;
    /**
     * @resource R.id.activity_return_goods_schedule_title_bar
     */
    public static final int activity_return_goods_schedule_title_bar;
    /**
     * @resource R.id.activity_return_goods_start_city_input
     */
    public static final int activity_return_goods_start_city_input;
    /**
     * @resource R.id.activity_return_goods_store_name_input
     */
    public static final int activity_return_goods_store_name_input;
    /**
     * @resource R.id.activity_return_goods_success_btn
     */
    public static final int activity_return_goods_success_btn;
    /**
     * @resource R.id.activity_return_goods_success_title_bar
     */
    public static final int activity_return_goods_success_title_bar;
    /**
     * @resource R.id.activity_return_goods_supplement_certificate_view
     */
    public static final int activity_return_goods_supplement_certificate_view;
    /**
     * @resource R.id.activity_return_goods_tel_placeholder_title
     */
    public static final int activity_return_goods_tel_placeholder_title = 2131297964;
    /**
     * @resource R.id.activity_return_goods_the_linkman
     */
    public static final int activity_return_goods_the_linkman = 2131297965;
    /**
     * @resource R.id.activity_return_goods_the_linkman_input
     */
    public static final int activity_return_goods_the_linkman_input;
    /**
     * @resource R.id.activity_return_goods_the_reason
     */
    public static final int activity_return_goods_the_reason = 2131297967;
    /**
     * @resource R.id.activity_return_goods_the_reason_input
     */
    public static final int activity_return_goods_the_reason_input;
    /**
     * @resource R.id.activity_return_goods_the_reason_title
     */
    public static final int activity_return_goods_the_reason_title = 2131297969;
    /**
     * @resource R.id.activity_return_goods_time_input
     */
    public static final int activity_return_goods_time_input;
    /**
     * @resource R.id.activity_return_goods_types
     */
    public static final int activity_return_goods_types = 2131297971;
    /**
     * @resource R.id.activity_return_goods_types_input
     */
    public static final int activity_return_goods_types_input;
    /**
     * @resource R.id.activity_return_pice_name
     */
    public static final int activity_return_pice_name = 2131297973;
    /**
     * @resource R.id.activity_return_start_city_name
     */
    public static final int activity_return_start_city_name = 2131297974;
    /**
     * @resource R.id.activity_return_store_name_name
     */
    public static final int activity_return_store_name_name = 2131297975;
    /**
     * @resource R.id.activity_return_time_name
     */
    public static final int activity_return_time_name = 2131297976;
    /**
     * @resource R.id.activity_return_update_address_loading_view
     */
    public static final int activity_return_update_address_loading_view;
    /**
     * @resource R.id.activity_scan_result_qr_tv
     */
    public static final int activity_scan_result_qr_tv = 2131297978;
    /**
     * @resource R.id.activity_scan_result_tip_tv
     */
    public static final int activity_scan_result_tip_tv = 2131297979;
    /**
     * @resource R.id.activity_scan_result_title
     */
    public static final int activity_scan_result_title = 2131297980;
    /**
     * @resource R.id.activity_scene_recommend_app_bar_layout
     */
    public static final int activity_scene_recommend_app_bar_layout;
    /**
     * @resource R.id.activity_scene_recommend_collapsing_toolbar_layout
     */
    public static final int activity_scene_recommend_collapsing_toolbar_layout;
    /**
     * @resource R.id.activity_scene_recommend_head_content_tv
     */
    public static final int activity_scene_recommend_head_content_tv;
    /**
     * @resource R.id.activity_scene_recommend_head_layout
     */
    public static final int activity_scene_recommend_head_layout;
    /**
     * @resource R.id.activity_scene_recommend_head_tags
     */
    public static final int activity_scene_recommend_head_tags;
    /**
     * @resource R.id.activity_scene_recommend_head_title_tv
     */
    public static final int activity_scene_recommend_head_title_tv;
    /**
     * @resource R.id.activity_scene_recommend_head_view_tv
     */
    public static final int activity_scene_recommend_head_view_tv;
    /**
     * @resource R.id.activity_scene_recommend_iv
     */
    public static final int activity_scene_recommend_iv;
    /**
     * @resource R.id.activity_scene_recommend_list_rv
     */
    public static final int activity_scene_recommend_list_rv;
    /**
     * @resource R.id.activity_scene_recommend_loading_view
     */
    public static final int activity_scene_recommend_loading_view;
    /**
     * @resource R.id.activity_scene_recommend_root_layout
     */
    public static final int activity_scene_recommend_root_layout;
    /**
     * @resource R.id.activity_scene_recommend_toolbar
     */
    public static final int activity_scene_recommend_toolbar;
    /**
     * @resource R.id.activity_select_air_passenger_add
     */
    public static final int activity_select_air_passenger_add = 2131297993;
    /**
     * @resource R.id.activity_select_air_passenger_loading_view
     */
    public static final int activity_select_air_passenger_loading_view = 2131297994;
    /**
     * @resource R.id.activity_select_air_passenger_recycler_view
     */
    public static final int activity_select_air_passenger_recycler_view = 2131297995;
    /**
     * @resource R.id.activity_select_air_passenger_title_bar
     */
    public static final int activity_select_air_passenger_title_bar = 2131297996;
    /**
     * @resource R.id.activity_select_city_cl
     */
    public static final int activity_select_city_cl;
    /**
     * @resource R.id.activity_select_city_content_ll
     */
    public static final int activity_select_city_content_ll;
    /**
     * @resource R.id.activity_select_city_nsv
     */
    public static final int activity_select_city_nsv;
    /**
     * @resource R.id.activity_select_city_tb
     */
    public static final int activity_select_city_tb;
    /**
     * @resource R.id.activity_select_city_yn_nsv
     */
    public static final int activity_select_city_yn_nsv = 2131298001;
    /**
     * @resource R.id.activity_select_city_yn_tb
     */
    public static final int activity_select_city_yn_tb = 2131298002;
    /**
     * @resource R.id.activity_select_passenger_add
     */
    public static final int activity_select_passenger_add;
    /**
     * @resource R.id.activity_select_passenger_loading_view
     */
    public static final int activity_select_passenger_loading_view;
    /**
     * @resource R.id.activity_select_passenger_recycler_view
     */
    public static final int activity_select_passenger_recycler_view;
    /**
     * @resource R.id.activity_select_passenger_title_bar
     */
    public static final int activity_select_passenger_title_bar;
    /**
     * @resource R.id.activity_setting_about_item
     */
    public static final int activity_setting_about_item = 2131298007;
    /**
     * @resource R.id.activity_setting_cache_clear_item
     */
    public static final int activity_setting_cache_clear_item = 2131298008;
    /**
     * @resource R.id.activity_setting_debug_item
     */
    public static final int activity_setting_debug_item = 2131298009;
    /**
     * @resource R.id.activity_setting_debug_item_divider
     */
    public static final int activity_setting_debug_item_divider = 2131298010;
    /**
     * @resource R.id.activity_setting_exit
     */
    public static final int activity_setting_exit = 2131298011;
    /**
     * @resource R.id.activity_setting_logout_item
     */
    public static final int activity_setting_logout_item = 2131298012;
    /**
     * @resource R.id.activity_setting_logout_item_divider
     */
    public static final int activity_setting_logout_item_divider = 2131298013;
    /**
     * @resource R.id.activity_setting_push_item
     */
    public static final int activity_setting_push_item = 2131298014;
    /**
     * @resource R.id.activity_setting_push_setting
     */
    public static final int activity_setting_push_setting = 2131298015;
    /**
     * @resource R.id.activity_setting_title_bar
     */
    public static final int activity_setting_title_bar = 2131298016;
    /**
     * @resource R.id.activity_sliding_SlidingPanel
     */
    public static final int activity_sliding_SlidingPanel = 2131298017;
    /**
     * @resource R.id.activity_sliding_mask
     */
    public static final int activity_sliding_mask = 2131298018;
    /**
     * @resource R.id.activity_small_video_detail_loading_view
     */
    public static final int activity_small_video_detail_loading_view = 2131298019;
    /**
     * @resource R.id.activity_small_video_detail_media_player
     */
    public static final int activity_small_video_detail_media_player = 2131298020;
    /**
     * @resource R.id.activity_small_video_detail_recycler_view
     */
    public static final int activity_small_video_detail_recycler_view = 2131298021;
    /**
     * @resource R.id.activity_small_video_detail_title_bar
     */
    public static final int activity_small_video_detail_title_bar = 2131298022;
    /**
     * @resource R.id.activity_special_month_layout
     */
    public static final int activity_special_month_layout;
    /**
     * @resource R.id.activity_special_month_loading_view
     */
    public static final int activity_special_month_loading_view;
    /**
     * @resource R.id.activity_special_month_recycler
     */
    public static final int activity_special_month_recycler;
    /**
     * @resource R.id.activity_special_month_title_bar
     */
    public static final int activity_special_month_title_bar;
    /**
     * @resource R.id.activity_special_topic_bg
     */
    public static final int activity_special_topic_bg;
    /**
     * @resource R.id.activity_special_topic_content
     */
    public static final int activity_special_topic_content;
    /**
     * @resource R.id.activity_special_topic_item_content
     */
    public static final int activity_special_topic_item_content;
    /**
     * @resource R.id.activity_special_topic_item_content_space
     */
    public static final int activity_special_topic_item_content_space = 2131298030;
    /**
     * @resource R.id.activity_special_topic_item_title
     */
    public static final int activity_special_topic_item_title;
    /**
     * @resource R.id.activity_special_topic_loading_view
     */
    public static final int activity_special_topic_loading_view;
    /**
     * @resource R.id.activity_special_topic_tags
     */
    public static final int activity_special_topic_tags;
    /**
     * @resource R.id.activity_special_topic_title
     */
    public static final int activity_special_topic_title;
    /**
     * @resource R.id.activity_special_topic_title_bar
     */
    public static final int activity_special_topic_title_bar;
    /**
     * @resource R.id.activity_special_viewpager
     */
    public static final int activity_special_viewpager;
    /**
     * @resource R.id.activity_top_scenery_app_bar_layout
     */
    public static final int activity_top_scenery_app_bar_layout;
    /**
     * @resource R.id.activity_top_scenery_collapsing_toolbar_layout
     */
    public static final int activity_top_scenery_collapsing_toolbar_layout;
    /**
     * @resource R.id.activity_top_scenery_head_city_tv
     */
    public static final int activity_top_scenery_head_city_tv;
    /**
     * @resource R.id.activity_top_scenery_head_content_tv
     */
    public static final int activity_top_scenery_head_content_tv;
    /**
     * @resource R.id.activity_top_scenery_head_layout
     */
    public static final int activity_top_scenery_head_layout;
    /**
     * @resource R.id.activity_top_scenery_head_tags
     */
    public static final int activity_top_scenery_head_tags;
    /**
     * @resource R.id.activity_top_scenery_head_title_tv
     */
    public static final int activity_top_scenery_head_title_tv;
    /**
     * @resource R.id.activity_top_scenery_iv
     */
    public static final int activity_top_scenery_iv;
    /**
     * @resource R.id.activity_top_scenery_list_rv
     */
    public static final int activity_top_scenery_list_rv;
    /**
     * @resource R.id.activity_top_scenery_loading_view
     */
    public static final int activity_top_scenery_loading_view;
    /**
     * @resource R.id.activity_top_scenery_root_layout
     */
    public static final int activity_top_scenery_root_layout;
    /**
     * @resource R.id.activity_top_scenery_toolbar
     */
    public static final int activity_top_scenery_toolbar;
    /**
     * @resource R.id.activity_traffic_hot_car_list
     */
    public static final int activity_traffic_hot_car_list = 2131298049;
    /**
     * @resource R.id.activity_traffic_ll_loading
     */
    public static final int activity_traffic_ll_loading;
    /**
     * @resource R.id.activity_traffic_loading
     */
    public static final int activity_traffic_loading;
    /**
     * @resource R.id.activity_traffic_loading_car
     */
    public static final int activity_traffic_loading_car;
    /**
     * @resource R.id.activity_traffic_rent_car_category
     */
    public static final int activity_traffic_rent_car_category = 2131298053;
    /**
     * @resource R.id.activity_traffic_rent_car_hot_hint
     */
    public static final int activity_traffic_rent_car_hot_hint = 2131298054;
    /**
     * @resource R.id.activity_traffic_title_bar
     */
    public static final int activity_traffic_title_bar;
    /**
     * @resource R.id.activity_travel_back_aciv
     */
    public static final int activity_travel_back_aciv;
    /**
     * @resource R.id.activity_travel_carrier_letter_bv
     */
    public static final int activity_travel_carrier_letter_bv = 2131298057;
    /**
     * @resource R.id.activity_travel_carrier_list_lv
     */
    public static final int activity_travel_carrier_list_lv = 2131298058;
    /**
     * @resource R.id.activity_travel_carrier_loading_lv
     */
    public static final int activity_travel_carrier_loading_lv = 2131298059;
    /**
     * @resource R.id.activity_travel_carrier_sign_dialog_tv
     */
    public static final int activity_travel_carrier_sign_dialog_tv = 2131298060;
    /**
     * @resource R.id.activity_travel_carrier_title_tb
     */
    public static final int activity_travel_carrier_title_tb = 2131298061;
    /**
     * @resource R.id.activity_travel_line_order_bottom_cl
     */
    public static final int activity_travel_line_order_bottom_cl = 2131298062;
    /**
     * @resource R.id.activity_travel_line_order_content_nsv
     */
    public static final int activity_travel_line_order_content_nsv = 2131298063;
    /**
     * @resource R.id.activity_travel_line_order_detail_cl
     */
    public static final int activity_travel_line_order_detail_cl = 2131298064;
    /**
     * @resource R.id.activity_travel_line_order_header_cl
     */
    public static final int activity_travel_line_order_header_cl = 2131298065;
    /**
     * @resource R.id.activity_travel_line_order_loading_view
     */
    public static final int activity_travel_line_order_loading_view = 2131298066;
    /**
     * @resource R.id.activity_travel_line_order_refund_apply_btn
     */
    public static final int activity_travel_line_order_refund_apply_btn = 2131298067;
    /**
     * @resource R.id.activity_travel_line_order_refund_detail_cl
     */
    public static final int activity_travel_line_order_refund_detail_cl = 2131298068;
    /**
     * @resource R.id.activity_travel_line_order_refund_divider
     */
    public static final int activity_travel_line_order_refund_divider = 2131298069;
    /**
     * @resource R.id.activity_travel_line_order_refund_divider_line
     */
    public static final int activity_travel_line_order_refund_divider_line = 2131298070;
    /**
     * @resource R.id.activity_travel_line_order_refund_loading_view
     */
    public static final int activity_travel_line_order_refund_loading_view = 2131298071;
    /**
     * @resource R.id.activity_travel_line_order_refund_money_title_tv
     */
    public static final int activity_travel_line_order_refund_money_title_tv = 2131298072;
    /**
     * @resource R.id.activity_travel_line_order_refund_reason_select_tv
     */
    public static final int activity_travel_line_order_refund_reason_select_tv = 2131298073;
    /**
     * @resource R.id.activity_travel_line_order_refund_reason_title_tv
     */
    public static final int activity_travel_line_order_refund_reason_title_tv = 2131298074;
    /**
     * @resource R.id.activity_travel_line_order_refund_rule_divider
     */
    public static final int activity_travel_line_order_refund_rule_divider = 2131298075;
    /**
     * @resource R.id.activity_travel_line_order_refund_rule_line
     */
    public static final int activity_travel_line_order_refund_rule_line = 2131298076;
    /**
     * @resource R.id.activity_travel_line_order_refund_title_bar
     */
    public static final int activity_travel_line_order_refund_title_bar = 2131298077;
    /**
     * @resource R.id.activity_travel_line_order_refund_total_price_tv
     */
    public static final int activity_travel_line_order_refund_total_price_tv = 2131298078;
    /**
     * @resource R.id.activity_travel_line_order_title_bar
     */
    public static final int activity_travel_line_order_title_bar = 2131298079;
    /**
     * @resource R.id.activity_travel_line_price_info_cl
     */
    public static final int activity_travel_line_price_info_cl = 2131298080;
    /**
     * @resource R.id.activity_travel_line_traveller_info_cl
     */
    public static final int activity_travel_line_traveller_info_cl = 2131298081;
    /**
     * @resource R.id.activity_travel_loading_view
     */
    public static final int activity_travel_loading_view = 2131298082;
    /**
     * @resource R.id.activity_travel_more_iv
     */
    public static final int activity_travel_more_iv = 2131298083;
    /**
     * @resource R.id.activity_travel_note_and_guide_dialog
     */
    public static final int activity_travel_note_and_guide_dialog = 2131298084;
    /**
     * @resource R.id.activity_travel_note_and_guide_dialog_recycler_view
     */
    public static final int activity_travel_note_and_guide_dialog_recycler_view = 2131298085;
    /**
     * @resource R.id.activity_travel_note_and_guide_ll
     */
    public static final int activity_travel_note_and_guide_ll = 2131298086;
    /**
     * @resource R.id.activity_travel_note_and_guide_ll_city
     */
    public static final int activity_travel_note_and_guide_ll_city = 2131298087;
    /**
     * @resource R.id.activity_travel_note_and_guide_ll_region
     */
    public static final int activity_travel_note_and_guide_ll_region = 2131298088;
    /**
     * @resource R.id.activity_travel_note_and_guide_ll_scenic
     */
    public static final int activity_travel_note_and_guide_ll_scenic = 2131298089;
}
