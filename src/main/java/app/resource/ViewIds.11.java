package app.resource;

// Constant resource IDs for item layout views, from the small cloud grass items
// through the recommend live items.
public final class ViewIds {
	/**
	 * Each value is a compile-time constant, so javac copies the number into every class that
	 * reads it. A changed value only reaches those callers after they are recompiled as well.
	 */
	public static final int item_fragment_home_small_cloud_grass_article = 2131300154;
	/**
	 * No two constants here share a value. Reusing a number would give two names the same view ID.
	 */
	public static final int item_fragment_home_small_cloud_grass_article_arrow = 2131300155;
	public static final int item_fragment_home_small_cloud_grass_article_author_img = 2131300156;
	public static final int item_fragment_home_small_cloud_grass_article_author_name = 2131300157;
	public static final int item_fragment_home_small_cloud_grass_article_collect_number = 2131300158;
	public static final int item_fragment_home_small_cloud_grass_article_read_number = 2131300159;
	public static final int item_fragment_home_small_cloud_grass_article_title = 2131300160;
	public static final int item_fragment_home_small_cloud_grass_card = 2131300161;
	public static final int item_fragment_home_small_cloud_grass_card_arrow = 2131300162;
	public static final int item_fragment_home_small_cloud_grass_card_img = 2131300163;
	public static final int item_fragment_home_small_cloud_grass_card_live_anim = 2131300164;
	public static final int item_fragment_home_small_cloud_grass_card_name = 2131300165;
	public static final int item_fragment_home_small_cloud_grass_container = 2131300166;
	public static final int item_fragment_home_small_cloud_grass_emergency_events = 2131300167;
	public static final int item_fragment_home_small_cloud_grass_emergency_events_arrow = 2131300168;
	public static final int item_fragment_home_small_cloud_grass_emergency_events_content = 2131300169;
	public static final int item_fragment_home_small_cloud_grass_emergency_events_title = 2131300170;
	public static final int item_fragment_home_small_cloud_grass_h5 = 2131300171;
	public static final int item_fragment_home_small_cloud_grass_h5_arrow = 2131300172;
	public static final int item_fragment_home_small_cloud_grass_h5_content = 2131300173;
	public static final int item_fragment_home_small_cloud_grass_h5_title = 2131300174;
	public static final int item_fragment_home_small_cloud_grass_other = 2131300175;
	public static final int item_fragment_home_small_cloud_grass_other_arrow = 2131300176;
	public static final int item_fragment_home_small_cloud_grass_other_integrity = 2131300177;
	public static final int item_fragment_home_small_cloud_grass_other_price = 2131300178;
	public static final int item_fragment_home_small_cloud_grass_other_sign = 2131300179;
	public static final int item_fragment_home_small_cloud_grass_other_tag_view = 2131300180;
	public static final int item_fragment_home_small_cloud_grass_other_title = 2131300181;
	public static final int item_fragment_home_small_cloud_img = 2131300182;
	public static final int item_fragment_home_small_cloud_title = 2131300183;
	public static final int item_fragment_home_small_cloud_trip_city = 2131300184;
	public static final int item_fragment_home_small_cloud_trip_container = 2131300185;
	public static final int item_fragment_home_small_cloud_trip_container_view_holder = 2131300186;
	public static final int item_fragment_home_small_cloud_trip_date = 2131300187;
	public static final int item_fragment_home_small_cloud_trip_guide = 2131300188;
	public static final int item_fragment_home_small_cloud_trip_recycler_view = 2131300189;
	public static final int item_fragment_home_small_cloud_trip_weather = 2131300190;
	public static final int item_fragment_home_small_cloud_trip_weather_img = 2131300191;
	public static final int item_free_travel_detail_air_card = 2131300192;
	public static final int item_free_travel_detail_air_card_air_name = 2131300193;
	public static final int item_free_travel_detail_air_card_end_air_port = 2131300194;
	public static final int item_free_travel_detail_air_card_end_city = 2131300195;
	public static final int item_free_travel_detail_air_card_end_time = 2131300196;
	public static final int item_free_travel_detail_air_card_img = 2131300197;
	public static final int item_free_travel_detail_air_card_name = 2131300198;
	public static final int item_free_travel_detail_air_card_start_air_port = 2131300199;
	public static final int item_free_travel_detail_air_card_start_city = 2131300200;
	public static final int item_free_travel_detail_air_card_start_time = 2131300201;
	public static final int item_free_travel_detail_common_card = 2131300202;
	public static final int item_free_travel_detail_common_card_bottom_first_line = 2131300203;
	public static final int item_free_travel_detail_common_card_bottom_second_line = 2131300204;
	public static final int item_free_travel_detail_common_card_img = 2131300205;
	public static final int item_free_travel_detail_common_card_name = 2131300206;
	public static final int item_free_travel_detail_common_card_right_first_line = 2131300207;
	public static final int item_free_travel_detail_common_card_right_second_line = 2131300208;
	public static final int item_free_travel_detail_name = 2131300209;
	public static final int item_free_travel_detail_title_container = 2131300210;
	public static final int item_free_travel_detail_title_date = 2131300211;
	public static final int item_free_travel_detail_title_name = 2131300212;
	//方案列表
	public static final int item_free_travel_plan_list_cancle = 2131300213;
	public static final int item_free_travel_plan_list_first_line = 2131300214;
	public static final int item_free_travel_plan_list_img = 2131300215;
	public static final int item_free_travel_plan_list_price = 2131300216;
	public static final int item_free_travel_plan_list_second_line = 2131300217;
	public static final int item_free_travel_plan_list_state = 2131300218;
	public static final int item_free_travel_plan_list_third_line = 2131300219;
	
