/*
 * Declares the app's HTTP endpoints as one Retrofit interface and hands out a single shared
 * implementation of it. Each ApiService method names a relative path that Retrofit resolves
 * against the base URL of the Retrofit instance obtained from HttpManager. GET methods send their
 * arguments as URL query parameters, and methods marked @FormUrlEncoded send theirs as an
 * application/x-www-form-urlencoded body. Callers get the implementation from getService, which
 * builds it on first use and returns the same object afterwards. They then call a method to get a
 * Call, or for the home sub-page a LiveData, and run it themselves; response bodies become the
 * model types through the converters that Retrofit instance was built with.
 */
package com.bralera.yyn.network;

import androidx.lifecycle.LiveData;

import com.bralera.yyn.model.AudioList;
import com.bralera.yyn.model.AudioV2List;
import com.bralera.yyn.model.HomeHotSearchResp;
import com.bralera.yyn.model.HomeSearchResp;
import com.bralera.yyn.model.RecommendResp;
import com.bralera.yyn.model.RefreshTokenModel;
import com.bralera.yyn.feature.secretary.model.SecretaryAIResponse;
import com.bralera.yyn.model.SecretaryModelResp;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicResp;
import com.bralera.yyn.feature.secretary.model.SecretaryTopic;
import com.bralera.yyn.model.TravelUserResp;
import com.bralera.yyn.network.model.AdCloseResponse;
import com.bralera.yyn.network.model.AddressList;
import com.bralera.yyn.network.model.AirOrderInfo;
import com.bralera.yyn.network.model.CarrentalHotCarListResponse;
import com.bralera.yyn.network.model.AirOrderRefundInfo;
import com.bralera.yyn.network.model.ArticleList;
import com.bralera.yyn.network.model.ButtonListResp;
import com.bralera.yyn.network.model.CarListResponse;
import com.bralera.yyn.network.model.CarTypeResponse;
import com.bralera.yyn.network.model.CarreantalOrderDetailRepsponse;
import com.bralera.yyn.network.model.CarrentalOrderCancelCheckReponse;
import com.bralera.yyn.network.model.CarrentalOrderCancelReponse;
import com.bralera.yyn.network.model.CarrentalOrderClaResponese;
import com.bralera.yyn.network.model.CarrentalOrderCreateReponse;
import com.bralera.yyn.network.model.CarrentalOrderRefundResponse;
import com.bralera.yyn.network.model.CarrentalSiteResponse;
import com.bralera.yyn.network.model.CityCardInfo;
import com.bralera.yyn.network.model.CityList;
import com.bralera.yyn.network.model.CityListResponse;
import com.bralera.yyn.network.model.CollectList;
import com.bralera.yyn.network.model.CommentDetailInfo;
import com.bralera.yyn.network.model.CommentGoodInfo;
import com.bralera.yyn.network.model.CommentInfo;
import com.bralera.yyn.network.model.CommentListInfo;
import com.bralera.yyn.network.model.CommonCityList;
import com.bralera.yyn.network.model.CompanyVtResponse;
import com.bralera.yyn.network.model.ComplainWCDetail;
import com.bralera.yyn.network.model.ComplaintAd;
import com.bralera.yyn.network.model.ComplaintAdd;
import com.bralera.yyn.network.model.ComplaintAudioQuestionResponse;
import com.bralera.yyn.network.model.ComplaintComment;
import com.bralera.yyn.network.model.ComplaintDetail;
import com.bralera.yyn.network.model.ComplaintInit;
import com.bralera.yyn.network.model.ComplaintList;
import com.bralera.yyn.network.model.ComplaintSuggestion;
import com.bralera.yyn.network.model.DistrictCardInfo;
import com.bralera.yyn.network.model.DistrictList;
import com.bralera.yyn.network.model.FaceCheckResult;
import com.bralera.yyn.network.model.FilghtBannerResponse;
import com.bralera.yyn.network.model.FindResponse;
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
import com.bralera.yyn.network.model.HomeFragmentRecommend;
import com.bralera.yyn.network.model.HomeFragmentResp;
import com.bralera.yyn.network.model.HomeLocationInfo;
import com.bralera.yyn.network.model.HomeSubPageResp;
import com.bralera.yyn.network.model.HotelAdResponse;
import com.bralera.yyn.network.model.HotelAddOrder;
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
import com.bralera.yyn.network.model.LiveCondition;
import com.bralera.yyn.network.model.LiveImageList;
import com.bralera.yyn.network.model.LivePraiseInfo;
import com.bralera.yyn.network.model.LiveRemindStatus;
import com.bralera.yyn.network.model.LiveScenicResponse;
import com.bralera.yyn.network.model.LiveVideoListResponse;
import com.bralera.yyn.network.model.MailAddressListResponse;
import com.bralera.yyn.network.model.MapCityAirportResp;
import com.bralera.yyn.network.model.MapCityFoodResp;
import com.bralera.yyn.network.model.MapCityHighwayResp;
import com.bralera.yyn.network.model.MapCityHospitalResp;
import com.bralera.yyn.network.model.MapCityHotelResp;
import com.bralera.yyn.network.model.MapCityMuseumResp;
import com.bralera.yyn.network.model.MapCityParkResp;
import com.bralera.yyn.network.model.MapCityScenicResp;
import com.bralera.yyn.network.model.MapCityWCResp;
import com.bralera.yyn.network.model.MapRoute;
import com.bralera.yyn.network.model.MapScenicEntranceResp;
import com.bralera.yyn.network.model.MapScenicLineResp;
import com.bralera.yyn.network.model.MapScenicListResp;
import com.bralera.yyn.network.model.MapScenicMallResp;
import com.bralera.yyn.network.model.MapScenicParkResp;
import com.bralera.yyn.network.model.MapScenicTicketResp;
import com.bralera.yyn.network.model.MapScenicWCResp;
import com.bralera.yyn.network.model.MyTripList;
import com.bralera.yyn.network.model.NearbyScenicList;
import com.bralera.yyn.network.model.OperationListResponse;
import com.bralera.yyn.network.model.OrderList;
import com.bralera.yyn.network.model.OrderRefundList;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.network.model.PassengerSave;
import com.bralera.yyn.network.model.PayInfo;
import com.bralera.yyn.network.model.RecScenicList;
import com.bralera.yyn.network.model.RecScenicMonthList;
import com.bralera.yyn.network.model.RecommendLiveList;
import com.bralera.yyn.network.model.RestaurantInfo;
import com.bralera.yyn.network.model.RestaurantList;
import com.bralera.yyn.network.model.ScanRrCodeResp;
import com.bralera.yyn.network.model.ScenicDetail;
import com.bralera.yyn.network.model.ScenicHeatTrend;
import com.bralera.yyn.network.model.ScenicListResponse;
import com.bralera.yyn.network.model.SearchCityList;
import com.bralera.yyn.network.model.SiteListResponse;
import com.bralera.yyn.network.model.SiteSearchListResponse;
import com.bralera.yyn.network.model.TicketCalendarList;
import com.bralera.yyn.network.model.TicketCreateOrder;
import com.bralera.yyn.network.model.TicketDetail;
import com.bralera.yyn.network.model.TicketList;
import com.bralera.yyn.network.model.TicketNoticeResponse;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.network.model.TicketOrderQrRepsonse;
import com.bralera.yyn.network.model.TicketOrderResource;
import com.bralera.yyn.network.model.TicketRefund;
import com.bralera.yyn.network.model.TravelAgencyListResponse;
import com.bralera.yyn.network.model.TravelAgencyResponse;
import com.bralera.yyn.network.model.TravelCalendarResponse;
import com.bralera.yyn.network.model.TravelCardCarrierList;
import com.bralera.yyn.network.model.TravelFreeReqListResponse;
import com.bralera.yyn.network.model.TravelLineHomeResponse;
import com.bralera.yyn.network.model.TravelLineListResponse;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.network.model.TravelLineOrderRefund;
import com.bralera.yyn.network.model.TravelOrderInfo;
import com.bralera.yyn.network.model.UniQrCode;
import com.bralera.yyn.network.model.UniQrCodeDetailInfo;
import com.bralera.yyn.network.model.UniQrCodeIdCardInfo;
import com.bralera.yyn.network.model.UserCenter;
import com.bralera.yyn.network.model.VerifyCodeResponse;
import com.bralera.yyn.network.model.VideoDetail;
import com.bralera.yyn.network.model.VideoStatus;
import com.bralera.yyn.network.model.WCDetail;
import com.bralera.yyn.network.model.WCInfoRespsone;
import com.bralera.yyn.network.model.WCNavi;
import com.bralera.yyn.network.model.WCNearby;
import com.bralera.yyn.network.model.WallPaperResponse;
import com.bralera.yyn.network.model.WeatherList;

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
 * Lazily created Retrofit API service.
 */

