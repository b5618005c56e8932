/*
 * Gives the app one lazily created Retrofit proxy per service interface, and declares ApiService,
 * the set of HTTP endpoints behind many screens. Each static getter checks its volatile field. On
 * the first call it takes a lock, checks again, and asks the Retrofit from HttpManager.INSTANCE to
 * create the proxy, which is then reused for the life of the class. A caller gets a proxy, calls
 * an endpoint method to get a Call, and runs it; Retrofit builds the URL, query string or body
 * from the parameter annotations and turns the reply into the declared response type. The five
 * fields are the only shared state, and nothing in this class resets them.
 */
package com.bralera.yyn.network;

import androidx.lifecycle.LiveData;

import com.bralera.yyn.feature.collection.CollectionItemResponse;
import com.bralera.yyn.feature.dest.model.DestCityFeedResponse;
import com.bralera.yyn.feature.dest.model.DestCityResp;
import com.bralera.yyn.feature.dest.model.DestCitySecnicAndDistricResponse;
import com.bralera.yyn.feature.dest.model.DestHomeTabResponse;
import com.bralera.yyn.feature.dest.model.DestPlayListResp;
import com.bralera.yyn.feature.guide.model.MapPunchResp;
import com.bralera.yyn.feature.home.model.HomeFeedRespV4;
import com.bralera.yyn.feature.home.model.HomeRespV4;
import com.bralera.yyn.feature.home.model.HomeScenicLocationResponse;
import com.bralera.yyn.feature.secretary.model.SecretaryAIResponse;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicResp;
import com.bralera.yyn.feature.secretary.model.SecretaryTopic;
import com.bralera.yyn.ui.special.activity.ActivityCalendarResponse;
import com.bralera.yyn.ui.special.activity.ActivityHomeResponse;
import com.bralera.yyn.model.AudioList;
import com.bralera.yyn.model.CarContractResponse;
import com.bralera.yyn.model.DestNearbyResponse;
import com.bralera.yyn.model.GovernmentServicesFeedResponse;
import com.bralera.yyn.model.GovernmentServicesResponse;
import com.bralera.yyn.model.HomeHotSearchResp;
import com.bralera.yyn.model.HomeSearchResp;
import com.bralera.yyn.model.MainTravelResponse;
import com.bralera.yyn.model.MainTravelSecondaryPageListResponse;
import com.bralera.yyn.model.MainTravelSecondaryPageTabResponse;
import com.bralera.yyn.model.OilDetailNet;
import com.bralera.yyn.model.RecommendResp;
import com.bralera.yyn.model.RefreshTokenModel;
import com.bralera.yyn.model.SettingStatmentList;
import com.bralera.yyn.model.TravelLineAllThemeResponse;
import com.bralera.yyn.model.TravelLineCustom;
import com.bralera.yyn.model.TravelLineItemResponse;
import com.bralera.yyn.model.TravelLineListItemResponse;
import com.bralera.yyn.model.TravelLineSortListResponse;
import com.bralera.yyn.model.TravelLineThemeListResponse;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.model.TripRecordResp;
import com.bralera.yyn.model.YunNanCityResponse;
import com.bralera.yyn.model.charter.CharteOrderDetailResponse;
import com.bralera.yyn.model.charter.CharterAddServiceResponse;
import com.bralera.yyn.model.charter.CharterCreateOrderPriceDetailResponse;
import com.bralera.yyn.model.charter.CharterCreateOrderResponse;
import com.bralera.yyn.model.charter.CharterEnableCarGroupListResponse;
import com.bralera.yyn.model.charter.CharterHomePriceResponse;
import com.bralera.yyn.model.charter.CharterRulesResponse;
import com.bralera.yyn.model.charter.CharterServiceResponse;
import com.bralera.yyn.model.charter.request.CharterCancelOrderRequestModel;
import com.bralera.yyn.model.charter.request.CharterHomePriceRequestModel;
import com.bralera.yyn.network.model.AdCloseResponse;
import com.bralera.yyn.network.model.AddressList;
import com.bralera.yyn.network.model.AirOrderInfo;
import com.bralera.yyn.network.model.AirOrderRefundInfo;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.network.model.ButtonListResp;
import com.bralera.yyn.network.model.CarCharteredCarListResponse;
import com.bralera.yyn.network.model.CarCharteredCarPriceResponse;
import com.bralera.yyn.network.model.CarCharteredCityListResponse;
import com.bralera.yyn.network.model.CarCharteredHomeResp;
import com.bralera.yyn.network.model.CarCharteredOrderBeforeResponse;
import com.bralera.yyn.network.model.CarCharteredOrderCreateResponse;
import com.bralera.yyn.network.model.CarCharteredOrderDetailRepsponse;
import com.bralera.yyn.network.model.CarFilterResponse;
import com.bralera.yyn.network.model.CarRetalFenceResponse;
import com.bralera.yyn.network.model.CarSearchListResponse;
import com.bralera.yyn.network.model.CarrentalCalendarListResponse;
import com.bralera.yyn.network.model.CarrentalNearbyPoiResponse;
import com.bralera.yyn.network.model.CarrentalOrderDetailSendCmdV2Response;
import com.bralera.yyn.network.model.CashierResponse;
import com.bralera.yyn.network.model.CityCardInfo;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.network.model.CityListResponseV2;
import com.bralera.yyn.network.model.CollectList;
import com.bralera.yyn.network.model.CommonCityList;
import com.bralera.yyn.network.model.CompanyVtResponse;
import com.bralera.yyn.network.model.ComplainWCDetail;
import com.bralera.yyn.network.model.ComplaintAd;
import com.bralera.yyn.network.model.ComplaintAdd;
import com.bralera.yyn.network.model.ComplaintBasicInfoNet;
import com.bralera.yyn.network.model.ComplaintCaterankingNet;
import com.bralera.yyn.network.model.ComplaintComment;
import com.bralera.yyn.network.model.ComplaintDepartResponse;
import com.bralera.yyn.network.model.ComplaintDeraprtProcessResultResponse;
import com.bralera.yyn.network.model.ComplaintDetail;
import com.bralera.yyn.network.model.ComplaintEstimateResponse;
import com.bralera.yyn.network.model.ComplaintInit;
import com.bralera.yyn.network.model.ComplaintList;
import com.bralera.yyn.network.model.ComplaintProcess;
import com.bralera.yyn.network.model.ComplaintProcessTimeLineResponse;
import com.bralera.yyn.network.model.ComplaintSuggestion;
import com.bralera.yyn.network.model.CouponListNet;
import com.bralera.yyn.network.model.CustomHomeBean;
import com.bralera.yyn.network.model.CustomSubmitBean;
import com.bralera.yyn.network.model.DestScenicCommentResponse;
import com.bralera.yyn.network.model.DestScenicDetailResponse;
import com.bralera.yyn.network.model.DestScenicMoreResponse;
import com.bralera.yyn.network.model.DestinationRecommendResponse;
import com.bralera.yyn.network.model.DistrictCardInfo;
import com.bralera.yyn.network.model.DistrictList;
import com.bralera.yyn.network.model.EvaluateDetailNet;
import com.bralera.yyn.network.model.EvaluateNet;
import com.bralera.yyn.network.model.FaceCheckResult;
import com.bralera.yyn.network.model.FilghtBannerResponse;
import com.bralera.yyn.network.model.FlightList;
import com.bralera.yyn.network.model.FlightOrderInfo;
import com.bralera.yyn.network.model.FlightProductEndorseRuleResponse;
import com.bralera.yyn.network.model.FlightProductList;
import com.bralera.yyn.network.model.FlightProductRefundResponse;
import com.bralera.yyn.network.model.FoodCategory;
import com.bralera.yyn.network.model.FreeTravelAgencyList;
import com.bralera.yyn.network.model.FreeTravelCustomizePlan;
import com.bralera.yyn.network.model.FreeTravelCustomizeSaveResponse;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.network.model.FreeTravelOrderDetail;
import com.bralera.yyn.network.model.FreeTravelOrderResponse;
import com.bralera.yyn.network.model.FreeTravelPlannerList;
import com.bralera.yyn.network.model.HomeLocationInfo;
import com.bralera.yyn.network.model.HomeServiceResp;
import com.bralera.yyn.network.model.HomeSubPageResp;
import com.bralera.yyn.network.model.HotAreaListResponse;
import com.bralera.yyn.network.model.HoteHomeBannerNet;
import com.bralera.yyn.network.model.HotelAdResponse;
import com.bralera.yyn.network.model.HotelAddOrder;
import com.bralera.yyn.network.model.HotelCheckOpenResponse;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.network.model.HotelFilter;
import com.bralera.yyn.network.model.HotelHoteScenicList;
import com.bralera.yyn.network.model.HotelImageList;
import com.bralera.yyn.network.model.HotelList;
import com.bralera.yyn.network.model.HotelOrderDetail;
import com.bralera.yyn.network.model.HotelProductOrderDetail;
import com.bralera.yyn.network.model.HotelSearchList;
import com.bralera.yyn.network.model.InvoiceList;
import com.bralera.yyn.network.model.InvoiceTitleListResponse;
import com.bralera.yyn.network.model.MailAddressListResponse;
import com.bralera.yyn.network.model.MainMineCount;
import com.bralera.yyn.network.model.MainTravelRecommendLineResponse;
import com.bralera.yyn.network.model.MessageNet;
import com.bralera.yyn.network.model.MonthRec;
import com.bralera.yyn.network.model.MyTripList;
import com.bralera.yyn.network.model.NfcMessageBeanResponse;
import com.bralera.yyn.network.model.OperationListResponse;
import com.bralera.yyn.network.model.OrderCouponListNet;
import com.bralera.yyn.network.model.OrderList;
import com.bralera.yyn.network.model.OrderRefundList;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.network.model.PassengerSave;
import com.bralera.yyn.network.model.PayInfo;
import com.bralera.yyn.network.model.PayStateResponse;
import com.bralera.yyn.network.model.RecScenicList;
import com.bralera.yyn.network.model.RecScenicMonthList;
import com.bralera.yyn.network.model.ReceptGoodsNet;
import com.bralera.yyn.network.model.RestaurantInfo;
import com.bralera.yyn.network.model.RestaurantList;
import com.bralera.yyn.network.model.ReturnAddrCompanyNet;
import com.bralera.yyn.network.model.ReturnAddrInfoNet;
import com.bralera.yyn.network.model.ReturnBasicNet;
import com.bralera.yyn.network.model.ReturnCommentDepartNet;
import com.bralera.yyn.network.model.ReturnDepartmentResultNet;
import com.bralera.yyn.network.model.ReturnDetailNet;
import com.bralera.yyn.network.model.ReturnIndexNet;
import com.bralera.yyn.network.model.ReturnMyRefundNet;
import com.bralera.yyn.network.model.ReturnPointNet;
import com.bralera.yyn.network.model.ReturnsBlockNet;
import com.bralera.yyn.network.model.ScanRrCodeResp;
import com.bralera.yyn.network.model.ScenicDetail;
import com.bralera.yyn.network.model.ScenicHeatTrend;
import com.bralera.yyn.network.model.ScenicListResponse;
import com.bralera.yyn.network.model.SearchCityList;
import com.bralera.yyn.network.model.SiteSearchListResponseV2;
import com.bralera.yyn.network.model.TicketCalendarList;
import com.bralera.yyn.network.model.TicketCreateOrder;
import com.bralera.yyn.network.model.TicketDetail;
import com.bralera.yyn.network.model.TicketList;
import com.bralera.yyn.network.model.TicketNoticeResponse;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.network.model.TicketOrderQrRepsonse;
import com.bralera.yyn.network.model.TicketOrderResource;
import com.bralera.yyn.network.model.TicketRefund;
import com.bralera.yyn.network.model.TopicRec;
import com.bralera.yyn.network.model.TravelAgencyListResponse;
import com.bralera.yyn.network.model.TravelAgencyResponse;
import com.bralera.yyn.network.model.TravelCalendarResponse;
import com.bralera.yyn.network.model.TravelCardCarrierList;
import com.bralera.yyn.network.model.TravelFreeReqListResponse;
import com.bralera.yyn.network.model.TravelLineCustomCitySelectResponse;
import com.bralera.yyn.network.model.TravelLineCustomPlanListResponse;
import com.bralera.yyn.network.model.TravelLineHomeResponse;
import com.bralera.yyn.network.model.TravelLineListResponse;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.network.model.TravelLineOrderRefund;
import com.bralera.yyn.network.model.TravelOrderInfo;
import com.bralera.yyn.network.model.UniQrCode;
import com.bralera.yyn.network.model.UniQrCodeDetailInfo;
import com.bralera.yyn.network.model.UniQrCodeIdCardInfo;
import com.bralera.yyn.network.model.UpdateMobileCheckResponse;
import com.bralera.yyn.network.model.UserLocresponse;
import com.bralera.yyn.network.model.VerifyCodeResponse;
import com.bralera.yyn.network.model.WCDetail;
import com.bralera.yyn.network.model.WCInfoRespsone;
import com.bralera.yyn.network.model.WCNavi;
import com.bralera.yyn.network.model.WCNearby;
import com.bralera.yyn.network.model.WallPaperResponse;
import com.bralera.yyn.network.model.WeatherList;
import com.bralera.yyn.ui.carrental.model.CarEnableOpenInvoiceResponse;
import com.bralera.yyn.ui.carrental.model.CarListPriceModel;
import com.bralera.yyn.ui.carrental.model.CarRentalCreateOrderSubmitRequest;
import com.bralera.yyn.ui.carrental.model.CarRentalOilTipResponse;
import com.bralera.yyn.ui.carrental.model.CarRentalOrderInfoRequest;
import com.bralera.yyn.ui.carrental.model.CarRentalOrderResponse;
import com.bralera.yyn.ui.carrental.model.CarrentalLastFreeDateResponse;
import com.bralera.yyn.ui.carrental.model.CarrentalNearStationResponse;
import com.bralera.yyn.ui.carrental.model.CarrentalOrderCancelInfoResponse;
import com.bralera.yyn.ui.carrental.model.CarrentalOrderCreateReponseV2;
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse;
import com.bralera.yyn.ui.carrental.model.CarrentalOrderRefundResponseV2;
import com.bralera.yyn.ui.carrental.model.CarrentalPayInfoResponse;
import com.bralera.yyn.ui.carrental.model.CarrentalQueryCommentStatusModel;
import com.bralera.yyn.ui.carrental.model.CarrentalRefundListResponse;
import com.bralera.yyn.ui.carrental.model.CarrentalRenewalResponse;
import com.bralera.yyn.ui.carrental.model.DriverLicenseResponse;
import com.bralera.yyn.ui.carrental.model.DriverLicenseVerifyResponse;
import com.bralera.yyn.ui.carrental.model.RentCarConfigModel;
import com.bralera.yyn.ui.carrental.model.ZhimaDepositInfo;
import com.bralera.yyn.ui.carrental.model.requestModel.CarAddCommentRequestModel;
import com.bralera.yyn.ui.carrental.model.requestModel.CarQueryCommentStatus;
import com.bralera.yyn.ui.carrental.model.requestModel.CarRentalFaceCompareRequestModel;
import com.bralera.yyn.ui.carrental.model.requestModel.CarRentalRefundRequestModel;
import com.bralera.yyn.ui.carrental.model.requestModel.CarrentalRenewalCreateOrderModel;
import com.bralera.yyn.ui.carrental.model.requestModel.CarrentalRenewalRequestModel;
import com.bralera.yyn.ui.carrental.model.requestModel.CmdModel;
import com.bralera.yyn.ui.carrental.model.requestModel.OrderCancelRequestModel;
import com.bralera.yyn.ui.special.scene.YunnanSceneHomeResponse;
import com.bralera.yyn.ui.special.scene.YunnanSceneRecommendResponse;
import com.bralera.yyn.ui.special.scenery.SceneryTopResponse;
import com.bralera.yyn.ui.special.specail.SpecailCommonResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Holds only static state and accessors. The five cached proxies are independent, so asking for
 * one never builds another.
 */