	public static final int item_guide_view = 2131300220;
	//首页
	public static final int item_home_fragment_banner_layout = 2131300221;//轮播图
	public static final int item_home_fragment_card_arrow = 2131300222;
	public static final int item_home_fragment_card_divider = 2131300223;
	/**
	 * The four flags are consecutive, so flag_0 + n equals flag_n for n from 0 to 3, e.g.
	 * 2131300224 + 3 = 2131300227. This holds only while nothing is numbered between them.
	 */
	public static final int item_home_fragment_card_flag_0 = 2131300224;
	public static final int item_home_fragment_card_flag_1 = 2131300225;
	public static final int item_home_fragment_card_flag_2 = 2131300226;
	public static final int item_home_fragment_card_flag_3 = 2131300227;
	public static final int item_home_fragment_card_flag_container = 2131300228;
	public static final int item_home_fragment_card_img = 2131300229;
	/**
	 * line_0 and line_1 are one apart, 2131300230 and 2131300231, so line_0 + 1 gives line_1.
	 */
	public static final int item_home_fragment_card_line_0 = 2131300230;
	public static final int item_home_fragment_card_line_1 = 2131300231;
	public static final int item_home_fragment_card_name = 2131300232;
	public static final int item_home_fragment_card_swipe_recycler_view = 2131300233;
	public static final int item_home_fragment_card_swipe_title = 2131300234;
	public static final int item_home_fragment_current = 2131300235;
	//信息流长图
	public static final int item_home_fragment_feed_long_author_icon = 2131300236;//作者头像
	public static final int item_home_fragment_feed_long_author_name = 2131300237;//作者名称
	public static final int item_home_fragment_feed_long_collect_number = 2131300238;//收藏数量
	public static final int item_home_fragment_feed_long_divider = 2131300239;//分划线
	public static final int item_home_fragment_feed_long_flag = 2131300240;
	public static final int item_home_fragment_feed_long_img = 2131300241;//信息流长图-图片
	public static final int item_home_fragment_feed_long_read_number = 2131300242;//阅读量
	public static final int item_home_fragment_feed_long_title = 2131300243;//标题
	public static final int item_home_fragment_feed_long_video_number = 2131300244;
	//信息流短图片
	public static final int item_home_fragment_feed_short_author_icon = 2131300245;//作者头像
	public static final int item_home_fragment_feed_short_author_name = 2131300246;//作者名字
	public static final int item_home_fragment_feed_short_collect_number = 2131300247;//收藏数量
	public static final int item_home_fragment_feed_short_distance = 2131300248;//距离
	public static final int item_home_fragment_feed_short_flag = 2131300249;
	public static final int item_home_fragment_feed_short_img = 2131300250;//信息流短图-图片
	public static final int item_home_fragment_feed_short_integrity = 2131300251;
	public static final int item_home_fragment_feed_short_name = 2131300252;//名称
	public static final int item_home_fragment_feed_short_price = 2131300253;//价格
	public static final int item_home_fragment_feed_short_read_number = 2131300254;//阅读量
	public static final int item_home_fragment_feed_short_title = 2131300255;//标题
	