public final class ApiClient {
    /**
     * Holds the ApiService proxy once getService has built it and stays null until then. Nothing
     * in this class resets it, so the proxy stays bound to the Retrofit instance HttpManager
     * returned on that first call; a different instance returned later is not picked up.
     */
    private static ApiService service;

    public interface ApiService {

        //用户登录UC
        @GET("app/uc/user/login")
        Call<TravelUserResp> loginWithCode(@Query("login_type") String loginType, @Query("code") String code, @Query("ticket") String ticket);

        /**
         * Uses the same login path as loginWithCode. It sends an openid and an access_token in
         * place of the code, and both methods send login_type and ticket.
         */
        @GET("app/uc/user/login")
        Call<TravelUserResp> loginUser(@Query("login_type") String loginType, @Query("openid") String openId, @Query("access_token") String accessToken, @Query("ticket") String ticket);

        //获取验证码接口
        @GET("app/uc/user/send_code")
        Call<NetResponse> sendLoginCode(@Query("mobile") String mobile);

        //手机号+验证码登录
        @GET("app/uc/user/mobile_login")
        Call<TravelUserResp> loginByMobile(@Query("mobile") String mobile, @Query("code") String code, @Query("ticket") String ticket);

        //绑定手机号
        @FormUrlEncoded
        @POST("app/uc/user/bind_mobile")
        Call<TravelUserResp> bindMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("login_type") String loginType, @Field("user_info") String legacyInfo);


        //获取城市列表UC
        @GET("app/city/global/list")
        Call<CommonCityList> getGlobalCityList();

        //搜索城市
        @GET("app/city/global/search")
        Call<SearchCityList> searchGlobalCities(@Query("pid") String pid, @Query("type") String type, @Query("keyword") String keyword);

        //获取省市区接口
        @GET("app/city/global/districtlist")
        Call<DistrictList> getDistrictList(@Query("province_id") String provinceId);

        //绑定账号
        @FormUrlEncoded
        @POST("app/uc/user/bind_account")
        Call<TravelUserResp> bindAccount(@Field("login_type") String loginType, @Field("code") String code);

        /**
         * Posts to the same bind_account path as bindAccount, but sends openid and user_info
         * instead of code. A null userInfo drops that field, and the request then carries only
         * login_type and openid.
         */
        @FormUrlEncoded
        @POST("app/uc/user/bind_account")
        Call<TravelUserResp> bindAccountThirdParty(@Field("login_type") String loginType, @Field("openid") String openId, @Field("user_info") String userInfo);

        //刷新Session
        @GET("app/uc/user/refresh_session")
        Call<RefreshTokenModel> refreshSession();

        //更新昵称
        @GET("app/uc/user/update")
        Call<NetResponse> updateNickname(@Query("nick") String nickName);

        //用户中心
        @GET("app/uc/user/user_center")
        Call<UserCenter> getUserCenter();

        //投诉发送验证码
        @GET("app/complaint/api/sendcode")
        Call<NetResponse> sendComplaintCode(@Query("mobile") String mobile);

        /**
         * The number goes out as the form field "phone" here, while sendComplaintCode sends it as
         * the query parameter "mobile". A caller must pass the same number under both names for
         * the two steps to refer to one user.
         */
        @FormUrlEncoded
        @POST("app/complaint/api/verifycode")
        Call<VerifyCodeResponse> verifyComplaintCode(@Field("phone") String phone, @Field("captcha") String captcha);


        //获取地址列表
        @GET("app/uc/address/list")
        Call<MailAddressListResponse> getMailAddressList();

        //获取发票抬头列表
        @GET("app/uc/title/list")
        Call<InvoiceTitleListResponse> getInvoiceTitleList();
        //保存发票抬头
        @FormUrlEncoded
        @POST("app/uc/title/save")
        Call<NetResponse> saveInvoiceTitle(@Field("id") String id,
                                           @Field("type") int type,
                                           @Field("name") String title,
                                           @Field("taxpayer_number") String taxNumber,
                                           @Field("is_special_ticket") int specialTicket,
                                           @Field("reg_address") String registerAddress,
                                           @Field("phone") String phone,
                                           @Field("bank_name") String bankName,
                                           @Field("account_number") String bankAccount
        );

        //获取发票列表
        @GET("app/invoice/api/list")
        Call<InvoiceList> getInvoiceList(@Query("page") int page, @Query("per_page") int perPage);

        //发送发票邮件
        @FormUrlEncoded
        @POST("app/invoice/api/send_email")
        Call<NetResponse> sendInvoiceEmail(@Field("order_id") String orderId, @Field("email") String email);

        //保存联系人
        @FormUrlEncoded
        @POST("app/uc/contactsapi/save")
        Call<PassengerSave> saveContact(
                @Field("id") String id,
                @Field("name") String name,
                @Field("first_name") String firstName,
                @Field("last_name") String lastName,
                @Field("gender") String gender,
                @Field("mobile") String mobile,
                @Field("birthday") String birthday,
                @Field("identity") String identity,
                @Field("is_me") int isMe,
                @Field("air_travel_card") String airTravelCard
        );

        //保存地址
        @FormUrlEncoded
        @POST("app/uc/address/save")
        Call<NetResponse> saveAddress(
                @Field("id") String id,
                @Field("name") String receiverName,
                @Field("phone") String phone,
                @Field("province_id") String provinceId,
                @Field("city_id") String cityId,
                @Field("region_id") String countyId,
                @Field("address") String detailAddress,
                @Field("post_code") String zipcode
        );

        //获取联系人列表
        @GET("app/uc/contactsapi/list")
        Call<PassengerList> getPassengerList(@Query("page") int page, @Query("page_size") int pageSize);

        //获取联系人列表
        @GET("app/uc/contactsapi/list")
        Call<PassengerList> getPassengerListWithOneCard(@Query("page") int page, @Query("page_size") int pageSize, @Query("with_onecard") int with_onecard);

        //删除联系人
        @GET("app/uc/contactsapi/del")
        Call<NetResponse> deleteContact(@Query("id") String id);

        //获取收藏列表
        @GET("app/uc/collectapi/list")
        Call<CollectList> getCollectList();

        //取消收藏
        @GET("app/uc/collectapi/cancel_collect")
        Call<NetResponse> cancelCollect(@Query("src_id") String id, @Query("src_type") String type);

        //收藏
        @GET("app/uc/collectapi/save")
        Call<NetResponse> saveCollect(@Query("src_id") String id, @Query("src_type") String type, @Query("ref") String ref);

        //城市卡
        //获取城市卡信息
        @GET("app/city/citycard/info")
        Call<CityCardInfo> getCityCardInfo(@Query("city_id") String cityId);

        //城市卡列表
        @GET("app/city/citycard/list")
        Call<CityList> getCityCardList();

        //获取区域卡信息
        @GET("app/city/districtcard/info")
        Call<DistrictCardInfo> getDistrictCardInfo(@Query("district_id") String districtId);

        //关闭卡片
        @GET("app/uc/card/close")
        Call<NetResponse> closeCard();

        //移动端用户刷脸接口
        @FormUrlEncoded
        @POST("app/uc/card/submit-face-pic")
        Call<NetResponse> submitFacePic(@Field("face_url") String faceUrl);

        //上传身份证信息
        @FormUrlEncoded
        @POST("app/uc/card/submit-id-card-info")
        Call<NetResponse> submitIdCardInfo(@Field("head") String head, @Field("tail") String tail, @Field("url") String url);

        //通过OCR获取证件信息
        @FormUrlEncoded
        @POST("app/uc/card/get-info-by-ocr")
        Call<UniQrCodeIdCardInfo> getIdCardInfoByOcr(@Field("url") String url,
                                                     @Field("type") String type
        );

        //获取新的一证通
        @GET("app/uc/card/get-new-one-card")
        Call<UniQrCode> getNewOneCard();

        //查看一证通详情
        @GET("app/uc/card/get-one-card-info")
        Call<UniQrCodeDetailInfo> getOneCardInfo();

        //首页推荐
        @GET("app/page/recommend")
        Call<HomeFragmentRecommend> getHomeRecommendFragment(@Query("context") String context, @Query("size") int size, @Query("next") int next);

        /**
         * Builds exactly the same request as getHomeRecommendFragment, with the same path and the
         * same three query parameters. Only the conversion target differs, so the response is read
         * as ArticleList instead of HomeFragmentRecommend. Because size and next are ints, both
         * are always sent.
         */
        @GET("app/page/recommend")
        Call<ArticleList> getRecommendArticleList(@Query("context") String context, @Query("size") int size, @Query("next") int next);