public final class ApiServices {

    /**
     * Proxy for ApiService, null until getApiService first runs. It is volatile so that a thread
     * which sees it non-null also sees the fully built proxy, which the getter's unlocked first
     * check relies on. Only that getter assigns it, and only while it is null.
     */
    private static volatile ApiService apiService;

    /**
     * Cached OtherApi proxy, assigned once by getOtherApi under the same volatile double-checked
     * scheme.
     */
    private static volatile OtherApi otherApi;

    /**
     * Named miscApi but typed ApiGuide. getMiscApi fills it and locks on ApiGuide.class, the type,
     * not on anything tied to the field name.
     */
    private static volatile ApiGuide miscApi;

    /**
     * Named extraApi and typed LiveApi; getExtraApi fills it once.
     */
    private static volatile LiveApi extraApi;

    /**
     * Named tripApi and typed ApiTraffic; getTripApi fills it once.
     */
    private static volatile ApiTraffic tripApi;

    /**
     * Returns the shared OtherApi proxy, creating it on first use. Every caller after the first
     * gets the same instance.
     */
    public static OtherApi getOtherApi() {
        // Unlocked fast path: once the proxy exists, a call returns after one volatile read and
        // never touches the monitor.
        if (otherApi == null) {
            // The monitor is the OtherApi Class object, so each getter has its own lock and
            // building one proxy never waits on another. Any other code that synchronizes on the
            // same Class object shares this monitor.
            synchronized (OtherApi.class) {
                // Second check inside the lock. Two threads may both pass the outer check while
                // the field is null; only the first to enter should build the proxy, and the
                // second finds it set and skips create.
                if (otherApi == null) {
                    // Binds the proxy to whatever Retrofit HttpManager.INSTANCE returns at this
                    // moment, so a later change to that Retrofit does not reach this cached proxy.
                    // Retrofit checks here that OtherApi is an interface. Unless it was built to
                    // validate eagerly, it parses each method's annotations only when that method
                    // is first invoked, so a bad annotation fails at that call, not here.
                    otherApi = HttpManager.INSTANCE.getRetrofit().create(OtherApi.class);
                }
            }
        }
        // Reads the volatile field again. Since the field is never cleared, this returns the proxy
        // just set here or set by another thread.
        return otherApi;
    }

    /**
     * Same lazy, double-checked creation as getOtherApi, for the ApiGuide interface stored in
     * miscApi.
     */
    public static ApiGuide getMiscApi() {
        if (miscApi == null) {
            synchronized (ApiGuide.class) {
                // Second check under the ApiGuide.class monitor, so concurrent first calls produce
                // a single proxy.
                if (miscApi == null) {
                    // If getRetrofit or create throws, the exception leaves the getter and the
                    // field stays null, so the next call tries again from scratch.
                    miscApi = HttpManager.INSTANCE.getRetrofit().create(ApiGuide.class);
                }
            }
        }
        return miscApi;
    }

    /**
     * Lazy accessor for the LiveApi proxy kept in extraApi, built the same way as the other
     * getters.
     */
    public static LiveApi getExtraApi() {
        if (extraApi == null) {
            synchronized (LiveApi.class) {
                if (extraApi == null) {
                    // Creates the proxy once; every later call of this getter returns the same
                    // object.
                    extraApi = HttpManager.INSTANCE.getRetrofit().create(LiveApi.class);
                }
            }
        }
        return extraApi;
    }

    /**
     * Lazy accessor for the ApiTraffic proxy kept in tripApi.
     */
    public static ApiTraffic getTripApi() {
        if (tripApi == null) {
            synchronized (ApiTraffic.class) {
                if (tripApi == null) {
                    // Each getter calls getRetrofit on its own, so the five proxies share a base
                    // URL, client and converters only as far as that method returns the same
                    // Retrofit each time.
                    tripApi = HttpManager.INSTANCE.getRetrofit().create(ApiTraffic.class);
                }
            }
        }
        return tripApi;
    }

    /**
     * Accessor for the ApiService proxy declared below. It is created on first use and then
     * reused.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiService.class) {
                if (apiService == null) {
                    // Retrofit generates the implementation of every method below from its
                    // annotations. A method whose return type has no matching call adapter fails
                    // when it is first invoked.
                    apiService = HttpManager.INSTANCE.getRetrofit().create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    public interface ApiService {
        /**
         * Sends the code in the query string: verifyActiveCode("x") requests
         * app/active/api/verify?code=x.
         */
        @GET("app/active/api/verify")
        Call<NetResponse> verifyActiveCode(
                @Query("code") String code);

        /**
         * Both values go in a form body. A null origin or muid is omitted from the body rather
         * than sent empty.
         */
        @FormUrlEncoded
        @POST("app/advert/api/report")
        Call<NetResponse> reportAdvert(@Field("origin") String origin,
                @Field("muid") String muid);

        /**
         * The argument positionCode is sent as position_code, and the reply is read as
         * AdCloseResponse.
         */
        @GET("app/advertisement/api/shut")
        Call<AdCloseResponse> closeAdvertisement(
                @Query("position_code") String positionCode);

        /**
         * Form-posts the single order_id field; the reply is parsed into CashierResponse.
         */
        @FormUrlEncoded
        @POST("app/api/order-app/init-order-cashier")
        Call<CashierResponse> initOrderCashier(
                @Field("order_id") String orderId);

        /**
         * order_ids is one string field. Any joining of several order ids into it happens before
         * the call, since this method takes no collection.
         */
        @FormUrlEncoded
        @POST("app/api/order-app/create-merge-payment")
        Call<PayInfo> createMergePayment(
                @Field("order_ids") String orderIds);

        /**
         * The first argument is named orderIds but is sent as order_id. All four values are
         * strings, so any that is null drops out of the form body.
         */
        @FormUrlEncoded
        @POST("app/api/order-app/get-order-pay-info")
        Call<PayInfo> getPayInfo(
                @Field("order_id") String orderIds,
                @Field("is_fusion") String is_fusion,
                @Field("channel_code") String channel_code,
                @Field("env") String env);

        /**
         * Form-posts order_id and returns PayStateResponse. Checking again needs a new Call,
         * because a Call runs only once.
         */
        @FormUrlEncoded
        @POST("app/api/order-app/get-order-pay-status")
        Call<PayStateResponse> getPayStatus(
                @Field("order_id") String orderId);

        /**
         * resultCode is an int and always sent. The five string fields drop out when null, so
         * passing null for appMetaData posts only five of the six fields.
         */
        @FormUrlEncoded
        @POST("app/api/order-app/report-client-pay-result")
        Call<NetResponse> reportClientPayResult(
                @Field("order_id") String orderId,
                @Field("result_code") int resultCode,
                @Field("inner_code") String innerCode,
                @Field("result_msg") String resultMsg,
                @Field("app_meta_data") String appMetaData,
                @Field("pay_method") String payMethod);

        /**
         * GET with login_type, openid, access_token and ticket as separate query parameters, so
         * they appear in the request URL; a null ticket is left out. Shares its path with
         * loginByCode, which sends code in place of openid and access_token.
         */
        @GET("app/uc/user/login")
        Call<TravelUserResp> loginByOpenId(
                @Query("login_type") String loginType,
                @Query("openid") String openId,
                @Query("access_token") String accessToken,
                @Query("ticket") String ticket
        );


        /**
         * 获取短信验证码
         *
         * @param mobile 手机号
         * @return 操作结果
         */
        @GET("app/uc/user/send_code")
        Call<NetResponse> sendLoginCode(
                @Query("mobile") String mobile
        );

        /**
         * 手机登录
         *
         * @param mobile 11位手机号
         * @param code   验证码
         * @return 登录信息
         */
        @GET("app/uc/user/mobile_login")
        Call<TravelUserResp> loginByMobile(
                @Query("mobile") String mobile,
                @Query("code") String code,
                @Query("ticket") String ticket
        );

        /**
         * 第三方授权登录
         *
         * @param ticket ticket
         * @param code   授权码
         * @param type   授权类型
         * @return 登录信息
         */
        @GET("app/uc/user/login")
        Call<TravelUserResp> loginByCode(
                @Query("login_type") String type,
                @Query("code") String code,
                @Query("ticket") String ticket
        );

        /**
         * 绑定手机号
         *
         * @param mobile 手机号
         * @param code   验证码
         * @param openid 用户信息
         * @return 操作结果
         */
        @FormUrlEncoded
        @POST("app/uc/user/bind_mobile")
        Call<TravelUserResp> bindMobile(
                @Field("mobile") String mobile,
                @Field("code") String code,
                @Field("login_type") String type,
                @Field("user_info") String openid
        );


        /**
         * 绑定三方账号
         *
         * @return 返回用户信息
         */
        @FormUrlEncoded
        @POST("app/uc/user/bind_account")
        Call<TravelUserResp> bindAccount(
                @Field("login_type") String type,
                @Field("code") String code
        );

        /**
         * Same path as bindAccount, but sends openid and user_info instead of code. The second
         * argument, named loginType, goes out as openid.
         */
        @FormUrlEncoded
        @POST("app/uc/user/bind_account")
        Call<TravelUserResp> bindAccountOpenId(
                @Field("login_type") String type,
                @Field("openid") String loginType,
                @Field("user_info") String info
        );

        /**
         * 解除三方账号绑定
         *
         * @param type 账号类型
         * @return 用户信息
         */
        @FormUrlEncoded
        @POST("app/uc/user/unbind_account")
        Call<TravelUserResp> unbindAccount(
                @Field("type") String type
        );

        /**
         * Takes no parameters, so the request carries only what the HTTP client itself adds. The
         * reply is RefreshTokenModel.
         */
        @GET("app/uc/user/refresh_session")
        Call<RefreshTokenModel> refreshSession();

        @POST("app/uc/user/send_update_mobile_check_code")
        Call<NetResponse> sendUpdateMobileCheckCode(
                @Query("old_mobile") String oldMobile);

        /**
         * Another POST with query parameters only and an empty body. old_mobile and code go in the
         * URL, and the reply is UpdateMobileCheckResponse.
         */
        @POST("app/uc/user/update_mobile_check")
        Call<UpdateMobileCheckResponse> checkUpdateMobile(
                @Query("old_mobile") String oldMobile,
                @Query("code") String code);

        /**
         * new_mobile goes in the query string of a POST with an empty body.
         */
        @POST("app/uc/user/send_new_mobile_check_code")
        Call<NetResponse> sendNewMobileCheckCode(
                @Query("new_mobile") String newMobile);

        /**
         * Sends new_mobile, code and key as query parameters of a bodiless POST; a null key is
         * dropped from the URL. The reply is TravelUserResp.
         */
        @POST("app/uc/user/update_mobile")
        Call<TravelUserResp> updateMobile(
                @Query("new_mobile") String newMobile,
                @Query("code") String code,
                @Query("key") String key);

        /**
         * Registers a push token by GET. All three values are in the query string, so they are
         * part of the request URL.
         */
        @GET("message/api/userToken/register")
        Call<NetResponse> registerPushToken(
                @Query("tunnel_type") String tunnelType,
                @Query("token") String token,
                @Query("origin") String origin);

        /**
         * GET with no parameters, returning NetResponse.
         */
        @GET("message/api/userToken/unbind")
        Call<NetResponse> unbindPushToken();

        /**
         * 获取启动页
         *
         * @return 启动页数据
         */
        @GET("app/page/start")
        Call<PageStart> getStartPage();

        /**
         * 个人中心计数
         *
         * @return 计数数据
         */
        @GET("app/uc/user/get_count")
        Call<MainMineCount> getMineCount();

        /**
         * GET with no parameters; the reply is parsed into SecretaryTopic.
         */
        @GET("app/aibean/api/init")
        Call<SecretaryTopic> getAibeanInit();

        /**
         * isSelectAudio is a String, not a boolean, so the caller chooses its text form. A null
         * value drops is_select_audio from the URL.
         */
        @GET("app/aibean/api/sceniclist")
        Call<SecretaryScenicResp> getSecretaryScenicList(
                @Query("city_id") String cityId,
                @Query("is_select_audio") String isSelectAudio);

        /**
         * 首页瀑布流
         *
         * @param context 分页标识
         * @return 瀑布流数据
         */
        @GET("app/page/home/feeds-v3")
        Call<HomeFeedRespV4> getHomeFeeds(
                @Query("city_id") String cityId,
                @Query("tag_id") String tagId,
                @Query("context") String context,
                @Query("size") int size);

        // 首页
        @GET("app/page/home/v3")
        Call<HomeRespV4> getHomeV3(
                @Query("city_id") String cityId);

        // 首页定位
        @GET("app/page/home/location")
        Call<HomeLocationInfo> getHomeLocation();

        /**
         * GET with no parameters, returning HomeScenicLocationResponse.
         */
        @GET("app/page/home/scenic-location")
        Call<HomeScenicLocationResponse> getHomeScenicLocation();