	public static final int item_home_fragment_horizontal_recycler_view = 2131300256;
	public static final int item_home_fragment_horizontal_recycler_view_title = 2131300257;
	public static final int item_home_fragment_month_rec_day_content = 2131300258;
	public static final int item_home_fragment_month_rec_day_title = 2131300259;
	public static final int item_home_fragment_month_rec_img = 2131300260;
	public static final int item_home_fragment_month_rec_layout = 2131300261;
	public static final int item_home_fragment_month_rec_left_img = 2131300262;
	public static final int item_home_fragment_month_rec_month_content = 2131300263;
	public static final int item_home_fragment_month_rec_month_img = 2131300264;
	public static final int item_home_fragment_month_rec_month_title = 2131300265;
	public static final int item_home_fragment_month_rec_now_content = 2131300266;
	public static final int item_home_fragment_month_rec_now_title = 2131300267;
	public static final int item_home_fragment_month_rec_right_img = 2131300268;
	public static final int item_home_fragment_month_rec_title = 2131300269;
	public static final int item_home_fragment_nearby_city_item_content = 2131300270;
	public static final int item_home_fragment_nearby_city_item_img = 2131300271;
	public static final int item_home_fragment_nearby_city_item_title = 2131300272;
	public static final int item_home_fragment_recommend_video_list = 2131300273;
	public static final int item_home_fragment_route_flexbox = 2131300274;
	public static final int item_home_fragment_route_img = 2131300275;
	public static final int item_home_fragment_route_label = 2131300276;
	public static final int item_home_fragment_route_label_start = 2131300277;
	public static final int item_home_fragment_route_label_type = 2131300278;
	public static final int item_home_fragment_route_name = 2131300279;
	public static final int item_home_fragment_route_number = 2131300280;
	public static final int item_home_fragment_route_price = 2131300281;
	//美食酒店item布局
	public static final int item_home_fragment_scenic_food_hotel_first_line = 2131300282;//title
	public static final int item_home_fragment_scenic_food_hotel_img = 2131300283;//封面图片
	
	/**
	 * second_line_0 and second_line_1 are one apart (2131300284 and 2131300285). The shared
	 * comment describes both.
	 */
	public static final int item_home_fragment_scenic_food_hotel_second_line_0 = 2131300284;//描述文字
	public static final int item_home_fragment_scenic_food_hotel_second_line_1 = 2131300285;//描述文字
	public static final int item_home_fragment_scenic_tag = 2131300286;
	
	public static final int item_home_fragment_small_cloud_trip_divider = 2131300287;//分划线
	public static final int item_home_fragment_small_cloud_trip_first_line = 2131300288;//第一行文字
	public static final int item_home_fragment_small_cloud_trip_img = 2131300289;
	public static final int item_home_fragment_small_cloud_trip_second_line = 2131300290;//第二行文字
	public static final int item_home_fragment_special_left_img = 2131300291;//特别推荐 左侧图片
	public static final int item_home_fragment_special_rec_layout = 2131300292;
	public static final int item_home_fragment_special_rec_left_content = 2131300293;
	public static final int item_home_fragment_special_rec_left_title = 2131300294;
	public static final int item_home_fragment_special_rec_right_bottom_content = 2131300295;//右侧底部内容信息
	public static final int item_home_fragment_special_rec_right_bottom_img = 2131300296;//右侧底部图片
	public static final int item_home_fragment_special_rec_right_bottom_title = 2131300297;//右侧底部标题
	public static final int item_home_fragment_special_rec_right_left_img = 2131300298;
	public static final int item_home_fragment_special_rec_right_left_title = 2131300299;
	public static final int item_home_fragment_special_rec_right_right_img = 2131300300;
	public static final int item_home_fragment_special_rec_right_right_title = 2131300301;
	public static final int item_home_fragment_special_rec_title = 2131300302;
	public static final int item_home_fragment_tablayout_radio_group;//首页tabLayout
	public static final int item_home_fragment_title_and_long_pic_img = 2131300304;//标题和长图 长图
	public static final int item_home_fragment_title_and_long_pic_title = 2131300305;//标题和长图 标题
	