        //图片、视频推荐列表
        @GET("app/page/recommend/img_video")
        Call<ArticleList> getImageVideoRecommendList(@Query("city_id") String cityId, @Query("scenic_id") String scenicId, @Query("size") int size, @Query("next") int next, @Query("context") String context);

        //首页数据
        @GET("app/page/home/v1")
        Call<HomeFragmentResp> getHomeFragment(@Query("city_id") String cityId, @Query("scenic_id") String scenicId);

        //首页二级页
        @GET("app/page/home/sub_page")
        LiveData<ApiResponse<HomeSubPageResp>> getHomeSubPage(@Query("btn_id") String buttonId, @Query("city_id") String cityId, @Query("scenic_id") String scenicId);

        //首页按钮列表
        @GET("app/page/home/button_list")
        Call<ButtonListResp> getHomeButtonList(@Query("city_id") String cityId, @Query("scenic_id") String scenicId);

        //启动页
        @GET("app/page/start")
        Call<PageStart> getPageStart();

        //搜索
        @GET("app/search/api/district")
        Call<HomeSearchResp> searchDistrict(@Query("query_text") String queryText);

        /**
         * Same path as searchDistrict with an extra type parameter. Passing null for type produces
         * the identical request searchDistrict sends, because Retrofit omits null query values.
         */
        @GET("app/search/api/district")
        Call<HomeSearchResp> searchDistrictByType(@Query("query_text") String queryText, @Query("type") String type);

        /**
         * Goes to the global search path rather than the district one. A null biz or cityId is
         * omitted, so the widest query sends only query_text.
         */
        @GET("app/search/api/global")
        Call<HomeSearchResp> globalSearch(@Query("query_text") String queryText, @Query("biz") String biz, @Query("city_id") String cityId);

        //热门搜索
        @GET("app/search/api/blank")
        Call<HomeHotSearchResp> getHotSearch(@Query("scheme") String scheme);

        /**
         * Takes no arguments and uses the live search path instead of app/search/api/blank. The
         * result is read into the same HomeHotSearchResp type as getHotSearch, so one model serves
         * both hot-search lists.
         */
        @GET("app/live/search/blank")
        Call<HomeHotSearchResp> getLiveHotSearch();

        //获取壁纸列表
        @GET("app/wallpaper/api/list")
        Call<WallPaperResponse> getWallpaperList();

        //搜索举报地址/地点列表
        @GET("app/complaint/api/suggestion")
        Call<ComplaintSuggestion> getComplaintSuggestions(
                @Query("place_id") String placeId,
                @Query("type") String type,
                @Query("keyword") String keyword,
                @Query("context") String context
        );

        //提交举报AI
        @FormUrlEncoded
        @POST("app/complaint/api/ai_add")
        Call<ComplaintAdd> submitAiComplaint(
                @Field("user_name") String userName,
                @Field("user_mobile") String userMobile,
                @Field("answer") String answer,
                @Field("captcha") String captcha

        );

        //提交举报
        @FormUrlEncoded
        @POST("app/complaint/api/addv2")
        Call<ComplaintAdd> addComplaint(
                @Field("respondents") String respondents,
                @Field("places") String places,
                @Field("reason") String reason,
                @Field("images") String images,
                @Field("user_name") String userName,
                @Field("user_mobile") String userMobile,
                @Field("hash_id") String hashId
        );

        //提交问答举报：answers 为 JSON，type 为表单类型
        @FormUrlEncoded
        @POST("app/complaint/api/addv2")
        Call<ComplaintAdd> addComplaint(
                @Field("respondents") String respondents,
                @Field("places") String places,
                @Field("user_mobile") String userMobile,
                @Field("answer") String answers,
                @Field("images") String images,
                @Field("hash_id") String hashId,
                @Field("type") int type
        );

        //提交语音举报
        @FormUrlEncoded
        @POST("app/complaint/api/audio")
        Call<ComplaintAdd> submitAudioComplaint(
                @Field("reason") String reason,
                @Field("user_name") String userName,
                @Field("user_mobile") String userMobile,
                @Field("audio_urls") String audioUrls,
                @Field("hash_id") String hashId
        );

        //获取AI初始化接口
        @GET("app/complaint/api/ai_init")
        Call<SecretaryAIResponse> getComplaintAiInit();

        //小秘书
        @GET("app/aibean/api/init")
        Call<SecretaryTopic> getSecretaryTopic();

        /**
         * The question text travels in the URL query and Retrofit percent-encodes it. Non-ASCII
         * text therefore grows to several bytes per character in the URL, and longer questions
         * make longer request lines.
         */
        @GET("app/aibean/api/ask")
        Call<SecretaryModelResp> askSecretary(@Query("question") String question, @Query("city_id") String cityId);

        /**
         * is_select_audio is typed as String, not int, so the caller controls the exact text sent,
         * and null drops the filter. The result shares SecretaryScenicResp with
         * searchSecretaryScenic.
         */
        @GET("app/aibean/api/sceniclist")
        Call<SecretaryScenicResp> getSecretaryScenicList(@Query("city_id") String cityId, @Query("is_select_audio") String isSelectAudio);

        /**
         * Keyword search over the same scenic model that getSecretaryScenicList returns. context
         * is sent alongside the keyword, and null for either leaves it out of the URL.
         */
        @GET("app/aibean/api/search_scenic")
        Call<SecretaryScenicResp> searchSecretaryScenic(@Query("keyword") String keyword, @Query("context") String context);

        //投诉证据
        @FormUrlEncoded
        @POST("app/complaint/api/evidence")
        Call<NetResponse> submitComplaintEvidence(
                @Field("complaint_id") String id,
                @Field("images") String images
        );

        //投诉撤销
        @GET("app/complaint/api/revoke")
        Call<NetResponse> revokeComplaint(@Query("complaint_id") String complaintId);

        //投诉申述
        @FormUrlEncoded
        @POST("app/complaint/api/appeal")
        Call<NetResponse> submitComplaintAppeal(
                @Field("complaint_id") String id,
                @Field("appeal_content") String content,
                @Field("images") String images
        );

        //投诉详情
        @GET("app/complaint/api/detailv2")
        Call<ComplaintDetail> getComplaintDetail(@Query("complaint_id") String id);

        //根据ID获取电话
        @GET("app/complaint/api/vtphone")
        Call<CompanyVtResponse> getCompanyVtPhone(
                @Query("id") String id
        );

        /**
         * A GET whose result is read only as NetResponse. No typed payload comes back to the
         * caller beyond what that class holds.
         */
        @GET("app/complaint/api/court")
        Call<NetResponse> getComplaintCourt(@Query("complaint_id") String id);

        //投诉评价
        @FormUrlEncoded
        @POST("app/complaint/api/comment")
        Call<ComplaintComment> commentComplaint(@Field("complaint_id") String id, @Field("score") int score, @Field("comment_content") String content
        );

        //查看banner
        @GET("app/complaint/api/banner")
        Call<ComplaintAd> getComplaintBanner();

        //获取投诉列表
        @GET("app/complaint/api/list")
        Call<ComplaintList> getComplaintList(@Query("page_size") int pageIndex, @Query("context") String context);

        //语音投诉初始化
        @GET("app/complaint/api/audioinit")
        Call<ComplaintAudioQuestionResponse> getComplaintAudioInit();

        //获取省市区数组
        @GET("app/complaint/api/districtlist")
        Call<DistrictList> getComplaintDistrictList(@Query("province_id") String provinceId);

        //公厕投诉初始化
        @GET("wc/findtoilet/app/complain_init")
        Call<ComplaintInit> getComplaintInit();

        //公厕投诉详情
        @GET("wc/findtoilet/app/complain_detail")
        Call<ComplainWCDetail> getWcComplaintDetail(@Query("id") String id);

        //提交公厕投诉
        @FormUrlEncoded
        @POST("wc/findtoilet/app/complain_add")
        Call<NetResponse> addWcComplaint(@Field("id") String id,
                                         @Field("name") String name,
                                         @Field("question") String question,
                                         @Field("content") String content,
                                         @Field("image_url") String imageUrl);

        //首页定位信息
        @GET("app/page/home/location")
        Call<HomeLocationInfo> getHomeLocation();

        //公厕实时状态
        @GET("wc/findtoilet/app/real_status")
        Call<WCInfoRespsone> getWcRealStatus(@Query("lat") double lat, @Query("lng") double lng, @Query("id") String id);

        //获取租车运营信息
        @GET("rentcar/api/operation/list")
        Call<OperationListResponse> getOperationList(@Query("lng") double lng, @Query("lat") double lat);

        //解析二维码
        @GET("qr/api/parse/qrcode")
        Call<ScanRrCodeResp> parseQrCode(@Query("i") String qrId);

