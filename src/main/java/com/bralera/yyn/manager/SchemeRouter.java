/*
 * Turns app link strings into screen launches. routeUrl cuts the query off a link to get its route
 * key, picks a case for that key in one switch, and passes query values from an Android Uri to
 * that screen's start helper. Unmatched keys open in the in-app web view when they start with
 * "http". Any exception is logged and dropped, so a bad link opens nothing. openUrl and
 * handleDeepLinkIntent both end in routeUrl; handleDeepLinkIntent first checks the "start" and
 * "h5" forms with UserManager.isTrustedUrl. Mini-program links check a block list and either
 * launch at once or ask first in a dialog.
 */
package com.bralera.yyn.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bralera.yyn.R;
import com.bralera.yyn.ai.FlowerRecognitionActivity;
import com.bralera.yyn.feature.dest.activity.DestPlayMoreActivity;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.feature.guide.activity.GuideAudioListActivity;
import com.bralera.yyn.feature.guide.activity.GuideCastDetailActivity;
import com.bralera.yyn.feature.guide.activity.GuideMapActivity;
import com.bralera.yyn.feature.home.activity.HomeSubPageActivity;
import com.bralera.yyn.feature.secretary.activity.SecretaryComplainActivity;
import com.bralera.yyn.feature.secretary.activity.SecretaryScenicListActivity;
import com.bralera.yyn.feature.travelcalendar.TravelCalendarActivity;
import com.bralera.yyn.model.HomeFragmentCacheModel;
import com.bralera.yyn.model.WxAppBlack;
import com.bralera.yyn.network.model.CarModelListBean;
import com.bralera.yyn.network.model.CityV2;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.SiteV2;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.AllIconActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.CouponActivity;
import com.bralera.yyn.ui.DailyYunNanActivity;
import com.bralera.yyn.ui.DestListActivity;
import com.bralera.yyn.ui.DestinationTabListAcitivity;
import com.bralera.yyn.ui.FindWCActivity;
import com.bralera.yyn.ui.FindWCDetailActivity;
import com.bralera.yyn.ui.MainTravelSecondaryPageActivity;
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.MyComplaintActivity;
import com.bralera.yyn.ui.MyTripActivity;
import com.bralera.yyn.ui.OilCardListActivity;
import com.bralera.yyn.ui.SCanQRCodeActivity;
import com.bralera.yyn.ui.ScanNFCActivity;
import com.bralera.yyn.ui.ScenicHeatActivity;
import com.bralera.yyn.ui.ServicesActivity;
import com.bralera.yyn.ui.TrafficV5Activity;
import com.bralera.yyn.ui.TravelNoteAndGuideActivity;
import com.bralera.yyn.ui.WeatherListActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.airticket.AirTicketHomeActivity;
import com.bralera.yyn.ui.airticket.AirTicketListActivity;
import com.bralera.yyn.ui.airticket.AirTicketProductActivity;
import com.bralera.yyn.ui.carchartered.CarCharteredHomeActivity;
import com.bralera.yyn.ui.carrental.CarRentalCarListV3Activity;
import com.bralera.yyn.ui.carrental.CarRentalHomeV4Activity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailActivity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailV4Activity;
import com.bralera.yyn.ui.charter.CharterHomeActivity;
import com.bralera.yyn.ui.charter.CharterOrderDetailActivity;
import com.bralera.yyn.ui.charter.CharterRefundDetailActivity;
import com.bralera.yyn.ui.complaint.ComplaintDetailActivity;
import com.bralera.yyn.ui.complaint.ComplaintHomeActivity;
import com.bralera.yyn.ui.destination.DestScenicStickyTabBarActivity;
import com.bralera.yyn.ui.destination.ScenicLiveSpotActivity;
import com.bralera.yyn.ui.etc.EtcHomeActivity;
import com.bralera.yyn.ui.food.FoodDetailActivity;
import com.bralera.yyn.ui.food.FoodListActivity;
import com.bralera.yyn.ui.freetravel.FreeTravelActivity;
import com.bralera.yyn.ui.hotel.HotelDetailActivity;
import com.bralera.yyn.ui.hotel.HotelHomeActivity;
import com.bralera.yyn.ui.hotel.HotelListActivity;
import com.bralera.yyn.ui.live.LiveListActivity;
import com.bralera.yyn.ui.live.LiveReplayActivity;
import com.bralera.yyn.ui.live.LiveSearchResultActivity;
import com.bralera.yyn.ui.live.MyMemoryActivity;
import com.bralera.yyn.ui.live.ScenicLiveActivity;
import com.bralera.yyn.ui.mapguide.AudioGuideListActivity;
import com.bralera.yyn.ui.mapguide.MapGuideActivity;
import com.bralera.yyn.ui.returngools.ReturnAddressActivity;
import com.bralera.yyn.ui.returngools.ReturnAddressUpdateActivity;
import com.bralera.yyn.ui.returngools.ReturnGoodsEvaluationActivity;
import com.bralera.yyn.ui.returngools.ReturnGoodsHomeActivity;
import com.bralera.yyn.ui.returngools.ReturnGoodsOrderListActivity;
import com.bralera.yyn.ui.returngools.ReturnGoodsScheduleActivity;
import com.bralera.yyn.ui.special.MonthRecActivity;
import com.bralera.yyn.ui.special.TopicRecActivity;
import com.bralera.yyn.ui.special.scene.YunNanSceneHomeActivity;
import com.bralera.yyn.ui.special.scene.YunNanSceneRecommendActivity;
import com.bralera.yyn.ui.special.scenery.SceneryTopActivity;
import com.bralera.yyn.ui.special.specail.SpecialCommonActivity;
import com.bralera.yyn.ui.ticket.TicketActivity;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.ui.travelline.TravelAgencyDetailActivity;
import com.bralera.yyn.ui.travelline.TravelAgencyListActivity;
import com.bralera.yyn.ui.travelline.TravelLineAllThemeActivity;
import com.bralera.yyn.ui.travelline.TravelLineCustomActivity;
import com.bralera.yyn.ui.travelline.TravelLineCustomSubmitActivity;
import com.bralera.yyn.ui.travelline.TravelLineDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineListActivity;
import com.bralera.yyn.ui.travelline.TravelLineListV2Activity;
import com.bralera.yyn.ui.travelline.TravelLineMainActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderActivity;
import com.bralera.yyn.ui.travelline.TravelLineThemeActivity;
import com.bralera.yyn.ui.view.CommonComplaintDialog;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.BroadcastNavigator;