	public static final int item_home_fragment_v3_qrcode_layout = 2131300306;
	public static final int item_home_fragment_vertical_recycler_view = 2131300307;
	
	public static final int item_home_fragment_vertical_recycler_view_title = 2131300308;
	public static final int item_home_fragment_yunnan_sights_collect_tv = 2131300309;
	public static final int item_home_fragment_yunnan_sights_img = 2131300310;
	public static final int item_home_fragment_yunnan_sights_root = 2131300311;
	public static final int item_home_fragment_yunnan_sights_title = 2131300312;
	public static final int item_home_fragment_yunnan_sights_view_tv = 2131300313;
	
	public static final int item_home_live_img_iv = 2131300314;
	public static final int item_home_live_play_aciv = 2131300315;
	public static final int item_home_live_title_tv = 2131300316;
	
	public static final int item_home_recommend_aiv = 2131300317;
	public static final int item_home_search_content_icon = 2131300318;
	public static final int item_home_search_content_name = 2131300319;
	public static final int item_home_search_content_type = 2131300320;
	public static final int item_home_search_head_icon = 2131300321;
	public static final int item_home_search_head_name = 2131300322;
	public static final int item_home_search_hot_scenic_iv = 2131300323;
	public static final int item_home_search_hot_scenic_title = 2131300324;
	
	public static final int item_home_travel_line_tag = 2131300325;
	public static final int item_hotel_cover_iv = 2131300326;
	public static final int item_hotel_cover_iv_no_pic = 2131300327;
	public static final int item_hotel_cover_tags = 2131300328;
	
	public static final int item_hotel_detail_product_cover = 2131300329;
	public static final int item_hotel_detail_product_description = 2131300330;
	public static final int item_hotel_detail_product_full = 2131300331;
	public static final int item_hotel_detail_product_image_count = 2131300332;
	public static final int item_hotel_detail_product_image_count_root = 2131300333;
	public static final int item_hotel_detail_product_more = 2131300334;
	public static final int item_hotel_detail_product_more_recyclerview = 2131300335;
	public static final int item_hotel_detail_product_price = 2131300336;
	public static final int item_hotel_detail_product_smart_inside_tag = 2131300337;
	public static final int item_hotel_detail_product_smart_tag = 2131300338;
	public static final int item_hotel_detail_product_tags = 2131300339;
	public static final int item_hotel_detail_product_title = 2131300340;
	
	public static final int item_hotel_detail_room = 2131300341;
	public static final int item_hotel_golden_intergrity = 2131300342;
	public static final int item_hotel_hot_img = 2131300343;
	/**
	 * hot_line_0 and hot_line_1 are one apart, 2131300344 and 2131300345.
	 */
	public static final int item_hotel_hot_line_0 = 2131300344;
	public static final int item_hotel_hot_line_1 = 2131300345;
	public static final int item_hotel_label = 2131300346;
	public static final int item_hotel_location = 2131300347;
	public static final int item_hotel_name = 2131300348;
	public static final int item_hotel_order_day = 2131300349;
	public static final int item_hotel_order_day_cost = 2131300350;
	
	public static final int item_hotel_photo_iv = 2131300351;
	public static final int item_hotel_price = 2131300352;
	public static final int item_hotel_region_txt = 2131300353;
	public static final int item_hotel_search_desciption = 2131300354;
	public static final int item_hotel_search_hot_scenic_iv = 2131300355;
	
	public static final int item_hotel_search_hot_scenic_title = 2131300356;
	public static final int item_hotel_search_name = 2131300357;
	public static final int item_hotel_search_recommend_title = 2131300358;
	public static final int item_hotel_share = 2131300359;
	public static final int item_hotel_tag = 2131300360;
	public static final int item_image_list_aiv = 2131300361;
	
	public static final int item_invoice_title_divider = 2131300362;
	public static final int item_invoice_title_edit = 2131300363;
	/**
	 * flag_0 and flag_1 are one apart, 2131300364 and 2131300365.
	 */
	public static final int item_invoice_title_flag_0 = 2131300364;
	public static final int item_invoice_title_flag_1 = 2131300365;
	public static final int item_invoice_title_img = 2131300366;
	
	public static final int item_invoice_title_name = 2131300367;
	
	public static final int item_invoice_title_number = 2131300368;
	public static final int item_invoice_title_number_txt = 2131300369;
	public static final int item_live_complaint_img_aiv = 2131300370;
	