        //获取推荐列表
        @GET("app/article/api/list")
        Call<RecommendResp> getArticleList(@Query("city_id") String cityId, @Query("district_id") String districtId, @Query("scenic_id") String scenicId, @Query("type") String type, @Query("context") String context, @Query("size") int size);

        /**
         * Form POST to get_live_list with three fields. getLiveListDetail posts to the same path
         * and also adds shut_timestamp plus a city_id query parameter, so the two differ only in
         * those extras.
         */
        @FormUrlEncoded
        @POST("app/api/live/get_live_list")
        Call<VideoDetail> getLiveDetailList(@Field("id") String id,
                                            @Field("type") String type,
                                            @Field("scenic_id") String scenicId);

        @FormUrlEncoded
        @POST("app/api/live/get_live_list")
        Call<VideoDetail> getLiveListDetail(@Field("id") String id,
                                            @Field("type") String type,
                                            @Field("scenic_id") String scenicId,
                                            @Field("shut_timestamp") String shutTimestamp,
                                            @Query("city_id") String cityId);

        /**
         * show_fields is sent as a single string, so a caller wanting several fields must join
         * them into one value first. The response is read as VideoStatus, not the VideoDetail
         * returned by get_live_list.
         */
        @FormUrlEncoded
        @POST("app/api/live/get_live_detail_by_id")
        Call<VideoStatus> getLiveDetailById(@Field("id") String id,
                                            @Field("type") String type,
                                            @Field("show_fields") String showFields);

        //精选直播列表
        @GET("app/api/live/featured_live_list")
        Call<RecommendLiveList> getFeaturedLiveList(@Query("context") String context);

        //活动直播列表
        @FormUrlEncoded
        @POST("app/api/live/activity_live_list")
        Call<LiveScenicResponse> getActivityLiveList(@Field("context") String context,
                                                     @Field("size") int size,
                                                     @Field("tag_id") String tagId);


        //实景直播列表
        @FormUrlEncoded
        @POST("app/api/live/realitysight_live_list")
        Call<LiveScenicResponse> getRealitySightLiveList(@Field("category") String category,
                                                         @Field("city_id") String cityId,
                                                         @Field("poi_city_id") String poi_city_id,
                                                         @Field("scenic_id") String scenicId,
                                                         @Field("scenic_star") String scenicStar,
                                                         @Field("context") String context,
                                                         @Field("tag_id") String tagId,
                                                         @Field("size") int size);

        //慢直播列表
        @FormUrlEncoded
        @POST("app/api/live/slow_live_list")
        Call<ArticleList> getSlowLiveList(@Field("category") String category,
                                          @Field("city_id") String cityId,
                                          @Field("poi_city_id") String poiCityId,
                                          @Field("scenic_id") String scenicId,
                                          @Field("scenic_star") String scenicStar,
                                          @Field("context") String context,
                                          @Field("size") int size);

        //直播图片列表
        @GET("app/api/live/live_image_list")
        Call<LiveImageList> getLiveImageList(@Query("id") String imageListId, @Query("context") String context);

        /**
         * A GET with only the id query parameter; the response is read as LiveRemindStatus. A null
         * remindId sends the request with no parameters at all.
         */
        @GET("app/api/live/remind")
        Call<LiveRemindStatus> getLiveRemindStatus(@Query("id") String remindId);


        //直播点赞
        @FormUrlEncoded
        @POST("app/api/live/like")
        Call<LivePraiseInfo> likeLive(@Field("id") String id, @Field("type") String type, @Field("ref") String ref);

        //直播评论列表
        @GET("app/live/comment/comment_list")
        Call<CommentListInfo> getLiveCommentList(@Query("coral_id") String streamId, @Query("last") String last);

        //直播评论点赞
        @FormUrlEncoded
        @POST("app/live/comment/up")
        Call<CommentGoodInfo> likeLiveComment(@Field("coral_id") String streamId, @Field("comment_id") String commentId);

        //直播子评论
        @GET("app/live/comment/reply_list")
        Call<CommentDetailInfo> getLiveReplyList(@Query("coral_id") String streamId, @Query("comment_id") String commentId, @Query("last") String last);

        //发送评论
        @FormUrlEncoded
        @POST("app/live/comment/comment")
        Call<CommentInfo> postLiveComment(@Field("live_id") String liveId,
                                          @Field("coral_id") String streamId,
                                          @Field("content") String content,
                                          @Field("comment_type") String commentType);

        // 发送回复
        @FormUrlEncoded
        @POST("app/live/comment/reply")
        Call<CommentInfo> replyLiveComment(@Field("coral_id") String streamId,
                                           @Field("content") String content,
                                           @Field("comment_id") String commentId);

        //删除评论
        @FormUrlEncoded
        @POST("app/live/comment/delete")
        Call<NetResponse> deleteLiveComment(@Field("coral_id") String streamId, @Field("comment_id") String commentId);


        //举报评论
        @FormUrlEncoded
        @POST("app/live/comment/report")
        Call<NetResponse> reportLiveComment(@Field("coral_id") String streamId, @Field("type") int type, @Field("desc") String description, @Field("comment_id") String commentId);

        //获取航班时间表
        @GET("flight/api/flight/list")
        Call<FlightList> getFlightList(@Query("date") long date, @Query("orig") String orig, @Query("dest") String dest);

        /**
         * shut_timestamp is a String, so passing null omits it and the request carries only
         * city_id. getHotelAdIndex and getTravelLineList send shut_timestamp the same way.
         */
        @GET("travel/api/line/index")
        Call<TravelLineHomeResponse> getTravelLineHome(@Query("shut_timestamp") String shutTimestamp,
                                                       @Query("city_id") String city_id);

        /**
         * The Java names do not match the wire names. page fills the "size" query parameter, next
         * fills "context", and Keyword fills "keywords". Whatever is passed as page becomes the
         * page size the server sees, not a page number.
         */
        @GET("travel/api/line/list")
        Call<TravelLineListResponse> searchTravelLines(@Query("size") int page,
                                                       @Query("context") String next,
                                                       @Query("keywords") String Keyword);

        /**
         * Same path as searchTravelLines and getAgencyLineList; only the set of query parameters
         * differs. As in searchTravelLines, page goes out as "size" and next as "context". mp_type
         * becomes "type" and, being an int, is always sent, while next2 becomes "tag". A call with
         * mp_type 0 still sends type=0.
         */
        @GET("travel/api/line/list")
        Call<TravelLineListResponse> getTravelLineList(@Query("size") int page,
                                                       @Query("type") int mp_type,
                                                       @Query("context") String next,
                                                       @Query("tag") String next2,
                                                       @Query("shut_timestamp") String shutTimestamp,
                                                       @Query("city_id") String cityId
        );

        /**
         * Every filter except size is a String, so each can be dropped individually by passing
         * null. The price bounds go out as "max_price" and "mini_price", and next is sent as
         * "context".
         */
        @GET("travel/api/line/vary")
        Call<TravelLineListResponse> getTravelLineVariants(
                @Query("line_type") String type,
                @Query("sort") String sort,
                @Query("orig_id") String orig_id,
                @Query("dest_id") String dest_id,
                @Query("max_price") String maxPrice,
                @Query("mini_price") String miniPrice,
                @Query("other") String other,
                @Query("size") int size,
                @Query("context") String next
        );


        /**
         * The calendar comes from the pre_book path under order, keyed by line_id. size is an int
         * and is always included.
         */
        @GET("travel/api/order/pre_book")
        Call<TravelCalendarResponse>
        getTravelCalendar(@Query("line_id") String lineId,
                          @Query("size") int size);

        /**
         * Prices are ints and date is a long, all primitives, so every numeric field is posted
         * even when zero; a booking with no children still sends child_count=0. All passengers
         * travel in the single "passengers" form field, so the caller serialises them into one
         * string first.
         */
        @FormUrlEncoded
        @POST("travel/api/order/create")
        Call<TravelOrderInfo> createTravelOrder(
                @Field("line_id") String lineId,
                @Field("date") long date,
                @Field("passengers") String passengers,
                @Field("line_price") int linePrice,
                @Field("order_price") int orderPrice,
                @Field("contact_name") String contactName,
                @Field("contact_phone") String contactPhone,
                @Field("is_contract") int isContract,
                @Field("contract_id") String contractId,
                @Field("child_count") int childCount,
                @Field("single_room_count") int singleRoomCount,
                @Field("normal_count") int normalCount
        );


        /**
         * Cancels through travel/api/order/cancel. cancelLineOrder posts the same single order_id
         * field to app/api/order-service/cancel-line instead; the two are separate paths.
         */
        @FormUrlEncoded
        @POST("travel/api/order/cancel")
        Call<NetResponse> cancelTravelOrder(@Field("order_id") String orderId);