        //商城首页
        @GET("app/page/mall/index")
        Call<MainTravelResponse> getMainTravel(
                @Query("city_id") String cityId);

        //顶部导航栏列表
        @GET("app/page/mall/tag-list")
        Call<MainTravelSecondaryPageTabResponse> getMallTagList(
                @Query("key") String key);

        //默认页面，二级页面，混合页面，营销页面
        @GET("app/page/mall/tag-data")
        Call<MainTravelSecondaryPageListResponse> getMallTagData(
                @Query("context") String context, @Query("key") String key, @Query("id") String id);

        //线路、资讯
        @GET("app/page/mall/line")
        Call<MainTravelRecommendLineResponse> getMallLines(
                @Query("context") String context
                , @Query("page") int page);

        /**
         * GET with no parameters, returning WallPaperResponse.
         */
        @GET("app/wallpaper/api/list")
        Call<WallPaperResponse> getWallpaperList();

        //首页服务子页面
        @GET("app/page/home/sub_page")
        LiveData<ApiResponse<HomeSubPageResp>> getHomeSubPage(
                @Query("btn_id") String btnId,
                @Query("city_id") String cityId,
                @Query("scenic_id") String scenicId,
                @Query("current_city_id") String current_city_id);

        //快捷入口
        @GET("app/page/home/button_list")
        Call<ButtonListResp> getHomeButtonList(
                @Query("city_id") String cityId,
                @Query("scenic_id") String scenicId);

        //服务子页面
        @GET("app/page/home/sub_page")
        Call<HomeServiceResp> getHomeServiceSub(
                @Query("btn_id") String btnId,
                @Query("city_id") String cityId,
                @Query("scenic_id") String scenicId);

        /**
         * Sends only city_id. It shares the HomeServiceResp reply type with getHomeServiceSub,
         * which calls the sub_page path instead.
         */
        @GET("app/page/home/service")
        Call<HomeServiceResp> getHomeService(
                @Query("city_id") String cityId);

        /**
         * 获取运营位列表
         */
        @POST("smartTrip/travel/v1/operation/gwOperationList")
        Call<OperationListResponse> getOperationList(
                @Query("lng") double lng,
                @Query("lat") double lat,
                @Query("current_city_id") String current_city_id
        );


        //首页 专题
        @GET("app/page/home/topic")
        Call<TopicRec> getHomeTopic(
                @Query("id") String id);

        //首页 每月必去
        @GET("app/page/home/month")
        Call<MonthRec> getHomeMonthRec(
                @Query("id") String id);

        /**
         * Paging uses both context and next. next is an int, so it is always sent, 0 included.
         */
        @GET("app/page/recommend")
        Call<ArticleList> getRecommendArticles(
                @Query("context") String context,
                @Query("size") int size,
                @Query("next") int next);

        /**
         * Same reply type as getRecommendArticles, with city and scenic filters added; null
         * filters fall out of the URL.
         */
        @GET("app/page/recommend/img_video")
        Call<ArticleList> getRecommendImgVideo(
                @Query("city_id") String cityId,
                @Query("scenic_id") String scenicId,
                @Query("size") int size,
                @Query("next") int next,
                @Query("context") String context);

        /**
         * Six filters: null strings are omitted and size is always sent. For example, ("1", null,
         * null, "a", null, 20) requests app/article/api/list?city_id=1&type=a&size=20.
         */
        @GET("app/article/api/list")
        Call<RecommendResp> getArticleList(
                @Query("city_id") String cityId,
                @Query("district_id") String districtId,
                @Query("scenic_id") String scenicId,
                @Query("type") String type,
                @Query("context") String context,
                @Query("size") int size);

        /**
         * One query parameter, scheme; the reply is HomeHotSearchResp.
         */
        @GET("app/search/api/blank")
        Call<HomeHotSearchResp> getHotSearch(
                @Query("scheme") String scheme);

        /**
         * queryText is sent as query_text and percent-encoded by Retrofit, so spaces and non-ASCII
         * text are encoded in the URL. The reply type is shared with searchDistrict.
         */
        @GET("app/search/api/global")
        Call<HomeSearchResp> searchGlobal(
                @Query("query_text") String queryText,
                @Query("biz") String biz,
                @Query("city_id") String cityId);

        /**
         * District search on its own path, with the same HomeSearchResp reply type as
         * searchGlobal.
         */
        @GET("app/search/api/district")
        Call<HomeSearchResp> searchDistrict(
                @Query("query_text") String queryText,
                @Query("type") String type);

        /**
         * Sends the scanned content under the one-letter query name i. Retrofit percent-encodes
         * it, so content holding & or = does not split into extra parameters.
         */
        @GET("qr/api/parse/qrcode")
        Call<ScanRrCodeResp> parseQrCode(
                @Query("i") String content);

        /**
         * nfcId goes out under the same camel-case name as the argument.
         */
        @GET("nfc/front/api/get_front_url")
        Call<NfcMessageBeanResponse> getNfcFrontUrl(
                @Query("nfcId") String nfcId);

        /**
         * month is passed into the query string unchanged. getActivityHome calls the same path
         * without it.
         */
        @GET("app/activity/api/activity_calendar_monthly")
        Call<ActivityCalendarResponse> getActivityCalendarMonthly(
                @Query("month") String month);

        /**
         * Same GET as getActivityCalendarMonthly, without a month; the activities page reads the
         * reply as its header, banners and tabs.
         */
        @GET("app/activity/api/activity_calendar_monthly")
        Call<ActivityHomeResponse> getActivityHome();

        /**
         * Same path as getMessageList, but the form body carries only messageType, with no paging
         * or remark fields.
         */
        @POST("app/message/api/list")
        @FormUrlEncoded
        Call<MessageNet> getMessageListUnused(
                @Field("messageType") String messageType);

        /**
         * 用户上报地址
         *
         * @param lng      经度
         * @param lat      纬度
         * @param cityCode 城市编码
         * @return 状态结果
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/operation/userLoc")
        Call<UserLocresponse> postUserLocation(
                @Field("longitude") double lng, @Field("latitude") double lat, @Field("cityCode") String cityCode);

        /**
         * GET with no parameters, returning CommonCityList, the same type getFlightCityList reads
         * from its own path.
         */
        @GET("app/city/global/list")
        Call<CommonCityList> getGlobalCityList();

        /**
         * Flight city list, parsed into the same CommonCityList type as the global list.
         */
        @GET("flight/api/city/list")
        Call<CommonCityList> getFlightCityList();

        /**
         * pid, type and keyword are all strings and null ones are dropped, so a request can carry
         * only a keyword.
         */
        @GET("app/city/global/search")
        Call<SearchCityList> searchCity(@Query("pid") String pid,
                @Query("type") String type,
                @Query("keyword") String keyword);

        /**
         * Single province_id filter. getComplaintDistrictList returns the same DistrictList type
         * from another path.
         */
        @GET("app/city/global/districtlist")
        Call<DistrictList> getGlobalDistrictList(@Query("province_id") String province_id);

        /**
         * 获取美食筛选条件
         */
        @GET("app/food/api/condition")
        Call<FoodCategory> getFoodCondition(
                @Query("city") String city, @Query("region") String region);

        /**
         * Form-posts order_id and email, the address as given.
         */
        @FormUrlEncoded
        @POST("app/invoice/api/send_email")
        Call<NetResponse> sendInvoiceEmail(
                @Field("order_id") String orderId,
                @Field("email") String email
        );

        /**
         * page and per_page are ints and so are always sent.
         */
        @GET("app/invoice/api/list")
        Call<InvoiceList> getInvoiceList(
                @Query("page") int page,
                @Query("per_page") int perPage);

        /**
         * GET with no parameters for the saved invoice titles.
         */
        @GET("app/uc/title/list")
        Call<InvoiceTitleListResponse> getInvoiceTitleList();

        /**
         * Saves an invoice title as form fields. type and isSpecialTicket are ints and always
         * sent, while a null id drops the id field from the body.
         */
        @FormUrlEncoded
        @POST("app/uc/title/save")
        Call<NetResponse> saveInvoiceTitle(
                @Field("id") String id,
                @Field("type") int type,
                @Field("name") String name,
                @Field("taxpayer_number") String taxpayerNumber,
                @Field("is_special_ticket") int isSpecialTicket,
                @Field("reg_address") String regAddress,
                @Field("phone") String phone,
                @Field("bank_name") String bankName,
                @Field("account_number") String accountNumber);

        /**
         * GET with no parameters, returning ReturnBasicNet.
         */
        @GET("app/returns/api/basic_info")
        Call<ReturnBasicNet> getReturnBasicInfo();

        /**
         * 门票刷脸
         *
         * @return 校验结果
         */
        @FormUrlEncoded
        @POST("ticket/face/api/face_check")
        Call<FaceCheckResult> checkTicketFace(
                @Field("source_url") String imageUrl,
                @Field("order_id") String orderId,
                @Field("order_image_id") String orderImageId
        );

        /**
         * 打卡
         *
         * @param point_id 打卡点id
         * @param pic      图片
         * @param lng      经度
         * @param lat      纬度
         * @return 打卡结果
         */
        @GET("punch/app/api/punch")
        Call<MapPunchResp> punchGuide(@Query("point_id") String point_id,
                @Query("lng") String lng,
                @Query("lat") String lat,
                @Query("pic") String pic);

        //退换货推荐人员列表
        @POST("app/returns/api/comment_depart")
        Call<ReturnCommentDepartNet> getReturnCommentDepart(@Query("returns_id") String returnId);

        /**
         * 退换货详情
         */
        @POST("app/returns/api/detail")
        Call<ReturnDetailNet> getReturnDetail(@Query("returns_id") String returnId);

        /**
         * A POST despite the get prefix: returns_id rides in the query string and the body is
         * empty.
         */
        @POST("app/returns/api/view_status")
        Call<NetResponse> getReturnViewStatus(@Query("returns_id") String returnId);

        /**
         * Bodiless POST with returns_id in the query string.
         */
        @POST("app/returns/api/revoke")
        Call<NetResponse> revokeReturns(@Query("returns_id") String returnId);

        /**
         * The contact and address values go in the URL query string of a POST, not in a body, so
         * they are part of the request URL.
         */
        @POST("app/returns/api/edit_addr")
        Call<NetResponse> editReturnAddr(@Query("returns_id") String returnId,
                @Query("user_name") String userName,
                @Query("mobile") String mobile,
                @Query("addr") String addr);

        /**
         * Paged by context alone, sent as a query parameter of a bodiless POST.
         */
        @POST("app/returns/api/my_refund")
        Call<ReturnMyRefundNet> getMyRefundList(@Query("context") String context);

        /**
         * GET with returns_id; the reply is ReturnDepartmentResultNet.
         */
        @GET("app/returns/api/department_result")
        Call<ReturnDepartmentResultNet> getReturnDepartmentResult(@Query("returns_id") String returnId);

        /**
         * images is one form string, so several images are packed into it before the call; the
         * method takes no collection.
         */
        @FormUrlEncoded
        @POST("app/returns/api/evidence")
        Call<NetResponse> submitReturnEvidence(@Field("returns_id") String returnId,
                @Field("images") String images);

        /**
         * 发送投诉验证码
         *
         * @param mobile 手机号
         * @return 操作结果
         */
        @GET("app/complaint/api/sendcode")
        Call<NetResponse> sendComplaintCode(@Query("mobile") String mobile);

        /**
         * 校验投诉验证码
         */
        @FormUrlEncoded
        @POST("app/complaint/api/verifycode")
        Call<VerifyCodeResponse> verifyComplaintCode(@Field("phone") String phone,
                @Field("captcha") String captcha);

        /**
         * 投诉列表
         *
         * @param size    每页条数
         * @param context 分页标识
         * @return 投诉列表
         */
        @GET("app/complaint/api/list")
        Call<ComplaintList> getComplaintList(@Query("page_size") int size,
                @Query("context") String context);

        /**
         * GET with no parameters, returning ComplaintBasicInfoNet.
         */
        @GET("app/complaint/api/basic_info")
        Call<ComplaintBasicInfoNet> getComplaintBasicInfo();

        /**
         * POST with no parameters; Retrofit sends an empty body.
         */
        @POST("app/complaint/api/cateranking")
        Call<ComplaintCaterankingNet> getComplaintCateRanking();

        /**
         * POST with no parameters and an empty body, parsed into ComplaintAd.
         */
        @POST("app/complaint/api/banner")
        Call<ComplaintAd> getComplaintBanner();

        /**
         * POST with no parameters, returning ComplaintProcess.
         */
        @POST("app/complaint/api/process-preview")
        Call<ComplaintProcess> getComplaintProcessPreview();

        /**
         * Uses SecretaryAIResponse, from the secretary feature, as its reply type.
         */
        @GET("app/complaint/api/ai_init")
        Call<SecretaryAIResponse> getComplaintAiInit();

        /**
         * GET on the detailv3 path, keyed by complaint_id.
         */
        @GET("app/complaint/api/detailv3")
        Call<ComplaintDetail> getComplaintDetail(@Query("complaint_id") String complaintId);

        /**
         * POST with complaint_id in the query and an empty body; the reply is
         * ComplaintProcessTimeLineResponse.
         */
        @POST("app/complaint/api/schedule_pro")
        Call<ComplaintProcessTimeLineResponse> getComplaintSchedule(@Query("complaint_id") String complaintId);

        /**
         * complaint_id in the query of a bodiless POST; the reply is ComplaintEstimateResponse.
         */
        @POST("app/complaint/api/comment_list")
        Call<ComplaintEstimateResponse> getComplaintCommentList(@Query("complaint_id") String complaintId);

        /**
         * Shares ComplaintDepartResponse with getComplaintAppealDepart; only the path differs.
         */
        @POST("app/complaint/api/comment_depart")
        Call<ComplaintDepartResponse> getComplaintCommentDepart(@Query("complaint_id") String complaintId);

        /**
         * Same shape as getComplaintCommentDepart, on the appeal_depart path.
         */
        @POST("app/complaint/api/appeal_depart")
        Call<ComplaintDepartResponse> getComplaintAppealDepart(@Query("complaint_id") String complaintId);

        /**
         * Two query keys, department_id first and then complaint_id, unlike the neighbouring calls
         * that send complaint_id alone.
         */
        @POST("app/complaint/api/department_result")
        Call<ComplaintDeraprtProcessResultResponse> getComplaintDepartmentResult(
                @Query("department_id") String departmentId,
                @Query("complaint_id") String complaintId);