	public static final int item_live_complaint_name_tv = 2131300371;
	public static final int item_live_detail_comment_content_more_rv = 2131300372;
	public static final int item_live_detail_comment_content_txt = 2131300373;
	public static final int item_live_detail_comment_count_iv = 2131300374;
	public static final int item_live_detail_comment_count_txt = 2131300375;
	
	public static final int item_live_detail_comment_divider = 2131300376;
	public static final int item_live_detail_comment_foot_txt = 2131300377;
	public static final int item_live_detail_comment_good_animation = 2131300378;
	public static final int item_live_detail_comment_good_clt = 2131300379;
	public static final int item_live_detail_comment_good_count_txt = 2131300380;
	
	public static final int item_live_detail_comment_good_iv = 2131300381;
	public static final int item_live_detail_comment_good_rlt = 2131300382;
	public static final int item_live_detail_comment_group_llt = 2131300383;
	public static final int item_live_detail_comment_head_iv = 2131300384;
	public static final int item_live_detail_comment_person_name_txt = 2131300385;
	
	public static final int item_live_detail_comment_share_iv = 2131300386;
	public static final int item_live_detail_comment_time_txt = 2131300387;
	public static final int item_live_detail_comment_title_tv = 2131300388;
	public static final int item_live_detail_comment_total_count_txt = 2131300389;
	public static final int item_live_host_comment_content_txt = 2131300390;
	
	public static final int item_live_host_comment_head_iv = 2131300391;
	public static final int item_live_host_comment_person_name_txt = 2131300392;
	public static final int item_live_host_comment_time_txt = 2131300393;
	public static final int item_live_reply_comment_content_txt = 2131300394;
	public static final int item_live_reply_comment_divider = 2131300395;
	
	public static final int item_live_reply_comment_head_iv = 2131300396;
	public static final int item_live_reply_comment_person_name_txt = 2131300397;
	public static final int item_live_reply_comment_time_txt = 2131300398;
	public static final int item_live_same_city_cover_img = 2131300399;
	public static final int item_live_same_city_live_anim = 2131300400;
	
	public static final int item_live_same_city_look_count_txt = 2131300401;
	public static final int item_live_same_city_title_txt = 2131300402;
	/**
	 * The 1 and 2 variants interleave, and each 2 is exactly one above its 1. For example
	 * cover_iv1 is 2131300403 and cover_iv2 is 2131300404, and item1 is 2131300407 and item2 is
	 * 2131300408. Renaming one of a pair so it sorts elsewhere separates the two values.
	 */
	public static final int item_live_video_cover_iv1 = 2131300403;
	public static final int item_live_video_cover_iv2 = 2131300404;
	public static final int item_live_video_date_txt1 = 2131300405;
	public static final int item_live_video_date_txt2 = 2131300406;
	public static final int item_live_video_item1 = 2131300407;
	public static final int item_live_video_item2 = 2131300408;
	public static final int item_live_video_pv_icon1 = 2131300409;
	public static final int item_live_video_pv_icon2 = 2131300410;
	public static final int item_live_video_pv_txt1 = 2131300411;
	public static final int item_live_video_pv_txt2 = 2131300412;
	public static final int item_live_video_title_txt1 = 2131300413;
	public static final int item_live_video_title_txt2 = 2131300414;
	public static final int item_live_video_up_icon1 = 2131300415;
	public static final int item_live_video_up_icon2 = 2131300416;
	public static final int item_live_video_up_txt1 = 2131300417;
	public static final int item_live_video_up_txt2 = 2131300418;
	public static final int item_mail_address_divider = 2131300419;
	public static final int item_mail_address_edit = 2131300420;
	public static final int item_mail_address_img = 2131300421;
	public static final int item_mail_address_name_and_phone = 2131300422;
	
	public static final int item_mail_address_txt = 2131300423;
	public static final int item_my_complaint_arrow = 2131300424;
	public static final int item_my_complaint_object = 2131300425;
	public static final int item_my_complaint_placeholder = 2131300426;
	
	public static final int item_my_complaint_reason = 2131300427;
	public static final int item_my_complaint_state = 2131300428;
	public static final int item_my_complaint_time = 2131300429;
	public static final int item_nearby_scenic_cover_iv = 2131300430;
	