        /**
         * Detail is keyed by order_id, while getTravelLineOrderRefund is keyed by refund_id. A
         * caller needs the refund's own id for the second call.
         */
        @GET("travel/api/order/detail")
        Call<TravelLineOrderDetail> getTravelLineOrderDetail(@Query("order_id") String orderId);

        /**
         * Looks up by refund_id rather than order_id. The result type TravelLineOrderRefund
         * differs from the order detail type.
         */
        @GET("travel/api/order/refund_detail")
        Call<TravelLineOrderRefund> getTravelLineOrderRefund(@Query("refund_id") String refundId);

        /**
         * Sends the same three fields as refundFlightOrder: order_id, passengers and refund_type.
         * The result is read only as NetResponse here, whereas the flight version returns
         * FlightProductRefundResponse.
         */
        @FormUrlEncoded
        @POST("travel/api/order/refund")
        Call<NetResponse> refundTravelLineOrder(@Field("order_id") String orderId, @Field("passengers") String passengers, @Field("refund_type") int refundType);


        //旅行社列表
        @GET("travel/api/agency/list")
        Call<TravelAgencyListResponse> getTravelAgencyList(@Query("size") int size, @Query("context") String context);

        //旅行社详情
        @GET("travel/api/agency/detail")
        Call<TravelAgencyResponse> getTravelAgencyDetail(@Query("id") String agencyId, @Query("size") int size);

        /**
         * Reuses the travel line list path with agency_id in place of the type and tag filters.
         * The result is read as TravelLineListResponse like the other line lists.
         */
        @GET("travel/api/line/list")
        Call<TravelLineListResponse> getAgencyLineList(@Query("agency_id") String agencyId, @Query("size") int size, @Query("context") String context);

        /**
         * This variant sends the city as the query key "city", while getRestaurantListFiltered
         * sends it as "city_id" on the same path. The two methods therefore pass the city under
         * different names.
         */
        @GET("app/food/api/list")
        Call<RestaurantList> getRestaurantList(@Query("size") int size, @Query("city") String city, @Query("keyword") String keyword);


        /**
         * Java names differ from the keys: city goes out as "city_id", price as "avg_price". size
         * is the only primitive, so it is always sent, and each String filter left null is
         * dropped.
         */
        @GET("app/food/api/list")
        Call<RestaurantList> getRestaurantListFiltered(@Query("size") int size,
                                                       @Query("context") String context,
                                                       @Query("city_id") String city,
                                                       @Query("region") String region,
                                                       @Query("avg_price") String price,
                                                       @Query("category") String category,
                                                       @Query("sort") String sort,
                                                       @Query("shut_timestamp") String shutTimestamp);


        /**
         * The restaurant id is sent under the key "business_id", whatever the Java parameter is
         * called.
         */
        @GET("app/food/api/detail")
        Call<RestaurantInfo> getRestaurantDetail(@Query("business_id") String restaurantId);


        //更新餐厅推荐

        @GET("/recommendRestaurant")
        Call<NetResponse> recommendRestaurant(@Query("id") String restaurantId, @Query("isrecommend") int isRecommend);


        /**
         * Uses "city" and "region" as keys, matching getRestaurantList rather than the "city_id"
         * key of the filtered list.
         */
        @GET("app/food/api/condition")
        Call<FoodCategory> getFoodCondition(@Query("city") String city, @Query("region") String region);

        //订单管理

        //获取所有订单
        @GET("app/api/order-service/all-order-list")
        Call<OrderList> getAllOrderList();

        //获取待支付订单
        @GET("app/api/order-service/unpaid-list")
        Call<OrderList> getUnpaidOrderList();

        //获取退款订单
        @GET("app/api/order-service/refund-list")
        Call<OrderRefundList> getRefundOrderList();

        //我的行程
        @GET("app/api/order-service/my-journey")
        Call<MyTripList> getMyJourney();

        /**
         * A parameterless GET read into the same MyTripList type as getMyJourney, so one model
         * holds both current and past trips.
         */
        @GET("app/api/order-service/my-history-journey")
        Call<MyTripList> getMyHistoryJourney();

        /**
         * The flight city list is read into CommonCityList, the same type getGlobalCityList
         * returns.
         */
        @GET("flight/api/city/list")
        Call<CommonCityList> getFlightCityList();

        /**
         * A parameterless GET under flight/api/city whose response is read as AddressList.
         */
        @GET("flight/api/city/get_relation_list")
        Call<AddressList> getRelationCityList();

        /**
         * Same three query parameters as getFlightList, but under flight/rzapi instead of
         * flight/api. date is a long and always sent.
         */
        @GET("flight/rzapi/flight/list")
        Call<FlightList> getFlightListRz(@Query("date") long date, @Query("orig") String orig, @Query("dest") String dest);

        /**
         * Takes a carrier code as the "carrier" query parameter and reads the result as
         * TravelCardCarrierList.
         */
        @GET("flight/api/product/carrier_card")
        Call<TravelCardCarrierList> getCarrierCard(@Query("carrier") String carrier);

        /**
         * Banner data for flights, keyed by city_id. A null city_id sends the request without
         * parameters.
         */
        @GET("flight/rzapi/flight/index")
        Call<FilghtBannerResponse> getFlightBanner(@Query("city_id") String city_id);

        /**
         * Flight order detail from the rzapi path, looked up by order_id.
         */
        @GET("flight/rzapi/order/detail")
        Call<AirOrderInfo> getAirOrderInfo(@Query("order_id") String orderId);

        /**
         * Keyed by refund_id, not order_id, and read as AirOrderRefundInfo.
         */
        @GET("flight/rzapi/order/refund_detail")
        Call<AirOrderRefundInfo> getAirOrderRefundInfo(@Query("refund_id") String refundId);

        //退票
        @FormUrlEncoded
        @POST("flight/rzapi/order/refund")
        Call<FlightProductRefundResponse> refundFlightOrder(@Field("order_id") String orderId, @Field("passengers") String passengers, @Field("refund_type") int refundType);


        //取消订单
        @FormUrlEncoded
        @POST("flight/rzapi/order/cancel_order")
        Call<NetResponse> cancelAirOrder(@Field("order_id") String orderId);

        //航班产品列表
        @GET("flight/rzapi/product/list")
        Call<FlightProductList> getFlightProductList(@Query("sid") String sid, @Query("flight_id") String flight_id, @Query("date") long date, @Query("orig") String orig, @Query("dest") String dest, @Query("cabin_class") String cabinClass, @Query("stop_times") int stopType);

        /**
         * The whole order travels as one form field named "data", even though the Java parameter
         * is called passengerInfo. The caller must serialise the complete payload into that single
         * string.
         */
        @FormUrlEncoded
        @POST("flight/rzapi/order/create_order")
        Call<FlightOrderInfo> createFlightOrder(@Field("data") String passengerInfo);

        //取消订单
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-flight")
        Call<NetResponse> cancelFlightOrder(@Field("order_id") String orderId);

        //获取退改规则

        @GET("flight/rzapi/product/get_rule")
        Call<FlightProductEndorseRuleResponse> getFlightEndorseRule(@Query("rate") double rate, @Query("price_class") String priceClass, @Query("flight_id") String flightId, @Query("sid") String sid);

        //附近公厕
        @GET("wc/findtoilet/app/nearby")
        Call<WCNearby> getWcNearby(@Query("lat") double lat, @Query("lng") double lng);

        //公厕详情
        @GET("wc/findtoilet/app/detail")
        Call<WCDetail> getWcDetail(@Query("lat") double lat, @Query("lng") double lng, @Query("id") String id);

        //获取导航数据
        @GET("wc/findtoilet/app/navi")
        Call<WCNavi> getWcNavigation(@Query("from_lat") double fromLat, @Query("from_lng") double fromLng, @Query("to_lat") double toLat, @Query("to_lng") double toLng);

        /**
         * Weather per scenic spot for one city, keyed by city_id.
         */
        @GET("app/weather/api/scenic_list")
        Call<WeatherList> getWeatherScenicList(@Query("city_id") String cityId);

        /**
         * latitude and longitude are boxed Doubles, so null omits them and a listing without
         * location is possible. The four int filters are always sent. For example, price_sort 0
         * and star 0 still appear as price_sort=0&star=0.
         */
        @GET("ticket/api/api/get_list")
        Call<TicketList> getTicketList(@Query("city_id") String city_id, @Query("adcode") String adcode, @Query("price_sort") int price_sort, @Query("more") int more, @Query("price_section") int price_section, @Query("star") int star, @Query("latitude") Double latitude, @Query("longitude") Double longitude);