        /**
         * images again travels as a single form string next to complaint_id.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/evidencev3")
        Call<NetResponse> submitComplaintEvidence(@Field("complaint_id") String complaintId,
                @Field("images") String images);

        /**
         * departScore is a String, so the caller decides how the score is written.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/commentv3")
        Call<ComplaintComment> commentComplaint(@Field("complaint_id") String complaintId,
                @Field("depart_score") String departScore,
                @Field("comment_content") String commentContent);

        /**
         * Form body with four strings. A null images or department is left out instead of sent
         * empty.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/appealv3")
        Call<NetResponse> appealComplaint(@Field("complaint_id") String complaintId,
                @Field("appeal_content") String appealContent,
                @Field("images") String images,
                @Field("department") String department);

        /**
         * Java picks between this and the next addComplaint by argument types. This one takes
         * seven Strings and the other six Strings and an int, so the call's argument types decide
         * which set of fields is posted to the shared addv3 path.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/addv3")
        Call<ComplaintAdd> addComplaint(@Field("respondents") String respondents,
                @Field("places") String places,
                @Field("reason") String reason,
                @Field("images") String images,
                @Field("user_name") String userName,
                @Field("user_mobile") String userMobile,
                @Field("hash_id") String hashId);

        /**
         * The voice and question forms: the answers as JSON and the form type (1 complaint, 2 return).
         */
        @FormUrlEncoded
        @POST("app/complaint/api/addv3")
        Call<ComplaintAdd> addComplaint(@Field("respondents") String respondents,
                @Field("places") String places,
                @Field("user_mobile") String userMobile,
                @Field("answer") String answers,
                @Field("images") String images,
                @Field("hash_id") String hashId,
                @Field("type") int type);

        /**
         * Eight form fields, including id_card. places comes before respondents here, the reverse
         * of addComplaint.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/addreturnsv3")
        Call<ComplaintAdd> addReturnsComplaint(@Field("places") String places,
                @Field("respondents") String respondents,
                @Field("unfixed_field") String unfixedField,
                @Field("images") String images,
                @Field("user_name") String userName,
                @Field("user_mobile") String userMobile,
                @Field("hash_id") String hashId,
                @Field("id_card") String idCard);

        /**
         * type is an int and always sent. audio_urls and audio_list are two separate strings.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/audio")
        Call<ComplaintAdd> addAudioComplaint(@Field("reason") String reason,
                @Field("user_name") String userName,
                @Field("user_mobile") String userMobile,
                @Field("audio_urls") String audioUrls,
                @Field("audio_list") String audioList,
                @Field("hash_id") String hashId,
                @Field("type") int type);

        /**
         * Four form fields; captcha is sent with the answer in the same request.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/ai_add")
        Call<ComplaintAdd> addAiComplaint(@Field("user_name") String userName,
                @Field("user_mobile") String userMobile,
                @Field("answer") String answer,
                @Field("captcha") String captcha);

        /**
         * Paged suggestions with place, type and keyword filters; null filters are omitted from
         * the URL.
         */
        @GET("app/complaint/api/suggestion")
        Call<ComplaintSuggestion> getComplaintSuggestion(@Query("place_id") String placeId,
                @Query("type") String type,
                @Query("keyword") String keyword,
                @Query("context") String context);

        /**
         * Complaint-side district list, with the same DistrictList type as getGlobalDistrictList
         * but a different path.
         */
        @GET("app/complaint/api/districtlist")
        Call<DistrictList> getComplaintDistrictList(@Query("province_id") String provinceId);

        /**
         * Revokes by GET, with complaint_id in the query string.
         */
        @GET("app/complaint/api/revokev3")
        Call<NetResponse> revokeComplaint(@Query("complaint_id") String complaintId);

        /**
         * GET with complaint_id; the reply is a plain NetResponse.
         */
        @GET("app/complaint/api/court")
        Call<NetResponse> submitComplaintCourt(@Query("complaint_id") String complaintId);

        /**
         * Query parameter id; the reply is CompanyVtResponse.
         */
        @GET("app/complaint/api/vtphonev3")
        Call<CompanyVtResponse> getCompanyVtPhone(@Query("id") String id);

        /**
         * The argument is named id but goes out as the query parameter ImageUrl, capitalised as
         * written.
         */
        @POST("app/returns/api/recept_goods")
        Call<ReceptGoodsNet> receiveGoods(@Query("ImageUrl") String id);

        //退换货商户信息
        @POST("app/returns/api/addr_info")
        Call<ReturnAddrInfoNet> getReturnAddrInfo(@Query("returns_id") String returnId);

        /**
         * POST with returns_id in the query string and an empty body; the reply is
         * ReturnAddrCompanyNet.
         */
        @POST("app/returns/api/addr_company")
        Call<ReturnAddrCompanyNet> getReturnAddrCompany(@Query("returns_id") String returnId);

        /**
         * Six query parameters on a bodiless POST, the first argument sent as company_id. Null
         * values are left out of the URL.
         */
        @POST("app/returns/api/return_express")
        Call<NetResponse> submitReturnExpress(@Query("company_id") String id,
                @Query("order_id") String orderId,
                @Query("number") String number,
                @Query("user_name") String userName,
                @Query("mobile") String mobile,
                @Query("addr") String addr);

        /**
         * Paged by context and filtered by city_id, both in the query string.
         */
        @POST("app/returns/api/return_point")
        Call<ReturnPointNet> getReturnPoint(@Query("context") String context,
                @Query("city_id") String cityId);

        //保存退换货
        @FormUrlEncoded
        @POST("app/returns/api/add")
        Call<ComplaintAdd> addReturnsOrder(@Field("places") int places,
                @Field("cate_id") String cate_id,
                @Field("goods_name") String goods_name,
                @Field("money") Double money,
                @Field("claim") String claim,
                @Field("buy_time") int buy_time,
                @Field("shop_name") String shop_name,
                @Field("district") String address,
                @Field("images") String image,
                @Field("user_name") String userName,
                @Field("id_card") String idCard,
                @Field("user_mobile") String userMobile,
                @Field("hash_id") String hashId,
                @Field("is_block") String is_block);

        /**
         * goods_id in the query; the reply is ReturnsBlockNet.
         */
        @POST("app/returns/api/block")
        Call<ReturnsBlockNet> getReturnBlock(@Query("goods_id") String goodsId);

        /**
         * 退换货评价
         */
        @POST("app/returns/api/comment")
        Call<NetResponse> commentReturns(@Query("returns_id") String returnId,
                @Query("orgId") String orgId,
                @Query("grade") int grade,
                @Query("comment") String content,
                @Query("type") String type);

        /**
         * GET with no parameters, returning ReturnIndexNet.
         */
        @GET("app/returns/api/return_index")
        Call<ReturnIndexNet> getReturnIndex();

        /**
         * 获取未支付订单
         */
        @GET("app/api/order-service/unpaid-list")
        Call<OrderList> getUnpaidOrderList();

        /*
         * 获取已支付订单
         */
        @GET("app/api/order-service/paid-list")
        Call<OrderList> getPaidOrderList();

        /**
         * GET with no parameters, with the same OrderList type as the unpaid and paid lists.
         */
        @GET("app/api/order-service/all-order-list")
        Call<OrderList> getAllOrderList();

        /**
         * 退款列表
         */
        @GET("app/api/order-service/refund-list")
        Call<OrderRefundList> getRefundList();

        /**
         * 当前行程
         */
        @GET("app/api/order-service/my-journey")
        Call<MyTripList> getMyJourney();

        /**
         * GET with no parameters, with the same MyTripList type as getMyJourney.
         */
        @GET("app/api/order-service/my-history-journey")
        Call<MyTripList> getMyHistoryJourney();

        /**
         * 修改昵称
         *
         * @param userNick 昵称
         * @return 操作结果
         */
        @GET("app/uc/user/update")
        Call<NetResponse> updateNickname(
                @Query("nick") String userNick
        );

        /**
         * 修改头像
         *
         * @param url 头像地址
         * @return 操作结果
         */
        @GET("app/uc/user/update")
        Call<NetResponse> updateHeadImage(
                @Query("head_img_url") String url
        );

        /**
         * 获取地址列表
         *
         * @return 地址列表
         */
        @GET("app/uc/address/list")
        Call<MailAddressListResponse> getAddressList();

        /**
         * 保存地址
         *
         * @param id         地址id
         * @param name       用户名
         * @param phone      手机号
         * @param provinceId 省id
         * @param cityId     市id
         * @param regionId   区id
         * @return 操作结果
         */
        @FormUrlEncoded
        @POST("app/uc/address/save")
        Call<NetResponse> saveAddress(
                @Field("id") String id,
                @Field("name") String name,
                @Field("phone") String phone,
                @Field("province_id") String provinceId,
                @Field("city_id") String cityId,
                @Field("region_id") String regionId,
                @Field("address") String address,
                @Field("post_code") String postCode
        );

        /**
         * Same path and reply type as getCouponList further down; both send the same empty-bodied
         * POST.
         */
        @POST("app/uc/coupon/get-coupon-list")
        Call<CouponListNet> getCouponListUnused();

        /**
         * 个人中心取消订单
         *
         * @param orderId 订单id
         * @return 取消结果
         */
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-line")
        Call<NetResponse> cancelLineOrder(
                @Field("order_id") String orderId
        );

        /**
         * Same form body as the other cancel calls here, order_id only; the path alone picks the
         * kind of order.
         */
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-flight")
        Call<NetResponse> cancelFlightOrder(
                @Field("order_id") String orderId
        );

        /**
         * Hotel cancel through the order-service path. cancelHotelOrderWithReason posts to a hotel
         * path with reason fields instead.
         */
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-hotel")
        Call<NetResponse> cancelHotelOrder(
                @Field("order_id") String orderId
        );

        /**
         * Same one-field form body as the other cancel calls, on the cancel-free path.
         */
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-free")
        Call<NetResponse> cancelFreeOrder(
                @Field("order_id") String orderId
        );

        /**
         * Same one-field form body as the other cancel calls, on the cancel-ticket path.
         */
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-ticket")
        Call<NetResponse> cancelTicketOrder(
                @Field("order_id") String orderId
        );

        /**
         * 获取目的地列表
         *
         * @return 城市列表
         */
        @GET("app/api/destination/list")
        Call<CityList> getDestinationCityList();

        /**
         * 获取首页党政群团服务
         */
        @GET("app/page/gov/index")
        Call<GovernmentServicesResponse> getGovIndex(@Query("city_id") String cityId);

        /*
         * 党政群团服务
         */
        @GET("app/page/gov/feeds")
        Call<GovernmentServicesFeedResponse> getGovFeeds(@Query("context") String context,
                @Query("size") int size);

        /**
         * 获取收藏列表
         */
        @GET("app/uc/collectapi/list")
        Call<CollectList> getCollectList();

        /**
         * page is an int and always sent; a null srcType leaves src_type out of the URL.
         */
        @GET("app/uc/collectapi/listv2")
        Call<CollectionItemResponse> getCollectListV2(
                @Query("src_type") String srcType,
                @Query("page") int page);

        /**
         * 获取目的地推荐
         *
         * @return 详细信息
         */
        @GET("app/api/destination/index")
        Call<DestinationRecommendResponse> getDestinationIndex();

        /**
         * Same DestinationRecommendResponse as getDestinationIndex, but keyed by an id on another
         * path.
         */
        @GET("app/page/destination/fwpt_cfg")
        Call<DestinationRecommendResponse> getDestinationFwptConfig(@Query("id") String id);

        /**
         * Query id; the reply is ScenicListResponse.
         */
        @GET("app/scenic/api/list")
        Call<ScenicListResponse> getScenicList(@Query("id") String id);

        /**
         * 获取景区信息
         */
        @GET("app/scenic/sceniccard/info")
        Call<ScenicDetail> getScenicDetail(@Query("scenic_id") String scenicId);

        /**
         * 获取城市卡第一部分
         */
        @GET("app/city/citycard/info-partone")
        Call<DestScenicDetailResponse> getCityCardInfoPartOne(@Query("city_id") String cityId);

        /**
         * 获取城市卡第二部分
         */
        @GET("app/city/citycard/info-parttwo")
        Call<DestScenicDetailResponse> getCityCardInfoPartTwo(@Query("city_id") String cityId);

        /**
         * The whole city card in one CityCardInfo reply, unlike the part-one and part-two calls,
         * which return DestScenicDetailResponse.
         */
        @GET("app/city/citycard/info")
        Call<CityCardInfo> getCityCardInfo(@Query("city_id") String cityId);

        /**
         * GET with no parameters, returning the same CityList type as getDestinationCityList.
         */
        @GET("app/city/citycard/list")
        Call<CityList> getCityCardList();

        /**
         * size is a String here, unlike getHomeFeeds and getGovFeeds, so the caller formats the
         * number. For example, a null context, size "10" and city_id "1" give
         * app/city/citycard/feeds?size=10&city_id=1.
         */
        @GET("app/city/citycard/feeds")
        Call<DestCityFeedResponse> getCityCardFeeds(@Query("context") String context,
                @Query("size") String size,
                @Query("city_id") String cityId);

        /**
         * district_id in the query; the reply is DistrictCardInfo.
         */
        @GET("app/city/districtcard/info")
        Call<DistrictCardInfo> getDistrictCardInfo(@Query("district_id") String districtId);

        /**
         * 获取景区信息--第一部分数据
         */
        @GET("app/scenic/sceniccard/info-partone")
        Call<DestScenicDetailResponse> getScenicCardInfoPartOne(@Query("scenic_id") String scenicId);

        /**
         * 获取景区信息--第二部分数据
         */
        @GET("app/scenic/sceniccard/info-parttwo")
        Call<DestScenicDetailResponse> getScenicCardInfoPartTwo(@Query("scenic_id") String scenicId);

        /**
         * city_id filter with RecScenicMonthList as the reply, while getScenicByMonth returns
         * RecScenicList.
         */
        @GET("app/scenic/sceniccard/hot_scenic")
        Call<RecScenicMonthList> getHotScenic(@Query("city_id") String cityId);

        /**
         * The argument key goes out as ikey.
         */
        @GET("app/scenic/sceniccard/scenic_by_month")
        Call<RecScenicList> getScenicByMonth(@Query("ikey") String key);

