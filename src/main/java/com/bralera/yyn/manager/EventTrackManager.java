/*
 * Sends user behavior events to the server as form-encoded POSTs. A caller fills a ReportEvent
 * with an action code from ReportAction, an item type string from ReportItemType and optional
 * attribute maps, then passes it to INSTANCE.trackEvent. trackEvent reads every field through the
 * event's getters, several of which compute their value at send time (device id, current position,
 * serialized maps). It then enqueues the request on the Retrofit service built when INSTANCE is
 * first used. Results are only logged; nothing is retried or returned to the caller.
 */
package com.bralera.yyn.manager;

import android.text.TextUtils;

import com.tencent.map.geolocation.TencentLocation;
import com.bralera.yyn.network.HttpManager;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.utils.CodeUtil;

import debug.log.ErrorLogger;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 统计用户点击事件上报
 **/
public enum EventTrackManager {
    /**
     * Single instance; its first use creates mTrackEventService from HttpManager's Retrofit.
     */
    INSTANCE;

    /**
     * Numeric action codes sent as the action form field via getValue(), e.g. CLICK sends 102; the
     * codes are not contiguous, as 117 and 121 have no constant.
     */
    public enum ReportAction {
        EXPOSURE(101),
        CLICK(102),
        DOWNLOAD(103),
        READ(104),
        PALY(105),
        SHARE(106),
        LIKE(107),
        COMMENT(108),
        PAYMENT(109),
        COLLECT(110),
        SEARCH(111),
        FOLLOW(112),
        REPLY(113),
        INSTALL(114),
        OPEN(115),
        CANCEL_COLLECT(116),
        DELETE_IN_SHOPPING_CAT(118),
        COLLECT_SHOP(119),
        CANCEL_COLLECT_SHOP(120),
        CANCEL_FOLLOW(122),
        SHOPPING(123),
        CANCEL_SHOPPING(124),
        FAST_FORWARD(125),//快进
        REWIND(126),//倒退
        NEXT_PLAY(127),//播放下一个
        PALY_AGAIN(128);//重新播放

        private int mReportAction;

        ReportAction(int vaule) {
            mReportAction = vaule;
        }

        public int getValue() {
            return mReportAction;
        }
    }

    /**
     * A report event under the name the play and web view reports use.
     */
    public static class TrackEventParams extends ReportEvent {
    }

    /**
     * Mutable holder for one report; its getters, not its fields, decide what trackEvent sends, so
     * a value set here can be replaced at send time.
     */
    public static class ReportEvent {
        private int action;
        private String itemId;
        private String itemType;
        private String location;        //位置
        /**
         * Defaults: displayPos sends "-1" and appCity sends "0" unless a caller sets them.
         */
        private String displayPos = "-1";//操作源
        private Map<String, String> attrMap;//行为相关信息
        private Map<String, String> recommendAttr;
        private String imei;//设备识别码
        private String appCity = "0";

        public int getAction() {
            return this.action;
        }

        public void setDisplayPos(String displayPos) {
            this.displayPos = displayPos;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getDisplayPos() {
            return this.displayPos;
        }

        public void setAttrMap(Map<String, String> attrMap) {
            this.attrMap = attrMap;
        }

        /**
         * Prefers the id PhoneInfoManager holds now and caches it in the field; when that id is
         * empty, the last cached value is returned, which is null if none was ever found.
         */
        public String getImei() {
            String imei = PhoneInfoManager.INSTANCE.getImei();
            if (!TextUtils.isEmpty(imei))
                this.imei = imei;

            return this.imei;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemType() {
            return itemType;
        }

        /**
         * A current fix from LocationManager wins over the stored field and is sent as
         * "latitude,longitude", e.g. 25.04 and 102.71 give "25.04,102.71"; without a fix the
         * stored location is returned.
         */
        public String getLocation() {
            TencentLocation tencentLocation = LocationManager.INSTANCE.getTencentLocation();
            if (tencentLocation != null) {
                return tencentLocation.getLatitude() + "," + tencentLocation.getLongitude();
            }
            return location;
        }

        /**
         * Serialized with CodeUtil.toJson2 on each call; a null map sends null for recommend_attr.
         */
        public String getRecommendAttr() {
            if (recommendAttr != null) {
                return CodeUtil.toJson2(recommendAttr);
            }
            return null;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setRecommendAttr(Map<String, String> repAttr) {
            this.recommendAttr = repAttr;
        }

        /**
         * Same rule as getRecommendAttr: a null attrMap sends null for attr_map.
         */
        public String getAttrMap() {
            if (attrMap != null)
                return CodeUtil.toJson2(attrMap);
            return null;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getAppCity() {
            return appCity;
        }

        public void setAppCity(String appCity) {
            this.appCity = appCity;
        }
    }

    /**
     * Item type strings sent as item_type; toString returns the wire value, e.g. VIDEO gives
     * "video", for use with setItemType.
     */
    public enum ReportItemType {
        TOLIET("toliet"),                   //厕所
        H5("h5"),
        TRAVEL_LINE("travelline"),          //线路
        CITY("city"),
        DISTRICT("district"),               //行政区划
        SCENIC("scenic"),                   //景点
        LIVE("live"),                       //直播
        VIDEO("video"),                     //视频
        IMAGE("image"),                     //图片
        TIPS("tips"),                       //小贴士
        TRAVEL_NOTES("travel_notes"),       //游记
        GUIDES("guides"),                   //作者
        HOTEL("hotel"),                     //酒店
        CATE("cate"),                       //美食
        MERCHANT("merchant"),               //商家
        MONITOR("monitor"),                 //监控
        GUIDE("guide"),                     //导览
        TRAVEL("travel"),                   //路书
        SCENIC_TICKET("scenic_ticket");     //景区门票

        private String mReportItemType;

        ReportItemType(String val) {
            mReportItemType = val;
        }

        @Override
        public String toString() {
            return mReportItemType;
        }
    }

    private ReportService mTrackEventService = HttpManager.INSTANCE.getRetrofit().create(ReportService.class);

    /**
     * Passes the event's getters in the order ReportService declares its fields and sends
     * asynchronously with enqueue, so this returns before the server answers; onResponse fires for
     * any HTTP reply, error statuses included, and both callbacks only log.
     */
    public void trackEvent(ReportEvent event) {
        mTrackEventService.reportBehavior(event.getItemId(), event.getItemType(), event.getAction(), event.getDisplayPos(),
                event.getAttrMap(), event.getRecommendAttr(), event.getLocation(), event.getAppCity(), event.getImei())
                .enqueue(new Callback<NetResponse>() {
                    @Override
                    public void onFailure(Call<NetResponse> call, Throwable t) {
                        ErrorLogger.info("report event error");
                    }

                    @Override
                    public void onResponse(Call<NetResponse> call, Response<NetResponse> response) {
                        ErrorLogger.info("report event succss");
                    }
                });
    }

    /**
     * Wire names differ from the Java names: location goes out as poi and imei as guid.
     */
    public interface ReportService {
        @FormUrlEncoded
        @POST("app/api/report/behavior")
        Call<NetResponse> reportBehavior(@Field("item_id") String itemId,
                                         @Field("item_type") String itemType,
                                         @Field("action") int action,
                                         @Field("display_pos") String displayPos,
                                         @Field("attr_map") String attrMap,
                                         @Field("recommend_attr") String recommendAttr,
                                         @Field("poi") String location,
                                         @Field("app_city") String appCity,
                                         @Field("guid") String imei);
    }
}
