package com.bralera.yyn.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import debug.log.ErrorLogger;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.R;
import com.bralera.yyn.ai.FlowerRecognitionActivity;
import com.bralera.yyn.hippy.HippyActivity;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.AllIconActivity;
import com.bralera.yyn.ui.CityCardDetailActivity;
import com.bralera.yyn.ui.DestListActivity;
import com.bralera.yyn.ui.DestinationTabListAcitivity;
import com.bralera.yyn.ui.DistrictCardDetailActivity;
import com.bralera.yyn.ui.FindWCActivity;
import com.bralera.yyn.ui.FindWCDetailActivity;
import com.bralera.yyn.ui.GuideListActivity;
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.MyComplaintActivity;
import com.bralera.yyn.ui.MyTripActivity;
import com.bralera.yyn.ui.SCanQRCodeActivity;
import com.bralera.yyn.ui.ScenicDetailActivity;
import com.bralera.yyn.feature.secretary.activity.SecretaryComplainActivity;
import com.bralera.yyn.feature.secretary.activity.SecretaryScenicListActivity;
import com.bralera.yyn.ui.TrafficActivity;
import com.bralera.yyn.ui.TravelNoteAndGuideActivity;
import com.bralera.yyn.ui.WeatherListActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.airticket.AirTicketHomeActivity;
import com.bralera.yyn.ui.carrental.CarRentalHomeActivity;
import com.bralera.yyn.ui.complaint.ComplaintDetailActivity;
import com.bralera.yyn.ui.complaint.ComplaintHomeActivity;
import com.bralera.yyn.ui.food.FoodDetailActivity;
import com.bralera.yyn.ui.food.FoodListActivity;
import com.bralera.yyn.ui.freetravel.FreeTravelActivity;
import com.bralera.yyn.ui.hotel.HotelDetailActivity;
import com.bralera.yyn.ui.hotel.HotelHomeActivity;
import com.bralera.yyn.ui.hotel.HotelListActivity;
import com.bralera.yyn.ui.live.LiveListActivity;
import com.bralera.yyn.ui.live.LiveSearchResultActivity;
import com.bralera.yyn.ui.mapguide.AudioGuideListActivity;
import com.bralera.yyn.ui.mapguide.MapGuideActivity;
import com.bralera.yyn.ui.ticket.TicketActivity;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.ui.travelline.TravelAgencyDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineHomeActivity;
import com.bralera.yyn.ui.travelline.TravelLineListActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderActivity;
import com.bralera.yyn.utils.BroadcastNavigator;
import com.bralera.yyn.utils.FormatUtils;

import java.net.URLDecoder;

/**
 * 权威统一的url路由处理
 */
public class UrlRouter {

    /**
     * 根据url选择对应的页面跳转
     * @param context
     * @param url
     */
    public static void openUrl(Context context, String url) {
        // Only an Activity context is routed on to the Activity overload. An application or
        // service context, or null (instanceof is false for null), is logged and ignored.
        if (context instanceof Activity) {
            openUrl((Activity) context, url);
        } else {
            ErrorLogger.log("context is null or context cannot cast to Activity.");
        }
    }