        /**
         * region_id in the query; the reply is ScenicHeatTrend.
         */
        @GET("app/scenic/sceniccard/scenic_hot")
        Call<ScenicHeatTrend> getScenicHeatTrend(@Query("region_id") String regionId);

        /**
         * city_id in the query on the weather scenic_list path; the reply is WeatherList.
         */
        @GET("app/weather/api/scenic_list")
        Call<WeatherList> getScenicWeatherList(@Query("city_id") String cityId);

        /**
         * 获取景区图集视频
         */
        @GET("app/scenic/sceniccard/media")
        Call<DestScenicMoreResponse> getScenicMedia(@Query("id") String id, @Query("type") String type, @Query("key") String key, @Query("tag_id") String tagId, @Query("size") int size, @Query("context") String currentCity);

        /**
         * 获取景区图集视频--新样式接口
         */
        @GET("app/scenic/sceniccard/media_v2")
        Call<DestPlayListResp> getScenicMediaV2(@Query("id") String id, @Query("type") String type);

        /**
         * Saves by GET with three query values. ref is dropped from the URL when null.
         */
        @GET("app/uc/collectapi/save")
        Call<NetResponse> saveCollect(
                @Query("src_id") String srcId,
                @Query("src_type") String srcType,
                @Query("ref") String ref);

        /**
         * Same path and parameters as cancelCollectItem, so the two methods send the same request.
         */
        @GET("app/uc/collectapi/cancel_collect")
        Call<NetResponse> cancelCollect(
                @Query("src_id") String srcId,
                @Query("src_type") String srcType);

        /**
         * Same path, parameters and reply type as cancelCollect.
         */
        @GET("app/uc/collectapi/cancel_collect")
        Call<NetResponse> cancelCollectItem(
                @Query("src_id") String srcId,
                @Query("src_type") String srcType);

        /**
         * Ten form fields. isMe is an int and always sent; the rest drop out when null.
         */
        @FormUrlEncoded
        @POST("app/uc/contactsapi/save")
        Call<PassengerSave> savePassenger(
                @Field("id") String id,
                @Field("name") String name,
                @Field("first_name") String firstName,
                @Field("last_name") String lastName,
                @Field("gender") String gender,
                @Field("mobile") String mobile,
                @Field("birthday") String birthday,
                @Field("identity") String identity,
                @Field("is_me") int isMe,
                @Field("air_travel_card") String air_travel_card);

        /**
         * Same path as getPassengerList but without with_onecard, so that parameter is absent
         * rather than 0.
         */
        @GET("app/uc/contactsapi/list")
        Call<PassengerList> getPassengerListPaged(
                @Query("page") int pageNum,
                @Query("page_size") int pageSize);

        /**
         * withOnecardValue is always sent. Passing 0 still adds with_onecard=0 to the URL, which
         * is not the same request as getPassengerListPaged.
         */
        @GET("app/uc/contactsapi/list")
        Call<PassengerList> getPassengerList(
                @Query("page") int pageNum,
                @Query("page_size") int pageSize,
                @Query("with_onecard") int withOnecardValue);

        /**
         * Deletes by GET, with contactId sent as id.
         */
        @GET("app/uc/contactsapi/del")
        Call<NetResponse> deleteContact(
                @Query("id") String contactId);

        /**
         * Bodiless POST: all eight values, phone and avatar included, go in the query string, and
         * the four ints are always sent.
         */
        @POST("app/api/evaluate/evaluate_like")
        Call<NetResponse> likeEvaluate(
                @Query("phone") String phone,
                @Query("nickName") String nickName,
                @Query("avatar") String avatar,
                @Query("sceneType") int sceneType,
                @Query("scene") int scene,
                @Query("resourceId") String resourceId,
                @Query("type") int type,
                @Query("subjectId") int subjectId);

        /**
         * Like likeEvaluate without the phone, nickname and avatar: five query parameters, four of
         * them ints.
         */
        @POST("app/api/evaluate/evaluate_unlike")
        Call<NetResponse> unlikeEvaluate(
                @Query("sceneType") int sceneType,
                @Query("scene") int scene,
                @Query("resourceId") String resourceId,
                @Query("type") int type,
                @Query("subjectId") int subjectId);

        /**
         * Ten query parameters on a bodiless POST. imgUrlList is one string, so several URLs are
         * packed by the caller, and long content makes the URL itself longer.
         */
        @POST("app/api/evaluate/evaluate_save")
        Call<NetResponse> saveEvaluate(
                @Query("phone") String phone,
                @Query("nickName") String nickName,
                @Query("avatar") String avatar,
                @Query("sceneType") int sceneType,
                @Query("scene") int scene,
                @Query("resourceId") String resourceId,
                @Query("resourceName") String resourceName,
                @Query("score") int score,
                @Query("content") String content,
                @Query("imgUrlList") String imgUrlList
        );

        /**
         * Eight query parameters, carrying the same type and subjectId pair as likeEvaluate plus a
         * reason string.
         */
        @POST("app/api/evaluate/evaluate_complain")
        Call<NetResponse> complainEvaluate(
                @Query("phone") String phone,
                @Query("nickName") String nickName,
                @Query("avatar") String avatar,
                @Query("sceneType") int sceneType,
                @Query("scene") int scene,
                @Query("type") int type,
                @Query("subjectId") int subjectId,
                @Query("reason") String reason
        );

        /**
         * Same fields as saveEvaluate plus a leading int id, all in the query string.
         */
        @POST("app/api/evaluate/re_add")
        Call<NetResponse> reAddEvaluate(
                @Query("id") int id,
                @Query("phone") String phone,
                @Query("nickName") String nickName,
                @Query("avatar") String avatar,
                @Query("sceneType") int sceneType,
                @Query("scene") int scene,
                @Query("resourceId") String resourceId,
                @Query("resourceName") String resourceName,
                @Query("score") int score,
                @Query("content") String content,
                @Query("imgUrlList") String imgUrlList
        );

        /**
         * Deletes by int id, sent in the query of a bodiless POST.
         */
        @POST("app/api/evaluate/evaluate_delete")
        Call<NetResponse> deleteEvaluate(
                @Query("id") int id);

        /**
         * All five values are query parameters. The four ints are always sent, and resourceId is
         * dropped when null.
         */
        @GET("app/api/evaluate/evaluate_list")
        Call<EvaluateNet> getEvaluateList(
                //场景类型
                @Query("sceneType") int sceneType,
                //场景id
                @Query("scene") int scene,
                //资源id
                @Query("resourceId") String resourceId,
                //开始页下标
                @Query("startIndex") int startIndex,
                //页大小
                @Query("pageSize") int pageSize
        );

        /**
         * Three query parameters, all ints, so none of them can be left out.
         */
        @GET("app/api/evaluate/evaluate_detail")
        Call<EvaluateDetailNet> getEvaluateDetail(
                //场景类型
                @Query("sceneType") int sceneType,
                //场景id
                @Query("scene") int scene,
                @Query("id") int id
        );

        /**
         * Same scene pair as getEvaluateDetail, with resourceId in place of id.
         */
        @GET("app/api/evaluate/evaluate_my")
        Call<EvaluateDetailNet> getMyEvaluate(
                //场景类型
                @Query("sceneType") int sceneType,
                //场景id
                @Query("scene") int scene,
                //资源id
                @Query("resourceId") String resourceId
        );

        /**
         * sceneType and scene are Strings here, not the ints of the other evaluate calls, and the
         * argument resorceId goes out as resourceId.
         */
        @GET("app/api/evaluate/score_with_list")
        Call<DestScenicCommentResponse> getScoreWithList(
                @Query("sceneType") String sceneType,
                @Query("scene") String scene,
                @Query("resourceId") String resorceId
        );

        /**
         * POST with no parameters to the app/app/setting path as written; the body is empty.
         */
        @POST("app/app/setting/statement")
        Call<SettingStatmentList> getSettingStatement();

        //获取景区语音列表
        @GET("app/scenic/audio/list")
        Call<AudioList> getScenicAudioList(@Query("id") String id);

        //文旅号列表
        @GET("travel/api/agency/list")
        Call<TravelAgencyListResponse> getTravelAgencyList(@Query("size") int size, @Query("context") String context);

        //文旅线路
        @GET("travel/api/line/list")
        Call<TravelLineListResponse> getTravelLineList(
                @Query("agency_id") String agency_id,
                @Query("size") int size, @Query("context") String context);

        //线路筛选
        @GET("travel/api/line/vary")
        Call<TravelLineListResponse> getTravelLineVary(@Query("line_type") String lineType,
                @Query("sort") String sort,
                @Query("orig_id") String orig_id,
                @Query("dest_id") String dest_id,
                @Query("max_price") String max_price,
                @Query("mini_price") String mini_price,
                @Query("other") String other,
                @Query("size") int size, @Query("context") String context);

        //线路搜索
        @GET("travel/api/line/list")
        Call<TravelLineListResponse> getTravelLineSearch(@Query("size") int size,
                @Query("context") String context,
                @Query("keywords") String keywords);

        //初始化线路
        @GET("travel/api/line/default")
        Call<TravelLineHomeResponse> getTravelLineDefault(@Query("city_id") String cityId);

        /**
         * 创建订单
         *
         * @param lineId     路线id
         * @param date       出行时间
         * @param passagers  出行人信息
         * @param lp         路线报价
         * @param op         订单报价
         * @param phone      联系电话
         * @param name       联系人
         * @param contractId 合同id
         */
        @FormUrlEncoded
        @POST("travel/api/order/create")
        Call<TravelOrderInfo> createTravelOrder(@Field("line_id") String lineId,
                @Field("date") long date,
                @Field("passengers") String passagers,
                @Field("line_price") int lp,
                @Field("order_price") int op,
                @Field("contact_name") String name,
                @Field("contact_phone") String phone,
                @Field("is_contract") int contract,
                @Field("contract_id") String contractId,
                @Field("child_count") int childCount,
                @Field("single_room_count") int singleCount,
                @Field("normal_count") int normalCount,
                @Field("demand_id") String demand_id,
                @Field("code_id") String code_id
        );

        /**
         * order_id in the query; the reply is TravelLineOrderDetail.
         */
        @GET("travel/api/order/detail")
        Call<TravelLineOrderDetail> getTravelLineOrderDetail(@Query("order_id") String orderId);

        /**
         * Keyed by refund_id, not order_id.
         */
        @GET("travel/api/order/refund_detail")
        Call<TravelLineOrderRefund> getTravelLineRefundDetail(@Query("refund_id") String refundId);

        /**
         * refundType is an int and always sent; passengers is a single string.
         */
        @FormUrlEncoded
        @POST("travel/api/order/refund")
        Call<NetResponse> refundTravelLineOrder(@Field("order_id") String orderId,
                @Field("passengers") String passengers,
                @Field("refund_type") int refundType);

        /**
         * Form body with order_id only.
         */
        @FormUrlEncoded
        @POST("travel/api/order/cancel")
        Call<NetResponse> cancelTravelLineOrder(@Field("order_id") String orderId);

        /**
         * 取消定制
         *
         * @param id 定制线路id
         * @return 操作结果
         */
        @GET("travel/api/custom/cancel")
        Call<NetResponse> cancelCustom(@Query("id") String id);

        /**
         * 添加定制线路
         *
         * @return 操作结果
         */
        @POST("fwptapi/yn_top_tourist_server/api/custom/add")
        Call<NetResponse> addCustomTravelLine(
                @Body TravelLineCustom customBean);

        /**
         * 定制列表
         *
         * @param size page size
         * @param p    page index
         * @return 线路列表
         */
        @GET("travel/api/custom/list")
        Call<TravelLineCustomPlanListResponse> getTravelCustomPlanList(@Query("type") int type,
                @Query("size") int size,
                @Query("p") int p);

        /**
         * GET with no parameters, returning CityListResponseV2, the same type as
         * getCharteredCityList.
         */
        @GET("smartTrip/travel/v1/city/list")
        Call<CityListResponseV2> getCityList();

        /**
         * page is an int, sent even when it is 0.
         */
        @GET("fwptapi/yn_top_tourist_server/api/app/line/listByFeed")
        Call<TravelLineListItemResponse> getTravelLineByFeed(@Query("page") int page);

        /**
         * Each map entry becomes a query parameter, in the map's iteration order. A null key or
         * value makes Retrofit throw IllegalArgumentException when the request is built, so leave
         * entries out instead of mapping them to null.
         */
        @GET("fwptapi/yn_top_tourist_server/api/app/line/listByType")
        Call<TravelLineSortListResponse> getTravelLineByType(@QueryMap Map<String, String> request);

        /**
         * returnCondition is a boolean, sent as true or false.
         */
        @GET("fwptapi/yn_top_tourist_server/api/app/line/listByTopic")
        Call<TravelLineThemeListResponse> getTravelLineByTopic(
                @Query("returnCondition") boolean returnCondition,
                @Query("context") String context,
                @Query("secondaryTopic") String secondaryTopic);

        /**
         * GET with no parameters, returning TravelLineAllThemeResponse.
         */
        @GET("fwptapi/yn_top_tourist_server/api/app/topic/list")
        Call<TravelLineAllThemeResponse> getRecommendLinesByTopic();

        /**
         * 线路首页
         *
         * @return 线路数据
         */
        @GET("fwptapi/yn_top_tourist_server/api/app/home")
        Call<TravelLineItemResponse> getTravelLineHome();

        //目的地列表,线路编辑使用
        @GET("fwptapi/yn_top_tourist_server/api/custom/destination")
        Call<TravelLineCustomCitySelectResponse> getCustomDestinationList();

        /**
         * GET with no parameters, returning CustomHomeBean.
         */
        @GET("fwptapi/yn_top_tourist_server/api/custom/home")
        Call<CustomHomeBean> getCustomHome();

        /**
         * lineId and designId go out under the same camel-case names.
         */
        @GET("fwptapi/yn_top_tourist_server/api/custom/orderSubmitPage")
        Call<CustomSubmitBean> getCustomSubmitPage(@Query("lineId") String lineId,
                @Query("designId") String designId);

        /**
         * 获取美食列表
         */
        @GET("app/food/api/list")
        Call<RestaurantList> getRestaurantList(@Query("size") int size,
                @Query("city") String city,
                @Query("keyword") String keyword);