	public static final int item_nearby_scenic_cover_iv_no_pic = 2131300431;
	public static final int item_nearby_scenic_distance = 2131300432;
	public static final int item_nearby_scenic_grade = 2131300433;
	public static final int item_nearby_scenic_name = 2131300434;
	public static final int item_oil_card_list_iv_company = 2131300435;
	public static final int item_oil_card_list_iv_qrcode = 2131300436;
	public static final int item_oil_card_list_iv_used = 2131300437;
	
	
	public static final int item_oil_card_list_tv_name = 2131300438;
	
	public static final int item_oil_card_list_tv_order = 2131300439;
	public static final int item_oil_card_list_tv_price = 2131300440;
	public static final int item_oil_card_list_tv_time = 2131300441;
	public static final int item_oil_card_list_tv_tips = 2131300442;
	public static final int item_oil_company_divider;
	public static final int item_oil_company_iv;
	public static final int item_oil_company_iv_select;
	
	public static final int item_oil_company_root;
	public static final int item_oil_company_tv;
	public static final int item_oil_list_layout = 2131300448;
	
	public static final int item_oil_list_view = 2131300449;
	public static final int item_order_btns = 2131300450;
	public static final int item_order_cancel = 2131300451;
	
	public static final int item_order_checkout = 2131300452;
	public static final int item_order_confirm = 2131300453;
	public static final int item_order_divider = 2131300454;
	public static final int item_order_first_line = 2131300455;
	
	public static final int item_order_four_line = 2131300456;
	public static final int item_order_img = 2131300457;
	public static final int item_order_module = 2131300458;
	public static final int item_order_price = 2131300459;
	
	public static final int item_order_refund_flag = 2131300460;
	public static final int item_order_second_line = 2131300461;
	public static final int item_order_selected = 2131300462;
	public static final int item_order_selected_container = 2131300463;
	public static final int item_order_state = 2131300464;
	
	public static final int item_order_third_line = 2131300465;
	public static final int item_passenger_certificate_container = 2131300466;
	public static final int item_passenger_certificate_delete = 2131300467;
	public static final int item_passenger_certificate_divider = 2131300468;
	
	public static final int item_passenger_certificate_divider_bottom = 2131300469;
	public static final int item_passenger_certificate_name = 2131300470;
	public static final int item_passenger_certificate_number_input = 2131300471;
	public static final int item_passenger_certificate_number_title = 2131300472;
	public static final int item_passenger_certificate_title = 2131300473;
	public static final int item_passenger_delete = 2131300474;
	
	public static final int item_passenger_divider = 2131300475;
	public static final int item_passenger_edit = 2131300476;
	public static final int item_passenger_identity_card = 2131300477;
	public static final int item_passenger_identity_number = 2131300478;
	public static final int item_passenger_name = 2131300479;
	
	public static final int item_photo_select_img = 2131300480;
	public static final int item_photo_select_layout = 2131300481;
	public static final int item_photo_select_off = 2131300482;
	public static final int item_photo_select_on = 2131300483;
	public static final int item_photo_select_operating = 2131300484;
	
	public static final int item_pic_asiv = 2131300485;
	public static final int item_pic_async_image_view = 2131300486;
	public static final int item_pic_barrier = 2131300487;
	public static final int item_pic_cl = 2131300488;
	public static final int item_pic_container = 2131300489;
	
	public static final int item_pic_delete = 2131300490;
	public static final int item_pic_desc = 2131300491;
	public static final int item_pic_tag = 2131300492;
	public static final int item_recommend_live_anim = 2131300493;
	public static final int item_recommend_live_bg_aiv = 2131300494;
	
	public static final int item_recommend_live_cover_iv = 2131300495;
	public static final int item_recommend_live_focus_bg_asiv;
	public static final int item_recommend_live_focus_media_player_cv = 2131300497;
	public static final int item_recommend_live_focus_play_count_tv = 2131300498;
	public static final int item_recommend_live_focus_praise_count_tv = 2131300499;
	
	public static final int item_recommend_live_focus_praise_iv = 2131300500;
	public static final int item_recommend_live_focus_praise_lav = 2131300501;
	/**
	 * The last value in this range is 2131300502, which makes 349 numbers in all from 2131300154.
	 * Every value stays below Integer.MAX_VALUE (2147483647), so each fits an int literal without
	 * a long suffix.
	 */
	public static final int item_recommend_live_focus_root_llt = 2131300502;
}