import java.net.URLDecoder;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Stateless holder of static routing helpers; nothing is stored between calls, so each link is
 * handled on its own and callers need no instance or set-up order.
 */
public class SchemeRouter {

    /**
     * 微信小程序跳转
     */
    private static void launchWxMiniProgram(Uri uri) {
        String userName = uri.getQueryParameter("userName");
        String path = uri.getQueryParameter("path");
        // A fresh API object is made on each launch from the application context, so the request
        // does not depend on the calling Activity staying alive.
        IWXAPI api = WXAPIFactory.createWXAPI(TravelApplication.getInstance(), "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // An empty or missing path leaves req.path unset instead of sending an empty string.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // Always asks for the released build of the mini program; the link cannot choose a
        // development or trial build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // The SDK's return value is not checked, so a failed hand-off shows nothing to the user.
        api.sendReq(req);
    }

    /**
     * Entry point for callers holding only a Context. Routing needs an Activity to start screens
     * from, so any other Context, including null, is only logged and the link is dropped.
     */
    public static void openUrl(Context context, String url) {
        if (context instanceof Activity) {
            routeUrl((Activity) context, url);
        } else {
            debug.log.ErrorLogger.error("context is null or context cannot cast to Activity.");
        }
    }

    /**
     * Main dispatcher. Order of work: reject empty input, trim, take the part before the first '?'
     * as the route key, parse the full link once into a Uri, then switch on the key. Most cases
     * read their values with getQueryParameter, which returns them already percent-decoded and
     * gives null when a key is absent. Everything sits inside one try so no Exception from
     * parsing, decoding or starting a screen reaches the caller.
     */
    public static void routeUrl(Activity activity, String url) {
        try {
            // Null or empty url, or no Activity to launch from, ends routing quietly with no log.
            if (TextUtils.isEmpty(url) || activity == null) {
                return;
            }
            // Trimming first keeps surrounding spaces from breaking both the route-key match and
            // the "http" prefix test in the default branch.
            url = url.trim();
            String basicUrl = url;
            if (url.contains("?")) {
                basicUrl = url.substring(0, url.indexOf("?"));
            }

            // The full link, query included, is parsed so every case can read its own parameters
            // from the same Uri.
            Uri uri = Uri.parse(url);
            // id is read once here because many cases share it; it stays null when the link has no
            // id parameter, and those cases pass null on to their screens.
            String id = uri.getQueryParameter("id");
            // 按 scheme 路径（不含参数）分发到对应页面
            switch (basicUrl) {
                // Memory page takes three raw strings (user name, travel time, scenic ids)
                // straight from the query without checking or parsing them.
                case "yyn://sceniclive_memory": {
                    String username = uri.getQueryParameter("username");
                    String time = uri.getQueryParameter("travel_time");
                    String points = uri.getQueryParameter("scenicIds");
                    MyMemoryActivity.Companion.start(activity, username, time, points);
                    break;
                }
                // scenic, hotel, food, live_home, weather_list and travel_tips all open with a
                // city_id string that may be null when the link omits it.
                case "yyn://scenic":
                    TicketActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;

                case "yyn://hotel":
                    HotelHomeActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;
                // Flight search: departure and arrival ids pass through as strings, and time must
                // be a whole number of milliseconds. A missing time stays 0, and an unparseable
                // one is logged and also left at 0, so the search still opens.
                case "yyn://ticket": {
                    String depId = uri.getQueryParameter("departure_id");
                    String arrId = uri.getQueryParameter("arrival_id");

                    String timeStr = uri.getQueryParameter("time");

                    long timeLong = 0L;
                    try {
                        if (!TextUtils.isEmpty(timeStr)) {
                            timeLong = Long.parseLong(timeStr);
                        }
                    } catch (Exception e) {
                        debug.log.ErrorLogger.error(e);
                    }

                    // nullToEmpty lets a missing "from" compare safely; only from=dest gives
                    // "from_dest", and any other value or none gives "from_home".
                    if ("dest".equals(FormatUtils.nullToEmpty(uri.getQueryParameter("from")))) {
                        AirTicketHomeActivity.startIntent(activity, depId, arrId, timeLong, "from_dest");
                    } else {
                        AirTicketHomeActivity.startIntent(activity, depId, arrId, timeLong, "from_home");
                    }
                    break;
                }

                case "yyn://food":
                    FoodListActivity.startIntent(activity, uri.getQueryParameter("city_id"), uri.getQueryParameter("district_id"));
                    break;
                case "yyn://wc":
                    FindWCActivity.startIntent(activity);
                    break;
                case "yyn://scan":
                    SCanQRCodeActivity.startIntent(activity);
                    break;
                case "yyn://complaint":
                    ComplaintHomeActivity.startIntent(activity);
                    break;

                // The return-goods routes below pass returns_id or id through unchecked;
                // refund_appraise also forwards the raw "action" value to the evaluation screen.
                case "yyn://refund_list": {
                    ReturnGoodsOrderListActivity.Companion.startIntent(activity);
                    break;
                }

                case "yyn://complaint_return": {
                    ReturnGoodsHomeActivity.Companion.start(activity);
                    break;
                }
                case "yyn://refund_express_submit": {
                    String returnsId = uri.getQueryParameter("returns_id");
                    ReturnAddressUpdateActivity.Companion.start(activity, returnsId, false);
                    break;
                }
                case "yyn://refund_express_address": {
                    String returnsId = uri.getQueryParameter("returns_id");
                    ReturnAddressActivity.Companion.start(activity, returnsId);
                    break;
                }
                case "yyn://refund_appraise": {
                    String returnsId = uri.getQueryParameter("returns_id");
                    String kv = uri.getQueryParameter("action");
                    ReturnGoodsEvaluationActivity.Companion.start(activity, returnsId, kv);
                    break;
                }
                // Uses the shared id read before the switch rather than a returns_id parameter.
                case "yyn://refund_progress": {
                    ReturnGoodsScheduleActivity.Companion.start(activity, id);

                    break;
                }
                case "yyn://complaint_ai": {
                    SecretaryComplainActivity.startIntent(activity);

                    break;
                }
                case "yyn://my_complaint":
                    MyComplaintActivity.startIntent(activity);
                    break;

                // city_card, scenic_card and district_card open the same detail screen, differing
                // only in the kind string given before the id.
                case "yyn://city_card":
                    DestnationDetailActivity.startIntent(activity, "city", id);
                    break;
                case "yyn://scenic_card":
                    DestnationDetailActivity.startIntent(activity, "scenic", id);
                    break;
                // tag_id is read into a local declared in the switch body, which is why other
                // cases choose different names for their own locals.
                case "yyn://dest_scenic_spot":
                    String tagId = uri.getQueryParameter("tag_id");
                    // Maps tag_id to a tab number: "video" gives 1, "live" gives 2, and anything
                    // else, including a missing tag_id, gives 3.
                    ScenicLiveSpotActivity.newInstance(activity,
                            "video".equals(tagId) ? 1 : "live".equals(tagId) ? 2 : 3, id, uri.getQueryParameter("type"));
                    break;
                // These three dest_scenic cases need a non-empty type; without it they return from
                // routeUrl at once and no screen opens.
                case "yyn://dest_scenic_play": {
                    String type = uri.getQueryParameter("type");
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    DestPlayMoreActivity.newInstance(activity, type, id);
                    break;
                }

                case "yyn://dest_scenic_tourist": {
                    String type = uri.getQueryParameter("type");
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    // tourist and overview open the same tabbed screen, differing only in the tab
                    // key passed, "recommend_punch" or "scenic_overview".
                    DestScenicStickyTabBarActivity.newInstance(activity, type, id, "recommend_punch", "");
                    break;
                }

                case "yyn://dest_scenic_overview": {
                    String type = uri.getQueryParameter("type");
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    DestScenicStickyTabBarActivity.newInstance(activity, type, id, "scenic_overview", "");
                    break;
                }

                // Opens whatever url the link carries; when the link comes through
                // handleDeepLinkIntent that url has already passed the trust check there.
                case "yyn://h5":
                    BaseWebViewActivity.startIntent(activity, uri.getQueryParameter("url"));
                    break;
                case "yyn://cate_detail":
                    FoodDetailActivity.startIntent(activity, id);
                    break;
                case "yyn://hotel_detail":
                    HotelDetailActivity.startIntent(activity, id);
                    break;
                // Hotel list: city and district ids pass as strings, and time becomes
                // milliseconds.
                case "yyn://hotel_list":
                    String cityId = uri.getQueryParameter("city_id");
                    String regionId = uri.getQueryParameter("district_id");
                    String timestr = uri.getQueryParameter("time");
                    // Defaults to 0 so a missing or non-numeric time still opens the list. A
                    // missing value makes parseLong throw, which is caught here and logged.
                    long milTime = 0;
                    try {
                        milTime = Long.parseLong(timestr);
                    } catch (Exception e) {
                        debug.log.ErrorLogger.error(e);
                    }
                    HotelListActivity.startIntent(activity, cityId, regionId, milTime);
                    break;
                case "yyn://ticket_detail":
                    TicketDetailActivity.startIntent(activity, id);
                    break;
                case "yyn://live_home":
                    LiveListActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;
                case "yyn://live_detail":
                    BroadcastNavigator.startBroadcastDetail(activity, id, "live");
                    break;
                case "yyn://video_detail":
                    BroadcastNavigator.startBroadcastDetail(activity, id, "video");

                    break;
                // type=spot opens the live page in mode 1 with the id alone; any other or missing
                // type uses mode 0 and also passes spot_id, which may be null.
                case "yyn://sceniclive_detail": {
                    String type = uri.getQueryParameter("type");
                    if ("spot".equals(type)) {
                        ScenicLiveActivity.Companion.startIntent(activity, id, 1);
                    } else {
                        String spot_id = uri.getQueryParameter("spot_id");
                        ScenicLiveActivity.Companion.startIntent(activity, id, spot_id, 0);
                    }
                    break;
                }
                // Replay list is opened with an empty first argument and the shared id.
                case "yyn://slow_live_flow_list":
                    LiveReplayActivity.Companion.start(activity, "", id);
                    break;

                case "yyn://my_trip": {
                    MyTripActivity.startIntent(activity);
                    break;
                }
                case "yyn://secretary_scenic_list": {
                    SecretaryScenicListActivity.startIntent(activity);
                    break;
                }

                // Both list routes share one screen and title string and differ only by the mode
                // number: 1 for secretary_dest_list, 0 for sight_list.
                case "yyn://secretary_dest_list": {
                    DestListActivity.startIntent(activity, 1, activity.getString(R.string.dest_title));
                    break;
                }
                case "yyn://sight_list": {
                    DestListActivity.startIntent(activity, 0, activity.getString(R.string.dest_title));
                    break;
                }

                case "yyn://dest_scenic_list":
                    DestinationTabListAcitivity.startIntent(activity);
                    break;

                case "yyn://complaint_detail":
                    ComplaintDetailActivity.Companion.start(activity, id);
                    break;

                case "yyn://district_card":
                    DestnationDetailActivity.startIntent(activity, "district", id);
                    break;

                case "yyn://free_travel": {
                    FreeTravelActivity.startIntent(activity);
                    break;
                }
                case "yyn://travel_line": {
                    TravelLineMainActivity.startIntent(activity);
                    break;
                }
                case "yyn://travel_line_seller": {
                    TravelAgencyListActivity.startIntent(activity);
                    break;
                }
                // Travel line detail page is given a web address taken from the url parameter.
                case "yyn://travel_line_detail": {
                    String webDetailUrl = uri.getQueryParameter("url");
                    // getQueryParameter has already decoded once, so this second decode unwraps
                    // any escapes still left inside the value. A missing url parameter makes
                    // decode throw, and the outer catch drops the link.
                    webDetailUrl = URLDecoder.decode(webDetailUrl, "UTF-8");
                    TravelLineDetailActivity.startIntent(activity, webDetailUrl);
                    break;
                }
                case "yyn://travel_agency_detail": {
                    String agencyId = uri.getQueryParameter("id");
                    TravelAgencyDetailActivity.startIntent(activity, agencyId);
                    break;
                }
                // need_sign alone is read with FormatUtils.getQueryParam on the raw link string
                // rather than from the Uri; the other values come from the Uri and may be null.
                case "yyn://travel_line_signup": {
                    String lineId = uri.getQueryParameter("id");
                    String demandId = uri.getQueryParameter("demand_id");
                    // need_sign is taken from the raw string url (trimmed, query included), not
                    // from the parsed uri used for the other values.
                    String needSign = FormatUtils.getQueryParam(url, "need_sign");
                    String adultCount = uri.getQueryParameter("adult_count");
                    String childCount = uri.getQueryParameter("child_count");

                    TravelLineOrderActivity.startIntent(activity, lineId, demandId, needSign, adultCount, childCount);
                    break;
                }
                case "yyn://travel_tips": {
                    TravelNoteAndGuideActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;
                }
                // code_str and travelCode are locals declared in the switch body, so their names
                // must not be reused by later cases in it.
                case "yyn://travel_line_topic":
                    String code_str = uri.getQueryParameter("secondaryTopic");
                    TravelLineThemeActivity.Companion.startIntent(activity, code_str);
                    break;

                case "yyn://travel_topic_list":
                    TravelLineAllThemeActivity.Companion.startIntent(activity);
                    break;

                // Theme list opens with the travelType code and destination city name from the
                // query, both passed as raw strings.
                case "yyn://travel_line_list":
                    String travelCode = uri.getQueryParameter("travelType");
                    String toCity = uri.getQueryParameter("toCity");
                    TravelLineListV2Activity.Companion.startIntent(activity, travelCode, toCity);
                    break;

                // daily, group and free open one list screen, told apart only by the fixed codes
                // "1", "2" and "3"; the icon value is forwarded as given.
                case "yyn://travel_line_daily": {
                    String icon = uri.getQueryParameter("travel_line_home_icon");
                    TravelLineListActivity.startIntent(activity, "1", icon);

                    break;
                }
                case "yyn://travel_line_group": {
                    String icon = uri.getQueryParameter("travel_line_home_icon");
                    TravelLineListActivity.startIntent(activity, "2", icon);

                    break;
                }
                case "yyn://travel_line_free": {
                    String icon = uri.getQueryParameter("travel_line_home_icon");
                    TravelLineListActivity.startIntent(activity, "3", icon);
                    break;
                }
                case "yyn://travel_line_custom": {
                    TravelLineCustomActivity.startIntent(activity);

                    break;
                }
                case "yyn://live_search_result": {
                    String cid = uri.getQueryParameter("city_id");
                    String tagName = uri.getQueryParameter("city_name");
                    String scenic_id = uri.getQueryParameter("scenic_id");
                    String name = uri.getQueryParameter("scenic_name");
                    LiveSearchResultActivity.startIntent(activity, cid, tagName, scenic_id, name);
                    break;
                }
                case "yyn://wc_detail": {
                    String id1 = uri.getQueryParameter("id");
                    FindWCDetailActivity.startIntent(activity, id1);
                    break;
                }

                // Mini-program links: a missing or empty userName ends routing without launching
                // anything.
                case "yyn://mini_app": {
                    String userName = uri.getQueryParameter("userName");
                    if (FormatUtils.isEmpty(userName)) {
                        return;
                    }
                    // Block list from settings; each entry pairs a mini-program id with a display
                    // name.
                    List<WxAppBlack> wxAppBlacks = SettingManager.Companion.getWxMiniAppBlockList();

                    // Stays empty unless userName matches an entry's id; only the first match is
                    // used.
                    String representation = "";

                    // Exact, case-sensitive match of the entry id against userName; the loop stops
                    // at the first hit.
                    for (WxAppBlack wxAppBlack : wxAppBlacks) {
                        if (wxAppBlack.getId().equals(userName)) {
                            representation = wxAppBlack.getName();
                            break;
                        }
                    }

                    // A matched entry with a non-empty name gets a confirmation dialog naming it.
                    // No match, or a match whose name is empty, launches straight away.
                    if (!FormatUtils.isEmpty(representation)) {
                        showWxMiniAppDialog(activity, uri, representation);

                    } else {
                        launchWxMiniProgram(uri);
                    }
                    break;
                }
                // A missing name is sent as "" so the guide screen never gets null here; id may
                // still be null.
                case "yyn://scenic_audio": {
                    String name = uri.getQueryParameter("name");
                    GuideMapActivity.Companion.startScenicIntent(activity, id, name != null ? name : "");
                    break;
                }
                case "yyn://scenic_audio_list": {
                    GuideAudioListActivity.Companion.startIntent(activity);
                    break;
                }
                case "yyn://scenic_audio_pure_list": {
                    AudioGuideListActivity.startIntent(activity, id, uri.getQueryParameter("name"));
                    break;
                }
                // Map navigation: name and address are decoded a second time, and routetype picks
                // the route mode.
                case "yyn://map_navi": {
                    String name = uri.getQueryParameter("name");
                    String add = uri.getQueryParameter("address");
                    // Defaults to 0 when routetype is missing. Any failure in the decodes or the
                    // int parse also gives 0, so navigation still opens with the default mode.
                    int model;
                    try {
                        // nullToEmpty turns missing values into "" before decoding, so an absent
                        // name or address becomes an empty string instead of failing.
                        name = URLDecoder.decode(FormatUtils.nullToEmpty(name), "utf-8");
                        add = URLDecoder.decode(FormatUtils.nullToEmpty(add), "utf-8");
                        String routeType = uri.getQueryParameter("routetype");
                        // Example: routetype=2 gives model 2; routetype=abc throws, and the catch
                        // below sets model 0.
                        model = TextUtils.isEmpty(routeType) ? 0 : Integer.parseInt(routeType);
                    } catch (Exception e) {
                        debug.log.ErrorLogger.error(e);
                        model = 0;
                    }
                    // lat and lng sit outside the inner try: a missing or non-numeric value
                    // throws, the outer catch takes it, and no map opens.
                    double lat = Double.valueOf(uri.getQueryParameter("lat"));
                    double lng = Double.valueOf(uri.getQueryParameter("lng"));
                    MapDetailActivity.startIntent(activity, name, add, lat, lng, model);
                    break;
                }
                case "yyn://flower": {
                    FlowerRecognitionActivity.Companion.start(activity);
                    break;
                }
                case "yyn://icon_more": {
                    AllIconActivity.startIntent(activity);
                    break;
                }

                case "yyn://weather_list": {
                    WeatherListActivity.startIntent(activity, uri.getQueryParameter("city_id"));
                    break;
                }
                //租车首页
                case "yyn://car_rental": {
                    // Plain rental home, opened with no preset city or pickup site.
                    CarRentalHomeV4Activity.Companion.startIntent(activity, null, null);
                    break;
                }
                // Rental home with an optional preset pickup site carried as percent-encoded JSON
                // in "address".
                case "yyn://car_rent_home": {
                    String address = uri.getQueryParameter("address");
                    SiteV2 pickSiteBean = null;
                    try {
                        // With no address the home screen still opens, just with a null site; a
                        // decode or JSON failure is logged and nothing opens.
                        if (!TextUtils.isEmpty(address)) {
                            String addressUrl = URLDecoder.decode(address, "utf-8");
                            // The decoded text must be JSON matching SiteV2's fields; Gson leaves
                            // fields that do not appear in it unset.
                            pickSiteBean = new Gson().fromJson(addressUrl, SiteV2.class);
                        }
                        //带上链接中的取车点跳转到租车首页
                        CarRentalHomeV4Activity.Companion.startIntent(activity, null, pickSiteBean);
                    } catch (Exception e) {
                        debug.log.ErrorLogger.error(e);
                    }
                    break;
                }
                // Car list needs all of address, startTime and endTime. address is JSON for a
                // SiteV2 and is decoded a second time before parsing.
                case "yyn://car_rent_list": {
                    String address = uri.getQueryParameter("address");
                    String startTime = uri.getQueryParameter("startTime");
                    String endTime = uri.getQueryParameter("endTime");
                    String carId = uri.getQueryParameter("carId");

                    try {
                        // A missing address makes decode throw, so the catch below logs it and
                        // nothing opens.
                        String addressUrl = URLDecoder.decode(address, "utf-8");
                        SiteV2 pickSiteBean = new Gson().fromJson(addressUrl, SiteV2.class);
                        // The site's city code is looked up as an adcode; if no city matches, the
                        // link is dropped without opening anything or logging.
                        CommonCity commonCity = CityManager2.findCityByAdcode(pickSiteBean.getCityCode());
                        if (commonCity != null) {
                            // The same city object is passed for both pickup and return city.
                            CityV2 cityBean = new CityV2(pickSiteBean.getCityCode(), commonCity.getName(), 0);
                            CarModelListBean carModelCarBean = new CarModelListBean();
                            carModelCarBean.setId(carId);
                            // Both times must be in the form "yyyy-MM-dd HH:mm:ss" with a space
                            // between date and time. The one decoded site fills the pickup, return
                            // and third site arguments alike, and carId is wrapped in an otherwise
                            // empty model bean so the list can preselect it.
                            CarRentalCarListV3Activity.Companion.startIntent(activity,
                                    LocalDateTime.parse(startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                                    LocalDateTime.parse(endTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                                    pickSiteBean, pickSiteBean, cityBean, cityBean, pickSiteBean,
                                    "key_in_type_hot", false, carModelCarBean);
                        }
                    } catch (Exception e) {
                        debug.log.ErrorLogger.error(e);
                    }
                    break;
                }
                case "yyn://car_rental_order": {
                    CarRentalOrderDetailActivity.Companion.startIntent(activity, id);
                    break;
                }
                case "yyn://car_rental_order_new": {
                    CarRentalOrderDetailV4Activity.Companion.startIntent(activity, id);
                    break;
                }
                case "yyn://traffic": {
                    TrafficV5Activity.startIntent(activity, id);
                    break;
                }
                // Map guide city fallback chain: city_id from the link, else the located city
                // chosen on the home page, else the home page's selected city; the last may still
                // be empty.
                case "yyn://map_guide": {
                    String cId = uri.getQueryParameter("city_id");
                    if (TextUtils.isEmpty(cId)) {
                        cId = HomeFragmentCacheModel.Companion.getLocationSelectCityId();
                    }
                    if (TextUtils.isEmpty(cId)) {
                        cId = HomeFragmentCacheModel.Companion.getHomeSelectCityId();
                    }
                    // The parameter key is spelled "guide_categroy"; links must use that exact key
                    // for the category to arrive.
                    String tag = uri.getQueryParameter("guide_categroy");
                    MapGuideActivity.Companion.startWithCategory(activity, cId, "", tag);
                    break;
                }
                case "yyn://mall_trace": {
                    ScanNFCActivity.startIntent(activity);
                    break;
                }
                case "yyn://monthly": {
                    MonthRecActivity.Companion.startIntent(activity, id);
                    break;
                }
                case "yyn://topic": {
                    TopicRecActivity.Companion.startIntent(activity, id);
                    break;
                }
                case "yyn://yunnan_daily": {
                    String type1 = uri.getQueryParameter("type");
                    String tabId = uri.getQueryParameter("tab_id");
                    String two_level = uri.getQueryParameter("two_level");
                    DailyYunNanActivity.Companion.start(activity, type1, id, tabId, two_level);
                    break;
                }
                // Chartered-car home: type is read as an int with 1 as the fallback given to
                // parseIntOr.
                case "yyn://chartere": {
                    int type1 = FormatUtils.parseIntOr(uri.getQueryParameter("type"), 1);
                    CarCharteredHomeActivity.startIntent(activity, type1);
                    break;
                }
                case "yyn://charter_car_home": {
                    CharterHomeActivity.Companion.start(activity);
                    break;
                }
                case "yyn://charter_car_order": {
                    String orderId = uri.getQueryParameter("id");
                    CharterOrderDetailActivity.Companion.startIntent(activity, orderId);
                    break;
                }
                case "yyn://charter_car_refund": {
                    String orderId = uri.getQueryParameter("id");
                    CharterRefundDetailActivity.Companion.start(activity, orderId);
                    break;
                }
                case "yyn://activity_calendar": {
                    String tab = uri.getQueryParameter("tab");
                    TravelCalendarActivity.Companion.startIntent(activity, tab);
                    break;
                }
                case "yyn://impression": {
                    //云南印象
                    String cityId0 = uri.getQueryParameter("city_id");
                    YunNanSceneHomeActivity.Companion.startIntent(activity, cityId0);
                    break;
                }
                case "yyn://impression_detail": {
                    //云南印象详情
                    YunNanSceneRecommendActivity.Companion.startIntent(activity, id);
                    break;
                }
                case "yyn://common_theme": {
                    SpecialCommonActivity.Companion.startIntent(activity, id);
                    break;
                }
                case "yyn://scenic_spots": {
                    String cityId1 = uri.getQueryParameter("city_id");
                    SceneryTopActivity.Companion.startIntent(activity, cityId1);
                    break;
                }
                // btn_id and title go to a home sub-page; the title is decoded a second time.
                case "yyn://play_assistant": {
                    //玩伴模块
                    String bdnId = uri.getQueryParameter("btn_id");
                    String title = uri.getQueryParameter("title");
                    // A missing title makes decode throw; the outer catch then drops the link
                    // before any screen opens.
                    title = URLDecoder.decode(title, "utf-8");
                    HomeSubPageActivity.Companion.startIntent(activity, bdnId, title);
                    break;
                }
                case "yyn://scenic_heat": {
                    //景区热度
                    String regionId0 = uri.getQueryParameter("region_id");
                    String scenicId = uri.getQueryParameter("scenic_id");
                    String scenicName = uri.getQueryParameter("scenic_name");
                    ScenicHeatActivity.startIntent(activity, scenicName, regionId0, scenicId);
                    break;
                }

                case "yyn://coupon_list": {
                    //优惠券
                    CouponActivity.Companion.startIntent(activity);
                    break;
                }
                // Weather details open the href in the web view with fixed option flags; with no
                // href nothing happens.
                case "yyn://weather_details": {
                    String href = uri.getQueryParameter("href");
                    if (!TextUtils.isEmpty(href)) {
                        BaseWebViewActivity.startIntent(activity, href, "", false, true, null, false, true);
                    }
                    break;
                }
                // Flight product page: data, start_city and end_city each hold percent-encoded
                // JSON decoded into Flight and CommonCity. Any missing value or bad JSON is logged
                // here and nothing opens; cabin is fixed to "Economy".
                case "yyn://air_ticket_detail": {
                    String data = uri.getQueryParameter("data");
                    String start_city = uri.getQueryParameter("start_city");
                    String end_city = uri.getQueryParameter("end_city");
                    String sid = uri.getQueryParameter("sid");
                    try {
                        Gson gson = new Gson();
                        // Each value is decoded once more here after getQueryParameter's own
                        // decoding, then parsed by Gson.
                        Flight flight = gson.fromJson(URLDecoder.decode(data, "utf-8"), Flight.class);
                        CommonCity start_city_commoncity = gson.fromJson(URLDecoder.decode(start_city, "utf-8"), CommonCity.class);
                        CommonCity end_city_ccommonCity = gson.fromJson(URLDecoder.decode(end_city, "utf-8"), CommonCity.class);
                        AirTicketProductActivity.startIntent(activity, flight, start_city_commoncity, end_city_ccommonCity, "Economy", false, sid);
                    } catch (Exception e) {
                        debug.log.ErrorLogger.error(e);
                    }
                    break;
                }
                // Flight list needs both city JSON values and a time in milliseconds; a missing or
                // non-numeric time throws in parseLong and is logged by the catch below.
                case "yyn://air_ticket_list": {
                    String start_city = uri.getQueryParameter("start_city");
                    String end_city = uri.getQueryParameter("end_city");
                    String time = uri.getQueryParameter("time");
                    try {
                        Gson gson = new Gson();
                        CommonCity start_city_commoncity = gson.fromJson(URLDecoder.decode(start_city, "utf-8"), CommonCity.class);
                        CommonCity end_city_ccommonCity = gson.fromJson(URLDecoder.decode(end_city, "utf-8"), CommonCity.class);
                        // The list always starts in the "Economy" cabin with the fixed false flag;
                        // only the cities and time come from the link.
                        AirTicketListActivity.startIntent(activity, start_city_commoncity, end_city_ccommonCity, Long.parseLong(time), "Economy", false);
                    } catch (Exception e) {
                        debug.log.ErrorLogger.error(e);
                    }
                    break;
                }
                case "yyn://custom_line_submit": {
                    String line_id = uri.getQueryParameter("line_id");
                    String designer_id = uri.getQueryParameter("designer_id");
                    TravelLineCustomSubmitActivity.startIntent(activity, line_id, designer_id);
                    break;
                }
                case "yyn://my_oil_card_list": {
                    OilCardListActivity.startIntent(activity);
                    break;
                }
                case "yyn://travel_store_more_list": {
                    String key = uri.getQueryParameter("key");
                    MainTravelSecondaryPageActivity.startIntent(activity, key);
                    break;
                }
                case "yyn://services": {
                    ServicesActivity.startIntent(activity);
                    break;
                }
                case "yyn://guide_cast_detail": {
                    //导览
                    GuideCastDetailActivity.Companion.startIntent(activity);
                    break;
                }

                case "yyn://checkout": {
                    CheckoutActivity.startIntent(activity, id, false, false);
                    break;
                }
                case "yyn://etc_home":{
                    EtcHomeActivity.Companion.startIntent(activity);
                    break;
                }

                // Unknown keys fall back to the web view for anything starting with "http", which
                // covers https too; every other unknown link is ignored without a log.
                default:
                    if (url.startsWith("http")) {
                        // The whole link is passed on here, query included, not only the part
                        // before '?'.
                        BaseWebViewActivity.startIntent(activity, url);
                    }
                    break;
            }

        } catch (Exception exception) {
            // Single catch for the whole switch: route-specific failures that are not caught
            // locally end here, are logged, and leave the user on the current screen.
            debug.log.ErrorLogger.error(exception);
        }
    }

    /**
     * Shows a confirm dialog before launching a blocked mini program, with the entry's display
     * name in bold. Cancel does nothing; allow calls launchWxMiniProgram with the same uri.
     */
    private static void showWxMiniAppDialog(Activity activity, Uri uri, String representation) {
        // The cast requires a FragmentActivity; with a plain Activity it throws, and the caller's
        // catch in routeUrl logs it.
        FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // A dialog already showing under this tag means a second matching link is ignored, so
        // repeated taps do not stack dialogs.
        if (supportFragmentManager.findFragmentByTag("CommonDialog-WxMini-Block") == null) {
            // The name is inserted into a formatted string resource, so the span offsets below are
            // found by searching the final text.
            String message = activity.getString(R.string.open_mini_app_tips, representation);
            // indexOf finds the first place the name appears in the message; the bold span below
            // assumes the formatted text contains it.
            int firstIndex = message.indexOf(representation);

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(message);

            // Bold covers only the name: from firstIndex up to firstIndex plus the name's length.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, firstIndex + representation.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // One colour span covers the whole message, from 0 to its full length.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_333333)), 0, message.length(), Spanned.SPAN_MARK_MARK);

            // Empty title, the styled message, a cancel label from resources and "允许" as the
            // right-hand button text.
            CommonComplaintDialog dialogFragment = CommonComplaintDialog.create("", spannableString, false, true,
                    activity.getString(R.string.share_dialog_cancel), "允许", false);
            // Only the right-hand button acts; the left one just lets the dialog close.
            dialogFragment.setDialogListener(new CommonComplaintDialog.ComplaintClickListener() {
                @Override
                public void doLeftClick() {

                }

                @Override
                public void doRightClick() {
                    // uri was captured when the dialog was built, so the launch uses the link that
                    // raised the dialog even if other links are routed meanwhile.
                    launchWxMiniProgram(uri);
                }
            });
            // Allowing state loss lets the dialog show even after the Activity has saved its
            // state, instead of throwing.
            dialogFragment.showAllowingStateLoss(supportFragmentManager, "CommonDialog-WxMini-Block");
        }

    }

    public static void handleDeepLinkIntent(Activity activity, Intent intent) {
        try {
            // No Activity, no Intent or no data Uri means nothing to route; the method returns
            // without logging.
            if (activity == null || intent == null || intent.getData()==null) {
                return;
            }
            Uri uri = intent.getData();
            String data = uri.toString();
            // A plain string prefix test on the full link, so any link whose text starts this way
            // takes this branch, and routeUrl is never called from it.
            if (data.startsWith("yyn://start")) {
                // All three must hold: scheme starts with "yyn", page is "webview", and the url
                // value is trusted. A failing start link opens nothing.
                if (uri.getScheme() != null && uri.getScheme().startsWith("yyn")
                        && "webview".equals(uri.getQueryParameter("page"))
                        && UserManager.isTrustedUrl(uri.getQueryParameter("url"))) {
                    BaseWebViewActivity.startIntent(activity, uri.getQueryParameter("url"));
                }

            } else {
                if(!TextUtils.isEmpty(data)
                        && (!data.startsWith("yyn://h5?") || UserManager.isTrustedUrl(uri.getQueryParameter("url")))){
                    // data is the Uri's full string form, so routeUrl sees the same text the
                    // Intent carried, query included.
                    SchemeRouter.routeUrl(activity, data);
                }

            }
        } catch (Exception exception) {
            // Failures in the checks themselves, such as an exception from isTrustedUrl, are
            // logged here; routeUrl already catches its own.
            debug.log.ErrorLogger.error(exception);
        }
    }

}