        /**
         * Same path as getRestaurantList with a wider filter set; pageSize goes out as size and
         * shuTime as shut_timestamp. Nulls drop out, so (10, null, "1", null, null, null, null,
         * null) requests app/food/api/list?size=10&city_id=1.
         */
        @GET("app/food/api/list")
        Call<RestaurantList> getRestaurantListFiltered(@Query("size") int pageSize, @Query("context") String context,
                @Query("city_id") String cityId,
                @Query("region") String region,
                @Query("avg_price") String avgPrice,
                @Query("category") String category,
                @Query("sort") String sort,
                @Query("shut_timestamp") String shuTime
        );

        /**
         * 获取美食详情
         */
        @GET("app/food/api/detail")
        Call<RestaurantInfo> getRestaurantDetail(
                @Query("business_id") String businessId);

        /**
         * id and size in the query; size is an int and always sent.
         */
        @GET("travel/api/agency/detail")
        Call<TravelAgencyResponse> getTravelAgencyDetail(@Query("id") String id, @Query("size") int size);

        /**
         * line_id and an int size; the reply is TravelCalendarResponse.
         */
        @GET("travel/api/order/pre_book")
        Call<TravelCalendarResponse> getTravelPreBook(@Query("line_id") String lineId,
                @Query("size") int size);

        /**
         * Paged by context and size.
         */
        @GET("freetravel/common/api/travel_shop_list")
        Call<FreeTravelAgencyList> getFreeTravelAgencyList(@Query("context") String context,
                @Query("size") int size);

        /**
         * Same paging pair as getFreeTravelAgencyList, on a different path with a different reply
         * type.
         */
        @GET("freetravel/common/api/travel_planner_list")
        Call<FreeTravelPlannerList> getFreeTravelPlannerList(@Query("context") String context,
                @Query("size") int size);


        /**
         * Fourteen form fields. The six ints, air_ticket and hotel among them, are always sent, so
         * a zero is posted rather than left out.
         */
        @FormUrlEncoded
        @POST("freetravel/intelligent/api/get_plan")
        Call<FreeTravelIntelligentPlanResponse> getFreeTravelPlan(
                @Field("start") String start,
                @Field("start_date") String start_date,
                @Field("start_city_name") String start_city_name,
                @Field("end") String end,
                @Field("end_date") String end_date,
                @Field("end_city_name") String end_city_name,
                @Field("stay") String stay,
                @Field("air_ticket") int air_ticket,
                @Field("scenic_ticket") int scenic_ticket,
                @Field("hotel") int hotel,
                @Field("adult") int adult,
                @Field("child") int child,
                @Field("budget") int budget,
                @Field("room_num") int room_num
        );

        /**
         * Same path and parameter as getFreeTravelCustomizePlan; only the reply type differs, so
         * one server reply can be read through two models.
         */
        @GET("freetravel/intelligent/api/detail")
        Call<FreeTravelIntelligentPlanResponse> getFreeTravelPlanDetail(@Query("id") String planId);

        /**
         * Same request as getFreeTravelPlanDetail, parsed into FreeTravelCustomizePlan instead.
         */
        @GET("freetravel/intelligent/api/detail")
        Call<FreeTravelCustomizePlan> getFreeTravelCustomizePlan(@Query("id") String planId);

        /**
         * Same three form fields and reply type as createFreeTravelOrder, on the create_check
         * path.
         */
        @FormUrlEncoded
        @POST("freetravel/order/api/create_check")
        Call<FreeTravelOrderResponse> checkFreeTravelOrder(
                @Field("plan_id") String planId,
                @Field("user_info") String userInfo,
                @Field("contacts") String contacts
        );

        /**
         * Same form fields as checkFreeTravelOrder, posted to create_order.
         */
        @FormUrlEncoded
        @POST("freetravel/order/api/create_order")
        Call<FreeTravelOrderResponse> createFreeTravelOrder(
                @Field("plan_id") String planId,
                @Field("user_info") String userInfo,
                @Field("contacts") String contacts
        );

        /**
         * reqData and plan are single strings, so any structured data is serialised by the caller
         * before the call.
         */
        @FormUrlEncoded
        @POST("freetravel/plan/api/save_free")
        Call<FreeTravelCustomizeSaveResponse> saveFreePlan(
                @Field("user_info") String userInfo,
                @Field("contacts") String contacts,
                @Field("req_data") String reqData,
                @Field("plan") String plan
        );

        /**
         * 驳回方案
         *
         * @return 操作结果
         */
        @FormUrlEncoded
        @POST("freetravel/plan/api/refuse")
        Call<NetResponse> refuseFreePlan(
                @Field("plan_id") String planId,
                @Field("type") String type,
                @Field("reason") String reason
        );

        /**
         * order_id in the query; the reply is FreeTravelOrderDetail.
         */
        @GET("freetravel/order/api/detail")
        Call<FreeTravelOrderDetail> getFreeTravelOrderDetail(@Query("order_id") String orderId);

        /**
         * currentPage and pageSize are ints and always sent.
         */
        @GET("freetravel/travel_req/api/req_list")
        Call<TravelFreeReqListResponse> getTravelReqList(@Query("current_page") int currentPage,
                @Query("page_size") int pageSize);

        /**
         * Each map entry becomes a form field, its value turned into text by the string converter.
         * A null key or value makes Retrofit throw IllegalArgumentException when the request is
         * built.
         */
        @FormUrlEncoded
        @POST("freetravel/travel_req/api/create")
        Call<NetResponse> createTravelReq(@FieldMap Map<String, Object> params);

        /**
         * Form body with req_id only.
         */
        @FormUrlEncoded
        @POST("freetravel/travel_req/api/cancel_req")
        Call<NetResponse> cancelTravelReq(@Field("req_id") String reqId);

        /**
         * Form fields phone and captcha; the reply is TripRecordResp.
         */
        @FormUrlEncoded
        @POST("app/travel_hotel/api/verify_code")
        Call<TripRecordResp> verifyHotelCode(
                @Field("phone") String phone,
                @Field("captcha") String captcha
        );

        /**
         * mobile in the query string of a GET.
         */
        @GET("app/travel_hotel/api/send_code")
        Call<NetResponse> sendHotelCode(@Query("mobile") String mobile);

        /**
         * Thirteen query parameters. sort is an int and always sent, while each null String drops
         * out; for example, the price bounds are omitted when low and high are null.
         */
        @GET("hotel/hotel/api/get_hotel_list")
        Call<HotelList> getHotelList(@Query("size") int size, @Query("city_id") String city_id,
                @Query("arrival_date") String start,
                @Query("departure_date") String end,
                @Query("context") String context,
                @Query("query_text") String search,
                @Query("low_rate") String low, @Query("high_rate") String high,
                @Query("star_rates") String star, @Query("district_id") String district,
                @Query("brand_ids") String brand, @Query("sort") int sort,
                @Query("list_type") String listType
        );

        /**
         * city_id, size and context in the query; the reply is HotelHoteScenicList.
         */
        @GET("hotel/hotel/api/hot_scenic")
        Call<HotelHoteScenicList> getHotelHotScenic(@Query("city_id") String city_id,
                @Query("size") int size, @Query("context") String context

        );

        /**
         * hotel_id in the query; the reply is HotelImageList.
         */
        @GET("hotel/hotel/api/get_hotel_images")
        Call<HotelImageList> getHotelImages(
                @Query("hotel_id") String hotel_id
        );

        /**
         * start and end go out as arrival_date and departure_date.
         */
        @GET("hotel/hotel/api/get_hotel_detail")
        Call<HotelDetail> getHotelDetail(
                @Query("hotel_id") String hotel_id, @Query("arrival_date") String start,
                @Query("departure_date") String end
        );

        /**
         * POST with no parameters and an empty body.
         */
        @POST("hotel/hotel/api/banner")
        Call<HoteHomeBannerNet> getHotelBanner();

        /**
         * shutTimestamp is a String and is dropped from the URL when null.
         */
        @GET("app/advertisement/api/hotel-index")
        Call<HotelAdResponse> getHotelIndexAd(
                @Query("shut_timestamp") String shutTimestamp,
                @Query("city_id") String cityId);

        /**
         * date is a long, sent as its decimal digits, with orig and dest as the other query
         * values.
         */
        @GET("flight/api/flight/list")
        Call<FlightList> getFlightList(@Query("date") long date,
                @Query("orig") String orig,
                @Query("dest") String dest
        );

        /**
         * Same parameters and reply type as getFlightList, on the rzapi path.
         */
        @GET("flight/rzapi/flight/list")
        Call<FlightList> getRzFlightList(@Query("date") long date,
                @Query("orig") String orig,
                @Query("dest") String dest);

        /**
         * city_id in the query; the reply is FilghtBannerResponse.
         */
        @GET("flight/rzapi/flight/index")
        Call<FilghtBannerResponse> getFlightIndex(@Query("city_id") String cityId);

        /**
         * GET with no parameters, returning AddressList.
         */
        @GET("flight/api/city/get_relation_list")
        Call<AddressList> getFlightCityRelationList();

        /**
         * carrier in the query; the reply is TravelCardCarrierList.
         */
        @GET("flight/api/product/carrier_card")
        Call<TravelCardCarrierList> getCarrierCardList(@Query("carrier") String carrier);

        /**
         * Seven query parameters; date is a long and stopTimes an int, both always sent.
         */
        @GET("flight/rzapi/product/list")
        Call<FlightProductList> getFlightProductList(@Query("sid") String sid,
                @Query("flight_id") String flightId,
                @Query("date") long date,
                @Query("orig") String orig,
                @Query("dest") String dest,
                @Query("cabin_class") String cabinClass,
                @Query("stop_times") int stopTimes);

        /**
         * rate is a double, written with Java's string form: 0.5 becomes rate=0.5, but 0.0001
         * becomes rate=1.0E-4.
         */
        @GET("flight/rzapi/product/get_rule")
        Call<FlightProductEndorseRuleResponse> getFlightProductRule(@Query("rate") double rate,
                @Query("price_class") String priceClass,
                @Query("flight_id") String flightId,
                @Query("sid") String sid);

        /**
         * The whole order is the one form field data, so the caller builds its structure.
         */
        @FormUrlEncoded
        @POST("flight/rzapi/order/create_order")
        Call<FlightOrderInfo> createFlightOrder(@Field("data") String data);

        /**
         * Form body with order_id, on the rzapi order path.
         */
        @FormUrlEncoded
        @POST("flight/rzapi/order/cancel_order")
        Call<NetResponse> cancelFlightRzOrder(@Field("order_id") String orderId);

        /**
         * order_id in the query; the reply is AirOrderInfo.
         */
        @GET("flight/rzapi/order/detail")
        Call<AirOrderInfo> getFlightOrderDetail(@Query("order_id") String orderId);

        /**
         * Keyed by refund_id; the reply is AirOrderRefundInfo.
         */
        @GET("flight/rzapi/order/refund_detail")
        Call<AirOrderRefundInfo> getFlightRefundDetail(@Query("refund_id") String refundId);

        /**
         * Same form fields as refundTravelLineOrder, on the flight path, with
         * FlightProductRefundResponse as the reply.
         */
        @FormUrlEncoded
        @POST("flight/rzapi/order/refund")
        Call<FlightProductRefundResponse> refundFlightOrder(@Field("order_id") String orderId,
                @Field("passengers") String passengers,
                @Field("refund_type") int refundType);

        /**
         * latitude and longitude are boxed Doubles, so null leaves them out, while the four ints
         * are always sent. City "1", a null adcode, zeros and null coordinates give
         * ?city_id=1&price_sort=0&more=0&price_section=0&star=0.
         */
        @GET("ticket/api/api/get_list")
        Call<TicketList> getTicketList(@Query("city_id") String cityId,
                @Query("adcode") String adcode,
                @Query("price_sort") int priceSort,
                @Query("more") int more,
                @Query("price_section") int priceSection,
                @Query("star") int star,
                @Query("latitude") Double latitude,
                @Query("longitude") Double longitude);

        /**
         * Shares TicketList with getTicketList, but the price filter goes out as priceSection
         * rather than price_section, and no coordinates are sent.
         */
        @GET("ticket/api/api/spot_list")
        Call<TicketList> getTicketSpotList(@Query("city_id") String cityId,
                @Query("context") String context,
                @Query("adcode") String adcode,
                @Query("price_sort") int priceSort,
                @Query("more") int more,
                @Query("priceSection") int priceSection,
                @Query("star") int star);

        /**
         * spot_id in the query; the reply is TicketDetail.
         */
        @GET("ticket/api/api/detail")
        Call<TicketDetail> getTicketDetail(@Query("spot_id") String spotId);

        /**
         * spot_id, then resources_id, in the query.
         */
        @GET("ticket/api/api/notice")
        Call<TicketNoticeResponse> getTicketNotice(@Query("spot_id") String spotId,
                @Query("resources_id") String resourcesId);

        /**
         * Same two keys as getTicketNotice in the opposite argument order: resourcesId comes
         * first.
         */
        @GET("ticket/api/api/resources")
        Call<TicketOrderResource> getTicketResources(@Query("resources_id") String resourcesId,
                @Query("spot_id") String spotId);

        /**
         * Uses resource_id, singular, unlike resources_id in the nearby calls. The dates are
         * strings passed unchanged.
         */
        @GET("ticket/api/api/calendar")
        Call<TicketCalendarList> getTicketCalendar(@Query("resource_id") String resourceId,
                @Query("start_date") String startDate,
                @Query("end_date") String endDate);

        /**
         * Eight form fields. quantity and orderChannel are ints and always sent, and
         * passengerInfoList goes out as passener_info_list.
         */
        @FormUrlEncoded
        @POST("ticket/api/api/create_order")
        Call<TicketCreateOrder> createTicketOrder(@Field("spot_id") String spotId,
                @Field("resources_id") String resourcesId,
                @Field("quantity") int quantity,
                @Field("use_date") String useDate,
                @Field("order_channel") int orderChannel,
                @Field("passener_info_list") String passengerInfoList,
                @Field("coupon_code_id") String couponCodeId,
                @Field("ticket") String ticket);

        /**
         * order_id in the query. The reply TicketOrderDetail is also what getTicketRefundInfo
         * returns.
         */
        @GET("ticket/api/api/order_info")
        Call<TicketOrderDetail> getTicketOrderDetail(@Query("order_id") String orderId);

        /**
         * order_id in the query; the reply is TicketOrderQrRepsonse.
         */
        @GET("ticket/api/api/get_qr_code")
        Call<TicketOrderQrRepsonse> getTicketQrCode(@Query("order_id") String orderId);