        /**
         * Unlike getTicketList, the price_section argument goes out under the camelCase key
         * "priceSection". This call takes a context value and no coordinates, and its ints are
         * always sent.
         */
        @GET("ticket/api/api/spot_list")
        Call<TicketList> getTicketSpotList(@Query("city_id") String city_id, @Query("context") String context, @Query("adcode") String adcode, @Query("price_sort") int price_sort, @Query("more") int more, @Query("priceSection") int price_section, @Query("star") int star);

        /**
         * start_date and end_date are plain strings, so their date format is set by the caller.
         */
        @GET("ticket/api/api/calendar")
        Call<TicketCalendarList> getTicketCalendar(@Query("resource_id") String resourceId, @Query("start_date") String currentDate, @Query("end_date") String lastDate);

        /**
         * Keys are "resources_id", plural, and "spot_id". createTicketOrder uses the same pair, so
         * the values from this lookup can be passed straight on.
         */
        @GET("ticket/api/api/resources")
        Call<TicketOrderResource> getTicketResource(@Query("resources_id") String resourcesId, @Query("spot_id") String spotId);

        /**
         * Keys are sent exactly as written, including "passener_info_list", so any rename here
         * changes what the server receives. quantity and order_channel are ints and always posted,
         * and the passenger details must be serialised into one string.
         */
        @FormUrlEncoded
        @POST("ticket/api/api/create_order")
        Call<TicketCreateOrder> createTicketOrder(@Field("spot_id") String spotId,
                                                  @Field("resources_id") String resourcesId,
                                                  @Field("quantity") int quantity,
                                                  @Field("use_date") String useDate,
                                                  @Field("order_channel") int order_channel,
                                                  @Field("passener_info_list") String info
        );

        /**
         * Posts order_id and a free-text reason. A null reason drops that field.
         */
        @FormUrlEncoded
        @POST("ticket/api/api/refund")
        Call<NetResponse> refundTicketOrder(@Field("order_id") String orderId, @Field("reason") String reason);


        /**
         * Ticket order detail by order_id. getTicketRefundInfo reads into the same
         * TicketOrderDetail type.
         */
        @GET("ticket/api/api/order_info")
        Call<TicketOrderDetail> getTicketOrderDetail(@Query("order_id") String orderId);

        /**
         * Ticket product detail is keyed by spot_id, not by a resource id.
         */
        @GET("ticket/api/api/detail")
        Call<TicketDetail> getTicketDetail(@Query("spot_id") String spotId);

        /**
         * The argument is named orderId in Java but is sent as "refund_id", so a refund id must be
         * passed. The response reuses TicketOrderDetail.
         */
        @GET("ticket/api/api/refund_info")
        Call<TicketOrderDetail> getTicketRefundInfo(@Query("refund_id") String orderId);


        /**
         * Needs both spot_id and resources_id, the same pair used by getTicketResource and
         * createTicketOrder.
         */
        @GET("ticket/api/api/notice")
        Call<TicketNoticeResponse> getTicketNotice(@Query("spot_id") String spotId, @Query("resources_id") String resourceId);

        /**
         * Fetches the entry QR data for one order_id.
         */
        @GET("ticket/api/api/get_qr_code")
        Call<TicketOrderQrRepsonse> getTicketQrCode(@Query("order_id") String orderId);

        /**
         * Keyed by order_id, while getTicketRefundInfo is keyed by refund_id and returns a
         * different type. The two refund lookups cannot be swapped.
         */
        @GET("ticket/api/api/refund_detail")
        Call<TicketRefund> getTicketRefundDetail(@Query("order_id") String orderId);

        //人脸核验

        @FormUrlEncoded
        @POST("ticket/face/api/face_check")
        Call<FaceCheckResult> checkFace(@Field("source_url") String sourceUrl,
                                        @Field("order_id") String orderId,
                                        @Field("order_image_id") String orderImageId);


        //酒店

        //酒店热门景区
        @GET("hotel/hotel/api/hot_scenic")
        Call<HotelHoteScenicList> getHotelHotScenicList(@Query("city_id") String cityId, @Query("size") int size, @Query("context") String context);

        /**
         * Java names differ from the wire keys. default_limit_size becomes "size", start_date and
         * end_date become "arrival_date" and "departure_date", and query_keyword becomes
         * "query_text". low_price and high_price become "low_rate" and "high_rate", district
         * becomes "district_id", hotel_brand becomes "brand_ids", and price_sort becomes "sort".
         * size and sort are ints and always sent; every String filter left null is dropped.
         */
        @GET("hotel/hotel/api/get_hotel_list")
        Call<HotelList> getHotelList(
                @Query("size") int default_limit_size,
                @Query("city_id") String city_id,
                @Query("arrival_date") String start_date,
                @Query("departure_date") String end_date,
                @Query("context") String context,
                @Query("query_text") String query_keyword,
                @Query("low_rate") String low_price,
                @Query("high_rate") String high_price,
                @Query("star_rates") String star_rates,
                @Query("district_id") String district,
                @Query("brand_ids") String hotel_brand,
                @Query("sort") int price_sort,
                @Query("list_type") String list_type);

        /**
         * Hotel image list by hotel_id.
         */
        @GET("hotel/hotel/api/get_hotel_images")
        Call<HotelImageList> getHotelImages(@Query("hotel_id") String hotelId);

        /**
         * Filter options for one city, keyed by city_id.
         */
        @GET("hotel/hotel/api/hotel_filter")
        Call<HotelFilter> getHotelFilter(@Query("city_id") String city_id);

        //搜索酒店
        @GET("hotel/hotel/api/search_hotel")
        Call<HotelSearchList> searchHotels(@Query("city_id") String cityId,
                                           @Query("query_text") String queryText,
                                           @Query("size") int size,
                                           @Query("context") String context,
                                           @Query("list_type") String listType);

        //获取酒店详情

        @GET("hotel/hotel/api/get_hotel_detail")
        Call<HotelDetail> getHotelDetail(@Query("hotel_id") String hotelId, @Query("arrival_date") String start_date, @Query("departure_date") String end_date);


        //下单之前获取产品信息
        @GET("hotel/order/api/get_create_order_info")
        Call<HotelProductOrderDetail> getHotelCreateOrderInfo(
                @Query("hotel_id") String hotelId,
                @Query("arrival_date") String start_date,
                @Query("departure_date") String end_date,
                @Query("room_id") String roomId,
                @Query("rate_plan_id") int ratePlanId,
                @Query("number_of_rooms") int roomNumbers,
                @Query("end_arrival_time") String latestArrivalTime
        );


        /**
         * The hotel index data lives under the advertisement path. shut_timestamp and city_id are
         * Strings, so either can be omitted with null.
         */
        @GET("app/advertisement/api/hotel-index")
        Call<HotelAdResponse> getHotelAdIndex(@Query("shut_timestamp") String shutTimestamp,
                                              @Query("city_id") String city_id
        );

        /**
         * Sends the same url and type fields and returns the same UniQrCodeIdCardInfo as
         * getIdCardInfoByOcr, but posts to the hotel order path instead of app/uc/card.
         */
        @FormUrlEncoded
        @POST("hotel/order/api/get_info_by_ocr")
        Call<UniQrCodeIdCardInfo> getHotelIdCardInfoByOcr(@Field("url") String url, @Field("type") String type);

        /**
         * total_price is a String while rate_plan_id and the counts are ints. The ints are always
         * posted, and a null price string is dropped. Guests and invoice each travel as one
         * serialised string in customer_info and invoice_info.
         */
        @FormUrlEncoded
        @POST("hotel/order/api/save_order")
        Call<HotelAddOrder> saveHotelOrder(@Field("hotel_id") String hotelId,
                                           @Field("arrival_date") String checkInDate,
                                           @Field("departure_date") String checkOutDate,
                                           @Field("room_id") String roomId,
                                           @Field("room_type_id") String roomTypeId,
                                           @Field("payment_type") int paymentType,
                                           @Field("number_of_night") int numberOfNight,
                                           @Field("total_price") String productPrice,
                                           @Field("latest_arrival_time") String latestArrivalTime,
                                           @Field("rate_plan_id") int ratePlanId,
                                           @Field("number_of_rooms") int numberOfRooms,
                                           @Field("customer_info") String customersInfo,
                                           @Field("invoice_info") String invoiceInfo
        );

        /**
         * Hotel order detail by order_id. The refund lookup below reads into the same
         * HotelOrderDetail type.
         */
        @GET("hotel/order/api/detail")
        Call<HotelOrderDetail> getHotelOrderDetail(@Query("order_id") String orderId);

        /**
         * Sends both order_id and refund_id. If refundId is null only order_id reaches the server,
         * and the result is still read as HotelOrderDetail.
         */
        @GET("hotel/order/api/refund_detail")
        Call<HotelOrderDetail> getHotelRefundDetail(@Query("order_id") String orderId, @Query("refund_id") String refundId);