    /**
     * Empty urls and a null activity return quietly. Any exception thrown while parsing or by a
     * page starter is caught at the end and logged, so a bad link never propagates to the caller.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            if (TextUtils.isEmpty(url) || activity == null) {
                return;
            }
            String key = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
            Uri uri = Uri.parse(url);
            // id is read once up front because many routes share it; some routes read the same
            // parameter again under their own local name.
            String id = uri.getQueryParameter("id");
            // Each case compares the whole key as a string, so scheme and host must match exactly,
            // including letter case.
            switch (key) {
                case "yyn://h5":
                    String url1 = uri.getQueryParameter("url");
                    BaseWebViewActivity.startIntent(activity, url1);
                    break;
                case "yyn://scenic":
                    String cate = uri.getQueryParameter("city_id");
                    TicketActivity.startIntent(activity, cate);
                    break;
                case "yyn://scenic_card":
                    ScenicDetailActivity.startIntent(activity, id);
                    break;
                case "yyn://city_card":
                    CityCardDetailActivity.startIntent(activity, id);
                    break;
                case "yyn://district_card":
                    DistrictCardDetailActivity.startIntent(activity, id);
                    break;
                case "yyn://sight_list":
                    DestListActivity.startIntent(activity, 0, activity.getString(R.string.dest_title));
                    break;
                case "yyn://scan":
                    SCanQRCodeActivity.startIntent(activity);
                    break;
                case "yyn://hotel":
                    HotelHomeActivity.startIntent(activity);
                    break;
                case "yyn://ticket":
                    String 出发地 = uri.getQueryParameter("departure_id");
                    String 目的地 = uri.getQueryParameter("arrival_id");
                    String 时间 = uri.getQueryParameter("time");
                    long 时间戳 = 0L;
                    // A missing or non-numeric time makes parseLong throw. The error is logged,
                    // the timestamp stays 0L, and the flight page still opens with the departure
                    // and arrival ids, which may be null.
                    try {
                        时间戳 = Long.parseLong(时间);
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                    }
                    AirTicketHomeActivity.startIntent(activity, 出发地, 目的地, 时间戳, "from_home");
                    break;
                case "yyn://hotel_detail":
                    HotelDetailActivity.startIntent(activity, id);
                    break;
                case "yyn://hotel_list":
                    String hotelCityId = uri.getQueryParameter("city_id");
                    String hotelTime = uri.getQueryParameter("time");
                    long hotelTimestamp;
                    // Same fallback as the flight route: time=abc or no time at all logs the error
                    // and passes 0L, while district_id may be null.
                    try {
                        hotelTimestamp = Long.parseLong(hotelTime);
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                        hotelTimestamp = 0L;
                    }
                    HotelListActivity.startIntent(activity, hotelCityId, uri.getQueryParameter("district_id"), hotelTimestamp);
                    break;
                case "yyn://ticket_detail":
                    String jid = uri.getQueryParameter("id");
                    TicketDetailActivity.startIntent(activity, jid);
                    break;
                case "yyn://food":
                    String city_id = uri.getQueryParameter("city_id");
                    FoodListActivity.startIntent(activity, city_id, uri.getQueryParameter("district_id"));
                    break;
                case "yyn://cate_detail":
                    String shop_id = uri.getQueryParameter("id");
                    FoodDetailActivity.startIntent(activity, shop_id);
                    break;
                case "yyn://wc":
                    FindWCActivity.startIntent(activity);
                    break;
                case "yyn://complaint":
                    ComplaintHomeActivity.startIntent(activity);
                    break;
                case "yyn://complaint_detail":
                    String complaintId = uri.getQueryParameter("id");
                    ComplaintDetailActivity.Companion.start(activity, complaintId);
                    break;
                case "yyn://complaint_ai": // 投诉秘书
                    SecretaryComplainActivity.startIntent(activity);
                    break;
                case "yyn://my_complaint": // 我的投诉
                    MyComplaintActivity.startIntent(activity);
                    break;
                case "yyn://live_home": // 直播频道
                    LiveListActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;
                case "yyn://live_detail": // 直播详情
                    String broadcastId = uri.getQueryParameter("id");
                    BroadcastNavigator.startBroadcastDetail(activity, broadcastId, "live");
                    break;
                case "yyn://video_detail": // 视频详情
                    // Reuses the broadcastId local declared in the live_detail case, which is
                    // legal because all cases share one switch scope. Only the type string passed
                    // to BroadcastNavigator differs between the two routes.
                    broadcastId = uri.getQueryParameter("id");
                    BroadcastNavigator.startBroadcastDetail(activity, broadcastId, "video");
                    break;
                case "yyn://my_trip": // 我的行程
                    MyTripActivity.startIntent(activity);
                    break;
                case "yyn://secretary_scenic_list": // 景点秘书页面
                    SecretaryScenicListActivity.startIntent(activity);
                    break;
                case "yyn://secretary_dest_list": // 目的地秘书
                    DestListActivity.startIntent(activity, 1,
                            activity.getString(R.string.dest_title));
                    break;
                case "yyn://dest_scenic_list": // 目的地/景点页面
                    DestinationTabListAcitivity.startIntent(activity);
                    break;
                case "yyn://free_travel": // 自由行页面
                    FreeTravelActivity.startIntent(activity);
                    break;
                case "yyn://travel_line":
                    TravelLineHomeActivity.startIntent(activity);
                    break;
                case "yyn://travel_line_detail":
                    // getQueryParameter already percent-decodes once and URLDecoder decodes again,
                    // so the value passed on is decoded twice, e.g. %253A becomes %3A and then
                    // ':'. A missing url makes decode throw, which the outer catch logs, and no
                    // page opens.
                    TravelLineDetailActivity.startIntent(activity,
                            URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8"));
                    break;
                case "yyn://travel_agency_detail":
                    TravelAgencyDetailActivity.startIntent(activity, uri.getQueryParameter("id"));
                    break;
                case "yyn://travel_line_signup":
                    TravelLineOrderActivity.startIntent(activity, uri.getQueryParameter("id"), uri.getQueryParameter("demand_id"),
                            uri.getQueryParameter("need_sign"), uri.getQueryParameter("adult_count"), uri.getQueryParameter("child_count"));
                    break;
                case "yyn://travel_tips":
                    TravelNoteAndGuideActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;
                case "yyn://travel_line_daily":
                    // The daily, free and group keys differ only in the key itself. Each opens
                    // TravelLineListActivity with the same shared id and the travel_line_home_icon
                    // value.
                    TravelLineListActivity.startIntent(activity, id,
                            uri.getQueryParameter("travel_line_home_icon"));
                    break;
                case "yyn://travel_line_free":
                    TravelLineListActivity.startIntent(activity, id,
                            uri.getQueryParameter("travel_line_home_icon"));
                    break;
                case "yyn://travel_line_group":
                    TravelLineListActivity.startIntent(activity, id,
                            uri.getQueryParameter("travel_line_home_icon"));
                    break;
                case "yyn://travel_line_custom":
                    // 暂不处理
                    break;
                case "yyn://live_search_result":
                    String city_id1 = uri.getQueryParameter("city_id");
                    String city_name = uri.getQueryParameter("city_name");
                    String scenic_id = uri.getQueryParameter("scenic_id");
                    String scenic_name = uri.getQueryParameter("scenic_name");
                    LiveSearchResultActivity.startIntent(activity, city_id1, city_name, scenic_id, scenic_name);
                    break;

                case "yyn://wc_detail":
                    String wc_id = uri.getQueryParameter("id");
                    FindWCDetailActivity.startIntent(activity, wc_id);
                    break;
                case "yyn://mini_app": // 小程序伪协议
                    String userName = uri.getQueryParameter("userName"); // 小程序的id
                    String path = uri.getQueryParameter("path"); // 可选，指定小程序的路径
                    // A new IWXAPI is created on each call from the application instance, not from
                    // the activity. The request carries userName and, only when it is non-empty,
                    // path.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(TravelApplication.getInstance(), "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    if (!TextUtils.isEmpty(path)) {
                        req.path = path;
                    }
                    req.miniprogramType = 0; // 正式版
                    wxApi.sendReq(req);
                    break;
                case "yyn://scenic_audio": // 景点解说地图页
                    String sid = uri.getQueryParameter("id");
                    String sn = uri.getQueryParameter("name");
                    // A missing name becomes "" before the call, while a missing id is passed
                    // through as null.
                    if (sn == null) {
                        sn = "";
                    }
                    MapGuideActivity.Companion.startWithScenic(activity, sid, sn);
                    break;
                case "yyn://scenic_audio_list": // 景点语音列表
                    GuideListActivity.Companion.startIntent(activity);
                    break;
                case "yyn://scenic_audio_pure_list": // 景点语音列表
                    String guide_cityId = uri.getQueryParameter("id");
                    String guide_categroy = uri.getQueryParameter("name");
                    AudioGuideListActivity.startIntent(activity, guide_cityId, guide_categroy);
                    break;
                case "yyn://map_navi": // 地图导航
                    String locationName = uri.getQueryParameter("name");
                    String locationAddress = uri.getQueryParameter("address");

                    // navigationType defaults to 0 and stays 0 when routetype is absent or fails
                    // to parse. Both decodes and the parse share one try block in that order, so a
                    // bad routetype leaves the already decoded name and address intact.
                    int navigationType = 0;
                    try {
                        locationName = URLDecoder.decode(FormatUtils.nullToEmpty(locationName), "utf-8");
                        locationAddress = URLDecoder.decode(FormatUtils.nullToEmpty(locationAddress), "utf-8");

                        String route_type_str = uri.getQueryParameter("routetype");
                        if (!TextUtils.isEmpty(route_type_str)) {
                            navigationType = Integer.parseInt(route_type_str);
                        }
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                    }

                    // lat and lng are parsed outside that try block. A missing or non-numeric
                    // value throws, the outer catch logs it, and the map page does not open.
                    double lat = Double.valueOf(uri.getQueryParameter("lat"));
                    double lng = Double.valueOf(uri.getQueryParameter("lng"));
                    MapDetailActivity.startIntent(activity, locationName, locationAddress, lat, lng, navigationType);
                    break;
                case "yyn://flower": // 认花
                    FlowerRecognitionActivity.Companion.start(activity);
                    break;
                case "yyn://icon_more": // icon
                    AllIconActivity.startIntent(activity);
                    break;
                case "yyn://hippy": // hippy
                    // The url parameter is decoded twice, as in travel_line_detail. The id
                    // parameter is passed on in the city id position.
                    String hippy_url = URLDecoder.decode(uri.getQueryParameter("url"), "utf-8");
                    String hippy_model = uri.getQueryParameter("module");
                    String common = uri.getQueryParameter("common");
                    String cityId = uri.getQueryParameter("id");
                    HippyActivity.Companion.start(activity, hippy_url, hippy_model, common, cityId);
                    break;
                case "yyn://weather_list": // 天气列表
                    WeatherListActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;
                case "yyn://car_rental":
                    CarRentalHomeActivity.Companion.startIntent(activity);
                    break;
                case "yyn://traffic":
                    TrafficActivity.startIntent(activity, id);
                    break;
                case "yyn://map_guide": // 本地解说页
                    String cid = uri.getQueryParameter("city_id");
                    // The city id falls back in order: the query value, then the location-selected
                    // city, then the home-selected city. If all of them are empty, the last
                    // looked-up value is passed on as it is.
                    if (TextUtils.isEmpty(cid)) {
                        cid = HomeFragmentCacheModel.Companion.getLocationSelectCityId();
                    }
                    if (TextUtils.isEmpty(cid)) {
                        cid = HomeFragmentCacheModel.Companion.getHomeSelectCityId();
                    }
                    String categroy = uri.getQueryParameter("guide_categroy");
                    MapGuideActivity.Companion.startWithCategory(activity, cid, "", categroy);
                    break;
                default:
                    // An unknown key opens in the web view only when the whole url starts with
                    // "http", which also covers https. Other unknown links are ignored without
                    // logging.
                    if (url.startsWith("http")) {
                        BaseWebViewActivity.startIntent(activity, url);
                    }
                    break;
            }

        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    // 处理Intent中携带的链接
    public static void openUrlFromIntent(Activity activity, Intent intent) {
        try {
            // Returns early when there is no activity, no intent or no data Uri, so nothing is
            // logged for these cases.
            if (activity == null || intent == null || intent.getData() == null) {
                return;
            }
            Uri uri = intent.getData();
            String url = uri.toString();
            if (url.startsWith("yyn://start")) {
                // 外部链接跳转处理
                if (uri.getScheme() != null && uri.getScheme().startsWith("yyn")) {
                    String page = uri.getQueryParameter("page");
                    if ("webview".equals(page) && UserManager.isTrustedUrl(uri.getQueryParameter("url"))) {
                        BaseWebViewActivity.startIntent(activity, uri.getQueryParameter("url"));
                    }
                }
            } else if (!TextUtils.isEmpty(url)
                    && (!url.startsWith("yyn://h5?") || UserManager.isTrustedUrl(uri.getQueryParameter("url")))) {
                openUrl(activity, url);
            }
        } catch (Exception e) {
            ErrorLogger.error(e);
        }
    }

    /**
     * 解析url对应的页面标识
     * @param url
     * @return
     */
    public static String resolveAuthority(String url) {
        Uri uri = Uri.parse(url);
        String authority = uri.getAuthority();
        // 外部链接跳转处理
        if (uri.getScheme().startsWith("http")) {
            // For http and https links the host is replaced only when the url contains a known
            // path fragment, tested in order: guide/travel gives "travel_agency" and guide/guide
            // gives "guide". Any other web url keeps its host as the label.
            if (url.contains("guide/travel")) {
                // 针对旅行社h5详情
                authority = "travel_agency";
            } else if (url.contains("guide/guide")) {
                // 针对导游详情
                authority = "guide";
            }
        }
        // mini_app links are split further by userName: the two configured mini program ids map to
        // "high_speed" and "park", and any other id keeps "mini_app".
        if (authority.equals("mini_app")) {
            String userName = uri.getQueryParameter("userName"); // 小程序的id
            if ("YOUR_HIGH_SPEED_MINI_PROGRAM_ID".equals(userName)) { // 高速通行小程序
                authority = "high_speed";
            } else if ("YOUR_PARKING_MINI_PROGRAM_ID".equals(userName)) { // 停车缴费小程序
                authority = "park";
            }
        }
        return authority;
    }

}