        /**
         * Form fields order_id and reason.
         */
        @FormUrlEncoded
        @POST("ticket/api/api/refund")
        Call<NetResponse> refundTicket(@Field("order_id") String orderId,
                @Field("reason") String reason);

        /**
         * Keyed by order_id, while getTicketRefundInfo below is keyed by refund_id.
         */
        @GET("ticket/api/api/refund_detail")
        Call<TicketRefund> getTicketRefundDetail(@Query("order_id") String orderId);

        /**
         * Parsed into TicketOrderDetail, the same type as getTicketOrderDetail.
         */
        @GET("ticket/api/api/refund_info")
        Call<TicketOrderDetail> getTicketRefundInfo(@Query("refund_id") String refundId);

        /**
         * Five query parameters; search goes out as query_text.
         */
        @GET("hotel/hotel/api/search_hotel")
        Call<HotelSearchList> searchHotel(
                @Query("city_id") String city_id, @Query("query_text") String search,
                @Query("size") int size,
                @Query("context") String context,
                @Query("list_type") String listType
        );

        /**
         * city_id in the query; the reply is HotelFilter.
         */
        @GET("hotel/hotel/api/hotel_filter")
        Call<HotelFilter> getHotelFilter(
                @Query("city_id") String city_id
        );

        /**
         * ymt is sent as has_ymt; as an int it is always posted.
         */
        @FormUrlEncoded
        @POST("hotel/order/api/add_face")
        Call<NetResponse> addHotelFace(
                @Field("order_id") String orderId,
                @Field("phone") String phone,
                @Field("has_ymt") int ymt,
                @Field("cus_id") String cus_id
        );

        /**
         * Three query parameters on a GET, so cus_idcard is part of the request URL.
         */
        @GET("hotel/order/api/delete_face")
        Call<NetResponse> deleteHotelFace(
                @Query("order_id") String orderId,
                @Query("cus_id") String cus_id,
                @Query("cus_idcard") String cus_idcard
        );

        /**
         * Same fields and reply type as getIdCardInfoByOcr, on the hotel order path.
         */
        @FormUrlEncoded
        @POST("hotel/order/api/get_info_by_ocr")
        Call<UniQrCodeIdCardInfo> getHotelIdCardInfoByOcr(
                @Field("url") String url,
                @Field("type") String type
        );

        /**
         * ratePlanId and numberOfRooms are ints and always sent; a null endArrivalTime leaves
         * end_arrival_time out.
         */
        @GET("hotel/order/api/get_create_order_info")
        Call<HotelProductOrderDetail> getHotelCreateOrderInfo(
                @Query("hotel_id") String hotelId,
                @Query("arrival_date") String arrivalDate,
                @Query("departure_date") String departureDate,
                @Query("room_id") String roomId,
                @Query("rate_plan_id") int ratePlanId,
                @Query("number_of_rooms") int numberOfRooms,
                @Query("end_arrival_time") String endArrivalTime);

        /**
         * Thirteen form fields. payment_type, number_of_night, rate_plan_id and number_of_rooms
         * are ints, while total_price is a String, so the caller formats the amount.
         */
        @FormUrlEncoded
        @POST("hotel/order/api/save_order")
        Call<HotelAddOrder> saveHotelOrder(
                @Field("hotel_id") String hotel_id,
                @Field("arrival_date") String arrival_date,
                @Field("departure_date") String departure_date,
                @Field("room_id") String room_id,
                @Field("room_type_id") String room_type_id,
                @Field("payment_type") int payment_type,
                @Field("number_of_night") int night,
                @Field("total_price") String total_price,
                @Field("latest_arrival_time") String latest_arrival_time,
                @Field("rate_plan_id") int rate_plan_id,
                @Field("number_of_rooms") int number_of_rooms,
                @Field("customer_info") String customer_info,
                @Field("invoice_info") String invoice_info
        );

        /**
         * Seven form fields, all strings, so any of them is omitted when passed as null.
         */
        @FormUrlEncoded
        @POST("hotel/order/api/save_order_face")
        Call<NetResponse> saveHotelOrderFace(
                @Field("head") String head,
                @Field("tail") String tail,
                @Field("url") String url,
                @Field("order_id") String orderId,
                @Field("cus_id") String cus_id,
                @Field("phone") String phone,
                @Field("type") String type
        );

        /**
         * order_id in the query; the reply is HotelOrderDetail.
         */
        @GET("hotel/order/api/detail")
        Call<HotelOrderDetail> getHotelOrderDetail(@Query("order_id") String orderId);

        /**
         * Same HotelOrderDetail reply as getHotelOrderDetail, with refund_id added.
         */
        @GET("hotel/order/api/refund_detail")
        Call<HotelOrderDetail> getHotelRefundDetail(@Query("order_id") String orderId,
                @Query("refund_id") String refundId);

        /**
         * Hotel-path cancel with a reason id and text; unlike cancelHotelOrder it posts three
         * fields.
         */
        @FormUrlEncoded
        @POST("hotel/order/api/cancel_order")
        Call<NetResponse> cancelHotelOrderWithReason(@Field("order_id") String orderId,
                @Field("cancel_reason_id") String cancelReasonId,
                @Field("cancel_reason") String cancelReason);

        /**
         * @param city_id  城市id
         * @param location 定位城市id
         * @return 周边目的地
         */
        @GET("app/page/destination/nearby")
        Call<DestNearbyResponse> getNearbyDestination(
                @Query("city_id") String city_id,
                @Query("location_city_id") String location);

        /**
         * 查询酒店是否开放
         */
        @GET("hotel/hotel/api/check_open")
        Call<HotelCheckOpenResponse> getHotelCheckOpen(
                @Query("hotel_id") String hotelId
        );

        /**
         * city_id in the query; shares DestCityResp with getDestinationScenic.
         */
        @GET("app/page/destination/city")
        Call<DestCityResp> getDestinationCity(
                @Query("city_id") String city_id
        );

        /**
         * id in the query; the reply is SpecailCommonResponse.
         */
        @GET("app/api/destination/common_page")
        Call<SpecailCommonResponse> getDestinationCommonPage(
                @Query("id") String id
        );

        /**
         * latitude and longitude are strings here, so their number format comes from the caller.
         */
        @GET("app/page/destination/scenic")
        Call<DestCityResp> getDestinationScenic(
                @Query("scenic_id") String scenic_id,
                @Query("latitude") String latitude,
                @Query("longitude") String longitude
        );

        /**
         * @param cityId 城市id
         */
        @GET("app/api/destination/sub_impression")
        Call<YunnanSceneRecommendResponse> getSubImpression(
                @Query("id") String cityId
        );

        /**
         * latitude and longitude as strings; the reply is DestHomeTabResponse.
         */
        @GET("app/page/destination/tab")
        Call<DestHomeTabResponse> getDestinationTab(
                @Query("latitude") String latitude,
                @Query("longitude") String longitude
        );

        /**
         * @param city_id 城市id
         */
        @GET("app/api/destination/impression")
        Call<YunnanSceneHomeResponse> getYunnanSceneHome(
                @Query("city_id") String city_id
        );

        /**
         * city_id in the query; the reply is DestCitySecnicAndDistricResponse.
         */
        @GET("app/api/destination/scenic-district-list")
        Call<DestCitySecnicAndDistricResponse> getScenicDistrictList(@Query("city_id") String cityId);

        /**
         * city_id on the scenicspotslist1 path; the reply is SceneryTopResponse.
         */
        @GET("app/api/destination/scenicspotslist1")
        Call<SceneryTopResponse> getSceneryTop(@Query("city_id") String cityId);

        /**
         * @param id          id
         * @param isRecommend 是否推荐
         * @return 操作结果
         */
        @GET("/recommendRestaurant")
        Call<NetResponse> recommendRestaurant(
                @Query("id") String id, @Query("isrecommend") int isRecommend);

        /**
         * lat and lng are primitive doubles, so both are always sent.
         */
        @GET("wc/findtoilet/app/nearby")
        Call<WCNearby> getNearbyToilets(@Query("lat") double lat,
                @Query("lng") double lng);

        /**
         * Four double coordinates, from and to, all always sent.
         */
        @GET("wc/findtoilet/app/navi")
        Call<WCNavi> getToiletNavi(@Query("from_lat") double fromLat,
                @Query("from_lng") double fromLng,
                @Query("to_lat") double toLat,
                @Query("to_lng") double toLng);

        /**
         * Same coordinate pair as getNearbyToilets, plus the id.
         */
        @GET("wc/findtoilet/app/detail")
        Call<WCDetail> getToiletDetail(@Query("lat") double lat,
                @Query("lng") double lng,
                @Query("id") String id);

        /**
         * Same parameters as getToiletDetail, on the real_status path.
         */
        @GET("wc/findtoilet/app/real_status")
        Call<WCInfoRespsone> getToiletRealStatus(@Query("lat") double lat,
                @Query("lng") double lng,
                @Query("id") String id);

        /**
         * GET with no parameters; the reply is ComplaintInit.
         */
        @GET("wc/findtoilet/app/complain_init")
        Call<ComplaintInit> getToiletComplainInit();

        /**
         * Five form fields; image_url is a single string.
         */
        @FormUrlEncoded
        @POST("wc/findtoilet/app/complain_add")
        Call<NetResponse> addToiletComplain(@Field("id") String id,
                @Field("name") String name,
                @Field("question") String question,
                @Field("content") String content,
                @Field("image_url") String imageUrl);

        /**
         * id in the query; the reply is ComplainWCDetail.
         */
        @GET("wc/findtoilet/app/complain_detail")
        Call<ComplainWCDetail> getToiletComplainDetail(@Query("id") String id);

        /**
         * page and pageSize are Strings here, sent as p and pageSize, so the caller turns the
         * numbers into text; a null remark drops that field.
         */
        @FormUrlEncoded
        @POST("app/message/api/list")
        Call<MessageNet> getMessageList(
                @Field("messageType") String messageType,
                @Field("p") String page,
                @Field("pageSize") String pageSize,
                @Field("remark") String remark);

        /**
         * Form body with id and messageType.
         */
        @FormUrlEncoded
        @POST("app/message/api/read")
        Call<NetResponse> readMessage(
                @Field("id") String id,
                @Field("messageType") String messageType);

        /**
         * Same request as getCouponListUnused: an empty-bodied POST to the same path.
         */
        @POST("app/uc/coupon/get-coupon-list")
        Call<CouponListNet> getCouponList();

        /**
         * Query parameters on a bodiless POST. orderMoney is an int, so a fractional amount cannot
         * be passed through it.
         */
        @POST("app/uc/coupon/get-order-coupon-list")
        Call<OrderCouponListNet> getOrderCouponList(
                @Query("sceneId") int sceneId,
                @Query("productId") String productId,
                @Query("orderMoney") int orderMoney,
                @Query("extendField1") String extendField1);

        /**
         * mobile and code in the query string of a POST with an empty body.
         */
        @POST("app/uc/coupon/bind-coupon")
        Call<NetResponse> bindCoupon(
                @Query("mobile") String mobile,
                @Query("code") String code);

        /**
         * POST with no parameters, returning the same CouponListNet type as getCouponList.
         */
        @POST("coupon/api/industryCoupon/fuel/api/list")
        Call<CouponListNet> getFuelCouponList();

        /**
         * Takes an OkHttp RequestBody, which Retrofit sends as is with that body's own media type,
         * so the caller chooses JSON or any other encoding.
         */
        @POST("coupon/api/industryCoupon/fuel/api/detail")
        Call<OilDetailNet> getFuelCouponDetail(@Body RequestBody body);

        /**
         * @param search_key 关键字
         * @param current_p  页数
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/poi/search")
        Call<SiteSearchListResponseV2> searchSites(
                @Field("cityName") String cityName,
                @Field("keyword") String search_key,
                @Field("pageSize") int pageSize,
                @Field("pageIndex") int current_p
        );

        /**
         * Coordinates are strings here, not doubles as in searchNearbyPoi.
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/poi/fence")
        Call<CarRetalFenceResponse> getCarFence(
                @Field("cityCode") String cityCode,
                @Field("longitude") String longitude,
                @Field("latitude") String latitude
        );

        /**
         * latitude and longitude are doubles and always posted.
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/poi/searchNearby")
        Call<CarrentalNearbyPoiResponse> searchNearbyPoi(@Field("latitude") double latitude,
                @Field("longitude") double longitude,
                @Field("cityCode") String cityCode);

        /**
         * Each map entry becomes a form field; a null key or value throws when the request is
         * built.
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/product/getModelClassMinPrice")
        Call<CarListPriceModel> getCarModelMinPrice(
                @FieldMap Map<String, String> map);

        /**
         * GET with no parameters, returning CarFilterResponse.
         */
        @GET("smartTrip/travel/v1/car/condition")
        Call<CarFilterResponse> getCarCondition();

        /**
         * The form fields come only from the map, so an empty map gives a form body with no
         * fields.
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/car/search")
        Call<CarSearchListResponse> searchCars(@FieldMap Map<String, String> params);

        /**
         * virtualCarModelFlag is an int and always posted; the four strings drop out when null.
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/car/priceCalendar")
        Call<CarrentalCalendarListResponse> getCarPriceCalendar(
                @Field("stationId") String stationId,
                @Field("carModelId") String carModelId,
                @Field("cityCode") String cityCode,
                @Field("companyId") String companyId,
                @Field("virtualCarModelFlag") int virtualCarModelFlag);

        /**
         * cityCode in the query; the reply is HotAreaListResponse.
         */
        @GET("smartTrip/travel/v1/city/hotAreaList")
        Call<HotAreaListResponse> getHotAreaList(@Query("cityCode") String cityCode);

        /**
         * POST with no parameters and an empty body; the reply is RentCarConfigModel.
         */
        @POST("smartTrip/travel/v1/config/rentCar")
        Call<RentCarConfigModel> getRentCarConfig();

        /**
         * Shares CarRentalOilTipResponse with getOilCouponDescription, on a different path.
         */
        @GET("smartTrip/travel/v1/oilCoupon/rule")
        Call<CarRentalOilTipResponse> getOilCouponRule();

        /**
         * Same reply type as getOilCouponRule.
         */
        @GET("smartTrip/travel/v1/oilCoupon/description")
        Call<CarRentalOilTipResponse> getOilCouponDescription();