        //取消订单
        @FormUrlEncoded
        @POST("hotel/order/api/cancel_order")
        Call<NetResponse> cancelHotelOrderWithReason(@Field("order_id") String orderId, @Field("cancel_reason_id") String cancelReasonId, @Field("cancel_reason") String cancelReasonCn);

        //全部订单中取消订单
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-hotel")
        Call<NetResponse> cancelHotelOrder(@Field("order_id") String orderId);

        //全部订单中取消门票订单
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-ticket")
        Call<NetResponse> cancelTicketOrder(@Field("order_id") String orderId);

        //全部订单中取消线路订单
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-line")
        Call<NetResponse> cancelLineOrder(@Field("order_id") String orderId);

        //保存订单人脸信息
        @FormUrlEncoded
        @POST("hotel/order/api/save_order_face")
        Call<NetResponse> saveOrderFace(@Field("head") String head,
                                        @Field("tail") String tail,
                                        @Field("url") String imgUrl,
                                        @Field("order_id") String orderId);

        //附近景区
        @GET("app/guide/api/scenic_nearby")
        Call<NearbyScenicList> getNearbyScenicList(@Query("context") String context,
                                                   @Query("scenic_id") String scenicId
        );

        //获取地图中的景点列表
        @GET("app/guide/api/scenic_list")
        Call<MapScenicListResp> getMapScenicList(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ul_lat, @Query("ul_lng") Double ul_lng, @Query("lr_lat") Double lr_lat, @Query("lr_lng") Double lr_lng);

        //获取公厕列表
        @GET("app/guide/api/scenic_wc")
        Call<MapScenicWCResp> getMapScenicWc(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ul_lat, @Query("ul_lng") Double ul_lng, @Query("lr_lat") Double lr_lat, @Query("lr_lng") Double lr_lng);

        //获取停车场列表
        @GET("app/guide/api/scenic_parking")
        Call<MapScenicParkResp> getMapScenicParking(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ul_lat, @Query("ul_lng") Double ul_lng, @Query("lr_lat") Double lr_lat, @Query("lr_lng") Double lr_lng);

        //获取旅游路线列表
        @GET("app/guide/api/scenic_routes")
        Call<MapScenicLineResp> getScenicRoutes(@Query("scenic_id") String scenicId);

        //获取门票列表
        @GET("app/guide/api/scenic_ticket")
        Call<MapScenicTicketResp> getMapScenicTicket(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ul_lat, @Query("ul_lng") Double ul_lng, @Query("lr_lat") Double lr_lat, @Query("lr_lng") Double lr_lng);

        //获取商店列表
        @GET("app/guide/api/scenic_shop")
        Call<MapScenicMallResp> getMapScenicShop(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ul_lat, @Query("ul_lng") Double ul_lng, @Query("lr_lat") Double lr_lat, @Query("lr_lng") Double lr_lng);

        //获取地图中的景点出入口
        @GET("app/guide/api/scenic_door")
        Call<MapScenicEntranceResp> getMapScenicEntrance(@Query("scenic_id") String scenicId, @Query("ul_lat") Double ul_lat, @Query("ul_lng") Double ul_lng, @Query("lr_lat") Double lr_lat, @Query("lr_lng") Double lr_lng);