        /**
         * Form fields taken from the map; a null key or value throws.
         */
        @FormUrlEncoded
        @POST("smartTrip/travel/v1/operation/driverAuth")
        Call<DriverLicenseVerifyResponse> verifyDriverLicense(@FieldMap Map<String, String> params);

        /**
         * Overload of the driver-detail GET with no parameters.
         */
        @GET("app/uc/identity/driver-detail")
        Call<DriverLicenseResponse> getDriverDetail();

        /**
         * Overload that adds uid. A null uid gives the same URL as the overload with no
         * parameters.
         */
        @GET("app/uc/identity/driver-detail")
        Call<DriverLicenseResponse> getDriverDetail(@Query("uid") String uid);

        /**
         * file and type as form fields. file is a String, so whatever text the caller makes of the
         * file is what is posted.
         */
        @FormUrlEncoded
        @POST("app/uc/identity/driver-distinguish")
        Call<DriverLicenseResponse> distinguishDriverLicense(@Field("file") String file,
                @Field("type") String type);

        /**
         * The converter of the Retrofit instance turns the request object into the body, so that
         * object's fields decide what is sent.
         */
        @POST("smartTrip/travel/v1/order/budget")
        Call<CarRentalOrderResponse> getCarRentalOrderBudget(@Body CarRentalOrderInfoRequest request);

        /**
         * Body built from CarRentalCreateOrderSubmitRequest by the converter.
         */
        @POST("smartTrip/travel/v1/order/createOrder")
        Call<CarrentalOrderCreateReponseV2> createCarRentalOrder(@Body CarRentalCreateOrderSubmitRequest request);

        /**
         * Body built from OrderCancelRequestModel; the reply is a plain NetResponse.
         */
        @POST("smartTrip/travel/v1/order/cancelOrder")
        Call<NetResponse> cancelCarRentalOrder(@Body OrderCancelRequestModel request);

        /**
         * Raw RequestBody sent as is, so the caller sets its content type.
         */
        @POST("smartTrip/travel/v1/order/cancelOrderBudgetRules")
        Call<CarrentalOrderCancelInfoResponse> getCarRentalCancelRules(@Body RequestBody body);

        /**
         * Raw RequestBody; the reply is NetResponse.
         */
        @POST("smartTrip/travel/v1/order/cancelSubOrderIfNeeded")
        Call<NetResponse> cancelSubOrderIfNeeded(@Body RequestBody body);

        /**
         * Raw RequestBody. The reply CarrentalPayInfoResponse is the same type
         * getCharterPaymentInfo returns.
         */
        @POST("smartTrip/travel/v1/order/createNewPaymentOrder")
        Call<CarrentalPayInfoResponse> createCarRentalPaymentOrder(@Body RequestBody body);

        /**
         * Raw RequestBody; the reply is CarrentalOrderDetailResponse.
         */
        @POST("smartTrip/travel/v1/order/getOrderDetail")
        Call<CarrentalOrderDetailResponse> getCarRentalOrderDetail(@Body RequestBody body);

        /**
         * Typed body, CarRentalRefundRequestModel, converted by the Retrofit converter.
         */
        @POST("smartTrip/travel/v1/order/settleRefundDetail")
        Call<CarrentalOrderRefundResponseV2> getCarRentalRefundDetail(@Body CarRentalRefundRequestModel request);

        /**
         * Raw RequestBody; the reply is CarrentalRefundListResponse.
         */
        @POST("smartTrip/travel/v1/order/settleRefundList")
        Call<CarrentalRefundListResponse> getCarRentalRefundList(@Body RequestBody body);

        /**
         * Typed CarrentalRenewalRequestModel body; the reply is CarrentalRenewalResponse.
         */
        @POST("smartTrip/travel/v1/order/renewalOrderBudget")
        Call<CarrentalRenewalResponse> getCarRentalRenewalBudget(@Body CarrentalRenewalRequestModel request);

        /**
         * The reply is CarrentalOrderCreateReponseV2, the same type createCarRentalOrder returns.
         */
        @POST("smartTrip/travel/v1/order/renewOrder")
        Call<CarrentalOrderCreateReponseV2> createCarRentalRenewalOrder(@Body CarrentalRenewalCreateOrderModel request);

        /**
         * Same reply type as getCharterInvoiceConfig, on the smartTrip order path.
         */
        @POST("smartTrip/travel/v1/order/getInvoiceConfig")
        Call<CarEnableOpenInvoiceResponse> getCarRentalInvoiceConfig(@Body RequestBody body);

        /**
         * Body converted from CmdModel.
         */
        @POST("smartTrip/travel/v1/car/sendCmd")
        Call<CarrentalOrderDetailSendCmdV2Response> sendCarCmd(@Body CmdModel cmd);

        /**
         * Raw RequestBody; the reply is CarrentalLastFreeDateResponse.
         */
        @POST("smartTrip/travel/v1/car/getLastFreeDate")
        Call<CarrentalLastFreeDateResponse> getCarLastFreeDate(@Body RequestBody body);

        /**
         * Raw RequestBody; the reply is CarrentalNearStationResponse.
         */
        @POST("smartTrip/travel/v1/product/getStationScopeList")
        Call<CarrentalNearStationResponse> getStationScopeList(@Body RequestBody body);

        /**
         * Body converted from CarRentalFaceCompareRequestModel; the reply is NetResponse.
         */
        @POST("smartTrip/travel/v1/operation/faceCompare")
        Call<NetResponse> compareCarRentalFace(@Body CarRentalFaceCompareRequestModel request);

        /**
         * Raw RequestBody posted to the operation sync path; the reply is NetResponse.
         */
        @POST("smartTrip/travel/v1/operation/syncAlipayCreditOrder")
        Call<NetResponse> syncAlipayCreditOrder(@Body RequestBody body);

        /**
         * Raw RequestBody; the reply is ZhimaDepositInfo.
         */
        @POST("app/api/zhima-app/get-order-str")
        Call<ZhimaDepositInfo> getZhimaOrderStr(@Body RequestBody body);

        /**
         * Body from CarAddCommentRequestModel, on the evaluation path.
         */
        @POST("evaluation/api/trip/evaluate/add")
        Call<NetResponse> addCarComment(@Body CarAddCommentRequestModel request);

        /**
         * Body from CarQueryCommentStatus; the reply is CarrentalQueryCommentStatusModel.
         */
        @POST("evaluation/api/trip/evaluate/my")
        Call<CarrentalQueryCommentStatusModel> queryCarCommentStatus(@Body CarQueryCommentStatus request);

        /**
         * POST with no parameters and an empty body; the reply is CityListResponseV2, as in
         * getCityList.
         */
        @POST("smartTrip/chartered/product/v1/getYunNanEnableCharteredCityList")
        Call<CityListResponseV2> getCharteredCityList();

        /**
         * POST with no parameters; the reply is YunNanCityResponse.
         */
        @POST("smartTrip/chartered/product/v1/getYunNanCityList")
        Call<YunNanCityResponse> getYunNanCityList();

        /**
         * POST with no parameters; the reply is CharterServiceResponse.
         */
        @POST("smartTrip/chartered/product/v1/getEnableCharteredPackageList")
        Call<CharterServiceResponse> getCharterPackageList();

        /**
         * POST with no parameters; the reply is CharterEnableCarGroupListResponse.
         */
        @POST("smartTrip/chartered/product/v1/getEnableCarGroupList")
        Call<CharterEnableCarGroupListResponse> getCharterCarGroupList();

        /**
         * POST with no parameters; the reply is CharterRulesResponse.
         */
        @POST("smartTrip/chartered/product/v1/getCharterRules")
        Call<CharterRulesResponse> getCharterRules();

        /**
         * Raw RequestBody; the reply is CharterAddServiceResponse.
         */
        @POST("smartTrip/chartered/product/v1/getEnableAddServicePriceList")
        Call<CharterAddServiceResponse> getCharterAddServiceList(@Body RequestBody body);

        /**
         * Takes CharterHomePriceRequestModel, the same body type as getCharterOrderBudget and
         * createCharterOrder, so one model instance can feed all three calls.
         */
        @POST("smartTrip/chartered/order/v1/getOrderBasisCost")
        Call<CharterHomePriceResponse> getCharterBasisCost(@Body CharterHomePriceRequestModel request);

        /**
         * Same body type as getCharterBasisCost; the reply is
         * CharterCreateOrderPriceDetailResponse.
         */
        @POST("smartTrip/chartered/order/v1/getCtOrderBudget")
        Call<CharterCreateOrderPriceDetailResponse> getCharterOrderBudget(@Body CharterHomePriceRequestModel request);

        /**
         * Same body type again; the reply is CharterCreateOrderResponse.
         */
        @POST("smartTrip/chartered/order/v1/createOrder")
        Call<CharterCreateOrderResponse> createCharterOrder(@Body CharterHomePriceRequestModel request);

        /**
         * Body from CharterCancelOrderRequestModel.
         */
        @POST("smartTrip/chartered/order/v1/cancelOrder")
        Call<NetResponse> cancelCharterOrder(@Body CharterCancelOrderRequestModel request);

        /**
         * Raw RequestBody; shares CharteOrderDetailResponse with getCharterOrderRefundDetail.
         */
        @POST("smartTrip/chartered/order/v1/getOrderDetail")
        Call<CharteOrderDetailResponse> getCharterOrderDetail(@Body RequestBody body);

        /**
         * Same reply type as getCharterOrderDetail, on the refund-detail path.
         */
        @POST("smartTrip/chartered/order/v1/getOrderRefundDetail")
        Call<CharteOrderDetailResponse> getCharterOrderRefundDetail(@Body RequestBody body);

        /**
         * The reply CarrentalPayInfoResponse is shared with createCarRentalPaymentOrder.
         */
        @POST("smartTrip/chartered/order/v1/getPaymentInfo")
        Call<CarrentalPayInfoResponse> getCharterPaymentInfo(@Body RequestBody body);

        /**
         * The reply CarrentalOrderCancelInfoResponse is shared with getCarRentalCancelRules.
         */
        @POST("smartTrip/chartered/order/v1/getDamageDetail")
        Call<CarrentalOrderCancelInfoResponse> getCharterDamageDetail(@Body RequestBody body);

        /**
         * The reply CarEnableOpenInvoiceResponse is shared with getCarRentalInvoiceConfig.
         */
        @POST("smartTrip/chartered/order/v1/getInvoiceConfig")
        Call<CarEnableOpenInvoiceResponse> getCharterInvoiceConfig(@Body RequestBody body);

        /**
         * type is an int and lat and lng are doubles, so all three are always sent.
         */
        @GET("chartere/api/car/index")
        Call<CarCharteredHomeResp> getCharteredCarIndex(@Query("type") int type,
                @Query("lat") double lat,
                @Query("lng") double lng);

        /**
         * type in the query; the reply is CarCharteredCityListResponse.
         */
        @GET("chartere/api/car/city")
        Call<CarCharteredCityListResponse> getCharteredCarCityList(@Query("type") int type);

        /**
         * QueryMap with Object values, each turned into text. A null key or value throws when the
         * request is built.
         */
        @GET("chartere/api/car/list")
        Call<CarCharteredCarListResponse> getCharteredCarList(@QueryMap Map<String, Object> params);

        /**
         * Six query parameters. carId, trip and days are ints and always sent; the city ids drop
         * out when null.
         */
        @GET("chartere/api/car/price")
        Call<CarCharteredCarPriceResponse> getCharteredCarPrice(@Query("type") int type,
                @Query("car_id") int carId,
                @Query("trip") int trip,
                @Query("pickup_city_id") String pickupCityId,
                @Query("return_city_id") String returnCityId,
                @Query("days") int days);

        /**
         * Query parameters from the map, with the same null rule as getCharteredCarList.
         */
        @GET("chartere/api/order/detail_before")
        Call<CarCharteredOrderBeforeResponse> getCharteredOrderBefore(@QueryMap Map<String, Object> params);

        /**
         * Form fields from the map; a null key or value throws IllegalArgumentException.
         */
        @FormUrlEncoded
        @POST("chartere/api/order/create")
        Call<CarCharteredOrderCreateResponse> createCharteredOrder(@FieldMap Map<String, Object> params);

        /**
         * Same map-based form as createCharteredOrder, on the create_contract path.
         */
        @FormUrlEncoded
        @POST("chartere/api/order/create_contract")
        Call<CarContractResponse> createCharteredContract(@FieldMap Map<String, Object> params);

        /**
         * order_id in the query; the reply is CarCharteredOrderDetailRepsponse.
         */
        @GET("chartere/api/order/detail")
        Call<CarCharteredOrderDetailRepsponse> getCharteredOrderDetail(@Query("order_id") String orderId);

        /**
         * Cancels by GET on the cancle_order path, with order_id in the query.
         */
        @GET("chartere/api/order/cancle_order")
        Call<NetResponse> cancelCharteredOrder(@Query("order_id") String orderId);

        /**
         * Refund by GET, with order_id in the query.
         */
        @GET("chartere/api/order/refund")
        Call<NetResponse> refundCharteredOrder(@Query("order_id") String orderId);

        /**
         * GET with no parameters, returning UniQrCodeDetailInfo.
         */
        @GET("app/uc/card/get-one-card-info")
        Call<UniQrCodeDetailInfo> getOneCardInfo();


        /**
         * 获取一卡通二维码
         *
         * @return 二维码
         */
        @GET("app/uc/card/get-new-one-card")
        Call<UniQrCode> getNewOneCard();

        /**
         * GET with no parameters; the reply is NetResponse.
         */
        @GET("app/uc/card/close")
        Call<NetResponse> closeOneCard();

        /**
         * Form fields url and type, the same shape as getHotelIdCardInfoByOcr.
         */
        @FormUrlEncoded
        @POST("app/uc/card/get-info-by-ocr")
        Call<UniQrCodeIdCardInfo> getIdCardInfoByOcr(
                @Field("url") String url,
                @Field("type") String type);

        /**
         * 提交身份证信息
         *
         * @param head     头
         * @param tail     尾号
         * @param imageUrl 图片地址
         * @return 操作结果
         */
        @FormUrlEncoded
        @POST("app/uc/card/submit-id-card-info")
        Call<NetResponse> submitIdCardInfo(
                @Field("head") String head,
                @Field("tail") String tail,
                @Field("url") String imageUrl
        );


        /**
         * A single form field, face_url.
         */
        @FormUrlEncoded
        @POST("app/uc/card/submit-face-pic")
        Call<NetResponse> submitFacePic(
                @Field("face_url") String faceUrl
        );
    }
}