        //获取城市景点
        @GET("app/guide/api/city_scenic")
        Call<MapCityScenicResp> getMapCityScenic(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        /**
         * Like the other city_* map layers, takes a centre point c_lat/c_lng plus city_id. The
         * coordinates are boxed Doubles, so null leaves them out.
         */
        @GET("app/guide/api/city_wc")
        Call<MapCityWCResp> getMapCityWc(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        /**
         * Parking layer for the city map. It uses the same centre-plus-city parameters and is read
         * into MapCityParkResp.
         */
        @GET("app/guide/api/city_parking")
        Call<MapCityParkResp> getMapCityParking(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        /**
         * Highway layer with the same three parameters as the other city layers, read into
         * MapCityHighwayResp.
         */
        @GET("app/guide/api/city_highway")
        Call<MapCityHighwayResp> getMapCityHighway(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        //获取地图中的机场
        @GET("app/guide/api/city_airport")
        Call<MapCityAirportResp> getMapCityAirport(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        //获取城市博物馆
        @GET("app/guide/api/city_museum")
        Call<MapCityMuseumResp> getMapCityMuseum(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        //获取城市避难所
        @GET("app/guide/api/city_refuge")
        Call<MapCityMuseumResp> getMapCityRefuge(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        //获取城市医院
        @GET("app/guide/api/city_hospital")
        Call<MapCityHospitalResp> getMapCityHospital(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        /**
         * Police stations are read into MapCityHospitalResp, the hospital type, just as
         * getMapCityRefuge reuses MapCityMuseumResp. A change to either shared model affects both
         * layers.
         */
        @GET("app/guide/api/city_police")
        Call<MapCityHospitalResp> getMapCityPolice(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        //获取城市酒店
        @GET("app/guide/api/city_hotel")
        Call<MapCityHotelResp> getMapCityHotel(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        //获取城市美食
        @GET("app/guide/api/city_food")
        Call<MapCityFoodResp> getMapCityFood(@Query("c_lat") Double c_lat, @Query("c_lng") Double c_lng, @Query("city_id") String city_id);

        /**
         * All four coordinates are primitive doubles and always sent, while type is a String that
         * can be omitted. getWcNavigation takes the same four coordinate keys but goes to the
         * toilet navigation path.
         */
        @GET("app/guide/api/navi")
        Call<MapRoute> getMapRoute(@Query("from_lat") double fromLat, @Query("from_lng") double fromLng, @Query("to_lat") double toLat, @Query("to_lng") double toLng, @Query("type") String type);

        //设置推送开关
        @GET("app/push/api/switch")
        Call<NetResponse> setPushSwitch(@Query("switch_status") String switchStatus);

        //注册推送
        @GET("app/push/api/register")
        Call<NetResponse> registerPush(@Query("tunnel_type") String tunnelType, @Query("token") String token, @Query("origin") String origin);

        //解绑推送
        @GET("app/push/api/unbind")
        Call<NetResponse> unbindPush();

        /**
         * Posts nothing in a body; the code travels in the URL as "code".
         */
        @GET("app/active/api/verify")
        Call<NetResponse> verifyActivation(@Query("code") String code);

        /**
         * Site ids go out as pickup_site_code and return_site_code, and the model as
         * car_type_code. The dates are boxed Longs, so null omits them. createCarRentalOrder posts
         * the same five keys as form fields, so the quoted values can be reused for the order.
         */
        @GET("rentcar/api/order/calc")
        Call<CarrentalOrderClaResponese> getRentCarOrderCalculate(
                @Query("pickup_site_code") String fromSiteId,
                @Query("return_site_code") String toSiteId,
                @Query("pickup_date") Long fromDate,
                @Query("return_date") Long toDate,
                @Query("car_type_code") String bookingCarModelCode);

        //创建租车订单
        @FormUrlEncoded
        @POST("rentcar/api/order/create")
        Call<CarrentalOrderCreateReponse> createCarRentalOrder(
                @Field("pickup_site_code") String pickUpId,
                @Field("return_site_code") String backId,
                @Field("pickup_date") Long leaveTime,
                @Field("return_date") Long backTime,
                @Field("car_type_code") String carTypeId,
                @Field("additional_service_list") String equipments,
                @Field("name") String name,
                @Field("mobile") String mobile,
                @Field("idcard") String idcard);

        //获取租车订单
        @GET("rentcar/api/order/detail")
        Call<CarreantalOrderDetailRepsponse> getRentalOrderDetail(@Query("order_id") String id);

        //取消租车订单
        @GET("rentcar/api/order/cancel")
        Call<CarrentalOrderCancelReponse> cancelRentalOrder(@Query("order_id") String id);

        /**
         * Sends exactly the same GET as cancelRentalOrder, with the same path and order_id. Only
         * the conversion target differs, NetResponse instead of CarrentalOrderCancelReponse.
         */
        @GET("rentcar/api/order/cancel")
        Call<NetResponse> confirmRentalCancel(@Query("order_id") String id);

        /**
         * The check path, keyed by order_id and read as CarrentalOrderCancelCheckReponse.
         */
        @GET("rentcar/api/order/check")
        Call<CarrentalOrderCancelCheckReponse> checkRentalCancel(@Query("order_id") String id);

        /**
         * Refund data is fetched with a GET keyed by order_id.
         */
        @GET("rentcar/api/order/refund")
        Call<CarrentalOrderRefundResponse> getRentalOrderRefund(@Query("order_id") String id);

        //获取租车门店列表
        @GET("rentcar/api/site/list")
        Call<SiteListResponse> getRentalSiteList(@Query("city_id") String cityId);

        //根据名字获取租车门店列表
        @GET("rentcar/api/site/search")
        Call<SiteSearchListResponse> searchCarRentalSites(@Query("city_name") String cityName, @Query("key_word") String key_word, @Query("size") int size, @Query("p") int p);

        //获取门店详情界面
        @GET("rentcar/api/site/detail")
        Call<CarrentalSiteResponse> getRentalSiteDetail(@Query("site_id") String id);

        //获取租车城市列表
        @GET("rentcar/api/city/list")
        Call<CityListResponse> getRentCarCityList();

        //获取租车type
        @GET("rentcar/api/car/type")
        Call<CarTypeResponse> getCarTypes();

        //获取租车列表
        @GET("rentcar/api/car/list")
        Call<CarListResponse> getCarList(@QueryMap Map<String, String> maps);

        /**
         * The hot cars near the point, grouped by city.
         */
        @GET("rentcar/api/car/hot")
        Call<CarrentalHotCarListResponse> getHotCarCityList(@Query("lng") double lng, @Query("lat") double lat, @Query("cityId") String cityId);

        @POST("mp/article/api/discover")
        Call<FindResponse> discoverArticles(
                @Query("id") String id,
                @Query("type") String type,
                @Query("tag_id") String tagId,
                @Query("context") String context
        );

        //关闭广告
        @GET("app/advertisement/api/shut")
        Call<AdCloseResponse> getAdShutStatus(@Query("position_code") String positionCode);

        //广告上报
        @FormUrlEncoded
        @POST("app/advert/api/report")
        Call<NetResponse> reportAdvert(@Field("origin") String origin, @Field("muid") String muid);

        //获取自由行需求列表
        @GET("freetravel/travel_req/api/req_list")
        Call<TravelFreeReqListResponse> getFreeTravelRequestList(@Query("current_page") int page, @Query("page_size") int page_size);

        //提交自由行申请
        @FormUrlEncoded
        @POST("freetravel/travel_req/api/create")
        Call<NetResponse> createFreeTravelRequest(@FieldMap Map<String, Object> params);
        //取消自由行
        @FormUrlEncoded
        @POST("freetravel/travel_req/api/cancel_req")
        Call<NetResponse> cancelFreeTravelRequest(@Field("req_id") String reqId);

        /**
         * Posts plan_id, type and reason as form fields. A null reason omits that field.
         */
        @FormUrlEncoded
        @POST("freetravel/plan/api/refuse")
        Call<NetResponse> refuseFreeTravelPlan(@Field("plan_id") String planId, @Field("type") String type, @Field("reason") String reason);

        //专业规划师列表
        @GET("freetravel/common/api/travel_planner_list")
        Call<FreeTravelPlannerList> getTravelPlannerList(@Query("context") String context, @Query("size") int size);

        //旅行社列表
        @GET("freetravel/common/api/travel_shop_list")
        Call<FreeTravelAgencyList> getTravelShopList(@Query("context") String context, @Query("size") int size);

        //获取智能规划方案
        @FormUrlEncoded
        @POST("freetravel/intelligent/api/get_plan")
        Call<FreeTravelIntelligentPlanResponse> getFreeTravelPlan(@Field("start") String startCityId, @Field("start_date") String startDate, @Field("start_city_name") String startCityName, @Field("end") String endCityId, @Field("end_date") String endDate, @Field("end_city_name") String endCityName, @Field("stay") String context, @Field("air_ticket") int isAirTicket, @Field("scenic_ticket") int isScenicTicket, @Field("hotel") int isHotel, @Field("adult") int adultNum, @Field("child") int childNum, @Field("budget") int budget, @Field("room_num") int roomNum);

        /**
         * Same path and id parameter as getFreeTravelCustomizePlan, so both send an identical
         * request. This one reads the response as FreeTravelIntelligentPlanResponse, the type
         * getFreeTravelPlan also returns.
         */
        @GET("freetravel/intelligent/api/detail")
        Call<FreeTravelIntelligentPlanResponse> getFreeTravelIntelligentPlan(@Query("id") String planId);

        //获取自由行方案
        @GET("freetravel/intelligent/api/detail")
        Call<FreeTravelCustomizePlan> getFreeTravelCustomizePlan(@Query("id") String plan);

        //下单前校验
        @FormUrlEncoded
        @POST("freetravel/order/api/create_check")
        Call<FreeTravelOrderResponse> checkFreeTravelOrder(@Field("plan_id") String plan_id, @Field("user_info") String userInfo, @Field("contacts") String passengerInfo);

        //创建订单
        @FormUrlEncoded
        @POST("freetravel/order/api/create_order")
        Call<FreeTravelOrderResponse> createFreeTravelOrder(@Field("plan_id") String plan_id, @Field("user_info") String userInfo, @Field("contacts") String passengerInfo);

        //保存自定义方案
        @FormUrlEncoded
        @POST("freetravel/plan/api/save_free")
        Call<FreeTravelCustomizeSaveResponse> saveFreeTravelCustomize(@Field("user_info") String userInfo, @Field("contacts") String passengerInfo, @Field("req_data") String reqData, @Field("plan") String plan);

        //获取自由行订单的明细
        @GET("freetravel/order/api/detail")
        Call<FreeTravelOrderDetail> getFreeTravelOrderDetail(@Query("order_id") String orderId);

        /**
         * Cancels an order under the order service by order_id. This differs from
         * cancelFreeTravelRequest, which withdraws a request by req_id on the freetravel path.
         */
        @FormUrlEncoded
        @POST("app/api/order-service/cancel-free")
        Call<NetResponse> cancelFreeOrder(@Field("order_id") String orderId);

        //获取视频直播列表
        @GET("app/api/live/live_video_list")
        Call<LiveVideoListResponse> getLiveVideoList(
                @Query("date") String date,
                @Query("context") String next
        );

        /**
         * A parameterless GET whose result is read as LiveCondition.
         */
        @GET("app/api/live/condition")
        Call<LiveCondition> getLiveCondition();

        /**
         * Payment info for one order, posted as the single order_id field.
         */
        @FormUrlEncoded
        @POST("app/api/order-service/get-order-pay-info")
        Call<PayInfo> getOrderPayInfo(@Field("order_id") String orderId);

        /**
         * Several orders go in one "order_ids" string, so the caller joins the ids before calling.
         * The result is the same PayInfo type as the single-order call.
         */
        @FormUrlEncoded
        @POST("app/api/order-service/create-merge-payment")
        Call<PayInfo> createMergePayment(@Field("order_ids") String orderIds);

        //景区列表
        @GET("app/scenic/api/list")
        Call<ScenicListResponse> getScenicList(@Query("id") String id);

        //景区语音讲解列表
        @GET("app/scenic/audio/list")
        Call<AudioList> getScenicAudioList(@Query("id") String id);

        /**
         * The audio guide points of the scenic spot inside the viewport from its from to its to
         * corner; with null corners, of the whole spot.
         */
        @GET("app/scenic/audio/guide")
        Call<AudioV2List> getAudioGuide(@Query("id") String scenicId, @Query("from_lat") Double fromLat, @Query("from_lng") Double fromLng,
                                        @Query("to_lat") Double toLat, @Query("to_lng") Double toLng);

        //景区卡
        @GET("app/scenic/sceniccard/info")
        Call<ScenicDetail> getScenicDetail(@Query("scenic_id") String scenicId);

        /**
         * The hot_scenic path is read into RecScenicMonthList, keyed by city_id.
         */
        @GET("app/scenic/sceniccard/hot_scenic")
        Call<RecScenicMonthList> getHotScenicList(@Query("city_id") String cityId);

        /**
         * The only input is the "ikey" string; the result is read into RecScenicList.
         */
        @GET("app/scenic/sceniccard/scenic_by_month")
        Call<RecScenicList> getScenicByMonth(@Query("ikey") String key);

        /**
         * Heat trend for one region, sent as region_id.
         */
        @GET("app/scenic/sceniccard/scenic_hot")
        Call<ScenicHeatTrend> getScenicHeatTrend(@Query("region_id") String regionId);
    }

    /**
     * Returns the shared ApiService, building it from HttpManager's Retrofit on the first call.
     * Every later call returns that same proxy.
     */
    public static ApiService getService() {
        // The null check makes creation lazy: HttpManager is asked for its Retrofit only when the
        // first caller needs the service.
        if (service == null) {
            // create returns a dynamic proxy implementing ApiService. Method annotations are
            // parsed when each method is first invoked, unless that Retrofit instance was built to
            // validate eagerly.
            service = HttpManager.INSTANCE.getRetrofit().create(ApiService.class);
        }
        // The cached proxy keeps no per-request state. Each method invoked on it builds a new
        // Call, and the service object itself can be held and reused.
        return service;
    }


}
